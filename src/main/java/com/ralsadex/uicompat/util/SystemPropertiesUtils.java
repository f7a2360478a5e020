/*
 * Reads Android system properties by looking up android.os.SystemProperties by name at run time
 * and calling its get method through reflection. get returns the property text, getInt parses that
 * text and treats an empty result as the cue for the caller's default, and loadSysPropClass only
 * resolves the class.
 */
package com.ralsadex.uicompat.util;

import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;

public class SystemPropertiesUtils {

    private static final String ANDROID_SYS_PROP = "android.os.SystemProperties";

    private static final String TAG = SystemPropertiesUtils.class.getSimpleName();

    /**
     * Returns def when the property is empty or missing, and also when the text does not parse:
     * "12" gives 12, while "abc" logs the error and gives def.
     */
    public static int getInt(String key, int def) {
        String value = get(key, "");
        if (TextUtils.isEmpty(value)) {
            return def;
        }
        try {
            def = Integer.parseInt(value);
        } catch(Exception e) {
            Log.e(TAG, "getInt: " + e.toString());
        }
        return def;
    }

    public static String get(String key, String def) {
        String retVal = "";
        Class<?> sSys = null;
        Method sGet = null;
        try {
            sSys = Class.forName(ANDROID_SYS_PROP);
            sGet = sSys.getMethod("get", String.class, String.class);
            retVal = (String) sGet.invoke(sSys.newInstance(), key, def);
        } catch (Exception e) {
            Log.e(TAG, "get: " + e.toString());
        } finally {
            // fall back to calling the static method without an instance
            if (TextUtils.isEmpty(retVal)) {
                // Runs when the first try threw or returned an empty string; Method.invoke ignores
                // the receiver for a static method, so passing the Class object works without an
                // instance.
                try {
                    sSys = Class.forName(ANDROID_SYS_PROP);
                    sGet = sSys.getMethod("get", String.class, String.class);
                    retVal = (String) sGet.invoke(sSys, key, def);
                } catch (Exception e) {
                    Log.e(TAG, "get2: " + e.toString());
                }
            }
        }
        return retVal;
    }

    /**
     * Returns null when the class cannot be found, so callers must check before use.
     */
    public static Class<?> loadSysPropClass() {
        Class<?> sSys = null;
        try {
            sSys = Class.forName(ANDROID_SYS_PROP);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "Android Sys prop isn't exist, Load fail:" + e.getMessage());
        }
        return (sSys);
    }
}
