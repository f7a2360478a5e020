// Stand-in for the firmware enum EnTCLPictureDeContourLevel (TV firmware, not on this host).
package com.ralsadex.tvmanager.vo;

/** Constant order is the one the callers map by ordinal. */
public enum EnTCLPictureDeContourLevel {
    EN_TCL_DECONTOUR_OFF,
    EN_TCL_DECONTOUR_LOW,
    EN_TCL_DECONTOUR_MIDDLE,
    EN_TCL_DECONTOUR_HIGH,
    EN_TCL_DECONTOUR_MAX
}
