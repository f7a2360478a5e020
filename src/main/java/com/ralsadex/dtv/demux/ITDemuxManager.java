/*
 * Defines a Binder contract for starting and stopping demux filters across processes, with both
 * ends of the call. A client gets an ITDemuxManager from asInterface, which returns the local
 * object when the binder lives in the same process and otherwise wraps it in Proxy. Proxy flattens
 * each call's arguments into a Parcel, sends it with a transaction code and reads back an int
 * result. On the service side, Stub.onTransact reads the same fields in the same order and calls
 * the abstract startFilter or stopFilter. One fallback implementation, such as Default, may be
 * registered with setDefaultImpl, and Proxy uses it when a transaction is not handled.
 */
package com.ralsadex.dtv.demux;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITDemuxManager extends IInterface {
    int startFilter(int tsPath, int mainType, int subType, TFilterParam filterParam, ITFilterListener filterListener) throws RemoteException;

    int stopFilter(int filterId) throws RemoteException;

    public static abstract class Stub extends Binder implements ITDemuxManager {
        private static final String DESCRIPTOR = "com.ralsadex.dtv.demux.ITDemuxManager";
        /**
         * Transaction codes select the method on the receiving side. Client and service must map
         * them identically, or calls land on the wrong method.
         */
        static final int TRANSACTION_startFilter = 1;
        static final int TRANSACTION_stopFilter = 2;

        public static ITDemuxManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // queryLocalInterface returns the object attached in the Stub constructor only when
            // obj is a local Stub. Any other binder, including one registered for a different
            // interface, is wrapped in a Proxy that sends transactions.
            IInterface iInterface = obj.queryLocalInterface("com.ralsadex.dtv.demux.ITDemuxManager");
            if (iInterface == null || !(iInterface instanceof ITDemuxManager)) {
                return new Proxy(obj);
            }
            return (ITDemuxManager) iInterface;
        }

        public Stub() {
            // Attaching this object under its descriptor lets asInterface in the same process
            // return it directly, so no parceling takes place.
            attachInterface(this, "com.ralsadex.dtv.demux.ITDemuxManager");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != TRANSACTION_startFilter) {
                if (code != TRANSACTION_stopFilter) {
                    // This is the Binder interface-transaction code; the reply is the
                    // descriptor so a caller can check which interface it reached.
                    if (code != INTERFACE_TRANSACTION) {
                        return super.onTransact(code, data, reply, flags);
                    }
                    reply.writeString("com.ralsadex.dtv.demux.ITDemuxManager");
                    return true;
                }
                // Fails the call unless the interface token that Proxy wrote at the front of the
                // parcel matches this descriptor.
                data.enforceInterface("com.ralsadex.dtv.demux.ITDemuxManager");
                int filterId = data.readInt();
                int _result = stopFilter(filterId);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            data.enforceInterface("com.ralsadex.dtv.demux.ITDemuxManager");
            int tsPath = data.readInt();
            int mainType = data.readInt();
            int subType = data.readInt();
            // A leading int says whether a TFilterParam follows: 0 means null, and any other value
            // means the object's fields come next. This matches the 1/0 flag that Proxy writes.
            TFilterParam filterParam = data.readInt() != 0 ? TFilterParam.CREATOR.createFromParcel(data) : null;
            // The listener arrives as a raw binder and is turned back into an ITFilterListener. A
            // null binder gives a null listener.
            int _result = startFilter(tsPath, mainType, subType, filterParam, ITFilterListener.Stub.asInterface(data.readStrongBinder()));
            // The no-exception header must come before the result, so that the caller's
            // readException passes and its readInt finds the result next.
            reply.writeNoException();
            reply.writeInt(_result);
            return true;
        }

        private static class Proxy implements ITDemuxManager {
            /**
             * Process-wide fallback shared by every Proxy of this interface. It is set at most
             * once, through setDefaultImpl.
             */
            public static ITDemuxManager sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.ralsadex.dtv.demux.ITDemuxManager";
            }

            @Override
            public int startFilter(int tsPath, int mainType, int subType, TFilterParam filterParam, ITFilterListener filterListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ralsadex.dtv.demux.ITDemuxManager");
                    _data.writeInt(tsPath);
                    _data.writeInt(mainType);
                    _data.writeInt(subType);
                    // With filterParam null, the parcel carries tsPath, mainType, subType, then 0
                    // and the listener binder. Otherwise it carries 1 and the seven parameter
                    // fields between subType and the binder, which is exactly the order onTransact
                    // reads them.
                    if (filterParam != null) {
                        _data.writeInt(1);
                        filterParam.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeStrongBinder(filterListener != null ? filterListener.asBinder() : null);
                    // If transact returns true or no fallback is registered, the reply is read:
                    // readException rethrows any exception the service reported, then the int
                    // result follows. Only when transact returns false and a fallback exists is
                    // the call answered locally by that fallback.
                    if (this.mRemote.transact(TRANSACTION_startFilter, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return Stub.getDefaultImpl().startFilter(tsPath, mainType, subType, filterParam, filterListener);
                } finally {
                    // Both parcels were taken from Parcel's pool and are returned here on every
                    // path, including when an exception is thrown.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int stopFilter(int filterId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ralsadex.dtv.demux.ITDemuxManager");
                    _data.writeInt(filterId);
                    if (this.mRemote.transact(TRANSACTION_stopFilter, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return Stub.getDefaultImpl().stopFilter(filterId);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Once a fallback is set, any further call throws, even with null. Before that, a null
         * argument is refused with false.
         */
        public static boolean setDefaultImpl(ITDemuxManager impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = impl;
                return true;
            }
        }

        public static ITDemuxManager getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * No-op implementation that returns 0 from both calls. Its asBinder is null, so it has no
     * binder to send across processes.
     */
    public static class Default implements ITDemuxManager {
        @Override
        public int startFilter(int tsPath, int mainType, int subType, TFilterParam filterParam, ITFilterListener filterListener) throws RemoteException {
            return 0;
        }

        @Override
        public int stopFilter(int filterId) throws RemoteException {
            return 0;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
