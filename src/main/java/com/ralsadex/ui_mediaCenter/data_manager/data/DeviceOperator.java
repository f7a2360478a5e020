/*
 * Runs the delete operation on a device tile, always under operation code 4. A warned call only
 * asks the listener to confirm. An unwarned call reports onStart, then calls removeDevice from the
 * data manager's work handler. onEnd arrives only through the callback handed to removeDevice.
 * When removeDevice returns false, onError with code -1 and the device title is posted to the UI
 * handler.
 */
package com.ralsadex.ui_mediaCenter.data_manager.data;

import android.content.Context;

import com.ralsadex.ui_mediaCenter.middleware.bean.DeviceItem;
import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;

/**
 * Menu operations on a device tile: delete removes the tile, and with removePhysical also the
 * device itself (a NAS share is unmounted). Reports operation 4 to the listener.
 */
public class DeviceOperator {
    private static final String TAG = "DeviceOperator";
    private final DataManager mDataManager;
    private final OnOperateListener mOnOperateListener;
    private final Context mContext;

    public DeviceOperator(DataManager dataManager, OnOperateListener onOperateListener, Context context) {
        mDataManager = dataManager;
        mOnOperateListener = onOperateListener;
        mContext = context;
    }

    public void delete(boolean isWarned, final boolean removePhysical, final DeviceItem deviceItem) {
        LogUtils.d(TAG, "delete isWarned: " + isWarned + " removePhysical: " + removePhysical
                + " deviceItem: " + deviceItem);
        // With isWarned set, this call stops at the confirmation step with filter type 0, and
        // nothing is removed.
        if (isWarned) {
            mOnOperateListener.onConfirm(4, deviceItem, 0);
            return;
        }
        mOnOperateListener.onStart(4, deviceItem);
        mDataManager.runOnWorkHandler(new Runnable() {
            @Override
            public void run() {
                // removeDevice decides whether, when and on which thread the end callback runs;
                // this code only supplies it.
                boolean result = mDataManager.removeDevice(deviceItem, removePhysical, new Runnable() {
                    @Override
                    public void run() {
                        mOnOperateListener.onEnd(4, deviceItem);
                    }
                });
                if (!result) {
                    mDataManager.runOnUiHandler(new Runnable() {
                        @Override
                        public void run() {
                            // A null item gives a null message instead of a NullPointerException.
                            mOnOperateListener.onError(4, deviceItem, -1,
                                    deviceItem == null ? null : deviceItem.getTitle());
                        }
                    });
                }
            }
        });
    }
}
