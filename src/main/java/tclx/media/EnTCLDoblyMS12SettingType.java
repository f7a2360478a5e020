package tclx.media;

/**
 * The five GRAPHIC_EQ_BALANCE entries share one setting type and differ only by band;
 * EN_TCL_DOLBY_MS12_SUM ends the list, so new settings go before it to keep earlier ordinals
 * unchanged.
 */
public enum EnTCLDoblyMS12SettingType {
	EN_TCL_DOLBY_MS12_SOUND_MODE , // 声音模式，对应 TDolbyMS12SoundMode
	EN_TCL_DOLBY_MS12_SURROUND_VIRTUALIZER , // 环绕效果,     对应 TDolbyMS12SurroundVirtualizer
	EN_TCL_DOLBY_MS12_DIALOG_ENHANCER , // 对话增强,     对应 TDolbyMS12DialogEnhancer
	EN_TCL_DOLBY_MS12_BASS_ENHANCER , // 低音增强,     对应 TDolbyMS12BassEnhancer
	EN_TCL_DOLBY_MS12_AUTO_VOLUME_CONTROL , // 自动音量控制,     对应 TDolbyMS12AutoVolumeControl
	EN_TCL_DOLBY_MS12_MEDIA_INTELLIGENCE , // 智能音量,     对应 TDolbyMS12MediaIntelligence
	EN_TCL_DOLBY_MS12_INTELLIGENT_EQ , // 智能均衡器,   对应 TDolbyMS12IntelligentEq
	EN_TCL_DOLBY_MS12_GRAPHIC_EQ , // 图像均衡,     对应 TDolbyMS12GraphicEq
	EN_TCL_DOLBY_MS12_GRAPHIC_EQ_BALANCE1 , // 图像均衡频率1,     对应 TDolbyMS12Ge
	EN_TCL_DOLBY_MS12_GRAPHIC_EQ_BALANCE2 , // 图像均衡频率2,     对应 TDolbyMS12Ge
	EN_TCL_DOLBY_MS12_GRAPHIC_EQ_BALANCE3 , // 图像均衡频率3,     对应 TDolbyMS12Ge
	EN_TCL_DOLBY_MS12_GRAPHIC_EQ_BALANCE4 , // 图像均衡频率4,     对应 TDolbyMS12Ge
	EN_TCL_DOLBY_MS12_GRAPHIC_EQ_BALANCE5 , // 图像均衡频率5,     对应 TDolbyMS12Ge
	EN_TCL_DOLBY_MS12_SUM
    // 杜比声音效果控制
}
