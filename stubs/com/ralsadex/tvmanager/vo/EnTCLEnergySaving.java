// Stand-in for the firmware enum EnTCLEnergySaving (TV firmware, not on this host).
package com.ralsadex.tvmanager.vo;

/** Constant order is the one the callers map by ordinal. */
public enum EnTCLEnergySaving {
    EN_TCL_ENERGY_SAVING_OFF,
    EN_TCL_ENERGY_SAVING_LOW,
    EN_TCL_ENERGY_SAVING_MIDDLE,
    EN_TCL_ENERGY_SAVING_HIGH,
    EN_TCL_ENERGY_SAVING_MAX
}
