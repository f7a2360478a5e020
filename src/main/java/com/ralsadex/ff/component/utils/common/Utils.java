package com.ralsadex.ff.component.utils.common;

import android.app.Application;

/** The common utils' entry, on com.blankj:utilcodex: getApp() answers even before init (from the running app). */
public final class Utils {

    private Utils() {
    }

    public static void init(Application app) {
        com.blankj.utilcode.util.Utils.init(app);
    }

    public static Application getApp() {
        return com.blankj.utilcode.util.Utils.getApp();
    }
}
