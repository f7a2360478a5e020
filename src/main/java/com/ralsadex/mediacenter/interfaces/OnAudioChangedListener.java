package com.ralsadex.mediacenter.interfaces;

/**
 * Fires when playback moves to another audio file.
 */
public interface OnAudioChangedListener {
    /**
     * Called when the audio file is to change.
     * 当音频文件发生变化时调用
     */
    void onAudioChanged();
}
