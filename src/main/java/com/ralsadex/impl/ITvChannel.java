/*
 * Declares channel-level operations: the current channel and its tuning and network data,
 * channel-list type, DTV category list and selection, database clone and reset, channel list
 * clearing and channel locks. Callers get an implementation from TVSdkManager.getTvChannel();
 * TvChannelImpl is the tvmanager-based one.
 */
package com.ralsadex.impl;

import android.net.Uri;

import com.ralsadex.dtv.frontend.TFrontendSettings;
import com.ralsadex.dtv.scan.TBouquetInfo;
import com.ralsadex.dtv.scan.TBroadcastNetwork;

import java.util.List;

public interface ITvChannel {

    /**
     * Get the id of current channel
     *
     * @return current channel's id
     */
    int getCurrentChannelId();

    TFrontendSettings getChannelFrontendSettings(int channelId);

    TBroadcastNetwork getChannelBroadcastNetwork(int channelId);

    int getBroadcastStatus(int input);

    int setChannelListType(int type);

    int getChannelListType();

    boolean cloneDatabaseFile(String packageName, int mode);

    boolean resetDatabase(int type);

    List<TBouquetInfo> getDtvCategoryList();

    int setSelectCategory(int category);

    int getSelectCategory();

    int clearChannelList(int type);

    boolean getChannelTempUnlock(Uri channelUri);

    boolean setChannelLock(Uri channelUri, boolean isLocked);
}
