package com.ralsadex.tvinput;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.IntDef;

import com.ralsadex.impl.ITvInput;
import com.ralsadex.impl.TVSdkManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Facade over the ITvInput backend; every query method falls back to a fixed default (0, false, -1
 * or null) when no backend was obtained, so callers never see a null interface.
 */
public class TTvInputMgr {
    private static final String TAG = "TTvInputMgr";
    /**
     * Static, so each construction overwrites the interface shared by all callers; only one
     * instance is ever built through getInstance.
     */
    private static ITvInput mTvInterface = null;
    private static TTvInputMgr mTvinputInst = null;
    private Context mContext = null;

    private TTvInputMgr(Context context) {
        mContext = context;
        mTvInterface = TVSdkManager.getInstance(context).getTvinput();
        Log.d("TVSDK", "TTvInputMgr,on new instance");
    }

    /**
     * Lazy singleton without synchronization: concurrent first calls can each construct an
     * instance, and the last one wins. Later calls ignore their context argument.
     */
    public static TTvInputMgr getInstance(Context context) {
        if (mTvinputInst != null) {
            return mTvinputInst;
        }
        mTvinputInst = new TTvInputMgr(context);
        return mTvinputInst;
    }

    /**
     * Resolves the source type of a TV input service ID.
     * IDs containing "/HDMI" carry a hex address whose physical address top nibble is the port;
     * IDs containing "/HW" carry either a source type or a hardware device ID.
     * @param tvInputId TV input service ID
     * @return one of @SourceType, SOURCE_TYPE_NONE if the ID can't be resolved
     */
    public static int getInputSourceType(String tvInputId) {
        if (tvInputId == null) {
            Log.i(TAG, "getInputSourceType invalid inputid");
            return SOURCE_TYPE_NONE;
        }
        // The +5 skips the "/HDMI" marker itself; indexOf returns -1 when absent, giving 4, so the
        // test below is true only when the marker was found.
        int hdmiIndex = tvInputId.indexOf("/HDMI") + 5;
        if (hdmiIndex >= 5) {
            // Everything after the marker must be hex; an ID with more text after the number fails
            // parsing and resolves to SOURCE_TYPE_NONE.
            String number = tvInputId.substring(hdmiIndex);
            if (number != null) {
                try {
                    // Parsing can throw on empty or non-hex text, and values above 0x7fffffff also
                    // throw, so both end in the catch below.
                    int address = Integer.parseInt(number, 16);
                    // The low byte is the logical address and the next 16 bits the physical
                    // address. For example 0x200004 gives logical 4, physical 0x2000 and port 2.
                    int physicalAddress = address >> 8 & 0xffff;
                    // The top nibble of the physical address is the port; ports outside 1..4,
                    // including 0, give SOURCE_TYPE_NONE.
                    int portId = physicalAddress >> 12 & 0xf;
                    Log.i(TAG,
                            "logicAddress=" + (address & 0xff) + ",physicalAddress=" + physicalAddress + ",portID=" + portId);
                    switch (portId) {
                        case 1:
                            return SOURCE_TYPE_HDMI1;
                        case 2:
                            return SOURCE_TYPE_HDMI2;
                        case 3:
                            return SOURCE_TYPE_HDMI3;
                        case 4:
                            return SOURCE_TYPE_HDMI4;
                        default:
                            Log.i(TAG, "getInputSourceType invalid portID=" + portId + "," + tvInputId);
                            return SOURCE_TYPE_NONE;
                    }
                } catch (Exception e) {
                    Log.i(TAG, "getInputSourceType invalid number=" + number + "," + tvInputId);
                    return SOURCE_TYPE_NONE;
                }
            }
            return SOURCE_TYPE_NONE;
        }
        // The +3 skips "/HW"; a missing marker gives 2, which fails the test below. The HDMI check
        // runs first, so an ID with both markers is parsed as HDMI.
        int hwIndex = tvInputId.indexOf("/HW") + 3;
        if (hwIndex < 3) {
            Log.i(TAG, "getInputSourceType invalid hw inputid=" + tvInputId);
            return SOURCE_TYPE_NONE;
        }
        String number = tvInputId.substring(hwIndex);
        int hwId;
        if (number != null) {
            try {
                // Decimal here, unlike the hex HDMI form; unparseable text falls back to 0, which
                // is SOURCE_TYPE_NONE.
                hwId = Integer.parseInt(number);
            } catch (Exception e) {
                Log.i(TAG, "getInputSourceType invalid number=" + number + "," + tvInputId);
                hwId = 0;
            }
        } else {
            hwId = 0;
        }
        // Small values are taken as source types directly, so 0..22 pass through unchanged,
        // including 22 (SOURCE_TYPE_MAX) and negative numbers.
        if (hwId <= SOURCE_TYPE_MAX) {
            return hwId;
        }
        // hardware device IDs
        switch (hwId) {
            // Larger values are device IDs; the case labels are hex literals while the text was
            // parsed as decimal, so the ID must carry the decimal form of these numbers.
            case 0x54440000:
                return SOURCE_TYPE_ATV;
            case 0x54440100:
                return SOURCE_TYPE_DTV;
            case 0x54440200:
                return SOURCE_TYPE_AV1;
            case 0x54440300:
                return SOURCE_TYPE_AV2;
            case 0x54440400:
                return SOURCE_TYPE_YPBPR1;
            case 0x54440600:
                return SOURCE_TYPE_HDMI1;
            case 0x54440700:
                return SOURCE_TYPE_HDMI2;
            case 0x54440800:
                return SOURCE_TYPE_HDMI3;
            case 0x54440B00:
                return SOURCE_TYPE_SCART1;
            case 0x54440C00:
                return SOURCE_TYPE_HDMI4;
            default:
                return SOURCE_TYPE_NONE;
        }
    }

    /**
     * Signal no signal.
     */
    public static final int SIGNAL_NULL = 0;
    /**
     * Signal unlock
     */
    public static final int SIGNAL_UNLOCK = 1;
    /**
     * Signal unstable
     */
    public static final int SIGNAL_UNSTABLE = 2;
    /**
     * Signal unsupport
     */
    public static final int SIGNAL_UNSUPPORTED = 3;
    /**
     * Signal stable
     */
    public static final int SIGNAL_STABLE = 4;

    /**
     * Source-only int enums: they give lint checking and nothing at runtime.
     */
    @IntDef({ SIGNAL_NULL, SIGNAL_UNLOCK, SIGNAL_UNSTABLE,
            SIGNAL_UNSUPPORTED, SIGNAL_STABLE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SignalStatus {
    }

    /**
     * on atv mode
     */
    public static final int SOURCE_TYPE_ATV = 1;
    /**
     * on dtv mode
     */
    public static final int SOURCE_TYPE_DTV = 2;
    /**
     * on av mode
     */
    public static final int SOURCE_TYPE_AV1 = 3;
    /**
     * on av mode
     */
    public static final int SOURCE_TYPE_AV2 = 4;
    /**
     * on av mode
     */
    public static final int SOURCE_TYPE_AV3 = 5;
    /**
     * on av mode
     */
    public static final int SOURCE_TYPE_AV4 = 6;
    /**
     * on sv mode
     */
    public static final int SOURCE_TYPE_SV1 = 7;
    /**
     * on sv mode
     */
    public static final int SOURCE_TYPE_SV2 = 8;
    /**
     * on YPbPr mode
     */
    public static final int SOURCE_TYPE_YPBPR1 = 9;
    /**
     * on YPbPr mode
     */
    public static final int SOURCE_TYPE_YPBPR2 = 10;
    /**
     * on YPbPr mode
     */
    public static final int SOURCE_TYPE_YPBPR3 = 11;
    /**
     * on YPbPr mode
     */
    public static final int SOURCE_TYPE_YPBPR4 = 12;
    /**
     * on vga mode
     */
    public static final int SOURCE_TYPE_VGA1 = 13;
    /**
     * on vga mode
     */
    public static final int SOURCE_TYPE_VGA2 = 14;
    /**
     * on hdmi mode
     */
    public static final int SOURCE_TYPE_HDMI1 = 15;
    /**
     * on hdmi mode
     */
    public static final int SOURCE_TYPE_HDMI2 = 16;
    /**
     * on hdmi mode
     */
    public static final int SOURCE_TYPE_HDMI3 = 17;
    /**
     * on hdmi mode
     */
    public static final int SOURCE_TYPE_HDMI4 = 18;
    /**
     * on Scart mode
     */
    public static final int SOURCE_TYPE_SCART1 = 19;
    /**
     * on Scart mode
     */
    public static final int SOURCE_TYPE_SCART2 = 20;

    /**
     * Entries added here must stay below SOURCE_TYPE_MAX, because the HW parser passes through any
     * value not above it.
     */
    public static final int SOURCE_TYPE_MEDIACODEC = 21;
    /*add here, before SOURCE_TYPE_MAX*/

    public static final int SOURCE_TYPE_MAX = 22;

    /**
     * Shares the value 0 with the no-backend default of getCurrentInputID and getLastInputID.
     */
    public static final int SOURCE_TYPE_NONE = 0;

    @IntDef({ SOURCE_TYPE_ATV, SOURCE_TYPE_DTV, SOURCE_TYPE_AV1, SOURCE_TYPE_AV2, SOURCE_TYPE_AV3,
            SOURCE_TYPE_AV4, SOURCE_TYPE_SV1, SOURCE_TYPE_SV2, SOURCE_TYPE_YPBPR1,
            SOURCE_TYPE_YPBPR2, SOURCE_TYPE_YPBPR3, SOURCE_TYPE_YPBPR4, SOURCE_TYPE_VGA1,
            SOURCE_TYPE_HDMI1, SOURCE_TYPE_HDMI2, SOURCE_TYPE_HDMI3, SOURCE_TYPE_HDMI4, SOURCE_TYPE_SCART1,
            SOURCE_TYPE_SCART2, SOURCE_TYPE_MEDIACODEC,SOURCE_TYPE_VGA2})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceType {
    }

    /**
     * hdr type
     */
    public static final int HDR_TYPE_SDR = 0;
    /**
     * Values are returned by getSignalInfo for SIGNAL_TYPE_HDR.
     */
    public static final int HDR_TYPE_HDR10 = 1;
    public static final int HDR_TYPE_HDR10_PLUS = 2;
    public static final int HDR_TYPE_HLG = 3;
    public static final int HDR_TYPE_HLG18 = 4;
    public static final int HDR_TYPE_DOLBY = 5;
    public static final int HDR_TYPE_PRIMIUM = 6;
    public static final int HDR_TYPE_UNKNOW = 7;

    @IntDef({ HDR_TYPE_SDR, HDR_TYPE_HDR10, HDR_TYPE_HDR10_PLUS, HDR_TYPE_HLG, HDR_TYPE_HLG18,
            HDR_TYPE_DOLBY, HDR_TYPE_PRIMIUM, HDR_TYPE_UNKNOW})
    @Retention(RetentionPolicy.SOURCE)
    public @interface HdrType {
    }

    /**
     * signal info type
     */
    public static final int SIGNAL_TYPE_HDR = 0;
    /**
     * Selectors passed as the signaltype of getSignalInfo.
     */
    public static final int SIGNAL_TYPE_HRES = 1;
    public static final int SIGNAL_TYPE_VRES = 2;
    public static final int SIGNAL_TYPE_VSYNC = 3;
    public static final int SIGNAL_TYPE_ALLM = 4;
    public static final int SIGNAL_TYPE_HDMI_DEVICE = 5;


    @IntDef({ SIGNAL_TYPE_HDR, SIGNAL_TYPE_HRES, SIGNAL_TYPE_VRES, SIGNAL_TYPE_VSYNC, SIGNAL_TYPE_ALLM, SIGNAL_TYPE_HDMI_DEVICE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SignalType {
    }

    /**
     * TV INPUT Event
     */
    public static final int EVENT_SOURCE_PLUGIN_STATUS = 1;
    /**
     * Event codes; EVENT_TVINPUT_READY lies well apart from the sequential codes.
     */
    public static final int EVENT_SOURCE_CHANGED_START = 2;
    public static final int EVENT_SOURCE_CHANGED_END = 3;
    public static final int EVENT_SIGNAL_LOCK_STATUS = 4;
    public static final int EVENT_SIGNAL_FORMAT_CHANGED = 5;
    public static final int EVENT_DOLBY_IQ_CHANGE = 6;
    public static final int EVENT_TVINPUT_READY = 0xff00;

    @IntDef({ EVENT_SOURCE_PLUGIN_STATUS, EVENT_SOURCE_CHANGED_START, EVENT_SOURCE_CHANGED_END,
            EVENT_SIGNAL_LOCK_STATUS, EVENT_SIGNAL_FORMAT_CHANGED, EVENT_DOLBY_IQ_CHANGE,
            EVENT_TVINPUT_READY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TvInputEventType {
    }

    /**
     * source chagned satus
     */
    public static final int SOURCE_CHANGED_STATE_SUCCESS = 0;
    /**
     * Result codes for source change events.
     */
    public static final int SOURCE_CHANGED_STATE_FAIL= 1;

    @IntDef({ SOURCE_CHANGED_STATE_SUCCESS, SOURCE_CHANGED_STATE_FAIL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceChangedResult {
    }

    /**
     * Argument values for getPowerStatus.
     */
    public static final int POWER_STATUS_TYPE_BGM = 0;
    public static final int POWER_STATUS_TYPE_CICAM_UPGRADE = 1;
    @IntDef({
            POWER_STATUS_TYPE_BGM, POWER_STATUS_TYPE_CICAM_UPGRADE,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface PowerStatusType {
    }

    /**
         * Returns Current active input ID in one of SOURCE_TYPE_ATV, SOURCE_TYPE_DTV,
         * SOURCE_TYPE_AV1, SOURCE_TYPE_AV2, SOURCE_TYPE_AV3, SOURCE_TYPE_YPBPR1,
         * SOURCE_TYPE_YPBPR2, SOURCE_TYPE_VGA1, SOURCE_TYPE_HDMI1,SOURCE_TYPE_HDMI2,
         * SOURCE_TYPE_HDMI3,SOURCE_TYPE_HDMI4
         * @return return the current input id..
         */
    public int getCurrentInputID() {
        // Returns 0, equal to SOURCE_TYPE_NONE, when no backend is present.
        if (null != mTvInterface) {
            return mTvInterface.getCurrentInputID();
        }
        return 0;
    }

    /**
         * Returns the last input ID in one of SOURCE_TYPE_ATV, SOURCE_TYPE_DTV,
         * SOURCE_TYPE_AV1, SOURCE_TYPE_AV2, SOURCE_TYPE_AV3, SOURCE_TYPE_YPBPR1,
         * SOURCE_TYPE_YPBPR2, SOURCE_TYPE_VGA1, SOURCE_TYPE_HDMI1,SOURCE_TYPE_HDMI2,
         * SOURCE_TYPE_HDMI3,SOURCE_TYPE_HDMI4
         * @return return the last input id..
         */
    public int getLastInputID() {
        if (null != mTvInterface) {
            return mTvInterface.getLastInputID();
        }
        return 0;
    }

    /**
         * Returns TVInputService ID in one of SOURCE_TYPE_ATV, SOURCE_TYPE_DTV, SOURCE_TYPE_AV1,
         * SOURCE_TYPE_AV2, SOURCE_TYPE_VGA1,
         * SOURCE_TYPE_HDMI1,SOURCE_TYPE_HDMI2,SOURCE_TYPE_HDMI3,SOURCE_TYPE_HDMI4
         * @param inputType one of @SourceType
         * @return return the TVInputService ID, return null on failure
         */
    public String getTvInputID(@SourceType int inputType) {
        // Null means no backend as well as a backend failure.
        if (null != mTvInterface) {
            return mTvInterface.getTvInputID(inputType);
        }
        return null;
    }

    /**
         * checked if signal of source good
         * @param inputtype one of @SourceType
         * @return true on ok, false on failure
         */
    public boolean getTvInputSignalStatus(@SourceType int  inputtype) {
        if (null != mTvInterface) {
            return mTvInterface.getTvInputSignalStatus(inputtype);
        }
        return false;
    }

    public static final int VSYNC_OFF = 0;
    public static final int VSYNC_VRR = 1;
    public static final int VSYNC_FREESYNC = 2;
    public static final int VSYNC_FREESYNC_PREMIUM = 3;
    public static final int VSYNC_FREESYNC_PREMIUM_PRO = 4;
    public static final int VSYNC_GSYNC = 5;

    @IntDef({ VSYNC_OFF, VSYNC_VRR, VSYNC_FREESYNC,
            VSYNC_FREESYNC_PREMIUM, VSYNC_FREESYNC_PREMIUM_PRO, VSYNC_GSYNC})
    @Retention(RetentionPolicy.SOURCE)
    public @interface VsyncType {
    }

    /**
         * Get the signal information
         * @param inputtype one of  @SourceType SOURCE_TYPE_HDMI1,SOURCE_TYPE_HDMI2,
         * SOURCE_TYPE_HDMI3,SOURCE_TYPE_HDMI4
         * @param signaltype one of @SignalType SIGNAL_TYPE_HDR SIGNAL_TYPE_VSYNC SIGNAL_TYPE_ALLM SIGNAL_TYPE_HDMI_DEVICE
         * @return On SIGNAL_TYPE_HDR return one of @HdrType
         * On SIGNAL_TYPE_VSYNC return one of @VsyncType
         * On SIGNAL_TYPE_ALLM return 0/1
         * On SIGNAL_TYPE_HDMI_DEVICE return one of @HdmiSourceType
         */
    @HdrType
    @VsyncType
    public int getSignalInfo(@SourceType int inputtype, @SignalType int signaltype) {
        // The 0 fallback reads as SDR, VSYNC_OFF, ALLM off or HDMI_SOURCE_UNKNOW, depending on
        // signaltype.
        Log.d(TAG,"getSignalInfo: sourceType =" + inputtype + "; signalType = " + signaltype);
        if (null != mTvInterface) {
            return mTvInterface.getSignalInfo(inputtype, signaltype);
        }
        return 0;
    }

    /**
         * check if source have signal input
         * @param inputType one of @SourceType
         * @return true if the source is inserted, false otherwise
         */
    public boolean isSrcInsert(@SourceType int  inputType){
        Log.d(TAG,"isSrcInsert: sourceType =" + inputType);
        if (null != mTvInterface) {
            return mTvInterface.isSrcInsert(inputType);
        }
        return false;
    }

    /**
     * -1 marks that no backend was present; other values come from the backend.
     */
    public int release() {
        if (null != mTvInterface) {
            return mTvInterface.release();
        }
        return -1;
    }

    public boolean getPowerStatus(@PowerStatusType int type){
        if(null != mTvInterface){
            return mTvInterface.getPowerStatus(type);
        }
        return false;
    }

    /**
     * Version selectors for getHdmiEdidVer and setHdmiEdidVer.
     */
    public static final int EDID_VERSION_AUTO = 0;
    public static final int EDID_VERSION_1_4 = 1;
    public static final int EDID_VERSION_2_0 = 2;
    public static final int EDID_VERSION_2_1 = 3;
    @IntDef({
            EDID_VERSION_AUTO,
            EDID_VERSION_1_4,
            EDID_VERSION_2_0,
            EDID_VERSION_2_1,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface EdidVersion{
    }

    /**
     * Powers of two, so getHdmiEdidSupport can return several versions OR-ed together, for example
     * 2|4 = 6 for 1.4 and 2.0.
     */
    public static final int EDID_VERSION_SUPPORT_AUTO = 1;
    public static final int EDID_VERSION_SUPPORT_1_4 = 2;
    public static final int EDID_VERSION_SUPPORT_2_0 = 4;
    public static final int EDID_VERSION_SUPPORT_2_1 = 8;
    @IntDef({
            EDID_VERSION_SUPPORT_AUTO,
            EDID_VERSION_SUPPORT_1_4,
            EDID_VERSION_SUPPORT_2_0,
            EDID_VERSION_SUPPORT_2_1,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface EdidVersionSupport{
    }

    public int getHdmiEdidSupport(@SourceType int sourceType){
        if(null != mTvInterface){
            return mTvInterface.getHdmiEdidSupport(sourceType);
        }
        // Without a backend, 0 means no supported version bit is set.
        return 0;
    }

    public int getHdmiEdidVer(@SourceType int sourceType){
        if(null != mTvInterface){
            return mTvInterface.getHdmiEdidVer(sourceType);
        }
        // 0 here equals EDID_VERSION_AUTO, even when there is no backend.
        return 0;
    }

    public boolean setHdmiEdidVer(@SourceType int sourceType, @EdidVersion int ver){
        boolean ret = false;
        if(null != mTvInterface){
            ret = mTvInterface.setHdmiEdidVer(sourceType, ver);
        }
        return ret;
    }

    /**
     * Values returned by getSignalInfo for SIGNAL_TYPE_HDMI_DEVICE.
     */
    public static final int HDMI_SOURCE_UNKNOW = 0;
    public static final int HDMI_SOURCE_DIGITAL_STB = 1;
    public static final int HDMI_SOURCE_DVD_PLAYER = 2;
    public static final int HDMI_SOURCE_D_VHS = 3;
    public static final int HDMI_SOURCE_HDD_VIDEO_RECORDER = 4;
    public static final int HDMI_SOURCE_DVC = 5;
    public static final int HDMI_SOURCE_DSC = 6;
    public static final int HDMI_SOURCE_VIDEO_CD = 7;
    public static final int HDMI_SOURCE_GAME = 8;
    public static final int HDMI_SOURCE_PC_GENERAL = 9;
    public static final int HDMI_SOURCE_BLUE_RAY_DISC = 10;
    public static final int HDMI_SOURCE_SUPER_AUDIO_CD = 11;
    public static final int HDMI_SOURCE_HDD_VD = 12;
    public static final int HDMI_SOURCE_PMP = 13;
    public static final int HDMI_SOURCE_RESERVED = 14;

    @IntDef({
            HDMI_SOURCE_UNKNOW,
            HDMI_SOURCE_DIGITAL_STB,
            HDMI_SOURCE_DVD_PLAYER,
            HDMI_SOURCE_D_VHS,
            HDMI_SOURCE_HDD_VIDEO_RECORDER,
            HDMI_SOURCE_DVC,
            HDMI_SOURCE_DSC,
            HDMI_SOURCE_VIDEO_CD,
            HDMI_SOURCE_GAME,
            HDMI_SOURCE_PC_GENERAL,
            HDMI_SOURCE_BLUE_RAY_DISC,
            HDMI_SOURCE_SUPER_AUDIO_CD,
            HDMI_SOURCE_HDD_VD,
            HDMI_SOURCE_PMP,
            HDMI_SOURCE_RESERVED,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface HdmiSourceType{
    }

    /**
         * get HdmiDeviceInfo of current source,only available when source is HDMI
         * @return the device info Bundle, null if the TV input service is unavailable
         */
    public Bundle getHdmiDeviceInfo(){
        if(null != mTvInterface){
            return mTvInterface.getHdmiDeviceInfo();
        }
        return null;
    }

    /**
         * Get video format info
         * @return  VideoFormatInfo
         */
    public Bundle getVideoFormatInfo() {
        // Null when there is no backend.
        if(null != mTvInterface){
            return mTvInterface.getVideoFormatInfo();
        }
        return null;
    }

    /**
         * Set 144HZ Vrr Config
         * @param inputType one of @SourceType
         * @param Vrr : flag of vrr config
         * @return true set 144HZ Vrr Config successful, else return false
         */
    public boolean setHdmi144VrrConfig(
            @SourceType int inputType,
            boolean Vrr){
        if(null != mTvInterface){
            return mTvInterface.setHdmi144VrrConfig(inputType, Vrr);
        }
        return false;
    }

    /**
         * Check if 144HZ Vrr is configured in one of HDMI source
         * @param inputType : one of @SourceType
         * @return  true if 144HZ Vrr is configured, else return false
         */
    public boolean getHdmi144VrrConfig(@SourceType int inputType){
        if(null != mTvInterface){
            return mTvInterface.getHdmi144VrrConfig(inputType);
        }
        return false;
    }

}
