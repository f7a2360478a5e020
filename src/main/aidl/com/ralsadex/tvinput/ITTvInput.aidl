package com.ralsadex.tvinput;

import android.os.Bundle;

/** The TV input sub-service ("com.ralsadex.ttvinput"): input release, signal and power state. */
interface ITTvInput {
    Bundle getHdmiDeviceInfo();
    boolean getPowerStatus(int statusType);
    int getSignalInfo(int inputId, int type);
    boolean getTvInputSignalStatus(int inputId);
    Bundle getVideoFormatInfo();
    boolean isSrcInsert(int inputId);
    int release();
}
