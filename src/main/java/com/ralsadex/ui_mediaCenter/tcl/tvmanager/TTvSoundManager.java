/*
 * Answers three sound queries: whether Atmos is on, the volume, and whether sound is muted. Each
 * method picks its source by TDeviceInfo.isSupportTBuild(). T builds read tcl.media.TAudioManager
 * or the Android music stream, and other builds ask the com.ralsadex.tvmanager sound singleton.
 * Nothing is cached, so every call reads the current value.
 */
package com.ralsadex.ui_mediaCenter.tcl.tvmanager;

import android.media.AudioManager;

import com.ralsadex.ui_mediaCenter.tcl.deviceinfo.TDeviceInfo;

/**
 * Sound facade. T builds read the Android music stream or TAudioManager, and other builds ask the
 * com.ralsadex.tvmanager sound manager.
 */
public class TTvSoundManager {

    /**
     * get status whether open atmos.
     *
     *
     */
    public static boolean getAtmosEnabled(android.content.Context context) {
        boolean isAtmos = false;
        if (TDeviceInfo.isSupportTBuild()) {
            // Only a return value of exactly 1 counts as enabled, and any other value reads as
            // false.
            isAtmos = tcl.media.TAudioManager.getInstance().getAudioOption(
                    12295) == 1;
        } else {
            isAtmos = com.ralsadex.tvmanager.TTvSoundManager
                    .getInstance(context).getAtmosEnabled();
        }
        return isAtmos;
    }

    /**
     * get system media volume.
     *
     *
     */
    public static int getVolume(android.content.Context context) {
        int volume = 0;
        if (TDeviceInfo.isSupportTBuild()) {
            AudioManager audioManager = (AudioManager) context.getSystemService(android.content.Context.AUDIO_SERVICE);
            // On T builds this is the music stream's raw volume index from AudioManager. It is not
            // scaled, so its range is whatever that stream's maximum index is.
            volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        } else {
            volume = com.ralsadex.tvmanager.TTvSoundManager
                    .getInstance(context).getVolume();
        }
        return volume;
    }

    /**
     * get whether audio is muted.
     *
     *
     */
    public static boolean getAudioMuteEnabled(android.content.Context context) {
        boolean muteEnabled = false;
        if (TDeviceInfo.isSupportTBuild()) {
            AudioManager audioManager = (AudioManager) context.getSystemService(android.content.Context.AUDIO_SERVICE);
            // Only the music stream's mute flag is checked, so other streams being muted does not
            // change the result.
            muteEnabled = audioManager.isStreamMute(AudioManager.STREAM_MUSIC);
        } else {
            muteEnabled = com.ralsadex.tvmanager.TTvSoundManager
                    .getInstance(context).getAudioMuteEnabled();
        }
        return muteEnabled;
    }

}
