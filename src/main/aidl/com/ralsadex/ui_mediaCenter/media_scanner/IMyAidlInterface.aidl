// The scan service (its own process): scans a device root and reports through the callback.
package com.ralsadex.ui_mediaCenter.media_scanner;

import com.ralsadex.ui_mediaCenter.media_scanner.ICallback;

interface IMyAidlInterface {
    void startScan(String scanPath);
    void setCallback(ICallback callback);
    void closeServices(boolean killProcess);
}
