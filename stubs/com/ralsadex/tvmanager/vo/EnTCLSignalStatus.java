// Stand-in for the firmware enum EnTCLSignalStatus (TV firmware, not on this host).
package com.ralsadex.tvmanager.vo;

/** Constant order is the one the callers map by ordinal. */
public enum EnTCLSignalStatus {
    EN_TCL_NOSIGNAL,
    EN_TCL_UNSTABLE,
    EN_TCL_UNSUPPORTED,
    EN_TCL_STABLE
}
