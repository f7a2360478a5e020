// Stand-in for the firmware enum EnTCLAudioFunctionType (TV firmware, not on this host).
package com.ralsadex.tvmanager.vo;

/** Constant order is the one the callers map by ordinal. */
public enum EnTCLAudioFunctionType {
    EN_TCL_AUDIO_FUNCTION_AVC,
    EN_TCL_AUDIO_FUNCTION_ATMOS,
    EN_TCL_AUDIO_FUNCTION_BALANCE,
    EN_TCL_AUDIO_FUNCTION_DSP,
    EN_TCL_AUDIO_FUNCTION_DDP_PASSTHROUGH,
    EN_TCL_AUDIO_FUNCTION_DTS_DRC,
    EN_TCL_AUDIO_FUNCTION_PASSTHROUGH,
    EN_TCL_AUDIO_FUNCTION_WIRELESS_SPEAKER,
    EN_TCL_AUDIO_FUNCTION_MAX
}
