// Stand-in for the firmware enum EnTCLPictureWhiteBalanceType (TV firmware, not on this host).
package com.ralsadex.tvmanager.vo;

/** Constant order is the one the callers map by ordinal. */
public enum EnTCLPictureWhiteBalanceType {
    EN_TCL_WHITE_BALANCE_R_GAIN,
    EN_TCL_WHITE_BALANCE_G_GAIN,
    EN_TCL_WHITE_BALANCE_B_GAIN,
    EN_TCL_WHITE_BALANCE_R_OFFSET,
    EN_TCL_WHITE_BALANCE_G_OFFSET,
    EN_TCL_WHITE_BALANCE_B_OFFSET
}
