// Stand-in for the firmware enum EnTCLVideoEotfMode (TV firmware, not on this host).
package com.ralsadex.tvmanager.vo;

/** Constant order is the one the callers map by ordinal. */
public enum EnTCLVideoEotfMode {
    EN_TCL_EOTF_2_2,
    EN_TCL_EOTF_2_4,
    EN_TCL_EOTF_2_6,
    EN_TCL_EOTF_SRGB,
    EN_TCL_EOTF_BT1886,
    EN_TCL_EOTF_BT2084,
    EN_TCL_EOTF_HLG,
    EN_TCL_EOTF_NUM
}
