/*
 * Controls and reads LED indicator settings, choosing a back end on each call with
 * TDeviceInfo.isSupportTBuild(). On those builds the breathing light goes through TLightsManager
 * and readings come from Settings.System. Otherwise values are written to and read from
 * PropertyImpl keys. The sound bar and rear surround setters do nothing on builds that report
 * support.
 */
package com.ralsadex.ui_mediaCenter.tcl.lights;

import android.content.Context;
import android.provider.Settings;

import com.ralsadex.ff.component.utils.common.Utils;
import com.ralsadex.ui_mediaCenter.tcl.deviceinfo.TDeviceInfo;
import com.ralsadex.utility.property.PropertyImpl;

import tcl.hardware.lights.TLightsManager;

public class TLights {
    public static void setLightBreath(Context context, boolean enable) {
        boolean isSupportLight = TDeviceInfo.isSupportTBuild();
        if (isSupportLight) {
            // Both branches pass the same first argument 1; turning off sets the remaining four
            // values to zero.
            if (enable){
                //呼吸灯亮
                TLightsManager.getInstance().setLightState(1,
                        1,
                        1,
                        1000,
                        1000);
            }else{
                //呼吸灯灭
                TLightsManager.getInstance().setLightState(1,
                        0,
                        0,
                        0,
                        0);
            }

        }else{
            // On other builds the mode is stored as the string "breathing" or "off" under one
            // property key.
            if (enable) {
                PropertyImpl.getInstance(context)
                        .set("sita.bootup.led.work.without.store", "breathing");
            } else {
                PropertyImpl.getInstance(context)
                        .set("sita.bootup.led.work.without.store", "off");
            }
        }

    }

    /**
     * 设置灯条的开关
     */
    public static void setSoundBarLight(String value) {
        boolean isSupportLight = TDeviceInfo.isSupportTBuild();
        if (!isSupportLight) {
            PropertyImpl.getInstance(null).set("sita.soundbar.light.work.without.store", value);
        }
    }

    public static void setRearSurroundLight(String value) {
        boolean isSupportLight = TDeviceInfo.isSupportTBuild();
        if (!isSupportLight) {
            PropertyImpl.getInstance(null).set("sita.rearsurround.light.work.without.store", value);
        }
    }

    /**
     * Returns false at once on supported builds, which never use PropertyImpl here; elsewhere it
     * lets callers check for an instance before the property methods below.
     */
    public static boolean isPropertyImplNull() {
        boolean isSupportLight = TDeviceInfo.isSupportTBuild();
        if (isSupportLight) {
            return false;
        }
        return PropertyImpl.getInstance(null) == null;
    }

    public static String getLightStandBy() {
        if (TDeviceInfo.isSupportTBuild()) {
            return Settings.System.getString(Utils.getApp()
                    .getContentResolver(), "tcl_sys_lights_led_indicator_standby");
        } else {
            // An unset property yields "error", while the Settings branch above yields null when
            // its key is missing.
            return PropertyImpl.getInstance(null)
                    .get("sita.bootup.led.standby", "error");
        }
    }

    public static String getLightWork() {
        if (TDeviceInfo.isSupportTBuild()) {
            return Settings.System.getString(Utils.getApp()
                    .getContentResolver(), "tcl_sys_lights_led_indicator_working");
        } else {
            return PropertyImpl.getInstance(null)
                    .get("sita.bootup.led.work", "error");
        }
    }
}
