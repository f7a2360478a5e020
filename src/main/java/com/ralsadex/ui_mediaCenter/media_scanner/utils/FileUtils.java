/*
 * Deletes what lies at a MediaFileItem's path and reports success as a boolean, logging when the
 * path does not exist; directories are handled by recursing through their subtrees.
 */
package com.ralsadex.ui_mediaCenter.media_scanner.utils;

import com.ralsadex.ui_mediaCenter.middleware.bean.MediaFileItem;
import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;

import java.io.File;

public class FileUtils {

    private static final String TAG = "FileUtils";

    public static boolean DeleteFile(MediaFileItem pMediaInfo) {
        boolean result = false;

        File file = new File(pMediaInfo.getPath());
        if(file.exists()) {
            return file.delete();
        } else {
            LogUtils.d(TAG, " delete failed");
        }

        return result;
    }

    public static boolean DeleteDir(MediaFileItem pMediaInfo) {
        boolean result = false;

        File file = new File(pMediaInfo.getPath());
        if(file.exists()) {
            // A directory goes to the File overload, which works through its contents; a plain
            // file is deleted directly.
            if (file.isDirectory()) return DeleteDir(file);
            else return file.delete();
        } else {
            LogUtils.d(TAG, " delete failed");
        }

        return result;
    }

    /**
     * Removes the files found anywhere beneath dir, depth first; returns false at once if dir is
     * null or missing, a listing is unreadable or any deletion fails, and true when all succeed,
     * including for an empty directory.
     */
    public static boolean DeleteDir(File dir) {
        boolean result = false;

        if (dir == null || !dir.exists()) {
            LogUtils.d(TAG, " delete " + (dir != null ? dir.getName() : null) + "failed");
            return result;
        }
        File[] files = dir.listFiles();
        // 目录无法读取时listFiles返回null
        if (files == null) {
            return result;
        }
        for (File file : files) {
            if (file.isFile()) {
                if (!file.delete()) {
                    return result;
                }
            } else if (file.isDirectory()) {
                if (!DeleteDir(file)) {
                    return result;
                }
            }
        }

        return true;
    }
}
