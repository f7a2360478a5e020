package com.ralsadex.dtv.channel;

import android.net.Uri;
import com.ralsadex.dtv.frontend.TFrontendSettings;
import com.ralsadex.dtv.scan.TBouquetInfo;
import com.ralsadex.dtv.scan.TBroadcastNetwork;

/** The channel sub-service ("com.ralsadex.dtv.channel"). */
interface ITChannelManager {
    int clearChannelList(int arg0);
    boolean cloneDatabaseFile(String arg0, int arg1);
    int getBroadcastStatus(int arg0);
    TBroadcastNetwork getChannelBroadcastNetwork(int arg0);
    TFrontendSettings getChannelFrontendSettings(int arg0);
    int getChannelListType();
    boolean getChannelTempUnlock(in Uri arg0);
    int getCurrentChannelId();
    List<TBouquetInfo> getDtvCategoryList();
    int getSelectCategory();
    boolean resetDatabase(int arg0);
    int setChannelListType(int arg0);
    boolean setChannelLock(in Uri arg0, boolean arg1);
    int setSelectCategory(int arg0);
}
