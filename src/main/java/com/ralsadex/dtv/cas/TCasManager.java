/*
 * Client-side wrapper that reaches the CAS service through the binder registered as ServiceName
 * and forwards mail, card, ECM error and message calls to it. The ITCasManager proxy is cached in
 * the static CasInterface. Each call goes through createRemoteIns, which reuses the cache or looks
 * the binder up via TService.getService, registers a death recipient that clears the cache, and
 * converts the binder with Stub.asInterface. Every forwarding method catches exceptions and logs
 * them instead of throwing. Callers get null, an empty string or -1 on failure and must check for
 * those values.
 */
package com.ralsadex.dtv.cas;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.dtv.TService;

import java.util.List;

public class TCasManager {
    /**
     * Shared by every instance; null means not yet connected or the service died, and the next
     * call to createRemoteIns tries to reconnect.
     */
    public static ITCasManager CasInterface;
    private static TCasManager tCasManager;
    private Context mContext;
    private static final String TAG = "TCasManager";

    public static final String ServiceName = "com.ralsadex.dtv.CasManager";

    public TCasManager(Context context) {
        this.mContext = context;
    }

    /**
     * The first call creates the single instance and tries to connect. A failed connection is only
     * logged, so the instance is still returned and later calls retry the connection. Later calls
     * only replace the stored Context.
     */
    public static TCasManager getInstance(Context context) {
        if (tCasManager == null) {
            try {
                tCasManager = new TCasManager(context);
                ITCasManager manager = createRemoteIns();
                if (manager == null) {
                    Log.e(TAG, "scanInterface is null");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            tCasManager.mContext = context;
        }

        return tCasManager;
    }

    /**
     * Returns the cached proxy when one exists; otherwise returns null when the service is not
     * registered or asInterface yields nothing. linkToDeath throws RemoteException if the binder
     * is already dead, and the callers' catch blocks absorb it.
     */
    private static ITCasManager createRemoteIns() throws RemoteException {
        if (CasInterface != null) {
            return CasInterface;
        }

        // 获取service
        IBinder binder = TService.getService(ServiceName);
        if (binder == null) {
            Log.d(TAG, "get service from service manager fail");
            return null;
        }

        //监听service死亡
        binder.linkToDeath(new IBinder.DeathRecipient() {
            @Override
            public void binderDied() {
                Log.i(TAG, "binderDied");
                CasInterface = null;
            }
        }, 0);

        //获取service在app进程中的代理对象
        CasInterface = ITCasManager.Stub.asInterface(binder);
        if (CasInterface == null) {
            Log.w(TAG, "Manager getService failure,not found service");
            return null;
        }
        return CasInterface;
    }

    /**
     * When no service is reachable it returns quietly. Any exception, including RemoteException
     * from a dead service, is logged and swallowed, so the caller gets no sign of failure.
     */
    public void delAllMail() {
        Log.d(TAG, "entering delAllMail");
        try {
            ITCasManager managerInterface = createRemoteIns();
            if (managerInterface != null) {
                managerInterface.delAllMail();
            } else {
                return;
            }
        } catch (Exception e) {
            Log.e(TAG, "failed," + e.toString());
        }
    }

    public void delMailById(int id) {
        Log.d(TAG, "entering delMailById");
        try {
            ITCasManager managerInterface = createRemoteIns();
            if (managerInterface != null) {
                managerInterface.delMailById(id);
            } else {
                return;
            }
        } catch (Exception e) {
            Log.e(TAG, "failed," + e.toString());
        }
    }

    /**
     * Returns null when the service is unreachable or the call throws, so callers must null-check
     * before iterating.
     */
    public List<TCasMailItem> getMailItem() {
        Log.d(TAG, "entering getMailItem");
        try {
            ITCasManager managerInterface = createRemoteIns();
            if (managerInterface != null) {
                return managerInterface.getMailItem();
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (Exception e) {
            Log.e(TAG, "failed," + e.toString());
        }
        return null;
    }

    /**
     * Starts from "" so both the no-service case and a thrown exception return an empty string;
     * otherwise the service's value is returned as is.
     */
    public String readMail(int id) {
        String ret = "";
        Log.d(TAG, "entering readMail");
        try {
            ITCasManager managerInterface = createRemoteIns();
            if (managerInterface != null) {
                ret = managerInterface.readMail(id);
            } else {
                return ret;
            }
        } catch (Exception e) {
            Log.e(TAG, "failed," + e.toString());
        }
        return ret;
    }

    /**
     * -1 signals no service or a failed call; a service that itself returns -1 cannot be told
     * apart from those cases.
     */
    public int getEcmErrCode(int card_slot) {
        Log.d(TAG, "entering getEcmErrCode");
        try {
            ITCasManager managerInterface = createRemoteIns();
            if (managerInterface != null) {
                return managerInterface.getEcmErrCode(card_slot);
            } else {
                return -1;
            }
        } catch (Exception e) {
            Log.e(TAG, "failed," + e.toString());
        }

        return -1;
    }

    /**
     * null means no service or a failed call; the list comes straight from the service otherwise.
     */
    public List<TCasCardInfo> getCardInfo() {
        Log.d(TAG, "entering getCardInfo");
        try {
            ITCasManager managerInterface = createRemoteIns();
            if (managerInterface != null) {
                return managerInterface.getCardInfo();
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (Exception e) {
            Log.e(TAG, "failed," + e.toString());
        }

        return null;
    }

    /**
     * null is returned when the service is unreachable, when the call throws, or when the service
     * itself returns null, and these cases look the same to the caller.
     */
    public TCasDisplayMessage getMessage(int msg_id) {
        Log.d(TAG, "entering getMessage");
        try {
            ITCasManager managerInterface = createRemoteIns();
            if (managerInterface != null) {
                return managerInterface.getMessage(msg_id);
            } else {
                return null;
            }
        } catch (Exception e) {
            Log.e(TAG, "failed," + e.toString());
        }

        return null;
    }

}
