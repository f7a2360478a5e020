package com.ralsadex.mediacenter.interfaces;

import android.media.MediaPlayer;

/**
 * Seek callbacks carry the underlying MediaPlayer.
 */
public interface OnSeekListener {
    /**
     * The listener called when the seek operation starts.
     * 当跳转操作开始时调用
     * @param mediaPlayer the MediaPlayer that is fast backward and fast forward
     * @param msec the current media play position
     */
    void onSeekStart(MediaPlayer mediaPlayer, int msec);

    /**
     * The listener called when the seek operation ends.
     * 当跳转操作结束时调用
     * @param mediaPlayer the MediaPlayer that is fast backward and fast forward
     */
    void onSeekComplete(MediaPlayer mediaPlayer);
}
