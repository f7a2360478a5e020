/*
 * Contract for playlist controllers: they take a player delegate, a play type and a media list,
 * then drive playback by index, next or previous and fast seek, and are released when done.
 */
package com.ralsadex.mediacenter.interfaces;

import com.ralsadex.common.mediaplayer.aidl.MediaBean;
import com.ralsadex.mediacenter.playercompat.PlayType;

import java.util.List;

public interface IMediaPlayerController {

    int MEDIA_PLAY_FINISHED = 2231;

    void setMediaPlayer(IMediaPlayerDelegate mediaPlayer);
    IMediaPlayerDelegate getMediaPlayer();

    void setPlayType(PlayType playType);
    PlayType getPlayType();

    void setMediaList(List<MediaBean> mediaBeanList);
    List<MediaBean> getMediaList();

    void play(int index);
    void playNext();
    void playPrevious();
    void fastBackward();
    void fastForward();

    int getBreakTime();

    void release();
}
