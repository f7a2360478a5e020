/*
 * Implements the platform interface on the newer tcl.os and tvinput APIs. Properties, backlight,
 * device info and picture mode go straight to their managers, and input handling works with
 * numeric input IDs. Source-change notification uses one shared TEventManager listener registered
 * under module 11, which forwards event 3 to the stored EventCallBack. The TV status and DBC
 * methods do nothing here.
 */
package com.ralsadex.platforminfo;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.ralsadex.ff.component.utils.common.Utils;
import com.ralsadex.tv.display.TvDisplayManager;
import com.ralsadex.tv.pq.EnPicModeFieldType;
import com.ralsadex.tv.pq.EnTclActType;
import com.ralsadex.tv.pq.TvPqManager;
import com.ralsadex.tvinput.TEventManager;
import com.ralsadex.tvinput.TTvInputMgr;

import tcl.os.TDeviceInfo;
import tcl.os.TPowerManager;
import tcl.os.TSystemProperties;

public class PlatformImplV3 implements IPlatformInfo {

    private  final  String TAG = "TPlayer-" + PlatformImplV3.class.getSimpleName();
    private static final String SWITCH_PROP = "matrix.localplay.no.change.src";
    /**
     * Single slot read by mEventCallback; each add call replaces it.
     */
    private EventCallBack mSourceChangeCallBack;

    @Override
    public boolean getBackLightState(Context context) {
        // The backlight counts as on only when the manager reports exactly 1.
        return TPowerManager.getInstance().getBackLightState() == 1;
    }

    @Override
    public boolean getSystemPropertiesBoolean(String key,boolean def) {
        return TSystemProperties.getBoolean(key, def);
    }

    @Override
    public void setSystemPropertiesBoolean(String key, boolean def) {

    }

    @Override
    public String getSystemProperties(String key,String def) {
        return TSystemProperties.get(key, def);
    }

    @Override
    public void setSystemProperties(String key, String val) {
        TSystemProperties.set(key, val);
    }

    @Override
    public int isDolbyVersion(Context context) {
        // Uses the application context from Utils rather than the passed one. Returns the raw
        // signal info of the current input, queried with 0, rather than a normalized flag.
        int signalinfo = TTvInputMgr.getInstance(Utils.getApp()).getSignalInfo(TTvInputMgr.getInstance(Utils.getApp()).getCurrentInputID(),0);
        return signalinfo;
    }

    /**
     * Returns false only in the special flow and true otherwise, even after releasing. Example:
     * property true and current ID 2 gives false. ID 21 returns true with nothing released. Any
     * other ID calls release() and logs the ID seen afterwards.
     */
    @Override
    public boolean switchSource(Context context) {
        int curSource = TTvInputMgr.getInstance(context).getCurrentInputID();
        Log.d(TAG, "curSource==" + curSource);
        boolean isNoNeedSwitchSource = TSystemProperties.getBoolean(SWITCH_PROP, false);
        Log.d(TAG, "isNoNeedSwitchSource:" + isNoNeedSwitchSource);
        if (isNoNeedSwitchSource && 2 == curSource) {
             Log.d(TAG, "special flow");
            return false;
        }
        if (curSource != 21) {
            int ret = TTvInputMgr.getInstance(context).release();
            Log.d(TAG, "switchSource release: " + ret);
            int curSourceCur = TTvInputMgr.getInstance(context).getCurrentInputID();
            Log.d(TAG, "currentInputID 2: " + curSourceCur);

        }
        return true;
    }

    @Override
    public int getProjectID() {
        return TDeviceInfo.getInstance().getProjectID();
    }

    @Override
    public String getClientType() {
        return TDeviceInfo.getInstance().getClientType();
    }

    @Override
    public void addSourceChangeEndCallBack(Context context, EventCallBack eventCallBack) {
        try {
            // Stored before registering; the same listener instance is registered on each call.
            mSourceChangeCallBack = eventCallBack;
            TEventManager.addEventCallback(11, mEventCallback);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addTvStatusCallBack(Context context, EventCallBack eventCallBack) {

    }

    @Override
    public void removeTvStatusCallBack(Context context, EventCallBack eventCallBack) {

    }

    @Override
    public void sendMsgToDBC(Context context, boolean flage) {

    }

    @Override
    public void removeEventCallBack(Context context, EventCallBack eventCallBack) {
        // The argument is unused; the shared listener is removed from module 11.
        if (mEventCallback != null) {
            TEventManager.removeEventCallback(11, mEventCallback);
        }
    }


    /**
     * Ignores the module, params and data; only event ID 3 triggers the stored callback, and
     * nothing happens while none is stored.
     */
    TEventManager.EventCallback mEventCallback = new TEventManager.EventCallback() {
        @Override
        public void onEvent(int moduleId, int eventId, int param1, int param2, Bundle data) {
            if (eventId == 3) {
                if (mSourceChangeCallBack != null) {
                    mSourceChangeCallBack.callback();
                    Log.d(TAG, "change source success,play start");
                }
            }
        }

    };

    @Override
    public void refreshPicMode(Context context) {
        // Re-applies the current picture mode to the display window of the current input, with the
        // normal field type and the exec-save action; exceptions are printed and swallowed.
        try {
            if (TvPqManager.getInstance() != null) {
                int getPictureMode = TvPqManager.getInstance().getPictureMode();
                Log.d(TAG, "getPictureMode:  = " + getPictureMode);
                int windowID = TvDisplayManager.getInstance().getWindowID(TTvInputMgr.getInstance(context).getCurrentInputID());
                TvPqManager.getInstance().setPictureMode(windowID,getPictureMode , EnPicModeFieldType.EN_PICTURE_MODE_FIELD_NORMAL, EnTclActType.EN_TCL_ACT_EXEC_SAVE);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
