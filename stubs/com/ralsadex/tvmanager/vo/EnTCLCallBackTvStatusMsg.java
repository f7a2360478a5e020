// Stand-in for the firmware enum EnTCLCallBackTvStatusMsg (TV firmware, not on this host).
package com.ralsadex.tvmanager.vo;

/** Constant order is the one the callers map by ordinal. */
public enum EnTCLCallBackTvStatusMsg {
    EN_TCL_SIGNAL_CHANGED,
    EN_TCL_HDR_CHANGED
}
