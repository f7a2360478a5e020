/*
 * Defines a one-way binder callback that carries an event for a port as four ints and a byte
 * array. A client subclasses Stub and hands it to ITvHdmi.addEventCallback. The other side wraps
 * the binder in a Proxy whose onEvent sends the values with FLAG_ONEWAY and does not wait for the
 * client to handle them. Stub.onTransact reads the values in the written order and calls the
 * subclass.
 */
package vendor.tcl.tvinput.extend;

import android.os.IBinder;

public interface ITvHdmiCallback extends android.os.IInterface {
    public static abstract class Stub extends android.os.Binder implements ITvHdmiCallback {

        private static final String DESCRIPTOR = "vendor.tcl.tvinput.extend.ITvHdmiCallback";

        /**
         * The only call code. Proxy and onTransact must agree on it.
         */
        static final int TRANSACTION_onEvent = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public static ITvHdmiCallback asInterface(android.os.IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            android.os.IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof ITvHdmiCallback) {
                return (ITvHdmiCallback) iInterface;
            }
            return new Proxy(iBinder);
        }

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                // No reply is written because the call is one-way and the sender passed no reply
                // Parcel; an exception thrown by onEvent is not delivered back to the sender.
                case TRANSACTION_onEvent:
                    data.enforceInterface(DESCRIPTOR);
                    this.onEvent(data.readInt(), data.readInt(), data.readInt(), data.readInt(), data.createByteArray());
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ITvHdmiCallback {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder iBinder) {
                mRemote = iBinder;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public void onEvent(int port, int event, int k, int v, byte[] buf)
                    throws android.os.RemoteException {
                // Only one Parcel is needed because a one-way transaction has no reply.
                android.os.Parcel data = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(port);
                    data.writeInt(event);
                    data.writeInt(k);
                    data.writeInt(v);
                    data.writeByteArray(buf);
                    // With FLAG_ONEWAY, transact returns without waiting for onEvent to run. A
                    // false status still routes the event to the default implementation if one is
                    // set.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onEvent, data, null,
                        android.os.IBinder.FLAG_ONEWAY);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onEvent(port, event, k, v, buf);
                    }
                }
                finally {
                    data.recycle();
                }
            }

            /**
             * Static, so one fallback serves every Proxy of this interface in the process.
             */
            public static ITvHdmiCallback sDefaultImpl;
        }

        /**
         * Succeeds at most once. Any later call throws, and null is refused with false.
         */
        public static boolean setDefaultImpl(ITvHdmiCallback impl) {
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static ITvHdmiCallback getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }

    /**
     * onEvent does nothing and asBinder returns null, so this object cannot be passed to
     * addEventCallback as a remote callback.
     */
    public static class Default implements ITvHdmiCallback {
        public void onEvent(int port, int event, int k, int v, byte[] buf)
            throws android.os.RemoteException {
        }

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }

    /**
     * Values reach the receiver in the order port, event, k, v, buf; buf may be null.
     */
    public void onEvent(int port, int event, int k, int v, byte[] buf)
        throws android.os.RemoteException;
}
