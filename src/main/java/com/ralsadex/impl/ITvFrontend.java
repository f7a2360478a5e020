/*
 * Declares tuner frontend queries and settings: antenna LNA status, tuner count, frontend type,
 * status and API version.
 */
package com.ralsadex.impl;

import com.ralsadex.dtv.frontend.TFrontendStatus;

public interface ITvFrontend {
    boolean getAntennaLnaStatus();

    boolean setAntennaLnaStatus(boolean enable);

    int getTunerCount();

    int getFrontendType();

    int setFrontendType(int type);

    TFrontendStatus getFrontendStatus(int delivery);

    int getApiVersion();
}
