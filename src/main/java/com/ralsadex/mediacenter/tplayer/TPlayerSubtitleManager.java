/*
 * Drives subtitle selection, text and surfaces on the player held by a TPlayerDelegate. The value
 * 255 means subtitles are off: setCurrentSubtitle routes 255 to offSubtitle and any other index to
 * openSubtitle. It caches the index only when the player is prepared. Turning tracks on or off
 * first tries the player's original method, then falls back to a "New" variant when the runtime
 * lacks it. Count, text and surface calls are skipped until the player is prepared, while
 * encoding, display and off calls need only a non-null player.
 */
package com.ralsadex.mediacenter.tplayer;

import android.content.Context;
import android.util.Log;
import android.view.SurfaceHolder;

import com.ralsadex.mediacenter.interfaces.ISubtitleManager;

public class TPlayerSubtitleManager implements ISubtitleManager {

    private static final String TAG = TPlayerSubtitleManager.class.getSimpleName();

    private TPlayerDelegate mMediaPlayer;

    private Context mContext;

    private final static String MY_SPREFS_FILE = "VideoSettingFile";

    private static final String VIDEO_SUB_ENCODE = "SubtitleEncode";

    /**
     * Holds the last value passed to setEncoding, stored even when there is no player to receive
     * it.
     */
    private int mEncoding = 0;

    private boolean isFromSavedCache = true;

    private boolean subtitleEncodeStatus = false;

    /**
     * Current subtitle index. 255 means off, and init also restores 255.
     */
    private int mCurrentSubTitle = 255;

    public TPlayerSubtitleManager(Context context, TPlayerDelegate mediaPlayer) {
        this.mContext = context;
        this.mMediaPlayer = mediaPlayer;
    }

    @Override
    public void init() {
        mCurrentSubTitle = 255;
    }

    @Override
    public void setEncoding(int encoding) {
        Log.d(TAG, "setEncoding == " + encoding);
        this.mEncoding = encoding;
        if (mMediaPlayer != null && mMediaPlayer.getTMediaPlayer() != null) {
           // The encoding is applied at once when a player exists, with no check that it is
           // prepared.
           mMediaPlayer.getTMediaPlayer().setSubtitleAttr(encoding);
        }
    }

    @Override
    public int getSubtitleCount() {
        int subtitleNms = 0;
        // Only a prepared player is asked; otherwise the count stays 0.
        if (mMediaPlayer != null && mMediaPlayer.getStatus().isPrepared()) {
            subtitleNms = mMediaPlayer.getTMediaPlayer().getAllSubtitleTrackInfoCount();
        }
        Log.d(TAG, "getSubtitleNms = " + subtitleNms);
        return subtitleNms;
    }

    @Override
    public void setCurrentSubtitle(int subtitle) {
        if (mMediaPlayer != null && mMediaPlayer.getStatus().isPrepared()) {
            Log.d(TAG, "setCurrentSubtitle = " + subtitle);
            if (subtitle == 255) {
                offSubtitle();
            } else {
                openSubtitle(subtitle);
            }
            // The index is cached after the switch is attempted, even if openSubtitle or
            // offSubtitle swallowed an error. getCurrentSubtitle therefore reports the request,
            // not confirmed player state.
            mCurrentSubTitle = subtitle;
        }
    }

    @Override
    public int getCurrentSubtitle() {
        return mCurrentSubTitle;
    }

    @Override
    public String getCurrentSubtitleText() {
        if (mMediaPlayer != null && mMediaPlayer.getTMediaPlayer() != null && mMediaPlayer.getStatus().isPrepared()) {
            return mMediaPlayer.getTMediaPlayer().getSubtitleData();
        }
        // Returned when there is no prepared player, so callers always get a non-null string.
        return "";
    }

    @Override
    public void setSubtitleSurface(SurfaceHolder surfaceHolder) {
        Log.d(TAG, "setSubtiteSurface");
        if (mMediaPlayer != null && mMediaPlayer.getTMediaPlayer() != null && mMediaPlayer.getStatus().isPrepared()) {
            try {
                mMediaPlayer.getTMediaPlayer().setSubtitleSurface(surfaceHolder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setSubtitleDisplay(SurfaceHolder surfaceHolder) {
        Log.d(TAG, "setSubtitleDisplay");
        if (mMediaPlayer != null && mMediaPlayer.getTMediaPlayer() != null) {
           mMediaPlayer.getTMediaPlayer().setSubtitleDisplay(surfaceHolder);
        }
    }

    @Override
    public void offSubtitle() {
        if (mMediaPlayer != null && mMediaPlayer.getTMediaPlayer() != null) {
            try {
                mMediaPlayer.getTMediaPlayer().offSubtitleTrack();
            } catch (Exception e) {
                e.printStackTrace();
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                mMediaPlayer.getTMediaPlayer().offSubtitleTrackNew();
            }
        }
    }

    /**
     * Passes the index through unchanged, unlike the audio manager's plus-one track numbering.
     */
    private void openSubtitle(int subIndex) {
        if (mMediaPlayer != null && mMediaPlayer.getTMediaPlayer() != null) {
            try {
                mMediaPlayer.getTMediaPlayer().setSubtitleTrack(subIndex);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                try {
                    mMediaPlayer.getTMediaPlayer().onSubtitleTrackNew();
                    mMediaPlayer.getTMediaPlayer().setSubtitleTrackNew(subIndex);
                } catch (Exception exception) {
                    exception.printStackTrace();
                } catch (NoSuchMethodError noSuchMethodError) {
                    noSuchMethodError.printStackTrace();
                }
            }
        }
    }
}
