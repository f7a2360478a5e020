// Stand-in for the firmware enum EnTCLVRRMode (TV firmware, not on this host).
package com.ralsadex.tvmanager.vo;

/** Constant order is the one the callers map by ordinal. */
public enum EnTCLVRRMode {
    EN_TCL_VRR_BASIC,
    EN_TCL_VRR_FREESYNC,
    EN_TCL_VRR_FREESYNC_PREMIUM,
    EN_TCL_VRR_FREESYNC_PREMIUM_PRO,
    EN_TCL_VRR_G_SYNC,
    EN_TCL_VRR_NUM
}
