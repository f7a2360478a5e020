/*
 * Keeps an in-memory cache of the media files found on one USB root, grouped by integer media
 * type, and serves browse queries and database writes from it. Scan events arrive as messages on a
 * main-looper handler: a start message clears the cache, per-file messages fill it, folder
 * messages report folders live, and a finish message starts a background save. Each query reads
 * the cache to build that folder's direct files plus folder items for deeper paths and reports
 * them through the listener's start, result and end callbacks. Calling stop sets a flag that the
 * handler, queries and background save all check, and setScanListener clears it.
 */
package com.ralsadex.ui_mediaCenter.media_scanner.stargety;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.ArrayMap;

import com.ralsadex.ui_mediaCenter.media_scanner.utils.DataQueryThreadPool;
import com.ralsadex.ui_mediaCenter.middleware.bean.MediaFileItem;
import com.ralsadex.ui_mediaCenter.middleware.custom.AppCustomer;
import com.ralsadex.ui_mediaCenter.middleware.data.OnFileChangeListener;
import com.ralsadex.ui_mediaCenter.middleware.room.resourceData.ResourceDataBase;
import com.ralsadex.ui_mediaCenter.middleware.utils.FileUtils;
import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class UsbScanClass {

    public static final String TAG = "UsbScanClass/";
    /**
     * Media type to files of that type. Only mUIHandler adds entries, on the main thread;
     * copy-on-write lists let the pool thread in saveToDataBase iterate a snapshot while new files
     * keep arriving.
     */
    private final ConcurrentHashMap<Integer, CopyOnWriteArrayList<File>> mCacheList = new ConcurrentHashMap<>();
    /**
     * Items for files whose parent is exactly the USB root, appended to results whenever the root
     * itself is queried.
     */
    private CopyOnWriteArrayList<MediaFileItem> CacheOutDirFileList = new CopyOnWriteArrayList<>();
    /**
     * Folder items keyed by title, filled by updateWhenDbSaved. Queries reuse an entry only when
     * its path also matches, because same-named folders under different parents share one key.
     */
    private Map<String,MediaFileItem> updateMediaFlieItem = Collections.synchronizedMap(new ArrayMap<>());
    private final Context mContext;
    private OnFileChangeListener mScanListener;
    private final Handler handler;
    private final String UsbRootpath;
    /**
     * Last path passed to getDataFromCache; folder scan messages only report live folders while
     * this equals the root.
     */
    private String inScaningQueryPath;
    private ScanStragety mScanStragety;
    /**
     * Set by stop and cleared by setScanListener. Messages, queries and the background save check
     * it to drop their work.
     */
    private boolean mHasStop = false;

    protected UsbScanClass(Context context, OnFileChangeListener scanListener,
                           Handler handler, String UsbRootpath,
                           String inScaningQueryPath, ScanStragety stargety) {
        mContext = context;
        this.mScanListener = scanListener;
        this.handler = handler;
        this.UsbRootpath = UsbRootpath;
        this.inScaningQueryPath = inScaningQueryPath;
        this.mScanStragety = stargety;
    }

    protected String getUsbRootpath() {
        return UsbRootpath;
    }

    /**
     * Returns mUIHandler, the main-looper handler whose messages feed the cache, not the handler
     * passed to the constructor.
     */
    protected Handler getHandler() {
        return mUIHandler;
    }

    /**
     * Attaching a listener also re-arms this object after an earlier stop.
     */
    protected void setScanListener(OnFileChangeListener scanListener) {
        mScanListener = scanListener;
        mHasStop = false;
    }

    /**
     * The flag is what aborts work already queued or running; clearing the listener alone would
     * not stop the save task.
     */
    public void stop(){
        LogUtils.d(TAG, "stop UsbRootpath: " + UsbRootpath);
        mHasStop = true;
        mScanListener = null;
    }

    Handler mUIHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            // The base dispatch runs first, so a message carrying a callback still has it run even
            // after stop.
            super.dispatchMessage(msg);
            if(mHasStop) {
                LogUtils.d(TAG + "---" + UsbRootpath, "return for msg: " + msg);
                return;
            }
            switch (msg.what) {
                // A new scan starts from empty per-type lists and an empty root list, keeping the
                // type keys already in the map.
                case -4000:
                    LogUtils.d(TAG + "---" + UsbRootpath, "case USB_SCAN_START " + msg.getData().getString("path"));
                    resetList();
                    if (mScanListener != null) {
                        mScanListener.onQueryFileStart(UsbRootpath);
                    }
                    break;
                case -2000:
                    LogUtils.d(TAG + "---" + UsbRootpath, "case USB_SCAN_FINISH " + msg.getData().getString("path") +
                            " inScaningQueryPath " + inScaningQueryPath + "  Querypath " + UsbRootpath);
                    if (mScanListener != null) {
                        mScanListener.onQueryFileEnd(UsbRootpath);
                    }
                    // The save runs on a pool thread, so the -2000 forwarded below reaches the
                    // outer handler before the save's -3000, which is sent only once every type is
                    // inserted.
                    saveToDataBase(msg.getData().getString("path"));
                    Message msg1 = Message.obtain();
                    msg1.what = -2000;
                    msg1.obj = msg.getData().getString("path");
                    handler.sendMessage(msg1);
                    break;
                // arg1 is recorded as the folder's sub-file type and arg2 as its sub-count, and an
                // arg1 of zero or less reports nothing.
                case -1000:
                    File file = new File(msg.getData().getString("file"));
                    LogUtils.d(TAG + "---" + UsbRootpath, "SCAN_DIR_FINISH  the " + file.getName() +
                            " inScaningQueryPath " + inScaningQueryPath + " is scanned " + msg.arg1
                            + "   ---   " + msg.arg2);
                    if (msg.arg1 > 0) {
                        if (file.getPath().startsWith(UsbRootpath)) {
                            if (mScanListener != null) {
                                // Live folders are appended only while the listener is browsing
                                // the root, so a view of a subfolder is not sent root-level
                                // folders.
                                if (UsbRootpath.equals(inScaningQueryPath)) {
                                    MediaFileItem item = new MediaFileItem();
                                    item.setTitle(file.getName());
                                    item.setFileType(16);
                                    // The item path joins the root and the folder's name, for
                                    // example "/mnt/usb" and "music" give "/mnt/usb/music".
                                    item.setPath(UsbRootpath + "/" + file.getName());
                                    item.setModifyTime();
                                    item.setSubCount(msg.arg2);
                                    item.addSubFileType(msg.arg1);
                                    if (mScanListener != null) {
                                        LogUtils.d(TAG + "---" + UsbRootpath, "mScanListener " + mScanListener.toString()
                                                +" file.getPath() " + file.getPath() + "    Querypath " + UsbRootpath);
                                        mScanListener.onQueryFileAppend(item);
                                    }
                                }
                            }
                        }
                    }
                    break;
                // Handled exactly as -1000, reporting the folder from arg1 and arg2 under the same
                // root and query-path checks.
                case -1500:
                    LogUtils.d(TAG + "---" + UsbRootpath, "SCAN_DIR_PROCESSING ");
                    file = new File(msg.getData().getString("file"));
                    LogUtils.d(TAG + "---" + UsbRootpath, "SCAN_DIR_FINISH  the " + file.getName() +
                            " inScaningQueryPath " + inScaningQueryPath + " is scanned " + msg.arg1
                            + "   ---   " + msg.arg2);
                    if (msg.arg1 > 0) {
                        if (file.getPath().startsWith(UsbRootpath)) {
                            if (mScanListener != null) {
                                if (UsbRootpath.equals(inScaningQueryPath)) {
                                    MediaFileItem item = new MediaFileItem();
                                    item.setTitle(file.getName());
                                    item.setFileType(16);
                                    item.setPath(UsbRootpath + "/" + file.getName());
                                    item.setModifyTime();
                                    item.setSubCount(msg.arg2);
                                    item.addSubFileType(msg.arg1);
                                    if (mScanListener != null) {
                                        LogUtils.d(TAG + "---" + UsbRootpath, "mScanListener " + mScanListener.toString()
                                                +" file.getPath() " + file.getPath() + "    Querypath " + UsbRootpath);
                                        mScanListener.onQueryFileAppend(item);
                                    }
                                }
                            }
                        }
                    }
                    break;
                default:
                    // any other message is a scanned file, keyed by its media type
                    int type = msg.what;
                    // The get-then-put is not atomic, but only this handler adds keys and it runs
                    // on the main thread alone.
                    CopyOnWriteArrayList<File> cacheList = mCacheList.get(type);
                    if (cacheList == null) {
                        cacheList = new CopyOnWriteArrayList<>();
                        mCacheList.put(type, cacheList);
                    }
                    file = new File(msg.getData().getString("file"));
                    cacheList.add(file);
                    // Because HandleInfo is called only with a listener attached, root-level files
                    // that arrive while none is attached are cached by type but never enter
                    // CacheOutDirFileList.
                    if (mScanListener != null) {
                        HandleInfo(file);
                    }
                    break;
            }
        }
    };

    /**
     * A file counts as root-level only when its parent path equals the root string exactly; deeper
     * files stay only in the per-type cache.
     */
    private void HandleInfo(File file) {
        if (UsbRootpath != null && UsbRootpath.equals(file.getParent())) {
            LogUtils.d(TAG, "HandleInfo file: " + file);
            MediaFileItem item = MediaFileItem.createItem(file);
            CacheOutDirFileList.add(item);
            if (mScanListener != null) {
                mScanListener.onQueryFileAppend(item);
            }
        }
    }

    /**
     * Builds MediaFileItems per type on the query thread pool and inserts each type's batch as one
     * call. A stop seen between types leaves the types already inserted in the database, resets
     * the lists and sends no -3000.
     */
    private void saveToDataBase(String usbPath) {
        DataQueryThreadPool.getInstance().execute(() -> {
            long start = System.currentTimeMillis();
            LogUtils.d(TAG + "---" + UsbRootpath, "saveToDataBase1 " + start + " mHasStop: " + mHasStop);
            // 判断mHasStop是否为true，如果为true，则直接返回
            if(mHasStop) {
                resetList();
                return;
            }
            // Each entry is matched as a substring anywhere in a file's path, not as a prefix.
            String[] unTrustPaths = AppCustomer.getInstance().getPlatform().getUnTrustPaths();
            boolean mIsFilter;
            for (Map.Entry<Integer, CopyOnWriteArrayList<File>> entry : mCacheList.entrySet()) {
                CopyOnWriteArrayList<File> files = entry.getValue();
                int type = entry.getKey();
                List<MediaFileItem> mediaFileItems = new ArrayList<>();
                LogUtils.d(TAG + "---" + UsbRootpath, "saveToDataBase1 type " + type);
                for (File file : files) {
                    // 判断mHasStop是否为true，如果为true，则直接返回
                    if(mHasStop) {
                        LogUtils.d(TAG + "---" + UsbRootpath, "saveToDataBase1 mHasStop return");
                        resetList();
                        return;
                    }
                    String filePath = file.getPath();
                    mIsFilter = false;
                    if(unTrustPaths != null) {
                        for (String untrustedPath : unTrustPaths) {
                            if (filePath.contains(untrustedPath)) {
                                LogUtils.d(TAG + "---" + UsbRootpath, "saveToDataBase1 continue filePath: " + filePath);
                                mIsFilter = true;
                                break;
                            }
                        }
                    }
                    // Files that FileUtils.getFileType reports as 32 are also left out of the
                    // database, after the substring check.
                    if (!mIsFilter && FileUtils.getFileType(file) == 32) {
                        LogUtils.d(TAG + "---" + UsbRootpath, "saveToDataBase1 continue PVR filePath: " + filePath);
                        mIsFilter = true;
                    }
                    if (!mIsFilter) {
                        MediaFileItem mediaFileItem = transfromFileToMediaFile(file, type);
                        // A file createItem cannot convert is skipped, leaving the rest of its
                        // type's batch unaffected.
                        if (mediaFileItem == null) continue;
                        mediaFileItems.add(mediaFileItem);
                    }
                }
                LogUtils.d(TAG + "---" + UsbRootpath, "saveToDataBase1 mediaFileItems.size(): " +
                        mediaFileItems.size());
                // 判断mHasStop是否为true，如果为true，则直接返回
                if(mHasStop) {
                    LogUtils.d(TAG + "---" + UsbRootpath, "saveToDataBase1 mHasStop return insert");
                    resetList();
                    return;
                }
                // One insert per media type, so a type with no surviving files still passes an
                // empty list.
                ResourceDataBase.getDatabase(mContext).MediaFileItemDao().insert(mediaFileItems);
            }
            // usbPath is the path from the finish message; -3000 tells the outer handler this
            // root's items are in the database.
            Message msg2 = Message.obtain();
            msg2.what = -3000;
            msg2.obj = usbPath;
            handler.sendMessage(msg2);
            long end = System.currentTimeMillis();
            LogUtils.d(TAG + "---" + UsbRootpath, "saveToDataBase2 " + (end - start));
            if(updateMediaFlieItem != null){
                LogUtils.d(TAG + "---" + UsbRootpath, "updateMediaFlieItem " + updateMediaFlieItem.size());
                // Folder items recorded by updateWhenDbSaved are written after the -3000 message
                // and then cleared. They are also written and read from the query pool's threads,
                // so the copy and clear run under the map's lock.
                ArrayList<MediaFileItem> items;
                synchronized (updateMediaFlieItem) {
                    items = new ArrayList<>(updateMediaFlieItem.values());
                    updateMediaFlieItem.clear();
                }
                mScanStragety.mStargetyManager.updateMediaFiletoDB(items);
            }
        });
    }

    /**
     * Empties each cached list in place rather than removing map keys, so references held by
     * iterating threads stay valid.
     */
    protected void resetList() {
        for (Map.Entry<Integer, CopyOnWriteArrayList<File>> entry : mCacheList.entrySet()) {
            CopyOnWriteArrayList<File> files = entry.getValue();
            if(files != null) {
                files.clear();
            }
        }
        if(CacheOutDirFileList != null) {
            CacheOutDirFileList.clear();
        }
    }

    /**
     * Returns createItem's result. A null result is logged when the USB root no longer exists, and
     * null comes back either way so callers skip the file.
     */
    private MediaFileItem transfromFileToMediaFile(File file, int type) {
        MediaFileItem mediaFileItem = MediaFileItem.createItem(file);
        if (mediaFileItem == null) {
            if (!FileUtils.isUSBExist(UsbRootpath)) {
                LogUtils.d(TAG + "---" + UsbRootpath, "FileUtils.isUSBExist(UsbRootpath) : false, error case !!! ");
                return null;
            }
        }
        return mediaFileItem;
    }

    /**
     * Recording the path here lets later folder scan messages tell whether the root is still being
     * viewed.
     */
    protected void getDataFromCache(int mMediaFileType, String path, int OrderType) {
        LogUtils.d(TAG + "---" + UsbRootpath, "getDataFromCache type: " + mMediaFileType + " path: "
                + path + " OrderType: " + OrderType);
        inScaningQueryPath = path;
        // Type 46 selects the combined view over every cached type; any other value reads that
        // type's list alone.
        if(mMediaFileType != 46) {
            returnData(mCacheList.get(mMediaFileType), path, mMediaFileType, OrderType);
        } else {
            returnAllData(path, mMediaFileType, OrderType);
        }
    }

    /**
     * Start, result and end are sent only if a listener is attached; a stop during the query still
     * clears the cache afterwards.
     */
    private void returnData(CopyOnWriteArrayList<File> cacheList, String path, int type, int OrderType) {
        if (mScanListener != null) {
            mScanListener.onQueryFileStart(path);
            ArrayList<MediaFileItem> list = queryItems(cacheList, path, type, OrderType);
            if (mScanListener != null) {
                mScanListener.onQueryFileResult(list);
                mScanListener.onQueryFileEnd(path);
            }
        }
        if (mHasStop) {
            LogUtils.d(TAG, "returnData mHasStop");
            resetList();
        }
    }
    /**
     * Builds the mixed-type listing for one folder: folder items first, then the folder's own
     * files, then, for the root, the root-level items.
     */
    private void returnAllData(String path, int type, int OrderType) {
        if (mScanListener == null ) {
            LogUtils.d(TAG + "---" + UsbRootpath, "returnAllData  mScanListener == null");
            return;
        }
        mScanListener.onQueryFileStart(path);

        ArrayList<MediaFileItem> FileArrayList = new ArrayList<>();
        ArrayMap<String, MediaFileItem> DirArrayList = new ArrayMap<>();
        LogUtils.d(TAG + "---" + UsbRootpath, "returnAllData  ");
        // Folders found under several types share one item, which collects each type through
        // addSubFileType.
        for (Map.Entry<Integer, CopyOnWriteArrayList<File>> entry : mCacheList.entrySet()) {
            if(mHasStop) {
                LogUtils.d(TAG, "returnAllData mHasStop break 1");
                break;
            }
            CopyOnWriteArrayList<File> cacheList = entry.getValue();
            int t = entry.getKey();

            if(cacheList != null) {
                LogUtils.d(TAG, "mediaFileType :" + t + " cacheList.size: " + cacheList.size());
                for (File file : cacheList) {
                    // The trailing slash keeps sibling paths such as "/mnt/usb2" from matching a
                    // query for "/mnt/usb".
                    if(file.getPath().startsWith(path + "/")){
                        if(mHasStop) {
                            LogUtils.d(TAG, "returnAllData mHasStop break 2");
                            break;
                        }
                        if (file.getParent().equals(path)) {
                            // While this root is still being scanned and the root itself is
                            // queried, direct files are skipped here; root-level items then come
                            // only from CacheOutDirFileList appended below.
                            if(mScanStragety.misScaningList.contains(UsbRootpath) &&
                                    path.equals(UsbRootpath)) {
                                continue;
                            }
                            MediaFileItem info = transfromFileToMediaFile(file, t);
                            if (null == info) continue;
                            FileArrayList.add(info);
                        } else {
                            // 父文件夹的path
                            String pRemoveLast = path;
                            // 当前文件的path去除父文件夹的path
                            String cRemoveFather = file.getPath().substring(pRemoveLast.length()+1);
                            // The first path segment below the queried folder names the child
                            // folder to show. For path "/mnt/usb" and file
                            // "/mnt/usb/music/a/b.mp3", the remainder is "music/a/b.mp3" and the
                            // folder is "music".
                            String[] splitPath = cRemoveFather.split("/");
                            // A folder already seen under an earlier type only gains this type,
                            // without a new item.
                            if (DirArrayList.containsKey(splitPath[0])) {
                                Objects.requireNonNull(DirArrayList.get(splitPath[0])).addSubFileType(t);
                            } else {
                                if (splitPath[0].equals("")) continue;
                                // A saved folder item with the same title and full path is reused
                                // as it stands, keeping its own data.
                                if (updateMediaFlieItem.containsKey(splitPath[0]) &&
                                        updateMediaFlieItem.get(splitPath[0]).getPath().equals(path + "/" + splitPath[0])) {
                                    DirArrayList.put(updateMediaFlieItem.get(splitPath[0]).getTitle(),
                                            updateMediaFlieItem.get(splitPath[0]));
                                    continue;
                                }
                                MediaFileItem info = new MediaFileItem();
                                info.setTitle(splitPath[0]);
                                info.setFileType(16);
                                info.setPath(path + "/" + splitPath[0]);
                                info.setModifyTime();
                                info.addSubFileType(t);
                                DirArrayList.put(info.getTitle(), info);
                            }
                        }
                    }
                }
            }
        }

        // Folders are placed before files in the result.
        ArrayList<MediaFileItem> list = new ArrayList<>(DirArrayList.values());
        list.addAll(FileArrayList);

        LogUtils.d(TAG + "---" + UsbRootpath, "FileArrayList " + list.size());
        for (MediaFileItem info : list) {
            if(mHasStop) {
                LogUtils.d(TAG, "returnAllData mHasStop break 3");
                break;
            }
            if (info.getFileType() != MediaFileItem.TYPE_DIR) continue;
            File dir = new File(info.getPath());
            // Each folder's sub-count comes from the directory listing FileUtils.listFile returns
            // for it with filter value 62, not from the cache, and a null listing leaves the count
            // unset.
            File[] files = FileUtils.listFile(dir, 62);
            if(files != null) {
                info.setSubCount(files.length);
            }
        }
        if (mHasStop) {
            LogUtils.d(TAG, "returnAllData mHasStop resetList");
            resetList();
        }
        // Root-level items collected by HandleInfo are added only when the root itself is the
        // queried folder.
        if (UsbRootpath != null) {
            if (UsbRootpath.equals(path)) {
                list.addAll(CacheOutDirFileList);
            }
        }

        if (mScanListener != null) {
            mScanListener.onQueryFileResult(list);
            mScanListener.onQueryFileEnd(path);
        }
    }

    /**
     * Lists one type's files that sit directly in path, plus one folder item per child folder
     * holding deeper files of that type. Returns an empty list when the type has no cache.
     */
    private ArrayList<MediaFileItem> queryItems(CopyOnWriteArrayList<File> cacheList, String path,
                                                int mediaFileType, int OrderType) {
        ArrayList<MediaFileItem> list = new ArrayList<>();
        if(cacheList != null) {
            ArrayMap<String, MediaFileItem> DirArrayList = new ArrayMap<>();
            for (File file : cacheList) {
                if(file.getPath().startsWith(path + "/")){
                    if(mHasStop) {
                        LogUtils.d(TAG, "queryItems mHasStop return");
                        // A stop mid-query yields null instead of a partial list.
                        return null;
                    }
                    if (file.getParent().equals(path)) {
                        MediaFileItem info = transfromFileToMediaFile(file, mediaFileType);
                        if (null == info) continue;
                        list.add(info);
                    } else {
                        // 父文件夹的path
                        String pRemoveLast = path;
                        // 当前文件的path去除父文件夹的path
                        String cRemoveFather = file.getPath().substring(pRemoveLast.length()+1);
                        String[] splitPath = cRemoveFather.split("/");
                        if (DirArrayList.containsKey(splitPath[0])) {
                            // In the single-type view, the folder count is the number of cached
                            // files of this type anywhere beneath it, not just its direct
                            // children. For example, files "x/1" and "x/y/2" give folder "x" a
                            // count of 2.
                            // A reused saved folder item keeps its own count.
                            if (DirArrayList.get(splitPath[0]) != updateMediaFlieItem.get(splitPath[0])) {
                                DirArrayList.get(splitPath[0]).setSubCount(
                                        DirArrayList.get(splitPath[0]).getSubCount() + 1);
                            }
                        } else {
                            if (splitPath[0].equals("")) continue;
                            // As in returnAllData, a saved folder item is reused only when its
                            // full path matches this folder.
                            if (updateMediaFlieItem.containsKey(splitPath[0]) &&
                                    updateMediaFlieItem.get(splitPath[0]).getPath().equals(path + "/" + splitPath[0])) {
                                DirArrayList.put(updateMediaFlieItem.get(splitPath[0]).getTitle(),
                                        updateMediaFlieItem.get(splitPath[0]));
                                continue;
                            }
                            MediaFileItem info = new MediaFileItem();
                            info.setTitle(splitPath[0]);
                            info.setFileType(16);
                            info.setPath(path + "/" + splitPath[0]);
                            info.setModifyTime();
                            info.addSubFileType(mediaFileType);
                            // A new folder starts at 1 for the file that created it; later files
                            // below it add to this count.
                            info.setSubCount(1);
                            DirArrayList.put(info.getTitle(), info);
                        }
                    }
                }
            }
            // Folders follow the files here, the reverse of the combined view.
            list.addAll(DirArrayList.values());
            if (UsbRootpath != null) {
                if (UsbRootpath.equals(path)) {
                    list.addAll(CacheOutDirFileList);
                }
            }
        }
        return list;
    }

    /**
     * Drops every cached file of any type whose path starts with the item's path, as a plain
     * string prefix. Matches are gathered first so each copy-on-write list is rewritten by a
     * single removeAll.
     */
    protected void clearCache(MediaFileItem mediaFileItem) {
        LogUtils.d(TAG, " clearCache: " + mediaFileItem);
        for (Map.Entry<Integer, CopyOnWriteArrayList<File>> entry : mCacheList.entrySet()) {
            CopyOnWriteArrayList<File> cacheList = entry.getValue();
            if(cacheList != null) {
                CopyOnWriteArrayList<File> targetFileList = new CopyOnWriteArrayList<>();
                for(File file : cacheList){
                    if (file.getPath().startsWith(mediaFileItem.getPath())){
                        targetFileList.add(file);
                    }
                }
                LogUtils.d(TAG, " clearCache targetFileList: " + targetFileList);
                cacheList.removeAll(targetFileList);
            }
        }
    }

    /**
     * A later item with the same title replaces the earlier one until saveToDataBase flushes and
     * clears the map.
     */
    protected void updateWhenDbSaved(MediaFileItem mediaFileItem) {
        updateMediaFlieItem.put(mediaFileItem.getTitle(),mediaFileItem);
    }

    /**
     * Returns items for cached files at any depth under parentFolder, for one type or, with 46,
     * for every type through one recursive call per key. Returns null when stopped and an empty
     * list when the type has no cache.
     */
    protected ArrayList<MediaFileItem> getCacheMediaFileItem(String parentFolder, int type) {
        LogUtils.d(TAG, "getCacheMediaFileItem Type: " + type + " path: " + parentFolder);
        ArrayList<MediaFileItem> fileItems = new ArrayList<>();
        if(type != 46) {
            CopyOnWriteArrayList<File> cacheList = mCacheList.get(type);
            if(cacheList != null) {
                for (File file : cacheList) {
                    // 判断mHasStop是否为true，如果为true，则直接返回
                    if(mHasStop) {
                        LogUtils.d(TAG, "getCacheMediaFileItem mHasStop return");
                        return null;
                    }
                    // This is a plain prefix test with no trailing slash, so it includes files
                    // from deeper folders as well as direct children.
                    if (file.getPath().startsWith(parentFolder)) {
                        MediaFileItem mediaFileItem = transfromFileToMediaFile(file, type);
                        if (mediaFileItem != null) {
                            fileItems.add(mediaFileItem);
                        }
                    }
                }
            }else {
                return fileItems;
            }
        }else {
            // Each recursive call handles one type key, so the combined result is grouped by type
            // in map iteration order.
            for (Map.Entry<Integer, CopyOnWriteArrayList<File>> entry : mCacheList.entrySet()) {
                // 判断mHasStop是否为true，如果为true，则直接返回
                if(mHasStop) {
                    LogUtils.d(TAG, "getCacheMediaFileItem mHasStop return");
                    return null;
                }
                Integer t = entry.getKey();
                ArrayList<MediaFileItem> cacheMediaFileItem = getCacheMediaFileItem(parentFolder, t);
                fileItems.addAll(cacheMediaFileItem);
            }
        }
        return fileItems;
    }
}
