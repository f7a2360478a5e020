/*
 * Static helpers for time-shift and PVR playback checks. One null-tests the DTV PVR manager
 * instance and one asks whether time-shift playback motion is normal. The other four compare an
 * incoming message type against a fixed integer code.
 */
package com.ralsadex.ui_mediaCenter.tcl.tvmanager;

import android.content.Context;
import android.util.Log;

import com.ralsadex.tvmanager.vo.EnTCLDtvTShiftMotion;

/**
 * 用于兼容调用tclx下的方法
 */

public class TDtvPvrManager {

    public static final String TAG = "TDtvPvrManager";

    public static boolean isTDtvPvrManagerIsNull(Context context) {
        boolean b = false;
        if (com.ralsadex.tvmanager.TDtvPvrManager.getInstance(context) == null) {
            b = true;
        }
        return b;
    }


    public static boolean isShiftMotionEqualsNormal(Context context) {
        boolean b = false;
        // The manager is dereferenced directly, so a null instance throws NullPointerException;
        // isTDtvPvrManagerIsNull can be checked first.
        EnTCLDtvTShiftMotion enTCLDtvTShiftMotion = com.ralsadex.tvmanager.TDtvPvrManager.getInstance(context).getTShiftPlaybackMotion();
        if (EnTCLDtvTShiftMotion.EN_TCL_TSHIFT_NORMAL == enTCLDtvTShiftMotion) {
            b = true;
            Log.d(TAG, "EN_TCL_TSHIFT_NORMAL");
        }
        return b;
    }

    public static boolean isMsgEquals_NOTIFY_PVR_PLAYBACK_END(int msgType) {
        boolean b = false;
        // Each isMsgEquals_ method is an exact match on one literal code (here 1068), so any other
        // value, including negatives, returns false.
        if (msgType == 1068) {
            b = true;
        }
        return b;
    }

    public static boolean isMsgEquals_NOTIFY_PVR_PLAYBACK_ERR (int msgType) {
        boolean b = false;
        if (msgType == 1201) {
            b = true;
        }
        return b;
    }

    public static boolean isMsgEquals_NOTIFY_PVR_PLAYBACK_LOOP_EXIT (int msgType) {
        boolean b = false;
        if (msgType == 1202) {
            b = true;
        }
        return b;
    }

    public static boolean isMsgEquals_NOTIFY_PVR_PLAYBACK_START (int msgType) {
        boolean b = false;
        if (msgType == 1204) {
            b = true;
        }
        return b;
    }
}
