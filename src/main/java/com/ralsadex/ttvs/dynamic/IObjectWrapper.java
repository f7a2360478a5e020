/*
 * Defines a binder interface with no calls of its own, so its only use is to pass an object across
 * processes as a binder handle. Stub is the object owner's side and answers only the framework's
 * descriptor query. Proxy wraps a remote binder and can do nothing but return it. A process-wide
 * default implementation can be registered once, but no code here calls it.
 */
package com.ralsadex.ttvs.dynamic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 跨进程的对象包装接口类。
 */

public interface IObjectWrapper extends IInterface {
    abstract class Stub extends Binder implements IObjectWrapper {
        /**
         * Token used in queryLocalInterface and returned for the descriptor query; both sides must
         * agree on it.
         */
        private static final String DESCRIPTOR = "com.ralsadex.ttvs.dynamic.IObjectWrapper";


        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IObjectWrapper interface,
         * generating a proxy if needed.
         */
        public static IObjectWrapper asInterface(IBinder obj) {
            // A null binder gives null; in the same process the Stub is returned itself, otherwise
            // a Proxy wraps it.
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IObjectWrapper))) {
                return ((IObjectWrapper) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data,
                                  Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // The descriptor query is the only code handled here; all others fall through to
                // Binder's default handling.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Proxy adds no calls because the interface declares none; asBinder gives back the remote
         * binder so it can be sent on.
         */
        private static class Proxy implements IObjectWrapper {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public static IObjectWrapper sDefaultImpl;
        }

        /**
         * Stores impl only if none is set yet and impl is not null, returning true only in that
         * case.
         */
        public static boolean setDefaultImpl(IObjectWrapper impl) {
            // Only the first non-null implementation is kept.
            if (Stub.Proxy.sDefaultImpl != null) {
            } else if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Get the default implementation of IObjectWrapper.
         */
        public static IObjectWrapper getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }


    /**
     * Placeholder implementation whose asBinder returns null.
     */
    class Default implements IObjectWrapper {
        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
