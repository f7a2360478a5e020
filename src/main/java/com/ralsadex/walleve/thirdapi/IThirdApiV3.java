/*
 * Declares a Binder service contract through which a client registers a callback, sends string or
 * byte-array requests naming a service, and receives string results. Clients turn an IBinder into
 * this interface with Stub.asInterface. The Proxy writes each method's arguments into a Parcel
 * after the interface token and transacts with that method's code. The server-side Stub's
 * onTransact maps the code back to the method, reads the arguments in the same order, calls the
 * implementation and writes an exception marker followed by the result. Callbacks cross as binders
 * and reach the server as IThirdApiCallbackV3 objects, so the server can later call sendAction
 * back into the client.
 */
package com.ralsadex.walleve.thirdapi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * IPC service interface
 */
public interface IThirdApiV3 extends IInterface {
	public static abstract class Stub extends Binder implements com.ralsadex.walleve.thirdapi.IThirdApiV3 {
		private static final String DESCRIPTOR = "com.ralsadex.walleve.thirdapi.IThirdApiV3";

		public Stub() {
			// Registering under DESCRIPTOR lets asInterface hand same-process callers this object
			// directly, without marshalling.
			this.attachInterface(this, DESCRIPTOR);
		}

		public static com.ralsadex.walleve.thirdapi.IThirdApiV3 asInterface(final IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			final IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof com.ralsadex.walleve.thirdapi.IThirdApiV3))) {
				return ((com.ralsadex.walleve.thirdapi.IThirdApiV3) iin);
			}
			// Each call with a remote binder builds a fresh Proxy around it.
			return new com.ralsadex.walleve.thirdapi.IThirdApiV3.Stub.Proxy(obj);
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
				case TRANSACTION_registerCallback: {
					// Throws SecurityException when the token written by the Proxy is not
					// DESCRIPTOR.
					data.enforceInterface(DESCRIPTOR);
					final IThirdApiCallbackV3 _arg0;
					// A null callback written by the Proxy is read back as a null binder, and
					// asInterface then returns null, so registerCallback can receive null.
					_arg0 = IThirdApiCallbackV3.Stub.asInterface(data.readStrongBinder());
					final String _arg1;
					_arg1 = data.readString();
					final int _result = this.registerCallback(_arg0, _arg1);
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				case TRANSACTION_unregisterCallback: {
					data.enforceInterface(DESCRIPTOR);
					final IThirdApiCallbackV3 _arg0;
					// asInterface makes a new Proxy for each incoming remote binder, so code
					// matching this callback against a registered one must compare asBinder()
					// values rather than the wrapper objects.
					_arg0 = IThirdApiCallbackV3.Stub.asInterface(data.readStrongBinder());
					// The method is void, so only the no-exception marker is written and the Proxy
					// reads nothing after it.
					this.unregisterCallback(_arg0);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_doApiAction: {
					data.enforceInterface(DESCRIPTOR);
					final String _arg0;
					_arg0 = data.readString();
					final String _arg1;
					_arg1 = data.readString();
					final String _result = this.doApiAction(_arg0, _arg1);
					reply.writeNoException();
					reply.writeString(_result);
					return true;
				}
				case TRANSACTION_doLoaclAction: {
					data.enforceInterface(DESCRIPTOR);
					final String _arg0;
					_arg0 = data.readString();
					final String _arg1;
					_arg1 = data.readString();
					final String _result = this.doLoaclAction(_arg0, _arg1);
					reply.writeNoException();
					reply.writeString(_result);
					return true;
				}
				case TRANSACTION_doApiActionByByteArray: {
					data.enforceInterface(DESCRIPTOR);
					final String _arg0;
					_arg0 = data.readString();
					final byte[] _arg1;
					// createByteArray yields null when the sender wrote a null array, and the int
					// read next is taken as given with no check against the array length.
					_arg1 = data.createByteArray();
					final int _arg2;
					_arg2 = data.readInt();
					final String _result = this.doApiActionByByteArray(_arg0, _arg1, _arg2);
					reply.writeNoException();
					reply.writeString(_result);
					return true;
				}
			}
			// Codes not matched above go to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements com.ralsadex.walleve.thirdapi.IThirdApiV3 {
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

			@Override
			public int registerCallback(final IThirdApiCallbackV3 callback, final String caller) throws RemoteException {
				final Parcel _data = Parcel.obtain();
				final Parcel _reply = Parcel.obtain();
				int _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// A null callback is sent as a null binder instead of failing on this side.
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					_data.writeString(caller);
					// Flag 0 makes the call synchronous, so the caller blocks until the server's
					// registerCallback returns its int.
					this.mRemote.transact(Stub.TRANSACTION_registerCallback, _data, _reply, 0);
					// Rethrows here any exception the server recorded in place of
					// writeNoException, before the int is read.
					_reply.readException();
					_result = _reply.readInt();
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public void unregisterCallback(final IThirdApiCallbackV3 callback) throws RemoteException {
				final Parcel _data = Parcel.obtain();
				final Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					this.mRemote.transact(Stub.TRANSACTION_unregisterCallback, _data, _reply, 0);
					_reply.readException();
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * 
			 * @param service service name
			 * @param in input arguments
			 * @return output arguments
			 */
			@Override
			public String doApiAction(final String service, final String in) throws RemoteException {
				final Parcel _data = Parcel.obtain();
				final Parcel _reply = Parcel.obtain();
				String _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(service);
					_data.writeString(in);
					this.mRemote.transact(Stub.TRANSACTION_doApiAction, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readString();
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			/**
			 * 
			 * @param service service name
			 * @param in input arguments
			 * @return output arguments
			 */
			@Override
			public String doLoaclAction(final String service, final String in) throws RemoteException {
				final Parcel _data = Parcel.obtain();
				final Parcel _reply = Parcel.obtain();
				String _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(service);
					_data.writeString(in);
					this.mRemote.transact(Stub.TRANSACTION_doLoaclAction, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readString();
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			/**
			 * 
			 * @param service service name
			 * @param in input arguments
			 * @param size input size
			 * @return output arguments
			 */
			@Override
			public String doApiActionByByteArray(final String service, final byte[] in, final int size) throws RemoteException {
				final Parcel _data = Parcel.obtain();
				final Parcel _reply = Parcel.obtain();
				String _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(service);
					_data.writeByteArray(in);
					// size goes after the array to match the read order in onTransact, and since
					// neither side compares it with in.length the caller must keep the two
					// consistent.
					_data.writeInt(size);
					this.mRemote.transact(Stub.TRANSACTION_doApiActionByByteArray, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readString();
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
		}

		/**
		 * Codes are offsets from FIRST_CALL_TRANSACTION in declaration order, and both processes
		 * must agree on them: doApiAction is FIRST_CALL_TRANSACTION + 2, so renumbering would
		 * route its calls to a different case.
		 */
		static final int TRANSACTION_registerCallback = (IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_unregisterCallback = (IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_doApiAction = (IBinder.FIRST_CALL_TRANSACTION + 2);
		static final int TRANSACTION_doLoaclAction = (IBinder.FIRST_CALL_TRANSACTION + 3);
		static final int TRANSACTION_doApiActionByByteArray = (IBinder.FIRST_CALL_TRANSACTION + 4);
	}

	public int registerCallback(IThirdApiCallbackV3 callback, String caller) throws RemoteException;

	public void unregisterCallback(IThirdApiCallbackV3 callback) throws RemoteException;

	/**
	 * 
	 * @param service service name
	 * @param in input arguments
	 * @return output arguments
	 */
	public String doApiAction(String service, String in) throws RemoteException;

	/**
	 * 
	 * @param service service name
	 * @param in input arguments
	 * @return output arguments
	 */
	public String doLoaclAction(String service, String in) throws RemoteException;

	/**
	 * 
	 * @param service service name
	 * @param in input arguments
	 * @param size input size
	 * @return output arguments
	 */
	public String doApiActionByByteArray(String service, byte[] in, int size) throws RemoteException;
}
