/*
 * Wraps android.util.Log so that each level writes only when LOG_ENABLE is true. The flag is
 * private, starts false and has no setter, so every call here stays silent unless the field is
 * edited.
 */
package com.ralsadex.ff.component.animer.glow.view.utils;

import android.util.Log;

public class LogUtil {

    private static boolean LOG_ENABLE = false;

    public static void v(String label, String log) {
        if (LOG_ENABLE) {
            Log.v(label, log);
        }
    }

    public static void d(String label, String log) {
        if (LOG_ENABLE) {
            Log.d(label, log);
        }
    }

    public static void i(String label, String log) {
        if (LOG_ENABLE) {
            Log.i(label, log);
        }
    }

    public static void e(String label, String log) {
        if (LOG_ENABLE) {
            Log.e(label, log);
        }
    }
}
