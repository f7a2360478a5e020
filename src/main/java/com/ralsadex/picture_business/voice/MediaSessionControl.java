/*
 * Bridges media-session transport commands to the app's VoiceControlCallBack. A single lazily
 * created instance owns one MediaSessionHelperCompat, which init builds and wires to the session
 * callback defined here. Until init runs, release and setErrorMsg do nothing. Each session
 * callback logs the command and forwards it to the matching callback method. Stop is mapped to
 * exit, shuffle and repeat changes are mapped to a play-mode change, and hardware media keys are
 * decoded in onMediaButtonEvent.
 */
package com.ralsadex.picture_business.voice;

import android.content.Context;
import android.content.Intent;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;
import android.view.KeyEvent;

import com.ralsadex.picture_business.PictureActivity;
import com.ralsadex.ui_mediaCenter.voiceHelper.MediaSessionHelperCompat;

public class MediaSessionControl {
    private final String TAG = "PicturePlayer-" + MediaSessionControl.class.getSimpleName();
    private MediaSessionHelperCompat mMediaSessionHelperCompat;
    private VoiceControlCallBack mVoiceControlCallBack;

    /**
     * Holder idiom: the JVM creates the instance on the first getInstance call, and class
     * initialization ensures it is created once even across threads.
     */
    private static class Instance {
        private final static MediaSessionControl MEDIA_SESSION_CONTROL = new MediaSessionControl();
    }

    public static MediaSessionControl getInstance() {
        return Instance.MEDIA_SESSION_CONTROL;
    }

    private MediaSessionControl() {}

    /**
     * Stores the voice callback, builds the helper under the activity's simple class name and
     * attaches the session callback. Calling init again replaces both references.
     */
    public void init(Context context, VoiceControlCallBack voiceControlCallBack) {
        this.mVoiceControlCallBack = voiceControlCallBack;
        mMediaSessionHelperCompat = new MediaSessionHelperCompat(context,
                PictureActivity.class.getSimpleName());
        mMediaSessionHelperCompat.setMediaSessionCallBack(mMediaSessionCallback);
    }

    public void release() {
        if (mMediaSessionHelperCompat != null) {
            mMediaSessionHelperCompat.release();
        }
    }

    /**
     * Forwards the message with a fixed 0 as the middle argument. It does nothing before init.
     */
    public void setErrorMsg(String error, String extra) {
        if (mMediaSessionHelperCompat != null) {
            mMediaSessionHelperCompat.setErrorMsg(error, 0, extra);
        }
    }

    /**
     * 处理MediaSession传递过来的消息，转交给VoiceControlCallBack处理
     */
    private final MediaSessionCompat.Callback mMediaSessionCallback = new MediaSessionCompat.Callback() {

        // Each transport callback wraps its forward in try/catch, so an exception from the app
        // callback is printed rather than passed back into the session's dispatch.
        @Override
        public void onSkipToNext() {
            try {
                Log.d(TAG, "MediaSessionControl: onSkipToNext()");
                if (mVoiceControlCallBack != null) {
                    mVoiceControlCallBack.onNext();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSkipToPrevious() {
            try {
                Log.d(TAG, "MediaSessionControl: onSkipToPrevious()");
                if (mVoiceControlCallBack != null) {
                    mVoiceControlCallBack.onPrevious();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPlay() {
            try {
                Log.d(TAG, "MediaSessionControl: onPlay()");
                if (mVoiceControlCallBack != null) {
                    mVoiceControlCallBack.onPlay();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPause() {
            try {
                Log.d(TAG, "MediaSessionControl: onPause()");
                if (mVoiceControlCallBack != null) {
                    mVoiceControlCallBack.onPause();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A session stop is forwarded as a request to leave the player, not as a pause.
        @Override
        public void onStop() {
            try {
                Log.d(TAG, "MediaSessionControl: onStop()");
                if (mVoiceControlCallBack != null) {
                    mVoiceControlCallBack.onExit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Unlike the callbacks above, this one and the two play-mode callbacks below have no
        // try/catch, so an exception from the app callback propagates.
        @Override
        public void onSkipToQueueItem(long id) {
            Log.d(TAG, "onSkipToQueueItem: id = "+id);
            if (mVoiceControlCallBack != null) {
                mVoiceControlCallBack.onSkipQueueItem(id);
            }
        }

        @Override
        public void onSetShuffleMode(int shuffleMode) {
            // The shuffle mode is passed through unchanged as the play-mode value.
            Log.d(TAG, "onSetShuffleMode:shuffleMode =  "+shuffleMode);
            if (mVoiceControlCallBack != null) {
                mVoiceControlCallBack.onSetPlayMode(shuffleMode);
            }
        }

        @Override
        public void onSetRepeatMode(int repeatMode) {
            Log.d(TAG, "onSetRepeatMode: repeatMode = "+repeatMode);
            if (mVoiceControlCallBack != null) {
                // Only repeat modes 0 and 2 are forwarded, each as the same play-mode number. Any
                // other value, such as 1, is logged and ignored.
                if(repeatMode == 0){
                    mVoiceControlCallBack.onSetPlayMode(0);
                }else if(repeatMode == 2){
                    mVoiceControlCallBack.onSetPlayMode(2);
                }
            }
        }


        // Always returns true, reporting the event as handled so the session's default
        // media-button handling does not also run. This includes intents that carry no key event.
        @Override
        public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
            try {
                Log.d(TAG, "MediaSessionCallback: mediaButtonEvent=" + mediaButtonEvent );
                KeyEvent keyEvent = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                if (keyEvent == null) {
                    Log.i(TAG, "onMediaButtonEvent: " + null);
                    return true;
                }
                Log.d(TAG, "MediaSessionCallback KeyEvent= " + keyEvent);
                // Only key-down events act, so a press and its matching key-up trigger one
                // command. Key codes other than the five listed below are ignored.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                        Log.d(TAG, "mediaButtonEvent: MEDIA_PAUSE");
                        if (mVoiceControlCallBack != null) {
                            mVoiceControlCallBack.onPause();
                        }
                    } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY) {
                        Log.d(TAG, "mediaButtonEvent: MEDIA_PLAY");
                        if (mVoiceControlCallBack != null) {
                            mVoiceControlCallBack.onPlay();
                        }
                    } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
                        Log.d(TAG, "mediaButtonEvent: KEYCODE_MEDIA_PREVIOUS");
                        if (mVoiceControlCallBack != null) {
                            mVoiceControlCallBack.onPrevious();
                        }
                    } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_MEDIA_NEXT) {
                        Log.d(TAG, "mediaButtonEvent: KEYCODE_MEDIA_NEXT");
                        mVoiceControlCallBack.onNext();
                    } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                        Log.d(TAG, "mediaButtonEvent: KEYCODE_MEDIA_PLAY_PAUSE");
                        if (mVoiceControlCallBack != null) {
                            mVoiceControlCallBack.onPlayPause();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
    };
}
