/*
 * A full-screen picture viewer that acts as the passive view for a presenter. Lifecycle callbacks
 * and key presses are forwarded to an IPicturePresenter created in onCreate, and the presenter
 * drives the control bar, prompt bar, open-fail text and loading dialog back through the
 * IPictureView methods. Flags set in onRestart and onNewIntent are consumed in onResume to choose
 * between reloading intent data and resuming after a restart. Each instance registers with
 * Picture_businessApiImpl on create and unregisters on destroy, and the process exits once none
 * remain.
 */
package com.ralsadex.picture_business;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ralsadex.picture_business.mvp.IPicturePresenter;
import com.ralsadex.picture_business.mvp.IPictureView;
import com.ralsadex.picture_business.view.ControlView;
import com.ralsadex.picture_business.view.LoadingDialog;
import com.ralsadex.picture_business.view.PromptBarView;
import com.ralsadex.ui_mediaCenter.middleware.custom.AppCustomer;
import com.ralsadex.uicompat.TCLToast;

public class PictureActivity extends FragmentActivity implements IPictureView {
    private static final String TAG = "PicturePlayer-" + PictureActivity.class.getSimpleName();

    private ControlView mControlView;
    private FrameLayout mParentView;
    private PromptBarView mPromptBarView;
    private TextView mTxtPictureOpenFail;
    private IPicturePresenter mPicturePresenter;
    private TCLToast mTclToast;
    private LoadingDialog mLoadingDialog;
    /**
     * Set by onRestart and cleared in onResume; it only triggers onActivityRestart when no new
     * intent arrived in the same cycle.
     */
    private boolean mIsRestart = false;
    /**
     * Set by onNewIntent and takes priority in onResume, which also clears mIsRestart so the
     * presenter reloads the intent instead of restarting.
     */
    private boolean mIsNewIntent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate Activity: " + this);
        // Registering here lets onDestroy's getActivitySize count this instance until its matching
        // onActivityDestroy.
        Picture_businessApiImpl.onActivityCreate(this);
        setContentView(R.layout.p_activity_picture);
        Log.d(TAG, "onCreate setContentView ");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // initView must run first because initData attaches presenter listeners to mControlView,
        // which is only looked up in initView.
        initView();
        initData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mIsRestart = true;
        Log.d(TAG, "onRestart");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "onStart Activity: " + this);
        // The dialog is created once per instance and reused across stop/start cycles; its theme
        // depends on whether the platform reports RTK.
        if (null == mLoadingDialog) {
            Integer themeResId;
            if (AppCustomer.getInstance().getPlatform().isRTK()) {
                themeResId = R.style.loading_dialog_overseas_notmmedia;
            } else {
                themeResId = R.style.loading_dialog;
            }
            Log.d(TAG, "mLoadingDialog create!");
            mLoadingDialog = new LoadingDialog(PictureActivity.this, themeResId);
            // Cancelling the loading dialog closes the whole screen rather than just hiding the
            // dialog.
            mLoadingDialog.setOnCancelListener(() -> PictureActivity.this.finish());
        }
        // Shown on every start before the presenter is told to start.
        setLoadingDialogVisible(true);
        mPicturePresenter.onActivityStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume Activity: " + this);
        mPicturePresenter.onActivityResume();
        mPicturePresenter.changeSource(this);
        mPicturePresenter.setPhotoInPictureMode(this);
        Log.d(TAG, "mIsNewIntent:" + mIsNewIntent + ",-- mIsRestart:" + mIsRestart);
        // Example: stopped, then relaunched with a new intent, so both onNewIntent and onRestart
        // fire; only this branch runs, and both flags are cleared.
        if (mIsNewIntent) {
            mPicturePresenter.initIntentData(getIntent());
            mIsNewIntent = false;
            mIsRestart = false;
        } else if (mIsRestart) {
            mPicturePresenter.onActivityRestart();
            mIsRestart = false;
        }
        // The true sent here is paired with false in onStop and onDestroy.
        mPicturePresenter.sendMsgToDBC(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause Activity: " + this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop start Activity: " + this);
        // Picture mode is left before the presenter stops, the reverse of the order used in
        // onResume.
        mPicturePresenter.setPhotoOutPictureMode(this);
        mPicturePresenter.onActivityStop();
        String clientType = AppCustomer.getInstance().getPlatform().getClientType();
        Log.d(TAG, "clientType: " + clientType);
        // On client types containing either marker string, the activity finishes on stop instead
        // of staying in the back stack; a null client type skips this.
        if (clientType != null && (clientType.contains("T972")|| clientType.contains("T963"))) {
            finish();
        }
        mPicturePresenter.sendMsgToDBC(false);
        Log.d(TAG, "onStop end Activity: " + this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes the getIntent call in onResume read this new intent.
        setIntent(intent);
        Log.d(TAG, "onNewIntent Activity: " + this);
        mIsNewIntent = true;
    }

    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        // The presenter handles keys first; keys it declines fall through to the default handling,
        // such as back.
        if (mPicturePresenter.pictureViewOnKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public FrameLayout getParentView() {
        return mParentView;
    }

    @Override
    public View getDecorView() {
        return getWindow().getDecorView();
    }

    @Override
    public void setControlViewVisible(boolean visible, boolean fromHand) {
        mControlView.setVisible(visible, fromHand);
    }

    @Override
    public boolean getControlViewVisible() {
        // INVISIBLE and GONE both report false; only VISIBLE counts.
        return mControlView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setKeyPromptVisible(boolean visible) {
        mPromptBarView.setVisible(visible);
    }

    @Override
    public boolean getKeyPromptVisible() {
        return mPromptBarView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setPictureName(String pictureName) {
        mPromptBarView.setPictureName(pictureName);
    }

    @Override
    public void setKeyMenuPromptVisible(boolean visible) {
        mPromptBarView.setMenuPromptVisible(visible);
    }

    @Override
    public void setAutoPlayState(ControlView.PlayState state) {
        mControlView.setAutoPlayState(state);
    }

    @Override
    public void setOpenFailViewVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden text takes no layout space.
        mTxtPictureOpenFail.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean getLoadingIsShowing() {
        // Relies on the dialog created in onStart; before the first onStart the field is still
        // null.
        return mLoadingDialog.isShowing();
    }

    @Override
    public void setLoadingDialogVisible(boolean visible) {
        Log.d(TAG, "setLoadingDialogVisible visible:" + visible);
        if (visible) {
            mLoadingDialog.show();
        } else {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showToast(int resId) {
        // Cancelling the previous toast makes repeated calls replace the message rather than queue
        // behind it.
        if (mTclToast != null) {
            mTclToast.cancel();
        }
        mTclToast = TCLToast.makeText(this, resId, 0);
        mTclToast.show();
    }

    private void initView() {
        mParentView = findViewById(R.id.picture_parent_view);
        mControlView = findViewById(R.id.picture_control_view);
        mPromptBarView = findViewById(R.id.picture_key_prompt_view);
        mTxtPictureOpenFail = findViewById(R.id.picture_txt_open_fail);
    }

    private void initData() {
        Log.d(TAG, "initData");
        mPicturePresenter = new PicturePresenter(this);
        mPicturePresenter.initIntentData(getIntent());
        mPicturePresenter.setFullScreenProperty();
        mControlView.setOnItemClickListener(mPicturePresenter.getControlViewItemClickListener());
        mControlView.setOnKeyDownListener(mPicturePresenter.getControlViewKeyDownListener());
        // Cleared after the initial intent load so the first onResume neither reloads the intent
        // nor calls onActivityRestart.
        mIsRestart = false;
        mIsNewIntent = false;
    }

    @Override
    public void setShareOperationVisible(boolean visible) {
        Log.d(TAG, "setShareOperationVisible visible :" + visible);
        mControlView.setShareOperationVisible(visible);
    }

    @Override
    public void setBGMusicOperationVisible(boolean visible) {
        Log.d(TAG, "setBGMusicOperationVisible visible :" + visible);
        mControlView.setBGMusicOperationVisible(visible);
    }

    @Override
    public void setBGMusicName(String musicName) {
        Log.d(TAG, "setBGMusicName name :" + musicName);
        mControlView.setBGMusicName(musicName);
    }

    @Override
    public void setBGMusicPlayState(ControlView.PlayState musicPlayState) {
        Log.d(TAG, "setBGMusicPlayState musicPlayState :" + musicPlayState);
        mControlView.setBGMusicPlayState(musicPlayState);
    }

    @Override
    public void setAutoPlayOperationVisible(boolean visible) {
        Log.d(TAG, "setAutoPlayOperationVisible visible :" + visible);
        mControlView.setAutoPlayOperationVisible(visible);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered before the count check below, so this instance is no longer counted.
        Picture_businessApiImpl.onActivityDestroy(this);
        Log.d(TAG, "onDestroy Activity: " + this);
        mPicturePresenter.resetFullScreenProperty();
        mPicturePresenter.sendMsgToDBC(false);
        mPicturePresenter.onActivityDestroy();
        // Example: with two viewer instances alive, destroying one leaves a size of 1 and no exit;
        // destroying the last gives 0 and ends the whole process after presenter cleanup.
        if (Picture_businessApiImpl.getActivitySize() == 0) {
            System.exit(0);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The presenter reacts first, then both bars redraw for the new configuration.
        mPicturePresenter.onConfigChanged();
        mControlView.update();
        mPromptBarView.update();
    }
}
