/*
 * Drives audio playback of a media list through an IMediaPlayerDelegate, picking tracks with the
 * inherited play type and reporting outcomes to mAudioPlayCallback, mostly as messages on
 * CallBackHandler. A request goes from play, playNext or playPrevious to playAudio, which reads
 * metadata on PlayerThreadPool when needed, then to playAudioImmediately, which prepares the
 * delegate and queues album and lyric lookups on a main-looper handler. Delegate callbacks for
 * prepared, completion, error and info start playback, move to the next track or skip failed ones,
 * sharing errorList and bPlayError as state. Events from three catchers pause, stop or release the
 * player, and release tears everything down.
 */
package com.ralsadex.mediacenter.playercompat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.ralsadex.common.mediaplayer.aidl.MediaBean;
import com.ralsadex.common.mediaplayer.aidl.Sentence;
import com.ralsadex.mediacenter.entity.ErrorConsts;
import com.ralsadex.mediacenter.entity.Lyric;
import com.ralsadex.mediacenter.entity.PlayListItem;
import com.ralsadex.mediacenter.interfaces.Event;
import com.ralsadex.mediacenter.interfaces.IEventObservable;
import com.ralsadex.mediacenter.interfaces.IEventObserver;
import com.ralsadex.mediacenter.interfaces.ILyricParseListener;
import com.ralsadex.mediacenter.interfaces.IMediaPlayerDelegate;
import com.ralsadex.mediacenter.interfaces.OnAudioChangedListener;
import com.ralsadex.mediacenter.interfaces.OnInitListener;
import com.ralsadex.mediacenter.interfaces.OnPreparedListener;
import com.ralsadex.mediacenter.interfaces.OnSeekListener;
import com.ralsadex.mediacenter.tplayer.AudioParser;
import com.ralsadex.mediacenter.utils.CommonUtils;
import com.ralsadex.mediacenter.utils.PlayerThreadPool;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MediaCenterAudioController extends AudioPlayerController
        implements MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, OnPreparedListener
        , MediaPlayer.OnInfoListener, OnSeekListener, OnInitListener, OnAudioChangedListener {

    private static final String TAG = MediaCenterAudioController.class.getSimpleName();

    /**
     * Sent as the index of MSG_AUDIO_PLAY_CHANGED, not as an error, to tell the callback that
     * playback has left the list.
     */
    public static final int EXIT_AUDIO_PALY = -1;
    /**
     * Error and info codes go to the callback as arg1 of MSG_AUDIO_PLAY_ERROR or
     * MSG_AUDIO_PLAY_INFO_NOTIFY. They are public static and not final, so onError compares
     * against ErrorConsts and only uses media_interrupt from here.
     */
    public static int media_source_not_found = -1;
    public static int unknown_media_format = -2;
    public static int media_interrupt = -3;
    public static int unknown_audio_format = -4;
    public static int unknown_video_format = -5;
    public static int media_player_init_error = -10;
    public static int media_player_already_firstfiles = -23;
    public static int media_player_already_lastfiles = -24;
    public static int media_player_unknown_exception = 5;
    public static int media_player_network_slow = -5000;
    public static int media_player_not_seekable = 801;
    public static int media_player_exception = 6;

    public static int media_player_unknown_exception_38 = -38;
    public static int media_player_open_file_failed = -5004;

    /**
     * Network error codes derive from this base: ERROR_NOT_CONNECTED is -1000 - 1 = -1001, down to
     * ERROR_CONNECTION_LOST at -1005.
     */
    public static int MEDIA_ERROR_BASE = -1000;

    public static int ERROR_NOT_CONNECTED = MEDIA_ERROR_BASE - 1;
    public static int ERROR_UNKNOWN_HOST = MEDIA_ERROR_BASE - 2;
    public static int ERROR_CANNOT_CONNECT = MEDIA_ERROR_BASE - 3;
    public static int ERROR_IO = MEDIA_ERROR_BASE - 4;
    public static int ERROR_CONNECTION_LOST = MEDIA_ERROR_BASE - 5;

    public static int mtk_media_info_intterupted = 4000;

    /**
     * Step passed to the delegate's fastForward and fastBackward.
     */
    public static final int SEEKBAR_INCREMENT = 10000;

    /**
     * What-codes handled by CallBackHandler, each mapped to one callback method, with any numeric
     * payload in arg1.
     */
    private static final int MSG_AUDIO_COMPLETE = 101;
    private static final int MSG_AUDIO_PLAYBUFFER_UPDATE = 102;
    private static final int MSG_AUDIO_PLAY_CHANGED = 103;
    private static final int MSG_AUDIO_PLAY_ERROR = 104;
    private static final int MSG_AUDIO_PLAY_INFO_NOTIFY = 105;
    private static final int MSG_AUDIO_PLAY_PREPARED = 106;
    private static final int MSG_AUDIO_PLAY_SEEK_COMPLETE = 107;

    private static final int MSG_AUDIO_LYC_CHANGE_SUCCESS = 108;
    private static final int MSG_AUDIO_ALBUM_CHANGE_SUCCESS = 110;

    /**
     * What-codes handled by mAudioPlayerHander, which keeps album lookup, lyric lookup and the
     * start after metadata on the main looper.
     */
    private static final int SEACHER_LYRIC = 12;
    private static final int SEACHER_ALBUM = 13;
    private static final int GET_META_DATA_FINISH = 14;

    public static int PLAY_LIST_NULL = -11;
    public static int PLAY_DEVICE_UNMOUTED = -12;
    public static int PLAY_LIST_ERROR = -15;

    /**
     * onInfo compares incoming info codes with these platform buffering constants and reports them
     * as -13 and -14.
     */
    public static int media_player_buffering = MediaPlayer.MEDIA_INFO_BUFFERING_START;
    public static int media_player_buffered = MediaPlayer.MEDIA_INFO_BUFFERING_END;

    /**
     * Created in the constructor and shared by the three catchers and three observers; release
     * clears it.
     */
    private IEventObservable mPlayerEventObservable;
    /**
     * Bound to the main looper, so initLyric, checkAlbum and playAudioImmediately run there even
     * when their message is sent from a pool thread. It acts only on codes 12, 13 and 14; any
     * other what value only reaches the log line.
     */
    private Handler mAudioPlayerHander = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Log.d(TAG, " handleMessage   msg========" + msg);
            if (msg.what == SEACHER_LYRIC) {
                initLyric((MediaBean) msg.obj);
            } else if (msg.what == SEACHER_ALBUM) {
                checkAlbum((MediaBean) msg.obj);
            } else if (msg.what == GET_META_DATA_FINISH) {
                playAudioImmediately((MediaBean) msg.obj);
            }
        }
    };
    /**
     * Built with Handler's no-argument constructor, so it uses the Looper of the thread that
     * constructs this controller, and every callback sent through it runs on that thread.
     */
    private CallBackHandler mCallBackHandler = new CallBackHandler();

    /**
     * Converts queued messages into mAudioPlayCallback calls. Senders on worker threads can post
     * safely while the callback stays on one thread.
     */
    private class CallBackHandler extends Handler {

        public CallBackHandler() {
        }

        @Override
        public void handleMessage(Message msg) {

            // With no callback registered the message is dropped, not held for later.
            if (mAudioPlayCallback == null) {
                return;
            }

            boolean res = false;

            switch (msg.what) {
                case MSG_AUDIO_COMPLETE:
                    mAudioPlayCallback.onAudioPlayComplete();
                    break;

                case MSG_AUDIO_PLAYBUFFER_UPDATE:
                    mAudioPlayCallback.onAudioPlayBufferingUpdate(msg.arg1);
                    break;

                case MSG_AUDIO_PLAY_CHANGED:
                    mAudioPlayCallback.onAudioPlayChanged(msg.arg1);
                    break;

                case MSG_AUDIO_PLAY_ERROR:
                    mAudioPlayCallback.onAudioPlayError(msg.arg1);
                    break;

                case MSG_AUDIO_PLAY_INFO_NOTIFY:
                    mAudioPlayCallback.onAudioPlayInfoNotify(msg.arg1);
                    break;

                case MSG_AUDIO_PLAY_PREPARED:
                    mAudioPlayCallback.onAudioPlayPrepared();
                    break;

                case MSG_AUDIO_PLAY_SEEK_COMPLETE:
                    mAudioPlayCallback.onAudioPlaySeekComplete(msg.arg1);
                    break;

                case MSG_AUDIO_LYC_CHANGE_SUCCESS:
                    // arg1 carries the success flag as 1 or 0, obj the parsed sentences (null on
                    // failure) and the Bundle key "musicName" the track name, as packed by
                    // onLycChange.
                    res = msg.arg1 == 1;
                    if (msg.obj != null) {
                        mAudioPlayCallback.onLycChange(res, (List<Sentence>) msg.obj,
                                msg.getData().getString("musicName"));
                        Log.d(TAG, "MSG_AUDIO_LYC_CHANGE_SUCCESS");
                    } else {
                        mAudioPlayCallback.onLycChange(res, null, msg.getData().getString("musicName"));
                    }

                    break;
                case MSG_AUDIO_ALBUM_CHANGE_SUCCESS:
                    // Same packing as the lyric case, with a Bitmap in obj, as set by
                    // onAlbumChange.
                    res = msg.arg1 == 1;
                    if (msg.obj != null) {
                        mAudioPlayCallback.onAlbumChange(res, (Bitmap) msg.obj,
                                msg.getData().getString("musicName"));
                    } else {
                        mAudioPlayCallback.onAlbumChange(res, null,
                                msg.getData().getString("musicName"));
                    }

                    break;
            }
            super.handleMessage(msg);
        }
    }


    /**
     * Tracks that raised onError in the current list. As a Set, a bean equal to one already
     * present adds nothing. setMediaList clears it, and areAllPlayError compares its size with the
     * list size.
     */
    private Set<MediaBean> errorList = new HashSet<>();
    /**
     * Set true by onError and cleared only after a successful start in onPrepared. While true,
     * onCompletion does not advance, because onError already chose whether to skip.
     */
    private boolean bPlayError = false;

    /**
     * Catchers are attached before observers are registered, so every observer finds its event
     * source already wired to the observable.
     */
    public MediaCenterAudioController(Context context) {
        mPlayerEventObservable = new PlayerEventObservable(context);
        catchEvent(context, mPlayerEventObservable);

        mPlayerEventObservable.registerObserver(mFileEventObserver);
        mPlayerEventObservable.registerObserver(mAudioGeneralEventObserver);
        mPlayerEventObservable.registerObserver(mHomeEventObserver);
    }

    /**
     * Each catcher gets the application context, not the passed context, and all three feed the
     * same observable.
     */
    private void catchEvent(Context context, IEventObservable eventObservable) {
        MediaFileEventCatcher mediaFileCatcher = new MediaFileEventCatcher(context.getApplicationContext(),
                eventObservable);
        AudioGeneralEventCatcher audioGeneralEventCather = new AudioGeneralEventCatcher(
                context.getApplicationContext(), eventObservable);

        HomeEventCatcher homeEventCather = new HomeEventCatcher(context.getApplicationContext(),
                eventObservable);
        eventObservable.catchEvent(mediaFileCatcher);
        eventObservable.catchEvent(audioGeneralEventCather);
        eventObservable.catchEvent(homeEventCather);
    }

    /**
     * True only while a delegate exists and its status is not released. Calling stop on a released
     * player is avoided this way.
     */
    private boolean canStopMedia() {
        if (null != mMediaPlayerDelegate && !mMediaPlayerDelegate.getStatus().isRelease()) {
            return true;
        }

        return false;
    }

    /**
     * An index at or past the list size, or a null list, stops playback and reports PLAY_LIST_NULL
     * (-11). A null play type or a null bean from the play type ends the call silently.
     */
    @Override
    public void play(int index) {
        Log.d(TAG, "play::index->" + index);
        if (mMediaList == null || index >= mMediaList.size()) {
            stopMedia();
            onAudioPlayError(PLAY_LIST_NULL);
            return;
        }

        if (null == mPlayType) {
            return;
        }

        MediaBean mediaBean = mPlayType.play(index);
        if (null == mediaBean) {
            return;
        }
        playAudio(mediaBean);
    }

    @Override
    public void playNext() {
        Log.d(TAG, "playNext");
        if (null == mPlayType) {
            return;
        }

        // At the last track nothing wraps around. The callback gets info code
        // media_player_already_lastfiles (-24) and playback continues unchanged.
        if (mPlayType.isLast()) {
            Message message = mCallBackHandler.obtainMessage(MSG_AUDIO_PLAY_INFO_NOTIFY, media_player_already_lastfiles, 0);
            mCallBackHandler.sendMessage(message);
            return;
        }

        MediaBean mediaBean = mPlayType.playNext(true);
        if (mediaBean != null) {
            playAudio(mediaBean);
        }
    }

    @Override
    public void playPrevious() {
        Log.d(TAG, "playPrevious");
        if (null == mPlayType) {
            return;
        }

        // Mirrors playNext: at the first track the callback gets media_player_already_firstfiles
        // (-23).
        if (mPlayType.isBeginning()) {
            Message message = mCallBackHandler.obtainMessage(MSG_AUDIO_PLAY_INFO_NOTIFY, media_player_already_firstfiles, 0);
            mCallBackHandler.sendMessage(message);
            return;
        }

        MediaBean mediaBean = mPlayType.playPrevious(true);
        if (null != mediaBean) {
            playAudio(mediaBean);
        }
    }

    @Override
    public void fastForward() {
        // Seeking is only attempted on a prepared delegate, so a seek during preparation or after
        // stop is ignored.
        if (null != mMediaPlayerDelegate && mMediaPlayerDelegate.getStatus().isPrepared()) {
            mMediaPlayerDelegate.fastForward(SEEKBAR_INCREMENT);
        }
    }

    @Override
    public void fastBackward() {
        if (null != mMediaPlayerDelegate && mMediaPlayerDelegate.getStatus().isPrepared()) {
            mMediaPlayerDelegate.fastBackward(SEEKBAR_INCREMENT);
        }
    }

    /**
     * Sends the play type's current index as arg1, so the callback learns the new track before
     * preparation finishes.
     */
    private void onPlayChanged() {
        Message message = mCallBackHandler.obtainMessage(MSG_AUDIO_PLAY_CHANGED, mPlayType.getCurrentMediaIndex(), 0);
        Log.d(TAG, "playPrevious::index->" + mPlayType.getCurrentMediaIndex());
        mCallBackHandler.sendMessage(message);
    }

    /**
     * Reacts to file events. When the event's data string occurs inside the current track's path,
     * the player is stopped if possible and -12, the value of PLAY_DEVICE_UNMOUTED, is reported.
     * For example, data "/storage/usb0" matches path "/storage/usb0/a.mp3".
     */
    private IEventObserver mFileEventObserver = new IEventObserver() {

        @Override
        public boolean isObserving(Event event) {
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

            MediaBean mediaBean = mPlayType.getCurrentMedia();
            if (mediaBean == null) {
                return;
            }

            if (mediaBean.mPath.contains(event.getData())) {
                if (canStopMedia()) {
                    stopMedia();
                }

                onAudioPlayError(-12);
            }
        }
    };


    private IEventObserver mAudioGeneralEventObserver = new IEventObserver() {
        @Override
        public boolean isObserving(Event event) {
            return AudioGeneralEventCatcher.BOUND_EVENT.isSame(event);
        }

        @Override
        public Event getObservedEvent() {
            return AudioGeneralEventCatcher.BOUND_EVENT;
        }

        @Override
        public void handleEvent(IEventObservable eventObservable, Event event) {
            // Types 16, 17 and 18 each lead to a different teardown. Type 16 only pauses an
            // actively playing delegate, and the IllegalStateException a pause in a wrong state
            // can throw is logged and swallowed.
            if (event.getType() == 16) {
                // pause player
                try {
                    if (null != mMediaPlayerDelegate && mMediaPlayerDelegate.isPlaying()) {
                        mMediaPlayerDelegate.pause();
                    }
                } catch (IllegalStateException e) {
                    Log.e(TAG, "IllegalStateException");
                }
            } else if (event.getType() == 17) {
                // release player
                if (null != mMediaPlayerDelegate) {
                    mMediaPlayerDelegate.release();
                }
                // After release the callback is told playback exited (EXIT_AUDIO_PALY), whereas
                // type 18 reports error -8888 instead.
                callBack_onAudioPlayChanged(EXIT_AUDIO_PALY);
            } else if (event.getType() == 18) {
                Log.d(TAG, "DEVICE_SHUTDOWN broadCast");
                // release player
                if (null != mMediaPlayerDelegate) {
                    mMediaPlayerDelegate.release();
                }

                onAudioPlayError(-8888);
            }
        }
    };

    /**
     * Any home event releases the delegate and reports -18. The event's type and data are not
     * examined.
     */
    private IEventObserver mHomeEventObserver = new IEventObserver() {
        @Override
        public boolean isObserving(Event event) {
            return HomeEventCatcher.BOUND_EVENT.isSame(event);
        }

        @Override
        public Event getObservedEvent() {
            return HomeEventCatcher.BOUND_EVENT;
        }

        @Override
        public void handleEvent(IEventObservable eventObservable, Event event) {
            // release player
            if (null != mMediaPlayerDelegate) {
                mMediaPlayerDelegate.release();
            }

            onAudioPlayError(-18);
        }
    };

    /**
     * Stops the current track first if it is prepared, so the delegate is free for the new bean.
     * Without metadata, AudioParser runs on PlayerThreadPool and the bean returns to the main
     * looper as GET_META_DATA_FINISH before playAudioImmediately runs. With metadata it starts on
     * the calling thread.
     */
    public void playAudio(MediaBean mediaBean) {
        Log.d(TAG, "playAudio");
        if (mMediaPlayerDelegate != null && mMediaPlayerDelegate.getStatus().isPrepared()) {
            stopMedia();
        }

        Log.d(TAG, "playAudio::isGetMedaData->" + mediaBean.isGetMetaData);
        if (!mediaBean.isGetMetaData) {
            PlayerThreadPool.getInstance().execute(() -> {
                AudioParser audioParser = new AudioParser();
                audioParser.getMetaData(mediaBean);

                Message message = mAudioPlayerHander.obtainMessage();
                message.what = GET_META_DATA_FINISH;
                message.obj = mediaBean;
                mAudioPlayerHander.sendMessage(message);
            });
        } else {
            playAudioImmediately(mediaBean);
        }
    }

    /**
     * Album lookup is queued first, so it is requested even when the path later proves invalid. A
     * null or missing local path reports media_source_not_found (-1) and moves on through
     * playNextAudioAfterError.
     */
    private void playAudioImmediately(MediaBean mediaBean) {
        searchAlbum(mediaBean);
        String path = mediaBean.mPath;
        if (null == path) {
            Log.d(TAG, "\u6587\u4ef6\u5730\u5740\u4e0d\u6b63\u786e with path =" + path);
            onAudioPlayError(media_source_not_found);
            playNextAudioAfterError();
            return;
        }

        // Sent before the existence check, so the callback's index tracks the play type even for a
        // track that then fails.
        onPlayChanged();
        // Paths beginning with "http", which includes "https", skip the file check and go straight
        // to the delegate. Lyric search is queued only on this branch.
        if (path.startsWith("http") || new File(path).exists()) {
            Log.d(TAG, "(path.startsWith(http)) || new File(path).exists()");
            initMediaPlayer(mediaBean);
            Log.d(TAG, " playAudio()   mediaBean.name======" + mediaBean.mName + "  mCurrIndex===="
                    + mPlayType.getCurrentMediaIndex() + "  mList.size()====" + mMediaList.size());
            searchLyric(mediaBean);
        } else {
            Log.d(TAG, "\u6587\u4ef6\u4e0d\u5b58\u5728 with path =" + path);
            onAudioPlayError(media_source_not_found);
            playNextAudioAfterError();
        }
    }

    @Override
    public void setMediaPlayer(IMediaPlayerDelegate mediaPlayer) {
        super.setMediaPlayer(mediaPlayer);
        if (null != mediaPlayer) {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
        initListener();
    }

    private void initListener() {
        if (null != mMediaPlayerDelegate) {
            mMediaPlayerDelegate.setOnErrorListener(this);
            mMediaPlayerDelegate.setOnBufferingUpdateListener(this);
            mMediaPlayerDelegate.setOnCompletionListener(this);
            mMediaPlayerDelegate.setOnPreparedListener(this);
            mMediaPlayerDelegate.setOnInfoListener(this);
            mMediaPlayerDelegate.setOnSeekListener(this);
            mMediaPlayerDelegate.setOnInitListener(this);
            mMediaPlayerDelegate.setOnAudioChangedListener(this);
        }
    }

    @Override
    public void setMediaList(List<MediaBean> mediaList) {
        super.setMediaList(mediaList);
        errorList.clear();
    }

    /**
     * The delegate reports readiness later through onPrepared. If prepare throws an IOException,
     * onError runs with MEDIA_ERROR_UNKNOWN and ERROR_IO, which can also skip to the next track.
     * Any other exception only reports media_player_init_error (-10).
     */
    private void initMediaPlayer(MediaBean mediaBean) {
        Log.d(TAG, " initMediaPlayer with path =" + mediaBean.mPath);
        try {
            if (null != mMediaPlayerDelegate) {
                mMediaPlayerDelegate.prepare(mediaBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof IOException) {
                Log.d(TAG, "e instanceof IOException");
                onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, ERROR_IO);
            } else {
                Log.d(TAG, "e not instanceof IOException");
                onAudioPlayError(media_player_init_error);
            }
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        callBack_onAudioPlayBufferingUpdate(percent);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.d(TAG, "onCompletion");
        callBack_onAudioComplete();
        if (!bPlayError) {
            doFinishedAction(1000);
        }

    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        Log.d(TAG, " %%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%5 onInfo: " + what + "," + extra);
        if (what == media_player_buffering) {
            what = -13;
        } else if (what == media_player_buffered) {
            what = -14;
        } else if (what == media_player_not_seekable) {
            what = -17;
        } else if (what == ErrorConsts.unknown_audio_format) {
            what = -4;
        }

        if (what != -4) {
            mAudioPlayerHander.sendEmptyMessage(what);
        }

        if (what == -4) {
            onError(mp, MediaPlayer.MEDIA_ERROR_UNKNOWN, unknown_audio_format);
        }

        callBack_onAudioPlayInfoNotify(what);
        return false;
    }

    @Override
    public void onPrepared() {
        Log.d(TAG, "onPrepared:");
        if (mMediaPlayerDelegate != null) {

            PlayerThreadPool.getInstance().execute(new Runnable() {

                @Override
                public void run() {
                    try {
                        if (mPlayType != null
                                && mPlayType.getCurrentMedia() != null) {
                            // The duration is stored formatted by CommonUtils.getTimeShort on the
                            // current bean, so later readers of the bean see it.
                            mPlayType.getCurrentMedia().mDuration = CommonUtils
                                    .getTimeShort(mMediaPlayerDelegate.getDuration());
                        }
                        mMediaPlayerDelegate.start();
                        bPlayError = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            });

        }

        callBack_onAudioPlayPrepared();
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        if (null != mediaPlayer) {
            Log.d(TAG, "onSeekComplete   with postion = " + mediaPlayer.getCurrentPosition());
            // If reading the position throws, 0 is reported as the seek position.
            int currentTime = 0;
            try {
                currentTime = mediaPlayer.getCurrentPosition();
            } catch (Exception e) {
                e.printStackTrace();
            }

            callBack_onAudioPlaySeekComplete(currentTime);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.d(TAG, "onError  what = " + what + ", extra =" + extra);
        boolean handFlag = false;
        bPlayError = true;
        int errorType = -6;
        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            errorType = -9;
        } else if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
            if (extra == ErrorConsts.unknown_media_format) {
                errorType = -2;
            } else if (extra == ErrorConsts.media_interrupt) {
                errorType = -3;
            } else if (extra == ErrorConsts.ERROR_IO) {
                errorType = -3;

            } else if ((extra == ErrorConsts.media_player_network_slow)
                    || (extra == ErrorConsts.ERROR_NOT_CONNECTED)
                    || (extra == ErrorConsts.ERROR_UNKNOWN_HOST)
                    || (extra == ErrorConsts.ERROR_CANNOT_CONNECT)
                    || (extra == ErrorConsts.ERROR_CONNECTION_LOST)) {
                errorType = -7;
            } else if (extra == ErrorConsts.unknown_audio_format) {
                errorType = -4;
            } else {
                errorType = -6;
            }
        } else if (what == ErrorConsts.media_player_unknown_exception_38) {
            errorType = -19;
        } else if (what == ErrorConsts.media_player_open_file_failed) {
            errorType = -12;
        } else if (what == ErrorConsts.mtk_media_info_intterupted) {
            errorType = 4000;
        } else if (what == -1004) {
            // media_interrupt here is this class's -3 unless reassigned, which then falls into the
            // skip group below.
            errorType = media_interrupt;
        } else {
            errorType = -6;
        }
        Log.d(TAG, "errorType:" + errorType);
        onAudioPlayError(errorType);

        // The current bean is recorded even when its type does not skip, so it still counts toward
        // areAllPlayError.
        if (mPlayType != null && mPlayType.getCurrentMedia() != null) {
            errorList.add(mPlayType.getCurrentMedia());
        }


        // play the next audio file if the current audio play error.
        if (errorType == -1 ||
                errorType == -2 ||
                errorType == -3 ||
                errorType == -4 ||
                errorType == -6 ||
                errorType == -19) {
            playNextAudioAfterError();
        }

        return handFlag;
    }

    /**
     * False for a null or empty list or no recorded errors. Otherwise true once the distinct
     * failed beans reach the list size. For example, 3 failures in a 3-track list gives 3 >= 3,
     * true.
     */
    private boolean areAllPlayError() {
        if (mMediaList == null || mMediaList.isEmpty()) {
            return false;
        }
        if (errorList == null || errorList.isEmpty()) {
            return false;
        }
        return errorList.size() >= mMediaList.size();
    }

    /**
     * Order matters. The all-failed check runs first, reporting PLAY_LIST_ERROR (-15) so a fully
     * broken list stops, not loops. A list with tracks and no current bean ends silently. If
     * playNext(true) yields nothing, the finish path runs with no delay.
     */
    private void playNextAudioAfterError() {
        Log.d(TAG, "playNextAudioAfterError with index=" + mPlayType.getCurrentMediaIndex()
                + ",  listsize=" + mMediaList.size());
        if (areAllPlayError()) {
            Log.d(TAG, "playNextAudioAfterError: all music play error,finish");
            onAudioPlayError(PLAY_LIST_ERROR);
            return;
        }

        if ((mMediaList == null) || (mMediaList.size() == 0)) {
            onAudioPlayError(PLAY_LIST_NULL);
        } else {
            if (null == mPlayType.getCurrentMedia()) {
                return;
            }

            MediaBean shourceBean = mPlayType.playNext(true);
            if (null == shourceBean) {
                Log.d("chenfei", "doFinishedAction");
                doFinishedAction(0);
                return;
            } else {
                playAudio(shourceBean);
            }
        }

    }

    /**
     * The parameter is a delay in milliseconds before the next track starts: 1000 after a normal
     * completion, 0 after an error. The list is exited when there is no play type, the list is
     * empty, the current index is MEDIA_PLAY_FINISHED, or playNext(false) yields nothing.
     */
    private void doFinishedAction(int delayMillis) {
        // MEDIA_PLAY_FINISHED is compared against the current index, so the play type can signal
        // the end of the list through that index value.
        if (mPlayType == null || (mMediaList == null) || (mMediaList.size() == 0) || mPlayType.getCurrentMediaIndex() == MEDIA_PLAY_FINISHED) {
            stopMedia();
            callBack_onAudioPlayChanged(EXIT_AUDIO_PALY);
        } else {
            // Completion asks playNext(false), whereas manual skips and error recovery ask
            // playNext(true). A null result ends the list the same way the guard above does.
            final MediaBean mediaBean = mPlayType.playNext(false);
            if (mediaBean == null) {
                stopMedia();
                callBack_onAudioPlayChanged(EXIT_AUDIO_PALY);
            } else {
                // The next track starts from the main-looper handler after the delay, so release
                // can cancel it by clearing that handler's queue.
                mAudioPlayerHander.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        playAudio(mediaBean);
                    }
                }, delayMillis);
            }

        }
    }


    /**
     * Every error code reaches the callback asynchronously through CallBackHandler as arg1.
     */
    private void onAudioPlayError(int errCode) {
        Log.d("xiewf", "callBack_onAudioPlayError errorcode =" + errCode);
        Message message = mCallBackHandler.obtainMessage(MSG_AUDIO_PLAY_ERROR, errCode, 0);
        mCallBackHandler.sendMessage(message);
    }

    /**
     * Both branches end with a SEACHER_ALBUM message on the main looper about 1000 later. Without
     * metadata the message is only sent from a PlayerThreadPool thread.
     */
    private void searchAlbum(final MediaBean mediaBean) {
        if (mediaBean.isGetMetaData) {
            searchAlbumSync(mediaBean);
        } else {
            searchAlbumAysnc(mediaBean);
        }
    }

    private void searchAlbumSync(final MediaBean mediaBean) {
        Message message = Message.obtain();
        message.what = SEACHER_ALBUM;
        message.obj = mediaBean;
        mAudioPlayerHander.sendMessageDelayed(message, 1000);
    }

    /**
     * Only the sending moves to the pool; checkAlbum itself still runs on the main looper.
     */
    private void searchAlbumAysnc(final MediaBean mediaBean) {
        PlayerThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                searchAlbumSync(mediaBean);
            }
        });
    }

    private void searchLyricSync(final MediaBean mediaBean) {
        Message message = Message.obtain();
        message.what = SEACHER_LYRIC;
        message.obj = mediaBean;
        mAudioPlayerHander.sendMessageDelayed(message, 1000);
    }

    private void searchLyricAsync(final MediaBean mediaBean) {
        PlayerThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                searchLyricSync(mediaBean);
            }
        });
    }

    /**
     * Same pattern as searchAlbum: a SEACHER_LYRIC message delayed by 1000, sent from the calling
     * thread or from a pool thread.
     */
    private void searchLyric(final MediaBean mediaBean) {
        Log.d(TAG, "mediaBean.isGetMetaData->" + mediaBean.isGetMetaData);
        if (mediaBean.isGetMetaData) {
            searchLyricSync(mediaBean);
        } else {
            searchLyricAsync(mediaBean);
        }
    }

    @Override
    public void release() {
        Log.d(TAG, "release");
        if (canStopMedia()) {
            stopMedia();
        }
        mMediaPlayerDelegate.release();

        if (null != mMediaList) {
            mMediaList.clear();
        }

        mAudioPlayerHander.removeCallbacksAndMessages(null);

        mCallBackHandler.removeCallbacksAndMessages(null);

        mPlayerEventObservable.clear();
    }

    /**
     * Only a prepared delegate is stopped, and any exception is logged, not rethrown. The delegate
     * itself is not released here.
     */
    private void stopMedia() {
        Log.d(TAG, "come to release mediaplayer");

        try {
            if (mMediaPlayerDelegate != null) {
                Log.d(TAG, "1releaseMediaPlayer start");
                Log.d(TAG, " 2MediaPlayer stop");
                if (mMediaPlayerDelegate.getStatus().isPrepared()) {
                    Log.d(TAG, " 3MediaPlayer stop");
                    mMediaPlayerDelegate.stop();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "IllegalStateException");
            e.printStackTrace();
            Log.d(TAG, "releaseMediaPlayer end false");

        }
    }

    /**
     * Resolves the lyric source. A stream with no lyric path and a name gets an empty path, so
     * lycSearch finds no file and reports failure. A stream with no name reports failure at once.
     * A local track looks for mFileName + ".lrc" in the directory of mPath, e.g. "/m/a/song.mp3"
     * with mFileName "song" gives "/m/a/song.lrc". Remote lyric paths are parsed on a new thread.
     */
    private void initLyric(final MediaBean mediaBean) {
        Log.d(TAG, "initLyric  " + mediaBean.mLycPath);
        final String lycpath = mediaBean.mLycPath;
        if (lycpath == null) {
            if (mediaBean.mPath.startsWith("http")) {
                Log.d(TAG, "mIsLyic http");
                if (mediaBean.mName != null) {
                    mediaBean.mLycPath = "";
                    lycSearch(mediaBean);
                } else {
                    onLycChange(false, null, mediaBean.mName);
                }
            } else {
                Log.d(TAG, "mIsLyic is not http");
                mediaBean.mLycPath = mediaBean.mPath.substring(0,
                        mediaBean.mPath.lastIndexOf("/")) + "/"
                        + mediaBean.mFileName + ".lrc";
                lycSearch(mediaBean);
            }
        } else {
            if (lycpath.startsWith("http")) {
                Log.d(TAG, "Start Seart http LYC");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        PlayListItem item = new PlayListItem("", "", 1000, true);

                        // Parsed sentences reach the callback through mLyricParseListener, which
                        // is passed in here with the track name.
                        new Lyric(lycpath, item, mLyricParseListener, mediaBean.mName);
                    }
                }).start();
            } else {
                lycSearch(mediaBean);
            }
        }
    }

    /**
     * An existing local file is parsed on a new thread through mLyricParseListener. A missing file
     * takes the no-network path, which always reports a failed lyric change.
     */
    private void lycSearch(final MediaBean mediaBean) {
        final File file = new File(mediaBean.mLycPath);
        boolean mIsLyicFileExits = file.exists();
        Log.d(TAG, "lycSearch-----lylicPath==" + mediaBean.mLycPath + "  ，musicname="
                + mediaBean.mName + "   ，mIsLyicFileExits==" + mIsLyicFileExits);
        if (mIsLyicFileExits) {

            new Thread(new Runnable() {
                @Override
                public void run() {
                    PlayListItem item = new PlayListItem("", "", 1000, true);

                    new Lyric(file, item, mLyricParseListener, mediaBean.mName);
                }
            }).start();


        } else {
            loadLyricAlbumURL(mediaBean, false);
            Log.d(TAG, "seach lyc from net");
        }
    }

    /**
     * A cached bitmap is reported at once. A non-blank poster path goes to loadAlbum. Otherwise a
     * pool thread reads the picture embedded in a local file with MediaMetadataRetriever, decodes
     * it and caches it on the bean. Streams, empty pictures and exceptions fall back to loadAlbum
     * or loadLyricAlbumURL, both of which report failure with a null bitmap.
     */
    private void checkAlbum(final MediaBean mediaBean) {
        Log.d(TAG, "checkAlbum  =" + mediaBean.mMusicPosterImagePath);

        if (mediaBean.mAlbum != null) {
            onAlbumChange(true, mediaBean.mAlbum, mediaBean);
        } else {
            if (mediaBean.mMusicPosterImagePath != null && !mediaBean.mMusicPosterImagePath.trim().equals("")) {
                loadAlbum(mediaBean);
            } else {

                PlayerThreadPool.getInstance().execute(new Runnable() {

                    @Override
                    public void run() {
                        if (mediaBean.mPath != null && !mediaBean.mPath.contains("http")) {
                            try {
                                MediaMetadataRetriever retr = new MediaMetadataRetriever();
                                retr.setDataSource(mediaBean.mPath);
                                byte[] data = retr.getEmbeddedPicture();
                                if (data != null && data.length != 0) {
                                    Log.d(TAG, "checkAlbum  mAlbum=" + data.length);
                                    mediaBean.mAlbum = BitmapFactory
                                            .decodeByteArray(data, 0, data.length);
                                    Log.d(TAG, "checkAlbum  mAlbum=" + mediaBean.mAlbum);
                                    onAlbumChange(true, mediaBean.mAlbum, mediaBean);
                                } else {
                                    if (mediaBean.mMusicPosterImagePath != null) {
                                        loadAlbum(mediaBean);
                                    } else {
                                        loadLyricAlbumURL(mediaBean, true);
                                    }
                                }
                            } catch (Exception e) {
                                Log.d(TAG, "checkAlbum  Exception=" + e);
                                if (mediaBean.mMusicPosterImagePath != null) {
                                    loadAlbum(mediaBean);
                                } else {
                                    loadLyricAlbumURL(mediaBean, true);
                                }
                            }
                        } else {
                            if (mediaBean.mMusicPosterImagePath != null) {
                                loadAlbum(mediaBean);
                            } else {
                                loadLyricAlbumURL(mediaBean, true);
                            }
                        }

                    }
                });

            }
        }
    }


    /**
     * Maps a null sentence list to a failed lyric change and any other list to a successful one,
     * keeping the track name for the callback.
     */
    private ILyricParseListener mLyricParseListener = new ILyricParseListener() {

        @Override
        public void onParseFinished(List<Sentence> sentences, String musicName) {
            if (sentences != null) {
                Log.d(TAG, "init--33333---");
                onLycChange(true, sentences, musicName);
            } else {
                onLycChange(false, null, musicName);
            }
        }
    };

    /**
     * Always clears the cached bitmap and reports a failed album change. The poster path is only
     * logged.
     */
    private void loadAlbum(final MediaBean mediaBean) {
        Log.d(TAG, "loadAlbum mMusicPosterImagePath=" + mediaBean.mMusicPosterImagePath);
        Log.d(TAG, "loadAlbum no net  ");
        mediaBean.mAlbum = null;
        onAlbumChange(false, mediaBean.mAlbum, mediaBean);
    }

    /**
     * Packs success as arg1 1 or 0, the bitmap in obj and the track name under "musicName",
     * matching what CallBackHandler unpacks. Callable from pool threads.
     */
    private void onAlbumChange(boolean res, Bitmap bitmap, MediaBean mediaBean) {
        Message message = mCallBackHandler.obtainMessage(MSG_AUDIO_ALBUM_CHANGE_SUCCESS,
                res ? 1 : 0, 0);
        message.obj = bitmap;
        Bundle b = new Bundle();
        b.putString("musicName", mediaBean.mName);
        message.setData(b);
        mCallBackHandler.sendMessage(message);
    }

    /**
     * No network lookup is made. isGetAlbum chooses whether a failed album change, with the cached
     * bitmap cleared, or a failed lyric change is reported.
     */
    private void loadLyricAlbumURL(final MediaBean mediaBean, final boolean isGetAlbum) {
        Log.d(TAG, "loadLyricAlbumURL: no net");
        if (isGetAlbum) {
            mediaBean.mAlbum = null;
            onAlbumChange(false, mediaBean.mAlbum, mediaBean);
        } else {
            onLycChange(false, null, mediaBean.mName);
        }
    }

    /**
     * Same message layout as onAlbumChange, with the sentence list in obj.
     */
    private void onLycChange(boolean res, List<Sentence> sentences, String name) {
        Message message = mCallBackHandler.obtainMessage(MSG_AUDIO_LYC_CHANGE_SUCCESS,
                res ? 1 : 0, 0);
        message.obj = sentences;
        Bundle b = new Bundle();
        b.putString("musicName", name);
        message.setData(b);
        mCallBackHandler.sendMessage(message);
    }

    @Override
    public int getBreakTime() {
        return 0;
    }

    @Override
    public void onSeekStart(MediaPlayer mediaPlayer, int time) {

    }

    @Override
    public void onAudioChanged() {
        Log.d(TAG, "onAudioChanged::mAudioPlayCallback->" + mAudioPlayCallback);
        if (null != mAudioPlayCallback) {
            mAudioPlayCallback.onAudioChanged();
        }
    }

    @Override
    public void onInitCompleted() {
        Log.d(TAG, "onInitCompleted::mAudioPlayCallback->" + mAudioPlayCallback);
        if (null != mAudioPlayCallback) {
            mAudioPlayCallback.onInitComplete();
        }
    }

    /**
     * Each callBack_ helper below only queues a message on CallBackHandler. Callers on any thread
     * get the callback on that handler's thread.
     */
    private void callBack_onAudioPlayPrepared() {
        Message message = mCallBackHandler.obtainMessage(MSG_AUDIO_PLAY_PREPARED);
        mCallBackHandler.sendMessage(message);
    }

    /**
     * The index is sent unchanged, so EXIT_AUDIO_PALY (-1) and real track indexes share this
     * message.
     */
    private void callBack_onAudioPlayChanged(int index) {
        Log.d(TAG, "callBack_onAudioPlayChanged,  index" + index);
        Message message = mCallBackHandler.obtainMessage(MSG_AUDIO_PLAY_CHANGED, index, 0);
        mCallBackHandler.sendMessage(message);
    }

    private void callBack_onAudioPlaySeekComplete(int currentPosition) {
        Message message = mCallBackHandler.obtainMessage(MSG_AUDIO_PLAY_SEEK_COMPLETE,
                currentPosition, 0);
        mCallBackHandler.sendMessage(message);
    }

    private void callBack_onAudioPlayBufferingUpdate(int percent) {
        Message message = mCallBackHandler.obtainMessage(MSG_AUDIO_PLAYBUFFER_UPDATE, percent, 0);
        mCallBackHandler.sendMessage(message);
    }

    private void callBack_onAudioPlayInfoNotify(int errCode) {
        Message message = mCallBackHandler.obtainMessage(MSG_AUDIO_PLAY_INFO_NOTIFY, errCode, 0);
        mCallBackHandler.sendMessage(message);
    }

    private void callBack_onAudioComplete() {
        Message message = mCallBackHandler.obtainMessage(MSG_AUDIO_COMPLETE);
        mCallBackHandler.sendMessage(message);
    }

}
