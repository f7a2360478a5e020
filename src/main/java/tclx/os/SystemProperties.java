/*
 * Wraps system property reads and writes so that callers need not know which platform layer is
 * present. Each method checks the same condition, that BuildUtils.isSupportTBuild() is true and
 * TBuild.VERSION.SDK_INT is above 2, and then forwards to TSystemProperties. Otherwise it forwards
 * to the legacy com.ralsadex SystemProperties class. The class keeps no state, so calls can be
 * made in any order.
 */
package tclx.os;

import tcl.os.TBuild;
import tcl.os.TSystemProperties;

import tclx.os.utils.BuildUtils;

public class SystemProperties {

    public static String get(String key) {
        // The threshold is strict: SDK_INT 2 still takes the legacy path here, while most
        // TDeviceInfo methods switch at 2 or above.
        if (BuildUtils.isSupportTBuild() && TBuild.VERSION.SDK_INT > 2) {
            return TSystemProperties.get(key);
        }
        return com.ralsadex.os.system.SystemProperties.get(key);
    }

    /**
     * The def value is passed through unchanged, so what counts as a missing key is decided by the
     * chosen implementation.
     */
    public static String get(String key, String def) {
        if (BuildUtils.isSupportTBuild() && TBuild.VERSION.SDK_INT > 2) {
            return TSystemProperties.get(key, def);
        }
        return com.ralsadex.os.system.SystemProperties.get(key, def);
    }

    public static int getInt(String key, int def) {
        if (BuildUtils.isSupportTBuild() && TBuild.VERSION.SDK_INT > 2) {
            return TSystemProperties.getInt(key, def);
        }
        return com.ralsadex.os.system.SystemProperties.getInt(key, def);
    }

    public static long getLong(String key, long def) {
        if (BuildUtils.isSupportTBuild() && TBuild.VERSION.SDK_INT > 2) {
            return TSystemProperties.getLong(key, def);
        }
        return com.ralsadex.os.system.SystemProperties.getLong(key, def);
    }

    public static boolean getBoolean(String key, boolean def) {
        if (BuildUtils.isSupportTBuild() && TBuild.VERSION.SDK_INT > 2) {
            return TSystemProperties.getBoolean(key, def);
        }
        return com.ralsadex.os.system.SystemProperties.getBoolean(key, def);
    }

    /**
     * Writes go to exactly one implementation, chosen by the same check as the reads, so a value
     * set here is read back through the same layer.
     */
    public static void set(String key, String val) {
        if (BuildUtils.isSupportTBuild() && TBuild.VERSION.SDK_INT > 2) {
            TSystemProperties.set(key, val);
        } else {
            com.ralsadex.os.system.SystemProperties.set(key, val);
        }
    }
}
