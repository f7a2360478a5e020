/*
 * Callback for a video playback failure and for passing on a boolean exit flag.
 */
package com.ralsadex.pvr.pvrplayer.video.interfaces;

public interface PvrPlayerError {
    void onVideoPlayError();
    void setStrPowerExit(boolean isExit);
}
