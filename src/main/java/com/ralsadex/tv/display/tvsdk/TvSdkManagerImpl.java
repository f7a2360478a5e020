/*
 * Serves as the SDK entry point, kept as a single instance, which hands out the shared display
 * manager and reports a fixed version string.
 */
package com.ralsadex.tv.display.tvsdk;

import android.content.Context;
import android.util.Log;

import com.ralsadex.tv.display.ITvDisplayManager;
import com.ralsadex.tv.display.TvSDKDisplayManager;

public class TvSdkManagerImpl extends TvSDKDisplayManager {
	private static final String TAG = "TvSdkManagerImpl";
	private static Context mContext = null;
	private static TvSdkManagerImpl mTvSdkInst = null;

	private TvSdkManagerImpl(Context context) {
		Log.d(TAG, " on new instance");
	}

	public static TvSdkManagerImpl getInstance(Context context) {
		if(mTvSdkInst != null) {
			return mTvSdkInst;
		}

		mContext = context;
		// Only the first context is stored in mContext; later calls return the existing instance
		// and ignore their argument.
		mTvSdkInst = new TvSdkManagerImpl(context);
		return mTvSdkInst;
	}

	@Override
	public ITvDisplayManager getDisplayManager() {
		return TvDisplayManagerImpl.getInstance();
	}

	@Override
	public String getVesion() {
		return "1";
	}
}
