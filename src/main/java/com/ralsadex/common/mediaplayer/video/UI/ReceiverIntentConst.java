package com.ralsadex.common.mediaplayer.video.UI;

import android.content.Intent;

/** Broadcast actions the video player listens to (the same actions the other players and the system send). */
public class ReceiverIntentConst {
    /**
     * The values are the action names themselves. Senders must use exactly the same strings, or
     * the player stops receiving them.
     */
    public static final String CLOSE_VIDEO_PLAY = "CLOSE_VIDEO_PLAY";
    public static final String CLOSE_AUDIO_PLAY = "CLOSE_AUDIO_PLAY";
    /**
     * These close the player on leaving to home, power-off, TV and source change. They also cover
     * the history screen and handing over to another source or the voice assistant.
     */
    public static final String HOME_PRESSED = "android.intent.action.ENTER_HOME";
    public static final String STR_PORWER_CHANGE = "android.intent.action.POWEROFF_NOTIFY";
    public static final String TV_PRESSED = "com.ralsadex.action.tv";
    public static final String CHANGE_SOURCE_PRESSED = "com.ralsadex.tv.action.changesource";
    public static final String HISTORYRECORD = "com.android.systemui2.opentv";
    public static final String SOURCE_CHANGEandVOICEASS = "android.intent.action.tcl.MMtoOtherSrc";
    /**
     * The platform's locale-changed action.
     */
    public static final String LanuageChange = Intent.ACTION_LOCALE_CHANGED;
    public static final String VIDEO_HDR_HLG_BROADCAST = "com.ralsadex.videoplayer.hdr_hlg";
    /** The other players and the multi-screen app starting (the video player leaves picture-in-picture). */
    public static final String AUDIO_START = "com.ralsadex.audioplayer.activity.start";
    public static final String PICUTURE_START = "com.ralsadex.pictureplayer.activity.start";
    public static final String NSCREEN_START = "com.ralsadex.nscreen.activity.start";
    /** Voice commands for the video player: extras type (play, pause, next …) and position (s). */
    public static final String VOICE_CONTROL = "com.ralsadex.videoplayer.voice_control";
    public static final String VIDEO_SETTING_AUDIOTRACK = "com.android.videosetting.refreshaudiotrack";
}
