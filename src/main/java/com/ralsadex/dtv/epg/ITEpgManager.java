/*
 * Defines a Binder IPC contract for an EPG service and both ends of it. A client passes an IBinder
 * to Stub.asInterface, which returns the in-process object registered under DESCRIPTOR or else
 * wraps the binder in a Proxy. Each Proxy method writes the interface token and its arguments into
 * a Parcel and sends them under a TRANSACTION_ code. On the service side, onTransact checks the
 * token, reads the arguments in the same order, calls the subclass implementation and writes the
 * reply. A process-wide default set through setDefaultImpl answers in the Proxy's place when
 * transact reports the code unhandled.
 */
package com.ralsadex.dtv.epg;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface ITEpgManager extends IInterface {
/** Local-side IPC implementation stub class. */
public static abstract class Stub extends Binder implements ITEpgManager
{
    /**
     * Interface token written first by every Proxy call and checked by enforceInterface in every
     * stub case except the descriptor query; enforceInterface throws when the two strings differ.
     */
    private static final String DESCRIPTOR = "com.ralsadex.dtv.epg.ITEpgManager";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
        // Registers this object under DESCRIPTOR so that queryLocalInterface in the same process
        // returns it and asInterface skips the Proxy.
        this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.ralsadex.dtv.epg.ITEpgManager interface,
     * generating a proxy if needed.
     */
    public static ITEpgManager asInterface(IBinder obj)
    {
        if ((obj==null)) {
            return null;
        }
        // Non-null only for a local object registered under DESCRIPTOR; for a remote binder this
        // is null and a new Proxy is built instead.
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (((iin!=null)&&(iin instanceof ITEpgManager))) {
            return ((ITEpgManager)iin);
        }
        return new Proxy(obj);
    }
    @Override public IBinder asBinder()
    {
        return this;
    }
    @Override public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
    {
        switch (code)
        {
            // Answers the framework's descriptor query with DESCRIPTOR; this request carries no
            // token, so nothing is enforced.
            case INTERFACE_TRANSACTION:
            {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_setEpgLinkageEnable:
            {
                data.enforceInterface(DESCRIPTOR);
                boolean _arg0;
                // The boolean arrives as an int; any nonzero value counts as true, which matches
                // the Proxy's 1/0 encoding.
                _arg0 = (0!=data.readInt());
                int _result = this.setEpgLinkageEnable(_arg0);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_getChannelEventShareInfo:
            {
                data.enforceInterface(DESCRIPTOR);
                // Arguments are read in the order the Proxy wrote them, channelId then eventId;
                // changing the order on one side only would silently swap the two values.
                int _arg0;
                _arg0 = data.readInt();
                int _arg1;
                _arg1 = data.readInt();
                int[] _result = this.getChannelEventShareInfo(_arg0, _arg1);
                reply.writeNoException();
                reply.writeIntArray(_result);
                return true;
            }
            case TRANSACTION_getEventGenreCodeList:
            {
                data.enforceInterface(DESCRIPTOR);
                List<TEpgGenreInfo> _result = this.getEventGenreCodeList();
                reply.writeNoException();
                // Each element is flattened with its own writeToParcel and rebuilt by the Proxy
                // through the class CREATOR, so the element layout must agree on both sides.
                reply.writeTypedList(_result);
                return true;
            }
            case TRANSACTION_getEventGenreName:
            {
                data.enforceInterface(DESCRIPTOR);
                int _arg0;
                _arg0 = data.readInt();
                String _result = this.getEventGenreName(_arg0);
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }case TRANSACTION_getCopyControlInfoList:
            {
                data.enforceInterface(DESCRIPTOR);
                int _arg0;
                _arg0 = data.readInt();
                int _arg1;
                _arg1 = data.readInt();
                List<TEpgCopyControlInfo> _result = this.getCopyControlInfoList(_arg0, _arg1);
                reply.writeNoException();
                reply.writeTypedList(_result);
                return true;
            }
            default:
            {
                // Unrecognised codes go to Binder, which returns false for codes it does not
                // handle; the Proxy then falls back to the default implementation.
                return super.onTransact(code, data, reply, flags);
            }
        }
    }
    private static class Proxy implements ITEpgManager
    {
        /**
         * Shared by every Proxy in the process, set at most once through setDefaultImpl, and
         * consulted only when transact returns false.
         */
        public static ITEpgManager sDefaultImpl;
        private IBinder mRemote;
        Proxy(IBinder remote)
        {
            mRemote = remote;
        }
        @Override public IBinder asBinder()
        {
            return mRemote;
        }
        public String getInterfaceDescriptor()
        {
            return DESCRIPTOR;
        }
        @Override public int setEpgLinkageEnable(boolean switchValue) throws RemoteException
        {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int _result;
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                _data.writeInt(((switchValue)?(1):(0)));
                // Flags 0 makes this a blocking two-way call; a false status means the remote side
                // did not handle the code, and a default implementation, when set, answers
                // instead.
                boolean _status = mRemote.transact(Stub.TRANSACTION_setEpgLinkageEnable, _data, _reply, 0);
                if (!_status && getDefaultImpl() != null) {
                    return getDefaultImpl().setEpgLinkageEnable(switchValue);
                }
                // Rethrows any exception the service wrote into the reply; on success it only
                // consumes the no-exception marker before the result is read.
                _reply.readException();
                _result = _reply.readInt();
            }
            finally {
                // Recycling in finally returns both Parcels to the pool on every path, including
                // the early return through the default implementation and a thrown exception.
                _reply.recycle();
                _data.recycle();
            }
            return _result;
        }
        @Override public int[] getChannelEventShareInfo(int channelId, int eventId) throws RemoteException
        {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int[] _result;
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                _data.writeInt(channelId);
                _data.writeInt(eventId);
                boolean _status = mRemote.transact(Stub.TRANSACTION_getChannelEventShareInfo, _data, _reply, 0);
                if (!_status && getDefaultImpl() != null) {
                    return getDefaultImpl().getChannelEventShareInfo(channelId, eventId);
                }
                _reply.readException();
                // createIntArray yields null when the service wrote a null array, so callers can
                // receive null here.
                _result = _reply.createIntArray();
            }
            finally {
                _reply.recycle();
                _data.recycle();
            }
            return _result;
        }
        @Override public String getEventGenreName(int code) throws RemoteException
        {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            String _result;
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                _data.writeInt(code);
                boolean _status = mRemote.transact(Stub.TRANSACTION_getEventGenreName, _data, _reply, 0);
                if (!_status && getDefaultImpl() != null) {
                    return getDefaultImpl().getEventGenreName(code);
                }
                _reply.readException();
                _result = _reply.readString();
            }
            finally {
                _reply.recycle();
                _data.recycle();
            }
            return _result;
        }

        @Override public List<TEpgGenreInfo> getEventGenreCodeList() throws RemoteException
        {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            List<TEpgGenreInfo> _result;
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                boolean _status = mRemote.transact(Stub.TRANSACTION_getEventGenreCodeList, _data, _reply, 0);
                if (!_status && getDefaultImpl() != null) {
                    return getDefaultImpl().getEventGenreCodeList();
                }
                _reply.readException();
                _result = _reply.createTypedArrayList(TEpgGenreInfo.CREATOR);
            }
            finally {
                _reply.recycle();
                _data.recycle();
            }
            return _result;
        }
        @Override public List<TEpgCopyControlInfo> getCopyControlInfoList(int channelId, int eventId) throws RemoteException
        {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            List<TEpgCopyControlInfo> _result;
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                _data.writeInt(channelId);
                _data.writeInt(eventId);
                boolean _status = mRemote.transact(Stub.TRANSACTION_getCopyControlInfoList, _data, _reply, 0);
                if (!_status && getDefaultImpl() != null) {
                    return getDefaultImpl().getCopyControlInfoList(channelId, eventId);
                }
                _reply.readException();
                _result = _reply.createTypedArrayList(TEpgCopyControlInfo.CREATOR);
            }
            finally {
                _reply.recycle();
                _data.recycle();
            }
            return _result;
        }
    }
    /**
     * Wire codes shared by Proxy and onTransact, counted up from FIRST_CALL_TRANSACTION;
     * renumbering on only one end of the connection would route calls to the wrong method.
     */
    static final int TRANSACTION_setEpgLinkageEnable = (IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_getChannelEventShareInfo = (IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_getEventGenreName = (IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_getEventGenreCodeList = (IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_getCopyControlInfoList = (IBinder.FIRST_CALL_TRANSACTION + 4);
    /**
     * Installs the fallback used by every Proxy: it returns true once stored, returns false for
     * null, and throws if one is already set, so it succeeds at most once per process.
     */
    public static boolean setDefaultImpl(ITEpgManager impl)
    {
        // The default implementation may only be set once.
        if (Stub.Proxy.sDefaultImpl != null) {
            throw new IllegalStateException("setDefaultImpl() called twice");
        }
        if (impl != null) {
            Stub.Proxy.sDefaultImpl = impl;
            return true;
        }
        return false;
    }
    
    public static ITEpgManager getDefaultImpl()
    {
        return Stub.Proxy.sDefaultImpl;
    }
}
    /**
     * Methods a Stub subclass implements in the service and the Proxy forwards from the client;
     * each can throw RemoteException when the binder call fails.
     */
    int setEpgLinkageEnable(boolean switchValue) throws RemoteException;
    int[] getChannelEventShareInfo(int channelId, int eventId) throws RemoteException;
    String getEventGenreName(int code) throws RemoteException;
    List<TEpgGenreInfo> getEventGenreCodeList() throws RemoteException;
    List<TEpgCopyControlInfo> getCopyControlInfoList(int channelId, int eventId) throws RemoteException;
/**
 * Implementation with no connection: every method returns 0 or null, and asBinder returns null, so
 * it can be passed to setDefaultImpl as an inert fallback.
 */
class Default implements ITEpgManager
{
    /**
     * @return An int
     * @throws RemoteException
     */
    @Override public int setEpgLinkageEnable(boolean switchValue) throws RemoteException
    {
        return 0;
    }
    
    /**
     * @return An int[]
     * @throws RemoteException
     */
    @Override public int[] getChannelEventShareInfo(int channelId, int eventId) throws RemoteException
    {
        return null;
    }
    
    /**
     * @return An String
     * @throws RemoteException
     */
    @Override public String getEventGenreName(int code) throws RemoteException
    {
        return null;
    }
    
    /**
     * @return A List Object
     * @throws RemoteException
     */
    @Override public List<TEpgGenreInfo> getEventGenreCodeList() throws RemoteException
    {
        return null;
    }
    
    /**
     * @return A List Object
     * @throws RemoteException
     */
    @Override public List<TEpgCopyControlInfo> getCopyControlInfoList(int channelId, int eventId) throws RemoteException
    {
        return null;
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
}
