/*
 * Binder interface with one call, reportData, which sends a string to another process one-way.
 * Callers get an instance from Stub.asInterface, which returns the local object in the same
 * process and a Proxy otherwise. The Proxy writes the interface token and the string into a
 * parcel. On the service side, Stub.onTransact checks the token, reads the string and calls the
 * concrete reportData.
 */
package com.ralsadex.ttvs.bi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IBIService extends IInterface {
    public static abstract class Stub extends Binder implements IBIService {
        private static final String DESCRIPTOR = "com.ralsadex.ttvs.bi.IBIService";
        /**
         * Transaction code that Proxy sends and onTransact matches for reportData.
         */
        static final int TRANSACTION_reportData = 1;

        private static class Proxy implements IBIService {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.ralsadex.ttvs.bi.IBIService";
            }

            public void reportData(String infos) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ralsadex.ttvs.bi.IBIService");
                    _data.writeString(infos);

                    // With FLAG_ONEWAY and a null reply, the call returns without waiting for the
                    // service, and no result or remote exception comes back.
                    this.mRemote.transact(TRANSACTION_reportData, _data, null, IBinder.FLAG_ONEWAY);

                } finally {
                    // Recycled in finally so the pooled parcel is returned even when transact
                    // throws.
                    _data.recycle();
                }
            }
        }

        public Stub() {
            // Registers this object under the descriptor so that asInterface in the same process
            // finds it through queryLocalInterface.
            attachInterface(this, DESCRIPTOR);

        }

        /**
         * Cast an IBinder object into an com.ralsadex.ttvs.bi.IBIService interface,
         *      generating a proxy if needed.
         */
        public static IBIService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.ralsadex.ttvs.bi.IBIService");
            if (iin != null && (iin instanceof IBIService)) {
                return (IBIService) iin;
            }
            return new Proxy(obj);
        }


        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.ralsadex.ttvs.bi.IBIService");
                    return true;
                case TRANSACTION_reportData: {
                    // Rejects a parcel whose leading token does not match the descriptor before
                    // the string is read.
                    data.enforceInterface("com.ralsadex.ttvs.bi.IBIService");
                    this.reportData(data.readString());
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public IBinder asBinder() {
            return this;
        }
    }


    public abstract void reportData(String infos) throws RemoteException;
}
