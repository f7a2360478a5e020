/*
 * Contract for a player over a list of recording paths. It holds the list and a current index,
 * offers transport controls (start, pause, stop, seek), a play mode, audio track and subtitle
 * counts, and name and date details of the current entry; playNext, playPrevious and
 * playNextPvrPosition return the resulting index.
 */
package com.ralsadex.pvr.pvrplayer.video.interfaces;

import android.content.Context;

import java.util.List;

public interface IPlayer {
    void createPlayer(Context context);

    void setPlayDate(List<String> list);

    List<String> getPlayDate();

    void setPlayPvrIndex(int index);

    int getPlayPvrIndex();

    int getCurrentPosition();

    int getDuration();

    boolean isPlaying();

    void pause();

    void start();

    void startPlay(String path);

    void stop();

    void seekTo(int msec);

    void setPlayType(int type);

    int getPlayType();

    int playNextPvrPosition();

    int getAudioTrackNms();

    int getSubtitleNms();

    void setAudioTrackNms(int audioTrackNms);

    int getCurrentAudioTrackNms();

    int playNext();

    int playPrevious();

    String getPvrDetailInfoName();

    int getPvrDetailInfoDay();

    int getPvrDetailInfoYear();

    int getPvrDetailInfoMonth();

}
