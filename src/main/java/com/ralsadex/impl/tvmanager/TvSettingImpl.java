/*
 * Reads and writes three TV options by numeric type, each kept in a different place: type 1 in the
 * factory manager's BGM flag, type 3 in the string property "sita.dtv.lcn_status", and type 4 in
 * TTvCommonManager. On and off cross the interface as 1 and 0. A single instance keeps the Context
 * from its first getInstance call.
 */
package com.ralsadex.impl.tvmanager;

import android.content.Context;
import android.util.Log;

import com.ralsadex.impl.ITvSetting;
import com.ralsadex.tvmanager.TTvCommonManager;
import com.ralsadex.tvmanager.TvManager;

import tvos.tv.TManager;

public class TvSettingImpl implements ITvSetting {
    private static final String TAG = "TvPvrImpl";
    private static TvSettingImpl mTvSettingInst;
    private Context mContext = null;

    private TvSettingImpl(Context context) {
        Log.d("TVSDK", "TvPvrImpl,on new instance");
        mContext = context;
    }

    static public TvSettingImpl getInstance(Context context) {
        if (mTvSettingInst != null) {
            return mTvSettingInst;
        }
        mTvSettingInst = new TvSettingImpl(context);
        return mTvSettingInst;
    }

    /**
     * Types other than 1, 3 and 4 return 0, the same as an option that is off.
     */
    public int getOption(int type) {
        int currVal = 0;

        switch (type) {
            case 1:
                // background music
                if (TManager.getInstance(mContext).getFactoryManager().getBGM() == true) {
                    currVal = 1;
                } else {
                    currVal = 0;
                }
                break;
            case 3:
                // LCN
                if (TvManager.getInstance(mContext).getProperty().get("sita.dtv.lcn_status", "off").equals("on")) {
                    currVal = 1;
                } else {
                    currVal = 0;
                }
                break;
            case 4:
                // DTV SI/PSI network update
                if (TTvCommonManager.getInstance(mContext).getDtvSipsiNetworkUpdateStatus() == true) {
                    currVal = 1;
                } else {
                    currVal = 0;
                }
                break;
            default:
                break;
        }

        return currVal;
    }

    /**
     * Returns 1 only when the underlying setter reported success. Each type reads value
     * differently: type 1 treats any positive value as on, type 3 only exactly 1, and type 4 any
     * nonzero value. So value 2 turns types 1 and 4 on but writes "off" for type 3, and -1 turns
     * on only type 4.
     */
    public int setOption(int type, int value) {
        int ret = 0;
        boolean status = false;

        switch (type) {
            case 1:
                status = TManager.getInstance(mContext).getFactoryManager().setBGM(
                    (value > 0) ? true : false);
                break;
            case 3:
                status = (value == 1)
                    ? TvManager.getInstance(mContext).getProperty().set("sita.dtv.lcn_status", "on")
                    : TvManager.getInstance(mContext).getProperty().set("sita.dtv.lcn_status", "off");
                break;
            case 4:
                // Nothing is assigned to status here, so type 4, like unknown types, returns 0.
                TTvCommonManager.getInstance(mContext).setDtvSipsiNetworkUpdateStatus(
                    (value == 0) ? false : true);
                break;
            default:
                break;
        }

        if (status == true) {
            ret = 1;
        } else {
            ret = 0;
        }

        return ret;
    }

    @Override
    public boolean isInputSourceLock(String inputSource) {
        return false;
    }

    @Override
    public boolean setInputSourceLock(String inputSource, boolean isLock) {
        return true;
    }

    @Override
    public boolean removeAllInputSourceLock() {
        return false;
    }

    public int getApiVersion() {
        return 1;
    }
}
