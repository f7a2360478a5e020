/*
 * Gives one lazily created instance that looks up the binder service named by TV_PQ_SERVICE and
 * forwards three debug calls to it: bypass status set and get, and a parameter dump. The proxy is
 * kept in mService, which a death recipient clears when the remote side dies. Each forwarding
 * method returns false or -1 after logging when there is no proxy, and also when the remote call
 * throws a RemoteException.
 */
package com.ralsadex.tv.pq;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.tv.display.ITvDisplayManagerService;

import java.lang.reflect.Method;

public class TvPqDebugManager {
    private static final String TAG = "TclPqJavaDebug";
    public static final String TV_PQ_SERVICE = "tcl_tv_display";

    /**
     * Null when the lookup failed and again after the remote dies; no code path looks the service
     * up again once it is null.
     */
    private ITvDisplayManagerService mService = null;
    private static TvPqDebugManager mInstance;

    private TvPqDebugManager() {
        try {
            // ServiceManager.getService is reached by reflection; any failure in finding the class
            // or method, or in the call, is caught and leaves mService null.
            Method method = Class.forName("android.os.ServiceManager")
                                        .getMethod("getService", String.class);

            IBinder binder = (IBinder)method.invoke(null, TV_PQ_SERVICE);
            Log.i(TAG, "get service service name is " + TV_PQ_SERVICE);
            mService = ITvDisplayManagerService.Stub.asInterface(binder);
        } catch (Exception e) {
            e.printStackTrace();
            mService = null;
        }

        try {
            if (null != mService) {
                // Registered only when a proxy was obtained, so binderDied can clear mService and
                // later calls fail fast instead of calling a dead binder.
                mService.asBinder().linkToDeath(new IBinder.DeathRecipient() {
                    public void binderDied(){
                         Log.i(TAG, "tcl_tv_display service is die!!!");
                         mService = null;
                    }
                }, 0);
            }
        } catch (RemoteException r) {
            r.printStackTrace();
        }
    }

    public static TvPqDebugManager getInstance() {
        // Builds the instance on the first call only; later calls return the same object even when
        // its service has died and mService is null.
        if (mInstance == null) {
            mInstance = new TvPqDebugManager();
        }
        return mInstance;
    }

    public boolean setBypassStatus(int pq_function_type, int state) {
        // Reading the field once into a local keeps the null check and the call on the same
        // reference, so a death callback clearing mService in between can't cause a
        // NullPointerException.
        ITvDisplayManagerService service = mService;
        boolean ret = false;
        if (service == null) {
            Log.e(TAG, "setBypassStatus fail");
            return ret;
        }

        try {
            ret = service.setBypassStatus(pq_function_type, state);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "setBypassStatus ret=" + ret);
        return ret;
    }

    public int getBypassStatus(int pq_function_type) {
        ITvDisplayManagerService service = mService;
        // -1 is the result both without a service and after a failed remote call, so callers can't
        // tell these apart from a status of -1 returned by the service.
        int ret = -1;
        if (service == null) {
            Log.e(TAG, "getBypassStatus fail");
            return ret;
        }

        try {
            ret = service.getBypassStatus(pq_function_type);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "getBypassStatus ret=" + ret);
        return ret;
    }

    public boolean dumpThalParam(int type) {
        ITvDisplayManagerService service = mService;
        boolean ret = false;
        if (service == null) {
            Log.e(TAG, "dumpThalParam fail");
            return ret;
        }

        try {
            ret = service.dumpThalParam(type);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "dumpThalParam ret=" + ret);
        return ret;
    }
}
