package org.ralsadex.ttvs;

import android.os.Bundle;
import android.os.RemoteException;

import com.ralsadex.ttvs.common.internal.GetServiceRequest;
import com.ralsadex.ttvs.common.internal.ITTVSCallbacks;
import com.ralsadex.ttvs.common.internal.ITTVServiceBroker;

import org.ralsadex.ttvs.common.Constants;

/**
 * The default broker of a BaseService (made by name through TTVSCompactApi): hands the service's
 * binder to a client that asks for this service by name, and answers any other request with
 * STATUS_PARAMS_NOT_AVAILABLE.
 */
public class AbstractTTVServiceBroker extends ITTVServiceBroker.Stub {

    private final String mServiceName;
    private final IBinderGet mBinderGet;

    public AbstractTTVServiceBroker(String serviceName, IBinderGet binderGet) {
        this.mServiceName = serviceName;
        this.mBinderGet = binderGet;
    }

    @Override
    public void getService(ITTVSCallbacks callback, GetServiceRequest request) throws RemoteException {
        // With no callback there is no one to answer, so the request is dropped.
        if (callback == null) {
            return;
        }
        // A null request, or a name that is not this service's, gets STATUS_PARAMS_NOT_AVAILABLE
        // and no binder.
        if (request == null || mServiceName == null || !mServiceName.equals(request.getServiceName())) {
            callback.onPostInitComplete(Constants.STATUS_PARAMS_NOT_AVAILABLE, null, null);
            return;
        }
        Bundle bundle = new Bundle();
        // The reply carries the newest protocol version in its extras.
        bundle.putInt(Constants.EXTRA_TTVS_VERSION, Constants.TTVS_VERSION_NEWEST);
        callback.onPostInitComplete(Constants.STATUS_SUCCESS, mBinderGet.getIBinder(), bundle);
    }
}
