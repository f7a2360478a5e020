package com.ralsadex.common.mediaplayer.aidl;

import com.ralsadex.common.mediaplayer.aidl.BackGroundAudioCtrlCallBack;
import com.ralsadex.common.mediaplayer.aidl.MediaBean;

/** The background audio service (AudioPlayerService). The M* methods act only while the player activity exists. */
interface BackGroundAudioCtrl {
    boolean MPlayNext();
    boolean MPlayPrevious();
    boolean MPlayFirst();
    void seekTo(int msec);
    void MSeekTo(int msec);
    void reset();
    void release();
    void MStopAndRelease();
    void stop();
    void start();
    void MStart();
    void pause();
    void MPause();
    boolean isPlaying();
    boolean isMediaPlayerAready();
    void registerCallback(BackGroundAudioCtrlCallBack cb);
    void unregisterCallback(BackGroundAudioCtrlCallBack cb);
    boolean playPrevious();
    boolean playNext();
    void play(in List<MediaBean> audioList, int index);
    int getPlayingAudioIndex();
    List<MediaBean> getPlayList();
    boolean getLylicStatu();
    void doLylicAction(boolean enable);
    void MSetPlayType(int type);
    void setPlayType(int type);
    int getDuration();
    int getCurrentPosition();
    List<MediaBean> getPlayListFromPath(String path);
    int getVolume();
    void setVolume(int value);
    void setVolumeUp();
    void setVolumeDown();
    void openOrCloseDeskTopLylic();
    int isDobby(int id);
    int isDTS(int id);
}
