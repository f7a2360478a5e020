/*
 * Defines a Binder contract of 36 calls with a server-side Stub and a client-side Proxy that
 * encode every call the same way. A caller gets an ITMdsManager from Stub.asInterface. In the
 * Stub's own process that is the Stub subclass itself; otherwise it is a Proxy, which writes the
 * interface token and the arguments into a Parcel, sends a numbered transaction and reads back an
 * exception marker and the result. Stub.onTransact does the reverse on the serving side and passes
 * each code to the abstract method a subclass implements. Several calls come in pairs: a request
 * call returns only an int, and separate calls fetch a group or a page of results. A process-wide
 * default implementation, set once, answers a Proxy call locally when the remote side does not
 * handle its transaction code.
 */
package com.ralsadex.dtv.mds;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Serving code extends Stub and implements every method. Client code calls through whatever
 * asInterface returns, so it works the same in and out of process apart from RemoteException.
 */
public interface ITMdsManager extends IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends Binder implements ITMdsManager
  {
    /**
     * Every Proxy call writes this token first, and every onTransact case checks it with
     * enforceInterface. attachInterface and queryLocalInterface also use it as the lookup key, and
     * onTransact returns it for INTERFACE_TRANSACTION. If one side changes it and the other does
     * not, every call fails the interface check.
     */
    private static final String DESCRIPTOR = "com.ralsadex.dtv.mds.ITMdsManager";
    /**
     * Each code names exactly one method on the wire. The 36 codes run from 1 to 36 in the order
     * the interface declares the methods, with no gaps or duplicates. Proxy and onTransact must
     * use the same number for a method, so a change here needs both sides rebuilt together. The
     * numbering starts at IBinder.FIRST_CALL_TRANSACTION, which is 1.
     */
    static final int TRANSACTION_deleteCookie = 3;
    static final int TRANSACTION_getAppGroupList = 11;
    static final int TRANSACTION_getAppList = 12;
    static final int TRANSACTION_getAuthUrl = 36;
    static final int TRANSACTION_getBoxSetCategoriesGroupInfos = 18;
    static final int TRANSACTION_getBoxSetContentDescription = 25;
    static final int TRANSACTION_getBoxSetContentGroupInfo = 23;
    static final int TRANSACTION_getBoxSetContentResultsInfos = 24;
    static final int TRANSACTION_getBoxSetListsGroupInfo = 20;
    static final int TRANSACTION_getBoxSetListsResultsInfos = 21;
    static final int TRANSACTION_getChannelLogo = 5;
    static final int TRANSACTION_getDetailProgram = 30;
    static final int TRANSACTION_getLaucherUrl = 10;
    static final int TRANSACTION_getMdsImage = 4;
    static final int TRANSACTION_getMdsSetupVideoUrl = 35;
    static final int TRANSACTION_getMdsSwitch = 1;
    static final int TRANSACTION_getMoreEpisodesGroup = 27;
    static final int TRANSACTION_getMoreEpisodesResultsInfos = 28;
    static final int TRANSACTION_getNowNextProgramList = 32;
    static final int TRANSACTION_getProgramOndemand = 29;
    static final int TRANSACTION_getQuicklaunchApp = 9;
    static final int TRANSACTION_getRecommendGroupInfos = 16;
    static final int TRANSACTION_getRecommendProgramInfos = 17;
    static final int TRANSACTION_getSchProgramList = 34;
    static final int TRANSACTION_getSearchResultsInfos = 14;
    static final int TRANSACTION_getServiceInfo = 8;
    static final int TRANSACTION_getUserSelection = 6;
    static final int TRANSACTION_requestBoxSetContent = 22;
    static final int TRANSACTION_requestBoxSetLists = 19;
    static final int TRANSACTION_requestMoreEpisodes = 26;
    static final int TRANSACTION_requestNowNextProgramList = 31;
    static final int TRANSACTION_requestSchProgramList = 33;
    static final int TRANSACTION_requestSearch = 13;
    static final int TRANSACTION_requestSearchSuggestions = 15;
    static final int TRANSACTION_setMdsSwitch = 2;
    static final int TRANSACTION_setUserSelection = 7;

    /**
     * Builds the serving object; a subclass supplies the method bodies.
     */
    public Stub()
    {
      // Registers this object under DESCRIPTOR, so queryLocalInterface on this binder returns it.
      // That is what lets asInterface hand in-process callers the object itself and skip all
      // Parcel work.
      attachInterface(this, DESCRIPTOR);
    }

    /**
     * Cast an IBinder object into an ITMdsManager interface,
     * generating a proxy if needed.
     */
    public static ITMdsManager asInterface(IBinder obj)
    {
      // A null binder yields null rather than a Proxy, so callers must check the result before
      // using it.
      if ((obj == null)) {
        return null;
      }
      // queryLocalInterface returns non-null only for a binder that lives in this process and was
      // attached under this descriptor. The instanceof test guards against a local object
      // registered under the same token that does not implement this interface.
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin != null) && (iin instanceof ITMdsManager))) {
        return ((ITMdsManager) iin);
      }
      // Any other binder is treated as remote. A new Proxy is made on each call, and nothing is
      // cached, so two calls give two wrappers around the same binder.
      return new Proxy(obj);
    }

    /**
     * Stores the fallback in Proxy's static field, shared by every Proxy in the process. It can be
     * set only once. For example, a first call with a non-null impl stores it and returns true,
     * and any later call throws IllegalStateException, even a call with null. A call with null
     * before any impl is set returns false and leaves the field empty.
     */
    public static boolean setDefaultImpl(ITMdsManager impl) {
      if (Proxy.sDefaultImpl != null) {
        throw new IllegalStateException("setDefaultImpl() called twice");
      }
      if (impl != null) {
        Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    
    /**
     * Returns null until setDefaultImpl has stored an implementation. Proxy methods consult it
     * only after a transaction comes back unhandled.
     */
    public static ITMdsManager getDefaultImpl() {
      return Proxy.sDefaultImpl;
    }
    
    /**
     * The Stub is itself the Binder, so sending this object to another process carries the Stub's
     * identity, and a Proxy there targets it.
     */
    public IBinder asBinder()
    {
      return this;
    }

    /**
     * Runs in the serving process for each incoming transaction. Each known code checks the token,
     * reads the arguments in exactly the order the matching Proxy method wrote them, calls the
     * abstract method, then writes the no-exception marker and the result. Returning true tells
     * the caller's transact that the code was handled. If the implementation throws, that happens
     * before writeNoException, so no result is written.
     */
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply,
        int flags) throws RemoteException
    {
      // The same token serves both the enforceInterface checks and the descriptor reply in the
      // else branch.
      String descriptor = DESCRIPTOR;
      // INTERFACE_TRANSACTION is Binder's built-in query for the interface name. It bypasses the
      // switch and carries no token.
      if (code != INTERFACE_TRANSACTION) {

        switch (code) {
        case TRANSACTION_getMdsSwitch: {
          // Reads the token the Proxy wrote first and throws SecurityException if it differs from
          // DESCRIPTOR. Because the token sits ahead of the arguments, this check must come before
          // any argument is read.
          data.enforceInterface(descriptor);
          boolean _result = this.getMdsSwitch();
          reply.writeNoException();
          // A boolean travels as an int, 1 for true and 0 for false. The Proxy reads any nonzero
          // value as true.
          reply.writeInt(_result ? 1 : 0);
          return true;
        }
        case TRANSACTION_setMdsSwitch: {
          data.enforceInterface(descriptor);
          boolean _arg0;
          // Any nonzero int counts as true, so a sender writing 2 still switches on. Only 0 gives
          // false.
          _arg0 = (0 != data.readInt());
          int _result = this.setMdsSwitch(_arg0);
          reply.writeNoException();
          // The int result from the implementation passes back unchanged. Its meaning is left to
          // the implementation.
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_deleteCookie: {
          data.enforceInterface(descriptor);
          int _result = this.deleteCookie();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getMdsImage: {
          data.enforceInterface(descriptor);
          String _arg0;
          // The string is read first and the int second, matching the Proxy's write order for
          // getMdsImage. Swapping either side would misread both values.
          _arg0 = data.readString();
          int _arg1;
          _arg1 = data.readInt();
          String _result = this.getMdsImage(_arg0, _arg1);
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_getChannelLogo: {
          data.enforceInterface(descriptor);
          String _arg0;
          _arg0 = data.readString();
          String _result = this.getChannelLogo(_arg0);
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_getUserSelection: {
          data.enforceInterface(descriptor);
          TMdsUserSelection _result = this.getUserSelection();
          reply.writeNoException();
          // A nullable Parcelable goes out as a marker int: 1 followed by the object's fields, or
          // 0 with nothing after it. The Proxy reads the marker before deciding whether to call
          // CREATOR. PARCELABLE_WRITE_RETURN_VALUE tells the object it is being written as a
          // return value.
          if ((_result != null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply,
                android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          } else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_setUserSelection: {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _result = this.setUserSelection(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getServiceInfo: {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          TMdsServiceInfo _result = this.getServiceInfo(_arg0);
          reply.writeNoException();
          if ((_result != null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply,
                android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          } else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_getQuicklaunchApp: {
          data.enforceInterface(descriptor);
          TMdsApplicationInfo _result = this.getQuicklaunchApp();
          reply.writeNoException();
          if ((_result != null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply,
                android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          } else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_getLaucherUrl: {
          data.enforceInterface(descriptor);
          int _arg0;
          // Reads the int first and the string second, the order getLaucherUrl in the Proxy writes
          // them.
          _arg0 = data.readInt();
          String _arg1;
          _arg1 = data.readString();
          String _result = this.getLaucherUrl(_arg0, _arg1);
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_getAppGroupList: {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int[] _arg1;
          // createIntArray reads a length and then that many ints. A length of -1 gives null, so a
          // null array sent by the client arrives here as null, not as an empty array.
          _arg1 = data.createIntArray();
          List<TMdsAppGroupInfo> _result = this.getAppGroupList(_arg0,
              _arg1);
          reply.writeNoException();
          // writeTypedList writes a count and then each element. A null list is written as -1,
          // which createTypedArrayList on the Proxy side turns back into null.
          reply.writeTypedList(_result);
          return true;
        }
        case TRANSACTION_getAppList: {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          String _arg1;
          _arg1 = data.readString();
          List<TMdsApplicationInfo> _result = this.getAppList(_arg0, _arg1);
          reply.writeNoException();
          reply.writeTypedList(_result);
          return true;
        }
        case TRANSACTION_requestSearch: {
          data.enforceInterface(descriptor);
          String _arg0;
          _arg0 = data.readString();
          int[] _arg1;
          _arg1 = data.createIntArray();
          // Only the int status returns for a request call. The results are fetched through
          // separate transactions such as getSearchResultsInfos.
          int _result = this.requestSearch(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getSearchResultsInfos: {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          List<TMdsSearchOndemandInfo> _result = this.getSearchResultsInfos(_arg0);
          reply.writeNoException();
          reply.writeTypedList(_result);
          return true;
        }
        case TRANSACTION_requestSearchSuggestions: {
          data.enforceInterface(descriptor);
          String _arg0;
          _arg0 = data.readString();
          List<String> _result = this.requestSearchSuggestions(_arg0);
          reply.writeNoException();
          // writeStringList uses the same count-then-items layout, with -1 for a null list, which
          // createStringArrayList on the Proxy reads back.
          reply.writeStringList(_result);
          return true;
        }
        case TRANSACTION_getRecommendGroupInfos: {
          data.enforceInterface(descriptor);
          // No arguments follow the token for this code. The group list is the whole reply after
          // the exception marker.
          List<TMdsGroupInfo> _result = this.getRecommendGroupInfos();
          reply.writeNoException();
          reply.writeTypedList(_result);
          return true;
        }
        case TRANSACTION_getRecommendProgramInfos: {
          data.enforceInterface(descriptor);
          String _arg0;
          _arg0 = data.readString();
          List<TMdsProgramRecommendInfo> _result = this.getRecommendProgramInfos(_arg0);
          reply.writeNoException();
          reply.writeTypedList(_result);
          return true;
        }
        case TRANSACTION_getBoxSetCategoriesGroupInfos: {
          data.enforceInterface(descriptor);
          int[] _arg0;
          _arg0 = data.createIntArray();
          List<TMdsGroupInfo> _result = this.getBoxSetCategoriesGroupInfos(_arg0);
          reply.writeNoException();
          reply.writeTypedList(_result);
          return true;
        }
        case TRANSACTION_requestBoxSetLists: {
          data.enforceInterface(descriptor);
          int[] _arg0;
          // The int array comes before the string here, and the Proxy's requestBoxSetLists writes
          // them in that same order.
          _arg0 = data.createIntArray();
          String _arg1;
          _arg1 = data.readString();
          int _result = this.requestBoxSetLists(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getBoxSetListsGroupInfo: {
          data.enforceInterface(descriptor);
          int[] _arg0;
          _arg0 = data.createIntArray();
          String _arg1;
          _arg1 = data.readString();
          // The same two arguments as requestBoxSetLists, but the reply carries one nullable group
          // object behind a marker instead of an int.
          TMdsRelatedGroupInfo _result = this.getBoxSetListsGroupInfo(_arg0, _arg1);
          reply.writeNoException();
          if ((_result != null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply,
                android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          } else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_getBoxSetListsResultsInfos: {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          // The single int argument selects which page of results to return. The list may be null
          // or empty as the implementation decides.
          List<TMdsProgramBoxSetLists> _result = this.getBoxSetListsResultsInfos(_arg0);
          reply.writeNoException();
          reply.writeTypedList(_result);
          return true;
        }
        case TRANSACTION_requestBoxSetContent: {
          data.enforceInterface(descriptor);
          int[] _arg0;
          _arg0 = data.createIntArray();
          String _arg1;
          _arg1 = data.readString();
          int _result = this.requestBoxSetContent(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getBoxSetContentGroupInfo: {
          data.enforceInterface(descriptor);
          int[] _arg0;
          _arg0 = data.createIntArray();
          String _arg1;
          _arg1 = data.readString();
          TMdsRelatedGroupInfo _result = this.getBoxSetContentGroupInfo(_arg0, _arg1);
          reply.writeNoException();
          if ((_result != null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply,
                android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          } else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_getBoxSetContentResultsInfos: {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          List<TMdsProgramContentInfo> _result = this.getBoxSetContentResultsInfos(_arg0);
          reply.writeNoException();
          reply.writeTypedList(_result);
          return true;
        }
        case TRANSACTION_getBoxSetContentDescription: {
          data.enforceInterface(descriptor);
          String _arg0;
          _arg0 = data.readString();
          String _result = this.getBoxSetContentDescription(_arg0);
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_requestMoreEpisodes: {
          data.enforceInterface(descriptor);
          String _arg0;
          // For requestMoreEpisodes the string comes before the int array, the reverse of the
          // box-set calls. Each case must keep its own order.
          _arg0 = data.readString();
          int[] _arg1;
          _arg1 = data.createIntArray();
          int _result = this.requestMoreEpisodes(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getMoreEpisodesGroup: {
          data.enforceInterface(descriptor);
          String _arg0;
          _arg0 = data.readString();
          int[] _arg1;
          _arg1 = data.createIntArray();
          TMdsRelatedGroupInfo _result = this.getMoreEpisodesGroup(_arg0,
              _arg1);
          reply.writeNoException();
          if ((_result != null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply,
                android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          } else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_getMoreEpisodesResultsInfos: {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          List<TMdsProgramContentInfo> _result = this.getMoreEpisodesResultsInfos(_arg0);
          reply.writeNoException();
          reply.writeTypedList(_result);
          return true;
        }
        case TRANSACTION_getProgramOndemand: {
          data.enforceInterface(descriptor);
          String _arg0;
          _arg0 = data.readString();
          TMdsOndemandInfo _result = this.getProgramOndemand(_arg0);
          reply.writeNoException();
          if ((_result != null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply,
                android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          } else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_getDetailProgram: {
          data.enforceInterface(descriptor);
          String _arg0;
          _arg0 = data.readString();
          TMdsProgramDetailInfo _result = this.getDetailProgram(_arg0);
          reply.writeNoException();
          if ((_result != null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply,
                android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          } else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_requestNowNextProgramList: {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          // The channel id is read before the second int, the order requestNowNextProgramList in
          // the Proxy writes them.
          int _result = this.requestNowNextProgramList(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getNowNextProgramList: {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          List<TMdsProgramInfo> _result = this.getNowNextProgramList(_arg0);
          reply.writeNoException();
          reply.writeTypedList(_result);
          return true;
        }
        case TRANSACTION_requestSchProgramList: {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          long _arg1;
          // Two 64-bit longs sit between the leading and trailing ints. The order int, long, long,
          // int must match requestSchProgramList in the Proxy exactly, or the time values would be
          // read from the wrong bytes.
          _arg1 = data.readLong();
          long _arg2;
          _arg2 = data.readLong();
          int _arg3;
          _arg3 = data.readInt();
          int _result = this.requestSchProgramList(_arg0, _arg1, _arg2,
              _arg3);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getSchProgramList: {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          List<TMdsProgramInfo> _result = this.getSchProgramList(_arg0);
          reply.writeNoException();
          reply.writeTypedList(_result);
          return true;
        }
        case TRANSACTION_getMdsSetupVideoUrl: {
          data.enforceInterface(descriptor);
          // Both URL calls send no arguments. A null string returned by the implementation travels
          // as null.
          String _result = this.getMdsSetupVideoUrl();
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_getAuthUrl: {
          data.enforceInterface(descriptor);
          String _result = this.getAuthUrl();
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        // Unknown codes fall through to Binder.onTransact, which returns false for a code it does
        // not handle. The caller's transact then sees false, which is the condition for the
        // Proxy's default-implementation fallback.
        default: {
        }
          return super.onTransact(code, data, reply, flags);
        }
      } else {
        // Answers the descriptor query with the interface name. The reply carries no exception
        // marker, because this path is Binder's own protocol, not one of the interface calls.
        reply.writeString(descriptor);
        return true;
      }
    }

    /**
     * The client side of the contract. It holds the remote binder and turns each interface call
     * into one synchronous transaction using the same steps: token, arguments, transact, optional
     * fallback, exception check and result read.
     */
    private static class Proxy implements ITMdsManager
    {
      /**
       * The binder every transaction is sent to. It is set only in the constructor.
       */
      private IBinder mRemote;
      
      /**
       * The process-wide fallback read through Stub.getDefaultImpl. setDefaultImpl is the only
       * shown code that assigns it, and it allows one assignment.
       */
      public static ITMdsManager sDefaultImpl;

      Proxy(IBinder remote)
      {
        mRemote = remote;
      }

      /**
       * Returns the remote binder, not this wrapper. Passing it back to asInterface therefore
       * builds another Proxy for the same target.
       */
      public IBinder asBinder()
      {
        return mRemote;
      }

      /**
       * Answered locally from the constant, with no transaction.
       */
      public String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }

      public boolean getMdsSwitch() throws RemoteException
      {
        // Both Parcels come from a shared pool and must be returned. The finally block recycles
        // them on every path, including the early return to the default implementation and a
        // thrown exception.
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try {
          // The token must be written before any argument, because onTransact checks it first with
          // enforceInterface.
          _data.writeInterfaceToken(DESCRIPTOR);
          // Flag 0 makes this a blocking two-way call: the thread waits until the server's
          // onTransact finishes. The default implementation is used only when transact returns
          // false, meaning the remote did not handle the code, and only if one was set. Otherwise
          // the reply is read normally.
          if ((!mRemote.transact(Stub.TRANSACTION_getMdsSwitch, _data, _reply, 0) && (Stub.getDefaultImpl() != null))) {
            return Stub.getDefaultImpl().getMdsSwitch();
          }
          
          // Consumes the marker the server wrote with writeNoException, or rethrows an exception
          // the server reported. It must come before the result read, since the marker precedes
          // the result in the reply.
          _reply.readException();
          // Reverses the server's 1/0 encoding. Any nonzero value gives true.
          _result = (0 != _reply.readInt());
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      public int setMdsSwitch(boolean switchFlag) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // true is sent as 1 and false as 0. The server's nonzero test turns them back into the
          // same boolean.
          _data.writeInt(((switchFlag) ? (1) : (0)));
          if ((!mRemote.transact(Stub.TRANSACTION_setMdsSwitch, _data,
              _reply, 0) && (Stub.getDefaultImpl() != null))) {
            return Stub.getDefaultImpl().setMdsSwitch(switchFlag);
          }
          _reply.readException();
          _result = _reply.readInt();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      /** request to delete cookie */
      public int deleteCookie() throws RemoteException
      {
        // deleteCookie sends only the token, with no arguments, and returns the server's int
        // unchanged.
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((!mRemote.transact(Stub.TRANSACTION_deleteCookie, _data,
              _reply, 0) && (Stub.getDefaultImpl() != null))) {
            return Stub.getDefaultImpl().deleteCookie();
          }
          _reply.readException();
          _result = _reply.readInt();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      /** request to get mds image */
      public String getMdsImage(String imageUrl, int picWidth)
          throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The string must precede the int because the server reads in that order for
          // getMdsImage.
          _data.writeString(imageUrl);
          _data.writeInt(picWidth);
          if ((!mRemote.transact(Stub.TRANSACTION_getMdsImage, _data,
              _reply, 0) && (Stub.getDefaultImpl() != null))) {
            return Stub.getDefaultImpl().getMdsImage(imageUrl, picWidth);
          }
          _reply.readException();
          // readString returns null when the server wrote null, so callers must allow for a null
          // image result.
          _result = _reply.readString();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      /** request to get channel logo */
      public String getChannelLogo(String urlKey) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // writeString also accepts null, and the server then reads null for urlKey.
          _data.writeString(urlKey);
          if ((!mRemote.transact(Stub.TRANSACTION_getChannelLogo, _data,
              _reply, 0) && (Stub.getDefaultImpl() != null))) {
            return Stub.getDefaultImpl().getChannelLogo(urlKey);
          }
          _reply.readException();
          _result = _reply.readString();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      /** request user selection of MDS */
      public TMdsUserSelection getUserSelection()
          throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        TMdsUserSelection _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((!mRemote.transact(Stub.TRANSACTION_getUserSelection, _data,
              _reply, 0) && (Stub.getDefaultImpl() != null))) {
            return Stub.getDefaultImpl().getUserSelection();
          }
          _reply.readException();
          // A zero marker means the server returned null, and no object bytes follow. Any nonzero
          // marker means CREATOR rebuilds a new TMdsUserSelection from the reply.
          if ((0 != _reply.readInt())) {
            _result = TMdsUserSelection.CREATOR
                .createFromParcel(_reply);
          } else {
            _result = null;
          }
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      /** request to set user selecton of MDS */
      @Override
      public int setUserSelection(int select) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The selection value is sent as a plain int. No range check is made on this side.
          _data.writeInt(select);
          if ((!mRemote.transact(Stub.TRANSACTION_setUserSelection, _data,
              _reply, 0) && (Stub.getDefaultImpl() != null))) {
            return Stub.getDefaultImpl().setUserSelection(select);
          }
          _reply.readException();
          _result = _reply.readInt();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      /** request get the tv service info */
      @Override
      public TMdsServiceInfo getServiceInfo(int service_id)
          throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        TMdsServiceInfo _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // service_id is the only argument. The reply uses the same null marker layout as
          // getUserSelection.
          _data.writeInt(service_id);
          if ((!mRemote.transact(Stub.TRANSACTION_getServiceInfo, _data,
              _reply, 0) && (Stub.getDefaultImpl() != null))) {
            return Stub.getDefaultImpl().getServiceInfo(service_id);
          }
          _reply.readException();
          if ((0 != _reply.readInt())) {
            _result = TMdsServiceInfo.CREATOR
                .createFromParcel(_reply);
          } else {
            _result = null;
          }
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      /** get quicklaunch app */
      @Override
      public TMdsApplicationInfo getQuicklaunchApp() throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        TMdsApplicationInfo _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((!mRemote.transact(Stub.TRANSACTION_getQuicklaunchApp,
              _data, _reply, 0) && (Stub.getDefaultImpl() != null))) {
            return Stub.getDefaultImpl().getQuicklaunchApp();
          }
          _reply.readException();
          // As with the other object results, 0 means null and otherwise the object follows.
          if ((0 != _reply.readInt())) {
            _result = TMdsApplicationInfo.CREATOR
                .createFromParcel(_reply);
          } else {
            _result = null;
          }
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      /** request to get app laucher url */
      @Override
      public String getLaucherUrl(int appId, String userKey)
          throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The int goes first and the string second, matching the server's reads for
          // getLaucherUrl.
          _data.writeInt(appId);
          _data.writeString(userKey);
          if ((!mRemote.transact(Stub.TRANSACTION_getLaucherUrl, _data,
              _reply, 0) && (Stub.getDefaultImpl() != null))) {
            return Stub.getDefaultImpl().getLaucherUrl(appId, userKey);
          }
          _reply.readException();
          _result = _reply.readString();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      /** request to get mds app group list */
      @Override
      public List<TMdsAppGroupInfo> getAppGroupList(int appDisplayType, int[] serviceIds) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        List<TMdsAppGroupInfo> _result;

        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(appDisplayType);
          // writeIntArray writes the length and then the elements. A null serviceIds is sent as
          // length -1 and reaches the server as null.
          _data.writeIntArray(serviceIds);
          if ((!mRemote.transact(Stub.TRANSACTION_getAppGroupList, _data,
              _reply, 0) && (Stub.getDefaultImpl() != null))) {
            return Stub.getDefaultImpl().getAppGroupList(appDisplayType, serviceIds);
          }
          _reply.readException();
          // Returns a new list built from the reply, or null when the server returned null.
          // Callers must handle both an empty list and null.
          _result = _reply.createTypedArrayList(TMdsAppGroupInfo.CREATOR);
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      /** request to get mds app list */
      @Override
      public List<TMdsApplicationInfo> getAppList(int appDisplayType, String userCookie) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        List<TMdsApplicationInfo> _result;

        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(appDisplayType);
          // The second argument travels as a string after the display type, in the order the
          // server reads it.
          _data.writeString(userCookie);
          if ((!mRemote.transact(Stub.TRANSACTION_getAppList, _data,
              _reply, 0) && (Stub.getDefaultImpl() != null))) {
            return Stub.getDefaultImpl().getAppList(appDisplayType, userCookie);
          }
          _reply.readException();
          _result = _reply.createTypedArrayList(TMdsApplicationInfo.CREATOR);
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      /** request to search by search keyword */
      @Override
      public int requestSearch(String keyword, int[] searchType) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;

        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(keyword);
          // The keyword and the type array are written in the order the requestSearch case reads
          // them: string, then int array.
          _data.writeIntArray(searchType);
          if ((!mRemote.transact(Stub.TRANSACTION_requestSearch, _data,
              _reply, 0) && (Stub.getDefaultImpl() != null))) {
            return Stub.getDefaultImpl().requestSearch(keyword, searchType);
          }
          _reply.readException();
          _result = _reply.readInt();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      /** request to get search program info */
      @Override
      public List<TMdsSearchOndemandInfo> getSearchResultsInfos(int searchType) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        List<TMdsSearchOndemandInfo> _result;

        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Sends one int. The server passes it to getSearchResultsInfos as the page selector.
          _data.writeInt(searchType);
          if ((!mRemote
              .transact(Stub.TRANSACTION_getSearchResultsInfos, _data, _reply, 0) && (Stub
              .getDefaultImpl() != null))) {
            return Stub.getDefaultImpl().getSearchResultsInfos(searchType);
          }
          _reply.readException();
          _result = _reply.createTypedArrayList(TMdsSearchOndemandInfo.CREATOR);
        } finally {
          _reply.recycle();
          _data.recycle();
        }

        return _result;
      }

      /** request to get search suggestion */
      @Override
      public List<String> requestSearchSuggestions(String keyword) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        List<String> _result;

        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(keyword);
          if ((!mRemote.transact(Stub.TRANSACTION_requestSearchSuggestions, _data,
              _reply, 0) && (Stub.getDefaultImpl() != null))) {
            return Stub.getDefaultImpl().requestSearchSuggestions(keyword);
          }
          _reply.readException();
          // createStringArrayList gives null when the server sent a null list, otherwise a new
          // ArrayList of the strings.
          _result = _reply.createStringArrayList();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      /** request to get recommend Group Infos */
      @Override
      public List<TMdsGroupInfo> getRecommendGroupInfos()
          throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        List<TMdsGroupInfo> _result;

        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((!mRemote.transact(Stub.TRANSACTION_getRecommendGroupInfos,
              _data, _reply, 0) && (Stub.getDefaultImpl() != null))) {
            return Stub.getDefaultImpl().getRecommendGroupInfos();
          }
          _reply.readException();
          // The whole reply after the exception marker is a typed list of groups, possibly null.
          _result = _reply.createTypedArrayList(TMdsGroupInfo.CREATOR);
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      /** request to get recommend program Infos */
      @Override
      public List<TMdsProgramRecommendInfo> getRecommendProgramInfos(String groupid)
          throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        List<TMdsProgramRecommendInfo> _result;

        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The group id string is the only argument. A null id is sent as null.
          _data.writeString(groupid);
          if ((!mRemote.transact(Stub.TRANSACTION_getRecommendProgramInfos,
              _data, _reply, 0) && (Stub.getDefaultImpl() != null))) {
            return Stub.getDefaultImpl().getRecommendProgramInfos(groupid);
          }
          _reply.readException();
          _result = _reply.createTypedArrayList(TMdsProgramRecommendInfo.CREATOR);
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      /** request to get boxset categories info */
      @Override
      public List<TMdsGroupInfo> getBoxSetCategoriesGroupInfos(
          int[] boxsetType) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        List<TMdsGroupInfo> _result;

        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The array is the only argument. Null goes across as null, and an empty array stays
          // empty.
          _data.writeIntArray(boxsetType);
          if ((!mRemote.transact(
              Stub.TRANSACTION_getBoxSetCategoriesGroupInfos, _data,
              _reply, 0) && (Stub.getDefaultImpl() != null))) {
            return Stub.getDefaultImpl().getBoxSetCategoriesGroupInfos(
                boxsetType);
          }
          _reply.readException();
          _result = _reply.createTypedArrayList(TMdsGroupInfo.CREATOR);
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public int requestBoxSetLists(int[] type, String categories)
          throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;

        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The type array is written before the categories string, the order the
          // requestBoxSetLists case reads them.
          _data.writeIntArray(type);
          _data.writeString(categories);
          if ((!mRemote.transact(Stub.TRANSACTION_requestBoxSetLists,
              _data, _reply, 0) && (Stub.getDefaultImpl() != null))) {
            return Stub.getDefaultImpl().requestBoxSetLists(type, categories);
          }
          _reply.readException();
          _result = _reply.readInt();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public TMdsRelatedGroupInfo getBoxSetListsGroupInfo(int[] type,
          String categories) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        TMdsRelatedGroupInfo _result;

        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Same argument layout as requestBoxSetLists, but the reply holds a marker and an
          // optional group object instead of an int.
          _data.writeIntArray(type);
          _data.writeString(categories);
          if ((!mRemote.transact(
              Stub.TRANSACTION_getBoxSetListsGroupInfo, _data, _reply,
              0) && (Stub.getDefaultImpl() != null))) {
            return Stub.getDefaultImpl().getBoxSetListsGroupInfo(type,
                categories);
          }
          _reply.readException();
          // A marker of 0 yields null. Otherwise CREATOR reads the group object that follows.
          if ((0 != _reply.readInt())) {
            _result = TMdsRelatedGroupInfo.CREATOR
                .createFromParcel(_reply);
          } else {
            _result = null;
          }
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public List<TMdsProgramBoxSetLists> getBoxSetListsResultsInfos(
          int pageIndex) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        List<TMdsProgramBoxSetLists> _result;

        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The page index is the only argument. The reply list is rebuilt with the
          // TMdsProgramBoxSetLists creator, so the element type must match what the server writes.
          _data.writeInt(pageIndex);
          if ((!mRemote.transact(
              Stub.TRANSACTION_getBoxSetListsResultsInfos, _data,
              _reply, 0) && (Stub.getDefaultImpl() != null))) {
            return Stub.getDefaultImpl().getBoxSetListsResultsInfos(pageIndex);
          }
          _reply.readException();
          _result = _reply
              .createTypedArrayList(TMdsProgramBoxSetLists.CREATOR);
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public int requestBoxSetContent(int[] type, String channelCrid)
          throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The array goes before the string, the same order as requestBoxSetLists, matching the
          // requestBoxSetContent case.
          _data.writeIntArray(type);
          _data.writeString(channelCrid);
          if ((!mRemote.transact(Stub.TRANSACTION_requestBoxSetContent,
              _data, _reply, 0) && (Stub.getDefaultImpl() != null))) {
            return Stub.getDefaultImpl().requestBoxSetContent(type,
                channelCrid);
          }
          _reply.readException();
          _result = _reply.readInt();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public TMdsRelatedGroupInfo getBoxSetContentGroupInfo(int[] type,
          String channelCrid) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        TMdsRelatedGroupInfo _result;

        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeIntArray(type);
          _data.writeString(channelCrid);
          if ((!mRemote.transact(
              Stub.TRANSACTION_getBoxSetContentGroupInfo, _data,
              _reply, 0) && (Stub.getDefaultImpl() != null))) {
            return Stub.getDefaultImpl().getBoxSetContentGroupInfo(
                type, channelCrid);
          }
          _reply.readException();
          // The same marker handling as getBoxSetListsGroupInfo: null when the server returned
          // null.
          if ((0 != _reply.readInt())) {
            _result = TMdsRelatedGroupInfo.CREATOR
                .createFromParcel(_reply);
          } else {
            _result = null;
          }
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public List<TMdsProgramContentInfo> getBoxSetContentResultsInfos(
          int pageIndex) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        List<TMdsProgramContentInfo> _result;

        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pageIndex);
          if ((!mRemote.transact(
              Stub.TRANSACTION_getBoxSetContentResultsInfos, _data,
              _reply, 0) && (Stub.getDefaultImpl() != null))) {
            return Stub.getDefaultImpl().getBoxSetContentResultsInfos(pageIndex);
          }
          _reply.readException();
          // The page of content entries is rebuilt with TMdsProgramContentInfo's creator. The
          // more-episodes results use the same element type.
          _result = _reply
              .createTypedArrayList(TMdsProgramContentInfo.CREATOR);
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public String getBoxSetContentDescription(String channelCrid)
          throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        String _result;

        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(channelCrid);
          if ((!mRemote.transact(
              Stub.TRANSACTION_getBoxSetContentDescription, _data,
              _reply, 0) && (Stub.getDefaultImpl() != null))) {
            return Stub.getDefaultImpl().getBoxSetContentDescription(channelCrid);
          }
          _reply.readException();
          // The description string comes back as is, and may be null.
          _result = _reply.readString();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public int requestMoreEpisodes(String crid, int[] type)
          throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;

        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The crid string is written before the type array, the reverse of the box-set calls,
          // because the requestMoreEpisodes case reads the string first.
          _data.writeString(crid);
          _data.writeIntArray(type);
          if ((!mRemote.transact(Stub.TRANSACTION_requestMoreEpisodes,
              _data, _reply, 0) && (Stub.getDefaultImpl() != null))) {
            return Stub.getDefaultImpl().requestMoreEpisodes(crid, type);
          }
          _reply.readException();
          _result = _reply.readInt();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public TMdsRelatedGroupInfo getMoreEpisodesGroup(
          String crid, int[] type) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        TMdsRelatedGroupInfo _result;

        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(crid);
          // The same string-then-array order as requestMoreEpisodes is needed for the
          // getMoreEpisodesGroup case.
          _data.writeIntArray(type);
          if ((!mRemote.transact(
              Stub.TRANSACTION_getMoreEpisodesGroup, _data, _reply, 0) && (Stub
              .getDefaultImpl() != null))) {
            return Stub.getDefaultImpl().getMoreEpisodesGroup(crid, type);
          }
          _reply.readException();
          // A marker of 0 yields null. Otherwise a new TMdsRelatedGroupInfo is read from the
          // reply.
          if ((0 != _reply.readInt())) {
            _result = TMdsRelatedGroupInfo.CREATOR
                .createFromParcel(_reply);
          } else {
            _result = null;
          }
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public List<TMdsProgramContentInfo> getMoreEpisodesResultsInfos(
          int pageIndex) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        List<TMdsProgramContentInfo> _result;

        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The page index is sent alone, and the reply list is rebuilt with the same content-info
          // creator as getBoxSetContentResultsInfos.
          _data.writeInt(pageIndex);
          if ((!mRemote.transact(
              Stub.TRANSACTION_getMoreEpisodesResultsInfos, _data,
              _reply, 0) && (Stub.getDefaultImpl() != null))) {
            return Stub.getDefaultImpl()
                .getMoreEpisodesResultsInfos(pageIndex);
          }
          _reply.readException();
          _result = _reply
              .createTypedArrayList(TMdsProgramContentInfo.CREATOR);
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public TMdsOndemandInfo getProgramOndemand(String programCrid)
          throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        TMdsOndemandInfo _result;

        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(programCrid);
          if ((!mRemote.transact(
              Stub.TRANSACTION_getProgramOndemand, _data, _reply, 0) && (Stub
              .getDefaultImpl() != null))) {
            return Stub.getDefaultImpl().getProgramOndemand(programCrid);
          }
          _reply.readException();
          // The on-demand object is optional in the reply. A zero marker gives null.
          if ((0 != _reply.readInt())) {
            _result = TMdsOndemandInfo.CREATOR
                .createFromParcel(_reply);
          } else {
            _result = null;
          }
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public TMdsProgramDetailInfo getDetailProgram(String programCrid)
          throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        TMdsProgramDetailInfo _result;

        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(programCrid);
          if ((!mRemote.transact(
              Stub.TRANSACTION_getDetailProgram, _data, _reply, 0) && (Stub
              .getDefaultImpl() != null))) {
            return Stub.getDefaultImpl().getDetailProgram(programCrid);
          }
          _reply.readException();
          // The detail object follows the same null-marker layout as the other single-object
          // results.
          if ((0 != _reply.readInt())) {
            _result = TMdsProgramDetailInfo.CREATOR
                .createFromParcel(_reply);
          } else {
            _result = null;
          }
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public int requestNowNextProgramList(int channelId, int returnType)
          throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;

        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The channel id must be written before the second int, matching the server's read
          // order.
          _data.writeInt(channelId);
          _data.writeInt(returnType);
          if ((!mRemote.transact(
              Stub.TRANSACTION_requestNowNextProgramList, _data, _reply,
              0) && (Stub.getDefaultImpl() != null))) {
            return Stub.getDefaultImpl().requestNowNextProgramList(
                channelId, returnType);
          }
          _reply.readException();
          _result = _reply.readInt();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public List<TMdsProgramInfo> getNowNextProgramList(int channelId)
          throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        List<TMdsProgramInfo> _result;

        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(channelId);
          if ((!mRemote.transact(
              Stub.TRANSACTION_getNowNextProgramList, _data, _reply, 0) && (Stub
              .getDefaultImpl() != null))) {
            return Stub.getDefaultImpl().getNowNextProgramList(channelId);
          }
          _reply.readException();
          // The list may come back null or empty. Its elements are rebuilt with TMdsProgramInfo's
          // creator.
          _result = _reply.createTypedArrayList(TMdsProgramInfo.CREATOR);
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public int requestSchProgramList(int channelId, long startTime,
          long endTime, int returnType) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;

        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(channelId);
          // The start and end times travel as full 64-bit longs between the two ints. Writing them
          // as ints would shift every later value the server reads.
          _data.writeLong(startTime);
          _data.writeLong(endTime);
          _data.writeInt(returnType);
          if ((!mRemote.transact(
              Stub.TRANSACTION_requestSchProgramList, _data, _reply, 0) && (Stub
              .getDefaultImpl() != null))) {
            return Stub.getDefaultImpl().requestSchProgramList(channelId,
                startTime, endTime, returnType);
          }
          _reply.readException();
          _result = _reply.readInt();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public List<TMdsProgramInfo> getSchProgramList(int channelId)
          throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        List<TMdsProgramInfo> _result;

        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(channelId);
          if ((!mRemote.transact(
              Stub.TRANSACTION_getSchProgramList, _data, _reply, 0) && (Stub
              .getDefaultImpl() != null))) {
            return Stub.getDefaultImpl().getSchProgramList(channelId);
          }
          _reply.readException();
          // Same element type and null handling as getNowNextProgramList.
          _result = _reply.createTypedArrayList(TMdsProgramInfo.CREATOR);
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public String getMdsSetupVideoUrl() throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        String _result;
        try {
          // No arguments follow the token. The reply is a single string that may be null.
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((!mRemote.transact(
              Stub.TRANSACTION_getMdsSetupVideoUrl, _data, _reply, 0) && (Stub
              .getDefaultImpl() != null))) {
            return Stub.getDefaultImpl().getMdsSetupVideoUrl();
          }
          _reply.readException();
          _result = _reply.readString();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      
      @Override
      public String getAuthUrl() throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        String result;
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          // The unqualified getDefaultImpl resolves to Stub's static method, because Proxy is
          // nested inside Stub. The fallback rule is the same as in the other Proxy methods.
          if (!mRemote.transact(Stub.TRANSACTION_getAuthUrl, data, reply, 0)
                  && getDefaultImpl() != null) {
              return Stub.getDefaultImpl().getAuthUrl();
          }
          reply.readException();
          result = reply.readString();
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
    }
    }
  }

  /**
   * Through a Proxy this is true for any nonzero int from the server. Default returns false.
   */
  public boolean getMdsSwitch() throws RemoteException;

  /**
   * The flag is carried as 1 or 0. The int result's meaning is up to the serving implementation.
   */
  public int setMdsSwitch(boolean switchFlag) throws RemoteException;

  /** request to delete cookie */
  public int deleteCookie() throws RemoteException;

  /** request to get mds image */
  public String getMdsImage(String imageUrl, int picWidth) throws RemoteException;

  /** request to get channel logo */
  public String getChannelLogo(String urlKey) throws RemoteException;

  /** request user selection of MDS */
  public TMdsUserSelection getUserSelection() throws RemoteException;

  /** request to set user selecton of MDS */
  public int setUserSelection(int select) throws RemoteException;

  /** request get the tv service info */
  public TMdsServiceInfo getServiceInfo(int service_id) throws RemoteException;

  /** get quicklaunch app */
  public TMdsApplicationInfo getQuicklaunchApp() throws RemoteException;

  /** request to get app laucher url */
  public String getLaucherUrl(int appId, String userKey) throws RemoteException;

  /** request to get mds app group list */
  public List<TMdsAppGroupInfo> getAppGroupList(int appDisplayType, int[] serviceIds) throws RemoteException;

  /** request to get mds app list */
  public List<TMdsApplicationInfo> getAppList(int appDisplayType, String groupid) throws RemoteException;

  /** request to search by search keyword */
  public int requestSearch(String searchKeyword,int[] searchType) throws RemoteException;

  /** request to get search program info */
  public List<TMdsSearchOndemandInfo> getSearchResultsInfos(int pageIndex) throws RemoteException;

  /** request to get search suggestion */
  public List<String> requestSearchSuggestions(String searchKeyword) throws RemoteException;

  /** request to get recommend Group Infos */
  public List<TMdsGroupInfo> getRecommendGroupInfos() throws RemoteException;

  /** request to get recommend program Infos */
  public List<TMdsProgramRecommendInfo> getRecommendProgramInfos(String groupid) throws RemoteException;

  /** request to get boxset categories info */
  public List<TMdsGroupInfo> getBoxSetCategoriesGroupInfos(int[] boxsetType) throws RemoteException;

  /** request to get related box set list */
  public int requestBoxSetLists(int[] boxsetType, String channelCrid) throws RemoteException;

  /**
   * May return null. Across processes this is carried by the marker int ahead of the object.
   */
  public TMdsRelatedGroupInfo getBoxSetListsGroupInfo(int[] relatedType, String channelCrid) throws RemoteException;

  /**
   * The page index is the only input. The returned list may be null.
   */
  public List<TMdsProgramBoxSetLists> getBoxSetListsResultsInfos(int pageIndex) throws RemoteException;

  /** request to get related box set content */
  public int requestBoxSetContent(int[] boxsetType, String channelCrid) throws RemoteException;

  /**
   * Same argument types as requestBoxSetContent. The result may be null.
   */
  public TMdsRelatedGroupInfo getBoxSetContentGroupInfo(int[] relatedType, String channelCrid) throws RemoteException;

  /**
   * Returns one page of content entries for the given index, possibly null.
   */
  public List<TMdsProgramContentInfo> getBoxSetContentResultsInfos(int pageIndex) throws RemoteException;

  /**
   * Takes one string and returns a string, either of which may be null.
   */
  public String getBoxSetContentDescription(String channelCrid) throws RemoteException;

  /**
   * Returns an int status only. Related group and page data come from getMoreEpisodesGroup and
   * getMoreEpisodesResultsInfos.
   */
  public int requestMoreEpisodes(String crid, int[] episodType) throws RemoteException;

  /**
   * Takes the same arguments as requestMoreEpisodes. The result may be null.
   */
  public TMdsRelatedGroupInfo getMoreEpisodesGroup(String crid, int[] episodeType) throws RemoteException;

  /**
   * Returns one page of content entries, possibly null.
   */
  public List<TMdsProgramContentInfo> getMoreEpisodesResultsInfos(int pageIndex) throws RemoteException;

  /**
   * Returns one on-demand object for the string given, or null.
   */
  public TMdsOndemandInfo getProgramOndemand(String showProgramCrid) throws RemoteException;

  /**
   * Returns one detail object, or null.
   */
  public TMdsProgramDetailInfo getDetailProgram(String showCrid) throws RemoteException;

  /**
   * Returns an int status only. The program list is read with getNowNextProgramList.
   */
  public int requestNowNextProgramList(int tvserviceId, int permission) throws RemoteException;

  /**
   * Returns a list of program entries, possibly null, for the int given.
   */
  public List<TMdsProgramInfo> getNowNextProgramList(int pageIndex) throws RemoteException;

  /**
   * The two times are longs and must stay 64-bit on both sides of the wire.
   */
  public int requestSchProgramList(int tvserviceId, long startTime,
      long endTime, int permission) throws RemoteException;

  /**
   * Returns a list of program entries for the int given, possibly null.
   */
  public List<TMdsProgramInfo> getSchProgramList(int pageIndex) throws RemoteException;
  
  /**
   * Returns a string that may be null.
   */
  public String getMdsSetupVideoUrl() throws RemoteException;
  
  /**
   * Returns a string that may be null.
   */
  public String getAuthUrl() throws RemoteException;
  
  /**
   * A do-nothing implementation that can be passed to setDefaultImpl or extended to override a few
   * calls. Every boolean method returns false, every int method 0, and every object, list or
   * string method null.
   */
  public static class Default implements ITMdsManager
  {
    /**
     * false here matches the Proxy's reading of a 0 int from the server.
     */
    public boolean getMdsSwitch() throws RemoteException {return false;}
    /**
     * 0 is returned for each int-result call, with no side effects.
     */
    public int setMdsSwitch(boolean switchFlag) throws RemoteException {return 0;}
    public int deleteCookie() throws RemoteException {return 0;}
    /**
     * Methods returning strings, objects or lists give null, not empty values, so callers using
     * this fallback must handle null.
     */
    public String getMdsImage(String imageUrl, int picWidth) throws RemoteException {return null;}
    public String getChannelLogo(String urlKey) throws RemoteException {return null;}
    public TMdsUserSelection getUserSelection() throws RemoteException {return null;}
    public int setUserSelection(int select) throws RemoteException {return 0;}
    public TMdsServiceInfo getServiceInfo(int service_id) throws RemoteException {return null;}
    public TMdsApplicationInfo getQuicklaunchApp() throws RemoteException {return null;}
    public String getLaucherUrl(int appId, String userKey) throws RemoteException {return null;}
    public List<TMdsAppGroupInfo> getAppGroupList(int appDisplayType, int[] serviceIds) throws RemoteException {return null;}
    public List<TMdsApplicationInfo> getAppList(int appDisplayType, String groupid) throws RemoteException {return null;}
    public int requestSearch(String searchKeyword,int[] searchType) throws RemoteException {return 0;}
    public List<TMdsSearchOndemandInfo> getSearchResultsInfos(int pageIndex) throws RemoteException {return null;}
    public List<String> requestSearchSuggestions(String searchKeyword) throws RemoteException {return null;}
    public List<TMdsGroupInfo> getRecommendGroupInfos() throws RemoteException {return null;}
    public List<TMdsProgramRecommendInfo> getRecommendProgramInfos(String groupid) throws RemoteException {return null;}
    public List<TMdsGroupInfo> getBoxSetCategoriesGroupInfos(int[] boxsetType) throws RemoteException {return null;}
    public int requestBoxSetLists(int[] boxsetType, String channelCrid) throws RemoteException {return 0;}
    public TMdsRelatedGroupInfo getBoxSetListsGroupInfo(int[] relatedType, String channelCrid) throws RemoteException {return null;}
    public List<TMdsProgramBoxSetLists> getBoxSetListsResultsInfos(int pageIndex) throws RemoteException {return null;}
    public int requestBoxSetContent(int[] boxsetType, String channelCrid) throws RemoteException {return 0;}
    public TMdsRelatedGroupInfo getBoxSetContentGroupInfo(int[] relatedType, String channelCrid) throws RemoteException {return null;}
    public List<TMdsProgramContentInfo> getBoxSetContentResultsInfos(int pageIndex) throws RemoteException {return null;}
    public String getBoxSetContentDescription(String channelCrid) throws RemoteException {return null;}
    public int requestMoreEpisodes(String crid, int[] episodType) throws RemoteException {return 0;}
    public TMdsRelatedGroupInfo getMoreEpisodesGroup(String crid, int[] episodeType) throws RemoteException {return null;}
    public List<TMdsProgramContentInfo> getMoreEpisodesResultsInfos(int pageIndex) throws RemoteException {return null;}
    public TMdsOndemandInfo getProgramOndemand(String showProgramCrid) throws RemoteException {return null;}
    public TMdsProgramDetailInfo getDetailProgram(String showCrid) throws RemoteException {return null;}
    public int requestNowNextProgramList(int tvserviceId, int permission) throws RemoteException {return 0;}
    public List<TMdsProgramInfo> getNowNextProgramList(int pageIndex) throws RemoteException {return null;}
    public int requestSchProgramList(int tvserviceId, long startTime, long endTime, int permission) throws RemoteException {return 0;}
    public List<TMdsProgramInfo> getSchProgramList(int pageIndex) throws RemoteException {return null;}
    public String getMdsSetupVideoUrl() throws RemoteException {return null;}
    public String getAuthUrl() throws RemoteException {return null;}
    /**
     * Returns null, so this object has no binder of its own and cannot be sent to another process.
     */
    public IBinder asBinder() {
      return null;
    }
  }
}
