// Stand-in for the legacy firmware's app manager (TV firmware, not on this host): keeps the demo mode.
package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tvmanager.vo.EnTCLPQDemoMode;

public class TAppManager {
    private static final TAppManager INSTANCE = new TAppManager();
    private EnTCLPQDemoMode mDemoMode = EnTCLPQDemoMode.EN_TCL_DEMO_OFF;

    public static TAppManager getInstance(Context context) {
        return INSTANCE;
    }

    public synchronized boolean setDemoMode(EnTCLPQDemoMode mode) {
        if (mode == null) {
            return false;
        }
        mDemoMode = mode;
        return true;
    }

    public synchronized EnTCLPQDemoMode getDemoMode() {
        return mDemoMode;
    }
}
