package com.ralsadex.mediacenter.interfaces;

/**
 * Called when the media player has been prepared.
 * 当多媒体播放器准备好时触发
 */
public interface OnPreparedListener {
    /**
     * Fires once prepare() has finished and playback can start.
     */
    void onPrepared();
}
