package com.ralsadex.tv.pq.tvmanager;

import android.content.Context;
import android.util.Log;

import com.ralsadex.tosapi.utility.PropertyApi;
import com.ralsadex.tv.pq.EnApplyType;
import com.ralsadex.tv.pq.EnColorTmpType;
import com.ralsadex.tv.pq.EnPicModeFieldType;
import com.ralsadex.tv.pq.EnPqFivePointType;
import com.ralsadex.tv.pq.EnPqMemcType;
import com.ralsadex.tv.pq.EnResetFunctionType;
import com.ralsadex.tv.pq.EnTclActType;
import com.ralsadex.tv.pq.ITvPqManager;
import com.ralsadex.tv.pq.TvPqCallback;
import com.ralsadex.tv.pq.TvPqFuncType;
import com.ralsadex.tv.pq.TvPqManager;
import com.ralsadex.tv.pq.TvVideoInfo;
import com.ralsadex.tv.pq.VideoAdjustment;
import com.ralsadex.tv.pq.VideoColorInfo;
import com.ralsadex.tvmanager.TAppManager;
import com.ralsadex.tvmanager.TTvFunctionManager;
import com.ralsadex.tvmanager.TTvPictureManager;
import com.ralsadex.tvmanager.panel.PanelImpl;
import com.ralsadex.tvmanager.vo.EnPictureQualitySetting;
import com.ralsadex.tvmanager.vo.EnTCLActCtrl;
import com.ralsadex.tvmanager.vo.EnTCLColorTemperature;
import com.ralsadex.tvmanager.vo.EnTCLColorType;
import com.ralsadex.tvmanager.vo.EnTCLInputColorFormat;
import com.ralsadex.tvmanager.vo.EnTCLInputColorRange;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLMemcLevel;
import com.ralsadex.tvmanager.vo.EnTCLPQDemoMode;
import com.ralsadex.tvmanager.vo.EnTCLPictureBlackStretchMode;
import com.ralsadex.tvmanager.vo.EnTCLPictureDeContourLevel;
import com.ralsadex.tvmanager.vo.EnTCLPictureMode;
import com.ralsadex.tvmanager.vo.EnTCLPictureMpegNRMode;
import com.ralsadex.tvmanager.vo.EnTCLPictureNoiseReductionMode;
import com.ralsadex.tvmanager.vo.EnTCLPictureRGBMode;
import com.ralsadex.tvmanager.vo.EnTCLPictureReset;
import com.ralsadex.tvmanager.vo.EnTCLPictureWhiteBalanceType;
import com.ralsadex.tvmanager.vo.EnTCLPqSpecialEffect;
import com.ralsadex.tvmanager.vo.EnTCLVideoEotfMode;
import com.ralsadex.tvmanager.vo.EnTCLVideoReferenceStandard;

import java.util.ArrayList;
import java.util.List;

import tvos.tv.picture.TPictureManager;

/**
 * TV PQ Manager API
 */
public class TvPqManagerImpl implements ITvPqManager {

    /**
     * Set once by the first getInstance call and shared by every method through the manager
     * lookups.
     */
    private static Context mContext;
    private static TvPqManagerImpl mTvPqInst = null;
    private static final String TAG = "TvPqManagerImpl manager";


    private TvPqManagerImpl(Context context) {
        Log.d("TVSDK", "TvPqManagerImpl manager,on new instance");
    }

    /**
     * Positions in this enum are the device ids accepted by deviceIdToInputSource and
     * getDefaultData. Reordering or inserting entries changes which id selects which device.
     */
    public enum EnDeviceIdType {
        EN_DEVICE_NONE,
        EN_DEVICE_ATV,                 ///<TUNER ATV
        EN_DEVICE_DTV,                 ///<TUNER DTV
        EN_DEVICE_CVBS1,               ///<CVBS 1
        EN_DEVICE_CVBS2,
        EN_DEVICE_CVBS3,
        EN_DEVICE_CVBS4,
        EN_DEVICE_SVIDEO1,             ///<S-VIDEO
        EN_DEVICE_SVIDEO2,
        EN_DEVICE_COMPONENT1,          ///<YPbPr
        EN_DEVICE_COMPONENT2,
        EN_DEVICE_COMPONENT3,
        EN_DEVICE_COMPONENT4,
        EN_DEVICE_PC1,                 ///<RGB/VGA
        EN_DEVICE_PC2,
        EN_DEVICE_HDMI1,               ///<HDMI
        EN_DEVICE_HDMI2,
        EN_DEVICE_HDMI3,
        EN_DEVICE_HDMI4,
        EN_DEVICE_SCART1,
        EN_DEVICE_SCART2,
        EN_DEVICE_MEDIACODEC,          ///<MM
        EN_DEVICE_MAX                  ///<device max

    }

    /**
     * Maps an EnDeviceIdType position to the input source used for preset lookups. Only ATV, DTV,
     * CVBS1/2, HDMI1-4 and MEDIACODEC have a mapping; every other device returns EN_TCL_NONE.
     */
    public EnTCLInputSource deviceIdToInputSource(int deviceid) {

        EnTCLInputSource mInput = EnTCLInputSource.EN_TCL_NONE;

        // Converts the raw device id by position in EnDeviceIdType, so the enum order must match
        // the caller's numbering. Example: 15 selects EN_DEVICE_HDMI1. Negative or too-large ids
        // fall back to EN_DEVICE_NONE, which maps to EN_TCL_NONE.
        EnDeviceIdType mdeviceid =
                deviceid >= 0 && deviceid < EnDeviceIdType.values().length
                        ? EnDeviceIdType.values()[deviceid] : EnDeviceIdType.EN_DEVICE_NONE;

        switch (mdeviceid) {
            case EN_DEVICE_ATV:
                mInput = EnTCLInputSource.EN_TCL_ATV;
                break;
            case EN_DEVICE_DTV:
                mInput = EnTCLInputSource.EN_TCL_DTV;
                break;
            case EN_DEVICE_CVBS1:
                mInput = EnTCLInputSource.EN_TCL_AV1;
                break;
            case EN_DEVICE_CVBS2:
                mInput = EnTCLInputSource.EN_TCL_AV2;
                break;
            case EN_DEVICE_HDMI1:
                mInput = EnTCLInputSource.EN_TCL_HDMI1;
                break;
            case EN_DEVICE_HDMI2:
                mInput = EnTCLInputSource.EN_TCL_HDMI2;
                break;
            case EN_DEVICE_HDMI3:
                mInput = EnTCLInputSource.EN_TCL_HDMI3;
                break;
            case EN_DEVICE_HDMI4:
                mInput = EnTCLInputSource.EN_TCL_HDMI4;
                break;
            case EN_DEVICE_MEDIACODEC:
                mInput = EnTCLInputSource.EN_TCL_STORAGE;
                break;

            default:
                break;
        }
        return mInput;
    }

    /**
     * Translates the public PQ function type into the picture-quality setting used for preset
     * lookups. Unmapped types return EN_PICTURE_SETTING_NUM. Both COLOR_ENHANCE and COLOR_PARAM
     * map to EN_PICTURE_SETTING_COLOR_PARAM.
     */
    public EnPictureQualitySetting funTypeToPQSetting(TvPqFuncType functiontype) {
        EnPictureQualitySetting malgFuncType = EnPictureQualitySetting.EN_PICTURE_SETTING_NUM;
        TvPqFuncType mfunctiontype = functiontype;

        switch (mfunctiontype) {
            case EN_PQ_FUNCTION_BRIGHTNESS:
                malgFuncType = EnPictureQualitySetting.EN_PICTURE_SETTING_BRIGHTNESS;
                break;
            case EN_PQ_FUNCTION_CONTRAST:
                malgFuncType = EnPictureQualitySetting.EN_PICTURE_SETTING_CONTRAST;
                break;
            case EN_PQ_FUNCTION_HUE:
                malgFuncType = EnPictureQualitySetting.EN_PICTURE_SETTING_HUE;
                break;
            case EN_PQ_FUNCTION_SHARPNESS:
                malgFuncType = EnPictureQualitySetting.EN_PICTURE_SETTING_SHARPNESS;
                break;
            case EN_PQ_FUNCTION_SATURATION:
                malgFuncType = EnPictureQualitySetting.EN_PICTURE_SETTING_SATURATION;
                break;
            case EN_PQ_FUNCTION_BLACK_STRETCH:
                malgFuncType = EnPictureQualitySetting.EN_PICTURE_SETTING_BLACK_STRETCH;
                break;
            case EN_PQ_FUNCTION_NR:
                malgFuncType = EnPictureQualitySetting.EN_PICTURE_SETTING_NR;
                break;
            case EN_PQ_FUNCTION_MPEG_NR:
                malgFuncType = EnPictureQualitySetting.EN_PICTURE_SETTING_MPEG_NR;
                break;
            case EN_PQ_FUNCTION_DYNAMIC_CONTRAST:
                malgFuncType = EnPictureQualitySetting.EN_PICTURE_SETTING_DYNAMIC_CONTRAST;
                break;
            case EN_PQ_FUNCTION_GAMMA_LEVEL:
                malgFuncType = EnPictureQualitySetting.EN_PICTURE_SETTING_GAMMA;
                break;
            case EN_PQ_FUNCTION_COLOR_TEMPERATURE:
                malgFuncType = EnPictureQualitySetting.EN_PICTURE_SETTING_COLOR_TEMP;
                break;
            case EN_PQ_FUNCTION_RGB_MODE:
                malgFuncType = EnPictureQualitySetting.EN_PICTURE_SETTING_RGB_MODE;
                break;
            case EN_PQ_FUNCTION_COLOR_ENHANCE:
                malgFuncType = EnPictureQualitySetting.EN_PICTURE_SETTING_COLOR_PARAM;
                break;
            case EN_PQ_FUNCTION_MEMC_CONFIG:
                malgFuncType = EnPictureQualitySetting.EN_PICTURE_SETTING_MEMC_LEVEL;
                break;
            case EN_PQ_FUNCTION_MEMC_BLUR:
                malgFuncType = EnPictureQualitySetting.EN_PICTURE_SETTING_MEMC_BLUR_REDUCTION;
                break;
            case EN_PQ_FUNCTION_MEMC_JUDDER:
                malgFuncType = EnPictureQualitySetting.EN_PICTURE_SETTING_MEMC_JUDDER_REDUCTION;
                break;
            case EN_PQ_FUNCTION_BACKLIGHT:
                malgFuncType = EnPictureQualitySetting.EN_PICTURE_SETTING_BACKLIGHT;
                break;
            case EN_PQ_FUNCTION_LOCAL_DIMMING:
                malgFuncType = EnPictureQualitySetting.EN_PICTURE_SETTING_LOCAL_DIMMING;
                break;
            case EN_PQ_FUNCTION_MICRO_DIMMING:
                malgFuncType = EnPictureQualitySetting.EN_PICTURE_SETTING_MICRO_DIMMING;
                break;
            case EN_PQ_FUNCTION_CUST_WB_ENABLE:
                malgFuncType = EnPictureQualitySetting.
                    EN_PICTURE_SETTING_USER_COLOR_TEMP_ENABLE;
                break;
            case EN_PQ_FUNCTION_COLOR_PARAM:
                malgFuncType = EnPictureQualitySetting.EN_PICTURE_SETTING_COLOR_PARAM;
                break;
            case EN_PQ_FUNCTION_DBC_LEVEL:
                malgFuncType = EnPictureQualitySetting.EN_PICTURE_SETTING_ENERGY_SAVING;
                break;

            case EN_PQ_FUNCTION_HDMI_TYPE:
                malgFuncType = EnPictureQualitySetting.EN_PICTURE_SETTING_HDMI_TYPE;
                break;
            case EN_PQ_FUNCTION_LOW_LATENCY:
                malgFuncType = EnPictureQualitySetting.EN_PICTURE_SETTING_GAME_MODE;
                break;

            default:
                break;
        }
        return malgFuncType;
    }

    /**
     * Lazily creates the single instance. The first caller's context is kept in the static field
     * and later contexts are not used. There is no synchronization, so the first call should come
     * from one thread.
     */
    public static TvPqManagerImpl getInstance(Context context) {

        if (mTvPqInst != null) {
            return mTvPqInst;
        }

        mContext = context;
        mTvPqInst = new TvPqManagerImpl(context);
        return mTvPqInst;

    }

    /**
     * set picture mode.
     *
     * @param[in] un32_windowId picture windows ID
     * @param[in] picmode show different picture mode.
     * @return true - on success,false - on failure
     */
    @Override
    public boolean setPictureMode(int un32_windowId, int picmode,
            EnPicModeFieldType field, EnTclActType act) {
        EnTCLPictureMode mpicturemode = EnTCLPictureMode.EN_TCL_MAX;

        EnTCLPictureMode mpicmode = EnTCLPictureMode.EN_TCL_MAX;


        // Picture mode is taken by position in EnTCLPictureMode. An out-of-range value becomes
        // EN_TCL_MAX and is still passed down.
        mpicmode = picmode >= 0 && picmode < EnTCLPictureMode.values().length
            ? EnTCLPictureMode.values()[picmode] : EnTCLPictureMode.EN_TCL_MAX;

        mpicturemode = mpicmode;

        //actctrl todo

        TTvPictureManager.getInstance(mContext).setPictureMode(mpicturemode);

        Log.d(TAG, "setPictureMode picmode" + picmode);
        return true;
    }

    /**
     * set Brightness for different picture mode.
     *
     * @param[in] un32_windowId picture windows ID
     * @param[in] value show different Brightness level.
     * @return true - on success,false - on failure
     */
    @Override
    public boolean setBrightness(int un32_windowId, EnApplyType mApplyType,
    int value, EnTclActType mTclActType) {

        int mvalue = 0;
        //actctrl todo
        mvalue = value;

        TTvPictureManager.getInstance(mContext).setBrightness(mvalue);

        Log.d(TAG, "setBrightness value=" + value);
        return true;
    }

    /**
     * get Brightness
     *
     * @param[in] un32_windowId picture windows ID
     * @return Brightness level value.
     */
    @Override
    public int getBrightness(int un32_windowId) {

        int ret = TTvPictureManager.getInstance(mContext).getBrightness();


        Log.d(TAG, "getBrightness ret=" + ret);
        return ret;
    }

    /**
     * add monitor with the PQ event
     *
     * @param[in] calback pass the instance that derived TvPqCallback Class
     * @return true - on success,false - on failure
     */
    @Override
    public boolean addCallback(TvPqCallback calback) {
        /* not support */
        Log.d(TAG, "addCallback not support");
        return false;
    }

    /**
     * remove monitor with the PQ event
     *
     * @param[in] calback remove the calback that handled by addCallback ;
     * @return true - on success,false - on failure
     */
    @Override
    public boolean removeCallback(TvPqCallback calback) {
        Log.d(TAG, "removeCallback not support");
        return false;
    }

    /**
     * get PictureMode
     *
     * @return PictureMode value.
     */
    @Override
    public int getPictureMode() {
        EnTCLPictureMode mret = TTvPictureManager.getInstance(mContext).getPictureMode();

        // Returns the ordinal, so callers read the same numbering that setPictureMode accepts.
        int ret = mret.ordinal();

        Log.d(TAG, "getPictureMode ret=" + ret);
        return ret;
    }

    /**
     * Set reset Function
     *
     * @param[in] enType picture modules
     * @return true - on success,false - on failure
     */
    @Override
    public boolean resetPQFunction(EnResetFunctionType enType) {
        EnTCLPictureReset enmtype = EnTCLPictureReset.EN_PICTURE_RESET_MAX;

        // Only the four listed reset types have a specific reset. Any other type, including
        // unlisted ones, falls back to EN_PICTURE_RESET_DEFAULT.
        switch (enType) {
        case EN_RESET_CUST_GAMMA:
            enmtype = EnTCLPictureReset.EN_PICTURE_RESET_COLOR_GAMMA;
            break;

        case EN_RESET_CUST_WHITE_BALANCE:
            enmtype = EnTCLPictureReset.EN_PICTURE_RESET_USER_COLOR_TEMP;
            break;

        case EN_RESET_COLOR_SPACE:
            enmtype = EnTCLPictureReset.EN_PICTURE_RESET_COLOR_SPACE;
            break;


        case EN_RESET_MOTION_CLARITY:
            enmtype = EnTCLPictureReset.EN_PICTURE_RESET_MOTION_CLARITY;
            break;

        default:
            enmtype = EnTCLPictureReset.EN_PICTURE_RESET_DEFAULT;
            break;
         }


        TTvPictureManager.getInstance(mContext).setPictureResetEx(enmtype);

        Log.d(TAG, "resetPQFunction success ");

        return true;
    }

    /**
     * Set Contrast for different picture mode.
     *
     * @param[in] un32_windowId picture windows ID
     * @param[in] mApplyType user type for PQ APP.
     * @param[in] value show different Contrast level.
     * @return true - on success,false - on failure
     */
    @Override
    public boolean setContrast(int un32_windowId,EnApplyType mApplyType,
                                int value, EnTclActType mTclActType) {
        int mvalue = 0;

        //actctrl todo
        mvalue = value;


        TTvPictureManager.getInstance(mContext).setContrast(mvalue);

        Log.d(TAG, "setContrast value=" + value);
        return true;
    }

    /**
     * get Contrast.
     *
     * @param[in] un32_windowId picture windows ID
     * @return the value of Contrast level.
     */
    @Override
    public int getContrast(int un32_windowId) {

        int ret = TTvPictureManager.getInstance(mContext).getContrast();


        Log.d(TAG, "getContrast ret=" + ret);
        return ret;
    }

    /**
     * Set Hue for different picture mode.
     *
     * @param[in] un32_windowId picture windows ID
     * @param[in] mApplyType user type for PQ APP.
     * @param[in] value show different Hue level.
     * @return true - on success,false - on failure
     */
    @Override
    public boolean setHue(int un32_windowId, EnApplyType mApplyType,
                                    int value, EnTclActType mTclActType) {
        int mvalue = 0;
        //actctrl todo
        mvalue = value;


        TTvPictureManager.getInstance(mContext).setHue(mvalue);

        Log.d(TAG, "setHue value=" + value);
        return true;
    }

    /**
     * get Hue.
     *
     * @param[in] un32_windowId picture windows ID
     * @return the value of Hue level.
     */
    @Override
    public int getHue(int un32_windowId) {

        int ret = TTvPictureManager.getInstance(mContext).getHue();


        Log.d(TAG, "getHue ret=" + ret);
        return ret;
    }

     /**
     * Set Sharpness for different picture mode.
     *
     * @param[in] un32_windowId picture windows ID
     * @param[in] mApplyType user type for PQ APP.
     * @param[in] value show different Sharpness level.
     * @return true - on success,false - on failure
     */
    @Override
    public boolean setSharpness(int un32_windowId, EnApplyType mApplyType,
                                int value, EnTclActType mTclActType) {
        int mvalue = 0;
        //actctrl todo
        mvalue = value;


        TTvPictureManager.getInstance(mContext).setSharpness(mvalue);

        Log.d(TAG, "setSharpness value=" + value);
        return true;
    }

    /**
     * get Sharpness.
     *
     * @param[in] un32_windowId picture windows ID
     * @return the value of Sharpness level.
     */
    @Override
    public int getSharpness(int un32_windowId) {

        int ret = TTvPictureManager.getInstance(mContext).getSharpness();

        Log.d(TAG, "getSharpness ret=" + ret);
        return ret;
    }

     /**
     * Set Saturation for different picture mode.
     *
     * @param[in] un32_windowId picture windows ID
     * @param[in] mApplyType user type for PQ APP.
     * @param[in] value show different Saturation level.
     * @return true - on success,false - on failure
     */
    @Override
    public boolean setSaturation(int un32_windowId, EnApplyType mApplyType,
                                    int value, EnTclActType mTclActType) {
        int mvalue = 0;
        //actctrl todo
        mvalue = value;

        TTvPictureManager.getInstance(mContext).setSaturation(mvalue);

        Log.d(TAG, "setSaturation value=" + value);
        return true;
    }

    /**
     * get Saturation.
     *
     * @param[in] un32_windowId picture windows ID
     * @return the value of Saturation level.
     */
    @Override
    public int getSaturation(int un32_windowId) {

        int ret = TTvPictureManager.getInstance(mContext).getSaturation();

        Log.d(TAG, "getSaturation ret=" + ret);
        return ret;
    }


     /**
     * Set Blue Stretch for different picture mode.
     *
     * @param[in] un32_windowId picture windows ID
     * @param[in] mApplyType user type for PQ APP.
     * @param[in] value show different Blue Stretch level.
     * @return true - on success,false - on failure
     */
    @Override
    public boolean setBlueStretch(int un32_windowId,EnApplyType mApplyType,
                                    int value, EnTclActType mTclActType) {
        //don't support now



        return true;
    }

    /**
     * get Blue Stretch.
     *
     * @param[in] un32_windowId picture windows ID
     * @return the value of Blue Stretch level.
     */
    @Override
    public int getBlueStretch(int un32_windowId) {


        return 0;
    }

    /**
     * Set Black Stretch for different picture mode.
     *
     * @param[in] un32_windowId picture windows ID
     * @param[in] mApplyType user type for PQ APP.
     * @param[in] value show different Black Stretch level.
     * @return true - on success,false - on failure
     */
    @Override
    public boolean setBlackStretch(int un32_windowId,EnApplyType mApplyType,
                                    int value, EnTclActType mTclActType) {

        EnTCLPictureBlackStretchMode mmBlackStretch =
                EnTCLPictureBlackStretchMode.EN_TCL_BLACK_MAX;
        // Value is a position in EnTCLPictureBlackStretchMode. Anything outside 0..length-1
        // becomes EN_TCL_BLACK_MAX.
        EnTCLPictureBlackStretchMode mBlackStretch =
                value >= 0 && value < EnTCLPictureBlackStretchMode.values().length
                    ? EnTCLPictureBlackStretchMode.values()[value] :
                        EnTCLPictureBlackStretchMode.EN_TCL_BLACK_MAX;

        mmBlackStretch = mBlackStretch;

        //actctrl todo
        TTvPictureManager.getInstance(mContext).setPictureBlackStretch(mmBlackStretch);

        Log.d(TAG, "setBlackStretch level=" + mmBlackStretch.ordinal());
        return true;
    }

    /**
     * get Black Stretch.
     *
     * @param[in] un32_windowId picture windows ID
     * @return the value of Black Stretch level.
     */
    @Override
    public int getBlackStretch(int un32_windowId) {

        EnTCLPictureBlackStretchMode mStatus =
                EnTCLPictureBlackStretchMode.EN_TCL_BLACK_MAX;

        mStatus = TTvPictureManager.getInstance(mContext).getPictureBlackStretch();

        Log.d(TAG, "getBlackStretch ret=" + mStatus.ordinal());
        return mStatus.ordinal();
    }

    /**
     * Set Noise Reduction for different picture mode.
     *
     * @param[in] un32_windowId picture windows ID
     * @param[in] mApplyType user type for PQ APP.
     * @param[in] value show different NR level.
     * @return true - on success,false - on failure
     */
    @Override
    public boolean setNR(int un32_windowId, EnApplyType mApplyType,
                            int value, EnTclActType mTclActType) {
        EnTCLPictureNoiseReductionMode mnr =
                EnTCLPictureNoiseReductionMode.EN_TCL_NOISE_REDUCTION_MAX;


        // Value is a position in EnTCLPictureNoiseReductionMode. Out-of-range values become
        // EN_TCL_NOISE_REDUCTION_MAX.
        EnTCLPictureNoiseReductionMode mnoisred =
                value >= 0 && value < EnTCLPictureNoiseReductionMode.values().length
                    ? EnTCLPictureNoiseReductionMode.values()[value] :
                        EnTCLPictureNoiseReductionMode.EN_TCL_NOISE_REDUCTION_MAX;
        mnr = mnoisred;

        //actctrl todo
        TTvPictureManager.getInstance(mContext).setPictureNoiseReduction(mnr);

        Log.d(TAG, "setNR value=" + mnr.ordinal());
        return true;
    }

    /**
     * get Noise Reduction.
     *
     * @param[in] un32_windowId picture windows ID
     * @return the value of Noise Reduction level.
     */
    @Override
    public int getNR(int un32_windowId) {
        EnTCLPictureNoiseReductionMode mnr =
                EnTCLPictureNoiseReductionMode.EN_TCL_NOISE_REDUCTION_MAX;

        mnr = TTvPictureManager.getInstance(mContext).getPictureNoiseReduction();

        Log.d(TAG, "getNR value=" + mnr.ordinal());
        return mnr.ordinal();
    }

    /**
     * Set MPEG Noise Reduction for different picture mode.
     *
     * @param[in] un32_windowId picture windows ID
     * @param[in] mApplyType user type for PQ APP.
     * @param[in] value show different MPEG NR level.
     * @return true - on success,false - on failure
     */
    @Override
    public boolean setMpegNR(int un32_windowId, EnApplyType mApplyType,
                                int value, EnTclActType mTclActType) {
        EnTCLPictureMpegNRMode mMpegNR = EnTCLPictureMpegNRMode.EN_TCL_MPEG_NR_MAX;

        // Value is a position in EnTCLPictureMpegNRMode. Out-of-range values become
        // EN_TCL_MPEG_NR_MAX.
        EnTCLPictureMpegNRMode mmMpegNR =
                value >= 0 && value < EnTCLPictureMpegNRMode.values().length
                    ? EnTCLPictureMpegNRMode.values()[value] :
                        EnTCLPictureMpegNRMode.EN_TCL_MPEG_NR_MAX;
        mMpegNR = mmMpegNR;

        //actctrl todo
        TTvPictureManager.getInstance(mContext).setPictureMpegNR(mMpegNR);

        Log.d(TAG, "setMpegNR value=" + mMpegNR.ordinal());
        return true;
    }

    /**
     * get MPEG Noise Reduction.
     *
     * @param[in] un32_windowId picture windows ID
     * @return the value of MPEG Noise Reduction level.
     */
    @Override
    public int getMpegNR(int un32_windowId) {
        EnTCLPictureMpegNRMode mMpegNR =
            EnTCLPictureMpegNRMode.EN_TCL_MPEG_NR_MAX;

        mMpegNR = TTvPictureManager.getInstance(mContext).getPictureMpegNR();


        Log.d(TAG, "getMpegNR ret=" + mMpegNR.ordinal());
        return mMpegNR.ordinal();
    }

    /**
     * Set Dynamic Contrast for different picture mode.
     *
     * @param[in] un32_windowId picture windows ID
     * @param[in] mApplyType user type for PQ APP.
     * @param[in] value show different Dynamic Contrast level.
     * @return true - on success,false - on failure
     */
    @Override
    public boolean setDynamicContrast(int un32_windowId, EnApplyType mApplyType,
                                            int value, EnTclActType mTclActType) {

        // Dynamic contrast is stored as a special effect. The act type's ordinal is passed through
        // unconverted.
        TTvPictureManager.getInstance(mContext).setPqSpecialEffect(
                EnTCLPqSpecialEffect.EN_PQ_EFFECT_DYNAMIC_CONTRAST, value,
                mTclActType.ordinal());


        Log.d(TAG, "setDynamicContrast value=" + value);
        return true;
    }

    /**
     * get Dynamic Contrast.
     *
     * @param[in] un32_windowId picture windows ID
     * @return the value of Dynamic Contrast level.
     */
    @Override
    public int getDynamicContrast(int un32_windowId) {

        int ret = TTvPictureManager.getInstance(mContext).
                getPqSpecialEffect(EnTCLPqSpecialEffect.EN_PQ_EFFECT_DYNAMIC_CONTRAST);


        Log.d(TAG, "getDynamicContrast ret=" + ret);
        return ret;
    }

     /**
     * Set DeContour for different picture mode.
     *
     * @param[in] un32_windowId picture windows ID
     * @param[in] mApplyType user type for PQ APP.
     * @param[in] value show different DeContour level.
     * @return true - on success,false - on failure
     */
    @Override
    public boolean setDeContour(int un32_windowId, EnApplyType mApplyType,
                                int value, EnTclActType mTclActType) {

        EnTCLPictureDeContourLevel mDeContor =
            EnTCLPictureDeContourLevel.EN_TCL_DECONTOUR_MAX;

        Log.d(TAG, "setDeContour value=" + value);

        // Value is a position in EnTCLPictureDeContourLevel. Out-of-range values become
        // EN_TCL_DECONTOUR_MAX.
        EnTCLPictureDeContourLevel mmDeContor =
                value >= 0 && value < EnTCLPictureDeContourLevel.values().length
                    ? EnTCLPictureDeContourLevel.values()[value] :
                        EnTCLPictureDeContourLevel.EN_TCL_DECONTOUR_MAX;
        mDeContor = mmDeContor;

        //actctrl todo
        TTvPictureManager.getInstance(mContext).setPictureDeContourLevel(mDeContor);

        Log.d(TAG, "setDeContour level=" + mDeContor.ordinal());
        return true;
    }

    /**
     * get DeContour.
     *
     * @param[in] un32_windowId picture windows ID
     * @return the value of DeContour level.
     */
    @Override
    public int getDeContour(int un32_windowId) {

        EnTCLPictureDeContourLevel mmDeContor =
                EnTCLPictureDeContourLevel.EN_TCL_DECONTOUR_MAX;

        mmDeContor = TTvPictureManager.getInstance(mContext).getPictureDeContourLevel();


        Log.d(TAG, "getDeContour ret=" + mmDeContor.ordinal());
        return mmDeContor.ordinal();
    }

    /**
     * Set Gamma level.
     *
     * @param[in] mApplyType user type for PQ APP.
     * @param[in] value the gamma level
     * @return true - on success,false - on failure
     */
    @Override
    public boolean setGammaLevel(EnApplyType mApplyType, int value, EnTclActType mTclActType) {

        TTvPictureManager.getInstance(mContext).setGamma(value);

        Log.d(TAG, "setGammaLevel value=" + value);
        return true;
    }

    /**
     * get Gamma level.
     *
     * @return the gamma level
     */
    @Override
    public int getGammaLevel() {

        int ret = TTvPictureManager.getInstance(mContext).getGamma();

        Log.d(TAG, "getGammaLevel ret=" + ret);
        return ret;
    }

    /**
     * Set Color Temperature.
     *
     * @param[in] un32_windowId picture windows ID
     * @param[in] mApplyType user type for PQ APP.
     * @param[in] value the color temperature type
     * @return true - on success,false - on failure
     */
    @Override
    public boolean setColorTemperature(int un32_windowId, EnApplyType mApplyType,
                                        EnColorTmpType value, EnTclActType mTclActType) {

        EnTCLColorTemperature mColorTemp = EnTCLColorTemperature.EN_TCL_MAX;

        // Converts between the two enums by ordinal, so EnColorTmpType and EnTCLColorTemperature
        // must list the same modes in the same order. A null value throws a NullPointerException.
        mColorTemp =
                value.ordinal() >= 0 && value.ordinal() < EnTCLColorTemperature.values().length
                    ? EnTCLColorTemperature.values()[value.ordinal()] :
                        EnTCLColorTemperature.EN_TCL_MAX;

        TTvPictureManager.getInstance(mContext).setColorTemperature(mColorTemp);

        Log.d(TAG, "setColorTemperature level=" + mColorTemp.ordinal());
        return true;
    }

    /**
     * get Color Temperature.
     *
     * @param[in] un32_windowId picture windows ID
     * @return the color temperature type
     */
    @Override
    public int getColorTemperature(int un32_windowId) {

        EnTCLColorTemperature mColorTemp = EnTCLColorTemperature.EN_TCL_MAX;

        mColorTemp = TTvPictureManager.getInstance(mContext).getColorTemperature();

        Log.d(TAG, "getColorTemperature ret=" + mColorTemp.ordinal());
        return mColorTemp.ordinal();
    }

    /**
     * Set custom white balance on/off
     *
     * @param[in] un32_windowId picture windows ID
     * @param[in] mApplyType user type for PQ APP.
     * @param[in] value :1,enable; 0,disable
     * @return true - on success,false - on failure
     */
    @Override
    public boolean setCustWhiteBalanceEnable(int un32_windowId, EnApplyType mApplyType,
                                                int value, EnTclActType mTclActType) {

        // Custom white balance on/off is a special effect: 1 enables, 0 disables.
        TTvPictureManager.getInstance(mContext).setPqSpecialEffect(
                EnTCLPqSpecialEffect.EN_PQ_EFFECT_USER_COLOR_TEMP_ENABLE, value,
                    mTclActType.ordinal());

        Log.d(TAG, "setCustWhiteBalanceEnable ret=" + value);
        return true;
    }

    /**
     * get custom white balance status
     *
     * @param[in] un32_windowId picture windows ID
     * @return 1, enable; 0, disable
     */
    @Override
    public int getCustWhiteBalanceEnable(int un32_windowId) {

        int ret = TTvPictureManager.getInstance(mContext).
                getPqSpecialEffect(EnTCLPqSpecialEffect.EN_PQ_EFFECT_USER_COLOR_TEMP_ENABLE);

        Log.d(TAG, "getCustWhiteBalanceEnable ret=" + ret);
        return ret;
    }

    /**
     * Set white balance gain
     *
     * @param[in] un32_windowId picture windows ID
     * @param[in] mApplyType user type for PQ APP.
     * @param[in] value R/G/B gain
     * @return true - on success,false - on failure
     */
    @Override
    public boolean setWhiteBalanceGain(int un32_windowId, EnApplyType mApplyType,
                                        VideoColorInfo value, EnTclActType mTclActType) {

        // The three channel gains are written as separate calls in R, G, B order. A failure
        // partway can leave the channels mixed.
        TTvPictureManager.getInstance(mContext).setPictureWhiteBalance(
                EnTCLPictureWhiteBalanceType.EN_TCL_WHITE_BALANCE_R_GAIN, value.R);
        TTvPictureManager.getInstance(mContext).setPictureWhiteBalance(
                EnTCLPictureWhiteBalanceType.EN_TCL_WHITE_BALANCE_G_GAIN, value.G);
        TTvPictureManager.getInstance(mContext).setPictureWhiteBalance(
                EnTCLPictureWhiteBalanceType.EN_TCL_WHITE_BALANCE_B_GAIN, value.B);

        Log.d(TAG, "setWhiteBalanceGain value=" + value.toString());
        return true;
    }

    /**
     * get white balance gain
     *
     * @param[in] un32_windowId picture windows ID
     * @return R/G/B gain
     */
    @Override
    public VideoColorInfo getWhiteBalanceGain(int un32_windowId) {

        // Channels start at 0 and each is filled by its own read.
        VideoColorInfo ret = new VideoColorInfo(0, 0, 0);

        ret.R = TTvPictureManager.getInstance(mContext).getPictureWhiteBalance(
                EnTCLPictureWhiteBalanceType.EN_TCL_WHITE_BALANCE_R_GAIN);
        ret.G = TTvPictureManager.getInstance(mContext).getPictureWhiteBalance(
                EnTCLPictureWhiteBalanceType.EN_TCL_WHITE_BALANCE_G_GAIN);
        ret.B = TTvPictureManager.getInstance(mContext).getPictureWhiteBalance(
                EnTCLPictureWhiteBalanceType.EN_TCL_WHITE_BALANCE_B_GAIN);

        Log.d(TAG, "getWhiteBalanceGain ret=" + ret.toString());
        return ret;
    }

    /**
     * Set white balance offset
     *
     * @param[in] un32_windowId picture windows ID
     * @param[in] mApplyType user type for PQ APP.
     * @param[in] value R/G/B offset
     * @return true - on success,false - on failure
     */
    @Override
    public boolean setWhiteBalanceOffset(int un32_windowId, EnApplyType mApplyType,
                                            VideoColorInfo value, EnTclActType mTclActType) {

        TTvPictureManager.getInstance(mContext).setPictureWhiteBalance(
                EnTCLPictureWhiteBalanceType.EN_TCL_WHITE_BALANCE_R_OFFSET, value.R);
        TTvPictureManager.getInstance(mContext).setPictureWhiteBalance(
                EnTCLPictureWhiteBalanceType.EN_TCL_WHITE_BALANCE_G_OFFSET, value.G);
        TTvPictureManager.getInstance(mContext).setPictureWhiteBalance(
                EnTCLPictureWhiteBalanceType.EN_TCL_WHITE_BALANCE_B_OFFSET, value.B);

        Log.d(TAG, "setWhiteBalanceOffset ret=" + value.toString());
        return true;
    }

    /**
     * get white balance offset
     *
     * @param[in] un32_windowId picture windows ID
     * @return R/G/B offset
     */
    @Override
    public VideoColorInfo getWhiteBalanceOffset(int un32_windowId) {

        VideoColorInfo ret = new VideoColorInfo(0, 0, 0);

        ret.R = TTvPictureManager.getInstance(mContext).getPictureWhiteBalance(
                EnTCLPictureWhiteBalanceType.EN_TCL_WHITE_BALANCE_R_OFFSET);
        ret.G = TTvPictureManager.getInstance(mContext).getPictureWhiteBalance(
                EnTCLPictureWhiteBalanceType.EN_TCL_WHITE_BALANCE_G_OFFSET);
        ret.B = TTvPictureManager.getInstance(mContext).getPictureWhiteBalance(
                EnTCLPictureWhiteBalanceType.EN_TCL_WHITE_BALANCE_B_OFFSET);

        Log.d(TAG, "getWhiteBalanceOffset ret=" + ret.toString());
        return ret;
    }

    /**
     * Set custom gamma curve on/off
     *
     * @param[in] mApplyType user type for PQ APP.
     * @param[in] value :1,enable; 0,disable
     * @return true - on success,false - on failure
     */
    @Override
    public boolean setCustGammaCurveEnable(EnApplyType mApplyType, int value, EnTclActType mTclActType) {

        TTvPictureManager.getInstance(mContext).setColorGammaEnable(value, mTclActType.ordinal());

        Log.d(TAG, "setCustGammaCurveEnable value=" + value);
        return true;
    }

    /**
     * get custom gamma curve status
     *
     * @return 1, enable; 0, disable
     */
    @Override
    public int getCustGammaCurveEnable() {

        int ret = TTvPictureManager.getInstance(mContext).getColorGammaEnable();

        Log.d(TAG, "getCustGammaCurveEnable ret=" + ret);
        return ret;
    }

    /**
     * get custom gamma points
     *
     * @return the number of gamma points
     */
    @Override
    public int getCustGammaPoints() {

        int ret = TTvPictureManager.getInstance(mContext).getPictureQualityColorGammaPoints();

        Log.d(TAG, "getCustGammaPoints ret=" + ret);
        return ret;
    }

    /**
     * Set custom gamma curve data
     *
     * @param[in] mApplyType user type for PQ APP.
     * @param[in] value R/G/B of each point
     * @param[in] length the number of points
     * @return true - on success,false - on failure
     */
    @Override
    public boolean setCustGammaCurveData(EnApplyType mApplyType, List<VideoColorInfo> value,
                                            int length, EnTclActType mTclActType) {

        // Writes `length` points by index. The list must hold at least `length` entries or get(i)
        // throws. Each point is selected with setColorGammaInterval before its R, G and B values
        // are written. That order matters, because the param calls apply to the currently selected
        // point.
        for (int i = 0; i < length; i++) {
            TTvPictureManager.getInstance(mContext).setColorGammaInterval(i, 2);
            TTvPictureManager.getInstance(mContext).setColorGammaParam(
                    EnTCLColorType.EN_COLOR_RED, value.get(i).R, mTclActType.ordinal());
            TTvPictureManager.getInstance(mContext).setColorGammaParam(
                    EnTCLColorType.EN_COLOR_GREEN, value.get(i).G, mTclActType.ordinal());
            TTvPictureManager.getInstance(mContext).setColorGammaParam(
                    EnTCLColorType.EN_COLOR_BLUE, value.get(i).B, mTclActType.ordinal());
        }

        Log.d(TAG, "setCustGammaCurveData success=");
        return true;
    }

    /**
     * get custom gamma curve data
     *
     * @return R/G/B of each point
     */
    @Override
    public List<VideoColorInfo> getCustGammaCurveData() {

        // The result always has at least 20 entries, and points not read stay 0,0,0. Example: 16
        // reported points gives entries 0-15 filled and 16-19 zero. With 25 points, entries 20-24
        // are appended.
        List<VideoColorInfo> ret = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            ret.add(i, new VideoColorInfo(0, 0, 0));
        }

        // The number of points read is decided by the platform, not by the list size.
        int points = TTvPictureManager.getInstance(mContext).getPictureQualityColorGammaPoints();

        for (int i = 0; i < points; i++) {
            VideoColorInfo info = new VideoColorInfo(0, 0, 0);
            // Selecting the point before reading matters: the getColorGammaParam calls read the
            // point chosen by the preceding interval call.
            TTvPictureManager.getInstance(mContext).setColorGammaInterval(i, 2);
            info.R = TTvPictureManager.getInstance(mContext).getColorGammaParam(EnTCLColorType.EN_COLOR_RED);
            info.G = TTvPictureManager.getInstance(mContext).getColorGammaParam(EnTCLColorType.EN_COLOR_GREEN);
            info.B = TTvPictureManager.getInstance(mContext).getColorGammaParam(EnTCLColorType.EN_COLOR_BLUE);
            if (i < ret.size()) {
                ret.set(i, info);
            } else {
                ret.add(info);
            }
        }

        Log.d(TAG, "getCustGammaCurveData success!");
        return ret;
    }

    /**
     * Set iPQ custom gamma curve data, not support now
     *
     * @return true
     */
    @Override
    public boolean setIpqCustGammaCurveData(List<VideoColorInfo> value, int length, EnTclActType mTclActType) {

        Log.d(TAG, "setIpqCustGammaCurveData ret=");
        return true;
    }

    /**
     * get iPQ custom gamma curve data, not support now
     *
     * @return null
     */
    @Override
    public List<VideoColorInfo> getIpqCustGammaCurveData() {

        Log.d(TAG, "getIpqCustGammaCurveData success!");
        return null;
    }

     /**
     * Set VideoReferenceStandard
     *
     * @param[in] un32_windowId picture windows ID
     * @param[in] mApplyType user type for PQ APP.
     * @param[in] mode the type of VideoReferenceStandard
     * @return true - on success,false - on failure
     */
    @Override
    public boolean setVideoReferenceStandard(int un32_windowId, EnApplyType mApplyType,
                            TvPqManager.EnVideoReferenceStandard mode, EnTclActType mTclActType) {

        EnTCLVideoReferenceStandard mVideoReferenceStandard =
                EnTCLVideoReferenceStandard.EN_TCL_VIDEO_REFERENCE_NUM;

        // Ordinal mapping between TvPqManager.EnVideoReferenceStandard and
        // EnTCLVideoReferenceStandard. The two enums must stay aligned. An out-of-range ordinal
        // becomes EN_TCL_VIDEO_REFERENCE_NUM.
        mVideoReferenceStandard =
                mode.ordinal() >= 0 && mode.ordinal() <
                EnTCLVideoReferenceStandard.values().length
                    ? EnTCLVideoReferenceStandard.values()[mode.ordinal()] :
                        EnTCLVideoReferenceStandard.EN_TCL_VIDEO_REFERENCE_NUM;

        TTvPictureManager.getInstance(mContext).setVideoReferenceStandard(
                            mVideoReferenceStandard);

        Log.d(TAG, "setVideoReferenceStandard value=" + mVideoReferenceStandard.ordinal());
        return true;
    }

    /**
     * get Video Reference Standard Mode.
     *
     * @param[in] un32_windowId picture windows ID
     * @return the mode type
     */
    @Override
    public int getVideoReferenceStandard(int un32_windowId) {
        EnTCLVideoReferenceStandard mVideoReferenceStandard =
                EnTCLVideoReferenceStandard.EN_TCL_VIDEO_REFERENCE_NUM;

        mVideoReferenceStandard = TTvPictureManager.getInstance(mContext).
                                    getVideoReferenceStandard();


        int ret = mVideoReferenceStandard.ordinal();

        Log.d(TAG, "getPictureType ret=" + ret);
        return ret;
    }


     /**
     * Set Video EOTF mode
     *
     * @param[in] un32_windowId picture windows ID
     * @param[in] mApplyType user type for PQ APP.
     * @param[in] mode the type of Video EOTF Mode
     * @return true - on success,false - on failure
     */
    @Override
    public boolean setVideoEOTFMode(int un32_windowId, EnApplyType mApplyType,
                            TvPqManager.EnVideoEotfMode mode, EnTclActType mTclActType) {
        EnTCLVideoEotfMode mVideoEotfMode = EnTCLVideoEotfMode.EN_TCL_EOTF_NUM;

        // Ordinal mapping into EnTCLVideoEotfMode. An out-of-range ordinal becomes
        // EN_TCL_EOTF_NUM.
        mVideoEotfMode =
                mode.ordinal() >= 0 && mode.ordinal() < EnTCLVideoEotfMode.values().length
                    ? EnTCLVideoEotfMode.values()[mode.ordinal()] :
                        EnTCLVideoEotfMode.EN_TCL_EOTF_NUM;

        TTvPictureManager.getInstance(mContext).setVideoEOTFMode(mVideoEotfMode);

        Log.d(TAG, "setVideoEOTFMode mode=" + mode);
        return true;
    }

    /**
     * get Video EOTF Mode.
     *
     * @param[in] un32_windowId picture windows ID
     * @return the mode type
     */
    @Override
    public int getVideoEOTFMode(int un32_windowId) {
        EnTCLVideoEotfMode mRet = EnTCLVideoEotfMode.EN_TCL_EOTF_NUM;

        TvPqManager.EnVideoEotfMode mformate = TvPqManager.EnVideoEotfMode.EN_VIDEO_EOTF_NUM;

        mRet = TTvPictureManager.getInstance(mContext).getVideoEOTFMode();

        // Maps back by ordinal, so the public and internal EOTF enums must share their order.
        mformate =
                mRet.ordinal() >= 0 && mRet.ordinal() < TvPqManager.EnVideoEotfMode.values().length
                    ? TvPqManager.EnVideoEotfMode.values()[mRet.ordinal()] :
                        TvPqManager.EnVideoEotfMode.EN_VIDEO_EOTF_NUM;

        Log.d(TAG, "getVideoEOTFMode ret=" + mformate.ordinal());
        return mformate.ordinal();
    }

     /**
     * setInputColorFormat
     *
     * @param[in] un32_windowId picture windows ID
     * @param[in] enColorFormat  picture color format value
     * @return true - on success,false - on failure
     */
    @Override
    public boolean setInputColorFormat(
        int un32_windowId, TvPqManager.EnInputColorFormat enColorFormat, EnTclActType mTclActType) {

        EnTCLInputColorFormat mcolorformat = EnTCLInputColorFormat.COLOR_FORMAT_AUTO;

        // Ordinal mapping with COLOR_FORMAT_AUTO as the out-of-range fallback. The change is
        // always executed and saved, regardless of mTclActType.
        mcolorformat =
                enColorFormat.ordinal() >= 0 && enColorFormat.ordinal() <
                EnTCLInputColorFormat.values().length
                    ? EnTCLInputColorFormat.values()[enColorFormat.ordinal()] :
                        EnTCLInputColorFormat.COLOR_FORMAT_AUTO;

        //actctrl todo
        TTvPictureManager.getInstance(mContext).setInputColorFormat(
                            mcolorformat, EnTCLActCtrl.EN_TCL_ACT_EXEC_SAVE);

        Log.d(TAG, "setInputColorFormat mode=");
        return true;
    }
    /**
     * getInputColorFormat
     *
     * @param[in] un32_windowId picture windows ID
     * @return color format value
     */
    @Override
    public int getInputColorFormat(int un32_windowId) {
        EnTCLInputColorFormat mRet = EnTCLInputColorFormat.COLOR_FORMAT_AUTO;

        TvPqManager.EnInputColorFormat mformate = TvPqManager.EnInputColorFormat.COLOR_FORMAT_AUTO;

        mRet = TTvPictureManager.getInstance(mContext).getInputColorFormat();

        // Reverse ordinal mapping. Values the public enum cannot hold are reported as
        // COLOR_FORMAT_AUTO.
        mformate =
                mRet.ordinal() >= 0 && mRet.ordinal()
                    < TvPqManager.EnInputColorFormat.values().length
                    ? TvPqManager.EnInputColorFormat.values()[mRet.ordinal()] :
                        TvPqManager.EnInputColorFormat.COLOR_FORMAT_AUTO;

        Log.d(TAG, "getInputColorFormat ret=" + mformate.ordinal());
        return mformate.ordinal();
    }

    /**
     * setInputColorRange
     *
     * @param[in] un32_windowId picture windows ID
     * @param[in] enColorRange  picture color range value
     * @return true - on success,false - on failure
     */
    @Override
    public boolean setInputColorRange(int un32_windowId, TvPqManager.EnInputColorRange enColorRange,
        EnTclActType mTclActType) {
        EnTCLInputColorRange mmcolorrange = EnTCLInputColorRange.COLOR_RANGE_AUTO;

        // Ordinal mapping with COLOR_RANGE_AUTO as the fallback. Like the color format, it is
        // always executed and saved.
        mmcolorrange =
                enColorRange.ordinal() >= 0 && enColorRange.ordinal()
                    < EnTCLInputColorRange.values().length
                    ? EnTCLInputColorRange.values()[enColorRange.ordinal()] :
                        EnTCLInputColorRange.COLOR_RANGE_AUTO;

        TTvPictureManager.getInstance(mContext).setInputColorRange(
                mmcolorrange, EnTCLActCtrl.EN_TCL_ACT_EXEC_SAVE);

        Log.d(TAG, "setInputColorRange ret=");
        return true;
    }

    /**
     * getInputColorRange
     *
     * @param[in] un32_windowId picture windows ID
     * @return the type of color range,it will be  EnInputColorRange
     */
    @Override
    public int getInputColorRange(int un32_windowId) {

        EnTCLInputColorRange mRet = EnTCLInputColorRange.COLOR_RANGE_AUTO;
        TvPqManager.EnInputColorRange mformate = TvPqManager.EnInputColorRange.COLOR_RANGE_AUTO;

        mRet = TTvPictureManager.getInstance(mContext).getInputColorRange();

        // Internal ranges beyond the public enum are reported as COLOR_RANGE_AUTO.
        mformate =
            mRet.ordinal() >= 0 && mRet.ordinal() < TvPqManager.EnInputColorRange.values().length
                   ? TvPqManager.EnInputColorRange.values()[mRet.ordinal()] :
                       TvPqManager.EnInputColorRange.COLOR_RANGE_AUTO;


        Log.d(TAG, "getInputColorRange ret=" + mformate.ordinal());

        return mformate.ordinal();
    }
     /**
     * set PQ demo mode
     *
     * @param[in] un32_windowId picture windows ID
     * @param[in] mode : the demo mode value
     * @return true - on success,false - on failure
     */
    @Override
    public boolean setPQDemoMode(int un32_windowId, TvPqManager.EnPQDemoMode mode) {

        EnTCLPQDemoMode mmode = EnTCLPQDemoMode.EN_TCL_DEMO_MAX;

        // Demo mode is stored through TAppManager, not the picture manager. An ordinal out of
        // range becomes EN_TCL_DEMO_MAX.
        mmode =
                mode.ordinal() >= 0 && mode.ordinal()
                    < EnTCLPQDemoMode.values().length
                    ? EnTCLPQDemoMode.values()[mode.ordinal()] :
                        EnTCLPQDemoMode.EN_TCL_DEMO_MAX;

        TAppManager.getInstance(mContext).setDemoMode(mmode);


        Log.d(TAG, "setPQDemoMode value=" + mmode.ordinal());
        return true;
    }
    /**
     * get PQ demo mode
     *
     * @param[in] un32_windowId  picture windows ID
     * @return the demo mode value
     */
    @Override
    public TvPqManager.EnPQDemoMode getPQDemoMode(int un32_windowId) {

        EnTCLPQDemoMode mRet = TAppManager.getInstance(mContext).getDemoMode();
        TvPqManager.EnPQDemoMode mformate = TvPqManager.EnPQDemoMode.EN_TCL_DEMO_MAX;


        // Returns the enum itself, with EN_TCL_DEMO_MAX when the stored mode has no public
        // counterpart.
        mformate =
            mRet.ordinal() >= 0 && mRet.ordinal() < TvPqManager.EnPQDemoMode.values().length
                   ? TvPqManager.EnPQDemoMode.values()[mRet.ordinal()] :
                       TvPqManager.EnPQDemoMode.EN_TCL_DEMO_MAX;


        Log.d(TAG, "getPQDemoMode ret=" + mformate.ordinal());

        return mformate;
    }
    /**
     * Set VRR work mode
     *
     * @param[in] un32_windowId picture windows ID
     * @param[in] vrrmode : the vrr mode value
     * @return true - on success,false - on failure
     */
    @Override
    public boolean setVRRMode(int un32_windowId, int vrrmode, int acttype) {
        // The act type is passed as a raw int here, not as an enum ordinal.
        TTvPictureManager.getInstance(mContext).setPqSpecialEffect(
                EnTCLPqSpecialEffect.EN_PQ_EFFECT_VRR_WORK_MODE,
                vrrmode, acttype);


        Log.d(TAG, "setVRRMode value=" + vrrmode);
        return true;
    }
    /**
     * get VRR work mode
     *
     * @param[in] un32_windowId picture windows ID
     * @return the vrr mode value
     */
    @Override
    public int getVRRMode(int un32_windowId) {

        int ret = TTvPictureManager.getInstance(mContext).
                getPqSpecialEffect(EnTCLPqSpecialEffect.EN_PQ_EFFECT_VRR_WORK_MODE);


        Log.d(TAG, "getVRRMode ret=" + ret);
        return ret;
    }

    /**
     * Set ALLM work mode
     *
     * @param[in] un32_windowId picture windows ID
     * @param[in] allmMode : the allm mode value
     * @return false
     */
    @Override
    public boolean setALLMMode(int un32_windowId, int allmMode, int acttype) {

        TTvPictureManager.getInstance(mContext).setPqSpecialEffect(
                EnTCLPqSpecialEffect.EN_PQ_EFFECT_ALLM_WORK_MODE, allmMode,
                acttype);

        Log.d(TAG, "setVRRMode mode=" + allmMode);
        return false;
    }

    /**
     * get ALLM work mode
     *
     * @param[in] un32_windowId picture windows ID
     * @return the allm mode value, -2 if not supported
     */
    @Override
    public int getALLMMode(int un32_windowId) {
        // Reports ALLM only when either the get or the set support property is "true". Otherwise
        // it returns -2, the same not-supported code the other property-gated getters use.
        if ((PropertyApi.getInstance().get("ro.sita.memory.support.video.is_support_get_allm",
                "false").equals("true"))
                    || (PropertyApi.getInstance().get("ro.sita.memory.support.video.is_support_set_allm",
                        "false").equals("true"))) {

            int ret = TTvPictureManager.getInstance(mContext).getPqSpecialEffect(
                        EnTCLPqSpecialEffect.EN_PQ_EFFECT_ALLM_WORK_MODE);

            Log.d(TAG, "getVRRMode ret=" + ret);
            return ret;
        } else {
            Log.d(TAG, "get property is_support_set OR get_allm=false");
            return -2;//notsup
        }
    }

    /**
     * setLowlantency
     *
     * @param[in] un32_windowId picture windows ID
     * @param[in]mApplyType user type for PQ APP.
     * @param[in] nValue :1,enable; 0,disable
     * @return true - on success,false - on failure
     */
    @Override
    public boolean setLowlantency(
            int un32_windowId, EnApplyType mApplyType, int nValue, EnTclActType act) {
        //don't support now

        return true;
    }

     /**
     * getLowlantency
     *
     * @param[in] un32_windowId picture windows ID
     * @return -1 if supported, -2 if not supported
     */
    @Override
    public int getLowlantency(int un32_windowId) {

        // Returns -1 when the property is "true", because no latency value is read here. The -1
        // only distinguishes supported from unsupported (-2).
        if (PropertyApi.getInstance().get("ro.sita.memory.support.video.is_support_dolby_game",
            "false").equals("true")) {

            //get pq low latency todo

            return -1;
        }
        else {
            Log.d(TAG, "get property is_support_dolby_game=false");
            return -2;//notsup
        }
    }

    /**
     * setDLG Mode, turn on or turn off
     *
     * @param[in] un32_windowId picture windows ID
     * @param[in] value :0,turn off, 1:turn on
     * @return true - on success,false - on failure
     */
    @Override
    public boolean setDLGMode(int un32_windowId, int value, EnTclActType act) {
        // DLG writes through the MEMC dynamic-acceleration effect, which getDLGMode reads back.
        TTvPictureManager.getInstance(mContext).setPqSpecialEffect(
                EnTCLPqSpecialEffect.EN_PQ_EFFECT_MEMC_DYNAMIC_ACCELERATION, value,
                act.ordinal());


        Log.d(TAG, "setDLGMode mode=" + value);
        return true;
    }

     /**
     * get DLG Mode
     *
     * @param[in] un32_windowId picture windows ID
     * @return DLG Mode:1, turn on; 0,turn off
     */
    @Override
    public int getDLGMode(int un32_windowId) {
        // The getter is gated by a property while the setter is not. Without the property, the
        // getter returns -2.
        if (PropertyApi.getInstance().get("ro.sita.memory.support.video.is_support_dlg",
             "false").equals("true")) {

            int ret = TTvPictureManager.getInstance(mContext).
                                getPqSpecialEffect(
                                    EnTCLPqSpecialEffect.EN_PQ_EFFECT_MEMC_DYNAMIC_ACCELERATION);

            Log.d(TAG, "getDLGMode ret=" + ret);
            return ret;
        } else {
            Log.d(TAG, "get property is_support_dlg=false");
            return -2;//NOT SUP
        }
    }

    /**
     * setDDM Mode, turn on or turn off
     *
     * @param[in] un32_windowId picture windows ID
     * @param[in] value :0,turn off, 1:turn on
     * @return true - on success,false - on failure
     */
    @Override
    public boolean setDDMMode(
            int un32_windowId, int value, EnTclActType act) {

        TTvPictureManager.getInstance(mContext).setPqSpecialEffect(
                EnTCLPqSpecialEffect.EN_PQ_EFFECT_DDM_MODE, value, act.ordinal());

        Log.d(TAG, "setDDMMode mode=" + value);
        return true;
    }

     /**
     * getDDM Mode
     *
     * @param[in] un32_windowId picture windows ID
     * @return DDM Mode:1, turn on; 0,turn off
     */
    @Override
    public int getDDMMode(int un32_windowId) {

        if (PropertyApi.getInstance().get("ro.sita.memory.support.video.is_support_ddm",
            "false").equals("true")) {

            int ret = TTvPictureManager.getInstance(mContext).
                                getPqSpecialEffect(
                                        EnTCLPqSpecialEffect.EN_PQ_EFFECT_DDM_MODE);

            Log.d(TAG, "getDDMMode ret=" + ret);
            return ret;
        } else {
            Log.d(TAG, "get property is_support_ddm=false");
            return -2;//not sup
        }
    }

    /**
     * get PQ default data
     *
     * @param[in] deviceid input device ID
     * @param[in] picmode PQ picture mode
     * @param[in] functiontype PQ function type,it is TvPqFuncType
     * @return the default value.
     */
    @Override
    public int getDefaultData(int deviceid, int picmode, TvPqFuncType functiontype) {

        // Preset lookups are only attempted when the platform advertises support. Otherwise the
        // method returns -2.
        if (PropertyApi.getInstance().get("ro.sita.memory.support.video.is_support_get_video_picmode_preset_value",
            "false").equals("true")) {

            EnTCLInputSource mInput = EnTCLInputSource.EN_TCL_NONE;
            EnTCLPictureMode mpictureMode = EnTCLPictureMode.EN_TCL_MAX;
            EnPictureQualitySetting malgFuncType = EnPictureQualitySetting.EN_PICTURE_SETTING_NUM;

            // Each argument is normalized on its own. A device id, picture mode or function type
            // that cannot be mapped is passed down as its sentinel (EN_TCL_NONE, EN_TCL_MAX,
            // EN_PICTURE_SETTING_NUM).
            mInput = deviceIdToInputSource(deviceid);
            malgFuncType = funTypeToPQSetting(functiontype);
            mpictureMode =
                picmode >= 0 && picmode < EnTCLPictureMode.values().length
                    ? EnTCLPictureMode.values()[picmode] :
                        EnTCLPictureMode.EN_TCL_MAX;

            int ret = TTvPictureManager.getInstance(mContext).getPicModePresetParam(
                                    mInput, mpictureMode, malgFuncType);

            return ret;
        } else {
            Log.d(TAG, "get property is_support_get_video_picmode_preset_value=false");
            return -2;//notsup
        }
    }
    /**
     * setSDR2HDR,turn on or turn off
     *
     * @param[in] un32_windowId  picture windows ID
     * @param[in] mApplyType user type for PQ APP.
     * @param[in] val :1,enable; 0,disable
     * @return false, not supported
     */
    @Override
    public boolean setSdr2Hdr(int un32_windowId, EnApplyType mApplyType,
                                    int val, EnTclActType mTclActType) {

        Log.d(TAG, "setSdr2Hdr do not support");
        return false;
    }

    /**
     * setBlueRay
     *
     * @param[in] un32_windowId  picture windows ID
     * @param[in] value :1,enable; 0,disable
     * @return true - on success,false - on failure
     */
    @Override
    public boolean setLowBlueRay(int un32_windowId, int value, EnTclActType mTclActType) {
        TTvPictureManager.getInstance(mContext).setPqSpecialEffect(
                EnTCLPqSpecialEffect.EN_PQ_EFFECT_LOW_BLUE_RAY, value,
                    mTclActType.ordinal());


        Log.d(TAG, "setLowBlueRay value=" + value);
        return true;
    }

     /**
     * getSdr2Hdr
     *
     * @param[in] un32_windowId  picture windows ID
     * @return 0, not supported
     */
    @Override
    public int getSdr2Hdr(int un32_windowId) {

        Log.d(TAG, "getSdr2Hdr do not support=");
        return 0;
    }

   /**
     * getBlueRay
     *
     * @param[in] un32_windowId  picture windows ID
     * @return 1, enable; 0, disable
     */
    @Override
    public int getLowBlueRay(int un32_windowId) {

        int ret = TTvPictureManager.getInstance(mContext).
                getPqSpecialEffect(EnTCLPqSpecialEffect.EN_PQ_EFFECT_LOW_BLUE_RAY);


        Log.d(TAG, "getLowBlueRay ret=" + ret);
        return ret;
    }

     /**
     * setRGBSensor
     *
     * @param[in] un32_windowId  picture windows ID
     * @param[in] mApplyType user type for PQ APP.
     * @param[in] mode the rgb sensor mode
     * @return true - on success,false - on failure
     */
    @Override
    public boolean setRgbSensor(int un32_windowId, EnApplyType mApplyType,
                                        int mode, EnTclActType mTclActType) {
        TTvPictureManager.getInstance(mContext).setPqSpecialEffect(
                        EnTCLPqSpecialEffect.EN_PQ_EFFECT_RGB_SENSOR,
                            mode, mTclActType.ordinal());

        Log.d(TAG, "setDdmMode mode=" + mode);
        return true;
    }
    /**
     * getRGBSensor
     *
     * @param[in] un32_windowId  picture windows ID
     * @return the rgb sensor mode
     */
    @Override
    public int getRgbSensor(int un32_windowId) {

        if (PropertyApi.getInstance().get("ro.sita.memory.support.video.is_support_rgb_sensor",
            "false").equals("true")) {
            int ret = TTvPictureManager.getInstance(mContext).
                                getPqSpecialEffect(
                                        EnTCLPqSpecialEffect.EN_PQ_EFFECT_RGB_SENSOR);

            Log.d(TAG, "getRgbSensor ret=" + ret);
            return ret;
        } else {
            Log.d(TAG, "get property is_support_rgb_sensor=false");
            return -2;//not sup
        }
    }
     /**
     * setRGBContentAdpt
     *
     * @param[in] un32_windowId  picture windows ID
     * @param[in] mApplyType user type for PQ APP.
     * @param[in] mode :1,enable; 0,disable
     * @return true - on success,false - on failure
     */
    @Override
    public boolean setRgbContentAdpt(int un32_windowId, EnApplyType mApplyType,
                    int mode, EnTclActType mTclActType) {
        TTvPictureManager.getInstance(mContext).setPqSpecialEffect(
                    EnTCLPqSpecialEffect.EN_PQ_EFFECT_DYNAMIC_RGB_ENHANCE,
                        mode, mTclActType.ordinal());

        Log.d(TAG, "setDdmMode mode=" + mode);
        return true;
    }
    /**
     * getRGBContentAdpt
     *
     * @param[in] un32_windowId  picture windows ID
     * @return 0, disable; 1, enable
     */
    @Override
    public int getRgbContentAdpt(int un32_windowId) {
        int ret = TTvPictureManager.getInstance(mContext).
                            getPqSpecialEffect(
                                    EnTCLPqSpecialEffect.EN_PQ_EFFECT_DYNAMIC_RGB_ENHANCE);

        Log.d(TAG, "getRgbContentAdpt ret=" + ret);
        return ret;
    }

   /**
     * setMotionClarity
     *
     * @param[in] un32_windowId  picture windows ID
     * @param[in] mApplyType user type for PQ APP.
     * @param[in] value :1,enable; 0,disable
     * @return true - on success,false - on failure
     */
    @Override
    public boolean setMotionClarity(int un32_windowId, EnApplyType mApplyType,
                                    int value, EnTclActType mTclActType) {
        boolean ret = false;
        // Only exactly 1 enables. Any other value, including 2 or -1, disables.
        if (value == 1) {
            ret = true;
        }

        TTvPictureManager.getInstance(mContext).setMotionTotal(ret);


        Log.d(TAG, "setMotionClarity ret=" + value);
        return true;
    }

    /**
     * getMotionClarity
     *
     * @param[in] un32_windowId  picture windows ID
     * @return 1, enable; 0, disable
     */
    @Override
    public int getMotionClarity(int un32_windowId) {
        if (PropertyApi.getInstance().get("ro.sita.memory.support.video.is_support_motion_total",
            "false").equals("true")) {
            boolean enable = TTvPictureManager.getInstance(mContext).getMotionTotal();
            int ret = 0;
            // Converts the boolean to the 1/0 convention used by the other getters. -2 is returned
            // when the property is absent.
            if (enable == true) {
                ret = 1;
            }
            Log.d(TAG, "getMotionClarity ret=" + ret);
            return ret;
        } else {
            Log.d(TAG, "get property is_support_motion_total=false");
            return -2;//notsup
        }
    }

    /**
     * setColorEnhance
     *
     * @param[in] un32_windowId  picture windows ID
     * @param[in] mApplyType user type for PQ APP.
     * @param[in] value :1,enable; 0,disable
     * @return true - on success,false - on failure
     */
    @Override
    public boolean setColorEnhance(int un32_windowId, EnApplyType mApplyType,
                                    int value, EnTclActType mTclActType) {
        boolean ret = false;
        // Only exactly 1 enables color enhance. All other values disable it.
        if (value == 1) {
            ret = true;
        }

        TTvPictureManager.getInstance(mContext).setColorEnhance(ret);


        Log.d(TAG, "setColorEnhance value=" + value);
        return true;
    }

    /**
     * getColorEnhance
     *
     * @param[in] un32_windowId  picture windows ID
     * @return 1, enable; 0, disable
     */
    @Override
    public int getColorEnhance(int un32_windowId) {
        if (PropertyApi.getInstance().get("ro.sita.memory.support.video.is_support_color_enhance",
            "false").equals("true")) {

            boolean enable = TTvPictureManager.getInstance(mContext).getColorEnhance();
            int ret = 0;
            if (enable == true) {
                ret = 1;
            }

            Log.d(TAG, "getColorEnhance ret=" + ret);
            return ret;
        } else {
            Log.d(TAG, "get property is_support_color_enhance=false");
            return -2;//notsup
        }
    }

    /**
     * Set RGB mode
     *
     * @param[in] un32_windowId picture windows ID
     * @param[in] mApplyType user type for PQ APP.
     * @param[in] value the rgb mode
     * @return true - on success,false - on failure
     */
    @Override
    public boolean setRGBMode(int un32_windowId, EnApplyType mApplyType,
                                int value, EnTclActType mTclActType) {

        EnTCLPictureRGBMode mRgbMode = EnTCLPictureRGBMode.EN_TCL_RGB_MAX;

        // Value is a position in EnTCLPictureRGBMode. Out-of-range values become EN_TCL_RGB_MAX.
        mRgbMode =
                value >= 0 && value < EnTCLPictureRGBMode.values().length
                    ? EnTCLPictureRGBMode.values()[value] :
                        EnTCLPictureRGBMode.EN_TCL_RGB_MAX;

        TTvPictureManager.getInstance(mContext).setPictureRGBMode(mRgbMode);

        Log.d(TAG, "setRGBMode ret=" + mRgbMode.ordinal());
        return true;
    }

    /**
     * get RGB mode
     *
     * @param[in] un32_windowId picture windows ID
     * @return the rgb mode
     */
    @Override
    public int getRGBMode(int un32_windowId) {

        EnTCLPictureRGBMode mRgbMode = EnTCLPictureRGBMode.EN_TCL_RGB_MAX;

        mRgbMode = TTvPictureManager.getInstance(mContext).getPictureRGBMode();

        Log.d(TAG, "getRGBMode ret=" + mRgbMode.ordinal());
        return mRgbMode.ordinal();
    }

    /**
     * Set color space mode
     *
     * @param[in] un32_windowId picture windows ID
     * @param[in] mApplyType user type for PQ APP.
     * @param[in] value the color space mode
     * @return true - on success,false - on failure
     */
    @Override
    public boolean setColorSpaceMode(int un32_windowId, EnApplyType mApplyType,
                                        int value, EnTclActType mTclActType) {

        TTvPictureManager.getInstance(mContext).setColorSpaceMode(value, mTclActType.ordinal());

        Log.d(TAG, "setColorSpaceMode value=" + value);
        return true;
    }

    /**
     * get color space mode
     *
     * @param[in] un32_windowId picture windows ID
     * @return the color space mode
     */
    @Override
    public int getColorSpaceMode(int un32_windowId) {

        int ret = TTvPictureManager.getInstance(mContext).getColorSpaceMode();

        Log.d(TAG, "getColorSpaceMode ret=" + ret);
        return ret;
    }

    /**
     * Set color space data
     *
     * @param[in] un32_windowId picture windows ID
     * @param[in] mApplyType user type for PQ APP.
     * @param[in] index the color space type
     * @param[in] value R/G/B of the color space
     * @return true - on success,false - on failure
     */
    @Override
    public boolean setColorSpaceData(int un32_windowId, EnApplyType mApplyType, int index,
                                        VideoColorInfo value, int length, EnTclActType mTclActType) {

        // The type is selected first so that the following R, G, B writes apply to that
        // color-space entry.
        TTvPictureManager.getInstance(mContext).setColorSpaceType(index, mTclActType.ordinal());
        TTvPictureManager.getInstance(mContext).setColorSpaceParam(
                EnTCLColorType.EN_COLOR_RED, value.R, mTclActType.ordinal());
        TTvPictureManager.getInstance(mContext).setColorSpaceParam(
                EnTCLColorType.EN_COLOR_GREEN, value.G, mTclActType.ordinal());
        TTvPictureManager.getInstance(mContext).setColorSpaceParam(
                EnTCLColorType.EN_COLOR_BLUE, value.B, mTclActType.ordinal());

        Log.d(TAG, "setColorSpaceData index=" + index + "value=" + value.toString());
        return true;
    }

    /**
     * get color space data
     *
     * @param[in] un32_windowId picture windows ID
     * @return R/G/B of the current color space
     */
    @Override
    public VideoColorInfo getColorSpaceData(int un32_windowId, int index, int length) {

        VideoColorInfo ret = new VideoColorInfo(0, 0, 0);

        // Reads the selected type before the channel reads. The index argument does not select the
        // entry here, so the values come from whatever type is currently selected.
        TTvPictureManager.getInstance(mContext).getColorSpaceType();
        ret.R = TTvPictureManager.getInstance(mContext).getColorSpaceParam(EnTCLColorType.EN_COLOR_RED);
        ret.G = TTvPictureManager.getInstance(mContext).getColorSpaceParam(EnTCLColorType.EN_COLOR_GREEN);
        ret.B = TTvPictureManager.getInstance(mContext).getColorSpaceParam(EnTCLColorType.EN_COLOR_BLUE);

        Log.d(TAG, "getColorSpaceData ret=" + ret.toString());
        return ret;
    }

       /**
     * setDarkEnhance
     *
     * @param[in] un32_windowId  picture windows ID
     * @param[in] mApplyType user type for PQ APP.
     * @param[in] value the dark enhance level
     * @return true - on success,false - on failure
     */
    @Override
    public boolean setDarkEnhance(int un32_windowId, EnApplyType mApplyType,
                                       int value, EnTclActType mTclActType) {
        // Unlike most setters, this one returns the platform result rather than a fixed true.
        boolean ret = TTvPictureManager.getInstance(mContext).
                                setPqSpecialEffect(
                                        EnTCLPqSpecialEffect.EN_PQ_EFFECT_DARK_ENHANCE,
                                            value, mTclActType.ordinal());

        Log.d(TAG, "setDarkEnhance ret=" + ret);
        return ret;
    }

     /**
     * getDarkEnhance
     *
     * @param[in] un32_windowId  picture windows ID
     * @return the dark enhance level
     */
    @Override
    public int getDarkEnhance(int un32_windowId) {
        int ret = TTvPictureManager.getInstance(mContext).
                                getPqSpecialEffect(
                                        EnTCLPqSpecialEffect.EN_PQ_EFFECT_DARK_ENHANCE);

        Log.d(TAG, "getDarkEnhance ret=" + ret);
        return ret;
    }
    /**
     * setDolbyApoEnable
     *
     * @param[in] un32_windowId  picture windows ID
     * @param[in] mApplyType user type for PQ APP.
     * @param[in] value :1,enable; 0,disable
     * @return true - on success,false - on failure
     */
    @Override
    public boolean setDolbyApoEnable(int un32_windowId, EnApplyType mApplyType,
                                    int value, EnTclActType mTclActType) {

        TTvPictureManager.getInstance(mContext).setPqSpecialEffect(
                EnTCLPqSpecialEffect.EN_PQ_EFFECT_SMART_LIGHT_QUALITY, value,
                    mTclActType.ordinal());


        Log.d(TAG, "setDolbyApoEnable value=" + value);
        return true;
    }

    /**
     * getDolbyApoEnable
     *
     * @param[in] un32_windowId  picture windows ID
     * @return 1, enable; 0, disable
     */
    @Override
    public int getDolbyApoEnable(int un32_windowId) {
        if (PropertyApi.getInstance().get("ro.sita.memory.support.video.is_support_dolby_iq",
            "false").equals("true")) {


            int ret = TTvPictureManager.getInstance(mContext).
                                        getPqSpecialEffect(
                                                EnTCLPqSpecialEffect.EN_PQ_EFFECT_SMART_LIGHT_QUALITY);


            Log.d(TAG, "getDolbyApoEnable ret=" + ret);
            return ret;
        } else {
            Log.d(TAG, "get property is_support_dolby_iq=false");
            return -2;//notsup
        }
    }

     /**
     * get hdmitype
     *
     * @param[in] un32_windowId picture windows ID
     * @return the hdmi type
     */
    @Override
    public int getPictureType(int un32_windowId) {

        // The HDMI type is read and written through TPictureManager, not TTvPictureManager.
        int ret = TPictureManager.getInstance(mContext).getPictureQualitySetting(
                        EnPictureQualitySetting.EN_PICTURE_SETTING_HDMI_TYPE);

        Log.d(TAG, "getHdmiType ret=" + ret);
        return ret;
    }

    /**
     * set picture type
     *
     * @param[in] un32_windowId picture windows ID
     * @param[in] mApplyType user type for PQ APP.it can be EnApplyType
     * @param[in] fieldtype the value of picture type.
     * @return false
     */
    @Override
    public boolean setPictureType(int un32_windowId, EnApplyType mApplyType,
                                    int fieldtype, EnTclActType mTclActType) {
        boolean ret = false;

        EnTCLActCtrl mActCtrl = EnTCLActCtrl.EN_TCL_ACT_MAX;


        // Act type is converted by ordinal into EnTCLActCtrl. An out-of-range ordinal becomes
        // EN_TCL_ACT_MAX.
        mActCtrl = mTclActType.ordinal() >= 0 && mTclActType.ordinal() <
                    EnTCLActCtrl.values().length
                    ? EnTCLActCtrl.values()[mTclActType.ordinal()] :
                        EnTCLActCtrl.EN_TCL_ACT_MAX;

        TPictureManager.getInstance(mContext).setPictureQualitySetting(
                EnPictureQualitySetting.EN_PICTURE_SETTING_HDMI_TYPE, fieldtype, mActCtrl);


        Log.d(TAG, "setPictureType ret=" + ret);
        return ret;
    }

    /**
     * reinit Gamma
     *
     * @return true
     */
    @Override
    public boolean reinitGamma() {

        return true;
    }

    /**
     * set the TV to FAC Picture mode
     *
     * @param[in] mode the fac picture mode
     * @return true - on success,false - on failure
     */
    @Override
    public boolean setFacPMode(int mode) {
        return true;
    }

    /**
     * set FAC warm mode
     *
     * @param[in] mode the fac warm mode
     * @return true - on success,false - on failure
     */
    @Override
    public boolean setFacWarmMode(int mode) {
        return true;
    }

    /**
     * get tv video info, not support now
     *
     * @return null
     */
    @Override
    public TvVideoInfo getTvVideoInfo(int dataType) {
        return null;
    }

    /**
     * PQ five point curve set, not support now
     * @param[in] item: PQ five point type
     * @param[in] value the value of item
     * @return false
     */
    @Override
    public boolean setPQ5PointCurve(
            EnPqFivePointType item, VideoAdjustment value) {
        Log.d(TAG, "setPQ5PointCurve do not support");
        return false;
    }
    /**
     * PQ five point curve get, not support now
     *
     * @param[in] item: PQ five point type
     * @return null
     */
    @Override
    public VideoAdjustment getPQ5PointCurve(EnPqFivePointType item) {
        Log.d(TAG, "getPQ5PointCurve do not support");
        return null;
    }

    /**
     * set game picture mode type
     *
     * @param[in] un32_windowId : picture window ID
     * @param[in] lowLatencyOnSupported : the game picture mode type
     * @return true - on success, false - on failure
     */
    @Override
    public boolean setGamePictureModeType(
            int un32_windowId, int lowLatencyOnSupported, EnTclActType act) {

        if (PropertyApi.getInstance().get("ro.sita.memory.support.video.is_support_auto_game_mode",
            "false").equals("true")) {
            boolean ret = false;

            EnTCLActCtrl mActCtrl = EnTCLActCtrl.EN_TCL_ACT_MAX;

            // Same ordinal conversion of the act type, done only when auto game mode is supported.
            mActCtrl = act.ordinal() >= 0
                        && act.ordinal() < EnTCLActCtrl.values().length
                        ? EnTCLActCtrl.values()[act.ordinal()] :
                            EnTCLActCtrl.EN_TCL_ACT_MAX;
            // Returns the platform's result. It is false when the property is absent.
            ret = TTvPictureManager.getInstance(mContext).
                setGamePictureModeType(lowLatencyOnSupported, mActCtrl);


            Log.d(TAG, "setGamePictureModeType mode=" + lowLatencyOnSupported + " ret=" + ret);
            return ret;
        } else {
            Log.d(TAG, "get property is_support_auto_game_mode=false");
            return false;
        }
    }
    /**
     * get game picture mode type value
     *
     * @param[in] un32_windowId : picture window ID
     * @return game mode picture mode type value
     */
    @Override
    public int getGamePicutreModeType(int un32_windowId) {
        if (PropertyApi.getInstance().get("ro.sita.memory.support.video.is_support_auto_game_mode",
            "false").equals("true")) {

            int ret =
                    TTvPictureManager.getInstance(mContext).getGamePicutreModeType();

            Log.d(TAG, "getGamePicutreModeType ret=" + ret);
            return ret;
        } else {
            Log.d(TAG, "get property is_support_auto_game_mode=false");
            return -2;//notsup
        }
    }

    /**
     * set game mode config for different input source
     *
     * @param[in] src : input source type
     * @param[in] mode : the game mode config
     * @return true - on success, false - on failure
     */
    @Override
    public boolean setGameModeConfig(
            TvPqManager.EnInputSource src, int mode, EnTclActType act) {
        if (PropertyApi.getInstance().get("ro.sita.memory.support.video.is_support_auto_game_mode",
            "false").equals("true")) {
            boolean ret = false;

            EnTCLActCtrl mActCtrl = EnTCLActCtrl.EN_TCL_ACT_MAX;


            mActCtrl = act.ordinal() >= 0 && act.ordinal() <
                        EnTCLActCtrl.values().length
                        ? EnTCLActCtrl.values()[act.ordinal()] :
                            EnTCLActCtrl.EN_TCL_ACT_MAX;

            // Input source is mapped by ordinal, so TvPqManager.EnInputSource and EnTCLInputSource
            // must keep the same order. An unmatched ordinal becomes EN_TCL_MAX.
            EnTCLInputSource mInputSrc =
                    src.ordinal() >= 0 && src.ordinal() < EnTCLInputSource.values().length
                        ? EnTCLInputSource.values()[src.ordinal()] : EnTCLInputSource.EN_TCL_MAX;

            ret =
                TTvFunctionManager.getInstance(mContext).setGameModeConfig(mInputSrc, mode, mActCtrl);


            Log.d(TAG, "setGameModeConfig[src=" + src.ordinal()
                + "][mode=" + mode + "] ret=" + ret);

            return ret;
        } else {
            Log.d(TAG, "get property is_support_auto_game_mode=false");
            return false;
        }
    }

   /**
     * get game mode config for different input source
     *
     * @param[in] src : input source type
     * @return the game mode config, -2 if not supported
     */
    @Override
    public int getGameModeConfig(TvPqManager.EnInputSource src) {
        if (PropertyApi.getInstance().get("ro.sita.memory.support.video.is_support_auto_game_mode",
            "false").equals("true")) {
            EnTCLInputSource mInputSrc = EnTCLInputSource.EN_TCL_MAX;


            // Same ordinal source mapping as setGameModeConfig, so a set/get pair addresses the
            // same source.
            mInputSrc =
                    src.ordinal() >= 0 && src.ordinal() < EnTCLInputSource.values().length
                        ? EnTCLInputSource.values()[src.ordinal()] : EnTCLInputSource.EN_TCL_MAX;


            int ret = TTvFunctionManager.getInstance(mContext).getGameModeConfig(mInputSrc);


            Log.d(TAG, "getGameModeConfig[src=" + src + "] ret=" + ret);
            return ret;
        } else {
            Log.d(TAG, "get property is_support_auto_game_mode=false");
            return -2;//notsup
        }
    }

     /**
     * get dolby game status
     *
     * @param[in] un32_windowId picture window ID
     * @return dolby game status, -2 if not supported
     */
    @Override
    public int getDolbyGameStatus(int un32_windowId) {
        if (PropertyApi.getInstance().get("ro.sita.memory.support.video.is_support_get_dolby_game", "false").equals("true")) {
            int ret = TTvPictureManager.getInstance(mContext).getDolbyGameStatus();


            Log.d(TAG, "getDolbyGameStatus ret=" + ret);
            return ret;
        } else {
           Log.d(TAG, "get property is_support_get_dolby_game=false");
           return -2;//notsup
        }
    }

    @Override
    public boolean set24p(int un32_windowId, EnApplyType mApplyType, int value, EnTclActType mTclActType) {

        TTvPictureManager.getInstance(mContext).setPqSpecialEffect(
                EnTCLPqSpecialEffect.EN_PQ_EFFECT_24P_FILM, value, mTclActType.ordinal());


        Log.d(TAG, "set24p value=" + value);
        return true;
    }

    @Override
    public int get24p(int un32_windowId) {

            int ret = TTvPictureManager.getInstance(mContext).
                getPqSpecialEffect(EnTCLPqSpecialEffect.EN_PQ_EFFECT_24P_FILM);


            Log.d(TAG, "get24p ret=" + ret);
            return ret;


    }

  /**
     * check whether a tv function is supported
     * @param[in]type:  function type to check
     * @return true or false
    */
    @Override
    public boolean getFunctionIsSupport(TvPqManager.EnFunctionSupportType type) {

        boolean ret = false;
        // Only the Dolby Vision game type is checked. Every other type reports false.
        switch(type)
            {
           case EN_FUNCTION_SUPPORT_DOLBY_VISION_GAME:
               if (PropertyApi.getInstance().get("ro.sita.memory.support.video.is_support_get_dolby_game",
                    "false").equals("true")) {

                    ret = true;
                }
               break;
           default:
               break;
        }

        Log.d(TAG, "getFunctionIsSupport[type=" + type + "] ret=" + ret);
        return ret;
    }

    /**
     * Set MEMC level
     *
     * @param[in] un32_windowId picture windows ID
     * @param[in] value the memc type
     * @return true - on success,false - on failure
     */
    @Override
    public boolean setMemcConfig(int un32_windowId, EnApplyType mApplyType,
                                    EnPqMemcType value, EnTclActType mTclActType) {

        EnTCLMemcLevel mMemcLevel = EnTCLMemcLevel.EN_TCL_MEMC_120HZ;

        // MEMC type is mapped by ordinal, and out-of-range values fall back to EN_TCL_MEMC_120HZ
        // rather than a max sentinel.
        mMemcLevel =
                value.ordinal() >= 0 && value.ordinal() < EnTCLMemcLevel.values().length
                    ? EnTCLMemcLevel.values()[value.ordinal()] :
                        EnTCLMemcLevel.EN_TCL_MEMC_120HZ;

        TTvPictureManager.getInstance(mContext).setMemcLevel(mMemcLevel);

        Log.d(TAG, "setMemcConfig value=" + value.ordinal());
        return true;
    }

    /**
     * get MEMC level
     *
     * @param[in] un32_windowId picture windows ID
     * @return the memc level
     */
    @Override
    public int getMemcConfig(int un32_windowId) {

        EnTCLMemcLevel mMemcLevel = TTvPictureManager.getInstance(mContext).getMemcLevel();

        Log.d(TAG, "getMemcConfig ret=" + mMemcLevel.ordinal());
        return mMemcLevel.ordinal();
    }

   /**
     * get motion blur level
     * @param[in]un32_windowId:  picture windows ID
     * @return the motion blur level
     */
    @Override
    public int getMemcBlur(int un32_windowId) {


        int ret = TTvPictureManager.getInstance(mContext).getBlurLevel();

        Log.d(TAG, "getMemcBlur ret=" + ret);
        return ret;
    }

   /**
     * Set motion blur
     *
     * @param[in] un32_windowId picture windows ID
     * @param[in] value show different motion blur level.
     * @return true - on success,false - on failure
     */
    @Override
    public boolean setMemcBlur(int un32_windowId, EnApplyType mApplyType,
                                    int value, EnTclActType mTclActType) {

        int mvalue = 0;
        mvalue = value;

        TTvPictureManager.getInstance(mContext).setBlurLevel(mvalue);

        Log.d(TAG, "setMemcBlur value=" + value);
        return true;
    }

/**
     * get motion judder level
     * @param[in]un32_windowId:  picture windows ID
     * @return the motion judder level
     */
    @Override
    public int getMemcJudder(int un32_windowId) {

        int ret = TTvPictureManager.getInstance(mContext).getJudderLevel();

        Log.d(TAG, "getMemcJudder ret=" + ret);
        return ret;
    }
    /**
     * Set motion judder
     *
     * @param[in] un32_windowId picture windows ID
     * @param[in] value show different motion judder level.
     * @return true - on success,false - on failure
     */
    @Override
    public boolean setMemcJudder(int un32_windowId, EnApplyType mApplyType,
                                        int value, EnTclActType mTclActType) {
        int mvalue = 0;
        mvalue = value;

        TTvPictureManager.getInstance(mContext).setJudderLevel(mvalue);

        Log.d(TAG, "setMemcJudder value=" + value);
        return true;
    }

     /**
     * get LED motion clarity
     * @param[in]un32_windowId:  picture windows ID
     * @return the LED motion clarity value
     */
    @Override
    public int getLedMotionClarity(int un32_windowId) {

        int ret = TTvPictureManager.getInstance(mContext).getLedMotionClarity();

        Log.d(TAG, "getLedMotionClarity ret=" + ret);
        return ret;
    }
    /**
     * Set LED motion Clarity
     *
     * @param[in] un32_windowId picture windows ID
     * @param[in] level the LED motion clarity value
     * @return true - on success,false - on failure
     */
    @Override
    public boolean setLedMotionClarity(int un32_windowId, EnApplyType mApplyType,
                                            int level, EnTclActType mTclActType) {


        TTvPictureManager.getInstance(mContext).setLedMotionClarity(level, mTclActType.ordinal());

        Log.d(TAG, "setLedMotionClarity value=" + level);
        return true;
    }

     /**
     * get AI picture  status
     *
     * @param[in]un32_windowId:  picture windows ID
     * @return the AI picture status, -2 if not supported
     */
    @Override
    public int getAipqEnable(int un32_windowId) {

        // Either property enables the read. The value comes from the smart-light-quality effect,
        // the same effect setAipqEnable and setDolbyApoEnable write.
        if (PropertyApi.getInstance().get("ro.sita.memory.support.video.is_support_get_aipq_state",
            "false").equals("true") || PropertyApi.getInstance().get("ro.sita.memory.support.video.is_support_aipq",
                "false").equals("true")) {

            int ret = TTvPictureManager.getInstance(mContext).getPqSpecialEffect(
                EnTCLPqSpecialEffect.EN_PQ_EFFECT_SMART_LIGHT_QUALITY);

            Log.d(TAG, "getAipqEnable ret=" + ret);
            return ret;
        } else {
            Log.d(TAG, "get property is_support_get_aipq_state=false");
            return -2;//notsup
        }
    }


    /**
     * AI picture quality on/off
     *
     * @param[in] un32_windowId picture windows ID
     * @param[in] aipqswitch 0:off,1:on
     * @return true - on success,false - on failure
     */
    @Override
    public boolean setAipqEnable(int un32_windowId, EnApplyType mApplyType,
                                    int aipqswitch, EnTclActType mTclActType) {
        TTvPictureManager.getInstance(mContext).setPqSpecialEffect(
                EnTCLPqSpecialEffect.EN_PQ_EFFECT_SMART_LIGHT_QUALITY, aipqswitch,
                    mTclActType.ordinal());


        Log.d(TAG, "setAipqEnable value=" + aipqswitch);
        return true;
    }


   /**
     * get dynamic tone mapping status
     *
     * @param[in]un32_windowId:  picture windows ID
     * @return the dynamic tone mapping status, -2 if not supported
     */
    @Override
    public int getDynamicToneMapping(int un32_windowId) {

        if (PropertyApi.getInstance().get(
            "ro.sita.memory.support.video.is_support_dynamic_tone_mapping",
                "false").equals("true")) {

            int ret = TTvPictureManager.getInstance(mContext).getPqSpecialEffect(
                EnTCLPqSpecialEffect.EN_PQ_EFFECT_DYNAMIC_TONE_MAPPING);

            Log.d(TAG, "getDynamicToneMapping ret=" + ret);

            return ret;

        } else {
            Log.d(TAG, "get property is_support_dynamic_tone_mapping=false");
            return -2;//notsup
        }
    }

    /**
     * set dynamic tone mapping on/off
     *
     * @param[in] un32_windowId picture windows ID
     * @param[in] tonemapppingswitch 0:off,1:on
     * @return true - on success,false - on failure
     */
    @Override
    public boolean setDynamicToneMapping(int un32_windowId, EnApplyType mApplyType,
            int tonemapppingswitch, EnTclActType mTclActType) {
        TTvPictureManager.getInstance(mContext).setPqSpecialEffect(
                EnTCLPqSpecialEffect.EN_PQ_EFFECT_DYNAMIC_TONE_MAPPING,
                    tonemapppingswitch, mTclActType.ordinal());


        Log.d(TAG, "setDynamicToneMapping value=" + tonemapppingswitch);
        return true;
    }

    /**
     * set hdr tone mapping adjust parameter
     *
     * @param[in] un32_windowId picture  window
     * @param[in] mApplyType user type for PQ APP.
     * @param[in] value the tone mapping adjust value
     * @return true - on success,false - on failure
     */
    @Override
    public boolean setHDRToneMappingAdjust(
           int un32_windowId, EnApplyType mApplyType, int value, EnTclActType act) {
        // Returns the platform result, so false reports a rejected write.
        boolean ret = TTvPictureManager.getInstance(mContext).setPqSpecialEffect(
                EnTCLPqSpecialEffect.EN_PQ_EFFECT_HDR_TONEMAPPING_ADJUST, value,
                    act.ordinal());


        Log.d(TAG, "setHDRToneMappingAdjust ret=" + ret);

        return ret;
    }

    /**
     * get hdr tone mapping adjust parameter
     *
     * @param[in] un32_windowId picture  window
     * @return the tone mapping adjust value, -2 if not supported
     */
    @Override
    public int getHDRToneMappingAdjust(int un32_windowId) {
        // Stays 0 only until overwritten. The unsupported path returns -2 instead.
        int ret = 0;

        if (PropertyApi.getInstance().get("ro.sita.memory.support.video.is_support_eotf_adjust",
            "false").equals("true")) {

            ret = TTvPictureManager.getInstance(mContext).
                                getPqSpecialEffect(
                                    EnTCLPqSpecialEffect.EN_PQ_EFFECT_HDR_TONEMAPPING_ADJUST);


            Log.d(TAG, "getHDRToneMappingAdjust ret=" + ret);
            return ret;
        } else {
            Log.d(TAG, "get property is_support_eotf_adjust=false");
            return -2;//notsup
        }
    }

     /**
     * get vrr has done refresh rate
     *
     * @return the refresh rate
     */
    @Override
    public float getVrrRefreshRate() {
        float ret = 0;
        // With platform support, the VRR rate comes from the picture manager as a float. Otherwise
        // the panel's integer refresh rate is widened to float, for example 120 becomes 120.0.
        if (PropertyApi.getInstance().get(
                "ro.sita.memory.support.video.is_support_get_vrr_refresh_rate",
                    "false").equals("true")) {
            ret = TTvPictureManager.getInstance(mContext).getVrrRefreshRate();

            Log.d(TAG, "getVrrRefreshRate ret=" + ret);
        } else {
            // Fallback used when the platform cannot report a VRR rate.
            int refreshRate = PanelImpl.getInstance(mContext).getRefreshRate();
            Log.d(TAG, "getVrrRefreshRate ret=" + refreshRate);
            ret = refreshRate;
        }
        return ret;
    }

}
