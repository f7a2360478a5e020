package com.ralsadex.dtv.channel;

import android.net.Uri;
import com.ralsadex.dtv.frontend.TFrontendSettings;
import com.ralsadex.dtv.scan.TBouquetInfo;
import com.ralsadex.dtv.scan.TBroadcastNetwork;

/** The channel sub-service ("com.ralsadex.dtv.channel"). */
interface ITChannelManager {
    int clearChannelList(int type);
    boolean cloneDatabaseFile(String filePath, int type);
    int getBroadcastStatus(int channelId);
    TBroadcastNetwork getChannelBroadcastNetwork(int channelId);
    TFrontendSettings getChannelFrontendSettings(int channelId);
    int getChannelListType();
    boolean getChannelTempUnlock(in Uri channelUri);
    int getCurrentChannelId();
    List<TBouquetInfo> getDtvCategoryList();
    int getSelectCategory();
    boolean resetDatabase(int resetType);
    int setChannelListType(int type);
    boolean setChannelLock(in Uri channelUri, boolean locked);
    int setSelectCategory(int categoryId);
}
