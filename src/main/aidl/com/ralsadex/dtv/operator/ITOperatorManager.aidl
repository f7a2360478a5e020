package com.ralsadex.dtv.operator;

import com.ralsadex.dtv.operator.TMultiviewGroup;
import com.ralsadex.dtv.operator.TTkgsConfigInfo;
import com.ralsadex.dtv.operator.TTkgsLocationInfo;
import com.ralsadex.dtv.operator.TTkgsServiceGroup;

/** The operator sub-service ("com.ralsadex.dtv.OperatorManager"). */
interface ITOperatorManager {
    int addTkgsLocation(in TTkgsLocationInfo arg0);
    int deleteTkgsLocation(int arg0);
    int getAreaCode();
    String getBoardInfo(int arg0, int arg1, int arg2);
    int getBoardInfoTitleCount(int arg0);
    TMultiviewGroup getMultiviewGroupInfo(int arg0, int arg1);
    int getPostCode();
    int getRegion();
    int getTkgsBroadcastingVersion();
    List<TTkgsLocationInfo> getTkgsLocationList(int arg0, int arg1);
    String getTkgsMultiInfo();
    List<TTkgsServiceGroup> getTkgsServiceList();
    TTkgsConfigInfo getTkgsUserConfig();
    int setAreaCode(int arg0);
    int setPostCode(int arg0);
    boolean setReceiveBoardInfo(boolean arg0, int arg1);
    int setRegion(int arg0);
    int setTkgsPreferredServicelist(int arg0);
    int setTkgsUserConfig(in TTkgsConfigInfo arg0);
    int updateTkgsLocation(in TTkgsLocationInfo arg0);
}
