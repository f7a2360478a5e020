// Stand-in for the firmware enum EnTCLMsgToDBC (TV firmware, not on this host).
package com.ralsadex.tvmanager.vo;

/** Constant order is the one the callers map by ordinal. */
public enum EnTCLMsgToDBC {
    EN_TCL_DBC_MEDIA_PLAY,
    EN_TCL_DBC_MEDIA_EXIT,
    EN_TCL_DBC_GRAPHIC
}
