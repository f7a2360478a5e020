package com.ralsadex.tvinput;

import android.os.Bundle;

import com.ralsadex.ff.component.utils.common.Utils;
import com.ralsadex.impl.TVSdkManager;

/**
 * Static entry for the TV events: callbacks are kept per module id by the event manager of the
 * chosen backend (TVSdkManager) and get only the events of the module they registered for.
 */
public class TEventManager {

    /**
     * Receives the events of one module.
     */
    public interface EventCallback {
        void onEvent(int moduleId, int eventId, int param1, int param2, Bundle data);
    }

    private TEventManager() {
    }

    public static void addEventCallback(int moduleId, EventCallback callback) {
        // Resolves the backend on each call with the application context, so callers need no
        // context; the callback is kept under moduleId.
        TVSdkManager.getInstance(Utils.getApp()).getEventMgr().addEventCallback(moduleId, callback);
    }

    public static void removeEventCallback(int moduleId, EventCallback callback) {
        // Pass the moduleId used when adding, since callbacks are kept per module id.
        TVSdkManager.getInstance(Utils.getApp()).getEventMgr().removeEventCallback(moduleId, callback);
    }
}
