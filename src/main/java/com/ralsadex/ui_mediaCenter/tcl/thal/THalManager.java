/*
 * Sends a coded message to the small auxiliary panel, using TSubScreenManager where
 * isSupportTBuild() is true and the tvos THalManager otherwise. Null pointers, missing methods and
 * other exceptions are logged at debug level and not passed to the caller.
 */
package com.ralsadex.ui_mediaCenter.tcl.thal;

import android.content.Context;

import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;
import com.ralsadex.ui_mediaCenter.tcl.deviceinfo.TDeviceInfo;

import tcl.hardware.TSubScreenManager;

public class THalManager {
    private static final String TAG = "THalManager";

    /**
     * 发送数据到小面板
     *
     * @param msgCode    消息类型
     * @param msgContent 消息内容
     */
    public static void sendMsgtoLittlePanel(Context context, int msgCode, String msgContent) {
        try {
            if (TDeviceInfo.isSupportTBuild()) {
                TSubScreenManager.getInstance(context).sendMessage(msgCode, msgContent);
            } else {
                // Only this branch logs the value returned by the panel call.
                LogUtils.d(TAG, "reportMsgToC4P : 上报数据["
                        + tvos.tv.thal.THalManager.getInstance(context).sendMsgtoLittlePanel(msgCode, msgContent) + "]");
            }
        } catch (NullPointerException e) {
            LogUtils.d(TAG, "tvManagerSendMsgToLittlePanel :  [THalManager:NullPointerException]");
        } catch (NoSuchMethodError e) {
            LogUtils.d(TAG, "tvManagerSendMsgToLittlePanel :  [sendMsgtoLittlePanel:NoSuchMethodError]");
        } catch (Exception e) {
            LogUtils.d(TAG, "tvManagerSendMsgToLittlePanel : " + e.getCause());
        }
    }
}
