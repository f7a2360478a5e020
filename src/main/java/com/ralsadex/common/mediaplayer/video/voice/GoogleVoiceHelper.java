package com.ralsadex.common.mediaplayer.video.voice;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ralsadex.common.mediaplayer.video.contrl.IVideoPlayControlHandler;

/**
 * The type Google voice helper.
 */
public class GoogleVoiceHelper {

    private static final String TAG = GoogleVoiceHelper.class.getSimpleName();
    private final IVideoPlayControlHandler mVideoContrl;
    private final Handler mVideoPlayerHander;

    /**
     * Instantiates a new Google voice helper.
     *
     * @param videoPlayControl the video play control
     * @param videoPlayHander  the video play hander
     */
    public GoogleVoiceHelper(IVideoPlayControlHandler videoPlayControl, Handler videoPlayHander) {
        mVideoContrl = videoPlayControl;
        mVideoPlayerHander = videoPlayHander;
    }

    /**
     * M pause.
     */
    public void MPause() {
        // Pause is sent only while playing; message 2 is sent right after the command in both
        // pause and start.
        if (mVideoContrl != null && mVideoContrl.isMediaPlayerPrepared() && mVideoContrl.isPlaying()) {
            mVideoPlayerHander.sendEmptyMessage(9);
            mVideoPlayerHander.sendEmptyMessage(2);
        }
    }

    /**
     * M stop and release.
     */
    public void MStopAndRelease() {
        // Sent without any prepared check, unlike the other commands, so exit works even before
        // the player is ready.
        mVideoPlayerHander.sendEmptyMessage(4546354);
    }

    /**
     * M start.
     */
    public void MStart() {
        if (mVideoContrl != null && mVideoContrl.isMediaPlayerPrepared()) {
            mVideoPlayerHander.sendEmptyMessage(10);
            mVideoPlayerHander.sendEmptyMessage(2);
        }
    }

    /**
     * M seek to.
     *
     * @param ms the seek position in seconds
     */
    public void MSeekTo(int ms) {
        if (mVideoContrl != null && mVideoContrl.isMediaPlayerPrepared()) {
            // Message 2 is queued before the seek message, so the handler gets it first.
            mVideoPlayerHander.sendEmptyMessage(2);
            Message msg = mVideoPlayerHander.obtainMessage();
            Bundle data = msg.getData();
            // The argument is in seconds and is stored as milliseconds, e.g. 30 becomes 30000.
            data.putInt("mPos", ms * 1000);
            Log.i(TAG, "SEEK:mPos=" + ms * 1000);
            msg.what = 4548;
            mVideoPlayerHander.sendMessage(msg);
        }
    }

    /**
     * M play next boolean.
     *
     * @return the boolean
     */
    public boolean MPlayNext() {
        if (mVideoContrl != null && mVideoContrl.isMediaPlayerPrepared()) {
            mVideoPlayerHander.sendEmptyMessage(34534);//播放下一个
        }
        // Returns true even when the player is not prepared and nothing is sent.
        return true;
    }

    /**
     * M play previous boolean.
     *
     * @return the boolean
     */
    public boolean MPlayPrevious() {
        if (mVideoContrl != null && mVideoContrl.isMediaPlayerPrepared()) {
            mVideoPlayerHander.sendEmptyMessage(345);//播放上一个
        }
        return true;
    }

    /**
     * M play first.
     */
    public void MPlayFirst() {
        // Any pending copy is removed first, so repeated calls leave one queued message, not a
        // backlog.
        if (mVideoPlayerHander.hasMessages(66668)) {
            mVideoPlayerHander.removeMessages(66668);
        }
        mVideoPlayerHander.sendEmptyMessage(66668);
    }

    /**
     * M forward.
     */
    public void MForward() {
        if (mVideoPlayerHander.hasMessages(66666)) {
            mVideoPlayerHander.removeMessages(66666);
        }
        mVideoPlayerHander.sendEmptyMessage(66666);
    }

    /**
     * M rewind.
     */
    public void MRewind() {
        if (mVideoPlayerHander.hasMessages(66667)) {
            mVideoPlayerHander.removeMessages(66667);
        }
        mVideoPlayerHander.sendEmptyMessage(66667);
    }

}
