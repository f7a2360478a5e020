/*
 * Process-wide holder that shares the background audio control, the current player activity and
 * the DMR flag between callers; getInstance always returns the same object, and each setter logs
 * the new value before replacing the old one.
 */
package com.ralsadex.audioplayer.control;

import android.util.Log;

import com.ralsadex.audioplayer.ui.AudioPlayerActivity;
import com.ralsadex.audioplayer.util.Utils;
import com.ralsadex.common.mediaplayer.aidl.BackGroundAudioCtrl;

public class AudioPlayerManager {


    private static final String TAG = Utils.getTag();


    private BackGroundAudioCtrl mAudioControl;

    private boolean isDMR = false;


    /**
     * Null until setActivity runs, so callers of getActivity must handle null.
     */
    private AudioPlayerActivity mActivity = null;


    private AudioPlayerManager() {

    }

    /**
     * The nested holder class defers creating the single instance until getInstance first touches
     * it, relying on JVM class initialization to build it once.
     */
    private static class Instance {
        private final static AudioPlayerManager AUDIO_PLAYER_MANAGER = new AudioPlayerManager();
    }

    public static AudioPlayerManager getInstance() {
        return Instance.AUDIO_PLAYER_MANAGER;
    }


    public BackGroundAudioCtrl getAudioControl() {
        return mAudioControl;
    }


    public void setAudioControl(BackGroundAudioCtrl audioControl) {
        Log.d(TAG, "setAudioControl audioControl:" + audioControl);
        this.mAudioControl = audioControl;
    }


    public AudioPlayerActivity getActivity() {
        Log.d(TAG, "getActivity mActivity:" + mActivity);
        return mActivity;
    }

    public void setActivity(AudioPlayerActivity activity) {
        Log.d(TAG, "setActivity activity:" + activity);
        this.mActivity = activity;
    }

    public boolean isDMR() {
        return isDMR;
    }

    public void setDMR(boolean DMR) {
        Log.d(TAG, "setDMR isDMR:" + DMR);
        isDMR = DMR;
    }


}
