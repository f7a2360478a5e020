package org.ralsadex.ttvs;

import android.os.Bundle;
import android.os.RemoteException;

import com.ralsadex.ttvs.common.internal.GetServiceRequest;
import com.ralsadex.ttvs.common.internal.ITTVSCallbacks;
import com.ralsadex.ttvs.common.internal.ITTVServiceBroker;

/**
 * use local service instead of binder service
 */

public class LocalTTVServiceBroker extends ITTVServiceBroker.Stub {

    private static final String TAG = "LocalTTVServiceBroker";

    private IBinderGet mBinderGet;

    /**
     * Keep this (String, IBinderGet) signature, because BaseService looks up this constructor by
     * reflection.
     */
    public LocalTTVServiceBroker(String serviceName, IBinderGet binderGet) {
        this.mBinderGet = binderGet;
    }

    /**
     * Hands the local service binder back through the callback.
     *
     * @param callback bindService callback
     * @param request  info about ttvs
     * @throws RemoteException if the callback fails
     */
    @Override
    public void getService(ITTVSCallbacks callback, GetServiceRequest request) throws RemoteException {
        // Always reports status 0 and version 1 and returns the local binder, whatever the request
        // holds.
        Bundle bundle = new Bundle();
        bundle.putInt("ttvs_version", 1);
        callback.onPostInitComplete(0, mBinderGet.getIBinder(), bundle);
    }
}
