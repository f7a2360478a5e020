/*
 * Passes voice-assistant and media-session commands on to the video player, and reports the
 * player's state back to the media session. Most callbacks first check the player's state through
 * the control handler. They then post a message to either the player Handler or the media Handler
 * instead of calling the player directly. Playback state and metadata go the other way, pushed
 * into the session helper through updatePlaybackState and updateMetaData. Relative seeks are
 * converted from seconds to milliseconds and checked against the current position and duration.
 * Out-of-range seeks and skips are reported as session errors instead of being performed.
 */
package com.ralsadex.common.mediaplayer.video.contrl;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ralsadex.common.mediaplayer.aidl.MediaBean;
import com.ralsadex.common.mediaplayer.video.voice.MediaSessionHelper;
import com.ralsadex.common.mediaplayer.video.voice.TSceneHelper;
import com.ralsadex.ui_mediaCenter.video_player.R;
import com.ralsadex.ui_mediaCenter.voiceHelper.IHelperCompat;

public class VoicePlayControl implements IHelperCompat.VoiceHelperCallBack {
    private static final String TAG = "VideoPlayer-" + VoicePlayControl.class.getSimpleName();
    /**
     * Queried for duration, position, play list and prepared state; every command guard reads it
     * before posting a message.
     */
    private IVideoPlayControlHandler mVideoContrl = null;
    /**
     * Receives the play, pause, seek, list, menu and exit messages; next and previous go to
     * mMediaHanler instead.
     */
    private Handler mVideoPlayerHander = null;
    private Handler mMediaHanler = null;
    private MediaSessionHelper mMediaSessionHelper;
    private TSceneHelper mTSceneHelper;
    private VoiceCallBack mVoiceCallBack;
    private Context mContext;
    public interface VoiceCallBack {
        void onPlayTypeSet(int type);
    }

    public VoicePlayControl(Context context, IVideoPlayControlHandler videoPlayControlHandler,
                            Handler handler, Handler mediaHanler, VoiceCallBack callBack) {
        mVideoContrl = videoPlayControlHandler;
        mVideoPlayerHander = handler;
        mMediaHanler = mediaHanler;
        mVoiceCallBack = callBack;
        mContext = context;
        // The session and scene helpers are created here with this object as their callback, so
        // they exist before initControl(); release() releases both.
        mMediaSessionHelper = new MediaSessionHelper(context, this);
        mTSceneHelper = new TSceneHelper(context, this);
    }

    /**
     * Must be called after construction so the session helper starts its own control setup; the
     * constructor alone does not do this.
     */
    public void initControl() {
        initVoiceCallback();
    }

    public void release() {
        if (mMediaSessionHelper != null) {
            mMediaSessionHelper.release();
        }
        if (null != mTSceneHelper) {
            mTSceneHelper.release();
        }
    }

    public void updatePlaybackState(int mPlaybackState, long mPlaybackPosition) {
        if (mMediaSessionHelper != null) {
            mMediaSessionHelper.updatePlaybackState(mPlaybackState, mPlaybackPosition);
        }
    }

    private void initVoiceCallback() {
        Log.d(TAG, "initVoiceCallback");
        if (mMediaSessionHelper != null) {
            mMediaSessionHelper.initControl();
        }

    }
    /**
     * A null bean clears every metadata field. Otherwise the title falls back to mFileName when
     * mName is null or empty.
     */
    public void updateMetaData(MediaBean mediaBean) {
        Log.d(TAG, "updateMetaData----bean="+mediaBean);
        if (mediaBean == null) {
            mMediaSessionHelper.updateMetaData(null, null, null,
                                               null, null, null);
            return;
        }
        String title = mediaBean.mName != null && !"".equals(mediaBean.mName) ? mediaBean.mName
                : mediaBean.mFileName;
        // Duration stays 0 when there is no control handler or getDuration throws, so metadata is
        // still published.
        long duration = 0;
        try {
			if (mVideoContrl != null) {
				duration = mVideoContrl.getDuration();
				Log.d(TAG, "updateMetaData duration=" +duration);
			}
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mMediaSessionHelper != null) {
            mMediaSessionHelper.updateMetaData(title, null, null,
                    null, duration, null);
        }

    }

    @Override
    public void onPlayMedia() {
        try {
            Log.d(TAG, "IHelperCompat.VoiceHelperCallBack: onPlayMedia()");
            // Commands arriving before the player is prepared are dropped, not queued.
            if (mVideoContrl != null && mVideoContrl.isMediaPlayerPrepared()) {
				mVideoPlayerHander
						.sendEmptyMessage(10);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPauseMedia() {
        try {
            Log.d(TAG, "IHelperCompat.VoiceHelperCallBack: onPauseMedia()");
			// Requiring isPlaying makes a pause request on an already paused player a no-op.
			if (mVideoContrl != null && mVideoContrl.isMediaPlayerPrepared()
					&& mVideoContrl.isPlaying()){
				mVideoPlayerHander
						.sendEmptyMessage(9);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSeekMedia(int pos, boolean isMediaSessionPos) {
        Log.d(TAG, "IHelperCompat.VoiceHelperCallBack: onSeekMedia() position = " +
                pos + " isMediaSession = " + isMediaSessionPos);
            // Unlike the relative seeks, this passes an absolute target position in the "mPos"
            // extra.
            if (mVideoContrl != null
                    && mVideoContrl.isMediaPlayerPrepared()) {
                Message msg = Message.obtain();
                // media session positions are already in milliseconds, voice positions are in seconds
                if (isMediaSessionPos) {
                    msg.getData().putInt("mPos", pos);
                } else {
                    msg.getData().putInt("mPos", pos*1000);
                }
				// The position message is queued before the message with what 2 on the same
				// Handler, so the handler sees the position first.
				msg.what = 4548;
                if (mVideoPlayerHander != null) {
                    mVideoPlayerHander.sendMessage(msg);
                    mVideoPlayerHander
							.sendEmptyMessage(2);
                }
            }

    }

    @Override
    public void onPlayNext() {
        try {
            Log.d(TAG, "IHelperCompat.VoiceHelperCallBack: onPlayNext()");
				if (mVideoContrl != null
						&& mVideoContrl.isMediaPlayerPrepared()) {
					// Next and previous are routed to the media Handler, not the player Handler.
					mMediaHanler.sendEmptyMessage(34534);
				}
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPlayPrevious() {
        try {
            Log.d(TAG, "IHelperCompat.VoiceHelperCallBack: onPlayPrevious()");
			if (mVideoContrl != null && mVideoContrl.isMediaPlayerPrepared()) {
				mMediaHanler.sendEmptyMessage(345);
			}
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onShowList() {
        Log.d(TAG, "IHelperCompat.VoiceHelperCallBack: onShowList()");
        if (mVideoPlayerHander != null) {
			mVideoPlayerHander.sendEmptyMessage(10110001);
        }
    }

    @Override
    public void onShowMenu() {
        Log.d(TAG, "IHelperCompat.VoiceHelperCallBack: onShowMenu()");
        if (mVideoPlayerHander != null) {
			mVideoPlayerHander.sendEmptyMessage(10110002);
        }
    }
    @Override
    public void onSetPlayType(int type) {
        // The type is applied to the player before VoiceCallBack is told, so the listener sees the
        // already updated state.
        Log.d(TAG, "IHelperCompat.VoiceHelperCallBack: onSetPlayType() " + type);
        if (mVideoContrl != null) {
            mVideoContrl.setPlayType(type);
        }
        if (mVoiceCallBack != null) {
            mVoiceCallBack.onPlayTypeSet(type);
        }
    }

    @Override
    public void onExitApplication() {
        Log.d(TAG, "IHelperCompat.VoiceHelperCallBack: onExitApplication() ");
        if (mVideoPlayerHander != null) {
            mVideoPlayerHander.sendEmptyMessage(4546354);
        }
    }

    @Override
    public void onCloseScreen() {
        
    }

    @Override
    public void onSkipQueueItem(long id) {
        Log.d(TAG, "IHelperCompat.VoiceHelperCallBack: onSkipQueueItem() id = " + id);
        // Worked examples with a play list of 5: id -2 plays index 3, id -6 is out of range and
        // reported, id 4 plays index 4, and id 5 fails the id + 1 > size check and is reported.
        if(mVideoContrl!=null && mMediaSessionHelper !=null && null != mContext) {
            int playListSize = mVideoContrl.getPlayList().size();

            // a negative id counts back from the end of the play list
            if (id < 0) {
                if (Math.abs(id) > playListSize) {
                    setErrorMsg(mContext.getString(R.string.error_code_skip_limit_reached),
                            "skipToQueueItem");
                } else {
                    if (mVideoContrl != null) {
                        mVideoContrl.playUrl(mVideoContrl.getPlayList(),
                                playListSize - (int) Math.abs(id));
                    }
                }
            } else {
                if (id + 1 > playListSize) {
                    mMediaSessionHelper.setErrorMsg(mContext.getString(
                            R.string.error_code_skip_limit_reached),
                        mVideoContrl.getCurrentPosition(), "skipToQueueItem");
                } else {
                    mVideoContrl.playUrl(mVideoContrl.getPlayList(), (int) id);
                }
            }
        }
    }

    @Override
    public void onSeekForward(int sec) {
        Log.d(TAG, "IHelperCompat.VoiceHelperCallBack: onSeekForward() offset = " + sec);
        if(mVideoContrl == null || !mVideoContrl.isMediaPlayerPrepared()) {
           return;
        }
        // Duration and position are in milliseconds, hence the seconds offset is scaled by 1000
        // before comparing.
        int duration = mVideoContrl.getDuration();
        int currentPosition = mVideoContrl.getCurrentPosition();
        Log.d(TAG, " duration = " + duration + " currentPosition = " + currentPosition);

        sec = sec * 1000;

        // Example with duration 60000 and position 50000: sec 15 gives 65000, which is reported as
        // an error; sec 5 gives 55000, which is sent.
        if (currentPosition + sec > duration) {
            if (mMediaSessionHelper != null) {
                mMediaSessionHelper.setErrorMsg(mContext.getString(
                    R.string.error_code_not_available_in_region),
                    currentPosition, "tcl.ai.action.FAST_FORWARD");
            }
        } else {
            Message msg = mVideoPlayerHander.obtainMessage();
            // The extra carries the offset in milliseconds, not a target position; the handler
            // applies it relative to the current position.
            msg.getData().putInt("mPos", sec);
            msg.what = 4546;
            mVideoPlayerHander.sendMessage(msg);
			mVideoPlayerHander
					.sendEmptyMessage(2);
        }
    }

    @Override
    public void onSeekRewind(int sec) {
        Log.d(TAG, "IHelperCompat.VoiceHelperCallBack: onSeekForward() offset = " + sec);
        if(mVideoContrl == null || !mVideoContrl.isMediaPlayerPrepared()) {
            return;
        }

        int currentPosition = mVideoContrl.getCurrentPosition();
        sec = sec * 1000;
        // A rewind that would go below zero is reported to the session instead of being clamped to
        // the start.
        if (currentPosition - sec < 0) {
            if (mMediaSessionHelper != null) {
                mMediaSessionHelper.setErrorMsg(mContext.getString(
                        R.string.error_code_not_available_in_region),
                        currentPosition, "tcl.ai.action.REWIND");
            }
        } else {
            Message msg = mVideoPlayerHander.obtainMessage();
            msg.getData().putInt("mPos", sec);
            msg.what = 4547;
            mVideoPlayerHander.sendMessage(msg);
			mVideoPlayerHander
					.sendEmptyMessage(2);
        }
    }
    @Override
    public void onPlayRestart() {
        Log.d(TAG, "IHelperCompat.VoiceHelperCallBack: onPlayRestart()");
        if (mVideoPlayerHander != null) {
            mVideoPlayerHander.sendEmptyMessage(13);
        }

    }

    @Override
    public void onPlayResume() {
        Log.d(TAG, "IHelperCompat.VoiceHelperCallBack: onPlayResume()");
        if (mVideoPlayerHander != null) {
			// Posts the same message as onPlayMedia, but without the prepared check.
			mVideoPlayerHander.sendEmptyMessage(10);
        }

    }

    /**
     * Errors are reported together with the player's current position so the session state stays
     * consistent.
     */
    public void setErrorMsg(String errorMessage, String action) {
        if (mMediaSessionHelper != null) {
            mMediaSessionHelper.setErrorMsg(errorMessage, mVideoContrl.getCurrentPosition(), action);
        }

    }
}
