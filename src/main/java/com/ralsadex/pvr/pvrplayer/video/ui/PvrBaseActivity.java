/*
 * Keeps the screen on at full brightness while the activity is in the foreground: the wake lock is
 * created in onCreate, acquired in onResume and released in onPause. On start it calls
 * TGingamanager.setStartGingaStatus when the switch state is 1 and records that it did so. On stop
 * it reverses that step when the state has become 0, and then hands mCurrentInputSource to
 * TTvCommonManager.switchSource unless a TV package is on top.
 */
package com.ralsadex.pvr.pvrplayer.video.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;

import com.ralsadex.ui_mediaCenter.tcl.ginga.TGingamanager;
import com.ralsadex.ui_mediaCenter.tcl.tvmanager.TTvCommonManager;

import java.util.List;

public class PvrBaseActivity extends Activity {

	private static final String TAG = "PvrBaseActivity";
	/**
	 * Only setStartGingaStatus sets this, so setStopGingaStatus acts only after this activity made
	 * the matching start call; it is reset once the stop call is made.
	 */
	private boolean mGingaChanged = false;
	private PowerManager.WakeLock wakeLock;
	/**
	 * Read by switchSource; when true, the input source is restored even if the TV package is on
	 * top. Being protected, subclasses can set it.
	 */
	protected boolean mIsStrShutdown = false;

	/**
	 * Subclasses can set this; it is the value passed to TTvCommonManager.switchSource when onStop
	 * restores the source.
	 */
	protected String mCurrentInputSource;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// The lock is only created here; holding it is tied to onResume and onPause.
		wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
				"VideoPlayer");
	}

	@Override
	protected void onStart() {
		super.onStart();
		setStartGingaStatus();
	}

	private void setStartGingaStatus() {
		if (1 == TGingamanager.getSwitchState(this)) {
			TGingamanager.setStartGingaStatus(this);
			mGingaChanged = true;
			Log.d(TAG, " off ginga");
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		setStopGingaStatus();
		// The Ginga state is put back before the source switch is decided.
		switchSource();
	}

	private void setStopGingaStatus() {
		// If the switch state was 1 on start and is 0 on stop, the stop call is made and the flag
		// is cleared. If the state is still 1 on stop, nothing happens and the flag stays true for
		// a later stop.
		if (0 == TGingamanager.getSwitchState(this) && true == mGingaChanged) {
			TGingamanager.setStopGingaStatus(this);
			mGingaChanged = false;
			Log.d(TAG, " open ginga");
		}
	}

	private void switchSource() {
		String currentActivity = getTopActivity(this);
		Log.d(TAG, "currentActivity:" + currentActivity);
		// Source is kept only when the top task's package contains "com.ralsadex.tv" and no STR
		// shutdown is flagged; a null package or a shutdown always restores mCurrentInputSource.
		if (currentActivity != null && currentActivity.contains("com.ralsadex.tv") && !mIsStrShutdown)
			Log.d(TAG, "current is tv,just continue");
		else {
			Log.d(TAG, "not tv ,restore previous source");
			TTvCommonManager.switchSource(this, mCurrentInputSource);
		}
	}

	private String getTopActivity(Context context) {
		Log.d(TAG, "getTopActivity");
		String topActivity = null;
		ComponentName component = null;
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Asks for at most one task, the most recent one, whose top activity is taken as the
		// current foreground.
		List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1);
		if (runningTaskInfo != null && runningTaskInfo.size() > 0) {
			component = runningTaskInfo.get(0).topActivity;
			// Only the package name is kept, so the contains check in switchSource matches
			// packages, not activity classes.
			topActivity = component.getPackageName();
			Log.d(TAG, "ComponentName topActivity = " + topActivity);
		}
		// Returns null when no task info comes back, which makes switchSource restore the source.
		return topActivity;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (wakeLock != null) {
			// Acquiring here and releasing in onPause keeps the screen lock only for the resumed
			// period.
			wakeLock.acquire();
			Log.v(TAG, "onResume wakeLock.acquire() wakeLock = " + wakeLock);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (wakeLock != null) {
			wakeLock.release();
			Log.v(TAG, "wakeLock.release()");
		}
	}
}
