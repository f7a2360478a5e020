/*
 * Defines the remote interface to a scan service and the Binder plumbing that carries its calls
 * between processes. A client turns an IBinder into an ITScanManager with Stub.asInterface. Each
 * Proxy method writes the interface token and its arguments into a Parcel, sends them under a
 * fixed transaction code, and reads back an exception marker and then the result. On the service
 * side, Stub.onTransact picks the case by that code, checks the token, reads the arguments in the
 * same order, calls the subclass's method, and writes the reply. Lists and parcelable arguments
 * travel through the T* types' CREATORs.
 */
package com.ralsadex.dtv.scan;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Every method can throw RemoteException because a call may cross a process boundary. The int and
 * boolean results are whatever the service implementation returns; nothing here gives them a
 * meaning.
 */
public interface ITScanManager extends IInterface {
    int startScan(TScanParam param) throws RemoteException;

    boolean stopScan(int port) throws RemoteException;

    List<TBouquetInfo> getBouquets(int port) throws RemoteException;

    boolean setBouquet(int bouquetID) throws RemoteException;

    List<TTargetRegion> getTargetRegionList() throws RemoteException;

    int setPreferredTargetRegion(TTargetRegion target) throws RemoteException;

    List<TChannelConflictGroup> getConflictGroups() throws RemoteException;

    int selectConflictProgram(List<TChannelConflictSelectInfo> selection)
            throws RemoteException;

    List<TBroadcastNetwork> getMultiNetworkList(
            int serviceType, int frequency) throws RemoteException;

    int setFavoriteNetworkId(int frequency) throws RemoteException;

    int getFavoriteNetworkId() throws RemoteException;

    /**
     * Service-side base class: a subclass implements the interface methods, and onTransact turns
     * each incoming Parcel into a call to one of them. The same object is also returned directly
     * to callers in its own process.
     */
    public static abstract class Stub extends Binder implements ITScanManager {
        /**
         * The proxy writes this token first in every request, and enforceInterface on the
         * receiving side checks it. It is also the key for queryLocalInterface. Both ends must use
         * the same string, or requests fail the token check.
         */
        private static final String DESCRIPTOR = "com.ralsadex.dtv.scan.ITScanManager";

        /**
         * The codes run consecutively from FIRST_CALL_TRANSACTION in the order the methods are
         * declared, for example getFavoriteNetworkId = FIRST_CALL_TRANSACTION + 10. Proxy and Stub
         * must agree on them. Inserting or reordering an entry shifts every later code, so a peer
         * built with the old numbering would dispatch calls to the wrong method.
         */
        static final int TRANSACTION_startScan = IBinder.FIRST_CALL_TRANSACTION;

        static final int TRANSACTION_stopScan = IBinder.FIRST_CALL_TRANSACTION + 1;

        static final int TRANSACTION_getBouquets = IBinder.FIRST_CALL_TRANSACTION + 2;

        static final int TRANSACTION_setBouquet = IBinder.FIRST_CALL_TRANSACTION + 3;

        static final int TRANSACTION_getTargetRegionList = IBinder.FIRST_CALL_TRANSACTION + 4;

        static final int TRANSACTION_setPreferredTargetRegion = IBinder.FIRST_CALL_TRANSACTION + 5;

        static final int TRANSACTION_getConflictGroups = IBinder.FIRST_CALL_TRANSACTION + 6;

        static final int TRANSACTION_selectConflictProgram = IBinder.FIRST_CALL_TRANSACTION + 7;

        static final int TRANSACTION_getMultiNetworkList = IBinder.FIRST_CALL_TRANSACTION + 8;

        static final int TRANSACTION_setFavoriteNetworkId = IBinder.FIRST_CALL_TRANSACTION + 9;

        static final int TRANSACTION_getFavoriteNetworkId = IBinder.FIRST_CALL_TRANSACTION + 10;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface, called on it
            // from the same process, returns it instead of a proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. A binder from the same process that already implements
         * ITScanManager is returned as is, so calls are direct Java calls with no parceling. Any
         * other binder is wrapped in a new Proxy that sends each call as a transaction.
         */
        public static ITScanManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof check guards against a local object registered under the same
            // descriptor but of another type; such an object falls through to the proxy path.
            if (iin != null && iin instanceof ITScanManager) {
                return (ITScanManager) iin;
            }
            return new ITScanManager.Stub.Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                // Answers the framework's descriptor query with DESCRIPTOR and without a token
                // check, since this query carries no interface token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_startScan: {
                    // Throws SecurityException if the request does not start with this interface's
                    // token, so a parcel meant for another interface is never read as arguments.
                    data.enforceInterface(DESCRIPTOR);
                    TScanParam _arg0;
                    // A nullable parcelable is preceded by a flag int: 0 means null, and any other
                    // value means the object's fields follow. Example: Proxy.startScan(null)
                    // writes only 0, so _arg0 is null and TScanParam.CREATOR is never called.
                    if (data.readInt() != 0) {
                        _arg0 = TScanParam.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    int _result = startScan(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_stopScan: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = stopScan(data.readInt());
                    reply.writeNoException();
                    // Booleans cross the wire as ints: true becomes 1 and false becomes 0. The
                    // proxy treats any non-zero value as true.
                    reply.writeInt((_result)?1:0);
                    return true;
                }
                case TRANSACTION_getBouquets: {
                    data.enforceInterface(DESCRIPTOR);
                    List<TBouquetInfo> _result = getBouquets(data.readInt());
                    reply.writeNoException();
                    // Writes the list as a count followed by each element's writeToParcel output.
                    // Proxy.getBouquets rebuilds it with TBouquetInfo.CREATOR.
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_setBouquet: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = setBouquet(data.readInt());
                    reply.writeNoException();
                    reply.writeInt((_result)?1:0);
                    return true;
                }
                case TRANSACTION_getTargetRegionList: {
                    data.enforceInterface(DESCRIPTOR);
                    List<TTargetRegion> _result = getTargetRegionList();
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_setPreferredTargetRegion: {
                    data.enforceInterface(DESCRIPTOR);
                    TTargetRegion _arg0;
                    if ((0!=data.readInt())) {
                        _arg0 = TTargetRegion.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    int _result = setPreferredTargetRegion(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getConflictGroups: {
                    data.enforceInterface(DESCRIPTOR);
                    List<TChannelConflictGroup> _result = getConflictGroups();
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_selectConflictProgram: {
                    data.enforceInterface(DESCRIPTOR);
                    // Rebuilds the list that Proxy.selectConflictProgram wrote with
                    // writeTypedList, one TChannelConflictSelectInfo per entry, in order.
                    List<TChannelConflictSelectInfo> _arg0 = data.createTypedArrayList(TChannelConflictSelectInfo.CREATOR);
                    int _result = selectConflictProgram(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getMultiNetworkList: {
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates the arguments left to right, so the first readInt is
                    // serviceType and the second is frequency. This matches the order in which
                    // Proxy.getMultiNetworkList writes them. Pulling the reads into locals must
                    // keep that order.
                    List<TBroadcastNetwork> _result = getMultiNetworkList(data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_setFavoriteNetworkId: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = setFavoriteNetworkId(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getFavoriteNetworkId: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getFavoriteNetworkId();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
            }
            // Codes not listed above, including the framework's own, are left to Binder's default
            // handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements ITScanManager {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Returns the same token that each request carries, for callers that need to identify
             * the interface.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public int startScan(TScanParam param)
                    throws RemoteException {
                // Two pooled parcels per call: one for the request and one for the reply. Both are
                // returned to the pool in the finally block on every path, including early returns
                // and exceptions.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the presence flag that Stub.onTransact reads before deciding whether
                    // to call TScanParam.CREATOR. A non-null param is flagged 1 and followed by
                    // its fields.
                    if (param != null) {
                        _data.writeInt(1);
                        param.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flags 0 makes this a blocking two-way call that waits for _reply. The
                    // returned status is false when the receiving side did not handle the code.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_startScan, _data, _reply, 0);
                    // Only when the remote side did not handle the code and a default
                    // implementation has been registered does the call go to that local object.
                    // Otherwise the reply is read as usual.
                    if (!_status && ITScanManager.Stub.getDefaultImpl() != null) {
                        return ITScanManager.Stub.getDefaultImpl().startScan(param);
                    }
                    // Rethrows an exception that the service side recorded in the reply. It must
                    // come before reading the result, because the result follows the exception
                    // marker.
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean stopScan(int port) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // The result is copied out of _reply inside the try, because the finally block
                // recycles the parcel before the return.
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(port);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_stopScan, _data, _reply, 0);
                    if (!_status && ITScanManager.Stub.getDefaultImpl() != null) {
                        return ITScanManager.Stub.getDefaultImpl().stopScan(port);
                    }
                    _reply.readException();
                    // Any non-zero int reads as true. This matches the 1/0 written by Stub.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public List<TBouquetInfo> getBouquets(int port) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(port);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getBouquets, _data, _reply, 0);
                    if (!_status && ITScanManager.Stub.getDefaultImpl() != null) {
                        return ITScanManager.Stub.getDefaultImpl().getBouquets(port);
                    }
                    _reply.readException();
                    // The list is rebuilt element by element with TBouquetInfo.CREATOR from the
                    // count and entries that Stub wrote with writeTypedList.
                    return _reply.createTypedArrayList(TBouquetInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean setBouquet(int bouquetID)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(bouquetID);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_setBouquet, _data, _reply, 0);
                    if (!_status && ITScanManager.Stub.getDefaultImpl() != null) {
                        return ITScanManager.Stub.getDefaultImpl().setBouquet(bouquetID);
                    }
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public List<TTargetRegion> getTargetRegionList()
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getTargetRegionList, _data, _reply, 0);
                    if (!_status && ITScanManager.Stub.getDefaultImpl() != null) {
                        return ITScanManager.Stub.getDefaultImpl().getTargetRegionList();
                    }
                    _reply.readException();
                    return _reply.createTypedArrayList(TTargetRegion.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setPreferredTargetRegion(TTargetRegion target)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same presence flag as in startScan. Stub reads 0 as a null target and calls
                    // setPreferredTargetRegion(null).
                    if (target != null) {
                        _data.writeInt(1);
                        target.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    boolean _status = mRemote.transact(Stub.TRANSACTION_setPreferredTargetRegion, _data, _reply, 0);
                    if (!_status && ITScanManager.Stub.getDefaultImpl() != null) {
                        return ITScanManager.Stub.getDefaultImpl().setPreferredTargetRegion(target);
                    }
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public List<TChannelConflictGroup> getConflictGroups()
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getConflictGroups, _data, _reply, 0);
                    if (!_status && ITScanManager.Stub.getDefaultImpl() != null) {
                        return ITScanManager.Stub.getDefaultImpl().getConflictGroups();
                    }
                    _reply.readException();
                    return _reply.createTypedArrayList(TChannelConflictGroup.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int selectConflictProgram(List<TChannelConflictSelectInfo> selection)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The list goes out as a count followed by each entry's programNum,
                    // serviceType and primaryKey, as written by
                    // TChannelConflictSelectInfo.writeToParcel.
                    _data.writeTypedList(selection);

                    boolean _status = mRemote.transact(Stub.TRANSACTION_selectConflictProgram, _data, _reply, 0);
                    if (!_status && ITScanManager.Stub.getDefaultImpl() != null) {
                        return ITScanManager.Stub.getDefaultImpl().selectConflictProgram(selection);
                    }
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public List<TBroadcastNetwork> getMultiNetworkList(int serviceType, int frequency)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // serviceType is written before frequency. Stub reads them back in the same
                    // order, so swapping these two lines would swap the values on the service
                    // side.
                    _data.writeInt(serviceType);
                    _data.writeInt(frequency);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getMultiNetworkList, _data, _reply, 0);
                    if (!_status && ITScanManager.Stub.getDefaultImpl() != null) {
                        return ITScanManager.Stub.getDefaultImpl().getMultiNetworkList(serviceType, frequency);
                    }
                    _reply.readException();
                    return _reply.createTypedArrayList(TBroadcastNetwork.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setFavoriteNetworkId(int frequency) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The argument is sent as a single int, and the service's int result comes
                    // back through readInt.
                    _data.writeInt(frequency);

                    boolean _status = mRemote.transact(Stub.TRANSACTION_setFavoriteNetworkId, _data, _reply, 0);
                    if (!_status && ITScanManager.Stub.getDefaultImpl() != null) {
                        return ITScanManager.Stub.getDefaultImpl().setFavoriteNetworkId(frequency);
                    }
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getFavoriteNetworkId()
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getFavoriteNetworkId, _data, _reply, 0);
                    if (!_status && ITScanManager.Stub.getDefaultImpl() != null) {
                        return ITScanManager.Stub.getDefaultImpl().getFavoriteNetworkId();
                    }
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Process-wide fallback shared by every Proxy instance. It is consulted only when a
             * transaction comes back unhandled, and it is set through Stub.setDefaultImpl.
             */
            public static ITScanManager sDefaultImpl;
        }

        /**
         * Allows one registration per process: a second call throws IllegalStateException while a
         * default is set. A null impl leaves the field unchanged and returns false. Example:
         * setDefaultImpl(x) returns true, and a later setDefaultImpl(y) throws.
         */
        public static boolean setDefaultImpl(ITScanManager impl) {
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Returns null until setDefaultImpl has stored an implementation.
         */
        public static ITScanManager getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }

    /**
     * No-op implementation: every call returns 0, false or null and does nothing else. It can be
     * passed to setDefaultImpl, so unhandled transactions still get a result.
     */
    class Default implements ITScanManager {
        @Override
        public IBinder asBinder() {
            // It has no binder, so it cannot be sent to another process. Callers that pass it
            // through asBinder receive null.
            return null;
        }

        @Override
        public int startScan(TScanParam param) throws RemoteException {
            return 0;
        }

        @Override
        public boolean stopScan(int port) throws RemoteException {
            return false;
        }

        @Override
        public List<TBouquetInfo> getBouquets(int port) throws RemoteException {
            return null;
        }

        @Override
        public boolean setBouquet(int bouquetID) throws RemoteException {
            return false;
        }

        @Override
        public List<TTargetRegion> getTargetRegionList() throws RemoteException {
            return null;
        }

        @Override
        public int setPreferredTargetRegion(TTargetRegion target) throws RemoteException {
            return 0;
        }

        @Override
        public List<TChannelConflictGroup> getConflictGroups() throws RemoteException {
            return null;
        }

        @Override
        public int selectConflictProgram(List<TChannelConflictSelectInfo> selection) throws RemoteException {
            return 0;
        }

        @Override
        public List<TBroadcastNetwork> getMultiNetworkList(int serviceType, int frequency) throws RemoteException {
            return null;
        }

        @Override
        public int setFavoriteNetworkId(int frequency) throws RemoteException {
            return 0;
        }

        @Override
        public int getFavoriteNetworkId() throws RemoteException {
            return 0;
        }
    }
}
