// Stand-in for the legacy firmware's property utility (TV firmware, not on this host): the host's system properties.
package com.ralsadex.utility.property;

import android.content.Context;

import tcl.os.TSystemProperties;

public class PropertyImpl {
    private static final PropertyImpl INSTANCE = new PropertyImpl();

    public static PropertyImpl getInstance(Context context) {
        return INSTANCE;
    }

    public String get(String key, String def) {
        return TSystemProperties.get(key, def);
    }

    public boolean set(String key, String value) {
        TSystemProperties.set(key, value);
        return value != null && value.equals(TSystemProperties.get(key, null));
    }
}
