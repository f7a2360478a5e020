/*
 * Defines a binder interface with one call, getService, which passes a callbacks binder and an
 * optional GetServiceRequest to a service. Stub is the receiving side: onTransact unpacks the
 * parcel and calls the subclass's getService. Proxy is the calling side: it writes the same
 * layout, sends it, and rethrows any exception the remote side reports. When the remote side does
 * not handle the call, the Proxy falls back to a process-wide default implementation if one was
 * registered through setDefaultImpl. Default is a do-nothing implementation with no binder.
 */
package com.ralsadex.ttvs.common.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITTVServiceBroker extends android.os.IInterface {

    void getService(ITTVSCallbacks callbacks, GetServiceRequest request)
            throws android.os.RemoteException;

    abstract class Stub extends android.os.Binder implements ITTVServiceBroker {
        /**
         * Interface token written by Proxy and checked by enforceInterface in onTransact, so both
         * sides must use the same string.
         */
        private static final String DESCRIPTOR = "com.ralsadex.ttvs.common.internal.ITTVServiceBroker";

        /**
         * Proxy sends this code and onTransact matches on it, so the two must stay equal.
         */
        static final int TRANSACTION_getService = 14;

        /**
         * Construct the stub and attach it to the interface.
         */
        @SuppressWarnings("all")
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an ITTVServiceBroker interface,
         * generating a proxy if needed.
         */
        public static ITTVServiceBroker asInterface(android.os.IBinder obj) {
            // A null binder yields a null interface, not a proxy.
            if ((obj == null)) {
                return null;
            }
            // In the same process the binder is the Stub itself, so it is returned directly and
            // calls skip parceling.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ITTVServiceBroker))) {
                return ((ITTVServiceBroker) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data,
                                  android.os.Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getService: {
                    // Reads must follow the order Proxy writes them: token, callbacks binder,
                    // presence flag, then the request's own fields.
                    data.enforceInterface(DESCRIPTOR);
                    // A null binder in the parcel gives null callbacks, because asInterface
                    // returns null for it.
                    ITTVSCallbacks cbs = ITTVSCallbacks.Stub.asInterface(data.readStrongBinder());
                    com.ralsadex.ttvs.common.internal.GetServiceRequest request;
                    // A flag of 0 means the caller passed a null request; any other value means
                    // the request's fields follow.
                    if ((0 != data.readInt())) {
                        request = com.ralsadex.ttvs.common.internal.GetServiceRequest.CREATOR.createFromParcel(data);
                    } else {
                        request = null;
                    }
                    this.getService(cbs, request);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not listed here, such as unknown ones, go to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ITTVServiceBroker {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void getService(
                    ITTVSCallbacks cbs, GetServiceRequest request)
                    throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Null callbacks go out as a null binder, which the Stub reads back as null.
                    _data.writeStrongBinder((((cbs != null)) ? (cbs.asBinder()) : (null)));
                    if ((request != null)) {
                        _data.writeInt(1);
                        request.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // transact returns false when the remote side did not handle the code; in that
                    // case the registered default implementation, if any, takes the call.
                    boolean _status = mRemote.transact(TRANSACTION_getService, _data, _reply, 0);
                    if (!_status && ITTVServiceBroker.Stub.getDefaultImpl() != null) {
                        ITTVServiceBroker.Stub.getDefaultImpl().getService(cbs, request);
                        return;
                    }
                    // Rethrows an exception the remote side wrote into the reply; on success it
                    // only consumes the no-exception marker.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Shared by every Proxy in the process; written only through setDefaultImpl.
             */
            public static ITTVServiceBroker sDefaultImpl;
        }

        /**
         * Returns true only on the call that stores the implementation; a null argument or any
         * later call returns false and leaves the stored one unchanged.
         */
        public static boolean setDefaultImpl(ITTVServiceBroker impl) {
            // Only the first non-null implementation is kept.
            if (Stub.Proxy.sDefaultImpl != null) {
            } else if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Get the default implementation of ITTVServiceBroker.
         */
        public static ITTVServiceBroker getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }

    /**
     * No-op getService, and asBinder returns null because no binder backs this object.
     */
    class Default implements ITTVServiceBroker {
        @Override
        public void getService(ITTVSCallbacks callbacks, GetServiceRequest getServiceRequest) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
