/*
 * Runs the full-screen video player: a presenter (mVideoPlayPresenter) does the playback, and this
 * activity turns key presses, touches, voice commands, system broadcasts and DMR service callbacks
 * into presenter calls and view updates. Nearly all view work goes through two handlers:
 * mVideoPlayerHander on the main looper handles controls, dialogs, format icons, play/pause and
 * exits, and mMediaHanler handles playlist moves, debounced seeks and the resume prompt. The
 * presenter reports back through the IVideoPlayView callbacks (prepared, info codes such as the
 * first frame, seek complete, item changed), and those callbacks post further handler messages.
 * Receivers, the voice control and the DMR binding are created from onCreate and onStart on pool
 * threads and released in onStop, and onDestroy ends by asking AppCustomer to kill the process.
 * The enterPIP flag, set when picture-in-picture mode changes, cuts short the pause, stop, destroy
 * and home-key handling.
 */
package com.ralsadex.common.mediaplayer.video.UI;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.session.PlaybackState;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.LayoutDirection;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.autotest.Utiles;
import com.ralsadex.common.mediaplayer.aidl.MediaBean;
import com.ralsadex.common.mediaplayer.utils.LocalThreadPools;
import com.ralsadex.common.mediaplayer.utils.MyToast;
import com.ralsadex.common.mediaplayer.utils.SingleDateUtils;
import com.ralsadex.common.mediaplayer.utils.Utils;
import com.ralsadex.common.mediaplayer.utils.VideoWaitingDialog;
import com.ralsadex.common.mediaplayer.utils.WaitDialogCallBackInterface;
import com.ralsadex.common.mediaplayer.video.contrl.VideoGestureControl;
import com.ralsadex.common.mediaplayer.video.contrl.VideoPlayerContrlConsts;
import com.ralsadex.common.mediaplayer.video.contrl.VoicePlayControl;
import com.ralsadex.common.mediaplayer.video.presenter.IVideoPlayContract;
import com.ralsadex.common.mediaplayer.video.videoseek.IVideoSeekContract;
import com.ralsadex.common.mediaplayer.video.videoseek.TCLVideoSeekWidget;
import com.ralsadex.common.mediaplayer.video.voice.BroadcastVoiceHelper;
import com.ralsadex.common.mediaplayer.video.voice.GoogleVoiceHelper;
import com.ralsadex.mediacenter.interfaces.IMediaPlayerController;
import com.ralsadex.multiscreeninteractiontv.IDLNAService;
import com.ralsadex.multiscreeninteractiontv.IPlayerCallback;
import com.ralsadex.ui_mediaCenter.middleware.custom.AppCustomer;
import com.ralsadex.ui_mediaCenter.middleware.utils.AppUtils;
import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;
import com.ralsadex.ui_mediaCenter.middleware.utils.TimeUtils;
import com.ralsadex.ui_mediaCenter.middleware.utils.ttvs.TTvsUtils;
import com.ralsadex.ui_mediaCenter.tcl.deviceinfo.TDeviceInfo;
import com.ralsadex.ui_mediaCenter.tcl.os.OsSystemProperties;
import com.ralsadex.ui_mediaCenter.tcl.os.TclSystemProperties;
import com.ralsadex.ui_mediaCenter.tcl.tvmanager.TCLAudioStreamInfo;
import com.ralsadex.ui_mediaCenter.tcl.tvmanager.TTvCommonManager;
import com.ralsadex.ui_mediaCenter.tcl.tvmanager.TTvPictureManager;
import com.ralsadex.ui_mediaCenter.tcl.tvmanager.TTvSoundManager;
import com.ralsadex.ui_mediaCenter.video_player.R;
import com.ralsadex.ui_mediaCenter.videoplayer.playlist.VideoPlayListDialog;
import com.ralsadex.ui_mediaCenter.videoplayer.submenu.VideoMenuDialog;
import com.ralsadex.ui_mediaCenter.view.OperationCircleView;
import com.ralsadex.uicompat.TCLToast;

import java.util.List;

/**
 * Implements the callbacks of the play-list dialog and the settings menu dialog, and the view side
 * of the presenter contract, so the dialogs and the presenter call straight back into this
 * activity.
 */
public class VideoPlayerActivity extends Activity
        implements VideoPlayListDialog.VideoPlayListChangeCallBack, VideoMenuDialog.SettingMenuCallBack, IVideoPlayContract.IVideoPlayView {
    /**
     * System property read in onResume: when it is true and the current TV source is DTV, a new
     * intent restarts playback even if the presenter never reported a source change.
     */
    public static final String SWITCH_PROP = "matrix.localplay.no.change.src";
    private static final String TAG = "VideoPlayerActivity";
    /**
     * Message codes for the two handlers. Each value selects one branch of a handleMessage, so a
     * new code must not reuse a value already handled by the same handler. PRE_VIDEO, NEXT_VIDEO,
     * REFRESH_TOTAL_TIME and the literal 13 have branches in both handlers.
     */
    public static final int PRE_VIDEO = 345;
    public static final int NEXT_VIDEO = 34534;
    /**
     * Given to VideoGestureControl with mVideoPlayerHander: this code shows only the seek bar, and
     * only when it is INVISIBLE. The two gesture seek codes share the
     * forward(Bundle)/backward(Bundle) path with the voice seek codes.
     */
    public static final int DISPLAY_PLAYER_CONTROL_GESTURE = 9161025;
    public static final int GESTURE_FORWORD = 45916;
    public static final int GESTURE_BACKWORD = 45917;
    /**
     * Codes 0 to 2 drive the control bar: 1 shows the tips and the seek bar, 0 hides both, and 2
     * shows only the seek bar. The show paths arm a delayed 0 after Utils.MENU_TIMEOUT.
     */
    public static final int DISMISS_PLAYER_CONTROL_BUTTONS = 0;
    private static final int DISPLAY_PLAYER_CONTROL_BUTTONS = 1;
    public static final int DISPLAY_PLAYER_PROGRESS_LAYOUT = 2;
    public static final int PLAYER_PAUSE = 9;
    public static final int PLAYER_START = 10;
    /**
     * Voice seeks carry their step or target in the message Bundle under "mPos".
     * VOICE_SEEK_POSITION clamps a negative target to 0 before seeking.
     */
    public static final int VOICE_FORWORD = 4546;
    public static final int VOICE_BACKWORD = 4547;
    public static final int EXIT_VIDEOPLAY = 4546354;
    public static final int VOICE_SEEK_POSITION = 4548;
    public static final int SOUND_SWITCHING_BUTTON = 4036;

    /**
     * When these arrive, the handler closes the opposite dialog and replays a synthetic DPAD_DOWN
     * or MENU key-down through onKeyDown, so they follow the same path as a real key press.
     */
    public static final int MESSAGE_KEY_DPAD_DOWN = 10110001;
    public static final int MESSAGE_KEY_MENU = 10110002;
    public static final int VIDEO_PLAY_START_OR_PAUSE = 8;
    /**
     * Repeating voice seek: ALEXA_FORWARD and ALEXA_BACKWARD run forward() and rewind(), and
     * onVideoPlaySeekComplete posts them again until stopAlexaBackwardOrForward clears the flags.
     * ALEXA_FIRST restarts the playlist at index 0.
     */
    public static final int ALEXA_FORWARD = 66666;
    public static final int ALEXA_BACKWARD = 66667;
    public static final int ALEXA_FIRST = 66668;
    /**
     * Remote key codes tested in onKeyDown. Both subtitle codes open the subtitle shortcut menu,
     * and KEYCODE_TCL_LANG opens the audio-track shortcut menu, each after a 1 s debounce.
     */
    public static final int KEYCODE_TCL_SUBTITLE2 = 175;
    public static final int KEYCODE_TCL_LANG = 4084;
    public static final int KEYCODE_TCL_SUBTITLE = 4085;
    public static final int VIDEO_NOTSUPPORT_SHARE = 4543;
    /**
     * Debounced seek on mMediaHanler. The seek bar's seekTo removes any pending one and posts this
     * 70 ms later, with the target stored as a long under "videoseektime".
     */
    public static final int VIDEO_CONTINUE_SEEK = 641916;
    /**
     * Posted 1 s after the last language-change broadcast, with earlier pending copies removed.
     */
    private static final int CHANGELANUAGE = 4549;
    private static final int START_PLAY = 0x4;
    private static final int PLAYER_UI_INIT = 0x5;
    /**
     * Posted 2 s after playerUIInit. dismissWaittingDialog removes it, so a load that finishes
     * within 2 s never shows the waiting dialog.
     */
    private static final int SHOW_WAIT_DIALOG = 2342;
    private static final int REFRESH_PAUSEBUTON = 876983;
    private static final int REFRESH_TOTAL_TIME = 135656;
    /**
     * Sent on completion: it sets the bar to 1000, its end value here, and stops the widget's
     * updates.
     */
    private static final int REFRESH_SEEKBAR_OP = 1010101;
    /**
     * Turns seeking off and redraws. REFRESH_TOTAL_TIME turns it back on once the duration is
     * positive.
     */
    private static final int REFRESH_SEEKBAR_UNNABLE = 565591;
    private static final int PLAYER_URL = 0x13;
    private static final int FAST_BACK = 4545;
    /**
     * Runs doBookMarkAction on a new plain thread instead of the main one.
     */
    private static final int DO_BOOKMARK_ACTION = 4585;
    private static final int CLOSE_MEDIA = 4544;
    private static final int FAST_NEXT = 5467;
    /**
     * Watchdog armed 30 s ahead by info codes 2016 and -13. Prepare, error, info -14 and onPause
     * clear it; if it fires, doTimeOutAction shows a toast and exits.
     */
    private static final int DISMISS_DIALOG_FOR_TIMEOUT = 0x7;
    private static final int VIDEO_PLAY__CHECK_BOOKMARK = 23235324;
    /**
     * arg1 carries the seek result; a result of 0 restarts playback before the seek is reported.
     */
    private static final int SEEK_COMPLETED = 4550;
    /**
     * Posted 2 s after each onResume; its branch does nothing.
     */
    private static final int PORTRAIT_SCREEN = 1025916;
    private static final int DISSMISS_WAIT_DIALOG = 0x5B92;
    /**
     * Stays pending for 3.5 s after the first Back press. A second Back while it is pending exits
     * playback.
     */
    private static final int PRESS_BACK_EXIT_VIDEOPLAY = 7896321;
    private static final int VIDEO_PLAY_SEEK_POP_WINDOW = 963252;
    /**
     * Marks the 3 s window after the resume-from-bookmark toast. No branch handles it; only
     * hasMessages checks are made against it, and Left inside the window seeks to 0 instead of
     * stepping.
     */
    private static final int VIDEO_PLAY_SEEK_START = 963258;
    /**
     * Picture-format tips shown in mHdrTips and hidden 5 s later by DISMISS_HDR_OR_DTS. The SDR
     * code hides the tip at once.
     */
    private static final int REFRESH_VIDEO_HLG = 8769917;
    private static final int REFRESH_VIDEO_HDR10 = 8770916;
    private static final int REFRESH_VIDEO_SDR = 8769918;
    /**
     * Format icons. REFRESH_DTS_IMAGE and REFRESH_ATMOS_IMAGE fill mDtsLayout, and the others fill
     * mDtsLayout_vision through setDTSIcon. Each *_DISMISS code hides its layout 5 s after the
     * first show.
     */
    private static final int REFRESH_DOLBY_IMAGE = 876988;
    private static final int REFRESH_DOLBY_PLUS_IMAGE = 876992;
    private static final int REFRESH_DTSHD_MASTER_AUDIO_IMAGE = 876990;
    private static final int REFRESH_DTS_EXPRESS_IMAGE = 876991;
    private static final int REFRESH_DTS_IMAGE = 876989;
    private static final int REFRESH_DTS_X = 876996;
    private static final int REFRESH_DTS_HD = 876997;
    private static final int REFRESH_ATMOS_IMAGE = 877000;
    private static final int REFRESH_DTS_IMAGE_DISMISS = 876999;
    private static final int REFRESH_DTS_VISION_IMAGE_DISMISS = 876995;
    private static final int REFRESH_ATMOS_IMAGE_DISMISS = 877001;
    private static final int REFRESH_HDR10_IMAGE = 877002;
    private static final int DISMISS_HDR_OR_DTS = 0x457;
    /**
     * Posted on mMediaHanler 2 s after each first-frame report to run onAudioChanged. Any copy
     * still pending is replaced.
     */
    private static final int DOLBY_VISION_MESSAGE = 91625;
    private static final int DISPLAY_PLAYER_AUDIO_NUM = 876512;
    /**
     * Dialog requests go through the handler, so duplicates can be dropped with
     * removeMessages/hasMessages. The menu, subtitle and audio codes open VideoMenuDialog in modes
     * 1, 2 and 3.
     */
    private static final int showFileListMessage = 2106;
    private static final int showMenuDialogMessage = 618;
    private static final int showShortcutDialogMessage = 619;
    private static final int showShortcutAudioTrackDialogMessage = 620;
    /**
     * Upper tip layout holding the play-list and menu hints. While it is visible, Back only hides
     * the controls.
     */
    private FrameLayout up_guide_ly;

    /**
     * Set from the presenter's onNewIntent result and consumed once by the next onResume, which
     * decides whether to restart playback.
     */
    private boolean isOnNewIntent = false;

    /**
     * Cleared at the first first-frame report, so the gesture dialog and the initial control bar
     * from that path appear at most once per activity.
     */
    private boolean mVideoProgress = true;

    private SurfaceView mSurfaceView = null;
    private SurfaceHolder holder = null;
    /**
     * Client type from TDeviceInfo. Substring tests on it enable chip-specific trick speeds and
     * surface sizing; it stays null if the lookup throws.
     */
    private String mClientType;
    private TextView mTipPlayListText;
    private TextView mTipMenuText;
    private ImageView mHdrTips;

    private VideoGestureControl mGestureControl;
    private FrameLayout mSpeedFrameLayout;
    private TextView mSpeedTextView;
    private ImageView mSpeedImageView;

    // ////////pause/play when network failed begin///////////
    private boolean mPauseByNetWorkDisconnected = false;
    // ////////pause/play when network failed end///////////

    // ////////break to play(video) begin///////////
    private int mBreakPos = 0;
    /**
     * Lets the connectivity receiver skip its first delivery, which for this sticky action arrives
     * right at registration.
     */
    private boolean isFirstNetChange = true;
    /**
     * One-shot guard for sendFirstShowContrlBtn, set back to true on every item change.
     */
    private boolean isShowControlBtnFirst = true;
    // ////////break to play(video) end///////////
    private String playStatus = "TRANSITIONING";
    private VideoPlayListDialog listDialog = null;
    private VideoMenuDialog menuDialog = null;
    /**
     * State strings used as play status values. dmr_pauseToResume matches against PAUSED_PLAYBACK
     * with endsWith.
     */
    private String PLAYING = "PLAYING";
    private String PAUSED_PLAYBACK = "PAUSED_PLAYBACK";
    private String STOPPED = "STOPPED";
    private String COMPLETE = "COMPLETE";

    /**
     * Set by onPlayerInitialized so that the onResume after a new intent restarts playback.
     */
    private boolean isSourceChanged = false;
    private AudioManager mAmanager;


    /**
     * Limits the "forward exceeded" toast to once per prepared item; onVideoPlayPrepared sets it
     * back to true.
     */
    private boolean displaySeekToast = true;

    /**
     * True while a repeating voice seek runs in that direction. onVideoPlaySeekComplete
     * reschedules the next step only while its flag is set.
     */
    private boolean isAlexaForward = false;
    private boolean isAlexaBackward = false;

    /**
     * Shared by the exit-confirm toast and the resume prompt, so the cancel in onBackPressed hits
     * whichever one was built last.
     */
    private Toast mPressBakcToast;
    private MyToast mToast;

    private TextView mSubtitleTextView;
    private TextView mediaName;


    /**
     * Holder of the subtitle surface. surfaceCreated replaces it, and bookmark_check hands it to
     * setPicSubtitleDisplay.
     */
    private SurfaceHolder sPUsurfaceHolder = null;

    /**
     * Slide in/out animations for the seek bar; menuIn/Out animate the tip layout.
     */
    Animation controllerLyAnim;
    Animation controllerLyOutAnim;

    Animation menuInAnim;
    Animation menuOutAnim;
    Animation pauseIconInAnim;
    Animation pauseIconOutAnim;
    /**
     * Overlay over the video whose background changes by phase: R.color.bg while loading,
     * transparent at the first frame, black on exit.
     */
    private View mCoverView;

    /**
     * Cleared at the first frame.
     */
    private boolean isNeedReport = true;
    /**
     * Result of bindService for the DMR service. It is written on a pool thread and read on the
     * main thread.
     */
    boolean isBind;

    /**
     * Enter and Center are ignored until the first frame sets this flag.
     */
    private boolean mShieldbutton = false;
    private IVideoPlayContract.IVideoPlayPresenter mVideoPlayPresenter;
    private TCLVideoSeekWidget mVideoSeek;
    /**
     * Read by the seek widget through isEnabled(). playerUIInit turns it off and
     * REFRESH_TOTAL_TIME turns it on when the duration is positive.
     */
    private boolean isSeekEnabled = true;

    public ViewGroup mViewGroup;
    /**
     * Trick-speed step for the listed chip types: 0..5 for forward, 0..-5 for rewind. A value
     * outside its direction's range starts again at 0.
     */
    private int mTrick = 0;

    /**
     * Cleared by info -17 and set again on prepare. It gates the resume prompt.
     */
    private boolean mIsSourceSeekable = true;
    /**
     * True from a seek request until SEEK_COMPLETED, an item change or info -17. The seek widget
     * reads it through isSeeking().
     */
    private boolean mIsSeeking = false;

    private VideoWaitingDialog mDialog;

    private IDLNAService nScreenTVService;
    /**
     * Once the DMR side has stopped playback, status updates to it are suppressed. Reset in
     * onResume.
     */
    private boolean isDMRstop;

    private VoicePlayControl mVoiceControl;
    private BroadcastVoiceHelper mBroadcastVoiceHelper;
    private GoogleVoiceHelper mGoogleVoiceHelper;
    /**
     * Stops the home-key close-dialogs broadcast from running exitVideoPlay a second time after
     * Back already exited. Reset in onResume.
     */
    private boolean mIsExitVideoPlay = false;
    /**
     * True when onStop had to finish the activity itself. Its negation is passed to killProcess in
     * onDestroy.
     */
    private boolean mIsFinishFromStop = false;

    /**
     * Handler for playlist moves, debounced seeks and the resume prompt. It uses the no-argument
     * constructor during field initialization, so it runs on the looper of the thread that creates
     * the activity.
     */
    private Handler mMediaHanler = new Handler() {
        public void handleMessage(Message msg) {
            Utils.printLog(TAG, "mMediaHanler msg ==" + msg.what);
            if (msg.what == CLOSE_MEDIA) {
                mVideoPlayPresenter.stop();
            } else if (msg.what == NEXT_VIDEO) {
                mVideoPlayPresenter.playNext();
            } else if (msg.what == PRE_VIDEO) {
                mVideoPlayPresenter.playPrevious();
            } else if (msg.what == FAST_BACK) {
                mVideoPlayPresenter.fastBack();
            } else if (msg.what == FAST_NEXT) {
                mVideoPlayPresenter.fastNext();
            } else if (msg.what == START_PLAY) {
                // Plays the current list entry, then reports its path through Utiles.sendPlayMsg.
                mVideoPlayPresenter.playOnList();
                Utiles.sendPlayMsg(VideoPlayerActivity.this, mViewGroup, mVideoPlayPresenter.getVideoHandler().getPlayMediaBean().mPath);

            } else if (msg.what == 13) {
                // Code 13 restarts the current item: the bar is moved to 0 first, then the
                // presenter seeks to 0.
                Utils.printLog(TAG, "START_PLAY_FROM_BEGIN");
                mVideoSeek.setProgress(0);
                mVideoPlayPresenter.seekTo(0);
            } else if (msg.what == REFRESH_TOTAL_TIME) {
                // get duration
                if (mVideoPlayPresenter.getVideoHandler().getDuration() > 0) {
                    // Seeking is turned back on only once a positive duration is known. A zero
                    // duration keeps the disabled state set by playerUIInit.
                    isSeekEnabled = true;
                }
                mVideoSeek.refreshUI();
            } else if (msg.what == DOLBY_VISION_MESSAGE) {
                onAudioChanged();
            } else if (PORTRAIT_SCREEN == msg.what) {
                // no action needed
            } else if (VIDEO_PLAY_SEEK_POP_WINDOW == msg.what) {
                // The bookmark position comes from displayBreakDialog under "currentbreak". The
                // prompt is skipped when the source has reported it cannot seek.
                int currentPostion = msg.getData().getInt("currentbreak");
                Log.d(TAG, "VIDEO_PLSY_SEEK_POPWINDOW currentPostion =  " + currentPostion + " mIsSourceSeekable: " + mIsSourceSeekable);
                if (mIsSourceSeekable) {
                    VideoBreakPointStart(currentPostion);
                }
            } else if (VIDEO_CONTINUE_SEEK == msg.what) {
                // The widget stores the target as a long, and it is narrowed to int for the
                // presenter's seekTo.
                int mPos = (int) msg.getData().getLong("videoseektime");
                mVideoPlayPresenter.seekTo(mPos);
            }
        }
    };

    private boolean isActivityResumed = true;

    /**
     * Adapter that the seek widget polls. It reads position, duration and state from the presenter
     * and routes every seek through the 70 ms debounce on mMediaHanler.
     */
    private IVideoSeekContract.IVideoSeekPresenter mVideoSeekPresenter = new IVideoSeekContract.IVideoSeekPresenter() {

        @Override
        public int getProgress() {
            // A position of -1 from the presenter becomes 0 for the widget. While playing, each
            // poll also runs onProgressChanged on the UI thread and pushes the position to the
            // voice session.
            int currentPostion = mVideoPlayPresenter.getProgress();
            if (currentPostion == -1) {
                return 0;
            }
            if (mVideoPlayPresenter.isPlaying()) {
                runOnUiThread(myVideoToastRunnable);
            }
            if (mVoiceControl != null && mVideoPlayPresenter.isPlaying())
                mVoiceControl.updatePlaybackState(PlaybackState.STATE_PLAYING, currentPostion);
            {
                Utils.printLog(TAG, "getProgress currentTime->" + currentPostion + " ,duration =" + mVideoPlayPresenter.getVideoHandler().getDuration());
            }
            return currentPostion;
        }

        @Override
        public int getDuration() {
            return mVideoPlayPresenter.getDuration();
        }

        @Override
        public void seekTo(long mPos) {
            // isSeeking() turns true at once, before the delayed seek runs. Removing the pending
            // message makes a burst collapse into one seek: three presses 20 ms apart seek once,
            // to the last target, 70 ms after the third.
            mIsSeeking = true;
            if (mMediaHanler.hasMessages(VIDEO_CONTINUE_SEEK)) {
                mMediaHanler.removeMessages(VIDEO_CONTINUE_SEEK);
            }
            Message msg = Message.obtain();
            msg.what = VIDEO_CONTINUE_SEEK;
            msg.getData().putLong("videoseektime", mPos);
            mMediaHanler.sendMessageDelayed(msg, 70);
        }

        @Override
        public boolean isEnabled() {
            return isSeekEnabled;
        }

        @Override
        public boolean isPrepared() {
            return mVideoPlayPresenter.isMediaPrepared();
        }

        @Override
        public boolean isPlaying() {
            return mVideoPlayPresenter.isPlaying();
        }

        @Override
        public boolean isSeeking() {
            return mIsSeeking;
        }

        /* returns the step unit to seek during a fast scan */
        @Override
        public int getSeekBarIncrement() {
            // The step is 30 s, 10 s or 5 s by duration band, given in thousandths of the
            // duration. A 10-minute video (600000) gives 30000000/600000 = 50, a 4-minute one
            // gives 10000000/240000 = 41, and a 90 s one gives 55. The same seconds go to the
            // gesture control, and a zero duration returns 0 without dividing.
            int totalTime = mVideoPlayPresenter.getDuration();
            if (totalTime > 5 * 60 * 1000) {//>5min
                if (mGestureControl != null) {
                    mGestureControl.setVideoSeek(30);// 30s
                }
                return 30 * 1000 * 1000 / totalTime;//30s
            } else if (totalTime > 2 * 60 * 1000) {//>2min
                if (mGestureControl != null) {
                    mGestureControl.setVideoSeek(10);// 10s
                }
                return 10 * 1000 * 1000 / totalTime;//10s
            } else if (totalTime > 0) {//<=2min
                if (mGestureControl != null) {
                    mGestureControl.setVideoSeek(5);// 5s
                }
                return 5 * 1000 * 1000 / totalTime;//5s
            } else {//totalTime is 0
                return 0;
            }
        }

    };


    /**
     * Posted to the UI thread from getProgress on each poll while playing.
     */
    private Runnable myVideoToastRunnable = () -> mVideoPlayPresenter.onProgressChanged();
    /**
     * Main-looper handler for every view step: controls, dialogs, wait dialog, format icons,
     * play/pause, voice seeks and exits. Code on pool threads, binder threads and receivers posts
     * here instead of touching views directly.
     */
    private Handler mVideoPlayerHander = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            {
                Log.d(TAG, "mVideoPlayerHander msg.what=" + msg.what);
            }
            if (msg.what == DISPLAY_PLAYER_CONTROL_BUTTONS) {
                showControlButton();

            } else if (msg.what == DISPLAY_PLAYER_CONTROL_GESTURE) {
                if (mVideoSeek.getVisibility() == View.INVISIBLE) {
                    mVideoSeek.setVisibility(View.VISIBLE);
                    mVideoSeek.setAnimation(controllerLyAnim);
                }
            } else if (msg.what == DISMISS_PLAYER_CONTROL_BUTTONS) {
                dismissControlAndTips();
            } else if (msg.what == DISPLAY_PLAYER_PROGRESS_LAYOUT) {
                dismissProgressLayout();
            } else if (msg.what == PLAYER_UI_INIT) {
                playerUIInit();
            } else if (msg.what == VIDEO_PLAY__CHECK_BOOKMARK) {
                // After a bookmark-check request, the waiting dialog is closed before the
                // presenter checks the bookmark.
                dismissWaittingDialog();
                bookmark_check();
            } else if (msg.what == DO_BOOKMARK_ACTION) {
                new Thread(() -> {
                    doBookMarkAction();
                }).start();
            } else if (msg.what == DISMISS_DIALOG_FOR_TIMEOUT) {
                doTimeOutAction();
            } else if (msg.what == EXIT_VIDEOPLAY) {
                Utils.printLog(TAG, "EXIT_VIDEOPLAY");
                exitVideoPlay();
            } else if (msg.what == PLAYER_PAUSE) {
                pausePlayer();
            } else if (msg.what == PLAYER_START) {
                startPlayer();
            } else if (msg.what == VIDEO_PLAY_START_OR_PAUSE) {
                // Toggle: it pauses only when the media is prepared and playing. Every other
                // state, including not prepared, posts PLAYER_START, whose playStart starts
                // nothing unless the media is prepared.
                if (mVideoPlayPresenter.isMediaPrepared() && mVideoPlayPresenter.isPlaying()) {
                    mVideoPlayerHander.sendEmptyMessage(PLAYER_PAUSE);
                } else {
                    mVideoPlayerHander.sendEmptyMessage(PLAYER_START);
                }
            } else if (msg.what == SHOW_WAIT_DIALOG) {
                showWatingDialog();
            } else if (msg.what == DISSMISS_WAIT_DIALOG) {
                dismissWaittingDialog();
            } else if (msg.what == -99999) {
                // Sent on each item change to force a new layout of both the video and the
                // subtitle surfaces.
                if (mSurfaceView != null) {
                    mSurfaceView.requestLayout();
                    mSurfaceView.invalidate();
                    mSubtitleSurfaceView.requestLayout();
                    mSubtitleSurfaceView.invalidate();
                }
            } else if (msg.what == REFRESH_PAUSEBUTON) {
                refreshPauseButton();
            } else if (msg.what == REFRESH_TOTAL_TIME) {
                if (mVideoPlayPresenter.getVideoHandler().getDuration() > 0) {
                    isSeekEnabled = true;
                }
                mVideoSeek.refreshUI();
            } else if (msg.what == REFRESH_DOLBY_IMAGE) {
                // plain Dolby shows no icon
            } else if (msg.what == REFRESH_HDR10_IMAGE) {
                setDTSIcon(R.drawable.hdr10_img);
            } else if (msg.what == REFRESH_DOLBY_PLUS_IMAGE) {
                setDTSIcon(R.drawable.dobby_vision_icon);
            } else if (msg.what == REFRESH_DTS_IMAGE) {
                setDTSView(R.drawable.dts_icon);
            } else if (msg.what == REFRESH_DTSHD_MASTER_AUDIO_IMAGE) {
                setDTSIcon(R.drawable.dts_hp_icon);
            } else if (msg.what == REFRESH_DTS_EXPRESS_IMAGE) {
                setDTSIcon(R.drawable.dts_express);
            } else if (msg.what == REFRESH_DTS_X) {
                setDTSIcon(R.drawable.dts_x);
            } else if (msg.what == REFRESH_DTS_HD) {
                setDTSIcon(R.drawable.dts_hd_icon);
            } else if (msg.what == REFRESH_ATMOS_IMAGE) {
                Log.d(TAG, "====atmos display====");
                // This icon appears only when the sound setting is on and the output is the
                // built-in speaker. Its dismiss is armed only if none is pending, so repeated
                // triggers within 5 s do not extend it.
                if (TTvSoundManager.getAtmosEnabled(VideoPlayerActivity.this) && AppUtils.getDevOutPut().equals(AppUtils.getAudioSystemFieldDeviceOutSpeaker())) {
                    mDtsImageView.setImageDrawable(getResources().getDrawable(R.drawable.atmosicon));
                    mDtsTextView.setVisibility(View.GONE);
                    mDtsLayout.setVisibility(View.VISIBLE);
                    if (!mVideoPlayerHander.hasMessages(REFRESH_ATMOS_IMAGE_DISMISS)) {
                        mVideoPlayerHander.sendEmptyMessageDelayed(REFRESH_ATMOS_IMAGE_DISMISS, 5000);
                    }
                } else {
                    Log.d(TAG, "====atmos display====off.");
                }
            } else if (REFRESH_VIDEO_HDR10 == msg.what) {
                showVideoHdr10();
            } else if (REFRESH_VIDEO_HLG == msg.what) {
                showVideoHlg();
            } else if (REFRESH_VIDEO_SDR == msg.what) {
                showVideoSdr();
            } else if (msg.what == REFRESH_ATMOS_IMAGE_DISMISS) {
                Log.d(TAG, "====atmos dismiss====");
                mDtsLayout.setVisibility(View.GONE);
            } else if (msg.what == REFRESH_DTS_IMAGE_DISMISS) {
                mDtsLayout.setVisibility(View.GONE);
            } else if (msg.what == REFRESH_DTS_VISION_IMAGE_DISMISS) {
                mDtsLayout_vision.setVisibility(View.GONE);
            } else if (msg.what == DISPLAY_PLAYER_AUDIO_NUM) {
                Utils.printLog(TAG, "audioTrackNum==0");
                MyToast mToast = new MyToast(VideoPlayerActivity.this, getResources().getString(R.string.audiotrack_iszero));
                mToast.show();
            } else if (msg.what == REFRESH_SEEKBAR_UNNABLE) {
                isSeekEnabled = false;
                mVideoSeek.refreshUI();
            } else if (msg.what == REFRESH_SEEKBAR_OP) {
                // Posted again onto this handler, so the bar moves to the end and stops after the
                // current message returns.
                mVideoPlayerHander.post(() -> {
                    if (mVideoSeek != null) {
                        mVideoSeek.setProgress(1000);
                        mVideoSeek.stop();
                    }
                });
            } else if (msg.what == PLAYER_URL) {
                Utils.printLog(TAG, "PLAYER_URL start");
                mVideoPlayPresenter.playOnList();
            } else if (msg.what == VOICE_FORWORD || GESTURE_FORWORD == msg.what) {
                forward(msg.getData());
            } else if (GESTURE_BACKWORD == msg.what || msg.what == VOICE_BACKWORD) {
                backward(msg.getData());
            } else if (msg.what == VOICE_SEEK_POSITION) {
                int mPos = msg.getData().getInt("mPos");
                if (mPos < 0) mPos = 0;
                SeekPositon(mPos);
            } else if (msg.what == showFileListMessage) {
                // The list dialog opens only once media is prepared; an earlier request is
                // dropped, not retried.
                if (listDialog != null && !listDialog.isShowing()) {
                    if (mVideoPlayPresenter.isMediaPrepared()) {
                        listDialog.show();
                    }
                }
            } else if (msg.what == showMenuDialogMessage) {
                // Mode 1 menu: it needs prepared media and toggles, closing an open menu or
                // building a new one. The subtitle (mode 2) and audio-track (mode 3) shortcuts
                // below also open before prepare.
                if (mVideoPlayPresenter.isMediaPrepared()) {
                    if (menuDialog != null && menuDialog.isShowing()) {
                        menuDialog.dismiss();
                    } else {
                        menuDialog = new VideoMenuDialog(VideoPlayerActivity.this, mVideoPlayPresenter.getVideoHandler(), 1);
                        menuDialog.setCallback(VideoPlayerActivity.this);
                        menuDialog.show();
                    }
                }
            } else if (msg.what == showShortcutDialogMessage) {
                if (menuDialog != null && menuDialog.isShowing()) {
                    menuDialog.dismiss();
                } else {
                    menuDialog = new VideoMenuDialog(VideoPlayerActivity.this, mVideoPlayPresenter.getVideoHandler(), 2);
                    menuDialog.setCallback(VideoPlayerActivity.this);
                    menuDialog.show();
                }
            } else if (msg.what == showShortcutAudioTrackDialogMessage) {
                if (menuDialog != null && menuDialog.isShowing()) {
                    menuDialog.dismiss();
                } else {
                    menuDialog = new VideoMenuDialog(VideoPlayerActivity.this, mVideoPlayPresenter.getVideoHandler(), 3);
                    menuDialog.setCallback(VideoPlayerActivity.this);
                    menuDialog.show();
                }
            } else if (msg.what == DISMISS_DIALOG_FOR_TIMEOUT) {
                doTimeOutAction();
            } else if (msg.what == SEEK_COMPLETED) {
                // Result 0 resumes playback. The seek is then reported, the pause button is
                // refreshed 1 s later and, outside picture-in-picture, the first control bar is
                // shown if it is still armed.
                mIsSeeking = false;
                if (msg.arg1 == 0) {
                    mVideoPlayPresenter.start();
                }
                mVideoPlayPresenter.sendVideoSeekTo();
                mVideoPlayerHander.sendEmptyMessageDelayed(REFRESH_PAUSEBUTON, 1000);
                if (!enterPIP) {
                    sendFirstShowContrlBtn();
                }
            } else if (msg.what == DISMISS_HDR_OR_DTS) {
                Log.d("huoph", "dismiss hdr");
                if (mHdrTips != null) {
                    mHdrTips.setVisibility(View.GONE);
                }
            } else if (msg.what == ALEXA_FORWARD) {
                forward();
            } else if (msg.what == ALEXA_BACKWARD) {
                rewind();
            } else if (msg.what == ALEXA_FIRST) {
                playFirst();
            } else if (msg.what == 13) {
                Utils.printLog(TAG, "START_PLAY_FROM_BEGIN");
                mVideoPlayPresenter.seekTo(0);
            } else if (msg.what == PRE_VIDEO) {
                mVideoPlayPresenter.playPrevious();
            } else if (msg.what == NEXT_VIDEO) {
                mVideoPlayPresenter.playNext();
            } else if (MESSAGE_KEY_DPAD_DOWN == msg.what) {
                // An open menu is closed first, so the replayed Down key opens the play list
                // without the menu over it.
                if (menuDialog != null && menuDialog.isShowing()) {
                    menuDialog.dismiss();
                }
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
                onKeyDown(event.getKeyCode(), event);
            } else if (MESSAGE_KEY_MENU == msg.what) {
                if (listDialog != null && listDialog.isShowing()) {
                    listDialog.dismiss();
                }
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU);
                onKeyDown(event.getKeyCode(), event);
            }
        }
    };

    /**
     * Null until the pool task started in setSystemProp has created the voice control.
     */
    public VoicePlayControl getVoiceControl() {
        return mVoiceControl;
    }

    public boolean isPIP() {
        return enterPIP;
    }

    /**
     * Order matters: the presenter must load a play list from the intent before init, and with
     * none the activity exits before any surface or view setup. findView runs before
     * setTransferDateControl and before the gesture and voice helpers that share
     * mVideoPlayerHander.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d("video-huoph8", "father onCreate entry");
        super.onCreate(savedInstanceState);
        AppCustomer.getInstance().cancelKillProcess();
        setContentView(R.layout.video_player);
        mVideoPlayPresenter = new VideoPlayPresenterImpl(this);

        mSurfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        mCoverView = findViewById(R.id.coverView);
        if (mVideoPlayPresenter.getPlayList(this, getIntent())) {
            mVideoPlayPresenter.init(this);
        } else {
            exitPlayforNoPlayList();
            return;
        }
        holder = mSurfaceView.getHolder();
        holder.addCallback(mVideoPlayPresenter.getVideoHandler().getCallback());
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        setSystemProp();
        mAmanager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        findView();
        mVideoPlayPresenter.setTransferDateControl(this);
        Log.d("VideoPlayer_0", "VideoPlayerActivity onCreate1");
        mGestureControl = new VideoGestureControl(this, mVideoPlayerHander, mVideoPlayPresenter.getVideoHandler());
        mGoogleVoiceHelper = new GoogleVoiceHelper(mVideoPlayPresenter.getVideoHandler(), mVideoPlayerHander);
        SingleDateUtils.getInstance(this).setVideoPlay(mGoogleVoiceHelper);
    }

    public String getClientType() {
        return mClientType;
    }

    /**
     * Records the start time, then on a pool thread sets the play-type property, registers all
     * receivers and creates the voice control. Receivers therefore become active shortly after
     * onCreate returns, not during it.
     */
    private void setSystemProp() {
        try {
            mClientType = TDeviceInfo.getClientType();
        } catch (Exception e) {
            LogUtils.e(TAG, "getClientType e: " + e);
        }
        SingleDateUtils.getInstance(this).setPlayerStartTime(System.nanoTime());
        LocalThreadPools.getInstance().getExecuteTask(() -> {
            setPlayTypeForMTK(true);
            registerReceiver();
            setVoicePlayVideo();
        });
    }

    /**
     * Prepares a Looper on the pool thread, so anything VoicePlayControl binds to the current
     * Looper runs there. Looper.loop blocks, so this call must stay last in the task that makes
     * it.
     */
    private void setVoicePlayVideo() {
        Looper.prepare();
        mVoiceControl = new VoicePlayControl(this, mVideoPlayPresenter.getVideoHandler(), mVideoPlayerHander, mMediaHanler, mVoiceCallBack);
        mVoiceControl.initControl();
        Looper.loop();
    }

    /**
     * Runs the format query on a pool thread. setDolbyVisionIcon only posts messages, so the icons
     * are still changed on the main handler.
     */
    @Override
    public void onAudioChanged() {
        Log.d("huangdi", "setAudioImage ");
        LocalThreadPools.getInstance().getExecuteTask(new Runnable() {
            @Override
            public void run() {
                Log.d("huangdi", "setDolbyVisionIcon ");
                setDolbyVisionIcon();
            }
        });
    }

    /**
     * Maps format broadcasts to icon messages. It is skipped on T-build devices and before
     * prepare. A vision broadcast is dropped when isDolbyVision() already returns 2, the value for
     * which setDolbyVisionIcon posts the same REFRESH_DOLBY_PLUS_IMAGE, so the icon is not posted
     * twice.
     */
    private void setSignalVideoAndAudio(String actionStr) {
        Log.i(TAG, "SignalVideo br broadcast, actionStr=" + actionStr);
        if (TDeviceInfo.isSupportTBuild()) {
            return;
        }
        if (!mVideoPlayPresenter.isMediaPrepared()) {
            // still in preparing don't update view
            return;
        }
        if (actionStr.equalsIgnoreCase("mtk.intent.action.dolby.version")
                || actionStr.equalsIgnoreCase("mtk.intent.action.dolby.vision_audio")) {
            Utils.printLog(TAG, "Current audio is dobby vision");
            // 如果当前是dolbyVision就取消后续显示任务
            if (mVideoPlayPresenter.getVideoHandler().isDolbyVision() == 2) {
                return;
            }
            mVideoPlayerHander.sendEmptyMessage(REFRESH_DOLBY_PLUS_IMAGE);
        } else if (actionStr.equalsIgnoreCase("mtk.intent.action.dolby.atmos") && TTvSoundManager.getAtmosEnabled(this)) {
            mVideoPlayerHander.sendEmptyMessage(REFRESH_ATMOS_IMAGE);
        } else if (actionStr.equalsIgnoreCase("mtk.intent.action.dolby.vision_atmos")) {
            if (mVideoPlayPresenter.getVideoHandler().isDolbyVision() != 2) {
                mVideoPlayerHander.sendEmptyMessage(REFRESH_DOLBY_PLUS_IMAGE);
            }
            if (TTvSoundManager.getAtmosEnabled(this)) {
                mVideoPlayerHander.sendEmptyMessage(REFRESH_ATMOS_IMAGE);
            }
        } else if (actionStr.equalsIgnoreCase("mtk.intent.action.mm.logo.dts")) {
            // These ints are the codes setDisplayDts(int) also receives from isDTS(): 3, 4 and 5.
            setDisplayDts(3);
        } else if (actionStr.equalsIgnoreCase("mtk.intent.action.mm.logo.dts_hd_master")) {
            setDisplayDts(4);
        } else if (actionStr.equalsIgnoreCase("mtk.intent.action.mm.logo.dts_hd")) {
            setDisplayDts("mtk.intent.action.mm.logo.dts_hd");
        } else if (actionStr.equalsIgnoreCase("mtk.intent.action.mm.logo.dts_express")) {
            setDisplayDts(5);
        } else if (actionStr.equalsIgnoreCase("mtk.intent.action.mm.logo.dts_x")) {
            setDisplayDts("mtk.intent.action.mm.logo.dts_x");
        }
    }

    /**
     * Posts one picture message from isDolbyVision(): 2 gives REFRESH_DOLBY_PLUS_IMAGE, 5 gives
     * REFRESH_HDR10_IMAGE, 0 gives REFRESH_VIDEO_SDR, 1 gives REFRESH_VIDEO_HDR10, and 3 or 4
     * gives REFRESH_VIDEO_HLG; other values post nothing. It then posts one audio message: the
     * stream-info checks first, then isDTS() 1 or 2 posts REFRESH_DOLBY_IMAGE (no icon), and
     * anything else goes to setDisplayDts.
     */
    private void setDolbyVisionIcon() {
        if (TDeviceInfo.isSupportTBuild()) {
            return;
        }
        if (!mVideoPlayPresenter.isMediaPrepared()) {
            // still in preparing don't update view
            return;
        }
        int dolby = mVideoPlayPresenter.getVideoHandler().isDolbyVision();
        int dts = mVideoPlayPresenter.getVideoHandler().isDTS();
        Log.d(TAG, "-->dolby=" + dolby + ",isdts= " + dts);
        if (dolby == 2) {
            Utils.printLog(TAG, "Current audio is dobby vision");
            mVideoPlayerHander.sendEmptyMessage(REFRESH_DOLBY_PLUS_IMAGE);
        } else if (dolby == 5) {
            mVideoPlayerHander.sendEmptyMessage(REFRESH_HDR10_IMAGE);
        } else if (dolby == 0) {
            mVideoPlayerHander.sendEmptyMessage(REFRESH_VIDEO_SDR);
        } else if (dolby == 1) {
            mVideoPlayerHander.sendEmptyMessage(REFRESH_VIDEO_HDR10);
        } else if (dolby == 3 || dolby == 4) {
            mVideoPlayerHander.sendEmptyMessage(REFRESH_VIDEO_HLG);
        }
        if (TCLAudioStreamInfo.isDolbyAtmos(this)) {
            Log.d("huoph", "isAtmos");
            mVideoPlayerHander.sendEmptyMessage(REFRESH_ATMOS_IMAGE);
        } else if (TCLAudioStreamInfo.isDolby(this)) {
            Log.d("huoph", "isDolby image");
            mVideoPlayerHander.sendEmptyMessage(REFRESH_DOLBY_IMAGE);
        } else if (dts == 1) {
            Utils.printLog(TAG, "Current audio is DOLBY");
            mVideoPlayerHander.sendEmptyMessage(REFRESH_DOLBY_IMAGE);
        } else if (dts == 2) {
            Utils.printLog(TAG, "Current audio is DOLBY_plus");
            mVideoPlayerHander.sendEmptyMessage(REFRESH_DOLBY_IMAGE);
        } else {
            setDisplayDts(dts);
        }
    }


    /**
     * Codes other than 3, 4 and 5 post nothing, so a dts of 0 leaves the icons as they are.
     */
    private void setDisplayDts(int type) {
        if (type == 3) {
            Utils.printLog(TAG, "Current audio is DTS");
            mVideoPlayerHander.sendEmptyMessage(REFRESH_DTS_IMAGE);
        } else if (type == 4) {
            Utils.printLog(TAG, "Current audio is DTS_MASTER_AUDIO)");
            mVideoPlayerHander.sendEmptyMessage(REFRESH_DTSHD_MASTER_AUDIO_IMAGE);
        } else if (type == 5) {
            Utils.printLog(TAG, "Current audio is DTS_EXPRESS");
            mVideoPlayerHander.sendEmptyMessage(REFRESH_DTS_EXPRESS_IMAGE);
        }

    }

    /**
     * String variant for the two actions without an int code. Null or any other action does
     * nothing.
     */
    private void setDisplayDts(String type) {
        if (type != null) {
            switch (type) {
                case "mtk.intent.action.mm.logo.dts_x":
                    mVideoPlayerHander.sendEmptyMessage(REFRESH_DTS_X);
                    break;
                case "mtk.intent.action.mm.logo.dts_hd":
                    mVideoPlayerHander.sendEmptyMessage(REFRESH_DTS_HD);
                    break;
            }
        }
    }

    /**
     * The toast is built on the UI thread, so the presenter may call this from a worker thread.
     */
    @Override
    public void toastError(int errorCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VideoPlayerErrorToast errorTost = new VideoPlayerErrorToast();
                errorTost.toast(VideoPlayerActivity.this, errorCode, mVideoPlayPresenter.isAlive());
            }
        });
    }

    /**
     * Unlike toastError, this shows the toast directly, so it needs a thread with a Looper.
     */
    @Override
    public void toastMessage(int strID) {
        MyToast mToast = new MyToast(this, getResources().getString(strID));
        mToast.show();
    }

    /**
     * Shows the resume prompt and opens a 3 s window (VIDEO_PLAY_SEEK_START) in which Left
     * restarts from 0. A new prompt removes the old window and starts a fresh one.
     */
    private void VideoBreakPointStart(int currentPostion) {
        Log.d("VideoBreakPointStart", "currentPostion = " + currentPostion);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        @SuppressLint("ResourceType") View layout = inflater.inflate(R.layout.popwindow_seek, null);
        mPressBakcToast = new Toast(this);
        mPressBakcToast.setView(layout);
        mPressBakcToast.setDuration(Toast.LENGTH_SHORT);
        mPressBakcToast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 120);
        mPressBakcToast.show();
        if (mVideoPlayerHander.hasMessages(VIDEO_PLAY_SEEK_START)) {
            mVideoPlayerHander.removeMessages(VIDEO_PLAY_SEEK_START);
        }
        Log.d("VideoBreakPointStart", "VideoBreakPointSta");
        mVideoPlayerHander.sendEmptyMessageDelayed(VIDEO_PLAY_SEEK_START, 3000);

    }

    /**
     * Sends DISPLAY_PLAYER_CONTROL_BUTTONS at most once per item, because onVideoPlayChanged sets
     * the guard again.
     */
    private void sendFirstShowContrlBtn() {
        if (isShowControlBtnFirst) {
            isShowControlBtnFirst = false;
            mVideoPlayerHander.sendEmptyMessage(DISPLAY_PLAYER_CONTROL_BUTTONS);
        }
    }

    /**
     * Used when the intent yields no play list, in onCreate and in onNewIntent.
     */
    private void exitPlayforNoPlayList() {
        Utils.printLog(TAG, "exitPlayforNoPlayList");
        MyToast mToast = new MyToast(this, getResources().getString(R.string.media_player_listNull));
        mToast.show();
        finish();
    }

    /**
     * Replaces the play list from the new intent, or exits when it yields none. It binds the DMR
     * service when this intent is DMR and no binding exists. The restart itself waits for onResume
     * through isOnNewIntent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        Utils.printLog(TAG, "onNewIntent");
        if (!mVideoPlayPresenter.getPlayList(this, intent)) {
            exitPlayforNoPlayList();
            return;
        }
        Utils.printLog(TAG, "onNewIntent isDMR=" + mVideoPlayPresenter.isDMR());
        Utils.printLog(TAG, "onNewIntent isBind01=" + isBind);
        if (mVideoPlayPresenter.isDMR() && !isBind) {
            bindTVnSreenService();
        }
        Utils.printLog(TAG, "onNewIntent isBind02=" + isBind);
        isOnNewIntent = mVideoPlayPresenter.onNewIntent();
        super.onNewIntent(intent);
        Utils.printLog(TAG, "onNewIntent  end");
    }

    /**
     * The list dialog is dropped so showPlayList builds a new one later, and the tip strings are
     * reloaded so they come from the new configuration's resources.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        TimeUtils.onConfigChanged();
        if (mVideoSeek != null) {
            mVideoSeek.updateConfig();
        }

        if (listDialog != null) {
            listDialog.dismiss();
            listDialog = null;
        }
        if (mTipPlayListText != null) {
            mTipPlayListText.setText(R.string.presskeydowntext);
        }
        if (mTipMenuText != null) {
            mTipMenuText.setText(R.string.presskeymenutext);
        }

    }

    /**
     * Before prepare, Left, Right and Down are consumed so no seek or list opens on unloaded
     * media. Inside the restart window a Left key-down is consumed here, so on the normal key path
     * the jump to 0 happens in onKeyUp.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (!mVideoPlayPresenter.isMediaPrepared()) {
            Log.d(TAG, "now refused to do everything");
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                return true;
            }
        }
        if (mVideoPlayerHander.hasMessages(VIDEO_PLAY_SEEK_START) && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
            Log.d(TAG, "dispatchKeyEvent (VIDEO_PLAY_SEEK_START)");
            return true;
        }

        // Any key while the seek bar is visible pushes its auto-hide back by a full
        // Utils.MENU_TIMEOUT.
        if (mVideoSeek.getVisibility() == View.VISIBLE) {
            mVideoPlayerHander.removeMessages(DISMISS_PLAYER_CONTROL_BUTTONS);
            mVideoPlayerHander.sendEmptyMessageDelayed(DISMISS_PLAYER_CONTROL_BUTTONS, Utils.MENU_TIMEOUT);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Sends the com.ralsadex.mediaplayer.audio.start action once, when the receivers are
     * registered.
     */
    private void sendStopWidgetMusicBroadcast() {
        Intent stopWidgetMusicIntent = new Intent();
        stopWidgetMusicIntent.setAction("com.ralsadex.mediaplayer.audio.start");
        sendBroadcast(stopWidgetMusicIntent);
        Utils.printLog(TAG, "send Broadcast ACTION_STOP_WIDGETMUSIC");
    }

    @Override
    public boolean isActivityResumed() {
        return isActivityResumed;
    }

    /**
     * Requests audio focus on every resume; the listener pauses only on full loss and only on
     * overseas platforms. After a new intent, playback restarts here only for the property-and-DTV
     * case or when the presenter reported a source change.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMediaHanler.sendEmptyMessageDelayed(PORTRAIT_SCREEN, 2000);
        isActivityResumed = true;
        isDMRstop = false;
        mIsExitVideoPlay = false;
        try {
            Log.d(TAG, "now request audio focus result is " + mAmanager.requestAudioFocus(mAudiomanagerlistener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isOnNewIntent) {
            // Clears subtitle text left over from the previous item.
            mSubtitleTextView.setText("");
            if (TclSystemProperties.getBoolean(SWITCH_PROP, false) && TTvCommonManager.isCurrentSourceDTV(this)) {
                Log.d("huoph", "isOnNewIntent special start player");
                mMediaHanler.sendEmptyMessage(START_PLAY);
                Utils.printLog(TAG, "isOnNewIntent PLAY_ONCE");
            } else if (isSourceChanged) {
                mMediaHanler.sendEmptyMessage(START_PLAY);
                Utils.printLog(TAG, "isOnNewIntent PLAY_ONCE");
            }
            isOnNewIntent = false;
        }
        // Keeps the screen awake while resumed. onPause clears the flag unless in
        // picture-in-picture.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Utils.printLog(TAG, "2 onResume end");

    }

    /**
     * Runs on a pool thread. It registers the connectivity, control/exit, picture-in-picture and
     * format receivers, each undone by unVideoReceiver in onStop, and sends the audio-start and
     * CLOSE_AUDIO_PLAY broadcasts.
     */
    private void registerReceiver() {
        mBroadcastVoiceHelper = new BroadcastVoiceHelper(this, mVideoPlayPresenter.getVideoHandler(), mVideoPlayerHander);
        IntentFilter mConnectionFilter = new IntentFilter();
        mConnectionFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mConnectionChangeReceiver, mConnectionFilter);

        IntentFilter myCollectionBroadcastFilter = new IntentFilter();
        myCollectionBroadcastFilter.addAction(ReceiverIntentConst.CLOSE_VIDEO_PLAY);
        myCollectionBroadcastFilter.addAction(ReceiverIntentConst.HOME_PRESSED);
        myCollectionBroadcastFilter.addAction("tcl.sys.intent.action.ENTER_HOME");
        myCollectionBroadcastFilter.addAction(ReceiverIntentConst.STR_PORWER_CHANGE);
        myCollectionBroadcastFilter.addAction(ReceiverIntentConst.TV_PRESSED);
        myCollectionBroadcastFilter.addAction(ReceiverIntentConst.CHANGE_SOURCE_PRESSED);
        myCollectionBroadcastFilter.addAction("android.intent.action.ACTION_SHUTDOWN");
        myCollectionBroadcastFilter.addAction(ReceiverIntentConst.HISTORYRECORD);
        myCollectionBroadcastFilter.addAction(ReceiverIntentConst.SOURCE_CHANGEandVOICEASS);
        myCollectionBroadcastFilter.addAction(ReceiverIntentConst.LanuageChange);
        myCollectionBroadcastFilter.addAction(ReceiverIntentConst.VIDEO_HDR_HLG_BROADCAST);
        myCollectionBroadcastFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(myCollectionBroadcastReceiver, myCollectionBroadcastFilter);
        mBroadcastVoiceHelper.onCreate();
        sendStopWidgetMusicBroadcast();
        IntentFilter pipIntentFilter = new IntentFilter();
        pipIntentFilter.addAction(ReceiverIntentConst.AUDIO_START);
        pipIntentFilter.addAction(ReceiverIntentConst.PICUTURE_START);
        pipIntentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        pipIntentFilter.addAction(ReceiverIntentConst.NSCREEN_START);
        registerReceiver(mPIPSituationReceiver, pipIntentFilter);
        sendBroadcast(new Intent(ReceiverIntentConst.CLOSE_AUDIO_PLAY));

        IntentFilter dtsOrDobbyFilter = new IntentFilter();
        dtsOrDobbyFilter.addAction("mtk.intent.action.dolby.vision_atmos");
        dtsOrDobbyFilter.addAction("mtk.intent.action.dolby.vision_audio");
        dtsOrDobbyFilter.addAction("mtk.intent.action.dolby.version");
        dtsOrDobbyFilter.addAction("mtk.intent.action.dolby.atmos");
        dtsOrDobbyFilter.addAction("mtk.intent.action.dolby.audio");
        dtsOrDobbyFilter.addAction("mtk.intent.action.mm.logo.dts");
        dtsOrDobbyFilter.addAction("mtk.intent.action.mm.logo.dts_hd");
        dtsOrDobbyFilter.addAction("mtk.intent.action.mm.logo.dts_express");
        dtsOrDobbyFilter.addAction("mtk.intent.action.mm.logo.dts_x");
        registerReceiver(mDtsOrDobbyStatusReceiver, dtsOrDobbyFilter);
    }

    /**
     * In picture-in-picture playback continues, so the whole pause cleanup is skipped. Otherwise
     * the waiting dialog and timeout watchdog are cleared and the screen is allowed to sleep.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (enterPIP) {
            Utils.printLog(TAG, " onPause pip return");
            return;
        }
        dismissWaittingDialog();
        mVideoPlayerHander.removeMessages(DISMISS_DIALOG_FOR_TIMEOUT);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Utils.printLog(TAG, "2 onPause end ");
    }

    /**
     * Each receiver is set to null after unregistering, so a second call skips it.
     * mBroadcastVoiceHelper.onDestroy runs on every call.
     */
    private void unVideoReceiver() {
        if (mConnectionChangeReceiver != null) {
            unregisterReceiver(mConnectionChangeReceiver);
            mConnectionChangeReceiver = null;
        }
        if (mPIPSituationReceiver != null) {
            unregisterReceiver(mPIPSituationReceiver);
            mPIPSituationReceiver = null;
        }
        if (myCollectionBroadcastReceiver != null) {
            unregisterReceiver(myCollectionBroadcastReceiver);
            myCollectionBroadcastReceiver = null;
        }
        mBroadcastVoiceHelper.onDestroy();
        if (mDtsOrDobbyStatusReceiver != null) {
            unregisterReceiver(mDtsOrDobbyStatusReceiver);
            mDtsOrDobbyStatusReceiver = null;
        }
    }

    /**
     * Unbinds only for a bound DMR session. The player callback is unregistered before the unbind,
     * and isBind is cleared even when unbindService throws.
     */
    private void unRegisterSreenService() {
        if (nSreenConnection != null && mVideoPlayPresenter.isDMR() && isBind) {
            Utils.printLog(TAG, " unbindService  nSreenConnection");
            if (nScreenTVService != null) {
                try {
                    nScreenTVService.unregisterPlayerCallback();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                nScreenTVService = null;
            }
            try {
                unbindService(nSreenConnection);
                nSreenConnection = null;
            } catch (Exception e) {
                e.printStackTrace();
                Utils.printLog(TAG, " fatal error unbindService  nSreenConnection Exception");
            }
            isBind = false;
        }
    }

    /**
     * Unregisters receivers and sends "exit" to the presenter first. In picture-in-picture with a
     * status other than STOPPED it just exits and returns. Otherwise, if not already finishing, it
     * finishes from here and sets mIsFinishFromStop, then stops voice seeks, unbinds DMR, closes
     * the waiting dialog and releases the player and voice session.
     */
    @Override
    protected void onStop() {
        Utils.printLog(TAG, "1 onStop start");
        isActivityResumed = false;
        unVideoReceiver();
        mVideoPlayPresenter.sendVideoMessage("exit");
        if (enterPIP && !playStatus.equals(STOPPED)) {
            Utils.printLog(TAG, "onStop enter pip return ");
            super.onStop();
            exitVideoPlay();
            return;
        }

        Log.d(TAG, "isFinishing: " + isFinishing());
        if (!isFinishing()) {
            mIsFinishFromStop = true;
            exitVideoPlay();
        }
        stopAlexaBackwardOrForward(0);
        unRegisterSreenService();
        mVideoPlayerHander.sendEmptyMessage(DISSMISS_WAIT_DIALOG);
        releasePlayer();

        if (mVoiceControl != null) {
            mVoiceControl.release();
        }

        super.onStop();
        Log.d(TAG, "2 onStop end");
    }

    /**
     * Binds the DMR service for DMR sessions; onStop's unRegisterSreenService undoes it.
     */
    @Override
    protected void onStart() {
        Log.d(TAG, "1 onStart start");
        super.onStart();
        if (mVideoPlayPresenter.isDMR()) {
            bindTVnSreenService();
        }
        Log.d(TAG, "2 onStart end");
    }


    /**
     * The gesture SDK is released in every case. In picture-in-picture with a status other than
     * STOPPED the rest is skipped. Otherwise the list is cleared, the bookmark closed, pending
     * mMediaHanler messages dropped, the play-type property reset and the process kill requested.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Utils.printLog(TAG, "1 onDestroy start");
        OsSystemProperties.set("sys.frozen.app", "0");
        if (mGestureControl != null) {
            mGestureControl.releaseSdk();
            mGestureControl = null;
        }

        if (enterPIP && !playStatus.equals(STOPPED)) {
            Utils.printLog(TAG, "onDestroy enter pip return ");
            return;
        }
        if (mVideoPlayPresenter.getPlayList() != null) mVideoPlayPresenter.getPlayList().clear();
        if (holder != null) {
            holder = null;
        }
        mVideoPlayPresenter.closeBookmark();
        if (null != mMediaHanler) {
            mMediaHanler.removeCallbacksAndMessages(null);
        }
        setPlayTypeForMTK(false);
        Utils.printLog(TAG, "4 onDestroy end");
        killProcessDelay();
    }

    /**
     * Passes true unless onStop did the finishing.
     */
    private void killProcessDelay() {
        Utils.printLog(TAG, "killProcess begin mIsFinishFromStop: " + mIsFinishFromStop);
        AppCustomer.getInstance().killProcess(!mIsFinishFromStop);
        Utils.printLog(TAG, "killProcess end.");
    }

    @Override
    public void doBookMarkAction() {
        mVideoPlayPresenter.doBookMarkAction();
    }

    /**
     * Custom-layout toast near the bottom edge, stored in mPressBakcToast so a second Back can
     * cancel it.
     */
    private void BackPressedToast() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        @SuppressLint("ResourceType") View layout = inflater.inflate(R.layout.exit_toast, null);
        TextView tv = layout.findViewById(R.id.content);
        tv.setText(R.string.exit_video_play);
        mPressBakcToast = new Toast(this);
        mPressBakcToast.setView(layout);
        mPressBakcToast.setDuration(Toast.LENGTH_SHORT);
        mPressBakcToast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 120);
        mPressBakcToast.show();

    }

    /**
     * Back hides the controls while the tips or the seek bar are visible. With them hidden, the
     * first press shows the exit toast and arms a 3.5 s window, and a second press inside it
     * exits. Presses at 0 s and 2 s exit; presses at 0 s and 4 s only show the toast twice.
     */
    @Override
    public void onBackPressed() {
        Utils.printLog(TAG, "onBackPressed() Back Pressed!");
        if (up_guide_ly.getVisibility() == View.VISIBLE || mVideoSeek.getVisibility() == View.VISIBLE) {
            mVideoPlayerHander.sendEmptyMessage(DISMISS_PLAYER_CONTROL_BUTTONS);
        } else {
            if (mVideoPlayerHander.hasMessages(PRESS_BACK_EXIT_VIDEOPLAY)) {
                mVideoPlayerHander.removeMessages(PRESS_BACK_EXIT_VIDEOPLAY);
                Utils.printLog(TAG, "exitVideoPlay");
                mPressBakcToast.cancel();
                // Marks the exit so a following close-system-dialogs broadcast with reason
                // "homekey" does not exit again.
                mIsExitVideoPlay = true;
                exitVideoPlay();
            } else {
                Utils.printLog(TAG, "BackPressedToast");
                BackPressedToast();
                mVideoPlayerHander.sendEmptyMessageDelayed(PRESS_BACK_EXIT_VIDEOPLAY, 3500);
            }

        }

    }

    /**
     * The contract's exit always releases the player.
     */
    @Override
    public void exitVideoPlay() {
        exitVideoPlay(true);
    }

    /**
     * Closes dialogs and the speed overlay, reports STOPPED to listeners and the DMR service,
     * blacks out the cover, saves the bookmark when a last path exists, optionally releases the
     * player, notifies the presenter callback, sets the result and finishes.
     */
    public void exitVideoPlay(boolean releasePlayer) {
        if (null != listDialog && listDialog.isShowing()) {
            listDialog.dismiss();
            listDialog = null;
        }
        if (null != menuDialog && menuDialog.isShowing()) {
            menuDialog.dismiss();
            menuDialog = null;
        }

        if (mSpeedFrameLayout != null) {
            mSpeedFrameLayout.setVisibility(View.GONE);
        }
        playStatus = STOPPED;
        if (null != mVideoPlayPresenter) {
            sendPlayEventBroadCast(mVideoPlayPresenter.getCurrentIndex(), playStatus);
        }
        dmrSetPlayStatus(playStatus);
        Utils.printLog(TAG, "exitVideoPlay()");
        // A failure of the stop report is logged and does not stop the exit.
        try {
            Utiles.sendStopMsg(VideoPlayerActivity.this, mViewGroup, mVideoPlayPresenter.getVideoHandler().getPlayMediaBean().mPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The cover change is posted to the UI thread because exitVideoPlay is also reached from
        // binder threads, as in dmr_stop.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mCoverView != null) {
                    mCoverView.setBackgroundColor(getResources().getColor(android.R.color.black));
                }
            }
        });
        // The bookmark is saved before the optional release further down.
        if (mVideoPlayPresenter.getLastPath() != null) {
            Utils.printLog(TAG, "exitVideoPlay doBookMarkAction");
            doBookMarkAction();
        }
        if (releasePlayer) {
            Utils.printLog(TAG, "exitVideoPlay forceRelease");
            releasePlayer();
        }
        mVideoPlayPresenter.notifyPlayerActivityCallBack(this);
        sendActivityResu();
        finish();

    }


    private void releasePlayer() {
        Utils.printLog(TAG, "releasePlayer()");
        mVideoPlayPresenter.release();
    }


    private final AudioManager.OnAudioFocusChangeListener mAudiomanagerlistener = focusChange -> {
        Log.d(TAG, "onAudioFocusChange focusChange:" + focusChange);
        if (AppCustomer.getInstance().getPlatform().isOverSea()) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                mVideoPlayerHander.sendEmptyMessage(PLAYER_PAUSE);
            }
        }
    };


    /**
     * Touch-down on prepared media: the bottom band, y at least 560 px or at least 860 px on a
     * 1080 window, shows the controls, and anything above toggles play/pause. A touch at y = 700
     * toggles on a 1080 window but shows the controls otherwise.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Utils.printLog(TAG, "onTouchEvent");
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mVideoPlayPresenter.isMediaPrepared()) {
                float y = event.getY();
                Utils.printLog(TAG, "onTouchEvent Y =" + y);
                int ymax = 560;
                if (Utils.isWindow1080(VideoPlayerActivity.this)) {
                    ymax = 860;
                }
                if (y >= ymax) {
                    mVideoPlayerHander.sendEmptyMessage(DISPLAY_PLAYER_CONTROL_BUTTONS);
                } else {
                    mVideoPlayerHander.sendEmptyMessage(VIDEO_PLAY_START_OR_PAUSE);
                }
            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * Binds the views. The subtitle surface is set up as a transparent RGBA media overlay with its
     * own holder callback, so it draws above the video surface.
     */
    private void findView() {
        mSubtitleSurfaceView = (SurfaceView) findViewById(R.id.video_subtitle_surface);
        mSubtitleSurfaceView.getHolder().setFormat(PixelFormat.RGBA_8888);
        mSubtitleSurfaceView.setBackgroundColor(0x00000000);
        mSubtitleSurfaceView.setZOrderMediaOverlay(true);
        mSubtitleSurfaceView.setVisibility(View.VISIBLE);
        sPUsurfaceHolder = mSubtitleSurfaceView.getHolder();
        sPUsurfaceHolder.addCallback(mSubtiteHolder);

        mViewGroup = findViewById(R.id.view_group);

        mHdrTips = findViewById(R.id.dhr_new_text);
        mSubtitleTextView = (TextView) findViewById(R.id.video_subtitle_text);
        mVideoSeek = (TCLVideoSeekWidget) findViewById(R.id.video_seek);
        mVideoSeek.setPresenter(mVideoSeekPresenter);
        // The seek widget starts hidden and keeps left-to-right layout whatever the locale.
        mVideoSeek.setVisibility(View.INVISIBLE);
        mVideoSeek.setLayoutDirection(LayoutDirection.LTR);

        // With option buttons, index 1 plays or pauses according to the flag, 2 opens the play
        // list and 3 opens the menu; the menu-key tip is then hidden further down.
        if (AppCustomer.getInstance().getPlatform().showOptionButton()) {
            mVideoSeek.setOnOperationClickListener(new OperationCircleView.OnOperationClickListener() {
                @Override
                public void onItemClickListener(int index, boolean play) {
                    switch (index) {
                        case 1:
                            if (play) {
                                playStart();
                            } else {
                                playPause();
                            }
                            break;
                        case 2:
                            showPlayList();
                            break;
                        case 3:
                            showMenuDialog();
                            break;
                    }
                }
            });
        }
        mDtsLayout = (LinearLayout) findViewById(R.id.dts_view);
        mDtsImageView = (ImageView) findViewById(R.id.dts_icon);
        mDtsTextView = (TextView) findViewById(R.id.dts_text);
        mDtsLayout_vision = (LinearLayout) findViewById(R.id.dts_view_vision);
        mDtsImageView_vision = (ImageView) findViewById(R.id.dts_icon_vision);

        mediaName = (TextView) findViewById(R.id.medianame);
        mediaName.setSelected(true);

        menuInAnim = AnimationUtils.loadAnimation(this, R.anim.title_tip_in);
        menuOutAnim = AnimationUtils.loadAnimation(this, R.anim.title_tip_out);

        up_guide_ly = (FrameLayout) findViewById(R.id.tip_upper_ly);

        controllerLyAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_vertical_controllerly);
        controllerLyOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_out_vertical_controllerly);
        pauseIconInAnim = AnimationUtils.loadAnimation(this, R.anim.pause_icon_in);
        pauseIconOutAnim = AnimationUtils.loadAnimation(this, R.anim.pause_icon_out);

        mSpeedFrameLayout = (FrameLayout) findViewById(R.id.speed_layout);
        mSpeedTextView = (TextView) findViewById(R.id.speed_txt);
        mSpeedImageView = (ImageView) findViewById(R.id.Indication);

        mTipPlayListText = (TextView) findViewById(R.id.keydowntext);
        mTipMenuText = (TextView) findViewById(R.id.keymenutext);
        if (AppCustomer.getInstance().getPlatform().showOptionButton()) {
            findViewById(R.id.iv_key_menu).setVisibility(View.GONE);
            mTipMenuText.setVisibility(View.GONE);
        }
        if (mTipPlayListText != null) {
            mTipPlayListText.setSelected(true);
        }
        if (mTipMenuText != null) {
            mTipMenuText.setSelected(true);
        }

    }

    /**
     * Resets the views for each item, and stops early when the presenter rejects the current
     * entry. For items that need saving over the network with no network, it shows a toast and
     * exits. Otherwise it sets the title and bookmark and keeps seeking disabled until
     * REFRESH_TOTAL_TIME sees a duration. An exception in the list lookup is logged, and the
     * remaining steps still run.
     */
    private void playerUIInit() {
        if (mSurfaceView == null) findView();
        if (mHdrTips != null) mHdrTips.setVisibility(View.GONE);
        Utils.printLog(TAG, "playerUIInit start");
        if (!mVideoPlayPresenter.validateCurrentPlay()) {
            return;
        }
        if (mCoverView != null) {
            mCoverView.setBackgroundColor(getResources().getColor(R.color.bg));
        }
        // The waiting dialog appears only if loading takes longer than 2 s.
        mVideoPlayerHander.sendEmptyMessageDelayed(SHOW_WAIT_DIALOG, 2000);

        isSeekEnabled = true;

        mDtsLayout.setVisibility(View.GONE);
        mDtsLayout_vision.setVisibility(View.GONE);
        mSubtitleTextView.setText("");
        try {
            MediaBean playItem = mVideoPlayPresenter.getPlayList().get(mVideoPlayPresenter.getCurrentIndex());
            Log.d(TAG, "isNeedSave=" + mVideoPlayPresenter.isNeedSave());
            if (mVideoPlayPresenter.isNeedSave() && !Utils.isNetWorkUsable(this)) {
                mToast = new MyToast(this, getResources().getString(R.string.media_player_netUnausable));
                mToast.show();
                mVideoPlayerHander.sendEmptyMessage(EXIT_VIDEOPLAY);
                return;
            } else {
                String title = playItem.mName;
                mediaName.setText(title);
                mVideoPlayPresenter.setBookmark(title, playItem.mPath, false);
                Utils.printLog(TAG, "playerUIInit set EndTime 0");
                isSeekEnabled = false;
                mVideoSeek.refreshUI();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mVideoPlayPresenter.getVideoHandler() != null) {
            mVideoPlayPresenter.getVideoHandler().setbVideoDisplayByHardware(false);
            Log.d(TAG, "setbVideoDisplayByHardware(false)");
        }
        Utils.printLog(TAG, "playerUIInit end");
    }

    /**
     * Also removes a pending SHOW_WAIT_DIALOG, so a call within 2 s of playerUIInit stops the
     * dialog from ever appearing. A shown dialog is dropped after dismiss and rebuilt next time.
     */
    private void dismissWaittingDialog() {
        Utils.printLog(TAG, "2 dismissWaittingDialog");
        if (null != mVideoPlayerHander) {
            mVideoPlayerHander.removeMessages(SHOW_WAIT_DIALOG);
        }
        if (null != mDialog && mDialog.isShowing()) {
            try {
                {
                    Utils.printLog(TAG, "3 mDialog.dismiss()  true");
                }
                mDialog.dismiss();
                mDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reuses the dialog while it exists. Back inside it exits playback, and Menu does nothing.
     */
    private void showWatingDialog() {
        Utils.printLog(TAG, "showWaitDialog");
        if (mDialog == null) {
            mDialog = new VideoWaitingDialog(this);
            mDialog.setMessage(getResources().getString(R.string.dialog_load));
            mDialog.registerCallback(new WaitDialogCallBackInterface() {
                @Override
                public void onDialogBackPressed() {
                    exitVideoPlay();

                }

                @Override
                public void onDialogMenuPressed() {

                }
            });
        }
        try {
            Utils.printLog(TAG, "showWaitDialog true");
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * index must be a valid play list index. The text may wrap to at most four lines.
     */
    @Override
    public void toastNext(int index) {
        String playName = mVideoPlayPresenter.getPlayList().get(index).mName;
        String toastString = getString(R.string.video_next_prompt) + "  " + playName;
        TCLToast toast = TCLToast.makeText(this, toastString, Toast.LENGTH_SHORT);
        if (null != toast.getTextView()) {
            toast.getTextView().setMaxLines(4);
            toast.getTextView().setText(toastString);
        }
        toast.show();
    }

    /**
     * Stops voice seeking first. When isAlive() is true it returns with no status change.
     * Otherwise it pauses if playing and then reports PAUSED_PLAYBACK, even when nothing was
     * playing.
     */
    private void playPause() {
        Utils.printLog(TAG, "playPause");
        stopAlexaBackwardOrForward(0);
        if (mVideoPlayPresenter.isAlive()) {
            return;
        }
        if (mVideoPlayPresenter.isMediaPrepared() && mVideoPlayPresenter.isPlaying()) {
            Utils.printLog(TAG, "playPause control into");
            mVideoPlayPresenter.pause();
            mVideoSeek.refreshUI();
        }
        playStatus = PAUSED_PLAYBACK;
        dmrSetPlayStatus(playStatus);
        sendPlayEventBroadCast(mVideoPlayPresenter.getCurrentIndex(), playStatus);
    }

    /**
     * Starts only prepared, non-playing media, but always reports PLAYING to the DMR service and
     * listeners.
     */
    private void playStart() {
        Utils.printLog(TAG, "playStart");
        stopAlexaBackwardOrForward(0);
        if (mVideoPlayPresenter.isMediaPrepared() && !mVideoPlayPresenter.isPlaying()) {
            Utils.printLog(TAG, "playStart control into");
            mVideoPlayPresenter.play();
            mVideoSeek.refreshUI();
        }
        playStatus = PLAYING;
        dmrSetPlayStatus(playStatus);
        sendPlayEventBroadCast(mVideoPlayPresenter.getCurrentIndex(), playStatus);
    }

    // 0 = forward and backward
    // 1 = forward
    // 2=backward
    private void stopAlexaBackwardOrForward(int mode) {
        // Removes the queued voice steps and the repeating messages for the chosen direction and
        // clears their flags, so no queued step moves playback after another action takes over.
        switch (mode) {
            case 0:
                if (mVideoPlayerHander != null) {
                    mVideoPlayerHander.removeMessages(VOICE_BACKWORD);
                    mVideoPlayerHander.removeMessages(VOICE_FORWORD);
                    mVideoPlayerHander.removeMessages(ALEXA_BACKWARD);
                    mVideoPlayerHander.removeMessages(ALEXA_FORWARD);
                }
                isAlexaBackward = false;
                isAlexaForward = false;
                break;
            case 1:
                if (mVideoPlayerHander != null) {
                    mVideoPlayerHander.removeMessages(VOICE_FORWORD);
                    mVideoPlayerHander.removeMessages(ALEXA_FORWARD);
                }
                isAlexaForward = false;
                break;
            case 2:
                if (mVideoPlayerHander != null) {
                    mVideoPlayerHander.removeMessages(VOICE_BACKWORD);
                    mVideoPlayerHander.removeMessages(ALEXA_BACKWARD);
                }
                isAlexaBackward = false;
                break;
        }
    }

    /**
     * Media previous/next/play-pause, Escape and 4095 are consumed here on key-down; onKeyUp acts
     * on them. Menu opens the menu, and unmatched keys fall through to the framework.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d(TAG, "onKeyDown keyCode =" + keyCode);
        if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS ||
                keyCode == KeyEvent.KEYCODE_MEDIA_NEXT ||
                keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE ||
                keyCode == KeyEvent.KEYCODE_ESCAPE ||
                keyCode == 4095) {
            Log.d(TAG, "Media key pressed, just return true");
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_MENU) {
            showMenuDialog();
            return true;
        }

        // Enter and Center are always consumed, but they toggle playback only after the first
        // frame.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                || (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER)
        ) {
            if (mShieldbutton) {
                normalPlayerVideo();
                mVideoPlayerHander.sendEmptyMessage(VIDEO_PLAY_START_OR_PAUSE);
                stopAlexaBackwardOrForward(0);
            }
            return true;
        }

        // Right cancels voice seeking and trick speed and closes the restart window. If the bar is
        // visible it steps forward; otherwise it only brings the bar up, and only while isAlive()
        // is false.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            stopAlexaBackwardOrForward(0);
            normalPlayerVideo();
            if (mVideoPlayerHander.hasMessages(VIDEO_PLAY_SEEK_START)) {
                mVideoPlayerHander.removeMessages(VIDEO_PLAY_SEEK_START);
            }
            if (mVideoSeek.getVisibility() == View.VISIBLE) {
                mVideoSeek.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
                Utiles.sendForwardMsg(VideoPlayerActivity.this, mViewGroup, mVideoPlayPresenter.getVideoHandler().getPlayMediaBean().mPath);

            } else if (mVideoSeek.getVisibility() != View.VISIBLE && !mVideoPlayPresenter.isAlive()) {
                mVideoSeek.startAnimation(controllerLyAnim);
                mVideoSeek.setVisibility(View.VISIBLE);

            }
            if (mSpeedFrameLayout != null) {
                mSpeedFrameLayout.setVisibility(View.GONE);
            }
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            Log.d(TAG, "onKeyDown (VIDEO_PLAY_SEEK_START) 0= " + mVideoPlayerHander.hasMessages(VIDEO_PLAY_SEEK_START));
            // Inside the restart window, Left jumps to 0 instead of stepping back.
            if (mVideoPlayerHander.hasMessages(VIDEO_PLAY_SEEK_START)) {
                mVideoPlayerHander.removeMessages(VIDEO_PLAY_SEEK_START);
                mVideoSeek.setProgress(0);
                mVideoPlayPresenter.seekTo(0);
            } else {
                stopAlexaBackwardOrForward(0);
                normalPlayerVideo();
                if (mVideoSeek.getVisibility() == View.VISIBLE) {
                    mVideoSeek.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
                    Utiles.sendBackwardMsg(VideoPlayerActivity.this, mViewGroup, mVideoPlayPresenter.getVideoHandler().getPlayMediaBean().mPath);
                } else if (mVideoSeek.getVisibility() != View.VISIBLE && !mVideoPlayPresenter.isAlive()) {
                    mVideoSeek.startAnimation(controllerLyAnim);
                    mVideoSeek.setVisibility(View.VISIBLE);

                }
                if (mSpeedFrameLayout != null) {
                    mSpeedFrameLayout.setVisibility(View.GONE);
                }
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
            // Fast-forward and rewind keys use chip trick speeds when available; otherwise they
            // step the seek bar.
            Log.d(TAG, "KEYCODE_MEDIA_FAST_FORWARD");
            fastForwardPlayerSpeed();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
            Log.d(TAG, "KEYCODE_MEDIA_REWIND");
            rewindPlayerSpeed();
        } else if (keyCode == 115) {
            // Key 115 is consumed only for VOD items; other items pass it to the framework.
            if (mVideoPlayPresenter.getVideoHandler().getPlayMediaBean().isVod()) {
                return true;
            }

        } else if (event.getKeyCode() == 804 || event.getKeyCode() == 805
                || event.getKeyCode() == 806 || event.getKeyCode() == 807) {
            // These codes step the seek bar only when it has focus, and they are consumed either
            // way.
            if (mVideoSeek.hasFocus()) {
                mVideoSeek.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
            }
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT || event.getKeyCode() == 808
                || event.getKeyCode() == 809 || event.getKeyCode() == 810
                || event.getKeyCode() == 811) {
            if (mVideoSeek.hasFocus()) {
                mVideoSeek.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
            }
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            // With option buttons and the bar on screen, returning false leaves Down to the
            // framework instead of opening the list.
            if (AppCustomer.getInstance().getPlatform().showOptionButton() && mVideoSeek.isShown()) {
                return false;
            }
            showPlayList();
            return true;
        } else if (event.getKeyCode() == KEYCODE_TCL_SUBTITLE || event.getKeyCode() == KEYCODE_TCL_SUBTITLE2) {
            Log.d(TAG, "===>keyCode show  KEYCODE_TCL_SUBTITLE");
            // Repeated presses within 1 s collapse into one menu opening.
            mVideoPlayerHander.removeMessages(showShortcutDialogMessage);
            mVideoPlayerHander.sendEmptyMessageDelayed(showShortcutDialogMessage, 1000);
            return true;
        } else if (event.getKeyCode() == KEYCODE_TCL_LANG || SOUND_SWITCHING_BUTTON == event.getKeyCode()) {
            Log.d(TAG, "====>keyCode show  KEYCODE_TCL_LANG");
            mVideoPlayerHander.removeMessages(showShortcutAudioTrackDialogMessage);
            mVideoPlayerHander.sendEmptyMessageDelayed(showShortcutAudioTrackDialogMessage, 1000);
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_INFO) {
            startInfoDialog();
        } else if (event.getKeyCode() == 4034) {
            startToSettingZoom();
        } else if (126 == event.getKeyCode()) {
            // Codes 126 and 127 start or pause only prepared media, and then still fall through to
            // the framework.
            if (mVideoPlayPresenter.isMediaPrepared()) {
                mVideoPlayerHander.sendEmptyMessage(PLAYER_START);
            }
        } else if (127 == event.getKeyCode()) {
            if (mVideoPlayPresenter.isMediaPrepared()) {
                mVideoPlayerHander.sendEmptyMessage(PLAYER_PAUSE);
            }
        }
        Log.d(TAG, "===> super.onKeyDown <===");
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Hides the tips and the bar first. It skips when the menu is open or a list request is
     * pending, so the two dialogs do not open together. The opening itself happens in the
     * showMenuDialogMessage branch.
     */
    private void showMenuDialog() {
        if (up_guide_ly.getVisibility() == View.VISIBLE) {
            up_guide_ly.startAnimation(menuOutAnim);
            mVideoSeek.startAnimation(controllerLyOutAnim);
            up_guide_ly.setVisibility(View.GONE);
            mVideoSeek.setVisibility(View.INVISIBLE);
        }
        if ((menuDialog != null && menuDialog.isShowing()) || mVideoPlayerHander.hasMessages(showFileListMessage)) {
            return;
        }
        mVideoPlayerHander.removeMessages(showMenuDialogMessage);
        mVideoPlayerHander.sendEmptyMessage(showMenuDialogMessage);
    }

    /**
     * The first call after creation or a configuration change builds and shows the list dialog
     * directly. Later calls go through showFileListMessage, unless the dialog is showing or a menu
     * request is pending.
     */
    private void showPlayList() {
        if (up_guide_ly.getVisibility() == View.VISIBLE) {
            up_guide_ly.startAnimation(menuOutAnim);
            mVideoSeek.startAnimation(controllerLyOutAnim);
            up_guide_ly.setVisibility(View.GONE);
            mVideoSeek.setVisibility(View.INVISIBLE);
        }
        if (listDialog == null) {
            listDialog = new VideoPlayListDialog(this, mVideoPlayPresenter.getVideoHandler());
            listDialog.setCallback(this);
            listDialog.show();
        }
        if ((listDialog != null && listDialog.isShowing()) || mVideoPlayerHander.hasMessages(showMenuDialogMessage)) {

            return;
        }
        mVideoPlayerHander.removeMessages(showFileListMessage);
        mVideoPlayerHander.sendEmptyMessage(showFileListMessage);

    }

    /**
     * Starts the zoom window service from com.ralsadex.settings when it is installed, otherwise
     * from the TV settings package, with Type set to Zoom. Failures are only logged.
     */
    private void startToSettingZoom() {
        try {
            Intent intent = new Intent("com.ralsadex.settings.SHOW_WINDOW");
            if (AppUtils.isAppInstall("com.ralsadex.settings")) {
                intent.setClassName("com.ralsadex.settings", "com.ralsadex.settings.ShowWindowService");
            } else {
                intent.setClassName("com.android.tv.settings", "com.ralsadex.settings.ShowWindowService");
            }
            intent.putExtra("Type", "Zoom");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startService(intent);
        } catch (Exception e) {
            Log.d(TAG, "startToSettingZoom() e = " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Only on the listed chip types: when the speed overlay is visible, the trick step is reset
     * and playback returns to speed 1. Most key actions call this first, so they end trick play.
     */
    private void normalPlayerVideo() {
        if (mClientType.contains("RT2851") || mClientType.contains("RT51") || mClientType.contains("RTD51A")) {
            if (mSpeedFrameLayout != null && mSpeedFrameLayout.getVisibility() == View.VISIBLE) {
                mSpeedFrameLayout.setVisibility(View.GONE);
                mTrick = 0;
                mVideoPlayPresenter.setPlaybackParams(1);
            }
        }
    }

    /**
     * On the listed chips while playing, each press doubles the rewind speed: -1, -2, -4, -8, -16,
     * -32, then -1 again, because mTrick reaches -6, falls out of range and resets to 0.
     * Elsewhere, or when not playing, the seek bar steps back instead.
     */
    private void rewindPlayerSpeed() {
        if ((mClientType.contains("RT2851") || mClientType.contains("RT51") || mClientType.contains("RTD51A")) && mVideoPlayPresenter.isPlaying()) {
            int curSpeed;
            if (mTrick > 0 || mTrick < -5) {
                mTrick = 0;
            }
            int l = trickToSpeed(mTrick, false);
            // l - 2l negates the magnitude, so 8 becomes -8.
            if (l != 0) l -= l * 2;
            mTrick--;
            curSpeed = l;
            Log.d("huangdi", "speed = " + curSpeed);
            mVideoPlayPresenter.setPlaybackParams(curSpeed);
            initSpeedPlayUi(curSpeed, false);
        } else {
            rewindPlayback();
        }
    }

    /**
     * On the listed chips while playing, the speeds cycle 1, 2, 4, 8, 16, 32, then 1 again,
     * because mTrick reaches 6 and resets. The first press therefore gives speed 1.
     */
    private void fastForwardPlayerSpeed() {
        if ((mClientType.contains("RT2851") || mClientType.contains("RT51") || mClientType.contains("RTD51A")) && mVideoPlayPresenter.isPlaying()) {
            int curSpeed;
            Log.d(TAG, "mTrick = " + mTrick);
            if (mTrick < 0 || mTrick > 5) {
                mTrick = 0;
            }
            int l = trickToSpeed(mTrick, true);
            curSpeed = l;
            Log.d(TAG, "speed = " + curSpeed);
            mTrick++;
            Log.d(TAG, "speed = " + curSpeed);
            mVideoPlayPresenter.setPlaybackParams(curSpeed);
            initSpeedPlayUi(curSpeed, true);
        } else {
            fastForwardPlay();
        }
    }

    /**
     * Returns 2 raised to |trick| for rewind or to trick for forward. The callers keep trick
     * within -5..5, so the result is 1..32.
     */
    private int trickToSpeed(int trick, boolean forward) {
        double factor;
        if (!forward) {
            factor = Math.abs(trick);
        } else {
            factor = trick;
        }
        return (int) Math.pow(2, factor);
    }

    /**
     * The label shows only the magnitude, and the direction comes from the icon. A speed outside
     * ±1..32 leaves the previous label.
     */
    private void initSpeedPlayUi(int speed, boolean forward) {
        if (mSpeedFrameLayout != null) {
            mSpeedFrameLayout.setVisibility(View.VISIBLE);
        }
        if (mSpeedTextView != null) {
            switch (speed) {
                case -32:
                    mSpeedTextView.setText("32X");
                    break;
                case -16:
                    mSpeedTextView.setText("16X");
                    break;
                case -8:
                    mSpeedTextView.setText("8X");
                    break;
                case -4:
                    mSpeedTextView.setText("4X");
                    break;
                case -2:
                    mSpeedTextView.setText("2X");
                    break;
                case -1:
                case 1:
                    mSpeedTextView.setText("1X");
                    break;
                case 2:
                    mSpeedTextView.setText("2X");
                    break;
                case 4:
                    mSpeedTextView.setText("4X");
                    break;
                case 8:
                    mSpeedTextView.setText("8X");
                    break;
                case 16:
                    mSpeedTextView.setText("16X");
                    break;
                case 32:
                    mSpeedTextView.setText("32X");
                    break;
            }
        }
        if (mSpeedImageView != null) {
            if (forward) {
                mSpeedImageView.setImageResource(R.drawable.fast_forward);
            } else {
                mSpeedImageView.setImageResource(R.drawable.rewind_icon);
            }
        }
    }

    /**
     * Acts on the keys whose key-down was consumed. Escape, 4095 and stop exit; previous and next
     * go through mMediaHanler once prepared; play only leaves trick mode; pause pauses when
     * playing.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Log.d(TAG, "onKeyUp keyCode =" + keyCode + "event.getKeyCode()==" + event.getKeyCode());
        if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            Log.d(TAG, "Media key pressed, just return true");
            return true;
        }

        if (keyCode == 4095 || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            mVideoPlayerHander.sendEmptyMessage(EXIT_VIDEOPLAY);
            return true;
        }
        if (event.getKeyCode() == 4070 || event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
            if (mVideoPlayPresenter.isMediaPrepared()) {
                mMediaHanler.sendEmptyMessage(PRE_VIDEO);
            }
            return true;
        }
        if (event.getKeyCode() == 4072 || event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_NEXT) {
            if (mVideoPlayPresenter.isMediaPrepared()) {
                mMediaHanler.sendEmptyMessage(NEXT_VIDEO);
            }
            return true;
        }
        if (event.getKeyCode() == 4071 || event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY) {
            stopAlexaBackwardOrForward(0);
            normalPlayerVideo();
            return true;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            stopAlexaBackwardOrForward(0);
            normalPlayerVideo();
            if (mVideoPlayPresenter.isMediaPrepared() && mVideoPlayPresenter.isPlaying()) {
                mVideoPlayerHander.sendEmptyMessage(PLAYER_PAUSE);
            }
            return true;

        } else if (event.getKeyCode() == 4075) {
            rewindPlayback();
            return true;
        } else if (event.getKeyCode() == 4073) {
            fastForwardPlay();
            return true;
        } else if (event.getKeyCode() == 4074
                || event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_STOP) {
            mVideoPlayerHander.sendEmptyMessage(EXIT_VIDEOPLAY);
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            Log.d(TAG, "onKeyUp (VIDEO_PLAY_SEEK_START)1 = " + mVideoPlayerHander.hasMessages(VIDEO_PLAY_SEEK_START));
            // Releasing Left inside the restart window also drops any pending debounced seek, so
            // it cannot override the jump to 0.
            if (mVideoPlayerHander.hasMessages(VIDEO_PLAY_SEEK_START)) {
                mVideoPlayerHander.removeMessages(VIDEO_PLAY_SEEK_START);
                if (mMediaHanler.hasMessages(VIDEO_CONTINUE_SEEK)) {
                    mMediaHanler.removeMessages(VIDEO_CONTINUE_SEEK);
                }
                mVideoSeek.setProgress(0);
                mVideoPlayPresenter.seekTo(0);
            }

        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            Log.d(TAG, "onKeyUp (VIDEO_PLAY_SEEK_START)1 = right" + mVideoPlayerHander.hasMessages(VIDEO_PLAY_SEEK_START));
            if (mVideoPlayerHander.hasMessages(VIDEO_PLAY_SEEK_START)) {
                mVideoPlayerHander.removeMessages(VIDEO_PLAY_SEEK_START);
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * When the bar is hidden, the first press only brings it up; later presses step it back.
     */
    private void rewindPlayback() {
        if (mVideoSeek.getVisibility() == View.INVISIBLE) {
            mVideoPlayerHander.sendEmptyMessage(DISPLAY_PLAYER_PROGRESS_LAYOUT);
        } else {
            mVideoSeek.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
        }
    }

    /**
     * Same as rewindPlayback, stepping forward.
     */
    private void fastForwardPlay() {
        if (mVideoSeek.getVisibility() == View.INVISIBLE) {
            mVideoPlayerHander.sendEmptyMessage(DISPLAY_PLAYER_PROGRESS_LAYOUT);
        } else {
            mVideoSeek.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
        }
    }


    /**
     * Only for items not flagged as DLNA, DMR or web in SingleDateUtils. It sends the name and the
     * file size of the last path to the info activity.
     */
    private void startInfoDialog() {
        if (!SingleDateUtils.getInstance(this).isDLNA() && !SingleDateUtils.getInstance(this).isDMR() && !SingleDateUtils.getInstance(this).isFromWeb()) {
            try {
                Intent intent = new Intent("android.tcl.videoinfo.notpvr.show");
                String name = mVideoPlayPresenter.getVideoHandler().getPlayingVideoName();
                String size = Utils.getFileByte(mVideoPlayPresenter.getLastPath());
                intent.putExtra("video_name", name);
                intent.putExtra("video_size", size);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike dismissPlayView, this changes the view directly, so it must be called on the UI
     * thread.
     */
    @Override
    public void showPlayView() {
        Log.d(TAG, "onSurfaceVisible  mSurfaceView = " + mSurfaceView);
        if (mSurfaceView != null && mSurfaceView.getVisibility() == View.GONE) {
            Log.d(TAG, "onSurfaceGone  View.GONE");
            mSurfaceView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posted to the UI thread, so the presenter may call it from any thread.
     */
    @Override
    public void dismissPlayView() {
        Log.d(TAG, "onSurfaceGone  mSurfaceView = " + mSurfaceView);
        runOnUiThread(() -> {
            Log.d(TAG, "runOnUiThread  mSurfaceView.getVisibility() = " + mSurfaceView.getVisibility());
            if (mSurfaceView != null && mSurfaceView.getVisibility() == View.VISIBLE) {
                Log.d(TAG, "onSurfaceGone  View.GONE");
                mSurfaceView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Called on each item change. It clears seek state, re-arms the first control-bar display and
     * reports TRANSITIONING. MEDIA_PLAY_FINISHED skips the playlist refresh and UI re-init, which is
     * the case where the item itself did not change.
     */
    @Override
    public void onVideoPlayChanged(int index) {
        // Seek state and the first-control guard reset on every change, including
        // MEDIA_PLAY_FINISHED.
        mIsSeeking = false;
        isShowControlBtnFirst = true;
        playStatus = "TRANSITIONING";
        dmrSetPlayStatus(playStatus);
        if (listDialog != null && listDialog.isShowing() && index != IMediaPlayerController.MEDIA_PLAY_FINISHED) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listDialog.getInfo();
                }
            });
        }
        // The surfaces get a new layout even when the change is MEDIA_PLAY_FINISHED.
        mVideoPlayerHander.sendEmptyMessage(-99999);
        if (index != IMediaPlayerController.MEDIA_PLAY_FINISHED) {
            mVideoPlayerHander.sendEmptyMessage(PLAYER_UI_INIT);
            mVideoPlayPresenter.notifyPlayerActivityCallBack(this);
        }
    }

    /**
     * Clears the watchdog so a failed item does not also trigger the timeout exit.
     */
    @Override
    public void onVideoPlayError() {
        mVideoPlayerHander.removeMessages(DISMISS_DIALOG_FOR_TIMEOUT);
        if (mGestureControl != null) mGestureControl.onVideoComplete();
        if (mSpeedFrameLayout != null) {
            mSpeedFrameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true for codes handled here. -23 and -24 set a voice-session error but still return
     * false, like unknown codes.
     */
    @Override
    public boolean onVideoPlayInfoNotify(int info) {
        Utils.printLog(TAG, "onVideoPlayInfoNotify infoCode=" + info);
        // 2016 arms the 30 s watchdog without showing the waiting dialog.
        if (info == 2016) {
            mVideoPlayerHander.removeMessages(DISMISS_DIALOG_FOR_TIMEOUT);
            mVideoPlayerHander.sendEmptyMessageDelayed(DISMISS_DIALOG_FOR_TIMEOUT, 30000);
            Log.d(TAG, "send time out message 30s later");
            return true;
        } else if (info == -13) {
            // -13 shows the waiting dialog and arms the watchdog; -14 clears both.
            mVideoPlayerHander.sendEmptyMessage(SHOW_WAIT_DIALOG);
            mVideoPlayerHander.removeMessages(DISMISS_DIALOG_FOR_TIMEOUT);
            mVideoPlayerHander.sendEmptyMessageDelayed(DISMISS_DIALOG_FOR_TIMEOUT, 30000);
            Log.d(TAG, "send time out message 30s later");
            return true;
        } else if (info == -14) {
            mVideoPlayerHander.removeMessages(DISMISS_DIALOG_FOR_TIMEOUT);
            Log.d(TAG, "remove time out message 30s later");
            mVideoPlayerHander.sendEmptyMessage(DISSMISS_WAIT_DIALOG);
            return true;
        } else if (info == 1000) {

            // Code 1000 carries new subtitle text, which is shown left-to-right.
            if (mVideoPlayPresenter.getVideoHandler() != null) {
                String text = mVideoPlayPresenter.getVideoHandler().getCurrentSubtitleText();
                Utils.printLog(TAG, "setsubtiteltext = " + text);
                mSubtitleTextView.setTextDirection(View.TEXT_DIRECTION_LTR);
                mSubtitleTextView.setText(text);
            }
            return true;

        } else if (info == -16) {
            mSubtitleTextView.setText("");
            return true;
        } else if (722 == info) {
            normalPlayerVideo();
            return true;
        } else if (info == -20) {
            // First-frame report: it unlocks Enter/Center, resets sys.frozen.app, uncovers the
            // video, schedules the format check 2 s later, sets PLAYING and reports it off the
            // main thread, shows the gesture dialog and control bar once per activity, offers the
            // resume prompt and refreshes the voice metadata.
            Log.d(TAG, "media_player_startplayer_firstframe");
            mShieldbutton = true;
            OsSystemProperties.set("sys.frozen.app", "0");
            if (isNeedReport) {
                isNeedReport = false;
            }
            if (mCoverView != null) {
                mCoverView.setBackgroundColor(getResources().getColor(R.color.transparent_background));
            }
            if (mVideoPlayPresenter.isMediaPrepared()) {
                if (mMediaHanler.hasMessages(DOLBY_VISION_MESSAGE)) {
                    mMediaHanler.removeMessages(DOLBY_VISION_MESSAGE);
                }
                mMediaHanler.sendEmptyMessageDelayed(DOLBY_VISION_MESSAGE, 2000);

            }
            playStatus = PLAYING;
            setThreadExecution();
            if (mVideoProgress) {
                if (mGestureControl != null) mGestureControl.showDialog();
                sendFirstShowContrlBtn();
                mVideoProgress = false;
            }
            displayBreakDialog();
            mVideoPlayPresenter.sendVideoMessage("set");
            if (mVoiceControl != null) {
                mVoiceControl.updateMetaData(mVideoPlayPresenter.getVideoHandler().getPlayMediaBean());
            }
            return true;
        } else if (info == -17) {
            // The source cannot seek: the restart window and waiting dialog are closed and the
            // error toast shown. mIsSourceSeekable stays false until the next prepare.
            Log.d(TAG, "lwf media_player_not_seekable");
            mIsSeeking = false;
            mIsSourceSeekable = false;
            mVideoPlayerHander.sendEmptyMessage(DISSMISS_WAIT_DIALOG);
            if (mVideoPlayerHander.hasMessages(VIDEO_PLAY_SEEK_START)) {
                mVideoPlayerHander.removeMessages(VIDEO_PLAY_SEEK_START);
            }
            toastError(info);
            return true;
        } else if (info == -23) {
            if (mVoiceControl != null) {
                mVoiceControl.setErrorMsg(getResources().getString(R.string.error_code_start_of_queue), "skipToPrevious");
            }
            return false;
        } else if (info == -24) {
            if (mVoiceControl != null) {
                mVoiceControl.setErrorMsg(getString(R.string.error_code_end_of_queue), "skipToNext");
            }
            return false;
        }

        return false;
    }

    /**
     * Sends the status reports on a pool thread. The voice session is told PLAYING at position 0.
     */
    private void setThreadExecution() {
        LocalThreadPools.getInstance().getExecuteTask(new Runnable() {
            @Override
            public void run() {
                dmrSetPlayStatus(playStatus);
                sendPlayEventBroadCast(mVideoPlayPresenter.getCurrentIndex(), playStatus);
                nofityTvGuardCleanBackgroundProcesses();
                if (mVoiceControl != null) {
                    mVoiceControl.updatePlaybackState(PlaybackState.STATE_PLAYING, 0);
                }

            }
        });
    }

    /**
     * Starts the current list entry once the surface exists and reports its path.
     */
    @Override
    public void onSurfaceCreated() {
        Log.d("huoph", "onSurfaceCreated special start play");
        mVideoPlayPresenter.playOnList();
        Utiles.sendPlayMsg(VideoPlayerActivity.this, mViewGroup, mVideoPlayPresenter.getVideoHandler().getPlayMediaBean().mPath);
    }

    /**
     * Clears the watchdog, re-enables seeking through REFRESH_TOTAL_TIME, resets seekability and
     * the forward toast, hands the subtitle surface to the handler, refreshes the menu's track
     * counts, sizes the surface on the listed chip types, closes the waiting dialog, checks the
     * bookmark and starts the widget updates.
     */
    @Override
    public void onVideoPlayPrepared() {
        Log.d(TAG, "on prepared");
        mVideoPlayerHander.removeMessages(DISMISS_DIALOG_FOR_TIMEOUT);
        mVideoPlayerHander.sendEmptyMessage(REFRESH_TOTAL_TIME);
        mIsSourceSeekable = true;
        displaySeekToast = true;
        if (mSurfaceView != null) {
            mSurfaceView.requestLayout();
            mSurfaceView.invalidate();
            mSubtitleSurfaceView.requestLayout();
            mSubtitleSurfaceView.invalidate();
        }

        if (mSubtitleSurfaceView != null && mSubtitleSurfaceView.getHolder() != null) {
            mVideoPlayPresenter.getVideoHandler().setSubtiteSurface(mSubtitleSurfaceView.getHolder());
        }

        if (menuDialog != null) {
            menuDialog.obtainTrackSubtitleNum();
        }

        Log.d(TAG, "onVideoPlayPrepared mClientType: " + mClientType);
        if (mClientType != null && (mClientType.contains("T972") || mClientType.contains("T963") || mClientType.contains("T982") || mClientType.contains("TC8000"))) {
            setVideoAutoPicture();
        }


        dismissWaittingDialog();

        bookmark_check();

        mVideoSeek.start();
    }

    /**
     * Posts SEEK_COMPLETED with the result. A repeating backward seek stops on result 0 and
     * otherwise steps again after 1 s; a forward one steps again after 500 ms whatever the result,
     * replacing any pending step. With a 10 s step from 60 s, forward lands at 70, 80, 90 s about
     * half a second apart until something clears the flag.
     */
    @Override
    public void onVideoPlaySeekComplete(int result) {
        Utils.printLog(TAG, "onVideoPlaySeekComplete");
        Message msg = mVideoPlayerHander.obtainMessage(SEEK_COMPLETED);
        msg.arg1 = result;
        mVideoPlayerHander.sendMessage(msg);
        if (isAlexaBackward) {
            if (result == 0) {
                stopAlexaBackwardOrForward(0);
            } else {
                mVideoPlayerHander.sendEmptyMessageDelayed(ALEXA_BACKWARD, 1000);
            }
        }
        if (isAlexaForward) {
            if (mVideoPlayerHander.hasMessages(ALEXA_FORWARD)) {
                mVideoPlayerHander.removeMessages(ALEXA_FORWARD);
            }
            mVideoPlayerHander.sendEmptyMessageDelayed(ALEXA_FORWARD, 500);
        }
        mVideoSeek.resume();
    }

    /**
     * Marks seeking so the widget's isSeeking() is true until SEEK_COMPLETED.
     */
    @Override
    public void onVideoSeekStart(int seekPos) {
        Utils.printLog(TAG, "onVideoSeekStart pos=" + seekPos);
        mIsSeeking = true;

    }

    /**
     * Moves the bar to its end, reports COMPLETE with the current index and tells the gesture
     * control.
     */
    @Override
    public void onVideoPlayComplete() {
        Log.d(TAG, "onVideoPlayComplete===========");
        mVideoPlayerHander.sendEmptyMessage(REFRESH_SEEKBAR_OP);
        sendPlayEventBroadCast(mVideoPlayPresenter.getCurrentIndex(), COMPLETE);
        if (mGestureControl != null) mGestureControl.onVideoComplete();

    }

    /**
     * Records the source change, which onResume also checks, and starts playback on mMediaHanler.
     */
    @Override
    public void onPlayerInitialized() {
        isSourceChanged = true;
        mMediaHanler.sendEmptyMessage(START_PLAY);
    }

    /**
     * Broadcast carrying this package name and intent_type 8; failures are only logged.
     */
    private void nofityTvGuardCleanBackgroundProcesses() {
        try {
            Log.d(TAG, "start nofityTvGuardCleanBackgroundProcesses");
            Intent intent = new Intent();
            intent.setAction("com.ralsadex.tvweishi.intent.action.START_SECURE");
            intent.putExtra("from", getPackageName());
            intent.putExtra("intent_type", 8);
            sendBroadcast(intent);
            Log.d(TAG, "end nofityTvGuardCleanBackgroundProcesses");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fits the video inside the screen while keeping its aspect ratio. On a 1920×1080 screen, a
     * 1440×1080 video gives zoomWidth 1.33 > zoomHeight 1.0, so width = 1440*1080/1080 = 1440. A
     * 1280×720 video gives equal zooms, so height = 720*1920/1280 = 1080. Zero or negative video
     * sizes leave the layout unchanged.
     */
    private void setVideoAutoPicture() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();

        int w_video = mVideoPlayPresenter.getVideoHandler().getVideoWidth();
        int h_video = mVideoPlayPresenter.getVideoHandler().getVideoHeight();
        Log.d(TAG, "VideoHeight = " + h_video + "  VideoWidth =" + w_video);
        if (w_video > 0 && h_video > 0) {
            float zoomWidth = (float) (width / ((double) w_video));
            float zoomHeight = (float) (height / ((double) h_video));

            if (zoomWidth > zoomHeight) {
                width = w_video * height / h_video;
            } else
                height = h_video * width / w_video;

            Log.d(TAG, "Height = " + height + "  width = " + width + "zoomWidth = " + zoomWidth + " zoomHeight =  " + zoomHeight);

            FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) mSurfaceView.getLayoutParams();
            fl.width = width;
            fl.height = height;
            mSurfaceView.setLayoutParams(fl);
        }

    }

    /**
     * Result code 8888 carries Last_play_url when a last path exists. When the top activity
     * belongs to another package, or the top is unknown, an exit broadcast goes out that only
     * holders of the READ_STATE permission receive.
     */
    private void sendActivityResu() {
        if (mVideoPlayPresenter.getLastPath() != null) {
            Utils.printLog(TAG, "start send reslut!");
            final Intent intent = new Intent();
            intent.putExtra("Last_play_url", mVideoPlayPresenter.getLastPath());
            setResult(8888, intent);
        }
        String topPkg = getTopPackageName();
        Log.d(TAG, "sendExitToOtherApp topPkgName: " + topPkg);
        if (!getPackageName().equals(topPkg)) {
            Intent intentExit = new Intent("action.tcl.videoplayer.exit");
            String permission = "com.ralsadex.videoplayer.permissions.READ_STATE";
            sendBroadcast(intentExit, permission);
        }
    }

    /**
     * Reads the top activity of the most recent task; returns "" when the service or task list is
     * unavailable.
     */
    private String getTopPackageName() {
        String topPkgName = "";
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            @SuppressWarnings("deprecation")
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
            if (taskInfo != null && taskInfo.size() > 0) {
                topPkgName = taskInfo.get(0).topActivity.getPackageName();
            }
        }
        return topPkgName;
    }

    /**
     * Arms the auto-hide only when the tip layout was hidden, so repeated shows do not stack
     * timers. The tips and bar appear only while isAlive() is false, but the timer is armed either
     * way.
     */
    private void showControlButton() {
        if (up_guide_ly.getVisibility() == View.GONE) {
            if (!mVideoPlayPresenter.isAlive()) {
                up_guide_ly.setVisibility(View.VISIBLE);
                up_guide_ly.startAnimation(menuInAnim);
            }
            mVideoPlayerHander.sendEmptyMessageDelayed(DISMISS_PLAYER_CONTROL_BUTTONS, Utils.MENU_TIMEOUT);
        }
        if (mVideoSeek.getVisibility() == View.INVISIBLE && !mVideoPlayPresenter.isAlive()) {
            mVideoSeek.setVisibility(View.VISIBLE);
            mVideoSeek.setAnimation(controllerLyAnim);
        }

    }

    /**
     * Shows only the seek bar and arms its auto-hide; it does nothing while isAlive() is true.
     */
    private void dismissProgressLayout() {
        if (!mVideoPlayPresenter.isAlive()) {
            if (mVideoSeek.getVisibility() == View.INVISIBLE) {
                mVideoSeek.setVisibility(View.VISIBLE);
            }
            mVideoPlayerHander.sendEmptyMessageDelayed(DISMISS_PLAYER_CONTROL_BUTTONS, Utils.MENU_TIMEOUT);
        }
    }

    /**
     * Subtracts the step from the current position and shows a toast instead of seeking when the
     * result is negative. A step of 10000 at position 6000 gives -4000 and a toast; at 25000 it
     * seeks to 15000.
     */
    private void backward(Bundle data) {
        if (data == null) {
            return;
        }
        int mPos = data.getInt("mPos");
        int mCurrPos = mVideoPlayPresenter.getProgress();
        mCurrPos -= mPos;
        if (mCurrPos < 0) {
            MyToast mToast = new MyToast(this, getResources().getString(R.string.backward_exceeded));
            mToast.show();
        } else {
            SeekPositon(mCurrPos);
        }
    }

    /**
     * Adds the step. A result past the duration shows a toast at most once per prepared item
     * instead of seeking; a result equal to the duration still seeks.
     */
    private void forward(Bundle data) {
        if (data == null) {
            return;
        }
        int mPos = data.getInt("mPos");
        Log.d(TAG, "VOICE_FORWORD mSeekPos = " + mPos);
        int mCurrPos = mVideoPlayPresenter.getProgress();
        mCurrPos += mPos;
        Log.d(TAG, "VOICE_FORWORD  mCurrPos = " + mCurrPos + " sEndTime =  " + mVideoPlayPresenter.getVideoHandler().getDuration());
        if (mCurrPos > mVideoPlayPresenter.getVideoHandler().getDuration()) {

            if (displaySeekToast) {
                MyToast mToast = new MyToast(this, getResources().getString(R.string.forward_exceeded));
                mToast.show();
                displaySeekToast = false;
            }

        } else {
            SeekPositon(mCurrPos);
        }
    }

    /**
     * Uses the vision layout. The dismiss is armed only if none is pending, so a second icon
     * within 5 s disappears on the first one's timer.
     */
    private void setDTSIcon(int resourceID) {
        mDtsImageView_vision.setImageDrawable(getResources().getDrawable(resourceID));
        mDtsLayout_vision.setVisibility(View.VISIBLE);
        if (!mVideoPlayerHander.hasMessages(REFRESH_DTS_VISION_IMAGE_DISMISS)) {
            mVideoPlayerHander.sendEmptyMessageDelayed(REFRESH_DTS_VISION_IMAGE_DISMISS, 5000);
        }
    }


    /**
     * Same as setDTSIcon, but for mDtsLayout, with its text hidden.
     */
    private void setDTSView(int resourceID) {
        mDtsImageView.setImageDrawable(getResources().getDrawable(resourceID));
        mDtsTextView.setVisibility(View.GONE);
        mDtsLayout.setVisibility(View.VISIBLE);
        if (!mVideoPlayerHander.hasMessages(REFRESH_DTS_IMAGE_DISMISS)) {
            mVideoPlayerHander.sendEmptyMessageDelayed(REFRESH_DTS_IMAGE_DISMISS, 5000);
        }
    }

    private void refreshPauseButton() {
        if (mVideoPlayPresenter.isMediaPrepared()) {
            mVideoSeek.refreshUI();

        }
    }

    /**
     * Resumes playback, then removes any pending hide and hides the controls at once. It reports
     * the resume, sends the position to the voice session and restarts the widget updates.
     */
    private void startPlayer() {
        if (null != mVideoPlayPresenter.getVideoHandler()) {
            playStart();
            if (mVideoPlayerHander.hasMessages(DISMISS_PLAYER_CONTROL_BUTTONS)) {
                mVideoPlayerHander.removeMessages(DISMISS_PLAYER_CONTROL_BUTTONS);
            }
            mVideoPlayerHander.sendEmptyMessage(DISMISS_PLAYER_CONTROL_BUTTONS);
            if (mVideoPlayPresenter.getVideoHandler().getPlayMediaBean() != null) {
                Utiles.sendResumePlayMsg(VideoPlayerActivity.this, mViewGroup, mVideoPlayPresenter.getVideoHandler().getPlayMediaBean().mPath);
            }
            int currentTime = mVideoPlayPresenter.getVideoHandler().getCurrentPosition();
            if (mVoiceControl != null) {
                mVoiceControl.updatePlaybackState(PlaybackState.STATE_PLAYING, currentTime);
            }
            mVideoSeek.resume();
        }
    }

    /**
     * Pauses and keeps the controls on screen, reports the pause, sends the position to the voice
     * session and stops the widget updates.
     */
    private void pausePlayer() {
        if (null != mVideoPlayPresenter.getVideoHandler()) {
            playPause();
            showControlButton();
            if (mVideoPlayPresenter.getVideoHandler().getPlayMediaBean() != null) {
                Utiles.sendPauseMsg(VideoPlayerActivity.this, mViewGroup, mVideoPlayPresenter.getVideoHandler().getPlayMediaBean().mPath);
            }
            int currentTime = mVideoPlayPresenter.getVideoHandler().getCurrentPosition();
            if (mVoiceControl != null) {
                mVoiceControl.updatePlaybackState(PlaybackState.STATE_PAUSED, currentTime);
            }
            mVideoSeek.pause();
        }
    }


    /**
     * The toast text depends on isVOD(), and playback exits in every case, even without a video
     * handler.
     */
    private void doTimeOutAction() {
        dismissWaittingDialog();
        Utils.printLog(TAG, "doTimeOutAction ");
        if (null != mVideoPlayPresenter.getVideoHandler()) {
            if (mVideoPlayPresenter.getVideoHandler().isVOD()) {
                MyToast mToast = new MyToast(VideoPlayerActivity.this, getResources().getString(R.string.media_player_timeout));
                mToast.show();
            } else {
                MyToast mToast = new MyToast(VideoPlayerActivity.this, getResources().getString(R.string.media_player_timeout_local));
                mToast.show();
            }
        }
        exitVideoPlay();
    }


    /**
     * The picture-subtitle surface is set on a pool thread with the stored holder, while the
     * presenter's bookmark check runs on the calling thread.
     */
    private void bookmark_check() {
        Log.d("video-huoph8", "bookmark_check entry");
        if (mSpeedFrameLayout != null) {
            mSpeedFrameLayout.setVisibility(View.GONE);
        }
        LocalThreadPools.getInstance().getExecuteTask(() -> mVideoPlayPresenter.getVideoHandler().setPicSubtitleDisplay(sPUsurfaceHolder));
        mVideoPlayPresenter.bookmark_check();
    }

    /**
     * Offers the resume prompt only for break positions above 999, so 1000 prompts and 500 does
     * not. The message comes from mVideoPlayerHander, but sendMessage retargets it to
     * mMediaHanler, whose branch handles it.
     */
    private void displayBreakDialog() {
        Log.d("xiewf", mVideoPlayPresenter.getBreakPosition() + "~");
        if (mVideoPlayPresenter.getBreakPosition() > 999) {
            Message msg = mVideoPlayerHander.obtainMessage();
            msg.getData().putInt("currentbreak", mVideoPlayPresenter.getBreakPosition());
            msg.what = VIDEO_PLAY_SEEK_POP_WINDOW;
            mMediaHanler.sendMessage(msg);
        }
    }

    /**
     * Hides the tip and cancels its pending dismiss, unlike the other tips, which are hidden by
     * the timer.
     */
    private void showVideoSdr() {
        mHdrTips.setVisibility(View.GONE);
        if (mVideoPlayerHander.hasMessages(DISMISS_HDR_OR_DTS)) {
            mVideoPlayerHander.removeMessages(DISMISS_HDR_OR_DTS);
        }
    }

    /**
     * Shows the tip and arms a 5 s hide unless one is pending.
     */
    private void showVideoHdr10() {
        if (mHdrTips != null) {
            mHdrTips.setVisibility(View.VISIBLE);
            mHdrTips.setImageDrawable(getResources().getDrawable(R.drawable.hdr10_icon));
            if (!mVideoPlayerHander.hasMessages(DISMISS_HDR_OR_DTS)) {
                mVideoPlayerHander.sendEmptyMessageDelayed(DISMISS_HDR_OR_DTS, 5000);
            }
        }
    }

    /**
     * Same as showVideoHdr10, with the HLG icon.
     */
    private void showVideoHlg() {
        if (mHdrTips != null) {
            mHdrTips.setVisibility(View.VISIBLE);
            mHdrTips.setImageDrawable(getResources().getDrawable(R.drawable.hlg_icon));
            if (!mVideoPlayerHander.hasMessages(DISMISS_HDR_OR_DTS)) {
                mVideoPlayerHander.sendEmptyMessageDelayed(DISMISS_HDR_OR_DTS, 5000);
            }
        }
    }

    /**
     * A play type chosen by voice goes to the open menu on the UI thread, or is saved under
     * VideoPlayType in VideoSettingFile when no menu is showing.
     */
    private VoicePlayControl.VoiceCallBack mVoiceCallBack = new VoicePlayControl.VoiceCallBack() {
        @Override
        public void onPlayTypeSet(int type) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ((menuDialog != null && menuDialog.isShowing())) {
                        menuDialog.setPlayType(type);
                    } else {
                        SharedPreferences videoSetting = getSharedPreferences("VideoSettingFile", MODE_PRIVATE);
                        SharedPreferences.Editor editor = videoSetting.edit();
                        editor.putInt("VideoPlayType", type);
                        editor.apply();
                    }
                }
            });
        }
    };


    /**
     * On API 24 and up, while in picture-in-picture, any of its actions (AUDIO_START,
     * PICUTURE_START, screen off, NSCREEN_START) closes the player; otherwise they are ignored.
     */
    private BroadcastReceiver mPIPSituationReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                if (enterPIP) {
                    Utils.printLog(TAG, "pip need exit!");
                    mVideoPlayerHander.sendEmptyMessage(EXIT_VIDEOPLAY);
                }
            }
        }
    };

    /**
     * Passes each non-null action to setSignalVideoAndAudio.
     */
    private BroadcastReceiver mDtsOrDobbyStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            if (intent != null && intent.getAction() != null) {
                Utils.printLog(TAG, "mDtsOrDobbyStatusReceiver, action=" + intent.getAction());
                setSignalVideoAndAudio(intent.getAction());
            }
        }
    };

    /**
     * Acts only for prepared items whose path starts with /mnt/smb or http. On loss it shows a
     * toast, pauses, notes the reason and exits 1 s later. When the network comes back it shows a
     * toast and resumes only if the loss caused the pause.
     */
    private BroadcastReceiver mConnectionChangeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Utils.printLog(TAG, "netWorkstatus Changed!");
            if (isFirstNetChange) {
                isFirstNetChange = false;
                Utils.printLog(TAG, "netWorkstatus Changed and isFirstNetChange!");
                return;
            }
            // The size check keeps the current index in range before the path is read.
            if (mVideoPlayPresenter.isMediaPrepared() && (mVideoPlayPresenter.getPlayList() != null && mVideoPlayPresenter.getPlayList().size() > mVideoPlayPresenter.getCurrentIndex()) && (mVideoPlayPresenter.getPlayList().get(mVideoPlayPresenter.getCurrentIndex()).mPath.startsWith("/mnt/smb") ||
                    mVideoPlayPresenter.getPlayList().get(mVideoPlayPresenter.getCurrentIndex()).mPath.startsWith("http"))) {
                if (!Utils.isNetWorkUsable(VideoPlayerActivity.this)) {
                    System.out.println("===================================netwrok Unusable");
                    MyToast mToast = new MyToast(VideoPlayerActivity.this, getResources().getString(R.string.media_player_netUnausable));
                    mToast.show();
                    mVideoPlayerHander.sendEmptyMessage(PLAYER_PAUSE);
                    mPauseByNetWorkDisconnected = true;
                    mVideoPlayerHander.sendEmptyMessageDelayed(EXIT_VIDEOPLAY, 1000);

                } else {
                    System.out.println("=#################################===================================netwrok OK");
                    MyToast mToast = new MyToast(VideoPlayerActivity.this, getResources().getString(R.string.media_player_netUsable));
                    mToast.show();
                    if (mPauseByNetWorkDisconnected) {
                        mVideoPlayerHander.sendEmptyMessage(PLAYER_START);
                        mPauseByNetWorkDisconnected = false;
                    }
                }
            } else {
                Utils.printLog(TAG, "netWorkstatus Changed and no need deal with!");
            }
        }
    };


    /**
     * Most actions exit playback. Home exits unless in picture-in-picture. Close-system-dialogs
     * exits only for reason "homekey", outside picture-in-picture, and once. Shutdown only saves
     * the bookmark, and a language change is debounced into CHANGELANUAGE after 1 s.
     */
    private BroadcastReceiver myCollectionBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d(TAG, "now main ui actions3 bundler " + intent.getIntExtra("what", -1) + " bundlerarg + " + intent.getIntExtra("arg1", -1) + " mainuiaction3 = " + action);
            if (ReceiverIntentConst.CLOSE_VIDEO_PLAY.equalsIgnoreCase(action)) {
                Utils.printLog(TAG, "CLOSE_VIDEO_PLAY");
                exitVideoPlay();
            } else if (ReceiverIntentConst.HOME_PRESSED.equalsIgnoreCase(action) || "tcl.sys.intent.action.ENTER_HOME".equalsIgnoreCase(action)) {
                Utils.printLog(TAG, "HomePRESSED");
                if (!enterPIP) {
                    exitVideoPlay();
                }
                Utils.printLog(TAG, "HomePRESSED pip do nothing");
            } else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equalsIgnoreCase(action)) {
                if (!enterPIP) {
                    String reason = intent.getStringExtra("reason");
                    if (reason != null && reason.equals("homekey") && !mIsExitVideoPlay) {
                        Log.d(TAG, "onReceive: ACTION_CLOSE_SYSTEM_DIALOGS exitVideoPlay");
                        exitVideoPlay();
                        mIsExitVideoPlay = true;
                    }
                }
            } else if (ReceiverIntentConst.STR_PORWER_CHANGE.equalsIgnoreCase(action)) {
                Utils.printLog(TAG, "STR SHUT DOWN");
                exitVideoPlay();
            } else if (ReceiverIntentConst.TV_PRESSED.equalsIgnoreCase(action)) {
                Utils.printLog(TAG, "TV_PRESSED");
                exitVideoPlay();
            } else if (ReceiverIntentConst.CHANGE_SOURCE_PRESSED.equalsIgnoreCase(action)) {
                Utils.printLog(TAG, "CHANGE_SOURCE_PRESSED");
                exitVideoPlay();
            } else if (Intent.ACTION_SHUTDOWN.equalsIgnoreCase(intent.getAction())) {
                Utils.printLog(TAG, "DEVICE_SHUTDOWN broadCast");
                if (mVideoPlayPresenter.getLastPath() != null) {
                    doBookMarkAction();
                }
            } else if (ReceiverIntentConst.SOURCE_CHANGEandVOICEASS.equalsIgnoreCase(action)) {
                Utils.printLog(TAG, "Sourcechange  or  voice assistant PRESSED");
                exitVideoPlay();
            } else if (ReceiverIntentConst.HISTORYRECORD.equalsIgnoreCase(action)) {
                Utils.printLog(TAG, "HISTORYRECORD  PRESSED");
                exitVideoPlay();
            } else if (ReceiverIntentConst.LanuageChange.equalsIgnoreCase(action)) {
                Utils.printLog(TAG, "Setting LanuageChange  PRESSED");
                mVideoPlayerHander.removeMessages(CHANGELANUAGE);
                mVideoPlayerHander.sendEmptyMessageDelayed(CHANGELANUAGE, 1000);
            }
        }
    };

    private SurfaceView mSubtitleSurfaceView;
    private TextView mDtsTextView;
    private LinearLayout mDtsLayout;
    private ImageView mDtsImageView;
    private LinearLayout mDtsLayout_vision;
    private ImageView mDtsImageView_vision;
    /**
     * Tracks the subtitle surface: creation stores the new holder for bookmark_check, and
     * destruction takes it away from the handler's picture-subtitle display.
     */
    private SurfaceHolder.Callback mSubtiteHolder = new SurfaceHolder.Callback() {

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            Utils.printLog("mSubtiteHolder callback", "surfaceChanged");
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Utils.printLog("mSubtiteHolder callback", "surfaceCreated");
            sPUsurfaceHolder = holder;

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Utils.printLog("mSubtiteHolder callback", "surfaceDestroyed");
            mVideoPlayPresenter.getVideoHandler().setPicSubtitleDisplay(null);
        }
    };

    /**
     * On connect, registers mTVnSreenCallback with the service. On disconnect it only drops the
     * reference, which unRegisterSreenService checks for null.
     */
    private ServiceConnection nSreenConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.i(TAG, "nSreenConnection onServiceConnected");
            nScreenTVService = IDLNAService.Stub.asInterface(service);
            try {
                nScreenTVService.registerPlayerCallback(mTVnSreenCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.v(TAG, "nSreenConnection Service disconnected.");
            nScreenTVService = null;
        }
    };
    /**
     * Called on binder threads. View changes are posted to mVideoPlayerHander, while presenter
     * calls and exitVideoPlay run directly on the calling thread.
     */
    private IPlayerCallback.Stub mTVnSreenCallback = new IPlayerCallback.Stub() {

        @Override
        public void dmr_playlist(List<MediaBean> playList, String TVnSriPath,
                                 String TVnPlayTitle, String TVnPlayArtist, String mService,
                                 int position, boolean haveSomeInMediaInfo) throws RemoteException {

        }

        // Marks DMR as stopped first, so the STOPPED status that exitVideoPlay reports is not sent
        // back to the service.
        @Override
        public void dmr_stop() throws RemoteException {
            Utils.printLog(TAG, "dmr_stop");
            isDMRstop = true;
            Log.d(TAG, "now isDMR is " + mVideoPlayPresenter.isDMR());
            if (mVideoPlayPresenter.isDMR()) {
                exitVideoPlay();
            }
        }

        @Override
        public void dmr_setVolume(int volume) throws RemoteException {
            mAmanager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 4097);
            Utils.printLog(TAG, "soundManager.setVolume" + volume);
        }

        @Override
        public void dmr_setPlayingIndex(int index) throws RemoteException {

        }

        @Override
        public void dmr_setPlayingName(String name) throws RemoteException {

        }

        @Override
        public void dmr_setPlayMode(int playmode) throws RemoteException {

        }

        @Override
        public void dmr_setPlayOnly(int mode) throws RemoteException {

        }

        @Override
        public void dmr_setMute(boolean mute) throws RemoteException {
            mAmanager.setStreamMute(AudioManager.STREAM_MUSIC, mute);
            Utils.printLog(TAG, "mAmanager.setStreamMute()" + mute);
        }

        // The step is narrowed to int and passed with false, where the key and voice path passes
        // true.
        @Override
        public void dmr_seek(long step) throws RemoteException {
            mVideoPlayPresenter.seekPosition((int) step, false);
        }

        @Override
        public void dmr_playPrevious() throws RemoteException {

        }

        @Override
        public void dmr_playNext() throws RemoteException {

        }

        @Override
        public void dmr_play(String URI, String playTitle, String playArtist, String mService) throws RemoteException {
            mVideoPlayPresenter.dmr_play(URI, playTitle, playArtist, mService);

        }

        // Toggles only when the status is paused; the toggle then resumes through PLAYER_START.
        @Override
        public void dmr_pauseToResume() throws RemoteException {
            if (mVideoPlayPresenter.getVideoHandler() != null && playStatus.endsWith(PAUSED_PLAYBACK)) {
                mVideoPlayerHander.sendEmptyMessage(VIDEO_PLAY_START_OR_PAUSE);
            }
        }

        @Override
        public void dmr_playList(List<String> playList) throws RemoteException {
            mVideoPlayPresenter.dmr_playList(playList);
        }

        @Override
        public void dmr_pause() throws RemoteException {
            Utils.printLog(TAG, "dmr_pause");
            if (mVideoPlayPresenter.isMediaPrepared() && mVideoPlayPresenter.isPlaying()) {
                mVideoPlayerHander.sendEmptyMessage(PLAYER_PAUSE);
            }
        }

        @Override
        public long dmr_getMediaDuration() throws RemoteException {
            Utils.printLog(TAG, "dmr_getMediaDuration()" + mVideoPlayPresenter.getVideoHandler().getDuration());
            return mVideoPlayPresenter.getVideoHandler().getDuration();
        }

        @Override
        public long dmr_getCurPlayPosition() throws RemoteException {
            if (mVideoPlayPresenter.isMediaPrepared()) {
                int current = mVideoPlayPresenter.getProgress();
                Utils.printLog(TAG, "dmr_getCurPlayPosition()" + current);
                // The presenter's error value maps to 0, like the not-prepared case.
                return current == VideoPlayerContrlConsts.GET_CURRENTPOSITION_ERROR ? 0 : current;
            }
            return 0;
        }

        @Override
        public int dmr_getVolume() throws RemoteException {
            int mCurrentVolume;
            {
                mCurrentVolume = TTvSoundManager.getVolume(VideoPlayerActivity.this);
                Utils.printLog(TAG, "current Volume" + mCurrentVolume);
            }
            return mCurrentVolume;
        }

        @Override
        public boolean dmr_getMute() throws RemoteException {
            boolean isAtmoseStatus = TTvSoundManager.getAtmosEnabled(VideoPlayerActivity.this);
            {
                Utils.printLog(TAG, "soundManager.getAudioMuteEnabled()" + isAtmoseStatus);
            }
            return isAtmoseStatus;
        }

        @Override
        public int dmr_getStatus_playOnly() throws RemoteException {
            return 0;
        }

        @Override
        public int dmr_getPlayMode() throws RemoteException {
            return 0;
        }

    };

    /**
     * Binds on a pool thread, to the ttvs package when TTvsUtils reports it enabled and to the
     * default package otherwise. isBind keeps bindService's result, and an exception leaves it
     * unchanged.
     */
    private void bindTVnSreenService() {
        LocalThreadPools.getInstance().getExecuteTask(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setAction("com.ralsadex.multiscreeninteractiontv.MSI_TV_Service");
                if (TTvsUtils.checkTTvsIsEnable(VideoPlayerActivity.this)) {
                    intent.setPackage("com.ralsadex.ttvs");
                    Log.i(TAG, "bindTVnSreenService to bind com.ralsadex.ttvs");
                } else {
                    intent.setPackage("com.ralsadex.MultiScreenInteraction_TV");
                    Log.i(TAG, "bindTVnSreenService to bind nomal");
                }
                Log.i(TAG, "bindTVnSreenService to bind service");
                try {
                    isBind = bindService(intent, nSreenConnection, Context.BIND_AUTO_CREATE);
                    if (isBind == false) {
                        Log.e(TAG, "bindTVnSreenService bindService fail");
                    }
                } catch (Exception e) {
                    Log.v(TAG, "fatal error bindTVnSreenServicenSreenConnection");
                }
            }
        });
    }

    /**
     * Sent only for DMR sessions with a connected service, and not after dmr_stop.
     */
    private void dmrSetPlayStatus(String state) {
        if (mVideoPlayPresenter.isDMR() && nScreenTVService != null) {
            try {
                Utils.printLog(TAG, "current state" + state + "  isDMRstop==" + isDMRstop);
                if (!isDMRstop) {
                    nScreenTVService.setPlayStatus(state);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Key and voice seeks pass true to seekPosition.
     */
    private void SeekPositon(int position) {
        mVideoPlayPresenter.seekPosition(position, true);
    }

    @Override
    public void setVideoProgress(int progress) {
        mVideoSeek.setProgress(progress);
    }

    /**
     * Hides the tips and the bar with their out animations; each is skipped if already hidden.
     */
    private void dismissControlAndTips() {
        if (up_guide_ly.getVisibility() == View.VISIBLE) {
            up_guide_ly.startAnimation(menuOutAnim);
            up_guide_ly.setVisibility(View.GONE);
        }
        if (mVideoSeek.getVisibility() == View.VISIBLE) {
            mVideoSeek.startAnimation(controllerLyOutAnim);
            mVideoSeek.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Uses the full screen height and scales the width by screen height over screen width,
     * centered. On 1920×1080 the width is 1080*1080/1920 = 607 and the height 1080.
     */
    @Override
    public void setVideoDisplayRotate90() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenResolutionWidth = dm.widthPixels;
        int screenResolutionHeight = dm.heightPixels;
        int videoWidth = screenResolutionHeight * screenResolutionHeight / screenResolutionWidth;
        int videoHeight = screenResolutionHeight;
        Log.i(TAG, "setVideoDisplayRotate90 mScreenResolutionWidth:" + screenResolutionWidth + " screenHeight:"
                + screenResolutionHeight + " ratio:" + ((float) screenResolutionHeight / screenResolutionWidth)
                + " videoWidth:" + videoWidth + " videoHeight=" + videoHeight);
        FrameLayout.LayoutParams surfaceviewParams = new FrameLayout.LayoutParams(videoWidth, videoHeight, Gravity.CENTER);
        mSurfaceView.setLayoutParams(surfaceviewParams);
    }

    @Override
    public void setVideoDisplayFullScreen() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenResolutionWidth = dm.widthPixels;
        int screenResolutionHeight = dm.heightPixels;
        int mVideoWidth = screenResolutionWidth;
        int mVideoHeight = screenResolutionHeight;
        Log.i(TAG, "setVideoDisplayScreen:" + mVideoWidth + " mScreenResolutionHeight:" + mVideoHeight);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mVideoWidth, mVideoHeight, Gravity.CENTER);
        mSurfaceView.setLayoutParams(params);
    }

    /**
     * Same fit as setVideoAutoPicture, but for the video size the caller passes in. Zero or
     * negative sizes leave the layout unchanged.
     */
    @Override
    public void setVideoDisplayforMTK(int videoWidth, int videoHeight) {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        Log.d(TAG, "VideoHeight = " + videoHeight + "  VideoWidth =" + videoWidth);
        if (videoWidth > 0 && videoHeight > 0) {
            float zoomWidth = (float) (width / ((double) videoWidth));
            float zoomHeight = (float) (height / ((double) videoHeight));
            if (zoomWidth > zoomHeight) {
                width = videoWidth * height / videoHeight;
            } else
                height = videoHeight * width / videoWidth;
            Log.d(TAG, "Height = " + height + "  width = " + width + "zoomWidth = " + zoomWidth + " zoomHeight =  " + zoomHeight);
            FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) mSurfaceView.getLayoutParams();
            fl.width = width;
            fl.height = height;
            if (mSurfaceView != null)
                mSurfaceView.setLayoutParams(fl);
        }

    }

    /**
     * currentIndex is only logged; the broadcast sends getPlayingVideoIndex as a string. Failures
     * are logged.
     */
    public void sendPlayEventBroadCast(int currentIndex, String playType) {
        try {
            Log.d(TAG, "start sendPlayEventBroadCast playIndex=" + currentIndex + ",getPlayingVideoName=" + mVideoPlayPresenter.getVideoHandler().getPlayingVideoName() + ", playType=" + playType);
            final Intent intent = new Intent();
            intent.setAction("com.ralsadex.videoplayer.PLAYER_EVENT");
            intent.putExtra("videoId", "" + mVideoPlayPresenter.getVideoHandler().getPlayingVideoIndex());
            intent.putExtra("playType", playType);
            sendBroadcast(intent);
            Log.d(TAG, "end sendPlayEventBroadCast com.ralsadex.videoplayer.PLAYER_EVENT playType=" + playType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only when the platform reports isOverSea and isMTK: reads the auto video format, sets or
     * clears sys.tcl.playtype, then writes the value it read back.
     */
    private void setPlayTypeForMTK(boolean isEnterApp) {
        if (AppCustomer.getInstance().getPlatform().isOverSea() && AppCustomer.getInstance().getPlatform().isMTK()) {
            try {
                Log.v(TAG, "setPlayTypeForMTK, isEnterApp" + isEnterApp);
                boolean isAutoSet = TTvPictureManager.getAutoVideoFormat(getApplicationContext());
                if (isEnterApp) {
                    OsSystemProperties.set("sys.tcl.playtype", "usb");
                } else {
                    OsSystemProperties.set("sys.tcl.playtype", "");
                }
                TTvPictureManager.setAutoVideoFormat(getApplicationContext(), isAutoSet);
                Log.v(TAG, "setPlayTypeForMTK, end");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True while in picture-in-picture. onPause, onStop, onDestroy, the home receivers and
     * SEEK_COMPLETED check it.
     */
    private boolean enterPIP = false;
    /**
     * Also passes the mode to VideoWaitingDialog. It has no effect below API 24.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            super.onPictureInPictureModeChanged(isInPictureInPictureMode);
            VideoWaitingDialog.setPipStatus(isInPictureInPictureMode);
            enterPIP = isInPictureInPictureMode;
            Log.d(TAG, "onPictureInPictureModeChanged:enterPIP->" + enterPIP);
        }
    }

    /**
     * When Utils.getPackageNameBefore returns one of the three listed packages, the presenter gets
     * "exit" and the process kill is requested before the activity stops.
     */
    @Override
    protected void onUserLeaveHint() {
        String mCurrentPackageName = Utils.getPackageNameBefore(this);
        Log.d(TAG, "onUserLeaveHint currentPackage:" + mCurrentPackageName);
        if (mCurrentPackageName.equals("com.ralsadex.showmode")
                || mCurrentPackageName.equals("com.ralsadex.tshop")
                || mCurrentPackageName.equals("com.ralsadex.audioplayer")) {
            mVideoPlayPresenter.sendVideoMessage("exit");
            killProcessDelay();
        }
        super.onUserLeaveHint();
    }
    /**
     * Clears text subtitles left over from the previous track.
     */
    @Override
    public void onSubtitleChanged() {
        if (mSubtitleTextView != null) {
            Log.d(TAG, "onSubtitleChanged");
            mSubtitleTextView.setText("");
        }
    }

    /**
     * Returns false for a missing or empty list; otherwise restarts the playlist from index 0.
     */
    private boolean playFirst() {
        if (null != listDialog && listDialog.isShowing()) {
            listDialog.dismiss();
        }
        if (mVideoPlayPresenter.getPlayList() == null || mVideoPlayPresenter.getPlayList().size() == 0) {
            return false;
        }
        mVideoPlayPresenter.setCurrentIndex(0);
        mVideoPlayPresenter.playOnList();
        return true;
    }

    /**
     * Cancels any backward run, marks forward as repeating and, when prepared, posts one
     * VOICE_FORWORD step of getStep(); onVideoPlaySeekComplete keeps the run going. The bar is
     * shown either way.
     */
    private void forward() {
        stopAlexaBackwardOrForward(2);
        int mPos = mVideoPlayPresenter.getStep();
        isAlexaBackward = false;
        isAlexaForward = true;
        if (mVideoPlayPresenter.isMediaPrepared()) {
            Message msg = mVideoPlayerHander.obtainMessage();
            msg.getData().putInt("mPos", mPos);
            msg.what = VOICE_FORWORD;
            mVideoPlayerHander.sendMessage(msg);
        }
        mVideoPlayerHander.sendEmptyMessage(DISPLAY_PLAYER_PROGRESS_LAYOUT);
        mVideoSeek.refreshUI();
    }

    /**
     * Mirror of forward(), with VOICE_BACKWORD steps.
     */
    private void rewind() {
        stopAlexaBackwardOrForward(1);
        int mPos = mVideoPlayPresenter.getStep();
        isAlexaForward = false;
        isAlexaBackward = true;
        if (mVideoPlayPresenter.isMediaPrepared()) {
            Message msg = mVideoPlayerHander.obtainMessage();
            msg.getData().putInt("mPos", mPos);
            msg.what = VOICE_BACKWORD;
            mVideoPlayerHander.sendMessage(msg);
        }
        mVideoPlayerHander.sendEmptyMessage(DISPLAY_PLAYER_PROGRESS_LAYOUT);
        mVideoSeek.refreshUI();
    }

    /**
     * Drives the inner seek bar directly instead of going through the widget's own onKeyDown.
     */
    @Override
    public void onVideoSeek(boolean isRight) {
        Log.d(TAG, "onVideoSeek isRight = " + isRight);
        if (mVideoSeek != null) {
            if (isRight) {
                mVideoSeek.mPlayerSeekar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
            } else {
                mVideoSeek.mPlayerSeekar.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
            }
        }
    }
}
