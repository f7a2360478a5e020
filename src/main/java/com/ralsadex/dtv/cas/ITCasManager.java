/*
 * Defines a binder contract for a CAS service, covering mail, card info, ECM error codes and
 * display messages, in the usual AIDL shape. Stub is the server side: a service extends it, and
 * onTransact unpacks each request by transaction code, calls the matching method and writes the
 * reply. Proxy is the client side that asInterface returns for a remote binder. Each Proxy method
 * writes the interface token and its arguments, transacts with the same code, and reads the result
 * back in the order Stub wrote it. A process-wide default implementation can answer calls the
 * remote side did not handle, and Default is a no-op implementation.
 */
package com.ralsadex.dtv.cas;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface ITCasManager extends IInterface {
    abstract class Stub extends Binder implements ITCasManager
    {
        /**
         * Descriptor checked by enforceInterface in onTransact and written as the token by each
         * Proxy call; every repeated literal of it must stay identical.
         */
        private static final String DESCRIPTOR = "com.ralsadex.dtv.cas.ITCasManager";
        /**
         * Transaction codes pair each Proxy call with its onTransact case. Both ends of a
         * connection must use the same numbers, or calls reach the wrong method.
         */
        static final int TRANSACTION_delAllMail = 1;
        static final int TRANSACTION_delMailById = 2;
        static final int TRANSACTION_getCardInfo = 6;
        static final int TRANSACTION_getEcmErrCode = 5;
        static final int TRANSACTION_getMailItem = 3;
        static final int TRANSACTION_getMessage = 7;
        static final int TRANSACTION_readMail = 4;

        /**
         * attachInterface registers this object under the descriptor, which is what lets
         * queryLocalInterface in asInterface find it within the same process.
         */
        public Stub()
        {
            attachInterface(this, "com.ralsadex.dtv.cas.ITCasManager");
        }

        /**
         * A null binder gives null. In the same process the local Stub is returned, so calls are
         * plain Java calls; otherwise the binder is wrapped in a new Proxy on each call.
         */
        public static ITCasManager asInterface(IBinder obj)
        {
            if (obj == null)
                return null;
            IInterface iin = obj.queryLocalInterface("com.ralsadex.dtv.cas.ITCasManager");
            if ((iin != null) && ((iin instanceof ITCasManager)))
                return (ITCasManager)iin;
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException
        {
            // Each case checks the interface token first, then reads arguments in the order Proxy
            // wrote them. It writes writeNoException before any result, and Proxy consumes that
            // with readException. Unknown codes go to Binder's own handling.
            switch (code)
            {
                default:
                    return super.onTransact(code, data, reply, flags);
                case TRANSACTION_getMessage:
                    data.enforceInterface("com.ralsadex.dtv.cas.ITCasManager");
                    TCasDisplayMessage message = getMessage(data.readInt());
                    reply.writeNoException();
                    // A null message is sent as a lone 0 and a present one as 1 followed by its
                    // fields; Proxy.getMessage reads this flag before deciding to build an object.
                    if (message != null)
                    {
                        reply.writeInt(1);
                        message.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        return true;
                    }
                    reply.writeInt(0);
                    return true;
                case TRANSACTION_getCardInfo:
                    data.enforceInterface("com.ralsadex.dtv.cas.ITCasManager");
                    List<TCasCardInfo> cardInfo = getCardInfo();
                    reply.writeNoException();
                    // writeTypedList writes the size and then each item, or -1 for a null list;
                    // createTypedArrayList on the client turns -1 back into null.
                    reply.writeTypedList(cardInfo);
                    return true;
                case TRANSACTION_getEcmErrCode:
                    data.enforceInterface("com.ralsadex.dtv.cas.ITCasManager");
                    int ecmErrCode = getEcmErrCode(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(ecmErrCode);
                    return true;
                case TRANSACTION_readMail:
                    data.enforceInterface("com.ralsadex.dtv.cas.ITCasManager");
                    String str = readMail(data.readInt());
                    reply.writeNoException();
                    reply.writeString(str);
                    return true;
                case TRANSACTION_getMailItem:
                    data.enforceInterface("com.ralsadex.dtv.cas.ITCasManager");
                    List<TCasMailItem> mailItem = getMailItem();
                    reply.writeNoException();
                    reply.writeTypedList(mailItem);
                    return true;
                case TRANSACTION_delMailById:
                    data.enforceInterface("com.ralsadex.dtv.cas.ITCasManager");
                    delMailById(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_delAllMail:
                    data.enforceInterface("com.ralsadex.dtv.cas.ITCasManager");
                    delAllMail();
                    reply.writeNoException();
                    return true;
                // INTERFACE_TRANSACTION: reply with the descriptor
                case INTERFACE_TRANSACTION:
            }
            // INTERFACE_TRANSACTION has no body of its own and leaves the switch here, so its
            // reply is just the descriptor string.
            reply.writeString("com.ralsadex.dtv.cas.ITCasManager");
                return true;
        }

        /**
         * Once a default is installed, any further call throws IllegalStateException. Passing null
         * while none is set returns false and installs nothing.
         */
        public static boolean setDefaultImpl(ITCasManager impl) {
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static ITCasManager getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }

        private static class Proxy implements ITCasManager
        {
            /**
             * Shared by every Proxy and set only through Stub.setDefaultImpl.
             */
            public static ITCasManager sDefaultImpl;
            /**
             * Remote binder that every transaction goes to; asBinder hands it back.
             */
            private IBinder mRemote;

            Proxy(IBinder remote)
            {
                this.mRemote = remote;
            }

            public IBinder asBinder()
            {
                return this.mRemote;
            }

            public void delAllMail()
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.ralsadex.dtv.cas.ITCasManager");
                    // transact returns false when the remote side did not handle the code. Only
                    // then, and only if a default implementation is set, is the call answered
                    // locally. Otherwise readException rethrows any exception the service
                    // reported.
                    if ((!this.mRemote.transact(TRANSACTION_delAllMail, data, reply, 0)) && (Stub.getDefaultImpl() != null))
                    {
                        Stub.getDefaultImpl().delAllMail();
                        return;
                    }
                    reply.readException();
                    return;
                }
                finally
                {
                    // Both parcels come from a shared pool and are recycled on every path,
                    // including early returns and exceptions, so neither may be used after this
                    // point.
                    reply.recycle();
                    data.recycle();
                }
            }

            public void delMailById(int id)
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.ralsadex.dtv.cas.ITCasManager");
                    // The id is the only argument; Stub reads it back with readInt.
                    data.writeInt(id);
                    if ((!this.mRemote.transact(TRANSACTION_delMailById, data, reply, 0)) && (Stub.getDefaultImpl() != null))
                    {
                        Stub.getDefaultImpl().delMailById(id);
                        return;
                    }
                    reply.readException();
                    return;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Not part of ITCasManager; returns the same descriptor the calls write.
             */
            public String getInterfaceDescriptor()
            {
                return "com.ralsadex.dtv.cas.ITCasManager";
            }

            public List<TCasCardInfo> getCardInfo()
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.ralsadex.dtv.cas.ITCasManager");
                    if ((!this.mRemote.transact(TRANSACTION_getCardInfo, data, reply, 0)) && (Stub.getDefaultImpl() != null))
                        return Stub.getDefaultImpl().getCardInfo();
                    reply.readException();
                    // Rebuilds each item through TCasCardInfo.CREATOR; a list the service sent as
                    // null comes back as null.
                    List<TCasCardInfo> list = reply.createTypedArrayList(TCasCardInfo.CREATOR);
                    return list;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public int getEcmErrCode(int cardSlot)
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.ralsadex.dtv.cas.ITCasManager");
                    data.writeInt(cardSlot);
                    if ((!this.mRemote.transact(TRANSACTION_getEcmErrCode, data, reply, 0)) && (Stub.getDefaultImpl() != null))
                        return Stub.getDefaultImpl().getEcmErrCode(cardSlot);
                    reply.readException();
                    // Read only after readException, because the reply starts with the exception
                    // header.
                    int errCode = reply.readInt();
                    return errCode;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public List<TCasMailItem> getMailItem()
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.ralsadex.dtv.cas.ITCasManager");
                    if ((!this.mRemote.transact(TRANSACTION_getMailItem, data, reply, 0)) && (Stub.getDefaultImpl() != null))
                        return Stub.getDefaultImpl().getMailItem();
                    reply.readException();
                    List<TCasMailItem> mailItems = reply.createTypedArrayList(TCasMailItem.CREATOR);
                    return mailItems;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public TCasDisplayMessage getMessage(int msgId)
                    throws RemoteException
            {
                // Stays null when the service sent the 0 flag.
                TCasDisplayMessage message = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.ralsadex.dtv.cas.ITCasManager");
                    data.writeInt(msgId);
                    if ((!this.mRemote.transact(TRANSACTION_getMessage, data, reply, 0)) && (Stub.getDefaultImpl() != null))
                        return Stub.getDefaultImpl().getMessage(msgId);
                    reply.readException();
                    if (reply.readInt() != 0)
                        message = TCasDisplayMessage.CREATOR.createFromParcel(reply);
                    return message;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String readMail(int id)
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.ralsadex.dtv.cas.ITCasManager");
                    data.writeInt(id);
                    if ((!this.mRemote.transact(TRANSACTION_readMail, data, reply, 0)) && (Stub.getDefaultImpl() != null))
                        return Stub.getDefaultImpl().readMail(id);
                    reply.readException();
                    // readString returns null when the service wrote a null string.
                    String str = reply.readString();
                    return str;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * No-op implementation: its void methods do nothing and the others return null or 0, so it can
     * be installed through setDefaultImpl as a fallback. A class declared inside an interface is
     * implicitly public and static.
     */
    class Default implements ITCasManager
    {
        @Override
        public IBinder asBinder()
        {
            // No binder backs this implementation, so asBinder gives null.
            return null;
        }

        @Override
        public void delAllMail() throws RemoteException
        {
        }

        @Override
        public void delMailById(int id) throws RemoteException
        {
        }

        @Override
        public List<TCasCardInfo> getCardInfo() throws RemoteException
        {
            return null;
        }

        @Override
        public int getEcmErrCode(int cardSlot) throws RemoteException
        {
            return 0;
        }

        @Override
        public List<TCasMailItem> getMailItem() throws RemoteException
        {
            return null;
        }

        @Override
        public TCasDisplayMessage getMessage(int msgId) throws RemoteException
        {
            return null;
        }

        @Override
        public String readMail(int id) throws RemoteException
        {
            return null;
        }
    }



    /**
     * Each int argument below travels as the single int in the request parcel and reaches the
     * service unchanged.
     */
    public String readMail(int index) throws RemoteException;

    public void delMailById(int index) throws RemoteException;

    public void delAllMail() throws RemoteException;

    public List<TCasMailItem> getMailItem() throws RemoteException;

    public int getEcmErrCode(int channelID) throws RemoteException;

    public List<TCasCardInfo> getCardInfo() throws RemoteException;

    /**
     * The caller gets null when the service has no message, carried by the 0/1 flag in onTransact.
     */
    TCasDisplayMessage getMessage(int tvChannelId) throws android.os.RemoteException;
}
