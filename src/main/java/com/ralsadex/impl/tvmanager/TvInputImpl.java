/*
 * Translates the SDK's integer device IDs into the EnTCLInputSource values that TTvCommonManager
 * and TTvPictureManager expect, and answers queries about the current input, signal details, HDMI
 * EDID and the attached device. Integer IDs reach the managers through convertSourceType, and
 * manager sources come back as IDs through convertDeviceID. The EDID and insertion methods stop
 * early when an ID maps to EN_TCL_NONE, while getSignalInfo instead requires the ID's source to be
 * the current one. Values the managers return as enums or objects are flattened into ints, Strings
 * or Bundles.
 */
package com.ralsadex.impl.tvmanager;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.ralsadex.impl.ITvInput;
import com.ralsadex.tvmanager.TTvCommonManager;
import com.ralsadex.tvmanager.TTvPictureManager;
import com.ralsadex.tvmanager.TvManager;
import com.ralsadex.tvmanager.vo.EnTCLEdidVersion;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLVRRMode;
import com.ralsadex.tvmanager.vo.EnTCLWindow;
import com.ralsadex.tvmanager.vo.HDMIDeviceInfo;
import com.ralsadex.tvmanager.vo.VideoInfo;

public class TvInputImpl implements ITvInput {
    private static final String TAG = "TvInputImpl";
    private static TvInputImpl mTvInputInst;
    /**
     * Passed to every getInstance lookup of TTvCommonManager, TTvPictureManager and TvManager, and
     * set only once, by the first getInstance call, since later calls return the existing object.
     */
    private Context mContext = null;

    private TvInputImpl(Context context) {
        Log.d("TVSDK", "TvInputImpl,on new instance");
        mContext = context;
    }

    static public TvInputImpl getInstance(Context context) {
        if (mTvInputInst != null) {
            return mTvInputInst;
        }
        mTvInputInst = new TvInputImpl(context);
        return mTvInputInst;
    }

    /**
     * Maps a manager source back to an SDK device ID, for example EN_TCL_HDMI2 to 16, and any
     * source without a case to 0. EN_TCL_YPBPR2, EN_TCL_YPBPR3, EN_TCL_VGA and EN_TCL_STORAGE give
     * 10, 11, 13 and 21, which convertSourceType does not map back, so passing those IDs to the
     * per-device methods yields EN_TCL_NONE there.
     */
    private int convertDeviceID(EnTCLInputSource currSource) {
        int deviceID = 0;
        switch (currSource) {
            case EN_TCL_ATV:
                deviceID = 1;
                break;
            case EN_TCL_DTV:
                deviceID = 2;
                break;
            case EN_TCL_AV1:
                deviceID = 3;
                break;
            case EN_TCL_AV2:
                deviceID = 4;
                break;
            case EN_TCL_YPBPR:
                deviceID = 9;
                break;
            case EN_TCL_HDMI1:
                deviceID = 15;
                break;
            case EN_TCL_HDMI2:
                deviceID = 16;
                break;
            case EN_TCL_HDMI3:
                deviceID = 17;
                break;
            case EN_TCL_HDMI4:
                deviceID = 18;
                break;
            case EN_TCL_YPBPR2:
                deviceID = 10;
                break;
            case EN_TCL_YPBPR3:
                deviceID = 11;
                break;
            case EN_TCL_VGA:
                deviceID = 13;
                break;
            case EN_TCL_STORAGE:
                deviceID = 21;
                break;
            default:
                break;
        }

        return deviceID;
    }

    public int getCurrentInputID() {
        EnTCLInputSource currSource = TTvCommonManager.getInstance(mContext).getCurrentInputSource();
        return convertDeviceID(currSource);
    }

    /**
     * Reads the manager's last saved source rather than the live one, converted the same way, so
     * an unmapped saved source reads as 0.
     */
    public int getLastInputID() {
        EnTCLInputSource currSource = TTvCommonManager.getInstance(mContext).getLastestSavedSource();
        return convertDeviceID(currSource);
    }

    public boolean setHdmiOption(int deviceid, int optionType, int option, byte[] data) {
        return false;
    }

    public byte[] getHdmiOption(int deviceid, int optionType) {
        return null;
    }

    /**
     * Joins a service path with a fixed number per device ID, appended in decimal. IDs 1 and 2 use
     * the TDTVInputService path and the rest use the pass-through service. Unknown IDs are logged
     * and give null, so callers must check for null.
     */
    public String getTvInputID(int deviceid) {
        String tvinput_id = null;
        switch (deviceid) {
            case 1:
                tvinput_id = "com.ralsadex.tvinput/.TDTVInputService/HW" + 1413742592;
                break;
            case 2:
                tvinput_id = "com.ralsadex.tvinput/.TDTVInputService/HW" + 1413742848;
                break;
            case 3:
                tvinput_id = "com.ralsadex.tvinput/.passthroughinput.TvPassThroughService/HW" + 1413743104;
                break;
            case 4:
                tvinput_id = "com.ralsadex.tvinput/.passthroughinput.TvPassThroughService/HW" + 1413743360;
                break;
            case 9:
                tvinput_id = "com.ralsadex.tvinput/.passthroughinput.TvPassThroughService/HW" + 1413743616;
                break;
            case 15:
                tvinput_id = "com.ralsadex.tvinput/.passthroughinput.TvPassThroughService/HW" + 1413744128;
                break;
            case 16:
                tvinput_id = "com.ralsadex.tvinput/.passthroughinput.TvPassThroughService/HW" + 1413744384;
                break;
            case 17:
                tvinput_id = "com.ralsadex.tvinput/.passthroughinput.TvPassThroughService/HW" + 1413744640;
                break;
            case 18:
                tvinput_id = "com.ralsadex.tvinput/.passthroughinput.TvPassThroughService/HW" + 1413745664;
                break;
            case 19:
                tvinput_id = "com.ralsadex.tvinput/.passthroughinput.TvPassThroughService/HW" + 1413745408;
                break;
            default:
                Log.e(TAG, "getTvInputID invalid source type=" + deviceid);
                break;
        }
        return tvinput_id;
    }

    public boolean getPowerStatus(int deviceid) {
        return false;
    }

    /**
     * Switches the input source to EN_TCL_STORAGE, passing false as the second argument, and
     * returns 0 whatever that call does.
     */
    public int release() {
        TTvCommonManager.getInstance(mContext).setInputSource(EnTCLInputSource.EN_TCL_STORAGE, false);
        return 0;
    }

    /**
     * Reports whether the EN_TCL_MAIN window's signal is stable for whatever source is current.
     */
    public boolean getTvInputSignalStatus(int deviceid) {
        return TTvCommonManager.getInstance(mContext).isSignalStable(EnTCLWindow.EN_TCL_MAIN);
    }

    /**
     * The result order differs from the case order: G_SYNC gives 5, above the two premium FreeSync
     * modes at 3 and 4. Modes without a case give 0, which is also what getSignalInfo type 3
     * returns for non-HDMI IDs.
     */
    private int VrrModeConvert(EnTCLVRRMode mode) {
        int vrr_type = 0;
        switch (mode) {
            case EN_TCL_VRR_BASIC:
                vrr_type = 1;
                break;
            case EN_TCL_VRR_FREESYNC:
                vrr_type = 2;
                break;
            case EN_TCL_VRR_G_SYNC:
                vrr_type = 5;
                break;
            case EN_TCL_VRR_FREESYNC_PREMIUM:
                vrr_type = 3;
                break;
            case EN_TCL_VRR_FREESYNC_PREMIUM_PRO:
                vrr_type = 4;
                break;
            default:
                break;
        }
        return vrr_type;
    }

    /**
     * Answers one info type for a device, but only while that device's source is the current
     * input; otherwise it returns 0. Types 3 to 5 further require one of the HDMI IDs 15 to 18.
     * Example: deviceid 16 while EN_TCL_HDMI2 is current, infotype 3 and a FREESYNC signal give 2.
     * A 0 result can therefore mean off, unavailable, wrong device or unknown type.
     */
    public int getSignalInfo(int deviceid, int infotype) {
        EnTCLInputSource input = convertSourceType(deviceid);
        if (input != TTvCommonManager.getInstance(mContext).getCurrentInputSource()) {
            return 0;
        }

        VideoInfo videospec = null;
        switch (infotype) {
            case 0:
                // HDR mode
                return TvManager.getInstance(mContext).getPQ().checkHdrMode();
            case 5:
                // source device info, HDMI only
                HDMIDeviceInfo device = null;
                if (deviceid == 15 || deviceid == 16 ||
                        deviceid == 17 || deviceid == 18) {
                    device = TTvCommonManager.getInstance(mContext).getHDMIDeviceInfo();
                }
                // device stays null both for non-HDMI IDs and when the manager has no info, and
                // both cases read as 0.
                return (device != null)?device.sourceDeviceInfo:0;
            case 4:
                // ALLM status, HDMI only
                return ((deviceid == 15 || deviceid == 16 ||
                        deviceid == 17 || deviceid == 18)?
                        TTvPictureManager.getInstance(mContext).getAllmStatus():0);
            case 3:
                // VRR status, HDMI only
                return ((deviceid == 15 || deviceid == 16 ||
                        deviceid == 17 || deviceid == 18)?
                        VrrModeConvert(TTvPictureManager.getInstance(mContext).getVRRSignalStatus()):0);
            // Resolution reads 0 when no video info is available, as getVideoFormatInfo
            // returns null then.
            case 1:
                videospec = TTvCommonManager.getInstance(mContext).getVideoInfo();
                return (videospec != null)?videospec.hResolution:0;
            case 2:
                videospec = TTvCommonManager.getInstance(mContext).getVideoInfo();
                return (videospec != null)?videospec.vResolution:0;
            default:
                break;
        }

        return 0;
    }

    /**
     * IDs that convertSourceType cannot map return false without asking the manager, so an unknown
     * ID reads the same as an empty input.
     */
    public boolean isSrcInsert(int deviceid) {
        EnTCLInputSource input = convertSourceType(deviceid);
        
        if (EnTCLInputSource.EN_TCL_NONE == input)
            return false;

        return TTvCommonManager.getInstance(mContext).isInserted(input);
    }

    /**
     * An invalid ID returns 0, which callers cannot tell apart from a 0 support value returned by
     * the manager.
     */
    public int getHdmiEdidSupport(int deviceid) {
        EnTCLInputSource input = convertSourceType(deviceid);
        
        if (EnTCLInputSource.EN_TCL_NONE == input) {
            Log.e(TAG, "getHdmiEdidSupport invalid source type=" + deviceid);
            return 0;
        }

        return TTvCommonManager.getInstance(mContext).getHdmiEdidSupport(input);
    }

    /**
     * Turns the manager's value, compared against EnTCLEdidVersion ordinals, into 0 for
     * EN_TCL_EDID_ATUO, 1 for EN_TCL_EDID_1_4 and 2 for EN_TCL_EDID_2_0. Invalid IDs and
     * unrecognised values both give -1. Because setHdmiEdidVer stores both 2 and 3 as
     * EN_TCL_EDID_2_0, a version set as 3 reads back as 2.
     */
    public int getHdmiEdidVer(int deviceid) {
        int currVer = -1;
        EnTCLInputSource input = convertSourceType(deviceid);
        
        if (EnTCLInputSource.EN_TCL_NONE == input) {
            Log.e(TAG, "getHdmiEdidVer invalid source type=" + deviceid);
            return -1;
        }

        int edioVer = TTvCommonManager.getInstance(mContext).getHdmiEdidVer(input);
        if (EnTCLEdidVersion.EN_TCL_EDID_ATUO.ordinal() == edioVer) {
            currVer = 0;
        } else if (EnTCLEdidVersion.EN_TCL_EDID_1_4.ordinal() == edioVer) {
            currVer = 1;
        } else if (EnTCLEdidVersion.EN_TCL_EDID_2_0.ordinal() == edioVer) {
            currVer = 2;
        } else {
            currVer = -1;
        }

        return currVer;
    }

    public boolean getHdmi144VrrConfig(int id) {
        return false;
    }
    
    public boolean setHdmi144VrrConfig(int id, boolean value) {
        return false;
    }

    /**
     * The ID is checked before the version, so a bad ID returns false without looking at edidver.
     * An edidver outside 0 to 3 returns false without calling the manager. Otherwise the result is
     * whatever the manager's setter reports.
     */
    public boolean setHdmiEdidVer(int deviceid, int edidver) {
        EnTCLInputSource input = convertSourceType(deviceid);
        EnTCLEdidVersion newVer = EnTCLEdidVersion.EN_TCL_EDID_ATUO;
        
        if (EnTCLInputSource.EN_TCL_NONE == input) {
            Log.e(TAG, "setHdmiEdidVer invalid source type=" + deviceid);
            return false;
        }

        switch (edidver) {
            case 0:
                newVer = EnTCLEdidVersion.EN_TCL_EDID_ATUO;
                break;
            case 1:
                newVer = EnTCLEdidVersion.EN_TCL_EDID_1_4;
                break;
            case 2:
                newVer = EnTCLEdidVersion.EN_TCL_EDID_2_0;
                break;
            case 3:
                newVer = EnTCLEdidVersion.EN_TCL_EDID_2_0;
                break;
            default:
                return false;
        }

        return TTvCommonManager.getInstance(mContext).setHdmiEdidVer(input, newVer);
    }

    /**
     * Maps the device IDs used by the per-device methods: 1 to 4, 9 and 15 to 18. Any other value,
     * including 10, 11, 13, 19 and 21 that other methods in this class produce or accept, is
     * logged and gives EN_TCL_NONE.
     */
    private EnTCLInputSource convertSourceType(int source) {
        EnTCLInputSource newSource = EnTCLInputSource.EN_TCL_NONE;
        switch (source) {
            case 1:
                newSource = EnTCLInputSource.EN_TCL_ATV;
                break;
            case 2:
                newSource = EnTCLInputSource.EN_TCL_DTV;
                break;
            case 3:
                newSource = EnTCLInputSource.EN_TCL_AV1;
                break;
            case 4:
                newSource = EnTCLInputSource.EN_TCL_AV2;
                break;
            case 9:
                newSource = EnTCLInputSource.EN_TCL_YPBPR;
                break;
            case 15:
                newSource = EnTCLInputSource.EN_TCL_HDMI1;
                break;
            case 16:
                newSource = EnTCLInputSource.EN_TCL_HDMI2;
                break;
            case 17:
                newSource = EnTCLInputSource.EN_TCL_HDMI3;
                break;
            case 18:
                newSource = EnTCLInputSource.EN_TCL_HDMI4;
                break;
            default:
                Log.e(TAG, "isSrcInsert invalid source type=" + source);
                break;
        }

        return newSource;
    }

    /**
     * Not tied to a device ID or to the current source being HDMI: it bundles whatever
     * getHDMIDeviceInfo returns, or gives null when that is null.
     */
    public Bundle getHdmiDeviceInfo() {
        Bundle bundle = null;

        HDMIDeviceInfo device = TTvCommonManager.getInstance(mContext).getHDMIDeviceInfo();
        if (device == null) {
            return bundle;
        }
        
        bundle = new Bundle();
        bundle.putString("vendorName", device.vendorName);
        bundle.putString("productDescription", device.productDescription);
        bundle.putInt("sourceDeviceInfo", device.sourceDeviceInfo);
        
        return bundle;
    }

    /**
     * Returns null when no video info is available. isInterlace carries the ordinal of scanType,
     * so its meaning follows that enum's declaration order rather than a plain true or false.
     */
    public Bundle getVideoFormatInfo() {
        Bundle bundle = null;

        VideoInfo videospec = TTvCommonManager.getInstance(mContext).getVideoInfo();
        if (videospec == null) {
            return bundle;
        }
        
        bundle = new Bundle();
        bundle.putInt("frameCaptureWidth", videospec.hResolution);
        bundle.putInt("frameCaptureHeight", videospec.vResolution);
        bundle.putInt("frameRate", videospec.frameRate);
        bundle.putInt("isInterlace", videospec.scanType.ordinal());
        
        return bundle;
    }

    public int getApiVersion() {
        return 1;
    }
}
