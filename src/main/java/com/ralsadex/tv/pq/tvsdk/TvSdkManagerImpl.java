/*
 * Entry point that hands out the backlight, panel and picture-quality managers that talk to the
 * display service over binder IPC. It is a lazily built single instance. A context is stored on
 * first use, but the sub-managers are obtained through their own no-argument getInstance methods,
 * each of which is its own singleton.
 */
package com.ralsadex.tv.pq.tvsdk;

import android.content.Context;
import android.util.Log;

import com.ralsadex.tv.pq.ITvBacklightManager;
import com.ralsadex.tv.pq.ITvPanelManager;
import com.ralsadex.tv.pq.ITvPqManager;
import com.ralsadex.tv.pq.PqSDKManager;

/**
 * Tvsdk服务类
 */
public class TvSdkManagerImpl extends PqSDKManager {
    private static final String TAG = "TvSdkManagerImpl";
    private static TvSdkManagerImpl mTvSdkInst = null;
    /**
     * Set by the first getInstance call; none of the getters below passes it on.
     */
    private static Context mContext;

    private TvSdkManagerImpl(Context context) {
        Log.d(TAG, " on new instance");
    }

    /**
     * 获取TvsdkManager实例对象
     *
     * @return TvsdkManager实例
     */
    public static TvSdkManagerImpl getInstance(Context context) {
        if (null != mTvSdkInst) {
            return mTvSdkInst;
        }
        mContext = context;
        mTvSdkInst = new TvSdkManagerImpl(context);
        return mTvSdkInst;
    }

    @Override
    public String getVesion() {
        // Returns "1", while TvManagerImpl returns "0", which tells the two implementations apart.
        return "1";
    }

    @Override
    public ITvPqManager getPqManager() {
        // Each getter returns the sub-manager's shared instance, so repeated calls yield the same
        // object.
        return TvPqManagerImpl.getInstance();
    }

    @Override
    public ITvBacklightManager getTvBacklightManager() {
        // The first call performs the binder lookup in the backlight manager's constructor; a
        // failed lookup there still returns an instance, whose methods report failure values.
        return TvBacklightManagerImpl.getInstance();
    }

    @Override
    public ITvPanelManager getTvPanelManager() {
        return TvPanelManagerImpl.getInstance();
    }
}
