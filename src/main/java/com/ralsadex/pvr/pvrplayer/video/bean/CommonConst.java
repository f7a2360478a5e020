/*
 * Shared constants for the PVR video player: negative playback error codes, the broadcast action
 * strings the receiver compares against, small integer message codes and a menu timeout. A helper
 * formats a count of seconds as a clock string.
 */
package com.ralsadex.pvr.pvrplayer.video.bean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class CommonConst {

    public static final int NEXT_VIDEO = 34534;
    public static final int PRE_VIDEO = 345;

    public static int media_source_not_found = -1;
    public static int unknown_media_format = -2;
    public static int media_interrupt = -3;
    public static int unknown_audio_format = -4;
    public static int unknown_video_format = -5;
    public static int media_player_unknown_exception = -6;
    public static int media_player_network_slow = -7;
    public static int media_player_exception = -9;
    public static int media_player_init_error = -10;
    public static int media_player_no_audio = -21;
    public static int media_player_not_seekable = -17;
    public static int PLAY_DEVICE_UNMOUTED = -12;

    public static String CLOSE_VIDEO_PLAY = "CLOSE_VIDEO_PLAY";
    public static String CLOSE_AUDIO_PLAY = "CLOSE_AUDIO_PLAY";
    public static String REFRESH_PAUSE_ICON = "com.android.pvrvideo.refreshpause";
    public static String HOME_PRESSED = "android.intent.action.ENTER_HOME";
    public static String SOUCE_CHANGE_PRESSED = "com.ralsadex.tv.action.changesource";
    public static String TV_PRESSED = "com.ralsadex.action.tv";
    public static String STR_PORWER_CHANGE = "android.intent.action.POWEROFF_NOTIFY";


    public static final int CLOSE_MEDIA = 4544;


    /**
     * Consecutive codes 0 to 7, each distinct from the others. NEXT_VIDEO, PRE_VIDEO and
     * CLOSE_MEDIA use values outside this range.
     */
    public static final int DISMISS_PLAYER_PROGRESS_LAYOUT = 0;
    public static final int DISPLAY_PLAYER_PROGRESS_LAYOUT = 1;
    public static final int PLAYER_PAUSE = 2;
    public static final int PLAYER_START = 3;
    public static final int VIDEO_PLAY_START_OR_PAUSE = 4;
    public static final int REFRESH_PAUSEBUTON = 5;
    public static final int REFRESH_CURRENT_TIME = 6;
    public static final int PLAYER_UI_INIT = 7;

    public static int MENU_TIMEOUT = 10000;

    /**
     * Turns seconds into milliseconds and formats them as a Date counted from the epoch in GMT, so
     * the clock fields read as elapsed time rather than local time of day.
     */
    public static String getTimeShort(int i) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0:00"));
        i = i * 1000;
        if (i % 1000 > 900) {
            i = i + 1000;
        }
        String time = simpleDateFormat.format(new Date(i));
        // Under an hour the leading "HH:" is cut off: 75 seconds formats as 00:01:15 and returns
        // 01:15, while 3725 seconds stays 01:02:05.
        if (i < 60 * 60 * 1000) {
            return time.substring(3);
        } else {
            return time;
        }
    }
}
