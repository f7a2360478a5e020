/*
 * Defines a Binder IPC contract for reading and writing integer options and string properties, and
 * for locking input sources by channel id. A server-side Stub and a client-side Proxy share
 * numbered transaction codes. A caller gets an ITSetting from asInterface. Each Proxy method
 * writes the interface token and its arguments into a Parcel, sends them with transact, then reads
 * an exception marker and the result. On the serving side, onTransact checks the token, reads the
 * arguments in the same order, calls the abstract method and writes the reply. Default answers
 * every method with a fixed zero, false or null.
 */
package com.ralsadex.dtv;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITSetting extends IInterface {
    int getOption(int type) throws RemoteException;

    int setOption(int type, int data) throws RemoteException;

    /**
     * The boolean travels as an int, 1 or 0. A null channel_id is written as a null string and
     * arrives as null on the other side.
     */
    boolean setInputSourceLock(String channel_id, boolean is_lock) throws RemoteException;

    boolean isInputSourceLock(String channel_id) throws RemoteException;

    String getProperty(String key, String defaultValue) throws RemoteException;

    boolean setProperty(String key, String value) throws RemoteException;

    boolean removeAllInputSourceLock() throws RemoteException;

    /**
     * Server base class: a service subclasses Stub, implements the seven operations and hands the
     * Stub out as its IBinder. Incoming calls then arrive through onTransact.
     */
    abstract class Stub extends Binder implements ITSetting {
        /**
         * Transaction codes are the wire identity of each method, and they run 1 to 7 in the
         * interface's declaration order. Proxy and onTransact must agree on them: renumbering only
         * one side sends a call to the wrong method.
         */
        static final int TRANSACTION_getOption = 1;

        static final int TRANSACTION_isInputSourceLock = 4;

        static final int TRANSACTION_removeAllInputSourceLock = 7;

        static final int TRANSACTION_setInputSourceLock = 3;

        static final int TRANSACTION_setOption = 2;

        static final int TRANSACTION_setProperty = 6;

        /**
         * Token that every Proxy call writes and that enforceInterface checks. Proxy repeats the
         * same text as a literal in each method, so both places must change together.
         */
        private static final String DESCRIPTOR = "com.ralsadex.dtv.ITSetting";

        static final int TRANSACTION_getProperty = 5;

        /**
         * Registering this object under DESCRIPTOR lets queryLocalInterface hand it straight back
         * to callers in the same process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. Returns the local Stub itself when the binder lives in
         * this process and implements ITSetting. Otherwise it wraps the binder in a Proxy that
         * marshals every call into Parcels.
         */
        public static ITSetting asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof ITSetting)) {
                return new ITSetting.Stub.Proxy(obj);
            }
            return (ITSetting) iin;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Dispatches one incoming call by its code. Any code not listed goes to Binder's own
         * handling, which returns false for codes it does not know.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                default:
                    return super.onTransact(code, data, reply, flags);
                // Answers the framework's descriptor query without a token check, so a client can
                // learn which interface this binder serves.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getOption: {
                    // Throws if the caller's token differs from DESCRIPTOR, before any argument is
                    // read.
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _result = getOption(_arg0);
                    // The no-exception marker must come before the result, because Proxy calls
                    // readException first and only then reads the value that follows it.
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setOption: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _result = setOption(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setInputSourceLock: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // A boolean arrives as an int and any nonzero value counts as true. For
                    // example, Proxy sends 1 for is_lock=true and 0 for false.
                    boolean _arg1 = data.readInt() != 0;
                    boolean _result = setInputSourceLock(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isInputSourceLock: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    boolean _result = isInputSourceLock(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getProperty: {
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments are read in the order Proxy wrote them, key first and then
                    // defaultValue; swapping either side would swap the two strings.
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _result = getProperty(_arg0, _arg1);
                    reply.writeNoException();
                    // A null result is written as a null string and read back as null by Proxy.
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_setProperty: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    boolean _result = setProperty(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_removeAllInputSourceLock: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = removeAllInputSourceLock();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
            }
        }

        /**
         * Client-side implementation that turns each call into a synchronous transaction on
         * mRemote and decodes the reply.
         */
        private static class Proxy implements ITSetting {
            /**
             * Fallback shared by every Proxy instance. It is set through Stub.setDefaultImpl and
             * consulted only when transact returns false.
             */
            public static ITSetting sDefaultImpl;

            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.ralsadex.dtv.ITSetting";
            }

            public int getOption(int type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ralsadex.dtv.ITSetting");
                    _data.writeInt(type);
                    // transact returns false when the remote side did not handle the code. In that
                    // case, if a default implementation is set, the call is answered locally with
                    // the same arguments; if none is set, execution continues to read the reply.
                    if (!this.mRemote.transact(TRANSACTION_getOption, _data, _reply, 0) && ITSetting.Stub.getDefaultImpl() != null)
                        return ITSetting.Stub.getDefaultImpl().getOption(type);
                    // Rethrows any exception that the service recorded in the reply, before the
                    // result is read.
                    _reply.readException();
                    int result = _reply.readInt();
                    return result;
                } finally {
                    // Both parcels are taken from a shared pool and returned here in finally. This
                    // also happens when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public int setOption(int type, int data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ralsadex.dtv.ITSetting");
                    _data.writeInt(type);
                    _data.writeInt(data);
                    if (!this.mRemote.transact(TRANSACTION_setOption, _data, _reply, 0) && ITSetting.Stub.getDefaultImpl() != null)
                        return ITSetting.Stub.getDefaultImpl().setOption(type, data);
                    _reply.readException();
                    int result = _reply.readInt();
                    return result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public boolean setInputSourceLock(String channel_id, boolean is_lock) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ralsadex.dtv.ITSetting");
                    _data.writeString(channel_id);
                    // Encodes the flag as 1 or 0 to match the nonzero test in onTransact.
                    _data.writeInt(is_lock ? 1 : 0);
                    if (!this.mRemote.transact(TRANSACTION_setInputSourceLock, _data, _reply, 0) && ITSetting.Stub.getDefaultImpl() != null)
                        return ITSetting.Stub.getDefaultImpl().setInputSourceLock(channel_id, is_lock);
                    _reply.readException();
                    int _result = _reply.readInt();
                    // Any nonzero int counts as true; the stub side writes only 1 or 0.
                    return (_result != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public boolean isInputSourceLock(String channel_id) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ralsadex.dtv.ITSetting");
                    _data.writeString(channel_id);
                    if (!this.mRemote.transact(TRANSACTION_isInputSourceLock, _data, _reply, 0) && ITSetting.Stub.getDefaultImpl() != null)
                        return ITSetting.Stub.getDefaultImpl().isInputSourceLock(channel_id);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return (_result != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public String getProperty(String key, String defaultValue) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ralsadex.dtv.ITSetting");
                    _data.writeString(key);
                    _data.writeString(defaultValue);
                    if (!this.mRemote.transact(TRANSACTION_getProperty, _data, _reply, 0) && ITSetting.Stub.getDefaultImpl() != null)
                        return ITSetting.Stub.getDefaultImpl().getProperty(key, defaultValue);
                    _reply.readException();
                    String _result = _reply.readString();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public boolean setProperty(String key, String value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ralsadex.dtv.ITSetting");
                    _data.writeString(key);
                    _data.writeString(value);
                    if (!this.mRemote.transact(TRANSACTION_setProperty, _data, _reply, 0) && ITSetting.Stub.getDefaultImpl() != null)
                        return ITSetting.Stub.getDefaultImpl().setProperty(key, value);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return (_result != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public boolean removeAllInputSourceLock() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ralsadex.dtv.ITSetting");
                    // Only the token is sent; the stub reads nothing more before it calls
                    // removeAllInputSourceLock.
                    if (!this.mRemote.transact(TRANSACTION_removeAllInputSourceLock, _data, _reply, 0) && ITSetting.Stub.getDefaultImpl() != null)
                        return ITSetting.Stub.getDefaultImpl().removeAllInputSourceLock();
                    _reply.readException();
                    int _result = _reply.readInt();
                    return (_result != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Installs the shared fallback at most once. A null impl is refused with false and leaves
         * the slot empty. The first non-null impl is stored and the call returns true. Any later
         * call throws, even if it passes the same object.
         */
        public static boolean setDefaultImpl(ITSetting impl) {
            if (ITSetting.Stub.Proxy.sDefaultImpl == null) {
                if (impl != null) {
                    ITSetting.Stub.Proxy.sDefaultImpl = impl;
                    return true;
                }
                return false;
            }
            throw new IllegalStateException("setDefaultImpl() called twice");
        }

        public static ITSetting getDefaultImpl() {
            return ITSetting.Stub.Proxy.sDefaultImpl;
        }
    }

    /**
     * Returns 0, false or null from every method and a null binder. Passing it to setDefaultImpl
     * makes every Proxy call that the remote side does not handle return these values.
     */
    class Default implements ITSetting {
        @Override
        public int getOption(int type) throws RemoteException {
            return 0;
        }

        @Override
        public int setOption(int type, int data) throws RemoteException {
            return 0;
        }

        @Override
        public boolean setInputSourceLock(String channel_id, boolean is_lock) throws RemoteException {
            return false;
        }

        @Override
        public boolean isInputSourceLock(String channel_id) throws RemoteException {
            return false;
        }

        @Override
        public String getProperty(String key, String defaultValue) throws RemoteException {
            return null;
        }

        @Override
        public boolean setProperty(String key, String value) throws RemoteException {
            return false;
        }

        @Override
        public boolean removeAllInputSourceLock() throws RemoteException {
            return false;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
