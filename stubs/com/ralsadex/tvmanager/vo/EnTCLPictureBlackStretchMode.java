// Stand-in for the firmware enum EnTCLPictureBlackStretchMode (TV firmware, not on this host).
package com.ralsadex.tvmanager.vo;

/** Constant order is the one the callers map by ordinal. */
public enum EnTCLPictureBlackStretchMode {
    EN_TCL_BLACK_OFF,
    EN_TCL_BLACK_LOW,
    EN_TCL_BLACK_MID,
    EN_TCL_BLACK_HIGH,
    EN_TCL_BLACK_MAX
}
