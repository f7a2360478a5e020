/*
 * Adapts a tclx.media TMediaPlayer to ITMediaPlayerCompat by passing calls straight on to the
 * player stored by setMediaPlayer. When that reference is null, calls do nothing and return false,
 * 0, null or a fixed default instead of throwing. That reference is the only state, so
 * setMediaPlayer must come first, and handing it null makes the other calls no-ops. All player
 * methods, subtitle display included, are called directly with no reflection, and IOExceptions
 * from setDataSource are printed and swallowed.
 */
package com.ralsadex.mediacenter.tplayer;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.Map;

import tclx.media.AudioTrackInfo;
import tclx.media.SubtitleTrackInfo;
import tclx.media.TMediaPlayer;

public class TMediaPlayerV3 implements ITMediaPlayerCompat {
    /**
     * The wrapped player; it is null until setMediaPlayer gets a non-null player, and each later
     * call replaces it.
     */
    private TMediaPlayer mMediaPlayer;

    public TMediaPlayerV3() {
    }

    @Override
    public void setMediaPlayer(Object player) {
        // The cast throws ClassCastException for any object that is not a tclx.media TMediaPlayer;
        // null is accepted and leaves the other methods inert.
        mMediaPlayer = (TMediaPlayer) player;
    }

    @Override
    public void setAudioStreamType(int audioManagerStreamMusic) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setAudioStreamType(audioManagerStreamMusic);
        }
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void reset() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
        }
    }

    @Override
    public void setDataSource(String path, Map<String, String> headers) {
        // An IOException from the player is printed and swallowed, so the caller is not told that
        // the source failed to open.
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.setDataSource(path, headers);
                return;
            } else {
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setDataSource(String path) {
        // Same handling as the overload with headers: any IOException is printed and the method
        // returns normally.
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.setDataSource(path);
                return;
            } else {
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void prepareAsync() {
        if (mMediaPlayer != null) {
            mMediaPlayer.prepareAsync();
        }
    }

    @Override
    public void start() {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    @Override
    public boolean isPlaying() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.isPlaying();
        }
        return false;
    }

    @Override
    public void pause() {
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
    }

    @Override
    public void stop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
    }

    @Override
    public int getDuration() {
        // Starts at 0 so that a missing player reports a zero length.
        int duration = 0;
        if (mMediaPlayer != null) {
            duration = mMediaPlayer.getDuration();
        }
        return duration;
    }

    @Override
    public void seekTo(int positon) {
        if (mMediaPlayer != null) {
            mMediaPlayer.seekTo(positon);
        }
    }

    @Override
    public int getCurrentPosition() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getCurrentPosition();
        }
        return 565;
    }

    @Override
    public void setPlaybackParams(PlaybackParams params) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setPlaybackParams(params);
        }
    }

    @Override
    public int[] tclGetVideoInfo() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.tclGetVideoInfo();
        }
        // Without a player, a new array of nine zeros is returned instead of null, so callers can
        // read indices 0 to 8 without a null check.
        return new int[9];
    }

    @Override
    public int getVideoWidth() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getVideoWidth();
        }
        return 0;
    }

    @Override
    public int getVideoHeight() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getVideoHeight();
        }
        return 0;
    }

    @Override
    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
        // Listeners passed while no player is set are dropped, not kept, so they must be set again
        // after setMediaPlayer; this holds for every listener setter below.
        if (mMediaPlayer != null) {
            mMediaPlayer.setOnCompletionListener(onCompletionListener);
        }
    }

    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setOnErrorListener(onErrorListener);
        }
    }

    @Override
    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setOnBufferingUpdateListener(onBufferingUpdateListener);
        }
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setOnPreparedListener(onPreparedListener);
        }
    }

    @Override
    public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setOnVideoSizeChangedListener(onVideoSizeChangedListener);
        }
    }

    @Override
    public void setOnInfoListener(MediaPlayer.OnInfoListener onInfoListener) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setOnInfoListener(onInfoListener);
        }
    }

    @Override
    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener onSeekCompleteListener) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setOnSeekCompleteListener(onSeekCompleteListener);
        }
    }

    @Override
    public int getAllAudioTrackCount() {
        if (mMediaPlayer != null) {
            // Returns 0 both when no player is set and when the player returns no AudioTrackInfo.
            AudioTrackInfo info = mMediaPlayer.getAudioTrackInfo();
            if (info != null) {
                return info.getAllAudioTrackCount();
            }
        }
        return 0;
    }

    @Override
    public boolean setAudioTrack(int audioTrack) {
        if (mMediaPlayer != null) {
            return mMediaPlayer.setAudioTrack(audioTrack);
        }
        return false;
    }

    @Override
    public int setAudioTrackNew(int audioTrack) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setAudioTrackNew(audioTrack);
        }
        return 0;
    }

    @Override
    public int checkCurrentStreamIsDolby() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.checkCurrentStreamIsDolby();
        }
        return 0;
    }

    @Override
    public boolean setSubtitleAttr(int codePageId) {
        if (mMediaPlayer != null) {
            try {
                // A new SubtitleAttr is built on each call, so only the encoding chosen below
                // reaches the player.
                TMediaPlayer.SubtitleAttr attr = new TMediaPlayer.SubtitleAttr();
                // this player takes the font encoding as a raw id
                if (codePageId == 0) {
                    // Ids map as 0 to 23, 1 to 13 and any other value, such as 2 or -1, to 12; no
                    // external subtitle charset is set on this path.
                    attr.setFontEncode(23);
                } else if (codePageId == 1) {
                    attr.setFontEncode(13);
                } else {
                    attr.setFontEncode(12);
                }
                mMediaPlayer.setSubtitleAttr(attr);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } catch (Throwable e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    @Override
    public int getAllSubtitleTrackInfoCount() {
        if (mMediaPlayer != null) {
            // Returns 0 both when no player is set and when the player gives no SubtitleTrackInfo.
            SubtitleTrackInfo info = mMediaPlayer.getAllSubtitleTrackInfo();
            if (info != null) {
                return info.getAllSubtitleCount();
            }
        }
        return 0;
    }

    @Override
    public String getSubtitleData() {
        // Returns null when no player is set, so callers need a null check.
        return mMediaPlayer != null ? mMediaPlayer.getSubtitleData() : null;
    }

    @Override
    public void setSubtitleSurface(SurfaceHolder surfaceHolder) {
        if (mMediaPlayer != null) {
            // Both setSubtitleSurface and setSubtitleDisplay end in the player's
            // setSubtitleDisplay here, so either interface method attaches the same surface.
            mMediaPlayer.setSubtitleDisplay(surfaceHolder);
        }
    }

    @Override
    public void setSubtitleDisplay(SurfaceHolder surfaceHolder) {
        if (mMediaPlayer != null) {
            // A direct call to the player's setSubtitleDisplay, with no reflective lookup, so a
            // failure here is not caught and reaches the caller.
            mMediaPlayer.setSubtitleDisplay(surfaceHolder);
        }
    }

    @Override
    public boolean offSubtitleTrack() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.offSubtitleTrack();
        }
        return false;
    }

    @Override
    public int offSubtitleTrackNew() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.offSubtitleTrackNew();
        }
        return 0;
    }

    @Override
    public boolean setSubtitleTrack(int subTitleTrack) {
        if (mMediaPlayer != null) {
            return mMediaPlayer.setSubtitleTrack(subTitleTrack);
        }
        return false;
    }

    @Override
    public int onSubtitleTrackNew() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.onSubtitleTrackNew();
        }
        return 0;
    }

    @Override
    public int setSubtitleTrackNew(int subTitleTrack) {
        if (mMediaPlayer != null) {
            return mMediaPlayer.setSubtitleTrackNew(subTitleTrack);
        }
        return 0;
    }

    @Override
    public void setVolume(float volume, float volume1) {
    }
}
