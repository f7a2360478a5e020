/*
 * Injects a virtual key event through the WindowManager wrapper, only on builds where
 * isSupportTBuild() is false; on the others the call does nothing.
 */
package com.ralsadex.ui_mediaCenter.tcl.os;

import android.content.ComponentName;
import android.content.Context;

import com.ralsadex.os.system.WindowManager;
import com.ralsadex.ui_mediaCenter.tcl.deviceinfo.TDeviceInfo;

/**
 * tcl sdk 兼容类 虚拟按键
 */
public class TWindowManager {

    public static void activeKeyByKeycodeCnPn(Context context, int keyCode, int[] otherNum,
                          boolean upAndUp, ComponentName componentName, String pn){
        if (!TDeviceInfo.isSupportTBuild()){
            // A new wrapper is built from the context on every call.
            WindowManager windowManager = new WindowManager(context);
            windowManager.activeKeyByKeycodeCnPn(keyCode, otherNum,
                    upAndUp, null, pn);
        }
    }
}
