/*
 * Turns voice-command broadcasts into messages on the player's Handler. onCreate registers a
 * receiver for the VOICE_CONTROL action on the given Context, and onDestroy unregisters it, so
 * they are meant to be called in that order. Each broadcast carries a "type" command, matched
 * case-insensitively, and an optional "position" in seconds that is converted to milliseconds.
 * Commands go to the handler only when the control interface exists and reports the media player
 * prepared. Forward, backward and seek also attach the position under "mPos", and the handler that
 * processes these message codes does the actual playback work.
 */
package com.ralsadex.common.mediaplayer.video.voice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralsadex.common.mediaplayer.utils.Utils;
import com.ralsadex.common.mediaplayer.video.UI.ReceiverIntentConst;
import com.ralsadex.common.mediaplayer.video.contrl.IVideoPlayControlHandler;

/**
 * The type Broadcast voice helper.
 */
public class BroadcastVoiceHelper {

    private final static String TAG = BroadcastReceiver.class.getSimpleName();

    private final Context mContext;


    private final IVideoPlayControlHandler mVideoContrl;//界面接口控制

    /**
     * Every command is posted here instead of acting on the player directly, so the work runs on
     * this handler's thread.
     */
    private final Handler mVideoPlayerHander;//线程处理对象

    private BroadcastReceiver mVoiceReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Utils.printLog(TAG, "mVoiceReceiver receive!");
            Bundle bundle = intent.getExtras();
            // A broadcast with no extras carries no command, so it is ignored.
            if (bundle == null) {
                Utils.printLog(TAG, "mVoiceReceiver receive!" + null);
                return;
            }
            String sVoice = bundle.getString("type");
            // The position arrives in seconds and is sent on in milliseconds, so 15 becomes 15000.
            // A missing key gives 0. Values above 2147483 seconds wrap around in int arithmetic.
            int mPosition = bundle.getInt("position", 0) * 1000;
            if (sVoice == null) {
                return;
            }
            Utils.printLog(TAG, "mVoiceReceiver sVoice!" + sVoice);
            Utils.printLog(TAG, "mVoiceReceiver mPosition!" + mPosition);

            // The match ignores case, so "PLAY" and "Play" both start playback. Any unknown type
            // falls through every branch and does nothing.
            if (sVoice.equalsIgnoreCase("play")) {
                if (mVideoContrl != null && mVideoContrl.isMediaPlayerPrepared()) {//如果媒体播放器未准备好，那么直接返回
                    mVideoPlayerHander.sendEmptyMessage(10);//开始
                }
            } else if (sVoice.equalsIgnoreCase("pause")) {//如果媒体播放器未准备好，那么直接返回
                // Pause also requires the player to be playing, so pausing an already paused video
                // sends nothing.
                if (mVideoContrl != null && mVideoContrl.isMediaPlayerPrepared() && mVideoContrl.isPlaying()) {
                    mVideoPlayerHander.sendEmptyMessage(9);//暂停
                }
            } else if (sVoice.equalsIgnoreCase("previous")) {
                if (mVideoContrl != null && mVideoContrl.isMediaPlayerPrepared()) {//如果媒体播放器未准备好，那么直接返回
                    mVideoPlayerHander.sendEmptyMessage(345);//播放上一个
                }
            } else if (sVoice.equalsIgnoreCase("next")) {
                if (mVideoContrl != null && mVideoContrl.isMediaPlayerPrepared()) {//如果媒体播放器未准备好，那么直接返回
                    mVideoPlayerHander.sendEmptyMessage(34534);//播放下一个
                }
            }
            else if (sVoice.equalsIgnoreCase("forward")) {
                if (mVideoContrl != null && mVideoContrl.isMediaPlayerPrepared()) {//如果媒体播放器未准备好，那么直接返回

                    // obtainMessage ties the message to this handler, and getData creates an empty
                    // Bundle if none exists yet, so putInt is always safe.
                    Message msg = mVideoPlayerHander.obtainMessage();
                    Bundle data = msg.getData();
                    data.putInt("mPos", mPosition);//前进多秒
                    msg.what = 4546;
                    mVideoPlayerHander.sendMessage(msg);

                }
            } else if (sVoice.equalsIgnoreCase("backward")) {
                if (mVideoContrl != null && mVideoContrl.isMediaPlayerPrepared()) {//如果媒体播放器未准备好，那么直接返回

                    Message msg = mVideoPlayerHander.obtainMessage();
                    Bundle data = msg.getData();
                    data.putInt("mPos", mPosition);//后退多秒
                    msg.what = 4547;
                    mVideoPlayerHander.sendMessage(msg);

                }
            } else if (sVoice.equalsIgnoreCase("seek")) {
                if (mVideoContrl != null && mVideoContrl.isMediaPlayerPrepared()) {//如果媒体播放器未准备好，那么直接返回
                    Message msg = mVideoPlayerHander.obtainMessage();
                    Bundle data = msg.getData();
                    data.putInt("mPos", mPosition);//当前多少秒
                    msg.what = 4548;
                    mVideoPlayerHander.sendMessage(msg);//跳到指定位置
                }
            } else if (sVoice.equalsIgnoreCase("EXIT")) {
                // The exit request is always logged, but it reaches the handler only when the
                // player is prepared.
                Utils.printLog(TAG, "going to exit videoplay");
                if (mVideoContrl != null && mVideoContrl.isMediaPlayerPrepared()) {//如果媒体播放器未准备好，那么直接返回

                    Message msg = mVideoPlayerHander.obtainMessage();
                    Bundle data = msg.getData();
                    data.putInt("mPos", mPosition);//当前多少秒
                    msg.what = 4546354;
                    mVideoPlayerHander.sendEmptyMessage(4546354);//退出播放器
                }
            }
        }
    };

    /**
     * Instantiates a new Broadcast voice helper.
     *
     * @param context           the context
     * @param videoPlayContrl   the video play contrl
     * @param videoPlayerHander the video player hander
     */
    public BroadcastVoiceHelper(Context context, IVideoPlayControlHandler videoPlayContrl, Handler videoPlayerHander) {
        mContext = context;
        mVideoContrl = videoPlayContrl;
        mVideoPlayerHander = videoPlayerHander;
    }

    /**
     * On create.
     */
    public void onCreate() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ReceiverIntentConst.VOICE_CONTROL);
        // The receiver stays registered on mContext until onDestroy runs.
        mContext.registerReceiver(mVoiceReceiver, filter);
    }

    /**
     * On destroy.
     */
    public void onDestroy() {
        try {
            // After the first unregister the field is set to null, so a second onDestroy call is a
            // no-op. Any exception from unregistering, such as the receiver not being registered,
            // is printed and does not propagate.
            if (mVoiceReceiver != null) {
                mContext.unregisterReceiver(mVoiceReceiver);
                mVoiceReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
