/*
 * Provides the SDK entry point, whose display manager is the TvDisplayManagerImpl singleton,
 * handed the context saved here.
 */
package com.ralsadex.tv.display.tvmanager;

import android.content.Context;
import android.util.Log;

import com.ralsadex.tv.display.ITvDisplayManager;
import com.ralsadex.tv.display.TvSDKDisplayManager;

public class TvManagerImpl extends TvSDKDisplayManager {
	private static final String TAG = "TvManagerImpl";
    private static TvManagerImpl mTvSdkInst = null;
    private static Context mContext = null;

	private TvManagerImpl(Context context) {
        Log.d(TAG, " on new instance");
	}

    /**
     * Only the first call's context is kept; later calls return the existing instance and ignore
     * their argument.
     */
    public static TvManagerImpl getInstance(Context context) {
        if (null != mTvSdkInst) {
            return mTvSdkInst;
        }
        mContext = context;
        mTvSdkInst = new TvManagerImpl(context);
		return mTvSdkInst;
	}

    @Override
    public ITvDisplayManager getDisplayManager() {
        // Each call passes the saved context again.
        return TvDisplayManagerImpl.getInstance(mContext);
	}

    @Override
    public String getVesion() {
        return "0";
	}
}
