package com.ralsadex.dtv.satellite;

import com.ralsadex.dtv.satellite.TSatelliteInfo;
import com.ralsadex.dtv.satellite.TSatelliteOperatorInfo;
import com.ralsadex.dtv.satellite.TUnicableAntennaInfo;
import com.ralsadex.dtv.satellite.TUnicableBandInfo;
import com.ralsadex.dtv.satellite.TUnicableConfig;

/** The satellite sub-service ("com.ralsadex.dtv.SatManager"). */
interface ITSatelliteManager {
    TSatelliteInfo getSatelliteInfo(int satelliteId);
    List<TSatelliteInfo> getSatelliteListByOperator(int operatorId);
    List<TSatelliteOperatorInfo> getSatelliteOperatorList();
    TUnicableAntennaInfo getUnicableAntennaInfo();
    List<TUnicableBandInfo> getUnicableBandFreqList(int odu, int band);
    TUnicableConfig getUnicableConfig();
    int getUnicableFreq(int ubIndex);
    int getUserSelectedSatelliteId();
    int setSatelliteInfo(int satelliteId, in TSatelliteInfo info);
    int setUnicableAntennaInfo(in TUnicableAntennaInfo info);
    int setUnicableBandFreq(int odu, int band, int freqIndex, int freq);
    int setUserSelectedSatelliteId(int satelliteId);
}
