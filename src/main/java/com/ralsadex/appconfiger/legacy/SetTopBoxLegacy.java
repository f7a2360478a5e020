/*
 * Reads the set-top-box flag from the configured keys and returns the last key's value, or "FALSE"
 * when that value is null, empty or "[NULL]".
 */
package com.ralsadex.appconfiger.legacy;

import com.ralsadex.appconfiger.LoadFromConfiger;
import com.ralsadex.appconfiger.MyLogger;

public class SetTopBoxLegacy implements ILegacySupport {
    String[] mKeys =  null;

    public SetTopBoxLegacy(String[] keys) {
        mKeys = keys;
    }

    public String getLegacyKeyValue() {
        String returnValue = "[NULL]";
        String propertyValue = "[NULL]";
        for (String key : mKeys) {
            propertyValue = LoadFromConfiger.loadProducatConfig(key, "[NULL]");
            MyLogger.mLog().d("getLegacyKeyValue propertyValue:" + propertyValue);
        }
        if (propertyValue != null && !"".equals(propertyValue) && !"[NULL]".equals(propertyValue)) {
            returnValue = propertyValue;
        }
        // This test is the exact negation of the one above, so the result is always the read value
        // or "FALSE" and never the "[NULL]" marker.
        if (propertyValue == null || "".equals(propertyValue) || "[NULL]".equals(propertyValue)) {
            returnValue = VALUE_FALSE;
        }
        MyLogger.mLog().d("SetTopBoxLegacy returnValue:" + returnValue);
        return returnValue;
    }
}
