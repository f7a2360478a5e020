/*
 * Runs a full-screen picture viewer. Once setDataList receives a non-empty PictureModel, init
 * builds a PicturePlayerManager, a background-music player for local lists and a TtvsManager for
 * DLNA screen lists, and wires up the voice-control and receiver managers. After that, player info
 * codes, remote-control keys, operation-bar clicks and dialog events are turned into player calls
 * and IPictureView updates. The control bar is hidden by one Runnable posted through DataManager,
 * and most interactions cancel and repost it. onActivityStop releases the player, music, receivers
 * and play-list dialog, onActivityRestart rebuilds them through init, and onActivityDestroy
 * cancels pending tasks and detaches the view.
 */
package com.ralsadex.picture_business;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.ralsadex.common.mediaplayer.aidl.MediaBean;
import com.ralsadex.picture_business.bgmusic.PlayMusicManager;
import com.ralsadex.picture_business.manage.DataManager;
import com.ralsadex.picture_business.manage.ReceiverManager;
import com.ralsadex.picture_business.mvp.IPicturePresenter;
import com.ralsadex.picture_business.mvp.IPictureView;
import com.ralsadex.picture_business.ttvs.TtvsManager;
import com.ralsadex.picture_business.view.ControlView;
import com.ralsadex.picture_business.view.OperationView;
import com.ralsadex.picture_business.view.PictureInfoDialog;
import com.ralsadex.picture_business.view.PlayListDialog;
import com.ralsadex.picture_business.view.menu.PictureMenuDialog;
import com.ralsadex.picture_business.voice.PlayerControlService;
import com.ralsadex.picture_business.voice.VoiceControlManager;
import com.ralsadex.picture_player.bean.PictureInfoModel;
import com.ralsadex.picture_player.bean.PictureModel;
import com.ralsadex.picture_player.player.PicturePlayerType;
import com.ralsadex.picture_player.player.base.OnInfoListener;
import com.ralsadex.picture_player.player.manger.PicturePlayerManager;
import com.ralsadex.ui_mediaCenter.middleware.custom.AppCustomer;
import com.ralsadex.ui_mediaCenter.tcl.deviceinfo.TDeviceInfo;
import com.ralsadex.ui_mediaCenter.tcl.os.TclSystemProperties;
import com.ralsadex.ui_mediaCenter.tcl.tvmanager.TTvCommonManager;
import com.ralsadex.ui_mediaCenter.tcl.tvmanager.TTvPictureManager;

import java.util.Locale;

/**
 * Presenter half of the picture MVP pair, and the single owner of the player, the music manager
 * and the three dialogs it opens.
 */
public class PicturePresenter implements IPicturePresenter {
    private static final String TAG = "PicturePlayer-" + PicturePresenter.class.getSimpleName();

    /**
     * Delay after the last interaction before mGoneControlViewTask hides the control view and key
     * prompt, 6000 ms or six seconds.
     */
    private static final int CONTROL_VIEW_GONE_TIME_MILLIS = 6000;

    /**
     * Extra key codes matched in pictureViewOnKeyDown next to the KeyEvent constants; the play and
     * pause keys only toggle auto play when the state is the opposite one.
     */
    private static final int KEYCODE_PLAY = 126;
    private static final int KEYCODE_PAUSE = 127;
    private static final int KEYCODE_STOP = 86;
    private static final int KEYCODE_EXIT = 0x0fff;

    private static final int KEYCODE_ZOOM_IN = 169;
    private static final int KEYCODE_ZOOM_OUT = 168;

    /**
     * Set to null in onActivityDestroy, so the listeners and posted tasks that can fire later
     * check it before use.
     */
    private IPictureView mPictureView;

    private PictureModel mPictureModel;
    /**
     * System full-screen value saved by setFullScreenProperty; its default of "false" means
     * resetFullScreenProperty writes "false" if setFullScreenProperty never ran.
     */
    private String mFullScreenPropertyValue = "false";

    /**
     * Replaced on every init, which first releases the previous instance.
     */
    private PicturePlayerManager mPicturePlayerManager;
    /**
     * Created only for LOCAL lists in init, so it stays null for other list types.
     */
    private PlayMusicManager mPlayMusicManager;

    private final DataManager mDataManager;
    private final VoiceControlManager mVoiceControlManager;
    private final ReceiverManager mReceiverManager;
    /**
     * Kept across init calls and refreshed with the new model; onActivityStop drops it so the next
     * init builds a fresh dialog.
     */
    private PlayListDialog mPlayListDialog;
    private PictureInfoDialog mPictureInfoDialog;
    private PictureMenuDialog mPictureMenuDialog;
    private TtvsManager mTtvsManager;

    /**
     * Chosen in initPicturePlayer and later read by sendMsgToDBC to decide which TV message, if
     * any, to send.
     */
    private PicturePlayerType mPlayerType;
    /**
     * Wall-clock start of the picture being reported; 0 means no PLAY event has been reported yet,
     * and each exit path resets it to 0 after reporting EXIT.
     */
    private long mLastOperationTime = 0;
    /**
     * Model position sent with the PLAY and EXIT report events.
     */
    private int mCurrIndex = 0;
    /**
     * Makes exit run once per resume; onActivityResume clears it.
     */
    private boolean mIsExitPicturePlay = false;

    /**
     * Registers with the DataManager singleton so it can call back into this presenter; the voice
     * and receiver managers are created here but only initialised in init.
     */
    public PicturePresenter(IPictureView pictureView) {
        this.mPictureView = pictureView;

        mDataManager = DataManager.getInstance();
        mDataManager.setPicturePresenter(this);

        mVoiceControlManager = new VoiceControlManager();
        mReceiverManager = new ReceiverManager();
    }

    @Override
    public void onActivityDestroy() {
        // Only a DLNA screen list gets a TtvsManager in init, so only that type needs it released.
        if (null != mPictureModel && mPictureModel.getType() == PictureModel.PictureType.DLNA_SCREEN_SRV) {

            if (null != mTtvsManager) {
                mTtvsManager.release(mPictureView.getContext());
            }
        }
        // Cancels any pending hide task and queued DataManager messages before the view reference
        // is cleared.
        mDataManager.removeSyncTask(mGoneControlViewTask);
        mDataManager.removeMsg();
        if (null != mPictureMenuDialog) {
            mPictureMenuDialog.dismiss();
            mPictureMenuDialog = null;
        }
        mPictureView = null;
    }

    @Override
    public void initIntentData(Intent intent) {
        mDataManager.getIntentData(intent);
    }

    @Override
    public void setDataList(PictureModel pictureModel) {
        // A null or empty list stops and releases any existing player, tells the user and closes
        // the screen, leaving the stored model unchanged.
        if (null == pictureModel || pictureModel.isEmpty()) {
            Log.e(TAG, "pictureModel is null or Empty!");
            if (null != mPicturePlayerManager) {
                mPicturePlayerManager.pauseAutoPlay();
                mPicturePlayerManager.releasePlayer();
            }
            mPictureView.showToast(R.string.media_player_listNull);
            mPictureView.finish();
            return;
        }
        Log.d(TAG, "pictureModel: " + pictureModel.toString());
        // The model is stored even if the view has already been detached; init runs only while a
        // view is still present.
        this.mPictureModel = pictureModel;

        if (mPictureView != null) {
            init();
        }
    }

    /**
     * The order matters: the player comes first because TtvsManager wraps it, the music manager
     * must exist before initView reads it for LOCAL lists, and sendMsgToDBC reads the player type
     * set by initPicturePlayer.
     */
    private void init() {
        initPicturePlayer();

        mVoiceControlManager.init(mPictureView.getContext(), this);
        mReceiverManager.init(mPictureView.getContext(), this);

        if (mPictureModel.getType() == PictureModel.PictureType.LOCAL) {
            initAudioPlayer();
        }
        initView();
        if (mPictureModel.getType() == PictureModel.PictureType.DLNA_SCREEN_SRV) {
            mTtvsManager = new TtvsManager(mPicturePlayerManager);
            mTtvsManager.init(mPictureView.getContext(), this);
        }
        sendMsgToDBC(true);
    }

    /**
     * 初始化图片播放器
     */
    private void initPicturePlayer() {
        // On a restart, init runs again, so the previous player is released before it is replaced.
        if (null != mPicturePlayerManager) {
            mPicturePlayerManager.releasePlayer();
        }
        mPicturePlayerManager = new PicturePlayerManager();
        // Hands the new player to the voice-control service's static reference so voice commands
        // drive the current instance.
        PlayerControlService.setPicturePlayerManager(mPicturePlayerManager);

        // LOCAL lists use T_MEDIA_PLAYER_V3 on T builds and T_MEDIA_PLAYER otherwise; every other
        // list type uses COMMON_PLAYER.
        if (mPictureModel.getType() == PictureModel.PictureType.LOCAL) {
            if (TDeviceInfo.isSupportTBuild()) {
                mPlayerType = PicturePlayerType.T_MEDIA_PLAYER_V3;
            } else {
                mPlayerType = PicturePlayerType.T_MEDIA_PLAYER;
            }
        } else {
            mPlayerType = PicturePlayerType.COMMON_PLAYER;
        }

        // Portrait orientation overrides that choice, so a local list shown in portrait still ends
        // up with COMMON_PLAYER.
        if (mPictureView.getContext().getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT) {
            mPlayerType = PicturePlayerType.COMMON_PLAYER;
        }

        Log.d(TAG, "playerType:" + mPlayerType);
        // Preloading is switched on before init so it applies from the first picture.
        mPicturePlayerManager.setIsPreloadPicture(true);
        mPicturePlayerManager.init(mPictureView.getContext(), mPlayerType, mPictureModel,
                mPictureView.getParentView(), mPictureView.getDecorView());

        // Player info codes are delivered to mOnInfoListener from here on.
        mPicturePlayerManager.setOnInfoListener(mOnInfoListener);
    }

    /**
     * 初始化音频播放器
     */
    private void initAudioPlayer() {
        mPlayMusicManager = new PlayMusicManager();
        // Background music is built from the picture list's root path.
        mPlayMusicManager.init(mPictureView.getContext(), mPictureModel.getRootPath());
        mPlayMusicManager.setOnPlayStateListener(mOnPlayStateListener);
    }

    private void initView() {
        Configuration configuration = mPictureView.getContext().getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mPictureView.setShareOperationVisible(false);
        } else {
            mPictureView.setShareOperationVisible(false);
        }
        // The music manager may still be loading; if it has not finished, the music name is shown
        // later through its init listener instead of now.
        if (mPictureModel.getType() == PictureModel.PictureType.LOCAL) {
            if (!mPlayMusicManager.isInitFinish()) {
                mPlayMusicManager.setOnInitListener(() -> initBGMusicView());
            } else {
                initBGMusicView();
            }
        }
        // The background-music button is shown only for LOCAL lists in landscape.
        mPictureView.setBGMusicOperationVisible(mPictureModel.getType() == PictureModel.PictureType.LOCAL &&
                configuration.orientation == Configuration.ORIENTATION_LANDSCAPE);
        // DLNA screen lists get no auto-play button.
        mPictureView.setAutoPlayOperationVisible(mPictureModel.getType() != PictureModel.PictureType.DLNA_SCREEN_SRV);
        // An existing play-list dialog is refreshed with the new model; otherwise a new one is
        // built with the item-click and dismiss listeners.
        if (mPlayListDialog != null) {
            Log.d(TAG, "notifyData: ");
            mPlayListDialog.notifyData(mPictureModel);
        } else {
            Log.d(TAG, "new PlayListDialog: ");
            mPlayListDialog = new PlayListDialog(mPictureView.getContext(), mPlayListItemClickListener, mPictureModel);
            mPlayListDialog.setOnDismissListener(mPlayListDialogDismissListener);
        }

        mPictureView.setPictureName(mPictureModel.getCurrentPictureName());

        // Cached layout direction, refreshed in onConfigChanged; it swaps which of the left and
        // right keys goes forward.
        isRTL = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) ==
                View.LAYOUT_DIRECTION_RTL;
    }

    private void initBGMusicView() {
        // Shows the current track name with a paused state; nothing is shown when no track is
        // selected.
        MediaBean currentPlayMusic = mPlayMusicManager.getCurrentPlayMusic();
        if (currentPlayMusic != null) {
            mPictureView.setBGMusicName(currentPlayMusic.mName);
            mPictureView.setBGMusicPlayState(ControlView.PlayState.Pause);
        }
    }

    @Override
    public void changeSource(Context context) {
        // The input source is switched to storage only when it is not already storage.
        boolean isCurrentSourceStorage = TTvCommonManager.isCurrentSourceStorage(context);
        if (!isCurrentSourceStorage) {
            TTvCommonManager.setCurrentSourceStorage(context);
        }
    }

    @Override
    public void setPhotoInPictureMode(Context context) {
        TTvPictureManager.setPhotoInPictureMode(context);
    }

    @Override
    public void setPhotoOutPictureMode(Context context) {
        TTvPictureManager.setPhotoOutPictureMode(context);
    }

    @Override
    public OperationView.OperationOnClickListener getControlViewItemClickListener() {
        return mOperationOnClickListener;
    }

    @Override
    public ControlView.OnKeyDownListener getControlViewKeyDownListener() {
        return mOnKeyDownListener;
    }

    @Override
    public void setFullScreenProperty() {
        // The current value is saved before "true" is forced, so resetFullScreenProperty can
        // restore it.
        mFullScreenPropertyValue = TclSystemProperties.getFullScreen();
        if (!"true".equals(mFullScreenPropertyValue)) {
            TclSystemProperties.setFullScreen("true");
        }
    }

    @Override
    public void resetFullScreenProperty() {
        // A saved "false" is written back, while a saved "true" needs no write because the
        // property was never changed.
        if (!"true".equals(mFullScreenPropertyValue)) {
            TclSystemProperties.setFullScreen(mFullScreenPropertyValue);
        }
    }

    /**
     * Maps numeric player info codes to view updates and toasts; codes not listed are ignored.
     */
    private final OnInfoListener mOnInfoListener = new OnInfoListener() {

        @Override
        public void onInfo(int i) {
            Log.d(TAG, "onInfo state:" + i);
            // The view may already be detached after onActivityDestroy.
            if (null == mPictureView) {
                Log.d(TAG, "onInfo state:" + i);
                return;
            }
            switch (i) {
                // Codes 1001 and 1002 both hide the loading dialog and differ only in whether the
                // open-failure view is shown.
                case 1001:
                    //hide loading
                    mPictureView.setLoadingDialogVisible(false);
                    mPictureView.setOpenFailViewVisible(false);
                    break;
                case 1002:
                    //hide loading
                    mPictureView.setLoadingDialogVisible(false);
                    mPictureView.setOpenFailViewVisible(true);
                    break;
                case 1008:
                case 1010:
                    mPictureView.setOpenFailViewVisible(false);
                    break;
                case 1006:
                    mPictureView.showToast(R.string.imageviewer_4k2k_no_pic);
                    break;
                case 1009:
                case 1011:
                    mPictureView.setOpenFailViewVisible(true);
                    break;
                case 1005:
                    mPictureView.showToast(R.string.busy_tip);
                    // Besides the toast, this code also stops auto play.
                    mPicturePlayerManager.pauseAutoPlay();
                    break;
                case 1013:
                    mPictureView.showToast(R.string.photoMin);
                    break;
                case 1014:
                    mPictureView.showToast(R.string.photoMax);
                    break;
                case 1016:
                    // Re-syncs the auto-play button with the player's state.
                    notifyAutoPlayState();
                    break;
                case 1017:
                    // Picture-change reporting: the first change sends PLAY for the current
                    // position. After that, EXIT is sent for the previous index with its viewing
                    // time, for example a start at 4000 and a change at 10000 report 6000 ms, and
                    // then the new index and start time are stored.
                    long current_time = System.currentTimeMillis();
                    if (mLastOperationTime == 0) {
                        mLastOperationTime = current_time;
                        mCurrIndex = mPictureModel.getCurrentPosition();
                        AppCustomer.getInstance().getPlatform().reportPlayerEvent("PLAY", "PHOTO", mCurrIndex, 0);
                    } else {
                        AppCustomer.getInstance().getPlatform().reportPlayerEvent("EXIT", "PHOTO", mCurrIndex, current_time - mLastOperationTime);
                        mCurrIndex = mPictureModel.getCurrentPosition();
                        mLastOperationTime = current_time;
                        AppCustomer.getInstance().getPlatform().reportPlayerEvent("PLAY", "PHOTO", mCurrIndex, current_time - mLastOperationTime);
                    }
                    // The title follows every picture change.
                    mPictureView.setPictureName(mPictureModel.getCurrentPictureName());
                    break;
                case 1018:
                    // At either end of the list, the toast is paired with a voice-control error
                    // naming the action that failed.
                    mPictureView.showToast(R.string.picture_already_first_files);
                    mVoiceControlManager.setErrorMsg(mPictureView.getContext().getString(R.string.error_code_start_of_queue), "skipToPrevious");
                    break;
                case 1019:
                    mPictureView.showToast(R.string.picture_already_last_files);
                    mVoiceControlManager.setErrorMsg(mPictureView.getContext().getString(R.string.error_code_end_of_queue), "skipToNext");
                    break;
                case 1020:
                case 1021:
                case 1022:
                    // Codes 1020 to 1022 share one "cannot rotate or zoom" toast.
                    mPictureView.showToast(R.string.photo_can_not_rotate_zoom);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Background-music callbacks are handed to DataManager.executeSync before they touch the view
     * or the menu dialog.
     */
    private final PlayMusicManager.OnPlayStateListener mOnPlayStateListener = new PlayMusicManager.OnPlayStateListener() {

        @Override
        public void onPlayIndexChange() {
            mDataManager.executeSync(() -> {
                MediaBean currentPlayMusic = mPlayMusicManager.getCurrentPlayMusic();
                if (currentPlayMusic != null) {
                    String name = currentPlayMusic.mName;
                    Log.d(TAG, "name : " + name);
                    mPictureView.setBGMusicName(name);
                    // An open menu dialog also shows the track name, so it is kept in step.
                    if (mPictureMenuDialog != null && mPictureMenuDialog.isShowing()) {
                        mPictureMenuDialog.updateBGMusicName(name);
                    }
                } else {
                    Log.e(TAG, "currentPlayMusic is null!");
                }

            });
        }

        @Override
        public void onPlayStateChange() {
            mDataManager.executeSync(() -> {
                // Play when music is playing, Pause otherwise, applied only while a view is
                // attached.
                ControlView.PlayState playState = mPlayMusicManager.isPlaying() ? ControlView.PlayState.Play : ControlView.PlayState.Pause;
                if (null != mPictureView) {
                    mPictureView.setBGMusicPlayState(playState);
                }
            });
        }
    };

    /**
     * Throttles the hide timer: it is reposted at most once per 500 ms of elapsed time. For keys
     * at t, t+300 and t+600, only t and t+600 repost it.
     */
    private final ControlView.OnKeyDownListener mOnKeyDownListener = new ControlView.OnKeyDownListener() {
        private long mLastKeyDownTime = 0;

        @Override
        public void onKeyDown(int keyCode, KeyEvent event) {
            long timeMillis = SystemClock.elapsedRealtime();
            if ((timeMillis - mLastKeyDownTime) >= 500) {
                startDelayGoneControlViewTask();
                mLastKeyDownTime = timeMillis;
            }
        }
    };

    /**
     * Operation ids 0 to 8. Navigation, rotate and zoom act on the player, pause auto play and
     * restart the hide timer; 2 toggles auto play, 6 shares, 7 toggles background music and 8
     * opens the menu.
     */
    private final OperationView.OperationOnClickListener mOperationOnClickListener = new OperationView.OperationOnClickListener() {

        @Override
        public void onClick(View v, OperationView.ItemOperationEntity entity) {
            int operationId = entity.getOperationId();
            Log.d(TAG, "operationId : " + operationId);
            switch (operationId) {
                case 0:
                    mPicturePlayerManager.playPreviousPicture();
                    mPicturePlayerManager.pauseAutoPlay();
                    startDelayGoneControlViewTask();
                    break;
                case 1:
                    mPicturePlayerManager.playNextPicture();
                    mPicturePlayerManager.pauseAutoPlay();
                    startDelayGoneControlViewTask();
                    break;
                case 2:
                    mPicturePlayerManager.autoPlayOrPause();
                    startDelayGoneControlViewTask();
                    break;
                case 3:
                    mPicturePlayerManager.rotatePicture();
                    mPicturePlayerManager.pauseAutoPlay();
                    startDelayGoneControlViewTask();
                    break;
                case 4:
                    mPicturePlayerManager.zoomIn();
                    mPicturePlayerManager.pauseAutoPlay();
                    startDelayGoneControlViewTask();
                    break;
                case 5:
                    mPicturePlayerManager.zoomOut();
                    mPicturePlayerManager.pauseAutoPlay();
                    startDelayGoneControlViewTask();
                    break;
                case 6:
                    sharePicture();
                    break;
                case 7:
                    // With no track selected, the menu opens on type 2 instead of toggling
                    // playback.
                    if (mPlayMusicManager.getCurrentPlayMusic() == null) {
                        showMenuDialog(2);
                        break;
                    }
                    if (mPlayMusicManager.isPlaying()) {
                        mPlayMusicManager.pause();
                    } else {
                        mPlayMusicManager.play();
                    }
                    break;
                case 8:
                    // The menu is not opened while the loading dialog is showing.
                    if (mPictureView.getLoadingIsShowing()) {
                        return;
                    }
                    showMenuDialog(0);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Does nothing when the dialog is missing or already open. Otherwise it closes any open menu
     * dialog, cancels the hide timer, hides the control view and pauses auto play before showing
     * the list.
     */
    private void showPlayList() {
        if (null != mPlayListDialog && !mPlayListDialog.isShowing()) {
            if (null != mPictureMenuDialog && mPictureMenuDialog.isShowing()) {
                mPictureMenuDialog.dismiss();
            }
            mDataManager.removeSyncTask(mGoneControlViewTask);
            mPictureView.setControlViewVisible(false, false);
            mPictureView.setKeyPromptVisible(true);
            mPicturePlayerManager.pauseAutoPlay();
            mPlayListDialog.show();
        }
    }


    private final PlayListDialog.OnItemClickListener mPlayListItemClickListener = new PlayListDialog.OnItemClickListener() {

        @Override
        public void onItemClick(PictureInfoModel pictureInfoModel) {
            // getPosition gives a negative value for an item not in the model, and that click is
            // ignored.
            int position = mPictureModel.getPosition(pictureInfoModel);
            Log.d(TAG, "mStateListener onItemClick position : " + position);
            if (position < 0) {
                return;
            }
            mPicturePlayerManager.playPicture(position, false);
        }
    };

    private boolean isRTL;

    /**
     * On close, the neighbouring pictures are preloaded again, then the control view and key
     * prompt come back with a fresh hide timer.
     */
    private final DialogInterface.OnDismissListener mPlayListDialogDismissListener = new DialogInterface.OnDismissListener() {

        @Override
        public void onDismiss(DialogInterface dialog) {
            mPicturePlayerManager.preloadNextPicture();
            mPicturePlayerManager.preloadPreviousPicture();
            if (null != mPictureView) {
                mPictureView.setKeyPromptVisible(true);
                mPictureView.setControlViewVisible(true, false);
            }
            startDelayGoneControlViewTask();
        }
    };

    /**
     * Without a model there is nothing to describe.
     */
    private void showInfoDialog() {
        if (null == mPictureModel) {
            Log.d(TAG, "showInfoDialog mPictureModel is null!");
            return;
        }
        // The info dialog opens only while no menu dialog exists; its dismiss listener clears the
        // reference.
        if (null == mPictureMenuDialog) {
            mDataManager.removeSyncTask(mGoneControlViewTask);
            mPictureView.setControlViewVisible(false, false);
            mPictureView.setKeyPromptVisible(false);
            mPictureInfoDialog = new PictureInfoDialog(mPictureView.getContext(), mPictureModel);
            mPictureInfoDialog.setOnDismissListener(dialog -> mPictureInfoDialog = null);
            mPictureInfoDialog.show();
        }
    }

    private void showMenuDialog(int menuType) {
        if (null == mPictureModel) {
            Log.d(TAG, "showMenuDialog mPictureModel is null!");
            return;
        }
        // A menu dialog is built only when none exists, and its dismiss listener nulls the field
        // so the next call builds a new one; an existing dialog is just shown again.
        if (null == mPictureMenuDialog) {
            mDataManager.removeSyncTask(mGoneControlViewTask);
            mPictureView.setControlViewVisible(false, false);
            mPictureView.setKeyPromptVisible(false);

            mPictureMenuDialog = new PictureMenuDialog(mPictureView.getContext(), menuType, this);
            mPictureMenuDialog.setOnDismissListener(dialog -> mPictureMenuDialog = null);
            // Only on platforms that show an option button does pressing back in the menu bring
            // the control view back and restart the hide timer.
            if (AppCustomer.getInstance().getPlatform().showOptionButton()) {
                mPictureMenuDialog.setOnMenuDialogBackPressedListener(new PictureMenuDialog.onMenuDialogBackPressedListener() {
                    @Override
                    public void onMenuDialogBackPressed() {
                        mPictureView.setControlViewVisible(true, true);
                        mPictureView.setKeyPromptVisible(true);

                        startDelayGoneControlViewTask();
                    }
                });
            }
        }
        // The play list is closed first so the menu does not open on top of it.
        if (mPlayListDialog.isShowing()) {
            mPlayListDialog.dismiss();
        }
        mPictureMenuDialog.show();
    }

    @Override
    public void exit() {
        // Keys and device removal can both call exit, so a second call returns at once.
        if (mIsExitPicturePlay) {
            return;
        }
        mPicturePlayerManager.pauseAutoPlay();
        mPicturePlayerManager.releasePlayer();
        // Music is released through DataManager.executeAsync while the screen finishes.
        mDataManager.executeAsync(() -> {
            if (null != mPlayMusicManager) {
                mPlayMusicManager.release();
            }
        });
        mIsExitPicturePlay = true;
        mPictureView.finish();
    }

    @Override
    public void updatePictureModel(PictureModel pictureModel) {
        // The player receives the new model as well; the title is not refreshed here.
        mPictureModel = pictureModel;
        mPicturePlayerManager.updatePictureModel(mPictureModel);
    }

    @Override
    public void removeDevice(String rootPath) {
        Log.d(TAG, "path :" + rootPath + ",-- rootPath:" + mPictureModel.getRootPath());
        // Exits only when the removed storage is the one the list was loaded from.
        if (rootPath.equals(mPictureModel.getRootPath())) {
            showToast(R.string.device_label);
            exit();
        }
    }

    @Override
    public PictureInfoModel getCurrentPictureInfoModel() {
        // Returns null until setDataList has stored a model.
        return mPictureModel != null ? mPictureModel.getCurrentPictureInfoModel() : null;
    }

    @Override
    public void showToast(int resId) {
        mPictureView.showToast(resId);
    }

    @Override
    public PicturePlayerManager getPicturePlayerManager() {
        Log.d(TAG, "mPicturePlayerManager:" + mPicturePlayerManager);
        return mPicturePlayerManager;
    }

    @Override
    public PlayMusicManager getPlayMusicManger() {
        Log.d(TAG, "mPlayMusicManager:" + mPlayMusicManager);
        return mPlayMusicManager;
    }

    @Override
    public PictureModel getPictureModel() {
        return mPictureModel;
    }

    @Override
    public void onActivityStart() {
        Log.d(TAG, "onActivityStart");
        Log.d(TAG, "onActivityStart end");
    }

    @Override
    public void onActivityResume() {
        // Lets exit run again after the screen comes back.
        mIsExitPicturePlay = false;
    }

    @Override
    public void onActivityRestart() {
        Log.d(TAG, "onActivityRestart");
        // onActivityStop released the player, music and receivers, so the whole setup is rebuilt
        // with the stored model.
        init();
    }

    @Override
    public void onActivityStop() {
        Log.d(TAG, "onActivityStop start");
        // The dialog is dropped so init builds a new one for the next start.
        if (null != mPlayListDialog) {
            mPlayListDialog.dismiss();
            mPlayListDialog = null;
            Log.d(TAG, "mPlayListDialog: = null");
        }

        if (null != mPicturePlayerManager) {
            mPicturePlayerManager.pauseAutoPlay();
            // The auto-play button is set to paused before the player is released.
            notifyAutoPlayState();
            mPicturePlayerManager.releasePlayer();
        }
        // An exception from the receiver or voice release is only printed, so the music release
        // below still runs.
        try {
            mReceiverManager.release();
            mVoiceControlManager.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != mPlayMusicManager) {
            mPlayMusicManager.release();
        }
        Log.d(TAG, "onActivityStop end");
    }

    private void notifyAutoPlayState() {
        // PLAY maps to Play, and any other state maps to Pause.
        PicturePlayerManager.AutoPlayState autoPlayState = mPicturePlayerManager.getAutoPlayState();
        Log.d(TAG, "notifyAutoPlayState autoPlayState: " + autoPlayState);
        if (null == mPictureView) {
            return;
        }
        if (autoPlayState == PicturePlayerManager.AutoPlayState.PLAY) {
            mPictureView.setAutoPlayState(ControlView.PlayState.Play);
        } else {
            mPictureView.setAutoPlayState(ControlView.PlayState.Pause);
        }
    }

    /**
     * Sends the current picture's URI through an ACTION_SEND image chooser; if no app handles it,
     * a toast is shown instead.
     */
    private void sharePicture() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        String url = mPictureModel.getCurrentPictureInfoModel().getUri();
        Log.d(TAG, "onKey(), share url is current url " + url);
        Uri uri = Uri.parse(url);
        intent.putExtra(Intent.EXTRA_SUBJECT, "Share");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/*");
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        try {
            mPictureView.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            showToast(R.string.NoFuntion);
        }
    }

    /**
     * Returns true when the key is consumed and false to let the caller handle it; for example, up
     * is always passed on.
     */
    @Override
    public boolean pictureViewOnKeyDown(int keyCode, KeyEvent event) {
        Log.d(TAG, "keyCode: " + keyCode + ",--event: " + event.getAction());
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                mPictureView.setControlViewVisible(true, false);
                mPictureView.setKeyPromptVisible(true);
                startDelayGoneControlViewTask();
                return true;
            case KeyEvent.KEYCODE_DPAD_UP:
                return false;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                showPlayList();
                return true;
            case KeyEvent.KEYCODE_INFO:
                showInfoDialog();
                return true;
            // The play and pause keys change auto play only from the opposite state, then fall
            // through to return false.
            case KEYCODE_PLAY:
                PicturePlayerManager.AutoPlayState autoPlayState = mPicturePlayerManager.getAutoPlayState();
                Log.d(TAG, "notifyAutoPlayState autoPlayState: " + autoPlayState);
                if (autoPlayState == PicturePlayerManager.AutoPlayState.PAUSE) {
                    mPicturePlayerManager.autoPlayOrPause();
                    showToast(R.string.quickkeystartplay);

                }
                break;
            case KEYCODE_PAUSE:
                autoPlayState = mPicturePlayerManager.getAutoPlayState();
                Log.d(TAG, "notifyAutoPlayState playState: " + autoPlayState);
                if (autoPlayState == PicturePlayerManager.AutoPlayState.PLAY) {
                    mPicturePlayerManager.autoPlayOrPause();
                    showToast(R.string.quickkeystopplay);
                }
                break;
            // Stop and exit keys report EXIT with the time spent on the current picture, reset the
            // start time and leave through exit.
            case KEYCODE_STOP:
            case 4074:
            case KEYCODE_EXIT:
                long current_time = System.currentTimeMillis();
                AppCustomer.getInstance().getPlatform().reportPlayerEvent("EXIT", "PHOTO", mCurrIndex, current_time - mLastOperationTime);
                mLastOperationTime = 0;
                exit();
                return true;
            // Zoom keys act and pause auto play but still return false.
            case KEYCODE_ZOOM_IN:
                mPicturePlayerManager.zoomIn();
                mPicturePlayerManager.pauseAutoPlay();
                break;
            case KEYCODE_ZOOM_OUT:
                mPicturePlayerManager.zoomOut();
                mPicturePlayerManager.pauseAutoPlay();
                break;

            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
            // Left and right are passed on while loading or while the control view is visible. In
            // right-to-left layouts the directions swap, so right goes to the previous picture.
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (mPictureView.getLoadingIsShowing() || mPictureView.getControlViewVisible()) {
                    return false;
                }
                if (isRTL) {
                    mPicturePlayerManager.playPreviousPicture();
                } else {
                    mPicturePlayerManager.playNextPicture();
                }
                mPicturePlayerManager.pauseAutoPlay();

                return true;
            case KeyEvent.KEYCODE_MEDIA_REWIND:
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (mPictureView.getLoadingIsShowing() || mPictureView.getControlViewVisible()) {
                    return false;
                }
                if (isRTL) {
                    mPicturePlayerManager.playNextPicture();
                } else {
                    mPicturePlayerManager.playPreviousPicture();
                }
                mPicturePlayerManager.pauseAutoPlay();

                return true;
            // The menu key is always consumed, even when loading blocks the menu.
            case KeyEvent.KEYCODE_MENU: {
                if (mPictureView.getLoadingIsShowing()) {
                    return true;
                }
                showMenuDialog(0);
            }
            return true;
            // Back while loading is passed on, and back with the control view visible only hides
            // it. Otherwise EXIT is reported, the player is released and the screen finishes, yet
            // false is returned.
            case KeyEvent.KEYCODE_BACK: {
                if (mPictureView.getLoadingIsShowing()) {
                    return false;
                }
                if (mPictureView.getControlViewVisible()) {
                    mDataManager.removeSyncTask(mGoneControlViewTask);
                    mPictureView.setControlViewVisible(false, false);
                    mPictureView.setKeyPromptVisible(false);

                    return true;
                }

                current_time = System.currentTimeMillis();
                AppCustomer.getInstance().getPlatform().reportPlayerEvent("EXIT", "PHOTO", mCurrIndex, current_time - mLastOperationTime);
                mLastOperationTime = 0;
                mPicturePlayerManager.pauseAutoPlay();
                mPicturePlayerManager.releasePlayer();
                mPictureView.finish();
            }
            return false;
            default:
                break;

        }
        return false;
    }

    /**
     * Removing before posting keeps at most one pending hide task; nothing is posted once the view
     * is detached.
     */
    public void startDelayGoneControlViewTask() {
        mDataManager.removeSyncTask(mGoneControlViewTask);
        if (null != mPictureView) {
            mDataManager.postSyncDelayTask(mGoneControlViewTask, CONTROL_VIEW_GONE_TIME_MILLIS);
        }
    }

    /**
     * Hides the control view and key prompt unless the view has been detached.
     */
    private final Runnable mGoneControlViewTask = new Runnable() {
        @Override
        public void run() {
            if (null != mPictureView) {
                mPictureView.setControlViewVisible(false, false);
                mPictureView.setKeyPromptVisible(false);
            }
        }
    };

    @Override
    public void onConfigChanged() {
        // Called on configuration changes so a locale switch updates the left and right key
        // mapping.
        isRTL = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) ==
                View.LAYOUT_DIRECTION_RTL;
    }

    @Override
    public void sendMsgToDBC(boolean sendMsg) {
        // On entry, COMMON_PLAYER sets graphic mode and T_MEDIA_PLAYER sends the media-play
        // message, while T_MEDIA_PLAYER_V3 sends nothing. On exit, only T_MEDIA_PLAYER sends a
        // message.
        if (sendMsg) {
            if (mPlayerType != null) {
                if (mPlayerType == PicturePlayerType.COMMON_PLAYER) {
                    TTvPictureManager.setGRAPHIC(mPictureView.getContext());
                } else if (mPlayerType == PicturePlayerType.T_MEDIA_PLAYER) {
                    TTvPictureManager.sendMsgToDBCMediaPlay(mPictureView.getContext());
                }
            }
        } else {
            if (mPlayerType != null && mPlayerType == PicturePlayerType.T_MEDIA_PLAYER) {
                TTvPictureManager.sendMsgToDBCMediaExit(mPictureView.getContext());
            }
        }
    }

    @Override
    public void openPlayList() {
        showPlayList();
    }

    @Override
    public void showMenu() {
        // Same loading guard as the menu key.
        if (mPictureView.getLoadingIsShowing()) {
            return;
        }
        showMenuDialog(0);

    }

    @Override
    public void setMenuPlayType(int playType) {
        // The play type is forwarded only to a menu dialog that is currently showing.
        if (null != mPictureMenuDialog && mPictureMenuDialog.isShowing()) {
            mPictureMenuDialog.setMenuPlayType(playType);
        }
    }
}
