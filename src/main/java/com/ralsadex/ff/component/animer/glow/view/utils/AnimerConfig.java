/*
 * Holds the public static USE_LINEAR flag, which stays false until other code sets it.
 */
package com.ralsadex.ff.component.animer.glow.view.utils;

import android.content.Context;

public class AnimerConfig {
    public static boolean USE_LINEAR = false;

    public static void init(Context context) {

    }

    public static void setGlowAnimerSwitchValue(boolean animerSwitchValue) {

    }

}
