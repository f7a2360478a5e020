// Stand-in for the legacy firmware's function manager (TV firmware, not on this host); the authorisation is always refused.
package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tvmanager.vo.EnTCLActCtrl;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;

import java.util.EnumMap;
import java.util.Map;

public class TTvFunctionManager {
    private static final TTvFunctionManager INSTANCE = new TTvFunctionManager();
    private final Map<EnTCLInputSource, Integer> mGameMode = new EnumMap<>(EnTCLInputSource.class);
    private int mViewAngle;

    public static TTvFunctionManager getInstance(Context context) {
        return INSTANCE;
    }

    public boolean getPowerBacklightSate() {
        return tcl.os.TPowerManager.getInstance().getBackLightState() == 1;
    }

    public void setPowerBacklight(boolean on) {
        tcl.os.TPowerManager.getInstance().setBackLightState(on ? 1 : 0);
    }

    /** No key is accepted: the authorisation is refused. */
    public boolean systemAuthorized(String key) {
        return false;
    }

    public synchronized int setViewAngle(int angle) {
        mViewAngle = angle;
        return 0;
    }

    /** Channel databases are not cloned on this host. */
    public int dbCloneSafely(String path, int type, int mode) {
        return -1;
    }

    public synchronized boolean setGameModeConfig(EnTCLInputSource source, int value, EnTCLActCtrl act) {
        if (source == null) {
            return false;
        }
        mGameMode.put(source, value);
        return true;
    }

    public synchronized int getGameModeConfig(EnTCLInputSource source) {
        Integer value = source == null ? null : mGameMode.get(source);
        return value == null ? 0 : value;
    }
}
