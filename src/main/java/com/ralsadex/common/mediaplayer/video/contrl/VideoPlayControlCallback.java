package com.ralsadex.common.mediaplayer.video.contrl;

import com.ralsadex.mediacenter.interfaces.IVideoPlayCallback;

/** The player events IVideoPlayControlHandler relays to the presenter, plus a seek by key. */
public interface VideoPlayControlCallback extends IVideoPlayCallback {
    /** A seek step was asked for: true forward, false back. */
    void onVideoSeek(boolean isRight);
}
