/*
 * Plays a recorded program full screen, with a bottom bar holding a seek bar, time labels and, on
 * some platforms, on-screen play and menu buttons. Playback and key handling are handed to a
 * presenter, which drives the screen back through the IPvrView setters. onCreate builds the UI,
 * creates the presenter and asks it whether playback can start. If it can, the input source is
 * switched to DTV when needed and a one-second Timer starts. While the bar is visible, each tick
 * posts a runnable to the UI thread that messages the presenter's handler.
 */
package com.ralsadex.pvr.pvrplayer.video.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralsadex.pvr.pvrplayer.video.bean.CommonConst;
import com.ralsadex.pvr.pvrplayer.video.interfaces.PvrPlayerError;
import com.ralsadex.pvr.pvrplayer.video.presenter.IPvrPresenter;
import com.ralsadex.pvr.pvrplayer.video.presenter.IPvrView;
import com.ralsadex.pvr.pvrplayer.video.presenter.PvrPlayPresenter;
import com.ralsadex.pvr.pvrplayer.video.ui.view.PVRBottomLayout;
import com.ralsadex.ui_mediaCenter.middleware.custom.AppCustomer;
import com.ralsadex.ui_mediaCenter.pvr_player.R;
import com.ralsadex.ui_mediaCenter.tcl.tvmanager.TTvCommonManager;
import com.ralsadex.ui_mediaCenter.view.OperationCircleView;
import com.ralsadex.uicompat.TCLSeekBar;
import com.ralsadex.uicompat.TCLToast;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class VideoPlayerActivity extends PvrBaseActivity implements
		PvrPlayerError, IPvrView {
	private static final String TAG = "PVR-VideoPlayerActivity";
	/**
	 * Set by onNewIntent and consumed by the next onResume, so a new intent restarts playback
	 * exactly once.
	 */
	private boolean isOnNewIntent = false;

	private VideoMenuDialog mMenuDialog;

	/**
	 * Holds the result of initPvrController; onCreate uses it to choose between starting playback
	 * and exiting with the empty-list toast.
	 */
	private boolean mIsReadyToPlay = false;
	/**
	 * The Timer, its task and the progress runnable are created only in pvrPlayReady;
	 * handleStopPlay cancels the task and the Timer.
	 */
	private Timer mTime;
	private pvrProgressRunnable myRunnable;
	private pvrTimerTask mTimerTask;

	private PVRBottomLayout mPlayerProgressLayout;
	private TCLSeekBar mPlayerSeekar;
	private TextView mPlayEndTime, mPlayBeginTime;
	private LinearLayout mPauseIconLayout;
	private TextView mPauseTimeTextView;
	private TextView mPvrName;

	private OperationCircleView mOperationPlayView;
	private OperationCircleView mOperationMenuView;

	private IPvrPresenter mPvrPresenter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate");
		setContentView(R.layout.pvr_video_player);
		initPvrPlayer();
		if (this.mIsReadyToPlay) {
			pvrPlayReady();
		} else {
			// finish() in onCreate skips onPause, so the receiver and keys are released here.
			mPvrPresenter.releaseMedia();
			mPvrPresenter.clear();
			exitNoPlaylist();
		}
	}

	private void initPvrPlayer() {
		initUI();
		initControlDate();
	}

	/**
	 * The source is switched before the Timer is scheduled; a delay of 0 and a period of 1000 ms
	 * give a first tick at once and then one tick per second.
	 */
	private void pvrPlayReady() {
		switchSourcesAndplay();
		mTime = new Timer();
		myRunnable = new pvrProgressRunnable();
		mTimerTask = new pvrTimerTask(this);
		mTime.schedule(mTimerTask, 0, 1000);
	}

	private void initControlDate() {
		mIsReadyToPlay = false;
		// The presenter gets this activity as its view, so its later calls come back through the
		// IPvrView setters below.
		mPvrPresenter = new PvrPlayPresenter(this);
		mIsReadyToPlay = mPvrPresenter.initPvrController(this);
		// This listener is removed again in handleStopPlay.
		mPvrPresenter.initTvMannagerListener(this);
	}

	
	private void switchSourcesAndplay() {
		// Stores the current source name in the inherited mCurrentInputSource field before any
		// switch happens.
		mCurrentInputSource = TTvCommonManager.getCurrentSourceName(this);
		if (!TTvCommonManager.isCurrentSourceDTV(this)) {
			// In this branch only the source is changed; startPlayPvrVideo is not called here.
			TTvCommonManager.setCurrentSourceDtv(this);
		} else {
			Log.d(TAG, "now do not need to change setInputSource ");
			mPvrPresenter.startPlayPvrVideo();
		}
	}

	@Override
	public void onVideoPlayError() {
		Log.d(TAG, " onVideoPlayError");
		finish();
	}

	@Override
	public void setStrPowerExit(boolean mIsStrShutdown) {
		Log.d(TAG, "setStrPowerExit str = " + mIsStrShutdown);
		// Stores the flag in the inherited mIsStrShutdown field.
		this.mIsStrShutdown = mIsStrShutdown;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		Log.d(TAG, "onNewIntent");
		super.onNewIntent(intent);
		isOnNewIntent = true;
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// While the bar is visible, every key event, down or up, removes message 0 from the
		// handler and sends it again after MENU_TIMEOUT. This restarts the bar's idle timeout.
		if (mPlayerProgressLayout.getVisibility() == View.VISIBLE
				&& mPvrPresenter != null) {
			if (mPvrPresenter.getVideoPvrHandler() != null) {
				mPvrPresenter.getVideoPvrHandler().removeMessages(0);
				mPvrPresenter.getVideoPvrHandler().sendEmptyMessageDelayed(
						0,
						CommonConst.MENU_TIMEOUT);
			}

			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				if (mPlayerSeekar != null && mPlayerSeekar.hasFocus()) {
					// Left and right key downs on a focused seek bar go straight to the presenter
					// and are consumed. The seek bar's own key handling never receives them. All
					// other keys continue to normal dispatch and reach onKeyDown or onKeyUp.
					if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT
							|| event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
						mPvrPresenter.onPrvPlayOnkeyDown(event.getKeyCode(),
								event);
						return true;
					}
				}
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// On first launch this flag is false, so playback then comes only from the onCreate path.
		if (isOnNewIntent) {
			mPvrPresenter.startPlayPvrVideo();
			Log.d(TAG, "isOnNewIntent PLAY_ONCE");
			isOnNewIntent = false;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.d(TAG, "onPause end ");
		// Playback is stopped before the activity finishes, and the activity finishes whenever it
		// pauses, so a paused player is never resumed.
		handleStopPlay();
		if (!isFinishing()) {
			finish();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.d(TAG, "onRestart ");
		// The bar and name are hidden in onStop and shown again here when the activity returns.
		showUI(true);
	}

	@Override
	protected void onStop() {
		Log.d(TAG, "onStop entry");
		super.onStop();
		showUI(false);
	}

	@Override
	protected void onStart() {
		Log.d(TAG, "onStart start");
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The field is cleared after listeners are removed; the click handlers check it for null
		// and then do nothing.
		mPvrPresenter.removeAllListener();
		mPvrPresenter = null;
		Log.d(TAG, "onDestroy");
	}

	private void initUI() {
		mPauseIconLayout = (LinearLayout) findViewById(R.id.player_pause_icon_video);
		mPauseTimeTextView = (TextView) findViewById(R.id.player_pause_time);
		mPvrName = ((TextView) findViewById(R.id.pvr_video_name));
		mPlayerProgressLayout = new PVRBottomLayout(VideoPlayerActivity.this);
		// This holds a dimension resource ID, not pixels. With option buttons it uses dp_160;
		// otherwise it uses pvr_bottom_height plus a 30 dp bottom margin.
		int buttomLayoutHeight = R.dimen.pvr_bottom_height;
		boolean showOptionButtn = AppCustomer.getInstance().getPlatform().showOptionButton();
		if (showOptionButtn) {
			buttomLayoutHeight = R.dimen.dp_160;
		}
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				(int) this.getResources().getDimension(buttomLayoutHeight));
		params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

		if (!showOptionButtn) {
			int bottomMargin = (int) this.getResources().getDimension(
					R.dimen.dp_30);
			params.bottomMargin = bottomMargin;
		}

		// Adds the bar on top of the layout set in onCreate instead of replacing it.
		addContentView(mPlayerProgressLayout, params);

		mPlayerSeekar = mPlayerProgressLayout.getVideoSeekBar();
		mPlayerSeekar.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
		if (mPlayerSeekar != null) {
			mPlayerSeekar.setOnSeekBarChangeListener(mSeekBarListener);
		}
		mPlayEndTime = mPlayerProgressLayout.getVideoDuration();
		mPlayBeginTime = mPlayerProgressLayout.getVideoProgress();

		if (showOptionButtn) {
			// operation view 1: play/pause
			mOperationPlayView = mPlayerProgressLayout
					.getOperationView(1);
			if (mOperationPlayView != null) {
				mOperationPlayView
						.setOnOperationClickListener(new OperationCircleView.OnOperationClickListener() {

							@Override
							public void onItemClickListener(int item,
									boolean visible) {
								if (mPvrPresenter != null) {
									mPvrPresenter.onPrvPlayOnkeyDown(
											KeyEvent.KEYCODE_DPAD_CENTER, null);
								}
							}
						});
			}

			// operation view 3: menu
			mOperationMenuView = mPlayerProgressLayout
					.getOperationView(3);
			if (mOperationMenuView != null) {
				mOperationMenuView
						.setOnOperationClickListener(new OperationCircleView.OnOperationClickListener() {

							@Override
							public void onItemClickListener(int item,
									boolean visible) {
								if (mPvrPresenter != null) {
									mPvrPresenter.onPrvPlayOnkeyDown(
											KeyEvent.KEYCODE_MENU, null);
								}
								// After the menu request, the bar is hidden so it does not sit
								// under the menu.
								showUI(false);
							}
						});
			}
		}
	}

	private void showUI(boolean show) {
		Log.d(TAG, "showUI show: " + show);
		if (mPlayerProgressLayout != null) {
			mPlayerProgressLayout.setVisibility(show ? View.VISIBLE
					: View.INVISIBLE);
		}
		if (mPvrName != null) {
			mPvrName.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void setSeekbarProgressIncrement(int increment) {
		Log.d(TAG, "setSeekbarProgressIncrement  increment = " + increment);
		if (mPlayerSeekar != null) {
			Log.d(TAG, "setKeyProgress   PlayerSeekar");
			mPlayerSeekar.setKeyProgressIncrement(increment);
		}
	}

	@Override
	public boolean isProgressViewShown() {
		// isShown is true only when the bar and all its ancestors are visible and attached to a
		// window.
		return mPlayerProgressLayout.isShown();
	}

	@Override
	public void setButtomVisibility(boolean show) {
		Log.d(TAG, "setButtomVisibility show = " + show);
		showUI(show);
	}

	@Override
	public void setPvrName(String name) {
		Log.d(TAG, "setPvrName  name = " + name);
		if (mPvrName != null) {
			mPvrName.setText(name);
		} else {
			Log.d(TAG, "setPvrName  is null ");
		}
	}

	@Override
	public void setPvrBeginText(String time) {
		Log.d(TAG, "setPvrBeginText  time = " + time);
		if (mPlayBeginTime != null) {
			mPlayBeginTime.setText(time);
		} else {

			Log.d(TAG, "mPlayBeginTime  is null  ");
		}
	}

	@Override
	public void setPvrEndText(String time) {
		Log.d(TAG, "setPvrEndText  time = " + time);
		if (mPlayEndTime != null) {
			mPlayEndTime.setText(time);
		} else {
			Log.d(TAG, "mPlayEndTime  is null ");
		}
	}

	@Override
	public void setPauseTimeText(String time) {
		Log.d(TAG, "setPauseTimeText  time = " + time);
		if (mPauseTimeTextView != null) {
			mPauseTimeTextView.setText(time);
		} else {
			Log.d(TAG, "setPauseTimeText  is null");
		}
	}

	@Override
	public void setPauseVisibilityStatus(int visibility) {
		Log.d(TAG, "setPauseVisibilityStatus  visibility = " + visibility);
		// Any value other than VISIBLE hides the icon with INVISIBLE. A layout that is currently
		// GONE is left unchanged by either request.
		if (visibility == View.VISIBLE) {
			if (mPauseIconLayout.getVisibility() == View.INVISIBLE) {
				mPauseIconLayout.setVisibility(View.VISIBLE);
			}
		} else {
			if (mPauseIconLayout.getVisibility() == View.VISIBLE) {
				mPauseIconLayout.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void setSeekbarProgress(int progress) {
		Log.d(TAG, "setSeekbarProgress  mPlayerSeekar = " + mPlayerSeekar
				+ "  progress = " + progress);
		if (mPlayerSeekar != null) {
			mPlayerSeekar.setProgress(progress);
		}
	}

	@Override
	public void seekBarDown(int keyCode, KeyEvent keyEvent) {
		Log.d(TAG, "seekBarDown  mPlayerSeekar = " + mPlayerSeekar
				+ "  keyCode = " + keyCode);
		if (mPlayerSeekar != null) {
			// The seek bar moves by the step set through setSeekbarProgressIncrement.
			mPlayerSeekar.onKeyDown(keyCode, keyEvent);
		}
	}

	@Override
	public void finshPvrActivity() {
		finish();
	}

	@Override
	public void exitNoPlaylist() {
		Log.d(TAG, "exitNoPlaylist");
		TCLToast.makeText(VideoPlayerActivity.this,
				getResources().getString(R.string.media_player_listNull),
				1).show();
		// Ends the activity right after the toast.
		VideoPlayerActivity.this.finish();
	}

	@Override
	public void startPvrMenu() {
		Log.d(TAG, "startPvrMenu ");
		// The dialog is created once, on first use, with the presenter's controller, and then
		// reused. The isShowing check keeps repeated menu keys from showing it twice.
		if (mMenuDialog == null) {
			mMenuDialog = new VideoMenuDialog(VideoPlayerActivity.this,
					mPvrPresenter.getPvrController());
			Log.d(TAG, "startPvrMenu is null ");
		}
		Log.d(TAG, "mMenuDialog is isShowing() = " + mMenuDialog.isShowing());
		if (!mMenuDialog.isShowing()) {
			Log.d(TAG, "startPvrMenu is show() ");
			mMenuDialog.show();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.d(TAG, "onKeyDown: " + keyCode + " event.getAction(): "
				+ event.getAction());
		// The presenter sees each key first; only keys it does not handle reach the default
		// handling.
		if (mPvrPresenter.onPrvPlayOnkeyDown(keyCode, event)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		Log.d(TAG, "onKeyUp: " + keyCode + " event.getAction(): "
				+ event.getAction());
		// Key ups follow the same rule as key downs: presenter first, then the default.
		if (mPvrPresenter.onPvrPlayOnKeyUp(keyCode, event)) {
			return true;
		}
		return super.onKeyUp(keyCode, event);

	}

	@Override
	public int getCurrentProgress() {
		return mPlayerSeekar.getProgress();
	}

	@Override
	public boolean isSeekBarHasFocus() {
		if (mPlayerSeekar != null) {
			return mPlayerSeekar.hasFocus();
		}
		return false;
	}

	@Override
	public void setPlayingStatus(boolean bPlaying) {
		if (mOperationPlayView != null) {
			mOperationPlayView.setStatus(bPlaying);
		}
	}

	// *********************************listener***************************
	private SeekBar.OnSeekBarChangeListener mSeekBarListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			Log.d(TAG, "SeekBarListener onStopTrackingTouch ");
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			Log.d(TAG, "SeekBarListener onStartTrackingTouch ");
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser ) {
			Log.d(TAG, "SeekBarListener onProgressChanged progress =" + progress
					+ "   fromUser =" + fromUser );
		}
	};

	private void handleStopPlay() {
		mPvrPresenter.removeTvMannagerListener(VideoPlayerActivity.this);
		mPvrPresenter.releaseMedia();
		// Cancelling the Timer discards its scheduled ticks; a tick already running still
		// finishes.
		mTimerTask.cancel();
		mTime.cancel();
		// The presenter is cleared last, after the listener, media and Timer are released.
		mPvrPresenter.clear();
	}

	@Override
	public void onBackPressed() {
		boolean showOptionButtn = AppCustomer.getInstance().getPlatform().showOptionButton();
		// With option buttons, a back press while the bar is visible only hides it. The next back
		// press leaves through the default handling.
		if (showOptionButtn) {
			if (mPlayerProgressLayout != null
					&& mPlayerProgressLayout.getVisibility() == View.VISIBLE) {
				setButtomVisibility(false);
				return;
			}
		}
		super.onBackPressed();
	}

	/**
	 * A single instance is reused on every tick; it sends message 6 to the presenter's handler.
	 */
	private class pvrProgressRunnable implements Runnable {

		@Override
		public void run() {
			// message 6 asks the presenter to refresh the progress
			mPvrPresenter.getVideoPvrHandler().sendEmptyMessage(6);
		}
	}

	/**
	 * Static, and it holds the activity only through a WeakReference, so the Timer thread does not
	 * keep a destroyed activity alive.
	 */
	private static class pvrTimerTask extends TimerTask {

		private WeakReference<VideoPlayerActivity> mWeakreference = null;

		public pvrTimerTask(VideoPlayerActivity videoAminActivity) {
			mWeakreference = new WeakReference<VideoPlayerActivity>(
					videoAminActivity);
		}

		@Override
		public void run() {
			VideoPlayerActivity videoPlayerActivity = mWeakreference.get();
			Log.d(TAG, "pvrTimerTask activity =" + videoPlayerActivity);
			// Once the activity has been collected, each tick does nothing.
			if (videoPlayerActivity != null) {
				// The check runs on the Timer thread, and ticks pass to the UI thread only while
				// the bar is VISIBLE.
				if (videoPlayerActivity.mPlayerProgressLayout.getVisibility() == View.VISIBLE) {
					videoPlayerActivity.runOnUiThread(videoPlayerActivity.myRunnable);
				}
			}
		}

	}
}
