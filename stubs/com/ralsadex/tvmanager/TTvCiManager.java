// Stand-in for the legacy firmware's CI manager (TV firmware, not on this host): no CI module, capture allowed.
package com.ralsadex.tvmanager;

import android.content.Context;

public class TTvCiManager {
    private static final TTvCiManager INSTANCE = new TTvCiManager();

    public static TTvCiManager getInstance(Context context) {
        return INSTANCE;
    }

    /** 1 = allowed. */
    public int isScreenCaptureAllowed() {
        return 1;
    }
}
