/*
 * Reads Android system properties through reflection on android.os.SystemProperties. get tries the
 * call on an instance first and repeats it as a static call when that throws or returns an empty
 * string. getInt builds on get and parses the result.
 */
package com.ralsadex.ff.component.animer.utils;

import android.text.TextUtils;

import java.lang.reflect.Method;

public class SystemPropertiesUtils {

    private static final String TAG = SystemPropertiesUtils.class.getSimpleName();
    private static final String ANDROID_SYS_PROP = "android.os.SystemProperties";

    /**
     * An empty value returns def, and so does an unparsable one such as a non-numeric string,
     * after its exception is printed.
     */
    public static int getInt(String key, int def) {
        int ret = def;

        String strValue = get(key, "");
        if (TextUtils.isEmpty(strValue)) {
            return ret;
        }

        try {
            ret = Integer.parseInt(strValue);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    public static String get(String key, String def) {
        // Starts empty, so if the first call throws, the second attempt in finally runs.
        String result = "";
        try {
            Class<?> sysProp = Class.forName(ANDROID_SYS_PROP);
            Method   method  = sysProp.getMethod("get", String.class, String.class);
            result = (String) method.invoke(sysProp.newInstance(), key, def);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Retry through the static call when the instance call gave nothing
            if (TextUtils.isEmpty(result)) {
                try {
                    Class<?> sysProp = Class.forName(ANDROID_SYS_PROP);
                    Method   method  = sysProp.getMethod("get", String.class, String.class);
                    result = (String) method.invoke(sysProp, key, def);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // If both attempts fail, the empty string is returned, not def.
        return result;
    }
}
