/*
 * Defines the binder interface for one display event callback, notify, with a local Stub, a remote
 * Proxy and a Default that does nothing. A caller passes an IBinder to Stub.asInterface, which
 * returns the in-process object when one is registered under DESCRIPTOR and otherwise wraps the
 * binder in a Proxy. Proxy.notify writes the interface token and five arguments into a Parcel and
 * sends TRANSACTION_notify. Stub.onTransact on the receiving side reads them back in the same
 * order and writes the boolean result. A shared default implementation can answer calls whose
 * transaction reports false.
 */
package com.ralsadex.tv.display;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITvDisplayCB extends IInterface {
    /**
     * The descriptor is built at run time by swapping '$' for '.', so it reads
     * "com.ralsadex.tv.display.ITvDisplayCB". Both sides of the binder must use this exact string or
     * enforceInterface rejects the call.
     */
    public static final String DESCRIPTOR = "com$tcl$tv$display$ITvDisplayCB".replace('$','.');

    static abstract class Stub extends Binder implements ITvDisplayCB {
        /**
         * Transaction code shared by Proxy.notify and onTransact, so both sides must agree on it.
         */
        static final int TRANSACTION_notify = 1;
        public IBinder asBinder() {
            return this;
        }

        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface in asInterface hand back this
            // object directly to callers in the same process, with no Parcel marshalling.
            attachInterface(this, DESCRIPTOR);
        }

        public static ITvDisplayCB asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }

            IInterface iface = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof check keeps a different interface registered under the same
            // descriptor from being cast.
            if (iface != null && (iface instanceof ITvDisplayCB)) {
                return (ITvDisplayCB) iface;
            }

            return new Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_notify: {
                    data.enforceInterface(descriptor);
                    // Java evaluates arguments left to right, so the four readInt calls yield
                    // windowID, eventType, param1 and param2 in the order Proxy.notify wrote them,
                    // followed by the string.
                    boolean result = notify(data.readInt(), data.readInt(), data.readInt(), data.readInt(), data.readString());
                    reply.writeNoException();
                    // The boolean travels as an int, 1 for true and 0 for false, matching the
                    // nonzero test in Proxy.notify.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Throws if a default is already stored, even when the new argument is null; a null impl
         * on the first call stores nothing and returns false.
         */
        public static boolean setDefaultImpl(ITvDisplayCB impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static ITvDisplayCB getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }//method

        private static class Proxy implements ITvDisplayCB {

            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override public boolean notify(int windowID, int eventType, int param1, int param2, String extParam) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean returnVal;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(windowID);
                    data.writeInt(eventType);
                    data.writeInt(param1);
                    data.writeInt(param2);
                    data.writeString(extParam);
                    // When transact returns false and a default is set, the default answers the
                    // call and the reply is never read.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_notify, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().notify(windowID, eventType, param1, param2, extParam);
                    }
                    // readException rethrows any exception the remote side recorded, so the result
                    // int is read only from a clean reply.
                    reply.readException();
                    returnVal = ((0!=reply.readInt())?(true):(false));
                } finally {
                    reply.recycle();
                    data.recycle();
                };
                return returnVal;
            }

            public static ITvDisplayCB sDefaultImpl;
        }//proxy
    }//stub

    public boolean notify(int windowID, int eventType, int param1, int param2, String extParam) throws RemoteException;


    /**
     * Has no binder and returns false from every notify.
     */
    public static class Default implements ITvDisplayCB {

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public boolean notify(int windowID, int eventType, int param1, int param2, String extParam) throws RemoteException {
            return false;
        }

    }//default
}
