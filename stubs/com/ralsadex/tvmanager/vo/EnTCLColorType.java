// Stand-in for the firmware enum EnTCLColorType (TV firmware, not on this host).
package com.ralsadex.tvmanager.vo;

/** Constant order is the one the callers map by ordinal. */
public enum EnTCLColorType {
    EN_COLOR_RED,
    EN_COLOR_GREEN,
    EN_COLOR_BLUE
}
