// Stand-in for the firmware enum EnTCLWindow (TV firmware, not on this host).
package com.ralsadex.tvmanager.vo;

/** Constant order is the one the callers map by ordinal. */
public enum EnTCLWindow {
    EN_TCL_MAIN,
    EN_TCL_SUB,
    EN_TCL_MAX
}
