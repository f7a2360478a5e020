/*
 * Looks up a named module's info Bundle from a core service in another package and caches each
 * answer by name. getModule answers from the cache when it can. Otherwise it binds the service,
 * and an InnerServiceConnection runs the raw binder transaction in getModuleInfo once connected,
 * stores the result and hands it to the caller's Callback. The cache belongs to the single
 * instance returned by get(), so all lookups share it.
 */
package org.ralsadex.ttvs.common.api;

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

public class TTVSModuleManager {

    private static final boolean DEBUG = true;
    private static final String TAG = "TCLServiceManager";

    private static final String TTVS_PACKAGE_NAME = "com.ralsadex.ttvs";
    private static final String TTVS_CORE_SERVICE_ACTION_NAME = "com.ralsadex.ttvs.core.services.START";
    private static final String TTVS_DESCRIPTOR = "com.ralsadex.ttvs.ITTVSCore";

    /**
     * Code the remote side must recognise for module lookup, one above FIRST_CALL_TRANSACTION.
     */
    private static final int TRANSACTION_getModuleInfo = IBinder.FIRST_CALL_TRANSACTION + 1;

    private static TTVSModuleManager _instance = null;

    /**
     * Values may be null when lookup failed after connecting.
     */
    private Map<String, Bundle> mModuleList = new HashMap<>();

    private TTVSModuleManager() {

    }

    /**
     * The outer check skips locking once an instance exists, and the inner check stops two threads
     * that both saw null from each creating one.
     */
    public static TTVSModuleManager get() {
        if (_instance == null) {
            synchronized (TTVSModuleManager.class) {
                if (_instance == null) {
                    _instance = new TTVSModuleManager();
                }
            }
        }
        return _instance;
    }

    public void getModule(Context context, String moduleName, Callback callback) {
        // Invalid input reports null at once without binding.
        if (context == null || TextUtils.isEmpty(moduleName)) {
            printLog("context or moduleName is null");
            if (callback != null) {
                callback.onResult(null);
            }
            return;
        }
        // containsKey rather than a null check, so a cached null is returned as-is without binding
        // again.
        if (mModuleList.containsKey(moduleName)) {
            Bundle bundle = mModuleList.get(moduleName);
            if (callback != null) {
                callback.onResult(bundle);
            }
            return;
        }

        Intent intent = new Intent(TTVS_CORE_SERVICE_ACTION_NAME);
        intent.setPackage(TTVS_PACKAGE_NAME);
        // BIND_AUTO_CREATE starts the service if needed; the result arrives later on the
        // connection object, not here.
        boolean isBind = context.bindService(intent, new InnerServiceConnection(callback, moduleName), Context.BIND_AUTO_CREATE);
        // Binding could not be started, so null is reported directly.
        if (!isBind) {
            if (callback != null) {
                callback.onResult(null);
            }
        }
    }

    /**
     * Writes the interface token and name, transacts, rethrows any remote exception through
     * readException, then reads a presence flag where nonzero means a Bundle follows. Any failure
     * is logged and yields null.
     */
    private Bundle getModuleInfo(IBinder core, String moduleName) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        Bundle info = null;
        try {
            data.writeInterfaceToken(TTVS_DESCRIPTOR);
            data.writeString(moduleName);
            core.transact(TRANSACTION_getModuleInfo, data, reply, 0);
            reply.readException();
            if (reply.readInt() != 0) {
                info = Bundle.CREATOR.createFromParcel(reply);
            }
        } catch (Exception e) {
            printLog("getModuleInfo:" + e);
        } finally {
            // Pooled parcels are returned on every path, including after an exception.
            reply.recycle();
            data.recycle();
        }
        return info;
    }

    private void printLog(String log) {
        if (DEBUG) {
            Log.i(TAG, log);
        }
    }

    /**
     * One connection object per request, carrying the caller's Callback and the requested name.
     */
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
            // A null binder reports null and caches nothing.
            if (null == service) {
                if (callback != null) {
                    callback.onResult(null);
                }
            } else {
                Bundle moduleInfo = getModuleInfo(service, moduleName);
                // Caches the result even when getModuleInfo returned null.
                mModuleList.put(moduleName, moduleInfo);
                if (callback != null) {
                    callback.onResult(moduleInfo);
                }
            }
            // Cleared so a later disconnect does not report a second result.
            callback = null;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            printLog("onServiceDisconnected name = " + name.toString());
            // Only fires if disconnect comes before a successful connect, since the callback is
            // otherwise already cleared.
            if (callback != null) {
                callback.onResult(null);
            }
            callback = null;
        }
    }

    /**
     * Receives the module Bundle, or null on invalid input, bind failure, a null binder, a failed
     * or empty transaction, or an early disconnect.
     */
    public interface Callback {
        void onResult(Bundle moduleInfo);
    }
}
