/*
 * Implements the platform interface on the older TV manager APIs and bridges their Handler-based
 * events to single EventCallBack slots. Two main-looper Handlers receive TV manager messages: one
 * fires the source-change callback when a set-source ends in success, the other fires the TV
 * status callback on selected status codes. The add methods store the callback and register the
 * handler with TTvManager; the remove methods clear queued messages and unregister it. Property,
 * device info and picture calls go straight to the vendor managers.
 */
package com.ralsadex.platforminfo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.ralsadex.deviceinfo.TDeviceInfo;
import com.ralsadex.os.system.SystemProperties;
import com.ralsadex.tvmanager.TTvCommonManager;
import com.ralsadex.tvmanager.TTvFunctionManager;
import com.ralsadex.tvmanager.TTvManager;
import com.ralsadex.tvmanager.TTvPictureManager;
import com.ralsadex.tvmanager.TvManager;
import com.ralsadex.tvmanager.vo.EnTCLCallBackSetSourceMsg;
import com.ralsadex.tvmanager.vo.EnTCLCallBackTvStatusMsg;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLMsgToDBC;
import com.ralsadex.tvmanager.vo.EnTCLPictureMode;

public class PlatformImplV2 implements IPlatformInfo {
    private final String TAG = "TPlayer-" + PlatformImplV2.class.getSimpleName();
    private static final String SWITCH_PROP = "matrix.localplay.no.change.src";
    /**
     * Single slot: each addSourceChangeEndCallBack replaces the previous listener rather than
     * adding another.
     */
    private EventCallBack sourceChangeEventCallBack;
    private EventCallBack tvStatusEventCallBack;
    /**
     * Bound to the main looper, so the callback runs on the UI thread whatever thread posts the
     * message. Only the set-source-end-succeeded code, matched by enum ordinal, is acted on.
     */
    private final Handler setSourceHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == EnTCLCallBackSetSourceMsg.EN_TCL_SET_SOURCE_END_SUCCEED.ordinal()) {
                if (sourceChangeEventCallBack != null) {
                    sourceChangeEventCallBack.callback();
                }
                Log.d(TAG, "now change source success" + msg.what);
            }
        }
    };
    private final Handler tvStatusHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.i(TAG,"tvStatusHandler: msg.what"+msg.what);
            // Matches the HDR-changed ordinal or the literal code 1346; every other status message
            // is logged and ignored.
            if (msg.what == EnTCLCallBackTvStatusMsg.EN_TCL_HDR_CHANGED.ordinal() || msg.what == 1346 ) {
                if (tvStatusEventCallBack != null) {
                    tvStatusEventCallBack.callback();
                }
            }
        }
    };

    /**
     * True only when the function manager exists and reports the power backlight on; a null
     * manager yields false.
     */
    public boolean getBackLightState(Context context) {
        TTvFunctionManager mFunManager = TTvFunctionManager.getInstance(context);
        if (mFunManager != null && mFunManager.getPowerBacklightSate()) {
            Log.d(TAG, "mFunManager.getPowerBacklightSate =" + mFunManager.getPowerBacklightSate());
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean getSystemPropertiesBoolean(String key, boolean def) {
        return SystemProperties.getBoolean(key, def);
    }

    @Override
    public void setSystemPropertiesBoolean(String key, boolean def) {

    }

    @Override
    public String getSystemProperties(String key, String def) {
        return SystemProperties.get(key, def);
    }

    @Override
    public void setSystemProperties(String key, String val) {
        SystemProperties.set(key, val);
    }

    @Override
    public int isDolbyVersion(Context context) {
        return TvManager.getInstance(context).getPQ().checkHdrMode();
    }

    /**
     * Returns true only when the current source is already storage. Example: with the property
     * true and a source name containing DTV, it returns false without switching. On any other
     * non-storage source it requests storage and returns false, because the switch has only been
     * requested.
     */
    @Override
    public boolean switchSource(Context context) {
        EnTCLInputSource mEnTCLInputSource = TTvCommonManager.getInstance(context).getCurrentInputSource();
        Log.d(TAG, "curSource==" + mEnTCLInputSource);
        boolean isNoNeedSwitchSource = SystemProperties.getBoolean(SWITCH_PROP, false);
        Log.d(TAG, "isNoNeedSwitchSource:" + isNoNeedSwitchSource);
        if (isNoNeedSwitchSource && mEnTCLInputSource.name().contains("DTV")) {
            Log.d(TAG, "special flow");
            return false;
        }
        Log.d(TAG, "normal flow");
        if (mEnTCLInputSource != EnTCLInputSource.EN_TCL_STORAGE) {
            TTvCommonManager.getInstance(context).setInputSource(EnTCLInputSource.EN_TCL_STORAGE, true);
            Log.d(TAG, "setInputSource EN_TCL_STORAGE 1");
            return false;
        } else {
            Log.d(TAG, "InputSource EN_TCL_STORAGE 2");
            return true;
        }
    }

    @Override
    public int getProjectID() {
        return TDeviceInfo.getInstance().getProjectID();
    }

    @Override
    public String getClientType() {
        // The client type is looked up from this backend's project ID.
        return TDeviceInfo.getInstance().getClientType(getProjectID());
    }

    @Override
    public void addSourceChangeEndCallBack(Context context, EventCallBack eventCallBack) {
        try {
            TTvManager tvManager = TTvManager.getInstance(context);
            this.sourceChangeEventCallBack = eventCallBack;
            // The callback is stored before registration, so if addHandler throws, the field stays
            // set while no messages arrive; errors are printed, not rethrown.
            tvManager.addHandler(setSourceHandler, 2);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The eventCallBack argument is not used. Queued messages are dropped first so that a success
     * already posted cannot reach the callback after removal.
     */
    @Override
    public void removeEventCallBack(Context context, EventCallBack eventCallBack) {
        try {
            setSourceHandler.removeCallbacksAndMessages(null);
            TTvManager tvManager = TTvManager.getInstance(context);
            if (tvManager != null) {
                tvManager.removeHandler(setSourceHandler, 2);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addTvStatusCallBack(Context context, EventCallBack eventCallBack) {
        try {
            TTvManager tvManager = TTvManager.getInstance(context);
            this.tvStatusEventCallBack = eventCallBack;
            // Registered under a different key (0) from the set-source handler (2).
            tvManager.addHandler(tvStatusHandler, 0);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    @Override
    public void removeTvStatusCallBack(Context context, EventCallBack eventCallBack) {
        try {
            tvStatusHandler.removeCallbacksAndMessages(null);
            TTvManager tvManager = TTvManager.getInstance(context);
            if (tvManager != null) {
                tvManager.removeHandler(tvStatusHandler, 0);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * true sends the media-play message and false the media-exit one; nothing is sent if the
     * picture manager is null.
     */
    @Override
    public void sendMsgToDBC(Context context, boolean flage) {
        TTvPictureManager tTvPictureManager = TTvPictureManager.getInstance(context);
        if (tTvPictureManager != null) {
            if (flage) {
                tTvPictureManager.sendMsgToDBC(EnTCLMsgToDBC.EN_TCL_DBC_MEDIA_PLAY);
            } else {
                tTvPictureManager.sendMsgToDBC(EnTCLMsgToDBC.EN_TCL_DBC_MEDIA_EXIT);
            }

        }
    }

    /**
     * Reads the current picture mode and sets it again unchanged to re-apply it; any Exception is
     * printed and swallowed.
     */
    @Override
    public void refreshPicMode(Context context) {
        try {
            TTvPictureManager tTvPictureManager = TTvPictureManager.getInstance(context);
            if (tTvPictureManager != null) {
                EnTCLPictureMode currentPictureMode = tTvPictureManager.getPictureMode();
                Log.d(TAG, "start show video, set picmode = " + currentPictureMode);
                tTvPictureManager.setPictureMode(currentPictureMode);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
