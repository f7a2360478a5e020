/*
 * Builds a brace-wrapped, comma-separated list of supported hardware features from older
 * per-feature flags. getLegacyKeyValue reads each key in mKeys, and for every flag whose value is
 * "TRUE" in any case it takes the last dot-separated segment of the key and maps it to a newer
 * feature name through the KEY_OLD_ and KEY_NEW_ constant pairs. Segments with no matching old
 * constant add nothing, and the result is "{}" when no flag is on.
 */
package com.ralsadex.appconfiger.legacy;

import com.ralsadex.appconfiger.LoadFromConfiger;
import com.ralsadex.appconfiger.MyLogger;

public class HardwareSupportLegacy implements ILegacySupport {
    /**
     * Old names are the final segment of the legacy property keys and are compared
     * case-insensitively; some, such as CI, CI+, hama and bluetooth, keep the same spelling in the
     * new list.
     */
    private final String KEY_OLD_CI = "CI";
    private final String KEY_OLD_CI_PLUS = "CI+";
    private final String KEY_OLD_SHOWMHL = "SHOWMHL";
    private final String KEY_OLD_SHOWNFC = "SHOWNFC";
    private final String KEY_OLD_LIGHTSENSOR = "light_sensor";
    private final String KEY_OLD_LOCALDIMMING = "ect_local_dimming";
    private final String KEY_OLD_HDR = "HDR";
    private final String KEY_OLD_MIXDIMMING = "MixedLight";
    private final String KEY_OLD_HAMA = "hama";
    /**
     * All four HDMI EDID flags map to the single new name hdmi2.
     */
    private final String KEY_OLD_HDIM1 = "EN_TCL_HDMI1_EDID_20";
    private final String KEY_OLD_HDIM2 = "EN_TCL_HDMI2_EDID_20";
    private final String KEY_OLD_HDIM3 = "EN_TCL_HDMI3_EDID_20";
    private final String KEY_OLD_HDIM4 = "EN_TCL_HDMI4_EDID_20";
    private final String KEY_OLD_BLUETOOTH = "bluetooth";
    private final String KEY_NEW_CI = "CI";
    private final String KEY_NEW_CI_PLUS = "CI+";
    private final String KEY_NEW_MHL = "mhl";
    private final String KEY_NEW_NFC = "nfc";
    private final String KEY_NEW_LIGHTSENSOR = "lightsensor";
    private final String KEY_NEW_LOCALDIMMING = "localDimming";
    private final String KEY_NEW_HDR = "hdr";
    private final String KEY_NEW_MIXDIMMING = "mixDimming";
    private final String KEY_NEW_HAMA = "hama";
    private final String KEY_NEW_HDMI2 = "hdmi2";
    private final String KEY_NEW_BLUETOOTH = "bluetooth";

    String[] mKeys =  null;

    public HardwareSupportLegacy(String[] keys) {
        mKeys = keys;
    }

    public String getLegacyKeyValue() {
        String returnValue = "[NULL]";
        String propertyValue = "[NULL]";
        String[] keysName = null;
        StringBuffer sbHardwareSupport = new StringBuffer();
        sbHardwareSupport.append("{");
        // returnValue holds each raw flag value during the loop and is replaced by the built list
        // at the end.
        for (String key : mKeys) {
            returnValue = LoadFromConfiger.loadProducatConfig(key, "[NULL]");
            // ro.sita.model.LiveTV.CI:TRUE,FALSE
            // ro.sita.model.Apps.hardware_support:"{CI,CI+,hdmi2,mhl}"
            if (returnValue.equalsIgnoreCase("TRUE")) {
                // The dot is escaped because split takes a regular expression; for
                // "ro.sita.model.Settings.picture.eco.light_sensor" the last segment is
                // "light_sensor", which is written as "lightsensor".
                keysName = key.split("\\.");
                propertyValue = keysName[keysName.length - 1];
                if (KEY_OLD_CI.equalsIgnoreCase(propertyValue)) {
                    sbHardwareSupport.append(KEY_NEW_CI);
                    sbHardwareSupport.append(",");
                } else if (KEY_OLD_CI_PLUS.equalsIgnoreCase(propertyValue)) {
                    sbHardwareSupport.append(KEY_NEW_CI_PLUS);
                    sbHardwareSupport.append(",");
                } else if (KEY_OLD_SHOWMHL.equalsIgnoreCase(propertyValue)) {
                    sbHardwareSupport.append(KEY_NEW_MHL);
                    sbHardwareSupport.append(",");
                } else if (KEY_OLD_SHOWNFC.equalsIgnoreCase(propertyValue)) {
                    sbHardwareSupport.append(KEY_NEW_NFC);
                    sbHardwareSupport.append(",");
                } else if (KEY_OLD_LIGHTSENSOR.equalsIgnoreCase(propertyValue)) {
                    sbHardwareSupport.append(KEY_NEW_LIGHTSENSOR);
                    sbHardwareSupport.append(",");
                } else if (KEY_OLD_LOCALDIMMING.equalsIgnoreCase(propertyValue)) {
                    sbHardwareSupport.append(KEY_NEW_LOCALDIMMING);
                    sbHardwareSupport.append(",");
                } else if (KEY_OLD_HDR.equalsIgnoreCase(propertyValue)) {
                    sbHardwareSupport.append(KEY_NEW_HDR);
                    sbHardwareSupport.append(",");
                } else if (KEY_OLD_MIXDIMMING.equalsIgnoreCase(propertyValue)) {
                    sbHardwareSupport.append(KEY_NEW_MIXDIMMING);
                    sbHardwareSupport.append(",");
                } else if (KEY_OLD_HAMA.equalsIgnoreCase(propertyValue)) {
                    sbHardwareSupport.append(KEY_NEW_HAMA);
                    sbHardwareSupport.append(",");
                } else if (KEY_OLD_HDIM1.equalsIgnoreCase(propertyValue)
                            || KEY_OLD_HDIM2.equalsIgnoreCase(propertyValue)
                            || KEY_OLD_HDIM3.equalsIgnoreCase(propertyValue)
                            || KEY_OLD_HDIM4.equalsIgnoreCase(propertyValue)) {
                    // Each enabled HDMI EDID flag appends here, so two enabled HDMI flags put
                    // "hdmi2" into the list twice.
                    sbHardwareSupport.append(KEY_NEW_HDMI2);
                    sbHardwareSupport.append(",");
                } else if (KEY_OLD_BLUETOOTH.equalsIgnoreCase(propertyValue)) {
                    sbHardwareSupport.append(KEY_NEW_BLUETOOTH);
                    sbHardwareSupport.append(",");
                }
            }
        }

        // A length above 1 means at least one entry was appended, so the last character is a
        // trailing comma; with CI and bluetooth on, "{CI,bluetooth," becomes "{CI,bluetooth}".
        if (sbHardwareSupport.length() > 1) {
            sbHardwareSupport.deleteCharAt(sbHardwareSupport.length() - 1);
        }
        sbHardwareSupport.append("}");
        returnValue = sbHardwareSupport.toString();
        MyLogger.mLog().d("HardwareSupportLegacy returnValue:" + returnValue);
        return returnValue;
    }
}
