// Stand-in for the firmware enum EnTCLSpdifType (TV firmware, not on this host).
package com.ralsadex.tvmanager.vo;

/** Constant order is the one the callers map by ordinal. */
public enum EnTCLSpdifType {
    EN_TCL_OFF,
    EN_TCL_PCM,
    EN_TCL_AUTO,
    EN_TCL_PASSTHROUGH,
    EN_TCL_MAX
}
