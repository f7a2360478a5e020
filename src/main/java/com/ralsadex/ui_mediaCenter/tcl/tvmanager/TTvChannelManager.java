/*
 * Returns the current country code, from tclx.os.TDeviceInfo on T builds and from the platform
 * channel manager's system country code otherwise; the empty-string initial value is replaced by
 * whichever branch runs.
 */
package com.ralsadex.ui_mediaCenter.tcl.tvmanager;

import android.content.Context;

import com.ralsadex.ui_mediaCenter.tcl.deviceinfo.TDeviceInfo;

/**
 * 用于兼容调用tclx下的方法
 */

public class TTvChannelManager {
    public static String getCurrentCountry(Context context) {
        String currentCountry = "";
        if(TDeviceInfo.isSupportTBuild()){
            currentCountry = tclx.os.TDeviceInfo.getInstance().getCountryCode(context);
        }
        else {
            currentCountry = com.ralsadex.tvmanager.TTvChannelManager.getInstance(context).getSystemCountryCode();
        }
        return currentCountry;
    }
}
