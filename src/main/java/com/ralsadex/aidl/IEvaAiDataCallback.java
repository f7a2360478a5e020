/*
 * Binder contract with one method, onResult, which carries an optional EvaBean. A sender holds a
 * Proxy that writes the interface token, a 1 or 0 presence flag and, when present, the bean's
 * fields into a Parcel and then transacts. The receiver subclasses Stub, whose onTransact checks
 * the token, rebuilds the bean through EvaBean.CREATOR and calls onResult. When a transaction is
 * not handled, the Proxy falls back to a process-wide default that setDefaultImpl sets once.
 */
package com.ralsadex.aidl;

/**
 * 获取设置的配置反馈AI信息接口
 */
public interface IEvaAiDataCallback extends android.os.IInterface {
    /**
     * Default implementation that does nothing.
     */
    public static class Default implements com.ralsadex.aidl.IEvaAiDataCallback {
        @Override
        public void onResult(com.ralsadex.bean.EvaBean bean) throws android.os.RemoteException {
        }

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }

    public static abstract class Stub extends android.os.Binder implements com.ralsadex.aidl.IEvaAiDataCallback {
        /**
         * Both sides must use this exact string; enforceInterface rejects calls whose token
         * differs.
         */
        private static final java.lang.String DESCRIPTOR = "com.ralsadex.aidl.IEvaAiDataCallback";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.ralsadex.aidl.IEvaAiDataCallback interface,
         * generating a proxy if needed.
         */
        public static com.ralsadex.aidl.IEvaAiDataCallback asInterface(android.os.IBinder obj) {
            // In the same process queryLocalInterface returns the Stub itself, so calls stay
            // direct; otherwise a Proxy wraps the remote binder.
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.ralsadex.aidl.IEvaAiDataCallback))) {
                return ((com.ralsadex.aidl.IEvaAiDataCallback) iin);
            }
            return new com.ralsadex.aidl.IEvaAiDataCallback.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers the framework's descriptor query with this interface's name.
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_onResult: {
                    data.enforceInterface(descriptor);
                    com.ralsadex.bean.EvaBean _arg0;
                    // Mirrors the Proxy's flag: 0 means a null bean was sent, so no bean fields
                    // are read.
                    if ((0 != data.readInt())) {
                        _arg0 = com.ralsadex.bean.EvaBean.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.onResult(_arg0);
                    // Writing an empty exception header lets the Proxy's readException return
                    // normally.
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements com.ralsadex.aidl.IEvaAiDataCallback {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onResult(com.ralsadex.bean.EvaBean result) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((result != null)) {
                        _data.writeInt(1);
                        result.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flags 0 make this a two-way call, so the caller blocks until the receiver's
                    // onTransact returns.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onResult, _data, _reply, 0);
                    // A false status means the remote side did not handle the code; the local
                    // default then receives the same bean instead.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onResult(result);
                        return;
                    }
                    _reply.readException();
                } finally {
                    // Both Parcels go back to the pool in finally, including when readException
                    // rethrows a remote failure.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public static com.ralsadex.aidl.IEvaAiDataCallback sDefaultImpl;

        }

        /**
         * The only method uses the first user transaction code, and Stub and Proxy must agree on
         * it.
         */
        static final int TRANSACTION_onResult = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        public static boolean setDefaultImpl(com.ralsadex.aidl.IEvaAiDataCallback impl) {

            // Once a default is set, any further call throws, even with null; before that, a null
            // impl is ignored and the method returns false.
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static com.ralsadex.aidl.IEvaAiDataCallback getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }

    public void onResult(com.ralsadex.bean.EvaBean bean) throws android.os.RemoteException;
}
