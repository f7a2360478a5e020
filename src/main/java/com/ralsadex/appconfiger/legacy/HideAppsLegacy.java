/*
 * Returns the value read for the last key in mKeys, or "[NULL]" when that value is null, empty or
 * the "[NULL]" marker given to LoadFromConfiger as the second argument.
 */
package com.ralsadex.appconfiger.legacy;

import com.ralsadex.appconfiger.LoadFromConfiger;
import com.ralsadex.appconfiger.MyLogger;

public class HideAppsLegacy implements ILegacySupport {
    String[] mKeys =  null;

    public HideAppsLegacy(String[] keys) {
        mKeys = keys;
    }

    public String getLegacyKeyValue() {
        String returnValue = "[NULL]";
        String propertyValue = "[NULL]";
        // Only the final key's lookup survives the loop, since each pass replaces propertyValue;
        // with no keys "[NULL]" is returned.
        for (String key : mKeys) {
            propertyValue = LoadFromConfiger.loadProducatConfig(key, "[NULL]");
            MyLogger.mLog().d("getLegacyKeyValue propertyValue:" + propertyValue);
        }
        if (propertyValue != null && !"".equals(propertyValue) && !"[NULL]".equals(propertyValue)) {
            returnValue = propertyValue;
        }

        MyLogger.mLog().d("HideAppsLegacy returnValue:" + returnValue);
        return returnValue;
    }
}
