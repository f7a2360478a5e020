/*
 * Builds a brace-wrapped list of enabled video sources from per-source LiveTV flags, writing each
 * source whose flag equals "TRUE" in any case as a name:name pair; HDMI1 and TV enabled give
 * "{HDMI1:HDMI1,TV:TV}", none gives "{}".
 */
package com.ralsadex.appconfiger.legacy;

import com.ralsadex.appconfiger.LoadFromConfiger;
import com.ralsadex.appconfiger.MyLogger;

public class SourceSupportLegacy implements ILegacySupport {
    private final String LIVETV_KEY = "ro.sita.model.LiveTV.";
    String[] mKeys =  null;

    public SourceSupportLegacy(String[] keys) {
        mKeys = keys;
    }

    public String getLegacyKeyValue() {
        String returnValue = "[NULL]";
        String propertyValue = "[NULL]";
        String newKey = null;
        StringBuffer sbSourceSupport = new StringBuffer();
        sbSourceSupport.append("{");
        for (String key : mKeys) {
            propertyValue = LoadFromConfiger.loadProducatConfig(key, "[NULL]");
            // Cutting by prefix length assumes each key starts with LIVETV_KEY;
            // "ro.sita.model.LiveTV.HDMI1" gives "HDMI1", and a key shorter than the prefix throws
            // StringIndexOutOfBoundsException.
            newKey = key.substring(LIVETV_KEY.length());// Get video source name
            MyLogger.mLog().d("getLegacyKeyValue propertyValue:" + propertyValue + ", newkey:" + newKey);
            if (propertyValue.equalsIgnoreCase(VALUE_TRUE)) {
                sbSourceSupport.append(newKey);
                sbSourceSupport.append(SPLIT_COLON);
                sbSourceSupport.append(newKey);
                sbSourceSupport.append(SPLIT_COMMA);
            }
        }

        // A trailing comma exists only when the length exceeds the opening brace, and it is
        // dropped before closing.
        if (sbSourceSupport.length() > 1) {
            sbSourceSupport.deleteCharAt(sbSourceSupport.length() - 1);
        }
        sbSourceSupport.append("}");
        returnValue = sbSourceSupport.toString();
        MyLogger.mLog().d("SourceSupportLegacy returnValue:" + returnValue);
        return returnValue;
    }
}
