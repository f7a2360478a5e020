/*
 * Exposes local and micro dimming, dimming row, column and data, panel frame rate and view angle
 * through a lazily created singleton. On first use it takes the ITvPanelManager from PqSDKManager
 * and forwards each call to it. Every method logs the backend's result after a "ret=" tag and
 * returns that result as is.
 */
package com.ralsadex.tv.pq;

import android.util.Log;

import com.ralsadex.tv.display.ITvDisplayManagerService;

public class TvPanelManager {

    private static final String TAG = "TclPqJavaPanelM";
    private static TvPanelManager mInstance;
    private ITvDisplayManagerService mService = null;
    private ITvPanelManager mPanelManager = null;

    private TvPqCallback mCallback;

    private TvPanelManager(ITvPanelManager manager) {
        mPanelManager = manager;

        Log.d(TAG, "new Inst");
    }

    public static TvPanelManager getInstance() {
        // The backend is fetched only on the first call and kept for every later one.
        if(null == mInstance) {
            // If PqSDKManager has not been created yet, the backend it chooses is built with a
            // null context.
            ITvPanelManager manager = PqSDKManager.getInstance(null).getTvPanelManager();
            mInstance = new TvPanelManager(manager);
        }
        return mInstance;
    }

    /**
     * No range check happens here; type, value and actType reach the backend unchanged.
     */
    public boolean setLocalDimming(EnApplyType type, int value, EnTclActType actType) {
        boolean retVal = mPanelManager.setLocalDimming(type, value, actType);
        Log.d(TAG, "setLocalDimming ret= " + retVal);
        return retVal;
    }

    public int getLocalDimming() {
        int retVal = mPanelManager.getLocalDimming();
        Log.d(TAG, "getLocalDimming ret= " + retVal);
        return retVal;
    }

    public boolean setMicroDimming(EnApplyType type, int value, EnTclActType actType) {
        boolean retVal = mPanelManager.setMicroDimming(type, value, actType);
        Log.d(TAG, "setMicroDimming ret= " + retVal);
        return retVal;
    }

    public int getMicroDimming() {
        int retVal = mPanelManager.getMicroDimming();
        Log.d(TAG, "getMicroDimming ret= " + retVal);
        return retVal;
    }

    public int getLocalDimmingRow() {
        int retVal = mPanelManager.getLocalDimmingRow();
        Log.d(TAG, "getLocalDimmingRow ret= " + retVal);
        return retVal;
    }

    public int getLocalDimmingCol() {
        int retVal = mPanelManager.getLocalDimmingCol();
        Log.d(TAG, "getLocalDimmingCol ret= " + retVal);
        return retVal;
    }

    /**
     * The array is returned as the backend gave it, with no copy, so changes by the caller affect
     * that same array. The log line prints the array reference, not its contents.
     */
    public int[] getLocalDimmingData() {
        int[] retVal = mPanelManager.getLocalDimmingData();
        Log.d(TAG, "getLocalDimmingData ret= " + retVal);
        return retVal;
    }

    public int getPanelFrameRate() {
        int retVal = mPanelManager.getPanelFrameRate();
        Log.d(TAG, "getPanelFrameRate ret= " + retVal);
        return retVal;
    }

    /**
     * Takes neither EnApplyType nor EnTclActType, so the caller picks no scope and no save
     * behaviour.
     */
    public boolean setViewAngle(int value) {
        boolean retVal = mPanelManager.setViewAngle(value);
        Log.d(TAG, "setViewAngle ret= " + retVal);
        return retVal;
    }

    public int getViewAngle() {
        int retVal = mPanelManager.getViewAngle();
        Log.d(TAG, "getViewAngle ret= " + retVal);
        return retVal;
    }

}
