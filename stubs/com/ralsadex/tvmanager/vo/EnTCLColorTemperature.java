// Stand-in for the firmware enum EnTCLColorTemperature (TV firmware, not on this host).
package com.ralsadex.tvmanager.vo;

/** Constant order is the one the callers map by ordinal. */
public enum EnTCLColorTemperature {
    EN_TCL_COOL,
    EN_TCL_STANDARD,
    EN_TCL_WARM,
    EN_TCL_USER,
    EN_TCL_CUSTOM_1,
    EN_TCL_STANDARD_TO_COOL1,
    EN_TCL_STANDARD_TO_COOL2,
    EN_TCL_STANDARD_TO_COOL3,
    EN_TCL_STANDARD_TO_COOL4,
    EN_TCL_STANDARD_TO_WARM1,
    EN_TCL_STANDARD_TO_WARM2,
    EN_TCL_STANDARD_TO_WARM3,
    EN_TCL_STANDARD_TO_WARM4,
    EN_TCL_COLOR_TMP_NUM,
    EN_TCL_MAX
}
