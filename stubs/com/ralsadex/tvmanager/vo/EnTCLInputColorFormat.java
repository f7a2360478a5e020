// Stand-in for the firmware enum EnTCLInputColorFormat (TV firmware, not on this host).
package com.ralsadex.tvmanager.vo;

/** Constant order is the one the callers map by ordinal. */
public enum EnTCLInputColorFormat {
    COLOR_FORMAT_RGB,
    COLOR_FORMAT_YUV,
    COLOR_FORMAT_AUTO
}
