/*
 * Drives background music for the picture player through a remote audio service reached over AIDL.
 * init loads the full track list asynchronously from the given path, restores the last chosen
 * track by its saved path, and starts and binds the service; on connecting, the callback is
 * registered and the play type is set. play, pause and stop forward to the service and update
 * mPlayState, which play() reads to choose between resuming and starting the list afresh. The
 * service reports track changes through mMusicCallback, which maps them back onto the full list,
 * saves the new path to preferences and notifies OnPlayStateListener. release stops playback
 * unless the audio player screen is on top, then unbinds and stops the service.
 */
package com.ralsadex.picture_business.bgmusic;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.ralsadex.common.mediaplayer.aidl.BackGroundAudioCtrl;
import com.ralsadex.common.mediaplayer.aidl.BackGroundAudioCtrlCallBack;
import com.ralsadex.common.mediaplayer.aidl.MediaBean;
import com.ralsadex.common.mediaplayer.aidl.Sentence;
import com.ralsadex.picture_business.manage.DataManager;
import com.ralsadex.picture_player.player.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlayMusicManager {
    private static final String TAG = "PicturePlayer-" + PlayMusicManager.class.getSimpleName();
    /**
     * Play type handed to the service by setPlayType as soon as it connects.
     */
    private static final int AUDIO_PLAY_RECYCLE = 3;
    /**
     * Info code from onAudioPlayInfoNotify that triggers a state refresh; other info codes are
     * only logged.
     */
    private static final int FIRST_FRAME = 3;

    /**
     * Remote control proxy, null until onServiceConnected and again after a disconnect or release;
     * most public methods return early while it is null.
     */
    private BackGroundAudioCtrl musicPlayService;
    private OnPlayStateListener mOnPlayStateListener;
    private List<MediaBean> mMusicList;   //播放列表
    /**
     * Index into mMusicList that play() starts from; set by the restore in init, by play(int,
     * List) and by track changes.
     */
    private int mCurrentPlayMusicIndex;
    /**
     * Track restored in init or last reported by the service; null until either happens.
     */
    private MediaBean mCurrentPlayMusic;
    /**
     * Position in the full list, kept in step with the service by counting track changes, because
     * the service may hold only a cut-down window of the list.
     */
    private int mActualIndex;
    private OnInitListener mOnInitListener;
    private Context mContext;

    private final ServiceConnection mMusicServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.i(TAG, "ServiceConnection-mMusicServiceConnection onServiceConnected()");
            musicPlayService = BackGroundAudioCtrl.Stub.asInterface(service);
            try {
                Log.d(TAG, "playMusic() Music back start");
                // start, registerCallback and setPlayType run in this order; if any of them
                // throws, the rest are skipped and mPlayState keeps its earlier value.
                musicPlayService.start();
                musicPlayService.registerCallback(mMusicCallback);
                musicPlayService.setPlayType(AUDIO_PLAY_RECYCLE);
                mPlayState = PlayState.INIT;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "ServiceConnection-musicConnection onServiceDisconnected() Music Service" +
                    " disconnected.");
            // Only the proxy is dropped; mPlayState and the lists are kept, and play(int, List)
            // refuses to run until the service connects again.
            musicPlayService = null;
        }
    };

    /**
     * The list load is asynchronous, so mMusicList may still be null when the service connects;
     * until it is set, checkParams rejects play(int, List).
     */
    public void init(Context context, String path) {
        this.mContext = context;

        //init list with picture music path, and init current play music on play list
        initPlayMusicList(path);
        //bind play music service
        bindPlayMusicService();
    }

    private void bindPlayMusicService() {
        Intent intent = new Intent("com.ralsadex.common.mediaplayer.AudioPlayerService")
                .setPackage("com.ralsadex.ui_mediaCenter");
        Log.i(TAG, "bindPlayMusicService() playMusic to bind service");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Starting the service first matters because bindService below passes flags 0, without
            // BIND_AUTO_CREATE, so the binding alone would not create the service.
            mContext.startForegroundService(intent);
        } else {
            mContext.startService(intent);
        }
        boolean result = mContext.bindService(intent, mMusicServiceConnection, 0);
        Log.d(TAG, "bindPlayMusicService() result:" + result);
    }

    /**
     * mInitFinish and onInitFinish are set only if a listener is already registered when loading
     * ends, so setOnInitListener must be called before init.
     */
    private void initPlayMusicList(String musicPath) {
        DataManager.getInstance().executeAsync(() -> {
            // A null or empty path yields an empty list and skips the saved-track lookup.
            if (TextUtils.isEmpty(musicPath)) {
                mMusicList = new ArrayList<>();
                if (mOnInitListener != null) {
                    DataManager.getInstance().executeSync(() -> {
                        mInitFinish = true;
                        mOnInitListener.onInitFinish();
                    });
                }
                return;
            }

            mMusicList = com.ralsadex.picture_business.utils.Utils.getBGMusicMediaBean(mContext, musicPath);
            Log.d(TAG, "mMusicList : " + mMusicList);
            // A null result from the loader becomes an empty list so later size checks work.
            if (mMusicList == null) {
                mMusicList = new ArrayList<>();
            }
            String lastPlayMusic = Utils.getStrFromPref(mContext,
                    "picture_player",
                    "selectMusicPath");
            Log.d(TAG, "lastPlayMusic :" + lastPlayMusic);
            // The first track whose path equals the saved path becomes current; with no match,
            // mCurrentPlayMusic and mCurrentPlayMusicIndex keep their previous values, null and 0
            // on a fresh instance.
            for (int i = 0; i < mMusicList.size(); i++) {
                MediaBean mediaBean = mMusicList.get(i);
                if (mediaBean.mPath.equals(lastPlayMusic)) {
                    this.mCurrentPlayMusic = mediaBean;
                    mCurrentPlayMusicIndex = i;
                    Log.d(TAG, "mediaBean : " + mediaBean.mPath);
                    break;
                }
            }
            if (mOnInitListener != null) {
                DataManager.getInstance().executeSync(() -> {
                    mInitFinish = true;
                    mOnInitListener.onInitFinish();
                });
            }
        });
    }

    /**
     * start play music, priority as pause play > mCurrentPlayMusicIndex of mMusicList
     */
    public void play() {
        // A paused session resumes in place through start(); any other state, including null
        // before the service connects, replays mMusicList from mCurrentPlayMusicIndex.
        if (mPlayState == PlayState.PAUSE) {
            Log.d(TAG, "start");
            try {
                musicPlayService.start();
                mPlayState = PlayState.PLAYING;
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "playMusic() startPlayMusic e=" + e.toString());
            }
            // Called without a null check, so a state listener must be set before resuming.
            mOnPlayStateListener.onPlayStateChange();
        } else {
            play(mCurrentPlayMusicIndex, mMusicList);
        }
    }

    /**
     * 播放传入路径的歌曲列表，※如果当前有音乐正在播放，那么会停止播放，切换为当前播放的，※
     *
     * @param index         要播放的歌曲索引
     * @param musicPlayList 要播放的音乐列表
     */
    public void play(int index, List<MediaBean> musicPlayList) {
        // playingIndex starts as the full-list index and changes only when the list is cut.
        int playingIndex = index;
        if (!checkParams(index, musicPlayList)) {
            return;
        }

        // Set before the remote call, so the track changes count from here even if the call below
        // throws.
        mActualIndex = index;

        try {
            // The caller's full list replaces mMusicList, so later path lookups and the wrap in
            // onAudioPlayChanged use its size.
            this.mMusicList = musicPlayList;

            Log.d(TAG, "playMusic() Music play position : " + index);
            Log.d(TAG, "playMusic() mMusicPaths.mPath=" + musicPlayList.get(index).mPath
                    + " mMusicPaths.mName=" + musicPlayList.get(index).mName);

            // Saved under the same preference key that init reads, so the next init restores this
            // track.
            String lastSelectedPicPath = musicPlayList.get(index).mPath;
            Utils.saveStrInPref(mContext, "picture_player",
                    "selectMusicPath", lastSelectedPicPath);

            if (musicPlayService != null) {
                if (musicPlayList.size() > 100) {//如果音乐列表大于100首，为防止音乐列表
                    // 过大导致的传递故障，进行音乐列表的截取
                    HashMap<String, Object> map = cutList(index, musicPlayList);
                    // Example: with 120 tracks and index 80, the service gets the last 90 tracks,
                    // indices 30 to 119, with playingIndex 50, which points back to track 80.
                    playingIndex = (int) map.get("playingIndex");
                    musicPlayList = (List<MediaBean>) map.get("playList");
                }
                musicPlayService.play(musicPlayList, playingIndex);
            }
            // Records the full-list index, not playingIndex, so a later play() restarts at the
            // same track in the full list.
            mCurrentPlayMusicIndex = index;
            Log.d(TAG, "playMusic() *** sendEmptyMessage(PLAY_MUSIC) ***");
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.e(TAG, "playMusic() startPlayMusic e=" + e.toString());
        }
    }

    /**
     * 将指定位置前后50首歌曲切割出来
     *
     * @param position 指定位置，需要切割出前后50首的起点
     * @param list     音乐列表，超过50的需要将前后50首切割出来
     * @return 包含切割好的列表和其中播放位置的map
     */
    private HashMap<String, Object> cutList(int position, List<MediaBean> list) {
        HashMap<String, Object> map = new HashMap<>();
        List<MediaBean> playList;
        int newPosition = 50;
        // For lists over 100: near the start, tracks 0 to position+49 with the position unchanged
        // (position 20 gives 70 tracks, index 20); near the end, from position-50 to the end with
        // index 50; otherwise 100 tracks from position-50 with index 50.
        if (position < 50) {
            // subList returns a view backed by the caller's list, not a copy.
            playList = list.subList(0, 50 + position);
            newPosition = position;
        } else if (list.size() - position < 50) {
            playList = list.subList(position - 50, list.size());
            Log.d(TAG, "cutList: playlist.size = " + playList.size());
        } else {
            playList = list.subList(position - 50, position + 50);
            newPosition = 50;
        }
        map.put("playingIndex", newPosition);
        map.put("playList", playList);
        return map;
    }

    /**
     * 校验传入的参数
     */
    private boolean checkParams(int index, List<MediaBean> musicPlayList) {
        // Rejects the call when the service is not connected, the list is null or empty, or the
        // index lies outside 0 to size-1; each case only logs and returns false.
        if (musicPlayService == null) {
            Log.d(TAG, "playMusic() startPlayMusic musicPlayService is null");
            return false;
        }

        if (musicPlayList == null || musicPlayList.isEmpty()) {
            Log.d(TAG, "playMusicList is null or empty!");
            return false;
        }

        if (index < 0 || musicPlayList.size() <= index) {
            Log.e(TAG, "position :" + index + "  size :" + musicPlayList.size());
            return false;
        }
        return true;
    }

    public MediaBean getCurrentPlayMusic() {
        return mCurrentPlayMusic;
    }

    public void stop() {
        Log.d(TAG, "stopMusic()");

        if (musicPlayService == null) {
            Log.e(TAG, "stopMusic() musicPlayService is null");
            return;
        }

        try {
            Log.d(TAG, "stopMusic() Music stop & released");
            // stop and release are sent in this order; if either throws, RELEASE is not set and
            // the listener is not called.
            musicPlayService.stop();
            musicPlayService.release();
            mPlayState = PlayState.RELEASE;
            mOnPlayStateListener.onPlayStateChange();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "stopMusic() exception " + e.getMessage());
        }
    }

    public void pause() {
        Log.d(TAG, "pauseMusic");

        if (musicPlayService == null) {
            Log.e(TAG, "pauseMusic() musicPlayService is null");
            return;
        }

        try {
            Log.d(TAG, "pauseMusic");
            // Setting PAUSE makes the next play() resume with start() instead of restarting the
            // list.
            musicPlayService.pause();
            mPlayState = PlayState.PAUSE;
            mOnPlayStateListener.onPlayStateChange();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "pauseMusic exception " + e.getMessage());
        }
    }

    enum PlayState {
        INIT,
        PLAYING,
        PAUSE,
        RELEASE,
    }

    /**
     * Null until the service connects; set to INIT on connect and afterwards by play, pause and
     * stop.
     */
    private PlayState mPlayState;

    public void release() {
        // With no context there is nothing to unbind or stop; a binding made in init is released
        // below even if the service has not connected yet or has disconnected.
        if (musicPlayService == null && mContext == null) {
            mContext = null;
            return;
        }
        //如果当前播放页面不存在，那么停止播放
        if (mContext != null &&
                !com.ralsadex.picture_business.utils.Utils.getTopActivityName(mContext).equals("com.ralsadex.audioplayer.ui.AudioPlayerActivity")) {
            stop();
        }
        if (mContext != null) {
            mContext.unbindService(mMusicServiceConnection);
            Intent intent = new Intent("com.ralsadex.common.mediaplayer.AudioPlayerService")
                    .setPackage("com.ralsadex.ui_mediaCenter");
            mContext.stopService(intent);
        }
        // Clearing both fields makes a second release return at the first check.
        musicPlayService = null;
        mContext = null;
    }

    public boolean isPlaying() {
        // Returns false when the service is not connected or the remote call throws.
        boolean isPlaying = false;
        try {
            if (musicPlayService != null) {
                isPlaying = musicPlayService.isPlaying();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "isPlaying result: " + isPlaying);
        return isPlaying;
    }

    private final BackGroundAudioCtrlCallBack.Stub mMusicCallback =
            new BackGroundAudioCtrlCallBack.Stub() {

        // Callbacks with empty bodies ignore those service events.
        @Override
        public void onInitComplete() throws RemoteException {

        }

        @Override
        public void onAudioPlayError(int error) {
            Log.e(TAG, "BackGroundAudioCtrlCallBack.Stub-mCallback onAudioPlayError() errCode=" +
                    error);
            // Only this fixed set of error codes stops and releases playback; any other code is
            // only logged.
            if (error == -9
                    || error == -12
                    || error == -11
                    || error == -10
                    || error == -8888
                    || error == -18
                    || error == 11111) {
                stop();
            }
        }

        @Override
        public void onAudioPlayComplete() {
            Log.d(TAG, "BackGroundAudioCtrlCallBack.Stub-mCallback onAudioPlayComplete()");
            // Both listener calls are skipped when no listener is set.
            if (mOnPlayStateListener != null) {
                mOnPlayStateListener.onPlayIndexChange();
                mOnPlayStateListener.onPlayStateChange();
            }
            // The service, in the cycle mode set on connecting, starts the next track itself.
        }

        @Override
        public void onAudioPlayPrepared() {
            mOnPlayStateListener.onPlayStateChange();
        }

        @Override
        public void onAudioPlaySeekComplete(int percent) {
        }

        @Override
        public void onAudioPlayBufferingUpdate(int percent) throws RemoteException {
            //not need
        }

        @Override
        public void onAudioPlayInfoNotify(int infoCode) {
            Log.v(TAG, "BackGroundAudioCtrlCallBack.Stub-mCallback onAudioPlayInfoNotify() " +
                    "errCode=" + infoCode);
            if (infoCode == FIRST_FRAME) {
                mOnPlayStateListener.onPlayStateChange();
            }
        }

        @Override
        public void onAudioPlayChanged(int index) throws RemoteException {
            Log.d(TAG, "BackGroundAudioCtrlCallBack.Stub-mCallback onAudioPlayChanged() index=" +
                    index);
            // Advances the full-list position once per track change and wraps to 0 after the last
            // track.
            mActualIndex++;
            // Example: with 3 tracks, mActualIndex 2 becomes 3 and wraps to 0; the count advances
            // even when no listener is set, so it stays in step with the service.
            if (mActualIndex == mMusicList.size()) {
                mActualIndex = 0;
            }
            if (mOnPlayStateListener != null) {//播放列表发生了变化，需要刷新
                // index refers to the service's list, which is a cut window for lists over 100, so
                // the track is read from getPlayList() and matched by path to find its full-list
                // index, with mActualIndex as the fallback when no path matches.
                if (index >= 0 && musicPlayService.getPlayList().size() > index) {//保证不会越界
                    mCurrentPlayMusic = musicPlayService.getPlayList().get(index);
                    mCurrentPlayMusicIndex = mActualIndex;
                    for (int i = 0; i < mMusicList.size(); i++) {
                        if (TextUtils.equals(mMusicList.get(i).mPath, mCurrentPlayMusic.mPath)) {
                            mCurrentPlayMusicIndex = i;
                            break;
                        }
                    }
                    // Persisted so the next init restores the track now playing, not the one first
                    // chosen.
                    String lastSelectedPicPath = mCurrentPlayMusic.mPath;
                    Utils.saveStrInPref(mContext, "picture_player",
                            "selectMusicPath",
                            lastSelectedPicPath);
                    mOnPlayStateListener.onPlayIndexChange();
                    mOnPlayStateListener.onPlayStateChange();
                }
            }
        }

        @Override
        public void onAudioChanged() throws RemoteException {
        }

        @Override
        public void onAlbumChange(boolean findAlb, Bitmap bitmap, String path) {
        }

        @Override
        public void onLycChangeSuccess(boolean success) {
        }

        @Override
        public void onLycChange(boolean success, List<Sentence> list, String path) {
        }

        @Override
        public void onRemoveIndex(int index) {
        }
    };

    /**
     * The listener is called from service callbacks and from play, pause and stop, several of
     * which call it without a null check, so it must be set before playback starts.
     */
    public void setOnPlayStateListener(OnPlayStateListener onPlayStateListener) {
        this.mOnPlayStateListener = onPlayStateListener;
    }

    /**
     * 播放状态监听器
     */
    public interface OnPlayStateListener {
        /**
         * 播放状态改变
         */
        void onPlayStateChange();

        /**
         * 播放到下一首了
         */
        void onPlayIndexChange();
    }

    public interface OnInitListener {
        /**
         * 初始化完成
         */
        void onInitFinish();
    }

    public void setOnInitListener(OnInitListener onInitListener) {
        this.mOnInitListener = onInitListener;
    }

    /**
     * Stays false if no OnInitListener was registered when loading ended, even though the list is
     * loaded by then.
     */
    public boolean isInitFinish() {
        return mInitFinish;
    }

    private boolean mInitFinish = false;

}
