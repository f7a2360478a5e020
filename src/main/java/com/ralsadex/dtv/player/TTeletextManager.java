/*
 * Client-side facade for a remote teletext service, reached through a binder that TService looks
 * up by name. getInstance creates the process-wide singleton. Every operation first calls
 * createRemoteIns, which returns the cached ITTeletextManager proxy or repeats the lookup, so a
 * call made after the service dies fetches a new binder. Each public method forwards one call,
 * logs it, and turns a missing service or a RemoteException into a logged no-op with a fallback
 * result: false for queries and EN_TCL_TEXT_STATE_MAX for getState.
 */
package com.ralsadex.dtv.player;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.dtv.TService;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TTeletextManager {
    private static String TAG = TTeletextManager.class.getSimpleName();
    private static String ServiceName = "com.ralsadex.dtv.teletext";
    /**
     * Created once by getInstance and never cleared.
     */
    private static TTeletextManager sInstance;

    /**
     * Cached proxy shared by every method and every caller. The death recipient registered in
     * createRemoteIns clears it, so the next call repeats the lookup.
     */
    private static ITTeletextManager teletextManagerIns;
    /**
     * Consecutive state codes run from OFF = 0 through SUBTITLE = 4. MAX = 5 is one past the last
     * and is what getState reports when no service answers.
     */
    public static final int EN_TCL_TEXT_STATE_OFF = 0;
    public static final int EN_TCL_TEXT_STATE_ON = EN_TCL_TEXT_STATE_OFF + 1;
    public static final int EN_TCL_TEXT_STATE_HALF_MIX = EN_TCL_TEXT_STATE_OFF + 2;
    public static final int EN_TCL_TEXT_STATE_ALL_MIX = EN_TCL_TEXT_STATE_OFF + 3;
    public static final int EN_TCL_TEXT_STATE_SUBTITLE = EN_TCL_TEXT_STATE_OFF + 4;
    public static final int EN_TCL_TEXT_STATE_MAX = EN_TCL_TEXT_STATE_OFF + 5;

    public static final int EVENT_TELETEXT_NEW_FLASH = 1103;
    public static final int EVENT_DTV_NOTIFY_TELETEXT_OFF = 1232;


    /**
     * Source-retention marker with no members; it carries no list of allowed values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TTeletextStates {
    }

    /**
     * Returns the cached proxy when present, so the binder lookup and death link happen only once
     * per live connection. Otherwise it asks TService for the named binder and returns null when
     * that yields nothing. linkToDeath is registered before the proxy is cached; it throws
     * RemoteException if the binder has already died, and that exception propagates to the
     * caller's catch.
     */
    private static ITTeletextManager createRemoteIns() throws RemoteException {
        if(teletextManagerIns != null) return teletextManagerIns;

        IBinder service  = TService.getService(ServiceName);
        if (service == null) {
            Log.d(TAG, "get service from service manager fail");
            return null;
        }

        service.linkToDeath(new IBinder.DeathRecipient() {
            public void binderDied() {
                Log.i(TAG, "binderDied");
                // Clearing the cache makes the next createRemoteIns call fetch a fresh binder
                // instead of reusing a dead proxy.
                teletextManagerIns = null;
            }
        }, 0);

        ITTeletextManager tvManagerIns = ITTeletextManager.Stub.asInterface(service);
        // Cached even when null, which leaves the next call to look the service up again.
        teletextManagerIns = tvManagerIns;
        if (tvManagerIns == null) {
            Log.w(TAG,"EventManager getService failure,not found service");
            return null;
        } else {
            return tvManagerIns;
        }
    }
    /**
     * The singleton is created before the remote lookup, so it is returned even when the service
     * is missing. A null proxy or any exception is only logged, and later calls retry the lookup.
     */
    public static TTeletextManager getInstance() {
        if (sInstance == null) {
            try {
                sInstance = new TTeletextManager();
                ITTeletextManager p = createRemoteIns();
                if (p == null) {
                    Log.e(TAG, "TTeletextManager is null");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sInstance;
    }
    /**
     * Like the other forwarding methods, it uses createRemoteIns only to check that a proxy exists
     * and then calls through the static teletextManagerIns. A RemoteException is printed and
     * swallowed, so callers get no signal of failure.
     */
    public void setEnable(boolean enable) {
        try {
            ITTeletextManager tvManagerIns = createRemoteIns();
            if (tvManagerIns != null) {
                teletextManagerIns.setEnable(enable);
                Log.d(TAG, "setEnable " + enable);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false both when the service answers false and when it cannot be reached or throws,
     * so a false result does not tell the two cases apart.
     */
    public boolean isAvailable() {
        boolean ret = false;
        try {
            ITTeletextManager tvManagerIns = createRemoteIns();
            if (tvManagerIns != null) {
                ret = teletextManagerIns.isAvailable();
                Log.d(TAG, "isAvailable " + ret);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public boolean isRevealAvailable() {
        boolean ret = false;
        try {
            ITTeletextManager tvManagerIns = createRemoteIns();
            if (tvManagerIns != null) {
                ret = teletextManagerIns.isRevealAvailable();
                Log.d(TAG, "isRevealAvailable " + ret);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }


    public boolean isSubPageCycleAvailable() {
        boolean ret = false;
        try {
            ITTeletextManager tvManagerIns = createRemoteIns();
            if (tvManagerIns != null) {
                ret = teletextManagerIns.isSubPageCycleAvailable();
                Log.d(TAG, "isSubPageCycleAvailable " + ret);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public boolean isAlarmPageAvailable() {
        boolean ret = false;
        try {
            ITTeletextManager tvManagerIns = createRemoteIns();
            if (tvManagerIns != null) {
                ret = teletextManagerIns.isAlarmPageAvailable();
                Log.d(TAG, "isAlarmPageAvailable " + ret);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public boolean isSubPageAvailable() {
        boolean ret = false;
        try {
            ITTeletextManager tvManagerIns = createRemoteIns();
            if (tvManagerIns != null) {
                ret = teletextManagerIns.isSubPageAvailable();
                Log.d(TAG, "isSubPageAvailable " + ret);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Returns no result, and the log line is written before the remote call, so the line appears
     * even if that call throws.
     */
    public void toggleReveal() {
        try {
            ITTeletextManager tvManagerIns =  createRemoteIns();
            if (tvManagerIns != null) {
                Log.d(TAG, "toggleReveal " );
                teletextManagerIns.toggleReveal();
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    public void toggleSubpageCycleModel() {
        try {
            ITTeletextManager tvManagerIns =  createRemoteIns();
            if (tvManagerIns != null) {
                Log.d(TAG, "toggleSubpageCycleModel " );
                teletextManagerIns.toggleSubpageCycleModel();
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the rectangle on unchanged. No check for negative or zero width and height happens
     * here, so the service decides what such values mean.
     */
    public void setDisplayArea(int x, int y, int w, int h) {

        try {
            ITTeletextManager tvManagerIns =  createRemoteIns();
            if (tvManagerIns != null) {
                Log.d(TAG, "setDisplayArea [" +  x + "," + y + "," + w + "," + h + "]");
                teletextManagerIns.setDisplayArea(x,y,w,h);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean isNewsFlashAvailable() {
        boolean ret = false;
        try {
            ITTeletextManager tvManagerIns = createRemoteIns();
            if (tvManagerIns != null) {
                ret = teletextManagerIns.isNewsFlashAvailable();
                Log.d(TAG, "isNewsFlashAvailable " + ret);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public void openNewsFlash() {
        try {
            ITTeletextManager tvManagerIns = createRemoteIns();
            if (tvManagerIns != null) {
                Log.d(TAG, "openNewsFlash ");
                teletextManagerIns.openNewsFlash();
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * page is forwarded as given, with no range check on this side.
     */
    public void openAlarmPage(int page) {
        try {
            ITTeletextManager tvManagerIns = createRemoteIns();
            if (tvManagerIns != null) {
                Log.d(TAG, "openAlarmPage ");
                teletextManagerIns.openAlarmPage(page);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts at EN_TCL_TEXT_STATE_MAX (5), so an absent service or a RemoteException yields a
     * value outside the state range 0 to 4 instead of a real state.
     */
    public int getState() {
        int state = EN_TCL_TEXT_STATE_MAX;
        try {
            ITTeletextManager tvManagerIns = createRemoteIns();
            if (tvManagerIns != null) {
                state = teletextManagerIns.getState();
                Log.d(TAG, "getState " + state);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return state;
    }

    /**
     * Returns the service's answer for keycode. With no service, or on a RemoteException, it
     * returns false.
     */
    public boolean handlerKey(int keycode) {
        boolean ret = false;
        try {
            ITTeletextManager tvManagerIns =  createRemoteIns();
            if (tvManagerIns != null) {
                ret =  teletextManagerIns.handlerKey(keycode);
                Log.d(TAG, "handlerKey "+keycode+", ret = "+ret);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }




}
