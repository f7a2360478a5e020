/*
 * Drives hand-gesture control of video playback: two system settings decide whether gestures are
 * on, EvaManager delivers gesture callbacks, and those callbacks become delayed messages on the
 * private mHandler. A FIVE gesture (SHOOT for some countries) shows the start dialog, and if it is
 * held for one second, the success dialog opens 500 ms later and waits eight seconds for a
 * command. Holding OK (THUMB_UP for some countries), QUIET or a thumb direction for one second
 * then pauses or resumes playback, toggles mute or seeks; releasing early cancels the pending
 * step. The AtomicBoolean flags gate this sequence, and releaseSdk clears and nulls the handler,
 * so it must be the last call.
 */
package com.ralsadex.common.mediaplayer.video.contrl;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;

import com.ralsadex.aidl.EvaManager;
import com.ralsadex.aidl.listener.OnConnectEvaStateCallback;
import com.ralsadex.aidl.listener.OnEvaGestureListener;
import com.ralsadex.ui_mediaCenter.tcl.tvmanager.TTvChannelManager;
import com.ralsadex.ui_mediaCenter.videoplayer.gesture.GestureDialog;
import com.ralsadex.ui_mediaCenter.videoplayer.gesture.GestureStartDialog;
import com.ralsadex.ui_mediaCenter.videoplayer.gesture.GestureSuccessDialog;
import com.ralsadex.ui_mediaCenter.videoplayer.gesture.GestureUtil;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds one gesture session for one player; the player passes in its handler and control
 * interface, and this class posts player messages back through them.
 */
public class VideoGestureControl {
    public static  final  String TAG = "VideoGestureControl";
    /**
     * Guide dialog, shown by guidemanual when gestures are enabled; it is given mVideoHandler.
     */
    private GestureDialog mDialog;
    /**
     * Success dialog, opened after a held FIVE; it shows command recognition, failure, seek and
     * mute feedback, and its visibility gates most command messages.
     */
    private GestureSuccessDialog mSuccessDialog;
    /**
     * Start dialog, shown while the opening FIVE or SHOOT gesture is being held.
     */
    private GestureStartDialog mStartDialog;
    private AudioManager m_amAudioManager;
    /**
     * Player callbacks used to seek, read the playing state and check that the media player is
     * prepared.
     */
    private IVideoPlayControlHandler mVideoControl;
    public Context mContext;
    /**
     * Player handler; VIDEO_PAUSE_START, VIDEO_CONTROL_RELESE_OUT_TIMEOUT and
     * VIDEO_CANCEL_LISTENER are posted to it, not to mHandler.
     */
    private Handler mVideoHandler;

    /**
     * mHandler also handles these public codes, so they must stay distinct from the private codes
     * declared further down, because one switch dispatches them all.
     */
    public static final int GESTURE_FAIL = 2;
    public static final int START_OPERATION = 1;
    public static final int GESTURE_DIALOG_DISMISS = 3;
    public static final int SEEKING_RIGHT_VIDEO = 4;
    public static final int SEEKING_LEFT_VIDEO = 5;

    /**
     * True only while both settings enable gestures; every listener callback returns early when it
     * is false.
     */
    private AtomicBoolean mGestureInit = new AtomicBoolean(false);
    private VideoContentObserver mGestureObserver;
    /**
     * Token that alternates between gesture start and cancel: a start only acts when it is true
     * and sets it false, and a cancel only acts when it is false and sets it true. START_OPERATION
     * sets it true again.
     */
    private AtomicBoolean mGestureSuccess = new AtomicBoolean(false);

    /**
     * Tracks whether the EvaManager connection succeeded, so the observer neither connects twice
     * nor releases a connection that was never made.
     */
    private AtomicBoolean mGestureConnect = new AtomicBoolean(false);
    /**
     * Set once by releaseSdk, so a connect callback that arrives later releases the connection
     * instead of attaching the listener.
     */
    private AtomicBoolean mReleased = new AtomicBoolean(false);
    /**
     * Allows onGestureContinue to keep seeking. Only GestureEndRight and GestureEndLeft set it
     * true; START_OPERATION and thumb cancels clear it.
     */
    private AtomicBoolean mGestureStartOver = new AtomicBoolean(false);

    /**
     * Both flags stay false until judgeSpecial runs, so until then the default gesture mapping
     * (FIVE and OK) applies.
     */
    private boolean mIsSpecialForGestureStart = false;
    private boolean mIsSpecialForPlayPause = false;

    /**
     * Countries where SHOOT, not FIVE, opens the start dialog.
     */
    private static final String[] SpecialCountryForGestureStart = {
            "GR", "PK"
    };
    /**
     * Countries where THUMB_UP, not OK, triggers the play/pause command.
     */
    private static final String[] SpecialCountryForPlayPause = {
            "BR",  "DE", "TR"
    };

    /**
     * Makes the listener call judgeSpecial only on the first FIVE or SHOOT start of this instance.
     */
    private boolean mFirstIntoVideo = true;
    private String  mCurrentCountry;

    /**
     * Fields must be assigned before initControl, which uses mContext and passes mVideoHandler to
     * the guide dialog. The EvaManager connection starts here only if the settings already enable
     * gestures; otherwise the observer starts it later.
     */
    public VideoGestureControl(Context context, Handler handler, IVideoPlayControlHandler videoContrl) {
        mContext = context;
        mVideoHandler = handler;
        mVideoControl = videoContrl;
        initControl();
        if(mGestureInit.get()){
            setSdkInit();
        }
    }

    private void initControl(){
        m_amAudioManager = (AudioManager) (mContext.getSystemService(Context.AUDIO_SERVICE));
        // The observer's Handler is bound to the constructing thread's looper, so onChange runs on
        // that thread.
        mGestureObserver = new VideoContentObserver(new Handler());
        // The observer stays registered until releaseSdk unregisters it.
        mContext.getContentResolver().registerContentObserver(Settings.System.getUriFor("com.ralsadex.settings.Gesture_Video"), true, mGestureObserver);
        // A missing setting reads as 0, which counts as disabled.
        int videoValue = Settings.System.getInt(mContext.getContentResolver(), "com.ralsadex.settings.Gesture_Video", 0);
        Log.d(TAG,"initControl videoValue = "+videoValue);

        // getString returns null when the key is absent, and "false".equalsIgnoreCase(null) is
        // false, so an absent key also disables gestures.
        String supportNewGes = Settings.System.getString(mContext.getContentResolver(), "tcl_app_eva_support_float_gesture");
        Log.d(TAG,"initControl supportNewGes = "+supportNewGes);

        // Example: videoValue 1 with supportNewGes "FALSE" enables gestures; videoValue 1 with
        // supportNewGes "true" or null disables them.
        if(videoValue == 1 && "false".equalsIgnoreCase(supportNewGes)){
            mGestureInit.set(true);
        }else{
            mGestureInit.set(false);
        }
        // The dialogs are created whatever the settings say, so later handler messages never find
        // them null.
        initUi();
    }

    private void initUi(){
        mSuccessDialog = new GestureSuccessDialog(mContext);
        mDialog = new GestureDialog(mContext,mVideoHandler);
        mStartDialog = new GestureStartDialog(mContext);
    }

    /**
     * Public entry for showing the guide; it does nothing unless gestures are enabled.
     */
    public void showDialog(){
        guidemanual();
    }

    private void guidemanual(){
        Log.d(TAG,"guidemanual ");
        // Both conditions must hold: the gesture setting is on and GestureUtil.whetherOneMonth
        // returns true for this context.
        if(mGestureInit.get() && GestureUtil.whetherOneMonth(mContext)){
            // Refreshes the country flags first, so the guide shows the variant that matches the
            // current country.
            judgeSpecial();
            mDialog.show(mIsSpecialForGestureStart,mIsSpecialForPlayPause);
        }
    }
    /**
     * Passes a playback position through to the success dialog; with no dialog the call is
     * dropped.
     */
    public void setVideoSeek(int position){
        Log.d(TAG,"setVideoSeek mSuccessDialog= "+mSuccessDialog);
        if(mSuccessDialog != null){
            mSuccessDialog.setVideoSeek(position);
        }
    }

    /**
     * Connects asynchronously; the callback alone decides whether this instance becomes connected.
     * It is called from the constructor and from the observer when gestures become enabled.
     */
    public void setSdkInit(){
        Log.d(TAG, "setSdkInit ");
        EvaManager.getInstance().initEva(mContext, new OnConnectEvaStateCallback() {
            @Override
            public void onConnectEvaSuccess() {
                Log.d(TAG,"onConnectEvaSuccess");
                // releaseSdk may already have run while the connection was pending; releasing here
                // keeps a dead instance from receiving gestures.
                if(mReleased.get()){
                    EvaManager.getInstance().releaseEva();
                    return;
                }
                // Marked connected before the listener is attached, so a settings change arriving
                // now releases this connection instead of opening a second one.
                mGestureConnect.set(true);
                EvaManager.getInstance().startGesture(false);
                EvaManager.getInstance().setOnGestureListener(new VideoEvaGestureListener());
            }

            @Override
            public void onConnectEvaFailure() {
                Log.d(TAG,"onConnectEvaFailure mGestureConnect.get() = "+mGestureConnect.get());
                // Clearing the flag lets the next enabling settings change try to connect again.
                mGestureConnect.set(false);
            }

            @Override
            public void onInitEvaSuccess() {
                Log.d(TAG,"onInitEvaSuccess");
            }
        });
    }
    /**
     * Restartable eight-second timeout: the pending GESTURE_FAIL is removed first, so only one is
     * ever queued and each call restarts the wait for a command gesture.
     */
    private void GestureVideoFail() {
        if(mHandler.hasMessages(GESTURE_FAIL)){
            mHandler.removeMessages(GESTURE_FAIL);
        }
        mHandler.sendEmptyMessageDelayed(GESTURE_FAIL,8000);
    }

    /**
     * Checks only whether the success dialog is showing; unlike isShowDialog it ignores whether
     * the player is prepared.
     */
    private boolean gestureDialogShow() {
        Log.d(TAG,"gestureDialogShow mSuccessDialog =  "+mSuccessDialog);
        if (mSuccessDialog != null && mSuccessDialog.isShowing()) {
            return true;
        }else {
            Log.d(TAG,"gestureDialogShow false");
            return false;
        }
    }
    /**
     * Restartable one-second dismiss: each call pushes the close back, so repeated seek steps keep
     * the success dialog open until one second after the last step.
     */
    private void sendDismissMessage() {
        if(mHandler.hasMessages(GESTURE_DIALOG_DISMISS)){
            mHandler.removeMessages(GESTURE_DIALOG_DISMISS);
        }
        mHandler.sendEmptyMessageDelayed(GESTURE_DIALOG_DISMISS,1000);
    }

    /**
     * Drops queued seek steps, so no SEEKING message reaches the player after playback has
     * completed.
     */
    public void onVideoComplete(){
        if(mHandler.hasMessages(SEEKING_RIGHT_VIDEO)){
            mHandler.removeMessages(SEEKING_RIGHT_VIDEO);
        }
        if(mHandler.hasMessages(SEEKING_LEFT_VIDEO)){
            mHandler.removeMessages(SEEKING_LEFT_VIDEO);
        }
    }

    /**
     * Seeks with true; this path is used for THUMB_RIGHT.
     */
    public void seekRightVideo() {
        mVideoControl.onVideoSeek(true);
    }

    /**
     * Seeks with false; this path is used for THUMB_LEFT.
     */
    public void seekLeftVideo() {
        mVideoControl.onVideoSeek(false);
    }

    /**
     * The command phase counts as active only when the success dialog is showing and the media
     * player is prepared; otherwise command messages are ignored.
     */
    public boolean isShowDialog() {
        Log.d(TAG,"mVideoControl.isMediaPlayerPrepared() = "+mVideoControl.isMediaPlayerPrepared());
        if (mSuccessDialog != null && mVideoControl.isMediaPlayerPrepared()) {
            return mSuccessDialog.isShowing();
        }else {
            Log.d(TAG,"isShowDialog");
            return false;
        }
    }

    /**
     * Shows the start dialog only if it is hidden, then schedules EVA_GESTURE_END_FIVE one second
     * later; a FIVE or SHOOT cancel within that second lets HIDE_START remove it.
     */
    public void GestureStartFive(){
        Log.d("GestureTrace","mStartDialog "+mStartDialog.isShowing());
        if(!mStartDialog.isShowing()){
            mStartDialog.show(mIsSpecialForGestureStart);
        }
        mStartDialog.gestureStart();
        mHandler.sendEmptyMessageDelayed(EVA_GESTURE_END_FIVE,1000);
    }
    /**
     * The OK gesture must be held for one second: EVA_GESTURE_END_OK fires then, unless a cancel
     * reaches RECOGNIZING_GESTURE_FAIL first and removes it.
     */
    public void GestureStartOk(){
        Log.d(TAG,"GestureStartOk");
        if(mHandler.hasMessages(EVA_GESTURE_END_OK)){
            mHandler.removeMessages(EVA_GESTURE_END_OK);
        }
        mHandler.sendEmptyMessageDelayed(EVA_GESTURE_END_OK,1000);
        mSuccessDialog.recognizingGesture("OK");
    }
    /**
     * Same one-second hold as GestureStartOk, for the QUIET gesture, confirmed by
     * EVA_GESTURE_END_QUITE.
     */
    public void GestureStartQuite(){
        if(mHandler.hasMessages(EVA_GESTURE_END_QUITE)){
            mHandler.removeMessages(EVA_GESTURE_END_QUITE);
        }
        mHandler.sendEmptyMessageDelayed(EVA_GESTURE_END_QUITE,1000);
        mSuccessDialog.recognizingGesture("QUIET");
    }
    /**
     * Same one-second hold for THUMB_RIGHT, confirmed by EVA_GESTURE_END_RIGHT.
     */
    public void GestureStartRight(){
        if(mHandler.hasMessages(EVA_GESTURE_END_RIGHT)){
            mHandler.removeMessages(EVA_GESTURE_END_RIGHT);
        }
        mHandler.sendEmptyMessageDelayed(EVA_GESTURE_END_RIGHT,1000);
        mSuccessDialog.recognizingGesture("THUMB_RIGHT");
    }
    /**
     * Same one-second hold for THUMB_LEFT, confirmed by EVA_GESTURE_END_LEFT.
     */
    public void GestureStartLeft(){
        if(mHandler.hasMessages(EVA_GESTURE_END_LEFT)){
            mHandler.removeMessages(EVA_GESTURE_END_LEFT);
        }
        mHandler.sendEmptyMessageDelayed(EVA_GESTURE_END_LEFT,1000);
        mSuccessDialog.recognizingGesture("THUMB_LEFT");
    }
    /**
     * The FIVE gesture was held for a full second; START_OPERATION opens the success dialog 500 ms
     * later, so from first detection to the dialog takes about 1.6 s, counting the listener's 100
     * ms delay.
     */
    public void GestureEndFive(){
        mStartDialog.gestureEnd();
        if(mHandler.hasMessages(START_OPERATION)){
            mHandler.removeMessages(START_OPERATION);
        }
        mHandler.sendEmptyMessageDelayed(START_OPERATION,500);
    }
    /**
     * isPlaying is read before VIDEO_PAUSE_START is posted, so the dialog gets the state from
     * before the player handles that message.
     */
    public void GestureEndOk(){
        boolean isPlaying = mVideoControl.isPlaying();
        mSuccessDialog.recognizingPlayStatus("OK",isPlaying);
        mVideoHandler.sendEmptyMessage(VIDEO_PAUSE_START);
        sendDismissMessage();
    }
    /**
     * Chooses the adjustment from the current mute state, so each confirmed QUIET gesture toggles
     * mute; FLAG_SHOW_UI also shows the system volume UI.
     */
    public void GestureEndQuite(){
        Log.d(TAG,"==> set mute show ui");
        // 100 unmutes the stream, -100 mutes it
        int direction = m_amAudioManager.isStreamMute(AudioManager.STREAM_MUSIC)? 100 : -100;
        Log.d(TAG," direction =  "+direction);
        m_amAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, AudioManager.FLAG_SHOW_UI);
        mSuccessDialog.recognizingMuteSucess(direction);
        sendDismissMessage();
    }
    /**
     * Makes the first seek step, then sets mGestureStartOver so onGestureContinue keeps seeking
     * while the thumb stays up; RELESE_OUT_TIME opens the five-second window with the player.
     */
    public void GestureEndRight(){
        Log.d("GestureTrace","GestureEndRight");
        mVideoHandler.obtainMessage();
        mVideoControl.onVideoSeek(true);
        mGestureStartOver.set(true);
        mSuccessDialog.recognizingSeek("THUMB_RIGHT");
        mHandler.sendEmptyMessage(RELESE_OUT_TIME);
        sendDismissMessage();
    }
    /**
     * Mirror of GestureEndRight for THUMB_LEFT; it sends no message of its own to mVideoHandler.
     */
    public void GestureEndLeft(){
        Log.d("GestureTrace","GestureEndLeft");
        mVideoControl.onVideoSeek(false);
        mGestureStartOver.set(true);
        mSuccessDialog.recognizingSeek("THUMB_LEFT");
        mHandler.sendEmptyMessage(RELESE_OUT_TIME);
        sendDismissMessage();
    }

    /**
     * Gesture names arrive as strings and are matched with contains, in branch order, so the first
     * matching keyword wins when a string holds several.
     */
    private class VideoEvaGestureListener implements OnEvaGestureListener {
        @Override
        public void onGestureCancel(String s) {
            Log.d("GestureTrace","onGestureCancel s = " + s + " mGestureInit.get() = "+ mGestureInit.get());
            // Null names and callbacks while gestures are disabled are ignored.
            if(s == null || !mGestureInit.get()){
                return;
            }
            // Releasing FIVE schedules HIDE_START, which closes the start dialog only if the
            // success dialog has not yet opened.
            if (s.contains("FIVE")) {

                    if(mHandler.hasMessages(HIDE_START)){
                        mHandler.removeMessages(HIDE_START);
                    }
                    mHandler.sendEmptyMessageDelayed(HIDE_START,50);

            } else if (s.contains("OK")) {
                // Acts only if a start consumed the token. Example: OK start sets it false, OK
                // cancel sets it true again and posts RECOGNIZING_GESTURE_FAIL.
                if (!mGestureSuccess.get()) {
                    mGestureSuccess.set(true);
                        if(mHandler.hasMessages(RECOGNIZING_GESTURE_FAIL)){
                            mHandler.removeMessages(RECOGNIZING_GESTURE_FAIL);
                        }
                        mHandler.sendEmptyMessage(RECOGNIZING_GESTURE_FAIL);

                }
            } else if (s.contains("QUIET")) {
                if (!mGestureSuccess.get()) {
                    mGestureSuccess.set(true);
                        if(mHandler.hasMessages(RECOGNIZING_GESTURE_FAIL_QUITE)){
                            mHandler.removeMessages(RECOGNIZING_GESTURE_FAIL_QUITE);
                        }
                        mHandler.sendEmptyMessage(RECOGNIZING_GESTURE_FAIL_QUITE);

                }
            } else if (s.contains("THUMB_RIGHT")) {
                if (!mGestureSuccess.get()) {
                    mGestureSuccess.set(true);
                    // Stops continuous seeking as soon as the thumb is released.
                    mGestureStartOver.set(false);
                        if(mHandler.hasMessages(RECOGNIZING_GESTURE_FAIL_RIGHT)){
                            mHandler.removeMessages(RECOGNIZING_GESTURE_FAIL_RIGHT);
                        }
                        mHandler.sendEmptyMessage(RECOGNIZING_GESTURE_FAIL_RIGHT);

                }
            } else if (s.contains("THUMB_LEFT")) {
                if (!mGestureSuccess.get()) {
                    mGestureSuccess.set(true);
                    mGestureStartOver.set(false);
                        if(mHandler.hasMessages(RECOGNIZING_GESTURE_FAIL_LEFT)){
                            mHandler.removeMessages(RECOGNIZING_GESTURE_FAIL_LEFT);
                        }
                        mHandler.sendEmptyMessage(RECOGNIZING_GESTURE_FAIL_LEFT);

                }
            }else if (s.contains("SHOOT")){
                if(mHandler.hasMessages(HIDE_START)){
                    mHandler.removeMessages(HIDE_START);
                }
                mHandler.sendEmptyMessageDelayed(HIDE_START,50);
            } else if (s.contains("THUMB_UP")) {
                if(!mGestureSuccess.get()){
                    mGestureSuccess.set(true);

                        if(mHandler.hasMessages(RECOGNIZING_GESTURE_FAIL)){
                            mHandler.removeMessages(RECOGNIZING_GESTURE_FAIL);
                        }
                        mHandler.sendEmptyMessage(RECOGNIZING_GESTURE_FAIL);

                }
            }
        }


        @Override
        public void onGestureEnd(String s) {
            // Gesture end needs no action: hold timing comes from the delayed messages and
            // releases arrive through onGestureCancel.
            Log.d("GestureTrace","onGestureEnd s == " + s);
        }

        @Override
        public void onGestureStart(String s) {
            Log.d("GestureTrace"," onGestureStart s == " + s+ " mGestureInit.get() = "+mGestureInit.get());
            if(s == null || !mGestureInit.get()){
                return;
            }
            if (s.contains("FIVE")) {
                Log.d("GestureTrace","FIVE2 s == " + s);
                // The country is read once, on the first opening gesture, and both flags stay
                // fixed after that unless guidemanual refreshes them.
                if(mFirstIntoVideo){
                    judgeSpecial();
                    mFirstIntoVideo = false;
                }
                if(mHandler.hasMessages(EVA_GESTURE_START_FIVE)){
                    mHandler.removeMessages(EVA_GESTURE_START_FIVE);
                }
                // FIVE opens the start dialog only outside the countries listed in
                // SpecialCountryForGestureStart; in those, SHOOT does instead.
                if(!mIsSpecialForGestureStart){
                    mHandler.sendEmptyMessageDelayed(EVA_GESTURE_START_FIVE,100);
                }
            } else if (s.contains("OK")) {
                // Requires the token, which START_OPERATION and cancels set, so an OK start that
                // follows another start with no cancel between is ignored.
                if(mGestureSuccess.get()){
                    mGestureSuccess.set(false);
                    if(mHandler.hasMessages(START_OK)){
                        mHandler.removeMessages(START_OK);
                    }
                    // OK is the play/pause gesture only outside the countries listed in
                    // SpecialCountryForPlayPause; the token is consumed even when nothing is
                    // scheduled.
                    if(!mIsSpecialForPlayPause){
                        mHandler.sendEmptyMessageDelayed(START_OK, 100);
                    }
                }
            } else if (s.contains("QUIET")) {
                if(mGestureSuccess.get()){
                    mGestureSuccess.set(false);
                    if(mHandler.hasMessages(START_QUITE)){
                        mHandler.removeMessages(START_QUITE);
                    }
                    mHandler.sendEmptyMessageDelayed(START_QUITE,100);
                }
            } else if (s.contains("THUMB_RIGHT")) {
                Log.d("GestureTrace"," THUME_RIGHT " +s);
                if(mGestureSuccess.get()){
                    mGestureSuccess.set(false);
                    if(mHandler.hasMessages(START_RIGHT_SEEK)){
                        mHandler.removeMessages(START_RIGHT_SEEK);
                    }
                    mHandler.sendEmptyMessageDelayed(START_RIGHT_SEEK,100);
                }
            } else if (s.contains("THUMB_LEFT")) {
                if(mGestureSuccess.get()){
                    mGestureSuccess.set(false);
                    if(mHandler.hasMessages(START_LEFT_SEEK)){
                        mHandler.removeMessages(START_LEFT_SEEK);
                    }
                    mHandler.sendEmptyMessageDelayed(START_LEFT_SEEK,100);
                }
            }else if (s.contains("SHOOT")){
                if(mFirstIntoVideo){
                    judgeSpecial();
                    mFirstIntoVideo = false;
                }
                if(mHandler.hasMessages(EVA_GESTURE_START_FIVE)){
                    mHandler.removeMessages(EVA_GESTURE_START_FIVE);
                }
                // SHOOT is the inverse of FIVE: it schedules the start dialog only for the
                // countries listed in SpecialCountryForGestureStart.
                if(mIsSpecialForGestureStart){
                    mHandler.sendEmptyMessageDelayed(EVA_GESTURE_START_FIVE,100);
                }
            }else if(s.contains("THUMB_UP")){
                if(mGestureSuccess.get()){
                    mGestureSuccess.set(false);
                    if(mHandler.hasMessages(START_OK)){
                        mHandler.removeMessages(START_OK);
                    }
                    // THUMB_UP is the inverse of OK: it schedules START_OK only for the countries
                    // listed in SpecialCountryForPlayPause.
                    if(mIsSpecialForPlayPause){
                        mHandler.sendEmptyMessageDelayed(START_OK, 100);
                    }
                }
            }
        }

        @Override
        public void onGestureContinue(String action, float distance) {
            Log.d("GestureTrace","onGestureContinue  action = " + action+ "  mGestureInit.get() = "+mGestureInit.get()+ "mGestureStartOver.get() = " + mGestureStartOver.get());
            if(action != null && mGestureInit.get() && mGestureStartOver.get()){
                if (action.contains("THUMB_RIGHT")) {
                    mHandler.sendEmptyMessage(VIDEO_CONTINUE_RIGHT);
                }else if (action.contains("THUMB_LEFT")) {
                    mHandler.sendEmptyMessage(VIDEO_CONTINUE_LEFT);
                }
            }
        }

    }

    /**
     * Private codes for mHandler: the START codes come from gesture starts, the END codes confirm
     * one-second holds and the FAIL codes come from early cancels.
     */
    private static final int EVA_GESTURE_START_FIVE = 10;
    private static final int START_OK = 11;
    private static final int START_QUITE = 12;
    private static final int START_RIGHT_SEEK = 13;
    private static final int START_LEFT_SEEK = 14;

    private static final int EVA_GESTURE_END_FIVE = 15;
    private static final int EVA_GESTURE_END_OK = 16;
    private static final int EVA_GESTURE_END_QUITE = 17;
    private static final int EVA_GESTURE_END_RIGHT = 18;
    private static final int EVA_GESTURE_END_LEFT = 19;

    private static final int HIDE_START = 20;

    private static final int RECOGNIZING_GESTURE_FAIL = 21;
    private static final int RECOGNIZING_GESTURE_FAIL_QUITE = 22;
    private static final int RECOGNIZING_GESTURE_FAIL_RIGHT = 23;
    private static final int RECOGNIZING_GESTURE_FAIL_LEFT = 24;

    private static final int VIDEO_CONTINUE_LEFT = 25;
    private static final int VIDEO_CONTINUE_RIGHT = 26;
    /**
     * RELESE_OUT_TIME and RELESE_OUT_TIME_END form a restartable five-second window around
     * seeking.
     */
    private static final int RELESE_OUT_TIME = 27;
    private static final int RELESE_OUT_TIME_END = 28;

    // Messages sent to the video player handler
    private static final int VIDEO_PAUSE_START = 8;
    /**
     * Posted to mVideoHandler on every RELESE_OUT_TIME, that is, on each seek step.
     */
    private static final int VIDEO_CONTROL_RELESE_OUT_TIMEOUT = 9161025;
    /**
     * Posted to mVideoHandler once five seconds pass without another seek step.
     */
    private static final int VIDEO_CANCEL_LISTENER = 0;
    /**
     * Created when the field is initialised, so it uses the looper of the thread that constructs
     * this object; all timers, flag updates and dialog calls below run on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.d(TAG, "handleMessage msg = " + msg.what);
            super.handleMessage(msg);

            switch (msg.what) {
                // Opens the command phase: the token is set true so the first command start is
                // accepted, and continuous seeking is reset.
                case START_OPERATION:
                    mGestureSuccess.set(true);
                    mGestureStartOver.set(false);
                    mSuccessDialog.initDate();
                    mSuccessDialog.show(mIsSpecialForPlayPause);
                    mStartDialog.dismiss();

                    // Starts the eight-second window for a command gesture.
                    GestureVideoFail();
                    break;
                // No command was started within eight seconds: the dialog shows the failure and
                // closes one second later.
                case GESTURE_FAIL:
                    mSuccessDialog.recognizingfail();

                    sendDismissMessage();
                    break;
                case GESTURE_DIALOG_DISMISS:
                    mSuccessDialog.dismiss();
                    break;
                // Seek steps are queued as messages so onVideoComplete can drop those not yet
                // handled.
                case SEEKING_RIGHT_VIDEO:
                    seekRightVideo();
                    break;
                case SEEKING_LEFT_VIDEO:
                    seekLeftVideo();
                    break;
                // A gesture was released before its one-second confirmation: the pending END
                // message is removed, the dialog is reset and the eight-second window starts
                // again.
                case RECOGNIZING_GESTURE_FAIL:
                    if (isShowDialog()) {
                        if(mHandler.hasMessages(EVA_GESTURE_END_OK)){
                            mHandler.removeMessages(EVA_GESTURE_END_OK);
                        }
                        mSuccessDialog.initDate();
                        GestureVideoFail();
                    }
                    break;
                case RECOGNIZING_GESTURE_FAIL_QUITE:
                    if (isShowDialog()) {
                        if(mHandler.hasMessages(EVA_GESTURE_END_QUITE)){
                            mHandler.removeMessages(EVA_GESTURE_END_QUITE);
                        }
                        mSuccessDialog.initDate();
                        GestureVideoFail();
                    }
                    break;
                case RECOGNIZING_GESTURE_FAIL_RIGHT:
                    if (isShowDialog()) {
                        if(mHandler.hasMessages(EVA_GESTURE_END_RIGHT)){
                            mHandler.removeMessages(EVA_GESTURE_END_RIGHT);
                        }
                        mSuccessDialog.initDate();
                        GestureVideoFail();
                    }
                    break;
                case RECOGNIZING_GESTURE_FAIL_LEFT:
                    if (isShowDialog()) {
                        if(mHandler.hasMessages(EVA_GESTURE_END_LEFT)){
                            mHandler.removeMessages(EVA_GESTURE_END_LEFT);
                        }
                        mSuccessDialog.initDate();
                        GestureVideoFail();
                    }
                    break;
                // Each continue event seeks once more, pushes the dismiss back by one second and
                // restarts the five-second window.
                case VIDEO_CONTINUE_RIGHT:
                    if (isShowDialog()) {
                        mSuccessDialog.continueVideoSeeking("THUMB_RIGHT");
                        mHandler.sendEmptyMessage(SEEKING_RIGHT_VIDEO);
                        sendDismissMessage();
                        mHandler.sendEmptyMessage(RELESE_OUT_TIME);
                    }
                    break;
                case VIDEO_CONTINUE_LEFT:
                    if(isShowDialog()){
                        mSuccessDialog.continueVideoSeeking("THUMB_LEFT");
                        mHandler.sendEmptyMessage(SEEKING_LEFT_VIDEO);
                        sendDismissMessage();
                        mHandler.sendEmptyMessage(RELESE_OUT_TIME);
                    }
                    break;
                // Notifies the player on each seek step and restarts the five-second countdown to
                // RELESE_OUT_TIME_END.
                case RELESE_OUT_TIME:
                    mVideoHandler.sendEmptyMessage(VIDEO_CONTROL_RELESE_OUT_TIMEOUT);
                    if(mHandler.hasMessages(RELESE_OUT_TIME_END)){
                        mHandler.removeMessages(RELESE_OUT_TIME_END);
                    }
                    mHandler.sendEmptyMessageDelayed(RELESE_OUT_TIME_END,5000);
                    break;
                case RELESE_OUT_TIME_END:
                    mVideoHandler.sendEmptyMessage(VIDEO_CANCEL_LISTENER);
                    break;
                // Skipped while the success dialog is showing, so an opening gesture during the
                // command phase does not bring the start dialog back.
                case EVA_GESTURE_START_FIVE:
                    if(!gestureDialogShow()){
                        GestureStartFive();
                    }
                    break;
                // Aborts the opening step: if the gesture was released before its one second ran
                // out, the start dialog closes and the queued END_FIVE and any pending
                // GESTURE_FAIL are removed.
                case HIDE_START:
                    if(!gestureDialogShow() && mStartDialog.isShowing()){
                        mStartDialog.dismiss();
                        Log.d(TAG,"mStartDialog dismiss");
                        if(mHandler.hasMessages(EVA_GESTURE_END_FIVE)){
                            mHandler.removeMessages(EVA_GESTURE_END_FIVE);
                        }
                        if (mHandler.hasMessages(GESTURE_FAIL)) {
                            mHandler.removeMessages(GESTURE_FAIL);
                        }
                    }
                    break;
                case EVA_GESTURE_END_FIVE:
                    GestureEndFive();
                    break;
                case EVA_GESTURE_END_OK:
                    GestureEndOk();
                    break;
                case EVA_GESTURE_END_QUITE:
                    GestureEndQuite();
                    break;
                case EVA_GESTURE_END_RIGHT:
                    GestureEndRight();
                    break;
                case EVA_GESTURE_END_LEFT:
                    GestureEndLeft();
                    break;
                // A command gesture started inside the window, so the eight-second failure is
                // cancelled; if the gesture is then released early, RECOGNIZING_GESTURE_FAIL
                // restarts it.
                case START_OK:
                    Log.d(TAG, "START_OK mGestureSuccess.get() =  " + mGestureSuccess.get());
                    if(isShowDialog()){
                        if(mHandler.hasMessages(GESTURE_FAIL)){
                            mHandler.removeMessages(GESTURE_FAIL);
                        }
                        GestureStartOk();
                    }
                    break;
                case START_QUITE:
                    Log.d(TAG, "START_QUITE mGestureSuccess.get() =  " + mGestureSuccess.get());
                    if(isShowDialog()){
                        if(mHandler.hasMessages(GESTURE_FAIL)){
                            mHandler.removeMessages(GESTURE_FAIL);
                        }
                        GestureStartQuite();
                    }
                    break;
                case START_RIGHT_SEEK:
                    Log.d(TAG, "START_RIGHT_SEEK mGestureSuccess.get() =  " + mGestureSuccess.get());
                    if(isShowDialog()){
                        if(mHandler.hasMessages(GESTURE_FAIL)){
                            mHandler.removeMessages(GESTURE_FAIL);
                        }
                        GestureStartRight();
                    }
                    break;
                case START_LEFT_SEEK:
                    Log.d(TAG, "START_LEFT_SEEK mGestureSuccess.get() =  " + mGestureSuccess.get());
                    if(isShowDialog()){
                        if(mHandler.hasMessages(GESTURE_FAIL)){
                            mHandler.removeMessages(GESTURE_FAIL);
                        }
                        GestureStartLeft();
                    }
                    break;
            }
        }
    };


    /**
     * Re-evaluates the two settings on every change, so gestures can be switched on or off during
     * playback.
     */
    class VideoContentObserver extends ContentObserver {
        public VideoContentObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            int videoValue = Settings.System.getInt(mContext.getContentResolver(), "com.ralsadex.settings.Gesture_Video", 0);
            Log.d(TAG,"onChange videoValue = "+videoValue+"mGestureConnect.get() = "+mGestureConnect.get());
            String supportNewGes = Settings.System.getString(mContext.getContentResolver(), "tcl_app_eva_support_float_gesture");
            Log.d(TAG, "initControl supportNewGes = " + supportNewGes);

            // Same enabling rule as initControl; enabling also offers the guide and connects only
            // if no connection exists.
            if(videoValue == 1 && "false".equalsIgnoreCase(supportNewGes)){
                mGestureInit.set(true);
                guidemanual();
                if(!mGestureConnect.get()){
                    setSdkInit();
                }
            }else{
                // Disabling releases an existing connection and clears the flag, so re-enabling
                // later connects again.
                mGestureInit.set(false);
                if(mGestureConnect.get()){
                    EvaManager.getInstance().releaseEva();
                    mGestureConnect.set(false);
                }
            }
        }
    }

    /**
     * Linear scan; a null country never matches, because the array entries call equals on it.
     */
    private boolean isSpecialCountryForGestureStart() {
        String[] special = SpecialCountryForGestureStart;
        for (String country : special) {
            if (country.equals(mCurrentCountry)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan against the play/pause list.
     */
    private boolean isSpecialCountryForPlayPause() {
        String[] special = SpecialCountryForPlayPause;
        for (String country : special) {
            if (country.equals(mCurrentCountry)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the current country from TTvChannelManager and recomputes both special-country flags,
     * which decide which opening and play/pause gestures are accepted.
     */
    private void judgeSpecial(){
        mCurrentCountry = TTvChannelManager.getCurrentCountry(mContext.getApplicationContext());
        Log.d(TAG, "mCurrentCountry = " + mCurrentCountry);
        mIsSpecialForGestureStart = isSpecialCountryForGestureStart();
        Log.d(TAG, "mIsSpecialForGestureStart: " + mIsSpecialForGestureStart);
        mIsSpecialForPlayPause = isSpecialCountryForPlayPause();
        Log.d(TAG, "mIsSpecialForPlayPause: " + mIsSpecialForPlayPause);
    }
    /**
     * Final teardown: after it runs mHandler is null, so nothing else may be called on this
     * instance.
     */
    public void releaseSdk(){
        Log.d(TAG,"releaseSdk");
        mReleased.set(true);
        mContext.getContentResolver().unregisterContentObserver(mGestureObserver);

        if(mGestureConnect.get()){
            EvaManager.getInstance().releaseEva();

        }
        // Clears every pending timer first, so no delayed message fires after teardown.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }
}
