package com.ralsadex.dtv.event;

import android.os.Bundle;

/** Receives the events of the event sub-service. */
interface IEventCallback {
    void onEvent(int type, int id, int duration, int param, in Bundle data);
}
