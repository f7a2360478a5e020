// Stand-in for the TOS API property reader (TV firmware, not on this host): the host's system properties.
package com.ralsadex.tosapi.utility;

import tcl.os.TSystemProperties;

public class PropertyApi {
    private static final PropertyApi INSTANCE = new PropertyApi();

    public static PropertyApi getInstance() {
        return INSTANCE;
    }

    public String get(String key, String def) {
        return TSystemProperties.get(key, def);
    }
}
