/*
 * Implements ITvInput by combining three back ends. Settings.Secure holds the current and last
 * input IDs and the per-port HDMI values. A binder service looked up by name answers the signal,
 * power and device queries. TvHdmiController carries the EDID and option calls to the HDMI HAL. A
 * single instance keeps the Context from its first creation, while the remote proxy is static,
 * cached and cleared when its binder dies. The EDID version and 144 VRR setters change the HAL
 * first and then record the result in settings, so the matching getters read settings instead of
 * calling the HAL.
 */
package com.ralsadex.impl.tvsdk;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;

import com.ralsadex.dtv.TService;
import com.ralsadex.impl.ITvInput;
import com.ralsadex.tvinput.ITTvInput;

public class TvInputImpl implements ITvInput {

    private static final String TAG = "TvInputImpl";
    /**
     * Created once by getInstance. The Context passed on later calls is ignored.
     */
    private static TvInputImpl mTvInputInst = null;
    private Context mContext = null;
    private static String ServiceName = "com.ralsadex.ttvinput";
    /**
     * Static proxy shared by every caller. The death recipient clears it so the next call looks
     * the service up again.
     */
    private static ITTvInput mServiceIns = null;
    /**
     * Cached on first use by getContentResolver. It stays null while mContext is null.
     */
    private ContentResolver mResolver = null;
    /**
     * Read with the non-defaulting getInt, so the getters below see an exception when a key is
     * absent.
     */
    private static final String SETTINGS_SECURE_TCL_LAST_DEVICE_ID = "tcl_sys_tv_input_last_device_id";
    private static final String SETTINGS_SECURE_TCL_CURRENT_DEVICE_ID = "tcl_sys_tv_input_current_device_id";

    private static final String SETTINGS_SECURE_TCL_EDID_VERSION_HDMI1 = "tcl_sys_hdmi_edid_version_hdmi1";
    private static final String SETTINGS_SECURE_TCL_EDID_VERSION_HDMI2 = "tcl_sys_hdmi_edid_version_hdmi2";
    private static final String SETTINGS_SECURE_TCL_EDID_VERSION_HDMI3 = "tcl_sys_hdmi_edid_version_hdmi3";
    private static final String SETTINGS_SECURE_TCL_EDID_VERSION_HDMI4 = "tcl_sys_hdmi_edid_version_hdmi4";
    /**
     * Indexed by port number, with slot 0 null so ports 1 to 4 index it directly. For example,
     * input 17 maps to port 3 and so to the hdmi3 key.
     */
    private final String[] SettingsEdidVersionTable = { null,
            SETTINGS_SECURE_TCL_EDID_VERSION_HDMI1,
            SETTINGS_SECURE_TCL_EDID_VERSION_HDMI2,
            SETTINGS_SECURE_TCL_EDID_VERSION_HDMI3,
            SETTINGS_SECURE_TCL_EDID_VERSION_HDMI4 };

    private static final String SETTINGS_SECURE_TCL_144VRR_CONFIGN_HDMI1 = "tcl_sys_hdmi_144vrr_config_hdmi1";
    private static final String SETTINGS_SECURE_TCL_144VRR_CONFIGN_HDMI2 = "tcl_sys_hdmi_144vrr_config_hdmi2";
    private static final String SETTINGS_SECURE_TCL_144VRR_CONFIGN_HDMI3 = "tcl_sys_hdmi_144vrr_config_hdmi3";
    private static final String SETTINGS_SECURE_TCL_144VRR_CONFIGN_HDMI4 = "tcl_sys_hdmi_144vrr_config_hdmi4";
    /**
     * Same port-indexed layout as the version table. Each key holds the port's 144 VRR flag as 0
     * or 1.
     */
    private final String[] Settings144VRRTable = {null,
            SETTINGS_SECURE_TCL_144VRR_CONFIGN_HDMI1,
            SETTINGS_SECURE_TCL_144VRR_CONFIGN_HDMI2,
            SETTINGS_SECURE_TCL_144VRR_CONFIGN_HDMI3,
            SETTINGS_SECURE_TCL_144VRR_CONFIGN_HDMI4};

    /**
     * Returns null when no Context was supplied, and every settings helper treats that as a
     * failure.
     */
    private ContentResolver getContentResolver(){
        if (mContext == null) {
            Log.i(TAG,"mContext is null");
            return null;
        }
        if (mResolver == null) {
            mResolver = mContext.getContentResolver();
        }
        return mResolver;
    }

    /**
     * Returns the cached proxy if there is one. Otherwise it fetches the binder, links a death
     * recipient before wrapping it, and caches the wrapper. Any exception gives null.
     */
    private static ITTvInput getService() {
        if (mServiceIns != null) {
            return mServiceIns;
        }
        try {
            IBinder binder = TService.getService(ServiceName);
            if (binder == null) {
                Log.d(TAG, "get service " + ServiceName + "from service manager fail");
                return null;
            }
            // linkToDeath throws RemoteException if the binder is already dead, and that lands in
            // the catch, leaving the cache null.
            binder.linkToDeath(new IBinder.DeathRecipient() {
                @Override
                public void binderDied() {
                    Log.i(TAG, "binderDied");
                    mServiceIns = null;
                }
            }, 0);
            mServiceIns = ITTvInput.Stub.asInterface(binder);
            if (mServiceIns == null) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return mServiceIns;

    }


    private TvInputImpl(Context context) {
        Log.d(TAG, "on new instance");
        mContext = context;
    }

    /**
     * A null Context here makes every settings-backed call fail for the life of the instance.
     */
    public static TvInputImpl getInstance(Context c) {
        if (mTvInputInst != null) {
            return mTvInputInst;
        }
        mTvInputInst = new TvInputImpl(c);
        return mTvInputInst;
    }

    /**
     * The non-defaulting Settings.Secure.getInt throws when the key is absent. The catch turns
     * that into 0, the same result as a missing resolver.
     */
    @Override
    public int getCurrentInputID() {
        int ret = 0;
        ContentResolver resolver = getContentResolver();
        if(resolver == null){
            Log.d(TAG,"getContentResolver is null");
            return ret;
        }
        try{
            ret = Settings.Secure.getInt(resolver, SETTINGS_SECURE_TCL_CURRENT_DEVICE_ID);
        }catch (Exception e){
            e.printStackTrace();
        }
        Log.e(TAG, "getCurrentInputID ret=" + ret);
        return ret;
    }

    /**
     * Same handling as getCurrentInputID, using the last-device key.
     */
    @Override
    public int getLastInputID() {
        int ret = 0;
        ContentResolver resolver = getContentResolver();
        if(resolver == null){
            Log.d(TAG,"getContentResolver is null");
            return ret;
        }
        try{
            ret = Settings.Secure.getInt(resolver, SETTINGS_SECURE_TCL_LAST_DEVICE_ID);
        }catch (Exception e){
            e.printStackTrace();
        }
        Log.e(TAG, "getLastInputID ret=" + ret);
        return ret;
    }

    @Override
    public int getApiVersion() {
        return 3;
    }

    /**
     * IDs 1 and 2 give tuner service IDs and 3 to 20 give pass-through IDs, so 16 ends in
     * TvPassThroughService/HW16. Every other value, including 0 and negatives, gives null.
     */
    @Override
    public String getTvInputID(int inputID) {
        if(inputID == 1 || inputID == 2){
            return "com.ralsadex.tvinput/.TunerInputService/HW"+inputID;
        }else if (inputID > 0 && inputID < 21){
            return "com.ralsadex.tvinput/.TvPassThroughService/HW"+inputID;
        }
        return null;
    }

    /**
     * Each remote method below follows the same pattern. It calls getService, then calls through
     * the cached field, and turns any exception, RemoteException included, into a logged fallback
     * value.
     */
    @Override
    public int release() {
        try {
            if (getService() == null) {
                Log.d(TAG, "getSerice fail!");
                return -1;
            }
            return mServiceIns.release();
        }catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public boolean getTvInputSignalStatus(int inputID) {
        try {
            if (getService() == null) {
                Log.d(TAG, "getSerice fail!");
                return false;
            }
            return mServiceIns.getTvInputSignalStatus(inputID);
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public int getSignalInfo(int inputID,int type) {
        try {
            if (getService() == null) {
                Log.d(TAG, "getSerice fail!");
                return 0;
            }
            return mServiceIns.getSignalInfo(inputID, type);
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public boolean isSrcInsert(int inputID) {
        try {
            if (getService() == null) {
                Log.d(TAG, "getSerice fail!");
                return false;
            }
            return mServiceIns.isSrcInsert(inputID);
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean getPowerStatus(int statusType){
        try {
            if (getService() == null) {
                Log.d(TAG, "getSerice fail!");
                return true;
            }
            return mServiceIns.getPowerStatus(statusType);
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public Bundle getHdmiDeviceInfo() {
        try {
            if (getService() == null) {
                Log.d(TAG, "getSerice fail!");
                return null;
            }
            return mServiceIns.getHdmiDeviceInfo();
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
    @Override
    public Bundle getVideoFormatInfo() {
        try {
            if (getService() == null) {
                Log.d(TAG, "getSerice fail!");
                return null;
            }
            return mServiceIns.getVideoFormatInfo();
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns true when putInt completes without an exception. A missing resolver or any thrown
     * exception gives false.
     */
    private boolean writeIntSetting(String key,int value){
        ContentResolver resolver = getContentResolver();
        if(resolver == null){
            Log.d(TAG,"getContentResolver fail!");
            return false;
        }
        try{
            Settings.Secure.putInt(resolver,key,value);
            return true;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }
    /**
     * The defaulting getInt returns defaultVal for a missing key without throwing. A missing
     * resolver also yields defaultVal.
     */
    private int readIntSetting(String key,int defaultVal){
        ContentResolver resolver = getContentResolver();
        if(resolver == null){
            Log.d(TAG,"getContentResolver fail!");
            return defaultVal;
        }
        int value = defaultVal;
        try{
            value = Settings.Secure.getInt(resolver,key,defaultVal);
        }catch (Exception e){
            e.printStackTrace();
        }
        return value;
    }

    // HDMI inputs 15..18 map to HDMI ports 1..4
    @Override
    public int getHdmiEdidSupport(int inputID) {
        int ret = 0;
        if (inputID >= 15 && inputID <= 18) {
            // Input 15 becomes port 15 - 15 + 1 = 1. IDs outside 15 to 18 skip the HAL and return
            // 0.
            ret = TvHdmiController.getInstance().getEdidVersionSupport(inputID - 15 + 1);
        }
        Log.d(TAG,"getHdmiEdidSupport:sourceType="+inputID+",ret="+ret);
        return ret;
    }

    @Override
    public int getHdmiEdidVer(int inputID) {
        int ret = 0;
        getContentResolver();
        if (inputID >= 15 && inputID <= 18) {
            ret = readIntSetting(SettingsEdidVersionTable[inputID - 15 + 1], 0);
        }
        Log.d(TAG,"getHdmiEdidVer:sourceType="+inputID+",ret="+ret);
        return ret;
    }

    @Override
    public boolean setHdmiEdidVer(int inputID, int edidVersion) {
        boolean ret = false;
        if (inputID >= 15 && inputID <= 18) {
            int srcID = inputID - 15 + 1;
            ret = TvHdmiController.getInstance().setEdidVersion(srcID,edidVersion);
            if(ret){
                ret =writeIntSetting(SettingsEdidVersionTable[srcID],edidVersion);
                if(edidVersion == TvHdmiController.EDID_14){
                    ret = writeIntSetting(Settings144VRRTable[srcID],0);
                }
            }
        }
        Log.d(TAG,"setHdmiEdidVer:sourceType="+inputID+",edidVersion="+edidVersion+",ret=" + ret);
        return ret;
    }


    @Override
    public boolean getHdmi144VrrConfig(int inputID) {
        int ret = 0;
        if (inputID >= 15 && inputID <= 18) {
            ret = readIntSetting(Settings144VRRTable[inputID - 15 + 1],0);
        }
        Log.d(TAG,"getHdmiEdidVer:sourceType="+inputID+",ret="+ret);
        return ret == 0?false:true;
    }
    @Override
    public boolean setHdmi144VrrConfig(int inputID, boolean enable) {
        boolean ret = false;
        if (inputID >= 15 && inputID <= 18) {
            int srcID = inputID - 15 + 1;
            ret = TvHdmiController.getInstance().setEdid144VrrSetting(srcID,enable);
            if(ret){
                if(enable) {
                    writeIntSetting(SettingsEdidVersionTable[srcID], TvHdmiController.EDID_21);
                }
                ret =writeIntSetting(Settings144VRRTable[srcID],enable?1:0);
            }
        }
        Log.d(TAG,"setHdmi144VrrConfig:sourceType="+inputID+",enable="+enable+",ret="+ret);
        return ret;
    }
    @Override
    public boolean setHdmiOption(int inputID,int optionType,int optionVal,byte[] optionBytes) {
        boolean ret = false;
        if (inputID >= 15 && inputID <= 18) {
            ret = TvHdmiController.getInstance().setOption(inputID - 15 + 1,optionType,optionVal,optionBytes);
        }
        Log.d(TAG,"setHdmiOption:sourceType="+inputID+",optionType="+optionType+",optionValue="+optionVal+",ret="+ret);
        return ret;
    }
    @Override
    public byte[] getHdmiOption(int inputID,int optionType) {
        byte[] ret = null;
        if (inputID >= 15 && inputID <= 18) {
            ret = TvHdmiController.getInstance().getOption(inputID - 15 + 1,optionType);
        }
        Log.d(TAG,"getHdmiOption:sourceType="+inputID+",optionType="+optionType);
        return ret;
    }



}
