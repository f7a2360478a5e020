package com.ralsadex.multiscreeninteractiontv;

import com.ralsadex.multiscreeninteractiontv.IPlayerCallback;
import com.ralsadex.multiscreeninteractiontv.IPhotoCallback;

// The screen-cast (renderer) service of the screen-sharing app: players register for its commands
// and report their state to it.
interface IDLNAService {
    void registerPlayerCallback(IPlayerCallback callback);
    void unregisterPlayerCallback();
    void registerPhotoCallback(IPhotoCallback callback);
    void unregisterPhotoCallback();
    void setPlayStatus(String status);
    void changePlayingIndex(int index);
    void changePlayMode(int mode);
}
