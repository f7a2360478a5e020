// Stand-in for the firmware enum EnTCLPictureReset (TV firmware, not on this host).
package com.ralsadex.tvmanager.vo;

/** Constant order is the one the callers map by ordinal. */
public enum EnTCLPictureReset {
    EN_PICTURE_RESET_DEFAULT,
    EN_PICTURE_RESET_COLOR_GAMMA,
    EN_PICTURE_RESET_USER_COLOR_TEMP,
    EN_PICTURE_RESET_COLOR_SPACE,
    EN_PICTURE_RESET_MOTION_CLARITY,
    EN_PICTURE_RESET_MAX
}
