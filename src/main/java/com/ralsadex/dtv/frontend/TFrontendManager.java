/*
 * Gives callers one shared entry point to the TV frontend service: getInstance lazily creates a
 * single TFrontendManager, whose constructor fetches an ITvFrontend from TVSdkManager once and
 * keeps it. Each public query then forwards to that interface and falls back to 0, null or false
 * when it is null. Only the two antenna LNA calls also catch exceptions from the service call.
 */
package com.ralsadex.dtv.frontend;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.impl.ITvFrontend;
import com.ralsadex.impl.TVSdkManager;

public class TFrontendManager {
    private static final String TAG = "TFrontendManager";

    public static final String ServiceName = "com.ralsadex.dtv.frontend";
    /**
     * Fetched once in the constructor and never reassigned, so if it starts null every method
     * takes its fallback path for the life of this object.
     */
    private ITvFrontend mTunerInterface;
    /**
     * Filled on the first getInstance call; later calls return this same object whatever Context
     * they pass.
     */
    private static TFrontendManager mTunerManager = null;

    public TFrontendManager(Context context) {
        mTunerInterface = TVSdkManager.getInstance(context).getTvFrontend();
    }

    public static TFrontendManager getInstance(Context context) throws RemoteException {
        Log.d(TAG, "getInstance");

        if (mTunerManager == null) {
            mTunerManager = new TFrontendManager(context);
        }

        return mTunerManager;
    }

    public int getTunerCount() {
        if (null != mTunerInterface) {
            return mTunerInterface.getTunerCount();
        } else {
            Log.d(TAG, "mTunerInterface is null or getTunerCount is null");
            // A result of 0 here cannot be told apart from a service that really reports zero
            // tuners.
            return 0;
        }
    }

    public int getFrontendType() {
        if (null != mTunerInterface) {
            return mTunerInterface.getFrontendType();
        } else {
            Log.d(TAG, "mTunerInterface is null or getFrontendType is null");
            return 0;
        }
    }

    public int setFrontendType(int tunerType) {
        if (null != mTunerInterface) {
            return mTunerInterface.setFrontendType(tunerType);
        } else {
            Log.d(TAG, "mTunerInterface is null or setFrontendType is null");
            // Uses the same 0 fallback as the getters when the interface is missing.
            return 0;
        }
    }

    public TFrontendStatus getFrontendStatus(int streamPort) {
        if (null != mTunerInterface) {
            return mTunerInterface.getFrontendStatus(streamPort);
        }
        return null;
    }

    public boolean setAntennaLnaStatus(boolean enable) {
        Log.d(TAG, "entering setAntennaLnaStatus");
        try {
            if (null != mTunerInterface) {
                return mTunerInterface.setAntennaLnaStatus(enable);
            }
        } catch (Exception e) {
            // Any exception from the service is logged and turned into false, the same result as a
            // missing interface.
            Log.e(TAG, "failed," + e.toString());
        }
        return false;
    }

    public boolean getAntennaLnaStatus() {
        Log.d(TAG, "entering getAntennaLnaStatus");
        try {
            if (null != mTunerInterface) {
                return mTunerInterface.getAntennaLnaStatus();
            }
        } catch (Exception e) {
            Log.e(TAG, "failed," + e.toString());
        }
        return false;
    }
}
