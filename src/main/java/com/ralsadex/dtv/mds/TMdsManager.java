package com.ralsadex.dtv.mds;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.dtv.TService;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * Client-side wrapper over the remote MDS service. Every call goes through createRemoteIns(), so a
 * service that died or was not yet registered is looked up again on the next call instead of
 * failing for good.
 */
public class TMdsManager {
    private static final String TAG = "TMdsManager";
    public static final String ServiceName = "com.ralsadex.dtv.MdsManager";
    /**
     * Shared by all instances and cleared by the death recipient. It is read and written without
     * synchronization, so concurrent first calls may each look up the service.
     */
    public static ITMdsManager mdsInterface;
    private static TMdsManager tMdsManager;
    private Context mContext;
    /**
     * Event codes for MDS notifications. The "request..." methods return at once, and these codes
     * mark when the matching "get..." data is ready to read.
     */
    public static final int EVENT_MDS_SCH_FINISH = 1301;
    public static final int EVENT_MDS_DETAILED_SCH_FINISH = 1302;
    public static final int EVENT_MDS_APPLIST_FINISH = 1303;
    public static final int EVENT_MDS_USER_SELECTION = 2054;
    public static final int EVENT_MDS_CLM_SERVICE_LIST_INTERACTIVE_FINISH = 2055;
    public static final int EVENT_MDS_CLM_ADVISE_USER_INTERACTIVE_SCAN = 2056;
    public static final int EVENT_MDS_SETUP_VIDEO_URL_UPDATE = 2066;
    public static final int EVENT_MDS_NOW_NEXT_FINISH = 2024;
    public static final int EVENT_MDS_RECOMMENDATION_BY_APPID_FINISH = 2025;
    public static final int EVENT_MDS_MORE_EPISODES_FINISH = 2026;
    public static final int EVENT_MDS_CP_PLAYER_URL_FINISH = 2027;
    public static final int EVENT_MDS_BOX_SET_CATEGORIES_UPDATED = 2028;
    public static final int EVENT_MDS_BOX_SET_LISTS_FINSH = 2029;
    public static final int EVENT_MDS_BOX_SET_CONTENT_FINSH = 2030;
    public static final int EVENT_MDS_CLIENT_AUTH_END = 2031;
    public static final int EVENT_MDS_AUTH_URL_CHANGED = 2033;
    public static final int EVENT_MDS_APP_PACKAGE_FINISH = 2035;
    public static final int EVENT_MDS_IMAGE_PROCESS_END = 1344;
    public static final int EVENT_MDS_RECOMMEND = 1330;
    public static final int EVENT_MDS_RECOMMEND_BY_GROUPID = 1331;
    public static final int EVENT_MDS_RECOMMEND_BY_SERVICEID = 1332;
    public static final int EVENT_MDS_SEARCH_FINISH = 1333;
    public static final int EVENT_MDS_SEARCH_SUGGESTION = 1345;
    /**
     * Values for the location argument of getLaucherUrl and getAppGroupList.
     */
    public static final int MDS_LOCATION_HOMEPAGE = 0;
    public static final int MDS_LOCATION_PLAYERPAGE = 1;
    public static final int MDS_LOCATION_EPG = 2;
    public static final int MDS_LOCATION_MINIGUIDE = 3;
    public static final int MDS_LOCATION_SEARCH = 4;
    public static final int MDS_LOCATION_RECOMMENDATIONS = 5;
    public static final int MDS_LOCATION_BROWSE = 6;
    public static final int MDS_LOCATION_OTHER = 7;
    public static final int MDS_LOCATION_COMPANIONSCREEN = 8;
    public static final int MDS_LOCATION_SPEECH = 9;
    public static final int MaxAudioNum = 32;


    public TMdsManager(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * Lazily creates the single instance. A failed service lookup is only logged and the instance
     * is still returned, because each later call retries the binding. The instance keeps whatever
     * context was passed most recently.
     */
    public static TMdsManager getInstance(Context context) {
        if (null == tMdsManager) {
            try {
                tMdsManager = new TMdsManager(context);
                // The result is only logged. Returning the manager without a live service is
                // intended, since methods fall back to their default values.
                if (null == createRemoteIns()) {
                    Log.e(TAG, "scanInterface is null");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The context is replaced on every call after the first, so a short-lived context
            // passed here stays referenced by the singleton.
            tMdsManager.mContext = context;
        }

        return tMdsManager;
    }



    /**
     * Returns the cached interface, or binds to the named service and caches it. Returns null when
     * the service is not registered yet or cannot be wrapped.
     */
    private static ITMdsManager createRemoteIns() throws RemoteException {
        if (null != mdsInterface) {
            return mdsInterface;
        }
        IBinder iBinder = TService.getService(ServiceName);
        if (null == iBinder) {
            Log.d(TAG, "get service from service manager fail");
            return null;
        }
        // The death recipient is attached before the interface is cached. If the service process
        // dies, the cache is cleared and the next call binds again instead of using a dead binder.
        iBinder.linkToDeath(new IBinder.DeathRecipient() {
            @Override
            public void binderDied() {
                Log.i(TAG, "binderDied");
                mdsInterface = null;
            }
        }, 0);

        // The interface is assigned even when null, so a failed wrap leaves the cache empty and
        // the next call retries.
        mdsInterface = ITMdsManager.Stub.asInterface(iBinder);
        if (mdsInterface == null) {
            Log.w(TAG, "EventManager getService failure,not found service");
            return null;
        }

        return mdsInterface;
    }

    /**
     * Source-only marker for the location ints. It declares no allowed values, so the compiler
     * checks nothing.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MdsLocationType {
    }

    /**
     * @brief Obtain the switch of MDS
     * @return boolean {true/false}
     */
    public boolean getMdsSwitch(){
        try {
            // Calls use the field rather than the returned value. If the binder dies between these
            // two lines, the field may already be null and this throws NullPointerException, which
            // the RemoteException handler does not catch.
            if (createRemoteIns() != null) {
                return mdsInterface.getMdsSwitch();
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return false;
    }

    /**
     * @brief set the switch of MDS
     * @param flag the new switch state
     */
    public int setMdsSwitch(boolean flag){
        try {
            if (createRemoteIns() != null) {
                return mdsInterface.setMdsSwitch(flag);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return -1;
    }

    /**
     * @brief Delete the cookie of MDS
     */
    public int deleteCookie() {
        try {
            if (createRemoteIns() != null) {
                return mdsInterface.deleteCookie();
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return -1;
    }

    /**
     * @brief Obtain the image of url
     * @param url The url of image
     * @param picWidth The width of the picture
     */
    public String getMdsImage(String url,int picWidth){
        try {
            if (createRemoteIns() != null) {
                return mdsInterface.getMdsImage(url,picWidth);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }

    /**
     * @brief This interface is client call to get logo by crid
     * @param crid The unique identify of a channel
     * @return the logo of the channel
     */
    public String getChannelLogo(String crid){
        try {
            if (createRemoteIns() != null) {
                return mdsInterface.getChannelLogo(crid);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }


    /**
     * @brief Obtain the app of quicklaunch
     * @return TMdsApplicationInfo the info of quicklaunch lists, see TMdsApplicationInfo
     */
    public TMdsApplicationInfo getQuicklaunchApp(){
        try {
            if (createRemoteIns() != null) {
                return mdsInterface.getQuicklaunchApp();
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }

    /**
     * @brief Obtain the laucher of url
     * @param location one of the MDS_LOCATION_* values
     * @param url the url passed to the service
     * @return the url of the launcher
     */
    public String getLaucherUrl(int location,String url){
        try {
            if (createRemoteIns() != null) {
                return mdsInterface.getLaucherUrl(location,url);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }

    /**
     * @brief Obtain the url of authentication, This interface is client call to get the authentication url of the server
     * @return  Tc_MDS_auth_url the url of authentication
     */
    public String getAuthUrl(){
        try {
            if (createRemoteIns() != null) {
                return mdsInterface.getAuthUrl();
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }

    /**
     * @brief get app group list
     * @param location one of the MDS_LOCATION_* values
     * @param networkIdArray networkid list
     * @return the app groups, see TMdsAppGroupInfo
     */
    public List<TMdsAppGroupInfo> getAppGroupList(int location,int[] networkIdArray){
        try {
            if (createRemoteIns() != null) {
                return mdsInterface.getAppGroupList(location,networkIdArray);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }

    /**
     * @brief get app list
     * @param location one of the MDS_LOCATION_* values
     * @param groupid Group ID, the unique ID of group
     * @return  the applications of the group, see TMdsApplicationInfo
     */
    public List<TMdsApplicationInfo> getAppList(int location,String groupid){
        try {
            if (createRemoteIns() != null) {
                return mdsInterface.getAppList(location,groupid);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }

    /**
     * @brief get user selection
     * @return  TMdsUserSelection the user selection data, see TMdsUserSelection
     */
    public TMdsUserSelection getUserSelection(){
        try {
            if (createRemoteIns() != null) {
                return mdsInterface.getUserSelection();
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }

    /**
     * @brief Set user selection
     * @param index the selected index
     * @return  result code, -1 if the service is unavailable
     */
    public int setUserSelection(int index){
        try {
            if (createRemoteIns() != null) {
                return mdsInterface.setUserSelection(index);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return -1;
    }


    /**
     * @brief This interface is client call to search for media
     * @param searchStr the String of the search key
     * @param networkIdArray networkid list
     * @return The loading number of the search
     */
    public int requestSearch(String searchStr, int[] networkIdArray){
        try {
            if (createRemoteIns() != null) {
                return mdsInterface.requestSearch(searchStr,networkIdArray);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return -1;
    }

    /**
     * @brief Obtain the results of the search
     * @param pageIndex the index of the result page
     * @return TMdsSearchOndemandInfo the result of the search
     */
    public List<TMdsSearchOndemandInfo> getSearchResultsInfos(int pageIndex){
        try {
            if (createRemoteIns() != null) {
                return mdsInterface.getSearchResultsInfos(pageIndex);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }

    /**
     * @brief The interface is client call to request search key suggestions
     * @param searchStr the String of the search key
     * @return The suggestion for input
     */
    public List<String> requestSearchSuggestions(String searchStr){
        try {
            if (createRemoteIns() != null) {
                return mdsInterface.requestSearchSuggestions(searchStr);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }

    /**
     * @brief get the group info of recommendation
     * @return MDS_group_info data, see MDS_group_info
     */
    public List<TMdsGroupInfo> getRecommendGroupInfos(){
        try {
            if (createRemoteIns() != null) {
                return mdsInterface.getRecommendGroupInfos();
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }

    /**
     * @brief get the program of recommendation
     * @return MDS_program_recommend_info data, see MDS_program_recommend_info
     */
    public List<TMdsProgramRecommendInfo> getRecommendProgramInfos(String groupid){
        try {
            if (createRemoteIns() != null) {
                return mdsInterface.getRecommendProgramInfos(groupid);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }

    /**
     * @brief Obtain the boxset of category
     * @return MDS_group_info ,see MDS_group_info
     */
    public List<TMdsGroupInfo> getBoxSetCategoriesGroupInfos(int[] networkIdArray){
        try {
            if (createRemoteIns() != null) {
                return mdsInterface.getBoxSetCategoriesGroupInfos(networkIdArray);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }

    /**
     * @brief This interface is client call to get BoxSet programs
     * @param groupId the String of the groupid
     * @return The loading number of the BoxSet programs
     */
    public int requestBoxSetLists(int[] networkIdArray, String groupId){
        try {
            if (createRemoteIns() != null) {
                return mdsInterface.requestBoxSetLists(networkIdArray,groupId);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return -1;
    }

    /**
     * @brief Obtain the BoxSet programs of group information
     * @param groupId the String of the groupid
     * @return  MDS_related_group_info ,see MDS_related_group_info
     */
    public TMdsRelatedGroupInfo getBoxSetListsGroupInfo(int[] NetworkIdArray,String groupId){
        try {
            if (createRemoteIns() != null) {
                return mdsInterface.getBoxSetListsGroupInfo(NetworkIdArray,groupId);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }

    /**
     * @brief Obtain the boxset of programs info
     * @param pageIndex the index of the result page
     * @return TMdsProgramBoxSetLists ,same with MDS_program_boxset programs
     */
    public List<TMdsProgramBoxSetLists> getBoxSetListsResultsInfos(int pageIndex){
        try {
            if (createRemoteIns() != null) {
                return mdsInterface.getBoxSetListsResultsInfos(pageIndex);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }

    /**
     * @brief This interface is client call to get BoxSet details programs
     * @param groupId the String of the groupid
     * @return The loading number of the BoxSet details programs
     */
    public int requestBoxSetContent(int[] networkIdArray, String groupId){
        try {
            if (createRemoteIns() != null) {
                return mdsInterface.requestBoxSetContent(networkIdArray,groupId);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return -1;
    }

    /**
     * @brief Obtain the boxset of group info
     * @param groupId the String of the groupid
     * @return MDS_related_group_info ,see MDS_related_group_info
     */
    public TMdsRelatedGroupInfo getBoxSetContentGroupInfo(int[] networkIdArray,String groupId){
        try {
            if (createRemoteIns() != null) {
                return mdsInterface.getBoxSetContentGroupInfo(networkIdArray,groupId);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }

    /**
     * @brief Obtain the boxset of programs info
     * @param pageIndex the index of the result page
     * @return TMdsProgramContentInfo ,same with MDS_program_boxset programs
     */
    public List<TMdsProgramContentInfo> getBoxSetContentResultsInfos(int pageIndex){
        try {
            if (createRemoteIns() != null) {
                return mdsInterface.getBoxSetContentResultsInfos(pageIndex);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }

    /**
     * @brief Obtain the description of boxset content
     * @param crid the crid of the content
     * @return the description
     */
    public String getBoxSetContentDescription(String crid){
        try {
            if (createRemoteIns() != null) {
                return mdsInterface.getBoxSetContentDescription(crid);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }


    /**
     * @brief This interface is client call to request more episode
     * @param crid the String of the crid:
     * @return The loading number of episode
     */
    public int requestMoreEpisodes(String crid,int[] networkIdArray){
        try {
            if (createRemoteIns() != null) {
                return mdsInterface.requestMoreEpisodes(crid,networkIdArray);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return -1;
    }

    /**
     * @brief Obtain more episodes of group info
     * @param crid the String of the crid
     * @param networkIdArray networkid list
     * @return MDS_related_group_info ,see MDS_related_group_info
     */
    public TMdsRelatedGroupInfo getMoreEpisodesGroup(String crid,int[] networkIdArray){
        try {
            if (createRemoteIns() != null) {
                return mdsInterface.getMoreEpisodesGroup(crid,networkIdArray);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }

    /**
     * @brief Obtain more episodes info
     * @param pageIndex the index of the result page
     * @return TMdsProgramContentInfo ,same with MDS_program_boxset programs
     */
    public List<TMdsProgramContentInfo> getMoreEpisodesResultsInfos(int pageIndex){
        try {
            if (createRemoteIns() != null) {
                return mdsInterface.getMoreEpisodesResultsInfos(pageIndex);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }

    /**
     * @brief This interface is client call to get OTT on-demand program
     * @param crid the crid of the program
     * @return the on-demand info of the program, see TMdsOndemandInfo
     */
    public TMdsOndemandInfo getProgramOndemand(String crid){
        try {
            if (createRemoteIns() != null) {
                return mdsInterface.getProgramOndemand(crid);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }

    /**
     * @brief Obtain detail program
     * @param crid the crid of the program
     * @return the detail info of the program, see TMdsProgramDetailInfo
     */
    public TMdsProgramDetailInfo getDetailProgram(String crid){
        try {
            if (createRemoteIns() != null) {
                return mdsInterface.getDetailProgram(crid);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }

    /**
     * @brief Obtain service information
     * @param channelId the id of the channel
     * @return The service info data, see TMdsServiceInfo
     */
    public TMdsServiceInfo getServiceInfo(int channelId){
        try {
            if (createRemoteIns() != null) {
                return mdsInterface.getServiceInfo(channelId);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }

    /**
     * @brief This interface is client call to get the list of the TV programs
     * @param channelId the id of the channel
     * @param startTime the start of the time range
     * @param endTime the end of the time range
     * @param catchup the catchup flag
     * @return The loading number of the programs
     */
    public int requestSchProgramList(int channelId,long startTime,long endTime,int catchup){
        try {
            if (createRemoteIns() != null) {
                return mdsInterface.requestSchProgramList(channelId,startTime,endTime,catchup);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return 0;
    }

    /**
     * @brief Obtain the list of the TV programs
     * @param channelId the id of the channel
     * @return The content info data, see TMdsProgramInfo
     */
    public List<TMdsProgramInfo> getSchProgramList(int channelId){
        try {
            if (createRemoteIns() != null) {
                return mdsInterface.getSchProgramList(channelId);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }

    /**
     * @brief This interface is client call to get now next info
     * @param channelId the id of the channel
     * @param retType the type of the result
     * @return The loading number of now next info
     */
    public int requestNowNextProgramList(int channelId,int retType){
        try {
            if (createRemoteIns() != null) {
                return mdsInterface.requestNowNextProgramList(channelId,retType);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return 0;
    }

    /**
     * @brief Obtain the list of the now next programs
     * @param channelId the id of the channel
     * @return The content info data, see TMdsProgramInfo
     */
    public List<TMdsProgramInfo> getNowNextProgramList(int channelId){
        try {
            if (createRemoteIns() != null) {
                return mdsInterface.getNowNextProgramList(channelId);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }

    /**
     * @brief This interface is client call to get the video url on the Setup page
     */
    public String getMdsSetupVideoUrl(){
        try {
            if (createRemoteIns() != null) {
                return mdsInterface.getMdsSetupVideoUrl();
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }
}
