package com.ralsadex.dtv.event;

import android.content.ComponentName;
import com.ralsadex.dtv.event.IEventCallback;

/** The event sub-service ("com.ralsadex.dtv.EventManager"): event callbacks and broadcast listeners. */
interface IEventManager {
    void addBroadcastListener(in ComponentName arg0);
    boolean addEventCallback(IEventCallback arg0);
    void removeBroadcastListener(in ComponentName arg0);
}
