/*
 * Panel-level controls are served from three local managers. Local and micro dimming are read and
 * written as PQ special effects on TTvPictureManager. The dimming grid's row count, column count
 * and per-block data are each read from a fresh TPicturePanel snapshot. The frame rate comes from
 * PanelImpl, and the view angle is set through TTvFunctionManager. The last accepted view angle is
 * cached in a static field that the getter returns. As elsewhere in this package, one instance is
 * shared and the first caller's context is used throughout.
 */
package com.ralsadex.tv.pq.tvmanager;

import android.content.Context;
import android.util.Log;

import com.ralsadex.tv.pq.EnApplyType;
import com.ralsadex.tv.pq.EnTclActType;
import com.ralsadex.tv.pq.ITvPanelManager;
import com.ralsadex.tvmanager.TTvFunctionManager;
import com.ralsadex.tvmanager.TTvPictureManager;
import com.ralsadex.tvmanager.panel.PanelImpl;
import com.ralsadex.tvmanager.vo.EnTCLPqSpecialEffect;

import tvos.tv.picture.TPicturePanel;

public class TvPanelManagerImpl implements ITvPanelManager {
    private static Context mContext;
    private static TvPanelManagerImpl mTvPanelInst = null;
    private static final String TAG = "TvPanelManagerImpl";
    /**
     * Read by getViewAngle and written by setViewAngle when the angle is accepted; starts at 180.
     */
    private static int mViewAngle = 180;

    private TvPanelManagerImpl(Context context) {
        Log.d("TVSDK", TAG + ",on new instance");
    }

    /**
     * 获取TvPanelManagerImpl实例对象
     *
     * @return TvPanelManagerImpl实例
     */
    public static TvPanelManagerImpl getInstance(Context context) {
        // A later call returns the existing instance and ignores its context argument.
        if (null != mTvPanelInst) {
            return mTvPanelInst;
        }

        mContext = context;
        mTvPanelInst = new TvPanelManagerImpl(context);
        return mTvPanelInst;
    }

    @Override
    public boolean setLocalDimming(EnApplyType type, int value, EnTclActType act) {
        boolean ret = true;

        EnTCLPqSpecialEffect enValue = EnTCLPqSpecialEffect.EN_PQ_EFFECT_LOCAL_DIMMING;
        TTvPictureManager tvApiManager = TTvPictureManager.getInstance(mContext);
        // The effect is chosen by enum constant, and act is sent as its ordinal; type plays no
        // part in the call.
        tvApiManager.setPqSpecialEffect(enValue, value, act.ordinal());
        Log.d(TAG, "setLocalDimming ret= ");
        return ret;
    }

    @Override
    public int getLocalDimming() {
        EnTCLPqSpecialEffect enValue = EnTCLPqSpecialEffect.EN_PQ_EFFECT_LOCAL_DIMMING;
        TTvPictureManager tvApiManager = TTvPictureManager.getInstance(mContext);
        int value = tvApiManager.getPqSpecialEffect(enValue);

        Log.d(TAG, "getLocalDimming ret= " + value);
        return value;
    }

    @Override
    public boolean setMicroDimming(EnApplyType type, int value, EnTclActType act) {
        boolean ret = true;

        EnTCLPqSpecialEffect enValue = EnTCLPqSpecialEffect.EN_PQ_EFFECT_MICRO_DIMMING;
        TTvPictureManager tvApiManager = TTvPictureManager.getInstance(mContext);
        // Same path as setLocalDimming but with the micro-dimming effect; the result is always
        // true.
        tvApiManager.setPqSpecialEffect(enValue, value, act.ordinal());
        Log.d(TAG, "setMicroDimming value= " + value);
        return ret;
    }

    @Override
    public int getMicroDimming() {
        EnTCLPqSpecialEffect enValue = EnTCLPqSpecialEffect.EN_PQ_EFFECT_MICRO_DIMMING;
        TTvPictureManager tvApiManager = TTvPictureManager.getInstance(mContext);
        int ret = tvApiManager.getPqSpecialEffect(enValue);

        Log.d(TAG, "getMicroDimming ret= " + ret);
        return ret;
    }

    @Override
    public int getLocalDimmingRow() {
        int ret = 0;
        TTvPictureManager tvApiManager = TTvPictureManager.getInstance(mContext);
        // Each of the three grid getters fetches its own snapshot, so row, col and data come from
        // separate calls to the picture manager.
        TPicturePanel panel = tvApiManager.getPanelBlockNumAplArray();
        ret = panel.row;
        Log.d(TAG, "getLocalDimmingRow ret= " + ret);
        return ret;
    }

    @Override
    public int getLocalDimmingCol() {
        int ret = 0;
        TTvPictureManager tvApiManager = TTvPictureManager.getInstance(mContext);
        TPicturePanel panel = tvApiManager.getPanelBlockNumAplArray();
        ret = panel.col;
        Log.d(TAG, "getLocalDimmingCol ret= " + ret);
        return ret;
    }

    @Override
    public int[] getLocalDimmingData() {
        int[] values = null;
        TTvPictureManager tvApiManager = TTvPictureManager.getInstance(mContext);
        TPicturePanel panel = tvApiManager.getPanelBlockNumAplArray();
        // The array held by the snapshot is returned as is; its layout is whatever the panel
        // object provides.
        values = panel.aplarray;
        Log.d(TAG, "getLocalDimmingData succcess= ");
        return values;
    }

    @Override
    public int getPanelFrameRate() {
        // The frame rate comes from PanelImpl's refresh rate instead of the picture manager.
        return PanelImpl.getInstance(mContext).getRefreshRate();
    }

    @Override
    public boolean setViewAngle(int angle) {
        boolean ret = false;
        int value = -1;
        TTvFunctionManager tvApiManager = TTvFunctionManager.getInstance(mContext);
        value = tvApiManager.setViewAngle(angle);
        // Only a return code of 0 counts as success; any other code leaves both the result false
        // and the cached angle unchanged.
        if (value == 0) {
            ret = true;
            // The cache is updated only after the function manager accepts the angle, so
            // getViewAngle never reports a rejected value.
            mViewAngle = angle;
        }
        return ret;
    }

    @Override
    public int getViewAngle() {
        // Reads the cache, not the device, so this reflects only angles set successfully through
        // this class in this process.
        return mViewAngle;
    }
}
