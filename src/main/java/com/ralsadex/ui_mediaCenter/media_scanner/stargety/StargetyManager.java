/*
 * Routes media-file queries and changes for each storage root to one of three sources: a live scan
 * with its cache, a saved database, and a plain file listing. The database serves a root once it
 * reports saving complete for it, and the scan source serves it until then. Queries, connect and
 * disconnect cleanup, and single-item updates run as tasks on the shared DataQueryThreadPool,
 * while lookups and deletions run on the caller's thread. A scan listener must be set before
 * querying, or queries are dropped. stop records whether losing the scan service should end the
 * process.
 */
package com.ralsadex.ui_mediaCenter.media_scanner.stargety;

import android.content.Context;

import com.ralsadex.ui_mediaCenter.media_scanner.utils.DataQueryThreadPool;
import com.ralsadex.ui_mediaCenter.media_scanner.utils.FileUtils;
import com.ralsadex.ui_mediaCenter.middleware.bean.MediaFileItem;
import com.ralsadex.ui_mediaCenter.middleware.custom.AppCustomer;
import com.ralsadex.ui_mediaCenter.middleware.data.OnFileChangeListener;
import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class StargetyManager {
    private static final String TAG = "StargetyManager";
    private final ScanStragety mScanStragety;
    private final FileListStragety mFileListStragety;
    private final DataBaseStragety mDataBaseStragety;
    /**
     * The source picked by the most recent query. It is written inside pool tasks, so it reflects
     * whichever of those tasks ran last.
     */
    private DataStragety mDataStragety;
    /**
     * Written by stop and read by onScanServiceDisconnected.
     */
    private boolean mExitMainProcess = false;
    /**
     * Root of the last database-or-scan query. A different root clears the retry count, so each
     * root gets its own retry.
     */
    private String mLastUsbRootPath;
    private OnFileChangeListener mScanListener;
    /**
     * Caps database retries at one. It is cleared by resetRetry or when the root changes.
     */
    private int mRetryQueryCount;

    /**
     * Each source is given this manager so it can call back into it.
     */
    public StargetyManager(Context context) {
        mScanStragety = new ScanStragety(context);
        mScanStragety.addStragetyManager(this);
        mDataBaseStragety = new DataBaseStragety(context);
        mDataBaseStragety.addStragetyManager(this);
        mFileListStragety = new FileListStragety(context);
        mFileListStragety.addStragetyManager(this);
        mExitMainProcess = false;
    }

    public void resetRetry() {
        mRetryQueryCount = 0;
    }

    /**
     * Does nothing unless the path is non-empty and clearData is true. In that case it runs the
     * same teardown as a disconnect on the pool, so the caller returns at once.
     */
    protected void UsbDevicesConnect(final String usbRootPath, boolean clearData) {
        LogUtils.d(TAG, "UsbDevicesConnect " + usbRootPath + " clearData: " + clearData);
        if (usbRootPath != null && !"".equals(usbRootPath)) {
            if (clearData) {
                DataQueryThreadPool.getInstance().execute(() -> {
                    LogUtils.d(TAG, "UsbDevicesConnect connect " + usbRootPath);
                    // Scanning of the root stops before its cache and database rows are cleared.
                    mScanStragety.disconnect(usbRootPath);
                    mScanStragety.clearData(usbRootPath);
                    mDataBaseStragety.clearData(usbRootPath);
                });
            }
        }
    }

    /**
     * Unlike a connect, this teardown always runs for a non-empty path.
     */
    protected void UsbDevicesDisConnect(final String usbRootPath) {
        LogUtils.d(TAG, "UsbDevicesDisConnect " + usbRootPath);
        if (usbRootPath != null && !"".equals(usbRootPath)) {
            DataQueryThreadPool.getInstance().execute(() -> {
                LogUtils.d(TAG, "UsbDevicesDisConnect disconnect " + usbRootPath);
                mScanStragety.disconnect(usbRootPath);
                mScanStragety.clearData(usbRootPath);
                mDataBaseStragety.clearData(usbRootPath);
            });
        }
    }

    protected void setScanListener(OnFileChangeListener scanListener) {
        mScanListener = scanListener;
    }

    /**
     * The source is chosen inside the task, so it follows the save state when the task runs, not
     * when it was queued. Example: for a saved root, the database returns false with the count at
     * 0. The count becomes 1 and one more task is queued. If that also fails, no further retry
     * happens. Failures from the scan source are never retried.
     */
    protected void queryData(final String usbRootPath, final String path, final int type, final int depth) {
        if (mScanListener == null) {
            LogUtils.d(TAG, "no mScanListener");
            return;
        }
        if (usbRootPath == null) {
            LogUtils.d(TAG, "usbRootPath == null");
            return;
        }
        DataQueryThreadPool.getInstance().execute(() -> {
            if (!usbRootPath.equals(mLastUsbRootPath)) {
                mLastUsbRootPath = usbRootPath;
                resetRetry();
            }
            setStragety(usbRootPath);
            mDataStragety.setScanListener(mScanListener);
            boolean result = mDataStragety.queryData(usbRootPath, path, type, depth);
            LogUtils.d(TAG, "queryData path:" + path + " result: " + result
                    + " mRetryQueryCount: " + mRetryQueryCount
                    + " mDataStragety: " + mDataStragety);
            if (mDataStragety instanceof DataBaseStragety) {
                if (!result) {
                    if (mRetryQueryCount == 0) {
                        mRetryQueryCount++;
                        // Re-enters the public path, so the listener and null checks run again and
                        // a new task is queued instead of looping inside this one.
                        queryData(usbRootPath, path, type, depth);
                    }
                }
            }
        });

    }

    /**
     * Ignores the save state and always uses the file-list source. The root is passed as both root
     * and path, with deviceType and type in the last two slots.
     */
    protected void queryData(final String usbRootPath, final int deviceType, final int type, boolean clearCache) {
        if (mScanListener == null) {
            LogUtils.d(TAG, "no mScanListener");
            return;
        }
        DataQueryThreadPool.getInstance().execute(() -> {
            mDataStragety = mFileListStragety;
            mDataStragety.setScanListener(mScanListener);
            mDataStragety.queryData(usbRootPath, usbRootPath, deviceType, type);
        });
    }

    /**
     * Save state is checked for devicePath, but items are read under path. The result is saved
     * rows when scanning finished, otherwise the scan cache. This runs synchronously on the
     * caller's thread.
     */
    protected ArrayList<MediaFileItem> getMediaFileItemList(final String devicePath, final String path, final int type) {
        boolean hasScan = mDataBaseStragety.getSaveComlete(devicePath);
        LogUtils.d(TAG, "getMediaFileItemList Type: " + type + " path: " + path + " devicePath: " + devicePath + " hasScan: " + hasScan);
        ArrayList<MediaFileItem> result;
        if (hasScan) {
            result = mDataBaseStragety.getAllMediaFileItem(path, type);
        } else {
            result = mScanStragety.getCacheMediaFileItem(path, type);
        }
        LogUtils.d(TAG, "getMediaFileItemList end");
        return result;

    }

    /**
     * Reads the database directly, with no save-state check.
     */
    protected ArrayList<MediaFileItem> getMediaFileItemList(String devicePath, int type) {
        return mDataBaseStragety.getAllMediaFileItem(devicePath, type);
    }

    /**
     * The same cancelDbObserver flag goes to all three sources. exitMainProcess only takes effect
     * later, when the scan service disconnects.
     */
    public void stop(boolean exitMainProcess, boolean cancelDbObserver) {
        LogUtils.d(TAG, "stop exitMainProcess: " + exitMainProcess);
        mExitMainProcess = exitMainProcess;
        mScanStragety.stop(cancelDbObserver);
        mDataBaseStragety.stop(cancelDbObserver);
        mFileListStragety.stop(cancelDbObserver);
    }

    /**
     * The database is chosen only once it reports complete for this root; the live scan serves it
     * until then.
     */
    private void setStragety(String usbRootPath) {
        LogUtils.d(TAG, "setStragety path: " + usbRootPath);
        if (mDataBaseStragety.getSaveComlete(usbRootPath)) {
            mDataStragety = mDataBaseStragety;
        } else {
            mDataStragety = mScanStragety;
        }
    }

    protected void DataBaseSaveComplete(String devicePath, boolean ready) {
        mDataBaseStragety.setSaveComplete(devicePath, ready);
    }

    /**
     * Ends the process only if the most recent stop asked for it.
     */
    protected void onScanServiceDisconnected() {
        if (mExitMainProcess) {
            AppCustomer.getInstance().killProcess(false);
        }
    }

    /**
     * The file is deleted from storage first, and the index is updated only on success, so a
     * failed delete leaves the database and cache untouched. Save state is looked up by the item's
     * own path.
     */
    protected boolean deleteFile(MediaFileItem item) {
        // 16 is the directory file type
        if (item.getFileType() == MediaFileItem.TYPE_DIR) {
            if (FileUtils.DeleteDir(item)) {
                if (mDataBaseStragety.getSaveComlete(item.getPath())) {
                    mDataBaseStragety.deleteDirForDataBase(item);
                } else {
                    mScanStragety.clearCache(item);
                }
                return true;
            } else {
                LogUtils.d(TAG, " deleteDir failed");
                return false;
            }
        } else {
            if (FileUtils.DeleteFile(item)) {
                if (mDataBaseStragety.getSaveComlete(item.getPath())) {
                    mDataBaseStragety.deleteFileForDataBase(item);
                } else {
                    mScanStragety.clearCache(item);
                }
                return true;
            } else {
                LogUtils.d(TAG, " deleteFile failed");
                return false;
            }
        }
    }

    protected void addFileForDataBase(MediaFileItem file) {
        mDataBaseStragety.addFileForDataBase(file);
    }

    protected void removeFileForDataBase(MediaFileItem file) {
        mDataBaseStragety.removeFileForDataBase(file);
    }

    /**
     * Removes a file from the database.
     *
     * @param path the path of the file to remove.
     */
    protected void removeFileForDataBase(String path) {
        mDataBaseStragety.removeFileForDataBase(path);
    }

    protected void updateMediaFiletoDB(final MediaFileItem item) {
        DataQueryThreadPool.getInstance().execute(() -> {
            // NAS paths skip the save-state check and always go to the database.
            if (item.getPath().startsWith("/mnt/nas")) {
                LogUtils.d(TAG, "updateMediaFiletoDB nas");
                mDataBaseStragety.updateMediaFiletoDB(item);
            } else {
                if (mDataBaseStragety.getSaveComlete(item.getPath())) {
                    LogUtils.d(TAG, "updateMediaFiletoDB getSaveComlete");
                    mDataBaseStragety.updateMediaFiletoDB(item);
                } else {
                    LogUtils.d(TAG, "updateWhenDbSaved ");
                    // Unsaved local items are handed to the scan source instead of the database.
                    mScanStragety.updateWhenDbSaved(item);
                }
            }
        });
    }

    protected void updateMediaFiletoDB(final List<MediaFileItem> itemList) {
        // The whole list is written to the database on the pool, with no save-state or NAS check.
        DataQueryThreadPool.getInstance().execute(() -> mDataBaseStragety.updateMediaFiletoDB(itemList));
    }

    /**
     * The lookup runs on the pool, so the result arrives through the callback, not a return value.
     */
    protected void getMediaFileItem(MediaFileItem item, DataBaseStragety.MediaFileItemCallback callback) {
        DataQueryThreadPool.getInstance().execute(() -> {
            mDataBaseStragety.getMediaFileItem(item, callback);
        });
    }
}
