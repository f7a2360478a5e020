/*
 * Connects a media session, created through MediaSessionHelperCompat, to the player's
 * VoiceHelperCallBack. The constructor creates the session, tagged with VideoPlayerActivity's
 * simple name. initControl then installs the session callback, so voice and media-button commands
 * arrive only after it is called. Incoming transport controls, two custom seek actions and
 * media-key presses become callback calls. updatePlaybackState, updateMetaData and setErrorMsg
 * push player state back to the session. updateMetaData also records the duration that onSeekTo
 * uses as its upper bound, and after release the push methods do nothing.
 */
package com.ralsadex.common.mediaplayer.video.voice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.view.KeyEvent;

import com.ralsadex.common.mediaplayer.video.UI.VideoPlayerActivity;
import com.ralsadex.ui_mediaCenter.video_player.R;
import com.ralsadex.ui_mediaCenter.voiceHelper.IHelperCompat;
import com.ralsadex.ui_mediaCenter.voiceHelper.MediaSessionHelperCompat;

public class MediaSessionHelper {

    private static final String TAG = "VideoPlayer-" + MediaSessionHelper.class.getSimpleName();
    private Context mContext;
    private MediaSessionHelperCompat mMediaSessionHelperCompat;
    private IHelperCompat.VoiceHelperCallBack mVoiceHelperCallBack;

    /**
     * Stays 0 until updateMetaData runs, so before that any positive seek request is rejected as
     * out of range.
     */
    private long mDuration = 0;

    public MediaSessionHelper(Context context, IHelperCompat.VoiceHelperCallBack callBack) {
        mContext = context;
        mVoiceHelperCallBack = callBack;
        mMediaSessionHelperCompat = new MediaSessionHelperCompat(context, VideoPlayerActivity.class.getSimpleName());
    }

    public void initControl() {

        mMediaSessionHelperCompat.setMediaSessionCallBack(mMediaSessionCallback);

    }


    /**
     * Every callback checks mVoiceHelperCallBack for null, so a helper built without a callback
     * silently drops commands.
     */
    private MediaSessionCompat.Callback mMediaSessionCallback = new MediaSessionCompat.Callback() {

        @Override
        public void onPlay() {//语音控制播放
            Log.d(TAG, "onPlay: ");

            if (mVoiceHelperCallBack != null) {
                mVoiceHelperCallBack.onPlayMedia();
            }
        }

        @Override
        public void onPause() {//语音控制暂停
            Log.d(TAG, "onPause: ");

            if (mVoiceHelperCallBack != null) {
                mVoiceHelperCallBack.onPauseMedia();
            }
        }

        @Override
        public void onSkipToNext() {//语音控制下一首
            Log.d(TAG, "onSkipToNext: ");
            if (mVoiceHelperCallBack != null) {
                mVoiceHelperCallBack.onPlayNext();
            }
        }

        @Override
        public void onSkipToPrevious() {//语音控制上一首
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
            Log.d(TAG, "onSeekTo()----pos=" + pos + " duration = " + mDuration);
            // The check is inclusive of the end. With a duration of 120000, a seek to 150000
            // reports an error, while a seek to 60000 or exactly 120000 proceeds. The position is
            // passed as the numeric argument of setErrorMsg.
            if (pos > mDuration) {
                if (mMediaSessionHelperCompat != null) {
                    mMediaSessionHelperCompat.setErrorMsg(mContext.getString(R.string.error_code_not_available_in_region)
                            , pos, "seekTo");
                }
            } else {
                if (mMediaSessionHelperCompat != null) {
                    // The session is told it is playing at the new position before the player is
                    // asked to seek. The long position is narrowed to int for the callback.
                    mMediaSessionHelperCompat.updatePlaybackState(PlaybackStateCompat.STATE_PLAYING, pos);
                }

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
                // Only SHUFFLE_MODE_NONE maps to play type 0, and every other shuffle mode maps to
                // 2.
                mVoiceHelperCallBack.onSetPlayType(shuffleMode == PlaybackStateCompat.SHUFFLE_MODE_NONE ? 0 : 2);
            }
        }

        @Override
        public void onSetRepeatMode(int repeatMode) {
            Log.d(TAG, "onSetRepeatMode: repeatMode = " + repeatMode);
            if (mVoiceHelperCallBack != null) {
                // Repeat all maps to 3, repeat one to 1, and none to 0. Any other repeat mode is
                // ignored.
                switch (repeatMode) {//循环播放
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

            // Only these two action strings are handled, and any other custom action is ignored.
            switch (action) {
                case "tcl.ai.action.FAST_FORWARD":

                    if (extras != null) {

                        // getInt returns 0 if "offset" is absent. The offset is passed on
                        // unchanged, without unit conversion.
                        int offset = extras.getInt("offset");
                        if (mVoiceHelperCallBack != null) {
                            mVoiceHelperCallBack.onSeekForward(offset);
                        }
                    }

                    break;
                case "tcl.ai.action.REWIND":

                    if (extras != null) {

                        int offset = extras.getInt("offset");
                        if (mVoiceHelperCallBack != null) {
                            mVoiceHelperCallBack.onSeekRewind(offset);
                        }
                    }

                    break;
            }
        }

        @Override
        public boolean onMediaButtonEvent(Intent mediaButtonEvent) {

            // The default handling runs first. Its result is returned for key-up events and for
            // keys not listed below.
            boolean ret = super.onMediaButtonEvent(mediaButtonEvent);
            // This can be null when the intent carries no key event, and that case skips straight
            // to returning ret.
            KeyEvent keyEvent = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

            Log.d(TAG, "ret = "+ret);
            // Acting only on ACTION_DOWN makes one press trigger a command once rather than again
            // on release.
            if (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                int keyCode = keyEvent.getKeyCode();
                // returns true when the key was handled here
                 switch (keyCode){

                     case KeyEvent.KEYCODE_MEDIA_NEXT:

                         if (mVoiceHelperCallBack != null) {
                             mVoiceHelperCallBack.onPlayNext();
                         }
                         return true;

                     case KeyEvent.KEYCODE_MEDIA_PREVIOUS:

                         if (mVoiceHelperCallBack != null) {
                             mVoiceHelperCallBack.onPlayPrevious();
                         }
                         return true;

                     case KeyEvent.KEYCODE_MEDIA_PLAY:

                         if (mVoiceHelperCallBack != null) {
                             mVoiceHelperCallBack.onPlayMedia();
                         }
                         return true;

                     case KeyEvent.KEYCODE_MEDIA_PAUSE:

                         if (mVoiceHelperCallBack != null) {
                             mVoiceHelperCallBack.onPauseMedia();
                         }
                         return true;
                 }


            }

            return ret;


        }

    };

    public void updatePlaybackState(int state, long position) {
        if (mMediaSessionHelperCompat != null) {
            // Exceptions from the session update are printed and swallowed, so callers are never
            // interrupted.
            try {
                mMediaSessionHelperCompat.updatePlaybackState(state, position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void updateMetaData(String mediaId
            , String title
            , String artist
            , String album
            , Long duration, Bitmap bmp) {
        // The boxed duration is unboxed here, so passing null throws before the session is
        // touched. The stored value becomes the seek bound.
        mDuration = duration;

        if (mMediaSessionHelperCompat != null) {

            mMediaSessionHelperCompat.updateMetaData(mediaId
                    , title
                    , artist
                    , album, mDuration, bmp);
        }
    }


    public void release() {

        if (mMediaSessionHelperCompat != null) {
            mMediaSessionHelperCompat.release();
        }

        // Nulling the field makes a repeated release and every later update call a no-op.
        mMediaSessionHelperCompat = null;
    }

    public void setErrorMsg(String msg, long errorCode, String title) {
        if (mMediaSessionHelperCompat != null) {
            mMediaSessionHelperCompat.setErrorMsg(msg, errorCode, title);
        }
    }
}
