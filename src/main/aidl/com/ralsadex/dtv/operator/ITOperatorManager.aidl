package com.ralsadex.dtv.operator;

import com.ralsadex.dtv.operator.TMultiviewGroup;
import com.ralsadex.dtv.operator.TTkgsConfigInfo;
import com.ralsadex.dtv.operator.TTkgsLocationInfo;
import com.ralsadex.dtv.operator.TTkgsServiceGroup;

/** The operator sub-service ("com.ralsadex.dtv.OperatorManager"). */
interface ITOperatorManager {
    int addTkgsLocation(in TTkgsLocationInfo location);
    int deleteTkgsLocation(int uniqueId);
    int getAreaCode();
    String getBoardInfo(int opType, int infoId, int index);
    int getBoardInfoTitleCount(int infoId);
    TMultiviewGroup getMultiviewGroupInfo(int channelId, int eventId);
    int getPostCode();
    int getRegion();
    int getTkgsBroadcastingVersion();
    List<TTkgsLocationInfo> getTkgsLocationList(int type, int all);
    String getTkgsMultiInfo();
    List<TTkgsServiceGroup> getTkgsServiceList();
    TTkgsConfigInfo getTkgsUserConfig();
    int setAreaCode(int regionCode);
    int setPostCode(int postCode);
    boolean setReceiveBoardInfo(boolean start, int infoId);
    int setRegion(int region);
    int setTkgsPreferredServicelist(int serviceGroupIndex);
    int setTkgsUserConfig(in TTkgsConfigInfo config);
    int updateTkgsLocation(in TTkgsLocationInfo location);
}
