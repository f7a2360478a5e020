/*
 * Keeps one process-wide instance that holds the play list's origin flags, the player start time
 * and a voice helper, each set and read through plain accessors. getInstance is synchronized, but
 * the accessors are not, and the fields are not volatile. The DMR, DLNA, live and web flags are
 * independent booleans; nothing here keeps them exclusive.
 */
package com.ralsadex.common.mediaplayer.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ralsadex.common.mediaplayer.video.voice.GoogleVoiceHelper;

import java.util.Locale;

/** Where the current play list came from (DMR, DLNA, live, web) and the player's session data. */
public class SingleDateUtils {
    private static SingleDateUtils sInstance;

    private boolean mDMR;
    private boolean mDLNA;
    private boolean mAlive;
    private boolean mFromWeb;
    /**
     * Stored as given; nothing here fixes its unit.
     */
    private long mPlayerStartTime;
    private GoogleVoiceHelper mVideoPlay;

    /**
     * The context argument is not used. The first call creates the instance, and every later call
     * returns that same instance.
     */
    public static synchronized SingleDateUtils getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SingleDateUtils();
        }
        return sInstance;
    }

    public void setDMR(boolean dmr) {
        mDMR = dmr;
    }

    public boolean isDMR() {
        return mDMR;
    }

    public void setDLNA(boolean dlna) {
        mDLNA = dlna;
    }

    public boolean isDLNA() {
        return mDLNA;
    }

    public void setIsAlive(boolean alive) {
        mAlive = alive;
    }

    public boolean IsAlive() {
        return mAlive;
    }

    public void setFromWeb(boolean fromWeb) {
        mFromWeb = fromWeb;
    }

    public boolean isFromWeb() {
        return mFromWeb;
    }

    public void setPlayerStartTime(long time) {
        mPlayerStartTime = time;
    }

    public long getPlayerStartTime() {
        return mPlayerStartTime;
    }

    public void setVideoPlay(GoogleVoiceHelper helper) {
        mVideoPlay = helper;
    }

    public GoogleVoiceHelper getVideoPlay() {
        return mVideoPlay;
    }

    /** True when the current language is written right to left. */
    public boolean isLanguageEnvRtl() {
        // Reads the default locale on each call, so a language change takes effect without
        // resetting anything; Arabic or Hebrew give true.
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
