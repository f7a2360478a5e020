// Stand-in for the firmware enum EnTCLDtsLogoType (TV firmware, not on this host).
package com.ralsadex.tvmanager.vo;

/** Constant order is the one the callers map by ordinal. */
public enum EnTCLDtsLogoType {
    EN_TCL_AUDIO_DTS_LOGO_TYPE_NONE,
    EN_TCL_AUDIO_DTS_LOGO_TYPE_DTS,
    EN_TCL_AUDIO_DTS_LOGO_TYPE_DTS_EXPRESS,
    EN_TCL_AUDIO_DTS_LOGO_TYPE_DTS_HD_MASTER_AUDIO,
    EN_TCL_AUDIO_DTS_LOGO_TYPE_DTS_X
}
