package com.ralsadex.dtv.event;

import android.content.ComponentName;
import com.ralsadex.dtv.event.IEventCallback;

/** The event sub-service ("com.ralsadex.dtv.EventManager"): event callbacks and broadcast listeners. */
interface IEventManager {
    void addBroadcastListener(in ComponentName receiver);
    boolean addEventCallback(IEventCallback callback);
    void removeBroadcastListener(in ComponentName receiver);
}
