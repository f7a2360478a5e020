/*
 * Contract shared by the data sources that StargetyManager queries, stops, gives a listener and
 * links back to itself.
 */
package com.ralsadex.ui_mediaCenter.media_scanner.stargety;

import com.ralsadex.ui_mediaCenter.middleware.data.OnFileChangeListener;

public interface DataStragety {
    boolean queryData(String rootPath, String path, int flag, int filetypeFilterMask);

    void clearData(String path);

    void stop(boolean force);

    void setScanListener(OnFileChangeListener mScanListener);

    void addStragetyManager(StargetyManager stargetyManager);
}
