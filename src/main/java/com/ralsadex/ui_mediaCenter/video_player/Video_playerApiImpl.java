/*
 * The video_player component's attach only logs a verbose message and ignores the configuration
 * map. Its detach does nothing.
 */
package com.ralsadex.ui_mediaCenter.video_player;

import android.app.Application;

import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;

import java.util.Map;

public class Video_playerApiImpl implements Video_playerApi {
    private static final String TAG = "Video_playerApiImpl";

    @Override
    public void attach(Application application, Map<String, String> configMap) {
        LogUtils.v(TAG, "attach");
    }

    @Override
    public void detach() {

    }
}
