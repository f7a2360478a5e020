package tclx.media;

/**
 * NONE comes first and is the default used by TCLAudioStreamInfo.
 */
public enum EnTCLDtsLogoType {
	EN_TCL_AUDIO_DTS_LOGO_TYPE_NONE , // 非DTS
	EN_TCL_AUDIO_DTS_LOGO_TYPE_DTS , // DTS
	EN_TCL_AUDIO_DTS_LOGO_TYPE_DTS_EXPRESS , // DTS Express
	EN_TCL_AUDIO_DTS_LOGO_TYPE_DTS_HD_MASTER_AUDIO , // DTS-HD master audio
	EN_TCL_AUDIO_DTS_LOGO_TYPE_DTS_X
    // DTS-X
}
