package com.ralsadex.dtv.satellite;

import com.ralsadex.dtv.satellite.TSatelliteInfo;
import com.ralsadex.dtv.satellite.TSatelliteOperatorInfo;
import com.ralsadex.dtv.satellite.TUnicableAntennaInfo;
import com.ralsadex.dtv.satellite.TUnicableBandInfo;
import com.ralsadex.dtv.satellite.TUnicableConfig;

/** The satellite sub-service ("com.ralsadex.dtv.SatManager"). */
interface ITSatelliteManager {
    TSatelliteInfo getSatelliteInfo(int arg0);
    List<TSatelliteInfo> getSatelliteListByOperator(int arg0);
    List<TSatelliteOperatorInfo> getSatelliteOperatorList();
    TUnicableAntennaInfo getUnicableAntennaInfo();
    List<TUnicableBandInfo> getUnicableBandFreqList(int arg0, int arg1);
    TUnicableConfig getUnicableConfig();
    int getUnicableFreq(int arg0);
    int getUserSelectedSatelliteId();
    int setSatelliteInfo(int arg0, in TSatelliteInfo arg1);
    int setUnicableAntennaInfo(in TUnicableAntennaInfo arg0);
    int setUnicableBandFreq(int arg0, int arg1, int arg2, int arg3);
    int setUserSelectedSatelliteId(int arg0);
}
