/*
 * Connects to a ttvs service in two steps. connect binds the service that answers the action in
 * the target package, and onServiceConnected asks the returned broker for mServiceName. The
 * broker's onPostInitComplete then supplies a binder, which the subclass's interfaceFromBinder
 * turns into the service interface. Success reaches ConnectionCallbacks.onConnected. Failures in
 * binding, in the broker call or in its answer go through fail, which disconnects and then reports
 * a ConnectionResult. isConnected means the interface is held, and disconnect clears it and
 * unbinds.
 */
package org.ralsadex.ttvs.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.ralsadex.ttvs.common.ConnectionResult;
import com.ralsadex.ttvs.common.internal.GetServiceRequest;
import com.ralsadex.ttvs.common.internal.ITTVSCallbacks;
import com.ralsadex.ttvs.common.internal.ITTVServiceBroker;

import org.ralsadex.ttvs.TTVSCompactApi;
import org.ralsadex.ttvs.common.api.ApiClient;
import org.ralsadex.ttvs.common.api.ConnectionCallbacks;
import org.ralsadex.ttvs.common.api.OnConnectionFailedListener;
import org.ralsadex.ttvs.log.TLog;

/**
 * Client of one ttvs service: binds the broker of the ttvs package (TTVSCompactApi's target package)
 * by the action given as tag, asks it for the service named mServiceName, and keeps that service's
 * interface once the broker hands its binder back.
 */
public abstract class TTVSClient<T> implements ApiClient {

    private static final String TAG = "TTVSClient";
    /** onConnectionSuspended cause: the ttvs service went away. */
    public static final int CAUSE_SERVICE_DISCONNECTED = 1;

    private final Context mContext;
    private final ConnectionCallbacks mConnectionCallbacks;
    private final OnConnectionFailedListener mFailedListener;
    private final String mAction;
    protected String mServiceName;
    /**
     * Set only after the broker answers with success, and null means not connected. It is volatile
     * because the broker's answer can arrive on a binder thread.
     */
    private volatile T mServiceInterface;
    private volatile boolean mConnecting;
    /**
     * True only while a successful bindService has not yet been undone, so unbindService is called
     * only for a connection that is bound.
     */
    private boolean mBound;

    private final ITTVSCallbacks mCallbacks = new ITTVSCallbacks.Stub() {
        @Override
        public void onPostInitComplete(int statusCode, IBinder service, Bundle extras) {
            if (statusCode == Constants.STATUS_SUCCESS && service != null) {
                mServiceInterface = interfaceFromBinder(service);
                mConnecting = false;
                mConnectionCallbacks.onConnected(extras);
            } else {
                // A success code that comes without a binder is reported as STATUS_NOT_READY.
                fail(statusCode == Constants.STATUS_SUCCESS ? Constants.STATUS_NOT_READY : statusCode);
            }
        }
    };

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            ITTVServiceBroker broker = ITTVServiceBroker.Stub.asInterface(binder);
            if (broker == null) {
                fail(Constants.STATUS_NOT_READY);
                return;
            }
            try {
                broker.getService(mCallbacks, new GetServiceRequest(mServiceName, Constants.TTVS_VERSION_NEWEST));
            } catch (RemoteException | RuntimeException e) {
                TLog.w(TAG, "getService failed: " + e);
                fail(Constants.STATUS_NOT_READY);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The binding is kept, so Android can reconnect when the service returns; that calls
            // onServiceConnected again, which asks the broker again.
            mServiceInterface = null;
            mConnectionCallbacks.onConnectionSuspended(CAUSE_SERVICE_DISCONNECTED);
        }
    };

    public TTVSClient(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener,
                      String tag) {
        mContext = context;
        mConnectionCallbacks = callbacks;
        mFailedListener = failedListener;
        mAction = tag;
    }

    protected abstract T interfaceFromBinder(IBinder binder);

    public T getmServiceInterface() {
        return mServiceInterface;
    }

    @Override
    public void connect() {
        // A call made while already connected or connecting does nothing.
        if (isConnected() || mConnecting) {
            return;
        }
        mConnecting = true;
        Intent intent = new Intent(mAction).setPackage(TTVSCompactApi.getInstance().getTargetPackageName());
        try {
            mBound = mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        } catch (RuntimeException e) {
            TLog.w(TAG, "bindService failed: " + e);
            mBound = false;
        }
        // Both a false return and an exception from bindService are reported as
        // STATUS_NOT_SUPPORT.
        if (!mBound) {
            fail(Constants.STATUS_NOT_SUPPORT);
        }
    }

    @Override
    public void disconnect() {
        mConnecting = false;
        mServiceInterface = null;
        if (mBound) {
            mBound = false;
            mContext.unbindService(mConnection);
        }
    }

    @Override
    public boolean isConnected() {
        return mServiceInterface != null;
    }

    @Override
    public boolean isConnecting() {
        return mConnecting;
    }

    private void fail(int statusCode) {
        TLog.w(TAG, "connect " + mAction + " failed: " + statusCode);
        // Disconnecting first resets the state, so the failure listener may call connect again.
        disconnect();
        mFailedListener.onConnectionFailed(new ConnectionResult(statusCode));
    }
}
