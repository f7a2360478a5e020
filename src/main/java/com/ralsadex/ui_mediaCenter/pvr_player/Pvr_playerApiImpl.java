/*
 * Implements the component entry point for the PVR player; attaching only writes a debug log line,
 * and detaching does nothing.
 */
package com.ralsadex.ui_mediaCenter.pvr_player;

import android.app.Application;

import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;

import java.util.Map;

public class Pvr_playerApiImpl implements Pvr_playerApi {
    private static final String TAG = "Pvr_playerApiImpl";

    @Override
    public void attach(Application application, Map<String, String> map) {
        LogUtils.d(TAG, "attach");


    }

    @Override
    public void detach() {

    }


}
