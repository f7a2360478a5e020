/*
 * Defines a Binder IPC contract of thirty calls and both of its sides. Stub is what a service
 * subclasses to receive calls, and Proxy is what a client gets from Stub.asInterface to send them.
 * A Proxy call writes the interface token and its arguments into a Parcel and sends it under a
 * numeric transaction code. Stub.onTransact in the service checks the token, reads the arguments
 * in the same order, runs the implementation and writes the result, which the Proxy then reads
 * back. Both processes must agree on DESCRIPTOR, on every code and on the field order of each
 * call. Default is a no-op implementation, and setDefaultImpl installs one process-wide fallback
 * that proxies use when transact returns false.
 */
package com.ralsadex.dtv.ci;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method declares RemoteException because a call through a Proxy crosses processes. Adding,
 * removing or changing the signature of any method here needs matching edits to the transaction
 * codes, the onTransact cases, the Proxy methods and Default, or the two sides will misread each
 * other's parcels.
 */
public interface ITCiManager extends IInterface {
    boolean answerEnq(String password) throws RemoteException;

    void answerMenu(int itemSelected) throws RemoteException;

    void backMenu() throws RemoteException;

    int cancelInstallOP(int slotId) throws RemoteException;

    boolean clearOPChannels() throws RemoteException;

    void close() throws RemoteException;

    void enterMenu() throws RemoteException;

    void eraseCert() throws RemoteException;

    int exitHC(int flag) throws RemoteException;

    /**
     * A String array travels as a length followed by its elements, and a null array travels as
     * length -1, so callers can receive null as well as an empty array.
     */
    String[] getAI() throws RemoteException;

    int getCAMUpgrStatus() throws RemoteException;

    int getCIEnableMode() throws RemoteException;

    String getCertCustomCode() throws RemoteException;

    int getHCStatus() throws RemoteException;

    /**
     * May return null: across Binder, null is sent as a presence int of 0 and the Proxy rebuilds
     * it as null.
     */
    TCiMMIEnq getMmiEnq(int slotId) throws RemoteException;

    TCiMMIMenu getMmiMenu(int slotId) throws RemoteException;

    String[] getOP() throws RemoteException;

    int getZiggoCbctStatus() throws RemoteException;

    int getZiggoItvStatus() throws RemoteException;

    void handleOPChannelUpdate() throws RemoteException;

    void handleOPNITUpdate() throws RemoteException;

    boolean isBlindAns() throws RemoteException;

    boolean isCAMInserted() throws RemoteException;

    int isScreenCaptureAllowed() throws RemoteException;

    int prepareAIPoweroff() throws RemoteException;

    int resendCIMessage() throws RemoteException;

    /**
     * The boolean is sent as int 1 or 0, and the receiver treats any nonzero int as true.
     */
    int setCIEnableMode(boolean sync) throws RemoteException;

    int setCIMessageResendFlag(int key, boolean isResendFlag) throws RemoteException;

    int stopAIHds() throws RemoteException;

    void updateCert(int certType, String certPath) throws RemoteException;

    /**
     * Service-side base class. Extending Binder lets the system deliver incoming transactions to
     * onTransact, which dispatches each one to the abstract interface method that a subclass
     * implements.
     */
    public static abstract class Stub extends Binder implements ITCiManager {
        /**
         * Interface token. Every Proxy call writes it first and enforceInterface checks it on
         * receipt, and it is also the key for queryLocalInterface. Changing it on only one side
         * makes every call fail the token check.
         */
        private static final String DESCRIPTOR = "com.ralsadex.dtv.ci.ITCiManager";
        /**
         * Transaction codes name the method on the wire. They are declared alphabetically but
         * numbered 1 to 30 in a different order, and 1 is IBinder.FIRST_CALL_TRANSACTION. Both
         * processes must map each method to the same number, so renumbering one entry breaks any
         * caller built with the old values.
         */
        static final int TRANSACTION_answerEnq = 6;
        static final int TRANSACTION_answerMenu = 1;
        static final int TRANSACTION_backMenu = 7;
        static final int TRANSACTION_cancelInstallOP = 26;
        static final int TRANSACTION_clearOPChannels = 14;
        static final int TRANSACTION_close = 9;
        static final int TRANSACTION_enterMenu = 2;
        static final int TRANSACTION_eraseCert = 16;
        static final int TRANSACTION_exitHC = 25;
        static final int TRANSACTION_getAI = 10;
        static final int TRANSACTION_getCAMUpgrStatus = 30;
        static final int TRANSACTION_getCIEnableMode = 22;
        static final int TRANSACTION_getCertCustomCode = 19;
        static final int TRANSACTION_getHCStatus = 24;
        static final int TRANSACTION_getMmiEnq = 5;
        static final int TRANSACTION_getMmiMenu = 4;
        static final int TRANSACTION_getOP = 13;
        static final int TRANSACTION_getZiggoCbctStatus = 27;
        static final int TRANSACTION_getZiggoItvStatus = 28;
        static final int TRANSACTION_handleOPChannelUpdate = 11;
        static final int TRANSACTION_handleOPNITUpdate = 12;
        static final int TRANSACTION_isBlindAns = 3;
        static final int TRANSACTION_isCAMInserted = 8;
        static final int TRANSACTION_isScreenCaptureAllowed = 29;
        static final int TRANSACTION_prepareAIPoweroff = 18;
        static final int TRANSACTION_resendCIMessage = 20;
        static final int TRANSACTION_setCIEnableMode = 23;
        static final int TRANSACTION_setCIMessageResendFlag = 21;
        static final int TRANSACTION_stopAIHds = 17;
        static final int TRANSACTION_updateCert = 15;

        /**
         * Registers this object under DESCRIPTOR. When asInterface later gets this same binder
         * inside this process, queryLocalInterface finds the object and calls skip parceling
         * entirely.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Converts a raw IBinder into the interface. A binder in the same process yields the Stub
         * itself, so calls are direct Java calls. A binder from another process is wrapped in a
         * Proxy that marshals each call.
         */
        public static ITCiManager asInterface(IBinder obj) {
            // A null binder gives null, so callers must check the result before using it.
            if (obj == null) {
                return null;
            }
            // Returns the attached object only when the binder lives in this process and was
            // registered under the same descriptor; a remote binder returns null here.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof ITCiManager)) {
                // A new Proxy is made on every call for a remote binder. Its only instance state
                // is the binder itself, so callers may keep and reuse the result.
                return new Proxy(obj);
            }
            return (ITCiManager) iin;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            // The Stub is itself the Binder, so the object passed to other processes is this
            // instance.
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // Runs on a Binder thread of the service process for each incoming call, so the
            // implementation methods it reaches can run concurrently. Each case reads the
            // arguments in the order the matching Proxy method wrote them and calls the
            // implementation. It then writes a no-exception header before any result, and
            // returning true tells the sender the code was handled.
            switch (code) {
                case TRANSACTION_answerMenu /* 1 */:
                    // enforceInterface throws SecurityException when the caller's token differs
                    // from DESCRIPTOR, before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    answerMenu(data.readInt());
                    // The header must come before any result because each Proxy method calls
                    // readException first. If the implementation throws, execution never reaches
                    // this line, and the Binder framework writes the exception into the reply
                    // instead.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_enterMenu /* 2 */:
                    data.enforceInterface(DESCRIPTOR);
                    enterMenu();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_isBlindAns /* 3 */:
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = isBlindAns();
                    reply.writeNoException();
                    // A boolean result travels as an int: true becomes 1 and false becomes 0.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                case TRANSACTION_getMmiMenu /* 4 */:
                    data.enforceInterface(DESCRIPTOR);
                    TCiMMIMenu _result2 = getMmiMenu(data.readInt());
                    reply.writeNoException();
                    // A leading int marks presence: 1 is followed by the object's own fields, and
                    // 0 stands alone for null. The Proxy reads this int to decide whether to call
                    // CREATOR.
                    if (_result2 != null) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE marks the object as a return value when it
                        // is written, which a Parcelable may use to release resources after
                        // writing.
                        _result2.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_getMmiEnq /* 5 */:
                    data.enforceInterface(DESCRIPTOR);
                    TCiMMIEnq _result3 = getMmiEnq(data.readInt());
                    reply.writeNoException();
                    // Same presence-flag layout as the menu case, so a null enquiry reaches the
                    // client as null and not as an empty object.
                    if (_result3 != null) {
                        reply.writeInt(1);
                        _result3.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_answerEnq /* 6 */:
                    data.enforceInterface(DESCRIPTOR);
                    // The argument is read with readString, so a null string sent by the Proxy
                    // arrives here as null.
                    boolean _result4 = answerEnq(data.readString());
                    reply.writeNoException();
                    reply.writeInt(_result4 ? 1 : 0);
                    return true;
                case TRANSACTION_backMenu /* 7 */:
                    data.enforceInterface(DESCRIPTOR);
                    backMenu();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_isCAMInserted /* 8 */:
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result5 = isCAMInserted();
                    reply.writeNoException();
                    reply.writeInt(_result5 ? 1 : 0);
                    return true;
                case TRANSACTION_close /* 9 */:
                    data.enforceInterface(DESCRIPTOR);
                    close();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getAI /* 10 */:
                    data.enforceInterface(DESCRIPTOR);
                    String[] _result6 = getAI();
                    reply.writeNoException();
                    // writeStringArray writes the length and then each element, or -1 for a null
                    // array, which createStringArray on the client turns back into null.
                    reply.writeStringArray(_result6);
                    return true;
                case TRANSACTION_handleOPChannelUpdate /* 11 */:
                    data.enforceInterface(DESCRIPTOR);
                    handleOPChannelUpdate();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_handleOPNITUpdate /* 12 */:
                    data.enforceInterface(DESCRIPTOR);
                    handleOPNITUpdate();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getOP /* 13 */:
                    data.enforceInterface(DESCRIPTOR);
                    String[] _result7 = getOP();
                    reply.writeNoException();
                    reply.writeStringArray(_result7);
                    return true;
                case TRANSACTION_clearOPChannels /* 14 */:
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result8 = clearOPChannels();
                    reply.writeNoException();
                    reply.writeInt(_result8 ? 1 : 0);
                    return true;
                case TRANSACTION_updateCert /* 15 */:
                    data.enforceInterface(DESCRIPTOR);
                    // The int is read before the string, the order in which the Proxy's updateCert
                    // writes them. Swapping the two reads would misparse the parcel.
                    updateCert(data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_eraseCert /* 16 */:
                    data.enforceInterface(DESCRIPTOR);
                    eraseCert();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_stopAIHds /* 17 */:
                    data.enforceInterface(DESCRIPTOR);
                    int _result9 = stopAIHds();
                    reply.writeNoException();
                    reply.writeInt(_result9);
                    return true;
                case TRANSACTION_prepareAIPoweroff /* 18 */:
                    data.enforceInterface(DESCRIPTOR);
                    int _result10 = prepareAIPoweroff();
                    reply.writeNoException();
                    reply.writeInt(_result10);
                    return true;
                case TRANSACTION_getCertCustomCode /* 19 */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result11 = getCertCustomCode();
                    reply.writeNoException();
                    // A null result is written in a form that readString on the client returns as
                    // null.
                    reply.writeString(_result11);
                    return true;
                case TRANSACTION_resendCIMessage /* 20 */:
                    data.enforceInterface(DESCRIPTOR);
                    int _result12 = resendCIMessage();
                    reply.writeNoException();
                    reply.writeInt(_result12);
                    return true;
                case TRANSACTION_setCIMessageResendFlag /* 21 */:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the first readInt is the key and
                    // the second is the flag. For a Proxy call with key 5 and true, the parcel
                    // holds 5 then 1, giving key 5 and flag true.
                    int _result13 = setCIMessageResendFlag(data.readInt(), data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(_result13);
                    return true;
                case TRANSACTION_getCIEnableMode /* 22 */:
                    data.enforceInterface(DESCRIPTOR);
                    int _result14 = getCIEnableMode();
                    reply.writeNoException();
                    reply.writeInt(_result14);
                    return true;
                case TRANSACTION_setCIEnableMode /* 23 */:
                    data.enforceInterface(DESCRIPTOR);
                    // Any nonzero int counts as true, so a raw 2 from a caller other than the
                    // Proxy also enables sync.
                    int _result15 = setCIEnableMode(data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(_result15);
                    return true;
                case TRANSACTION_getHCStatus /* 24 */:
                    data.enforceInterface(DESCRIPTOR);
                    int _result16 = getHCStatus();
                    reply.writeNoException();
                    reply.writeInt(_result16);
                    return true;
                case TRANSACTION_exitHC /* 25 */:
                    data.enforceInterface(DESCRIPTOR);
                    // The single int argument is passed through unchanged, and the int status is
                    // written back as is.
                    int _result17 = exitHC(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result17);
                    return true;
                case TRANSACTION_cancelInstallOP /* 26 */:
                    data.enforceInterface(DESCRIPTOR);
                    int _result18 = cancelInstallOP(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result18);
                    return true;
                case TRANSACTION_getZiggoCbctStatus /* 27 */:
                    data.enforceInterface(DESCRIPTOR);
                    int _result19 = getZiggoCbctStatus();
                    reply.writeNoException();
                    reply.writeInt(_result19);
                    return true;
                case TRANSACTION_getZiggoItvStatus /* 28 */:
                    data.enforceInterface(DESCRIPTOR);
                    int _result20 = getZiggoItvStatus();
                    reply.writeNoException();
                    reply.writeInt(_result20);
                    return true;
                case TRANSACTION_isScreenCaptureAllowed /* 29 */:
                    data.enforceInterface(DESCRIPTOR);
                    int _result21 = isScreenCaptureAllowed();
                    reply.writeNoException();
                    reply.writeInt(_result21);
                    return true;
                case TRANSACTION_getCAMUpgrStatus /* 30 */:
                    data.enforceInterface(DESCRIPTOR);
                    int _result22 = getCAMUpgrStatus();
                    reply.writeNoException();
                    reply.writeInt(_result22);
                    return true;
                // INTERFACE_TRANSACTION is the system code for asking a binder its descriptor. It
                // skips enforceInterface because the caller sends no token with it.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Unknown codes go to Binder, which handles the framework's own codes and
                    // returns false for the rest, so a sender using an unassigned code sees
                    // transact return false.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ITCiManager {
            /**
             * Shared by all proxies in the process and set only through Stub.setDefaultImpl. When
             * it is non-null, a call whose transact returns false is rerouted to it instead of
             * reading the reply.
             */
            public static ITCiManager sDefaultImpl;
            /**
             * The remote binder that every call is sent to; asBinder hands it back unchanged.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Returns the same token this proxy writes at the start of each request.
             */
            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            @Override // com.ralsadex.dtv.ci.ITCiManager
            public void answerMenu(int itemSelected) throws RemoteException {
                // Both parcels come from Parcel's pool and are recycled in finally. Every exit
                // path recycles them, including a RemoteException from transact and a return from
                // the fallback.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token goes first because onTransact's enforceInterface reads it before
                    // any argument.
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(itemSelected);
                    // Reads the reply when the service handled the call or when no fallback
                    // exists. The call is rerouted only when transact returns false and
                    // getDefaultImpl is non-null.
                    if (this.mRemote.transact(TRANSACTION_answerMenu, _data, _reply, 0)
                            || getDefaultImpl() == null) {
                        // readException rethrows in the client an exception that the service wrote
                        // into the reply, so service failures surface here.
                        _reply.readException();
                        return;
                    }
                    // The fallback gets the same argument that was written into the parcel.
                    getDefaultImpl().answerMenu(itemSelected);
                } finally {
                    // Neither parcel may be touched after recycle, since the pool can hand it to
                    // another caller.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.ralsadex.dtv.ci.ITCiManager
            public void enterMenu() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Carries no arguments, so the request holds only the token.
                    if (this.mRemote.transact(Stub.TRANSACTION_enterMenu, _data, _reply, 0)
                            || getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    getDefaultImpl().enterMenu();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.ralsadex.dtv.ci.ITCiManager
            public boolean isBlindAns() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // Stays false unless the reply's int is nonzero; the fallback path returns before
                // this variable is used.
                boolean _result = false;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // This condition is the De Morgan form of the one in the void methods: fall
                    // back only when transact failed and a default exists, and otherwise read the
                    // reply.
                    if (!this.mRemote.transact(Stub.TRANSACTION_isBlindAns, _data, _reply, 0)
                            && getDefaultImpl() != null) {
                        return getDefaultImpl().isBlindAns();
                    }
                    _reply.readException();
                    // A reply int of 1 sets the result to true; 0 leaves it false.
                    if (_reply.readInt() != 0) {
                        _result = true;
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.ralsadex.dtv.ci.ITCiManager
            public TCiMMIMenu getMmiMenu(int slotId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The slot id follows the token, which is where onTransact's readInt expects
                    // it.
                    _data.writeInt(slotId);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getMmiMenu, _data, _reply, 0)
                            && getDefaultImpl() != null) {
                        return getDefaultImpl().getMmiMenu(slotId);
                    }
                    _reply.readException();
                    // Reads the presence int first. A 0 yields null without touching CREATOR, and
                    // a 1 lets TCiMMIMenu.CREATOR rebuild the object from the fields that follow.
                    TCiMMIMenu _result = _reply.readInt() != 0 ? TCiMMIMenu.CREATOR.createFromParcel(_reply) : null;
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.ralsadex.dtv.ci.ITCiManager
            public TCiMMIEnq getMmiEnq(int slotId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(slotId);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getMmiEnq, _data, _reply, 0)
                            && getDefaultImpl() != null) {
                        return getDefaultImpl().getMmiEnq(slotId);
                    }
                    _reply.readException();
                    // Mirrors the service-side presence flag. A reply of 0 gives null, so callers
                    // must null-check the enquiry before reading it.
                    TCiMMIEnq _result = _reply.readInt() != 0 ? TCiMMIEnq.CREATOR.createFromParcel(_reply) : null;
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.ralsadex.dtv.ci.ITCiManager
            public boolean answerEnq(String password) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result = false;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // writeString accepts null, so a null argument is sent as a null string
                    // instead of failing here.
                    _data.writeString(password);
                    if (!this.mRemote.transact(Stub.TRANSACTION_answerEnq, _data, _reply, 0)
                            && getDefaultImpl() != null) {
                        return getDefaultImpl().answerEnq(password);
                    }
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        _result = true;
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.ralsadex.dtv.ci.ITCiManager
            public void backMenu() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The fallback call takes no arguments, matching the request, which holds only
                    // the token.
                    if (this.mRemote.transact(Stub.TRANSACTION_backMenu, _data, _reply, 0)
                            || getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    getDefaultImpl().backMenu();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.ralsadex.dtv.ci.ITCiManager
            public boolean isCAMInserted() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result = false;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_isCAMInserted, _data, _reply, 0)
                            && getDefaultImpl() != null) {
                        return getDefaultImpl().isCAMInserted();
                    }
                    // The exception header is read before the boolean int, matching the
                    // writeNoException-then-writeInt order in onTransact.
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        _result = true;
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.ralsadex.dtv.ci.ITCiManager
            public void close() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // This is a remote call like any other: the proxy keeps mRemote after it
                    // returns and can still send further calls.
                    if (this.mRemote.transact(Stub.TRANSACTION_close, _data, _reply, 0)
                            || getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    getDefaultImpl().close();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.ralsadex.dtv.ci.ITCiManager
            public String[] getAI() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Uses the positive condition form, so the reply branch returns the array
                    // directly and the fallback is the last statement.
                    if (this.mRemote.transact(Stub.TRANSACTION_getAI, _data, _reply, 0)
                            || getDefaultImpl() == null) {
                        _reply.readException();
                        // Keeps a missing result distinct from an empty one: length 0 gives an
                        // empty array, and -1 gives null.
                        return _reply.createStringArray();
                    }
                    return getDefaultImpl().getAI();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.ralsadex.dtv.ci.ITCiManager
            public void handleOPChannelUpdate() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Flags 0 makes the caller wait until the service's implementation finishes
                    // before this method returns.
                    if (this.mRemote.transact(Stub.TRANSACTION_handleOPChannelUpdate, _data, _reply,
                            0) || getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    getDefaultImpl().handleOPChannelUpdate();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.ralsadex.dtv.ci.ITCiManager
            public void handleOPNITUpdate() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // No result is read past the exception header, but any exception the service
                    // wrote still propagates from readException.
                    if (this.mRemote.transact(Stub.TRANSACTION_handleOPNITUpdate, _data, _reply, 0)
                            || getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    getDefaultImpl().handleOPNITUpdate();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.ralsadex.dtv.ci.ITCiManager
            public String[] getOP() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_getOP, _data, _reply, 0)
                            || getDefaultImpl() == null) {
                        _reply.readException();
                        // Decoded the same way as getAI, so a caller looping over the result must
                        // handle null first.
                        return _reply.createStringArray();
                    }
                    return getDefaultImpl().getOP();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.ralsadex.dtv.ci.ITCiManager
            public boolean clearOPChannels() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result = false;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // A false result can come from the service or, when a fallback is installed
                    // and transact fails, from the fallback. This method cannot tell the two
                    // apart.
                    if (!this.mRemote.transact(Stub.TRANSACTION_clearOPChannels, _data, _reply, 0)
                            && getDefaultImpl() != null) {
                        return getDefaultImpl().clearOPChannels();
                    }
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        _result = true;
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.ralsadex.dtv.ci.ITCiManager
            public void updateCert(int certType, String certPath) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The int is written before the string, the order onTransact reads them in.
                    // certPath may be null, since writeString accepts it.
                    _data.writeInt(certType);
                    _data.writeString(certPath);
                    if (this.mRemote.transact(Stub.TRANSACTION_updateCert, _data, _reply, 0)
                            || getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    getDefaultImpl().updateCert(certType, certPath);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.ralsadex.dtv.ci.ITCiManager
            public void eraseCert() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Takes no input, so the whole request is the token sent under code 16.
                    if (this.mRemote.transact(Stub.TRANSACTION_eraseCert, _data, _reply, 0)
                            || getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    getDefaultImpl().eraseCert();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.ralsadex.dtv.ci.ITCiManager
            public int stopAIHds() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Integer results come back exactly as the service wrote them, with no mapping
                    // of status values on the client.
                    if (this.mRemote.transact(Stub.TRANSACTION_stopAIHds, _data, _reply, 0) || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return getDefaultImpl().stopAIHds();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.ralsadex.dtv.ci.ITCiManager
            public int prepareAIPoweroff() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // On the fallback path the int comes from getDefaultImpl; a Default instance
                    // returns 0 there.
                    if (this.mRemote.transact(Stub.TRANSACTION_prepareAIPoweroff, _data, _reply, 0)
                            || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return getDefaultImpl().prepareAIPoweroff();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.ralsadex.dtv.ci.ITCiManager
            public String getCertCustomCode() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_getCertCustomCode, _data, _reply, 0) || getDefaultImpl() == null) {
                        _reply.readException();
                        // readString yields null when the service returned null, so callers must
                        // check before using the code.
                        return _reply.readString();
                    }
                    return getDefaultImpl().getCertCustomCode();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.ralsadex.dtv.ci.ITCiManager
            public int resendCIMessage() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // A RemoteException from transact propagates to the caller; the finally block
                    // still recycles both parcels.
                    if (this.mRemote.transact(Stub.TRANSACTION_resendCIMessage, _data, _reply, 0)
                            || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return getDefaultImpl().resendCIMessage();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.ralsadex.dtv.ci.ITCiManager
            public int setCIMessageResendFlag(int key, boolean isResendFlag) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The key is written first and then the flag as 1 or 0. For key 3 and false,
                    // the request after the token holds 3, 0.
                    _data.writeInt(key);
                    _data.writeInt(isResendFlag ? 1 : 0);
                    if (this.mRemote.transact(Stub.TRANSACTION_setCIMessageResendFlag, _data, _reply,
                            0) || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return getDefaultImpl().setCIMessageResendFlag(key, isResendFlag);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.ralsadex.dtv.ci.ITCiManager
            public int getCIEnableMode() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Reads the mode as an int status; the value arrives unchanged from the
                    // service.
                    if (this.mRemote.transact(Stub.TRANSACTION_getCIEnableMode, _data, _reply, 0)
                            || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return getDefaultImpl().getCIEnableMode();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.ralsadex.dtv.ci.ITCiManager
            public int setCIEnableMode(boolean sync) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // true is written as 1 and false as 0, which onTransact decodes as nonzero
                    // means true.
                    _data.writeInt(sync ? 1 : 0);
                    if (this.mRemote.transact(Stub.TRANSACTION_setCIEnableMode, _data, _reply, 0)
                            || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return getDefaultImpl().setCIEnableMode(sync);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.ralsadex.dtv.ci.ITCiManager
            public int getHCStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The request holds only the token, and the reply holds the header and one
                    // int.
                    if (this.mRemote.transact(Stub.TRANSACTION_getHCStatus, _data, _reply, 0) || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return getDefaultImpl().getHCStatus();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.ralsadex.dtv.ci.ITCiManager
            public int exitHC(int flag) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The flag goes out as a plain int after the token; onTransact reads it with a
                    // single readInt.
                    _data.writeInt(flag);
                    if (this.mRemote.transact(Stub.TRANSACTION_exitHC, _data, _reply, 0) || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return getDefaultImpl().exitHC(flag);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.ralsadex.dtv.ci.ITCiManager
            public int cancelInstallOP(int slotId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Sends the slot id as the only argument and returns the service's int result
                    // unchanged.
                    _data.writeInt(slotId);
                    if (this.mRemote.transact(Stub.TRANSACTION_cancelInstallOP, _data, _reply, 0)
                            || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return getDefaultImpl().cancelInstallOP(slotId);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.ralsadex.dtv.ci.ITCiManager
            public int getZiggoCbctStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The request has no arguments, and the status int is read after the exception
                    // header.
                    if (this.mRemote.transact(Stub.TRANSACTION_getZiggoCbctStatus, _data, _reply, 0) || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return getDefaultImpl().getZiggoCbctStatus();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.ralsadex.dtv.ci.ITCiManager
            public int getZiggoItvStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Same wire layout as the previous status call: token only out, header plus
                    // one int back.
                    if (this.mRemote.transact(Stub.TRANSACTION_getZiggoItvStatus, _data, _reply, 0) || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return getDefaultImpl().getZiggoItvStatus();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.ralsadex.dtv.ci.ITCiManager
            public int isScreenCaptureAllowed() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Despite the is prefix, the result is a raw int and not a boolean, so callers
                    // compare the value themselves.
                    if (this.mRemote.transact(Stub.TRANSACTION_isScreenCaptureAllowed, _data,
                            _reply, 0) || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return getDefaultImpl().isScreenCaptureAllowed();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.ralsadex.dtv.ci.ITCiManager
            public int getCAMUpgrStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Returns the int as the service wrote it; with a Default fallback and a
                    // failed transact, the result is 0.
                    if (this.mRemote.transact(Stub.TRANSACTION_getCAMUpgrStatus, _data, _reply, 0)
                            || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return getDefaultImpl().getCAMUpgrStatus();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Installs the process-wide fallback once. The checks run in this order: an existing impl
         * makes the call throw, even when the argument is null. Otherwise null returns false and
         * changes nothing, and a non-null impl is stored and the call returns true. For example,
         * setDefaultImpl(null) and then setDefaultImpl(new Default()) return false then true, and
         * a third call throws.
         */
        public static boolean setDefaultImpl(ITCiManager impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = impl;
                return true;
            }
        }

        /**
         * Returns null until setDefaultImpl succeeds; each Proxy method reads it again at call
         * time.
         */
        public static ITCiManager getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * Implementation whose methods do nothing and return false, 0 or null. It can be installed
     * with setDefaultImpl so that a failed transaction yields these values.
     */
    public static class Default implements ITCiManager {
        @Override // com.ralsadex.dtv.ci.ITCiManager
        public boolean answerEnq(String password) throws RemoteException {
            return false;
        }

        @Override // com.ralsadex.dtv.ci.ITCiManager
        public void answerMenu(int itemSelected) throws RemoteException {
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            // Default is a plain object and not a Binder, so it has no binder to hand out.
            return null;
        }

        @Override // com.ralsadex.dtv.ci.ITCiManager
        public void backMenu() throws RemoteException {
        }

        @Override // com.ralsadex.dtv.ci.ITCiManager
        public int cancelInstallOP(int slotId) throws RemoteException {
            // When Default is the fallback, this 0 cannot be told apart from a service status of
            // 0.
            return 0;
        }

        @Override // com.ralsadex.dtv.ci.ITCiManager
        public boolean clearOPChannels() throws RemoteException {
            return false;
        }

        @Override // com.ralsadex.dtv.ci.ITCiManager
        public void close() throws RemoteException {
        }

        @Override // com.ralsadex.dtv.ci.ITCiManager
        public void enterMenu() throws RemoteException {
        }

        @Override // com.ralsadex.dtv.ci.ITCiManager
        public void eraseCert() throws RemoteException {
        }

        @Override // com.ralsadex.dtv.ci.ITCiManager
        public int exitHC(int flag) throws RemoteException {
            return 0;
        }

        @Override // com.ralsadex.dtv.ci.ITCiManager
        public String[] getAI() throws RemoteException {
            // Null stands for a missing array here, which callers already have to handle on the
            // Proxy path.
            return null;
        }

        @Override // com.ralsadex.dtv.ci.ITCiManager
        public int getCAMUpgrStatus() throws RemoteException {
            return 0;
        }

        @Override // com.ralsadex.dtv.ci.ITCiManager
        public int getCIEnableMode() throws RemoteException {
            return 0;
        }

        @Override // com.ralsadex.dtv.ci.ITCiManager
        public String getCertCustomCode() throws RemoteException {
            return null;
        }

        @Override // com.ralsadex.dtv.ci.ITCiManager
        public int getHCStatus() throws RemoteException {
            return 0;
        }

        @Override // com.ralsadex.dtv.ci.ITCiManager
        public TCiMMIEnq getMmiEnq(int slotId) throws RemoteException {
            // Null, the same value the Proxy produces when the service sends a 0 presence flag.
            return null;
        }

        @Override // com.ralsadex.dtv.ci.ITCiManager
        public TCiMMIMenu getMmiMenu(int slotId) throws RemoteException {
            return null;
        }

        @Override // com.ralsadex.dtv.ci.ITCiManager
        public String[] getOP() throws RemoteException {
            return null;
        }

        @Override // com.ralsadex.dtv.ci.ITCiManager
        public int getZiggoCbctStatus() throws RemoteException {
            return 0;
        }

        @Override // com.ralsadex.dtv.ci.ITCiManager
        public int getZiggoItvStatus() throws RemoteException {
            return 0;
        }

        @Override // com.ralsadex.dtv.ci.ITCiManager
        public void handleOPChannelUpdate() throws RemoteException {
        }

        @Override // com.ralsadex.dtv.ci.ITCiManager
        public void handleOPNITUpdate() throws RemoteException {
        }

        @Override // com.ralsadex.dtv.ci.ITCiManager
        public boolean isBlindAns() throws RemoteException {
            // false here is the same value as the initial _result in the Proxy's boolean methods.
            return false;
        }

        @Override // com.ralsadex.dtv.ci.ITCiManager
        public boolean isCAMInserted() throws RemoteException {
            return false;
        }

        @Override // com.ralsadex.dtv.ci.ITCiManager
        public int isScreenCaptureAllowed() throws RemoteException {
            return 0;
        }

        @Override // com.ralsadex.dtv.ci.ITCiManager
        public int prepareAIPoweroff() throws RemoteException {
            return 0;
        }

        @Override // com.ralsadex.dtv.ci.ITCiManager
        public int resendCIMessage() throws RemoteException {
            return 0;
        }

        @Override // com.ralsadex.dtv.ci.ITCiManager
        public int setCIEnableMode(boolean sync) throws RemoteException {
            return 0;
        }

        @Override // com.ralsadex.dtv.ci.ITCiManager
        public int setCIMessageResendFlag(int key, boolean isResendFlag) throws RemoteException {
            return 0;
        }

        @Override // com.ralsadex.dtv.ci.ITCiManager
        public int stopAIHds() throws RemoteException {
            return 0;
        }

        @Override // com.ralsadex.dtv.ci.ITCiManager
        public void updateCert(int certType, String certPath) throws RemoteException {
        }
    }
}
