/*
 * Tracks storage volumes for the device listener and forwards file queries to the scanner
 * singleton. onCreate registers a receiver for the mount, eject, unmount and removal broadcasts,
 * and onDestroy undoes it. A mount is resolved into a DeviceItem with sizes on the work handler,
 * then reported as onDeviceAdded through the UI handler. Every other action is reported at once as
 * onDeviceRemoved. queryDevice uses the same work-then-UI split for all volumes. Both queryFile
 * forms point the scanner's listener at this object's file listener before querying.
 */
package com.ralsadex.ui_mediaCenter.data_manager.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.ralsadex.ui_mediaCenter.media_scanner.stargety.DataSourceManager;
import com.ralsadex.ui_mediaCenter.middleware.bean.DeviceItem;
import com.ralsadex.ui_mediaCenter.middleware.utils.DeviceUtils;
import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;

import java.util.List;

/**
 * Local storage: internal storage, USB drives and PVR disks. Devices come from the storage volumes
 * (DeviceUtils) and follow the mount and eject broadcasts; files come from the media scanner
 * (DataSourceManager).
 */
public class DataStorage extends DataInquirer {
    private static final String TAG = "DataStorage";
    private BroadcastReceiver mMountReceiver;

    public DataStorage(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_EJECT);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_REMOVED);
        // The media broadcasts carry the volume as a file URI, so without this scheme the filter
        // matches none of them.
        filter.addDataScheme("file");
        mMountReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Uri uri = intent.getData();
                // A broadcast with no path, or one that arrives while no device listener is set,
                // is dropped.
                if (uri == null || uri.getPath() == null || mOnDeviceChangeListener == null) {
                    return;
                }
                final String volumePath = uri.getPath();
                LogUtils.d(TAG, "onReceive " + intent.getAction() + " path: " + volumePath);
                if (Intent.ACTION_MEDIA_MOUNTED.equals(intent.getAction())) {
                    mDataHandler.runOnWorkHandler(new Runnable() {
                        @Override
                        public void run() {
                            // The volume lookup and size reading run on the work handler; only the
                            // callback is posted to the UI handler.
                            final DeviceItem deviceItem = DeviceUtils.updateSizeInfo(DeviceUtils.getDevicesItem(
                                    DeviceUtils.getSDCardInfo(volumePath), mContext));
                            mDataHandler.runOnUiHandler(new Runnable() {
                                @Override
                                public void run() {
                                    // The item may resolve to null or have no path, and the
                                    // listener may have been cleared while the work ran, so all
                                    // three are checked again here.
                                    if (deviceItem != null && deviceItem.getPath() != null
                                            && mOnDeviceChangeListener != null) {
                                        mOnDeviceChangeListener.onDeviceAdded(deviceItem);
                                    }
                                }
                            });
                        }
                    });
                } else {
                    // Runs inside the receiver itself with no device item; the listener gets only
                    // what needUpdateSdcardUserData returns for the path.
                    mOnDeviceChangeListener.onDeviceRemoved(null,
                            DeviceUtils.SDCardInfo.needUpdateSdcardUserData(volumePath));
                }
            }
        };
        mContext.registerReceiver(mMountReceiver, filter);
    }

    @Override
    public void onDestroy() {
        // The guard makes a second onDestroy, or one without onCreate, do nothing, since
        // unregistering an unknown receiver throws IllegalArgumentException.
        if (mMountReceiver != null) {
            mContext.unregisterReceiver(mMountReceiver);
            mMountReceiver = null;
        }
    }

    /** Lists the mounted volumes with their sizes on the work thread and reports them on the UI thread. */
    @Override
    public void queryDevice() {
        mDataHandler.runOnWorkHandler(new Runnable() {
            @Override
            public void run() {
                final List<DeviceItem> deviceItems = DeviceUtils.getAllDevice();
                for (DeviceItem deviceItem : deviceItems) {
                    // The return value is not kept; the listed items themselves are what the
                    // listener receives.
                    DeviceUtils.updateSizeInfo(deviceItem);
                }
                mDataHandler.runOnUiHandler(new Runnable() {
                    @Override
                    public void run() {
                        if (mOnDeviceChangeListener != null) {
                            mOnDeviceChangeListener.onQueryDeviceStart();
                            mOnDeviceChangeListener.onQueryDeviceResult(deviceItems);
                            mOnDeviceChangeListener.onQueryDeviceEnd();
                        }
                    }
                });
            }
        });
    }

    /** Media files of a device through the scanner and its cache. */
    public void queryFile(String devicePath, String path, int fileType, int sortType) {
        // Set on every call because the scanner is one shared instance, and the listener set last
        // receives its results.
        DataSourceManager.getInstance().setScanListener(mOnFileChangeListener);
        DataSourceManager.getInstance().queryData(devicePath, path, fileType, sortType);
    }

    /** A plain listing of one folder (NAS shares), not scanned or cached. */
    public void queryFile(boolean plainList, String path, int fileType, int sortType, boolean clearCache) {
        // plainList only selects this overload; its value is not read.
        DataSourceManager.getInstance().setScanListener(mOnFileChangeListener);
        DataSourceManager.getInstance().queryData(path, fileType, sortType, clearCache);
    }

    public void stopScanFile() {
        DataSourceManager.getInstance().stop();
    }
}
