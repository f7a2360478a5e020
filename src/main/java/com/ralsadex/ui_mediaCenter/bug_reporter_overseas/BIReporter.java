/*
 * Sends analytics events through DataReport once that library has been initialised by init. Each
 * report method builds a flat string map whose "type" entry selects the report kind, and submits
 * it only when initialisation has completed.
 */
package com.ralsadex.ui_mediaCenter.bug_reporter_overseas;

import android.content.Context;

import bi.com.tcl.bi.DataReport;

import java.util.HashMap;
import java.util.Map;

public class BIReporter {

    public static final String REPORT_TYPE_PLAYER = "3CB9D4D759";
    public static final String REPORT_TYPE_TCHANNEL = "38A8324261";

    public static void init(Context context) {
        DataReport.setContext(context).init();
    }

    public static void reportPlayerEvent(String actionType, String mediaType, int mediaIndex, long actionDuration) {
        // Events arriving before initialisation finishes are dropped silently, not queued, so
        // calls made right after init may be lost.
        if (DataReport.isIsInitCompletly()) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("type", REPORT_TYPE_PLAYER);
            map.put("ACTION_TYPE", actionType);
            map.put("MEDIA_TYPE", mediaType);
            // All values are sent as strings, so the numeric arguments are converted here; for
            // example index 3 becomes "3".
            map.put("MEDIA_INDEX", Integer.toString(mediaIndex));
            map.put("ACTION_DURATION", Long.toString(actionDuration));
            DataReport.custReport(map);
        }
    }

    public static void reportClickEvent(String actionType, String tchannelSource) {
        if (DataReport.isIsInitCompletly()) {
            // Only the "Click_TChannel" action yields a report; any other action type is ignored,
            // and only the source is sent, not the action.
            if ("Click_TChannel".equals(actionType)) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("type", REPORT_TYPE_TCHANNEL);
                map.put("TCHANNLE_SOURCE", tchannelSource);
                DataReport.custReport(map);
            }
        }
    }
}
