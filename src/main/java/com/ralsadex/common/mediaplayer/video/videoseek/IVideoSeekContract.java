package com.ralsadex.common.mediaplayer.video.videoseek;

/** What the video seek widget reads from the player and asks of it. */
public interface IVideoSeekContract {

    /**
     * The widget only calls seekTo when isEnabled and isPrepared are both true.
     */
    interface IVideoSeekPresenter {
        /** Position in ms. */
        int getProgress();

        /** Length in ms. */
        int getDuration();

        void seekTo(long positionMs);

        boolean isEnabled();

        boolean isPrepared();

        boolean isPlaying();

        /**
         * While true, the widget's poll leaves the bar and played time unchanged.
         */
        boolean isSeeking();

        /** One seek step, in thousandths of the length. */
        int getSeekBarIncrement();
    }
}
