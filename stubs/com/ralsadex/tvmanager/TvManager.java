// Stand-in for the legacy firmware's TV manager (TV firmware, not on this host).
package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tvmanager.pq.PQImpl;
import com.ralsadex.utility.property.PropertyImpl;

public class TvManager {
    private static final TvManager INSTANCE = new TvManager();

    public static TvManager getInstance() {
        return INSTANCE;
    }

    public static TvManager getInstance(Context context) {
        return INSTANCE;
    }

    /** The firmware's property store (the host's system properties). */
    public PropertyImpl getProperty() {
        return PropertyImpl.getInstance(null);
    }

    public PQImpl getPQ() {
        return PQImpl.getInstance(null);
    }
}
