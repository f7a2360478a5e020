package tclx.media;

/**
 * EN_TCL_AUDIO_FUNCTION_MAX ends the list; the order gives each constant its ordinal, so inserting
 * in the middle shifts later values.
 */
public enum EnTCLAudioFunctionType {
	EN_TCL_AUDIO_FUNCTION_AVC , // 音量补偿，影响音量控制函数
	EN_TCL_AUDIO_FUNCTION_ATMOS , // 杜比全景声， 影响杜比声道配置函数
	EN_TCL_AUDIO_FUNCTION_BALANCE , // 左右平衡， 影响音量控制函数
	EN_TCL_AUDIO_FUNCTION_DSP , // 杜比音效， 影响杜比和DTS通用音效接口
	EN_TCL_AUDIO_FUNCTION_DDP_PASSTHROUGH , // 杜比透传， 影响杜比声道配置函数
	EN_TCL_AUDIO_FUNCTION_DTS_DRC , // DTS 动态范围控制， 影响DTS通用音效接口
	EN_TCL_AUDIO_FUNCTION_PASSTHROUGH , // Passthrough， 用于控制Auto/Passthrough在杜比声道配置函数中的表现
	EN_TCL_AUDIO_FUNCTION_WIRELESS_SPEAKER , // 无线音箱，也用于杜比声道配置
	EN_TCL_AUDIO_FUNCTION_MAX
}
