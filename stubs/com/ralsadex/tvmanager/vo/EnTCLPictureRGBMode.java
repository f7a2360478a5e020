// Stand-in for the firmware enum EnTCLPictureRGBMode (TV firmware, not on this host).
package com.ralsadex.tvmanager.vo;

/** Constant order is the one the callers map by ordinal. */
public enum EnTCLPictureRGBMode {
    EN_TCL_RGB_OFF,
    EN_TCL_RGB_RED,
    EN_TCL_RGB_GREEN,
    EN_TCL_RGB_BLUE,
    EN_TCL_RGB_MAX
}
