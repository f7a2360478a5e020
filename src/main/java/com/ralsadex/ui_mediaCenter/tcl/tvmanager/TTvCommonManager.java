/*
 * Queries and changes the TV input source through two backends chosen by
 * TDeviceInfo.isSupportTBuild(). T builds use numeric input IDs from TTvInputMgr, other builds use
 * EnTCLInputSource values from the platform common manager. Source names travel as strings:
 * getCurrentSourceName returns the enum constant's name, and switchSource parses such a name back
 * and switches to it. Some operations exist on only one backend. On T builds, setCurrentSourceDtv
 * does nothing, isSourceIsDtvAfterSourceSet returns false, and setCurrentSourceStorage releases
 * the input manager instead of selecting a source.
 */
package com.ralsadex.ui_mediaCenter.tcl.tvmanager;

import android.content.Context;
import android.util.Log;

import com.ralsadex.tvinput.TTvInputMgr;
import com.ralsadex.tvmanager.vo.EnTCLCallBackSetSourceMsg;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.ui_mediaCenter.tcl.deviceinfo.TDeviceInfo;

/**
 * 用于兼容调用tclx下的方法
 */

public class TTvCommonManager {
    public static final String TAG = "TTvCommonManager";

    public static String getCurrentSourceName(Context context) {
        // Uses the enum backend regardless of build type; the returned text is an enum name such
        // as EN_TCL_DTV, which is the format switchSource accepts.
        return com.ralsadex.tvmanager.TTvCommonManager.getInstance(context).getCurrentInputSource().name();
    }

    public static void switchSource(Context context, String currentSource) {
        // Strings that match no listed constant, including null and lowercase variants, leave this
        // at EN_TCL_NONE, so the switch still happens, but to NONE. Example: "EN_TCL_HDMI2"
        // selects EN_TCL_HDMI2, while "HDMI2" selects EN_TCL_NONE.
        EnTCLInputSource inputSource = EnTCLInputSource.EN_TCL_NONE;
        if (EnTCLInputSource.EN_TCL_NONE.name().equals(currentSource)) {
            inputSource = EnTCLInputSource.EN_TCL_NONE;
        }
        else if(EnTCLInputSource.EN_TCL_ATV.name().equals(currentSource)) {
            inputSource = EnTCLInputSource.EN_TCL_ATV;
        }
        else if (EnTCLInputSource.EN_TCL_DTV.name().equals(currentSource)) {
            inputSource = EnTCLInputSource.EN_TCL_DTV;
        }
        else if(EnTCLInputSource.EN_TCL_AV1.name().equals(currentSource)) {
            inputSource = EnTCLInputSource.EN_TCL_AV1;
        }
        else if(EnTCLInputSource.EN_TCL_AV2.name().equals(currentSource)) {
            inputSource = EnTCLInputSource.EN_TCL_AV2;
        }
        else if(EnTCLInputSource.EN_TCL_YPBPR.name().equals(currentSource)) {
            inputSource = EnTCLInputSource.EN_TCL_YPBPR;
        }
        else if(EnTCLInputSource.EN_TCL_YPBPR2.name().equals(currentSource)) {
            inputSource = EnTCLInputSource.EN_TCL_YPBPR2;
        }
        else if(EnTCLInputSource.EN_TCL_YPBPR3.name().equals(currentSource)) {
            inputSource = EnTCLInputSource.EN_TCL_YPBPR3;
        }
        else if(EnTCLInputSource.EN_TCL_HDMI1.name().equals(currentSource)) {
            inputSource = EnTCLInputSource.EN_TCL_HDMI1;
        }
        else if(EnTCLInputSource.EN_TCL_HDMI2.name().equals(currentSource)) {
            inputSource = EnTCLInputSource.EN_TCL_HDMI2;
        }
        else if(EnTCLInputSource.EN_TCL_HDMI3.name().equals(currentSource)) {
            inputSource = EnTCLInputSource.EN_TCL_HDMI3;
        }
        else if(EnTCLInputSource.EN_TCL_HDMI4.name().equals(currentSource)) {
            inputSource = EnTCLInputSource.EN_TCL_HDMI4;
        }
        else if(EnTCLInputSource.EN_TCL_VGA.name().equals(currentSource)) {
            inputSource = EnTCLInputSource.EN_TCL_VGA;
        }
        else if (EnTCLInputSource.EN_TCL_DV.name().equals(currentSource)) {
            inputSource = EnTCLInputSource.EN_TCL_DV;
        }
        else if (EnTCLInputSource.EN_TCL_DV2.name().equals(currentSource)) {
            inputSource = EnTCLInputSource.EN_TCL_DV2;
        }
        else if (EnTCLInputSource.EN_TCL_DV3.name().equals(currentSource)) {
            inputSource = EnTCLInputSource.EN_TCL_DV3;
        }
        else if (EnTCLInputSource.EN_TCL_DV4.name().equals(currentSource)) {
            inputSource = EnTCLInputSource.EN_TCL_DV4;
        }
        else if (EnTCLInputSource.EN_TCL_STORAGE.name().equals(currentSource)) {
            inputSource = EnTCLInputSource.EN_TCL_STORAGE;
        }
        else if (EnTCLInputSource.EN_TCL_STORAGE2.name().equals(currentSource)) {
            inputSource = EnTCLInputSource.EN_TCL_STORAGE2;
        }
        else if (EnTCLInputSource.EN_TCL_KTV.name().equals(currentSource)) {
            inputSource = EnTCLInputSource.EN_TCL_KTV;
        }
        else if (EnTCLInputSource.EN_TCL_OSD.name().equals(currentSource)) {
            inputSource = EnTCLInputSource.EN_TCL_OSD;
        }
        else if (EnTCLInputSource.EN_TCL_MAX.name().equals(currentSource)) {
            inputSource = EnTCLInputSource.EN_TCL_MAX;
        }
        // Reached for every input, with true as the second argument; this call runs on both build
        // types because there is no T-build branch here.
        com.ralsadex.tvmanager.TTvCommonManager.getInstance(context).setInputSource(inputSource,true);
    }

    public static boolean isCurrentSourceStorage(Context context) {
        boolean b = false;
        if (TDeviceInfo.isSupportTBuild()) {
            // The T-build path compares the numeric input ID with the literal 21, while the other
            // path compares against EN_TCL_STORAGE.
            b = TTvInputMgr.getInstance(context).getCurrentInputID() == 21 ? true: false;
        }
        else {
            b = com.ralsadex.tvmanager.TTvCommonManager.getInstance(context).getCurrentInputSource() == EnTCLInputSource.EN_TCL_STORAGE ? true : false;
        }
        return b;
    }

    public static boolean isCurrentSourceDTV(Context context) {
    boolean b = false;
    if (TDeviceInfo.isSupportTBuild()) {
        // Same split as isCurrentSourceStorage: the T-build path matches ID 2 and the other path
        // matches EN_TCL_DTV.
        b = TTvInputMgr.getInstance(context).getCurrentInputID() == 2 ? true: false;
    }
    else {
        b = com.ralsadex.tvmanager.TTvCommonManager.getInstance(context).getCurrentInputSource() == EnTCLInputSource.EN_TCL_DTV ? true : false;
    }
    return b;
}

    public static void setCurrentSourceStorage(Context context) {
        if (TDeviceInfo.isSupportTBuild()) {
            // On T builds this releases the TTvInputMgr instead of selecting a source; the other
            // path sets EN_TCL_STORAGE through the one-argument setInputSource.
            TTvInputMgr.getInstance(context).release();
        }
        else {
            com.ralsadex.tvmanager.TTvCommonManager.getInstance(context).setInputSource(EnTCLInputSource.EN_TCL_STORAGE);
        }
    }

    public static void setCurrentSourceDtv(Context context) {
        // Does nothing on T builds; the other path passes true as setInputSource's second
        // argument, as switchSource does.
        if (!TDeviceInfo.isSupportTBuild()) {
            com.ralsadex.tvmanager.TTvCommonManager.getInstance(context).setInputSource(EnTCLInputSource.EN_TCL_DTV,true);
        }
    }

    /**
     * 判断切源成功事件后当前源是否为DTV
     */
    public static boolean isSourceIsDtvAfterSourceSet(Context context, int eventAsInt) {
        boolean b = false;
        if (!TDeviceInfo.isSupportTBuild()) {
            // The event is matched by the ordinal of EN_TCL_SET_SOURCE_END_SUCCEED, so the match
            // depends on that enum's declaration order; any other event, and every call on a T
            // build, returns false.
            if (eventAsInt == EnTCLCallBackSetSourceMsg.EN_TCL_SET_SOURCE_END_SUCCEED.ordinal()) {
                Log.d(TAG, "EN_TCL_SET_SOURCE_END_SUCCEED getCurrentInputSource");
                EnTCLInputSource en = com.ralsadex.tvmanager.TTvCommonManager.getInstance(context).getCurrentInputSource();

                Log.d(TAG, "EN_TCL_SET_SOURCE_END_SUCCEED  source = " + en);
                if (en != EnTCLInputSource.EN_TCL_DTV) {
                    Log.d(TAG, "not DTV source changed,just return");
                    b = false;
                }
                else {
                    b = true;
                    // The source is queried a second time only to build this log line.
                    Log.d(TAG, "now change source successd" + com.ralsadex.tvmanager.TTvCommonManager.getInstance(context).getCurrentInputSource());
                }
            }
        }
        return b;
    }
}
