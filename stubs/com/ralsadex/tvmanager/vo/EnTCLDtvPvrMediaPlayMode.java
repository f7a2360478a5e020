// Stand-in for the firmware enum EnTCLDtvPvrMediaPlayMode (TV firmware, not on this host).
package com.ralsadex.tvmanager.vo;

/** Constant order is the one the callers map by ordinal. */
public enum EnTCLDtvPvrMediaPlayMode {
    EN_PLAY_MODE_NORMAL,
    EN_PLAY_MODE_REPEAT_ONE,
    EN_PLAY_MODE_RANDOM,
    EN_PLAY_MODE_REPEAT_ALL
}
