// Stand-in for the firmware enum EnTCLAudioType (TV firmware, not on this host).
package com.ralsadex.tvmanager.vo;

/** Constant order is the one the callers map by ordinal. */
public enum EnTCLAudioType {
    EN_TCL_AUDIO_TYPE_DOBLY,
    EN_TCL_AUDIO_TYPE_DTS,
    EN_TCL_AUDIO_TYPE_NORMAL
}
