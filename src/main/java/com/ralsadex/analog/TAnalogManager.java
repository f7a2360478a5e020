/*
 * Exposes an analog-TV remote service, found by name through a binder, for reading and setting the
 * colour system and sound system and for reading the AFT flag. The proxy is held in a static
 * field: createRemoteIns fills it lazily, and a death recipient clears it when the service process
 * dies. Each public method calls createRemoteIns again before using the field, so a restarted
 * service is picked up on the next call. Remote failures are logged and swallowed. Getters then
 * return a fallback: SOUND_SYSTEM_MAX for the two systems and false for AFT.
 */
package com.ralsadex.analog;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.dtv.TService;
import com.ralsadex.dtv.analog.ITAnalogManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p/>
 * tv 模拟接口
 */
public class TAnalogManager {

    //自动
    public static final int SOUND_SYSTEM_AUTO = 0;
    public static final int SOUND_SYSTEM_I = 2;
    public static final int SOUND_SYSTEM_BG = 1;
    public static final int SOUND_SYSTEM_DK = 3;
    /**
     * Also used as the fallback by getColourSystem and getSoundSystem when the service is
     * unreachable or the call throws.
     */
    public static final int SOUND_SYSTEM_MAX = 7;
    public static final int SOUND_SYSTEM_N = 6;
    public static final int SOUND_SYSTEM_L = 4;
    public static final int SOUND_SYSTEM_M = 5;
    private static final String TAG = "TAnalogManager";
    public static final String ServiceName = "com.ralsadex.dtv.analog";
    /**
     * Process-wide singleton handed out by getInstance.
     */
    private static TAnalogManager sInstance = null;
    /**
     * Shared proxy. It is null until the first successful lookup and is reset to null by the death
     * recipient.
     */
    private static ITAnalogManager sITAnalogManagerIns = null;


    /**
     * The context is not kept; all remote state is static.
     */
    private TAnalogManager(Context context) {

    }

    /**
     * Returns the cached proxy if present. Otherwise it looks up the binder, links a death
     * recipient, converts the binder and caches the result. If the lookup fails it returns null
     * without caching, so the next call tries again.
     */
    private static ITAnalogManager createRemoteIns() throws RemoteException {
        if (sITAnalogManagerIns != null) {
            return sITAnalogManagerIns;
        }

        IBinder binder = TService.getService(ServiceName);
        if (binder == null) {
            Log.d(TAG, "get service from service manager fail");
            return null;
        }

        IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {
            @Override
            public void binderDied() {
                Log.i(TAG, "binderDied");
                sITAnalogManagerIns = null;
            }
        };

        // Throws RemoteException if the binder has already died. Every caller catches Exception.
        binder.linkToDeath(mDeathRecipient, 0);
        ITAnalogManager service = ITAnalogManager.Stub.asInterface(binder);

        if (service == null) {
            Log.w(TAG, "getService failure,not found service");
        }

        // If asInterface gave null, the field stays null, so the next call repeats the lookup.
        sITAnalogManagerIns = service;
        return service;
    }


    /**
     * The singleton is assigned before the remote lookup. A failed or throwing lookup therefore
     * still returns a usable instance whose methods retry the lookup.
     */
    public static TAnalogManager getInstance(Context context) throws RemoteException {

        if (sInstance == null) {
            try {
                Log.d(TAG, "getInstance");

                sInstance = new TAnalogManager(context);
                ITAnalogManager instance = createRemoteIns();

                if (instance == null) {
                    Log.e(TAG, "ITAnalogManager is null");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return sInstance;
    }

    /**
     * 设置制式
     *
     * @param colourSystem
     */
    public void setColourSystem(int colourSystem) {
        try {
            // Re-resolving on each call restores the proxy after the death recipient has cleared
            // it. The call below reads the static field that createRemoteIns has just set.
            if (createRemoteIns() != null) {
                sITAnalogManagerIns.setColourSystem(colourSystem);
                Log.d(TAG, "setColourSystem success " + colourSystem);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (Exception e) {
            Log.e(TAG, "setColourSystem failed," + e.toString());
        }
    }

    public int getColourSystem() {
        // Kept when the service is missing or throws.
        int colourSystem = SOUND_SYSTEM_MAX;

        try {
            if (createRemoteIns() != null) {
                colourSystem = sITAnalogManagerIns.getColourSystem();
                Log.d(TAG, "getColourSystem  colourSystem" + colourSystem);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (Exception e) {
            Log.e(TAG, "getColourSystem failed," + e.toString());
        }

        return colourSystem;
    }

    /**
     * 设置伴音
     *
     * @param soundSystem
     */
    public void setSoundSystem(int soundSystem) {
        try {
            if (createRemoteIns() != null) {
                sITAnalogManagerIns.setSoundSystem(soundSystem);
                Log.d(TAG, "setSoundSystem success " + soundSystem);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (Exception e) {
            Log.e(TAG, "setSoundSystem failed," + e.toString());
        }
    }

    public int getSoundSystem() {
        // Kept when the service is missing or throws.
        int soundSystem = SOUND_SYSTEM_MAX;

        try {
            if (createRemoteIns() != null) {
                soundSystem = sITAnalogManagerIns.getSoundSystem();
                Log.d(TAG, "getSoundSystem  soundSystem" + soundSystem);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (Exception e) {
            Log.e(TAG, "getSoundSystem failed," + e.toString());
        }

        return soundSystem;
    }

    public boolean isAftEnabled() {

        // Reported as disabled when the service cannot be reached.
        boolean enabled = false;
        try {
            if (createRemoteIns() != null) {
                enabled = sITAnalogManagerIns.isAftEnabled();
                Log.d(TAG, "getAftEnabled" + enabled);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (Exception e) {
            Log.e(TAG, "getAftEnabled failed," + e.toString());
        }

        return enabled;
    }


    /**
     * Source-retention annotation, so it leaves no trace in compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public
    @interface SoundSystemType {
    }

}
