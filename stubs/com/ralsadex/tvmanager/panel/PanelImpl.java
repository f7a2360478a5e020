// Stand-in for the legacy firmware's panel module (TV firmware, not on this host): a 60 Hz panel.
package com.ralsadex.tvmanager.panel;

import android.content.Context;

public class PanelImpl {
    private static final PanelImpl INSTANCE = new PanelImpl();

    public static PanelImpl getInstance(Context context) {
        return INSTANCE;
    }

    public int getRefreshRate() {
        return 60;
    }
}
