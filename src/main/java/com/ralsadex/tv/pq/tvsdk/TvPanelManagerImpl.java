/*
 * Panel controls (local and micro dimming, dimming grid geometry and data, frame rate, view angle)
 * are forwarded over IPC to the same display service the backlight manager uses. The constructor
 * resolves the binder through ServiceManager by reflection and registers a death callback that
 * clears mService. Each method returns a fixed failure value when mService is null or the remote
 * call throws. Those values are false for setters, -1 for int getters, null for the dimming data
 * and 180 for the view angle. Enum arguments cross the boundary as ordinals. One instance is
 * shared, and the lookup happens only in its constructor.
 */
package com.ralsadex.tv.pq.tvsdk;

import android.os.IBinder;
import android.os.IBinder.DeathRecipient;
import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.tv.display.ITvDisplayManagerService;
import com.ralsadex.tv.pq.EnApplyType;
import com.ralsadex.tv.pq.EnTclActType;
import com.ralsadex.tv.pq.ITvPanelManager;

import java.lang.reflect.Method;

public class TvPanelManagerImpl implements ITvPanelManager {
    // binder服务名称
    public static final String TV_PQ_SERVICE = "tcl_tv_display";

    private static TvPanelManagerImpl mInstance = null;

    private static final String TAG = "TvPanelManagerImpl";

    // IPC服务端binder客户端实例
    private ITvDisplayManagerService mService;

    private TvPanelManagerImpl() {
        mService = null;
        // 注册IPC binder经过
        try {
            // Reflection reaches ServiceManager, which is outside the public SDK; any failure
            // lands in the catch and leaves mService null.
            Class<?> sm = Class.forName("android.os.ServiceManager");
            Method method =
                    sm.getMethod("getService", String.class);
            IBinder binder  =
                    (IBinder) method.invoke(null, TV_PQ_SERVICE);
            Log.i(TAG, "get service service name is " + TV_PQ_SERVICE);
            // Assigned last in the try block, so a throw anywhere before leaves it null.
            mService = ITvDisplayManagerService.Stub.asInterface(binder);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (null != mService) {
                // On binder death the callback clears mService, and from then on every method
                // returns its failure value without calling out.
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
     * 获取TvPanelManagerImpl实例对象
     *
     * @return TvPanelManagerImpl实例
     */
    public static TvPanelManagerImpl getInstance() {

        // Built on first call and reused; there is no path that looks the service up again.
        if (null == mInstance) {
            mInstance = new TvPanelManagerImpl();
        }

        return mInstance;
    }
    @Override
    public boolean setLocalDimming(EnApplyType type, int param, EnTclActType act) {
        boolean ret = false;
        if (null == mService) {
            Log.e(TAG, "setLocalDimming fail");
            return false;
        }
        try {
            // type and act travel as ordinals, so their declaration order must agree with the
            // service side.
            ret = mService.setLocalDimming(type.ordinal(), param, act.ordinal());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "setLocalDimming ret= " + ret);
        return ret;
    }

    @Override
    public int getLocalDimming() {
        // -1 is returned both when the service is absent and when the call throws.
        int ret = -1;
        if (null == mService) {
            Log.e(TAG, "getLocalDimming fail");
            return -1;
        }
        try {
            ret = mService.getLocalDimming();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "getLocalDimming ret= " + ret);
        return ret;
    }

    @Override
    public boolean setMicroDimming(EnApplyType type, int param, EnTclActType act) {
        boolean ret = false;
        if (null == mService) {
            Log.e(TAG, "setMicroDimming fail");
            return false;
        }
        try {
            // Micro dimming has its own service method; the argument handling matches
            // setLocalDimming.
            ret = mService.setMicroDimming(type.ordinal(), param, act.ordinal());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "setMicroDimming ret= " + ret);
        return ret;
    }

    @Override
    public int getMicroDimming() {
        int ret = -1;
        if (null == mService) {
            Log.e(TAG, "getMicroDimming fail");
            return -1;
        }
        try {
            ret = mService.getMicroDimming();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "getMicroDimming ret= " + ret);
        return ret;
    }

    @Override
    public int getLocalDimmingRow() {
        int ret = -1;
        if (null == mService) {
            Log.e(TAG, "getLocalDimmingRow fail");
            return -1;
        }
        try {
            // Row and column are separate remote calls, so they are read at different moments.
            ret = mService.getLocalDimmingRow();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "getLocalDimmingRow ret= " + ret);
        return ret;
    }

    @Override
    public int getLocalDimmingCol() {
        int ret = -1;
        if (null == mService) {
            Log.e(TAG, "getLocalDimmingCol fail");
            return -1;
        }
        try {
            ret = mService.getLocalDimmingCol();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "getLocalDimmingCol ret= " + ret);
        return ret;
    }

    @Override
    public int[] getLocalDimmingData() {
        // Null is the failure value here, so callers must check before indexing.
        int[] ret = null;
        if (null == mService) {
            Log.e(TAG, "getLocalDimmingData fail");
            return null;
        }
        try {
            // The array comes back from the service; its size is not checked against row times
            // column.
            ret = mService.getLocalDimmingData();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "getLocalDimmingData ret= " + ret);
        return ret;
    }

    @Override
    public int getPanelFrameRate() {
        int ret = -1;
        if (null == mService) {
            Log.e(TAG, "getPanelFrameRate fail");
            return -1;
        }
        try {
            // The frame rate is read from the service; -1 stays if the call throws.
            ret = mService.getPanelFrameRate();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "getPanelFrameRate ret= " + ret);
        return ret;
    }

    @Override
    public boolean setViewAngle(int angle) {
        boolean ret = false;
        if (null == mService) {
            Log.e(TAG, "setViewAngle fail");
            return false;
        }
        try {
            // The service returns the success flag directly, unlike the tvmanager variant, which
            // checks for a return code of 0.
            ret = mService.setViewAngle(angle);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "setViewAngle ret= " + ret);
        return ret;
    }

    @Override
    public int getViewAngle() {
        // 180 is the fallback here, the same as the tvmanager variant's starting angle.
        int ret = 180;
        if (null == mService) {
            Log.e(TAG, "getViewAngle fail");
            return 180;
        }
        try {
            // The angle is read from the service on each call, not cached locally.
            ret = mService.getViewAngle();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "getViewAngle ret= " + ret);
        return ret;
    }
}
