package com.ralsadex.dtv.frontend;

import com.ralsadex.dtv.frontend.TFrontendStatus;

/** The frontend (tuner) sub-service ("com.ralsadex.dtv.frontend"). */
interface ITFrontendManager {
    boolean getAntennaLnaStatus();
    TFrontendStatus getFrontendStatus(int streamPort);
    int getFrontendType();
    int getTunerCount();
    boolean setAntennaLnaStatus(boolean on);
    int setFrontendType(int type);
}
