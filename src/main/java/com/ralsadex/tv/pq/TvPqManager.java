/*
 * Exposes picture-quality controls through one shared object that forwards each instance method to
 * an ITvPqManager delegate. The delegate is fetched on the first getInstance call from
 * PqSDKManager.getInstance(null).getPqManager() and kept for the life of the class. Setters pass
 * their arguments through unchanged, typically a window id, an EnApplyType, a value and an
 * EnTclActType, and return the delegate's boolean. Getters return the delegate's int, float, enum
 * or object. Nothing is validated, cached or converted on the way, except that setVRRMode and
 * setALLMMode send act.ordinal(), and most methods log their result under TAG after the delegate
 * returns.
 */
package com.ralsadex.tv.pq;

import android.util.Log;

import com.ralsadex.tv.display.ITvDisplayManagerService;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor is private, so getInstance is the only way to get an object, and every caller in
 * the process shares the one delegate reference stored at construction.
 */
public class TvPqManager {

    /**
     * Input sources keyed by setGameModeConfig and getGameModeConfig. Ordinals run from
     * EN_TCL_NONE at 0 to EN_TCL_MAX at 21, so EN_TCL_MAX's ordinal equals the number of constants
     * before it. Inserting a constant shifts the ordinal of every later one.
     */
    public enum EnInputSource {
        EN_TCL_NONE,
        EN_TCL_ATV,
        EN_TCL_DTV,
        EN_TCL_AV1,
        EN_TCL_AV2,
        EN_TCL_YPBPR,
        EN_TCL_YPBPR2,
        EN_TCL_YPBPR3,
        EN_TCL_HDMI1,
        EN_TCL_HDMI2,
        EN_TCL_HDMI3,
        EN_TCL_HDMI4,
        EN_TCL_VGA,
        EN_TCL_DV,
        EN_TCL_DV2,
        EN_TCL_DV3,
        EN_TCL_DV4,
        EN_TCL_STORAGE,
        EN_TCL_STORAGE2,
        EN_TCL_KTV,
        EN_TCL_OSD,
        EN_TCL_MAX
    }

    /**
     * Demo modes taken by setPQDemoMode and returned by getPQDemoMode. EN_TCL_DEMO_OFF has ordinal
     * 0 and EN_TCL_DEMO_MAX has ordinal 36, one past the last mode listed.
     */
    public enum EnPQDemoMode {
        EN_TCL_DEMO_OFF,
        EN_TCL_DEMO_OPTIMIZE,
        EN_TCL_DEMO_ENHANCE,
        EN_TCL_DEMO_SIDE_BY_SIDE,
        EN_TCL_DEMO_DYNAMICCOMPARE,
        EN_TCL_DEMO_SQUAREMOVE,
        EN_TCL_DEMO_HIGH_SPEED_MOVEMENT_PROCESSING,
        EN_TCL_DEMO_LED_BACKLIGHT_CONTROL,
        EN_TCL_DEMO_GOLDENEYES,
        EN_TCL_DEMO_MOVEALONG,
        EN_TCL_DEMO_TRUE_COLOR_ANALYSIS_ASCENSION,
        EN_TCL_DEMO_DEFAULT,
        EN_TCL_DEMO_CUSTOMER1,
        EN_TCL_DEMO_CUSTOMER2,
        EN_TCL_DEMO_CUSTOMER3,
        EN_TCL_DEMO_WIDE_COLOR_ENHANCE,
        EN_TCL_DEMO_WIDE_COLOR_ENHANCE_CONTRAST,
        EN_TCL_DEMO_HDR_LEFT_RIGHT_SIDE,
        EN_TCL_DEMO_HDR_HORIZONTAL_SCANING_FORM_LEFT_TO_RIGHT,
        EN_TCL_DEMO_HDR_FULLSCREEN_OPEN,
        EN_TCL_DEMO_HDR_FULLSCREEN_CLOSE,
        EN_TCL_DEMO_PRECISE_COLOUR_GAMUT_CONTROLING,
        EN_TCL_DEMO_PRECISE_COLOR_REDUCTION,
        EN_TCL_DEMO_PRECISE_BRIGHTNESS_DISPLAY,
        EN_TCL_DEMO_STH_DYNAMIC_ASCENSION,
        EN_TCL_DEMO_MATRIX_PARTITION_CONTROLING,
        EN_TCL_DEMO_LOCAL_DIMMING_IR_NUM_SWITCH_LED,
        EN_TCL_DEMO_LOCAL_DIMMING_LEFT_RIGHT_COLOR_SHELTER,
        EN_TCL_DEMO_LOCAL_DIMMING_MARQUEE,
        EN_TCL_DEMO_MEMC_LEFT_RIGHT_SIDE,
        EN_TCL_DEMO_SMART_HDR_OPEN,
        EN_TCL_DEMO_SMART_HDR_CLOSE,
        EN_TCL_DEMO_8K_OPEN,
        EN_TCL_DEMO_8K_CLOSE,
        /**
         * These two constants lack the DEMO prefix but still sit before EN_TCL_DEMO_MAX, at
         * ordinals 34 and 35, so they are ordinary values of the type and setPQDemoMode accepts
         * them like any other.
         */
        EN_TCL_HDR_TO_SDR_OPEN,
        EN_TCL_HDR_TO_SDR_CLOSE,
        EN_TCL_DEMO_MAX
    }

    /**
     * Range choices for setInputColorRange, ordinals 0 to 2. getInputColorRange returns a plain
     * int rather than this enum, and nothing in this class converts between the two.
     */
    public enum EnInputColorRange {
        COLOR_RANGE_LIMIT,
        COLOR_RANGE_FULL,
        COLOR_RANGE_AUTO
    }

    /**
     * Format choices for setInputColorFormat, ordinals 0 to 2. As with the range enum, the
     * matching getter returns an int, and any mapping back to a constant is left to the caller.
     */
    public enum EnInputColorFormat {
        COLOR_FORMAT_RGB,
        COLOR_FORMAT_YUV,
        COLOR_FORMAT_AUTO
    }

    /**
     * Transfer-curve choices for setVideoEOTFMode, from EN_VIDEO_EOTF_2_2 at ordinal 0 to
     * EN_VIDEO_EOTF_HLG at 6. EN_VIDEO_EOTF_NUM sits at 7, equal to the count of choices before
     * it. getVideoEOTFMode hands back an int, not this type.
     */
    public enum EnVideoEotfMode {
        EN_VIDEO_EOTF_2_2,
        EN_VIDEO_EOTF_2_4,
        EN_VIDEO_EOTF_2_6,
        EN_VIDEO_EOTF_SRGB,
        EN_VIDEO_EOTF_BT1886,
        EN_VIDEO_EOTF_BT2084,
        EN_VIDEO_EOTF_HLG,
        EN_VIDEO_EOTF_NUM
    }

    /**
     * Reference standards for setVideoReferenceStandard, from the AUTO entry at ordinal 0 to
     * CUSTOM at 11, with EN_VIDEO_REFERENCE_NUM at 12 closing the list. The getter returns an int.
     */
    public enum EnVideoReferenceStandard {
        EN_VIDEO_REFERENCE_STANDARD_AUTO,
        EN_VIDEO_REFERENCE_STANDARD_HDR,
        EN_VIDEO_REFERENCE_STANDARD_HLG,
        EN_VIDEO_REFERENCE_STANDARD_HDTV,
        EN_VIDEO_REFERENCE_STANDARD_NTSC,
        EN_VIDEO_REFERENCE_STANDARD_PAL_SECAM,
        EN_VIDEO_REFERENCE_STANDARD_DCI_P3,
        EN_VIDEO_REFERENCE_STANDARD_DCI_D65,
        EN_VIDEO_REFERENCE_STANDARD_DCI_D50,
        EN_VIDEO_REFERENCE_STANDARD_INTERNET,
        EN_VIDEO_REFERENCE_STANDARD_ADOBE_RGB,
        EN_VIDEO_REFERENCE_STANDARD_CUSTOM,
        EN_VIDEO_REFERENCE_NUM
    }

    /**
     * Features queried through getFunctionIsSupport. EN_FUNCTION_SUPPORT_MAX, at ordinal 4,
     * follows the four named features.
     */
    public enum EnFunctionSupportType {
        EN_FUNCTION_SUPPORT_DOLBY_VISION_GAME,
        EN_FUNCTION_SUPPORT_FREESYNC,
        EN_FUNCTION_SUPPORT_LOW_LATENCY_MEMC,
        EN_FUNCTION_SUPPORT_HDR10P_ADAPTIVE,
        EN_FUNCTION_SUPPORT_MAX
    }

    /**
     * The one tag for every Log.d call below, so filtering logcat on it shows the logged result of
     * each forwarded call in order.
     */
    private static final String TAG = "TclPqJavaPM";

    private ITvDisplayManagerService mService = null;
    /**
     * The only delegate this class calls. It is assigned once, in the constructor, and never
     * reassigned here, so it stays whatever getPqManager returned at the first getInstance. If
     * that was null, each instance method throws NullPointerException when called.
     */
    private ITvPqManager mPqManager = null;
    private ITvPqCallback mCallback = null;

    private List<TvPqCallback> mCallbacklist = new ArrayList<TvPqCallback>();

    /**
     * Filled by getInstance and never cleared in this class, so the first object created is the
     * one returned from then on.
     */
    private static TvPqManager mInstance;

    public static TvPqManager  getInstance() {

        // The branch runs only while mInstance is null. The delegate obtained inside it is
        // captured into that first object, and later calls skip straight to the return.
        if (null == mInstance) {
            ITvPqManager pqManager = PqSDKManager.getInstance(null).getPqManager();
            mInstance = new TvPqManager(pqManager);
        }
        return mInstance;
    }

    /**
     * This only stores the delegate and logs; it makes no call on it, so a delegate that cannot
     * serve requests shows up only when the first setter or getter runs.
     */
    private TvPqManager(ITvPqManager pqManager) {
        mPqManager = pqManager;
        Log.d(TAG, "init the Inst");
    }

    /**
     * Takes a deviceID rather than a window id and returns the delegate's TvVideoInfo as is. The
     * log line records only that the call returned, not any field of the result.
     */
    public TvVideoInfo getTvVideoInfo(int deviceID) {
        TvVideoInfo retInfo;
        retInfo = mPqManager.getTvVideoInfo(deviceID);
        Log.d(TAG, "getTvVideoInfo success!");
        return retInfo;
    }

    /**
     * Registration is handled by the delegate. Its boolean answer is logged and returned
     * unchanged, and removeCallback hands a TvPqCallback back to the same delegate to undo it.
     */
    public boolean addCallback(TvPqCallback callback) {
        boolean ret = false;
        ret = mPqManager.addCallback(callback);
        Log.d(TAG, "addCallback ret=" + ret);
        return ret;
    }

    public boolean removeCallback(TvPqCallback callback) {
        boolean ret = false;
        ret = mPqManager.removeCallback(callback);
        Log.d(TAG, "removeCallback ret=" + ret);
        return ret;
    }

    /**
     * Unlike the per-setting setters, this takes a raw int picture mode plus an EnPicModeFieldType
     * and no EnApplyType. All four arguments go to the delegate in the order received.
     */
    public boolean setPictureMode(int un32_windowId, int picmode, EnPicModeFieldType picmode_field,
        EnTclActType act) {
        boolean ret = false;
        ret = mPqManager.setPictureMode(un32_windowId, picmode, picmode_field, act);
        Log.d(TAG, "setPictureMode ret=" + ret);
        return ret;
    }

    /**
     * Takes no window id even though setPictureMode does, so the int returned is whatever the
     * delegate reports for its own choice of window.
     */
    public int getPictureMode() {
        int ret = 0;
        ret = mPqManager.getPictureMode();
        Log.d(TAG, "getPictureMode ret=" + ret);
        return ret;
    }

    /**
     * The EnResetFunctionType alone selects what the delegate resets; no window, apply or act
     * argument is involved.
     */
    public boolean resetPQFunction(EnResetFunctionType funcType){
        boolean ret = false;
        ret = mPqManager.resetPQFunction(funcType);
        Log.d(TAG, "resetPQFunction ret= " + ret);
        return ret;
    }

    /**
     * This is the pattern shared by the per-window setters below: window id, EnApplyType, value
     * and EnTclActType reach the delegate in that order, and its boolean is logged and returned.
     * No range check happens here, so a value such as -1 or 1000 arrives at the delegate
     * unchanged.
     */
    public boolean setBrightness(int un32_windowId, EnApplyType type, int value, EnTclActType act) {
        // The false start value is always overwritten by the next line. If the delegate throws,
        // the exception reaches the caller and the log line after the call is skipped, which holds
        // for every method in this class.
        boolean ret = false;
        ret = mPqManager.setBrightness(un32_windowId, type, value ,act);
        Log.d(TAG, "setBrightness ret=" + ret);
        return ret;
    }

    /**
     * This is the pattern shared by the per-window getters: the returned int is the delegate's
     * answer. The 0 start value never reaches the caller because the following assignment always
     * replaces it.
     */
    public int getBrightness(int un32_windowId) {
        int ret = 0;
        ret = mPqManager.getBrightness(un32_windowId);
        Log.d(TAG, "getBrightness ret=" + ret);
        return ret;
    }

    public boolean setContrast(int un32_windowId, EnApplyType type, int value, EnTclActType act) {
        boolean ret = false;
        ret = mPqManager.setContrast(un32_windowId, type, value, act);
        Log.d(TAG, "setContrast ret=" + ret);
        return ret;
    }

    /**
     * This class caches nothing, so a value written through setContrast is visible here only if
     * the delegate itself keeps it; each call asks the delegate afresh.
     */
    public int getContrast(int un32_windowId) {
        int ret = 0;
        ret = mPqManager.getContrast(un32_windowId);
        Log.d(TAG, "getContrast ret=" + ret);
        return ret;
    }

    public boolean setHue(int un32_windowId,EnApplyType type, int value, EnTclActType act) {
        boolean ret = false;
        ret = mPqManager.setHue(un32_windowId, type, value, act);
        Log.d(TAG, "setHue ret=" + ret);
        return ret;
    }

    public int getHue(int un32_windowId) {
        int ret = 0;
        ret = mPqManager.getHue(un32_windowId);
        Log.d(TAG, "getHue ret=" + ret);
        return ret;
    }

    public boolean setSharpness(int un32_windowId,EnApplyType type, int value, EnTclActType act) {
        boolean ret = false;
        ret = mPqManager.setSharpness(un32_windowId, type, value ,act);
        Log.d(TAG, "setSharpness ret=" + ret);
        return ret;
    }

    public int getSharpness(int un32_windowId) {
        int ret = 0;
        ret = mPqManager.getSharpness(un32_windowId);
        Log.d(TAG, "getSharpness ret=" + ret);
        return ret;
    }

    public boolean setSaturation(int un32_windowId, EnApplyType type, int value, EnTclActType act) {
        boolean ret = false;
        ret = mPqManager.setSaturation(un32_windowId, type, value, act);
        Log.d(TAG, "setSaturation ret=" + ret);
        return ret;
    }

    public int getSaturation(int un32_windowId) {
        int ret = 0;
        ret = mPqManager.getSaturation(un32_windowId);
        Log.d(TAG, "getSaturation ret=" + ret);
        return ret;
    }

    /**
     * Black stretch follows the same four-argument form. Whether an int like 0 means off or a
     * level is decided by the delegate, not here.
     */
    public boolean setBlackStretch(int un32_windowId, EnApplyType type, int value, EnTclActType act) {
        boolean ret = false;
        ret = mPqManager.setBlackStretch(un32_windowId, type, value, act);
        Log.d(TAG, "setBlackStretch ret=" + ret);
        return ret;
    }

    public int getBlackStretch(int un32_windowId) {
        int ret = 0;
        ret = mPqManager.getBlackStretch(un32_windowId);
        Log.d(TAG, "getBlackStretch ret=" + ret);
        return ret;
    }

    public boolean setBlueStretch(int un32_windowId, EnApplyType type, int value, EnTclActType act) {
        boolean ret = false;
        ret = mPqManager.setBlueStretch(un32_windowId, type, value, act);
        Log.d(TAG, "setBlueStretch ret=" + ret);
        return ret;
    }

    public int getBlueStretch(int un32_windowId) {
        int ret = 0;
        ret = mPqManager.getBlueStretch(un32_windowId);
        Log.d(TAG, "getBlueStretch ret=" + ret);
        return ret;
    }

    public boolean setNR(int un32_windowId, EnApplyType type, int value, EnTclActType act) {
        boolean ret = false;
        ret = mPqManager.setNR(un32_windowId, type, value, act);
        Log.d(TAG, "setNR ret=" + ret);
        return ret;
    }

    public int getNR(int un32_windowId) {
        int ret = 0;
        ret = mPqManager.getNR(un32_windowId);
        Log.d(TAG, "getNR ret=" + ret);
        return ret;
    }

    /**
     * The MPEG noise-reduction setting has its own setter and getter, separate from setNR and
     * getNR. Each pair reaches a different delegate method, so changing one pair does not change
     * the other in this class.
     */
    public boolean setMpegNR(int un32_windowId, EnApplyType type, int value, EnTclActType act) {
        boolean ret = false;
        ret = mPqManager.setMpegNR(un32_windowId, type, value, act);
        Log.d(TAG, "setMpegNR ret=" + ret);
        return ret;
    }

    public int getMpegNR(int un32_windowId) {
        int ret = 0;
        ret = mPqManager.getMpegNR(un32_windowId);
        Log.d(TAG, "getMpegNR ret=" + ret);
        return ret;
    }

    public boolean setDynamicContrast(int un32_windowId, EnApplyType type, int value, EnTclActType act) {
        boolean ret = false;
        ret = mPqManager.setDynamicContrast(un32_windowId, type, value, act);
        Log.d(TAG, "setDynamicContrast ret=" + ret);
        return ret;
    }

    public int getDynamicContrast(int un32_windowId) {
        int ret = 0;
        ret = mPqManager.getDynamicContrast(un32_windowId);
        Log.d(TAG, "getDynamicContrast ret=" + ret);
        return ret;
    }

    public boolean setDeContour(int un32_windowId, EnApplyType type, int value, EnTclActType act) {
        boolean ret = false;
        ret = mPqManager.setDeContour(un32_windowId, type, value, act);
        Log.d(TAG, "setDeContour ret=" + ret);
        return ret;
    }

    public int getDeContour(int un32_windowId) {
        int ret = 0;
        ret = mPqManager.getDeContour(un32_windowId);
        Log.d(TAG, "getDeContour ret=" + ret);
        return ret;
    }

    /**
     * Gamma level is set without a window id, unlike the setters above, so only apply type, value
     * and act reach the delegate. getGammaLevel likewise takes no window.
     */
    public boolean setGammaLevel(EnApplyType type, int value, EnTclActType act) {
        boolean ret = false;
        ret = mPqManager.setGammaLevel(type, value, act);
        Log.d(TAG, "setGammaLevel ret=" + ret);
        return ret;
    }

    public int getGammaLevel() {
        int ret = 0;
        ret = mPqManager.getGammaLevel();
        Log.d(TAG, "getGammaLevel ret=" + ret);
        return ret;
    }

    /**
     * The value here is an EnColorTmpType rather than an int, while getColorTemperature returns an
     * int. This class does no mapping between them.
     */
    public boolean setColorTemperature(int un32_windowId, EnApplyType type, EnColorTmpType value, EnTclActType act) {
        boolean ret = false;
        ret = mPqManager.setColorTemperature(un32_windowId, type, value, act);
        Log.d(TAG, "setColorTemperature ret=" + ret);
        return ret;
    }

    public int getColorTemperature(int un32_windowId) {
        int ret = 0;
        ret = mPqManager.getColorTemperature(un32_windowId);
        Log.d(TAG, "getColorTemperature ret=" + ret);
        return ret;
    }

    /**
     * Custom white balance is switched by an int value through the usual four arguments. The gain
     * and offset setters that follow are separate calls that this class does not tie to this
     * switch.
     */
    public boolean setCustWhiteBalanceEnable(int un32_windowId, EnApplyType type, int value, EnTclActType act) {
        boolean ret = false;
        ret = mPqManager.setCustWhiteBalanceEnable(un32_windowId, type, value, act);
        Log.d(TAG, "setCustWhiteBalanceEnable ret=" + ret);
        return ret;
    }

    public int getCustWhiteBalanceEnable(int un32_windowId) {
        int ret = 0;
        ret = mPqManager.getCustWhiteBalanceEnable(un32_windowId);
        Log.d(TAG, "getCustWhiteBalanceEnable ret=" + ret);
        return ret;
    }
    /**
     * Gain travels as one VideoColorInfo object, and the same reference received is handed to the
     * delegate; no copy is made in this class.
     */
    public boolean setWhiteBalanceGain(int un32_windowId, EnApplyType type, VideoColorInfo value, EnTclActType act) {
        boolean ret = false;
        ret = mPqManager.setWhiteBalanceGain(un32_windowId, type, value, act);
        Log.d(TAG, "setWhiteBalanceGain ret=" + ret);
        return ret;
    }
    public VideoColorInfo getWhiteBalanceGain(int un32_windowId) {
        // The caller gets the delegate's object, not the VideoColorInfo(0,0,0) built first, so a
        // null from the delegate is passed on as null.
        VideoColorInfo colorinfo = new VideoColorInfo(0,0,0);
        colorinfo = mPqManager.getWhiteBalanceGain(un32_windowId);
        Log.d(TAG, "getWhiteBalanceGain success!");
        return colorinfo;
    }
    /**
     * Offset mirrors the gain setter: one VideoColorInfo forwarded by reference together with
     * window id, apply type and act.
     */
    public boolean setWhiteBalanceOffset(int un32_windowId, EnApplyType type, VideoColorInfo value, EnTclActType act) {
        boolean ret = false;
        ret = mPqManager.setWhiteBalanceOffset(un32_windowId, type, value, act);
        Log.d(TAG, "setWhiteBalanceOffset ret=" + ret);
        return ret;
    }
    public VideoColorInfo getWhiteBalanceOffset(int un32_windowId) {
        VideoColorInfo colorinfo = new VideoColorInfo(0,0,0);
        colorinfo = mPqManager.getWhiteBalanceOffset(un32_windowId);
        Log.d(TAG, "getWhiteBalanceOffset success!");
        return colorinfo;
    }
    /**
     * Like setGammaLevel, the custom-gamma switch has no window argument, and its getter reads
     * with no arguments at all.
     */
    public boolean setCustGammaCurveEnable(EnApplyType type, int value, EnTclActType act) {
        boolean ret = false;
        ret = mPqManager.setCustGammaCurveEnable(type, value, act);
        Log.d(TAG, "setCustGammaCurveEnable ret=" + ret);
        return ret;
    }
    public int getCustGammaCurveEnable() {
        int ret = 0;
        ret = mPqManager.getCustGammaCurveEnable();
        Log.d(TAG, "getCustGammaCurveEnable ret=" + ret);
        return ret;
    }
    /**
     * Returns the delegate's int with no window argument. Nothing in this class compares it with
     * the lists or lengths sent to the curve-data setters.
     */
    public int getCustGammaPoints() {
        int ret = 0;
        ret = mPqManager.getCustGammaPoints();
        Log.d(TAG, "getCustGammaPoints ret=" + ret);
        return ret;
    }

    /**
     * The list and its length travel separately and unchecked. A three-element list sent with
     * length 5 reaches the delegate exactly so, and the list object itself is passed, not a copy.
     */
    public boolean setCustGammaCurveData(EnApplyType type, List<VideoColorInfo> value, int length, EnTclActType act) {
        boolean ret = false;
        ret = mPqManager.setCustGammaCurveData(type, value, length, act);
        Log.d(TAG, "setCustGammaCurveData ret=" + ret);
        return ret;
    }
    public List<VideoColorInfo> getCustGammaCurveData() {
        // The empty ArrayList created first is replaced by the delegate's list, so the caller
        // receives that list object or null, whichever the delegate returns.
        List<VideoColorInfo> colorinfoarray = new ArrayList<VideoColorInfo>();
        colorinfoarray = mPqManager.getCustGammaCurveData();
        Log.d(TAG, "getCustGammaCurveData success!");
        return colorinfoarray;
    }
    /**
     * Same list-plus-length form as setCustGammaCurveData but without an EnApplyType; the act
     * argument is still forwarded.
     */
    public boolean setIpqCustGammaCurveData(List<VideoColorInfo> value, int length, EnTclActType act) {
        boolean ret = false;
        ret = mPqManager.setIpqCustGammaCurveData(value, length, act);
        Log.d(TAG, "setIpqCustGammaCurveData ret=" + ret);
        return ret;
    }
    public List<VideoColorInfo> getIpqCustGammaCurveData() {
        List<VideoColorInfo> colorinfoarray = new ArrayList<VideoColorInfo>();
        colorinfoarray = mPqManager.getIpqCustGammaCurveData();
        Log.d(TAG, "getIpqCustGammaCurveData success!");
        return colorinfoarray;
    }
    /**
     * RGB mode uses the standard four-argument form, and getRGBMode reads it back by window id
     * from the delegate.
     */
    public boolean setRGBMode(int un32_windowId, EnApplyType type, int value, EnTclActType act) {
        boolean ret = false;
        ret = mPqManager.setRGBMode(un32_windowId, type, value, act);
        Log.d(TAG, "setRGBMode ret=" + ret);
        return ret;
    }
    public int getRGBMode(int un32_windowId) {
        int ret = 0;
        ret = mPqManager.getRGBMode(un32_windowId);
        Log.d(TAG, "getRGBMode ret=" + ret);
        return ret;
    }

    public boolean setColorEnhance(int un32_windowId, EnApplyType type, int value, EnTclActType act) {
        boolean ret = false;
        ret = mPqManager.setColorEnhance(un32_windowId, type, value, act);
        Log.d(TAG, "setColorEnhance ret=" + ret);
        return ret;
    }
    public int getColorEnhance(int un32_windowId) {
        int ret = 0;
        ret = mPqManager.getColorEnhance(un32_windowId);
        Log.d(TAG, "getColorEnhance ret=" + ret);
        return ret;
    }
    /**
     * Color-space mode and color-space data are separate calls. This setter sends only an int
     * mode, while setColorSpaceData sends individual entries.
     */
    public boolean setColorSpaceMode(int un32_windowId, EnApplyType type, int value, EnTclActType act) {
        boolean ret = false;
        ret = mPqManager.setColorSpaceMode(un32_windowId, type, value, act);
        Log.d(TAG, "setColorSpaceMode ret=" + ret);
        return ret;
    }
    public int getColorSpaceMode(int un32_windowId) {
        int ret = 0;
        ret = mPqManager.getColorSpaceMode(un32_windowId);
        Log.d(TAG, "getColorSpaceMode ret=" + ret);
        return ret;
    }
    /**
     * Addresses one entry by index and also sends a length alongside a single VideoColorInfo.
     * Index, length and value are forwarded without bounds checks.
     */
    public boolean setColorSpaceData(int un32_windowId, EnApplyType type, int index, VideoColorInfo value, int length, EnTclActType act) {
        boolean ret = false;
        ret = mPqManager.setColorSpaceData(un32_windowId, type, index, value, length, act);
        Log.d(TAG, "setColorSpaceData ret=" + ret);
        return ret;
    }
    /**
     * Reading needs the same index and length pair used when writing.
     */
    public VideoColorInfo getColorSpaceData(int un32_windowId, int index, int length) {
        VideoColorInfo colorinfo = new VideoColorInfo(0,0,0);
        colorinfo = mPqManager.getColorSpaceData(un32_windowId, index, length);
        // String concatenation calls VideoColorInfo's toString on the result, and it prints null
        // when the delegate returned null, so this line does not throw on a null result.
        Log.d(TAG, "getColorSpaceData ret=" + colorinfo);
        return colorinfo;
    }
    public boolean setMotionClarity(int un32_windowId, EnApplyType type, int value, EnTclActType act) {
        boolean ret = false;
        ret = mPqManager.setMotionClarity(un32_windowId, type, value, act);
        Log.d(TAG, "setMotionClarity ret=" + ret);
        return ret;
    }
    public int getMotionClarity(int un32_windowId) {
        int ret = 0;
        ret = mPqManager.getMotionClarity(un32_windowId);
        Log.d(TAG, "getMotionClarity ret=" + ret);
        return ret;
    }
    /**
     * The MEMC configuration is sent as an EnPqMemcType, but getMemcConfig returns an int. Blur
     * and judder below are separate int settings with their own delegate calls.
     */
    public boolean setMemcConfig(int un32_windowId, EnApplyType type, EnPqMemcType value, EnTclActType act) {
        boolean ret = false;
        ret = mPqManager.setMemcConfig(un32_windowId, type, value, act);
        Log.d(TAG, "setMemcConfig ret=" + ret);
        return ret;
    }
    public int  getMemcConfig(int un32_windowId) {
        int ret = 0;
        ret = mPqManager.getMemcConfig(un32_windowId);
        Log.d(TAG, "getMemcConfig ret=" + ret);
        return ret;
    }
    public boolean setMemcBlur(int un32_windowId, EnApplyType type, int value, EnTclActType act) {
        boolean ret = false;
        ret = mPqManager.setMemcBlur(un32_windowId, type, value, act);
        Log.d(TAG, "setMemcBlur ret=" + ret);
        return ret;
    }
    public int getMemcBlur(int un32_windowId) {
        int ret = 0;
        ret = mPqManager.getMemcBlur(un32_windowId);
        Log.d(TAG, "getMemcBlur ret=" + ret);
        return ret;
    }
    public boolean setMemcJudder(int un32_windowId, EnApplyType type, int value, EnTclActType act) {
        boolean ret = false;
        ret = mPqManager.setMemcJudder(un32_windowId, type, value, act);
        Log.d(TAG, "setMemcJudder ret=" + ret);
        return ret;
    }
    public int getMemcJudder(int un32_windowId) {
        int ret = 0;
        ret = mPqManager.getMemcJudder(un32_windowId);
        Log.d(TAG, "getMemcJudder ret=" + ret);
        return ret;
    }
    public boolean setLedMotionClarity(int un32_windowId, EnApplyType type, int value, EnTclActType act) {
        boolean ret = false;
        ret = mPqManager.setLedMotionClarity(un32_windowId, type, value, act);
        Log.d(TAG, "setLedMotionClarity ret=" + ret);
        return ret;
    }
    public int getLedMotionClarity(int un32_windowId) {
        int ret = 0;
        ret = mPqManager.getLedMotionClarity(un32_windowId);
        Log.d(TAG, "getLedMotionClarity ret=" + ret);
        return ret;
    }
    /**
     * The AI picture-quality switch is an int value in the standard form; the meaning of specific
     * numbers is the delegate's concern.
     */
    public boolean setAipqEnable(int un32_windowId, EnApplyType type,int value, EnTclActType act) {
        boolean ret = false;
        ret = mPqManager.setAipqEnable(un32_windowId, type, value, act);
        Log.d(TAG, "setAipqEnable ret=" + ret);
        return ret;
    }
    public int getAipqEnable(int un32_windowId) {
        int ret = 0;
        ret = mPqManager.getAipqEnable(un32_windowId);
        Log.d(TAG, "getAipqEnable ret=" + ret);
        return ret;
    }
    public boolean setDolbyApoEnable(int un32_windowId, EnApplyType type, int value, EnTclActType act) {
        boolean ret = false;
        ret = mPqManager.setDolbyApoEnable(un32_windowId, type, value, act);
        Log.d(TAG, "setDolbyApoEnable ret=" + ret);
        return ret;
    }
    public int getDolbyApoEnable(int un32_windowId) {
        int ret = 0;
        ret = mPqManager.getDolbyApoEnable(un32_windowId);
        Log.d(TAG, "getDolbyApoEnable ret=" + ret);
        return ret;
    }
    public boolean setDynamicToneMapping(int un32_windowId, EnApplyType type, int value, EnTclActType act) {
        boolean ret = false;
        ret = mPqManager.setDynamicToneMapping(un32_windowId, type, value, act);
        Log.d(TAG, "setDynamicToneMapping ret=" + ret);
        return ret;
    }
    public int getDynamicToneMapping(int un32_windowId) {
        int ret = 0;
        ret = mPqManager.getDynamicToneMapping(un32_windowId);
        Log.d(TAG, "getDynamicToneMapping ret=" + ret);
        return ret;
    }
    /**
     * The SDR-to-HDR switch uses the same four-argument form, and its getter reads back per
     * window.
     */
    public boolean setSdr2Hdr(int un32_windowId, EnApplyType type, int value, EnTclActType act) {
        boolean ret = false;
        ret = mPqManager.setSdr2Hdr(un32_windowId, type, value, act);
        Log.d(TAG, "setSdr2Hdr ret=" + ret);
        return ret;
    }
    public int getSdr2Hdr(int un32_windowId) {
        int ret = 0;
        ret = mPqManager.getSdr2Hdr(un32_windowId);
        Log.d(TAG, "getSdr2Hdr ret=" + ret);
        return ret;
    }
    /**
     * The curve is chosen by EnPqFivePointType and carried in a VideoAdjustment. No window id,
     * apply type or act type takes part in this setter or its getter.
     */
    public boolean setPQ5PointCurve(EnPqFivePointType type, VideoAdjustment value) {
        boolean ret = false;
        ret = mPqManager.setPQ5PointCurve(type, value);
        Log.d(TAG, "setPQ5PointCurve ret=" + ret);
        return ret;
    }
    public VideoAdjustment getPQ5PointCurve(EnPqFivePointType type) {
        // The VideoAdjustment(0,0,0,0,0) made here is replaced by the delegate's result, which is
        // what the caller receives.
        VideoAdjustment videoadj = new VideoAdjustment(0,0,0,0,0);
        videoadj = mPqManager.getPQ5PointCurve(type);
        Log.d(TAG, "getPQ5PointCurve success!");
        return videoadj;
    }

    /**
     * Takes no EnApplyType, unlike its neighbours: only window id, value and act reach the
     * delegate.
     */
    public boolean setLowBlueRay(int un32_windowId, int value, EnTclActType act) {
        boolean ret = false;
        ret = mPqManager.setLowBlueRay(un32_windowId, value, act);
        Log.d(TAG, "setLowBlueRay ret=" + ret);
        return ret;
    }

    public int getLowBlueRay(int un32_windowId) {
        int ret = 0;
        ret = mPqManager.getLowBlueRay(un32_windowId);
        Log.d(TAG, "getLowBlueRay ret=" + ret);
        return ret;
    }
    /**
     * The 24p setting is an int flag or level in the standard form. Its getter is get24p, without
     * the usual get prefix before a capital.
     */
    public boolean set24p(int un32_windowId, EnApplyType type, int value, EnTclActType act) {
        boolean ret = false;
        ret = mPqManager.set24p(un32_windowId, type, value, act);
        Log.d(TAG, "set24p ret=" + ret);
        return ret;
    }
    public int get24p(int un32_windowId) {
        int ret = 0;
        ret = mPqManager.get24p(un32_windowId);
        Log.d(TAG, "get24p ret=" + ret);
        return ret;
    }
    public boolean setPictureType(int un32_windowId, EnApplyType type, int value, EnTclActType act) {
        boolean ret = false;
        ret = mPqManager.setPictureType(un32_windowId, type, value, act);
        Log.d(TAG, "setPictureType ret=" + ret);
        return ret;
    }
    public int getPictureType(int un32_windowId) {
        int ret = 0;
        ret = mPqManager.getPictureType(un32_windowId);
        Log.d(TAG, "getPictureType ret=" + ret);
        return ret;
    }
    /**
     * The standard is passed as an EnVideoReferenceStandard constant, while
     * getVideoReferenceStandard returns an int.
     */
    public boolean setVideoReferenceStandard(int un32_windowId, EnApplyType type, EnVideoReferenceStandard mode, EnTclActType act) {
        boolean ret = false;
        ret = mPqManager.setVideoReferenceStandard(un32_windowId, type, mode, act);
        Log.d(TAG, "setVideoReferenceStandard ret=" + ret);
        return ret;
    }

    public int getVideoReferenceStandard(int un32_windowId) {
        int ret = 0;
        ret = mPqManager.getVideoReferenceStandard(un32_windowId);
        Log.d(TAG, "getPictureType ret=" + ret);
        return ret;
    }

    /**
     * The EOTF choice goes in as an EnVideoEotfMode; passing EN_VIDEO_EOTF_NUM is not blocked
     * here.
     */
    public boolean setVideoEOTFMode(int un32_windowId, EnApplyType type, EnVideoEotfMode mode, EnTclActType act) {
        boolean ret = false;
        ret = mPqManager.setVideoEOTFMode(un32_windowId, type, mode, act);
        Log.d(TAG, "setVideoEOTFMode ret=" + ret);
        return ret;
    }
    public int getVideoEOTFMode(int un32_windowId) {
        int ret = 0;
        ret = mPqManager.getVideoEOTFMode(un32_windowId);
        Log.d(TAG, "getVideoEOTFMode ret=" + ret);
        return ret;
    }
    /**
     * Input color format and range are set without an EnApplyType, so only window id, mode and act
     * are forwarded.
     */
    public boolean setInputColorFormat(int un32_windowId, EnInputColorFormat mode, EnTclActType act) {
        boolean ret = false;
        ret = mPqManager.setInputColorFormat(un32_windowId, mode, act);
        Log.d(TAG, "setInputColorFormat ret=" + ret);
        return ret;
    }
    public int getInputColorFormat(int un32_windowId) {
        int ret = 0;
        ret = mPqManager.getInputColorFormat(un32_windowId);
        Log.d(TAG, "getInputColorFormat ret=" + ret);
        return ret;
    }
    public boolean setInputColorRange(int un32_windowId, EnInputColorRange mode, EnTclActType act) {
        boolean ret = false;
        ret = mPqManager.setInputColorRange(un32_windowId, mode, act);
        Log.d(TAG, "setInputColorRange ret=" + ret);
        return ret;
    }

    public int getInputColorRange(int un32_windowId) {
        int ret = 0;
        ret = mPqManager.getInputColorRange(un32_windowId);
        Log.d(TAG, "getInputColorRange ret=" + ret);
        return ret;
    }

    /**
     * Neither EnApplyType nor EnTclActType is accepted, so only window id and mode reach the
     * delegate.
     */
    public boolean setPQDemoMode(int un32_windowId, EnPQDemoMode mode) {
        boolean ret = false;
        ret = mPqManager.setPQDemoMode(un32_windowId, mode);
        Log.d(TAG, "setPQDemoMode ret=" + ret);
        return ret;
    }
    public EnPQDemoMode getPQDemoMode(int un32_windowId) {
        // EN_TCL_DEMO_MAX is only the starting value; the delegate's return replaces it on the
        // next line whatever it is.
        EnPQDemoMode nRet = EnPQDemoMode.EN_TCL_DEMO_MAX;
        nRet = mPqManager.getPQDemoMode(un32_windowId);
        Log.d(TAG, "getPQDemoMode ret=" + nRet);
        return nRet;
    }
    /**
     * The act type is turned into act.ordinal() before forwarding, so the delegate gets the
     * constant's declaration position: the first EnTclActType constant arrives as 0, the second as
     * 1. Reordering EnTclActType changes what is sent, and a null act throws NullPointerException
     * here before the delegate is reached.
     */
    public boolean setVRRMode(int un32_windowId, int mode, EnTclActType act) {
        boolean nRet = false;
        nRet = mPqManager.setVRRMode(un32_windowId, mode, act.ordinal());
        Log.d(TAG, "setVRRMode ret=" + nRet);
        return nRet;
    }
    public int getVRRMode(int un32_windowId) {
        int ret = 0;
        ret = mPqManager.getVRRMode(un32_windowId);
        Log.d(TAG, "getVRRMode ret=" + ret);
        return ret;
    }
    /**
     * Uses the same ordinal conversion of act as setVRRMode, so the same ordering rule and null
     * behaviour apply.
     */
    public boolean setALLMMode(int un32_windowId, int mode, EnTclActType act) {
        boolean nRet = false;
        nRet = mPqManager.setALLMMode(un32_windowId, mode, act.ordinal());
        Log.d(TAG, "setVRRMode ret=" + nRet);
        return nRet;
    }
    public int getALLMMode(int un32_windowId) {
        int ret = 0;
        ret = mPqManager.getALLMMode(un32_windowId);
        Log.d(TAG, "getVRRMode ret=" + ret);
        return ret;
    }
    /**
     * Unlike setVRRMode and setALLMMode, DLG and DDM pass act as the enum itself, so reordering
     * EnTclActType does not change what these two send.
     */
    public boolean setDLGMode(int un32_windowId, int mode, EnTclActType act) {
        boolean ret = false;
        ret = mPqManager.setDLGMode(un32_windowId, mode, act);
        Log.d(TAG, "setDLGMode ret=" + ret);
        return ret;
    }

    public int getDLGMode(int un32_windowId) {
        int ret = 0;
        ret = mPqManager.getDLGMode(un32_windowId);
        Log.d(TAG, "getDLGMode ret=" + ret);
        return ret;
    }
    public boolean setDDMMode(int un32_windowId, int mode, EnTclActType act) {
        boolean ret = false;
        ret = mPqManager.setDDMMode(un32_windowId, mode, act);
        Log.d(TAG, "setDDMMode ret=" + ret);
        return ret;
    }

    public int getDDMMode(int un32_windowId) {
        int ret = 0;
        ret = mPqManager.getDDMMode(un32_windowId);
        Log.d(TAG, "getDDMMode ret=" + ret);
        return ret;
    }

    /**
     * Reads a default for one deviceid, picture mode and TvPqFuncType. The -1 start value never
     * reaches the caller because the delegate's int always replaces it.
     */
    public int getDefaultData(int deviceid, int picmode, TvPqFuncType functiontype) {
        int ret = -1;
        ret = mPqManager.getDefaultData(deviceid, picmode, functiontype);
        Log.d(TAG, "getDefaultData ret=" + ret);
        return ret;
    }

    /**
     * The RGB sensor setting and the content-adaptive setting below use the same four-argument
     * form but call different delegate methods.
     */
    public boolean setRgbSensor(int un32_windowId, EnApplyType type, int mode, EnTclActType act){
        boolean nRet = false;
        nRet = mPqManager.setRgbSensor(un32_windowId, type, mode, act);
        Log.d(TAG, "setRgbSensor ret=" +nRet);
        return nRet;
    }

    public int getRgbSensor(int un32_windowId){
        int nRet = 0;
        nRet = mPqManager.getRgbSensor(un32_windowId);
        Log.d(TAG, "getRgbSensor ret=" +nRet);
        return nRet;
    }

    public boolean setRgbContentAdpt(int un32_windowId, EnApplyType type, int mode, EnTclActType act){
        boolean nRet = false;
        nRet = mPqManager.setRgbContentAdpt(un32_windowId, type, mode, act);
        Log.d(TAG, "setRgbSensor ret=" +nRet);
        return nRet;
    }

    public int getRgbContentAdpt(int un32_windowId){
        int nRet = 0;
        nRet = mPqManager.getRgbContentAdpt(un32_windowId);
        Log.d(TAG, "getRgbSensor ret=" +nRet);
        return nRet;
    }


    /**
     * The low-latency setting follows the standard four-argument form, keeping the lantency
     * spelling of its name.
     */
    public boolean setLowlantency(int un32_windowId, EnApplyType type, int value, EnTclActType act) {
        boolean ret = false;
        ret = mPqManager.setLowlantency(un32_windowId, type, value, act);
        Log.d(TAG, "setLowBlueRay ret=" + ret);
        return ret;
    }

    public int getLowlantency(int un32_windowId) {
        int ret = 0;
        ret = mPqManager.getLowlantency(un32_windowId);
        Log.d(TAG, "getLowBlueRay ret=" + ret);
        return ret;
    }

    /**
     * Dark enhance uses the standard form, and its getter reads back per window.
     */
    public boolean setDarkEnhance(int un32_windowId, EnApplyType type, int value, EnTclActType act) {
        boolean ret = false;
        ret = mPqManager.setDarkEnhance(un32_windowId, type, value, act);
        Log.d(TAG, "setDarkEnhance ret=" + ret);
        return ret;
    }

    public int getDarkEnhance(int un32_windowId) {
        int ret = 0;
        ret = mPqManager.getDarkEnhance(un32_windowId);
        Log.d(TAG, "getDarkEnhance ret=" + ret);
        return ret;
    }

    /**
     * The HDR tone-mapping adjustment is distinct from setDynamicToneMapping above; each pair
     * calls its own delegate method.
     */
    public boolean setHDRToneMappingAdjust(int un32_windowId, EnApplyType type, int value, EnTclActType act) {
        boolean ret = false;
        ret = mPqManager.setHDRToneMappingAdjust(un32_windowId, type, value, act);
        Log.d(TAG, "setHDRToneMapping ret=" + ret);
        return ret;
    }

    public int getHDRToneMappingAdjust(int un32_windowId) {
        int ret = 0;
        ret = mPqManager.getHDRToneMappingAdjust(un32_windowId);
        Log.d(TAG, "getHDRToneMapping ret=" + ret);
        return ret;
    }

    /**
     * Returns a float rather than an int and takes no window id; the 0.0f start value is replaced
     * by the delegate's answer.
     */
    public float getVrrRefreshRate() {
        float fVrrRefreshRate = 0.0f;
        fVrrRefreshRate = mPqManager.getVrrRefreshRate();
        Log.d(TAG, "getVrrRreshRate ret=" + fVrrRefreshRate);
        return fVrrRefreshRate;
    }

    /**
     * A factory call taking only an int mode, with no window, apply or act arguments.
     */
    public boolean setFacPMode(int mode) {
        boolean ret = false;
        ret = mPqManager.setFacPMode(mode);
        Log.d(TAG, "setFacPMode ret=" + ret);
        return ret;
    }

    /**
     * Set warm mode for factory
     */
    public boolean setFacWarmMode(int mode) {
        // Same form as setFacPMode: the int goes to the delegate alone, and the boolean is its
        // only report.
        boolean ret = false;
        ret = mPqManager.setFacWarmMode(mode);
        Log.d(TAG, "setFacWarmMode ret=" + ret);
        return ret;
    }

    /**
     * Reinit all the gamma array
     */
    public boolean reinitGamma() {
        // Takes no arguments; the delegate's boolean is the only sign of whether the gamma data
        // was rebuilt.
        boolean ret = false;
        ret = mPqManager.reinitGamma();
        Log.d(TAG, "reinitGamma ret=" + ret);
        return ret;
    }

    /**
     * Whether the function is support
     */
    public boolean getFunctionIsSupport(EnFunctionSupportType type) {
        boolean ret = false;
        ret = mPqManager.getFunctionIsSupport(type);
        // The enum name appears in the message through string concatenation, as in
        // getFunctionIsSupport[type=EN_FUNCTION_SUPPORT_FREESYNC] ret=true, so answers for
        // different features can be told apart in the log.
        Log.d(TAG, "getFunctionIsSupport[type=" + type + "] ret=" + ret);
        return ret;
    }

    /**
     * The log line includes the requested mode as well as the result, so a failed request shows
     * which mode was asked for.
     */
    public boolean setGamePictureModeType(int un32_windowId, int mode, EnTclActType act) {
        boolean ret = false;
        ret = mPqManager.setGamePictureModeType(un32_windowId, mode, act);
        Log.d(TAG, "setGamePictureModeType[mode=" + mode + "] ret=" + ret);
        return ret;
    }

    public int getGamePicutreModeType(int un32_windowId) {
        // Returns the delegate's int directly with no logging, unlike most getters here; the
        // method keeps the Picutre spelling.
        return mPqManager.getGamePicutreModeType(un32_windowId);
    }

    /**
     * Keyed by an EnInputSource instead of a window id, so each source can hold its own value; the
     * log labels the value as mode.
     */
    public boolean setGameModeConfig(EnInputSource src, int value, EnTclActType act) {
        boolean ret = false;
        ret = mPqManager.setGameModeConfig(src, value, act);
        Log.d(TAG, "setGameModeConfig[mode=" + value + "] ret=" + ret);
        return ret;
    }

    public int getGameModeConfig(EnInputSource src) {
        // Reads by input source and returns without logging.
        return mPqManager.getGameModeConfig(src);
    }

    /**
     * Get current dolby game status
     */
    public int getDolbyGameStatus(int un32_windowId) {
        // Returns the delegate's int for the window directly, with no logging and no start value.
        return mPqManager.getDolbyGameStatus(un32_windowId);
    }
}
