/*
 * Forwards each message to android.util.Log at the matching level and puts one shared prefix on
 * every tag, so all of the app's entries can be filtered together.
 */
package com.ralsadex.ui_mediaCenter.middleware.utils;

import android.util.Log;

public class LogUtils {
    private static final String APP_TAG = "MediaCenter-";

    public static void v(String tag, String msg) {
        Log.v(APP_TAG + tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(APP_TAG + tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(APP_TAG + tag, msg);
    }

    /**
     * Print error log
     *
     * @param format log
     */
    public static void e(String tag, String format) {
        Log.e(APP_TAG + tag, format);
    }

    public static void i(String tag, String format) {
        Log.i(APP_TAG + tag, format);
    }

}
