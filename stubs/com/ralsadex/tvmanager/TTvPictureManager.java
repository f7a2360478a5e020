// Stand-in for the legacy firmware's picture manager (TV firmware, not on this host): keeps every picture setting it is given.
package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tvmanager.vo.*;

import java.util.HashMap;
import java.util.Map;

import tvos.tv.picture.TPicturePanel;

public class TTvPictureManager {
    private static final TTvPictureManager INSTANCE = new TTvPictureManager();
    private final Map<String, Object> mValues = new HashMap<>();
    private EnTCLMsgToDBC mDbcMessage = EnTCLMsgToDBC.EN_TCL_DBC_GRAPHIC;
    private final VideoWindowRect mWindow = new VideoWindowRect(0, 0, 1920, 1080);

    public static TTvPictureManager getInstance(Context context) {
        return INSTANCE;
    }

    private synchronized Object value(String key, Object def) {
        Object value = mValues.get(key);
        return value == null ? def : value;
    }

    private synchronized boolean put(String key, Object value) {
        if (value == null) {
            return false;
        }
        mValues.put(key, value);
        return true;
    }

    public int getBacklight() {
        return (Integer) value("Backlight", 50);
    }

    public boolean setBacklight(int value) {
        return put("Backlight", value);
    }

    public int getBrightness() {
        return (Integer) value("Brightness", 50);
    }

    public boolean setBrightness(int value) {
        return put("Brightness", value);
    }

    public int getContrast() {
        return (Integer) value("Contrast", 50);
    }

    public boolean setContrast(int value) {
        return put("Contrast", value);
    }

    public int getHue() {
        return (Integer) value("Hue", 50);
    }

    public boolean setHue(int value) {
        return put("Hue", value);
    }

    public int getSharpness() {
        return (Integer) value("Sharpness", 50);
    }

    public boolean setSharpness(int value) {
        return put("Sharpness", value);
    }

    public int getSaturation() {
        return (Integer) value("Saturation", 50);
    }

    public boolean setSaturation(int value) {
        return put("Saturation", value);
    }

    public int getGamma() {
        return (Integer) value("Gamma", 0);
    }

    public boolean setGamma(int value) {
        return put("Gamma", value);
    }

    public int getBlurLevel() {
        return (Integer) value("BlurLevel", 0);
    }

    public boolean setBlurLevel(int value) {
        return put("BlurLevel", value);
    }

    public int getJudderLevel() {
        return (Integer) value("JudderLevel", 0);
    }

    public boolean setJudderLevel(int value) {
        return put("JudderLevel", value);
    }

    public int getPcHPos() {
        return (Integer) value("PcHPos", 50);
    }

    public boolean setPcHPos(int value) {
        return put("PcHPos", value);
    }

    public int getPcVPos() {
        return (Integer) value("PcVPos", 50);
    }

    public boolean setPcVPos(int value) {
        return put("PcVPos", value);
    }

    public int getPcClock() {
        return (Integer) value("PcClock", 50);
    }

    public boolean setPcClock(int value) {
        return put("PcClock", value);
    }

    public int getPcPhase() {
        return (Integer) value("PcPhase", 50);
    }

    public boolean setPcPhase(int value) {
        return put("PcPhase", value);
    }

    public EnTCLEnergySaving getEnergySaving() {
        return (EnTCLEnergySaving) value("EnergySaving", EnTCLEnergySaving.EN_TCL_ENERGY_SAVING_OFF);
    }

    public boolean setEnergySaving(EnTCLEnergySaving value) {
        return put("EnergySaving", value);
    }

    public EnTCLPictureMode getPictureMode() {
        return (EnTCLPictureMode) value("PictureMode", EnTCLPictureMode.EN_TCL_STANDARD);
    }

    public boolean setPictureMode(EnTCLPictureMode value) {
        return put("PictureMode", value);
    }

    public EnTCLPictureBlackStretchMode getPictureBlackStretch() {
        return (EnTCLPictureBlackStretchMode) value("PictureBlackStretch", EnTCLPictureBlackStretchMode.EN_TCL_BLACK_OFF);
    }

    public boolean setPictureBlackStretch(EnTCLPictureBlackStretchMode value) {
        return put("PictureBlackStretch", value);
    }

    public EnTCLPictureNoiseReductionMode getPictureNoiseReduction() {
        return (EnTCLPictureNoiseReductionMode) value("PictureNoiseReduction", EnTCLPictureNoiseReductionMode.EN_TCL_NOISE_REDUCTION_OFF);
    }

    public boolean setPictureNoiseReduction(EnTCLPictureNoiseReductionMode value) {
        return put("PictureNoiseReduction", value);
    }

    public EnTCLPictureMpegNRMode getPictureMpegNR() {
        return (EnTCLPictureMpegNRMode) value("PictureMpegNR", EnTCLPictureMpegNRMode.EN_TCL_MPEG_NR_OFF);
    }

    public boolean setPictureMpegNR(EnTCLPictureMpegNRMode value) {
        return put("PictureMpegNR", value);
    }

    public EnTCLPictureDeContourLevel getPictureDeContourLevel() {
        return (EnTCLPictureDeContourLevel) value("PictureDeContourLevel", EnTCLPictureDeContourLevel.EN_TCL_DECONTOUR_OFF);
    }

    public boolean setPictureDeContourLevel(EnTCLPictureDeContourLevel value) {
        return put("PictureDeContourLevel", value);
    }

    public EnTCLColorTemperature getColorTemperature() {
        return (EnTCLColorTemperature) value("ColorTemperature", EnTCLColorTemperature.EN_TCL_STANDARD);
    }

    public boolean setColorTemperature(EnTCLColorTemperature value) {
        return put("ColorTemperature", value);
    }

    public EnTCLVideoReferenceStandard getVideoReferenceStandard() {
        return (EnTCLVideoReferenceStandard) value("VideoReferenceStandard", EnTCLVideoReferenceStandard.EN_TCL_VIDEO_REFERENCE_AUTO);
    }

    public boolean setVideoReferenceStandard(EnTCLVideoReferenceStandard value) {
        return put("VideoReferenceStandard", value);
    }

    public EnTCLVideoEotfMode getVideoEOTFMode() {
        return (EnTCLVideoEotfMode) value("VideoEOTFMode", EnTCLVideoEotfMode.EN_TCL_EOTF_2_2);
    }

    public boolean setVideoEOTFMode(EnTCLVideoEotfMode value) {
        return put("VideoEOTFMode", value);
    }

    public EnTCLPictureRGBMode getPictureRGBMode() {
        return (EnTCLPictureRGBMode) value("PictureRGBMode", EnTCLPictureRGBMode.EN_TCL_RGB_OFF);
    }

    public boolean setPictureRGBMode(EnTCLPictureRGBMode value) {
        return put("PictureRGBMode", value);
    }

    public EnTCLMemcLevel getMemcLevel() {
        return (EnTCLMemcLevel) value("MemcLevel", EnTCLMemcLevel.EN_TCL_MEMC_OFF);
    }

    public boolean setMemcLevel(EnTCLMemcLevel value) {
        return put("MemcLevel", value);
    }

    public EnTCLAspectRatio getAspectRatio() {
        return (EnTCLAspectRatio) value("AspectRatio", EnTCLAspectRatio.EN_TCL_AUTO);
    }

    public boolean setAspectRatio(EnTCLAspectRatio value) {
        return put("AspectRatio", value);
    }

    public boolean getLightSensor() {
        return (Boolean) value("LightSensor", false);
    }

    public boolean setLightSensor(boolean value) {
        return put("LightSensor", value);
    }

    public boolean getMotionTotal() {
        return (Boolean) value("MotionTotal", false);
    }

    public boolean setMotionTotal(boolean value) {
        return put("MotionTotal", value);
    }

    public boolean getColorEnhance() {
        return (Boolean) value("ColorEnhance", false);
    }

    public boolean setColorEnhance(boolean value) {
        return put("ColorEnhance", value);
    }

    public boolean getPictureOverScanEnable() {
        return (Boolean) value("PictureOverScanEnable", false);
    }

    public boolean setPictureOverScanEnable(boolean value) {
        return put("PictureOverScanEnable", value);
    }

    public boolean getAutoVideoFormat() {
        return (Boolean) value("AutoVideoFormat", true);
    }

    public boolean setAutoVideoFormat(boolean value) {
        return put("AutoVideoFormat", value);
    }

    public int getColorGammaEnable() {
        return (Integer) value("ColorGammaEnable", 0);
    }

    public boolean setColorGammaEnable(int value, int act) {
        return put("ColorGammaEnable", value);
    }

    public int getColorSpaceMode() {
        return (Integer) value("ColorSpaceMode", 0);
    }

    public boolean setColorSpaceMode(int value, int act) {
        return put("ColorSpaceMode", value);
    }

    public int getColorSpaceType() {
        return (Integer) value("ColorSpaceType", 0);
    }

    public boolean setColorSpaceType(int value, int act) {
        return put("ColorSpaceType", value);
    }

    public int getLedMotionClarity() {
        return (Integer) value("LedMotionClarity", 0);
    }

    public boolean setLedMotionClarity(int value, int act) {
        return put("LedMotionClarity", value);
    }

    public boolean setColorGammaInterval(int interval, int act) {
        return put("ColorGammaInterval", interval);
    }

    public int getPqSpecialEffect(EnTCLPqSpecialEffect effect) {
        return (Integer) value("effect." + effect, 0);
    }

    public boolean setPqSpecialEffect(EnTCLPqSpecialEffect effect, int value, int act) {
        return effect != null && put("effect." + effect, value);
    }

    public int getPictureWhiteBalance(EnTCLPictureWhiteBalanceType type) {
        return (Integer) value("whiteBalance." + type, 128);
    }

    public boolean setPictureWhiteBalance(EnTCLPictureWhiteBalanceType type, int value) {
        return type != null && put("whiteBalance." + type, value);
    }

    public int getColorGammaParam(EnTCLColorType color) {
        return (Integer) value("gamma." + color, 0);
    }

    public boolean setColorGammaParam(EnTCLColorType color, int value, int act) {
        return color != null && put("gamma." + color, value);
    }

    public int getColorSpaceParam(EnTCLColorType color) {
        return (Integer) value("colorSpace." + color, 0);
    }

    public boolean setColorSpaceParam(EnTCLColorType color, int value, int act) {
        return color != null && put("colorSpace." + color, value);
    }

    public EnTCLInputColorFormat getInputColorFormat() {
        return (EnTCLInputColorFormat) value("InputColorFormat", EnTCLInputColorFormat.COLOR_FORMAT_AUTO);
    }

    public boolean setInputColorFormat(EnTCLInputColorFormat format, EnTCLActCtrl act) {
        return put("InputColorFormat", format);
    }

    public EnTCLInputColorRange getInputColorRange() {
        return (EnTCLInputColorRange) value("InputColorRange", EnTCLInputColorRange.COLOR_RANGE_AUTO);
    }

    public boolean setInputColorRange(EnTCLInputColorRange range, EnTCLActCtrl act) {
        return put("InputColorRange", range);
    }

    /** Resets the settings of the given group to their defaults. */
    public synchronized boolean setPictureResetEx(EnTCLPictureReset reset) {
        if (reset == null) {
            return false;
        }
        if (reset == EnTCLPictureReset.EN_PICTURE_RESET_DEFAULT) {
            mValues.clear();
        } else {
            String prefix = reset == EnTCLPictureReset.EN_PICTURE_RESET_COLOR_GAMMA ? "gamma."
                    : reset == EnTCLPictureReset.EN_PICTURE_RESET_COLOR_SPACE ? "colorSpace."
                    : reset == EnTCLPictureReset.EN_PICTURE_RESET_USER_COLOR_TEMP ? "whiteBalance." : "Memc";
            mValues.keySet().removeIf(key -> key.startsWith(prefix));
        }
        return true;
    }

    public TPicturePanel getPanelBlockNumAplArray() {
        return new TPicturePanel();
    }

    public PanelProperty getPanelWidthHeight() {
        return new PanelProperty();
    }

    public int getPictureQualityColorGammaPoints() {
        return 10;
    }

    /** The preset of a picture mode: the value the setting has now. */
    public int getPicModePresetParam(EnTCLInputSource source, EnTCLPictureMode mode, EnPictureQualitySetting setting) {
        return tvos.tv.picture.TPictureManager.getInstance(null).getPictureQualitySetting(setting);
    }

    public boolean setGamePictureModeType(int type, EnTCLActCtrl act) {
        return put("GamePictureModeType", type);
    }

    public int getGamePicutreModeType() {
        return (Integer) value("GamePictureModeType", 0);
    }

    public int getDolbyGameStatus() {
        return 0;
    }

    public float getVrrRefreshRate() {
        return 60f;
    }

    public boolean setPictureVideoMute(EnTCLVideoMuteLevel level, boolean mute) {
        return level != null && put("mute." + level, mute);
    }

    public boolean autoPc() {
        return true;
    }

    public EnTCLVRRMode getVRRWorkMode() {
        return EnTCLVRRMode.EN_TCL_VRR_BASIC;
    }

    public EnTCLVRRMode getVRRSignalStatus() {
        return EnTCLVRRMode.EN_TCL_VRR_BASIC;
    }

    public int getAllmStatus() {
        return 0;
    }

    public synchronized boolean sendMsgToDBC(EnTCLMsgToDBC message) {
        if (message == null) {
            return false;
        }
        mDbcMessage = message;
        return true;
    }

    public boolean scaleVideoWindow(EnTCLWindow window, VideoWindowRect rect) {
        return setWindow(rect);
    }

    public boolean cropVideoWindow(EnTCLWindow window, VideoWindowRect rect) {
        return setWindow(rect);
    }

    public boolean displayVideoWindow(EnTCLWindow window, VideoWindowRect rect) {
        return setWindow(rect);
    }

    private synchronized boolean setWindow(VideoWindowRect rect) {
        if (rect == null) {
            return false;
        }
        mWindow.x = rect.x;
        mWindow.y = rect.y;
        mWindow.width = rect.width;
        mWindow.height = rect.height;
        return true;
    }
}
