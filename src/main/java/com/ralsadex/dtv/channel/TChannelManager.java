package com.ralsadex.dtv.channel;

import android.content.Context;
import android.net.Uri;
import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.dtv.frontend.TFrontendSettings;
import com.ralsadex.dtv.scan.TBouquetInfo;
import com.ralsadex.dtv.scan.TBroadcastNetwork;
import com.ralsadex.impl.ITvChannel;
import com.ralsadex.impl.TVSdkManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * Channel manager class
 */
public class TChannelManager {

    private static final String TAG = "TChannelManager";
    private Context mContext = null;
    private ITvChannel mChannelInterface = null;
    private static TChannelManager tChannelManager = null;

    /**
     *Get the instance of TChannelManager
    * @return TChannelManager
     */
    public static TChannelManager getInstance(Context context) throws RemoteException {
        // getInstance is not synchronized, so two threads calling it at the same time before the
        // first instance exists can each build a manager. Later calls return the first stored
        // instance and ignore the context they pass in.
        Log.d(TAG, "getInstance");
        // The singleton is created only once. Because the constructor is public, callers can still
        // build separate instances that do not share this one.
        if (tChannelManager == null) {
            tChannelManager = new TChannelManager(context);
        }
        return tChannelManager;
    }

    /**
     * The constructor of TChannelManager
     */
    public TChannelManager(Context context) {
        this.mContext = context;
        // The channel interface is fetched only here, at construction. If it is null at that time,
        // every method below keeps returning its failure value for the life of this instance.
        mChannelInterface = TVSdkManager.getInstance(context).getTvChannel();
    }

    /**
     *Clear the channel list by delivery type.
     *@param deliveryType
     *@return 0: Clear the channel list success. -1: Clear the channel list failed.
     */
    public int clearChannelList(final int deliveryType) {
        // A missing channel interface is reported as -1, the same code as a failed clear. Callers
        // cannot tell the two cases apart.
        if (mChannelInterface != null) {
            Log.d(TAG, "delivery: " + deliveryType);
            return mChannelInterface.clearChannelList(deliveryType);
        } else {
            // The message mentions mContext, but only mChannelInterface is checked.
            Log.d(TAG, "mContext is null or channelInterface is null");
            return -1;
        }
    }

    /**
     *Set the specific channel unique identification lock.
    * @param channelUri Channel unique identification
    * @param bLock lock or unlock
    * @return locked channel success: true. locked channel failed : false.
     */
    public boolean setChannelLock(Uri channelUri, boolean bLock) {
        // If the interface is missing, false is returned and nothing is logged.
        boolean ret = false;
        if (mChannelInterface != null) {
            ret = mChannelInterface.setChannelLock(channelUri, bLock);
            Log.d(TAG, "setChannelLock channelUri:" + channelUri + ", isLocked = "
                + bLock);
        }
        return ret;
    }

    /**
     * Gets the temp unlock state of a channel.
     * @param channelUri Channel unique identification
     *@return true: temp unlock; false: fase not temp unlock Note:The incoming ID is not the external
     * channel ID . channel unique identification. the iuput data is Uri. This can be obtained through the API in TvContentProviderContract
     */
    public boolean getChannelTempUnlock(Uri channelUri) {
        // Without an interface the channel is reported as not temporarily unlocked.
        boolean bUnlock = false;
        if (mChannelInterface != null) {
            bUnlock = mChannelInterface.getChannelTempUnlock(channelUri);
            Log.d(TAG, "getChannelTempUnlock channelUri:" + channelUri + ", bTempUnlock = "
                + bUnlock);
        }

        return bUnlock;
    }

    /**
     * Gets the ID of the channel being played.
     * @return the ID of the current channel.
     * Note: The current channel ID is not the external database channel ID.
     * This can be obtained through the API in TvContentProviderContract.
     */
    public int getCurrentChannelId() {
        // -1 is returned both when the interface is missing and for whatever failure value the
        // interface itself returns.
        int currentId = -1;
        if (mChannelInterface != null) {
            currentId = mChannelInterface.getCurrentChannelId();
        }
        Log.d(TAG, "getCurrentChannelId =" + currentId);
        return currentId;
    }

    /**
     * Gets the frequency information of a channel.
     *@param channelId int type, the unique identification of channel
     *@return the frequency information of the channel, or null if it is unavailable.
     */
    public TFrontendSettings getChannelFrontendSettings(final int channelId) {
        // Null here means the interface is missing; the interface may also return null for an
        // unknown channel id.
        if (mChannelInterface != null) {
            return mChannelInterface.getChannelFrontendSettings(channelId);
        } else {
            return null;
        }
    }

    /**
     * Gets the broadcast network information of the channel passed in.
     * @param  channelId int type, the unique identification of channel
     *@return the broadcast network information of the channel passed in, or null if it is unavailable.
     */
    public TBroadcastNetwork getChannelBroadcastNetwork(int channelId) {
        if (mChannelInterface != null) {
            return mChannelInterface.getChannelBroadcastNetwork(channelId);
        } else {
            return null;
        }
    }

    /**
     * Set current channel list type
     * @param type the type of current channellist
     * @return 0: set current channel list type success. -1: set current channel list type failed.
     */
    public int setChannelListType(@ChannelListType int type) {
        // The @ChannelListType annotation has no members and is kept only in source, so it does
        // not limit the values passed in. The CHANNEL_LIST_TYPE_* constants below are the intended
        // values.
        if (mChannelInterface != null) {
            Log.d(TAG, "setChannelListType type: " + type);
            return mChannelInterface.setChannelListType(type);
        } else {
            Log.d(TAG, "mContext is null or channelInterface is null");
            return -1;
        }
    }

    /**
     * Get current channel list type
     * @return the type of current channel list type,the error return -1;
     */
    public int getChannelListType() {
        // -1 marks failure and lies outside the CHANNEL_LIST_TYPE_* values 0 and 1.
        int type = -1;
        if (mChannelInterface != null) {
            type = mChannelInterface.getChannelListType();
            Log.d(TAG, "getChannelListType type = " + type);
        } else {
            Log.d(TAG, "mContext is null or channelInterface is null");
        }
        return type;
    }

    /**
     *Clone the database file to the external storage.
     *@param path path of the database file on the external storage
     *@param direction int type, if it is equal to 0 represents copy TV content to USB, if it is equal to 1 represents copy USB content
     * to TV.
     *@return Clone database file success:true Clone database file failed:false
     */
    public boolean cloneDatabaseFile(String path, int direction) {
        // The direction should be one of DB_CLONE_DIRECTION_* (0 is TV to USB, 1 is USB to TV).
        // The outcome is a boolean here; the detailed DB_CLONE_* codes travel separately under
        // EVENT_DB_CLONE_RET_CODE.
        boolean result = false;
        if (mChannelInterface != null) {
            result = mChannelInterface.cloneDatabaseFile(path, direction);
        }
        // The call is logged even when the interface is missing and nothing was attempted.
        Log.d(TAG, "cloneDatabaseFile , path: " + path + ", direction: " + direction);
        return result;
    }

    /**
     *Restore factory settings.
     *@param resetType Reset the type of operation
     *@return Restore factory settings success:true Restore factory settings failed:false
     */
    public boolean resetDatabase(final int resetType) {
        // The resetType should be one of the RESET_TYPE_* or RESET_KEEP_CHANNEL values, 0 to 8.
        // For example, RESET_TYPE_CLOSEDB (5) is paired with DB_FACTORY_CLOSE_EVENT and
        // RESET_TYPE_RELOADDB (6) with DB_FACTORY_RELOAD_EVENT.
        boolean result = false;
        if (mChannelInterface != null) {
            result = mChannelInterface.resetDatabase(resetType);
        }
        Log.d(TAG, "resetDatabase , resetType: " + resetType);
        return result;
    }

    /**
     *Get the user category.
    * @return null Get category failed. Not null: Get category success
     */
    public List<TBouquetInfo> getDtvCategoryList() {

        if (mChannelInterface != null) {
            return mChannelInterface.getDtvCategoryList();
        } else {
            Log.d(TAG, "mContext is null or channelInterface is null");
            return null;
        }
    }

    /**
     *Set user categoryId.
    * @param categoryId Get the index through the getDtvCategoryList, not the id
    * @return the result of setting the category; 0 if the channel interface is unavailable
     */
    public int setSelectCategory(final int categoryId) {

        // 0 is returned when the interface is missing. Callers cannot distinguish this from a
        // valid result of 0.
        if (mChannelInterface != null) {
            return mChannelInterface.setSelectCategory(categoryId);
        } else {
            Log.d(TAG, "mContext is null or channelInterface is null");
            return 0;
        }
    }

    /**
     * Gets the index of the category being played.
     *@return the index of the current category; 0 if the channel interface is unavailable
     */
    public int getSelectCategory() {

        // 0 here may also be a valid category index, so it does not by itself signal failure.
        if (mChannelInterface != null) {
            return mChannelInterface.getSelectCategory();
        } else {
            Log.d(TAG, "mContext is null or channelInterface is null");
            return 0;
        }
    }

    /**
     * Get the broadcast status of the given channel.
     * @param srvId the unique identification of channel
     * @return the broadcast status, or -1 on failure
     */
    public int getBroadcastStatus(int srvId) {
        Log.d(TAG, "entering getBroadcastStatus");
        // This is the only method that catches exceptions from the interface. Any failure,
        // including a missing interface, collapses into -1.
        try {
            if (mChannelInterface != null) {
                return mChannelInterface.getBroadcastStatus(srvId);
            }
        } catch (Exception e) {
            Log.e(TAG, "failed," + e.toString());
        }
        return -1;
    }
    /**
     * These marker annotations have no members and are kept only in source. They document which
     * constant group a parameter belongs to, but they do not enforce it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChannelListType {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface DbCloneRetParam {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface DbCloneDirectionType {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface ResetType {}

    /**
     * CHANNEL_LIST_TYPE_BROADCAST,   represents normal channel list
     */
    public static final int CHANNEL_LIST_TYPE_BROADCAST = 0;

    /**
     * CHANNEL_LIST_TYPE_CIOP, represents user category channel list
     */
    public static final int CHANNEL_LIST_TYPE_CIOP = 1;


    /**
     * DB_CLONE_DIRECTION_TV_TO_USB, Used to clone the channel list to the external storage
     */
    public static final int DB_CLONE_DIRECTION_TV_TO_USB = 0;
    /**
     * DB_CLONE_DIRECTION_USB_TO_TV, Use external storage for channel list clone
     */
    public static final int DB_CLONE_DIRECTION_USB_TO_TV = 1;

    /**
     * DB_CLONE_RET_SUCCESS, the channel list clone succeeded
     */
    public static final int DB_CLONE_RET_SUCCESS = 0;

    /**
     * if the external storage is in use. you must insert the external storage to channel list clone
     */
    public static final int DB_CLONE_RET_LACK_DISK = 1;

    /**
     * the external storage lacks available storage space
     */
    public static final int DB_CLONE_RET_LACK_SPACE = 2;

    /**
     * the database clone timed out
     */
    public static final int DB_CLONE_TIME_OUT = 3;

    /**
     * database this is using, you must try later. if the frequency of calls is too fast, this will result in return value of 4
     */
    public static final int DB_CLONE_MULTIPLE_CALLS = 4;

    /** if the external storage unable to complete the channel clone function
     * by other reasons, it will return value of 5.
      */
    public static final int DB_CLONE_OTHER_ERROR = 5;

    /** RESET_TYPE_ALL ,used to restore all factory settings
    */
    public static final int RESET_TYPE_ALL = 0;

    /**
     *  RESET_TYPE_CHANNEL, used to restore channels factory settings
     */
    public static final int RESET_TYPE_CHANNEL = 1;

    /**
     * RESET_TYPE_TVSETTING, used to restore TV setting factory settings
     */
    public static final int RESET_TYPE_TVSETTING = 2;

    /**
     * RESET_TYPE_CACHE_PVR, used to clear cache PVR video recording content
     */
    public static final int RESET_TYPE_CACHE_PVR = 3;

    /**
     * RESET_KEEP_CHANNEL ,used to reset to origin status except preserve all the channel information
     */
    public static final int RESET_KEEP_CHANNEL = 4;

    /** RESET_TYPE_CLOSEDB, used to do something like stop TV before clear database.
      */
    public static final int RESET_TYPE_CLOSEDB = 5;

    /** RESET_TYPE_RELOADDB, used to do something like recover TV after clear database. reopen database, reload database, start tv,reset factory
      */
    public static final int RESET_TYPE_RELOADDB = 6;

    /** RESET_TYPE_CHANNEL_LOCK, reset the channel lock
      */
    public static final int RESET_TYPE_CHANNEL_LOCK = 7;


    /** RESET_TYPE_CHANNEL_TEMP_UNLOCK, reset the temporary unlock channel
      */
    public static final int RESET_TYPE_CHANNEL_TEMP_UNLOCK = 8;

    /**
     * Event carrying the result code of a database clone
     */
    public static final int EVENT_DB_CLONE_RET_CODE = 2037;

    /**RESET_TYPE_CLOSEDB 发送DB_FACTORY_CLOSE_EVENT .
       *RESET_TYPE_RELOADDB 发送DB_FACTORY_RELOAD_EVENT
     */

    public static final int DB_FACTORY_CLOSE_EVENT = 5200;
    /**
     * These event ids follow the close and reload reset types, 5 to 5200 and 6 to 5201.
     */
    public static final int DB_FACTORY_RELOAD_EVENT = 5201;
}
