/*
 * Describes one audio stream's format, category, Atmos flag and DTS logo in public mutable fields.
 */
package tclx.media;

public class TCLAudioStreamInfo {
	public int audioFormat;
	public EnTCLAudioType audioType; // 杜比声，DTS声或普通声音
	public boolean isAtmos; // 是否是杜比全景声
	public EnTCLDtsLogoType dtsLogoType; // DTS的Logo类型
	
	/**
	 * Defaults describe a plain non-Atmos, non-DTS stream with format 0, so no field starts null.
	 */
	public TCLAudioStreamInfo() {
		this.audioFormat = 0;
		this.audioType = EnTCLAudioType.EN_TCL_AUDIO_TYPE_NORMAL;
		this.isAtmos = false;
		this.dtsLogoType = EnTCLDtsLogoType.EN_TCL_AUDIO_DTS_LOGO_TYPE_NONE;
	}
	
}
