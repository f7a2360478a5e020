// Stand-in for the screen-cast (renderer) service of the screen-sharing app: keeps the registered
// player callbacks and the states the players report.
package com.ralsadex.multiscreeninteractiontv;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ScreenCastService extends IDLNAService.Stub {
    public static final String ACTION = "com.ralsadex.multiscreeninteractiontv.MSI_TV_Service";

    public volatile IPlayerCallback playerCallback;
    public volatile IPhotoCallback photoCallback;
    /** Each state a player reported (setPlayStatus), in order. */
    public final List<String> playStates = new CopyOnWriteArrayList<>();
    public volatile int playingIndex = -1;
    public volatile int playMode = -1;

    @Override
    public void registerPlayerCallback(IPlayerCallback callback) {
        playerCallback = callback;
    }

    @Override
    public void unregisterPlayerCallback() {
        playerCallback = null;
    }

    @Override
    public void registerPhotoCallback(IPhotoCallback callback) {
        photoCallback = callback;
    }

    @Override
    public void unregisterPhotoCallback() {
        photoCallback = null;
    }

    @Override
    public void setPlayStatus(String status) {
        playStates.add(status);
    }

    @Override
    public void changePlayingIndex(int index) {
        playingIndex = index;
    }

    @Override
    public void changePlayMode(int mode) {
        playMode = mode;
    }
}
