// Stand-in for the firmware enum EnTCLSoundScene (TV firmware, not on this host).
package com.ralsadex.tvmanager.vo;

/** Constant order is the one the callers map by ordinal. */
public enum EnTCLSoundScene {
    EN_TCL_DESKTOP,
    EN_TCL_HANGUP,
    EN_TCL_USER,
    EN_TCL_AUTO,
    EN_TCL_MAX
}
