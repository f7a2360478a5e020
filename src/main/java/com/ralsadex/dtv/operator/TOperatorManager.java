/*
 * Gives callers a local front end to a remote operator service reached over Binder, covering TKGS
 * locations, TKGS configuration and service groups, region, area and post codes, board info and
 * multiview groups. getInstance hands out one shared object and, on later calls, only swaps in the
 * newest Context. Every public instance method first calls createRemoteIns. That method returns
 * the proxy cached in the static OptInterface, or else looks the service up by name, links a death
 * recipient that clears the cache, and wraps the binder. The method then forwards its arguments
 * unchanged. If the service is missing or the call throws, it logs and returns a fixed fallback
 * (null, 0, -1, false or a non-null default), so callers must check results.
 */
package com.ralsadex.dtv.operator;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.dtv.TService;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 运营商功能管理
 */
public class TOperatorManager {
    private static final String TAG = "TOperatorManager";
    /**
     * Single instance handed out by getInstance; it is created on the first call and nothing in
     * this class resets it.
     */
    private static TOperatorManager tOptManager;
    /**
     * Cached remote proxy shared by all instances because it is static. createRemoteIns fills it,
     * and the death recipient sets it back to null so the next call performs a fresh lookup.
     */
    public static ITOperatorManager OptInterface;
    private Context mContext;
    /**
     * Name passed to TService.getService to find the operator service binder.
     */
    public static final String ServiceName = "com.ralsadex.dtv.OperatorManager";
    public static int EVENT_OPEFATOR_TKGS = 0x00000802;

    /**
     * Only stores the context and does not connect; the lookup happens in getInstance or in the
     * first remote call.
     */
    public TOperatorManager(Context context){
        mContext = context;

    }
    /**
     * Swallows every exception, including the RemoteException that createRemoteIns throws when
     * linkToDeath meets a dead binder, and still returns the shared instance.
     */
    public static TOperatorManager getInstance(Context context){
        try{
            if(tOptManager == null){
                // The instance is stored before the connection attempt, so it is returned even
                // when the service is not up yet; each later method call retries the lookup
                // through createRemoteIns.
                tOptManager = new TOperatorManager(context);
                ITOperatorManager scanInterface = createRemoteIns();
                if (scanInterface == null) {
                    Log.e(TAG, "scanInterface is null");
                    return tOptManager;
                }
            }else{
                // Later calls keep the existing object and only replace its context, so the object
                // always holds the Context from the most recent getInstance call.
                tOptManager.mContext = context;
            }
        }catch (Exception exception){
            exception.printStackTrace();
        }
        return tOptManager;
    }
    /**
     * get ITOperatorManager instance
     *
     * @return null if failure
     */
    private static ITOperatorManager createRemoteIns() throws RemoteException {
        // Fast path: once a proxy is cached, no new lookup or death link happens until binderDied
        // clears the cache.
        if(OptInterface != null){
            return OptInterface;
        }
        // A null binder means nothing is registered under ServiceName; returning null makes the
        // calling method fall back to its failure value.
        IBinder iBinder = TService.getService(ServiceName);
        if (iBinder == null) {
            Log.d(TAG, "get service from service manager fail");
            return null;
        }
        // op: add binder die listener
        iBinder.linkToDeath(new IBinder.DeathRecipient() {
            // Runs when the service process dies; clearing the cache makes the next call look the
            // service up and link again. If the binder is already dead, linkToDeath throws
            // RemoteException, and that exception reaches the caller's catch.
            @Override
            public void binderDied() {
                Log.i(TAG, "binderDied");
                OptInterface = null;
            }
        }, 0);
        // The result is stored before the null check, so a null wrap leaves the cache null and the
        // next call retries the lookup.
        OptInterface = ITOperatorManager.Stub.asInterface(iBinder);
        if (OptInterface == null) {
            Log.w(TAG, "EventManager getService failure," + "not found service");
            return null;
        }
        return OptInterface;
    }

    /**
     * 获取Tkgs电视信息
     * @param type 网络类型
     * @param bAll 是否包含不可见项
     * @return
     */
    public  List<TTkgsLocationInfo> getTkgsLocationList(int type, int bAll) {
        // Falls back to null when no proxy is available or the call throws RemoteException, so a
        // null list means failure rather than an empty result.
        try {
            ITOperatorManager managerInterface = createRemoteIns();
            if (managerInterface != null) {
                return OptInterface.getTkgsLocationList(type, bAll);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }


    /**
     * @param lci
     * @return 0 on failure
     */
    public  int addTkgsLocation(TTkgsLocationInfo lci) {
        // Falls back to 0, while update and delete below fall back to -1, so each caller must test
        // the value its own method uses.
        try {
            ITOperatorManager managerInterface = createRemoteIns();
            if (managerInterface != null) {
                return OptInterface.addTkgsLocation(lci);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return 0;
    }

    /**
     * 更新TKGS列表条目值
     * @param lci
     * @return -1 failed
     */
    public  int updateTkgsLocation(TTkgsLocationInfo lci) {
        try {
            ITOperatorManager managerInterface = createRemoteIns();
            if (managerInterface != null) {
                return OptInterface.updateTkgsLocation(lci);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return -1;
    }


    /**
     * @param iUniqueID
     * @return -1 failed
     */
    public  int deleteTkgsLocation(int iUniqueID) {
        try {
            ITOperatorManager managerInterface = createRemoteIns();
            if (managerInterface != null) {
                return OptInterface.deleteTkgsLocation(iUniqueID);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return -1;
    }

    /**
     * 获取TKGS用户配置
     * @return tkgsConfigInfo
     */
    public  TTkgsConfigInfo getTkgsUserConfig() {
        // Null means the service was unreachable or threw; callers must check for null before
        // reading fields.
        try {
            ITOperatorManager managerInterface = createRemoteIns();
            if (managerInterface != null) {
                return OptInterface.getTkgsUserConfig();
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }

    /**
     * 设置TKGS用户配置
     * @param info
     * @return
     */
    public  int setTkgsUserConfig(TTkgsConfigInfo info) {
        // Returns -1 when the service is unreachable or the call throws.
        try {
            ITOperatorManager managerInterface = createRemoteIns();
            if (managerInterface != null) {
                return OptInterface.setTkgsUserConfig(info);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return -1;
    }

    /**
     * 获取TKGS Service列表
     * @return
     */
    public  List<TTkgsServiceGroup> getTkgsServiceList() {
        // Null on failure, distinct from an empty list returned by the service.
        try {
            ITOperatorManager managerInterface = createRemoteIns();
            if (managerInterface != null) {
                return OptInterface.getTkgsServiceList();
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }

    /**
     * 设置TKGS当前观看service group
     * @param iServiceGroupIndex
     * @return -1 failed
     */
    public  int setTkgsPreferredServicelist(int iServiceGroupIndex) {
        try{
            ITOperatorManager managerInterface = createRemoteIns();
            if (managerInterface != null) {
                return OptInterface.setTkgsPreferredServicelist(iServiceGroupIndex);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return -1;
    }

    /**
     * 获取multiview group信息
     */
    public  String getTkgsMultiInfo(){
        // Returns null on failure; otherwise the string comes unchanged from the service.
        try{
            ITOperatorManager managerInterface = createRemoteIns();
            if (managerInterface != null) {
                return OptInterface.getTkgsMultiInfo();
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }

    /**
     * 获取广播频率TKGS广播的版本
     * @return TKGS版本
     */
    public  int getTkgsBroadcastingVersion() {
        // Falls back to 0, so a zero version from the service cannot be told apart from a failed
        // call.
        try{
            ITOperatorManager managerInterface = createRemoteIns();
            if (managerInterface != null) {
                return OptInterface.getTkgsBroadcastingVersion();
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return 0;
    }

    /**
     * @return region 0 mdrid, 1 canary
     */
    public  int  getRegion(){
        // The fallback 0 equals SPAIN_REGION_MADRID, so a failed call and a Madrid result return
        // the same value.
        try{
            ITOperatorManager managerInterface = createRemoteIns();
            if (managerInterface != null) {
                return OptInterface.getRegion();
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return 0;
    }

    /**
     * 设置Region
     * @param region 0 mdrid, 1 canary
     * @return
     */
    public  int setRegion( int region){
        // Falls back to 0 on failure, unlike setAreaCode and setPostCode, which fall back to -1.
        try{
            ITOperatorManager managerInterface = createRemoteIns();
            if (managerInterface != null) {
                return OptInterface.setRegion(region);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return 0;
    }
    /**
     * @return -1 failure
     */
    public  int setAreaCode(int regionCode){
        // Returns -1 on failure.
        try{
            ITOperatorManager managerInterface = createRemoteIns();
            if (managerInterface != null) {
                return OptInterface.setAreaCode(regionCode);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return -1;
    }

    /**
     * @return area code, -1 on failure
     */
    public  int getAreaCode(){
        // Returns -1 on failure, so the caller must handle -1 separately from real area codes.
        try{
            ITOperatorManager managerInterface = createRemoteIns();
            if (managerInterface != null) {
                return OptInterface.getAreaCode();
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return -1;
    }

    /**
     * @param postCode post code
     * @return -1 failure
     */
    public  int setPostCode(int postCode){
        // Returns -1 on failure.
        try{
            ITOperatorManager managerInterface = createRemoteIns();
            if (managerInterface != null) {
                return OptInterface.setPostCode(postCode);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return -1;
    }
    /**
     * @return postCode
     */
    public  int getPostCode(){
        // Returns -1 when the service is unreachable or the call throws.
        try{
            ITOperatorManager managerInterface = createRemoteIns();
            if (managerInterface != null) {
                return OptInterface.getPostCode();
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return -1;
    }


    /**
     * SOURCE retention drops this member-less annotation at compile time, so nothing checks at run
     * time that an int belongs to the AU_REGION_* set.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AustraliaRegion{}

    /**
     * Australian region codes run from 0 to 6 in the order listed.
     */
    public static final int AU_REGION_NSW_OR_ACT = 0;         //新南威尔士州
    public static final int AU_REGION_VIC = 1;                //维多利亚州
    public static final int AU_REGION_QLD = 2;                //昆士兰州
    public static final int AU_REGION_SA = 3;                //南澳大利亚
    public static final int AU_REGION_WA = 4;                //西澳大利亚
    public static final int AU_REGION_TAS = 5;         //塔斯马尼亚
    public static final int AU_REGION_NT = 6;          //北领地

    /**
     * @return true success
     */
    public boolean setReceiveBoardInfo(boolean start, int infoId){
        // Unlike the TKGS methods, this catches every Exception. It starts from false, so any
        // failure reads as not successful.
        Log.d(TAG, "entering setReceiveBoardInfo");
        boolean iRet = false;
        try {
            ITOperatorManager managerInterface = createRemoteIns();
            if (managerInterface != null) {
                iRet = OptInterface.setReceiveBoardInfo(start, infoId);
            }
        } catch (Exception e) {
            Log.e(TAG, "failed," + e.toString());
        }
        return iRet;
    }
    public int getBoardInfoTitleCount(int infoId){
        Log.d(TAG, "entering getBoardInfoTitleCount");
        // Stays -1 when the service is unreachable or the call throws.
        int iRet = -1;
        try {
            ITOperatorManager managerInterface = createRemoteIns();
            if (managerInterface != null) {
                iRet = OptInterface.getBoardInfoTitleCount(infoId);
            }
        } catch (Exception e) {
            Log.e(TAG, "failed," + e.toString());
        }
        return iRet;
    }

    /**
     * @param opType  BOARDINFO_OP_TITLE or BOARDINFO_OP_TEXT
     * @param infoId  boards type
     * @param index   the element numbers
     * @return
     */
    public String getBoardInfo(int opType, int infoId, int index){
        Log.d(TAG, "entering getBoardInfo");
        // Starts from a non-null default, so on failure callers get that default instead of null.
        String iRet = "";
        try {
            ITOperatorManager managerInterface = createRemoteIns();
            if (managerInterface != null) {
                iRet = OptInterface.getBoardInfo(opType, infoId, index);
            }
        } catch (Exception e) {
            Log.e(TAG, "failed," + e.toString());
        }
        return iRet;
    }

    /**
     * Get MultiviewGroup Info
     * @param channelId
     * @param eventId
     * @return
     */
    public TMultiviewGroup getMultiviewGroupInfo(int channelId, int eventId) {
        Log.d(TAG, "entering switchCurrentProgramComponent");
        // Stays null on failure; otherwise the service's object is returned.
        TMultiviewGroup multiviewGroup = null;
        try {
            ITOperatorManager managerInterface = createRemoteIns();
            if (managerInterface != null) {
                multiviewGroup = OptInterface.getMultiviewGroupInfo(channelId, eventId);
            }
        } catch (Exception e) {
            Log.e(TAG, "failed," + e.toString());
        }
        return multiviewGroup;
    }
    @Retention(RetentionPolicy.SOURCE)
    public @interface SpainRegion{}

    /**
     * Region values for getRegion and setRegion, matching their javadoc: 0 for Madrid, 1 for
     * Canary.
     */
    public static final int SPAIN_REGION_MADRID = 0;
    public static final int SPAIN_REGION_CANARY = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface BoardInfoOperation{}

    /**
     * Values for the opType argument of getBoardInfo.
     */
    public static final int BOARDINFO_OP_TITLE = 0;
    public static final int BOARDINFO_OP_TEXT = 1;
}
