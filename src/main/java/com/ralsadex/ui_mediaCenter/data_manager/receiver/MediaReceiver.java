/*
 * Handles storage mount, storage eject and screen-off broadcasts. It cancels any pending process
 * kill, maps the intent's data URI path through DeviceUtils.SDCardInfo, then tells MainApi (looked
 * up via CA.of) and, for mount and eject, DataSourceManager. On mount, MainApi's answer decides
 * whether DataSourceManager does a full refresh.
 */
package com.ralsadex.ui_mediaCenter.data_manager.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.ralsadex.component.arch.CA;
import com.ralsadex.ui_mediaCenter.main.MainApi;
import com.ralsadex.ui_mediaCenter.media_scanner.stargety.DataSourceManager;
import com.ralsadex.ui_mediaCenter.middleware.custom.AppCustomer;
import com.ralsadex.ui_mediaCenter.middleware.utils.DeviceUtils;
import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;

public class MediaReceiver extends BroadcastReceiver {
	private final static String TAG = "MediaReceiver";
	@Override
	public void onReceive(Context context, Intent intent) {
		// Runs before the action check, so even an intent without an action cancels the kill.
		AppCustomer.getInstance().cancelKillProcess();
		String action = intent.getAction();
		if(action == null){
			Log.i(TAG, "onReceive:action:   " + action);
			return;
		}
		Uri uri = intent.getData();
		String path = null;
		// Without a data URI the path stays null and is passed on as null.
		if(uri != null){
			path = DeviceUtils.SDCardInfo.needUpdateSdcardUserData(uri.getPath());
		}
		LogUtils.d(TAG, "onReceive() action: " + action + " intent: " + intent + " path: "+path);
		// Any other action is logged and ignored.
		switch (action) {
		case Intent.ACTION_MEDIA_MOUNTED:
			// The boolean MainApi returns is passed straight on as the full-refresh flag.
			boolean isFullRefresh = CA.of(MainApi.class).onMounted(context,path);
			DataSourceManager.getInstance().UsbDevicesConnect(path,isFullRefresh);
			break;
		case Intent.ACTION_MEDIA_EJECT:
			CA.of(MainApi.class).onEject(context,path);
			DataSourceManager.getInstance().UsbDevicesDisConnect(path);
			break;
		case Intent.ACTION_SCREEN_OFF:
			CA.of(MainApi.class).onScreenOff(context);
			break;
		}
	}

}
