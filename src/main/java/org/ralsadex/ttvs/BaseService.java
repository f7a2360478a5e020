/*
 * Base bound service whose binder comes from a broker built by reflection from the class name
 * TTVSCompactApi reports, given the service name and this service as IBinderGet; onBind returns
 * that broker's binder.
 */
package org.ralsadex.ttvs;

import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.ralsadex.ttvs.common.internal.ITTVServiceBroker;
import com.ralsadex.ttvs.secure.SafeService;

public abstract class BaseService extends SafeService implements IBinderGet {
    private ITTVServiceBroker broker;
    protected final String TAG;

    public BaseService(String tag, String name) {
        super();
        this.TAG = tag;
        // The broker name is read here at construction, so TTVSCompactApi.init must already have
        // run for the local broker class to be chosen.
        createServiceBroker(name, this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind: " + intent);
        return broker.asBinder();
    }

    /**
     * The broker class needs a public (String, IBinderGet) constructor; any exception is only
     * printed and leaves broker null.
     */
    private void createServiceBroker(String serviceName, IBinderGet binderGet) {
        try {
            broker = (ITTVServiceBroker) Class.forName(TTVSCompactApi.getInstance().getServiceBrokerName())
                    .getConstructor(String.class, IBinderGet.class).newInstance(serviceName, binderGet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Not sticky: the system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }
}
