// Stand-in for the firmware enum EnTCLDtvTShiftMotion (TV firmware, not on this host).
package com.ralsadex.tvmanager.vo;

/** Constant order is the one the callers map by ordinal. */
public enum EnTCLDtvTShiftMotion {
    EN_TCL_TSHIFT_NORMAL,
    EN_TCL_TSHIFT_PAUSE,
    EN_TCL_TSHIFT_FAST_FORWARD,
    EN_TCL_TSHIFT_FAST_BACKWARD
}
