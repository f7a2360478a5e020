/*
 * Adapts a platform-created media player to the media center's player interface. Callers prepare a
 * MediaBean and then start, pause, seek or step through it, while the delegate tracks a shared
 * PlayStatus and passes player callbacks on to the listeners the callers registered. The
 * constructor registers platform event callbacks and gets the player object from the platform
 * layer. init() then switches the input source on a pool thread, and whichever finishes first,
 * that switch or the platform's source-change callback, fires onInitCompleted once. Repeated
 * forward or backward stepping runs on a Handler that re-posts itself every second until a later
 * playback command cancels it. After preparation the delegate checks the video size to set or
 * clear an 8K system property, and release() undoes the registrations and clears that property.
 */
package com.ralsadex.mediacenter.tplayer;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;

import com.ralsadex.common.mediaplayer.aidl.MediaBean;
import com.ralsadex.mediacenter.entity.PlayStatus;
import com.ralsadex.mediacenter.interfaces.IAudioManager;
import com.ralsadex.mediacenter.interfaces.IMediaPlayerDelegate;
import com.ralsadex.mediacenter.interfaces.ISubtitleManager;
import com.ralsadex.mediacenter.interfaces.OnAudioChangedListener;
import com.ralsadex.mediacenter.interfaces.OnInitListener;
import com.ralsadex.mediacenter.interfaces.OnPreparedListener;
import com.ralsadex.mediacenter.interfaces.OnSeekListener;
import com.ralsadex.mediacenter.tplayer.platform.IPlatformCompat;
import com.ralsadex.mediacenter.tplayer.platform.RTPlatformCompat;
import com.ralsadex.mediacenter.tplayer.platform.SimplePlatformFactory;
import com.ralsadex.mediacenter.utils.PlayerThreadPool;
import com.ralsadex.mediacenter.utils.StabilityChecker;
import com.ralsadex.platforminfo.IPlatformInfo;
import com.ralsadex.platforminfo.PlatformImplUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Implements the seek, prepare, info and completion callbacks itself so it can wrap them: each of
 * those listener setters registers this object on the player and keeps the caller's listener in a
 * field.
 */
public class TPlayerDelegate implements IMediaPlayerDelegate, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnInfoListener, MediaPlayer.OnCompletionListener {

    private static final String TAG = TPlayerDelegate.class.getSimpleName();

    private Context mContext;

    private MediaType mediaType;

    private MediaBean mMedia;         //media info

    private ITMediaPlayerCompat mMediaPlayer;

    private ISubtitleManager mSubtitleManager;

    private IAudioManager mAudioManager;

    /**
     * Set once by markSourceChanged and never cleared in this class, so init completion is
     * reported at most once per instance.
     */
    private boolean isSourceChanged = false;

    /**
     * Serves both as the status holder and as the lock for prepare, start, pause, stop and reset;
     * getStatus hands out this same object.
     */
    private final PlayStatus mPlayStatus; //status of player

    /**
     * Created with the no-argument Handler constructor, so the constructing thread must have a
     * Looper, and step messages run on that thread.
     */
    private Handler mPlayerHandler = new PlayerHandler(this);

    private SurfaceHolder mSurfaceHolder;

    private OnInitListener mOnInitListener;

    private OnPreparedListener mOnPreparedListener;

    private OnAudioChangedListener mOnAudioChangedListener;

    private MediaPlayer.OnInfoListener mOnInfoListener;

    private MediaPlayer.OnErrorListener mOnErrorListener;

    private MediaPlayer.OnCompletionListener mCompletionListener;

    private OnSeekListener mOnSeekListener;

    /**
     * Step in milliseconds for repeated stepping. A value of 0 makes forward stepping a no-op,
     * while backward stepping with 0 seeks to the current position.
     */
    private int mAlexaStepSize = 0;
    /**
     * True from the moment seekTo issues a seek until onSeekComplete runs; while it is set, the
     * handler skips a step but keeps re-posting.
     */
    private boolean isSeeking;

    private final static int MSG_ALEXA_FORWARD = 16;

    private final static int MSG_ALEXA_BACKWARD = 17;

    /**
     * Platform signal that a source switch has ended. It goes through markSourceChanged, so that
     * together with switchSource init is reported only once.
     */
    private final IPlatformInfo.EventCallBack sourceChangeEndCallBack = () -> {
        if (markSourceChanged()) {
            notifyInitCompleted();
            Log.d(TAG, "change source success,play start");
        }
    };

    /**
     * Forwarded to the audio-changed listener, if one is registered at that moment.
     */
    private final IPlatformInfo.EventCallBack tvStatusEndCallBack = () -> {
        Log.i(TAG, "tvStatusEndCallBack callback");
        notifyAudioChanged();
    };
    /**
     * Static, so every constructor call replaces the value that all instances see when prepare,
     * onInfo and release read it.
     */
    private static IPlatformCompat mPlatformCompat;

    public TPlayerDelegate(Context context, MediaType type) {
        this(context, type, getPlatform(context));
    }

    /**
     * Order matters: mPlatformCompat must be assigned before createTMediaPlayer is called on it,
     * and the subtitle and audio managers are built last, after the player exists.
     */
    public TPlayerDelegate(Context context, MediaType type, IPlatformCompat platformCompat) {
        mContext = context;
        mediaType = type;
        mPlatformCompat = platformCompat;
        mPlayStatus = new PlayStatus();
        StabilityChecker.checkNotNull(mContext);
        doPlatformInit();
        mMediaPlayer = mPlatformCompat.createTMediaPlayer(mContext);
        // STREAM_MUSIC is the default; setAudioStreamType can change it later.
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mSubtitleManager = new TPlayerSubtitleManager(mContext, this);
        mAudioManager = new TPlayerAudioManager(mContext, this);
    }

    /**
     * Failures from the platform layer, including Errors, since Throwable is caught, are printed
     * and ignored so the delegate is still built.
     */
    private void doPlatformInit() {
        try {
            PlatformImplUtil.getInstance().addSourceChangeEndCallBack(mContext, sourceChangeEndCallBack);
            PlatformImplUtil.getInstance().addTvStatusCallBack(mContext,tvStatusEndCallBack);
            PlatformImplUtil.getInstance().sendMsgToDBC(mContext,true);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


    public ITMediaPlayerCompat getTMediaPlayer() {
        return mMediaPlayer;
    }

    /**
     * The platform choice is keyed by the client type string that PlatformImplUtil reports.
     */
    private static IPlatformCompat getPlatform(Context context) {
        String type = PlatformImplUtil.getInstance().getClientType();
        return new SimplePlatformFactory(context).create(type);
    }

    @Override
    public void init() {
        Log.d(TAG, "init");
        // Returns at once; the blocking source switch runs on a pool thread, and its result
        // arrives through the init listener.
        switchSourceAysnc();
    }

    private void switchSourceAysnc() {
        PlayerThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                switchSource();
            }
        });
    }

    private void switchSource() {
        // A false result sends nothing here, but init may still complete later through
        // sourceChangeEndCallBack.
        boolean status = PlatformImplUtil.getInstance().switchSource(mContext);
        if (status && markSourceChanged()) {
            notifyInitCompleted();
        }
    }

    /**
     * Synchronized test-and-set: the first caller gets true and every later caller gets false,
     * whether the call comes from the pool thread or from the platform callback.
     */
    private synchronized boolean markSourceChanged() {
        if (isSourceChanged) {
            return false;
        }
        isSourceChanged = true;
        return true;
    }

    @Override
    public void setSurface(SurfaceHolder holder) {
        Log.d(TAG, "setSurface");
        // Kept so prepare can attach it again after a reset on the RTPlatformCompat path.
        mSurfaceHolder = holder;
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.setDisplay(holder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setAudioStreamType(int streamType) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setAudioStreamType(streamType);
        }
    }

    @Override
    public void prepare(MediaBean mediaBean) {
        Log.d(TAG, "prepare::mediaBean->" + mediaBean.mPath);

        // The subtitle and audio managers are reinitialized on every prepare call, even when the
        // path turns out to be empty.
        mSubtitleManager.init();
        mAudioManager.init();

        StabilityChecker.checkNotNull(mediaBean);
        synchronized (mPlayStatus) {
            mMedia = mediaBean;
            // An empty or null path stores the bean but leaves the player untouched and reports no
            // error.
            if (TextUtils.isEmpty(mediaBean.mPath)) {
                return;
            }
            try {
                mMediaPlayer.reset();
                // Only for RTPlatformCompat is the stored surface attached again after the reset.
                if(mPlatformCompat instanceof RTPlatformCompat && mSurfaceHolder !=null){
                    Log.d(TAG, "prepare setDisplay");
                    mMediaPlayer.setDisplay(mSurfaceHolder);
                }
                // The extra map is sent only when the 8K setting is on and the local file probes
                // as 8K; otherwise the plain path is used.
                if(VideoAttributesUtils.getInstance().get8KValue() && getVideowhether8K(mMedia.mPath)){
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("IS8KCONTENT.FEATURE", "1");
                    Log.d("Video8K", "getEePlayerMap map = " + map);
                    mMediaPlayer.setDataSource(mMedia.mPath, map);
                }else {
                    Log.d("Video8K", "VideoAttributesUtils not 8K");
                    mMediaPlayer.setDataSource(mMedia.mPath);
                }
                // Status 1 is set before prepareAsync; onPrepared later moves it to 2.
                mPlayStatus.setStatus(1);
                mMediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure in this block is reported as -1004 for both what and extra, with a
                // null player argument.
                if (mOnErrorListener != null) {
                    mOnErrorListener.onError(null, -1004, -1004);
                }
            }
        }
    }

    /**
     * Paths starting with http or rtsp are not probed and count as not 8K. A local file counts as
     * 8K when its codec string exists, names one of the four listed codecs, and its width or
     * height exceeds the threshold. For example, 7680 by 4320 with a codec string containing HEVC
     * gives true, while the same size with a null codec string gives false.
     */
    private boolean getVideowhether8K(String pathUrl) {
        if (pathUrl.startsWith("http") || pathUrl.startsWith("rtsp")) {
            Log.d("Video8K", "getVideowhether8K is  not 8K");
            return false;
        }
        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        String videoAllInfo;
        int Width = 0;
        int Height = 0;
        // A file the retriever cannot open, or a non-numeric dimension, counts as not 8K, so the
        // file is still played.
        try {
            metadataRetriever.setDataSource(pathUrl);
            String videoWidth = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String videoHeight = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            // platform-specific metadata key for the video codec type
            videoAllInfo = metadataRetriever.extractMetadata(55);
            Log.d("Video8K", " width =" + videoWidth + " height =  " + videoHeight);

            // A missing dimension stays 0, which fails the size test.
            if (videoWidth != null) {
                Width = Integer.valueOf(videoWidth);
            }
            if (videoHeight != null) {
                Height = Integer.valueOf(videoHeight);
            }
        } catch (RuntimeException e) {
            Log.d("Video8K", "getVideowhether8K cannot probe " + pathUrl + ": " + e);
            return false;
        }

        Log.d("Video8K", "MediaMetadataRetriever videoWidth=" + Width + " videoHeigth=" + Height + "codeType = " + videoAllInfo);

        // Only one dimension has to exceed its threshold, and both comparisons are strict.
        if (videoAllInfo != null && (Width > 0x00000F00 || Height > 0x00000870)
                && (videoAllInfo.contains("AV1") || videoAllInfo.contains("VP9") || videoAllInfo.contains("HEVC") || videoAllInfo.contains("H264"))) {
            Log.d("Video8K", "getVideowhether8K is 8K");
            return true;
        } else {
            Log.d("Video8K", "getVideowhether8K is  not 8K");
            return false;
        }
    }


    @Override
    public void start() {
        Log.d(TAG, "start");
        // Pending step messages are cleared first so that a queued step cannot seek after playback
        // is resumed.
        stopAlexa();
        synchronized (mPlayStatus) {
            try {
                if (mMediaPlayer != null) {
                    mMediaPlayer.start();
                    // The status becomes 4 only if start() did not throw. On an exception the
                    // status keeps its old value and the listener gets 1 for both codes.
                    mPlayStatus.setStatus(4);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (mOnErrorListener != null) {
                    mOnErrorListener.onError(null, 0x00000001, 0x00000001);
                }
            }
        }
    }

    @Override
    public void play() {
        // Only cancels stepping; it does not start the player.
        stopAlexa();
    }

    @Override
    public void pause() {
        Log.d(TAG, "pause");
        stopAlexa();
        synchronized (mPlayStatus) {
            try {
                // Pause is skipped when the player is not playing, and the status is left
                // unchanged in that case.
                if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                    mPlayStatus.setStatus(6);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (mOnErrorListener != null) {
                    mOnErrorListener.onError(null, 0x00000001, 0x00000001);
                }
            }
        }
    }

    @Override
    public void stop() {
        Log.d(TAG, "stop");
        stopAlexa();
        synchronized (mPlayStatus) {
            try {
                // Skipped when the status already reports stopped, so stop is not sent twice.
                if (mMediaPlayer != null && !mPlayStatus.isStopped()) {
                    mMediaPlayer.stop();
                    mPlayStatus.setStatus(8);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (mOnErrorListener != null) {
                    mOnErrorListener.onError(null, 0x00000001, 0x00000001);
                }
            }
        }
    }

    @Override
    public void reset() {
        Log.d(TAG, "reset");
        stopAlexa();
        synchronized (mPlayStatus) {
            try {
                // A second reset while the status is still -1 does nothing.
                if (mMediaPlayer != null && mPlayStatus.getStatus() != -1) {
                    mMediaPlayer.reset();
                    mPlayStatus.setStatus(-1);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (mOnErrorListener != null) {
                    mOnErrorListener.onError(null, 0x00000001, 0x00000001);
                }
            }
        }
    }

    @Override
    public void seekTo(int time) {
        Log.d(TAG, "seekTo::time->" + time);
        // Public seeks always cancel stepping first.
        seekTo(time, false);
    }

    /**
     * The step methods pass true, so a step does not cancel its own repeating message.
     */
    private void seekTo(int time, boolean isAlexaSeek) {
        if (!isAlexaSeek) {
            stopAlexa();
        }
        try {
            // Ignored without any error unless the status reports prepared.
            if (mMediaPlayer != null && mPlayStatus.isPrepared()) {
                int duration = mMediaPlayer.getDuration();
                // A target at or past the end is treated as completion rather than a seek. With
                // duration 60000, seekTo(60000) notifies completion and seekTo(59999) seeks.
                if (duration < time || duration == time) {
                    Log.d(TAG, "seekTo:onCompletion");
                    onCompletion();
                } else {
                    // isSeeking is set before the seek is issued and cleared only in
                    // onSeekComplete.
                    isSeeking = true;
                    notifySeekStart(time);
                    mMediaPlayer.seekTo(time);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (mOnErrorListener != null) {
                mOnErrorListener.onError(null, 0x00000001, 0x00000001);
            }
        }
    }

    private void notifySeekStart(int timeMS) {
        if (mOnSeekListener == null) {
            return;
        }
        mOnSeekListener.onSeekStart(null, timeMS);
    }

    private void notifySeekComplete(MediaPlayer mediaPlayer) {
        if (mOnSeekListener == null) {
            return;
        }
        mOnSeekListener.onSeekComplete(mediaPlayer);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.d(TAG, "onCompletion");
        onCompletion();
    }

    /**
     * Both the natural end of playback and seeks to or past the end go through here.
     */
    private void onCompletion() {
        notifyCompletion();
    }

    private void notifyCompletion() {
        if (mCompletionListener == null) {
            return;
        }
        // The listener receives null rather than a MediaPlayer.
        mCompletionListener.onCompletion(null);
    }

    /**
     * Removes both queued step messages, which ends the one-second loop until fastForward or
     * fastBackward posts again.
     */
    private void stopAlexa() {
        if (mPlayerHandler.hasMessages(MSG_ALEXA_BACKWARD)) {
            mPlayerHandler.removeMessages(MSG_ALEXA_BACKWARD);
        }

        if (mPlayerHandler.hasMessages(MSG_ALEXA_FORWARD)) {
            mPlayerHandler.removeMessages(MSG_ALEXA_FORWARD);
        }
    }

    @Override
    public void fastForward(int stepMS) {
        Log.d(TAG, "fastForward::stepSize->" + stepMS);
        // The step size is stored before the loop restarts. The first step runs as soon as the
        // handler takes the message, then again every 1000 ms.
        mAlexaStepSize = stepMS;
        stopAlexa();
        mPlayerHandler.sendEmptyMessage(MSG_ALEXA_FORWARD);
    }

    /**
     * For alexa
     */
    private void fastForward() {
        // With a step of 0 each tick does nothing, while the loop itself keeps running.
        if (mAlexaStepSize == 0) {
            return;
        }
        try {
            if (mMediaPlayer != null && mPlayStatus.isPrepared()) {
                int currentPosition = mMediaPlayer.getCurrentPosition();
                int duration = mMediaPlayer.getDuration();

                // The target is clamped to the duration, and reaching it completes instead of
                // seeking. At 10000 with step 5000 and duration 12000, min gives 12000, so
                // completion is notified.
                int newPositon = Math.min(currentPosition + mAlexaStepSize, duration);
                if (newPositon == duration) {
                    Log.d(TAG, "fastForward::onCompletion");
                    onCompletion();
                } else {
                    // Passes true so that seekTo does not cancel the running step loop.
                    seekTo(newPositon, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fastBackward(int stepMS) {
        Log.d(TAG, "fastBackward");
        mAlexaStepSize = stepMS;
        stopAlexa();
        mPlayerHandler.sendEmptyMessage(MSG_ALEXA_BACKWARD);
    }

    private void fastBackward() {
        try {
            if (mMediaPlayer != null && mPlayStatus.isPrepared()) {
                // Clamped at 0: at 3000 with step 5000 the target is max(-2000, 0) = 0. Unlike
                // fastForward, there is no zero-step check, so a step of 0 seeks to the current
                // position.
                int newPositon = Math.max(mMediaPlayer.getCurrentPosition() - mAlexaStepSize, 0);
                seekTo(newPositon, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setSpeed(int speed) {
        Log.d(TAG, "setSpeed::speed->" + speed);
        stopAlexa();
        if (mMediaPlayer != null && mPlayStatus.isPrepared()) {
            // The int speed is widened to float. There is no catch here, so exceptions from
            // setPlaybackParams reach the caller.
            mMediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        }
    }

    @Override
    public void setVolume(float volume) {
        // Ignored unless the player is currently playing.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            try {
                mMediaPlayer.setVolume(volume, volume);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int[] getMediaInfo() {
        Log.d(TAG, "getMediaInfo");
        // Nine zeros are returned when there is no player or the query throws. Otherwise the
        // method returns whatever the player returns, which set8KPicMode checks for null.
        int[] mMediaInfo = new int[9];
        if (mMediaPlayer != null) {
            try {
                mMediaInfo = mMediaPlayer.tclGetVideoInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mMediaInfo;
    }

    @Override
    public int getVideoWidth() {
        int width = 0;
        if (mMediaPlayer != null) {
            width = mMediaPlayer.getVideoWidth();
        }
        Log.d(TAG, "getVideoWidth:width->" + width);
        return width;
    }

    @Override
    public int getVideoHeight() {
        int height = 0;
        if (mMediaPlayer != null) {
            height = mMediaPlayer.getVideoHeight();
        }
        Log.d(TAG, "getVideoHeight:height->" + height);
        return height;
    }

    @Override
    public PlayStatus getStatus() {
        return mPlayStatus;
    }

    /**
     * Returned by getProgress whenever a real position cannot be read.
     */
    private static final int ALEXA_PROGRESS = 565;

    @Override
    public int getProgress() {
        Log.d(TAG, "getProgress::mMediaPlayer->" + mMediaPlayer + ",isPlayStarted->" + isPlayStarted());
        // Before preparation or after release this returns the constant above rather than 0.
        if (mMediaPlayer == null || !isPlayStarted()) {
            return ALEXA_PROGRESS;
        }

        try {
            int position = mMediaPlayer.getCurrentPosition();
            Log.d(TAG, "getProgress:currentPosition->" + position);
            return position;
        } catch (Exception e) {

        }
        return ALEXA_PROGRESS;
    }

    @Override
    public int getDuration() {
        Log.d(TAG, "getDuration");
        // Stays 0 before preparation, after release, or when the query throws.
        int duration = 0;
        if (mMediaPlayer != null && isPlayStarted()) {
            try {
                duration = mMediaPlayer.getDuration();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return duration;
    }

    @Override
    public void release() {
        Log.d(TAG, "release");
        // Listeners are cleared first so that callbacks arriving during teardown find nothing to
        // call.
        mOnErrorListener = null;
        mOnInfoListener = null;
        mOnInitListener = null;
        mOnPreparedListener = null;
        mOnSeekListener = null;
        mOnAudioChangedListener = null;
        mCompletionListener = null;
        try {
            // Undoes the registrations made in doPlatformInit, then releases the platform layer.
            PlatformImplUtil.getInstance().sendMsgToDBC(mContext,false);
            PlatformImplUtil.getInstance().removeEventCallBack(mContext,sourceChangeEndCallBack);
            PlatformImplUtil.getInstance().removeTvStatusCallBack(mContext,tvStatusEndCallBack);
            if(mPlatformCompat != null)
            mPlatformCompat.release();
            if (mMediaPlayer != null) {
                // After this the field is null, so most methods do nothing, and the listener
                // setters only store their argument.
                mMediaPlayer.release();
                mPlayStatus.setStatus(-1);
                mMediaPlayer.setOnCompletionListener(null);
                mMediaPlayer = null;
            }
            // Clears the property that set8KPicMode may have set. An exception earlier in the
            // block skips this step, and step messages are cleared only in that case.
            PlatformImplUtil.getInstance().setSystemProperties("sys.media_play.video.8k", "false");
        } catch (Exception e) {
            e.printStackTrace();
            stopAlexa();
        }

        Log.d(TAG, "release end");
    }

    private boolean isPlayStarted() {
        // Here started means the status reports prepared, not that playback is running.
        return mPlayStatus.isPrepared();
    }

    @Override
    public boolean isPlaying() {
        Log.d(TAG, "isPlaying");
        // Stays false when there is no player or the query throws.
        boolean isPlaying = false;
        try {
            if (mMediaPlayer != null) {
                isPlaying = mMediaPlayer.isPlaying();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isPlaying;
    }

    @Override
    public ISubtitleManager getSubtitleManager() {
        return mSubtitleManager;
    }

    @Override
    public IAudioManager getAudioManager() {
        return mAudioManager;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        Log.d(TAG, "onSeekComplete");
        // Clears the flag that makes the step loop skip ticks.
        isSeeking = false;
        notifySeekComplete(mp);
    }


    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.d(TAG, "onPrepared");
        // Status 2 is set before the 8K check and before the caller's onPrepared, so the listener
        // sees the prepared status.
        mPlayStatus.setStatus(2);
        set8KPicMode();
        if (mOnPreparedListener != null) {
            mOnPreparedListener.onPrepared();
        }
    }

    private void set8KPicMode() {
        Log.d(TAG, "set8KPicMode");
        int[] mMediaInfo = getMediaInfo();
        Log.d(TAG, "mMediaInfo = " + mMediaInfo);
        if (mMediaInfo == null) {
            return;
        }
        // Entries 5 and 6 of the player's info array are used as width and height.
        boolean is8kvideo = isWhether8KVideo(mMediaInfo[5], mMediaInfo[6]);
        Log.d(TAG, "is8kvideo = " + is8kvideo);
        if (is8kvideo) {
            // For 8K the property is written and then the picture mode is refreshed; otherwise the
            // property is cleared with no refresh.
            PlatformImplUtil.getInstance().setSystemProperties("sys.media_play.video.8k", "true");
            refreshPicMode();
        } else {
            PlatformImplUtil.getInstance().setSystemProperties("sys.media_play.video.8k", "false");
        }
    }

    private void refreshPicMode() {
        try {
            PlatformImplUtil.getInstance().refreshPicMode(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isWhether8KVideo(int width, int height) {
        Log.d(TAG, "width = " + width + "  height = " + height);
        // All ranges are inclusive: 7680 by 4320 and 7000 by 3500 pass, while 7681 by 4320 and
        // 3840 by 2160 fail.
        return width >= 7000 && width <= 7680 && height >= 3500 && height <= 4320;
    }


    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
        // The delegate rather than the caller's listener is registered on the player, so
        // completion passes through notifyCompletion. Without a player the listener is stored but
        // never hooked up.
        mCompletionListener = onCompletionListener;
        if (mMediaPlayer != null) {
            mMediaPlayer.setOnCompletionListener(this);
        }
    }

    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener) {
        // Unlike the other setters, the caller's error listener goes straight to the player, and
        // it is also kept for the delegate's own error reports.
        mOnErrorListener = onErrorListener;
        if (mMediaPlayer != null) {
            mMediaPlayer.setOnErrorListener(onErrorListener);
        }
    }


    @Override
    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener) {
        // Passed straight through and not stored, so it is lost when no player exists.
        if (mMediaPlayer != null) {
            mMediaPlayer.setOnBufferingUpdateListener(onBufferingUpdateListener);
        }
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener onPreparedListener) {
        mOnPreparedListener = onPreparedListener;
        if (mMediaPlayer != null) {
            // The delegate's onPrepared runs first, so the status change and 8K handling happen
            // before the caller's callback.
            mMediaPlayer.setOnPreparedListener(this);
        }
    }

    @Override
    public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setOnVideoSizeChangedListener(onVideoSizeChangedListener);
        }
    }

    @Override
    public void setOnInfoListener(MediaPlayer.OnInfoListener onInfoListener) {
        mOnInfoListener = onInfoListener;
        if (mMediaPlayer != null) {
            // Routing through onInfo lets the delegate also react to the first rendered frame.
            mMediaPlayer.setOnInfoListener(this);
        }
    }

    @Override
    public void setOnSeekListener(OnSeekListener onSeekListener) {
        mOnSeekListener = onSeekListener;
        if (mMediaPlayer != null) {
            // Routing through onSeekComplete lets the delegate clear isSeeking before notifying
            // the caller.
            mMediaPlayer.setOnSeekCompleteListener(this);
        }
    }

    @Override
    public void setOnInitListener(OnInitListener onInitListener) {
        // Only stored here; notifyInitCompleted calls it once the source switch completes.
        mOnInitListener = onInitListener;
    }

    private void notifyInitCompleted() {
        Log.d(TAG, "notifyInitCompleted");
        if (mOnInitListener != null) {
            mOnInitListener.onInitCompleted();
        }
    }

    @Override
    public void setOnAudioChangedListener(OnAudioChangedListener onAudioChangedListener) {
        mOnAudioChangedListener = onAudioChangedListener;
    }

    private void notifyAudioChanged() {
        if (mOnAudioChangedListener != null) {
            mOnAudioChangedListener.onAudioChanged();
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Returns the caller's answer, or false when no listener is registered. The first-frame
        // hook runs either way.
        boolean ret = false;
        if (mOnInfoListener != null) {
            Log.d(TAG, "onInfo what :" + what);
            ret = mOnInfoListener.onInfo(mp, what, extra);
        }
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            Log.d(TAG, "onFirstFrame");
            // Passes the delegate to the platform layer when the first video frame renders.
            mPlatformCompat.onFirstFrame(this);
        }
        return ret;
    }

    /**
     * Holds the delegate weakly so queued step messages do not keep it alive; once it is
     * collected, the loop stops re-posting.
     */
    private static class PlayerHandler extends Handler {

        private WeakReference<TPlayerDelegate> mPlayerHolder;

        public PlayerHandler(TPlayerDelegate delegate) {
            mPlayerHolder = new WeakReference<>(delegate);
        }

        @Override
        public void handleMessage(Message msg) {
            TPlayerDelegate delegate = mPlayerHolder.get();
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_ALEXA_FORWARD:
                    if (delegate != null) {
                        // While a seek is outstanding, the tick skips its step but still re-posts,
                        // so stepping resumes after onSeekComplete.
                        if(!delegate.isSeeking)
                            delegate.fastForward();
                        // Re-posts itself every 1000 ms, so the loop ends only when the queued
                        // message is removed or the delegate has been collected.
                        sendEmptyMessageDelayed(MSG_ALEXA_FORWARD, 1000);
                    }
                    break;
                case MSG_ALEXA_BACKWARD:
                    if (delegate != null) {
                        if(!delegate.isSeeking)
                            delegate.fastBackward();
                        // Same loop as forward, using the backward message so each direction can
                        // be removed separately.
                        sendEmptyMessageDelayed(MSG_ALEXA_BACKWARD, 1000);
                    }
                    break;
            }
        }
    }
}
