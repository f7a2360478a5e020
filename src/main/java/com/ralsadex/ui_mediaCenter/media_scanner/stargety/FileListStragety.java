/*
 * Answers a directory query synchronously. Database rows for the directory are loaded first, and
 * each matching filesystem entry is then reported either as its stored row or as a freshly created
 * item. Results go through the scan listener as start, one result (null when the directory is
 * missing or empty), then end. A listener must be set before querying.
 */
package com.ralsadex.ui_mediaCenter.media_scanner.stargety;

import android.content.Context;
import android.util.ArrayMap;

import com.ralsadex.ui_mediaCenter.middleware.bean.MediaFileItem;
import com.ralsadex.ui_mediaCenter.middleware.data.OnFileChangeListener;
import com.ralsadex.ui_mediaCenter.middleware.room.resourceData.ResourceDataBase;
import com.ralsadex.ui_mediaCenter.middleware.utils.FileUtils;
import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileListStragety implements DataStragety {
    private OnFileChangeListener mScanListener;
    private StargetyManager mStargetyManager;

    private Context mContext;

    public FileListStragety(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * rootPath is unused; flag serves both as the database query type and as the listing mask, and
     * the result is always true.
     */
    @Override
    public boolean queryData(String rootPath, String path, int flag, int filetypeFilterMask) {
        returndata(path, flag, filetypeFilterMask);
        return true;
    }

    /**
     * Nothing is cached here, so there is nothing to clear.
     */
    @Override
    public void clearData(String path) {
    }

    /**
     * Listing runs to completion inside queryData, so there is nothing to cancel.
     */
    @Override
    public void stop(boolean force) {
    }

    @Override
    public void setScanListener(OnFileChangeListener mScanListener) {
        this.mScanListener = mScanListener;
    }

    @Override
    public void addStragetyManager(StargetyManager mStargetyManager) {
        this.mStargetyManager = mStargetyManager;
    }


    /**
     * 列出目录下的文件，优先使用数据库中已有的媒体数据
     * @param path 目录路径
     * @param type 查询类型
     * @param filetypeFilterMask 文件类型过滤掩码
     */
    private void returndata(String path,int type, int filetypeFilterMask) {

        final List<MediaFileItem> mediaFileItems = ResourceDataBase.getDatabase(mContext).MediaFileItemDao().queryList(type, path);
        // Rows keyed by path for lookup per file; if two rows share a path, the later one replaces
        // the earlier.
        final ArrayMap<String, MediaFileItem> items = new ArrayMap<>();
        for (MediaFileItem item : mediaFileItems) {
            items.put(item.getPath(), item);
        }
        mScanListener.onQueryFileStart(path);

        ArrayList<MediaFileItem> fileBrowserItemInfos = new ArrayList<>();
        File file = new File(path);
        if (file.exists() && file.isDirectory()) {
            // The same mask is applied here and when counting children of subdirectories below.
            final File[] array = FileUtils.listFile(file, type | 0x10);
            if (array == null || array.length == 0) {
                LogUtils.d("FileListStragety","files == null || files.length == 0");
                mScanListener.onQueryFileResult(null);
                mScanListener.onQueryFileEnd(path);
                return;
            }

            LogUtils.d("FileListStragety","size: " + array.length);
            for (File tempFile : array) {
                // A stored row is reused unchanged, so its sub-count is not recomputed from disk.
                if (items.containsKey(tempFile.getPath())) {
                    fileBrowserItemInfos.add(items.get(tempFile.getPath()));
                } else {
                    final MediaFileItem info = MediaFileItem.createItem(tempFile);
                    // New directory items get sub-file type 14 and, when the child listing
                    // succeeds, a sub-count equal to its matching entries; a folder with three
                    // matching files gets 3.
                    if (tempFile.isDirectory()) {
                        final File[] array1 = FileUtils.listFile(tempFile, type | 0x10);
                        info.setSubFileType(14);
                        if (array1 != null) {
                            info.setSubCount(array1.length);
                        }
                    }
                    fileBrowserItemInfos.add(info);
                }
            }
            mScanListener.onQueryFileResult(fileBrowserItemInfos);
            mScanListener.onQueryFileEnd(path);
        }else {
            LogUtils.d("FileListStragety","files not exist");
            mScanListener.onQueryFileResult(null);
            mScanListener.onQueryFileEnd(path);
        }
    }
}
