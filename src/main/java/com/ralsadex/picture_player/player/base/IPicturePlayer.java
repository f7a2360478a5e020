/*
 * Contract for a picture player: init binds it to a surface holder, its size and a PictureView,
 * then callers preload, play, step, rotate and zoom pictures described by PictureInfoModel, get
 * events through an OnInfoListener, and finish with releasePlayer.
 */
package com.ralsadex.picture_player.player.base;

import android.view.SurfaceHolder;

import com.ralsadex.picture_player.bean.PictureInfoModel;
import com.ralsadex.picture_player.view.PictureView;

public interface IPicturePlayer {
    /**
     * Which neighbour a preload is for.
     */
    enum PreloadType {
        PREVIOUS,
        NEXT,
    }

    enum SwitchType {
        PREVIOUS,
        NEXT,
        PLAY_LIST
    }

    void init(SurfaceHolder surfaceHolder, int width, int height, PictureView pictureView);

    void setOnInfoListener(OnInfoListener listener);

    void preloadPicture(PictureInfoModel pictureInfoModel, PreloadType preloadType);

    void playPicture(PictureInfoModel pictureInfoModel);

    void playPreviousPicture(PictureInfoModel pictureInfoModel);

    void playNextPicture(PictureInfoModel pictureInfoModel);

    void rotate(PictureInfoModel pictureInfoModel);

    void zoomIn(PictureInfoModel pictureInfoModel);

    void zoomOut(PictureInfoModel pictureInfoModel);

    void releasePlayer();

    boolean isSupportMove();
}
