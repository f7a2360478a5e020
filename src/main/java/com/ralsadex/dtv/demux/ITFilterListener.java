/*
 * Binder contract for delivering filter events back to the client, the reverse direction of the
 * demux manager calls. The client implements Stub and passes it as the listener of startFilter,
 * and the receiving side rebuilds it with asInterface. There, onEvent on a Proxy packs four ints,
 * a byte array and a length into a one-way transaction. Stub.onTransact unpacks them in the same
 * order and invokes the client's onEvent. No reply parcel is used, so the sender neither waits for
 * the handler nor learns of its failures.
 */
package com.ralsadex.dtv.demux;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITFilterListener extends IInterface {
    void onEvent(int filterId, int eventType, int sectionVersionNumber, int filterHitFlag, byte[] data, int length) throws RemoteException;

    public static abstract class Stub extends Binder implements ITFilterListener {
        private static final String DESCRIPTOR = "com.ralsadex.dtv.demux.ITFilterListener";
        /**
         * This is the only method code, so onTransact handles it and the interface query and
         * passes everything else to Binder.
         */
        static final int TRANSACTION_onEvent = 1;

        public static ITFilterListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface("com.ralsadex.dtv.demux.ITFilterListener");
            if (iInterface == null || !(iInterface instanceof ITFilterListener)) {
                return new Proxy(obj);
            }
            return (ITFilterListener) iInterface;
        }

        public Stub() {
            attachInterface(this, "com.ralsadex.dtv.demux.ITFilterListener");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != TRANSACTION_onEvent) {
                if (code != INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString("com.ralsadex.dtv.demux.ITFilterListener");
                return true;
            }
            data.enforceInterface("com.ralsadex.dtv.demux.ITFilterListener");
            // Java evaluates these arguments left to right, so the reads follow the Proxy's write
            // order: filterId, eventType, sectionVersionNumber, filterHitFlag, the array, then
            // length. Reordering the parameters on only one side would shift every value.
            onEvent(data.readInt(), data.readInt(), data.readInt(), data.readInt(), data.createByteArray(), data.readInt());
            // Nothing is written to reply, because the sender used a one-way call and supplied no
            // reply parcel.
            return true;
        }

        private static class Proxy implements ITFilterListener {
            public static ITFilterListener sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.ralsadex.dtv.demux.ITFilterListener";
            }

            @Override
            public void onEvent(int filterId, int eventType, int sectionVersionNumber, int filterHitFlag, byte[] data, int length) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ralsadex.dtv.demux.ITFilterListener");
                    _data.writeInt(filterId);
                    _data.writeInt(eventType);
                    _data.writeInt(sectionVersionNumber);
                    _data.writeInt(filterHitFlag);
                    // writeByteArray stores the array's own length before its bytes and marks null
                    // separately, so createByteArray on the other side restores a null as null.
                    // The following length int is sent exactly as given and is not compared with
                    // the array.
                    _data.writeByteArray(data);
                    _data.writeInt(length);
                    // FLAG_ONEWAY makes transact return without waiting for the receiver to run
                    // onEvent. That is why no reply parcel is obtained and no exception from the
                    // handler can come back. The registered fallback runs only when transact
                    // reports the call as unhandled.
                    if (this.mRemote.transact(TRANSACTION_onEvent, _data, null, IBinder.FLAG_ONEWAY) || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    Stub.getDefaultImpl().onEvent(filterId, eventType, sectionVersionNumber, filterHitFlag, data, length);
                } finally {
                    _data.recycle();
                }
            }
        }

        /**
         * Once a fallback is set, any further call throws, even with null. Before that, a null
         * argument is refused with false.
         */
        public static boolean setDefaultImpl(ITFilterListener impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = impl;
                return true;
            }
        }

        public static ITFilterListener getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * Listener that ignores every event and has no binder.
     */
    public static class Default implements ITFilterListener {
        @Override
        public void onEvent(int filterId, int eventType, int sectionVersionNumber, int filterHitFlag, byte[] data, int length) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
