/*
 * Entry point that hands out the backlight, panel and picture-quality managers that work through
 * local tvmanager calls. It is a lazily built single instance, and the context passed on first use
 * is kept in a static field. That context is then passed to each sub-manager's getInstance.
 */
package com.ralsadex.tv.pq.tvmanager;

import android.content.Context;
import android.util.Log;

import com.ralsadex.tv.pq.ITvBacklightManager;
import com.ralsadex.tv.pq.ITvPanelManager;
import com.ralsadex.tv.pq.ITvPqManager;
import com.ralsadex.tv.pq.PqSDKManager;

/**
 * Tvsdk服务类
 */
public class TvManagerImpl extends PqSDKManager {
    private static final String TAG = "TvManagerImpl";
    private static TvManagerImpl mTvSdkInst = null;
    private static Context mContext;

    private TvManagerImpl(Context context) {
        Log.d(TAG, " on new instance");
    }

    /**
     * 获取TvsdkManager实例对象
     *
     * @return TvsdkManager实例
     */
    public static TvManagerImpl getInstance(Context context) {
        if (null != mTvSdkInst) {
            return mTvSdkInst;
        }
        // Only the first caller's context is kept; all sub-managers receive this same context.
        mContext = context;
        mTvSdkInst = new TvManagerImpl(context);
        return mTvSdkInst;
    }

    @Override
    public String getVesion() {
        // Returns "0", while TvSdkManagerImpl returns "1", which tells the two implementations
        // apart.
        return "0";
    }

    @Override
    public ITvPqManager getPqManager() {
        // Each getter defers to the sub-manager's own singleton, so repeated calls yield the same
        // object.
        return TvPqManagerImpl.getInstance(mContext);
    }

    @Override
    public ITvBacklightManager getTvBacklightManager() {
        return TvBacklightManagerImpl.getInstance(mContext);
    }

    @Override
    public ITvPanelManager getTvPanelManager() {
        return TvPanelManagerImpl.getInstance(mContext);
    }
}
