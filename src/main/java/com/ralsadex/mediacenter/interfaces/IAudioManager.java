/*
 * Audio-track control for a player: init, choose or read a track out of getAudioTrackCount tracks,
 * and query format flags as ints.
 */
package com.ralsadex.mediacenter.interfaces;

public interface IAudioManager {
    int DEFAULT_AUDIO_TRACK = 0;

    void init();
    void setCurrentAudioTrack(int track);
    int getCurrentAudioTrack();
    int getAudioTrackCount();
    void setAudioUsable(boolean audioUsable);

    int isDTS();
    int isDolby();
    int isDolbyVersion();
}
