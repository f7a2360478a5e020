package com.ralsadex.ui_mediaCenter.media_scanner;

import android.app.Application;

import java.util.Map;

/**
 * The scanner's parts start on demand (ScanService, the data source managers), so attaching holds
 * no state.
 */
public class Media_scannerApiImpl implements Media_scannerApi {

    @Override
    public void attach(Application app, Map<String, String> config) {
    }

    /**
     * Nothing to undo here, because attach keeps no state and the scanner's parts start on their
     * own.
     */
    @Override
    public void detach() {
    }
}
