/*
 * Bridges a media session to the audio player: the MediaSessionHelperCompat built in the
 * constructor receives mMediaSessionCallback once initControl runs, and each session command
 * (play, pause, skip, seek, shuffle, repeat, custom actions, media keys) is forwarded to the
 * VoiceHelperCallBack. In the other direction, updatePlaybackState and updateMetaData push player
 * state and track details into the helper. The BackGroundAudioCtrl given through setControl
 * supplies the duration cached in mDuration and the playing checks used by onPause. After release
 * the helper is null, so every later helper call is skipped.
 */
package com.ralsadex.audioplayer.control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.view.KeyEvent;

import com.ralsadex.audioplayer.ui.AudioPlayerActivity;
import com.ralsadex.audioplayer.util.Utils;
import com.ralsadex.common.mediaplayer.aidl.BackGroundAudioCtrl;
import com.ralsadex.common.mediaplayer.aidl.MediaBean;
import com.ralsadex.ui_mediaCenter.audio_player.R;
import com.ralsadex.ui_mediaCenter.voiceHelper.IHelperCompat;
import com.ralsadex.ui_mediaCenter.voiceHelper.MediaSessionHelperCompat;

public class MediaSessionPlayControl {

    private static final String TAG = Utils.getTag();

    private Context mContext;
    private BackGroundAudioCtrl mControl;
    /**
     * Duration cached by the last updateMetaData that reached mControl; it stays 0 until then, and
     * onSeekTo checks requested positions against it.
     */
    private long mDuration = 0;

    private IHelperCompat.VoiceHelperCallBack mVoiceHelperCallBack;

    private MediaSessionHelperCompat mMediaSessionHelperCompat;

    /**
     * The session helper is tagged with the activity's simple class name; session commands are not
     * delivered here until initControl registers the callback.
     */
    public MediaSessionPlayControl(Context context,
                                   IHelperCompat.VoiceHelperCallBack voiceHelperCallBack) {

        mContext = context;
        mMediaSessionHelperCompat = new MediaSessionHelperCompat(context,
                AudioPlayerActivity.class.getSimpleName());

        mVoiceHelperCallBack = voiceHelperCallBack;
    }

    /**
     * Must run after construction for session commands to reach mMediaSessionCallback; after
     * release the helper is null and this does nothing.
     */
    public void initControl() {
        if (mMediaSessionHelperCompat != null) {
            mMediaSessionHelperCompat.setMediaSessionCallBack(mMediaSessionCallback);
        }
    }

    /**
     * Until this is set, updateMetaData keeps the previous mDuration and onPause drops every pause
     * request.
     */
    public void setControl(BackGroundAudioCtrl control) {
        Log.d(TAG, "setControl");
        mControl = control;
    }

    /**
     * voice set state*
     */
    public void updatePlaybackState(int state, long position) {
        Log.d(TAG, "updatePlaybackState: state = " + state + " position = " + position);

        if (mMediaSessionHelperCompat != null) {
            // Exceptions from the helper are printed and swallowed so a failed state push never
            // reaches the caller.
            try {
                mMediaSessionHelperCompat.updatePlaybackState(state, position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * voice set info*
     */
    public void updateMetaData(MediaBean bean) {
        Log.d(TAG, "updateMetaData----bean=" + bean);
        if (bean == null) return;

        Log.d(TAG, "updateMetaData----bean.name=" + bean.mName);
        // Paths starting with "http" prefer the display name and fall back to the file name when
        // it is null or empty, while other paths always use the file name; e.g. an "http" path
        // with mName "" yields mFileName.
        String title = bean.mPath.startsWith("http")
                ? (bean.mName == null || bean.mName.equals("") ? bean.mFileName : bean.mName)
                : bean.mFileName;
        // A null or empty artist is replaced by the audio_info_no string resource.
        String artist = bean.mSongsterName == null || bean.mSongsterName.equals("")
                ? mContext.getString(R.string.audio_info_no) : bean.mSongsterName;
        try {
            // The duration is re-read from the control on every metadata update; a RemoteException
            // leaves the previous cached value in place.
            if (mControl != null) {
                mDuration = mControl.getDuration();
                Log.d(TAG, "updateMetaData duration=" + mDuration);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        if (mMediaSessionHelperCompat != null) {
            // The artist value is passed in two argument positions of the helper call.
            mMediaSessionHelperCompat.updateMetaData(title, artist, bean.mPoster, artist, mDuration, bean.mAlbum);
        }
    }

    public void release() {
        if (mMediaSessionHelperCompat != null) {
            mMediaSessionHelperCompat.release();
        }
        // Clearing the reference makes later state updates, metadata updates, error reports and
        // initControl skip the helper.
        mMediaSessionHelperCompat = null;
    }


    /**
     * Forwards an error report to the session helper; it is ignored once release has run.
     */
    public void setErrorMsg(String errorMsg,long errorCode,String methodName) {
        if (mMediaSessionHelperCompat != null){
            mMediaSessionHelperCompat.setErrorMsg(errorMsg, errorCode, methodName);
        }
    }
    /**
     * voice mediasession play and action*
     */
    private MediaSessionCompat.Callback mMediaSessionCallback = new MediaSessionCompat.Callback() {

        @Override
        public void onPlay() {
            Log.d(TAG, "onPlay: ");
            if (mVoiceHelperCallBack != null) {
                mVoiceHelperCallBack.onPlayMedia();
            }
        }

        @Override
        public void onPause() {
            Log.d(TAG, "onPause: ");
            if (mVoiceHelperCallBack != null) {
                try {
                    // Pause is forwarded only when the control exists and reports its player ready
                    // and currently playing; otherwise, including when a remote call throws, the
                    // request is dropped.
                    if (mControl != null && mControl.isMediaPlayerAready() && mControl.isPlaying()) {
                        mVoiceHelperCallBack.onPauseMedia();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onSkipToNext() {
            Log.d(TAG, "onSkipToNext: ");
            if (mVoiceHelperCallBack != null) {
                mVoiceHelperCallBack.onPlayNext();
            }
        }

        @Override
        public void onSkipToPrevious() {
            Log.d(TAG, "onSkipToPrevious: ");
            if (mVoiceHelperCallBack != null) {
                mVoiceHelperCallBack.onPlayPrevious();
            }
        }

        @Override
        public void onStop() {
            Log.d(TAG, "onStop: ");
            if (mVoiceHelperCallBack != null) {
                mVoiceHelperCallBack.onExitApplication();
            }
        }

        @Override
        public void onSeekTo(long pos) {
            Log.d(TAG, " onSeekTo()----pos=" + pos + " duration = " + mDuration);
            // Positions past the cached duration are reported as an error with pos as the error
            // code instead of seeking; e.g. with mDuration 180000, pos 200000 raises the error
            // while pos 60000 becomes onSeekMedia(60000, true). While mDuration is still 0, every
            // positive pos raises the error.
            if (pos > mDuration){
                if (mMediaSessionHelperCompat != null){
                    mMediaSessionHelperCompat.setErrorMsg(
                            mContext.getString(R.string.error_code_not_available_in_region)
                            ,pos,"seekTo");
                }
            }else {
                if (mVoiceHelperCallBack != null) {
                    mVoiceHelperCallBack.onSeekMedia((int) pos, true);
                }
            }

        }

        @Override
        public void onSkipToQueueItem(long id) {
            Log.d(TAG, "onSkipToQueueItem: id = " + id);
            if (mVoiceHelperCallBack != null) {
                mVoiceHelperCallBack.onSkipQueueItem(id);
            }

        }

        @Override
        public void onSetShuffleMode(int shuffleMode) {
            Log.d(TAG, "onSetShuffleMode:shuffleMode =  " + shuffleMode);
            if (mVoiceHelperCallBack != null) {
                // Shuffle off maps to play type 0 and any other shuffle mode to 2.
                mVoiceHelperCallBack.onSetPlayType(
                        shuffleMode == PlaybackStateCompat.SHUFFLE_MODE_NONE
                                ? 0 : 2);
            }
        }

        @Override
        public void onSetRepeatMode(int repeatMode) {
            Log.d(TAG, "onSetRepeatMode: repeatMode = " + repeatMode);
            if (mVoiceHelperCallBack != null) {
                // ALL maps to play type 3, ONE to 1 and NONE to 0, the same value shuffle-off
                // sends; any other repeat mode is ignored.
                switch (repeatMode) {
                    case PlaybackStateCompat.REPEAT_MODE_ALL:
                        mVoiceHelperCallBack.onSetPlayType(3);
                        break;

                    case PlaybackStateCompat.REPEAT_MODE_ONE:
                        mVoiceHelperCallBack.onSetPlayType(1);
                        break;

                    case PlaybackStateCompat.REPEAT_MODE_NONE:
                        mVoiceHelperCallBack.onSetPlayType(0);
                        break;
                }
            }
        }


        @Override
        public void onCustomAction(String action, Bundle extras) {
            Log.d(TAG, "onCustomAction: action = " + action + " extras = " + extras);
            // Only the fast-forward and rewind actions are handled; both read the int "offset"
            // from extras, which Bundle.getInt returns as 0 when the key is absent, and both drop
            // the request when extras is null.
            switch (action) {
                case "tcl.ai.action.FAST_FORWARD":
                    if (extras != null) {
                        int fastforwardtime = extras.getInt("offset");
                        if (mVoiceHelperCallBack != null) {
                            mVoiceHelperCallBack.onSeekForward(fastforwardtime);
                        }
                    }
                    break;
                case "tcl.ai.action.REWIND":
                    if (extras != null) {
                        int fastforwardtime = extras.getInt("offset");
                        if (mVoiceHelperCallBack != null) {
                            mVoiceHelperCallBack.onSeekRewind(fastforwardtime);
                        }
                    }
                    break;

            }
        }

        // Play/pause and headset-hook keys go to the default media-button handling; every other
        // case returns true, even for unhandled keys or a missing KeyEvent.
        @Override
        public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
            try {
                Log.d(TAG, "MediaSessionCallback: mediaButtonEvent=" + mediaButtonEvent);

                KeyEvent event = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                if (event == null) {
                    Log.i(TAG, "onMediaButtonEvent: " + event);
                    return true;
                }
                Log.d(TAG, "MediaSessionCallback KeyEvent= " + event);
                // Only key-down events act; key-up events fall through to the final return true
                // and are consumed as well.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                        Log.d(TAG, "mediaButtonEvent: MEDIA_PAUSE");
                        if (mVoiceHelperCallBack != null) {
                            mVoiceHelperCallBack.onPauseMedia();
                        }
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY) {
                        Log.d(TAG, "mediaButtonEvent: MEDIA_PLAY");
                        if (mVoiceHelperCallBack != null) {
                            mVoiceHelperCallBack.onPlayMedia();
                        }
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
                        Log.d(TAG, "mediaButtonEvent: KEYCODE_MEDIA_PREVIOUS");
                        if (mVoiceHelperCallBack != null) {
                            mVoiceHelperCallBack.onPlayPrevious();
                        }
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_NEXT) {
                        Log.d(TAG, "mediaButtonEvent: KEYCODE_MEDIA_NEXT");
                        if (mVoiceHelperCallBack != null) {
                            mVoiceHelperCallBack.onPlayNext();
                        }
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                            || event.getKeyCode() == KeyEvent.KEYCODE_HEADSETHOOK) {
                        return super.onMediaButtonEvent(mediaButtonEvent);
                    }
                }
            } catch (Exception e) {
                // Any exception while reading or dispatching the key is printed, and the event is
                // still reported as handled.
                e.printStackTrace();
            }
            return true;
        }
    };
}
