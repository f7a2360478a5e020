// Stand-in for the Ginga interactive-TV middleware (TV firmware, not on this host): keeps its open state.
package com.ralsadex.ginga;

import android.content.Context;

import com.ralsadex.ginga.vo.EnTCLGingaEventCode;
import com.ralsadex.ginga.vo.EnTCLGingaState;

public class gingaManager {
    private static final gingaManager INSTANCE = new gingaManager();
    private int mSwitchState;
    private EnTCLGingaEventCode mNetworkEvent = EnTCLGingaEventCode.EN_TCL_GINGA_NW_EVT_TS_UNSELECTED;

    public static gingaManager getInstance(Context context) {
        return INSTANCE;
    }

    /** 1 while Ginga is open or active, 0 otherwise. */
    public synchronized int getSwitchState() {
        return mSwitchState;
    }

    public synchronized void sendState(EnTCLGingaState state) {
        mSwitchState = state == EnTCLGingaState.EN_TCL_GINGA_OPEN || state == EnTCLGingaState.EN_TCL_GINGA_ACTIVE ? 1 : 0;
    }

    public synchronized void sendNetworkEvent(EnTCLGingaEventCode event) {
        mNetworkEvent = event;
    }
}
