/*
 * Minimal audio player component: attach receives the application and a string map but only logs a
 * verbose message, and detach does nothing.
 */
package com.ralsadex.ui_mediaCenter.audio_player;

import android.app.Application;

import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;

import java.util.Map;

public class Audio_playerApiImpl implements Audio_playerApi {
    private static final String TAG = "Audio_playerApiImpl";
    @Override
    public void attach(Application application, Map<String, String> map) {
        LogUtils.v(TAG, "attach");
    }

    @Override
    public void detach() {

    }
}
