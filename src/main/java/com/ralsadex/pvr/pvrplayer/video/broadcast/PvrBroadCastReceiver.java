/*
 * Reacts to broadcasts that should end PVR playback by calling onVideoPlayError on the registered
 * PvrPlayerError listener. Storage removal counts only when the removed volume's path appears in
 * the path of the recording now playing, which is looked up through the IPlayerController. One
 * power action instead sets the listener's power-exit flag. With no listener set, every case is
 * ignored.
 */
package com.ralsadex.pvr.pvrplayer.video.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ralsadex.pvr.pvrplayer.video.bean.CommonConst;
import com.ralsadex.pvr.pvrplayer.video.interfaces.IPlayerController;
import com.ralsadex.pvr.pvrplayer.video.interfaces.PvrPlayerError;

public class PvrBroadCastReceiver extends BroadcastReceiver {
	private static final String TAG = "PvrBroadCastReceiver";
	private IPlayerController mPvrController = null;
	private PvrPlayerError PvrCallback;
	public static final String COLLECTION_OPERATE_DONE = "com.ralsadex.mediaplayer.collection.result";
	public PvrBroadCastReceiver(IPlayerController pvrController) {
		PvrCallback = null;
		mPvrController = pvrController;
	}

	public void setPvrPlayerListener(PvrPlayerError listener) {

		PvrCallback = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(TAG, "intent.getAction() = " + intent.getAction());
		if (intent.getAction().equals(Intent.ACTION_MEDIA_UNMOUNTED) || intent.getAction().equals(Intent.ACTION_MEDIA_BAD_REMOVAL)
			|| intent.getAction().equals(Intent.ACTION_MEDIA_REMOVED)
			|| intent.getAction().equals(Intent.ACTION_MEDIA_EJECT)) {

			// The current recording is the entry of getPvrList at getPlayIndex, so both must be
			// valid when a media event arrives.
			String current = mPvrController.getPvrList().get(mPvrController.getPlayIndex());
			// strip the "file://" prefix of the mount point
			if (current.contains(intent.getDataString().substring(7))) {
				if (PvrCallback != null) {
					PvrCallback.onVideoPlayError();
				}
			}
		} else if (Intent.ACTION_SHUTDOWN.equalsIgnoreCase(intent.getAction())) {
			Log.d(TAG, "DEVICE_SHUTDOWN broadCast");
			if (PvrCallback != null) {
				PvrCallback.onVideoPlayError();
			}
		} else if (CommonConst.CLOSE_VIDEO_PLAY.equals(intent.getAction()) || CommonConst.HOME_PRESSED.equals(intent.getAction())
			|| CommonConst.STR_PORWER_CHANGE.equals(intent.getAction()) || CommonConst.TV_PRESSED.equals(intent.getAction())
			|| CommonConst.SOUCE_CHANGE_PRESSED.equals(intent.getAction())) {
			if (PvrCallback != null) {
				PvrCallback.onVideoPlayError();
			}
		} else if ("com.ralsadex.framework.custom.AudioInvoke.TCL_STR_POWER".equals(intent.getAction()))
		{
			if (PvrCallback != null) {
				PvrCallback.setStrPowerExit(true);
			}
		}
	}
}
