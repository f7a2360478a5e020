// Stand-in for the firmware audio stream info (TV firmware, not on this host).
package com.ralsadex.tvmanager.vo;

public class TCLAudioStreamInfo {
    public int audioFormat;
    public EnTCLAudioType audioType = EnTCLAudioType.EN_TCL_AUDIO_TYPE_NORMAL;
    public EnTCLDtsLogoType dtsLogoType = EnTCLDtsLogoType.EN_TCL_AUDIO_DTS_LOGO_TYPE_NONE;
    public boolean isAtmos;
}
