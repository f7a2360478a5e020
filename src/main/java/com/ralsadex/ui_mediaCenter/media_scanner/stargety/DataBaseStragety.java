/*
 * Serves folder listings from a Room cache of scanned media rows instead of walking the file
 * system, and records which directories have finished scanning. queryData normalises the path and
 * hands it to returnData. returnData reads the cached rows under that path, folds them into direct
 * children through ScanUtils and counts each child folder with one more query. It then appends
 * live file-system entries for untrusted folders on internal storage and for the PVR tree of a USB
 * device, and reports through the listener's start, result and end callbacks. setScanListener must
 * run before any query reaches returnData, because mScanListener is called without a null check;
 * the volatile mHasStop and mQueryingDevicePath let another thread abandon a query or redirect
 * which device may receive results.
 */
package com.ralsadex.ui_mediaCenter.media_scanner.stargety;

import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.ArrayMap;
import android.util.Log;

import com.ralsadex.ui_mediaCenter.media_scanner.utils.ScanUtils;
import com.ralsadex.ui_mediaCenter.middleware.bean.MediaFileItem;
import com.ralsadex.ui_mediaCenter.middleware.bean.SaveCompleteItem;
import com.ralsadex.ui_mediaCenter.middleware.custom.AppCustomer;
import com.ralsadex.ui_mediaCenter.middleware.data.OnFileChangeListener;
import com.ralsadex.ui_mediaCenter.middleware.room.resourceData.ResourceDataBase;
import com.ralsadex.ui_mediaCenter.middleware.room.resourceData.SaveCompleteDataBase;
import com.ralsadex.ui_mediaCenter.middleware.utils.DeviceUtils;
import com.ralsadex.ui_mediaCenter.middleware.utils.FileUtils;
import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;
import com.ralsadex.ui_mediaCenter.middleware.utils.thumb.AudioThumbFetcher;
import com.ralsadex.ui_mediaCenter.middleware.utils.thumb.VideoThumbFetcher;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 处理数据库相关操作的stragety，还需要处理不信任目录和pvr文件夹
 */
public class DataBaseStragety implements DataStragety {
    private static final String TAG = "DataBaseStragety";
    private final Context mContext;
    private OnFileChangeListener mScanListener;
    /**
     * Directory paths marked complete in memory. getSaveComlete reads only the keys, never the
     * Boolean values, and clearData and clearDataSync remove entries by exact path.
     */
    private final ArrayMap<String, Boolean> isSaveComplete = new ArrayMap<>();
    /**
     * 不信任文件夹
     */
    private final String[] unTrustPaths = AppCustomer.getInstance().getPlatform().getUnTrustPaths();
    /**
     * Set by every queryData. returnData and getSubCount only deliver or continue while the path
     * being listed still starts with it, so a newer query for another device silences an older
     * one.
     */
    private volatile String mQueryingDevicePath = null;

    protected DataBaseStragety(Context context) {
        mContext = context;
    }

    /**
     * Returns true without any listener callback for a null or empty path, and returns false only
     * when a USB root has no cached rows. Example: "/mnt/usb/sda1" becomes "/mnt/usb/sda1/" before
     * returnData.
     */
    @Override
    public boolean queryData(String usbRootPath, String path, int fileType, int sortType) {
        // Resetting the flag here means a stop issued before this call does not cancel the new
        // query.
        mHasStop = false;
        mQueryingDevicePath = usbRootPath;
        if (path == null || path.equals("")) {
            return true;
        }
        if (!path.endsWith("/")) {
            path = path + "/";
        }
        return returnData(usbRootPath, path, fileType, sortType);
    }

    @Override
    public void setScanListener(OnFileChangeListener scanListener) {
        mScanListener = scanListener;
    }

    /**
     * Deletes the cached rows for the path, the in-memory mark and the persisted completion
     * record. Only the delete of the completion record is wrapped, so a failure there is logged
     * instead of thrown.
     */
    @Override
    public void clearData(String path) {
        LogUtils.d(TAG, "clearData path: " + path);
        if (path == null) {
            return;
        }
        ResourceDataBase.getDatabase(mContext).MediaFileItemDao()
                .deleteList(path);
        isSaveComplete.remove(path);
        SaveCompleteItem item = SaveCompleteDataBase.getDatabase(mContext).SaveCompleteDao().QueryComplete(path);
        if (item == null) {
            LogUtils.d(TAG, "clearData QueryComplete(path) == null");
            return;
        }
        try {
            SaveCompleteDataBase.getDatabase(mContext).SaveCompleteDao().deleteComplete(item);
        } catch (Exception e) {
            LogUtils.w(TAG, "clearData error: " + e);
            e.printStackTrace();
        }
        LogUtils.d(TAG, "clearData end");
    }

    /**
     * Same steps as clearData, but a failure deleting the completion record propagates to the
     * caller; returnData uses this variant for an empty USB root.
     */
    public void clearDataSync(String path) {
        LogUtils.d(TAG, "clearDataSync path: " + path);
        if (path == null) {
            return;
        }
        LogUtils.d(TAG, "clearDataSync start");
        ResourceDataBase.getDatabase(mContext).MediaFileItemDao().deleteList(path);
        isSaveComplete.remove(path);
        SaveCompleteItem item = SaveCompleteDataBase.getDatabase(mContext).SaveCompleteDao().QueryComplete(path);
        if (item == null) {
            LogUtils.d(TAG, "clearDataSync QueryComplete(path) == null");
            return;
        }
        SaveCompleteDataBase.getDatabase(mContext).SaveCompleteDao().deleteComplete(item);
        LogUtils.d(TAG, "clearDataSync end");
    }

    @Override
    public void addStragetyManager(StargetyManager manager) {

    }

    /**
     * Volatile so that stop, called from another thread, is seen by the loops in returnData,
     * addUserData, the counting overload and getSubCount, each of which polls it between items.
     */
    private volatile boolean mHasStop = false;

    /**
     * Only raises the flag; the delete argument plays no part here, and cached data is untouched.
     */
    @Override
    public void stop(boolean delete) {
        mHasStop = true;
    }

    /**
     * Writes both the in-memory key and a database row whatever isComplete is, so even a false
     * entry makes getSaveComlete report the path as complete.
     */
    public void setSaveComplete(String path, boolean isComplete) {
        isSaveComplete.put(path, isComplete);
        SaveCompleteMediaFileItem(path);
    }

    /**
     * 保存扫描完成的目录
     *
     * @param path 扫描完的目录
     */
    private void SaveCompleteMediaFileItem(String path) {
        LogUtils.d(TAG, "SaveCompleteMediaFileItem path: " + path);
        SaveCompleteItem item = new SaveCompleteItem();
        item.setPath(path);
        //调用插入数据库
        SaveCompleteDataBase.getDatabase(mContext).SaveCompleteDao().insertComplete(item);
    }

    /**
     * Returns false for a null or empty path. The in-memory keys are checked first, including
     * parent directories, and only then is the database asked for the exact path.
     */
    public boolean getSaveComlete(String path) {
        boolean pathFound = false;
        if (path != null && !path.equals("")) {
            for (String p : isSaveComplete.keySet()) {
                // A completed "/mnt/usb/a" also counts "/mnt/usb/a/b" as complete, but not
                // "/mnt/usb/ab". Only on a miss is the database asked, and then only for an exact
                // path.
                if (path.equals(p) || path.startsWith(p + "/")) {
                    pathFound = true;
                    break;
                }
            }
            if (!pathFound) {
                SaveCompleteItem item = SaveCompleteDataBase.getDatabase(mContext).SaveCompleteDao().QueryComplete(path);
                LogUtils.d(TAG, " getSaveComplete path: " + path + " result: " + item);
                if (item != null) {
                    pathFound = true;
                }
            }
        }
        return pathFound;
    }

    /**
     * Every exit taken because of mHasStop returns true with no result callback. The false return
     * is reserved for the empty USB-root case.
     */
    private boolean returnData(String usbRootPath, String path, int filetype, int sort) {
        if (mHasStop) {
            LogUtils.d(TAG, "returnData mHasStop 1");
            return true;
        }
        // Start is signalled before the database read, so listeners see it even when the query
        // later stops or finds nothing.
        mScanListener.onQueryFileStart(path);
        ArrayList<MediaFileItem> list = null;
        final ArrayMap<String, MediaFileItem> map = new ArrayMap<>();
        // A failing query only prints the exception; list stays null and is handled like an empty
        // result below.
        try {
            //查询该目录下的数据
            list = (ArrayList) ResourceDataBase.getDatabase(mContext).MediaFileItemDao()
                    .queryList(filetype, path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mHasStop) {
            LogUtils.d(TAG, "returnData mHasStop 2");
            return true;
        }
        //需要返回内置存储路径数据
        if (list == null || list.size() == 0) {
            String sdcardUserPath = DeviceUtils.getSdcardUserPath();
            LogUtils.d(TAG, "no data sdcardUserPath: " + sdcardUserPath + " path: " + path);
            if (sdcardUserPath != null && path.startsWith(sdcardUserPath)) {
                list = new ArrayList<>();
            } else if (path.equals(usbRootPath) || path.equals(usbRootPath + "/")) {
                // Removing the completion record keeps getSaveComlete from reporting this root as
                // done while the cache holds no rows for it.
                clearDataSync(usbRootPath);
                mScanListener.onQueryFileResult(null);
                mScanListener.onQueryFileEnd(path);
                return false;
            }
        }
        LogUtils.d(TAG, "list " + list.size());
        for (MediaFileItem file : list) {
            if (mHasStop) {
                LogUtils.d(TAG, "returnData mHasStop 3");
                return true;
            }
            // Each matching row is reduced relative to path by ScanUtils into the String-keyed
            // map, so rows that yield the same key collapse into one entry.
            if (file.getPath().startsWith(path)) {
                ScanUtils.transformMediaFileItemForCache(file, path, map);
            }
        }

        // A fresh list copied from the map values, so getSubCount can update the items and
        // addUserData can append to the list.
        final ArrayList<MediaFileItem> mediaFileItems = new ArrayList<>(map.values());
        LogUtils.d(TAG, "getSubCount start ");
        // Issues one further database query per folder item, which is where most of the time for a
        // large folder goes.
        getSubCount(path, mediaFileItems, filetype);
        LogUtils.d(TAG, "getSubCount end ");
        //添加不信任目录及PVR相关数据
        addUserData(usbRootPath, path, filetype, mediaFileItems);
        if (mHasStop) {
            LogUtils.d(TAG, "returnData mHasStop 4");
            return true;
        }
        LogUtils.d(TAG, "returnData usbRootPath: " + usbRootPath + " path: " + path + " mQueryingDevicePath: " + mQueryingDevicePath);
        //任意数据结果返回,需要校验path跟u盘路径是否一致
        if (path != null && path.startsWith(mQueryingDevicePath)) {
            mScanListener.onQueryFileResult(mediaFileItems);
            mScanListener.onQueryFileEnd(path);
        }

        return true;
    }

    /**
     * 向列表中补充内置存储不信任目录及U盘PVR目录下的数据
     */
    private void addUserData(String usbRootPath, String path, int filetype, ArrayList<MediaFileItem> list) {
        // Adds entries taken straight from the file system rather than from the cache, in three
        // cases: the internal-storage root, a path inside an untrusted folder, and the PVR tree of
        // a USB device.
        if (this.unTrustPaths == null) {
            LogUtils.d(TAG, "addUserData unTrustPaths == null ");
            return;
        }
        if (path == null) {
            LogUtils.d(TAG, "addUserData path == null ");
            return;
        }

        String sdcardUserPath = DeviceUtils.getSdcardUserPath();
        LogUtils.d(TAG, "addUserData sdcardUserPath: " + sdcardUserPath + " usbRootPath: " + usbRootPath + " path: " + path);


        if (sdcardUserPath != null && path.startsWith(sdcardUserPath)) {
            // At the internal-storage root, each existing untrusted folder with at least one file
            // of the requested type becomes one folder item. Example: a folder listing 3 matching
            // files yields one item with subCount 3 and three sub file types.
            if (path.equals(sdcardUserPath + "/") || path.equals(sdcardUserPath)) {
                for (String s : this.unTrustPaths) {
                    if (mHasStop) {
                        LogUtils.d(TAG, "addUserData mHasStop 1");
                        return;
                    }
                    File file = new File(s);
                    if (file.exists()) {
                        File[] files = FileUtils.listFile(file, filetype);
                        LogUtils.d(TAG, "root " + files.length + "  - - " + file.getName());
                        //遍历添加子项
                        if (files.length > 0) {
                            MediaFileItem mediaFileItem = MediaFileItem.createItem(file);
                            mediaFileItem.setSubCount(files.length);
                            for (File file1 : files) {
                                if (mHasStop) {
                                    LogUtils.d(TAG, "addUserData mHasStop 2");
                                    return;
                                }
                                mediaFileItem.addSubFileType(FileUtils.getFileType(file1));
                            }
                            list.add(mediaFileItem);
                        }
                    }
                }
            } else {
                //判断是否处于不信任目录下
                boolean find = false;
                // contains is a substring test, so any path that holds an untrusted folder string,
                // including its subfolders, counts as untrusted.
                for (String s : this.unTrustPaths) {
                    if (path.contains(s)) {
                        find = true;
                        break;
                    }
                }
                LogUtils.d(TAG, "addUserData isUnTrustPath: " + find);
                if (find) {
                    File fileData = new File(path);
                    if (fileData.exists()) {
                        File[] files = FileUtils.listFile(fileData, filetype);
                        if (files != null) {
                            for (File file : files) {
                                if (mHasStop) {
                                    LogUtils.d(TAG, "addUserData mHasStop 3");
                                    return;
                                }
                                MediaFileItem mediaFileItem = MediaFileItem.createItem(file);
                                // Duplicates are skipped through List.contains, which relies on
                                // MediaFileItem.equals to match cached and live items.
                                if (!list.contains(mediaFileItem)) {
                                    list.add(mediaFileItem);
                                } else {
                                    LogUtils.d(TAG, "contains " + mediaFileItem.getPath());
                                }
                            }
                        }
                    }
                }
            }

        } else if (usbRootPath != null && path.startsWith(usbRootPath)) {

            // At the USB root, the PVR folder is added only if at least one subdirectory holds
            // type-32 files. Its subCount is the number of such subdirectories, not files.
            // Example: subdirectories A with 2 files and B with none give subCount 1.
            if (path.equals(usbRootPath) || path.equals(usbRootPath + "/")) {
                File filePVR;
                //根目录下有PVR文件夹时添加该文件夹
                if (path.endsWith("/")) {
                    filePVR = new File(path + "PVR");
                } else {
                    filePVR = new File(path + "/" + "PVR");
                }
                if (filePVR.exists() && filePVR.isDirectory()) {
                    LogUtils.d(TAG, "addUserData Udisk root PVR");
                    File[] files = filePVR.listFiles();
                    int count = 0;
                    if (files != null) {
                        for (File file1 : files) {
                            if (mHasStop) {
                                LogUtils.d(TAG, "addUserData mHasStop PVR 1");
                                return;
                            }
                            if (!file1.exists() || !file1.isDirectory()) {
                                continue;
                            }
                            File[] files1 = FileUtils.listFile(file1, 32);
                            if (files1 != null) {
                                if (files1.length > 0) {
                                    LogUtils.d(TAG, "addUserData find PVR under : " + file1);
                                    count++;
                                }
                            }
                        }
                    }

                    if (count > 0) {
                        MediaFileItem mediaFileItem = MediaFileItem.createItem(filePVR);
                        mediaFileItem.setSubCount(count);
                        mediaFileItem.addSubFileType(32);
                        list.add(mediaFileItem);
                    }
                }
            } else if (path.equals(usbRootPath + "/PVR/") || path.equals(usbRootPath + "/PVR")) {
                LogUtils.d(TAG, "addUserData PVR root");
                File fileData = new File(path);
                if (fileData.exists()) {
                    File[] files = fileData.listFiles();
                    if (files != null) {
                        for (File file : files) {
                            if (mHasStop) {
                                LogUtils.d(TAG, "addUserData mHasStop PVR 2");
                                return;
                            }
                            if (!file.exists() || !file.isDirectory()) {
                                continue;
                            }
                            File[] files1 = FileUtils.listFile(file, 32);
                            if (files1 != null && files1.length > 0) {
                                MediaFileItem mediaFileItem = MediaFileItem.createItem(file);
                                mediaFileItem.setSubCount(files1.length);
                                mediaFileItem.addSubFileType(32);
                                list.add(mediaFileItem);
                                LogUtils.d(TAG, "addUserData find PVR size : " + files1.length + ", under : " + file);
                            }

                        }
                    }
                }
            } else if (path.startsWith(usbRootPath + "/PVR/")) {
                LogUtils.d(TAG, "addUserData PVR second");
                File fileData = new File(path);
                if (fileData.exists() && fileData.isDirectory()) {
                    File[] files = FileUtils.listFile(fileData, 32);
                    if (files != null) {
                        for (File file : files) {
                            if (mHasStop) {
                                LogUtils.d(TAG, "addUserData mHasStop PVR 3");
                                return;
                            }
                            MediaFileItem mediaFileItem = MediaFileItem.createItem(file);
                            if (!list.contains(mediaFileItem)) {
                                LogUtils.d(TAG, "addUserData find PVR file : " + file);
                                list.add(mediaFileItem);
                            } else {
                                LogUtils.d(TAG, "contains " + mediaFileItem.getPath());
                            }
                        }
                    }
                }
            }
        }


    }

    /**
     * 统计目录下的子项数量
     */
    private int returnData(String path, int filetype) {
        // The trailing slash keeps rows of "/a/bc" from being counted under "/a/b".
        if (!path.endsWith("/")) {
            path = path + "/";
        }
        ArrayList<MediaFileItem> list = null;
        final List<String> currentListPaths = new ArrayList<>();
        try {
            list = (ArrayList) ResourceDataBase.getDatabase(mContext).MediaFileItemDao()
                    .queryList(filetype, path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list == null || list.size() == 0) {
            LogUtils.d(TAG, "no data");
            return 0;
        }
        for (MediaFileItem file : list) {
            if (mHasStop) {
                LogUtils.d(TAG, "returnData mHasStop path: " + path);
                // A stopped count returns 0, so the folder reads as empty rather than as partly
                // counted.
                return 0;
            }
            if (file.getPath().startsWith(path)) {
                // The count is the number of distinct non-null names ScanUtils derives from rows
                // under path, matching how the listing collapses rows into children.
                final String fileName = ScanUtils.transformMediaFileItemForCache1(file, path);
                if (!currentListPaths.contains(fileName) && fileName != null) {
                    currentListPaths.add(fileName);
                }
            }
        }
        return currentListPaths.size();
    }

    protected void deleteFileForDataBase(MediaFileItem fileItem) {
        ResourceDataBase.getDatabase(mContext).MediaFileItemDao().delete(fileItem);
    }

    protected void deleteDirForDataBase(MediaFileItem fileItem) {
        ResourceDataBase.getDatabase(mContext).MediaFileItemDao().delete(fileItem);
    }

    /**
     * The path is passed to the DAO as given, without the trailing-slash normalisation that
     * queryData applies.
     */
    protected ArrayList<MediaFileItem> getAllMediaFileItem(String path, int fileType) {
        return (ArrayList) ResourceDataBase.getDatabase(mContext).MediaFileItemDao().queryList(fileType, path);
    }

    protected void addFileForDataBase(MediaFileItem fileItem) {
        ResourceDataBase.getDatabase(mContext).MediaFileItemDao().insert(fileItem);
        LogUtils.d(TAG, "addFileForDataBase Successed  " + fileItem.toString());
    }

    /**
     * A null item skips the delete but still logs success.
     */
    protected void removeFileForDataBase(MediaFileItem fileItem) {
        if (fileItem != null) {
            ResourceDataBase.getDatabase(mContext).MediaFileItemDao().delete(fileItem);
        }
        LogUtils.d(TAG, "removeFileForDataBase Successed  " + fileItem);
    }

    protected void removeFileForDataBase(String path) {
        ResourceDataBase.getDatabase(mContext).MediaFileItemDao().deleteList(path);
        LogUtils.d(TAG, "removeFileForDataBase Successed  " + path);
    }

    /**
     * Writes through the DAO insert, whereas updateMediaFiletoDB2 and the list overload call
     * update.
     */
    protected void updateMediaFiletoDB(MediaFileItem item) {
        //为空返回
        if (item == null) {
            LogUtils.d(TAG, "updateMediaFiletoDB return ");
            return;
        }
        ResourceDataBase.getDatabase(mContext).MediaFileItemDao().insert(item);
        LogUtils.d(TAG, "updateMediaFiletoDB " + item.getTitle() + " finish ");
    }

    private void updateMediaFiletoDB2(MediaFileItem item) {
        ResourceDataBase.getDatabase(mContext).MediaFileItemDao().update(item);
        LogUtils.d(TAG, "updateMediaFiletoDB " + item.getTitle() + " finish ");
    }

    /**
     * A null or empty list returns before any database call.
     */
    protected void updateMediaFiletoDB(List<MediaFileItem> items) {
        //列表为空，列表0，返回
        if (items == null || items.size() == 0) {
            LogUtils.d(TAG, "updateMediaFiletoDB list return ");
            return;
        }
        ResourceDataBase.getDatabase(mContext).MediaFileItemDao().update(items);
        LogUtils.d(TAG, "updateMediaFiletoDB list finish ");
    }

    /**
     * Receives the item getMediaFileItem settles on; the call happens synchronously on the
     * caller's thread.
     */
    public interface MediaFileItemCallback {
        void onMMediaFileItemReturn(MediaFileItem item);
    }

    /**
     * Prefers the stored row for the same type and path and falls back to the given item. Missing
     * audio author or video duration data is then filled in from the file, and the result is
     * written back only when the row already existed and the data is newly obtained.
     */
    protected void getMediaFileItem(MediaFileItem item, MediaFileItemCallback callback) {
        MediaFileItem newItem = ResourceDataBase.getDatabase(mContext).MediaFileItemDao()
                .queryItem(item.getFileType(), item.getPath());
        boolean isInDB = true;
        if (newItem == null) {
            newItem = item;
            isInDB = false;
        }

        //对于视频/音频类型数据处理播放时间,专辑等相关数据
        switch (item.getFileType()) {
            case MediaFileItem.TYPE_PHOTO:
                break;
            case MediaFileItem.TYPE_AUDIO:
                if (newItem != null) {
                    //首先校验专辑相关数据
                    if (newItem.getAuthor() == null) {
                        //开启专辑渲染
                        loadAudioAuthor(newItem);
                        //校验渲染后的数据
                        if (newItem.getAuthor() != null) {
                            // The isInDB guard keeps items that were never cached from being
                            // inserted through this path.
                            if (isInDB) {
                                updateMediaFiletoDB(newItem);
                            }
                        }
                    }
                }
                break;
            case MediaFileItem.TYPE_VIDEO:
                if (newItem != null) {
                    // Captured before the bookmark read, so a duration taken from a bookmark also
                    // counts as newly found and is written back once. Example: stored duration 0
                    // and bookmark total 120000 lead to a database update.
                    boolean hasOldDuration = newItem.getTotalDuration() > 0;
                    //若本地有播放记录则读取本地播放记录
                    getLocalVideoProgress(mContext, newItem, newItem.getPath());
                    //若无数据,则开启渲染
                    if (newItem.getTotalDuration() <= 0) {
                        // The file is decoded only when neither the cache nor a bookmark supplied
                        // a duration.
                        loadVideoDuration(newItem);
                    }
                    boolean hasNewDuration = newItem.getTotalDuration() > 0;

                    //第一次获取到数据,更新database数据
                    if (!hasOldDuration && hasNewDuration && isInDB) {
                        updateMediaFiletoDB(newItem);
                    }
                }
                break;
            default:
                // Directory and any other types are handed back unchanged.
                LogUtils.d(TAG, "getMediaFileItem failed " + item.toString());
                break;
        }
        callback.onMMediaFileItemReturn(newItem);
    }

    private void loadAudioAuthor(MediaFileItem mediaFileItem) {
        // The fetcher is cleaned up right after the single load, so each call builds its own.
        AudioThumbFetcher audioThumbFetcher = new AudioThumbFetcher(mediaFileItem);
        audioThumbFetcher.loadAuthor();
        audioThumbFetcher.cleanup();
    }

    private void loadVideoDuration(MediaFileItem mediaFileItem) {
        VideoThumbFetcher videoThumbFetcher = new VideoThumbFetcher(mediaFileItem);
        videoThumbFetcher.loadDuration();
        videoThumbFetcher.cleanup();
    }

    /**
     * Reads the bookmark provider row whose media_uri equals the trimmed path. The finally block
     * always runs: it sets the total duration only when the item had 0 and the bookmark gave more,
     * and it always overwrites the current position, with 0 when there is no bookmark or the read
     * fails.
     */
    private static int getLocalVideoProgress(final Context context, final MediaFileItem mediaFileItem, final String path) {
        int currentTime = 0;
        int endTime = 0;
        ContentProviderClient mClient = null;
        try {
            //获取播放记录的接口
            final Uri uri = Uri.parse("content://com.ralsadex.ui_mediaCenter.video_player.bookmark.BookMarkProvider");
            final String[] projection = new String[]{"break_time", "total_time"};
            String where = "media_uri=?";
            final String[] dataSelectionArgs = new String[]{
                    path.trim()
            };

            // An unstable client means that if the provider process dies, the query throws instead
            // of taking this process down with it.
            mClient = context.getContentResolver().acquireUnstableContentProviderClient(uri);
            if (mClient == null) {
                Log.i(TAG, "getLocalVideoProgress mClient == null");
                // The finally block still runs on this early return, so the item's current
                // position is reset to 0.
                return 0;
            }
            Cursor cursor = mClient.query(uri, projection, where, dataSelectionArgs, null, null);

            if (cursor != null) {
                // With an empty cursor moveToFirst returns false, and both times stay at 0.
                if (cursor.moveToFirst()) {
                    endTime = cursor.getInt(cursor.getColumnIndexOrThrow("total_time"));
                    currentTime = cursor.getInt(cursor.getColumnIndexOrThrow("break_time"));
                }
            }
            LogUtils.d(TAG, "getLocalVideoProgress currentTime=" + currentTime + " endTime=" + endTime);
            if (cursor != null) {
                cursor.close();
            }
            mClient.release();
        } catch (Exception e) {
            LogUtils.e(TAG, "getLocalVideoProgress e: " + e);
        } finally {
            int oriDuration = mediaFileItem.getTotalDuration();
            if (oriDuration == 0 && endTime > 0) {
                mediaFileItem.setTotalDuration(endTime);
            } else {
                Log.d(TAG, "origin totalDuration = " + oriDuration);
            }
            mediaFileItem.setCurrentDuration(currentTime);
        }
        return endTime;
    }

    /**
     * Counts children only for folder items. It stops early on a stop request or when path is no
     * longer under the device being queried; because && binds tighter than ||, the path test runs
     * only for a non-null path, and items not yet reached keep their previous subCount.
     */
    private void getSubCount(String path, ArrayList<MediaFileItem> data, int fileType) {
        for (int i = 0; i < data.size(); i++) {
            if (mHasStop || path != null && !path.startsWith(mQueryingDevicePath)) {
                LogUtils.d(TAG, "getSubCount mHasStop: " + mHasStop + " path: " + path + " mQueryingDevicePath: " + mQueryingDevicePath);
                return;
            }
            //文件夹类型才统计子项数量
            if (data.get(i).getFileType() == MediaFileItem.TYPE_DIR) {
                data.get(i).setSubCount(returnData(data.get(i).getPath(), fileType));
            }
        }
    }

}
