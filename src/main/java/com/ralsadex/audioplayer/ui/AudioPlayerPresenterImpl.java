/*
 * Presents an audio player screen: it turns view and intent requests into calls on a remote
 * playback control and turns service callbacks into view updates. Playback commands go out through
 * the BackGroundAudioCtrl in mControl, which is fetched lazily from AudioPlayerServiceBind once
 * that service sends the message that triggers playOnce. Service events arrive as Messages on a
 * main-looper handler, which maps each code to a toast, a view call or a presenter step. The
 * playlist, current index, position and duration are cached here and shared by the view, the media
 * session control and the optional C4P channel. The constructor forces the full-screen system
 * property on, and onDestroy restores the value it found.
 */
package com.ralsadex.audioplayer.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.ralsadex.audioplayer.control.AudioPlayerManager;
import com.ralsadex.audioplayer.main.AudioPlayerServiceBind;
import com.ralsadex.audioplayer.ui.model.PlayListParser;
import com.ralsadex.audioplayer.ui.presenter.IAudioPlayerContract;
import com.ralsadex.audioplayer.util.LockArrayList;
import com.ralsadex.audioplayer.util.Utils;
import com.ralsadex.common.mediaplayer.aidl.BackGroundAudioCtrl;
import com.ralsadex.common.mediaplayer.aidl.MediaBean;
import com.ralsadex.common.mediaplayer.aidl.Sentence;
import com.ralsadex.ui_mediaCenter.audio_player.R;
import com.ralsadex.ui_mediaCenter.tcl.deviceinfo.TDeviceInfo;
import com.ralsadex.ui_mediaCenter.tcl.os.TclSystemProperties;
import com.ralsadex.ui_mediaCenter.tcl.tvmanager.TCLAudioStreamInfo;
import com.ralsadex.ui_mediaCenter.tcl.tvmanager.TTvSoundManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AudioPlayerPresenterImpl implements IAudioPlayerContract.IAudioPlayerPresenter {
    private final static String TAG = AudioPlayerPresenterImpl.class.getSimpleName();

    /**
     * Both codes are posted only by this class to its own handler: REFRESH_TOTAL_TIME from
     * updatePlayInfo and MSG_PLAY_HTTP from playAsync.
     */
    private static final int REFRESH_TOTAL_TIME = 136216;
    private static final int MSG_PLAY_HTTP = 136217;

    /**
     * The context is kept for the playlist parser and the sound and audio-stream queries.
     */
    private final Context mContext;
    private AudioPlayerHandler mAudioPlayerHandler;
    private AudioPlayerServiceBind mAudioPlayerServiceBind;
    /**
     * Stays null until playOnce, through acquireAudioControl, gets a control from the service
     * binding; most methods below do nothing while it is null.
     */
    private BackGroundAudioCtrl mControl;
    private boolean isSupportC4p;
    /**
     * Set only by onInitCompleted; once true, every later playOnce starts playback of mCurrIndex
     * through playAsync.
     */
    private boolean isSourceChanged = false;
    private THalManagerC4P mTHalManagerC4P;
    private final IAudioPlayerContract.IAudioPlayerView mAudioPlayerView;
    /**
     * The constructor creates an empty LockArrayList, but parsePlayList and dmr_play replace it
     * with the parser's list, and onDestroy sets it to null.
     */
    private ArrayList<MediaBean> mList = null;
    /**
     * Last known playback position, refreshed by updatePlayInfo and onSeekComplete and reported by
     * getProgress.
     */
    private int currentPostion = 0;
    /**
     * Cached duration of the current track; 0 means unknown, and updatePlayInfo queries the
     * control again while it stays at or below 0.
     */
    private int sEndTime;
    private int mCurrIndex = 0;
    /**
     * Holds the full-screen property as read in the constructor, so onDestroy can put it back.
     */
    private String mFullScreenPropertyValue;

    public AudioPlayerPresenterImpl(Context context, IAudioPlayerContract.IAudioPlayerView audioPlayerView) {
        printScreenProperty(context);
        mContext = context;
        mAudioPlayerHandler = new AudioPlayerHandler(this);
        mAudioPlayerServiceBind = new AudioPlayerServiceBind(mContext, mAudioPlayerHandler);
        mAudioPlayerView = audioPlayerView;
        mFullScreenPropertyValue = TclSystemProperties.getFullScreen();
        // The original value is saved before it is overwritten, so onDestroy restores it only when
        // it was not already "true".
        if (!"true".equals(mFullScreenPropertyValue)) {
            // set prop value
            TclSystemProperties.setFullScreen("true");
        }
        isSupportC4p = Utils.isSupportC4p();
        if (isSupportC4p) {
            mTHalManagerC4P = new THalManagerC4P(context);
        }
        // Gives the list a non-null starting value so the handler and dmr_playlist can use it
        // before any playlist has been parsed.
        mList = new LockArrayList<MediaBean>();
    }

    /**
     * Static, and holds the presenter only weakly, so queued messages do not keep the presenter
     * alive; each message is dropped once the presenter has been collected.
     */
    private static class AudioPlayerHandler extends Handler {

        private WeakReference<AudioPlayerPresenterImpl> mPresenterHolder;

        public AudioPlayerHandler(AudioPlayerPresenterImpl presenter) {
            // The looper bound to the main thread
            super(Looper.getMainLooper());

            mPresenterHolder = new WeakReference<AudioPlayerPresenterImpl>(presenter);
        }

        /**
         * Runs on the main thread, so view calls are safe here even when the message was sent from
         * playAsync's worker thread.
         */
        @Override
        public void handleMessage(Message msg) {
            Log.d(TAG, "msg.what==" + msg.what);
            AudioPlayerPresenterImpl presenter = mPresenterHolder.get();
            if (presenter == null) {
                return;
            }

            // The first-file and last-file codes show a toast and record the error together with
            // the skip action that failed.
            if (msg.what == -23) {
                presenter.mAudioPlayerView.showToast(R.string.already_first_files);
                presenter.mAudioPlayerView.setErrorMsg(R.string.already_first_files,
                        "skipToPrevious");
            } else if (msg.what == -24) {
                presenter.mAudioPlayerView.showToast(R.string.already_last_files);
                presenter.mAudioPlayerView.setErrorMsg(R.string.already_last_files, "skipToNext");
            }

            // skip-ignored and missing-path notifications are not handled further
            if (msg.what != -24
                    && msg.what != -23
                    && msg.what != -13
                    && msg.what != -14) {
                // player error codes
                if (msg.what == -12) {
                    presenter.mAudioPlayerView.showToast(R.string.media_source_not_found);

                } else if (msg.what == -9) {
                    presenter.mAudioPlayerView.showToast(R.string.media_player_exception);
                } else if (msg.what == -6) {
                    presenter.mAudioPlayerView.showToast(R.string.media_player_unknown_exception);
                } else if (msg.what == -11) {

                } else if (msg.what == -10) {
                    presenter.mAudioPlayerView.showToast(R.string.media_player_exception);
                } else if (msg.what == -1) {
                    presenter.mAudioPlayerView.showToast(R.string.media_source_not_found);

                } else if (msg.what == -2) {
                    presenter.mAudioPlayerView.showToast(R.string.unknown_media_format);
                } else if (msg.what == -3) {
                    presenter.mAudioPlayerView.showToast(R.string.media_interrupt);
                } else if (msg.what == -5) {
                    presenter.mAudioPlayerView.showToast(R.string.unknown_video_format);
                } else if (msg.what == -4) {
                    presenter.mAudioPlayerView.showToast(R.string.unknown_audio_format);
                } else if (msg.what == -7) {
                    presenter.mAudioPlayerView.showToast(R.string.media_player_network_slow);
                } else if (msg.what == -17) {
                    presenter.mAudioPlayerView.showToast(R.string.media_player_not_seekable);
                }

                switch (msg.what) {
                    // Playback can only start once the service reports it; playOnce then acquires
                    // the control.
                    case 18:
                        presenter.playOnce();
                        break;
                    case 17:
                        presenter.mAudioPlayerView.updatePlayIcon((Boolean) msg.obj);
                        break;

                    case 181:
                        presenter.mAudioPlayerView.bufferingTimeOut();
                        break;
                    case 26:
                        presenter.updateList();
                        break;
                    case 23:
                        Bitmap album = (Bitmap) msg.obj;
                        String album_Name = msg.getData().getString("musicName");
                        presenter.onAlbumFound(album, album_Name);
                        break;
                    case 24: {
                        String album_mMusicName = msg.getData().getString("musicName");
                        // Returning here also skips the break, which has the same effect because
                        // nothing follows the switch.
                        if (presenter.mList == null) {
                            Log.d(TAG, "ALBUM_NOFOUND  null == mList");
                            return;
                        }
                        Log.d(TAG, "ALBUM_NOFOUND  album_mMusicName==" + album_mMusicName);
                        // Compares the reported name with the current item so that a late result
                        // for a track that is no longer current is ignored. Example: the index
                        // moved to 3 while the lookup for item 2 was still running; the names
                        // differ and nothing is shown.
                        if (album_mMusicName != null && presenter.mList.size() > presenter.mCurrIndex
                                && album_mMusicName.equals(
                                presenter.mList.get(presenter.mCurrIndex).mName)) {
                            presenter.mAudioPlayerView.onAlbumNotFound(album_mMusicName);
                        }
                    }
                    break;
                    case 20: {
                        String mMusicName = msg.getData().getString("musicName");
                        presenter.onNoLyric(mMusicName);
                    }
                    break;
                    case 19: {
                        String musicName = msg.getData().getString("musicName");
                        List<Sentence> sentences = null;
                        try {
                            // Because of erasure, the cast checks only that obj is a List; the
                            // Sentence element type is not checked here.
                            sentences = (List<Sentence>) msg.obj;
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                        presenter.onLyricFound(musicName, sentences);
                    }
                    break;
                    case 200: {
                        int cPostion = msg.getData().getInt("cPostion");
                        presenter.onSeekComplete(cPostion);
                        break;
                    }
                    case 202:
                        presenter.onInitCompleted();
                        break;
                    case 201:
                        presenter.onPrepared();
                        break;
                    case 5: {
                        // The service reports the index it is starting, so mCurrIndex follows it.
                        // Clearing sEndTime makes the next updatePlayInfo fetch the new track's
                        // duration.
                        int index = msg.arg1;
                        Log.d(TAG, "handle message INIT_AUDIO_UI::msg.arg1->" + msg.arg1);
                        presenter.mCurrIndex = index;
                        presenter.sEndTime = 0;
                        presenter.mAudioPlayerView.initAudioUI();
                        // The media session is given the new current item, which is looked up with
                        // the index set just above.
                        if (presenter.mAudioPlayerView.getMediaSessionPlayControl() != null) {
                            presenter.mAudioPlayerView.getMediaSessionPlayControl().updateMetaData(
                                    presenter.getCurrentMedia());
                        }

                        presenter.mAudioPlayerView.showWaitingDialog(R.string.dialog_load, -1);
                        break;
                    }
                    case 6:
                        presenter.mAudioPlayerView.initAudioTime();
                        break;
                    case 12: {
                        // Also clears the cached duration before the view resets its time display,
                        // so the next track's length is read again.
                        presenter.sEndTime = 0;
                        presenter.mAudioPlayerView.initAudioUI();
                        presenter.mAudioPlayerView.initAudioPlayTime();
                        break;
                    }
                    case 171:
                        presenter.mAudioPlayerView.setBackLight();
                        break;
                    case 172:
                        presenter.mAudioPlayerView.cancelBackLight();
                        break;
                    case -30:
                        // The control is released before the view handles the event.
                        if (presenter.mControl != null) {
                            try {
                                presenter.mControl.release();
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                        presenter.mAudioPlayerView.onSTR();
                        break;
                    case 877000:

                        presenter.mAudioPlayerView.showAtomImage();
                        break;
                    case 203:
                        presenter.onAudioChanged();
                        break;
                    case 876989:
                        presenter.mAudioPlayerView.showDtsImage();
                        break;

                    case 876990:
                        presenter.mAudioPlayerView.showDtsHDImage();
                        break;

                    case 876991:
                        presenter.mAudioPlayerView.showDtsExpressImage();
                        break;

                    case 876988:
                        // This code is consumed on purpose with only a log line, so no image is
                        // shown.
                        Log.d(TAG, "do not show dobby audio.");
                        break;

                    case REFRESH_TOTAL_TIME:
                        presenter.mAudioPlayerView.refreshTotalTime();
                        break;
                    case MSG_PLAY_HTTP:
                        presenter.mAudioPlayerView.onPlayHttp();
                        break;

                    case 22:
                        presenter.mAudioPlayerView.finishApplication();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    // log current screen property, just for debug
    private void printScreenProperty(Context context) {

        // Reads the default display's metrics and only logs them; nothing is stored.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = wm.getDefaultDisplay();
        defaultDisplay.getMetrics(dm);

        int width = dm.widthPixels;// display width
        int height = dm.heightPixels;// display height
        float density = dm.density;// display logical density,this value is
        // based on density-independent pixel (dp),0.75/1.0/1.5/2.0
        int densityDpi = dm.densityDpi;// display logical density dpi (dots per
        // inch),120/160/240/320
        Log.d(TAG, "Screen Ratio: [" + width + "x" + height + "],density=" + density
                + ",densityDpi=" + densityDpi);
        Log.d(TAG, "Screen mDisplayMetrics: " + dm);
    }

    @Override
    public boolean parsePlayList(Intent intent) {
        // A new parser is used for each intent. Its list replaces mList, and its index replaces
        // mCurrIndex.
        PlayListParser pareser = new PlayListParser();
        boolean isList = pareser.parse(mContext, intent);
        mList = pareser.getPlayList();
        mCurrIndex = pareser.getCurrentPlayIndex();
        Utils.printLog(TAG, "getPlayList::mList->" + mList + ",mCurrIndex->" + mCurrIndex);

        mAudioPlayerView.setGlobalParameter(pareser.isDMR(), pareser.isDMRlist(),
                pareser.isDLNA());

        // A play type of -1 from the parser leaves the view's current play type unchanged.
        if (pareser.getPlayType() != -1) {
            mAudioPlayerView.setPlayType(pareser.getPlayType());
        }

        mAudioPlayerView.setAudioList(mList);

        // The service binding receives the list only when the intent described a playlist; the
        // view always receives it.
        if (isList) {
            getAudioServiceBind().setmList(mList);
        }
        return isList;
    }

    @Override
    public void onDestroy() {
        // Restores the value saved in the constructor. When that value was already "true" the
        // property was never changed, so nothing is written.
        if (!"true".equals(mFullScreenPropertyValue)) {
            TclSystemProperties.setFullScreen(mFullScreenPropertyValue);
        }
        // After this mList is null; handler paths that check it return early, while dmr_playlist
        // and updateList use it directly and so must not run after onDestroy.
        if (mList != null) {
            mList.clear();
            mList = null;
        }
    }

    @Override
    public BackGroundAudioCtrl acquireAudioControl() {
        // Caches the first non-null control. While the service is not yet connected this may
        // return null, and the next call asks the binding again.
        if (mControl == null) {
            mControl = mAudioPlayerServiceBind.getmControl();
        }
        return mControl;
    }

    @Override
    public AudioPlayerServiceBind getAudioServiceBind() {
        return mAudioPlayerServiceBind;
    }

    @Override
    public void bindAudioService() {
        mAudioPlayerServiceBind.doBindAudioPlayerService();
    }

    @Override
    public void unbindAudioService() {
        mAudioPlayerServiceBind.doUnBindService();
    }

    /**
     * Runs from handler code 203 and only on builds where TDeviceInfo.isSupportTBuild is false. It
     * asks the control for a DTS kind and posts one image message per recognised value.
     */
    private void onAudioChanged() {
        Utils.printLog(TAG, "CMD_UI_NOTIFY_AUDIO_FORMAT_CHANGE");
        if (!TDeviceInfo.isSupportTBuild()) {
            if (mControl != null) {
                Utils.printLog(TAG, "getAudioStreamInfo");
                int isdts = 0;
                try {
                    // isdts stays 0 if the remote call fails, and 0 matches no case below, so no
                    // DTS image is posted.
                    isdts = mControl.isDTS(-1);
                    Utils.printLog(TAG, "isdts=" + isdts);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                // The Atmos check does not depend on the DTS result, so both an Atmos image and a
                // DTS image can be posted for one change.
                if (TCLAudioStreamInfo.isDolbyAtmos(mContext)) {
                    Utils.printLog(TAG, "isAtmos send REFRESH_ATMOS_IMAGE");
                    mAudioPlayerHandler.sendEmptyMessage(877000);
                }

                // Values 3, 4 and 5 post the messages that show the DTS, DTS HD and DTS Express
                // images in the handler; other values post nothing.
                switch (isdts) {
                    case 3:
                        Utils.printLog(TAG, "Current audio is DTS");
                        mAudioPlayerHandler.sendEmptyMessage(876989);
                        break;
                    case 4:
                        Utils.printLog(TAG, "Current audio is DTS_MASTER_AUDIO)");
                        mAudioPlayerHandler.sendEmptyMessage(876990);
                        break;
                    case 5:
                        Utils.printLog(TAG, "Current audio is DTS_EXPRESS");
                        mAudioPlayerHandler.sendEmptyMessage(876991);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public boolean dmr_getMute() {
        // Reads the mute state from the TV sound manager, not from the playback control.
        boolean mute_state = TTvSoundManager.getAudioMuteEnabled(mContext);
        Utils.printLog(TAG, "soundManager.getAudioMuteEnabled()" + mute_state);
        return mute_state;
    }

    @Override
    public int dmr_getVolume() {
        int volume = TTvSoundManager.getVolume(mContext);
        Utils.printLog(TAG, "current Volume" + volume);
        return volume;
    }

    @Override
    public void seekTo(final long time) {
        // Seeks only when the duration is known and the target lies within it. Example: with
        // sEndTime 180000, a request for 200000 or for -1 is dropped, while 90000 is sent.
        if (sEndTime > 0 && time >= 0 && time <= sEndTime) {
            // The remote seek runs on a new thread, so the caller does not wait on the service
            // call.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mControl != null && mControl.isMediaPlayerAready()) {
                            // The long is narrowed to int; the range check above keeps it within
                            // sEndTime, which is an int.
                            mControl.seekTo((int) time);
                            Utils.printLog(TAG, "mControl.seekTo((int) time)="
                                    + time);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Callers check mControl for null before calling this; it starts the whole mList at
     * mCurrIndex.
     */
    private void playMedia() {
        Utils.printLog(TAG, "PLAYER_URL start");
        try {
            Utils.printLog(TAG, "PLAYER_URL  mList.size()==" + mList.size()
                    + ", mCurrIndex==" + mCurrIndex);
            mControl.play(mList, mCurrIndex);
            Utils.printLog(TAG, "mList.size()==" + mList.size() + ", mCurrIndex=="
                    + mCurrIndex);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dmr_play(String mediaInfo, String title, String singer, String image) {
        // A single-item play request from a renderer command: the parser builds the list and index
        // from the media info, title, singer and image.
        PlayListParser pareser = new PlayListParser();
        pareser.dmr_play(mediaInfo, title, singer, image);
        mList = pareser.getPlayList();
        mCurrIndex = pareser.getCurrentPlayIndex();
        mAudioPlayerView.setAudioList(mList);
        // Clears the cached duration so that updatePlayInfo reads the new track's length.
        sEndTime = 0;
        Utils.printLog(TAG, "dmr_play::mControl->" + mControl + ",mCurrIndex->" + mCurrIndex);
        if (mControl != null) {
            playMedia();
        } else {
            Log.d(TAG, "mControl == null and killSelf");
            mAudioPlayerView.killSelf();
        }
    }

    @Override
    public void dmr_playlist(List<MediaBean> list, String title, String singer, String image, String url, int index, boolean dlna_and_dmr_pllist) {
        Log.d(TAG, "dmr_playlist::list->" + list + ",islist->" + dlna_and_dmr_pllist + ",index->" + index);
        mCurrIndex = index;
        mList.clear();
        mList.addAll(list);
        sEndTime = 0;
        // Playback starts before the view and the service binding receive the new list.
        if (mControl != null) {
            Log.d(TAG, "mControl != null  list.size()=" + list.size()
                    + " islist=" + dlna_and_dmr_pllist + "  ,index=" + index);
            playMedia();
        } else {
            mAudioPlayerView.killSelf();
        }

        Log.d(TAG, "dmr_playlist  list.size()=" + list.size()
                + " islist=" + dlna_and_dmr_pllist + "  ,index=" + index);

        mAudioPlayerView.setAudioList(mList);
        if (getAudioServiceBind() != null) {
            getAudioServiceBind().setmList(mList);
        }
        // The three flags go to setGlobalParameter in the same order as in parsePlayList; a list
        // request sets only the second one, a single item only the first.
        if (dlna_and_dmr_pllist) {
            mAudioPlayerView.setGlobalParameter(false, true, false);
        } else {
            mAudioPlayerView.setGlobalParameter(true, false, false);
        }
    }

    @Override
    public int getDuration() {
        return sEndTime;
    }

    @Override
    public int getProgress() {
        return currentPostion;
    }

    @Override
    public void play() {
        Log.d(TAG, "play");
        if (mControl != null) {
            // The position is captured before start so the session state reports where playback
            // resumes from.
            long position = currentPostion;
            try {
                mControl.start();
                // The activity's static status and the renderer status are set to playing only
                // after start returns without an exception.
                AudioPlayerActivity.playStatus = "PLAYING";
                AudioPlayerActivity.dmrSetPlayStatus("PLAYING");
                if (mAudioPlayerView.getMediaSessionPlayControl() != null) {
                    // 3: playing state
                    mAudioPlayerView.getMediaSessionPlayControl().updatePlaybackState(
                            3, position);
                }
                // Tells the C4P side the current position and duration in seconds.
                sendToC4P("set");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The play icon is set to playing even when the remote start threw, but only when a
            // control exists.
            mAudioPlayerView.updatePlayIcon(true);
        }
    }

    @Override
    public void playPrevious() {
        if (mControl == null) {
            return;
        }
        try {
            // Skips are sent only once the player reports ready; otherwise the request is silently
            // dropped.
            if (mControl.isMediaPlayerAready()) {
                Utils.printLog(TAG, "Ready to play Previous!");
                mControl.playPrevious();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unlike playNext, this sets the session to playing at position 0 even when the player was
        // not ready and nothing was skipped.
        if (mAudioPlayerView.getMediaSessionPlayControl() != null) {
            mAudioPlayerView.getMediaSessionPlayControl().updatePlaybackState(
                    3, 0L);
        }
    }

    @Override
    public void playNext() {
        if (mControl == null) {
            return;
        }
        try {
            if (mControl.isMediaPlayerAready()) {
                Utils.printLog(TAG, "Ready to play next!");
                mControl.playNext();
                // The session is set to playing at 0 only after a skip was actually sent.
                if (mAudioPlayerView.getMediaSessionPlayControl() != null) {
                    mAudioPlayerView.getMediaSessionPlayControl().updatePlaybackState(
                            3, 0L);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void play(int index) {
        // Plays the given index of mList through the control; mCurrIndex is left unchanged here
        // and is updated when the service posts code 5.
        Log.d(TAG, "dmr_setPlayingIndex index=" + index + "  mControl=" + mControl);
        try {
            if (mControl != null && mControl.isMediaPlayerAready()) {
                mControl.play(mList, index);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.d(TAG, "dmr_setPlayingIndex RemoteException=" + e);
        }
    }

    @Override
    public void pause() {
        Log.d(TAG, "pause");
        // As in play, the position is read before the remote call so the session shows where
        // playback stopped.
        long position = currentPostion;
        try {
            if (mControl != null && mControl.isMediaPlayerAready()) {
                mControl.pause();
                AudioPlayerActivity.playStatus = "PAUSED_PLAYBACK";
                AudioPlayerActivity.dmrSetPlayStatus("PAUSED_PLAYBACK");
                if (mAudioPlayerView.getMediaSessionPlayControl() != null) {
                    // 2: paused state
                    mAudioPlayerView.getMediaSessionPlayControl().updatePlaybackState(
                            2,
                            position);
                }
                sendToC4P("pause");
                // The pause icon is shown only after the pause succeeded on a ready player.
                mAudioPlayerView.updatePlayIcon(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts mCurrIndex of mList on a worker thread so the remote call does not block the main
     * thread.
     */
    private void playAsync() {
        new Thread(() -> {
            try {
                Log.d(TAG, "playAsync::mList->" + mList + ",mCurrIndex" + mCurrIndex + ",mControl->" + mControl);
                if (mControl != null) {
                    mControl.play(mList, mCurrIndex);
                    // For a path starting with "http" the view is told through the handler,
                    // because this code runs off the main thread.
                    if (mList.get(mCurrIndex).mPath.startsWith("http")) {
                        mAudioPlayerHandler.sendEmptyMessage(MSG_PLAY_HTTP);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    @Override
    public void playOnce() {
        Log.d(TAG, "playOnce:isSourceChanged->" + isSourceChanged);
        // On the first call the control is shared with the media session control and the
        // AudioPlayerManager singleton, so all three use the same instance.
        if (mControl == null) {
            Log.d(TAG, "playOnce is null");
            mControl = acquireAudioControl();
            if (mAudioPlayerView.getMediaSessionPlayControl() != null) {
                mAudioPlayerView.getMediaSessionPlayControl().setControl(mControl);
            }
            AudioPlayerManager.getInstance().setAudioControl(mControl);
        }
        // Until handler code 202 has set isSourceChanged, this call only acquires the control and
        // updates metadata; it does not start playback.
        if (isSourceChanged) {
            playAsync();
        }
        if (mAudioPlayerView.getMediaSessionPlayControl() != null) {
            mAudioPlayerView.getMediaSessionPlayControl().updateMetaData(getCurrentMedia());
        }
    }

    @Override
    public void sendToC4P(String action) {
        if (isSupportC4p && (mTHalManagerC4P != null)) {
            // Both values are divided by 1000 before sending. Example: position 95500 and duration
            // 240000 are sent as 95 and 240.
            mTHalManagerC4P.sendToC4P(action, (currentPostion / 1000),
                    (sEndTime / 1000));
        }
    }

    @Override
    public void setC4PData(String songName, String singer) {
        Log.d(TAG, "jdoe resetDisplayInfo: title=" + songName + ",singer=" + singer);
        if (isSupportC4p) {
            Log.d(TAG, "msmith AudioPlayer setdata:title=" + songName + ",singer=" + singer);
            // The source field is "2" when the activity is in DLNA or renderer mode and "0"
            // otherwise; the three empty strings are passed as they are.
            String source = (AudioPlayerActivity.isDLNA
                    || AudioPlayerActivity.isDMR
                    || AudioPlayerActivity.isDMRlist) ? "2" : "0";
            // Unlike sendToC4P, this does not check mTHalManagerC4P for null; the constructor
            // creates it whenever isSupportC4p is true.
            mTHalManagerC4P.setDataToJson(songName, singer, "", "", "", source);
        }
    }

    @Override
    public void updatePlayInfo() {

        // Called to refresh position and duration; it changes nothing until a control exists and
        // reports ready.
        if (mControl == null) {
            Log.d(TAG, "updatePlayInfo----------mControl == null");
            return;
        }
        boolean isMReady = false;
        try {
            isMReady = mControl.isMediaPlayerAready();
        } catch (Exception e1) {
            e1.printStackTrace();
            isMReady = false;
        }
        if (!isMReady) {
            Log.d(TAG, "updatePlayInfo-----------isMReady =====" + isMReady);
            return;
        }

        // Resets the position first so that a failed remote read leaves 0, not a stale value.
        currentPostion = 0;

        try {
            currentPostion = mControl.getCurrentPosition();
            Log.d(TAG, "currentPostiony =====" + currentPostion);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Utils.printLog(TAG, "updatePlayInfo sEndTime=" + sEndTime);
        // The duration is fetched only while it is unknown, so a track with a known length is not
        // queried again on each refresh.
        if (sEndTime <= 0) {
            try {
                sEndTime = mControl.getDuration();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // The C4P side is told only about a non-zero duration. The total-time refresh is
            // posted either way, and a still-zero duration is fetched again on the next call.
            if (sEndTime != 0) {
                sendToC4P("set");
            }
            mAudioPlayerHandler.sendEmptyMessage(REFRESH_TOTAL_TIME);
        }
    }

    @Override
    public void resetPlayInfo() {
        // Reads the duration directly and then calls updatePlayInfo. When that duration is above
        // 0, updatePlayInfo skips its duration branch and posts no REFRESH_TOTAL_TIME.
        currentPostion = 0;
        int duration = 0;
        if (mControl != null) {
            try {
                duration = mControl.getDuration();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.d(TAG, "initAudioPlayTime mPlayerSeekar.setMax " + duration);
        sEndTime = duration;
        updatePlayInfo();
    }

    @Override
    public ArrayList<MediaBean> getPlayList() {
        return mList;
    }

    @Override
    public MediaBean getCurrentMedia() {
        // Returns null when the list is missing or mCurrIndex is outside it.
        if (checkCurrentPlay()) {
            return mList.get(mCurrIndex);
        }
        return null;
    }

    @Override
    public int getPlayingAudioIndex() {
        // Returns 0 when there is no control or the remote call fails, which cannot be told apart
        // from the first item.
        if (mControl != null) {
            try {
                return mControl.getPlayingAudioIndex();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    @Override
    public void setPlayType(int type) {
        if (mControl != null) {
            try {
                mControl.setPlayType(type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean checkCurrentPlay() {
        Utils.printLog(TAG, " checkCurrentPlay::mCurrentIndex->" + mCurrIndex + ",mList->" + mList);
        // The bounds check that getCurrentMedia relies on: for example, with 5 items, indexes 0 to
        // 4 pass, and -1 or 5 fail.
        return mList != null && mCurrIndex >= 0 && mCurrIndex < mList.size();
    }

    @Override
    public boolean handleCmdIfNeeded(Intent intent) {
        Log.d(TAG, "handleCmdIfNeeded: ");
        // A missing extra reads as 0, which means there is no command to handle.
        final int cmd = intent.getIntExtra("audio_player_cmd", 0);
        Log.d(TAG, "handleCmdIfNeeded: cmd = " + cmd);
        if (cmd == 0) {
            return false;
        }

        // The method returns true only when the matching remote call returned without a
        // RemoteException. Unknown codes, a missing control or a failed call return false.
        if (mControl == null) {
            Log.d(TAG, "handleCmdIfNeeded: mControl is null.");
            return false;
        }
        // 1: start, 2: pause, 3: next, 4: previous
        switch (cmd) {
            case 1:
                try {
                    mControl.start();
                    return true;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    break;
                }

            case 2:
                try {
                    mControl.pause();
                    return true;
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;

            case 3:
                try {
                    mControl.playNext();
                    return true;
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;

            case 4:
                try {
                    mControl.playPrevious();
                    return true;
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            default:
                return false;
        }

        return false;
    }

    @Override
    public boolean isPlaying() {
        try {
            // Returns false while there is no control, and also when the remote call fails.
            if (mControl != null && mControl.isPlaying()) {
                return true;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isMediaPlayerAready() {
        // Unlike isPlaying, this catches any Exception from the remote call, not only
        // RemoteException.
        Log.d(TAG, " Runnable   mControl=====" + mControl);
        if (mControl != null) {
            try {
                return mControl.isMediaPlayerAready();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public void release() {
        try {
            if (mControl != null) {
                mControl.release();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setVolumeUp() {
        try {
            if (mControl != null) {
                Log.d(TAG, "setVolumeUp ");
                mControl.setVolumeUp();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setVolumeDown() {
        try {
            if (mControl != null) {
                Log.d(TAG, "setVolumeDown ");
                mControl.setVolumeDown();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs from handler code 202. It sets the flag that lets playOnce start playback, then calls
     * playOnce right away unless the control is already playing.
     */
    private void onInitCompleted() {
        isSourceChanged = true;
        try {
            // A null control also leads to playOnce, which acquires the control before it plays.
            if (mControl == null || !mControl.isPlaying()) {
                Log.d(TAG, "now change source successd and change to play next song");
                playOnce();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    private void onSeekComplete(int cPostion) {
        // Stores the position reported by the service, so getProgress reflects the seek before the
        // next updatePlayInfo.
        currentPostion = cPostion;
        if (isSupportC4p && (mTHalManagerC4P != null)) {
            // Defaults to playing. If the remote call fails, including when mControl is null, the
            // C4P side is sent "set".
            boolean isPlaying = true;
            try {
                isPlaying = mControl.isPlaying();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            if (isPlaying) {
                mTHalManagerC4P.sendToC4P("set", (currentPostion / 1000),
                        (sEndTime / 1000));
            } else {
                mTHalManagerC4P.sendToC4P("pause", (currentPostion / 1000),
                        (sEndTime / 1000));
            }
        }
    }

    /**
     * On prepare the C4P side is sent position 0 with the duration cached so far, which may still
     * be 0.
     */
    private void onPrepared() {
        if (isSupportC4p && (mTHalManagerC4P != null)) {
            mTHalManagerC4P.sendToC4P("set", 0, (sEndTime / 1000));
        }
    }

    private void onLyricFound(String mMusicName, List<Sentence> sentences) {
        if (mList == null) {
            Log.d(TAG, "LYIC_FOUND  null == mList");
            return;
        }
        Log.d(TAG, "mMediaHanler LYIC_FOUND  sentences==" + sentences + "  ,musicName=" + mMusicName + "mList.size()==" + mList.size() + " ,mCurrIndex" + mCurrIndex);
        // Lyrics are passed on only when the reported name matches the current item, so results
        // for a track that has been skipped are dropped.
        if (mMusicName != null && mList.size() > mCurrIndex
                && mMusicName.equals(mList.get(mCurrIndex).mName)) {
            mAudioPlayerView.onLyricFound(mMusicName, sentences);
        }
    }

    private void onNoLyric(String mMusicName) {
        if (mList == null) {
            Log.d(TAG, "LYIC_NOFOUND  null == mList");
            return;
        }
        Log.d(TAG, "mMediaHanler LYIC_NOFOUND mList.size()==" + mList.size() + " ,mCurrIndex" + mCurrIndex + "  ,musicName=" + mMusicName);

        // Uses the same name check as onLyricFound, so a late no-lyric report for an earlier track
        // does not clear the current one.
        if (mMusicName != null && mList.size() > mCurrIndex
                && mMusicName.equals(mList.get(mCurrIndex).mName)) {
            mAudioPlayerView.onNoLyric(mMusicName);
        }
    }

    /**
     * Runs from handler code 26 and replaces the list contents with the service's playlist. It
     * expects mList and mControl to be non-null.
     */
    private void updateList() {
        try {
            mList.clear();
            mList.addAll(mControl.getPlayList());
            mAudioPlayerView.setAudioList(mList);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void onAlbumFound(Bitmap album, String album_Name) {
        if (mList == null) {
            Log.d(TAG, "ALBUM_FOUND  null == mList");
            return;
        }
        // An out-of-range mCurrIndex is skipped here, before the index is read.
        if (mCurrIndex < 0 || mCurrIndex >= mList.size()) {
            Log.d(TAG, "ALBUM_FOUND  mCurrIndex out of range");
            return;
        }
        // The current item is read once and reused for both the log line and the name check.
        MediaBean mediaBean = mList.get(mCurrIndex);
        Log.d(TAG, "ALBUM_FOUND  album_mMusicName==" + album_Name + " bitmap="
                + album + " mList.size()=" + mList.size() + " ," +
                "mList.get(mCurrIndex).mName=" + mediaBean.mName);
        // The size check repeats the range check above; the name match drops album art that
        // arrives for a track that is no longer current.
        if (album_Name != null && mList.size() > mCurrIndex
                && album_Name.equals(mediaBean.mName)) {
            mAudioPlayerView.onAlbumFound(album, album_Name);
        }
    }
}
