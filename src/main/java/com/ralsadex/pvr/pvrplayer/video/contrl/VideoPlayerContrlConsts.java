/*
 * Holds one shared constant, a negative error code: -565.
 */
package com.ralsadex.pvr.pvrplayer.video.contrl;

public interface VideoPlayerContrlConsts {

    public static final int GET_CURRENTPOSITION_ERROR = -565;
}
