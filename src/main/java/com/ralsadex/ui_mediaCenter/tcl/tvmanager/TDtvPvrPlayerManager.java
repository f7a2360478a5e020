/*
 * Forwards PVR file playback control to the platform's DTV PVR player manager: start, pause,
 * resume, stop, seek, list stepping, track choice and file details. Each call fetches the
 * singleton through getInstance(context) and uses it immediately, keeping no state of its own.
 * Play mode is exchanged as an int from 0 to 3. setPlayMode and getPlayType translate that int to
 * and from EnTCLDtvPvrMediaPlayMode using the same numbering.
 */
package com.ralsadex.ui_mediaCenter.tcl.tvmanager;

import android.content.Context;
import android.util.Log;

import com.ralsadex.tvmanager.vo.EnTCLDtvPvrMediaPlayMode;

/**
 * 用于兼容调用tclx下的方法
 */

public class TDtvPvrPlayerManager {
    public static final String TAG = "TDtvPvrPlayerManager";

    public static boolean isTDtvPvrPlayerManagerisNull(Context context) {
        // Lets callers test availability first, because the other methods dereference
        // getInstance's result without a null check and throw NullPointerException on a null
        // instance.
        return com.ralsadex.tvmanager.TDtvPvrPlayerManager.getInstance(context) == null ? true : false;
    }

    public static long getCurrentPlayTime(Context context) {
        return com.ralsadex.tvmanager.TDtvPvrPlayerManager.getInstance(context).getCurrentPlayTime();
    }

    public static long getPlayFileDuration(Context context, String path) {
        return com.ralsadex.tvmanager.TDtvPvrPlayerManager.getInstance(context).getPlayFileDuration(path);
    }

    public static void pause(Context context) {
        com.ralsadex.tvmanager.TDtvPvrPlayerManager.getInstance(context).pause();
    }

    public static void resume(Context context) {
        com.ralsadex.tvmanager.TDtvPvrPlayerManager.getInstance(context).resume();
    }

    public static void stop(Context context) {
        com.ralsadex.tvmanager.TDtvPvrPlayerManager.getInstance(context).stop();
    }

    /**
     * msec is forwarded as-is to setPlaySeek; it is not clamped against getPlayFileDuration here.
     */
    public static void seekTo(Context context, int msec){
        com.ralsadex.tvmanager.TDtvPvrPlayerManager.getInstance(context).setPlaySeek(msec);
    }

    public static void next(Context context) {
        com.ralsadex.tvmanager.TDtvPvrPlayerManager.getInstance(context).next();
    }

    public static void previous(Context context) {
        com.ralsadex.tvmanager.TDtvPvrPlayerManager.getInstance(context).previous();
    }

    public static void start(Context context, String path) {
        com.ralsadex.tvmanager.TDtvPvrPlayerManager.getInstance(context).start(path);
    }

    public static int getPlayingFilePosInList(Context context) {
        return com.ralsadex.tvmanager.TDtvPvrPlayerManager.getInstance(context).getPlayingFilePosInList();
    }


    public static void setPlayMode(Context context, int pos) {
        // Mapping: 0 is NORMAL, 1 is REPEAT_ONE, 2 is RANDOM and 3 is REPEAT_ALL; any other value,
        // such as -1 or 4, falls back to NORMAL.
        switch (pos) {
            case 0:
                com.ralsadex.tvmanager.TDtvPvrPlayerManager.getInstance(context).setPlayMode(EnTCLDtvPvrMediaPlayMode.EN_PLAY_MODE_NORMAL);
                break;
            case 1:
                com.ralsadex.tvmanager.TDtvPvrPlayerManager.getInstance(context).setPlayMode(EnTCLDtvPvrMediaPlayMode.EN_PLAY_MODE_REPEAT_ONE);
                break;
            case 2:
                com.ralsadex.tvmanager.TDtvPvrPlayerManager.getInstance(context).setPlayMode(EnTCLDtvPvrMediaPlayMode.EN_PLAY_MODE_RANDOM);
                break;
            case 3:
                com.ralsadex.tvmanager.TDtvPvrPlayerManager.getInstance(context).setPlayMode(EnTCLDtvPvrMediaPlayMode.EN_PLAY_MODE_REPEAT_ALL);
                break;
            default:
                com.ralsadex.tvmanager.TDtvPvrPlayerManager.getInstance(context).setPlayMode(EnTCLDtvPvrMediaPlayMode.EN_PLAY_MODE_NORMAL);
                break;
        }
    }

    public static int getPlayType(Context context) {
        // Starts at 0, so a null or unlisted mode reports as 0, the same number used for NORMAL.
        int pvrPlayType = 0;
        EnTCLDtvPvrMediaPlayMode playType = com.ralsadex.tvmanager.TDtvPvrPlayerManager.getInstance(context).getPlayMode();
        Log.d(TAG,"getPlayType()  playType = " + playType);
        if (playType == EnTCLDtvPvrMediaPlayMode.EN_PLAY_MODE_NORMAL) {
            pvrPlayType = 0;
        }
        else if (playType == EnTCLDtvPvrMediaPlayMode.EN_PLAY_MODE_REPEAT_ONE) {
            pvrPlayType = 1;
        }
        else if (playType == EnTCLDtvPvrMediaPlayMode.EN_PLAY_MODE_RANDOM) {
            pvrPlayType = 2;
        }
        else if (playType == EnTCLDtvPvrMediaPlayMode.EN_PLAY_MODE_REPEAT_ALL) {
            // Example: a reported EN_PLAY_MODE_REPEAT_ALL gives 3, and passing 3 to setPlayMode
            // selects EN_PLAY_MODE_REPEAT_ALL again.
            pvrPlayType = 3;
        }
        Log.d(TAG,"getPlayType()  pvrPlayType = " + pvrPlayType);
        return pvrPlayType;
    }

    public static int getAudioTrackNumber(Context context) {
        return com.ralsadex.tvmanager.TDtvPvrPlayerManager.getInstance(context).getAudioTrackNumber();
    }

    public static int getSubtitleNumber(Context context) {
        return com.ralsadex.tvmanager.TDtvPvrPlayerManager.getInstance(context).getSubtitleNumber();
    }

    public static int getCurrentAudioTrackNms(Context context) {
        return com.ralsadex.tvmanager.TDtvPvrPlayerManager.getInstance(context).getAudioTrackIndex();
    }

    public static void setAudioTrackNms(Context context, int n) {
        com.ralsadex.tvmanager.TDtvPvrPlayerManager.getInstance(context).setAudioTrack(n);
    }


    public static String getPvrDetailName(Context context, String path) {
        // Each getPvrDetail method calls getFileDetailInfo(path) again and reads one field, so
        // reading name, day, month and year costs four separate lookups; a null detail object
        // throws NullPointerException.
        return com.ralsadex.tvmanager.TDtvPvrPlayerManager.getInstance(context).getFileDetailInfo(path).name;
    }

    public static int getPvrDetailDay(Context context, String path) {
        return com.ralsadex.tvmanager.TDtvPvrPlayerManager.getInstance(context).getFileDetailInfo(path).day;
    }

    public static int getPvrDetailMonth(Context context, String path) {
        return com.ralsadex.tvmanager.TDtvPvrPlayerManager.getInstance(context).getFileDetailInfo(path).month;
    }

    public static int getPvrDetailYear(Context context, String path) {
        return com.ralsadex.tvmanager.TDtvPvrPlayerManager.getInstance(context).getFileDetailInfo(path).year;
    }
}
