/*
 * Writes info and warning lines to the Android log with each tag prefixed, so the tag TTVSClient
 * logs as TTVS-TTVSClient.
 */
package org.ralsadex.ttvs.log;

import android.util.Log;

/** The ttvs client's log. */
public final class TLog {

    private static final String PREFIX = "TTVS-";

    private TLog() {
    }

    public static void i(String tag, String msg) {
        Log.i(PREFIX + tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(PREFIX + tag, msg);
    }
}
