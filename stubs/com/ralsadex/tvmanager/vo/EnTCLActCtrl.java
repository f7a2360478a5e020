// Stand-in for the firmware enum EnTCLActCtrl (TV firmware, not on this host).
package com.ralsadex.tvmanager.vo;

/** Constant order is the one the callers map by ordinal. */
public enum EnTCLActCtrl {
    EN_TCL_ACT_EXEC,
    EN_TCL_ACT_SAVE,
    EN_TCL_ACT_EXEC_SAVE,
    EN_TCL_ACT_MAX
}
