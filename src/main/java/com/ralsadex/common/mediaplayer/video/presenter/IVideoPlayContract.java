/*
 * Pairs a presenter interface with a view interface. The presenter owns the play list, the current
 * index, playback and seeking, bookmarks and the DMR entry points. The presenter calls the view
 * back with player events, progress, toasts and display changes. Control goes from the screen into
 * the presenter's methods, and results come back through the view's on... callbacks. Nothing here
 * fixes an order of calls; each implementation decides it.
 */
package com.ralsadex.common.mediaplayer.video.presenter;

import android.content.Context;
import android.content.Intent;

import com.ralsadex.common.mediaplayer.aidl.MediaBean;
import com.ralsadex.common.mediaplayer.video.contrl.IVideoPlayControlHandler;
import com.ralsadex.common.mediaplayer.video.contrl.VoicePlayControl;

import java.util.ArrayList;
import java.util.List;

/** The video player screen (view) and its presenter, as VideoPlayerActivity and VideoPlayPresenterImpl join them. */
public interface IVideoPlayContract {

    /**
     * Presenter side: each method acts on or answers from the player state it keeps, such as the
     * list from getPlayList, the index set by setCurrentIndex, and the progress and duration of
     * the current item.
     */
    interface IVideoPlayPresenter {
        boolean isMediaFile3D();
        void init(Context context);
        boolean isNeedSave();
        boolean isAlive();
        boolean isDMR();
        ArrayList<MediaBean> getPlayList();
        int getCurrentIndex();
        void setCurrentIndex(int index);
        /**
         * Unlike the no-argument getPlayList, this overload takes a Context and an Intent and
         * answers only with a boolean. Callers read the list itself through the other overload.
         */
        boolean getPlayList(Context context,Intent intent);
        void dmr_play(String uri, String name, String player, String album);
        void dmr_playList(List<String> uriList);
        void setPlaybackParams(int speed);
        void seekTo(int progress);
        int getStep();
        IVideoPlayControlHandler getVideoHandler();
        boolean isMediaPrepared();
        boolean isPlaying();
        boolean onNewIntent();
        void start();
        void pause();
        void play();
        void playOnList();
        void stop();
        void release();
        int getProgress();
        int getDuration();
        int getBreakPosition();
        void playNext();
        void playPrevious();
        void fastBack();
        void fastNext();
        String getLastPath();
        void setBookmark(String mark, String path, boolean bookMark);
        void doBookMarkAction();
        void onProgressChanged();
        void closeBookmark();
        void recordUserState(Context context);
        void bookmark_check();
        /**
         * Takes a position plus the updateVoice flag; what the flag changes is up to the
         * implementation.
         */
        void seekPosition(int mPositon, boolean updateVoice);
        void setTransferDateControl(Context context);
        void sendVideoSeekTo();
        void sendVideoMessage(String status);
        void notifyPlayerActivityCallBack(Context context);
        boolean validateCurrentPlay();
    }

    /**
     * View side: the presenter drives the screen through these, so each one is either a callback
     * or a display command.
     */
    interface IVideoPlayView {
        VoicePlayControl getVoiceControl();

        String getClientType();

        boolean isPIP();

        boolean isActivityResumed();

        void toastNext(int index);

        void toastMessage(int strID);

        void toastError(int errorCode);

        void exitVideoPlay();

        void setVideoProgress(int progress);

        void showPlayView();

        void dismissPlayView();

        void onPlayerInitialized();

        void onVideoPlayPrepared();

        void onVideoPlayChanged(int index);

        void onVideoPlayError();

        /**
         * The only on... callback that returns a value, so the view hands a boolean back to the
         * presenter for each info code.
         */
        boolean onVideoPlayInfoNotify(int info);

        void onVideoSeekStart(int seekPos);

        void onVideoPlaySeekComplete(int result);

        void onVideoSeek(boolean isRight);

        void onVideoPlayComplete();

        void onSurfaceCreated();

        void onAudioChanged();

        void setVideoDisplayforMTK(int videoWidth, int videoHeight);

        void setVideoDisplayFullScreen();

        void setVideoDisplayRotate90();
    }
}
