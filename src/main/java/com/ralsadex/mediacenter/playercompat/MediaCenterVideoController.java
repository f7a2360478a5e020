/*
 * Drives video playback through the player delegate held by the base class: the play-type strategy
 * picks a file, initMediaPlayer prepares it, and each player event is forwarded to the UI
 * callback. onError maps raw player codes to negative internal codes. handleError then reports
 * each code and, for most codes, queues NEXTMSG one second later; its handler moves past the
 * failed file on a pool thread, and isErrorPlayNext allows only one such move at a time.
 * faceHolder and isSurfaceCreate let a surface created before or after the delegate still reach
 * it. Plays started by completion, navigation or error recovery are posted to the main looper.
 */
package com.ralsadex.mediacenter.playercompat;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;

import com.ralsadex.common.mediaplayer.aidl.MediaBean;
import com.ralsadex.mediacenter.entity.ErrorConsts;
import com.ralsadex.mediacenter.interfaces.Event;
import com.ralsadex.mediacenter.interfaces.IEventObservable;
import com.ralsadex.mediacenter.interfaces.IEventObserver;
import com.ralsadex.mediacenter.interfaces.IMediaPlayerDelegate;
import com.ralsadex.mediacenter.interfaces.IVideoPlayCallback;
import com.ralsadex.mediacenter.interfaces.OnAudioChangedListener;
import com.ralsadex.mediacenter.interfaces.OnInitListener;
import com.ralsadex.mediacenter.interfaces.OnPreparedListener;
import com.ralsadex.mediacenter.interfaces.OnSeekListener;
import com.ralsadex.mediacenter.tplayer.BookMarkDB;
import com.ralsadex.mediacenter.tplayer.VideoAttributesUtils;
import com.ralsadex.mediacenter.utils.PlayerThreadPool;
import com.ralsadex.mediacenter.utils.StabilityChecker;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * video player controller
 */
public class MediaCenterVideoController extends VideoPlayerController implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnErrorListener, OnPreparedListener,
        MediaPlayer.OnBufferingUpdateListener, OnSeekListener,OnInitListener, MediaPlayer.OnVideoSizeChangedListener,
        OnAudioChangedListener, SurfaceHolder.Callback {

    /**
     * Used for the bookmark lookup in initMediaPlayer; the event catcher is given its application
     * context instead.
     */
    private final Context mContext;
    private static final String TAG = MediaCenterVideoController.class.getName() + "::";
    /**
     * Volatile, so a value written in initMediaPlayer or setFinishInit is seen by any thread that
     * calls isFinishInit.
     */
    private volatile boolean isFinishInit = false;

    /**
     * Bound to the main looper; it carries NEXTMSG and the runnables posted by playOnUIThread, and
     * release clears both kinds.
     */
    private Handler mHandler;

    /**
     * Resume position for the current path, read from BookMarkDB in initMediaPlayer and returned
     * by getBreakTime.
     */
    private int mBreakPosTime;
    /**
     * Cleared at the start of every initMediaPlayer and set again only when onInfo receives what
     * 1005.
     */
    private boolean bVideoDisplayByHardware = false;
    /**
     * Holder from the last surfaceCreated, nulled by surfaceDestroyed; onCompletion does nothing
     * while it is null.
     */
    private SurfaceHolder faceHolder;

    /**
     * Once true, initMediaPlayer hands faceHolder to the delegate before preparing.
     */
    private boolean isSurfaceCreate = false;

    // 保存当前文件的chapters章数
    private int mChapters = 0;

    /**
     * Set by onError and consumed by onCompletion, so the completion the platform player may send
     * after an unhandled error does not also advance the playlist.
     */
    private boolean isOnError = false;

    // 播放器出现错误时播放下一个文件，同时播放错误将会被上报多次，添加一个状态，避免多次播放错误的当前文件
    private AtomicBoolean isErrorPlayNext = new AtomicBoolean(false);

    // 快进/快退的步长(毫秒)
    int BACK_OR_PREVIOUS_STEP_SIZE = 5000 * 6;
    /**
     * Only one NEXTMSG is ever pending, because every sender removes the old one before sending.
     * The seek step above is 5000 * 6 = 30000 ms.
     */
    private final static int NEXTMSG = 10;

    /**
     * Owns the device-event catcher and the single observer registered in the constructor.
     */
    private IEventObservable mPlayerEventObservable;

    /**
     * The handler is created before the observable because an event that arrives early can reach
     * handleError, which sends to mHandler.
     */
    public MediaCenterVideoController(Context context) {
        mContext = context;
        mHandler = new VideoPlayHandler(this);
        mPlayerEventObservable = new PlayerEventObservable(context);
        registerDeviceEvent(context);
    }

    @Override
    public void release() {
        // Unregistering first and clearing the callback means the teardown steps below can neither
        // be triggered by a device event nor notify the UI. The last step drops any pending
        // NEXTMSG or posted play.
        Log.d(TAG, "release");
        unregisterDeviceEvent();
        setCallback(null);
        stop();
        releaseMediaPlayer();
        mPlayerEventObservable.clear();
        mHandler.removeCallbacksAndMessages(null);
    }

    private void releaseMediaPlayer() {

        // A delegate that is already released is skipped. Otherwise it is reset to idle, released
        // and nulled, so later calls see no player. Any exception is logged so release() still
        // finishes.
        try {
            if (mMediaPlayerDelegate != null && !mMediaPlayerDelegate.getStatus().isRelease()) {
                // 播放器release之前先重置为空闲状态
                Log.d(TAG, " 3MediaPlayer reset first");
                mMediaPlayerDelegate.reset();
                Log.d(TAG, " 3MediaPlayer then release");
                mMediaPlayerDelegate.release();
                Log.d(TAG, " mMediaPlayer release end ");
                mMediaPlayerDelegate = null;
                Log.d(TAG, "4releaseMediaPlayer end ");
            }
        } catch (Exception e) {
            Log.e(TAG, "IllegalStateException");
            e.printStackTrace();
            Log.d(TAG, "releaseMediaPlayer end false");
        }
    }

    private void registerDeviceEvent(Context context) {
        // The catcher is attached before the observer is registered, so the observer only hears
        // events the catcher delivers.
        catchEvent(context, mPlayerEventObservable);
        mPlayerEventObservable.registerObserver(mEventObserver);
    }

    private void catchEvent(Context context, IEventObservable observable) {
        // The catcher gets the same observable, so the events it catches reach the observers
        // registered on it.
        observable.catchEvent(new MediaFileEventCatcher(context.getApplicationContext(), observable));
    }

    private IEventObserver mEventObserver = new IEventObserver() {
        @Override
        public boolean isObserving(Event event) {
            // Only the bound media-file event is accepted; all other events are ignored by this
            // observer.
            return MediaFileEventCatcher.BOUND_EVENT.isSame(event);
        }

        @Override
        public Event getObservedEvent() {
            return MediaFileEventCatcher.BOUND_EVENT;
        }

        @Override
        public void handleEvent(IEventObservable eventObservable, Event event) {
            Log.d(TAG, "mEventObserver::handleEvent");
            if (mPlayType == null || event == null) {
                return;
            }
            MediaBean currentMedia = mPlayType.getCurrentMedia();
            if (currentMedia == null) {
                return;
            }
            // The event data is matched as a substring of the current path. For example, data
            // "/mnt/usb1" matches "/mnt/usb1/movies/a.mkv", so playback stops.
            String sdcardPath = event.getData();
            if (currentMedia.mPath.contains(sdcardPath)) {
                if (canStopMedia()) {
                    MediaCenterVideoController.this.stop();
                }
                // -12 is in handleError's list of codes that queue no NEXTMSG, so losing the
                // device does not jump to the next file.
                MediaCenterVideoController.this.handleError(-12);
            }
        }
    };

    /**
     * Also clears the observable, so the catcher registered in the constructor is dropped together
     * with the observer.
     */
    private void unregisterDeviceEvent() {
        mPlayerEventObservable.unregisterObserver(mEventObserver);
        mPlayerEventObservable.clear();
    }

    @Override
    public void play(int index) {
        Log.d(TAG, "play::index->" + index);
        // An index at or past the list size, or a missing list, stops playback and reports -11,
        // which handleError does not follow with an automatic next.
        if (mMediaList == null || index >= mMediaList.size()) {
            stop();
            handleError(-11);
            return;
        }
        if (mPlayType == null) {
            return;
        }
        // A prepared player is stopped before the strategy switches files, so the old file is not
        // left running while the new one is prepared.
        if (mMediaPlayerDelegate != null && mMediaPlayerDelegate.getStatus().isPrepared()) {
            stop();
        }
        // Read before mPlayType.play(index) changes the current index. Replaying the same index
        // therefore fires no onVideoPlayChanged.
        int previousIndex = mPlayType.getCurrentMediaIndex();
        Log.d(TAG, "play::previous->" + previousIndex);
        MediaBean mediaBean = mPlayType.play(index);
        if (mediaBean == null) {
            return;
        }

        if (mCallback != null && previousIndex != index) {
            mCallback.onVideoPlayChanged(index, previousIndex);
        }

        // Calls the private overload directly, on the caller's thread, unlike the navigation and
        // completion paths, which post it.
        play(mediaBean);
    }

    private void setSurfaceVisible() {
        // The surface is shown or hidden through the callback only while the 8K value is true;
        // otherwise these helpers do nothing.
        boolean video8KValue = VideoAttributesUtils.getInstance().get8KValue();
        Log.d("Video8K", "setSurfaceVisible video8kvalue = " + video8KValue);
        if (video8KValue) {
            if (mCallback != null) {
                mCallback.onSurfaceVisible();
            }
        }
    }

    private void setSurfaceGone() {
        boolean video8KValue = VideoAttributesUtils.getInstance().get8KValue();
        Log.d(TAG, " setSurfaceGone video8KValue = " + video8KValue);
        if (video8KValue) {
            if (mCallback != null) {
                Log.d(TAG, "onSurfaceGone");
                mCallback.onSurfaceGone();
            }
        }
    }

    private void play(MediaBean mediaBean) {
        Log.d(TAG, "play::mediaBean->" + mediaBean.mPath);
        StabilityChecker.checkNotNull(mediaBean);

        // The surface is shown before the existence check, so a missing file still shows it before
        // stop() hides it again.
        setSurfaceVisible();
        String contentPath = mediaBean.mPath;
        // The existence check applies only to non-VOD media. A local, non-empty path whose File
        // does not exist fails unless it starts with "http" or "rtsp". For example,
        // "/sdcard/gone.mp4" reports -1, and because -1 is not in handleError's list, the next
        // file follows a second later.
        if (!mediaBean.isVod()) {
            if (!mediaBean.isRemoteFile() && !TextUtils.isEmpty(contentPath) && !new File(contentPath).exists()) {
                if (!contentPath.startsWith("http")) {
                    if (!contentPath.startsWith("rtsp") && !isFileExists(contentPath)) {
                        Log.d(TAG, "File no exit");
                        stop();
                        handleError(-1);
                        return;
                    }
                }
            } else {
                if (mediaBean.isHttpFile()) {
                    // The else branch covers remote files, empty paths and existing files; for
                    // HTTP files it drops a pending NEXTMSG so an earlier error does not skip the
                    // file being started.
                    mHandler.removeMessages(NEXTMSG);
                }
            }
        }

        initMediaPlayer(mediaBean);
    }

    @Override
    public void setMediaPlayer(IMediaPlayerDelegate mediaPlayerDelegate) {
        super.setMediaPlayer(mediaPlayerDelegate);
        // Listeners are re-attached each time a delegate is set, so a replacement delegate reports
        // to this controller as well.
        initPlayerListener();
    }

    private void initPlayerListener() {
        // The controller registers itself for all nine listener types of the delegate; with no
        // delegate nothing is attached.
        if (mMediaPlayerDelegate == null) {
            return;
        }
        mMediaPlayerDelegate.setOnErrorListener(this);
        mMediaPlayerDelegate.setOnBufferingUpdateListener(this);
        mMediaPlayerDelegate.setOnCompletionListener(this);
        mMediaPlayerDelegate.setOnPreparedListener(this);
        mMediaPlayerDelegate.setOnVideoSizeChangedListener(this);
        mMediaPlayerDelegate.setOnInfoListener(this);
        mMediaPlayerDelegate.setOnSeekListener(this);
        mMediaPlayerDelegate.setOnInitListener(this);
        mMediaPlayerDelegate.setOnAudioChangedListener(this);
    }

    private void initMediaPlayer(MediaBean mediaBean) {
        Log.d(TAG, "initMediaPlayer entry");
        // isFinishInit stays false while prepare and the bookmark read run, and is set true after
        // them in both the normal and the exception path.
        isFinishInit = false;
        bVideoDisplayByHardware = false;
        try {
            if (mMediaPlayerDelegate != null) {
                Log.d(TAG, "----setDataSource-----");

                // set the surface before preparing
                if (isSurfaceCreate) {
                    mMediaPlayerDelegate.setSurface(faceHolder);
                }
                // Set after the first prepare, so every later prepare hands faceHolder to the
                // delegate first.
                isSurfaceCreate = true;

                Log.d("video-debug", "prepareAsync start");
                // Cleared just before prepare, so an error raised by this prepare is the one
                // onCompletion will skip.
                isOnError = false;

                mMediaPlayerDelegate.prepare(mediaBean);

            }
            if (mCallback != null) {
                // Sent even when no delegate is present, before the bookmark is read.
                mCallback.onVideoPlayInfoNotify(2016);
            }

            // The bookmark read runs on the calling thread. If prepare throws, this line is
            // skipped and the previous value stays.
            mBreakPosTime = BookMarkDB.getInstance(mContext).getPosFromDB(mediaBean.mPath);
            Log.d(TAG, "init mediaplayer  mBreakPosTime" + mBreakPosTime);
        } catch (Exception ex) {
            Log.d(TAG, "init mediaplayer  ---Exception==" + ex);
            ex.printStackTrace();
            if (canStopMedia()) {
                stop();
            }

            // An IOException whose message contains the given marker is only logged. Any other
            // IOException becomes onError(MEDIA_ERROR_UNKNOWN, ERROR_IO), which maps to -3 and
            // queues the next file. Non-IO failures report -10, which queues nothing.
            if (ex instanceof IOException) {
                if (ex.getMessage() != null && ex.getMessage().contains("0x8000000A")) {
                    Log.d(TAG, "ex.getMessage().contains(0x8000000A)");
                } else {
                    onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, ErrorConsts.ERROR_IO);
                }
            } else {
                handleError(-10);
            }
        }
        isFinishInit = true;
    }

    @Override
    public boolean isFinishInit() {
        // Callers can poll this to learn whether the last initMediaPlayer has returned;
        // setFinishInit can override it.
        Log.d(TAG, "isFinishInit = " + isFinishInit);
        return isFinishInit;
    }

    @Override
    public void setFinishInit(boolean b) {
        Log.d(TAG, "setFinishInit = " + b);
        isFinishInit = b;
    }

    @Override
    public int getBreakTime() {
        // Returns the position read in the last initMediaPlayer that got past prepare.
        Log.d(TAG, "getBreakTime::mBreakPosTime->" + mBreakPosTime);
        return mBreakPosTime;
    }

    public boolean isMediaPlayerPrepared() {
        // Reads the delegate's status directly; onSeekComplete only calls it after checking the
        // delegate.
        return mMediaPlayerDelegate.getStatus().isPrepared();
    }

    public void pause() {
        Log.d(TAG, "pause");
        try {
            // Only a playing delegate is paused, so pausing while idle or preparing is a no-op,
            // and any exception is swallowed.
            if (mMediaPlayerDelegate != null && mMediaPlayerDelegate.isPlaying()) {
                mMediaPlayerDelegate.pause();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private boolean isFileExists(String strFile) {
        // Empty or null paths count as missing; otherwise the answer is java.io.File.exists.
        if (TextUtils.isEmpty(strFile)) {
            return false;
        }
        File f = new File(strFile);
        return f.exists();
    }

    @Override
    public void stop() {
        // Stops only a prepared delegate and neither resets nor releases it, so the same delegate
        // can prepare the next file.
        Log.d(TAG, "come to release mediaplayer");
        try {
            if (mMediaPlayerDelegate != null) {
                setSurfaceGone();
                Log.d(TAG, "1releaseMediaPlayer start");
                Log.d(TAG, " 2MediaPlayer stop");
                if (mMediaPlayerDelegate.getStatus().isPrepared()) {
                    Log.d(TAG, " 3MediaPlayer stop");
                    mMediaPlayerDelegate.stop();
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "IllegalStateException");
            ex.printStackTrace();
            Log.d(TAG, "releaseMediaPlayer end false");
        }
    }

    public void stopOrReset() {
        // Unlike stop(), a delegate that is not prepared is reset to idle, for example after a
        // failure while preparing. Both onError and the unsupported-format branch of onInfo use
        // it.
        Log.d(TAG, "stopOrReset");
        try {
            if (mMediaPlayerDelegate != null) {
                setSurfaceGone();
                Log.d(TAG, "1stopOrReset start");
                if (mMediaPlayerDelegate.getStatus().isPrepared()) {
                    Log.d(TAG, " 2stopOrReset stop");
                    mMediaPlayerDelegate.stop();
                } else {
                    Log.d(TAG, " 2stopOrReset reset");
                    mMediaPlayerDelegate.reset();
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "IllegalStateException");
            ex.printStackTrace();
            Log.d(TAG, "releaseMediaPlayer end false");
        }
    }

    @Override
    public void playNext() {
        // The strategy decides what is last. At the end, the UI gets ALREADY_LASTFILE and playback
        // is left unchanged.
        Log.d(TAG, "playNext");
        if (mPlayType == null) {
            return;
        }
        if (mPlayType.isLast()) {
            if (mCallback != null) {
                mCallback.onVideoPlayInfoNotify(IVideoPlayCallback.MEDIA_PLAYER_ALREADY_LASTFILE);
            }
            return;
        }
        // onVideoPlayChanged is sent with the new and old index before the old file is stopped;
        // the new file then starts on the main looper.
        int previousIndex = mPlayType.getCurrentMediaIndex();
        MediaBean nextMediaBean = mPlayType.playNext(true);
        if (nextMediaBean != null) {
            if (mCallback != null) {
                mCallback.onVideoPlayChanged(mPlayType.getCurrentMediaIndex(), previousIndex);
            }
            if (canStopMedia()) {
                stop();
            }
            playOnUIThread(nextMediaBean);
        }
    }

    private boolean canStopMedia() {
        // True when a delegate exists and is not released; it guards stop and stopOrReset in the
        // error and navigation paths.
        return null != mMediaPlayerDelegate && !mMediaPlayerDelegate.getStatus().isRelease();
    }

    @Override
    public void playPrevious() {
        // Mirrors playNext: at the start, the UI gets ALREADY_FIRSTFILE; otherwise the UI is told,
        // the old file stops and the previous one is posted.
        Log.d(TAG, "playPrevious");
        if (mPlayType == null) {
            return;
        }
        if (mPlayType.isBeginning()) {
            if (mCallback != null) {
                mCallback.onVideoPlayInfoNotify(IVideoPlayCallback.MEDIA_PLAYER_ALREADY_FIRSTFILE);
            }
            return;
        }
        int previousIndex = mPlayType.getCurrentMediaIndex();
        MediaBean previousBean = mPlayType.playPrevious(true);
        if (previousBean != null) {
            if (mCallback != null) {
                mCallback.onVideoPlayChanged(mPlayType.getCurrentMediaIndex(), previousIndex);
            }
            if (canStopMedia()) {
                stop();
            }
            playOnUIThread(previousBean);
        }
    }

    @Override
    public void fastForward() {
        // Seeks 30000 ms forward through the delegate, only when it is prepared; otherwise the
        // call is ignored.
        if (mMediaPlayerDelegate != null && mMediaPlayerDelegate.getStatus().isPrepared()) {
            mMediaPlayerDelegate.fastForward(BACK_OR_PREVIOUS_STEP_SIZE);
        }
    }

    @Override
    public void fastBackward() {
        // Same 30000 ms step backward, with the same prepared-state guard.
        if (mMediaPlayerDelegate != null && mMediaPlayerDelegate.getStatus().isPrepared()) {
            mMediaPlayerDelegate.fastBackward(BACK_OR_PREVIOUS_STEP_SIZE);
        }
    }

    @Override
    public boolean isVideoDisplayByHardware() {
        // Valid only for the file prepared most recently, since initMediaPlayer clears it.
        return bVideoDisplayByHardware;
    }

    @Override
    public void setVideoDisplayByHardware(boolean bVideoDisplayByHardware) {
        this.bVideoDisplayByHardware = bVideoDisplayByHardware;
    }

    @Override
    public boolean isVOD() {
        // False when there is no strategy or current media; otherwise the current bean's own VOD
        // flag.
        return mPlayType != null && mPlayType.getCurrentMedia() != null && mPlayType.getCurrentMedia().isVod();
    }

    private static class VideoPlayHandler extends Handler {

        /**
         * A static nested class holding only a weak reference, so a delayed NEXTMSG does not keep
         * the controller reachable; the runnable returns if it has been collected.
         */
        private final WeakReference<MediaCenterVideoController> mControllerHolder;

        public VideoPlayHandler(MediaCenterVideoController videoController) {
            // post to the main (UI) looper
            super(Looper.getMainLooper());
            mControllerHolder = new WeakReference<>(videoController);
        }


        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NEXTMSG:
                    // The error recovery runs on a pool thread, so playNextVideoAfterError calls
                    // the strategy off the main thread; only the actual play is posted back
                    // through playOnUIThread.
                    PlayerThreadPool.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            MediaCenterVideoController videoController = mControllerHolder.get();
                            if (null == videoController) {
                                return;
                            }
                            // The player reports one failure several times. The compare-and-set
                            // lets only the first NEXTMSG move on, and isErrorPlayNext stays true
                            // until playNextVideoAfterError has handled the error and clears it.
                            if (videoController.isErrorPlayNext.compareAndSet(false, true)) {
                                videoController.playNextVideoAfterError();
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 播放错误后,播放下一首
     */
    private void playNextVideoAfterError() {
        // Called only through NEXTMSG and the isErrorPlayNext gate. Both branches set the flag
        // back to false at the end, opening the gate for the next error.
        Log.v(TAG, "playNextVideoAfterError");
        // Captured before playNext(true) advances, so CyclePlay can detect wrapping back to the
        // same bean.
        MediaBean currentMedia = mPlayType.getCurrentMedia();
        // 取得下一个可播播放的文件
        MediaBean nextMediaBean;
        nextMediaBean = mPlayType.playNext(true);
        Log.d(TAG, "currentMedia:" + currentMedia + "  ,nextMedia:" + nextMediaBean);
        boolean isLastFile = false;
        // The end test depends on the strategy type. For example, CyclePlay over a one-file list
        // returns the same bean, and RandomPlay with a list size of 0 or 1 has nothing else to
        // try. Either case counts as last.
        if ((mPlayType instanceof PlayType.SequencePlay && nextMediaBean == null)
                || (mPlayType instanceof PlayType.CyclePlay && nextMediaBean != null && nextMediaBean.equals(currentMedia))
                || (mPlayType instanceof PlayType.RandomPlay && mPlayType.getMediaListSize() <= 1)
                || (mPlayType instanceof PlayType.SingleRepeatPlay && nextMediaBean == null)
                || (mPlayType instanceof PlayType.SinglePlay && nextMediaBean == null)) {
            isLastFile = true;
        }
        Log.d(TAG, "isLastFile: " + isLastFile);
        // 如果是最后1首,需要通知UI播放错误了
        if (isLastFile) {
            // 4097 is in handleError's no-next list, so reporting it queues no further NEXTMSG and
            // recovery stops here.
            handleError(4097);
            isErrorPlayNext.set(false);
        } else {
            if (mCallback != null) {
                // -565 is passed as the previous index rather than a list position, and the next
                // file is started only when a callback is set.
                mCallback.onVideoPlayChanged(mPlayType.getCurrentMediaIndex(), -565);
                playOnUIThread(nextMediaBean);
            }
            isErrorPlayNext.set(false);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The error check comes first, so one error does not also count as a normal completion.
        Log.d(TAG, "isOnError:" + isOnError);
        if (isOnError) {
            isOnError = false;
            return;
        }
        if (faceHolder == null) {
            Log.d(TAG, "faceHolder == null");
            return;
        }
        // The order is: notify completion, stop the finished file, ask the strategy for the next
        // file, report the index change, then post the play.
        if (mCallback != null) {
            mCallback.onVideoPlayComplete();
        }
        if (canStopMedia()) {
            stop();
        }

        int currentIndex = 0;
        MediaBean mediaBean = null;
        if (mPlayType != null) {

            currentIndex = mPlayType.getCurrentMediaIndex();
            // Passes false where the manual navigation methods pass true. A null result ends
            // playback after the index change is reported.
            mediaBean = mPlayType.playNext(false);
        }
        Log.d(TAG, "onCompletion::mediaBean->" + (mediaBean == null ? null : mediaBean.mPath) + ",currentMediaIndex->" + mPlayType.getCurrentMediaIndex());
        if (mCallback != null) {
            mCallback.onVideoPlayChanged(mPlayType.getCurrentMediaIndex(), currentIndex);
        }
        if (mediaBean != null) {
            playOnUIThread(mediaBean);
        }
    }

    private void playOnUIThread(final MediaBean mediaBean) {
        // A null bean is ignored. Otherwise play(MediaBean) runs later on the main looper, not on
        // the thread that asked.
        if (mediaBean == null )
            return;

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                play(mediaBean);
            }
        });
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // The return value is passed back to the platform player; false lets MediaPlayer go on to
        // call onCompletion, which isOnError then suppresses.
        return onError(what, extra);
    }

    /**
     * Maps raw codes to internal ones and sends them to handleError. For example,
     * MEDIA_ERROR_UNKNOWN with ERROR_IO gives -3, which queues the next file; SERVER_DIED gives
     * -9, which does not; 4000 passes unchanged; any unmatched code gives -6. The first matching
     * branch wins.
     */
    private boolean onError(int what, int extra){
        Log.d(TAG, "onError::what->" + what + ",extra->" + extra);
        isOnError = true;
        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            what = -9;
        } else if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
            if (extra == ErrorConsts.unknown_media_format || extra == ErrorConsts.rtk_unknow_meida_format) {
                what = -2;
            } else if (extra == ErrorConsts.media_interrupt ) {
                what = -3;
            } else if (extra == ErrorConsts.ERROR_IO) {
                what = -3;
            } else if (extra == ErrorConsts.media_player_network_slow||extra==ErrorConsts.ERROR_NOT_CONNECTED
                    ||extra==ErrorConsts.ERROR_UNKNOWN_HOST||extra==ErrorConsts.ERROR_CANNOT_CONNECT
                    ||extra==ErrorConsts.ERROR_CONNECTION_LOST) {
                what = -7;
            } else if (extra == ErrorConsts.unknown_video_format ) {
                what = -5;
            } else if (extra ==  ErrorConsts.unknown_audio_format) {
                what = -4;
            }else if (extra == ErrorConsts.tv_sourcemanager_change) {
                what = -26;
            }else {
                what = -6;
            }
        } else if (what == ErrorConsts.media_player_unknown_exception_38) {
            what = -19;
        } else if (what == ErrorConsts.tv_sourcemanager_change) {
            what = -26;
        } else if (what == ErrorConsts.unknown_media_format || what ==  ErrorConsts.unknown_video_format) {
            what = -2;
        } else if (what != 4000) {
            // 4000 is reported unchanged
            what = -6;
        }
        if (canStopMedia()) {
            Log.d(TAG, "on error to release==");
            // stopOrReset rather than stop, so a player that failed before it was prepared is
            // still reset to idle.
            stopOrReset();
        }
        handleError(what);
        return false;
    }

    private void handleError(int errorType) {
        // The listed codes are reported with true and queue nothing. Every other code replaces any
        // pending NEXTMSG with one due in 1000 ms, so a burst of errors within a second yields one
        // skip. The UI is notified in both cases.
        boolean playNextMsg = false;
        // 以下错误不自动播放下一个文件
        if (errorType == -9
                || errorType == -12
                || errorType == -11
                || errorType == -10
                || errorType == -8888
                || errorType == -19
                || errorType == 4097
                || errorType == -26) {

            playNextMsg = true;
        } else {
            mHandler.removeMessages(NEXTMSG);
            mHandler.sendEmptyMessageDelayed(NEXTMSG, 1000);
        }
        if (mCallback != null) {
            mCallback.onVideoPlayError(errorType, playNextMsg);
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // what 1005 marks hardware display. what 1013 stores a positive extra as the chapter count
        // on the current bean; with extra 0 or less, the count from an earlier file is kept.
        Log.d(TAG, "onInfo::what->" + what + ", extra->" + extra);
        if (1005 == what) {
            Log.d(TAG, "bVideoDisplayByHardware = true");
            bVideoDisplayByHardware = true;
        }

        if (1013 == what) {
            Log.d(TAG, "this file is more than one chapter");
            if (extra > 0) {
                mChapters = extra;
            }
            if (mPlayType != null && mPlayType.getCurrentMedia() != null) {
                mPlayType.getCurrentMedia().mChapters = mChapters;
            }
        }
        int callbackInfo;
        // The raw code is mapped to a UI code; where the code differs from what, the first
        // matching branch wins. The unknown-audio pair with the rtk extra is tested before the
        // plain unknown-audio code, so it yields -27 rather than -4.
        if (what == ErrorConsts.media_player_buffering) {
            callbackInfo = -13;
        } else if (what == ErrorConsts.media_player_buffered) {
            callbackInfo = -14;
        } else if ((what == ErrorConsts.unknown_audio_format && extra == ErrorConsts.rtk_unknow_meida_format)
                || (what == ErrorConsts.rtk_unknown_audio_format && extra == ErrorConsts.rtk_unknow_meida_format2)) {
            callbackInfo = -27;
        }else if (what == 1002 || what == ErrorConsts.unknown_audio_format || what == ErrorConsts.mtk_video_only_format) {
            callbackInfo = -4;
        }else if (what == 1003 || what == ErrorConsts.media_player_video_notsupport_mtk || what == ErrorConsts.mtk_error_encode_format_unsupport || what == ErrorConsts.mtk_audio_only_format) {
            Log.d(TAG, "Info = 1003  run or video unknow mtk  ");
            if (mCallback != null) {
                mCallback.onVideoPlayInfoNotify(-5);
            }
            if (canStopMedia()) {
                Log.d(TAG, "Info = 1003  run or video unknow mtk ");
                stopOrReset();
            }
            mHandler.removeMessages(NEXTMSG);
            mHandler.sendEmptyMessageDelayed(NEXTMSG, 1000);
            Log.d(TAG, "Info = 1003  run or video unknow mtk ");
            return true;

        } else  if (what == 1000 && extra == 1) {
            callbackInfo = 1000;
        } else if (what == 1000 && extra == 0) {
            callbackInfo = -16;
        } else if (what == ErrorConsts.media_player_not_seekable) {
            callbackInfo = -17;
        } else if (what == 3) {
            callbackInfo = -20;

        } else {
            callbackInfo = what;
        }

        // No branch above produces -21, so the audio manager is disabled only when the player
        // reports -21 itself and it passes through the default branch.
        if (callbackInfo == -21 && mMediaPlayerDelegate != null
                && mMediaPlayerDelegate.getAudioManager() != null) {
            mMediaPlayerDelegate.getAudioManager().setAudioUsable(false);
        }

        if (mCallback != null) {
            mCallback.onVideoPlayInfoNotify(callbackInfo);
        }

        // Always true, so the platform player treats every info event as handled.
        return true;
    }

    @Override
    public void onPrepared() {
        // Only forwards the event; the resume position from getBreakTime is left for the callback
        // to use.
        Log.d(TAG, "onPrepared");
        if (mCallback != null) {
            mCallback.onVideoPlayPrepared();
        }
    }

    @Override
    public void onSeekStart(MediaPlayer mp, int current) {
        Log.d(TAG, "onSeekStart");
        if (mCallback != null) {
            mCallback.onVideoSeekStart(current);
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        Log.d(TAG, "onSeekComplete");

        int positionInMs=0;

        // The position is reported only when the delegate is still there and prepared; otherwise
        // no seek-complete reaches the UI.
        if (mCallback != null && mp != null && null != mMediaPlayerDelegate && isMediaPlayerPrepared()) {
            positionInMs=mMediaPlayerDelegate.getProgress();
            mCallback.onVideoPlaySeekComplete(positionInMs);

        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // Dimensions are forwarded unchanged; any layout is left to the callback.
        if (mCallback != null) {
            mCallback.onVideoSizeChanged(width, height);
        }
    }

    @Override
    public void onInitCompleted() {
        // Forwards the delegate's init event; it is separate from isFinishInit, which
        // initMediaPlayer sets.
        if (mCallback != null) {
            mCallback.onInitCompleted();
        }
    }

    @Override
    public void onAudioChanged() {
        // Forwarded unchanged to the callback.
        if (mCallback != null) {
            mCallback.onAudioChanged();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.d(TAG, "surfaceCreated");
        // With a delegate present, the holder is attached at once. Otherwise isSurfaceCreate makes
        // the next initMediaPlayer attach it before preparing.
        faceHolder = holder;
        if (mMediaPlayerDelegate != null) {
            try {
                mMediaPlayerDelegate.setSurface(holder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            isSurfaceCreate = true;
            Log.d("TAG", "surfaceCreated mMediaPlayer  null ");
        }
        if (mCallback != null) {
            mCallback.onSurfaceCreated();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

        // Clearing the holder makes onCompletion ignore completions until a new surface exists;
        // the player itself is not stopped here.
        faceHolder = null;
        if (mCallback != null) {
            Log.d(TAG, "surfaceDestroyed");
            mCallback.onSurfaceDertory();
        } else {
            Log.d(TAG, "mMediaPlayer is already null");
        }
    }

    /**
     * Buffering percentages are ignored; buffering start and end reach the UI through onInfo as
     * -13 and -14.
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }
}
