/*
 * Builds a brace-wrapped, comma-separated list of tuner types whose LiveTV flags read "TRUE" in
 * any case, taking each name from the key after the LiveTV prefix. With DVB-C and DVB-T2 enabled
 * it returns "{DVB-C,DVB-T2}"; with none, "{}".
 */
package com.ralsadex.appconfiger.legacy;

import com.ralsadex.appconfiger.LoadFromConfiger;
import com.ralsadex.appconfiger.MyLogger;

public class TunerTypeLegacy implements ILegacySupport {
    private final String LIVETV_KEY = "ro.sita.model.LiveTV.";
    String[] mKeys =  null;

    public TunerTypeLegacy(String[] keys) {
        mKeys = keys;
    }

    public String getLegacyKeyValue() {
        String returnValue = "[NULL]";
        String propertyValue = "[NULL]";
        String newKey = null;
        StringBuffer sbTunerType = new StringBuffer();
        sbTunerType.append("{");
        for (String key : mKeys) {
            propertyValue = LoadFromConfiger.loadProducatConfig(key, "[NULL]");
            newKey = key.substring(LIVETV_KEY.length());// Get tunetype
            MyLogger.mLog().d("getLegacyKeyValue propertyValue:" + propertyValue + ", newkey:" + newKey);
            if (propertyValue.equalsIgnoreCase(VALUE_TRUE)) {
                sbTunerType.append(newKey);
                sbTunerType.append(SPLIT_COMMA);
            }
        }

        // A length above 1 means an entry was added, so the final character is the comma to remove
        // before the closing brace.
        if (sbTunerType.length() > 1) {
            sbTunerType.deleteCharAt(sbTunerType.length() - 1);
        }
        sbTunerType.append("}");
        returnValue = sbTunerType.toString();
        MyLogger.mLog().d("TunerTypeLegacy returnValue:" + returnValue);
        return returnValue;
    }
}
