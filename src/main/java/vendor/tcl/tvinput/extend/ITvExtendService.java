/*
 * Defines a binder interface through which a client reads and writes string properties, asks for a
 * version string by type, registers and fetches named service binders, and resets data by type.
 * Callers get an object from Stub.asInterface: in the same process that is the Stub subclass
 * itself, otherwise a Proxy that packs the arguments into a Parcel, sends them under a fixed
 * transaction code and unpacks the reply. Stub.onTransact is the receiving end and must read each
 * argument in the order the Proxy writes it. One static default implementation, shared by every
 * Proxy, answers calls the remote side does not handle, and Default supplies fixed empty answers.
 */
package vendor.tcl.tvinput.extend;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITvExtendService extends IInterface {
    /**
     * Interface token written first in every Proxy request and checked by enforceInterface on the
     * receiving side, which rejects a request carrying a different token. Replacing '$' with '.'
     * gives the dotted form of a nested class name; this top-level interface has no '$' in its
     * name.
     */
    public static final String DESCRIPTOR = vendor.tcl.tvinput.extend.ITvExtendService.class.getName().replace('$', '.');

    /**
     * The getInterfaceVersion transaction reports whatever the implementing subclass returns, so
     * this constant reaches callers only if the subclass returns it.
     */
    public final static int VERSION = 1;

    /**
     * Like VERSION, this is reported over binder only if the subclass's getInterfaceHash returns
     * it.
     */
    public final static String HASH = "005f8e0d7bf512af8dd856a7acc03d8fa8a11600";

    /**
     * A Proxy answers these from a per-proxy cache after the first successful remote call.
     */
    public int getInterfaceVersion() throws RemoteException;
    public String getInterfaceHash() throws RemoteException;

    /**
     * defValue is sent to the remote side together with key; Default ignores both and returns
     * null.
     */
    public String getProperty(String key, String defValue) throws RemoteException;
    public boolean setProperty(String key, String value) throws RemoteException;

    public String getVersion(int type) throws RemoteException;

    public IBinder getService(String name) throws RemoteException;
    public boolean addService(String name, IBinder binder) throws RemoteException;

    public boolean resetData(int type) throws RemoteException;

    public static abstract class Stub extends Binder implements ITvExtendService {
        /**
         * Transaction codes shared by Proxy and onTransact. Changing a value on one side only
         * sends calls to the wrong method. Ordinary methods count up from FIRST_CALL_TRANSACTION,
         * so getService is FIRST_CALL_TRANSACTION and resetData is FIRST_CALL_TRANSACTION + 5.
         */
        static final int TRANSACTION_getService = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_addService = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_getVersion = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_getProperty = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_setProperty = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_resetData = (IBinder.FIRST_CALL_TRANSACTION + 5);

        /**
         * The two metadata calls count down from LAST_CALL_TRANSACTION, so they stay clear of the
         * ordinary codes however many methods are added.
         */
        static final int TRANSACTION_getInterfaceVersion = (IBinder.LAST_CALL_TRANSACTION - 0);
        static final int TRANSACTION_getInterfaceHash = (IBinder.LAST_CALL_TRANSACTION - 1);

        /**
         * Null stays null. A binder owned by a Stub in this process is returned as that object, so
         * calls are plain Java calls with no parceling. Any other binder is wrapped in a new
         * Proxy, so two calls with the same remote binder give two proxies, each with its own
         * version and hash cache.
         */
        public static ITvExtendService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }

            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof ITvExtendService) {
                return (ITvExtendService) iInterface;
            }

            return new Proxy(iBinder);
        }

        public Stub() {
            // Marks this binder's stability before the descriptor is attached.
            markVintfStability();
            // Registering this object under DESCRIPTOR is what lets queryLocalInterface in
            // asInterface hand it back directly.
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // Each case checks the token, reads the arguments in the order the matching Proxy
            // method wrote them, calls the subclass, then writes an empty exception header
            // followed by the result. Booleans are written as int 1 or 0.
            switch (code) {
                case TRANSACTION_getService:
                    data.enforceInterface(DESCRIPTOR);
                    IBinder service = getService(data.readString());
                    reply.writeNoException();
                    reply.writeStrongBinder(service);
                    return true;
                case TRANSACTION_addService:
                    data.enforceInterface(DESCRIPTOR);
                    boolean added = addService(data.readString(), data.readStrongBinder());
                    reply.writeNoException();
                    reply.writeInt(added ? 1 : 0);
                    return true;
                case TRANSACTION_getVersion:
                    data.enforceInterface(DESCRIPTOR);
                    String version = getVersion(data.readInt());
                    reply.writeNoException();
                    reply.writeString(version);
                    return true;
                case TRANSACTION_getProperty:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the first readString is key and
                    // the second is defValue, matching the write order in Proxy.getProperty.
                    String property = getProperty(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeString(property);
                    return true;
                case TRANSACTION_setProperty:
                    data.enforceInterface(DESCRIPTOR);
                    boolean propertySet = setProperty(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeInt(propertySet ? 1 : 0);
                    return true;
                case TRANSACTION_resetData:
                    data.enforceInterface(DESCRIPTOR);
                    boolean reset = resetData(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(reset ? 1 : 0);
                    return true;
                case TRANSACTION_getInterfaceVersion:
                    data.enforceInterface(DESCRIPTOR);
                    reply.writeNoException();
                    reply.writeInt(getInterfaceVersion());
                    return true;
                // The descriptor query carries no interface token, so it is answered without
                // enforceInterface.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getInterfaceHash:
                    data.enforceInterface(DESCRIPTOR);
                    reply.writeNoException();
                    reply.writeString(getInterfaceHash());
                    return true;
                // Unmatched codes go to Binder.onTransact, which handles the platform's own codes
                // and returns false for the rest. A false result is what makes a Proxy fall back
                // to the default implementation.
                default:
                    break;
            }
            return super.onTransact(code, data, reply, flags);
        }

        // Proxy

        private static class Proxy implements ITvExtendService {
            private IBinder mRemote;

            /**
             * -1 means the version has not been fetched yet. A remote that really answers -1 is
             * therefore asked again on every call.
             */
            private int mCachedVersion = -1;
            /**
             * The string "-1" plays the same not-yet-fetched role for the hash.
             */
            private String mCachedHash = "-1";

            Proxy(IBinder iBinder) {
                mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public IBinder getService(java.lang.String name) throws RemoteException {
                // All request methods follow one pattern. They take two Parcels from the pool,
                // write the token and the arguments, and transact synchronously with flags 0. Both
                // Parcels are recycled in finally, even when a fallback return or an exception
                // leaves the try early.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IBinder _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(name);
                    boolean _status = mRemote.transact(TRANSACTION_getService, _data, _reply, 0);
                    // transact returns false when the remote side does not handle the code. The
                    // call then goes to the default implementation, or fails with a
                    // RemoteException naming the method if none is set.
                    if (!_status) {
                        if (getDefaultImpl() == null) {
                            throw new RemoteException("Method getService is unimplemented.");
                        }
                        return getDefaultImpl().getService(name);
                    }
                    // readException rethrows an exception the remote side wrote into the reply.
                    // The result is read only after that check passes.
                    _reply.readException();
                    _result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean addService(java.lang.String name, IBinder binder) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(name);
                    _data.writeStrongBinder((binder != null) ? binder : null);
                    boolean _status = mRemote.transact(TRANSACTION_addService, _data, _reply, 0);
                    if (!_status) {
                        if (getDefaultImpl() == null) {
                            throw new RemoteException("Method addService is unimplemented.");
                        }
                        return getDefaultImpl().addService(name, binder);
                    }
                    _reply.readException();
                    // Any nonzero int reads as true, so the 1 or 0 written by onTransact maps back
                    // exactly.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getVersion(int type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);
                    boolean _status = mRemote.transact(TRANSACTION_getVersion, _data, _reply, 0);
                    if (!_status) {
                        if (getDefaultImpl() == null) {
                            throw new RemoteException("Method getVersion is unimplemented.");
                        }
                        return getDefaultImpl().getVersion(type);
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getProperty(String key, String defValue) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(key);
                    _data.writeString(defValue);
                    boolean _status = mRemote.transact(TRANSACTION_getProperty, _data, _reply, 0);
                    if (!_status) {
                        if (Stub.getDefaultImpl() == null) {
                            throw new RemoteException("Method getProperty is unimplemented.");
                        }
                        return Stub.getDefaultImpl().getProperty(key, defValue);
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean setProperty(String key, String value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(key);
                    _data.writeString(value);
                    boolean _status = mRemote.transact(TRANSACTION_setProperty, _data, _reply, 0);
                    if (!_status) {
                        if (Stub.getDefaultImpl() == null) {
                            throw new RemoteException("Method setProperty is unimplemented.");
                        }
                        return Stub.getDefaultImpl().setProperty(key, value);
                    }
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean resetData(int type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);
                    boolean _status = mRemote.transact(TRANSACTION_resetData, _data, _reply, 0);
                    if (!_status) {
                        if (Stub.getDefaultImpl() == null) {
                            throw new RemoteException("Method resetData is unimplemented.");
                        }
                        return Stub.getDefaultImpl().resetData(type);
                    }
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getInterfaceVersion() throws RemoteException {
                // Only a successful remote answer is cached; a value from the default
                // implementation is returned without caching, so the next call tries the remote
                // again. Example: the remote answers 1, mCachedVersion becomes 1, and later calls
                // return 1 without a transaction.
                if (mCachedVersion == -1) {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken(DESCRIPTOR);
                        boolean _status = mRemote.transact(TRANSACTION_getInterfaceVersion, _data, _reply, 0);
                        if (!_status && Stub.getDefaultImpl() != null) {
                            return Stub.getDefaultImpl().getInterfaceVersion();
                        }
                        _reply.readException();
                        mCachedVersion = _reply.readInt();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                }
                return mCachedVersion;
            }

            @Override
            public synchronized String getInterfaceHash() throws RemoteException {
                if ("-1".equals(mCachedHash)) {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    String _result;
                    try {
                        _data.writeInterfaceToken(DESCRIPTOR);
                        boolean _status = mRemote.transact(TRANSACTION_getInterfaceHash, _data, _reply, 0);
                        if (!_status && getDefaultImpl() != null) {
                            return getDefaultImpl().getInterfaceHash();
                        }
                        _reply.readException();
                        _result = _reply.readString();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                    // Reached only after readException passed. An exception leaves "-1" in place,
                    // so the next call retries.
                    mCachedHash = _result;
                }
                return mCachedHash;
            }

            /**
             * Static, so one fallback serves every Proxy of this interface in the process; it is
             * set only through Stub.setDefaultImpl.
             */
            public static ITvExtendService sDefaultImpl;
        }

        /**
         * Succeeds at most once per process. Once a fallback is stored, any further call throws,
         * even with a null argument. Null is refused with false and leaves the slot empty.
         * Example: setDefaultImpl(null) gives false, then setDefaultImpl(a) gives true, then
         * setDefaultImpl(b) throws.
         */
        public static boolean setDefaultImpl(ITvExtendService impl) {
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static ITvExtendService getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }

    /**
     * Returns null, false, 0 or an empty string from every method and has no binder, so it can
     * serve as the fallback for setDefaultImpl or as a base that overrides single methods.
     */
    public static class Default implements ITvExtendService {
        @Override
        public IBinder getService(java.lang.String name) throws RemoteException {
            return null;
        }

        @Override
        public boolean addService(String name, IBinder binder) throws RemoteException {
            return false;
        }

        @Override
        public String getVersion(int type) throws RemoteException {
            return null;
        }

        @Override
        public String getProperty(String key, String defValue) throws RemoteException {
            return null;
        }

        @Override
        public boolean setProperty(String key, String value) throws RemoteException {
            return false;
        }

        @Override
        public boolean resetData(int type) throws RemoteException {
            return false;
        }

        @Override
        public int getInterfaceVersion() {
            return 0;
        }

        @Override
        public String getInterfaceHash() {
            return "";
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
