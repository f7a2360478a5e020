/*
 * Declares the two sides of the playback control bar: the view draws buttons, moves focus and
 * shows play-type changes, while the presenter carries out play or pause, previous, next, list
 * display, screen-off and play-type changes. setPresenter links a view to the presenter it calls
 * back into.
 */
package com.ralsadex.audioplayer.ui.presenter;

public interface IAudioControlContract {
    interface IAudioControlView {
        void setPresenter(IAudioControlContract.IAudioControlPresenter presenter);

        void onCreate(int playType);

        void updateLanguage(boolean usedAtmos, int allCount);

        int getPlayTypeCount();

        void updateButton(boolean playing, int playType);

        void focusOnPreviousButton();


        void focusOnListButton();

        void focusOnPlayTypeButton();

        void focusOnNextButton();

        void focusOnCloseScreenButton();

        /**
         * Takes the new play type as an int; PlayListParser uses 2 for random play-all.
         */
        void changePlayType(int playType);

    }

    interface IAudioControlPresenter {
        void changePlayType();

        void playOrPause();

        boolean isPlaying();

        int getPlayType();

        void playPrevious();

        void playNext();

        void showPlayList();

        void screenOff();
    }
}
