/*
 * Client-side access to a remote OAD download service: one shared instance holds a context, and a
 * static cached binder proxy, found by the service name below, is shared by every instance. Each
 * public operation first calls createRemoteIns. That method returns the cached proxy, or looks the
 * service up again and registers a death recipient that clears the cache, so the next call rebinds
 * after the service process dies. Calls are forwarded unchanged to the proxy. When no proxy can be
 * obtained or the call throws RemoteException, the int methods return -1 and getOadInfo returns
 * null.
 */
package com.ralsadex.dtv.oad;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.dtv.TService;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TOadManager {
    /**
     * Event codes are offsets from 1000: for example, 1000+90 gives 1090 for progress, and the
     * future-version code is 1000+175+96, which is 1271.
     */
    public static final int EVENT_OAD_DOWNLOAD_PROGRESS=1000+90; /* < Show progress*/
    public static final int EVENT_OAD_DOWNLOAD_COMPLETE=1000+91; /* < Download completed*/
    public static final int EVENT_OAD_ABORTED_LAST_TIME=1000+92; /* < Abort download last time done*/
    public static final int EVENT_OAD_NOT_GET_TO_UPDATE_INFO=1000+86;
    public static final int EVENT_OAD_BGM_TRIGGER=1000+96; /* < Upgrading in background */
    public static final int EVENT_OAD_VERIFIED_FAILED=1000+93;
    public static final int EVENT_OAD_GET_UPDATE_INFO=1000+94;
    public static final int EVENT_OAD_DOWNLOAD_FAILED=1000+95; /* < Download failed. */
    public static final int EVENT_OAD_GET_FUTURE_UPDATED_INFO=1000+175+96; /* < Future version is available */

    /**
     * Name passed to TService.getService to find the service's binder.
     */
    public static final String ServiceName = "com.ralsadex.dtv.OadManager";
    /**
     * Cached proxy shared by all instances; createRemoteIns sets it, and it is reset to null when
     * the remote binder dies.
     */
    public static ITOadManager OadInterface;
    private Context mContext;

    private static final String TAG = "TOadManager";

    private static TOadManager tOadManager;

    /* Auto Check Flag */
    public static final int OAD_OP_AUTO_CHECK=0x00;

    /* Future Up */
    public static final int OAD_OP_FUTURE_UP=0x01;

    /* Auto Download */
    public static final int OAD_OP_AUTO_DOWNLOAD=0x02;

    /* Need Unzip */
    public static final int OAD_OP_NEED_UNZIP=0x03;

    /**
     * This annotation declares no members and, having SOURCE retention, is dropped at compile
     * time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OadOperation {

    }

    public TOadManager(Context context) {
        mContext = context;
    }

    /**
     * The first call builds the instance before trying to bind, so a failed lookup or a caught
     * exception still leaves an instance whose methods retry binding later. Each later call only
     * swaps in the new context.
     */
    public static TOadManager getInstance(Context context) {
        if (null == tOadManager) {
            try {
                tOadManager = new TOadManager(context);
                OadInterface = createRemoteIns();
                if (null == OadInterface) {
                    Log.e(TAG, "scanInterface is null");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            tOadManager.mContext = context;
        }
        return tOadManager;
    }

    /**
     * Returns the cached proxy when present. Otherwise it fetches the binder and returns null if
     * the lookup fails. It links a death recipient before wrapping the binder and caches the
     * result. linkToDeath throws RemoteException if the binder is already dead, and that exception
     * propagates to the caller.
     */
    private static ITOadManager createRemoteIns() throws RemoteException {
        if (OadInterface != null) {
            return OadInterface;
        }
        IBinder binder = TService.getService(ServiceName);
        if (binder == null) {
            Log.d(TAG, "get service from service manager fail");
            return null;
        }
        binder.linkToDeath(new IBinder.DeathRecipient() {
            @Override
            public void binderDied() {
                Log.i(TAG, "binderDied");
                OadInterface = null;
            }
        }, 0);
        OadInterface = ITOadManager.Stub.asInterface(binder);
        if (OadInterface == null) {
            Log.w(TAG, "EventManager getService failure,not found service");
            return null;
        }
        return OadInterface;
    }




    /**
     * Start Download from server.
     *
     * @return 0 if success,negative if fail.
     */
    public int startDownload() {
        // The result is -1 whenever no proxy is available or the remote call fails, so callers
        // cannot tell those cases from a -1 returned by the service.
        int res = -1;
        try {
            // Rebinds here if the death recipient has cleared the cached proxy.
            ITOadManager managerInterface = createRemoteIns();
            if (managerInterface != null) {
                res = OadInterface.startDownload();
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return res;
    }
    /**
     * Stop Download.
     *
     * @return 0 if success,negative if fail.
     */
    public int stopDownload() {
        int res = -1;
        try {
            ITOadManager managerInterface = createRemoteIns();
            if (managerInterface != null) {
                res = OadInterface.stopDownload();
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return res;
    }
    /**
     * Get Oad Info.
     *
     * @return Oad info.
     */
    public TOadInfo getOadInfo() {
        // Stays null if the service cannot be reached or the call throws.
        TOadInfo oadInfo = null;
        try {
            ITOadManager managerInterface = createRemoteIns();
            if (managerInterface != null) {
                oadInfo = OadInterface.getOadInfo();
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return oadInfo;
    }
    /*****
     *
     * setManualDownloadFlag
     *
     *****/
    public int setManualDownloadFlag(int sdttIndex, boolean flag) {
        int res = -1;
        try {
            ITOadManager managerInterface = createRemoteIns();
            if (managerInterface != null) {
                // Forwarded unchecked; this class applies no range check to sdttIndex.
                res = OadInterface.setManualDownloadFlag(sdttIndex,flag);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return res;
    }

    /*****
     *
     * getManualDownloadFlag
     *
     *****/
    public int getManualDownloadFlag(int sdttIndex) {
        int res = -1;
        try {
            ITOadManager managerInterface = createRemoteIns();
            if (managerInterface != null) {
                res = OadInterface.getManualDownloadFlag(sdttIndex);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return res;
    }

    /*****
     *
     * setOption
     *
     *****/
    public int setOption(int type, int value) {
        int res = -1;
        try {
            ITOadManager managerInterface = createRemoteIns();
            if (managerInterface != null) {
                // type and value pass through unchanged; nothing in this class ties type to the
                // OAD_OP constants above.
                res = OadInterface.setOption(type, value);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return res;
    }

    /*****
     *
     * getOption
     *
     *****/
    public int getOption(int type) {
        int res = -1;
        try {
            ITOadManager managerInterface = createRemoteIns();
            if (managerInterface != null) {
                res=OadInterface.getOption(type);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return res;
    }

}
