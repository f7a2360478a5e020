/*
 * Reads and writes configuration values, picking TSystemProperties when isSupportTBuild() is true
 * and the other SystemProperties wrapper otherwise. Some helpers skip that check and always read
 * android.os.SystemProperties. getSupportNewMenuKeycode reads Settings.System on supported builds.
 * Fallbacks differ by source, so the same setting can come back as "null", "false" or null
 * depending on the build.
 */
package com.ralsadex.ui_mediaCenter.tcl.os;

import android.content.Context;
import android.provider.Settings;

import com.ralsadex.appconfiger.AppConfiger;
import com.ralsadex.ff.component.utils.common.Utils;
import com.ralsadex.os.system.SystemProperties;
import com.ralsadex.tvmanager.TvManager;
import com.ralsadex.ui_mediaCenter.tcl.deviceinfo.TDeviceInfo;

import tcl.os.TSystemProperties;

/**
 * tcl sdk 兼容类 获取配置文件
 */
public class TclSystemProperties {
    public static String getFullScreen(){
        if (TDeviceInfo.isSupportTBuild()){
            return TSystemProperties.get("sys.video.fullscreen");
        }else{
            return SystemProperties.get("sys.video.fullscreen");
        }
    }
    public static void setFullScreen(String type){
        if (TDeviceInfo.isSupportTBuild()){
            TSystemProperties.set("sys.video.fullscreen", type);
        }else{
            SystemProperties.set("sys.video.fullscreen", type);
        }
    }
    public static boolean isDtvPlay(String str){
        // The value is lowercased before the match; with the key unset, str itself is tested, so
        // isDtvPlay("TRUE") returns true.
        return "true".equals(android.os.SystemProperties.get("matrix.localplay.no.change.src",str).toLowerCase());
    }

    public static void setUiDisable(){
        if (TDeviceInfo.isSupportTBuild()) {
            TSystemProperties.set("persist.tcl.ui.disable", "true");
        } else {
            SystemProperties.set("persist.tcl.ui.disable", "true");
        }
    }
    public static boolean isSupportC4p() {
        return android.os.SystemProperties.getBoolean("com.ralsadex.c4p.connected", false);
    }
    public static boolean getBoolean(String key,boolean defaultValue){
        return android.os.SystemProperties.getBoolean(key,defaultValue);
    }
    public static  String getSupportAudioOnly(Context context){
        if (TDeviceInfo.isSupportTBuild()) {
            return TSystemProperties.get("ro.sita.model.Apps.MediaAudioOnly", "null");
        } else {

            // AppConfiger supplies the value here, with the same "null" string default as the
            // other branch.
            return AppConfiger.getInstance(context).getString("ro.sita.model.Apps.MediaAudioOnly", "null");
        }
    }

    public static  String getSupportNewMenuKeycode(Context context){
        if (TDeviceInfo.isSupportTBuild()) {
            // Settings.System.getString gives null when the key is missing, unlike the "false"
            // default in the other branch.
            return Settings.System.getString(Utils.getApp().getContentResolver(), "tcl_sys_support_new_menu_keycode");
        } else {

            return TvManager.getInstance().getProperty().get("ro.sita.cfg.app.tcl_sys_support_new_menu_keycode", "false");
        }
    }


}
