// Stand-in for the TOS channel API (TV firmware, not on this host): no multiplex tuned, background music off.
package com.ralsadex.tosapi.common;

import com.ralsadex.tvmanager.vo.DvbMuxInfo;

public class TvChannelApi {
    private static final TvChannelApi INSTANCE = new TvChannelApi();

    public static TvChannelApi getInstance() {
        return INSTANCE;
    }

    public DvbMuxInfo getCurrentMuxInfo() {
        return new DvbMuxInfo();
    }

    public boolean getSystemBGMStatus() {
        return com.ralsadex.factory.FactoryManager.getInstance(null).getBGM();
    }
}
