/*
 * Reports whether sound is supported: always false on T builds, otherwise true only when the
 * property ro.sita.model.panel.IS_SUPPORT_SOUND equals "true" exactly, with an absent property
 * defaulting to "false".
 */
package com.ralsadex.ui_mediaCenter.tcl.tvmanager;

import com.ralsadex.tvmanager.TvManager;
import com.ralsadex.ui_mediaCenter.tcl.deviceinfo.TDeviceInfo;

public class TTvManager {

    public static boolean isSuportSound(){
        //兼容逻辑
        if (TDeviceInfo.isSupportTBuild()) {
            return false;
        }
        else{
            if("true".equals(TvManager.getInstance(null).getProperty().get("ro.sita.model.panel.IS_SUPPORT_SOUND","false"))){
                return true;
            }
            else
                return false;
        }
    }
}
