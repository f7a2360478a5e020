// Stand-in for the TV's front/soundbar LED control of the audio-only mode (device firmware): keeps and logs the state.
package com.ralsadex.audioplayer.util;

import android.util.Log;

public class LightController {
    private static final String TAG = "LightController";
    private String mState = "off";

    public void setMusicPlayingLight() {
        mState = "playing";
        Log.d(TAG, "light: " + mState);
    }

    public void setMusicPausedLight() {
        mState = "paused";
        Log.d(TAG, "light: " + mState);
    }
}
