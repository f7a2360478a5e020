/*
 * Wraps the HDMI interface of a vendor HAL reached over binder. It gives per-port EDID and option
 * getters and setters, and it passes HAL events on to registered listeners. A single shared
 * instance connects lazily on each get or set. connectToHal looks up the extend service by
 * reflection on ServiceManager and asks it for the HDMI sub-service. It then registers one binder
 * callback that forwards events to onEvent, which calls each listener on a copy of the list. The
 * connection fields and the listener list are guarded by the class lock. Option reads return the
 * HAL's raw byte array, and the typed helpers decode its first byte.
 */
package com.ralsadex.impl.tvsdk;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.io.PrintWriter;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

import vendor.tcl.tvinput.extend.ITvExtendService;
import vendor.tcl.tvinput.extend.ITvHdmi;
import vendor.tcl.tvinput.extend.ITvHdmiCallback;

public class TvHdmiController {
    private static final String TAG = "TvHdmiController";
    /**
     * Created on the first getInstance call. The HAL callback also routes through getInstance, so
     * events reach the listeners registered on this shared instance.
     */
    private static TvHdmiController s_Instance;
    /**
     * Once set, it is not cleared by any shown code, so later connectToHal calls only retry the
     * HDMI sub-service lookup.
     */
    private ITvExtendService mMainService = null;
    /**
     * Stays null until the sub-service lookup succeeds. getOption and setOption test it after
     * every connect attempt and return early while it is null.
     */
    private ITvHdmi mTvHdmi = null;
    /**
     * Kept in insertion order, and it can hold the same listener more than once, because
     * addCallBack appends even when the listener is already present.
     */
    private ArrayList<TvHdmiCallback> mCallbackTable = new ArrayList<>();

    /**
     * Source-only marker for parameters that take the HDMI_PORT_ values. Nothing checks the value
     * at compile or run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface HdmiPort {
    }

    /**
     * Port 0 names no particular port. dump passes it for the HAL-wide dump option.
     */
    public static final int HDMI_PORT_NONE = 0;
    public static final int HDMI_PORT_1 = 1;
    public static final int HDMI_PORT_2 = 2;
    public static final int HDMI_PORT_3 = 3;
    public static final int HDMI_PORT_4 = 4;

    @Retention(RetentionPolicy.SOURCE)
    public @interface EdidVersionSupport {
    }

    /**
     * The values are distinct powers of two, so they can be tested as bits of the byte returned by
     * getEdidVersionSupport.
     */
    public static final int HDMI_EDID_VERSION_SUPPORT_AUTO = 1;
    public static final int HDMI_EDID_VERSION_SUPPORT_14 = 2;
    public static final int HDMI_EDID_VERSION_SUPPORT_20 = 4;
    public static final int HDMI_EDID_VERSION_SUPPORT_21 = 8;
    public static final int HDMI_EDID_SUPPORT_512BYTE = 0x10;

    @Retention(RetentionPolicy.SOURCE)
    public @interface EdidVersion {
    }

    /**
     * Sequential values passed to setEdidVersion, unlike the bit flags above. EDID_MAX is one past
     * the last of them.
     */
    public static final int EDID_AUTO = 0;
    public static final int EDID_14 = 1;
    public static final int EDID_20 = 2;
    public static final int EDID_21 = 3;
    public static final int EDID_512 = 4;

    public static final int EDID_MAX = 5;

    @Retention(RetentionPolicy.SOURCE)
    public @interface EdidOptionType {
    }

    /**
     * Option codes go unchanged to the HAL's getOption and setOption. The codes 4 through 21 are
     * declared out of numeric order.
     */
    public static final int OPTION_EDID_ALLM_SETTING = 10;
    public static final int OPTION_EDID_WIDE_SCREEN_SETTING = 11;
    public static final int OPTION_EDID_DOLBY_VISION_SETTING = 12;
    public static final int OPTION_EDID_DOLBY_DIGITAL_SETTING = 13;
    public static final int OPTION_EDID_AUDIO_SAD_SETTING = 14;
    public static final int OPTION_EDID_AUDIO_POLICY_SETTING = 15;
    public static final int OPTION_EDID_VIDEO_POLICY_SETTING = 16;
    public static final int OPTION_EDID_FRL_SETTING = 17;
    public static final int OPTION_EDID_VERSION_SUPPORT = 4;
    public static final int OPTION_EDID_VRR_SETTING = 8;
    public static final int OPTION_EDID_DDM_SETTING = 7;
    public static final int OPTION_EDID_COLOR_CHAR_SETTING = 6;
    public static final int OPTION_EDID_VERSION = 5;
    public static final int OPTION_EDID_DLG_SETTING = 9;
    public static final int OPTION_EDID_RESET = 19;
    public static final int OPTION_EDID_144_VRR_SETTING = 18;
    public static final int OPTION_HDMI_DUMP = 20;
    public static final int OPTION_EDID_DOLBY_SETTING = 21;

    /**
     * The eARC codes take 0 to 3, below the lowest EDID option code, which is 4.
     */
    public static final int OPTION_EARC_IS_SUPPORT = 0;
    public static final int OPTION_EARC_STATUS = 1;
    public static final int OPTION_EARC_CAPABILITIES = 2;
    public static final int OPTION_EARC_AUDIO_LATENCY = 3;


    /**
     * Only creates the object. No HAL connection is made until a get, set or dump needs one.
     */
    public static TvHdmiController getInstance() {
        if (s_Instance == null) {
            s_Instance = new TvHdmiController();
        }
        return s_Instance;

    }

    /**
     * Returns true whenever the extend service is held, even if the HDMI sub-service came back
     * null, so callers must check mTvHdmi themselves. Returns false only on a lookup failure or an
     * exception.
     */
    private boolean connectToHal() {
        synchronized (TvHdmiController.class) {
            if (mMainService == null) {
                try {
                    // ServiceManager is a hidden platform class, so getService is called by
                    // reflection. A missing class or method lands in the catch and returns false.
                    Class<?> serviceManagerClazz = Class.forName("android.os.ServiceManager");
                    Method method = serviceManagerClazz.getMethod("getService", String.class);
                    IBinder binder = ( IBinder )method.invoke(null, "vendor.tcl.tvinput.extend.ITvExtendService/default");
                    if (binder == null) {
                        Log.d("TvHdmiController", "get service vendor.tcl.tvinput.extend.ITvExtendService/default from service manager fail");
                        return false;
                    }
                    mMainService = ITvExtendService.Stub.asInterface(binder);
                    if (mMainService == null) {
                        Log.w("TvHdmiController", "getService failure,not found service");
                        return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            if (mMainService != null) {
                // This early return keeps the event callback from being registered a second time
                // on a repeat call.
                if (mTvHdmi != null) {
                    return true;
                }
                try {
                    // A null result leaves mTvHdmi null and still returns true below. The next get
                    // or set retries the lookup.
                    mTvHdmi = ITvHdmi.Stub.asInterface(mMainService.getService("tcl_tv_hdmi"));
                    if(mTvHdmi!=null){
                        // Registered once, right after a successful lookup. The stub forwards each
                        // event to the shared instance's onEvent on a binder thread.
                        mTvHdmi.addEventCallback(new ITvHdmiCallback.Stub() {
                            @Override
                            public void onEvent(int port, int eventType, int param1, int param2, byte[] extdata) throws RemoteException {
                                TvHdmiController.getInstance().onEvent(port, eventType, param1, param2, extdata);
                            }

                            @Override
                            public IBinder asBinder() {
                                return this;
                            }
                        });
                        Log.e(TAG,"get ITvHdmi success");
                    }
                } catch (RemoteException e) {
                    Log.e(TAG,"Couldn't get ITvHdmi : " + e);
                    return false;
                } catch (NoSuchElementException e) {
                    Log.e(TAG,"Couldn't get ITvHdmi : " + e);
                    return false;
                }

            }
            return true;
        }
    }

    /**
     * Called with the class lock held, so a listener that waits on another thread which needs this
     * lock would stall event delivery.
     */
    public interface TvHdmiCallback {
        void onEvent(int port, int eventType, int param1, int param2, byte[] extdata);
    }

    /**
     * Looks for the same reference, then appends in every case. It returns false when the listener
     * was already present, and that listener is then called once per copy.
     */
    public boolean addCallBack(TvHdmiCallback callback) {
        synchronized (TvHdmiController.class) {
            boolean ret = true;
            for (TvHdmiCallback callback1 : mCallbackTable) {
                if (callback == callback1) {
                    ret = false;
                }
            }
            mCallbackTable.add(callback);
            return ret;
        }
    }

    /**
     * Removes every copy of the listener by identity. It returns true if at least one was found.
     */
    public boolean removeCallBack(TvHdmiCallback callback) {
        synchronized (TvHdmiController.class) {
            boolean ret = false;
            Iterator<TvHdmiCallback> iterator = mCallbackTable.iterator();
            while (iterator.hasNext()) {
                if (iterator.next() == callback) {
                    iterator.remove();
                    ret = true;
                }
            }
            return ret;
        }
    }

    /**
     * Any listener callback runs inside the class lock, so listener calls are serialized with add,
     * remove and connect.
     */
    private void onEvent(int port, int eventType, int param1, int param2, byte[] extdata) {
        Log.i(TAG, "onEvent:port=" + port + ",eventType=" + eventType + ",param1=" + param1 + ",param2=" + param2);
        synchronized (TvHdmiController.class) {
            // The loop walks a copy, so a callback added or removed here counts from the next event.
            for (TvHdmiCallback callback : new ArrayList<>(mCallbackTable)) {
                if (callback != null) {
                    callback.onEvent(port, eventType, param1, param2, extdata);
                }
            }
        }
    }

    /**
     * Decodes the first byte as HDMI_EDID_VERSION_SUPPORT_ flags. It returns 0 when there is no
     * connection, a remote failure or empty data. The cast sign-extends, so a byte of 0x80 would
     * read as -128.
     */
    public int getEdidVersionSupport(@TvHdmiController.HdmiPort int port) {
        byte[] data = getOption(port, OPTION_EDID_VERSION_SUPPORT);
        return (data != null && data.length > 0) ? (int) data[0] : 0;
    }

    /**
     * Returns one of the EDID_ values. When nothing comes back the result is 0, so a failure reads
     * the same as EDID_AUTO.
     */
    public int getEdidVersion(@TvHdmiController.HdmiPort int port) {
        byte[] data = getOption(port, OPTION_EDID_VERSION);
        return (data != null && data.length > 0) ? (int) data[0] : 0;
    }

    /**
     * The version travels as the option value, with an empty extra payload.
     */
    public boolean setEdidVersion(@TvHdmiController.HdmiPort int port, @TvHdmiController.EdidVersion int edidVersion) {
        return setOption(port, OPTION_EDID_VERSION, edidVersion, new byte[0]);
    }

    /**
     * True only when the first byte is exactly 1. Any other byte, or no data at all, reads as
     * disabled.
     */
    public boolean getEdid144VrrSetting(@TvHdmiController.HdmiPort int port) {
        byte[] data = getOption(port, OPTION_EDID_144_VRR_SETTING);
        return (data != null && data.length > 0 && data[0] == 1) ? true : false;
    }
    public boolean setEdid144VrrSetting(@TvHdmiController.HdmiPort int port, boolean enable) {
        return setOption(port, OPTION_EDID_144_VRR_SETTING, enable?1:0, new byte[0]);
    }

    /**
     * Connects on demand and returns the HAL's bytes unchanged. Null means there is no HDMI
     * interface, or a RemoteException was logged and swallowed.
     */
    public byte[] getOption(@TvHdmiController.HdmiPort int port, @TvHdmiController.EdidOptionType int optionType) {
        byte[] ret = null;
        connectToHal();
        if (mTvHdmi == null) {
           Log.e(TAG,"mTvHdmi is null!");
            return null;
        }
        try {
            ret = mTvHdmi.getOption(port, optionType);
        } catch (RemoteException e) {
            Log.e(TAG, "Couldn't getEdidVersionSupport : " + e);
        }
        return ret;
    }

    /**
     * Uses the same connect step as getOption. It returns the HAL's own result, or false when the
     * interface is missing or the remote call throws.
     */
    public boolean setOption(@TvHdmiController.HdmiPort int port, @TvHdmiController.EdidOptionType int optionType, int optionValue, byte[] extData) {
        connectToHal();
        boolean ret = false;
        if (mTvHdmi == null) {
            Log.e(TAG,"mTvHdmi is null!");
            return false;
        }
        try {
            ret = mTvHdmi.setOption(port, optionType, optionValue, extData);
        } catch (RemoteException e) {
            Log.e(TAG, "Couldn't getEdidVersionSupport : " + e);
        }
        return ret;
    }
    /**
     * Prints the HAL's dump bytes decoded with the platform default charset. Nothing is printed if
     * the writer is null or the HAL returned no data.
     */
    public void dump(PrintWriter pw, String[] args) {
        connectToHal();
        byte[] data = getOption(HDMI_PORT_NONE, OPTION_HDMI_DUMP);
        if(pw!=null && data!=null){
            pw.println(new String(data));
        }
    }
}
