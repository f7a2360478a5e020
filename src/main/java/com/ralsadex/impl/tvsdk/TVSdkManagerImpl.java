/*
 * Serves as a lazily created single entry point that hands out the input, setting, frontend, event
 * and channel objects, each fetched from its own getInstance with the context stored here.
 * Property reads and writes go to the settings object, and version queries go to TService.
 */
package com.ralsadex.impl.tvsdk;

import android.content.Context;
import android.util.Log;

import com.ralsadex.dtv.TService;
import com.ralsadex.dtv.ci.TCiManager;
import com.ralsadex.impl.ITEvent;
import com.ralsadex.impl.ITvChannel;
import com.ralsadex.impl.ITvFrontend;
import com.ralsadex.impl.ITvInput;
import com.ralsadex.impl.ITvSetting;
import com.ralsadex.impl.TVSdkManager;

public class TVSdkManagerImpl extends TVSdkManager {
	private final static String TAG = "TVSdkManagerImpl";

	private static TVSdkManagerImpl mTvSdkInst = null;
	private Context mContext = null;

	private TVSdkManagerImpl(Context context) {
		Log.d(TAG, " on new instance");
		mContext = context;
	}

	/**
	 * The first call stores whatever context it gets, null included; later calls replace the
	 * stored context only when given a non-null one, so passing null afterwards keeps the earlier
	 * context.
	 */
	public static TVSdkManagerImpl getInstance(Context context) {
		if (mTvSdkInst != null) {
			if (context != null)
				mTvSdkInst.mContext = context;
			return mTvSdkInst;
		}
		mTvSdkInst = new TVSdkManagerImpl(context);
		return mTvSdkInst;
	}

	@Override
	public String getVersion() {
		// Any exception from TService is logged and turned into a null result, so callers must
		// handle null.
		try {
			return TService.getInputVersion();
		} catch (Exception ex) {
			Log.d(TAG, "getVesion failure");
		}
		return null;
	}

	@Override
	public ITvInput getTvinput() {
		return TvInputImpl.getInstance(mContext);
	}

	@Override
	public ITvSetting getTvSetting() {
		return TvSettingImpl.getInstance(mContext);
	}

	@Override
	public ITvFrontend getTvFrontend() {
		return TvFrontendImpl.getInstance(mContext);
	}

	@Override
	public boolean isScreenCaptureAllowed() {
		// Capture counts as allowed unless the CI manager returns exactly 0; any other value, or
		// an exception, leaves it allowed.
		boolean allow = true;
		try {
			int res = TCiManager.getInstance(mContext).isScreenCaptureAllowed();
			if(res == 0){
				allow = false;
			}
		} catch (Exception ex) {}
		return allow;
	}

	@Override
	public ITEvent getEventMgr() {
		return TEventImpl.getInstance(mContext);

	}

	@Override
	public ITvChannel getTvChannel() {
		return TvChannelImpl.getInstance(mContext);
	}

	@Override
	public String getProperty(String key, String default_value) {
		return TvSettingImpl.getInstance(mContext).getProperty(key, default_value);
	}

	@Override
	public boolean setProperty(String key, String value) {
		return TvSettingImpl.getInstance(mContext).setProperty(key, value);
	}

	@Override
	public String getVersion(int type) {
		return TService.getVersion(type);
	}

	@Override
	public boolean checkFunction(int function, String className) {
		return true;
	}

    @Override
    public boolean systemAuthorized(String action) {
        return true;
    }
}
