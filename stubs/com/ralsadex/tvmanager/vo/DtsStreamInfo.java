// Stand-in for the firmware DTS stream info (TV firmware, not on this host).
package com.ralsadex.tvmanager.vo;

public class DtsStreamInfo {
    public EnTCLDtsLogoType logoType = EnTCLDtsLogoType.EN_TCL_AUDIO_DTS_LOGO_TYPE_NONE;
    public EnTCLDtsStreamType streamType = EnTCLDtsStreamType.EN_TCL_AUDIO_DTS_STREAM_TYPE_DTS_NONE;
}
