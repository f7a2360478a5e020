/*
 * Holds the name and keys of a preference store called picture_player, integer codes that mark
 * player errors and events, and the action and package strings for an audio player service. Most
 * codes are negative; GET_DATA_TIMEOUT is the exception.
 */
package com.ralsadex.picture_player.bean;

public class Constants {

    public static final String PREFERENCE_NAME = "picture_player";
    public static final String KEY_PREF_SELECT_MUSIC_PATH = "selectMusicPath";
    public static final String KEY_PREF_PLAY_ORDER = "playOrder";
    public static final String KEY_PREF_SLIDE_INTERVAL = "slideInterval";
    public static final int AUDIO_PLAY_RECYCLE = 0x04;

    // PID错误type枚举
    public static final int media_player_unknown_exception = -6;
    public static final int media_player_exception = -9;
    public static final int media_player_init_error = -10;
    public static final int PLAY_LIST_NULL = -11;
    public static final int PLAY_DEVICE_UNMOUNTED = -12;
    /**
     * Unlike the other error codes this one is positive, so a test for values below zero does not
     * match it.
     */
    public static final int GET_DATA_TIMEOUT = 11111;

    public static final int HOME_PRESSED_BroadCast = -18;
    public static final int DEVICE_SHUTDOWN = -8888;

    public static final String AUDIO_PLAYER_SERVICES_ACTION = "com.ralsadex.common.mediaplayer.AudioPlayerService";
    public static final String AUDIO_PLAYER_PACKAGE_NAME = "com.ralsadex.ui_mediaCenter";

}
