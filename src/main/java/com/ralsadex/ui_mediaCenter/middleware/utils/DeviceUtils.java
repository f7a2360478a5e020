/*
 * Discovers storage volumes and turns them into DeviceItem entries for display, with cached access
 * to the built-in storage entry. getSDCardInfo reads every volume from StorageManager, through the
 * public API from Android N onward and through reflection before it, and wraps each one in an
 * SDCardInfo. getAllDevice keeps the mounted volumes, labels and types them, and records the
 * internal one in a static cache. getSdcardDevice fills that cache on first use, and
 * updateSizeInfo and getSdcardAvailableSize measure space on demand, because listing volumes skips
 * size measurement. SDCardInfo redirects internal-storage paths to a /userdata subfolder, so the
 * paths it reports can differ from the volume's own path.
 */
package com.ralsadex.ui_mediaCenter.middleware.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import com.ralsadex.ff.component.utils.common.Utils;
import com.ralsadex.ui_mediaCenter.middleware.R;
import com.ralsadex.ui_mediaCenter.middleware.bean.DeviceItem;
import com.ralsadex.ui_mediaCenter.middleware.custom.AppCustomer;
import com.ralsadex.ui_mediaCenter.tcl.tvmanager.TDtvAribManager;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class DeviceUtils {

    private static final String TAG = "DeviceUtils";

    /**
     * Suffix appended to internal-storage paths by SDCardInfo; the same subfolder is created when
     * sizes are measured.
     */
    private static final String PATH_USER_DATA = "/userdata";

    /**
     * Last internal-storage item built by getAllDevice. It stays null until a scan finds a mounted
     * internal volume. It is never cleared, so it keeps the earlier entry even if a later scan
     * finds none.
     */
    private static DeviceItem sSdcardDevice;

    /**
     * Only mounted or read-only volumes are listed. Internal storage gets the local-storage title
     * and type 2. Other volumes get their description and type 3, unless PVR is enabled and
     * TDtvAribManager reports the disk in use, in which case they get the PVR disk name and type
     * 4. Size fields are not filled here.
     */
    public static List<DeviceItem> getAllDevice() {
        Context context = Utils.getApp();
        List<DeviceItem> deviceItems = new ArrayList<>();

        LogUtils.d(TAG, "getSDCardInfo start");
        List<SDCardInfo> sdCardInfoList = getSDCardInfo();
        LogUtils.d(TAG, "getSDCardInfo end");
        DeviceItem deviceItemInternal = null;

        for (SDCardInfo sdCardInfo : sdCardInfoList) {
            if (Environment.MEDIA_MOUNTED.equals(sdCardInfo.getState())
                    || Environment.MEDIA_MOUNTED_READ_ONLY.equals(sdCardInfo.getState())) {
                DeviceItem deviceItem = new DeviceItem();
                deviceItem.setPath(sdCardInfo.getPath());
                deviceItem.setState(sdCardInfo.getState());
                deviceItem.setRemovable(sdCardInfo.isRemovable());

                // If several volumes match the internal-storage rule, each overwrites the previous
                // one, so only the last is kept and appended at the end.
                if (sdCardInfo.isSdcard()) {
                    deviceItem.setTitle(context.getString(R.string.device_local_storage));
                    deviceItem.setType(2);
                    deviceItemInternal = deviceItem;
                    sSdcardDevice = deviceItem;
                } else {
                    // The PVR lookup runs only when the platform customisation enables PVR;
                    // otherwise every non-internal volume is type 3.
                    if (AppCustomer.getInstance().getPlatform().showPVR()) {
                        if (TDtvAribManager.isAribDiskInUse(context, sdCardInfo.getPath(), sdCardInfo.getUuid())) {
                            deviceItem.setTitle(TDtvAribManager.getPvrDiskName(context, sdCardInfo.getPath(), sdCardInfo.getUuid()));
                            deviceItem.setType(4);
                        } else {
                            deviceItem.setTitle(sdCardInfo.getName());
                            deviceItem.setType(3);
                        }
                        deviceItems.add(deviceItem);
                    } else {
                        deviceItem.setTitle(sdCardInfo.getName());
                        deviceItem.setType(3);
                        deviceItems.add(deviceItem);
                    }
                }
            }
        }

        // the internal storage goes last
        if (deviceItemInternal != null) {
            deviceItems.add(deviceItemInternal);
        }

        return deviceItems;
    }

    /**
     * Classifies a single volume the same way as getAllDevice, but leaves state and removable
     * unset and does not touch the cache. An unmounted volume still yields a non-null item with no
     * path or title, while a null argument yields null.
     */
    public static DeviceItem getDevicesItem(SDCardInfo sdCardInfo, Context context) {
        if(sdCardInfo == null){
            return null;
        }

        DeviceItem deviceItem = new DeviceItem();

        if (Environment.MEDIA_MOUNTED.equals(sdCardInfo.getState())
                || Environment.MEDIA_MOUNTED_READ_ONLY.equals(sdCardInfo.getState())) {
            deviceItem.setPath(sdCardInfo.getPath());
            if (sdCardInfo.isSdcard()) {
                deviceItem.setTitle(context.getString(R.string.device_local_storage));
                deviceItem.setType(2);
            } else {
                if (AppCustomer.getInstance().getPlatform().showPVR()) {
                    if (TDtvAribManager.isAribDiskInUse(context, sdCardInfo.getPath(), sdCardInfo.getUuid())) {
                        deviceItem.setTitle(TDtvAribManager.getPvrDiskName(context, sdCardInfo.getPath(), sdCardInfo.getUuid()));
                        deviceItem.setType(4);
                    } else {
                        deviceItem.setTitle(sdCardInfo.getName());
                        deviceItem.setType(3);
                    }
                } else {
                    deviceItem.setTitle(sdCardInfo.getName());
                    deviceItem.setType(3);
                }
            }
        }
        return deviceItem;
    }

    /**
     * Runs a full scan only when the cache is empty. If the cache is still empty afterwards, a
     * stack trace is logged for diagnosis and null is returned; nothing is thrown.
     */
    public static DeviceItem getSdcardDevice() {
        if (sSdcardDevice == null) {
            getAllDevice();
        }
        if(sSdcardDevice == null){
            LogUtils.w(TAG, "getSdcardDevice sSdcardDevice == null ");
            new RuntimeException("getSdcardDevice").printStackTrace();
        }
        return sSdcardDevice;
    }

    /**
     * Measures sizes by building a throwaway SDCardInfo from the item's path with obtainSizeInfo
     * set. It then copies total size, available size and the formatted summary into the same item,
     * which is returned. An internal path already containing /userdata is not extended again,
     * because the constructor checks for it. If construction fails, the item is returned
     * unchanged; a null item is returned as null.
     */
    public static DeviceItem updateSizeInfo(DeviceItem deviceItem) {
        if (deviceItem != null) {
            SDCardInfo sdCardInfo = SDCardInfo.create("", deviceItem.getTitle(), deviceItem.getPath(),
                    deviceItem.getState(), deviceItem.isRemovable(), true);
            if(sdCardInfo == null){
                LogUtils.w(TAG, "updateSizeInfo sdCardInfo == null, deviceItem: " + deviceItem);
                return deviceItem;
            }
            deviceItem.setCategory(getStatFs(Utils.getApp(), sdCardInfo.getAvailableSize(), sdCardInfo.getTotalSize()));
            deviceItem.setTotalSize(sdCardInfo.getTotalSize());
            deviceItem.setAvailableSize(sdCardInfo.getAvailableSize());
        }
        return deviceItem;
    }

    public static String getSdcardUserPath() {
        DeviceItem deviceItem = getSdcardDevice();
        if (deviceItem != null) {
            return deviceItem.getPath();
        }
        return null;
    }

    /**
     * Refreshes sizes on every call, so the value is current; returns 0 when there is no internal
     * storage item.
     */
    public static long getSdcardAvailableSize() {
        long result = 0;
        DeviceItem deviceItem = getSdcardDevice();
        if (deviceItem != null) {
            LogUtils.d(TAG, "getSdcardAvailableSize before result: " + deviceItem.getAvailableSize());
            updateSizeInfo(deviceItem);
            result = deviceItem.getAvailableSize();
            LogUtils.d(TAG, "getSdcardAvailableSize after result: " + result);
        }
        return result;
    }

    public static SDCardInfo getSDCardInfo(String path){
        return getSDCardInfo(path, false);
    }

    /**
     * Looks up the one volume whose reported path equals the given path exactly and wraps it,
     * measuring sizes only when obtainSizeInfo is true. Returns null for a null path, a missing
     * StorageManager, no match, or a reflection failure. Because SDCardInfo appends /userdata to
     * internal paths, an internal path taken from a DeviceItem or SDCardInfo does not match any
     * volume.
     */
    public static SDCardInfo getSDCardInfo(String path, boolean obtainSizeInfo){
        if(path == null){
            return null;
        }
        StorageManager sm = (StorageManager) Utils.getApp().getSystemService(Context.STORAGE_SERVICE);
        if (sm == null) {
            return null;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            List<StorageVolume> storageVolumes = sm.getStorageVolumes();
            try {
                String localPath = null;
                // StorageVolume.getPath is reached through reflection even on N and later; the
                // uuid, description, removable flag and state come from public methods.
                Method mMethodGetPath = StorageVolume.class.getMethod("getPath");
                for (StorageVolume volume : storageVolumes) {
                    localPath = (String) mMethodGetPath.invoke(volume);
                    if(path.equals(localPath)){
                        String uuid = volume.getUuid();
                        String name = volume.getDescription(Utils.getApp());
                        boolean isRemovable = volume.isRemovable();
                        String state = volume.getState();
                        return SDCardInfo.create(uuid, name, localPath, state, isRemovable, obtainSizeInfo);
                    }
                }

            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            // Before N, every volume property, the volume list and the per-path state are read
            // reflectively from StorageVolume and StorageManager.
            try {
                Class<?> storageVolumeClazz = Class.forName("android.os.storage.StorageVolume");
                String localPath = null;
                Method mMethodGetPath = storageVolumeClazz.getMethod("getPath");
                Method mIsRemovable = storageVolumeClazz.getMethod("isRemovable");
                Method mMethodGetDescription = storageVolumeClazz.getMethod("getUserLabel");
                Method mMethodGetUuid = storageVolumeClazz.getMethod("getUuid");

                Method mMethodState = StorageManager.class.getMethod("getVolumeState",String.class);

                Method mMethodGetVolumeList = StorageManager.class.getMethod("getVolumeList");
                Object volumes = mMethodGetVolumeList.invoke(sm);
                int len = Array.getLength(volumes);
                for(int i = 0; i < len; i++) {
                    Object volume = Array.get(volumes, i);
                    localPath = (String) mMethodGetPath.invoke(volume);
                    if(path.equals(localPath)){
                        String name = (String) mMethodGetDescription.invoke(volume);
                        String uuid = (String) mMethodGetUuid.invoke(volume);
                        boolean isRemovable = (boolean)mIsRemovable.invoke(volume);
                        String state = (String) mMethodState.invoke(sm, localPath);
                        return SDCardInfo.create(uuid, name, localPath, state, isRemovable, obtainSizeInfo);
                    }
                }

            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Builds a label like <available>1.5G / <total>16G from byte counts divided by 1024 three
     * times. Available space is rounded to one decimal, e.g. 1,610,612,736 bytes gives 1.5. Total
     * space is rounded to a whole number by adding 0.5 and truncating, e.g. 15.6 gives 16. Any
     * exception gives the unknown-device text instead.
     */
    private static String getStatFs(Context context, long availableSize, long totalSize) {
        String statFs = "";
        try {
            double mAvailableSize = Math.round(availableSize / 1024.0f / 1024.0f / 1024.0f * 10.0f) / 10.0d;
            int mTotalSize = (int) (totalSize / 1024.0f / 1024.0f / 1024.0f + 0.5f);
            statFs = context.getResources().getString(R.string.device_available) + String.valueOf(mAvailableSize)
                    + "G / " + context.getResources().getString(R.string.device_total) + String.valueOf(mTotalSize) + "G";
        } catch (Exception e) {
            LogUtils.e(TAG, "getStatFs e: " + e);
            e.printStackTrace();
            statFs = context.getResources().getString(R.string.device_unknown);
        }
        return statFs;
    }

    /**
     * Lists every volume, mounted or not, without measuring sizes. Volumes whose SDCardInfo could
     * not be built are skipped, and a reflection failure part-way through returns the volumes
     * collected before it.
     */
    public static List<SDCardInfo> getSDCardInfo() {
        List<SDCardInfo> result = new ArrayList<>();
        StorageManager sm = (StorageManager) Utils.getApp().getSystemService(Context.STORAGE_SERVICE);
        if (sm == null) {
            return result;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LogUtils.d(TAG, "getStorageVolumes start");
            List<StorageVolume> storageVolumes = sm.getStorageVolumes();
            LogUtils.d(TAG, "getStorageVolumes end");
            try {
                String localPath = null;
                Method mMethodGetPath = StorageVolume.class.getMethod("getPath");
                for (StorageVolume volume : storageVolumes) {
                    String uuid = volume.getUuid();
                    String name = volume.getDescription(Utils.getApp());
                    boolean isRemovable = volume.isRemovable();
                    String state = volume.getState();
                    localPath = (String) mMethodGetPath.invoke(volume);
                    SDCardInfo sdCardInfo = SDCardInfo.create(uuid, name, localPath, state, isRemovable, false);
                    if (sdCardInfo != null) {
                        result.add(sdCardInfo);
                    }
                }

            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            try {
                Class<?> storageVolumeClazz = Class.forName("android.os.storage.StorageVolume");
                String localPath = null;
                Method mMethodGetPath = storageVolumeClazz.getMethod("getPath");
                Method mIsRemovable = storageVolumeClazz.getMethod("isRemovable");
                Method mMethodGetDescription = storageVolumeClazz.getMethod("getUserLabel");
                Method mMethodGetUuid = storageVolumeClazz.getMethod("getUuid");

                Method mMethodState = StorageManager.class.getMethod("getVolumeState",String.class);

                Method mMethodGetVolumeList = StorageManager.class.getMethod("getVolumeList");
                Object volumes = mMethodGetVolumeList.invoke(sm);
                int len = Array.getLength(volumes);
                for(int i = 0; i < len; i++) {
                    Object volume = Array.get(volumes, i);
                    String name = (String) mMethodGetDescription.invoke(volume);
                    String uuid = (String) mMethodGetUuid.invoke(volume);
                    localPath = (String) mMethodGetPath.invoke(volume);
                    boolean isRemovable = (boolean)mIsRemovable.invoke(volume);
                    String state = (String) mMethodState.invoke(sm, localPath);
                    SDCardInfo sdCardInfo = SDCardInfo.create(uuid, name, localPath, state, isRemovable, false);
                    if (sdCardInfo != null) {
                        result.add(sdCardInfo);
                    }
                }

            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Keeps only the first two path components: /storage/USB1/Movies/a.mp4 splits into five parts
     * and becomes /storage/USB1. Paths that split into three parts or fewer, such as
     * /storage/USB1, come back unchanged, as do null and empty paths.
     */
    public static String getUsbRootPath(String path) {
        if(path == null || path.length() == 0){
            LogUtils.d(TAG, "getUsbRootPath path ==null");
            return path;
        }
        String[] splitTemp = path.split("/");
        if(splitTemp.length>3) {
            return splitTemp[0] + "/" + splitTemp[1] + "/" + splitTemp[2];
        } else {
            return path;
        }
    }

    /**
     * Snapshot of one storage volume: identity, mount state, removable flag, an internal-storage
     * flag derived from the path, and byte sizes that stay zero unless measurement was requested
     * at creation.
     */
    public static class SDCardInfo {
        private String uuid;
        private String name;
        private String path;
        private String state;
        private boolean isRemovable;
        private long totalSize;
        private long availableSize;
        private boolean isSdcard;
        /**
         * Wraps the constructor so that any exception, including one thrown while measuring sizes,
         * is logged and turned into a null result; callers check for null.
         */
        static SDCardInfo create(String uuid, String name, String path, String state, boolean isRemovable,
                                 boolean obtainSizeInfo){
            SDCardInfo sdCardInfo = null;
            try {
                sdCardInfo = new SDCardInfo(uuid, name, path, state, isRemovable, obtainSizeInfo);
            } catch (Exception e) {
                LogUtils.e(TAG, "SDCardInfo e: " + e);
                LogUtils.e(TAG, "SDCardInfo e.getCause: " + e.getCause());
                LogUtils.e(TAG, "SDCardInfo e.getMessage: " + e.getMessage());
                e.printStackTrace();
            }
            return sdCardInfo;
        }

        private SDCardInfo(String uuid, String name, String path, String state, boolean isRemovable,
                           boolean obtainSizeInfo) {
            this.uuid = uuid;
            this.name = name;
            this.path = path;
            this.state = state;
            this.isRemovable = isRemovable;
            // A path counts as internal storage when it contains sdcard or emulated. Such paths
            // get /userdata appended once, e.g. /storage/emulated/0 becomes
            // /storage/emulated/0/userdata. A null path is not internal and stays null.
            this.isSdcard = isSdcard(this.path);
            if(isSdcard && !this.path.contains(PATH_USER_DATA)){
                this.path += PATH_USER_DATA;
            }

            // Without obtainSizeInfo, both sizes remain 0.
            if(obtainSizeInfo){
                LogUtils.d(TAG, "SDCardInfo obtainSizeInfo path: " + this.path + ", start");
                // The /userdata folder is created if missing so that the size queries have an
                // existing path. mkdir creates only the last level and its result is ignored. A
                // failure here is logged and measurement continues.
                if(this.isSdcard){
                    try {
                        File file = new File(this.path);
                        if(file.exists() == false){
                            LogUtils.d(TAG, "SDCardInfo obtainSizeInfo sdcard mkdir");
                            file.mkdir();
                        }
                    } catch (Exception e) {
                        LogUtils.e(TAG, "SDCardInfo e: " + e);
                        LogUtils.e(TAG, "SDCardInfo e.getCause: " + e.getCause());
                        LogUtils.e(TAG, "SDCardInfo e.getMessage: " + e.getMessage());
                        e.printStackTrace();
                    }

                }
                totalSize = com.ralsadex.ff.component.utils.common.FileUtils.getFsTotalSize(this.path);
                availableSize = com.ralsadex.ff.component.utils.common.FileUtils.getFsAvailableSize(this.path);
                LogUtils.d(TAG, "SDCardInfo obtainSizeInfo path: " + this.path + ", end");
            }
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPath() {
            return path;
        }

        public String getState() {
            return state;
        }

        public boolean isRemovable() {
            return isRemovable;
        }

        public long getTotalSize() {
            return totalSize;
        }

        public long getAvailableSize() {
            return availableSize;
        }

        public boolean isSdcard() {
            return isSdcard;
        }

        /**
         * Changes only the flag; the path keeps or lacks the /userdata suffix as set at
         * construction.
         */
        public void setSdcard(boolean sdcard) {
            isSdcard = sdcard;
        }

        private static boolean isSdcard(String path){
             return (path!=null && (path.contains("sdcard") || path.contains("emulated")));
        }

        /**
         * Applies the same internal-storage test as the constructor and appends /userdata without
         * checking whether the path already contains it, e.g. /storage/emulated/0 gives
         * /storage/emulated/0/userdata.
         */
        public static String needUpdateSdcardUserData(String path){
            if(isSdcard(path)){
                return path + PATH_USER_DATA;
            } else {
                return path;
            }
        }

        @Override
        public String toString() {
            return "SDCardInfo{" +
                    "uuid='" + uuid + '\'' +
                    ", name='" + name + '\'' +
                    ", path='" + path + '\'' +
                    ", state='" + state + '\'' +
                    ", isRemovable=" + isRemovable +
                    ", totalSize=" + totalSize +
                    ", availableSize=" + availableSize +
                    ", isSdcard=" + isSdcard +
                    '}';
        }
    }
}
