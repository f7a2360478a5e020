// Stand-in for the firmware enum EnTCLPictureMpegNRMode (TV firmware, not on this host).
package com.ralsadex.tvmanager.vo;

/** Constant order is the one the callers map by ordinal. */
public enum EnTCLPictureMpegNRMode {
    EN_TCL_MPEG_NR_OFF,
    EN_TCL_MPEG_NR_LOW,
    EN_TCL_MPEG_NR_MIDDLE,
    EN_TCL_MPEG_NR_HIGH,
    EN_TCL_MPEG_NR_MAX
}
