// Stand-in for the firmware enum EnTCLSoundMode (TV firmware, not on this host).
package com.ralsadex.tvmanager.vo;

/** Constant order is the one the callers map by ordinal. */
public enum EnTCLSoundMode {
    EN_TCL_STANDARD,
    EN_TCL_MUSIC,
    EN_TCL_MOVIE,
    EN_TCL_NEWS,
    EN_TCL_USER,
    EN_TCL_SUBWOOFER,
    EN_TCL_STADIUM,
    EN_TCL_GAME,
    EN_TCL_SPORT,
    EN_TCL_SMART,
    EN_TCL_LIVE,
    EN_TCL_MAX
}
