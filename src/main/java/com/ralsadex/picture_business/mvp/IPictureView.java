/*
 * Declares what a picture screen exposes to its presenter: its Context, decor and parent views,
 * finish and toasts. It also has setters and getters for the control view, loading dialog,
 * open-fail view, key prompts and operation items, plus the shown picture name, background music
 * name and play states.
 */
package com.ralsadex.picture_business.mvp;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.ralsadex.picture_business.view.ControlView;

public interface IPictureView {

    Context getContext();

    void setControlViewVisible(boolean visibility, boolean anim);

    boolean getControlViewVisible();

    void setLoadingDialogVisible(boolean visibility);

    boolean getLoadingIsShowing();

    void setOpenFailViewVisible(boolean visibility);

    void setKeyPromptVisible(boolean visibility);

    boolean getKeyPromptVisible();

    void setKeyMenuPromptVisible(boolean visible);

    View getDecorView();

    void finish();

    void setAutoPlayOperationVisible(boolean visible);

    void setBGMusicOperationVisible(boolean visible);

    void setShareOperationVisible(boolean visible);

    void setPictureName(String pictureName);

    void setAutoPlayState(ControlView.PlayState state);

    void setBGMusicName(String name);

    void setBGMusicPlayState(ControlView.PlayState state);

    void showToast(int resId);

    FrameLayout getParentView();
}
