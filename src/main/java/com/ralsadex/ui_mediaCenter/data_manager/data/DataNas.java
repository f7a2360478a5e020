package com.ralsadex.ui_mediaCenter.data_manager.data;

import android.content.Context;

import com.ralsadex.component.arch.CA;
import com.ralsadex.ui_mediaCenter.middleware.bean.DeviceItem;
import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;
import com.ralsadex.ui_mediaCenter.nas.NasApi;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Mounted NAS shares as device tiles (type 6): each entry of the NAS service's mount list is the
 * local mount path of a share; the title is its last path part.
 */
public class DataNas extends DataInquirer {
    private static final String TAG = "DataNas";

    public DataNas(Context context) {
        super(context);
        // Copy-on-write, so readers iterating the list don't fail while queryDevice or
        // removeDevice changes it.
        mDeviceList = new CopyOnWriteArrayList<>();
    }

    /**
     * As DataDLNA, 2000 ms after resume: the main screen's first device query (DataStorage, after
     * the first frame) replaces the whole tile list, which would drop shares added before it.
     */
    @Override
    public void onResume() {
        mDataHandler.runOnWorkHandler(mQueryRunnable, 2000);
    }

    private final Runnable mQueryRunnable = new Runnable() {
        @Override
        public void run() {
            queryDevice();
        }
    };

    @Override
    public void queryDevice() {
        mDataHandler.runOnWorkHandler(new Runnable() {
            @Override
            public void run() {
                // Asked on the work thread; a null mount list yields no tiles.
                ArrayList<String> mounts = CA.of(NasApi.class).getNasDevices();
                LogUtils.d(TAG, "queryDevice mounts: " + mounts);
                final List<DeviceItem> deviceItems = new ArrayList<>();
                for (int i = 0; mounts != null && i < mounts.size(); i++) {
                    String path = mounts.get(i);
                    DeviceItem deviceItem = new DeviceItem();
                    deviceItem.setType(6);
                    deviceItem.setPath(path);
                    // Title is the text after the last '/': "/mnt/nas/Movies" gives "Movies"; a
                    // path with no '/' is used whole, and one ending in '/' gives an empty title.
                    deviceItem.setTitle(path.substring(path.lastIndexOf('/') + 1));
                    deviceItems.add(deviceItem);
                }
                mDataHandler.runOnUiHandler(new Runnable() {
                    @Override
                    public void run() {
                        // Only the shares not shown yet: each delivery moves the focus to the first tile.
                        deviceItems.removeAll(mDeviceList);
                        mDeviceList.addAll(deviceItems);
                        // When every share is already shown, nothing is reported.
                        if (mOnDeviceChangeListener != null && !deviceItems.isEmpty()) {
                            mOnDeviceChangeListener.onDeviceAdded(deviceItems);
                        }
                    }
                });
            }
        });
    }

    /** Unmounts the share (local mount path, then share name); true when the service reports success (0). */
    public boolean removeDevice(DeviceItem deviceItem) {
        int status = CA.of(NasApi.class).unMountNasDevices(deviceItem.getPath(), deviceItem.getTitle());
        LogUtils.d(TAG, "removeDevice " + deviceItem + " status: " + status);
        if (status == 0) {
            // On a failed unmount the tile stays in the list, so a later query won't deliver it
            // again as new.
            mDeviceList.remove(deviceItem);
        }
        return status == 0;
    }
}
