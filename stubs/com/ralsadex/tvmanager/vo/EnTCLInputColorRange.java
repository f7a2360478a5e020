// Stand-in for the firmware enum EnTCLInputColorRange (TV firmware, not on this host).
package com.ralsadex.tvmanager.vo;

/** Constant order is the one the callers map by ordinal. */
public enum EnTCLInputColorRange {
    COLOR_RANGE_LIMIT,
    COLOR_RANGE_FULL,
    COLOR_RANGE_AUTO
}
