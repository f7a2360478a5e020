/*
 * Defines a one-method Binder callback, onEvent, that carries picture-quality events between
 * processes. Stub.asInterface turns an IBinder into an ITvPqCallback: the local object itself when
 * it lives in the same process, otherwise a Proxy. The Proxy writes the window id, the event type
 * and an optional parameter into a Parcel and transacts it. Stub.onTransact reads the same fields
 * in the same order and calls the concrete onEvent. A process-wide default implementation, held on
 * Proxy, answers calls that the remote side does not handle.
 */
package com.ralsadex.tv.pq;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITvPqCallback extends IInterface
{
    /**
     * The descriptor is built with replace so that it reads "com.ralsadex.tv.pq.ITvPqCallback"; both
     * sides must use exactly this string or enforceInterface rejects the call.
     */
    public static final String DESCRIPTOR = "com$tcl$tv$pq$ITvPqCallback".replace('$', '.');

    /** Default implementation for ITvPqCallback. */
    public static class Default implements ITvPqCallback {
        @Override
        public boolean onEvent(int windowID ,int eventType ,TvPqCallbackParameter para) throws RemoteException {
            return false;
        }
        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements ITvPqCallback {
        /**
         * Transaction code for onEvent; Proxy and onTransact must use the same value, and it is
         * the first code Binder allows for user calls.
         */
        static final int TRANSACTION_onEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        /** Construct the stub at attach it to the interface. */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an ITvPqCallback interface,
         * generating a proxy if needed.
         */
        public static ITvPqCallback asInterface(android.os.IBinder obj) {
            // A null binder gives null, not a proxy around nothing.
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // Same-process binder: the real object is returned, so calls skip marshalling.
            if (((iin != null) && (iin instanceof ITvPqCallback))) {
                return ((ITvPqCallback) iin);
            }
            // Remote binder: wrapped so that each onEvent call becomes a transact.
            return new ITvPqCallback.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
            // Answers Binder's descriptor query so the other side can check which interface this
            // is.
            case INTERFACE_TRANSACTION: {
                reply.writeString(descriptor);
                return true;
            }
            case TRANSACTION_onEvent: {
                // Rejects a Parcel whose interface token, written by Proxy.writeInterfaceToken,
                // does not match DESCRIPTOR.
                data.enforceInterface(descriptor);
                int windowID = data.readInt();
                int eventType = data.readInt();
                TvPqCallbackParameter paraData;
                // Proxy writes a 1 or 0 flag before the parameter; 0 means it sent null, so
                // nothing more is read.
                if ((0 != data.readInt()))
                    paraData = TvPqCallbackParameter.CREATOR.createFromParcel(data);
                else
                    paraData = null;
                boolean result = this.onEvent(windowID, eventType, paraData);
                reply.writeNoException();
                // The boolean travels as an int: true is 1 and false is 0, and Proxy reads any
                // nonzero value as true.
                reply.writeInt(((result) ? (1) : (0)));
                return true;
            }
            default:
                break;
            }
            // Codes not handled above go to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Set the default implementation for an ITvPqCallback.
         *
         * @return true if the default implementation was set.
         */
        public static boolean setDefaultImpl(ITvPqCallback impl) {
            // The default can be set only once; any later call throws, whatever impl it passes.
            if ((Stub.Proxy.sDefaultImpl != null)) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            // A null impl is refused and the slot stays empty, so a later call can still set one.
            if ((impl != null)) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Get the default implementation for ITvPqCallback, if one has
         * been set.
         *
         * @return the default implementation, or null if one hasn't been set.
         */
        public static ITvPqCallback getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }

        private static class Proxy implements ITvPqCallback {
            /** Construct a proxy with the remote binder. */
            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            private android.os.IBinder mRemote;

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public boolean onEvent(int windowID, int eventType, TvPqCallbackParameter paraData) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    // Write order must match onTransact: token, windowID, eventType, then the
                    // presence flag and the parameter.
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(windowID);
                    data.writeInt(eventType);
                    if ((paraData != null)) {
                        data.writeInt(1);
                        paraData.writeToParcel(data, 0);
                    }
                    else {
                        data.writeInt(0);
                    }

                    // Flags of 0 make this a two-way call that blocks until the reply arrives.
                    boolean status = mRemote.transact(Stub.TRANSACTION_onEvent, data, reply, 0);
                    // transact returns false when the remote side does not handle the code; the
                    // local default, if one is set, then answers instead.
                    if (!status && getDefaultImpl() != null) {
                        return getDefaultImpl().onEvent(windowID, eventType, paraData);
                    }
                    // Throws here if the remote side wrote an exception instead of
                    // writeNoException.
                    reply.readException();
                    boolean result = (0 != reply.readInt());
                    return result;
                } finally {
                    // Both Parcels go back to the pool even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Static, so one default serves every proxy in the process.
             */
            public static ITvPqCallback sDefaultImpl;
        }
    }

    public boolean onEvent(int windowID, int eventType, TvPqCallbackParameter para) throws RemoteException;
}
