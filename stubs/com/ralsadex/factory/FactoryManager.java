// Stand-in for the legacy firmware's factory manager (TV firmware, not on this host): factory attributes and hotel settings of a TV outside hotel mode.
package com.ralsadex.factory;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class FactoryManager {
    public static final int FACTORY_ATTR_HOTEL_USB_LOCK = 118;
    private static final FactoryManager INSTANCE = new FactoryManager();
    private final Map<Integer, Integer> mAttributes = new HashMap<>();
    private final Map<Integer, String> mHotelInfo = new HashMap<>();
    private boolean mBgm;

    public static FactoryManager getInstance(Context context) {
        return INSTANCE;
    }

    public synchronized int doGetAttribute(int attribute) {
        Integer value = mAttributes.get(attribute);
        return value == null ? 0 : value;
    }

    public synchronized void doSetAttribute(int attribute, int value) {
        mAttributes.put(attribute, value);
    }

    /** Hotel settings by index (3 = the hotel password); none is set on this TV. */
    public synchronized String getHotelInfo(int index) {
        String value = mHotelInfo.get(index);
        return value == null ? "" : value;
    }

    public String doGetSitasCodeVersion() {
        return "V1.0.0";
    }

    public String doGetProjectName() {
        return tcl.os.TDeviceInfo.getInstance().getProjectName();
    }

    /** Factory shell commands are not run on this host. */
    public boolean doShellExecute(String command) {
        return false;
    }

    public synchronized boolean getBGM() {
        return mBgm;
    }

    public synchronized boolean setBGM(boolean on) {
        mBgm = on;
        return true;
    }
}
