/*
 * Chooses at runtime between two device-information backends. It uses the tclx.os classes when
 * tcl.os.TBuild loads and reports an SDK level above 2, and the com.ralsadex.deviceinfo classes
 * otherwise. Each public getter repeats this check on every call.
 */
package com.ralsadex.ui_mediaCenter.tcl.deviceinfo;

import android.content.Context;

import com.ralsadex.utility.property.PropertyImpl;

import tcl.os.TBuild;

public class TDeviceInfo {

    private static final String TBUILD_CLASS = "tcl.os.TBuild";

    public static boolean isSupportTBuild() {
        // The && order matters: TBuild.VERSION is read only after Class.forName has confirmed that
        // the class exists.
        return isSupportClass(TBUILD_CLASS) && TBuild.VERSION.SDK_INT > 2;
    }

    private static boolean isSupportClass(String className){
        try {
            Class.forName(className);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Each getter prefers the tclx.os API when TBuild is supported and falls back to
     * com.ralsadex.deviceinfo otherwise.
     */
    public static String getClientType() {
        if (isSupportTBuild()) {
            tclx.os.TDeviceInfo instance = tclx.os.TDeviceInfo.getInstance();
            return instance.getClientType(instance.getProjectID());
        } else {
            com.ralsadex.deviceinfo.TDeviceInfo instance = com.ralsadex.deviceinfo.TDeviceInfo.getInstance();
            return instance.getClientType(instance.getProjectID());
        }
    }

    public static String getDeviceID() {
        if (isSupportTBuild()) {
            return tclx.os.TDeviceInfo.getInstance().getDeviceID();
        } else {
            return com.ralsadex.deviceinfo.TDeviceInfo.getInstance().getDeviceID();
        }
    }

    public static boolean getFactoryPModeStatus() {
        if (isSupportTBuild()) {
            return tclx.os.TDeviceInfo.getInstance().getFactoryPModeStatus();
        } else {
            return com.ralsadex.deviceinfo.TDeviceInfo.getInstance().getFactoryPModeStatus();
        }
    }

    public static int getMidwareApiVersion(Context context) {
        int version = 0;
        // Returns 0 whenever TBuild is supported or context is null. Otherwise the property is
        // parsed, so "3" gives 3, an unset property gives the default 0, and a non-numeric value
        // throws NumberFormatException.
        if (!isSupportTBuild() && context != null) {
            String property = PropertyImpl.getInstance(context).get("ro.sita.memory.midware.api.version", "0");
            version = Integer.parseInt(property);
        }
        return version;
    }
}
