/*
 * Backlight controls are carried out by IPC to the display service registered as TV_PQ_SERVICE.
 * The constructor looks up that service's binder through android.os.ServiceManager by reflection
 * and wraps it as an ITvDisplayManagerService. It then registers a death callback that clears
 * mService. Each method first checks mService and returns a failure value if it is null: false for
 * setters, -1 for getters. Otherwise it sends enum arguments as ordinals to the matching service
 * method. A RemoteException leaves that failure value in place. The lookup runs only once, in the
 * constructor of the single shared instance, so after the service dies every call keeps returning
 * its failure value.
 */
package com.ralsadex.tv.pq.tvsdk;

import android.os.IBinder;
import android.os.IBinder.DeathRecipient;
import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.tv.display.ITvDisplayManagerService;
import com.ralsadex.tv.pq.EnApplyType;
import com.ralsadex.tv.pq.EnTclActType;
import com.ralsadex.tv.pq.ITvBacklightManager;

import java.lang.reflect.Method;

public class TvBacklightManagerImpl implements ITvBacklightManager {
    // binder服务名称
    public static final String TV_PQ_SERVICE = "tcl_tv_display";

    private static TvBacklightManagerImpl mInstance = null;

    private static final String TAG = "TvBacklightManagerImpl";

    // IPC服务端binder客户端实例
    private ITvDisplayManagerService mService;

    private TvBacklightManagerImpl() {
        mService = null;
        // 注册IPC binder经过
        try {
            // ServiceManager is not in the public SDK, so it is reached by reflection; any failure
            // here (missing class, method or a bad cast) is caught below.
            Class<?> sm = Class.forName("android.os.ServiceManager");
            Method method =
                    sm.getMethod("getService", String.class);
            IBinder binder  =
                    (IBinder) method.invoke(null, TV_PQ_SERVICE);
            Log.i(TAG, "get service service name is " + TV_PQ_SERVICE);
            // Wraps the raw binder as the service interface; a null binder gives a null mService,
            // which the methods treat as unavailable.
            mService = ITvDisplayManagerService.Stub.asInterface(binder);
        } catch (Exception e) {
            e.printStackTrace();
            // The reset keeps mService null when the lookup failed partway.
            mService = null;
        }

        try {
            if (null != mService) {
                // Flags are 0; once the remote process dies, the callback nulls mService, so later
                // calls fail fast without an IPC.
                mService.asBinder().linkToDeath(
                        new DeathRecipient() {
                            public void binderDied() {
                                Log.i(TAG, TV_PQ_SERVICE + " service is die!!!");
                                mService = null;
                            }
                        }, 0);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * getInstance
     * 获取Backlight实例对象
     *
     * @return Backlight实例
     */
    public static TvBacklightManagerImpl getInstance() {

        // Created on first use and reused afterwards; unlike the tvmanager variant, no context is
        // needed.
        if (null == mInstance) {
            mInstance = new TvBacklightManagerImpl();
        }

        return mInstance;
    }

    @Override
    public boolean setBacklight(EnApplyType type, int value, EnTclActType act) {
        boolean ret = false;
        if (null == mService) {
            Log.e(TAG, "setBacklight fail");
            return false;
        }

        try {
            // type and act are sent as ordinals, so their enum order must match what the service
            // expects.
            ret = mService.setBacklight(type.ordinal(), value, act.ordinal());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "setBacklight success!");
        return ret;
    }

    @Override
    public int getBacklight() {
        // -1 marks both a missing service and a failed remote call.
        int ret = -1;
        if (null == mService) {
            Log.e(TAG, "getBacklight fail");
            return -1;
        }
        try {
            ret = mService.getBacklight();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "getBacklight success!");
        return ret;
    }

    @Override
    public boolean setDBCLevel(EnApplyType type, int value, EnTclActType act) {
        boolean ret = false;
        if (null == mService) {
            Log.e(TAG, "setDBCLevel fail");
            return false;
        }

        try {
            // The level is passed through unchanged; no range check or enum mapping happens on
            // this side.
            ret = mService.setDBCLevel(type.ordinal(), value, act.ordinal());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "setDBCLevel success!");
        return ret;
    }

    @Override
    public int getDBCLevel() {
        int ret = -1;
        if (null == mService) {
            Log.e(TAG, "getDBCLevel fail");
            return -1;
        }
        try {
            ret = mService.getDBCLevel();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "getDBCLevel success!");
        return ret;
    }

    @Override
    public boolean setMixDimming(EnApplyType type, int value, EnTclActType act) {
        boolean ret = false;
        if (null == mService) {
            Log.e(TAG, "setMixDimming fail");
            return false;
        }

        try {
            // Mix dimming goes to its own service method rather than to a generic effect call.
            ret = mService.setMixDimming(type.ordinal(), value, act.ordinal());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "setMixDimming success!");
        return ret;
    }

    @Override
    public int getMixDimming() {
        int ret = -1;
        if (null == mService) {
            Log.e(TAG, "getMixDimming fail");
            return -1;
        }
        try {
            ret = mService.getMixDimming();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "getMixDimming success!");
        return ret;
    }

    @Override
    public boolean setLightSensorOnoff(int value, EnTclActType act) {
        boolean ret = false;
        if (null == mService) {
            Log.e(TAG, "setLightSensorOnoff fail");
            return false;
        }

        try {
            // value is sent as is, not normalized to 0/1, so any range rules are the service's.
            ret = mService.setLightSensorOnoff(value, act.ordinal());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "setLightSensorOnoff success!");
        return ret;
    }

    @Override
    public int getLightSensorOnoff() {
        int ret = -1;
        if (null == mService) {
            Log.e(TAG, "getLightSensorOnoff fail");
            return -1;
        }
        try {
            // The service reports the sensor state as an int already; -1 remains if the call
            // throws.
            ret = mService.getLightSensorOnoff();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "getLightSensorOnoff success!");
        return ret;
    }
}
