// Stand-in for the firmware enum EnTCLMemcLevel (TV firmware, not on this host).
package com.ralsadex.tvmanager.vo;

/** Constant order is the one the callers map by ordinal. */
public enum EnTCLMemcLevel {
    EN_TCL_MEMC_OFF,
    EN_TCL_MEMC_LOW,
    EN_TCL_MEMC_MID,
    EN_TCL_MEMC_HIGH,
    EN_TCL_MEMC_CUSTOM,
    EN_TCL_MEMC_24PFILM,
    EN_TCL_MEMC_120HZ
}
