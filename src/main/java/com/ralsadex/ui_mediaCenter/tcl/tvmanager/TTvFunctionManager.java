/*
 * Checks system authorization for a given value. T builds ask TTvSystem directly. Other builds
 * call the platform function manager only when the property ro.sita.memory.support.tvsdk reads
 * exactly "true".
 */
package com.ralsadex.ui_mediaCenter.tcl.tvmanager;

import android.content.Context;

import com.ralsadex.tvinput.TTvSystem;
import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;
import com.ralsadex.ui_mediaCenter.tcl.deviceinfo.TDeviceInfo;
import com.ralsadex.utility.property.PropertyImpl;

/**
 * 用于兼容调用tclx下的方法
 */

public class TTvFunctionManager {
    private static String TAG = "TTvFunctionManager";

    public static boolean systemAuthorized(Context context, String authValue) {
        boolean isSystemAuthorized = false;
        if (TDeviceInfo.isSupportTBuild()) {
            isSystemAuthorized = TTvSystem.getInstance(context).systemAuthorized(authValue);
        } else {
            // A missing property yields the default "NULL", which is not "true", so authorization
            // is reported false without calling the manager; the match is case-sensitive, so
            // "TRUE" also fails.
            String prop_memory_tv_read = PropertyImpl.getInstance(context).get("ro.sita.memory.support.tvsdk", "NULL");
            LogUtils.d(TAG, "loginDisConverInterface version = " + prop_memory_tv_read);
            if ("true".equals(prop_memory_tv_read)) {
                isSystemAuthorized = com.ralsadex.tvmanager.TTvFunctionManager.getInstance(context).systemAuthorized(authValue);
                LogUtils.d(TAG, "loginDisConverInterface authorization = " + isSystemAuthorized);
            } else {
                isSystemAuthorized = false;
            }
        }
        return isSystemAuthorized;
    }
}
