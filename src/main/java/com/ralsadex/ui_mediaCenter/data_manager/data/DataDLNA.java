/*
 * Supplies DLNA devices and their folder contents to the listeners held by DataInquirer. On resume
 * for device type 1 it starts the DLNA service after a delay, publishes the known devices and
 * registers a broadcast receiver for later additions and removals. File queries go to
 * DlnaShareData, and results come back asynchronously through mQueryDlnaItemListener, which
 * converts them to MediaFileItem lists. Each lifecycle step is skipped in background-photo mode,
 * and onDestroy undoes the receiver, the pending start and the query listener.
 */
package com.ralsadex.ui_mediaCenter.data_manager.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.ralsadex.ui_mediaCenter.dlna_cybergarage.BaseContentItem;
import com.ralsadex.ui_mediaCenter.dlna_cybergarage.DlnaShareData;
import com.ralsadex.ui_mediaCenter.dlna_cybergarage.DlnaShareData.QueryDlnaItemListener;
import com.ralsadex.ui_mediaCenter.middleware.bean.DeviceItem;
import com.ralsadex.ui_mediaCenter.middleware.bean.MediaFileItem;
import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.cybergarage.upnp.Device;

public class DataDLNA extends DataInquirer {
    private static final String TAG = "DataDLNA";
    /**
     * Holds the latest raw query result; transform copies each item into a MediaFileItem's obj, so
     * later folder queries can descend from it.
     */
    private BaseContentItem[] mContentItems;
    private BroadcastReceiver mDLNAReceiver;
    private static final String ACTION_DLNA_SERVICE = "com.ralsadex.ui_mediaCenter.action.dlna_service";

    public DataDLNA(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        // The query listener is installed for device types 1 and 5, but the service start in
        // onResume happens only for type 1.
        if (!mBackgroundPhoto && isDlnaType()) {
            DlnaShareData.getInstance().setQueryDlnaItemListener(mQueryDlnaItemListener);
        }
    }

    @Override
    public void onResume() {
        if (!mBackgroundPhoto && mCurrentDeviceType == 1) {
            // The start runs on the work handler after 2000 ms, using the field instance so
            // clearDLNAServiceStatus can cancel it if the inquirer is destroyed first.
            mDataHandler.runOnWorkHandler(mStartDlnaRunnable, 2000);
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        if (!mBackgroundPhoto && mCurrentDeviceType == 1) {
            clearDLNAServiceStatus();
            // Clearing the context makes any start that still runs later return early from
            // startDLNAService.
            mContext = null;
        }
        if (!mBackgroundPhoto && isDlnaType()) {
            DlnaShareData.getInstance().setQueryDlnaItemListener(null);
        }
    }

    @Override
    public void queryDevice() {

    }

    /**
     * This is kept in a field because removeOnWorkHandler needs the same instance that was posted.
     */
    private final Runnable mStartDlnaRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.d(TAG, "mStartDlnaRunnable");
            startDLNAService();
        }
    };

    private void startDLNAService() {
        LogUtils.d(TAG, "startDLNAService");
        // Returns early once onDestroy has cleared the context.
        if (mContext == null) {
            LogUtils.w(TAG, "startDLNAService mContext == null");
            return;
        }

        Intent intent = new Intent(ACTION_DLNA_SERVICE);
        // Setting the package keeps the intent inside this application.
        intent.setPackage(mContext.getPackageName());
        try {
            // From Android O on, a background start has to use startForegroundService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mContext.startForegroundService(intent);
            } else {
                mContext.startService(intent);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "startDLNAService e: " + e);
            // When the start fails, no device list is published and no receiver is registered; a
            // later resume tries again.
            return;
        }

        // The receiver field guards setup, so later resumes only restart the service and do not
        // publish devices again or register a second receiver, until clearDLNAServiceStatus resets
        // it.
        if (mDLNAReceiver == null) {
            // The initial device list is delivered to the listener on the UI handler, and devices
            // without a friendly name are skipped.
            mDataHandler.runOnUiHandler(new Runnable() {
                @Override
                public void run() {
                    ArrayList<DeviceItem> allDevice = getDLNADevice();
                    LogUtils.d(TAG, "startDLNAService init allDevice: " + allDevice);
                    for (DeviceItem item : allDevice) {
                        if (item.getTitle() != null) {
                            mOnDeviceChangeListener.onDeviceAdded(item);
                        }
                    }
                }
            });

            //注册接收DLNA设备的变化
            IntentFilter deviceFilter = new IntentFilter("com.ralsadex.ui_mediaCenter.update_dlna_device_list");
            mDLNAReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent != null) {
                        ArrayList<String> addedTitleList = intent.getStringArrayListExtra("addedTitleList");
                        ArrayList<String> removedTitleList = intent.getStringArrayListExtra("removedTitleList");
                        LogUtils.d(TAG, "mDLNAReceiver addedTitleList: " + addedTitleList + " removedTitleList: " + removedTitleList);
                        if (mOnDeviceChangeListener != null) {
                            // Removals are handled before additions, and only by title.
                            if (removedTitleList != null) {
                                // 更新移除设备列表
                                for (String removedTitle : removedTitleList) {
                                    mOnDeviceChangeListener.onDeviceRemoved(removedTitle, null);
                                }
                            }
                            if (addedTitleList != null) {
                                // 更新新增设备列表
                                List<DeviceItem> allDevice = getDLNADevice();
                                for (String addedTitle : addedTitleList) {
                                    if (addedTitle != null) {
                                        for (DeviceItem item : allDevice) {
                                            // Added titles are matched by substring against the
                                            // current friendly names, so one title can report
                                            // several devices; for example "Room" matches both
                                            // "Living Room" and "Room 2".
                                            if (item.getTitle() != null && item.getTitle().contains(addedTitle)) {
                                                mOnDeviceChangeListener.onDeviceAdded(item);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            };
            if (mContext != null) {
                mContext.registerReceiver(mDLNAReceiver, deviceFilter);
            }
        }
    }

    private void clearDLNAServiceStatus() {
        LogUtils.d(TAG, "clearDLNAServiceStatus");
        // Cancels a start still waiting in its 2000 ms delay, so it cannot run after destroy.
        mDataHandler.removeOnWorkHandler(mStartDlnaRunnable);
        if (mDLNAReceiver != null) {
            // unregisterReceiver throws if the receiver is not registered, for example when the
            // context was null at registration, so the error is caught and the field is cleared
            // anyway.
            try {
                mContext.unregisterReceiver(mDLNAReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mDLNAReceiver = null;
    }

    /**
     * Snapshots the shared device list into new DeviceItems of type 5, each using the device's
     * description file path as its path.
     */
    private ArrayList<DeviceItem> getDLNADevice() {
        CopyOnWriteArrayList<Device> deviceList = DlnaShareData.getInstance().getDlnaDeviceList();
        ArrayList<DeviceItem> allDevice = new ArrayList<DeviceItem>();
        for (int i = 0; i < deviceList.size(); i++) {
            DeviceItem deviceItem = new DeviceItem();
            deviceItem.setTitle(deviceList.get(i).getFriendlyName());
            deviceItem.setType(5);
            deviceItem.setPath(deviceList.get(i).getDescriptionFilePath());
            allDevice.add(deviceItem);
        }
        return allDevice;
    }

    public void queryFile(MediaFileItem mediaFileItem) {
        if (mediaFileItem == null) {
            return;
        }
        // A null obj means a device entry, so browsing restarts at that server's root: the current
        // server is set from the item's path, and history is cleared before the root query. A
        // BaseContentItem obj queries that folder, and other obj types do nothing.
        if (mediaFileItem.getObj() == null) {
            LogUtils.d(TAG, "queryRootFiles");
            // 查找设备的根目录列表
            DlnaShareData.getInstance().setCurrentDmsServer(mediaFileItem.getPath());
            DlnaShareData.getInstance().clearHistoryData();
            DlnaShareData.getInstance().queryRootFiles();
        } else if (mediaFileItem.getObj() instanceof BaseContentItem) {
            LogUtils.d(TAG, "queryFiles");
            BaseContentItem contentItem = (BaseContentItem) mediaFileItem.getObj();
            DlnaShareData.getInstance().queryFiles(contentItem);
            // 查找该目录的文件列表
        }

    }

    private boolean isDlnaType() {
        return mCurrentDeviceType == 1 || mCurrentDeviceType == 5;
    }

    private QueryDlnaItemListener mQueryDlnaItemListener = new QueryDlnaItemListener() {

        @Override
        public void queryDlnaItem(BaseContentItem[] item) {
            LogUtils.d(TAG, "on queryDlnaItem item mOnFileChangeListener: " + mOnFileChangeListener);
            mContentItems = item;
            if (mOnFileChangeListener != null) {
                // The query result is pushed only when a file listener is set, and a null array
                // reaches it as a null list.
                mOnFileChangeListener.onQueryFileResult(transform(mContentItems));
            }
        }

    };

    private List<MediaFileItem> transform(BaseContentItem[] contentItems) {
        if (contentItems == null) {
            return null;
        }
        List<MediaFileItem> result = new ArrayList<>();

        for (int i = 0; i < contentItems.length; i++) {
            MediaFileItem mediaFileItem = new MediaFileItem();
            mediaFileItem.setTitle(contentItems[i].getFriendlyName());
            mediaFileItem.setAlbumPath(contentItems[i].getalbumArtURI());
            mediaFileItem.setPath(contentItems[i].getUrl());
            // Appending an empty string turns the creation time into its string form.
            mediaFileItem.setModifyTime(contentItems[i].getcreatTime() + "");
            mediaFileItem.setAuthor(contentItems[i].getSinger());

            // Map the DLNA content type to the media file type
            int fileType = 1;
            switch (contentItems[i].getType()) {
                case 0:
                case 1:
                    fileType = 2;
                    break;
                case 2:
                    fileType = 4;
                    break;
                case 3:
                    fileType = 8;
                    break;
                case 5:
                    fileType = 16;
                    break;
            }
            mediaFileItem.setFileType(fileType);
            mediaFileItem.setObj(contentItems[i]);
            LogUtils.d(TAG, "transform mediaFileItem: " + mediaFileItem);
            result.add(mediaFileItem);
        }
        return result;
    }
}
