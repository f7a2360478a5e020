/*
 * Wraps the EPG binder service in a singleton whose methods catch and log exceptions instead of
 * throwing. getInstance creates the instance and tries to connect. Each method then calls
 * createRemoteIns, which returns the cached interface or else looks the service up by ServiceName,
 * registers a death callback that clears the cache, and converts the binder with Stub.asInterface.
 * When no service is found or a call throws, a fixed fallback value is returned.
 */
package com.ralsadex.dtv.epg;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.dtv.TService;

import java.util.List;

public class TEpgManager {
    private static final String TAG = "TEpgManager";
    public static final String ServiceName = "com.ralsadex.dtv.EpgManager";

    /**
     * Shared by all callers; it stays null until the service is found and is reset to null by the
     * death callback, so the next call looks the service up again.
     */
    public static ITEpgManager epgInterface = null;

    // EPG event ids
    public static final int EVENT_EPG_PF_FINISH = 1124;
    public static final int EVENT_EPG_SCH_FINISH = 1125;

    private static TEpgManager tEpgManager = null;
    private Context mContext;

    public TEpgManager(Context context) {
        mContext = context;
    }

    /**
     * Only the first call builds the instance, and later calls only replace its Context. A failed
     * connection here still returns the instance, because every method retries the lookup.
     */
    public static TEpgManager getInstance(Context context) {
        if (tEpgManager == null) {
            try {
                tEpgManager = new TEpgManager(context);
                ITEpgManager scan = createRemoteIns();
                if (null == scan) {
                    Log.e(TAG, "scanInterface is null");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            tEpgManager.mContext = context;
        }
        return tEpgManager;
    }

    private static ITEpgManager createRemoteIns() throws RemoteException {
        if (epgInterface != null) {
            return epgInterface;
        }
        IBinder b = TService.getService(ServiceName);
        if (b == null) {
            Log.d(TAG, "get service from service manager fail");
            return null;
        }
        //binder death recipient
        b.linkToDeath(new IBinder.DeathRecipient() {
            @Override
            public void binderDied() {
                Log.i(TAG, "binderDied");
                epgInterface = null;
            }
        }, 0);

        epgInterface = ITEpgManager.Stub.asInterface(b);
        if (epgInterface == null) {
            Log.w(TAG, "Manager getService failure,not found service");
            return null;
        }
        return epgInterface;
    }

    /**
     * Returns 0 when no service is bound or the call throws, the same value the Default
     * implementation gives.
     */
    public int setEpgLinkageEnable(boolean switchValue) {
        int ret = 0;
        try {
            ITEpgManager itEpgManager = createRemoteIns();
            if (null != itEpgManager) {
                ret = itEpgManager.setEpgLinkageEnable(switchValue);
            }
        } catch (Exception e) {
            Log.e(TAG, "failed," + e.toString());
        }
        return ret;
    }

    public int[] getChannelEventShareInfo(int channelId, int eventId) {
        Log.d(TAG, "entering getChannelEventShareInfo");
        // The fallback is a one-element array holding 0, kept when no service is available or the
        // call fails; a null reply from the service is passed through as null.
        int[] ret = {0};
        try {
            ITEpgManager itEpgManager = createRemoteIns();
            if (null != itEpgManager) {
                ret = itEpgManager.getChannelEventShareInfo(channelId, eventId);
            }
        } catch (Exception e) {
            Log.e(TAG, "failed," + e.toString());
        }
        return ret;
    }

    public String getEventGenreName(int code) {
        Log.d(TAG, "entering getEventGenreName");
        // ret keeps this initial value when no service is bound or the call throws; a null name
        // from the service is returned as null.
        String ret = "";
        try {
            ITEpgManager itEpgManager = createRemoteIns();
            if (null != itEpgManager) {
                ret = itEpgManager.getEventGenreName(code);
            }
        } catch (Exception e) {
            Log.e(TAG, "failed," + e.toString());
        }
        return ret;
    }

    /**
     * Returns null when no service is bound or the call throws, so callers must check for null
     * before iterating.
     */
    public List<TEpgGenreInfo> getEventGenreCodeList() {
        Log.d(TAG, "entering getEventGenreCodeList");
        try {
            ITEpgManager itEpgManager = createRemoteIns();
            if (null != itEpgManager) {
                return itEpgManager.getEventGenreCodeList();
            }
            Log.d(TAG, "mContext is null or managerInterface is null");
        } catch (Exception e) {
            Log.e(TAG, "failed," + e.toString());
        }
        return null;
    }

    public List<TEpgCopyControlInfo> getCopyControlInfoList(int channelId, int eventId) {
        Log.d(TAG, "entering getCopyControlInfoList");
        try {
            ITEpgManager itEpgManager = createRemoteIns();
            if (null != itEpgManager) {
                return itEpgManager.getCopyControlInfoList(channelId, eventId);
            }
            Log.d(TAG, "mContext is null or managerInterface is null");
        } catch (Exception e) {
            Log.e(TAG, "failed," + e.toString());
        }
        return null;
    }
}
