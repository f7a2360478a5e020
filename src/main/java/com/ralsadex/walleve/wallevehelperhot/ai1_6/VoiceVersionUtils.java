package com.ralsadex.walleve.wallevehelperhot.ai1_6;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks of the installed voice assistant (com.ralsadex.walleve) by its version code: 2.x is
 * 201021..999999, and AI1.6 means no assistant is installed (the iFlytek Xiri path).
 */
public class VoiceVersionUtils {
    private static final String WALLEVE_PACKAGE = "com.ralsadex.walleve";

    public static boolean isWalleve2_x(Context context) {
        int version = walleveVersion(context);
        // Codes above 999999 fall outside the 2.x range and give false.
        return version >= 201021 && version <= 999999;
    }

    public static boolean isAI1_6(Context context) {
        // The -99 returned for a missing package is the only negative value, so this is true only
        // when no assistant is installed.
        return walleveVersion(context) < 0;
    }

    private static int walleveVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(WALLEVE_PACKAGE, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -99;
        }
    }
}
