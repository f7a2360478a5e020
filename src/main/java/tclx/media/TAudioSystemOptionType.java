/*
 * Collects integer codes for audio settings and options as public static final constants and holds
 * no state. The values fall into groups: bit flags, small enumerations starting at 0, and larger
 * keys clustered in hex blocks around 0x2000, 0x3000, 0x4000 and 0x5000. Some names share a value,
 * so code comparing raw ints must know which group a value came from.
 */
package tclx.media;

public class TAudioSystemOptionType {

	public static final int TCL_AUDIO_OPTIONAL_FUNCTION_NONE = 0;
	/**
	 * Optional-function flags are distinct bits, so several fit one int: DYNAMIC_PEQ | TTS = 0x1 |
	 * 0x8 = 0x9, and NONE (0) means no bit set.
	 */
	public static final int TCL_AUDIO_OPTIONAL_FUNCTION_DYNAMIC_PEQ = 0x1;
	public static final int TCL_AUDIO_OPTIONAL_FUNCTION_SCENE_PEQ = 0x2;
	public static final int TCL_AUDIO_OPTIONAL_FUNCTION_EFFECT_PEQ = 0x4;
	public static final int TCL_AUDIO_OPTIONAL_FUNCTION_TTS = 0x8;
	/**
	 * 0x2011 is not a single bit and contains 0x1, so OR-ing it into the flag mask would also turn
	 * on DYNAMIC_PEQ.
	 */
	public static final int TCL_AUDIO_OPTIONAL_FUNCTION_TYPE = 0x2011;
	/**
	 * audio out signal
	 */
	public static final int TCL_SPEAKER_DEVICE_PLUG_STATUS = 0x2010;
	/**
	 * 调节音频数字切音轨
	 */
	public static final int TCL_AUDIO_SETTING_TRACK_TYPE = 0x2000;
	public static final int TCL_AUDIO_SETTING_AUDIO_ENHANCER = 0x2002;
	/**
	 * Track values form a compact range: STEREO 0, LL 1, RR 2, MIXED 3, not bit flags.
	 */
	public static final int TCL_AUDIO_SETTING_TRACK_LL = 0x1;
	public static final int TCL_AUDIO_SETTING_TRACK_RR = 0x2;
	public static final int TCL_AUDIO_SETTING_TRACK_MIXED = 0x3;
	public static final int TCL_AUDIO_SETTING_TRACK_STEREO = 0x0;
	/**
	 * DTS options occupy 0x0..0x7 and DBX options 0x8..0xf, so the sets never collide and each DBX
	 * option is its DTS counterpart plus 8, e.g. TRUBASS 0x4 versus 0xc.
	 */
	public static final int TCL_DTS_SYSTEM_OPTION_ONOFF = 0x0;
	public static final int TCL_DTS_SYSTEM_OPTION_SOUND_MODE = 0x1;
	public static final int TCL_DTS_SYSTEM_OPTION_TRUSURROUND = 0x2;
	public static final int TCL_DTS_SYSTEM_OPTION_CC3D = 0x3;
	public static final int TCL_DTS_SYSTEM_OPTION_TRUBASS = 0x4;
	public static final int TCL_DTS_SYSTEM_OPTION_TRUDIALOG = 0x5;
	public static final int TCL_DTS_SYSTEM_OPTION_DEFINATION = 0x6;
	public static final int TCL_DTS_SYSTEM_OPTION_TRUEVOLUME = 0x7;
	public static final int TCL_DBX_SYSTEM_OPTION_ONOFF = 0x8;
	public static final int TCL_DBX_SYSTEM_OPTION_SOUND_MODE = 0x9;
	public static final int TCL_DBX_SYSTEM_OPTION_TRUSURROUND = 0xa;
	public static final int TCL_DBX_SYSTEM_OPTION_CC3D = 0xb;
	public static final int TCL_DBX_SYSTEM_OPTION_TRUBASS = 0xc;
	public static final int TCL_DBX_SYSTEM_OPTION_TRUDIALOG = 0xd;
	public static final int TCL_DBX_SYSTEM_OPTION_DEFINATION = 0xe;
	public static final int TCL_DBX_SYSTEM_OPTION_TRUE_VOLUME = 0xf;

	public TAudioSystemOptionType() {
		throw new RuntimeException("Stub!");
	}

	/**
	 * Sound modes run 0..8 across the scattered lines below (STANARD 0 through LIVE 8), and expert
	 * effects continue at 9..13; EnTCLSoundMode ordinals differ, with MOVIE 2 there but 1 here.
	 */
	public static final int TCL_AUDIO_SYSTEM_SOUND_MODE_STANARD = 0;
	public static final int TCL_AUDIO_SYSTEM_SOUND_MODE_MOVIE = 1;

	/**
	 * Multichannel and expert-effect keys share the 16384..16391 (0x4000..0x4007) block.
	 */
	public static final int TCL_AUDIO_MULTICHANNEL_OUTPUT_MODE = 16385;
	/**
	 * Equals TCL_AUDIO_TECHNOLOGY_SYSTEM_DOBLY_MS12 (both 16), so a bare 16 cannot tell them
	 * apart.
	 */
	public static final int TCL_AUDIO_SYSTEM_TECHNOLOGY_TYPE = 16;
	public static final int TCL_AUDIO_SYSTEM_SOUND_MODE_MUSIC = 2;

	public static final int TCL_ATMOS_ENABLE = 12295;
	public static final int TCL_AUDIO_EXPERT_AUDIO_EFFECT_TYPE = 16390;
	public static final int TCL_AUDIO_CLEAN_WIRELESS_SPEAKER_CONNECT = 16389;
	public static final int TCL_AUDIO_SYSTEM_SOUND_MODE_SPORTS = 5;
	/**
	 * Technology-system values are distinct powers of two from 1 to 4096, so they do not overlap
	 * when OR'd: DTS 32 | DBX 64 = 96.
	 */
	public static final int TCL_AUDIO_TECHNOLOGY_SYSTEM_NONE = 1;
	public static final int TCL_AUDIO_PARAM_TYPE_TREBLE = 12293;
	public static final int TCL_AUDIO_TECHNOLOGY_SYSTEM_DBX = 64;
	public static final int TCL_AUDIO_TECHNOLOGY_SYSTEM_TCL_SOUND = 1024;
	public static final int TCL_DTS_SYSTEM_OPTION_DRC = 8195;
	public static final int TCL_AUDIO_PARAM_TYPE_NIGHTMODE = 12294;
	public static final int TCL_AUDIO_SYSTEM_SOUND_MODE_USER = 6;
	public static final int TCL_AUDIO_SETTING_DIALOG_CONTROL = 8212;
	/**
	 * Status values overlap: OFF and FALSE are 0, while LOW, ON and TRUE are all 1, so a stored 1
	 * does not say which scale was meant; MIDDLE 2 and HIGH 3 extend the level scale.
	 */
	public static final int TCL_AUDIO_SYSTEM_STATUS_HIGH = 3;
	public static final int TCL_AUDIO_MULTICHANNEL_DEVICE_STATUS = 16387;
	/**
	 * Parameter types run 12288..12296 (0x3000..0x3008), including ATMOS_ENABLE and SOUND_SCENE.
	 */
	public static final int TCL_AUDIO_PARAM_TYPE_SOUNDMODE = 12289;
	public static final int TCL_AUDIO_SYSTEM_STATUS_TRUE = 1;
	public static final int TCL_AUDIO_PARAM_TYPE_DIALOG = 12292;
	public static final int TCL_AUDIO_TECHNOLOGY_SYSTEM_ATMOS_MULTICHANNEL = 4096;
	public static final int TCL_AUDIO_SYSTEM_STATUS_MIDDLE = 2;
	public static final int TCL_SOUND_SCENE = 12296;
	public static final int TCL_AUDIO_SYSTEM_STATUS_OFF = 0;
	public static final int TCL_AUDIO_SYSTEM_STATUS_FALSE = 0;
	public static final int TCL_AUDIO_SYSTEM_SOUND_MODE_NEWS = 3;
	/**
	 * Sound-effect keys form two blocks: 20480/20481 (0x5000/0x5001) and 20736/20737
	 * (0x5100/0x5101).
	 */
	public static final int TCL_AUDIO_SOUND_EFFECT_AIAQ_ADAPTIVE_CONTENT = 20736;
	public static final int TCL_AUDIO_TECHNOLOGY_SYSTEM_DTS = 32;
	public static final int TCL_AUDIO_EQUALIZER_BANDS_SUPPORT = 8210;
	public static final int TCL_AUDIO_SYSTEM_SOUND_MODE_GAME = 4;
	public static final int TCL_AUDIO_PARAM_TYPE_BASS = 12291;
	public static final int TCL_AUDIO_TECHNOLOGY_SYSTEM_DOBLY_MS12 = 16;
	public static final int TCL_AUDIO_TCL_SOUND_EFFECT_HEARING_AID = 20481;
	public static final int TCL_AUDIO_SYSTEM_SOUND_MODE_LIVE = 8;
	
	public static final int TCL_AUDIO_SYSTEM_STATUS_LOW = 1;
	public static final int TCL_AUDIO_TCL_SOUND_EFFECT_SPEECH_CLEAR = 20480;
	public static final int TCL_AUDIO_TECHNOLOGY_SYSTEM_DIA_SOUND = 2048;
	public static final int TCL_AUDIO_MULTICHANNEL_DEVICE_CONNECT = 16384;
	public static final int TCL_AUDIO_SYSTEM_STATUS_ON = 1;
	public static final int TCL_AUDIO_TECHNOLOGY_SYSTEM_GRAPHICEQ_NORMAL = 256;
	public static final int TCL_AUDIO_PARAM_TYPE_ONOFF = 12288; // 使能均衡器/低音助听/智能音效
	public static final int TCL_AUDIO_SYSTEM_EXPERT_EFFECT_ORIGIN = 9;
	public static final int TCL_AUDIO_SYSTEM_EXPERT_EFFECT_CLEAR_VOICE = 13;
	public static final int TCL_AUDIO_TECHNOLOGY_SYSTEM_DOBLY = 2;
	public static final int TCL_AUDIO_SOUND_EFFECT_SOUND_FILED_ADAPTION = 20737;
	public static final int TCL_AUDIO_TECHNOLOGY_SYSTEM_DOBLY_MS10 = 4;
	public static final int TCL_AUDIO_TECHNOLOGY_SYSTEM_DOBLY_MS11 = 8;
	public static final int TCL_AUDIO_TECHNOLOGY_SYSTEM_GRAPHICEQ_MULTI = 128;
	public static final int TCL_AUDIO_SYSTEM_EXPERT_EFFECT_ROCK_MUSIC = 11;

	public static final int TCL_AUDIO_PARAM_TYPE_SURROUND = 12290;

	public static final int TCL_AUDIO_SYSTEM_EXPERT_EFFECT_CHINESE_STYLE_MUSIC = 10;

	public static final int TCL_AUDIO_SETTING_DIALOG_ENHANCER = 8211;
	public static final int TCL_AUDIO_DSP_UPGRADE_STATUS = 8213;
	public static final int TCL_AUDIO_SYSTEM_EXPERT_EFFECT_FOLK_MUSIC = 12;
	public static final int TCL_AUDIO_RESET_EXPERT_AUDIO_EFFECT_SETTING = 16391;
	public static final int TCL_AUDIO_MULTICHANNEL_DOWNMIX_MODE = 16386;
	public static final int TCL_AUDIO_TECHNOLOGY_SYSTEM_TONEWINNER = 512;
	public static final int TCL_AUDIO_SYSTEM_SOUND_MODE_SMART = 7;
}
