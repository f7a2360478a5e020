/*
 * Three audio categories; TCLAudioStreamInfo starts its audioType at EN_TCL_AUDIO_TYPE_NORMAL.
 */
package tclx.media;

public enum EnTCLAudioType {
	EN_TCL_AUDIO_TYPE_DOBLY , // 杜比声，支持杜比tv/ddp/truehd格式声道获取，杜比的系统音效，DbxTV相关参数
	EN_TCL_AUDIO_TYPE_DTS , // DTS声，支持DTS音频通道获取，DTS的系统音效，DTS logo类型和流类型获取。
	EN_TCL_AUDIO_TYPE_NORMAL
    // 普通声，包含mpeg、aac、pcm等情况，，普通的系统音效均为该种类型
}
