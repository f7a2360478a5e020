/*
 * Process-wide singleton that asks a service in another package for a Bundle describing a named
 * module and caches each answer by module name. getModule answers from the cache at once, or else
 * binds to the service with an explicit package. On connection getModuleInfo runs a raw binder
 * transaction, stores the result and passes it to the callback. Every failure path gives the
 * callback null, so the callback may run synchronously inside getModule or later from the
 * connection callbacks.
 */
package com.ralsadex.ui_mediaCenter.middleware.utils.ttvs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class TTVSManager {

    private static final String TTVS_CORE_SERVICE_ACTION_NAME = "com.ralsadex.ttvs.core.services.START";
    private static final String TTVS_DESCRIPTOR = "com.ralsadex.ttvs.ITTVSCore";
    private static final int TRANSACTION_getModuleInfo = 2;
    private static final String TAG = "TCLServiceManager";
    private static final String TTVS_PACKAGE_NAME = "com.ralsadex.ttvs";
    private static final boolean DEBUG = true;

    private static TTVSManager _instance = null;

    /**
     * A null answer from a connected service is stored too, so containsKey then holds and later
     * calls get null from the cache without binding again.
     */
    private Map<String, Bundle> mModuleList = new HashMap<>();

    private class InnerServiceConnection implements ServiceConnection {

        private Callback callback;
        private String moduleName;

        public InnerServiceConnection(Callback callback, String moduleName) {
            this.callback = callback;
            this.moduleName = moduleName;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            printLog("onServiceConnected name = " + name.toString());
            if (service != null) {
                Bundle bundle = getModuleInfo(service, moduleName);
                mModuleList.put(moduleName, bundle);
                if(callback != null) callback.onResult(bundle);
            } else {
                if(callback != null) callback.onResult(null);
            }
            // Clearing the callback means a reconnect, or a disconnect afterwards, never calls it
            // a second time. A reconnect still re-queries the service and updates the cache.
            callback = null;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            printLog("onServiceDisconnected name = " + name.toString());
            if(callback != null) callback.onResult(null);
            callback = null;
        }
    }

    /**
     * Created lazily, with the class lock taken only when no instance exists yet.
     */
    public static TTVSManager get() {
        if (_instance == null) {
            synchronized (TTVSManager.class) {
                if (_instance == null) {
                    _instance = new TTVSManager();
                }
            }
        }
        return _instance;
    }

    public void getModule(Context context, String moduleName, Callback callback) {
        try {
            // A null context and a null or empty module name both answer null at once, without
            // touching the cache.
            if (context == null || TextUtils.isEmpty(moduleName)) {
                printLog("context or moduleName is null");
                if(callback != null) callback.onResult(null);
                return;
            }
            if(mModuleList.containsKey(moduleName)){
                Bundle bundle = mModuleList.get(moduleName);
                if(callback!= null) callback.onResult(bundle);
            } else {
                Intent i = new Intent(TTVS_CORE_SERVICE_ACTION_NAME);
                i.setPackage(TTVS_PACKAGE_NAME);
                boolean b = context.bindService(i, new InnerServiceConnection(callback, moduleName), Context.BIND_AUTO_CREATE);
                // When bindService returns false, no connection callback will come, so null is
                // reported here.
                if (!b) if(callback!= null) callback.onResult(null);
            }
        } catch (Exception e) {
            // Exceptions thrown while binding, such as a SecurityException, are turned into a null
            // result.
            e.printStackTrace();
            Log.d("TTVS", "ERROR " + e);
            if(callback != null) callback.onResult(null);
        }
    }

    /**
     * The request carries the interface token and the module name under the transaction code, and
     * both must match what the remote service expects. The reply holds an exception header, then
     * an int flag, and a nonzero flag means a Bundle follows. Any failure gives null.
     */
    private Bundle getModuleInfo(IBinder service, String moduleName) {
        Bundle bundle = null;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(TTVS_DESCRIPTOR);
            data.writeString(moduleName);
            service.transact(TRANSACTION_getModuleInfo, data, reply, 0);
            // Rethrows an exception the service reported, which the catch below turns into a null
            // result.
            reply.readException();
            int result = reply.readInt();
            if (result != 0) {
                bundle = Bundle.CREATOR.createFromParcel(reply);
            }
        }catch (Exception e){
            printLog("getModuleInfo:" + e);
        }finally{
            // Both parcels go back to the pool in finally, whether or not the transaction threw.
            reply.recycle();
            data.recycle();
        }
        return bundle;
    }

    private void printLog(String msg) {
        if (DEBUG) {
            Log.i(TAG, msg);
        }
    }

    public interface Callback {
        void onResult(Bundle bundle);
    }

}
