/*
 * Holds shared keys, intent values and integer codes used across the player: transport state
 * names, player command numbers, Handler message codes, extra and preference keys, and model
 * suffixes. The class declares only static fields. The shown code reads ACTION_AUDIO_PALYER to
 * accept intents in PlayListParser.parse, and AudioParser uses REFRESH_AUDIO_INFO as the what of
 * the messages it sends.
 */
package com.ralsadex.audioplayer.util;

public class AudioConst {
    public static final String AUDIO_COMPLETED = "COMPLETED";
    public static final String AUDIO_PAUSED_PLAYBACK = "PAUSED_PLAYBACK";
    public static final String AUDIO_PLAYING = "PLAYING";
    public static final String AUDIO_STOPPED = "STOPPED";
    public static final String AUDIO_TRANSITIONING = "TRANSITIONING";
    public static final int AUDIO_PLAYER_CMD_PLAY = 1;
    public static final int AUDIO_PLAYER_CMD_PAUSE = 2;
    public static final int AUDIO_PLAYER_CMD_PLAY_NEXT = 3;
    public static final int AUDIO_PLAYER_CMD_PLAY_PRE = 4;
    public static final int MSG_INIT_COMPLETED = 202;
    public static final int MSG_AUDIO_CHANGED = 203;
    public static final String AUDIO_PLAYER_CMD = "audio_player_cmd";
    public static final String AUDIO_PLAY_TYPE = "AudioPlayType";
    /**
     * Equals the value of Intent.ACTION_VIEW, so PlayListParser.parse goes on only for view
     * intents.
     */
    public static final String ACTION_AUDIO_PALYER = "android.intent.action.VIEW";
    public static final int EXIT_AUDIO_PALY = -1;
    public static final int STR_PRESSED_BroadCast = -30;
    public static final int PLAY_LIST_ERROR = -15;
    public static final int PREPARED = 201;
    public static final int SEEK_COMPLETE = 200;
    public static final int FINISH_APPLICATION = 22;
    public static final int ALBUM_FOUND = 23;
    public static final int ALBUM_NOFOUND = 24;
    public static final int LYIC_FOUND = 19;
    public static final int LYIC_NOFOUND = 20;
    /**
     * AudioParser.getAudioInfo sends this code with the looked-up MediaBean as msg.obj.
     */
    public static final int REFRESH_AUDIO_INFO = 27;
    public static final int INIT_AUDIO_TIME = 6;

    /**
     * These format-badge codes sit far above the small message codes, so they do not clash with
     * them if one Handler handles both.
     */
    public static final int REFRESH_DOLBY_IMAGE = 876988;
    public static final int REFRESH_DTS_IMAGE = 876989;
    public static final int REFRESH_DTSHD_MASTER_AUDIO_IMAGE = 876990;
    public static final int REFRESH_DTS_EXPRESS_IMAGE = 876991;
    public static final int REFRESH_ATMOS_IMAGE = 877000;
    public static final int REFRESH_ATMOS_IMAGE_DISMISS = 877001;
    public static final int REFRESH_DTS_IMAGE_DISMISS = 876999;

    public static final int CANCLE_BACK_LIGHT = 172;
    public static final int SET_BACK_LIGHT = 171;

    /**
     * This field and the non-final strings below it can be reassigned at runtime, unlike the final
     * constants.
     */
    public static int GET_DATA_TIMEOUT = 11111;
    public static String TYPE_MUSIC = "music";

    public static String FILE_TYPE = "file_type";
    /**
     * Same key as the "name" extra that PlayListParser.parse reads for a single http item.
     */
    public static String FILE_NAME = "name";
    /**
     * Same prefix that PlayListParser and AudioParser test with literal "http" checks.
     */
    public static final String HTTPFILE = "http";
    public static String VOICE_OPEN_SCREEN = "com.android.tcl.voice_key";
    public static String VOICE_KEY_DISABLE = "com.ralsadex.voice_disable";
    public static final int AUDIO_ONLY = 173;
    public static final int COUNTDOWN_AUDIO_ONLY = 174;
    public static final String ATV_OSD_OPEN_BROADCAST = "TVAPP_OSDOPEN";
    public static final int KEYCODE_TCL_SOUND = 4103;

    public static final String RT2851_TYPE = "-RT2851";
    public static final String RTD51_TYPE = "-RTD51M";

    public static final String UPDATE_PLAYLIST = "update";

    public static final String MY_SPREFS_FILE = "AudioSettingFile";
}
