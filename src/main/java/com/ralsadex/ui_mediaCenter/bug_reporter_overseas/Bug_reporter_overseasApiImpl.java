/*
 * Implements the overseas reporter component by delegating to BIReporter. attach initialises the
 * reporting library with the application context, and the two report methods forward their
 * arguments unchanged; detach does nothing.
 */
package com.ralsadex.ui_mediaCenter.bug_reporter_overseas;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;

import java.util.Map;

public class Bug_reporter_overseasApiImpl implements Bug_reporter_overseasApi {

    private static final String TAG = "Bug_reporter_overseasApiImpl";

    @Override
    public void attach(@NonNull Application application, @NonNull Map<String, String> map) {
        LogUtils.v(TAG, "attach");
        // Reports only go out once this initialisation has completed, because BIReporter drops
        // events until then, so attach must run first.
        init(application);
    }

    @Override
    public void detach() {

    }

    private void init(Context context) {
        BIReporter.init(context);
    }

    @Override
    public void reportPlayerEvent(String actionType, String mediaType, int mediaIndex, long actionDuration) {
        BIReporter.reportPlayerEvent(actionType, mediaType, mediaIndex, actionDuration);
    }

    @Override
    public void reportClickEvent(String actionType, String tchannelSource) {
        BIReporter.reportClickEvent(actionType, tchannelSource);
    }

}
