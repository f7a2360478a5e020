/*
 * Defines a Binder IPC contract for clock data: the current time as a long, the current clock
 * offset, the next clock offset and its start time, and a DST switch that is set together with an
 * offset. Stub decodes incoming Parcels in onTransact and calls the abstract methods. Proxy
 * encodes each call, sends it to the remote binder and decodes the reply. When the remote side
 * does not handle a code, Proxy hands the call to one process-wide default implementation. Default
 * answers every call with zero or false.
 */
package com.ralsadex.dtv;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITTime extends IInterface {
    /**
     * The only call here that returns a long. Both sides use writeLong and readLong, so the full
     * 64-bit value crosses intact.
     */
    long getCurrentTime() throws RemoteException;

    int getClockOffset() throws RemoteException;

    int setClockOffset(int offset) throws RemoteException;

    int getNextClockOffset() throws RemoteException;

    int getNextClockOffsetStartTime() throws RemoteException;

    boolean getDSTSwitch() throws RemoteException;

    /**
     * The reply is an int, unlike the boolean that getDSTSwitch returns.
     */
    int setDSTSwitch(boolean onoff, int offset) throws RemoteException;

    /**
     * Server base class for the clock interface. An implementation extends it and serves calls
     * through onTransact.
     */
    abstract class Stub extends Binder implements ITTime {
        /**
         * Codes 1 to 7 follow the interface's declaration order but are listed out of order here.
         * Check the numbers, not the positions, before adding a new code.
         */
        static final int TRANSACTION_getClockOffset = 2;

        static final int TRANSACTION_getCurrentTime = 1;

        static final int TRANSACTION_getDSTSwitch = 6;

        static final int TRANSACTION_getNextClockOffset = 4;

        static final int TRANSACTION_getNextClockOffsetStartTime = 5;

        static final int TRANSACTION_setClockOffset = 3;
        static final int TRANSACTION_setDSTSwitch = 7;

        /**
         * Checked against the token that each Proxy call writes. Proxy spells the same text as a
         * literal, so the two must stay identical.
         */
        private static final String DESCRIPTOR = "com.ralsadex.dtv.ITTime";

        /**
         * Attaching under DESCRIPTOR is what lets asInterface find this object locally, without
         * going through a Proxy.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. Returns the same-process Stub cast to ITTime when
         * queryLocalInterface finds one. Otherwise it returns a new Proxy around the binder.
         */
        public static ITTime asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof ITTime)) {
                return new ITTime.Stub.Proxy(obj);
            }
            return (ITTime) iin;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Any code without a case falls to Binder's default handling, which reports the code as
         * unhandled by returning false.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                default:
                    return super.onTransact(code, data, reply, flags);
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                // This call takes no arguments, so only the token is checked before getCurrentTime
                // runs.
                case TRANSACTION_getCurrentTime: {
                    data.enforceInterface(DESCRIPTOR);
                    long _result = getCurrentTime();
                    // Proxy reads this exception marker before the long result, so the two writes
                    // must keep this order.
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                case TRANSACTION_getClockOffset: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getClockOffset();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setClockOffset: {
                    data.enforceInterface(DESCRIPTOR);
                    int offset = data.readInt();
                    int _result = setClockOffset(offset);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getNextClockOffset: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getNextClockOffset();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getNextClockOffsetStartTime: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getNextClockOffsetStartTime();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getDSTSwitch: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = getDSTSwitch();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_setDSTSwitch: {
                    data.enforceInterface(DESCRIPTOR);
                    // The flag is decoded from an int (nonzero means true) before the offset,
                    // mirroring the order in which Proxy writes them.
                    boolean onoff = data.readInt() != 0;
                    int _arg1 = data.readInt();
                    int _result = setDSTSwitch(onoff, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
            }
        }

        /**
         * Stores impl in Proxy.sDefaultImpl only while that slot is empty. A null impl returns
         * false without storing anything. After one successful store, every further call throws
         * IllegalStateException.
         */
        public static boolean setDefaultImpl(ITTime impl) {
            if (ITTime.Stub.Proxy.sDefaultImpl == null) {
                if (impl != null) {
                    ITTime.Stub.Proxy.sDefaultImpl = impl;
                    return true;
                }
                return false;
            }
            throw new IllegalStateException("setDefaultImpl() called twice");
        }

        public static ITTime getDefaultImpl() {
            return ITTime.Stub.Proxy.sDefaultImpl;
        }

        /**
         * Client side: each method sends one synchronous transaction to mRemote and decodes the
         * reply.
         */
        private static class Proxy implements ITTime {
            /**
             * Process-wide fallback shared by all ITTime proxies. It is written only through
             * Stub.setDefaultImpl.
             */
            public static ITTime sDefaultImpl;

            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.ralsadex.dtv.ITTime";
            }

            public long getCurrentTime() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ralsadex.dtv.ITTime");
                    // transact returns false when the remote side did not handle the code. The
                    // call is then answered by the default implementation if one has been set;
                    // otherwise execution goes on to read the reply.
                    if (!this.mRemote.transact(TRANSACTION_getCurrentTime, _data, _reply, 0) && ITTime.Stub.getDefaultImpl() != null)
                        return ITTime.Stub.getDefaultImpl().getCurrentTime();
                    // Rethrows an exception the service recorded in the reply, so no result is
                    // read after a remote failure.
                    _reply.readException();
                    long _result = _reply.readLong();
                    return _result;
                } finally {
                    // The pooled parcels are released on every path, including when a call throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public int getClockOffset() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ralsadex.dtv.ITTime");
                    if (!this.mRemote.transact(TRANSACTION_getClockOffset, _data, _reply, 0) && ITTime.Stub.getDefaultImpl() != null)
                        return ITTime.Stub.getDefaultImpl().getClockOffset();
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * This argument is named second here but offset in the interface; either way it is
             * passed unchanged as one int.
             */
            public int setClockOffset(int second) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ralsadex.dtv.ITTime");
                    _data.writeInt(second);
                    if (!this.mRemote.transact(TRANSACTION_setClockOffset, _data, _reply, 0) && ITTime.Stub.getDefaultImpl() != null)
                        return ITTime.Stub.getDefaultImpl().setClockOffset(second);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public int getNextClockOffset() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ralsadex.dtv.ITTime");
                    if (!this.mRemote.transact(TRANSACTION_getNextClockOffset, _data, _reply, 0) && ITTime.Stub.getDefaultImpl() != null)
                        return ITTime.Stub.getDefaultImpl().getNextClockOffset();
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public int getNextClockOffsetStartTime() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ralsadex.dtv.ITTime");
                    if (!this.mRemote.transact(TRANSACTION_getNextClockOffsetStartTime, _data, _reply, 0) && ITTime.Stub.getDefaultImpl() != null)
                        return ITTime.Stub.getDefaultImpl().getNextClockOffsetStartTime();
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public boolean getDSTSwitch() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ralsadex.dtv.ITTime");
                    if (!this.mRemote.transact(TRANSACTION_getDSTSwitch, _data, _reply, 0) && ITTime.Stub.getDefaultImpl() != null)
                        return ITTime.Stub.getDefaultImpl().getDSTSwitch();
                    _reply.readException();
                    int _result = _reply.readInt();
                    // Decodes the boolean from an int; onTransact writes 1 for true and 0 for
                    // false.
                    return (_result != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public int setDSTSwitch(boolean onoff, int offset) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ralsadex.dtv.ITTime");
                    // Order matters: the flag as 1 or 0 first, then the offset, because onTransact
                    // reads them in that sequence.
                    _data.writeInt(onoff ? 1 : 0);
                    _data.writeInt(offset);
                    if (!this.mRemote.transact(TRANSACTION_setDSTSwitch, _data, _reply, 0) && ITTime.Stub.getDefaultImpl() != null)
                        return ITTime.Stub.getDefaultImpl().setDSTSwitch(onoff, offset);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * Fixed answers: every method returns 0 or false, and asBinder returns null. Registered
     * through setDefaultImpl, it makes unhandled Proxy calls return these values.
     */
    class Default implements ITTime {
        @Override
        public long getCurrentTime() throws RemoteException {
            return 0;
        }

        @Override
        public int getClockOffset() throws RemoteException {
            return 0;
        }

        @Override
        public int setClockOffset(int second) throws RemoteException {
            return 0;
        }

        @Override
        public int getNextClockOffset() throws RemoteException {
            return 0;
        }

        @Override
        public int getNextClockOffsetStartTime() throws RemoteException {
            return 0;
        }

        @Override
        public boolean getDSTSwitch() throws RemoteException {
            return false;
        }

        @Override
        public int setDSTSwitch(boolean onoff, int offset) throws RemoteException {
            return 0;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
