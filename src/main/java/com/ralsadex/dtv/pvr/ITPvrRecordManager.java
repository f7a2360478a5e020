/*
 * Defines a cross-process interface for a recording service, with calls to read a recorder's
 * state, look up one recording, page through the recording list, list class and file info under a
 * path, and apply a file info change. Callers get an instance from Stub.asInterface. That returns
 * the local object when the service lives in the same process, and otherwise a Proxy that writes
 * each call into a Parcel and sends it through the Binder. On the service side, Stub.onTransact
 * reads the arguments in the same order, calls the concrete implementation and writes the reply.
 * Default and the static default implementation act as a fallback for proxies when the remote side
 * does not handle a call.
 */
package com.ralsadex.dtv.pvr;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Every method can throw RemoteException, because a call may cross a process boundary and the
 * remote process can die or reject the call.
 */
public interface ITPvrRecordManager extends IInterface {
  int getRecordState(int recorderId, int deviceType) throws RemoteException;
  
  TPvrRecordingInfo getRecordingInfo(int serviceId, int triplexId, String fileName) throws RemoteException;
  
  List<TPvrRecordingInfo> getRecordingList(int startIndex, int count) throws RemoteException;
  
  int getRecordingListCount() throws RemoteException;
  
  List<TPvrClassInfo> getPvrClassInfoListByPath(String path) throws RemoteException;
  
  List<TPvrFileInfo> getPvrFileInfoList(String path, TPvrClassInfo from) throws RemoteException;
  
  void updatePvrFileInfo(String pvrInfoChangeSet, TPvrFileInfoChange in) throws RemoteException;
  
  /**
   * Does nothing: it returns 0 or null and has no binder, so it can be installed through
   * Stub.setDefaultImpl as a harmless fallback.
   */
  public static class Default implements ITPvrRecordManager {
    public IBinder asBinder() {
      return null;
    }
    
    public int getRecordState(int recorderId, int deviceType) throws RemoteException {
      return 0;
    }
    
    public TPvrRecordingInfo getRecordingInfo(int serviceId, int triplexId, String fileName) throws RemoteException {
      return null;
    }
    
    public List<TPvrRecordingInfo> getRecordingList(int startIndex, int count) throws RemoteException {
      return null;
    }
    
    public int getRecordingListCount() throws RemoteException {
      return 0;
    }
    
    public List<TPvrClassInfo> getPvrClassInfoListByPath(String path) throws RemoteException {
      return null;
    }
    
    public List<TPvrFileInfo> getPvrFileInfoList(String path, TPvrClassInfo from) throws RemoteException {
      return null;
    }
    
    public void updatePvrFileInfo(String pvrInfoChangeSet, TPvrFileInfoChange in) throws RemoteException {}
  }
  
  /**
   * Service-side base class: a concrete service extends it, implements the interface methods, and
   * hands the stub out as its IBinder.
   */
  public static abstract class Stub extends Binder implements ITPvrRecordManager {
    /**
     * Identifies the interface on the wire. Proxy writes the same string as the interface token
     * and onTransact checks it with enforceInterface, so both sides must use an identical string
     * or each call fails.
     */
    private static final String DESCRIPTOR = "com.ralsadex.dtv.pvr.ITPvrRecordManager";
    
    /**
     * Transaction codes 1 to 7 are shared by Stub and Proxy, so changing or reordering them breaks
     * calls between peers that use different numbering.
     */
    static final int TRANSACTION_getRecordState = 1;
    
    static final int TRANSACTION_getRecordingInfo = 2;
    
    static final int TRANSACTION_getRecordingList = 3;
    
    static final int TRANSACTION_getRecordingListCount = 4;
    
    static final int TRANSACTION_getPvrClassInfoListByPath = 5;
    
    static final int TRANSACTION_getPvrFileInfoList = 6;
    
    static final int TRANSACTION_updatePvrFileInfo = 7;
    
    public Stub() {
      // Registers this object under the descriptor, so queryLocalInterface in asInterface can
      // return it directly to callers in the same process.
      attachInterface(this, "com.ralsadex.dtv.pvr.ITPvrRecordManager");
    }
    
    /**
     * Returns null for a null binder, the local object when one is registered under the
     * descriptor, and otherwise a new Proxy around the remote binder.
     */
    public static ITPvrRecordManager asInterface(IBinder obj) {
      if (obj == null)
        return null; 
      IInterface iInterface = obj.queryLocalInterface("com.ralsadex.dtv.pvr.ITPvrRecordManager");
      if (iInterface != null && iInterface instanceof ITPvrRecordManager)
        return (ITPvrRecordManager)iInterface; 
      return new Proxy(obj);
    }
    
    public IBinder asBinder() {
      return this;
    }
    
    /**
     * Runs on a binder thread for each incoming call. INTERFACE_TRANSACTION is answered with the
     * descriptor, known codes are dispatched to the implementation, and unknown codes go to
     * Binder's default handling.
     */
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code != INTERFACE_TRANSACTION) {
        List<TPvrFileInfo> _result;
        TPvrClassInfo _arg1;
        TPvrRecordingInfo _result1;
        List<TPvrRecordingInfo> list;
        List<TPvrClassInfo> _result2;
        TPvrFileInfoChange _arg12;
        String _arg02;
        int _result3;
        switch (code) {
          default:
            return super.onTransact(code, data, reply, flags);
          case TRANSACTION_updatePvrFileInfo:
            // Rejects the call unless the Parcel starts with the matching interface token that
            // Proxy writes first.
            data.enforceInterface("com.ralsadex.dtv.pvr.ITPvrRecordManager");
            _arg02 = data.readString();
            // A nullable Parcelable arrives as an int marker followed by its fields when the
            // marker is non-zero, mirroring how Proxy writes it. A 0 marker means null was passed.
            if (data.readInt() != 0) {
              _arg12 = TPvrFileInfoChange.CREATOR.createFromParcel(data);
            } else {
              _arg12 = null;
            } 
            updatePvrFileInfo(_arg02, _arg12);
            // The no-exception header must come before any result, because Proxy calls
            // readException before it reads the payload.
            reply.writeNoException();
            return true;
          case TRANSACTION_getPvrFileInfoList:
            data.enforceInterface("com.ralsadex.dtv.pvr.ITPvrRecordManager");
            _arg02 = data.readString();
            if (data.readInt() != 0) {
              _arg1 = TPvrClassInfo.CREATOR.createFromParcel(data);
            } else {
              _arg1 = null;
            } 
            _result = getPvrFileInfoList(_arg02, _arg1);
            reply.writeNoException();
            // Writes the list length and then each element, which Proxy reads back with
            // createTypedArrayList and the matching CREATOR.
            reply.writeTypedList(_result);
            return true;
          case TRANSACTION_getPvrClassInfoListByPath:
            data.enforceInterface("com.ralsadex.dtv.pvr.ITPvrRecordManager");
            _result2 = getPvrClassInfoListByPath(data.readString());
            reply.writeNoException();
            reply.writeTypedList(_result2);
            return true;
          case TRANSACTION_getRecordingListCount:
            data.enforceInterface("com.ralsadex.dtv.pvr.ITPvrRecordManager");
            _result3 = getRecordingListCount();
            reply.writeNoException();
            reply.writeInt(_result3);
            return true;
          case TRANSACTION_getRecordingList:
            data.enforceInterface("com.ralsadex.dtv.pvr.ITPvrRecordManager");
            // Java evaluates arguments left to right, so the first int read is startIndex and the
            // second is count, matching the order in which Proxy writes them.
            list = getRecordingList(data.readInt(), data.readInt());
            reply.writeNoException();
            reply.writeTypedList(list);
            return true;
          case TRANSACTION_getRecordingInfo:
            data.enforceInterface("com.ralsadex.dtv.pvr.ITPvrRecordManager");
            // The reads follow the write order in Proxy: serviceId, triplexId, then fileName.
            _result1 = getRecordingInfo(data.readInt(), data.readInt(), data.readString());
            reply.writeNoException();
            // A null result is sent as a single 0. Otherwise a 1 is followed by the object's
            // fields, which Proxy decodes the same way.
            if (_result1 != null) {
              reply.writeInt(1);
              _result1.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            } else {
              reply.writeInt(0);
            } 
            return true;
          // Leaves the switch, and the getRecordState handling below the switch runs.
          case TRANSACTION_getRecordState:
            break;
        } 
        data.enforceInterface("com.ralsadex.dtv.pvr.ITPvrRecordManager");
        int _arg03 = data.readInt();
        int _arg13 = data.readInt();
        // Reuses the first argument's variable to hold the returned state before writing it into
        // the reply.
        _arg03 = getRecordState(_arg03, _arg13);
        reply.writeNoException();
        reply.writeInt(_arg03);
        return true;
      } 
      reply.writeString("com.ralsadex.dtv.pvr.ITPvrRecordManager");
      return true;
    }
    
    private static class Proxy implements ITPvrRecordManager {
      /**
       * Static, so it is shared by every Proxy in the process. It is set at most once through
       * Stub.setDefaultImpl.
       */
      public static ITPvrRecordManager sDefaultImpl;
      
      private IBinder mRemote;
      
      Proxy(IBinder remote) {
        this.mRemote = remote;
      }
      
      public IBinder asBinder() {
        return this.mRemote;
      }
      
      public String getInterfaceDescriptor() {
        return "com.ralsadex.dtv.pvr.ITPvrRecordManager";
      }
      
      public int getRecordState(int recorderId, int deviceType) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.ralsadex.dtv.pvr.ITPvrRecordManager");
          _data.writeInt(recorderId);
          _data.writeInt(deviceType);
          // A false return from transact means the remote side did not handle the code. The call
          // then goes to the default implementation if one is set, and otherwise the reply is read
          // as usual.
          if (!this.mRemote.transact(TRANSACTION_getRecordState, _data, _reply, 0) && ITPvrRecordManager.Stub.getDefaultImpl() != null)
            return ITPvrRecordManager.Stub.getDefaultImpl().getRecordState(recorderId, deviceType); 
          // Rethrows an exception written into the reply by the service before the result is read.
          _reply.readException();
          return _reply.readInt();
        } finally {
          // Recycles both Parcels in finally, so they go back to the pool even after an early
          // return or an exception.
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public TPvrRecordingInfo getRecordingInfo(int serviceId, int triplexId, String fileName) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          TPvrRecordingInfo tPvrRecordingInfo;
          _data.writeInterfaceToken("com.ralsadex.dtv.pvr.ITPvrRecordManager");
          _data.writeInt(serviceId);
          _data.writeInt(triplexId);
          _data.writeString(fileName);
          boolean _status = this.mRemote.transact(TRANSACTION_getRecordingInfo, _data, _reply, 0);
          if (!_status && ITPvrRecordManager.Stub.getDefaultImpl() != null)
            return ITPvrRecordManager.Stub.getDefaultImpl().getRecordingInfo(serviceId, triplexId, fileName); 
          _reply.readException();
          // Reads the 0 or 1 null marker that onTransact writes before a TPvrRecordingInfo.
          if (_reply.readInt() != 0) {
            tPvrRecordingInfo = TPvrRecordingInfo.CREATOR.createFromParcel(_reply);
          } else {
            tPvrRecordingInfo = null;
          } 
          return tPvrRecordingInfo;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public List<TPvrRecordingInfo> getRecordingList(int startIndex, int count) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.ralsadex.dtv.pvr.ITPvrRecordManager");
          _data.writeInt(startIndex);
          _data.writeInt(count);
          boolean _status = this.mRemote.transact(TRANSACTION_getRecordingList, _data, _reply, 0);
          if (!_status && ITPvrRecordManager.Stub.getDefaultImpl() != null)
            return ITPvrRecordManager.Stub.getDefaultImpl().getRecordingList(startIndex, count); 
          _reply.readException();
          // Builds the list with TPvrRecordingInfo.CREATOR from the length and elements written by
          // writeTypedList on the service side.
          return _reply.createTypedArrayList(TPvrRecordingInfo.CREATOR);
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public int getRecordingListCount() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.ralsadex.dtv.pvr.ITPvrRecordManager");
          boolean _status = this.mRemote.transact(TRANSACTION_getRecordingListCount, _data, _reply, 0);
          if (!_status && ITPvrRecordManager.Stub.getDefaultImpl() != null)
            return ITPvrRecordManager.Stub.getDefaultImpl().getRecordingListCount(); 
          _reply.readException();
          return _reply.readInt();
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public List<TPvrClassInfo> getPvrClassInfoListByPath(String path) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.ralsadex.dtv.pvr.ITPvrRecordManager");
          _data.writeString(path);
          boolean _status = this.mRemote.transact(TRANSACTION_getPvrClassInfoListByPath, _data, _reply, 0);
          if (!_status && ITPvrRecordManager.Stub.getDefaultImpl() != null)
            return ITPvrRecordManager.Stub.getDefaultImpl().getPvrClassInfoListByPath(path); 
          _reply.readException();
          return _reply.createTypedArrayList(TPvrClassInfo.CREATOR);
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public List<TPvrFileInfo> getPvrFileInfoList(String path, TPvrClassInfo from) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.ralsadex.dtv.pvr.ITPvrRecordManager");
          _data.writeString(path);
          // Writes the nullable from argument as a 1 marker followed by its fields, or a lone 0
          // for null, matching what onTransact reads.
          if (from != null) {
            _data.writeInt(1);
            from.writeToParcel(_data, 0);
          } else {
            _data.writeInt(0);
          } 
          boolean _status = this.mRemote.transact(TRANSACTION_getPvrFileInfoList, _data, _reply, 0);
          if (!_status && ITPvrRecordManager.Stub.getDefaultImpl() != null)
            return ITPvrRecordManager.Stub.getDefaultImpl().getPvrFileInfoList(path, from); 
          _reply.readException();
          return _reply.createTypedArrayList(TPvrFileInfo.CREATOR);
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void updatePvrFileInfo(String pvrInfoChangeSet, TPvrFileInfoChange in) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.ralsadex.dtv.pvr.ITPvrRecordManager");
          _data.writeString(pvrInfoChangeSet);
          if (in != null) {
            _data.writeInt(1);
            in.writeToParcel(_data, 0);
          } else {
            _data.writeInt(0);
          } 
          boolean _status = this.mRemote.transact(TRANSACTION_updatePvrFileInfo, _data, _reply, 0);
          // A void call that the remote side did not handle is passed to the default
          // implementation, with nothing to return.
          if (!_status && ITPvrRecordManager.Stub.getDefaultImpl() != null) {
            ITPvrRecordManager.Stub.getDefaultImpl().updatePvrFileInfo(pvrInfoChangeSet, in);
            return;
          } 
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
    }
    
    /**
     * Can be set only once: a second call throws, even if the first value is given again. A null
     * impl leaves the field unset and returns false.
     */
    public static boolean setDefaultImpl(ITPvrRecordManager impl) {
      if (Proxy.sDefaultImpl != null)
        throw new IllegalStateException("setDefaultImpl() called twice"); 
      if (impl != null) {
        Proxy.sDefaultImpl = impl;
        return true;
      } 
      return false;
    }
    
    public static ITPvrRecordManager getDefaultImpl() {
      return Proxy.sDefaultImpl;
    }
  }
}
