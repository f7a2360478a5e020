/*
 * Static accessors over android.os.SystemProperties for a set of fixed keys, each with its own
 * default when unset. No state is kept; every call reads or writes the property directly.
 */
package com.ralsadex.ui_mediaCenter.tcl.os;

import android.os.SystemProperties;
import android.util.Log;

public class OsSystemProperties {
    public static void set(String key, String value) {
        SystemProperties.set(key, value);
    }
    public static int getSoundBoxMode(){
       return SystemProperties.getInt("com.ralsadex.ai.full.scene.mode", 0);
    }
    public static boolean isListenAloneScreen(){
        return SystemProperties.getBoolean("com.ralsadex.listen_alone_screen_off", false);
    }
    public static String getPowerStatus(){
        return SystemProperties.get("sys.tcl.powerstatus", "no");
    }
    public static String getScreenStatus(){
        return SystemProperties.get("sys.tcl.screen", "no");
    }
    public static void setVoiceDisable(boolean enabled){
        // Stores the inverse of the argument, so passing true writes "false".
        SystemProperties.set("com.ralsadex.voice_disable", String.valueOf(!enabled));
    }
    /**
     * Get the production environment property.
     *
     * @return true:This environment property is displayed as '1'.
     *         false:This environment property is displayed as '0'.
     */
    public static boolean getPmodePropertyStatus() {
        final String PMODE_PROPERTY = "odm.tcl.factory.pmode";
        boolean mIsPmodeEnable = false;
        try {
            // The default "0" makes an unset property read as disabled.
            String pmodeEnabled = SystemProperties.get(PMODE_PROPERTY, "0");
            // This parse already throws for text such as "yes", and the catch below turns that
            // into false; only an integer equal to 1 enables.
            Log.d("OsSystemProperties", "getPmodePropertyStatus: pmode = " + Integer.parseInt(pmodeEnabled));
            mIsPmodeEnable = (Integer.parseInt(pmodeEnabled) == 1);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            mIsPmodeEnable = false;
        }
        return mIsPmodeEnable;
    }

}
