/*
 * Sends Log.d and Log.e calls through one static switch shared by every caller. Messages made
 * while the switch is off are dropped, not buffered.
 */
package com.ralsadex.component.arch.utils;

import android.util.Log;

/** The component framework's log, off until setLogEnabled(true). */
public final class CALog {

    /**
     * Volatile, so a switch flipped on one thread is seen by logging on any other thread.
     */
    private static volatile boolean sLogEnabled = false;

    private CALog() {
    }

    public static void setLogEnabled(boolean enabled) {
        sLogEnabled = enabled;
    }

    public static void d(String tag, String msg) {
        if (sLogEnabled) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (sLogEnabled) {
            Log.e(tag, msg);
        }
    }
}
