/*
 * Client-side access to the PVR record service. The service is looked up by name through TService,
 * wrapped as an ITPvrRecordManager proxy and cached in a static field. A binder death recipient
 * clears that field, so the next call looks the service up again. Each query method first calls
 * createPvrRecordRemoteIns and then forwards its arguments unchanged. When the service can't be
 * reached or the call throws RemoteException, the method only logs and returns a sentinel instead:
 * -1 for counts and states, null for objects, and nothing for void calls. getInstance keeps one
 * shared manager whose context is replaced on each call.
 */
package com.ralsadex.dtv.pvr;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.dtv.TService;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 *java 对外接口 new TPvrRecordManager(Context),已经new过的直接使用getInstance(Context)更新context
 * 全局接口
 */
public class TPvrRecordManager {
    private static final String TAG = "TPvrRecordManager";
    private Context mContext;
    /**
     * Lookup key passed to TService.getService in createPvrRecordRemoteIns.
     */
    public static final String ServiceName = "com.ralsadex.dtv.pvr";// Service一样的名字
    /**
     * Shared by all instances: null until the first successful lookup, and set back to null when
     * the service's binder dies.
     */
    public static ITPvrRecordManager pvrRecordInterface;
    /**
     * Single shared instance, created on the first getInstance call and reused after that.
     */
    private static TPvrRecordManager tPvrRecordManager;

    /**
     * record ID
     */
    public static final int RECORD_ID_0 = 0;
    public static final int RECORD_ID_1 = 1;

    /**
     * Marker annotation with no members, kept in source only and discarded at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PvrRecordId {
    }

    /**
     * record Type
     */
    public static final int RECORD_TYPE_RECORD = 0;
    public static final int RECORD_TYPE_TIMESHIFT = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface PvrRecordType {
    }

    /**
     * record state
     */
    public static final int RECORD_STATE_STOPPING = 0;
    public static final int RECORD_STATE_PREPAREING = 1;
    public static final int RECORD_STATE_RECORDING = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface PvrRecordState {
    }

    /**
     * custom ACTION
     */
    public static final String ACTION_REGISTER_DISK = "com.ralsadex.dtv.pvr.recordAction.ACTION_REGISTER_DISK";
    public static final String ACTION_INIT_DISK_CATALOGUE = "com.ralsadex.dtv.pvr.recordAction.INIT_DISK_CATALOGUE";
    public static final String ACTION_DELETE_REGISTERED_DISK = "com.ralsadex.dtv.pvr.recordAction.DELETE_REGISTERED_DISK";
    public static final String ACTION_SET_AUTO_DELETE_STATUS = "com.ralsadex.dtv.pvr.recordAction.SET_AUTO_DELETE_STATUS";
    public static final String ACTION_STOP_TIMESHIFT = "com.ralsadex.dtv.pvr.recordAction.STOP_TIMESHIFT";
    public static final String ACTION_DELETE_PVR_FILE = "com.ralsadex.dtv.pvr.recordAction.DELETE_PVR_FILE";
    public static final String ACTION_SET_DEFAULT_DURATION = "com.ralsadex.dtv.pvr.recordAction.ACTION_SET_DEFAULT_DURATION";
    public static final String ACTION_DELETE_PVR_CONTENTS = "com.ralsadex.dtv.pvr.recordAction.DELETE_PVR_CONTENTS";
    public static final String ACTION_EVENT_NOTIFY = "com.ralsadex.dtv.pvr.event"; //cpp事件消息广播, 接收并转换为android api

    /**
     * Pvr Record event
     */
    public static final int EVENT_RECORD_NO_SIGNAL = 1070;
    public static final int EVENT_RECORD_SIGNAL_RESUME = 1205;
    public static final int EVENT_RECORD_COPY_CONTROL = 2059;
    public static final int EVENT_RECORD_EVENT_RELAY = 2017;
    public static final int EVENT_RECORD_REGISTER_DISK_FINISHED = 2069;
    public static final int EVENT_RECORD_DELETE_FILE_FINISHED = 2067;

    /**
     * version code
     */
    public static final String PvrRecordVersion = "1.0";

    /**
     * @param mContext
     * use getInstance instead
     */
    public TPvrRecordManager(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * @param mContext
     * getInstance
     */

    public static TPvrRecordManager getInstance(Context mContext) throws RemoteException {
        // Only the first call tries to bind the service. A failed lookup is logged but the
        // instance is still returned, and each later method call retries the lookup lazily.
        Log.d(TAG, "getInstance");
        if (tPvrRecordManager == null) {
            tPvrRecordManager = new TPvrRecordManager(mContext);
            if (createPvrRecordRemoteIns() == null) {
                Log.e(TAG, "pvrRecordInterface is null");
            }
        } else {
            tPvrRecordManager.mContext = mContext;//每次都更新为传入的context
        }

        return tPvrRecordManager;
    }

    /**
     * Gets a reference to the pvr record service, caching it until the binder dies.
     */
    private static ITPvrRecordManager createPvrRecordRemoteIns() throws RemoteException {

        // A cached proxy is returned at once, so the name lookup and death link happen only after
        // startup or after the binder has died.
        if (pvrRecordInterface != null) {
            return pvrRecordInterface;
        }

        IBinder b = TService.getService(ServiceName);
        // A null binder means the service isn't registered, and callers treat null from this
        // method as "service unavailable".
        if (b == null) {
            Log.d(TAG, "get service from service manager fail");
            return null;
        }

        // The link is made before the proxy is cached. When the service process dies, the cache is
        // cleared, so the next call fetches a fresh binder rather than using a dead one. The flags
        // are 0.
        b.linkToDeath(new IBinder.DeathRecipient() {
            @Override
            public void binderDied() {
                Log.i(TAG, "binderDied");
                pvrRecordInterface = null;
            }
        }, 0);

        pvrRecordInterface = ITPvrRecordManager.Stub.asInterface(b);
        if (pvrRecordInterface == null) {
            Log.w(TAG, "EventManager getService failure,not found service");
            return null;
        }
        return pvrRecordInterface;
    }
    /************************************* TPvrRecordManager ************************************/
    /**
     * @param recordType 0:recorder 1:time shift
     * @return 0:stop 1:prepare 2:record
     */
    public int getRecordState(int recordType, int recordId) {
        // Returns -1 if the service is missing or the call fails, so a caller can tell failure
        // apart from the states 0, 1 and 2.
        try {
            if (createPvrRecordRemoteIns() != null) {
                return pvrRecordInterface.getRecordState(recordType, recordId);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return -1;
    }

    /**
     * @param recordType 0:recorder 1:time shift
     * @return TPvrRecordingInfo
     */
    public TPvrRecordingInfo getRecordingInfo(int recordType, int recordId, String path) {
        // A null result can mean either that the service is unreachable or that the service itself
        // returned null; the two cases can't be told apart here.
        try {
            if (createPvrRecordRemoteIns() != null) {
                return pvrRecordInterface.getRecordingInfo(recordType, recordId, path);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;

    }
    /**
     * @param index     the start index in List<TPvrRecordingInfo>
     * @param itemCount get length
     * @return List<TPvrRecordingInfo>
     */
    public List<TPvrRecordingInfo> getRecordingList(int index, int itemCount) {
        // index and itemCount go to the service untouched, so any paging or range check happens
        // there. On failure the result is null, not an empty list.
        try {
            if (createPvrRecordRemoteIns() != null) {
                return pvrRecordInterface.getRecordingList(index, itemCount);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }

    /**
     * @return count of recordings, -1 on failure
     */
    public int getRecordingListCount() {
        // -1 marks failure, so a count of 0 still means the service answered.
        try {
            if (createPvrRecordRemoteIns() != null) {
                return pvrRecordInterface.getRecordingListCount();
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return -1;
    }

    /**
     * Returns null when the service can't be reached or throws.
     */
    public List<TPvrClassInfo> getPvrClassInfoListByPath( String path){
        try {
            if (createPvrRecordRemoteIns() != null) {
                return pvrRecordInterface.getPvrClassInfoListByPath(path);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;

    }

    /**
     * The class info is passed to the service unchanged; on failure the result is null.
     */
    public List<TPvrFileInfo> getPvrFileInfoList(String path, TPvrClassInfo pvrClassInfo){
        try {
            if (createPvrRecordRemoteIns() != null) {
                return pvrRecordInterface.getPvrFileInfoList(path, pvrClassInfo);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }

    /**
     * The result type is void, so a failed update is only logged and the caller gets no sign that
     * it failed.
     */
    public void updatePvrFileInfo(String path, TPvrFileInfoChange pvrFileInfoChange){
        try {
            if (createPvrRecordRemoteIns() != null) {
                pvrRecordInterface.updatePvrFileInfo(path, pvrFileInfoChange);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
    }

    /**
     * Static and local: it needs no service connection and always returns the constant above.
     */
    public static String getPvrRecordVersion() {
        return PvrRecordVersion;
    }
}
