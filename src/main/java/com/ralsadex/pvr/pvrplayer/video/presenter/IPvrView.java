/*
 * View contract the presenter drives: it sets seek bar progress and step, time and name texts,
 * pause and bottom visibility and playing status, and reports whether the progress view is shown
 * or the seek bar has focus. It also forwards key presses to the seek bar and closes the activity,
 * either plainly or when there is no playlist.
 */
package com.ralsadex.pvr.pvrplayer.video.presenter;

import android.view.KeyEvent;

public interface IPvrView {
    void setSeekbarProgress(int currentPosition);

    int getCurrentProgress();

    void startPvrMenu();

    void finshPvrActivity();

    void setPauseTimeText(String currentVideoTime);

    void setPvrName(String name);

    void setPvrBeginText(String beginText);

    void setPvrEndText(String endText);

    void setSeekbarProgressIncrement(int seekbarProgressStep);

    void setButtomVisibility(boolean isShown);

    void setPauseVisibilityStatus(int visibility);

    void setPlayingStatus(boolean isPlaying);

    boolean isProgressViewShown();

    boolean isSeekBarHasFocus();

    void seekBarDown(int keyCode, KeyEvent msg);

    void exitNoPlaylist();
}
