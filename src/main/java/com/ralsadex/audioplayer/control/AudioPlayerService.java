/*
 * Runs as a bound and started Android service that owns one AudioPlayerController and exposes it
 * to clients through the BackGroundAudioCtrl binder stub. Controller events come back through
 * mAudioPlayCallback, which updates the player activity where relevant and relays each event to
 * every client in a RemoteCallbackList. The binder methods prefixed with M act only while
 * AudioPlayerManager reports a live AudioPlayerActivity, and MStart, MPause and MSetPlayType also
 * post icon updates to a main-thread Handler. onCreate must run first so the controller and
 * callback list exist, and registerCallback is what installs the event callback and calls init on
 * the media player. Play, pause and exit events, each with an elapsed time, are reported to the
 * platform from the shared mCurrIndex and mLastOperationTime fields.
 */
package com.ralsadex.audioplayer.control;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.ralsadex.audioplayer.audioparse.AudioFileExtensionFilter;
import com.ralsadex.audioplayer.ui.AudioPlayerActivity;
import com.ralsadex.audioplayer.util.LockArrayList;
import com.ralsadex.audioplayer.util.Utils;
import com.ralsadex.common.mediaplayer.aidl.BackGroundAudioCtrl;
import com.ralsadex.common.mediaplayer.aidl.BackGroundAudioCtrlCallBack;
import com.ralsadex.common.mediaplayer.aidl.MediaBean;
import com.ralsadex.common.mediaplayer.aidl.Sentence;
import com.ralsadex.mediacenter.interfaces.IAudioPlayCallback;
import com.ralsadex.mediacenter.playercompat.AudioPlayerController;
import com.ralsadex.mediacenter.playercompat.MediaControllerBuilder;
import com.ralsadex.mediacenter.playercompat.PlayType;
import com.ralsadex.ui_mediaCenter.audio_player.R;
import com.ralsadex.ui_mediaCenter.middleware.custom.AppCustomer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Local audio player service.
 */
public class AudioPlayerService extends Service {
    private static final String TAG = Utils.getTag();

    /**
     * Clients registered through registerCallback. It is created in onCreate, and every relay
     * below brackets its loop with beginBroadcast and finishBroadcast as RemoteCallbackList
     * requires.
     */
    private RemoteCallbackList<BackGroundAudioCtrlCallBack> callbacklist;

    /**
     * Built once in onCreate, with the initial play type read from locally stored audio info.
     * Every binder method reaches playback through this controller and its media player.
     */
    private AudioPlayerController mAudioPlayerController;
    /**
     * Filled by getPlayListFromPath, which replaces it with a plain ArrayList. getPlayList logs
     * this list's size but returns the controller's list.
     */
    private List<MediaBean> mList = new LockArrayList<MediaBean>();
    /**
     * Refreshed from mList by addCopyList, and only when it holds fewer entries than mList.
     */
    private List<MediaBean> mCopyList = new ArrayList<MediaBean>();

    private Set<MediaBean> errorList = new HashSet<MediaBean>();

    /**
     * Reported by getLylicStatu; it starts false.
     */
    private boolean isDeskTopLylicOpen = false;
    /**
     * getPlayListFromPath compares each file name with this value, ignoring case, and moves a
     * match to the front of the list.
     */
    private String mSelectName = "";

    // Current playing audio index.
    private int mCurrIndex = 0;
    // Audio last operation time.
    private long mLastOperationTime = 0;
    /**
     * Message codes for mAudioPlayerHandler; the handler only needs them to differ from one
     * another.
     */
    private static final int PLAY_ICON = 0x0f;
    private static final int PAUSE_ICON = 0x10;
    private static final int PLAYMODE_ICON = 0x13;

    // Updates the player activity's play, pause and play mode icons on the main thread.
    private Handler mAudioPlayerHandler = new Handler(Looper.getMainLooper()) {
        // Looks the activity up when the message is handled rather than when it is posted, because
        // the activity may have gone in between; a null activity means the message is dropped.
        @Override
        public void handleMessage(Message msg) {
            Log.d(TAG, " handleMessage   msg========" + msg);
            if (msg.what == PLAY_ICON) {
                Log.d(TAG, "lmorgan updata play icon");
                AudioPlayerActivity ma = AudioPlayerManager.getInstance().getActivity();
                if (ma != null) {
                    ma.updatePlayIcon(true);
                }
            } else if (msg.what == PAUSE_ICON) {
                Log.d(TAG, "lmorgan updata pause icon");
                AudioPlayerActivity ma = AudioPlayerManager.getInstance().getActivity();
                if (ma != null) {
                    ma.updatePlayIcon(false);
                }
            } else if (msg.what == PLAYMODE_ICON) {
                AudioPlayerActivity ma = AudioPlayerManager.getInstance().getActivity();
                if (ma != null) {
                    // Reads the play type from the controller at handling time, so it shows
                    // whatever MSetPlayType has just installed.
                    ma.updatePlayModeIcon(mAudioPlayerController.getPlayType().getType());
                }
            }

        }
    };

    /**
     * Installed on the controller by registerCallback. Each relay catches RemoteException per
     * client so that one dead client does not stop delivery to the rest. The outer catch also
     * absorbs the IllegalStateException that beginBroadcast throws if a broadcast is already in
     * progress.
     */
    private final IAudioPlayCallback mAudioPlayCallback = new IAudioPlayCallback() {

        @Override
        public void onAudioPlayChanged(int curIndex) {
            // The local activity is updated before the remote clients.
            if (AudioPlayerManager.getInstance().getActivity() != null) {
                AudioPlayerManager.getInstance().getActivity().updatePlayIndex(curIndex);
            }

            try {
                int count = callbacklist.beginBroadcast();
                // callback to all clients
                for (int i = 0; i < count; i++) {
                    try {
                        callbacklist.getBroadcastItem(i).onAudioPlayChanged(curIndex);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                callbacklist.finishBroadcast();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // An index of -1 marks the end of playback: an EXIT event is reported for the last
            // index with the time since the last operation, and the timer is cleared to 0 so the
            // next change counts as a fresh start.
            long curTime = System.currentTimeMillis();
            if (curIndex == -1) {
                AppCustomer.getInstance().getPlatform().reportPlayerEvent(
                        "EXIT", "AUDIO",
                        mCurrIndex, curTime - mLastOperationTime);
                mLastOperationTime = 0;
                return;
            }

            // A zero timestamp means nothing is being timed, so only a PLAY event with duration 0
            // is sent. Otherwise the previous track gets an EXIT event first. For example, with
            // the last operation at 10,000 ms and a change at 25,000 ms, EXIT carries 15,000 for
            // the old index.
            if (mLastOperationTime == 0) {
                mCurrIndex = curIndex;
                mLastOperationTime = curTime;
                AppCustomer.getInstance().getPlatform().reportPlayerEvent(
                        "PLAY", "AUDIO",
                        mCurrIndex, 0);
            } else {
                AppCustomer.getInstance().getPlatform().reportPlayerEvent(
                        "EXIT", "AUDIO",
                        mCurrIndex, curTime - mLastOperationTime);
                mCurrIndex = curIndex;
                mLastOperationTime = curTime;
                // mLastOperationTime was just set to curTime, so this PLAY event always carries 0
                // (25,000 - 25,000 in the example above).
                AppCustomer.getInstance().getPlatform().reportPlayerEvent(
                        "PLAY", "AUDIO",
                        mCurrIndex, curTime - mLastOperationTime);
            }
        }

        // Relayed only to remote clients; the activity is not told here.
        @Override
        public void onAudioPlayPrepared() {
            try {
                int count = callbacklist.beginBroadcast();
                // callback to all clients
                for (int i = 0; i < count; i++) {
                    try {
                        callbacklist.getBroadcastItem(i).onAudioPlayPrepared();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                callbacklist.finishBroadcast();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onAudioPlaySeekComplete(int percent) {
            try {
                int count = callbacklist.beginBroadcast();
                // callback to all clients
                for (int i = 0; i < count; i++) {
                    try {
                        callbacklist.getBroadcastItem(i).onAudioPlaySeekComplete(percent);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                callbacklist.finishBroadcast();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onAudioPlayBufferingUpdate(int error) {
            try {
                int count = callbacklist.beginBroadcast();
                // callback to all clients
                for (int i = 0; i < count; i++) {
                    try {
                        callbacklist.getBroadcastItem(i).onAudioPlayBufferingUpdate(error);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                callbacklist.finishBroadcast();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAudioPlayError(int percent) {
            try {
                int count = callbacklist.beginBroadcast();
                // callback to all clients
                for (int i = 0; i < count; i++) {
                    try {
                        callbacklist.getBroadcastItem(i).onAudioPlayError(percent);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                callbacklist.finishBroadcast();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onAudioPlayInfoNotify(int info) {
            try {
                int count = callbacklist.beginBroadcast();
                // callback to all clients
                for (int i = 0; i < count; i++) {
                    try {
                        callbacklist.getBroadcastItem(i).onAudioPlayInfoNotify(info);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                callbacklist.finishBroadcast();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAudioPlayComplete() {
            try {
                int count = callbacklist.beginBroadcast();
                // callback to all clients
                for (int i = 0; i < count; i++) {
                    try {
                        callbacklist.getBroadcastItem(i).onAudioPlayComplete();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                callbacklist.finishBroadcast();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onLycChange(boolean isClose, List<Sentence> allSaidcon, String CN) {
            try {
                int count = callbacklist.beginBroadcast();
                // callback to all clients
                for (int i = 0; i < count; i++) {
                    try {
                        callbacklist.getBroadcastItem(i).onLycChange(isClose, allSaidcon, CN);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                callbacklist.finishBroadcast();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAlbumChange(boolean isClose, Bitmap albumPic, String songName) {
            try {
                int count = callbacklist.beginBroadcast();
                for (int i = 0; i < count; i++) {
                    try {
                        callbacklist.getBroadcastItem(i).onAlbumChange(isClose, albumPic, songName);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                callbacklist.finishBroadcast();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onInitComplete() {
            try {
                int count = callbacklist.beginBroadcast();
                for (int i = 0; i < count; i++) {
                    try {
                        callbacklist.getBroadcastItem(i).onInitComplete();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                callbacklist.finishBroadcast();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onAudioChanged() {
            try {
                int count = callbacklist.beginBroadcast();
                for (int i = 0; i < count; i++) {
                    try {
                        callbacklist.getBroadcastItem(i).onAudioChanged();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                callbacklist.finishBroadcast();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    };

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.printLog(TAG, "onCreate");
        mAudioPlayerController = new MediaControllerBuilder().onContext(this).byTPlayer()
                .withPlayType(Utils.getAudioInfoFromLocal(getApplicationContext()))
                .buildAudioController();
        callbacklist = new RemoteCallbackList<>();
        Utils.printLog(TAG, "lmorgan getApplication" + AudioPlayerManager.getInstance());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleCommand(intent);

        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Utils.printLog(TAG, "onBind");
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Utils.printLog(TAG, "onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Utils.printLog(TAG, "onDestroy");
        releaseMediaPlayer();
        stopForeground(true);
    }

    /**
     * Methods prefixed with M are guarded by a live activity. The others act on the controller
     * whenever it and its media player exist.
     */
    private BackGroundAudioCtrl.Stub binder = new BackGroundAudioCtrl.Stub() {

        @Override
        public boolean MPlayNext() throws RemoteException {
            Utils.printLog(TAG, "audio MPlayNext");
            if (AudioPlayerManager.getInstance().getActivity() != null) {
                Utils.printLog(TAG, "audio MPlayNext in");
                return playNext();
            }
            return false;
        }
        @Override
        public boolean MPlayPrevious() throws RemoteException {
            Utils.printLog(TAG, "audio MPlayPrevious");
            if (AudioPlayerManager.getInstance().getActivity() != null) {
                Utils.printLog(TAG, "audio MPlayPrevious in");
                return playPrevious();
            }
            return false;
        }

        @Override
        public boolean MPlayFirst() throws RemoteException {
            Utils.printLog(TAG, "audio MPlayFirst");
            if (AudioPlayerManager.getInstance().getActivity() != null) {
                Utils.printLog(TAG, "audio MPlayFirst in");
                if (mAudioPlayerController != null) {
                    mAudioPlayerController.play(0);
                }
                return true;
            }
            return false;
        }

        @Override
        public void seekTo(int msec) throws RemoteException {
            if (mAudioPlayerController != null && mAudioPlayerController.getMediaPlayer() != null) {
                mAudioPlayerController.getMediaPlayer().seekTo(msec);
            }
        }
        
        @Override
        public void MSeekTo(int msec) throws RemoteException {
            Utils.printLog(TAG, "audio MSeekTo");
            if (AudioPlayerManager.getInstance().getActivity() != null) {
                Utils.printLog(TAG, "audio MSeekTo in");
                if (mAudioPlayerController != null) {
                    mAudioPlayerController.getMediaPlayer().seekTo(msec);
                }
            }
        }

        @Override
        public void reset() throws RemoteException {
            if (mAudioPlayerController != null && mAudioPlayerController.getMediaPlayer() != null) {
                mAudioPlayerController.getMediaPlayer().reset();
            }
        }

        @Override
        public void release() throws RemoteException {
            stopMedia();
        }
        
        @Override
        public void MStopAndRelease() throws RemoteException {
            Utils.printLog(TAG, "audio MStopAndRelease");
            AudioPlayerActivity ma = AudioPlayerManager.getInstance().getActivity();
            if (ma != null) {
                if (mAudioPlayerController != null) {
                    mAudioPlayerController.release();
                }
                ma.finish();
            }
        }

        @Override
        public void stop() throws RemoteException {
            Log.d(TAG, "stop");
            stopMedia();
        }

        @Override
        public void start() throws RemoteException {
            Log.d(TAG, "start:");
            if (mAudioPlayerController != null && mAudioPlayerController.getMediaPlayer() != null
                    && mAudioPlayerController.getMediaPlayer().getStatus().isPrepared()) {
                try {
                    long curTime = System.currentTimeMillis();
                    AppCustomer.getInstance()
                            .getPlatform()
                            .reportPlayerEvent("PLAY",
                                    "AUDIO", mCurrIndex,
                                    curTime - mLastOperationTime);
                    mLastOperationTime = curTime;

                    mAudioPlayerController.getMediaPlayer().start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        @Override
        public void MStart() throws RemoteException {
            Utils.printLog(TAG, "audio MStart");
            AudioPlayerActivity ma = AudioPlayerManager.getInstance().getActivity();
            Utils.printLog(TAG, "lmorgan getmActivity" + ma);
            if (ma != null) {
                Utils.printLog(TAG, "audio AStart in");
                boolean isPrepared = false;
                boolean isPlaying = false;
                try {
                    isPrepared = this.isMediaPlayerAready();
                    if (isPrepared) {
                        isPlaying = this.isPlaying();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (isPrepared) {
                    if (!isPlaying) {
                        try {
                            start();
                            AudioPlayerActivity.playStatus = "PLAYING";
                            AudioPlayerActivity.dmrSetPlayStatus("PLAYING");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mAudioPlayerHandler.sendEmptyMessage(PLAY_ICON);
                    }
                }
            }
        }

        @Override
        public void pause() throws RemoteException {
            if (mAudioPlayerController != null && mAudioPlayerController.getMediaPlayer() != null) {
                long curTime = System.currentTimeMillis();
                AppCustomer.getInstance()
                        .getPlatform()
                        .reportPlayerEvent("PAUSE",
                                "AUDIO", mCurrIndex,
                                curTime - mLastOperationTime);
                mLastOperationTime = curTime;
                
                mAudioPlayerController.getMediaPlayer().pause();
            }
        }
        
        @Override
        public void MPause() throws RemoteException {
            Utils.printLog(TAG, "audio MPause");
            AudioPlayerActivity ma = AudioPlayerManager.getInstance().getActivity();
            Utils.printLog(TAG, "lmorgan getmActivity" + ma);
            if (ma != null) {
                Utils.printLog(TAG, "audio Apause in");
                boolean isPrepared = false;
                boolean isPlaying = false;
                try {
                    isPrepared = this.isMediaPlayerAready();
                    if (isPrepared) {
                        isPlaying = this.isPlaying();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (isPrepared) {
                    if (isPlaying) {
                        try {
                            pause();
                            AudioPlayerActivity.dmrSetPlayStatus("PAUSED_PLAYBACK");
                            AudioPlayerActivity.playStatus = "PAUSED_PLAYBACK";
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mAudioPlayerHandler.sendEmptyMessage(PAUSE_ICON);
                    }
                }
            }
        }

        @Override
        public boolean isPlaying() throws RemoteException {
            if (mAudioPlayerController != null && mAudioPlayerController.getMediaPlayer() != null) {
                return mAudioPlayerController.getMediaPlayer().isPlaying();
            }
            return false;
        }

        @Override
        public boolean isMediaPlayerAready() throws RemoteException {
            if (mAudioPlayerController != null && mAudioPlayerController.getMediaPlayer() != null
                    && mAudioPlayerController.getMediaPlayer().getStatus().isPrepared()) {
                return true;
            }
            return false;
        }

        @Override
        public void registerCallback(BackGroundAudioCtrlCallBack cb) throws RemoteException {
            Log.d(TAG, "registerCallback");
            callbacklist.register(cb);
            if (mAudioPlayerController != null) {
                mAudioPlayerController.setAudioPlayCallback(mAudioPlayCallback);
                mAudioPlayerController.getMediaPlayer().init();
            }

        }

        @Override
        public void unregisterCallback(BackGroundAudioCtrlCallBack cb) throws RemoteException {
            Log.d(TAG, "unregisterCallback");
            callbacklist.unregister(cb);
            mAudioPlayerController.setAudioPlayCallback(null);
            this.stop();
        }

        @Override
        public boolean playPrevious() throws RemoteException {
            if (mAudioPlayerController != null) {
                mAudioPlayerController.playPrevious();
            }
            return true;
        }

        @Override
        public boolean playNext() throws RemoteException {
            if (mAudioPlayerController != null) {
                mAudioPlayerController.playNext();
            }
            return true;
        }

        @Override
        public void play(List<MediaBean> audioList, int index) throws RemoteException {
            Log.d(TAG, "play::list->" + audioList + ",index->" + index);
            if (mAudioPlayerController == null)
                return;
            mAudioPlayerController.setMediaList(audioList);
            mAudioPlayerController.play(index);
        }

        @Override
        public int getPlayingAudioIndex() throws RemoteException {
            Log.d(TAG, " mCurrIndex=====" + mAudioPlayerController.getPlayType().getCurrentMediaIndex());
            return mAudioPlayerController.getPlayType().getCurrentMediaIndex();
        }

        @Override
        public List<MediaBean> getPlayList() throws RemoteException {
            Utils.printLog(TAG, "getPlayList mList" + mList.size());
            return mAudioPlayerController.getMediaList();
        }

        @Override
        public boolean getLylicStatu() throws RemoteException {
            Utils.printLog(TAG, "getLylicStatu =" + isDeskTopLylicOpen);
            if (isDeskTopLylicOpen) {
                return true;
            }
            return false;
        }

        @Override
        public void doLylicAction(boolean enable) throws RemoteException {
        }

        
        @Override
        public void MSetPlayType(int type) throws RemoteException {
            Utils.printLog(TAG, "MSetPlayType type =" + type);
            if (AudioPlayerManager.getInstance().getActivity() != null) {
                if (AudioPlayerActivity.isDMR) {
                    Utils.printLog(TAG, "DMR cannot MSetPlayType type");
                    return;
                }

                if (mAudioPlayerController != null && mAudioPlayerController.getMediaPlayer() != null
                        && mAudioPlayerController.getMediaPlayer().getStatus().isPrepared()) {
                    // This local variable shadows the mCurrIndex field, so the field used for
                    // event reports stays unchanged here.
                    int mCurrIndex = mAudioPlayerController.getPlayType().getCurrentMediaIndex();

                    PlayType playType = PlayType.Factory.create(type);

                    playType.play(mCurrIndex);
                    mAudioPlayerController.setPlayType(playType);
                    AudioPlayerActivity.dmrChangePlayMode(type);
                    mAudioPlayerHandler.sendEmptyMessage(PLAYMODE_ICON);

                }
            }

        }

        // Unlike MSetPlayType, this acts without the activity (slideshow background music).
        @Override
        public void setPlayType(int type) throws RemoteException {
            // There is no prepared check and no seeding with the current index, so a type can be
            // set before any track has been loaded.
            if (mAudioPlayerController != null) {
                mAudioPlayerController.setPlayType(PlayType.Factory.create(type));
            }
        }
        
        
        @Override
        public int getDuration() throws RemoteException {
            int duration = 0;
            if(mAudioPlayerController != null && mAudioPlayerController.getMediaPlayer() != null && mAudioPlayerController.getMediaPlayer().getStatus().isPrepared()){
                try {
                    duration = mAudioPlayerController.getMediaPlayer().getDuration();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Log.d(TAG, "mMediaPlayer.getDuration()========================" + duration);
            return duration;
        }

        @Override
        public int getCurrentPosition() throws RemoteException {
            if(mAudioPlayerController != null && mAudioPlayerController.getMediaPlayer() != null && mAudioPlayerController.getMediaPlayer().getStatus().isPrepared()){
                try {
                    return mAudioPlayerController.getMediaPlayer().getProgress();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
           return 0;
        }

        @Override
        public List<MediaBean> getPlayListFromPath(String path) throws RemoteException {
            Utils.printLog(TAG, "getPlayListFromPath =" + path);
            File fileDir = new File(path);

            if (!fileDir.exists() || !fileDir.isDirectory()) {
                Utils.printLog(TAG, "getPlayListFromPath  return null");
                return null;
            } else {
                Utils.printLog(TAG, "getPlayListFromPath  is dir");
            }

            // listFiles gives back null on an I/O error, which the following check treats the same
            // as finding no audio files.
            File[] audiofiles = fileDir.listFiles(new AudioFileExtensionFilter());
            if (audiofiles != null && audiofiles.length > 0) {
                Utils.printLog(TAG, "getPlayListFromPath audiofiles.length > 0");
                mList = new ArrayList<MediaBean>();

                for (int i = 0; i < audiofiles.length; i++) {
                    String oneFilePath = audiofiles[i].getAbsolutePath();

                    Utils.printLog(TAG, "get audio file =" + oneFilePath);

                    MediaBean mediabean = new MediaBean();
                    mediabean.mPath = oneFilePath;
                    mediabean.mName = audiofiles[i].getName();
                    // Each match is inserted at index 0, so if several names match, the last one
                    // listed ends up first. Non-matching files keep their order from listFiles.
                    if (mediabean.mName.equalsIgnoreCase(mSelectName)) {
                        mList.add(0, mediabean);
                    } else {
                        mList.add(mediabean);
                    }
                }
                Utils.printLog(TAG, "getPlayListFromPath  return mList.size()=" + mList.size());
                // This index is valid because the branch is only entered when at least one file
                // was found.
                Utils.printLog(TAG, "getPlayListFromPath  mList.get(0).mName===" + mList.get(0).mName);
                Utils.printLog(TAG, "getPlayListFromPath  mList.get(0).mSongsterName===" + mList.get(0).mSongsterName);

                return mList;
            } else {
                Utils.printLog(TAG, "getPlayListFromPath  return null");
                return null;
            }
        }
        
        @Override
        public int getVolume() throws RemoteException {
            return 0;
        }
        
        @Override
        public void setVolume(int value) throws RemoteException {
            
        }
        
        @Override
        public void setVolumeUp() throws RemoteException {
            Utils.printLog(TAG, "setVolumeUp");
            try {
                if(mAudioPlayerController != null && mAudioPlayerController.getMediaPlayer() != null){
                    mAudioPlayerController.getMediaPlayer().setVolume(1.0f);
                }
            } catch (Exception e) {
                Log.w(TAG, "setVolumeUp e: " + e);
                e.printStackTrace();
            } 
        }
        
        @Override
        public void setVolumeDown() throws RemoteException {
            Utils.printLog(TAG, "setVolumeDown");
            try {
                if(mAudioPlayerController != null && mAudioPlayerController.getMediaPlayer() != null){
                    // Sets a fixed level of 0.1, so repeated calls do not lower the volume any
                    // further.
                    mAudioPlayerController.getMediaPlayer().setVolume(0.1f);
                }
            } catch (Exception e) {
                Log.w(TAG, "setVolumeDown e: " + e);
                e.printStackTrace();
            }
        }

        @Override
        public void openOrCloseDeskTopLylic() throws RemoteException {
        }
        
        @Override
        public int isDobby(int id) throws RemoteException {
            if(mAudioPlayerController != null && mAudioPlayerController.getMediaPlayer() != null){
                return mAudioPlayerController.getMediaPlayer().getAudioManager().isDolby();
            }
            return 0;
        }
        
        @Override
        public int isDTS(int id) throws RemoteException {
            if(mAudioPlayerController != null && mAudioPlayerController.getMediaPlayer() != null){
                return mAudioPlayerController.getMediaPlayer().getAudioManager().isDTS();
            }
            return 0;
        }

    };

    /**
     * Called from onDestroy. It releases the whole controller rather than only stopping the
     * current track.
     */
    private void releaseMediaPlayer() {
        if (mAudioPlayerController != null)
            mAudioPlayerController.release();
    }

    /**
     * Only a prepared player gets the EXIT report and stop, but reset runs in either case.
     * Clearing the timer to 0 makes the next onAudioPlayChanged report a fresh PLAY with duration
     * 0.
     */
    private void stopMedia() {
        Log.d(TAG, "come to release mediaplayer");
        try {
            if (mAudioPlayerController != null && mAudioPlayerController.getMediaPlayer() != null) {
                Log.d(TAG, "1releaseMediaPlayer start");
                Log.d(TAG, " 2MediaPlayer stop");
                if (mAudioPlayerController.getMediaPlayer().getStatus().isPrepared()) {
                    Log.d(TAG, " 3MediaPlayer stop");
                    long curTime = System.currentTimeMillis();
                    AppCustomer.getInstance()
                            .getPlatform()
                            .reportPlayerEvent("EXIT",
                                    "AUDIO", mCurrIndex,
                                    curTime - mLastOperationTime);
                    mLastOperationTime = 0;
                    mAudioPlayerController.getMediaPlayer().stop();
                }
                mAudioPlayerController.getMediaPlayer().reset();
            }
        } catch (Exception e) {
            Log.e(TAG, "IllegalStateException");
            e.printStackTrace();
            Log.d(TAG, "releaseMediaPlayer end false");
        }
    }

    /**
     * The intent argument is not read. It builds a notification and makes the service foreground
     * with id 1, so repeated start commands replace the same notification.
     */
    void handleCommand(Intent intent) {
        CharSequence text = getText(R.string.music_service_started);
        // The content intent is a bare ACTION_VIEW with no data or target component.
        Intent notificationIntent = new Intent(Intent.ACTION_VIEW);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
        int sysVersion = Build.VERSION.SDK_INT;
        Log.v(TAG, "handleCommand sysVersion= "+sysVersion);
        
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        
        NotificationCompat.Builder builder=null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The package name serves as the channel id. Creating a channel that already exists
            // only updates it, so calling this on every start is harmless.
            String channelId = getPackageName();
            NotificationChannel mChannel = new NotificationChannel(channelId, "AudioPlayer", NotificationManager.IMPORTANCE_HIGH);
            mChannel.enableLights(true);
            mChannel.setShowBadge(true);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            nm.createNotificationChannel(mChannel);
            builder=new NotificationCompat.Builder(this).setChannelId(channelId);
        } else {
            builder=new NotificationCompat.Builder(this);
        }
        
        builder.setSmallIcon(R.drawable.stat_sample);
        builder.setTicker(text);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentTitle(getText(R.string.local_service_label));
        builder.setContentText(text);
        builder.setContentIntent(contentIntent);
        
        Notification notification = builder.build();

        Utils.printLog(TAG, "startForeground notification="+notification.toString());
        startForeground(1, notification);
    }

    /**
     * The copy is refreshed only when it is shorter than mList, so a copy of equal or greater
     * length is kept as it is even if its entries differ.
     */
    private void addCopyList() {
        if (mCopyList.size() < mList.size()) {
            mCopyList.clear();
            mCopyList.addAll(mList);
        }
    }

}
