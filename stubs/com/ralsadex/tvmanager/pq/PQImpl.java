// Stand-in for the legacy firmware's picture-quality module (TV firmware, not on this host): the signal is SDR.
package com.ralsadex.tvmanager.pq;

import android.content.Context;

public class PQImpl {
    private static final PQImpl INSTANCE = new PQImpl();

    public static PQImpl getInstance(Context context) {
        return INSTANCE;
    }

    /** 0 SDR, 1 HDR10, 2 Dolby Vision, 3 HLG, 4 HLG18, 5 HDR10+. */
    public int checkHdrMode() {
        return 0;
    }
}
