package com.ralsadex.tvinput;

import android.os.Bundle;

/** The TV input sub-service ("com.ralsadex.ttvinput"): input release, signal and power state. */
interface ITTvInput {
    Bundle getHdmiDeviceInfo();
    boolean getPowerStatus(int arg0);
    int getSignalInfo(int arg0, int arg1);
    boolean getTvInputSignalStatus(int arg0);
    Bundle getVideoFormatInfo();
    boolean isSrcInsert(int arg0);
    int release();
}
