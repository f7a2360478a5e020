/*
 * Presenter contract between the video activity and playback. It starts, replays, pauses and seeks
 * recordings, refreshes seek progress, handles key down and key up events, adds and removes TV
 * manager listeners, and exposes a Handler and the PvrPlayerController; initPvrController takes
 * the activity and reports success, while releaseMedia, clear and removeAllListener tear things
 * down.
 */
package com.ralsadex.pvr.pvrplayer.video.presenter;

import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;

import com.ralsadex.pvr.pvrplayer.video.contrl.PvrPlayerController;
import com.ralsadex.pvr.pvrplayer.video.ui.VideoPlayerActivity;

public interface IPvrPresenter {
    void replayPvrVideo();

    void clear();

    void startPlayPvrVideo();

    void playStart();

    void playPause();

    void pvrSeekTo(int msec);

    void refreshSeekprogress();

    boolean onPrvPlayOnkeyDown(int keyCode, KeyEvent event);

    boolean onPvrPlayOnKeyUp(int keyCode, KeyEvent msg);

    Handler getVideoPvrHandler();

    boolean initPvrController(VideoPlayerActivity activity);

    void initTvMannagerListener(Context mContext);

    void removeTvMannagerListener(Context mContext);

    void releaseMedia();

    PvrPlayerController getPvrController();

    void removeAllListener();
}
