// Stand-in for the firmware enum EnTCLVideoReferenceStandard (TV firmware, not on this host).
package com.ralsadex.tvmanager.vo;

/** Constant order is the one the callers map by ordinal. */
public enum EnTCLVideoReferenceStandard {
    EN_TCL_VIDEO_REFERENCE_AUTO,
    EN_TCL_VIDEO_REFERENCE_HDR,
    EN_TCL_VIDEO_REFERENCE_HLG,
    EN_TCL_VIDEO_REFERENCE_HDTV,
    EN_TCL_VIDEO_REFERENCE_NTSC,
    EN_TCL_VIDEO_REFERENCE_PAL_SECAM,
    EN_TCL_VIDEO_REFERENCE_DCI_P3,
    EN_TCL_VIDEO_REFERENCE_DCI_D65,
    EN_TCL_VIDEO_REFERENCE_DCI_D50,
    EN_TCL_VIDEO_REFERENCE_INTERNET,
    EN_TCL_VIDEO_REFERENCE_ADOBE_RGB,
    EN_TCL_VIDEO_REFERENCE_CUSTOM,
    EN_TCL_VIDEO_REFERENCE_NUM
}
