package com.ralsadex.mediacenter.interfaces;

/**
 * Fires once the delegate has finished init().
 */
public interface OnInitListener {
    /**
     * The listener called when media player init is completed.
     * 当媒体播放器初始化完成时调用
     */
    void onInitCompleted();
}
