package com.ralsadex.common.mediaplayer.aidl;

// Remote control of the picture player (served by picture_business.voice.PlayerControlService).
interface PicturePlayerControl {
    void zoomOut();
    void zoomIn();
    void rotateRight();
    void rotateLeft();
    int setPlayMode(int playMode);
}
