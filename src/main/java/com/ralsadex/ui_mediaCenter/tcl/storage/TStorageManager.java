/*
 * Reports whether any mounted external storage other than an SD card is present by scanning the
 * list from DeviceUtils.getSDCardInfo().
 */
package com.ralsadex.ui_mediaCenter.tcl.storage;

import android.content.Context;
import android.os.Environment;

import com.ralsadex.ui_mediaCenter.middleware.utils.DeviceUtils;

import java.util.List;

/**
 * tcl Storage相关的功能
 */
public class TStorageManager {
    public static final String TAG = "TStorageManager";


    /**
     * 检测是否有已挂载的外接存储设备(不含SD卡)
     */
    public static boolean isHasUsb(Context context) {
        boolean isHasExternal = false;
        List<DeviceUtils.SDCardInfo> sdCardInfoList = DeviceUtils.getSDCardInfo();
        for (DeviceUtils.SDCardInfo sdCardInfo : sdCardInfoList) {
            // Read-only mounts count as present; the loop stops at the first match, and an empty
            // list yields false.
            if ((Environment.MEDIA_MOUNTED.equals(sdCardInfo.getState()) ||
                    Environment.MEDIA_MOUNTED_READ_ONLY.equals(sdCardInfo.getState()))
                    && !sdCardInfo.isSdcard()) {
                isHasExternal = true;
                break;
            }
        }
        return isHasExternal;
    }
}
