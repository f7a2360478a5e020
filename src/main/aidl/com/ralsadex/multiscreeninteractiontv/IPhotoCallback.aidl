package com.ralsadex.multiscreeninteractiontv;

// Commands the screen-cast service sends to the picture player.
interface IPhotoCallback {
    void dmr_play(String uri);
    void dmr_stop();
    void dmr_setPlayingName(String name);
    void dmr_picZoomIn();
    void dmr_picZoomOut();
    void dmr_picRotateLeft();
    void dmr_picRotateRight();
}
