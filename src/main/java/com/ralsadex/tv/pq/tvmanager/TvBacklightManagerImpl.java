/*
 * Backlight-related picture controls (backlight level, energy-saving level, mix dimming and light
 * sensor) are forwarded straight to the TTvPictureManager obtained from the stored context. A
 * single instance is shared, and the context it uses is the one passed to the first getInstance
 * call. Each setter converts its arguments to the form the picture manager takes and returns true
 * once that call returns. Each getter converts the manager's answer back to a plain int.
 */
package com.ralsadex.tv.pq.tvmanager;

import android.content.Context;
import android.util.Log;

import com.ralsadex.tv.pq.EnApplyType;
import com.ralsadex.tv.pq.EnTclActType;
import com.ralsadex.tv.pq.ITvBacklightManager;
import com.ralsadex.tvmanager.TTvPictureManager;
import com.ralsadex.tvmanager.vo.EnTCLEnergySaving;
import com.ralsadex.tvmanager.vo.EnTCLPqSpecialEffect;

public class TvBacklightManagerImpl implements ITvBacklightManager {
    /**
     * Static and written only by the first getInstance call; every method passes it to
     * TTvPictureManager.getInstance.
     */
    private static Context mContext;
    private static TvBacklightManagerImpl mInstance = null;
    private static final String TAG = "TvBacklightManagerImpl";

    private TvBacklightManagerImpl(Context context) {
        Log.d(TAG, " on new instance");
    }

    /**
     * 获取Backlight实例对象
     *
     * @return Backlight实例
     */
    public static TvBacklightManagerImpl getInstance(Context context) {
        // Once an instance exists, the context argument is ignored, so a later caller cannot swap
        // in another context.
        if (null != mInstance) {
            return mInstance;
        }

        // The context is stored here rather than in the constructor, which does not keep it.
        mContext = context;
        mInstance = new TvBacklightManagerImpl(context);
        return mInstance;
    }

    @Override
    public boolean setBacklight(EnApplyType type, int value, EnTclActType act) {
        TTvPictureManager tvApiManager = TTvPictureManager.getInstance(mContext);
        tvApiManager.setBacklight(value);

        Log.d(TAG, "setBacklight success!");
        return true;
    }

    @Override
    public int getBacklight() {
        TTvPictureManager tvApiManager = TTvPictureManager.getInstance(mContext);
        int value = tvApiManager.getBacklight();

        Log.d(TAG, "getBacklight success!");
        return value;
    }

    @Override
    public boolean setDBCLevel(EnApplyType type, int value, EnTclActType act) {
        // Fallback for out-of-range input: value -1, or any value at or past the enum's size,
        // selects EN_TCL_ENERGY_SAVING_MAX.
        EnTCLEnergySaving level = EnTCLEnergySaving.EN_TCL_ENERGY_SAVING_MAX;
        if (value >= 0 && value < EnTCLEnergySaving.values().length) {
            // The int is read as an enum ordinal, so value 1 selects the second declared
            // EnTCLEnergySaving constant.
            level = EnTCLEnergySaving.values()[value];
        }

        TTvPictureManager tvApiManager = TTvPictureManager.getInstance(mContext);
        tvApiManager.setEnergySaving(level);

        Log.d(TAG, "setDBCLevel value=" + value);
        return true;
    }

    @Override
    public int getDBCLevel() {
        EnTCLEnergySaving level = EnTCLEnergySaving.EN_TCL_ENERGY_SAVING_MAX;

        TTvPictureManager tvApiManager = TTvPictureManager.getInstance(mContext);
        level = tvApiManager.getEnergySaving();

        Log.d(TAG, "getDBCLevel ret=" + level.ordinal());
        // Returns the ordinal, which uses the same numbering setDBCLevel accepts, so a value read
        // here can be written back unchanged.
        return level.ordinal();
    }

    @Override
    public boolean setMixDimming(EnApplyType type, int value, EnTclActType act) {
        TTvPictureManager tvApiManager = TTvPictureManager.getInstance(mContext);
        // The act argument reaches the picture manager as its ordinal, so the picture manager
        // relies on EnTclActType's declaration order.
        tvApiManager.setPqSpecialEffect(
                EnTCLPqSpecialEffect.EN_PQ_EFFECT_MIX_DIMMING, value, act.ordinal());

        Log.d(TAG, "setMixDimming value=" + value);
        return true;
    }

    @Override
    public int getMixDimming() {
        TTvPictureManager tvApiManager = TTvPictureManager.getInstance(mContext);
        int value = tvApiManager.getPqSpecialEffect(
                EnTCLPqSpecialEffect.EN_PQ_EFFECT_MIX_DIMMING);

        Log.d(TAG, "getMixDimming ret=" + value);
        return value;
    }

    @Override
    public boolean setLightSensorOnoff(int value, EnTclActType act) {
        boolean onOff = false;
        // Any non-zero value switches the sensor on: both 1 and 2 give true.
        if (0 != value) {
            onOff = true;
        }

        TTvPictureManager tvApiManager = TTvPictureManager.getInstance(mContext);
        tvApiManager.setLightSensor(onOff);

        Log.d(TAG, "setLightSensorOnoff value=" + value);
        return true;
    }

    @Override
    public int getLightSensorOnoff() {
        TTvPictureManager tvApiManager = TTvPictureManager.getInstance(mContext);

        boolean onOff = tvApiManager.getLightSensor();
        // The boolean is mapped back to 1 or 0, so callers always see one of those two values.
        int onOffInt = onOff ? 1 : 0;

        Log.d(TAG, "getLightSensorOnoff ret=" + onOff);
        return onOffInt;
    }
}
