// Stand-in for the legacy firmware's message hub (TV firmware, not on this host): keeps the apps' handlers per channel and sends them the firmware's messages.
package com.ralsadex.tvmanager;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class TTvManager {
    /** Channels: 0 TV status, 2 source switching, 4 PVR and media playback. */
    private static final TTvManager INSTANCE = new TTvManager();
    private final List<Object[]> mHandlers = new ArrayList<>();

    public static TTvManager getInstance(Context context) {
        return INSTANCE;
    }

    public synchronized void addHandler(Handler handler, int channel) {
        if (handler != null && indexOf(handler, channel) < 0) {
            mHandlers.add(new Object[] {handler, channel});
        }
    }

    /** Makes the handler the only one of its channel. */
    public synchronized void setHandler(Handler handler, int channel) {
        for (int i = mHandlers.size() - 1; i >= 0; i--) {
            if ((Integer) mHandlers.get(i)[1] == channel) {
                mHandlers.remove(i);
            }
        }
        addHandler(handler, channel);
    }

    public synchronized void removeHandler(Handler handler, int channel) {
        int index = indexOf(handler, channel);
        if (index >= 0) {
            mHandlers.remove(index);
        }
    }

    /** Sends a message to every handler of the channel (the firmware side). */
    public synchronized void sendMessage(int channel, int what, int arg1, int arg2) {
        for (Object[] entry : mHandlers) {
            if ((Integer) entry[1] == channel) {
                Handler handler = (Handler) entry[0];
                handler.sendMessage(handler.obtainMessage(what, arg1, arg2));
            }
        }
    }

    private int indexOf(Handler handler, int channel) {
        for (int i = 0; i < mHandlers.size(); i++) {
            if (mHandlers.get(i)[0] == handler && (Integer) mHandlers.get(i)[1] == channel) {
                return i;
            }
        }
        return -1;
    }
}
