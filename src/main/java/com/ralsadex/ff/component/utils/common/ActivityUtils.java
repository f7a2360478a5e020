package com.ralsadex.ff.component.utils.common;

import android.app.Activity;

/** Activity stack, on com.blankj:utilcodex (filled by the lifecycle callbacks Utils.init registers). */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static Activity getTopActivity() {
        return com.blankj.utilcode.util.ActivityUtils.getTopActivity();
    }
}
