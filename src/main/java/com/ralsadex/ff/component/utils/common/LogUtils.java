package com.ralsadex.ff.component.utils.common;

/** Tagged log, on com.blankj:utilcodex. */
public final class LogUtils {

    private LogUtils() {
    }

    public static void d(String tag, String msg) {
        com.blankj.utilcode.util.LogUtils.dTag(tag, msg);
    }

    public static void i(String tag, String msg) {
        com.blankj.utilcode.util.LogUtils.iTag(tag, msg);
    }

    public static void w(String tag, String msg) {
        com.blankj.utilcode.util.LogUtils.wTag(tag, msg);
    }

    public static void e(String tag, String msg) {
        com.blankj.utilcode.util.LogUtils.eTag(tag, msg);
    }

    public static void e(String msg) {
        com.blankj.utilcode.util.LogUtils.e(msg);
    }
}
