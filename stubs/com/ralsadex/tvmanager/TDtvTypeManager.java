// Stand-in for the legacy firmware's DTV type manager (TV firmware, not on this host): keeps the broadcast system.
package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tvmanager.vo.EnTCLDtvType;

public class TDtvTypeManager {
    private static final TDtvTypeManager INSTANCE = new TDtvTypeManager();
    private EnTCLDtvType mType = EnTCLDtvType.EN_TCL_DVBT;

    public static TDtvTypeManager getInstance(Context context) {
        return INSTANCE;
    }

    public synchronized EnTCLDtvType getDtvType() {
        return mType;
    }

    public synchronized boolean setDtvType(EnTCLDtvType type) {
        if (type == null) {
            return false;
        }
        mType = type;
        return true;
    }
}
