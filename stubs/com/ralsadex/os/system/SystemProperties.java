// Stand-in for the legacy firmware's system properties (TV firmware, not on this host): the host's system properties.
package com.ralsadex.os.system;

import tcl.os.TSystemProperties;

public class SystemProperties {
    public static String get(String key) {
        return TSystemProperties.get(key);
    }

    public static String get(String key, String def) {
        return TSystemProperties.get(key, def);
    }

    public static int getInt(String key, int def) {
        return TSystemProperties.getInt(key, def);
    }

    public static long getLong(String key, long def) {
        return TSystemProperties.getLong(key, def);
    }

    public static boolean getBoolean(String key, boolean def) {
        return TSystemProperties.getBoolean(key, def);
    }

    public static void set(String key, String value) {
        TSystemProperties.set(key, value);
    }
}
