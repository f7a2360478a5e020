/*
 * Looks up a remote ITService binder by name through the platform ServiceManager, caches it in a
 * static field and forwards three static calls to it. Each public method first calls
 * checkRemoteService and returns null when no service is available. Any exception thrown by the
 * forwarded call also becomes a null result. A death recipient clears the cache when the remote
 * process dies, so the next call looks the service up again.
 */
package com.ralsadex.dtv;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import java.lang.reflect.Method;

public class TService {
    private static boolean mIsFirstCheck = true;

    private static final String TAG = "TServiceManager";

    /**
     * Null until the first successful lookup, and null again after binderDied runs.
     */
    private static ITService serviceIns = null;

    private static final String serviceName = "tcl_tvinput";

    private static ITService checkRemoteService() {
        if (serviceIns == null) {
            Class<?> c = null;
            Method method = null;
            try {
                // ServiceManager is hidden API, so it is reached through reflection
                c = Class.forName("android.os.ServiceManager");
                method = c.getMethod("getService", new Class[] { String.class });
                // getService is static, so invoke takes null as its receiver.
                IBinder service_binder = (IBinder)method.invoke(null, new Object[] { "tcl_tvinput" });
                if (service_binder == null) {
                    Log.d("TServiceManager", "get service tcl_tvinputfrom service manager fail");
                    return null;
                }
                // If the binder is already dead, linkToDeath throws; the catch below then returns
                // null and nothing is cached.
                service_binder.linkToDeath(new IBinder.DeathRecipient() {
                            public void binderDied() {
                                Log.w("TServiceManager", "onDied");
                                TService.serviceIns = null;
                            }
                        },  0);
                serviceIns = ITService.Stub.asInterface(service_binder);
                if (serviceIns == null) {
                    Log.w("TServiceManager", "getService failure,not found service");
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return serviceIns;
    }

    public static IBinder getService(String strName) throws RemoteException {
        if (checkRemoteService() == null)
            return null;
        IBinder service = null;
        try {
            // A null answer from the remote lookup is logged and returned as null, just as an
            // exception is.
            service = serviceIns.getService(strName);
            if (service == null) {
                Log.d("TServiceManager", "getTService failure: strName = " + strName);
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return service;
    }

    public static String getInputVersion() {
        if (checkRemoteService() == null)
            return null;
        String version = null;
        try {
            version = serviceIns.getInputVersion();
        } catch (Exception e) {
            Log.d("TServiceManager", "getInputVersion failure");
            return null;
        }
        Log.d("TServiceManager", "getInputVersion version=" + version);
        return version;
    }

    public static String getVersion(int type) {
        if (checkRemoteService() == null)
            return null;
        String version = null;
        try {
            version = serviceIns.getVersion(type);
        } catch (Exception e) {
            Log.d("TServiceManager", "getInputVersion failure");
            return null;
        }
        Log.d("TServiceManager", "getInputVersion version=" + version);
        return version;
    }
}
