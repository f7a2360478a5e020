package com.ralsadex.multiscreeninteractiontv;

import com.ralsadex.common.mediaplayer.aidl.MediaBean;

// Commands the screen-cast service sends to the video and audio players.
interface IPlayerCallback {
    void dmr_play(String url, String title, String artist, String service);
    void dmr_playlist(in List<MediaBean> list, String url, String title, String artist, String service, int position, boolean isList);
    void dmr_playList(in List<String> list);
    void dmr_pause();
    void dmr_pauseToResume();
    void dmr_stop();
    void dmr_seek(long target);
    void dmr_setMute(boolean mute);
    boolean dmr_getMute();
    void dmr_setVolume(int volume);
    int dmr_getVolume();
    long dmr_getMediaDuration();
    long dmr_getCurPlayPosition();
    int dmr_getStatus_playOnly();
    void dmr_setPlayOnly(int mode);
    void dmr_playPrevious();
    void dmr_playNext();
    int dmr_getPlayMode();
    void dmr_setPlayMode(int mode);
    void dmr_setPlayingIndex(int index);
    void dmr_setPlayingName(String name);
}
