/*
 * Defines a binder interface for setting and reading options per port, with byte-array values, and
 * for registering ITvHdmiCallback objects that receive events. Stub.asInterface returns the local
 * Stub in the same process, or otherwise wraps the binder in a Proxy. Each Proxy method writes the
 * token and its arguments, transacts synchronously, and reads back a boolean or a byte array that
 * Stub.onTransact wrote after reading the arguments in the same order. Callbacks cross as binders:
 * the Proxy sends callback.asBinder(), and the receiving Stub turns it back into an
 * ITvHdmiCallback through that interface's asInterface, so the implementation gets an object whose
 * onEvent reaches the client.
 */
package vendor.tcl.tvinput.extend;

import android.os.IBinder;

public interface ITvHdmi extends android.os.IInterface {
    public static abstract class Stub extends android.os.Binder implements ITvHdmi {

        /**
         * Unlike ITvExtendService, the descriptor is a private literal and the constructor does
         * not mark stability.
         */
        private static final String DESCRIPTOR = "vendor.tcl.tvinput.extend.ITvHdmi";

        /**
         * setOption through removeEventCallback use FIRST_CALL_TRANSACTION + 0 to + 3. Proxy and
         * onTransact must use the same value for each.
         */
        static final int TRANSACTION_setOption = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_getOption = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_addEventCallback = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_removeEventCallback = (IBinder.FIRST_CALL_TRANSACTION + 3);

        /**
         * Null stays null, a binder from this process returns its own Stub, and any other binder
         * gets a new Proxy.
         */
        public static ITvHdmi asInterface(android.os.IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            android.os.IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof ITvHdmi) {
                return (ITvHdmi) iInterface;
            }
            return new Proxy(iBinder);
        }

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            boolean res;
            // There is no default branch. Any unmatched code falls through to Binder.onTransact,
            // which returns false for codes it does not know, and that false is what sends a Proxy
            // to its fallback.
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_setOption:
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments are read as port, k, v, then buf, matching the write order in
                    // Proxy.setOption; createByteArray returns null when a null array was written.
                    boolean opt = this.setOption(data.readInt(), data.readInt(), data.readInt(), data.createByteArray());
                    reply.writeNoException();
                    reply.writeInt((opt) ? 1 : 0);
                    return true;
                case TRANSACTION_getOption:
                    data.enforceInterface(DESCRIPTOR);
                    // A null array returned by getOption is written as a null marker, which
                    // Proxy.getOption reads back as null.
                    byte[] option = this.getOption(data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeByteArray(option);
                    return true;
                case TRANSACTION_addEventCallback:
                    data.enforceInterface(DESCRIPTOR);
                    // A null binder gives a null callback. A binder from another process becomes
                    // an ITvHdmiCallback proxy, while one from this process is the client's own
                    // Stub.
                    res = this.addEventCallback(ITvHdmiCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt((res) ? 1 : 0);
                    return true;
                case TRANSACTION_removeEventCallback:
                    data.enforceInterface(DESCRIPTOR);
                    // Each asInterface call on a remote binder builds a new Proxy. The object seen
                    // here is therefore not the one seen at add time, but both asBinder() values
                    // refer to the same binder.
                    res = this.removeEventCallback(ITvHdmiCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt((res) ? 1 : 0);
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ITvHdmi {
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

            public boolean setOption(int port, int k, int v, byte[] buf)
                    throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(port);
                    data.writeInt(k);
                    data.writeInt(v);
                    data.writeByteArray(buf);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_setOption, data, reply, 0);
                    // The static default implementation is used only when the remote side did not
                    // handle the code.
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().setOption(port, k, v, buf);
                    }
                    reply.readException();
                    _result = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            public byte[] getOption(int port, int k) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                byte[] _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(port);
                    data.writeInt(k);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getOption, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getOption(port, k);
                    }
                    reply.readException();
                    // The result may be null as well as empty, since the receiver may write a null
                    // array.
                    _result = reply.createByteArray();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            public boolean addEventCallback(ITvHdmiCallback callback)
                    throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The callback travels as its binder; a null callback is sent as a null
                    // binder.
                    data.writeStrongBinder((callback != null) ? callback.asBinder() : null);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_addEventCallback, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().addEventCallback(callback);
                    }
                    reply.readException();
                    _result = ((0 != reply.readInt()));
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            public boolean removeEventCallback(ITvHdmiCallback callback)
                    throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder((callback != null) ? callback.asBinder() : null);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_removeEventCallback, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().removeEventCallback(callback);
                    }
                    reply.readException();
                    _result = ((0 != reply.readInt()));
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            /**
             * Static, so one fallback serves every Proxy of this interface in the process.
             */
            public static ITvHdmi sDefaultImpl;
        }

        /**
         * Same rule as in ITvExtendService. Any call after a fallback is stored throws, while a
         * null argument returns false and leaves the slot open.
         */
        public static boolean setDefaultImpl(ITvHdmi impl) {
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static ITvHdmi getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }

    /**
     * Returns false or null from every method and has no binder to send.
     */
    public static class Default implements ITvHdmi {
        public boolean setOption(int port, int k, int v, byte[] buf)
                throws android.os.RemoteException {
            return false;
        }

        public byte[] getOption(int port, int k) throws android.os.RemoteException {
            return null;
        }

        public boolean addEventCallback(ITvHdmiCallback callback)
            throws android.os.RemoteException {
            return false;
        }

        public boolean removeEventCallback(ITvHdmiCallback callback)
            throws android.os.RemoteException {
            return false;
        }

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }

    /**
     * port, k and v pass through as plain ints, and buf is written with writeByteArray, which also
     * accepts null.
     */
    public boolean setOption(int port, int k, int v, byte[] buf) throws android.os.RemoteException;

    public byte[] getOption(int port, int k) throws android.os.RemoteException;

    public boolean addEventCallback(ITvHdmiCallback callback)
        throws android.os.RemoteException;

    public boolean removeEventCallback(ITvHdmiCallback callback)
        throws android.os.RemoteException;
}
