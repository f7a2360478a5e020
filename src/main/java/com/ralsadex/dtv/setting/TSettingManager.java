/*
 * Forwards option reads and writes and per-source lock calls to the ITvSetting client fetched from
 * TVSdkManager when the manager is built. Each method first checks that client and, if it is null,
 * logs an error and returns -1 for the option calls or false for the lock calls, so a false lock
 * result can mean either a real answer or no client. getInstance lazily creates one shared
 * manager, but the constructor is public, so more instances can be made and each fetches its own
 * client.
 */
package com.ralsadex.dtv.setting;

import android.util.Log;

import com.ralsadex.impl.ITvSetting;
import com.ralsadex.impl.TVSdkManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TSettingManager {
    private static final String TAG = "TSettingManager";

    /* Option type */
    public static final int OPTION_TYPE_BGM_ENABLE = 1;
    /**
     * Type codes are passed to the client unchanged by getOption and setOption.
     */
    public static final int OPTION_TYPE_OAD_ENABLE = 2;
    public static final int OPTION_TYPE_LCN_ENABLE = 3;
    public static final int OPTION_TYPE_SIPSI_UPDATE = 4;
    public static final int OPTION_TYPE_AUDIO_DELAY = 5;

    /**
     * Kept only in source and listing no allowed values, so it marks parameters without limiting
     * them to the OPTION_TYPE constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OptionType {
    }

    private static TSettingManager mSettingMgrInst;

    private ITvSetting mTvSettingClient = null;

    public static TSettingManager getInstance() {
        Log.d(TAG, "getInstance");
        // The first call creates the shared instance; later calls return that same object.
        if (mSettingMgrInst == null) {
            mSettingMgrInst = new TSettingManager();
        }

        return mSettingMgrInst;
    }

    public TSettingManager() {
        // The client is read once here; if it is null at this point, this instance keeps returning
        // the error values on every call.
        TVSdkManager tvSdkMgr = TVSdkManager.getInstance(null);
        mTvSettingClient = tvSdkMgr.getTvSetting();
    }

    public int getOption(@OptionType int optionType) {
        if (mTvSettingClient == null) {
            Log.e(TAG, "getOption failure get tvsetting client");
            return -1; //internal error
        }
        return mTvSettingClient.getOption(optionType);
    }

    public int setOption(@OptionType int optionType, int optionValue) {
        if (mTvSettingClient == null) {
            Log.e(TAG, "setOption failure get tvsetting client");
            return -1; //internal error
        }
        return mTvSettingClient.setOption(optionType, optionValue);
    }

    public boolean setInputSourceLock(String sourceId, boolean isLock) {
        if (mTvSettingClient == null) {
            Log.e(TAG, "setInputSourceLock failure get tvsetting client");
            return false;
        }
        return mTvSettingClient.setInputSourceLock(sourceId, isLock);
    }

    public boolean isInputSourceLock(String sourceId) {
        if (mTvSettingClient == null) {
            Log.e(TAG, "isInputSourceLock failure get tvsetting client");
            return false;
        }
        return mTvSettingClient.isInputSourceLock(sourceId);
    }

    /**
     * A false result also covers the case where no client was obtained.
     */
    public boolean removeAllInputSourceLock() {
        if (mTvSettingClient == null) {
            Log.e(TAG, "removeAllInputSourceLock ");
            return false;
        }
        return mTvSettingClient.removeAllInputSourceLock();
    }
}
