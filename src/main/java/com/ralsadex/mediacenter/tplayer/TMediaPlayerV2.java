/*
 * Wraps a com.ralsadex.media TMediaPlayer behind ITMediaPlayerCompat, passing playback, listener,
 * track and subtitle calls on to the player stored by setMediaPlayer. That stored reference is the
 * only shared state, so setMediaPlayer has to run before any other call can have an effect.
 * Checked IOExceptions from setDataSource and every reflection failure are printed and swallowed,
 * so failures reach the caller only through return values and the registered listeners. Two player
 * features, the special subtitle display and the external subtitle charset, are looked up by name
 * at runtime, and a failed lookup is only printed.
 */
package com.ralsadex.mediacenter.tplayer;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.util.Log;
import android.view.SurfaceHolder;

import com.ralsadex.media.AudioTrackInfo;
import com.ralsadex.media.SubtitleTrackInfo;
import com.ralsadex.media.TMediaPlayer;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Adapter that routes the ITMediaPlayerCompat calls to a com.ralsadex.media TMediaPlayer. Every call
 * checks for a null player first, so calls made before setMediaPlayer, or with a null player, do
 * nothing and return a fixed default instead of throwing.
 */
public class TMediaPlayerV2 implements ITMediaPlayerCompat {
    /**
     * Charset names handed to the player's setExternalSubtitleCharsetEncoding by setSubtitleAttr,
     * one for each non-ASCII code page choice.
     */
    private static final String CHARSET_ENCODING_1255 = "windows-1255";
    private static final String CHARSET_ENCODING_1256 = "windows-1256";

    /**
     * The wrapped player, and the only state this adapter holds; it stays null until
     * setMediaPlayer gets a non-null player, and each later call replaces it outright.
     */
    private TMediaPlayer mMediaPlayer;

    public TMediaPlayerV2() {
    }

    @Override
    public void setMediaPlayer(Object player) {
        // The cast throws ClassCastException for any object that is not a com.ralsadex.media
        // TMediaPlayer. Passing null is allowed and makes every later call a no-op.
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
        // An IOException from the player is printed and swallowed here, so the caller gets no sign
        // that the source was not set.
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
        // Same handling as the overload with headers: an IOException is printed and the method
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
        // Without a player a new array of nine zeros is returned instead of null, so callers can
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
        // Listeners passed in while no player is set are dropped, not kept, so they must be
        // registered again after setMediaPlayer; the same holds for every listener setter below.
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
            // Returns 0 in two cases: when no player is set, and when the player hands back no
            // AudioTrackInfo.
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
            return mMediaPlayer.setAudioTrackNew(audioTrack);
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
                // A new SubtitleAttr is built on each call, so only the font encoding chosen below
                // reaches the player.
                TMediaPlayer.SubtitleAttr attr = new TMediaPlayer.SubtitleAttr();
                // Code page ids map as 0 to ASCII, 1 to code page 1256 and any other value, such
                // as 2 or -1, to 1255; only the two non-ASCII branches also set the external
                // subtitle charset.
                if (codePageId == 0) {
                    attr.setFontEncode(TMediaPlayer.SbtlFontEnc.SBTL_FONT_ENC_ASCI);
                } else if (codePageId == 1) {
                    attr.setFontEncode(TMediaPlayer.SbtlFontEnc.SBTL_FONT_ENC_CODEPAGE1256);
                    // setExternalSubtitle runs before setSubtitleAttr and swallows its own
                    // failures, so a player without the charset method still gets its font
                    // encoding applied.
                    setExternalSubtitle(CHARSET_ENCODING_1256);
                } else {
                    attr.setFontEncode(TMediaPlayer.SbtlFontEnc.SBTL_FONT_ENC_CODEPAGE1255);
                    setExternalSubtitle(CHARSET_ENCODING_1255);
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
            // Goes to the player's plain setSubtitleDisplay; the interface method
            // setSubtitleDisplay below calls setSpicSubtitleDisplay instead.
            mMediaPlayer.setSubtitleDisplay(surfaceHolder);
        }
    }

    @Override
    public void setSubtitleDisplay(SurfaceHolder surfaceHolder) {
        if (mMediaPlayer != null) {
            // setSpicSubtitleDisplay is looked up at runtime, since the player class may not provide it
            Method setSpicSubtitleDisplay;
            try {
                // getMethod finds only public methods, inherited ones included, that take exactly
                // one SurfaceHolder; if there is none, NoSuchMethodException is printed and the
                // call returns with nothing done.
                setSpicSubtitleDisplay = mMediaPlayer.getClass().getMethod("setSpicSubtitleDisplay", new Class[]{SurfaceHolder.class});
                try {
                    setSpicSubtitleDisplay.invoke(mMediaPlayer, new Object[]{surfaceHolder});
                    // This is logged only when invoke returns normally, so a missing log line
                    // means the surface was not handed over.
                    Log.d("subtitle", "reflect setSpicSubtitleDisplay");
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e2) {
                    e2.printStackTrace();
                } catch (InvocationTargetException e3) {
                    // InvocationTargetException wraps an exception thrown inside
                    // setSpicSubtitleDisplay itself; like the other reflection failures it is
                    // printed, and the method returns quietly.
                    e3.printStackTrace();
                }
            } catch (NoSuchMethodException e4) {
                e4.printStackTrace();
            } catch (SecurityException e5) {
                e5.printStackTrace();
            }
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
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(volume);
        }
    }

    /**
     * Called only from setSubtitleAttr inside its null check, so mMediaPlayer is non-null here. It
     * looks up a public setExternalSubtitleCharsetEncoding(String) on the runtime class and
     * invokes it. Every failure, from a missing method to an exception thrown by the player, is
     * printed and swallowed so that the subtitle attribute step after it still runs.
     */
    private void setExternalSubtitle(String charset) {
        try {
            mMediaPlayer.getClass().getMethod("setExternalSubtitleCharsetEncoding", String.class).invoke(mMediaPlayer, charset);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
