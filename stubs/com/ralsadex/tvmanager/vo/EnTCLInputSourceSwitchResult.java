// Stand-in for the firmware enum EnTCLInputSourceSwitchResult (TV firmware, not on this host).
package com.ralsadex.tvmanager.vo;

/** Constant order is the one the callers map by ordinal. */
public enum EnTCLInputSourceSwitchResult {
    EN_TCL_END_SUCCEED,
    EN_TCL_END_FAILED
}
