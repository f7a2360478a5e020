/*
 * Runs the full-screen audio player. It shows track info, album art, lyrics and a seek bar that an
 * IAudioPlayerContract presenter supplies, and it turns remote keys, touch, voice-assistant and
 * media-session callbacks and broadcasts into presenter calls. Most work goes through the
 * mMediaHanler message switch on the main looper, so binder and receiver callbacks mostly just
 * post a message id. A background loop started in onResume calls myRunnable once a second while
 * isStart holds, refreshing progress and lyrics. In DMR mode the activity binds a multi-screen
 * service, registers mTVnSreenCallback and reports state back through the static dmr* helpers. An
 * audio-only countdown darkens the panel via setPowerBacklightAndLed, and later input or lifecycle
 * steps relight it.
 */
package com.ralsadex.audioplayer.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.session.PlaybackState;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.ralsadex.audioplayer.control.AudioPlayerManager;
import com.ralsadex.audioplayer.control.MediaSessionPlayControl;
import com.ralsadex.audioplayer.control.TSceneHelper;
import com.ralsadex.audioplayer.ui.presenter.IAudioPlayerContract;
import com.ralsadex.audioplayer.util.AudioConst;
import com.ralsadex.audioplayer.util.Blur;
import com.ralsadex.audioplayer.util.CustomProgressDialog;
import com.ralsadex.audioplayer.util.LightController;
import com.ralsadex.audioplayer.util.MyToast;
import com.ralsadex.audioplayer.util.Utils;
import com.ralsadex.audioplayer.util.WaitDialogCallBackInterface;
import com.ralsadex.audioplayer.view.AudioInfoView;
import com.ralsadex.audioplayer.view.AudioProgressBar;
import com.ralsadex.audioplayer.view.ControlView;
import com.ralsadex.audioplayer.view.menu.MenuDialog;
import com.ralsadex.audioplayer.view.playlist.PlayListDialog;
import com.ralsadex.common.mediaplayer.aidl.MediaBean;
import com.ralsadex.common.mediaplayer.aidl.Sentence;
import com.ralsadex.multiscreeninteractiontv.IDLNAService;
import com.ralsadex.multiscreeninteractiontv.IPlayerCallback;
import com.ralsadex.soundboxlibrary.SoundBox;
import com.ralsadex.ui_mediaCenter.audio_player.R;
import com.ralsadex.ui_mediaCenter.middleware.custom.AppCustomer;
import com.ralsadex.ui_mediaCenter.middleware.utils.AppUtils;
import com.ralsadex.ui_mediaCenter.middleware.utils.ttvs.TTvsUtils;
import com.ralsadex.ui_mediaCenter.tcl.lights.TLights;
import com.ralsadex.ui_mediaCenter.tcl.os.OsSystemProperties;
import com.ralsadex.ui_mediaCenter.tcl.os.TPowerManager;
import com.ralsadex.ui_mediaCenter.voiceHelper.IHelperCompat;
import com.ralsadex.uicompat.TCLRemoteTips;
import com.ralsadex.uicompat.TCLToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 音频播放界面
 *
 */
public class AudioPlayerActivity extends Activity implements View.OnFocusChangeListener,
        IAudioPlayerContract.IAudioPlayerView {
    public static final String TAG = Utils.getTag();
    /**
     * Message ids for mMediaHanler's switch. Every value must stay distinct from the others and
     * from the literal ids the switch also handles (-14, -13, 22, 27) and from CREAT_DIALOG (50).
     */
    private static final int SHOW_WAITDIALOG = 7;
    private static final int DISSMISS_WAITDIALOG = 8;
    private static final int PLAY_START_OR_PAUSE = 9;
    public static final int PLAY_START = 10;
    public static final int NEXT_AUDIO = 13;
    public static final int PRE_AUDIO = 14;
    public static final int REFRESH_START_BUTTON = 17;
    public static final int PLAY_ONCE = 18;
    private static final int KILL = 180;
    public static final int INIT_AUDIO_UI = 5;
    public static final int PLAY_PAUSE = 25;                // 暂停
    public static final int PLAY_CONTINUE = 12;

    /**
     * Audio-only messages: SET_BACK_LIGHT darkens the panel, CANCLE_BACK_LIGHT relights it, and
     * COUNTDOWN_AUDIO_ONLY ticks once a second until it posts SET_BACK_LIGHT.
     */
    private static final int SET_BACK_LIGHT = 171;
    private static final int CANCLE_BACK_LIGHT = 172;
    private static final int AUDIO_ONLY = 173;
    private static final int COUNTDOWN_AUDIO_ONLY = 174;
    /**
     * Posted five seconds after a DTS or Atmos badge is shown, to hide mDtsImageView again; all
     * badges share that one view.
     */
    private static final int DTSIMAGEDISSMISS = 876999;
    private static final int ATOMIMAGEDISSMISS = 877001;

    /**
     * Static mode flags, written by setGlobalParameter and read by the static dmr* helpers, so
     * they outlive a single activity instance and onCreate does not reset them.
     */
    public static boolean isDMR = false;
    public static boolean isDLNA = false;
    public static boolean isDMRlist = false;
    /**
     * Last known playback state as a string. SEEKBARCHANGE skips seeking on "COMPLETED" and
     * reports a paused state on "PAUSED_PLAYBACK"; onStop and the exit paths overwrite it with
     * "STOPPED".
     */
    public static String playStatus = "TRANSITIONING";

    /**
     * SEEKBARCHANGE seeks to the shared time field; SEEKBARTIME carries its own target in the
     * message data under "mPos".
     */
    public static final int SEEKBARCHANGE = 251;
    public static final int SEEKBARTIME = 252;
    public static final int UPDATE_ICON = 28;
    public static final int CHANGE_MODE = 29;
    public static final int UPDATE_LIST = 26;

    /**
     * Fires when buffering has not ended within TIMEOUT_NET_BUFFERING (15 s). It is removed when
     * buffering ends (-14) and re-armed on each buffering start (-13) and in onPlayHttp.
     */
    public static final int MSG_NET_BUFFERING_TIME_OUT = 181;
    /**
     * Action broadcast on every onResume.
     */
    public static String AUDIO_START = "com.ralsadex.audioplayer.activity.start";

    private static final int PLAYER_URL = 21;

    protected static final String ACTION_SCREEN_ON = "android.intent.action.SCREEN_ON";
    private static final int TIMEOUT_NET_BUFFERING = 15 * 1000;
    /**
     * Step in milliseconds for the seek bar's key increment and for the fast-forward and rewind
     * keys: from 100000 ms one forward press targets 110000 ms.
     */
    public static final int SEEK_BAR_INCREMENT = 10000;
    /**
     * Package whose presence, checked in onStop, decides whether onDestroy ends the process, and
     * whose version code decides whether dmr_stop finishes the activity.
     */
    private static final String PACKAGE_NAME_MSITV = "com.ralsadex.MultiScreenInteraction_TV";
    private static final String APP_PACKAGE_NAME = "com.ralsadex.ui_mediaCenter";

    /**
     * Set by dmr_stop and cleared in onResume; while it is set, dmrSetPlayStatus sends nothing to
     * the remote service.
     */
    private static boolean isDMRstop = false;

    private AudioProgressBar mAudioProgressBar;
    private ControlView mControlView;
    private boolean isRTL = false;
    private boolean isOnNewIntent = false;
    private boolean isAudioOnly = false;
    public boolean isHasMSI = false;
    private AudioInfoView mAudioInfoView;
    private TextView mTxtPrompt;

    /**
     * While false, the once-a-second refresh leaves the seek bar thumb alone, so a drag or D-pad
     * move is not overwritten before it is committed.
     */
    private boolean isUpdataSeekbar = true;
    /**
     * Binder proxy to the multi-screen service, non-null only between onServiceConnected and a
     * disconnect or the unbinding in onStop or exitAudioPlayer. It is static so the static dmr*
     * helpers can use it.
     */
    private static IDLNAService nSreenTVService = null;
    /**
     * Set when the device goes to standby; once set, setPowerBacklightAndLed returns without
     * changing the panel.
     */
    private boolean isSTR = false;
    private static final int AUDIO_ONLY_DURATION = 10 * 1000; //10s

    /**
     * Play-type index, loaded in onCreate and saved with Utils.saveAudioInfoToLocal.
     * switchPlayerType wraps it with % 4, and isNotBound treats 0 and 1 as the modes that stop at
     * the list ends.
     */
    private int sCurrentPlayerType = 0;

    /**
     * Created lazily by showWaitingDialog and set back to null by dismissWaitingDialog, so the
     * first show after a dismiss builds a new dialog.
     */
    private CustomProgressDialog mwaitDialog = null;

    private ImageView mBackGround;
    private ImageView mDtsImageView;

    /**
     * Blurred copy of the default CD artwork, built by getBitmap and reused as the fallback
     * background.
     */
    private Bitmap mBackgroundbitmap;
    /**
     * True only while a lyric list is loaded; myRunnable pushes the play position to the lyric
     * view only then.
     */
    private boolean mIsLyicFound;

    private AnimatorSet mCdAnimatorSet;

    private PowerManager.WakeLock wakeLock;

    private TSceneHelper mTSceneHelper;

    private ObjectAnimator rot = null;
    private float currentValue = 0;
    private TCLToast mToast = null;

    private TCLRemoteTips mTopTips;
    private String clientType = null;
    public Uri GENRES_URI = MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI;
    /**
     * Pending seek target in milliseconds, shared by the seek bar, keys, voice callbacks and
     * SEEKBARCHANGE. Each writer sets it, then removes and reposts SEEKBARCHANGE, so only the
     * latest target is applied.
     */
    private long time;
    /**
     * Keeps the polling loop started in onResume alive; onStop clears it, and the loop exits after
     * its current one-second sleep.
     */
    private boolean isStart;
    private LightController lightController;

    private IAudioPlayerContract.IAudioPlayerPresenter mAudioPlayerPresenter;
    private ConstraintLayout mContainer;
    private ThreadPoolExecutor mThreadPool;
    public Context mContext;
    private BroadcastReceiver mScreenOnBroadcastReceiver;
    private IntentFilter mScreenOnFilter;
    /**
     * Set on a configuration change. From then on the playlist and menu dialogs are rebuilt each
     * time they are opened instead of being reused.
     */
    private Boolean mIsConfigChanged = false;
    /**
     * Records that the activity stopped in sound-box screen-off state. onStart then skips
     * registering receivers and binding, because that onStop returned before tearing them down.
     */
    private boolean isInSoundBoxScreenOff = false;
    /**
     * Both dialogs are created by CREAT_DIALOG a second after onCreate, so they can still be null;
     * each use checks for that.
     */
    private MenuDialog mAudioMenuDialog;
    private PlayListDialog mPlayListDialog;
    /**
     * Seconds left in the audio-only countdown, shown in mTxtPrompt on devices without sound
     * support.
     */
    private int countdown_audio_only;
    private AudioManager mAmanager;
    private MediaSessionPlayControl mMediaSessionControl;
    /**
     * Commands from the remote controller. Calls that change the UI post a message to
     * mMediaHanler, while the getters answer straight from the presenter or the power state.
     */
    private final IPlayerCallback.Stub mTVnSreenCallback = new IPlayerCallback.Stub() {

        @Override
        public void dmr_play(String url, String title, String uri, String type) throws RemoteException {
            Utils.printLog(TAG, "dmr_play uri " + url);
            // The presenter starts the new URL first. Only then is the global mode switched to
            // single-item DMR if it was not already set, and the UI reset and buttons updated on
            // the main looper.
            mAudioPlayerPresenter.dmr_play(url, title, uri, type);
            if (!isDMR) {
                setGlobalParameter(true, false, false);
            }
            mMediaHanler.sendEmptyMessage(INIT_AUDIO_UI);
            mMediaHanler.sendEmptyMessage(UPDATE_ICON);
        }

        @Override
        public void dmr_pause() throws RemoteException {
            Utils.printLog(TAG, "dmr_pause");
            mMediaHanler.sendEmptyMessage(PLAY_PAUSE);
        }

        @Override
        public void dmr_stop() throws RemoteException {
            Utils.printLog(TAG, "dmr_stop");
            // Set before release so that status reports raised while stopping are held back by
            // dmrSetPlayStatus.
            isDMRstop = true;
            mAudioPlayerPresenter.release();
            // Whether the activity finishes depends on the installed multi-screen package: below
            // the fixed version code it stays open after a stop.
            int versioncode = Utils.getAPPVersion(mContext, PACKAGE_NAME_MSITV);
            if (versioncode >= 20402309) {
                Log.v(TAG, "MultiScreenInteraction gai finish");
                finish();
            }
        }

        @Override
        public void dmr_seek(long target) throws RemoteException {
            mAudioPlayerPresenter.seekTo(target);
        }

        @Override
        public void dmr_setMute(boolean bMute) throws RemoteException {
            // Mute and volume act on the music stream through AudioManager, while the matching
            // getters ask the presenter.
            mAmanager.setStreamMute(AudioManager.STREAM_MUSIC, bMute);
            Utils.printLog(TAG, "mAmanager.setStreamMute()" + bMute);
        }

        @Override
        public boolean dmr_getMute() throws RemoteException {
            return mAudioPlayerPresenter.dmr_getMute();
        }

        @Override
        public void dmr_setVolume(int vol) throws RemoteException {
            mAmanager.setStreamVolume(AudioManager.STREAM_MUSIC, vol, AudioManager.FLAG_SHOW_UI | 4096);
            Utils.printLog(TAG, "soundManager.setVolume" + vol);
        }

        @Override
        public int dmr_getVolume() throws RemoteException {
            return mAudioPlayerPresenter.dmr_getVolume();
        }

        @Override
        public long dmr_getMediaDuration() throws RemoteException {
            // Duration and position are both in the presenter's milliseconds, the same units the
            // seek bar and time use.
            long duration = mAudioPlayerPresenter.getDuration();
            Utils.printLog(TAG, "pengpai dmr_getMediaDuration:" + duration);
            return duration;
        }

        @Override
        public long dmr_getCurPlayPosition() throws RemoteException {
            long position = mAudioPlayerPresenter.getProgress();
            Utils.printLog(TAG, "pengpai dmr_getCurPlayPosition:" + position);
            return position;
        }

        @Override
        public void dmr_pauseToResume() throws RemoteException {
            // Toggles play and pause on the main looper; PLAY_START_OR_PAUSE checks isPlaying
            // there.
            mMediaHanler.sendEmptyMessage(PLAY_START_OR_PAUSE);
        }

        @Override
        public int dmr_getStatus_playOnly() throws RemoteException {
            // Reports 0 when the backlight state reads true (lit) and 1 when it reads false, the
            // same values dmr_setPlayOnly accepts.
            if (TPowerManager.getBackLightState(mContext)) {
                return 0;
            } else {
                return 1;
            }
        }

        @Override
        public void dmr_setPlayOnly(int mode) throws RemoteException {
            Log.d(TAG, "dmr_setPlayOnly status=" + mode);
            // Mode 0 cancels any pending countdown and relights, and mode 1 posts SET_BACK_LIGHT
            // at once; any other value is ignored. setBackLight itself does nothing while isDMR is
            // set.
            if (mode == 0) {
                mMediaHanler.removeMessages(AUDIO_ONLY);
                mMediaHanler.removeMessages(SET_BACK_LIGHT);
                mMediaHanler.removeMessages(COUNTDOWN_AUDIO_ONLY);
                mMediaHanler.sendEmptyMessage(CANCLE_BACK_LIGHT);
            } else {
                if (mode == 1) {
                    mMediaHanler.sendEmptyMessageDelayed(SET_BACK_LIGHT, 0);
                }
            }
        }

        @Override
        public void dmr_playPrevious() throws RemoteException {
            Log.d(TAG, "dmr_playPrevious");
            mMediaHanler.sendEmptyMessage(PRE_AUDIO);
        }

        @Override
        public void dmr_playNext() throws RemoteException {
            Log.d(TAG, "dmr_playNext");
            mMediaHanler.sendEmptyMessage(NEXT_AUDIO);
        }

        @Override
        public int dmr_getPlayMode() throws RemoteException {
            Log.d(TAG, "dmr_getPlayMode sCurrentPlayerType=" + sCurrentPlayerType);
            return sCurrentPlayerType;
        }

        @Override
        public void dmr_setPlayMode(int mode) throws RemoteException {
            Log.d(TAG, "dmr_setPlayMode mode=" + mode);
            mAudioPlayerPresenter.setPlayType(mode);
            mMediaHanler.sendEmptyMessage(AudioPlayerActivity.CHANGE_MODE);
            // The presenter, control view and saved preference all get the remote mode as given;
            // it is not wrapped with % 4 as switchPlayerType does.
            sCurrentPlayerType = mode;
            Utils.saveAudioInfoToLocal(getApplicationContext(), sCurrentPlayerType);
        }

        @Override
        public void dmr_setPlayingIndex(int index) throws RemoteException {
            Log.d(TAG, "dmr_setPlayingIndex index=" + index);
            // Index changes from the remote side go straight to the presenter without a loading
            // dialog.
            mAudioPlayerPresenter.play(index);
        }

        @Override
        public void dmr_playList(List<String> list) throws RemoteException {

        }

        @Override
        public void dmr_setPlayingName(String url) throws RemoteException {

        }

        @Override
        public void dmr_playlist(final List<MediaBean> mediaList, final String url, final String title,
                                 final String uri, final String type, int index, boolean islist) throws RemoteException {
            // Hands the whole list and starting item to the presenter, then resets the UI for the
            // selected item on the main looper.
            Log.d(TAG, "dmr_playlist list.size()=" + mediaList.size() + " islist=" + islist + "  ,index=" + index);
            mAudioPlayerPresenter.dmr_playlist(mediaList, url, title, uri, type, index, islist);
            mMediaHanler.sendEmptyMessage(INIT_AUDIO_UI);
            mMediaHanler.sendEmptyMessage(UPDATE_ICON);
        }
    };
    private static final int CREAT_DIALOG = 50;

    @Override
    public void setGlobalParameter(boolean isDMR, boolean isDMRlist, boolean isDLNA) {
        AudioPlayerActivity.isDMR = isDMR;
        AudioPlayerActivity.isDMRlist = isDMRlist;
        AudioPlayerActivity.isDLNA = isDLNA;
        AudioPlayerManager.getInstance().setDMR(isDMR);
    }

    @Override
    public MediaSessionPlayControl getMediaSessionPlayControl() {
        return mMediaSessionControl;
    }

    /**
     * On connect, stores the proxy and registers mTVnSreenCallback so remote commands reach this
     * activity. A failed registration is only logged and leaves the proxy set.
     */
    private final ServiceConnection nSreenConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.i(TAG, "nSreenConnection onServiceConnected");
            nSreenTVService = IDLNAService.Stub.asInterface(service);

            try {
                nSreenTVService.registerPlayerCallback(mTVnSreenCallback);

            } catch (RemoteException e) {
                Log.i(TAG, "nSreenConnection RemoteException=" + e);
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.v(TAG, "nSreenConnection Service disconnected.");
            // Clearing the proxy makes every dmr* helper a no-op until the next connect.
            nSreenTVService = null;
        }
    };

    /**
     * Voice commands come as a "type" extra compared without regard to case. Intents without
     * extras, without a type, or with an unknown type are dropped.
     */
    private final BroadcastReceiver mVoiceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Utils.printLog(TAG, "mVoiceReceiver receive!");

            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                Utils.printLog(TAG, "mVoiceReceiver receive!" + null);
                return;
            }
            String sVoice = bundle.getString("type");

            if (sVoice == null) {
                return;
            }

            Utils.printLog(TAG, "mVoiceReceiver sVoice = " + sVoice);

            if (sVoice.equalsIgnoreCase("play")) {
                playIfNeeded();
            } else if (sVoice.equalsIgnoreCase("pause")) {
                pauseIfNeeded();
            } else if (sVoice.equalsIgnoreCase("previous")) {
                mMediaHanler.sendEmptyMessage(PRE_AUDIO);
            } else if (sVoice.equalsIgnoreCase("next")) {
                mMediaHanler.sendEmptyMessage(NEXT_AUDIO);
            }
        }
    };


    /**
     * These guards keep a repeated play or pause command from toggling the state the other way.
     */
    private void playIfNeeded() {
        if (!mAudioPlayerPresenter.isPlaying())
            play();
    }

    private void pauseIfNeeded() {
        if (mAudioPlayerPresenter.isPlaying())
            pause();
    }

    @Override
    public void onPlayHttp() {
        // Restarts the 15-second buffering timeout for network playback, removing a pending one
        // first so only one is ever queued.
        if (mMediaHanler.hasMessages(MSG_NET_BUFFERING_TIME_OUT)) {
            mMediaHanler.removeMessages(MSG_NET_BUFFERING_TIME_OUT);
        }
        mMediaHanler.sendEmptyMessageDelayed(MSG_NET_BUFFERING_TIME_OUT, TIMEOUT_NET_BUFFERING);
    }

    @Override
    public void showToast(int strId) {
        ToastUtils.show(this, getString(strId), Toast.LENGTH_LONG);
    }

    @Override
    public void setErrorMsg(int code, String sKey) {
        // Resolves the error text from the resource id and passes it with the current seek target
        // and an action key. Before setMediaSessionControl has run, nothing is reported.
        if (null != mMediaSessionControl) {     //update error state

            mMediaSessionControl.setErrorMsg(getResources().getString(code), time, sKey);
        }
    }

    @Override
    public void showAtomImage() {
        // The Atmos badge shares mDtsImageView with the DTS badges; each show posts its own hide
        // five seconds later.
        Log.d(TAG, "showAtomImage");
        mDtsImageView.setImageResource(R.drawable.atmosicon);
        mDtsImageView.setVisibility(View.VISIBLE);
        mMediaHanler.sendEmptyMessageDelayed(ATOMIMAGEDISSMISS, 5 * 1000);
    }

    @Override
    public void showDtsImage() {
        Log.d(TAG, "showDtsImage");
        mDtsImageView.setImageResource(R.drawable.dts_icon);
        mDtsImageView.setVisibility(View.VISIBLE);
        mMediaHanler.sendEmptyMessageDelayed(DTSIMAGEDISSMISS, 5 * 1000);
    }

    @Override
    public void showDtsHDImage() {
        Log.d(TAG, "showDtsHDImage");
        mDtsImageView.setImageResource(R.drawable.dts_hp_icon);
        mDtsImageView.setVisibility(View.VISIBLE);
        mMediaHanler.sendEmptyMessageDelayed(DTSIMAGEDISSMISS, 5 * 1000);
    }

    @Override
    public void showDtsExpressImage() {
        Log.d(TAG, "showDtsExpressImage");
        mDtsImageView.setImageResource(R.drawable.dts_express);
        mDtsImageView.setVisibility(View.VISIBLE);
        mMediaHanler.sendEmptyMessageDelayed(DTSIMAGEDISSMISS, 5 * 1000);
    }

    @Override
    public void onAlbumFound(Bitmap bitmap, String path) {
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                Log.i(TAG, "ALBUM_FOUND  album------ isRecycled():" + bitmap.isRecycled());

                mAudioInfoView.setAudioAlbumPicture(Utils.compressBitmap(bitmap));
            }

            Bitmap blurbitmap = Blur.fastblur(mContext.getApplicationContext(), bitmap, 5);
            if (blurbitmap == null) {
                // mBackgroundbitmap is built lazily and reused; getBitmap can still leave it null,
                // hence the second check.
                if (mBackgroundbitmap == null) {
                    getBitmap();
                }
                if (mBackgroundbitmap != null) {
                    mBackGround.setImageBitmap(mBackgroundbitmap);
                }
            } else {
                if (!blurbitmap.isRecycled()) {
                    mBackGround.setImageBitmap(Utils.compressBitmap(blurbitmap));
                    // The blurred bitmap is released once its compressed form has been set on the
                    // background.
                    Utils.deleteBitmapSafe(blurbitmap);
                }
            }
        } else {
            if (mBackgroundbitmap == null) {
                getBitmap();
            }
            if (mBackgroundbitmap != null) {
                mBackGround.setImageBitmap(mBackgroundbitmap);
            }
            mAudioInfoView.setAudioAlbumPicture(R.drawable.audio_cd);
        }

    }

    @Override
    public void onAlbumNotFound(String path) {
        Log.d(TAG, "onAlbumNotFound");
        if (mBackgroundbitmap == null) {
            getBitmap();
        }
        if (mBackgroundbitmap != null) {
            mBackGround.setImageBitmap(mBackgroundbitmap);
        }
        mAudioInfoView.setAudioAlbumPicture(R.drawable.audio_cd);
    }

    @Override
    public void onLyricFound(String path, List<Sentence> mSentence) {
        // A null sentence list is treated as no lyric and goes to onNoLyric.
        if (mSentence != null) {
            mAudioInfoView.setLyricContent(mSentence);
            mIsLyicFound = true;
            mAudioInfoView.setIsShowLyric(true);
            // Starts the lyric view at time zero; myRunnable advances it each second while
            // mIsLyicFound is true.
            mAudioInfoView.setLyricCurrentTime(0);
        } else {
            onNoLyric(path);
            Log.d(TAG, "LYIC_FOUND   but  msg.obj  == null");
        }
    }

    @Override
    public void onNoLyric(String path) {
        mIsLyicFound = false;
        mAudioInfoView.setIsShowLyric(false);
        mAudioInfoView.setNoLyricPrompt(getString(R.string.lyric_not_found));
    }

    @Override
    public void onSTR() {
        // Marks standby before finishing, so setPowerBacklightAndLed skips relighting from here
        // on.
        Log.d(TAG, "onSTR");
        isSTR = true;
        finish();
    }

    @Override
    public void finishApplication() {
        if (!TPowerManager.getBackLightState(mContext))   //not in backlight
        {
            Log.d(TAG, "FINISH_APPLICATION  CANCLE_BACK_LIGHT");
            setPowerBacklightAndLed(true);
        }
        mAudioPlayerPresenter.release();
        finish();
    }

    @Override
    public void cancelBackLight() {
        Log.v(TAG, "mMediaHanler  CANCLE_BACK_LIGHT");
        mTxtPrompt.setVisibility(View.GONE);
        if (!TPowerManager.getBackLightState(mContext))   //not in backlight
        {
            Log.d(TAG, "mMediaHanler cancel back light");
            setPowerBacklightAndLed(true);
        }
    }

    @Override
    public void setBackLight() {
        Log.v(TAG, "mMediaHanler  SET_BACK_LIGHT");
        if (!isDMR && TPowerManager.getBackLightState(mContext))   //not in backlight
        {
            Log.d(TAG, "mMediaHanler  set back light");
            setPowerBacklightAndLed(false);
            setListenAloneLight();
            isAudioOnly = false;
            mTxtPrompt.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTxtPrompt.setVisibility(View.GONE);
                }
            }, 100);
        }
    }

    @Override
    public void initAudioTime() {
        initAudioPlayTime();
        Message msg = mMediaHanler.obtainMessage();
        msg.what = DISSMISS_WAITDIALOG;
        mMediaHanler.sendMessageDelayed(msg, 500);
    }

    @Override
    public void bufferingTimeOut() {
        // With a usable network the failure is reported as a remote network error, otherwise as a
        // local one; both add the check-network tip.
        if (Utils.isNetWorkUsable(AudioPlayerActivity.this)) {
            showWaitingDialog(R.string.tips_remote_net_error, R.string.tips_check_net);
        } else {
            showWaitingDialog(R.string.tips_net_error, R.string.tips_check_net);
        }
    }

    @Override
    public void clearAudioBackground() {
        // Clears the background and shows the CD placeholder until new art arrives.
        mBackGround.setImageDrawable(null);
        mAudioInfoView.setAudioAlbumPicture(R.drawable.audio_cd);
    }

    @Override
    public void setAudioList(ArrayList<MediaBean> mMediaBeanList) {
        if (mPlayListDialog != null) {
            mPlayListDialog.updateMediaBeanList(mMediaBeanList);
        }
    }

    /**
     * Field initializers run while the activity is constructed on the main thread, so
     * Looper.myLooper() is the main looper and every case here may touch views.
     */
    private final Handler mMediaHanler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            Log.d(TAG, "msg what:" + msg.what);
            switch (msg.what) {
                // Clears the timeout so a finished buffer does not later raise the error dialog.
                case -14:                   // buffering finished
                    Log.d(TAG, "buffered...");
                    if (mMediaHanler.hasMessages(MSG_NET_BUFFERING_TIME_OUT)) {
                        mMediaHanler.removeMessages(MSG_NET_BUFFERING_TIME_OUT);
                    }
                    dismissWaitingDialog();
                    break;
                case -13:                   // buffering started
                    Log.d(TAG, "buffering...");
                    // Re-arms the timeout: if buffering does not end within 15 s,
                    // MSG_NET_BUFFERING_TIME_OUT shows the network error dialog.
                    showWaitingDialog(R.string.tips_buffering, -1);
                    if (mMediaHanler.hasMessages(MSG_NET_BUFFERING_TIME_OUT)) {
                        mMediaHanler.removeMessages(MSG_NET_BUFFERING_TIME_OUT);
                    }
                    mMediaHanler.sendEmptyMessageDelayed(MSG_NET_BUFFERING_TIME_OUT, TIMEOUT_NET_BUFFERING);
                    break;
                case INIT_AUDIO_UI:
                    Log.v(TAG, "mMediaHanler  INIT_AUDIO_UI");
                    initAudioUI();
                    showWaitingDialog(R.string.dialog_load, -1);
                    break;
                case NEXT_AUDIO:
                    Log.v(TAG, "mMediaHanler NEXT_AUDIO");
                    // The loading dialog is shown only when isNotBound says a neighbouring track
                    // exists; the presenter is asked to move in every case.
                    if (isNotBound(NEXT_AUDIO)) {
                        showWaitingDialog(R.string.dialog_load, -1);
                    }
                    mAudioPlayerPresenter.playNext();
                    break;
                case PRE_AUDIO:
                    Log.v(TAG, "mMediaHanler  PRE_AUDIO");
                    if (isNotBound(PRE_AUDIO)) {
                        showWaitingDialog(R.string.dialog_load, -1);
                    }
                    mAudioPlayerPresenter.playPrevious();
                    break;

                case SHOW_WAITDIALOG:
                    showWaitingDialog(R.string.dialog_load, -1);
                    break;

                case DISSMISS_WAITDIALOG:
                    dismissWaitingDialog();
                    break;
                case PLAY_START_OR_PAUSE:
                    Log.v(TAG, "mMediaHanler PLAY_START_OR_PAUSE");
                    if (mAudioPlayerPresenter.isPlaying()) {
                        pause();
                    } else {
                        play();
                    }
                    break;
                case PLAY_START:
                    play();
                    break;

                case REFRESH_START_BUTTON:
                    Log.v(TAG, "mMediaHanler --- REFRESH_START_BUTTON");
                    updatePlayIcon(true);
                    break;

                case PLAY_ONCE:
                    mAudioPlayerPresenter.playOnce();
                    break;
                // Reports the state, relights and ends the whole process through killSelf.
                case KILL:
                    Log.d(TAG, "mMediaHanler --- KILL");
                    killSelf();
                    break;
                case MSG_NET_BUFFERING_TIME_OUT:
                    bufferingTimeOut();
                    break;
                case SEEKBARCHANGE:
                    // Applies the target in time unless playback has completed, re-enables bar
                    // updates, and gives the media session the new position with a paused or
                    // playing state from playStatus. Example: paused at 30000 ms, the fast-forward
                    // key sets time to 40000, and STATE_PAUSED at 40000 is reported.
                    if (!playStatus.equals("COMPLETED")) {
                        mAudioPlayerPresenter.seekTo(time);
                        isUpdataSeekbar = true;
                        if (null != mMediaSessionControl) {
                            if (playStatus.equals("PAUSED_PLAYBACK")) {
                                mMediaSessionControl.updatePlaybackState(PlaybackState.STATE_PAUSED, time);
                            } else {
                                mMediaSessionControl.updatePlaybackState(PlaybackState.STATE_PLAYING, time);
                            }
                        }
                    }
                    break;

                case SEEKBARTIME:
                    Utils.printLog(TAG, "SEEKBARTIME time =" + msg.getData().getInt("mPos"));
                    // Out-of-range targets (negative or past the duration) are ignored, not
                    // clamped. Unlike SEEKBARCHANGE, this case also seeks after completion and
                    // leaves isUpdataSeekbar untouched.
                    time = msg.getData().getInt("mPos");
                    if (time >= 0 && time <= mAudioPlayerPresenter.getDuration()) {
                        mAudioPlayerPresenter.seekTo(time);
                        if (null != mMediaSessionControl) {
                            if (playStatus.equals("PAUSED_PLAYBACK")) {
                                mMediaSessionControl.updatePlaybackState(PlaybackState.STATE_PAUSED, time);
                            } else {
                                mMediaSessionControl.updatePlaybackState(PlaybackState.STATE_PLAYING, time);
                            }
                        }
                    }
                    break;

                case UPDATE_ICON:
                    updateButton();
                    break;

                case CHANGE_MODE:
                    mControlView.setPlayType(sCurrentPlayerType);
                    break;

                case AUDIO_ONLY:
                    Log.v(TAG, "mMediaHanler  AUDIO_ONLY");
                    // Starts the countdown only when no darkening is already pending; in DMR mode
                    // a not-supported toast is shown instead. Devices with sound support get a
                    // fixed prompt, others a prompt with the seconds left, starting at
                    // AUDIO_ONLY_DURATION / 1000 = 10.
                    if (!mMediaHanler.hasMessages(SET_BACK_LIGHT)) {
                        if (isDMR) {
                            new MyToast(AudioPlayerActivity.this, getResources().getString(R.string.nosupport)).show();
                        } else {
                            if (!mMediaHanler.hasMessages(SET_BACK_LIGHT)) {
                                countdown_audio_only = AUDIO_ONLY_DURATION / 1000;
                                if (Utils.isSuportSound()) {
                                    mTxtPrompt.setText(getString(R.string.bluetooth_audio_only_tips_x6));
                                } else {
                                    mTxtPrompt.setText(String.format(Locale.getDefault(), getString(R.string.bluetooth_audio_only_tips), "" + countdown_audio_only));
                                }
                                mTxtPrompt.setVisibility(View.VISIBLE);
                                mMediaHanler.sendEmptyMessageDelayed(COUNTDOWN_AUDIO_ONLY, 1 * 1000);
                            }
                        }
                    }
                    break;
                case COUNTDOWN_AUDIO_ONLY:
                    Log.v(TAG, "mMediaHanler  COUNTDOWN_AUDIO_ONLY  countdown_audio_only:" + countdown_audio_only);
                    // Decrements first, so from 10 the prompt shows 9, 8 down to 1, and the tenth
                    // tick, about ten seconds after AUDIO_ONLY, posts SET_BACK_LIGHT.
                    countdown_audio_only--;
                    if (countdown_audio_only > 0) {
                        mMediaHanler.sendEmptyMessageDelayed(COUNTDOWN_AUDIO_ONLY, 1 * 1000);
                        if (Utils.isSuportSound()) {
                            mTxtPrompt.setText(getString(R.string.bluetooth_audio_only_tips_x6));
                        } else {
                            mTxtPrompt.setText(String.format(Locale.getDefault(), getString(R.string.bluetooth_audio_only_tips), "" + countdown_audio_only));
                        }

                    } else {
                        mMediaHanler.sendEmptyMessage(SET_BACK_LIGHT);
                    }
                    break;
                case ATOMIMAGEDISSMISS:
                    Log.d(TAG, "====atmos dismiss====");
                    mDtsImageView.setVisibility(View.GONE);
                    break;
                case DTSIMAGEDISSMISS:
                    mDtsImageView.setVisibility(View.GONE);
                    break;
                case SET_BACK_LIGHT:
                    setBackLight();
                    break;
                case CANCLE_BACK_LIGHT:
                    cancelBackLight();
                    break;

                case CREAT_DIALOG:
                    // The dialogs are built here, a second after onCreate, from the presenter's
                    // current list and playing index.
                    Log.v(TAG, "mMediaHanler  CREAT_DIALOG");
                    mPlayListDialog = new PlayListDialog(mContext,
                            mOnPlayListItemClickListener,
                            mAudioPlayerPresenter.getPlayList(),
                            mAudioPlayerPresenter.getPlayingAudioIndex());
                    mAudioMenuDialog = new MenuDialog(mContext);
                    Log.v(TAG, "mMediaHanler  CREAT_DIALOG end");
                    break;
                case PLAY_PAUSE:
                    pause();
                    break;
                // Message 22 is the common exit: finishApplication relights, releases and
                // finishes.
                case 22:
                    finishApplication();
                    break;

                case 27:                    //REFRESH_AUDIO_INFO
                    Log.v(TAG, "mMediaHanler  REFRESH_AUDIO_INFO");

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shows loading, starts the chosen position and closes the list. The list is closed even when
     * there is no presenter.
     */
    private final PlayListDialog.OnItemClickListener mOnPlayListItemClickListener = new PlayListDialog.OnItemClickListener() {
        @Override
        public void onItemClick(MediaBean item, int position) {
            if (mAudioPlayerPresenter != null) {
                showWaitingDialog(R.string.dialog_load, -1);
                mAudioPlayerPresenter.play(position);
            } else {
                Log.d(TAG, "onItemClick mControl == null ");
            }
            mPlayListDialog.dismiss();
        }
    };

    /**
     * Runs on the main thread once a second from the onResume loop. It refreshes presenter state
     * and the elapsed-time label, moves the bar only with a positive duration and while
     * isUpdataSeekbar is true, and moves the lyric position when lyrics are loaded.
     */
    private Runnable myRunnable = new Runnable() {

        @Override
        public void run() {

            Log.d(TAG, "do  myRunnable-----------");
            mAudioPlayerPresenter.updatePlayInfo();
            mAudioProgressBar.setCurrentProgress(Utils.getTimeShort(mAudioPlayerPresenter.getProgress()));

            if (mAudioPlayerPresenter.getDuration() > 0) {
                long currentPosition = mAudioPlayerPresenter.getProgress();
                Log.d(TAG, "now current position is " + (currentPosition / 1000) + "  s ");
                if (isUpdataSeekbar) {
                    mAudioProgressBar.setProgress((int) currentPosition);
                    Log.d(TAG, "pengpai (int) process " + (int) currentPosition);
                }
            }
            if (mIsLyicFound) {
                mAudioInfoView.setLyricCurrentTime(mAudioPlayerPresenter.getProgress());
                Utils.printLog(TAG, "Refresh  Lyc!");
            }

        }
    };


    AudioManager.OnAudioFocusChangeListener mAudiomanagerlistener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Gain restores volume, a permanent or transient loss pauses, and a duckable loss
            // lowers the volume.
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    mAudioPlayerPresenter.setVolumeUp();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    mAudioPlayerPresenter.pause();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    mAudioPlayerPresenter.setVolumeDown();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * D-pad left and right on the seek bar: the press stops bar refresh and returns false so the
     * bar still moves itself. The release commits the value in time by reposting SEEKBARCHANGE and
     * consumes the event.
     */
    private View.OnKeyListener mOnKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT){
                    isUpdataSeekbar = false;
                }
                return false;
            }

            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                isUpdataSeekbar = true;
                Utils.printLog(TAG, "pengpai seekbarchange:" + event.getKeyCode());
                mMediaHanler.removeMessages(SEEKBARCHANGE);
                mMediaHanler.sendEmptyMessage(SEEKBARCHANGE);
                return true;
            }
            return false;
        }
    };

    /**
     * Touch drags: the start stops bar refresh, user changes store the progress in time, and the
     * stop clamps time into 0..duration before seeking. With a duration that is not positive, a
     * user change snaps the bar back to 0 and time keeps its old value.
     */
    private SeekBar.OnSeekBarChangeListener mSeekBarListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            Utils.printLog(TAG, "SeekBarListener onStopTrackingTouch ");
            // Clamp example with duration 200000: a time of 250000 becomes 200000, and -100
            // becomes 0.
            if (time >= 0 && time <= mAudioPlayerPresenter.getDuration()) {
                Log.d(TAG, "pengpai touch seek time = " + time);
            } else if (time < 0) {
                time = 0;
            } else if (time > mAudioPlayerPresenter.getDuration()) {
                time = mAudioPlayerPresenter.getDuration();
            }
            mMediaHanler.removeMessages(SEEKBARCHANGE);
            mMediaHanler.sendEmptyMessage(SEEKBARCHANGE);
            isUpdataSeekbar = true;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            Utils.printLog(TAG, "SeekBarListener onStartTrackingTouch ");
            isUpdataSeekbar = false;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            Utils.printLog(TAG, "SeekBarListener onProgressChanged progress =" + progress + "   fromUser =" + fromUser);
            if (fromUser) {
                if (mAudioPlayerPresenter.getDuration() > 0) {
                    time = progress;
                } else {
                    mAudioProgressBar.setProgress(0);
                }
            }
        }
    };

    /**
     * Control-bar clicks mostly post messages. PLAY_TYPE advances the type by one, and
     * switchPlayerType wraps it, so 3 becomes 0.
     */
    private final ControlView.OnItemClickListener mOnItemClickListener = type -> {
        switch (type) {
            case PREVIOUS:
                mMediaHanler.sendEmptyMessage(AudioPlayerActivity.PRE_AUDIO);
                break;
            case PLAY_OR_PAUSE:
                mMediaHanler.sendEmptyMessage(AudioPlayerActivity.PLAY_START_OR_PAUSE);
                break;
            case NEXT:
                mMediaHanler.sendEmptyMessage(AudioPlayerActivity.NEXT_AUDIO);
                break;
            case AUDIO_ONLY:
                mMediaHanler.sendEmptyMessage(AudioPlayerActivity.AUDIO_ONLY);
                isAudioOnly = true;
                break;
            case PLAY_TYPE:
                switchPlayerType(sCurrentPlayerType + 1);
                break;
            case PLAY_LIST:
                if (mPlayListDialog != null) {
                    // After a configuration change, the old list dialog is dismissed and a new one
                    // built from the current list and index; otherwise the existing one gets the
                    // current list and is shown. Before CREAT_DIALOG has run, nothing happens.
                    if (mIsConfigChanged) {
                        mPlayListDialog.dismiss();
                        mPlayListDialog = new PlayListDialog(mContext,
                                mOnPlayListItemClickListener,
                                mAudioPlayerPresenter.getPlayList(),
                                mAudioPlayerPresenter.getPlayingAudioIndex());
                        mPlayListDialog.show();
                    } else {
                        mPlayListDialog.updateMediaBeanList(mAudioPlayerPresenter.getPlayList());
                        mPlayListDialog.show();
                    }
                }
                break;
            case OPTION:
                Utils.showInfo(this);
                break;
            default:
                break;
        }
    };

    /**
     * The two views that most recently lost focus, kept by onFocusChange.
     */
    private View preFocus = null;
    private View prepreFocus = null;

    /**
     * Broadcasts registered in regBroad. Standby is ignored in sound-box screen-off or when the
     * last sleep reason was sound-box mode. Losing the network only ends playback in DMR, DMR-list
     * or DLNA mode.
     */
    private BroadcastReceiver mATV_ChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                Log.i(TAG, "mATV_ChangedReceiver action=" + null);
                return;
            }
            Log.i(TAG, "mATV_ChangedReceiver action=" + action);
            // Reports STOPPED to the remote side and ends the process through killSelf.
            if (intent.getAction().equals("CLOSE_AUDIO_PLAY")) {
                playStatus = "STOPPED";
                dmrSetPlayStatus(playStatus);
                killSelf();

            } else if (intent.getAction().equals("android.intent.action.POWEROFF_NOTIFY") || "android.intent.action.SCREEN_OFF".equalsIgnoreCase(intent.getAction())) {
                Utils.printLog(TAG, "STR SHUT DOWN");
                //if not in SoundBox SCREN_OFF------
                if (!AppUtils.isInSoundBoxScreenOff(AudioPlayerActivity.this)
                        && !AppUtils.isLastSleepReasonModeIsSoundBox(AudioPlayerActivity.this)) {
                    isSTR = true;
                    exitAudioPlayer();
                }
            } else if (intent.getAction().equals(AudioConst.VOICE_OPEN_SCREEN)) {
                {
                    // A voice screen-on request cancels any countdown and hides its prompt; the
                    // relight is posted only on devices without sound support.
                    mMediaHanler.removeMessages(AUDIO_ONLY);
                    mMediaHanler.removeMessages(SET_BACK_LIGHT);
                    mMediaHanler.removeMessages(COUNTDOWN_AUDIO_ONLY);
                    mTxtPrompt.setVisibility(View.GONE);
                    isAudioOnly = false;
                    if (!Utils.isSuportSound()) {
                        mMediaHanler.sendEmptyMessage(CANCLE_BACK_LIGHT);
                    }
                }
            } else if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                Utils.printLog(TAG, "network change");
                if (!Utils.isNetWorkUsable(mContext) && (isDMRlist || isDMR || isDLNA)) {
                    Log.d(TAG, "onReceive: network not avaible");
                    new MyToast(AudioPlayerActivity.this, getResources().getString(R.string.tips_check_net)).show();
                    playStatus = "STOPPED";
                    dmrSetPlayStatus(playStatus);
                    mMediaHanler.sendEmptyMessage(22);
                }
            }
        }
    };

    /**
     * Voice and media-session commands; the same object is passed to TSceneHelper and
     * MediaSessionPlayControl.
     */
    private IHelperCompat.VoiceHelperCallBack mVoiceHelperCallBack = new IHelperCompat.VoiceHelperCallBack() {
        @Override
        public void onPlayMedia() {
            if (mMediaHanler != null) {
                // Removing first collapses repeated requests into a single queued play; pause
                // below works the same way.
                mMediaHanler.removeMessages(PLAY_START);
                mMediaHanler.sendEmptyMessage(PLAY_START);
            }
        }

        @Override
        public void onPauseMedia() {
            if (mMediaHanler != null) {
                mMediaHanler.removeMessages(PLAY_PAUSE);
                mMediaHanler.sendEmptyMessage(PLAY_PAUSE);
            }
        }

        @Override
        public void onPlayRestart() {

        }

        @Override
        public void onPlayResume() {

        }

        @Override
        public void onSeekMedia(int seekto, boolean isPrecise) {
            // Precise targets are already in milliseconds; others are seconds scaled by 1000, so
            // 90 becomes 90000. Targets outside 0..duration are ignored.
            if (isPrecise) {
                time = seekto;
            } else {
                time = seekto * 1000;
            }
            if (time >= 0 && time <= mAudioPlayerPresenter.getDuration()) {
                mMediaHanler.removeMessages(SEEKBARCHANGE);
                mMediaHanler.sendEmptyMessage(SEEKBARCHANGE);
            }
        }

        @Override
        public void onPlayNext() {
            // With the playlist dialog open, next plays the following index and closes the dialog,
            // or reports a skip-limit error on the last item (8 items, index 7: 8 >= 8). Otherwise
            // focus moves to the next button and NEXT_AUDIO is posted.
            if (mPlayListDialog != null && mPlayListDialog.isShowing()) {
                if (mAudioPlayerPresenter != null) {
                    int index = mAudioPlayerPresenter.getPlayingAudioIndex();
                    if (index + 1 >= mAudioPlayerPresenter.getPlayList().size()) {
                        setErrorMsg(R.string.error_code_skip_limit_reached, "skipToNext");
                    } else {
                        showWaitingDialog(R.string.dialog_load, -1);
                        mAudioPlayerPresenter.play(mAudioPlayerPresenter.getPlayingAudioIndex() + 1);
                        mPlayListDialog.dismiss();
                    }
                }
            } else {
                if (mControlView != null) {
                    mControlView.itemOperationRequestFocus(ControlView.ItemType.NEXT);
                }
                mMediaHanler.sendEmptyMessage(NEXT_AUDIO);

            }
        }

        @Override
        public void onPlayPrevious() {
            // Mirrors onPlayNext: with the dialog open, index 0 reports the lower limit instead of
            // playing.
            if (mPlayListDialog != null && mPlayListDialog.isShowing()) {
                if (mAudioPlayerPresenter != null) {
                    int index = mAudioPlayerPresenter.getPlayingAudioIndex();
                    if (index - 1 < 0) {
                        // The lower limit has been reached
                        setErrorMsg(R.string.error_code_skip_limit_reached, "skipToPrevious");
                    } else {
                        showWaitingDialog(R.string.dialog_load, -1);
                        mAudioPlayerPresenter.play(mAudioPlayerPresenter.getPlayingAudioIndex() - 1);
                        mPlayListDialog.dismiss();
                    }
                }
            } else {
                if (mControlView != null) {
                    mControlView.itemOperationRequestFocus(ControlView.ItemType.PREVIOUS);
                }
                mMediaHanler.sendEmptyMessage(PRE_AUDIO);
            }
        }

        @Override
        public void onShowMenu() {
            if (mPlayListDialog != null && mPlayListDialog.isShowing()) {
                mPlayListDialog.dismiss();
            }
            // Reuses the menu handling in onKeyDown by synthesizing a menu key-down event.
            KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU);
            onKeyDown(keyEvent.getKeyCode(), keyEvent);
        }

        @Override
        public void onShowList() {
            if (mControlView != null) {
                mControlView.itemOperationRequestFocus(ControlView.ItemType.PLAY_LIST);
            }
            // Code 5 of controlAudioByIcon closes the menu and shows the refreshed playlist.
            controlAudioByIcon(5);
        }

        @Override
        public void onCloseScreen() {
            if (mControlView != null) {
                mControlView.itemOperationRequestFocus(ControlView.ItemType.AUDIO_ONLY);
            }
            // Code 3 of controlAudioByIcon starts the audio-only countdown.
            controlAudioByIcon(3);
        }

        @Override
        public void onSetPlayType(int playtype) {
            if (mControlView != null) {
                mControlView.itemOperationRequestFocus(ControlView.ItemType.PLAY_TYPE);
            }
            switchPlayerType(playtype);
        }

        @Override
        public void onExitApplication() {
            if (mMediaHanler != null) {
                mMediaHanler.sendEmptyMessage(22);
            }
        }

        /**
         * A non-negative id is used directly as the position in the list.
         *
         * A negative id counts back from the end of the list.
         */
        @Override
        public void onSkipQueueItem(long id) {
            Log.d(TAG, "onSkipQueueItem: id = " + id);
            // Examples with 10 items: id -1 plays 9 (the last), id -10 plays 0, and id -11 is an
            // error; id 9 plays 9, and id 10 is an error because 10 + 1 > 10.
            int total = mAudioPlayerPresenter.getPlayList().size();
            if (id < 0) {
                int index = (int) Math.abs(id);
                if (index > total) {
                    setErrorMsg(R.string.error_code_skip_limit_reached, "skipToQueueItem");
                } else if (mAudioPlayerPresenter != null) {
                    mAudioPlayerPresenter.play(total - index);
                }
            } else {
                if (id + 1 > total) {
                    setErrorMsg(R.string.error_code_skip_limit_reached, "skipToQueueItem");
                } else if (mAudioPlayerPresenter != null) {
                    mAudioPlayerPresenter.play((int) id);
                }
            }
        }

        @Override
        public void onSeekForward(int offset) {
            Log.d(TAG, "onSeekForward: offset = " + offset);
            int progress = mAudioPlayerPresenter.getProgress();
            // The offset arrives in seconds. Example: progress 200000 and offset 15 give 15000;
            // with duration 210000 the sum 215000 exceeds it, so an error is reported instead of a
            // seek.
            offset *= 1000;
            if (progress + offset > mAudioPlayerPresenter.getDuration()) {
                setErrorMsg(R.string.error_code_not_available_in_region, "tcl.ai.action.FAST_FORWARD");
            } else {
                seekforward(offset);
            }
        }

        @Override
        public void onSeekRewind(int offset) {
            Log.d(TAG, "onSeekRewind: offset = " + offset);
            int progress = mAudioPlayerPresenter.getProgress();
            offset *= 1000;
            // Rewinding below 0 is reported as an error; progress 5000 with offset 10 gives -5000.
            if (progress - offset < 0) {
                setErrorMsg(R.string.error_code_not_available_in_region, "tcl.ai.action.REWIND");
            } else {
                seekback(offset);
            }
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        Utils.printLog(TAG, "onNewIntent");
        Log.d(TAG, "onNewIntent: intent = " + intent);
        // A command intent is handled by the presenter and ends here. Otherwise the intent must
        // carry a playable list or the player exits; isOnNewIntent then makes the next onResume
        // post PLAY_ONCE.
        if (mAudioPlayerPresenter.handleCmdIfNeeded(intent)) {
            Log.d(TAG, "onNewIntent: handleCmdIfNeeded");
            return;
        }
        if (!mAudioPlayerPresenter.parsePlayList(intent)) {
            exitPlayforNoPlayList();
            return;
        }
        updateButton();
        isOnNewIntent = true;
        super.onNewIntent(intent);
        Utils.printLog(TAG, "onNewIntent end");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(TAG, "onCreate start ");
        Log.d(TAG, "onCreate");
        setContentView(R.layout.a_activity_audio);
        mAudioPlayerPresenter = new AudioPlayerPresenterImpl(this, this);
        // TSceneHelper exists only on non-overseas platforms; updateButton reads it only under the
        // same check.
        if (!AppCustomer.getInstance().getPlatform().isOverSea()) {
            mTSceneHelper = new TSceneHelper(this, mVoiceHelperCallBack);
        }
        // Client type is read once here and checked by setPowerBacklightAndLed.
        clientType = Utils.getClientType();
        Log.v(TAG, "onCreate clientType = " + clientType);
        Log.v(TAG, "ver = " + Utils.getVerName(this));

        mContext = this;
        // The window flag keeps the screen on; the wake lock is only created here and is acquired
        // in onResume and released in onPause.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, TAG);
        Log.v(TAG, "onCreate wakeLock.acquire() wakeLock = " + wakeLock);

        int sysVersion = Build.VERSION.SDK_INT;
        Log.v(TAG, "onCreate sysVersion= " + sysVersion);
        if (sysVersion >= 17) {
            PowerManager pm2 = (PowerManager) getSystemService("power");
        }
        mAmanager = (AudioManager) getSystemService(AUDIO_SERVICE);

        initView();

        // The loading dialog stays until initAudioTime dismisses it for the first prepared track.
        showWaitingDialog(R.string.dialog_load, -1);

        // The "update" extra defaults to true. When it is false, the presenter keeps its existing
        // list, and no parsing or empty-list exit happens here.
        boolean mIsUpdatePlayList = getIntent().getBooleanExtra("update", true);
        mAudioPlayerPresenter.getAudioServiceBind().setmIsUpdatePlayList(mIsUpdatePlayList);
        Log.d(TAG, "onCreate   mIsUpdatePlayList==========" + mIsUpdatePlayList);
        if (mIsUpdatePlayList && !mAudioPlayerPresenter.parsePlayList(getIntent())) {
            exitPlayforNoPlayList();
            return;
        }
        // The dialogs are created a second later through CREAT_DIALOG.
        mMediaHanler.sendEmptyMessageDelayed(CREAT_DIALOG, 1 * 1000);
        isRTL = Utils.isLanguageRTL();
        Log.d(TAG, "AudioPlayerActivity RTL = " + isRTL);
        // Restores the saved play type before the control view shows it.
        sCurrentPlayerType = Utils.getAudioInfoFromLocal(getApplicationContext());

        Log.d(TAG, "onCreate  DMR = " + isDMR + " , sCurrentPlayerType = " + sCurrentPlayerType);
        mControlView.setPlayType(sCurrentPlayerType);
        updateButton();

        setMediaSessionControl();

        Log.v(TAG, "onCreate end ");
    }

    private void setMediaSessionControl() {
        // The media-session bridge uses the same callback as voice commands; onResume later gives
        // it the presenter's audio control.
        Utils.printLog(TAG, "setMediaSessionControl");

        mMediaSessionControl = new MediaSessionPlayControl(mContext,
                mVoiceHelperCallBack);
        mMediaSessionControl.initControl();
    }

    private void updateButton() {
        Log.d(TAG, "updateButton isDMR:" + isDMR + ",isDLNA:" + isDLNA);

        // Clears window focus before changing which buttons are visible.
        getWindow().getDecorView().clearFocus();

        if (!AppCustomer.getInstance().getPlatform().isOverSea()) {
            updateControlView(isDMR, mTSceneHelper.getSandboxMode());
        }
    }

    private void updateControlView(boolean isDMR, int soundBoxMode) {
        // DMR playback shows only play and pause, sound-box mode 1 hides the audio-only button,
        // and any other case shows all buttons.
        if (isDMR) {
            mControlView.setViewType(ControlView.ViewType.ONLY_PLAY_OR_PAUSE);
        } else {
            if (soundBoxMode == 1) {
                Utils.printLog(TAG, "soundBoxMode =" + soundBoxMode);
                mControlView.setViewType(ControlView.ViewType.GONE_AUDIO_ONLY);
            } else {
                mControlView.setViewType(ControlView.ViewType.ALL);
            }
        }
    }

    private void initView() {
        mContainer= (ConstraintLayout) findViewById(R.id.container);
        mBackGround = (ImageView) findViewById(R.id.iv_background);
        mDtsImageView = (ImageView) findViewById(R.id.dts_view);
        mTopTips = (TCLRemoteTips) findViewById(R.id.top_tips);
        mTopTips.setRightTextView(getString(R.string.audio_menu_hint));
        // The top tips bar is hidden on platforms that show an option button.
        if (AppCustomer.getInstance().getPlatform().showOptionButton()) {
            mTopTips.setVisibility(View.GONE);
        }
        mAudioInfoView = (AudioInfoView) findViewById(R.id.a_audio_info_view);
        mAudioProgressBar = (AudioProgressBar) findViewById(R.id.a_audio_progress_bar);
        mControlView = (ControlView) findViewById(R.id.a_audio_control);
        mTxtPrompt = (TextView) findViewById(R.id.a_audio_txt_prompt);

        mAudioProgressBar.setOnSeekBarChangeListener(mSeekBarListener);
        mAudioProgressBar.setSeekBarOnKeyListener(mOnKeyListener);
        mControlView.playOrPauseRequestFocus();
        mControlView.setOnItemClickListener(mOnItemClickListener);
        // One worker thread with a one-slot queue. While a polling loop still runs, a newly
        // submitted loop waits in the queue, and a later one replaces the queued one under
        // DiscardOldestPolicy.
        mThreadPool = new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS,
                new ArrayBlockingQueue<Runnable>(1),
                new ThreadPoolExecutor.DiscardOldestPolicy());
        lightController = new LightController();
        // Preloads the blurred default artwork as the first background.
        getBitmap();

        if (mBackgroundbitmap != null) {
            mBackGround.setImageBitmap(mBackgroundbitmap);
        }

    }

    @Override
    public void refreshTotalTime() {
        // Max and key step are set only for a known, non-zero duration; the total-time label is
        // refreshed either way.
        if (mAudioPlayerPresenter.getDuration() != 0) {
            Log.d(TAG, "setMax:" + mAudioPlayerPresenter.getDuration());
            mAudioProgressBar.setMax(mAudioPlayerPresenter.getDuration());
            mAudioProgressBar.setKeyProgressIncrement(SEEK_BAR_INCREMENT);
            mAudioPlayerPresenter.sendToC4P("set");
        }
        Log.v(TAG, "mMediaHanler --- REFRESH_TOTAL_TIME");
        mAudioProgressBar.setTotalProgress(Utils.getTimeShort(mAudioPlayerPresenter.getDuration()));
    }

    private void exitPlayforNoPlayList() {
        // Shows the empty-list toast, reports STOPPED and exits through message 22.
        Utils.printLog(TAG, "exitPlayforNoPlayList");
        showToast(R.string.media_player_listNull);
        playStatus = "STOPPED";
        dmrSetPlayStatus(playStatus);
        mMediaHanler.sendEmptyMessage(22);
    }

    @Override
    protected void onRestart() {
        Utils.printLog(TAG, "onRestart");
        super.onRestart();
    }

    @Override
    protected void onStart() {
        Utils.printLog(TAG, "onStart");
        Log.d(TAG, "onStart: " + isInSoundBoxScreenOff);
        // Skipped after a sound-box screen-off stop, because that onStop returned early with
        // receivers still registered and the service still bound. The flag is then re-read for the
        // next stop.
        if (!isInSoundBoxScreenOff) {
            regBroad();
            mAudioPlayerPresenter.bindAudioService();
            AudioPlayerManager.getInstance().setActivity(this);
        }
        super.onStart();
        isInSoundBoxScreenOff = AppUtils.isInSoundBoxScreenOff(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        Utils.printLog(TAG, "onResume");
        // The key toggled by Utils.setEnableKey is disabled while the player is in front and
        // re-enabled in onPause.
        Utils.setEnableKey(mContext, false, 4055);

        // Clearing isDMRstop lets status reports reach the remote side again.
        isDMRstop = false;
        Intent i = new Intent();
        i.setAction(AUDIO_START);
        sendBroadcast(i);
        try {
            // Focus changes go to mAudiomanagerlistener; a failed request is only logged.
            int audioFocusResult = mAmanager.requestAudioFocus(mAudiomanagerlistener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            Log.d(TAG, "now request audio focus result is " + audioFocusResult);

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (wakeLock != null) {
            wakeLock.acquire();
            Log.v(TAG, "wakeLock.acquire()");
        }

        // The multi-screen service is bound on a worker thread, only for DMR or DMR-list playback.
        if (isDMR || isDMRlist) {
            bindTVnScreenService();
            Log.v(TAG, "onResume  isDMR========" + isDMR + " and isDMRlist========" + isDMRlist);
        }

        if (isOnNewIntent) {
            mMediaHanler.sendEmptyMessage(PLAY_ONCE);
            Utils.printLog(TAG, "isOnNewIntent PLAY_ONCE");
            isOnNewIntent = false;
        }

        isStart = true;
        // Poll loop: while isStart holds, each second it posts myRunnable to the UI thread once
        // the presenter reports the player ready.
        mThreadPool.execute(new Runnable() {

            @Override
            public void run() {
                while (isStart) {
                    if (mAudioPlayerPresenter.isMediaPlayerAready()) {
                        Log.d(TAG, " Runnable   runOnUiThread()");
                        runOnUiThread(myRunnable);
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Each resume gives the media session the presenter's current audio control.
        if (null != mMediaSessionControl) {
            mMediaSessionControl.setControl(mAudioPlayerPresenter.acquireAudioControl());
        }
        Utils.printLog(TAG, "onResume end");
    }

    @Override
    protected void onPause() {
        super.onPause();

        Utils.printLog(TAG, "onPause");
        Utils.setEnableKey(mContext, true, 4055);

        if (wakeLock != null) {
            wakeLock.release();
            Log.v(TAG, "wakeLock.release()");
        }

        Utils.printLog(TAG, "onPause  1");
        // Leaving the foreground cancels any audio-only countdown and posts a relight.
        mMediaHanler.removeMessages(AUDIO_ONLY);
        mMediaHanler.removeMessages(SET_BACK_LIGHT);
        mMediaHanler.removeMessages(COUNTDOWN_AUDIO_ONLY);
        mMediaHanler.sendEmptyMessage(CANCLE_BACK_LIGHT);
        isAudioOnly = false;

        if (mPlayListDialog != null) {
            mPlayListDialog.dismiss();
        }

        String topActivity = Utils.getPackageNameBefore(AudioPlayerActivity.this);
        Utils.printLog(TAG, "pengpai top activity = " + topActivity);
        // When the package in front before this one is a particular show-mode package, the player
        // exits right away instead of in onStop.
        if (topActivity != null && topActivity.equals("com.ralsadex.showmode")) {
            Utils.printLog(TAG, "showmode need more early exit");
            exitAudioPlayer();
        }
        Utils.printLog(TAG, "onPause  finish");
    }

    @Override
    protected void onStop() {
        Utils.printLog(TAG, "onStop ");

        isStart = false;

        Utils.saveAudioInfoToLocal(getApplicationContext(), sCurrentPlayerType);

        // Listens for screen-on, so that if the screen returns while another activity is on top,
        // the player finishes half a second later.
        registerScreenOnReceiver();

        if (AppUtils.isInSoundBoxScreenOff(AudioPlayerActivity.this)) {
            isInSoundBoxScreenOff = true;
        }

        // The activity stays alive in sound-box screen-off or while it is still the top class.
        // Everything below is the full teardown: unbinding, reporting STOPPED and finishing.
        if (isInSoundBoxScreenOff
                || AppUtils.getTopClassName().equals(AudioPlayerActivity.class.getName())) {
            super.onStop();
            return;
        }
        mAudioPlayerPresenter.unbindAudioService();

        AudioPlayerManager.getInstance().setActivity(null);
        // A completed item under DMR keeps COMPLETED; any other state becomes STOPPED, and only
        // states other than COMPLETED are reported.
        if (!(playStatus.equals("COMPLETED") && isDMR)) {
            playStatus = "STOPPED";
        }

        if (!playStatus.equals("COMPLETED")) {
            dmrSetPlayStatus(playStatus);
        }

        mAudioPlayerPresenter.sendToC4P("exit");
        // Recorded for onDestroy, which ends the process only when this package is missing.
        isHasMSI = Utils.isAppInstalled(mContext, PACKAGE_NAME_MSITV);

        if (null != nSreenConnection && (isDMR || isDMRlist)) {
            Utils.printLog(TAG, " onStop unbindService  nSreenConnection");
            if (nSreenTVService != null) {
                try {
                    nSreenTVService.unregisterPlayerCallback();
                    Utils.printLog(TAG, " onStop unregisterPlayerCallback");
                } catch (RemoteException e) {
                    e.printStackTrace();
                    Utils.printLog(TAG, " onStop unregisterPlayerCallback RemoteException=" + e);
                }
                // The proxy is dropped even if unregistering failed, so the dmr* helpers stop
                // using it.
                nSreenTVService = null;
            }
            try {
                unbindService(nSreenConnection);
            } catch (Exception e) {
                e.printStackTrace();
                Utils.printLog(TAG, " onStop unbindService  nSreenConnection Exception=" + e);

            }
        }
        if (null != mTSceneHelper) {
            mTSceneHelper.release();
        }

        // A stop that is not already a finish is turned into one.
        if (!isFinishing()) {
            Utils.printLog(TAG, "onStop finish audio");
            playStatus = "STOPPED";
            dmrSetPlayStatus(playStatus);
            this.finish();
        }

        // Both receivers come from regBroad in onStart and are released only on this full-teardown
        // path.
        if (null != mATV_ChangedReceiver) {
            this.unregisterReceiver(mATV_ChangedReceiver);
        }
        if (null != mVoiceReceiver) {
            unregisterReceiver(mVoiceReceiver);
        }
        Utils.printLog(TAG, "onStop finish");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Utils.printLog(TAG, "onDestroy");

        // Registered by registerScreenOnReceiver in onStop.
        if (mScreenOnBroadcastReceiver != null) {
            unregisterReceiver(mScreenOnBroadcastReceiver);
        }
        mAudioPlayerPresenter.onDestroy();
        dismissWaitingDialog();
        super.onDestroy();
        // shutdownNow interrupts the polling thread's sleep; with isStart already false, the loop
        // then ends.
        mThreadPool.shutdownNow();
        mThreadPool = null;

        if (null != mMediaSessionControl) {
            mMediaSessionControl.release();
        }
        if (mAudioMenuDialog != null) {
            mAudioMenuDialog.dismiss();
            mAudioMenuDialog = null;
        }

        // In sound-box screen-off the sound box is woken for this app. Otherwise, if the
        // multi-screen package was missing at onStop, the process exits 100 ms later.
        if (AppUtils.isInSoundBoxScreenOff(AudioPlayerActivity.this)) {
            SoundBox.wakeup(this, APP_PACKAGE_NAME);
        } else {
            if (!isHasMSI) {
                mContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Utils.printLog(TAG, "System.exit:1");
                        System.exit(0);
                    }
                }, 100);
            }
        }
    }

    @Override
    public void onBackPressed() {
        Utils.printLog(TAG, "onBackPressed");
        // The default back handling finishes; exitAudioPlayer then relights, releases and unbinds.
        super.onBackPressed();
        exitAudioPlayer();
    }

    private void registerScreenOnReceiver() {
        // Receiver and filter are built once and reused; the registration happens on each call.
        if (mScreenOnBroadcastReceiver == null) {
            mScreenOnBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    Log.d(TAG, "screenOnBroadcastReceiver intent=" + intent + ", " + mContext);
                    if (ACTION_SCREEN_ON.equals(action)) {
                        // When the screen comes back on while another activity is on top, message
                        // 22 ends the player after 500 ms.
                        if (!AppUtils.getTopClassName().equals(AudioPlayerActivity.class.getName())) {
                            mMediaHanler.sendEmptyMessageDelayed(22, 500);
                        }
                    }
                }
            };
        }
        if (mScreenOnFilter == null) {
            mScreenOnFilter = new IntentFilter();
            mScreenOnFilter.addAction(ACTION_SCREEN_ON);
        }
        registerReceiver(mScreenOnBroadcastReceiver, mScreenOnFilter);
    }

    private void exitAudioPlayer() {
        // Full exit in order: relight if dark, release playback, save the play type, unbind the
        // audio service, report STOPPED, detach from the multi-screen service, then finish.
        Log.d(TAG, "exitAudioPlayer in");

        if (!TPowerManager.getBackLightState(mContext))   //not in backlight
        {
            Log.d(TAG, "exitAudioPlayer isInBacklight");
            setPowerBacklightAndLed(true);
        }
        mAudioPlayerPresenter.release();
        Utils.saveAudioInfoToLocal(getApplicationContext(), sCurrentPlayerType);

        mAudioPlayerPresenter.unbindAudioService();

        playStatus = "STOPPED";
        dmrSetPlayStatus(playStatus);

        if (null != nSreenConnection && (isDMR || isDMRlist)) {
            Utils.printLog(TAG, " unbindService  nSreenConnection");
            if (nSreenTVService != null) {
                try {
                    nSreenTVService.unregisterPlayerCallback();
                    Utils.printLog(TAG, " unregisterPlayerCallback");
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                nSreenTVService = null;
            }
            unbindService(nSreenConnection);
        }
        finish();
        Log.d(TAG, "exitAudioPlayer finish end");

    }

    private void play() {
        mAudioPlayerPresenter.play();
    }

    private void pause() {
        mAudioPlayerPresenter.pause();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Keeps the last two views that lost focus; gaining focus changes nothing.
        if (!hasFocus) {
            prepreFocus = preFocus;
            preFocus = v;
        }
        Log.v("onFocusChange", "onFocusChange::v->" + v + ",hasFocus->" + hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Order matters here. With sound support and a dark panel, volume keys go on undispatched.
        // A masked key-code range is swallowed. During a countdown, a key only cancels it. While
        // dark, a key only relights. Anything else is dispatched normally.
        Log.d(TAG, "dispatchKeyEvent " + event.getAction());
        //with sound support, volume keys do not wake the screen in audio-only mode
        if (Utils.isSuportSound() && !TPowerManager.getBackLightState(mContext)) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE || keyCode == 4103) {
                return false;
            }
        }
        if (32512 == (event.getKeyCode() & 0x7F00)) {
            Utils.printLog(TAG, "dispatchKeyEvent ---------------------- ");
            return true;
        }
        // Returning false means the key that cancels the countdown is not delivered to any view.
        if (TPowerManager.getBackLightState(mContext) && isAudioOnly) {
            Utils.printLog(TAG, "Press any key to cancel");
            mMediaHanler.removeMessages(AUDIO_ONLY);
            mMediaHanler.removeMessages(SET_BACK_LIGHT);
            mMediaHanler.removeMessages(COUNTDOWN_AUDIO_ONLY);
            mTxtPrompt.setVisibility(View.GONE);
            isAudioOnly = false;
            return false;
        }
        // While the state reads false, every key is consumed and only relights, so the first press
        // after darkening never acts on the UI.
        if (!TPowerManager.getBackLightState(mContext))   //not in backlight
        {
            Log.d(TAG, "dispatchKeyEvent isInBacklight");
            mMediaHanler.removeMessages(AUDIO_ONLY);
            mMediaHanler.removeMessages(SET_BACK_LIGHT);
            mMediaHanler.removeMessages(COUNTDOWN_AUDIO_ONLY);
            mMediaHanler.sendEmptyMessage(CANCLE_BACK_LIGHT);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d(TAG, "onKeyDown event = " + event.getAction() + ", keyCode=" + keyCode);

        if (event.getKeyCode() == 82) {            //for toptips right menu hint
            // Shows the menu dialog, rebuilt after a configuration change; the event still goes on
            // to the default handling.
            if (mAudioMenuDialog != null) {
                if (mIsConfigChanged) {
                    mAudioMenuDialog.dismiss();
                    mAudioMenuDialog = new MenuDialog(mContext);
                    mAudioMenuDialog.show();
                } else {
                    mAudioMenuDialog.show();
                }
            }
        } else if (KeyEvent.KEYCODE_DPAD_DOWN == keyCode) {
            // Down moves focus back to the last focused control item and is consumed.
            mControlView.itemOperationRequestFocus(ControlView.ItemType.LAST_FOCUS_VIEW);
            return true;
        } else {
            if (event.getKeyCode() == 4095 || event.getKeyCode() == 111) {
                Log.v(TAG, "onKeyDown 4095 || 111");
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Media keys act on release, and each branch accepts two key codes. Play and pause use the
        // guarded helpers, stop and exit finish the activity, and the seek pairs step by
        // SEEK_BAR_INCREMENT.
        if (event.getKeyCode() == 4070 || event.getKeyCode() == 88) {
            Log.v(TAG, "onKeyUp 4070 and 88");
            mMediaHanler.sendEmptyMessage(PRE_AUDIO);
        } else if (event.getKeyCode() == 4072 || event.getKeyCode() == 87) {
            Log.v(TAG, "onKeyUp 4072 and 87");
            mMediaHanler.sendEmptyMessage(NEXT_AUDIO);
        } else if (event.getKeyCode() == 4071 || event.getKeyCode() == 126) {
            Utils.printLog(TAG, "onKeyUp 4071");
            playIfNeeded();
        } else if (event.getKeyCode() == 127) {
            Log.v(TAG, "onKeyUp 127");
            pauseIfNeeded();
        } else if (event.getKeyCode() == 4074 || event.getKeyCode() == 86) {
            Log.v(TAG, "onKeyUp keyCode->" + event.getKeyCode());
            finish();
        } else if (event.getKeyCode() == 4095 || event.getKeyCode() == 111) {
            Log.v(TAG, "onKeyUp 4095 || 111");
            finish();
            return true;
        } else if (event.getKeyCode() == 4075 || event.getKeyCode() == 89) {
            Log.d(TAG, "event.getKeyCode() == 4075 ||89 ");
            seekback(SEEK_BAR_INCREMENT);
        } else if (event.getKeyCode() == 4073 || event.getKeyCode() == 90) {
            Log.d(TAG, "event.getKeyCode() == 4073||90 ");
            seekforward(SEEK_BAR_INCREMENT);
        } else if (event.getKeyCode() == 165) {

            Log.d(TAG, "event.getKeyCode() == 165 info");
            // Opens an info settings screen for the current file; the name stays empty when
            // nothing is current.
            Intent intent = new Intent("android.tcl.mdiaplayer.info.settingmenu");
            String name = "";
            MediaBean mCurrentMedia = mAudioPlayerPresenter.getCurrentMedia();
            if (mCurrentMedia != null) {
                name = mCurrentMedia.mName;
            }
            intent.putExtra(AudioConst.FILE_TYPE, AudioConst.TYPE_MUSIC);
            intent.putExtra(AudioConst.FILE_NAME, name);
            startActivity(intent);
        }
        return super.onKeyUp(keyCode, event);
    }

    private void seekforward(int milSeconds) {
        // Target is progress plus step, set to the duration when out of range. Example: progress
        // 195000, step 10000 and duration 200000 give 205000, which becomes 200000.
        time = mAudioPlayerPresenter.getProgress() + milSeconds;
        Log.d(TAG, "pengpai forward currentPostion = " + mAudioPlayerPresenter.getProgress());
        if (time >= 0 && time <= mAudioPlayerPresenter.getDuration()) {
            Log.d(TAG, "pengpai forward time = " + time);
        } else {
            time = mAudioPlayerPresenter.getDuration();
        }
        mMediaHanler.removeMessages(SEEKBARCHANGE);
        mMediaHanler.sendEmptyMessage(SEEKBARCHANGE);
    }

    private void seekback(int milSeconds) {
        // Target is progress minus step, set to 0 when out of range; progress 4000 gives -6000,
        // which becomes 0.
        time = mAudioPlayerPresenter.getProgress() - milSeconds;
        Log.d(TAG, "pengpai rewind currentPostion = " + mAudioPlayerPresenter.getProgress());
        if (time >= 0 && time <= mAudioPlayerPresenter.getDuration()) {
            Log.d(TAG, "pengpai rewind time = " + time);
        } else {
            time = 0l;
        }
        mMediaHanler.removeMessages(SEEKBARCHANGE);
        mMediaHanler.sendEmptyMessage(SEEKBARCHANGE);
    }

    // 3: audio only, 4: next play type, 5: show play list
    private void controlAudioByIcon(int i) {
        Log.d(TAG, "controlAudioByIcon i = " + i);
        if (i == 3) {
            mMediaHanler.sendEmptyMessage(AUDIO_ONLY);
            isAudioOnly = true;
        } else if (i == 4) {
            switchPlayerType(sCurrentPlayerType + 1);
        } else if (i == 5) {
            // Closes the menu before showing the refreshed playlist.
            if (mAudioMenuDialog != null && mAudioMenuDialog.isShowing()) {
                mAudioMenuDialog.dismiss();
            }
            if (mPlayListDialog != null) {
                mPlayListDialog.updateMediaBeanList(mAudioPlayerPresenter.getPlayList());
                mPlayListDialog.show();
            }
        }
    }

    private void switchPlayerType(int type) {
        Log.d(TAG, "switchPlayerType PlayerType = " + type);
        // Ignored under DMR. The type wraps into 0..3, so 3 + 1 = 4 becomes 0, and control view,
        // presenter and saved preference are updated together.
        if (isDMR) return;
        sCurrentPlayerType = type % 4;

        Log.d(TAG, "switchPlayerType ---sCurrentPlayerType= " + sCurrentPlayerType);
        mControlView.setPlayType(sCurrentPlayerType);
        mAudioPlayerPresenter.setPlayType(sCurrentPlayerType);
        Utils.saveAudioInfoToLocal(getApplicationContext(), sCurrentPlayerType);
    }

    @Override
    public void updatePlayIcon(boolean isPlaying) {
        Log.i(TAG, "updatePlayIcon() play=" + isPlaying);
        mControlView.setIsPlaying(isPlaying);
    }

    public void updatePlayModeIcon(int type) {
        // Stores and saves the type, then posts CHANGE_MODE so the control view changes on the
        // main looper.
        Log.i(TAG, "updatePlayModeIcon() type=" + type);
        sCurrentPlayerType = type;
        Utils.saveAudioInfoToLocal(getApplicationContext(), sCurrentPlayerType);
        mMediaHanler.sendEmptyMessage(CHANGE_MODE);
    }

    public void updatePlayIndex(int curIndex) {
        Log.d(TAG, "updatePlayIndex index:" + curIndex);
        if (mPlayListDialog != null) {
            mPlayListDialog.setCurrentPosition(curIndex);
        }
    }

    @Override
    public void initAudioUI() {
        Utils.printLog(TAG, "initAudioUI");

        // Exits if the presenter has no current item. A focused seek bar hands focus to the
        // controls before the bar is reset for the new track.
        if (!mAudioPlayerPresenter.checkCurrentPlay()) {
            exitPlayforNoPlayList();
            return;
        }
        if (mAudioProgressBar != null) {
            boolean seekBarHasFocus = mAudioProgressBar.seekBarHasFocus();
            if (seekBarHasFocus) {
                mControlView.itemOperationRequestFocus(ControlView.ItemType.LAST_FOCUS_VIEW);
            }
        }
        // Shows the playing icon while the new item starts; the labels stay blank until
        // initAudioPlayTime fills them.
        updatePlayIcon(true);
        resetDisplayInfo(mAudioPlayerPresenter.getCurrentMedia());

        mAudioProgressBar.setCurrentProgress("");
        mAudioProgressBar.setTotalProgress("");
        mAudioProgressBar.setProgress(0);
        isUpdataSeekbar = true;
    }

    @Override
    public void killSelf() {
        // Reports the current state, relights if dark, and ends the whole process right after
        // finish.
        dmrSetPlayStatus(playStatus);

        if (!TPowerManager.getBackLightState(mContext))   //not in backlight
        {
            Log.d(TAG, "killSelf isInBacklight");
            setPowerBacklightAndLed(true);
        }
        finish();
        System.exit(0);

    }

    private void resetDisplayInfo(MediaBean media) {
        String displayName = "";
        // Paths starting with "http" prefer the media name and fall back to the file name when it
        // is null or empty; local files always use the file name.
        if (media.mPath.startsWith("http")) {
            if (media.mName != null && !media.mName.equals("")) {
                displayName = media.mName;
            } else {
                displayName = media.mFileName;
            }
        } else {
            displayName = media.mFileName;
        }

        mAudioInfoView.setAudioName(displayName);

        String singerName;
        // A missing singer shows placeholder text; the name and singer strings are also passed to
        // setC4PData.
        if (media.mSongsterName == null || media.mSongsterName.equals("")) {
            singerName = getString(R.string.audio_info_no);
        } else {
            singerName = String.format(getResources().getString(R.string.audio_info_singer), media.mSongsterName);
        }
        Log.d(TAG, "singer: " + singerName);
        mAudioInfoView.setAudioSingerName(singerName);
        mAudioInfoView.setAudioAlbumName(media.mPoster);
        mAudioPlayerPresenter.setC4PData(displayName, singerName);

        // Lyrics show "searching" until onLyricFound or onNoLyric reports.
        mIsLyicFound = false;
        mAudioInfoView.setIsShowLyric(false);
        mAudioInfoView.setNoLyricPrompt(getString(R.string.searching_lyric));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    @Override
    public void showWaitingDialog(int WaitId, int TipsId) {
        // -1 for either id means no text for that line. The dialog is built once and reused until
        // dismissWaitingDialog clears it, and pressing back on it exits the player. Errors while
        // showing are caught and printed.
        String waitingMessage = null, tipsMessage = null;
        if (WaitId != -1) {
            waitingMessage = getResources().getString(WaitId);
        }
        if (TipsId != -1) {
            tipsMessage = getResources().getString(TipsId);
        }

        if (mwaitDialog == null) {
            mwaitDialog = new CustomProgressDialog(this);
            mwaitDialog.setMessage(waitingMessage, tipsMessage);
            mwaitDialog.registerCallback(new WaitDialogCallBackInterface() {
                @Override
                public void onDialogBackPressed() {
                    Log.d(TAG, "onDialogBackPressed-----------");
                    exitAudioPlayer();
                }

                @Override
                public void onDialogMenuPressed() {

                }
            });
        }
        Log.d(TAG, "showWatingDialog-----------mwaitDialog == null:" + (mwaitDialog == null) + ",isShowing:" + mwaitDialog.isShowing());
        try {
            mwaitDialog.setMessage(waitingMessage, tipsMessage);
            if (!mwaitDialog.isShowing()) {
                mwaitDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissWaitingDialog() {
        // Drops the reference so the next show creates a new dialog.
        if (mwaitDialog != null) {
            Log.d(TAG, "dismissWaitingDialog-----------dismiss mWaitDialog == null:" + (mwaitDialog == null) + ",isShowing:" + mwaitDialog.isShowing());
            try {
                if (mwaitDialog.isShowing()) {
                    mwaitDialog.dismiss();
                }
                mwaitDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initAudioPlayTime() {

        // Exits when nothing is current. Otherwise it sets the bar range and labels for the new
        // track, marks it in the playlist dialog, and gives the media session a playing state at 0
        // with the new metadata.
        if (!mAudioPlayerPresenter.checkCurrentPlay()) {
            exitPlayforNoPlayList();
            return;
        }
        mAudioPlayerPresenter.resetPlayInfo();


        Log.d(TAG, "initAudioPlayTime pengpai sEndTime:" + mAudioPlayerPresenter.getDuration());
        if (mAudioPlayerPresenter.getDuration() != 0) {
            Log.d(TAG, "setMax:" + mAudioPlayerPresenter.getDuration());
            mAudioProgressBar.setMax(mAudioPlayerPresenter.getDuration());
            mAudioProgressBar.setKeyProgressIncrement(SEEK_BAR_INCREMENT);
        }
        mAudioProgressBar.setCurrentProgress(Utils.getTimeShort(0L));
        mAudioProgressBar.setTotalProgress(Utils.getTimeShort(mAudioPlayerPresenter.getDuration()));
        if (mPlayListDialog != null) {
            mPlayListDialog.setCurrentPosition(mAudioPlayerPresenter.getPlayingAudioIndex());
        }
        if (null != mMediaSessionControl) {
            mMediaSessionControl.updatePlaybackState(PlaybackState.STATE_PLAYING, 0L);
            mMediaSessionControl.updateMetaData(mAudioPlayerPresenter.getCurrentMedia());
        }
    }


    @Override
    public void setPlayType(int playTYpe) {
        sCurrentPlayerType = playTYpe;
    }

    private void regBroad() {
        // Registers the broadcast and voice receivers; onStop's full teardown unregisters both.
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("TVAPP_OSDOPEN");
        mFilter.addAction("CLOSE_AUDIO_PLAY");
        mFilter.addAction("android.intent.action.POWEROFF_NOTIFY");
        mFilter.addAction("android.intent.action.SCREEN_OFF");
        mFilter.addAction(AudioConst.VOICE_OPEN_SCREEN);
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        this.registerReceiver(mATV_ChangedReceiver, mFilter);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ralsadex.voicemanager.appcmd");
        this.registerReceiver(mVoiceReceiver, filter);
    }

    /**
     * Sends a state to the remote controller only in DMR or DMR-list mode with a connected
     * service. COMPLETED in list mode and every state after dmr_stop are held back, and remote
     * failures are printed.
     */
    public static void dmrSetPlayStatus(String playState) {
        Log.d(TAG, "dmrSetPlayStatus  State = " + playState);

        if ((isDMRlist || isDMR) && nSreenTVService != null) {
            try {
                if (isDMRlist && playState.equals("COMPLETED")) {
                    Log.d(TAG, "dmrSetPlayStatus  isDMRlist = " + isDMRlist);
                } else if (isDMRstop) {
                    Log.d(TAG, "dmrSetPlayStatus  isDMRstop = " + isDMRstop);
                } else {
                    nSreenTVService.setPlayStatus(playState);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Index and mode changes are forwarded only in DMR-list mode with a connected service.
     */
    public static void dmrChangePlayingIndex(int index) {
        Log.d(TAG, "dmrChangePlayingIndex  index = " + index + ",isDMRlist=" + isDMRlist + " nSreenTVService=" + nSreenTVService);
        if (isDMRlist && nSreenTVService != null) {
            try {
                nSreenTVService.changePlayingIndex(index);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.d(TAG, "dmrChangePlayingIndex  RemoteException = " + e);
            }
        }
    }

    public static void dmrChangePlayMode(int mode) {
        Log.d(TAG, "dmrChangePlayMode  mode = " + mode + ",isDMRlist=" + isDMRlist + " nSreenTVService=" + nSreenTVService);
        if (isDMRlist && nSreenTVService != null) {
            try {
                nSreenTVService.changePlayMode(mode);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.d(TAG, "dmrChangePlayMode  RemoteException = " + e);
            }
        }
    }

    private void bindTVnScreenService() {
        // Binding runs on a new thread. The target is an alternate package when TTvsUtils reports
        // it enabled, otherwise the multi-screen package; the connection then registers
        // mTVnSreenCallback.
        new Thread() {
            @Override
            public void run() {
                Intent serviceIntent = new Intent();
                serviceIntent.setAction("com.ralsadex.multiscreeninteractiontv.MSI_TV_Service");
                if (TTvsUtils.checkTTvsIsEnable(AudioPlayerActivity.this)) {
                    serviceIntent.setPackage("com.ralsadex.ttvs");
                    Log.i(TAG, "Intent ttvs");
                } else {
                    serviceIntent.setPackage(PACKAGE_NAME_MSITV);
                    Log.i(TAG, "Intent nomal ");
                }
                Log.i(TAG, "bindTVnSreenService to bind service");
                boolean bindservice = bindService(serviceIntent, nSreenConnection, BIND_AUTO_CREATE);
                if (!bindservice)
                    Log.e(TAG, "bindTVnSreenService bindService fail");
            }
        }.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // During a countdown a touch cancels it and is not dispatched. Otherwise touches are
        // dispatched, and when the state reads true the countdown messages are cleared and
        // CANCLE_BACK_LIGHT is posted, which hides the prompt.
        Log.d(TAG, "dispatchTouchEvent--------isAudioOnly:" + isAudioOnly);

        if (TPowerManager.getBackLightState(mContext) && isAudioOnly) {
            Utils.printLog(TAG, "dispatchTouchEvent to cancel");
            mMediaHanler.removeMessages(AUDIO_ONLY);
            mMediaHanler.removeMessages(SET_BACK_LIGHT);
            mMediaHanler.removeMessages(COUNTDOWN_AUDIO_ONLY);
            mTxtPrompt.setVisibility(View.GONE);
            isAudioOnly = false;
            return false;
        }

        if (TPowerManager.getBackLightState(mContext)) {
            Log.d(TAG, "dispatchTouchEvent isInBacklight");
            mMediaHanler.removeMessages(AUDIO_ONLY);
            mMediaHanler.removeMessages(SET_BACK_LIGHT);
            mMediaHanler.removeMessages(COUNTDOWN_AUDIO_ONLY);
            mMediaHanler.sendEmptyMessage(CANCLE_BACK_LIGHT);
            return super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void setPowerKeyStatus(boolean bOn) {
        //sets the audio-only flag of TWindowManager through reflection
        Log.d(TAG, "setPowerKeyStatus" + bOn);
        // Any failure in the reflective lookup or call is caught and printed, and the flag stays
        // unchanged.
        try {
            Class<?> mTWindowManager = Class.forName("com.ralsadex.os.system.TWindowManager");
            if (mTWindowManager != null) {
                Constructor<?> cxt = mTWindowManager.getConstructor(Context.class);
                if (cxt != null) {
                    Object windowManager = null;
                    windowManager = cxt.newInstance(mContext);
                    Class cls = windowManager.getClass();
                    Method mSetAudioOnlyFlag = cls.getDeclaredMethod("setAudioOnlyFlag", boolean.class);
                    mSetAudioOnlyFlag.invoke(windowManager, bOn);
                    Log.d(TAG, "setPowerKeyStatus success");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setPowerBacklightAndLed(boolean bLight) {
        // Returns early in listen-alone screen mode, after standby, in sound-box mode 1, on the
        // two named client types while BGM is on, or while suspended or with the screen off.
        // Otherwise true lights the panel, stops the breathing light and clears the audio-only
        // flag, and false does the reverse.
        if (Utils.isListenAloneScreen()) {
            return;
        }
        if (isSTR) {
            Log.d(TAG, "STR setPowerBacklightAndLed return ");
            return;
        }
        if (null != mTSceneHelper && mTSceneHelper.getSandboxMode() == 1) {
            Log.d(TAG, "pengpai system have soundboxMode ");
            return;
        }
        //On RT2851/RTD51M, ignore when in BGM mode
        if (clientType.contains("-RT2851") || clientType.contains("-RTD51M")) {
            boolean isBGMxx = Utils.BGMStatus(this);
            if (isBGMxx) {
                Log.d(TAG, "(RT2851_TYPE||TRD51M)&&BGMStatus");
                return;
            }
        }

        //nothing to do while suspending or with the screen off
        if ("suspend".equals(Utils.powerStatus()) || "off".equals(Utils.screenStatus())) {
            Log.d(TAG, "oversea STR process return ");
            return;
        }

        if (bLight) {
            Log.d(TAG, "setPowerBacklight true ");
            TPowerManager.setBackLightState(mContext, true);
            TLights.setLightBreath(mContext, false);
            setPowerKeyStatus(false);
        } else {
            Log.d(TAG, "setPowerBacklight false ");
            TPowerManager.setBackLightState(mContext, false);
            TLights.setLightBreath(mContext, true);
            setPowerKeyStatus(true);
        }
        // With sound support, the voice-key property is set to the inverse of bLight: darkening
        // writes "true" and relighting writes "false".
        if (Utils.isSuportSound()) {
            String audioOnly = String.valueOf(!bLight);
            OsSystemProperties.set(AudioConst.VOICE_KEY_DISABLE, audioOnly);
        }
    }

    private void setListenAloneLight() {
        // Picks the indicator light pattern from the current play state.
        if (mAudioPlayerPresenter.isPlaying()) {
            lightController.setMusicPlayingLight();
        } else {
            lightController.setMusicPausedLight();
        }
    }

    @Override
    public void onProvideAssistData(Bundle data) {
        // Also starts an assistant service with this class name in the "class_name" extra.
        Log.i(TAG, "pengpai onProvideAssistData: " + data);
        super.onProvideAssistData(data);
        Intent tagFlowIntent = new Intent("com.ralsadex.assistant.Action.TagFlowLayoutService");
        tagFlowIntent.setComponent(new ComponentName("com.ralsadex.assistant","com.ralsadex.assistant.service.tagFlow.TagFlowLayoutService"));
        tagFlowIntent.putExtra("class_name", getClass().getName());
        startService(tagFlowIntent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Marks the change so the dialogs are rebuilt when next opened, and reloads the resource
        // strings shown on screen.
        super.onConfigurationChanged(newConfig);
        mIsConfigChanged = true;
        mControlView.onConfigChanged();
        if (mTopTips != null) {
            mTopTips.setRightTextView(getString(R.string.audio_menu_hint));
        }
        resetForConfigChanged(mAudioPlayerPresenter.getCurrentMedia());
        mAudioProgressBar.setTotalProgress(Utils.getTimeShort(mAudioPlayerPresenter.getDuration()));
    }

    private void resetForConfigChanged(MediaBean media) {
        // Only the placeholder texts are re-read; a real singer name or loaded lyric stays as it
        // is.
        if (media.mSongsterName == null || media.mSongsterName.equals("")) {
            mAudioInfoView.setAudioSingerName(getString(R.string.audio_info_no));
        }
        if (!mIsLyicFound) {
            mAudioInfoView.setNoLyricPrompt(getString(R.string.lyric_not_found));
        }
    }

    private void getBitmap() {
        // Casts the default CD drawable to BitmapDrawable; the radius-5 blur result, which can be
        // null, is cached in mBackgroundbitmap.
        BitmapDrawable bd = (BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.audio_cd);
        Bitmap bitmap = bd.getBitmap();
        mBackgroundbitmap = Blur.fastblur(getApplicationContext(), bitmap, 5);
    }

    //in sequential play types, returns false when already at the end of the list in the given direction
    private boolean isNotBound(int direction) {
        // Types other than 0 and 1, or a missing presenter or list, count as not at a bound.
        // Example: with 5 items, position 4 and NEXT_AUDIO give false, and position 0 and
        // PRE_AUDIO give false.
        boolean bRet = true;
        if (sCurrentPlayerType == 0 || sCurrentPlayerType == 1) {

            if (mAudioPlayerPresenter != null) {
                int position = mAudioPlayerPresenter.getPlayingAudioIndex();
                ArrayList<MediaBean> playList = mAudioPlayerPresenter.getPlayList();
                if (playList != null) {
                    if (direction == NEXT_AUDIO) {
                        bRet = position != playList.size() - 1;  //not last music
                    } else if (direction == PRE_AUDIO) {
                        bRet = position != 0;   //not first music
                    }
                }
            }
        }
        return bRet;
    }
}
