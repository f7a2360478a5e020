/*
 * Wraps a VideoPlayerController built by MediaControllerBuilder and exposes it through
 * VideoPlayControlInterface, plus a few extra getters and setters. The constructor builds the
 * controller with the internal videoPlayCallback, which relays player events to the
 * VideoPlayControlCallback supplied by the caller, and then initializes the media player. Most
 * methods delegate directly to the controller, to its media player, or to the player's audio and
 * subtitle managers. The only local state is the cached duration, which onVideoPlayPrepared
 * refreshes and getDuration fills lazily. A process-wide instance is kept in a static field that
 * callers set and read explicitly.
 */
package com.ralsadex.common.mediaplayer.video.contrl;

import android.content.Context;
import android.util.Log;
import android.view.SurfaceHolder;

import com.ralsadex.common.mediaplayer.aidl.MediaBean;
import com.ralsadex.mediacenter.interfaces.IVideoPlayCallback;
import com.ralsadex.mediacenter.playercompat.MediaControllerBuilder;
import com.ralsadex.mediacenter.playercompat.PlayType;
import com.ralsadex.mediacenter.playercompat.VideoPlayerController;

import java.util.List;

public class IVideoPlayControlHandler implements VideoPlayControlInterface {

    private static final String TAG = IVideoPlayControlHandler.class.getSimpleName();
    /**
     * Cached total duration as reported by the player. A value of 0 or below means it is not known
     * yet, so getDuration asks the player again.
     */
    private int mDuration;

    /**
     * The constructor does not register itself here, so getInstance returns null until a caller
     * stores an instance.
     */
    public static void setInstance(IVideoPlayControlHandler instance) {
        mInstance = instance;
    }

    public static IVideoPlayControlHandler getInstance() {
        return mInstance;
    }

    public boolean isbVideoDisplayByHardware() {
        return mVideoPlayerController.isVideoDisplayByHardware();
    }

    public void setbVideoDisplayByHardware(boolean isbVideoDisplayByHardware) {
        mVideoPlayerController.setVideoDisplayByHardware(isbVideoDisplayByHardware);
    }

    /**
     * Volatile, so an instance stored by one thread is visible to getInstance on other threads.
     */
    private static volatile IVideoPlayControlHandler mInstance = null;

    private VideoPlayerController mVideoPlayerController;
    private VideoPlayControlCallback callback;


    /**
     * The videoPlayCallback field initializer runs before this constructor body, so the builder
     * receives a non-null callback. init() is then invoked on the new media player before the
     * constructor returns.
     */
    public IVideoPlayControlHandler(Context context,
                                    List<MediaBean> passageways,
                                    int playtype,
                                    VideoPlayControlCallback callback) {
        this.callback = callback;
        mVideoPlayerController = new
                MediaControllerBuilder()
                .onContext(context)
                .byTPlayer()
                .withPlayList(passageways)
                .withPlayType(playtype)
                .withVideoCallback(videoPlayCallback)
                .buildVideoController();

        mVideoPlayerController.getMediaPlayer().init();
    }


    public int getBreakTime() {
        return mVideoPlayerController.getBreakTime();
    }

    @Override
    public int getCurrentPosition() {
        // Returns 0 when there is no media player, which callers cannot tell apart from a real
        // position of zero.
        if (mVideoPlayerController.getMediaPlayer() != null) {
            return mVideoPlayerController.getMediaPlayer().getProgress();
        } else {
            return 0;
        }

    }

    /**
     * Asks the player only while the cache holds 0 or less. For example, with a cache of 0 and a
     * player reporting 120000, the method stores 120000 and returns it on later calls without
     * asking again, until onVideoPlayPrepared refreshes it. With no controller or player, the
     * cache is reset to 0.
     */
    @Override
    public int getDuration() {
        if (mVideoPlayerController != null && mVideoPlayerController.getMediaPlayer() != null) {
            int before = mDuration;
            if (mDuration <= 0) {
                mDuration = mVideoPlayerController.getMediaPlayer().getDuration();
                Log.d(TAG, "getDuration before: " + before + " mDuration: " + mDuration);
            }
        } else {
            mDuration = 0;
        }
        return mDuration;
    }

    @Override
    public List<MediaBean> getPlayList() {
        return mVideoPlayerController.getMediaList();
    }

    /**
     * The index comes from the controller's current PlayType, which also supplies the current
     * MediaBean used by the name, path and getPlayMediaBean methods.
     */
    @Override
    public int getPlayingVideoIndex() {
        return mVideoPlayerController.getPlayType().getCurrentMediaIndex();
    }

    public String getPlayingVideoName() {
        return mVideoPlayerController.getPlayType().getCurrentMedia().mName;
    }

    public String getPlayingVideoPath() {
        return mVideoPlayerController.getPlayType().getCurrentMedia().mPath;
    }

    @Override
    public boolean isMediaPlayerPrepared() {
        if (mVideoPlayerController.getMediaPlayer() != null) {
            return mVideoPlayerController.getMediaPlayer().getStatus().isPrepared();
        } else {
            return false;
        }

    }

    @Override
    public boolean isPlaying() {
        if (mVideoPlayerController.getMediaPlayer() != null) {
            return mVideoPlayerController.getMediaPlayer().isPlaying();
        }

        return false;
    }

    @Override
    public void pause() {
        mVideoPlayerController.getMediaPlayer().pause();
    }

    /**
     * Replaces the controller's media list first, so strat indexes into the new list.
     */
    @Override
    public void play(List<MediaBean> passageways, int strat, SurfaceHolder surfaceHolder) {
        mVideoPlayerController.setMediaList(passageways);
        mVideoPlayerController.play(strat);
    }

    /**
     * Returns false whatever the controller does, so the result carries no outcome. playPrevious
     * and playUrl behave the same way.
     */
    @Override
    public boolean playNext() {
        mVideoPlayerController.playNext();
        return false;
    }

    @Override
    public boolean playPrevious() {
        mVideoPlayerController.playPrevious();
        return false;
    }

    /**
     * The cast succeeds only when the built controller also implements SurfaceHolder.Callback;
     * otherwise a ClassCastException is thrown.
     */
    @Override
    public SurfaceHolder.Callback getCallback() {
        return (SurfaceHolder.Callback) mVideoPlayerController;

    }

    /**
     * PlayType.Factory turns the integer code into a PlayType that replaces the controller's
     * current one. getPlayType converts it back through getType.
     */
    @Override
    public void setPlayType(int playType) {
        mVideoPlayerController.setPlayType(PlayType.Factory.create(playType));
    }

    /**
     * start, stopMedia and seekTo do nothing when there is no controller or player.
     */
    @Override
    public void start() {
        if (mVideoPlayerController != null && mVideoPlayerController.getMediaPlayer() != null) {
            mVideoPlayerController.getMediaPlayer().start();
        }
    }


    public void stopMedia() {
        if (mVideoPlayerController != null && mVideoPlayerController.getMediaPlayer() != null) {
            this.mVideoPlayerController.getMediaPlayer().stop();
        }
    }

    /**
     * Does not touch the player; it only notifies the caller's callback, and does nothing when
     * that callback is null.
     */
    public void onVideoSeek(boolean isRight) {
        if (callback != null) {
            Log.d(TAG, "seekRightVideo: 2");
            callback.onVideoSeek(isRight);
        }
    }

    public void releaseMediaPlayer() {
        mVideoPlayerController.release();
    }

    /**
     * Multi-speed stepping is delegated to the controller's fastForward and fastBackward, not to
     * the media player.
     */
    @Override
    public void maltiSpeedPlayNext() {
        mVideoPlayerController.fastForward();
    }

    @Override
    public void maltiSpeedPlayPrevious() {
        mVideoPlayerController.fastBackward();
    }

    @Override
    public void seekTo(int time) {
        if (mVideoPlayerController != null && mVideoPlayerController.getMediaPlayer() != null) {
            mVideoPlayerController.getMediaPlayer().seekTo(time);
        }
    }

    @Override
    public boolean isVOD() {
        return mVideoPlayerController.isVOD();
    }

    @Override
    public int getPlayType() {
        return mVideoPlayerController.getPlayType().getType();
    }

    @Override
    public int getNextPosition() {
        return mVideoPlayerController.getPlayType().getNextMediaIndex();
    }

    /**
     * The track and subtitle methods go through the player's audio and subtitle managers, and the
     * short indexes are passed on unchanged.
     */
    @Override
    public int getAudioTrackNms() {
        return mVideoPlayerController.getMediaPlayer().getAudioManager().getAudioTrackCount();
    }

    @Override
    public int getSubtitleNms() {
        return mVideoPlayerController.getMediaPlayer().getSubtitleManager().getSubtitleCount();
    }

    @Override
    public void setAudioTrackNms(short index) {
        mVideoPlayerController.getMediaPlayer().getAudioManager().setCurrentAudioTrack(index);
    }

    @Override
    public void setSubtitleNms(short index) {
        mVideoPlayerController.getMediaPlayer().getSubtitleManager().setCurrentSubtitle(index);
    }

    @Override
    public int getCurrentAudioTrackNms() {
        return mVideoPlayerController.getMediaPlayer().getAudioManager().getCurrentAudioTrack();
    }

    @Override
    public int getCurrentSubtitleNms() {
        return mVideoPlayerController.getMediaPlayer().getSubtitleManager().getCurrentSubtitle();
    }

    @Override
    public String getCurrentSubtitleText() {
        return mVideoPlayerController.getMediaPlayer().getSubtitleManager().getCurrentSubtitleText();
    }

    @Override
    public void setSubtiteSurface(SurfaceHolder surfaceView) {
        mVideoPlayerController.getMediaPlayer().getSubtitleManager().setSubtitleSurface(surfaceView);
    }

    @Override
    public boolean isFinishInit() {
        return mVideoPlayerController.isFinishInit();
    }

    @Override
    public void setFinishInit(boolean isFinishInit) {
        mVideoPlayerController.setFinishInit(isFinishInit);
    }

    public int isDolbyVision() {
        return mVideoPlayerController.getMediaPlayer().getAudioManager().isDolbyVersion();
    }

    public int isDTS() {
        return mVideoPlayerController.getMediaPlayer().getAudioManager().isDTS();
    }

    @Override
    public int[] getMediaInfo() {
        return mVideoPlayerController.getMediaPlayer().getMediaInfo();
    }

    public int getVideoWidth() {
        return mVideoPlayerController.getMediaPlayer().getVideoWidth();
    }

    public int getVideoHeight() {
        return mVideoPlayerController.getMediaPlayer().getVideoHeight();
    }

    public void setPlaybackParams(int speed) {
        mVideoPlayerController.getMediaPlayer().setSpeed(speed);
    }
    @Override
    public boolean playUrl(List<MediaBean> url, int start) {
        mVideoPlayerController.setMediaList(url);
        mVideoPlayerController.play(start);
        return false;
    }

    @Override
    public MediaBean getPlayMediaBean() {
        return mVideoPlayerController.getPlayType().getCurrentMedia();
    }

    /**
     * Sets the surface used to display picture subtitles.
     */
    public void setPicSubtitleDisplay(SurfaceHolder holder) {
        if (mVideoPlayerController.getMediaPlayer() != null) {
            mVideoPlayerController.getMediaPlayer().getSubtitleManager().setSubtitleDisplay(holder);
        }

    }

    @Override
    public void setSubEncode(int encode) {
        if (mVideoPlayerController != null) {
            mVideoPlayerController.getMediaPlayer().getSubtitleManager().setEncoding(encode);
        }
    }

    /**
     * Adapter handed to the builder. Each event is forwarded to the caller's callback, so that
     * callback must be non-null whenever events arrive.
     */
    private IVideoPlayCallback videoPlayCallback = new IVideoPlayCallback() {
        @Override
        public void onVideoPlayChanged(int index, int previousIndex) {
            callback.onVideoPlayChanged(index, previousIndex);
        }

        // Refreshes the cached duration on every prepare, so a new media item does not keep the
        // previous item's value. The caller is notified afterwards, so a getDuration call made
        // inside its onVideoPlayPrepared already sees the new value.
        @Override
        public void onVideoPlayPrepared() {
            if (mVideoPlayerController != null && mVideoPlayerController.getMediaPlayer() != null) {
                mDuration = mVideoPlayerController.getMediaPlayer().getDuration();
            } else {
                mDuration = 0;
            }
            Log.d(TAG, "onVideoPlayPrepared mDuration: " + mDuration);
            callback.onVideoPlayPrepared();
        }

        @Override
        public void onVideoPlaySeekComplete(int item) {
            callback.onVideoPlaySeekComplete(item);
        }

        @Override
        public void onVideoSeekStart(int item) {
            callback.onVideoSeekStart(item);
        }

        @Override
        public void onVideoPlayError(int item, boolean item1) {
            callback.onVideoPlayError(item, item1);
        }

        @Override
        public void onVideoPlayInfoNotify(int item) {
            callback.onVideoPlayInfoNotify(item);
        }

        @Override
        public void onVideoSizeChanged(int item, int item1) {
            callback.onVideoSizeChanged(item, item1);
        }

        @Override
        public void onVideoPlayComplete() {
            callback.onVideoPlayComplete();
        }

        @Override
        public void onSurfaceCreated() {
            callback.onSurfaceCreated();
        }

        @Override
        public void onSurfaceDertory() {
            callback.onSurfaceDertory();
        }

        @Override
        public void onSurfaceVisible() {
            callback.onSurfaceVisible();
        }

        @Override
        public void onSurfaceGone() {
            callback.onSurfaceGone();
        }

        @Override
        public void onInitCompleted() {
            callback.onInitCompleted();
        }

        @Override
        public void onAudioChanged() {
            callback.onAudioChanged();
        }
    };
}
