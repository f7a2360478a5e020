/*
 * Reads and sets the backlight state, routing each call to the platform TPowerManager singleton
 * when isSupportTBuild() is true and to TTvFunctionManager otherwise.
 */
package com.ralsadex.ui_mediaCenter.tcl.os;

import android.content.Context;

import com.ralsadex.tvmanager.TTvFunctionManager;
import com.ralsadex.ui_mediaCenter.tcl.deviceinfo.TDeviceInfo;

/**
 * tcl sdk 兼容类 背光相关
 */
public class TPowerManager {
    public static boolean getBackLightState(Context context){
        if (TDeviceInfo.isSupportTBuild()){
            // The platform API uses integers: 1 reads as on and any other value as off, and the
            // setter sends 1 or 0.
            return tcl.os.TPowerManager.getInstance().getBackLightState()==1;
        }else {
            return TTvFunctionManager.getInstance(context).getPowerBacklightSate();
        }
    }
    public static void setBackLightState(Context context,boolean state){
        if (TDeviceInfo.isSupportTBuild()){
            tcl.os.TPowerManager.getInstance().setBackLightState(state?1:0);
        }else {
            TTvFunctionManager.getInstance(context).setPowerBacklight(state);
        }
    }
}
