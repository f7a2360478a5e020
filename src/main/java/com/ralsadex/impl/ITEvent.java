package com.ralsadex.impl;

import android.content.ComponentName;

import com.ralsadex.tvinput.TEventManager;

/**
 * Event hub: callbacks are keyed by module id and only receive events for the module they
 * registered with.
 */
public interface ITEvent {

    /**
     * Returns true when the callback is registered; in TEventImpl a repeated add of the same pair
     * also returns true.
     */
    boolean addEventCallback(int moduleID, TEventManager.EventCallback callback);

    boolean removeEventCallback(int moduleID, TEventManager.EventCallback callback);

    /**
     * To register broadcast listener for starting kinds of activities.
     *
     * @param comp is the intent for the broadcast activity.
     * @return true:register successfully, false: register failure
     */
    boolean addBroadcastListener(ComponentName comp);

    /**
     * To unregister broadcast listener.
     *
     * @param comp is the intent for the broadcast activity which was
     *        registered.
     * @return true:register successfully, false: register failure
     */
    boolean removeBroadcastListener(ComponentName comp);
}
