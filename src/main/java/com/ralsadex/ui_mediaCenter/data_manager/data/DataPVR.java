/*
 * Collects the recordings of every type-4 device and hands them to the file listener in one batch,
 * from the Runnable posted to the work handler. For each such device it reads the PVR folder and
 * then each direct sub folder of it. So /disk/PVR and /disk/PVR/a are read, but /disk/PVR/a/b is
 * not. The listener then gets onQueryFileStart, onQueryFileResult and onQueryFileEnd in that
 * order, with start and end keyed by the folder name.
 */
package com.ralsadex.ui_mediaCenter.data_manager.data;

import android.content.Context;

import com.ralsadex.ui_mediaCenter.middleware.bean.DeviceItem;
import com.ralsadex.ui_mediaCenter.middleware.bean.MediaFileItem;
import com.ralsadex.ui_mediaCenter.middleware.utils.DeviceUtils;
import com.ralsadex.ui_mediaCenter.middleware.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * PVR recordings (type 32) of the PVR disks: the .pvr files in each disk's PVR folder and its
 * sub folders.
 */
public class DataPVR extends DataInquirer {
    /**
     * Also the key passed to the listener's start and end callbacks.
     */
    private static final String PVR_FOLDER = "PVR";

    public DataPVR(Context context) {
        super(context);
    }

    /**
     * Empty: this source reports no devices of its own.
     */
    @Override
    public void queryDevice() {
    }

    public void queryAllPVRFiles() {
        mDataHandler.runOnWorkHandler(new Runnable() {
            @Override
            public void run() {
                // Without a listener the whole scan is skipped, since its result would have no
                // receiver.
                if (mOnFileChangeListener == null) {
                    return;
                }
                List<MediaFileItem> result = new ArrayList<>();
                for (DeviceItem deviceItem : DeviceUtils.getAllDevice()) {
                    if (deviceItem.getType() == 4) {
                        File pvrFolder = new File(deviceItem.getPath(), PVR_FOLDER);
                        addRecordings(pvrFolder, result);
                        // listFiles returns null when the PVR folder is missing or unreadable, and
                        // the loop condition treats that as no sub folders.
                        File[] folders = pvrFolder.listFiles(File::isDirectory);
                        for (int i = 0; folders != null && i < folders.length; i++) {
                            addRecordings(folders[i], result);
                        }
                    }
                }
                mOnFileChangeListener.onQueryFileStart(PVR_FOLDER);
                mOnFileChangeListener.onQueryFileResult(result);
                mOnFileChangeListener.onQueryFileEnd(PVR_FOLDER);
            }
        });
    }

    private static void addRecordings(File folder, List<MediaFileItem> result) {
        // A null listing counts as an empty folder, through the loop condition.
        File[] files = FileUtils.listFile(folder, MediaFileItem.TYPE_PVR);
        for (int i = 0; files != null && i < files.length; i++) {
            result.add(MediaFileItem.createItem(files[i]));
        }
    }
}
