/*
 * Exposes backlight, DBC level, mix dimming and light-sensor settings through a lazily created
 * singleton. Each call goes to the ITvBacklightManager that PqSDKManager supplies on first use.
 * Every method passes its arguments through unchanged, logs one line, and returns the backend's
 * result as is.
 */
package com.ralsadex.tv.pq;

import android.util.Log;

import com.ralsadex.tv.display.ITvDisplayManagerService;

public class TvBacklightManager {

    private static final String TAG = "TclPqJavaBM";
    private static TvBacklightManager mInstance;
    private ITvDisplayManagerService mService = null;
    private ITvBacklightManager mBacklightManager = null;

    private TvBacklightManager(ITvBacklightManager manager) {
        mBacklightManager = manager;

        Log.d(TAG, "new Inst");
    }

    public static TvBacklightManager getInstance() {
        // The backend is fetched only on the first call; later calls reuse that same wrapper and
        // backend.
        if(null == mInstance) {
            // If PqSDKManager has not been created yet, the backend it chooses is built with a
            // null context.
            ITvBacklightManager manager = PqSDKManager.getInstance(null).getTvBacklightManager();
            mInstance = new TvBacklightManager(manager);
        }
        return mInstance;
    }

    /**
     * No range check happens here; type, value and actType reach the backend unchanged.
     */
    public boolean setBacklight(EnApplyType type, int value, EnTclActType actType) {
        boolean retVal = mBacklightManager.setBacklight(type, value, actType);
        Log.d(TAG, "setBacklight success!");
        return retVal;
    }

    /**
     * Returns whatever the backend reports; this wrapper adds no caching, so each call reaches the
     * backend.
     */
    public int getBacklight() {
        int retVal = mBacklightManager.getBacklight();
        Log.d(TAG, "getBacklight success!");
        return retVal;
    }

    public boolean setDBCLevel(EnApplyType type, int value, EnTclActType actType) {
        boolean retVal = mBacklightManager.setDBCLevel(type, value, actType);
        Log.d(TAG, "setDBCLevel success!");
        return retVal;
    }

    public int getDBCLevel() {
        int retVal = mBacklightManager.getDBCLevel();
        Log.d(TAG, "getDBCLevel success!");
        return retVal;
    }

    public boolean setMixDimming(EnApplyType type, int value, EnTclActType actType) {
        boolean retVal = mBacklightManager.setMixDimming(type, value, actType);
        Log.d(TAG, "setMixDimming success!");
        return retVal;
    }

    public int getMixDimming() {
        int retVal = mBacklightManager.getMixDimming();
        Log.d(TAG, "getMixDimming success!");
        return retVal;
    }

    /*******************************sensor begin*******************************/
    public boolean setLightSensorOnoff(int value, EnTclActType actType) {
        boolean retVal = mBacklightManager.setLightSensorOnoff(value, actType);
        Log.d(TAG, "setLightSensorOnoff success!");
        return retVal;
    }

    public int getLightSensorOnoff() {
        int retVal = mBacklightManager.getLightSensorOnoff();
        Log.d(TAG, "getLightSensorOnoff success!");
        return retVal;
    }
    /*******************************sensor end*******************************/
}
