/*
 * Exposes the audio side of the player held by a TPlayerDelegate: counting audio tracks, switching
 * the current track, and reporting Dolby and DTS status. Player queries run only once the delegate
 * reports a prepared status, and return 0 otherwise. The selected track index and a usability flag
 * are kept locally. init resets both, and setAudioUsable can block track counting without touching
 * the player.
 */
package com.ralsadex.mediacenter.tplayer;

import android.content.Context;
import android.util.Log;

import com.ralsadex.mediacenter.interfaces.IAudioManager;
import com.ralsadex.platforminfo.PlatformImplUtil;

public class TPlayerAudioManager implements IAudioManager {

    private static final String TAG = TPlayerAudioManager.class.getSimpleName();

    private TPlayerDelegate mMediaPlayer;

    private Context mContext;

    /**
     * Zero-based index of the last track the player accepted; getCurrentAudioTrack returns this
     * cached value and never queries the player.
     */
    private int mCurrentAudioTrack = 0;

    /**
     * When false, getAudioTrackCount reports 0 even for a prepared player.
     */
    private boolean isAudioUsable = true;

    public TPlayerAudioManager(Context context, TPlayerDelegate mediaPlayer) {
        this.mMediaPlayer = mediaPlayer;
        this.mContext = context;
    }

    @Override
    public void init() {
        mCurrentAudioTrack = 0;
        isAudioUsable = true;
    }

    @Override
    public int getAudioTrackCount() {
        int audiotrackCount = 0;
        // Any failure, including a runtime that lacks getAllAudioTrackCount, leaves the count at
        // 0.
        if (mMediaPlayer != null && mMediaPlayer.getTMediaPlayer() != null && mMediaPlayer.getStatus().isPrepared() && isAudioUsable) {
            try {
                audiotrackCount = mMediaPlayer.getTMediaPlayer().getAllAudioTrackCount();
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d(TAG, "getAudioTrackNms = " + audiotrackCount);
        }
        return audiotrackCount;
    }

    @Override
    public void setCurrentAudioTrack(int audioTrack) {
        if (mMediaPlayer != null && mMediaPlayer.getTMediaPlayer() != null && mMediaPlayer != null && mMediaPlayer.getStatus().isPrepared()) {
            try {
                // The player numbers tracks one higher than this manager does, so choosing index 0
                // sends 1. The cached index changes only if the call returns normally.
                mMediaPlayer.getTMediaPlayer().setAudioTrack(audioTrack + 1);
                mCurrentAudioTrack = audioTrack;
                Log.d(TAG, "setAudioTrackNms = " + audioTrack);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (NoSuchMethodError e) {
                try {
                    mMediaPlayer.getTMediaPlayer().setAudioTrackNew(audioTrack + 1);
                    mCurrentAudioTrack = audioTrack;
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    @Override
    public int getCurrentAudioTrack() {
        return mCurrentAudioTrack;
    }

    @Override
    public int isDolbyVersion() {
        // The platform layer decides this from the context alone, whatever state the player is in.
        return PlatformImplUtil.getInstance().isDolbyVersion(mContext);
    }

    @Override
    public int isDolby() {
        // Returns 0 until the player is prepared.
        if (mMediaPlayer != null && mMediaPlayer.getStatus().isPrepared()) {
            return mMediaPlayer.getTMediaPlayer().checkCurrentStreamIsDolby();
        }
        return 0;
    }

    @Override
    public int isDTS() {
        int dtsmode = 0;
        if (mMediaPlayer != null && mMediaPlayer.getTMediaPlayer() != null && mMediaPlayer.getStatus().isPrepared()) {
            // Holds the player's checkCurrentStreamIsDolby result, or 0 when there is no prepared
            // player. The value is logged in both cases.
            dtsmode = mMediaPlayer.getTMediaPlayer().checkCurrentStreamIsDolby();
        }
        Log.i(TAG, "dtsmode:" + dtsmode);
        return dtsmode;
    }

    @Override
    public void setAudioUsable(boolean flag) {
        this.isAudioUsable = flag;
    }
}
