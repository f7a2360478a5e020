// Stand-in for the firmware enum EnTCLPictureNoiseReductionMode (TV firmware, not on this host).
package com.ralsadex.tvmanager.vo;

/** Constant order is the one the callers map by ordinal. */
public enum EnTCLPictureNoiseReductionMode {
    EN_TCL_NOISE_REDUCTION_OFF,
    EN_TCL_NOISE_REDUCTION_LOW,
    EN_TCL_NOISE_REDUCTION_MIDDLE,
    EN_TCL_NOISE_REDUCTION_HIGH,
    EN_TCL_NOISE_REDUCTION_AUTO,
    EN_TCL_NOISE_REDUCTION_MAX
}
