// Stand-in for the legacy firmware's PVR manager (TV firmware, not on this host): the playback motion of its PVR player.
package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tvmanager.vo.EnTCLDtvTShiftMotion;

public class TDtvPvrManager {
    private static final TDtvPvrManager INSTANCE = new TDtvPvrManager();

    public static TDtvPvrManager getInstance(Context context) {
        return INSTANCE;
    }

    /** Normal while a recording plays, paused otherwise. */
    public EnTCLDtvTShiftMotion getTShiftPlaybackMotion() {
        return TDtvPvrPlayerManager.getInstance(null).isPlaying()
                ? EnTCLDtvTShiftMotion.EN_TCL_TSHIFT_NORMAL : EnTCLDtvTShiftMotion.EN_TCL_TSHIFT_PAUSE;
    }
}
