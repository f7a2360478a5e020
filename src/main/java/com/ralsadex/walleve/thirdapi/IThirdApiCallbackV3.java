/*
 * Defines a one-method Binder callback through which another process can pass a service name and
 * an input string and get back an output string. A holder of an IBinder calls Stub.asInterface to
 * get either the in-process object or a Proxy. The Proxy writes the interface token and both
 * strings into a Parcel and transacts with TRANSACTION_sendAction. The receiving Stub's onTransact
 * checks the token, reads the strings in the same order, calls sendAction and writes back the
 * result, so the Proxy's write order and the Stub's read order must stay identical.
 */
package com.ralsadex.walleve.thirdapi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * IPC service callback
 */
public interface IThirdApiCallbackV3 extends IInterface {
	public static abstract class Stub extends Binder implements com.ralsadex.walleve.thirdapi.IThirdApiCallbackV3 {
		private static final String DESCRIPTOR = "com.ralsadex.walleve.thirdapi.IThirdApiCallbackV3";

		public Stub() {
			// Registering under DESCRIPTOR lets queryLocalInterface on this binder return the
			// object itself, so callers in the same process skip Parcel marshalling.
			this.attachInterface(this, DESCRIPTOR);
		}

		public static com.ralsadex.walleve.thirdapi.IThirdApiCallbackV3 asInterface(final IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			final IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof com.ralsadex.walleve.thirdapi.IThirdApiCallbackV3))) {
				return ((com.ralsadex.walleve.thirdapi.IThirdApiCallbackV3) iin);
			}
			// A binder from another process has no local interface, so each call wraps it in a new
			// Proxy.
			return new com.ralsadex.walleve.thirdapi.IThirdApiCallbackV3.Stub.Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
			switch(code) {
				case INTERFACE_TRANSACTION: {
					reply.writeString(DESCRIPTOR);
					return true;
				}
				case TRANSACTION_sendAction: {
					// Throws SecurityException if the Parcel's interface token is not DESCRIPTOR.
					data.enforceInterface(DESCRIPTOR);
					final String _arg0;
					_arg0 = data.readString();
					final String _arg1;
					_arg1 = data.readString();
					final String _result = this.sendAction(_arg0, _arg1);
					// The no-exception marker must precede the result because the Proxy calls
					// readException before readString.
					reply.writeNoException();
					reply.writeString(_result);
					return true;
				}
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements com.ralsadex.walleve.thirdapi.IThirdApiCallbackV3 {
			private IBinder mRemote;

			Proxy(final IBinder remote) {
				this.mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return this.mRemote;
			}

			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			/**
			 * 
			 * @param service service name
			 * @param in input arguments
			 * @return output arguments
			 */
			@Override
			public String sendAction(final String service, final String in) throws RemoteException {
				final Parcel _data = Parcel.obtain();
				final Parcel _reply = Parcel.obtain();
				String _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(service);
					_data.writeString(in);
					// Flags 0 makes the call synchronous, so the thread blocks until the remote
					// sendAction returns or transact throws RemoteException.
					this.mRemote.transact(Stub.TRANSACTION_sendAction, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readString();
				}
				finally {
					// Recycling in finally returns both Parcels to the pool even when transact or
					// readException throws.
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
		}

		static final int TRANSACTION_sendAction = (IBinder.FIRST_CALL_TRANSACTION + 0);
	}

	/**
	 * 
	 * @param service service name
	 * @param in input arguments
	 * @return output arguments
	 */
	public String sendAction(String service, String in) throws RemoteException;
}
