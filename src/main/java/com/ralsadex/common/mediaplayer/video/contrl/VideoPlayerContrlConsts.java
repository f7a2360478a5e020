/*
 * Constants for subtitle selection and a current-position error code.
 */
package com.ralsadex.common.mediaplayer.video.contrl;

public interface VideoPlayerContrlConsts {
    /**
     * the default subtitle nms.
     */
    int DEFAULT_SUBTITLE = 0xFF;

    int GET_CURRENTPOSITION_ERROR = -565;
}
