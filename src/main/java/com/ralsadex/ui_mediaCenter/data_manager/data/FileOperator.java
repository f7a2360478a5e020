/*
 * Copies, deletes and sorts media items for a media browser and reports each step to an
 * OnOperateListener. The copy and delete entry points check their preconditions on the calling
 * thread. They then do the file work on DataManager's work handler and post onStart, onProcessing,
 * onEnd and onError back through its UI handler. Copy progress lives in four shared fields: cancel
 * sets the flag that the copy loops poll, and clearCopyStatus resets all four before and after
 * each copy. Finished copies and deletes are mirrored into DataSourceManager's database, and
 * sorting returns a new list with folders first, then a natural, pinyin-aware order.
 */
package com.ralsadex.ui_mediaCenter.data_manager.data;

import android.content.Context;

import com.ralsadex.ui_mediaCenter.media_scanner.stargety.DataSourceManager;
import com.ralsadex.ui_mediaCenter.middleware.bean.MediaFileItem;
import com.ralsadex.ui_mediaCenter.middleware.custom.AppCustomer;
import com.ralsadex.ui_mediaCenter.middleware.utils.DeviceUtils;
import com.ralsadex.ui_mediaCenter.middleware.utils.FileUtils;
import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

/**
 * One instance tracks one copy at a time, because the copy counters are instance fields. Calling
 * copy again resets them at once through clearCopyStatus, even while an earlier copy is still
 * running on the work handler.
 */
public class FileOperator {
    private static final String TAG = "FileOperator";

    /**
     * Reserve that a copy must leave free. For example, with 240,000,000 available and a
     * 50,000,000 source, 240,000,000 - 200,000,000 = 40,000,000 is less than 50,000,000, so the
     * copy is refused with error 4.
     */
    static final int MIN_SDCARD_SIZE = 200000000;

    /**
     * Used without a null check in copy, delete and isExist, so those calls need a listener. Only
     * the instance sort method checks it for null.
     */
    private OnOperateListener mOnOperateListener;
    private DataManager mDataManager;

    /**
     * Set by cancel(1, ...) and cleared by clearCopyStatus. The worker polls it once per buffer in
     * copyFile and once per child in copyDir, and it is read again after copy returns to choose
     * the final callback.
     */
    private boolean mCopyCancel = false;
    /**
     * Source size from FileUtils.getSize, taken once on the worker. It is the denominator of every
     * progress percentage.
     */
    private long mCopyTotalSize = 0;
    /**
     * Bytes written so far for the whole copy. It keeps growing across the files of a directory
     * copy, so the percentage covers the whole tree rather than each file.
     */
    private long mCopyCurrentSize = 0;
    /**
     * Last whole percentage reported. A new onProcessing is posted only when the computed value
     * differs from this one.
     */
    private int mCopyProgress = 0;
    private Context mContext;

    // folders (file type 16) first, then newest first
    private static final Comparator<MediaFileItem> sTimeComparator = new Comparator<MediaFileItem>() {
        @Override
        public int compare(MediaFileItem object1, MediaFileItem object2) {
            int fileType1 = object1.getFileType();
            int fileType2 = object2.getFileType();

            if (fileType1 == MediaFileItem.TYPE_DIR && fileType2 != MediaFileItem.TYPE_DIR) {
                return -1;
            } else if (fileType1 != MediaFileItem.TYPE_DIR && fileType2 == MediaFileItem.TYPE_DIR) {
                return 1;
            } else {
                // Two folders or two files fall through to here. The result is negated, so the
                // larger modify-time string, compared with sortString's numeric digit runs, comes
                // first.
                return -sortString(object1.getModifyTime(), object2.getModifyTime());
            }
        }
    };

    // folders (file type 16) first, then by title
    private static final Comparator<MediaFileItem> sNameComparator = new Comparator<MediaFileItem>() {
        @Override
        public int compare(MediaFileItem object1, MediaFileItem object2) {
            int fileType1 = object1.getFileType();
            int fileType2 = object2.getFileType();

            if (fileType1 == MediaFileItem.TYPE_DIR && fileType2 != MediaFileItem.TYPE_DIR) {
                return -1;
            } else if (fileType1 != MediaFileItem.TYPE_DIR && fileType2 == MediaFileItem.TYPE_DIR) {
                return 1;
            } else {
                // Unlike the time order, titles are not negated, so they sort ascending in
                // natural, pinyin-aware order.
                return sortString(object1.getTitle(), object2.getTitle());
            }
        }
    };

    /**
     * sortType 2 picks name order, and every other value picks time order. The argument list is
     * never reordered, because the helpers sort a fresh ArrayList. A null list comes back as null.
     */
    public static List<MediaFileItem> sort(List<MediaFileItem> list, int sortType) {
        if (list != null) {
            if (sortType == 2) {
                return sortMediaByName(list);
            } else {
                return sortMediaByTime(list);
            }
        } else {
            return list;
        }
    }

    /**
     * dataManager supplies the UI and work handlers, the current file list and removeFile. All
     * three arguments are stored as given.
     */
    public FileOperator(DataManager dataManager, OnOperateListener onOperateListener, Context context) {
        mDataManager = dataManager;
        mOnOperateListener = onOperateListener;
        mContext = context;
    }

    /**
     * Copies the item into the directory from DeviceUtils.getSdcardUserPath under the same file
     * name; the checked flag is not read. A missing source, no user path, an unwritable target
     * folder or an existing destination is reported synchronously through onError with operation
     * 1, and nothing is copied.
     */
    public void copy(boolean checked, final MediaFileItem mediaFileItem, final int
            filterMediaFileType) {
        LogUtils.d(TAG, "copy filterMediaFileType: "
                + filterMediaFileType);
        final File sourceFile = new File(mediaFileItem.getPath());
        // Reset before any check, so a cancel flag left over from an earlier copy cannot stop this
        // one at its first buffer.
        clearCopyStatus();
        if (!sourceFile.exists()) {
            mOnOperateListener.onError(1,
                    mediaFileItem, 3, mediaFileItem.getTitle());
            return;
        }
        final String sdcardUserPath = DeviceUtils.getSdcardUserPath();
        LogUtils.d(TAG, "copy getSdcardUserPath end");
        if (sdcardUserPath == null) {
            LogUtils.e(TAG, "copy error sdcardPath == null ");
            mOnOperateListener.onError(1,
                    mediaFileItem, -1, mediaFileItem.getTitle());
            return;
        }
        final File targetFile = new File(sdcardUserPath);
        if (!targetFile.exists()) {
            // mkdir creates only the last path level. If it fails, the canWrite check below
            // reports the folder name with error 1.
            targetFile.mkdir();
        }
        LogUtils.d(TAG, "copy check write ");
        if (!targetFile.canWrite()) {
            mOnOperateListener.onError(1,
                    mediaFileItem, 1, targetFile.getName());
            return;
        }
        final File dstFile = new File(targetFile, sourceFile.getName());
        LogUtils.d(TAG, "copy sourceFile: "
                + sourceFile + " targetFile: " + targetFile
                + " dstFile: " + dstFile);
        // An existing destination is never overwritten. Its name is reported with error 2 instead.
        if (dstFile.exists()) {
            mOnOperateListener.onError(1,
                    mediaFileItem, 2, dstFile.getName());
            return;
        }
        // Measuring, copying and cleanup all run on the work handler. Every listener call from
        // here on is posted back through the UI handler.
        mDataManager.runOnWorkHandler(new Runnable() {
            @Override
            public void run() {
                LogUtils.d(TAG, "copy getSize start");
                mCopyTotalSize = FileUtils.getSize(sourceFile);
                LogUtils.d(TAG, "copy getSize end");
                long availableSize = DeviceUtils.getSdcardAvailableSize();
                if (mCopyTotalSize > (availableSize - MIN_SDCARD_SIZE)) {
                    LogUtils.e(TAG, "copy error mCopyTotalSize: " + mCopyTotalSize
                            + ", availableSize: " + availableSize);
                    mDataManager.runOnUiHandler(new Runnable() {
                        @Override
                        public void run() {
                            mOnOperateListener.onError(1,
                                    mediaFileItem, 4, null);
                        }
                    });
                    return;
                }
                mDataManager.runOnUiHandler(new Runnable() {
                    @Override
                    public void run() {
                        mOnOperateListener.onStart(1, mediaFileItem);
                    }
                });
                // Success needs both a true result and no cancel. A cancel wins over failure: a
                // cancelled copy ends with onEnd(5, ...) even when copy returned false.
                if (copy(mediaFileItem, sourceFile, dstFile, filterMediaFileType) && !mCopyCancel) {
                    mDataManager.runOnUiHandler(new Runnable() {
                        @Override
                        public void run() {
                            mOnOperateListener.onEnd(1, mediaFileItem);
                        }
                    });
                } else if (mCopyCancel) {
                    LogUtils.d(TAG, "mCopyCancel");
                    // Whatever already reached the destination is removed through the normal
                    // delete path, which also drops its database entries. If that removal fails,
                    // clearDataSync is asked to handle the user path instead.
                    MediaFileItem deleteItem = MediaFileItem.createItem(dstFile);
                    boolean result = delete(deleteItem, dstFile);
                    LogUtils.d(TAG, "mCopyCancel deleteItem: "
                            + deleteItem + ", dstFile: " + dstFile + ", result: " + result);
                    if (!result) {
                        AppCustomer.getInstance().clearDataSync(DeviceUtils.getSdcardUserPath());
                    }
                    mDataManager.runOnUiHandler(new Runnable() {
                        @Override
                        public void run() {
                            mOnOperateListener.onEnd(5, mediaFileItem);
                        }
                    });
                } else {
                    mDataManager.runOnUiHandler(new Runnable() {
                        @Override
                        public void run() {
                            mOnOperateListener.onError(1,
                                    mediaFileItem, -1, null);
                        }
                    });
                }
                // Clears the flag and counters so they do not carry into the next copy on this
                // instance.
                clearCopyStatus();
            }
        });
    }

    /**
     * With isWarned true, nothing is deleted; the listener gets onConfirm(4, ...) and the filter
     * type, and a later call with false performs the deletion. The unwritable check runs
     * synchronously, while the deletion itself runs on the work handler.
     */
    public void delete(boolean isWarned, final MediaFileItem mediaFileItem, final int filterMediaFileType) {
        LogUtils.d(TAG, "delete filterMediaFileType: "
                + filterMediaFileType + " mediaFileItem: " + mediaFileItem);
        if (isWarned) {
            mOnOperateListener.onConfirm(4, mediaFileItem, filterMediaFileType);
        } else {
            final File sourceFile = new File(mediaFileItem.getPath());
            // A file that no longer exists passes this check. delete then treats it as already
            // gone and returns true, so the item is still removed from the list.
            if (sourceFile.exists() && !sourceFile.canWrite()) {
                mOnOperateListener.onError(4,
                        mediaFileItem, 1, mediaFileItem.getTitle());
                return;
            }
            mDataManager.runOnUiHandler(new Runnable() {
                @Override
                public void run() {
                    mOnOperateListener.onStart(4, mediaFileItem);
                }
            });
            mDataManager.runOnWorkHandler(new Runnable() {
                @Override
                public void run() {
                    boolean result = delete(mediaFileItem, sourceFile);
                    // A false result sends no onEnd. For unwritable entries, deleteDir or
                    // deleteFile has already posted onError.
                    if (result) {
                        // onEnd is passed to removeFile as its completion runnable instead of
                        // being posted directly, so the listener hears of the end through
                        // removeFile.
                        mDataManager.removeFile(mediaFileItem, filterMediaFileType, false, new Runnable() {
                            @Override
                            public void run() {
                                mOnOperateListener.onEnd(4, mediaFileItem);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * sortType is passed as the operation code of onStart and onEnd, so the listener gets the sort
     * type back together with the sorted copy of the file list. The checked flag is not read.
     */
    public void sort(boolean checked, final int sortType) {
        LogUtils.d(TAG, "sort sortType: " + sortType);
        if (mOnOperateListener != null) {
            mDataManager.runOnUiHandler(new Runnable() {
                @Override
                public void run() {
                    mOnOperateListener.onStart(sortType, null);
                }
            });
            mDataManager.runOnWorkHandler(new Runnable() {
                @Override
                public void run() {
                    // The file list is read and sorted on the work thread. Only the finished list
                    // is handed back to the UI handler.
                    final List<MediaFileItem> result = sort(mDataManager.getFileList(), sortType);
                    mDataManager.runOnUiHandler(new Runnable() {
                        @Override
                        public void run() {
                            mOnOperateListener.onEnd(sortType, result);
                        }
                    });
                }
            });
        }
    }

    /**
     * Only optionType 1 (copy) has any effect, and the item argument is ignored. The flag stays
     * set until clearCopyStatus runs at the end of the worker or at the start of the next copy.
     */
    public void cancel(int optionType, MediaFileItem mediaFileItem) {
        LogUtils.d(TAG, "cancelCopy operatorType: " + optionType);
        if (optionType == 1) {
            mCopyCancel = true;
        }
    }

    /**
     * Returns whether the item's path exists; a null item gives false with no callback. A missing
     * path raises onError(4, ..., 3) synchronously. Its stale entries are then purged in the
     * background, and removeFile gets the item's own file type as the filter.
     */
    public boolean isExist(final MediaFileItem mediaFileItem) {
        boolean isExist = false;
        if (mediaFileItem != null) {
            final File file = new File(mediaFileItem.getPath());
            if (file.exists()) {
                isExist = true;
            } else {
                isExist = false;
                mOnOperateListener.onError(4,
                        mediaFileItem, 3, mediaFileItem.getTitle());
                mDataManager.runOnWorkHandler(new Runnable() {
                    @Override
                    public void run() {
                        // Deleting a missing path counts as success in deleteFile and deleteDir.
                        // So result is true here, and the database entry and list item are still
                        // removed.
                        boolean result = delete(mediaFileItem, file);
                        if (result) {
                            mDataManager.removeFile(mediaFileItem, mediaFileItem.getFileType(), false, null);
                        }
                    }
                });
            }
        }
        LogUtils.d(TAG, "isExist mediaFileItem: " + mediaFileItem + ", isExist: " + isExist);
        return isExist;
    }

    /**
     * Posts one onProcessing carrying the current percentage, which is 0 for a fresh copy, then
     * dispatches on whether the source is a directory. A null file returns false with no callback.
     */
    private boolean copy(final MediaFileItem mediaFileItem, final File sourceFile, final File targetFile, final int filterMediaFileType) {
        boolean result = true;
        if (sourceFile != null && targetFile != null) {
            mDataManager.runOnUiHandler(new Runnable() {
                @Override
                public void run() {
                    if (!mCopyCancel) {
                        mOnOperateListener.onProcessing(1,
                                mediaFileItem, mCopyProgress, sourceFile.getName());
                    }
                }
            });
            if (sourceFile.isDirectory()) {
                result = copyDir(mediaFileItem, sourceFile, targetFile, filterMediaFileType);
            } else {
                result = copyFile(mediaFileItem, sourceFile, targetFile, filterMediaFileType);
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Streams one file into targetFile and adds each chunk to the shared byte count. Returns true
     * only when every stream was flushed and closed without an exception, and a cancel alone does
     * not make it false.
     */
    private boolean copyFile(final MediaFileItem mediaFileItem, final File sourceFile, final File targetFile, final int filterMediaFileType) {
        // copy buffer of up to 500 KB
        boolean request = false;
        boolean copyFailed = false;
        FileInputStream inputStream = null;
        BufferedInputStream bufferedInputStream = null;
        FileOutputStream fileOutputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        int byteSize = 1024 * 500;
        // Small files get a buffer of exactly their size, for example 10,000 bytes for a
        // 10,000-byte file. A zero-length source skips the loop below, so an empty target file is
        // still created.
        if (sourceFile.length() < byteSize) {
            byteSize = (int) sourceFile.length();
        }
        try {
            inputStream = new FileInputStream(sourceFile);
            bufferedInputStream = new BufferedInputStream(inputStream);
            fileOutputStream = new FileOutputStream(targetFile);
            bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            if (sourceFile.length() > 0) {
                byte[] buffer = new byte[byteSize];
                while (true) {
                    int byteRead = bufferedInputStream.read(buffer);
                    if (byteRead == -1) {
                        break;
                    }
                    // The cancel check comes after a read and before its write, so the chunk just
                    // read is dropped. The streams then close normally and request becomes true,
                    // so the mCopyCancel test in finally is what removes the partial file.
                    if (mCopyCancel) {
                        break;
                    }
                    bufferedOutputStream.write(buffer, 0, byteRead);
                    mCopyCurrentSize += byteRead;
                    // Float division, then truncation. For example, 500,000 of 2,000,000 bytes
                    // gives 25, and 1,999,999 of 2,000,000 gives 99 until the final chunk brings
                    // it to 100.
                    int progress = (int) (mCopyCurrentSize / (float) mCopyTotalSize * 100);
                    if (progress != mCopyProgress) {
                        mCopyProgress = progress;
                        mDataManager.runOnUiHandler(new Runnable() {
                            @Override
                            public void run() {
                                // The posted runnable reads mCopyProgress when it runs, not when
                                // it was posted, so it may show a later value than the one that
                                // triggered it.
                                if (!mCopyCancel) {
                                    mOnOperateListener.onProcessing(1,
                                            mediaFileItem, mCopyProgress, sourceFile.getName());
                                }
                            }
                        });
                    }
                }
            }
            // Flushing before the closes pushes the buffered tail to disk while the exception
            // handler can still catch a failure.
            bufferedOutputStream.flush();

            bufferedInputStream.close();
            bufferedOutputStream.close();
            fileOutputStream.close();
            inputStream.close();
            request = true;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d(TAG, "copyFile e: " + e);
            String error = e.getMessage();
            int errorType = -1;
            // Only a message that matches this text exactly maps to error 4. Any other exception
            // is reported as -1 with the source file's name.
            if (error.equals("write failed: ENOSPC (No space left on device)")) {
                errorType = 4;
            }
            final int finalErrorType = errorType;
            mDataManager.runOnUiHandler(new Runnable() {
                @Override
                public void run() {
                    mOnOperateListener.onError(1, mediaFileItem,
                            finalErrorType, sourceFile.getName());
                }
            });
            copyFailed = true;
        } finally {
            // Closing again here releases the streams on the exception path. Closing an already
            // closed FileInputStream or FileOutputStream has no effect.
            try {
                if (bufferedOutputStream != null) {
                    bufferedOutputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A cancelled or failed copy deletes the partial target here. Only a copy that was
            // neither cancelled nor failed is added to the media database.
            if ((mCopyCancel || !request) && targetFile.exists()) {
                LogUtils.d(TAG, "copyFile mCopyCancel ");
                targetFile.delete();
            } else if (!copyFailed && targetFile.exists()) {
                // The item is built from the target, so the database entry describes the new copy
                // and not the source.
                MediaFileItem newMediaItem = MediaFileItem.createItem(targetFile);
                DataSourceManager.getInstance().addFileForDataBase(newMediaItem);
            }
        }
        if (!request) {
            LogUtils.w(TAG, "copyFile sourceFile: " + sourceFile + " result false");
        }
        return request;
    }

    /**
     * Recreates sourceFile under targetFile depth first and stops at the first child that fails or
     * at a cancel. Each child gets its own MediaFileItem, so copyFile errors name the child; an
     * unreadable source directory, where listFiles is null, returns false at once.
     */
    private boolean copyDir(final MediaFileItem mediaFileItem, final File sourceFile, final File targetFile, final int filterMediaFileType) {
        boolean result = true;
        if (mCopyCancel) {
            return false;
        }
        // An existing target directory is reused, and mkdirs creates any missing parents. If
        // neither works, error 1 is posted with the source name.
        if (targetFile.exists() || targetFile.mkdirs()) {
            File[] fileList = sourceFile.listFiles();
            if (fileList == null) {
                return false;
            }

            for (int i = 0; i < fileList.length; i++) {
                if (mCopyCancel) {
                    break;
                }
                try {
                    File childFile = fileList[i];
                    MediaFileItem mediaFileItemTmp = MediaFileItem.createItem(childFile);
                    File actTargetFile = new File(targetFile, childFile.getName());
                    // Entries that are neither a regular file nor a directory are skipped and
                    // leave result unchanged.
                    if (fileList[i].isFile()) {
                        result = copyFile(mediaFileItemTmp, childFile, actTargetFile, filterMediaFileType);
                        if (!result) {
                            break;
                        }
                    } else if (fileList[i].isDirectory()) {
                        result = copyDir(mediaFileItemTmp, childFile, actTargetFile, filterMediaFileType);
                        if (!result) {
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.d(TAG, "copyDir e: " + e);
                    String error = e.getMessage();
                    int errorType = -1;
                    if (error.equals("write failed: ENOSPC (No space left on device)")) {
                        errorType = 4;
                    }
                    final int finalErrorType = errorType;
                    mDataManager.runOnUiHandler(new Runnable() {
                        @Override
                        public void run() {
                            mOnOperateListener.onError(1, mediaFileItem,
                                    finalErrorType, sourceFile.getName());
                        }
                    });
                    result = false;
                    break;
                }
            }
        } else {
            mDataManager.runOnUiHandler(new Runnable() {
                @Override
                public void run() {
                    mOnOperateListener.onError(1, mediaFileItem,
                            1, sourceFile.getName());
                }
            });
            return false;
        }
        if (!result) {
            LogUtils.w(TAG, "copyDir sourceFile: " + sourceFile + " result false");
        }
        return result;
    }

    /**
     * Called at the start of copy and again when the worker finishes. Between those calls, the
     * four fields belong to the copy that is running.
     */
    private void clearCopyStatus() {
        mCopyCancel = false;
        mCopyTotalSize = 0;
        mCopyCurrentSize = 0;
        mCopyProgress = 0;
    }

    /**
     * Routes to deleteDir when the path is a directory on disk or the item is typed as a
     * directory, so a directory that is already gone still removes its path entry. Null arguments
     * return false.
     */
    private boolean delete(MediaFileItem mediaFileItemTmp, File sourceFile) {
        boolean result = false;
        if (sourceFile != null && mediaFileItemTmp != null) {
            int fileType = mediaFileItemTmp.getFileType();
            if (sourceFile.isDirectory() || fileType == MediaFileItem.TYPE_DIR) {
                result = deleteDir(mediaFileItemTmp, sourceFile);
            } else {
                result = deleteFile(mediaFileItemTmp, sourceFile);
            }
        }
        return result;
    }

    /**
     * A null or missing directory counts as success and still clears its path from the database.
     * If it is unwritable, error 1 is posted and false is returned. Otherwise children are deleted
     * depth first, and the first failure stops the loop.
     */
    private boolean deleteDir(final MediaFileItem mediaFileItem, final File sourceFile) {
        boolean result = false;
        String path = null;
        if (sourceFile == null || !sourceFile.exists()) {
            result = true;
            LogUtils.w(TAG, "deleteDir sourceFile == null || !sourceFile.exists(): "
                    + sourceFile);
        }
        // The path is captured before deletion, so the database removal below still has it after
        // the directory is gone.
        path = sourceFile == null ? null : sourceFile.getPath();
        if (!result) {
            if (!sourceFile.canWrite()) {
                mDataManager.runOnUiHandler(new Runnable() {
                    @Override
                    public void run() {
                        mOnOperateListener.onError(4, mediaFileItem,
                                1, sourceFile.getName());
                    }
                });
                return false;
            } else {
                File[] files = sourceFile.listFiles();
                if (files != null) {
                    for (File sourceFileTemp : files) {
                        MediaFileItem mediaFileItemTmp = MediaFileItem.createItem(sourceFileTemp);
                        if (sourceFileTemp.isDirectory()) {
                            result = deleteDir(mediaFileItemTmp, sourceFileTemp);
                        } else {
                            result = deleteFile(mediaFileItemTmp, sourceFileTemp);
                        }
                        if (!result) {
                            break;
                        }
                    }
                }
                // The directory itself is deleted only when it is now empty. Any child that could
                // not be removed leaves entries behind, so result becomes false even if the loop
                // ended early.
                if (sourceFile.isDirectory() && sourceFile.list().length <= 0) {
                    result = sourceFile.delete();
                } else {
                    result = false;
                }
            }
        }
        if (result) {
            if (path != null) {
                // Ensures a trailing slash before the path is passed on; for example,
                // /sdcard/Movies becomes /sdcard/Movies/.
                if (!path.endsWith("/")) {
                    path += "/";
                }
                DataSourceManager.getInstance().removeFileForDataBase(path);
            }

        } else {
            LogUtils.w(TAG, "deleteDir sourceFile: " + sourceFile + " result false");
        }
        return result;
    }

    /**
     * Same rules as deleteDir for one file: a missing file counts as success, and an unwritable
     * one posts error 1 and returns false. On success the database entry is removed by item rather
     * than by path.
     */
    private boolean deleteFile(final MediaFileItem mediaFileItem, final File sourceFile) {
        boolean result = false;
        if (sourceFile == null || !sourceFile.exists()) {
            result = true;
            LogUtils.w(TAG, "deleteFile sourceFile == null || !sourceFile.exists(): "
                    + sourceFile);
        }
        if (!result) {
            if (!sourceFile.canWrite()) {
                mDataManager.runOnUiHandler(new Runnable() {
                    @Override
                    public void run() {
                        mOnOperateListener.onError(4, mediaFileItem,
                                1, sourceFile.getName());
                    }
                });
                return false;
            } else {
                result = sourceFile.delete();
            }
        }
        if (result) {
            DataSourceManager.getInstance().removeFileForDataBase(mediaFileItem);
        } else {
            LogUtils.w(TAG, "deleteFile sourceFile: " + sourceFile + " result false");
        }
        return result;
    }

    /**
     * Sorts a copy so the caller's list keeps its order. Any exception from the comparator or the
     * sort is logged, and the copy is returned in whatever order it has reached.
     */
    private static List<MediaFileItem> sortMediaByTime(List<MediaFileItem> source) {
        List<MediaFileItem> result = new ArrayList<MediaFileItem>();

        if (source == null) {
            return result;
        }

        result.addAll(source);

        try {
            Collections.sort(result, sTimeComparator);
        } catch (Exception e) {
            LogUtils.e(TAG, "sortMediaByTime e: " + e);
        }

        return result;
    }

    /**
     * Name-order counterpart of sortMediaByTime, with the same copy-then-sort steps and the same
     * exception handling.
     */
    private static List<MediaFileItem> sortMediaByName(List<MediaFileItem> source) {
        List<MediaFileItem> result = new ArrayList<MediaFileItem>();

        if (source == null) {
            return result;
        }

        result.addAll(source);

        try {
            Collections.sort(result, sNameComparator);
        } catch (Exception e) {
            LogUtils.e(TAG, "sortMediaByName e: " + e);
        }

        return result;
    }

    /**
     * Case-insensitive natural comparison. The two strings are walked in step, and digit runs are
     * compared as numbers, so file9 sorts before file10. Leading zeros count toward run length, so
     * 007 sorts after 10. A null argument throws at toLowerCase, and the sort helpers catch and
     * log that.
     */
    private static int sortString(String o1, String o2) {
        o1 = o1.toLowerCase();
        o2 = o2.toLowerCase();
        char[] o1Array = o1.toLowerCase().toCharArray();
        char[] o2Array = o2.toLowerCase().toCharArray();
        if (o1Array == null && o2Array == null) {
            return o1Array.length - o2Array.length;
        }
        int startIndex1 = 0;
        int startIndex2 = 0;
        while (startIndex1 < o1Array.length
                && startIndex2 < o2Array.length) {
            int endIndex1 = findDigitEnd(o1Array, startIndex1);
            int endIndex2 = findDigitEnd(o2Array, startIndex2);
            // compare runs of digits numerically: longer run first, then digit by digit
            if (endIndex1 > startIndex1 && endIndex2 > startIndex2) {
                int compLen1 = endIndex1 - startIndex1;
                int compLen2 = endIndex2 - startIndex2;
                if (compLen1 != compLen2) {
                    return compLen1 - compLen2;
                }
                for (int i = startIndex1, j = startIndex2; i < endIndex1; i++, j++) {
                    if (o1Array[i] != o2Array[j]) {
                        return o1Array[i] - o2Array[j];
                    }
                }
                int offset = startIndex1 - startIndex1;
                compLen1 = compLen1 - offset;
                compLen2 = compLen2 - offset;
                if (compLen1 != compLen2) {
                    return compLen1 - compLen2;
                }
                startIndex1 = endIndex1;
                startIndex2 = endIndex2;
                continue;
            }
            // This point is reached when at most one side starts a digit run, so single characters
            // are compared. For example, a1 against ab compares 1 (49) with b (98) and returns a
            // negative value.
            if (o1Array[startIndex1] != o2Array[startIndex2]) {
                boolean o1IsChinese = isChinese(o1Array[startIndex1]);
                boolean o2IsChinese = isChinese(o2Array[startIndex2]);

                if (o1IsChinese && o2IsChinese) {
                    // Both characters are treated as Chinese, so they are ordered by pinyin. Two
                    // characters with the same reading compare as equal, and the comparison stops
                    // there.
                    String o1Pinyin = getPingYin(String.valueOf(o1Array[startIndex1]));
                    String o2Pinyin = getPingYin(String.valueOf(o2Array[startIndex2]));

                    return o1Pinyin.compareTo(o2Pinyin);
                } else if (o1IsChinese && !o2IsChinese) {
                    return 1;
                } else if (!o1IsChinese && o2IsChinese) {
                    return -1;
                }
                return Character.compare(o1Array[startIndex1], o2Array[startIndex2]);
            }
            startIndex1++;
            startIndex2++;
        }
        // All shared positions matched, so the shorter string comes first; for example, abc sorts
        // before abcd.
        return o1Array.length - o2Array.length;
    }

    /**
     * Returns the index just past the run of ASCII digits starting at startIndex, or startIndex
     * itself when that position holds no digit. For example, ab123c from index 2 gives 5.
     */
    private static int findDigitEnd(char[] charArray, int startIndex) {
        if (charArray[startIndex] == '0') {
        }
        int i = startIndex;
        for (; i < charArray.length; i++) {
            if (isDigit(charArray[i])) {
            } else {
                break;
            }
        }
        return i;
    }

    /**
     * Only ASCII 0 to 9 count. Full-width digits are not digits here, and they fall under
     * isChinese through the full-width forms block.
     */
    private static boolean isDigit(char c) {
        boolean result = false;
        if (c >= '0' && c <= '9') {
            result = true;
        }
        return result;
    }

    /**
     * Converts characters in U+4E00 to U+9FBF to lowercase, toneless pinyin with ü written as v.
     * sortString calls it with one character at a time. An exception is logged, and the output
     * built so far is returned.
     */
    private static String getPingYin(String inputString) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        char[] input = inputString.trim().toCharArray();
        String output = "";
        try {
            for (int i = 0; i < input.length; i++) {
                if (hasChineseByReg(java.lang.Character.toString(input[i]))) {
                    // For a character with several readings, only the first reading returned by
                    // pinyin4j is used for ordering.
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(input[i], format);
                    output += temp[0];
                } else if (input[i] > 'A' && input[i] < 'Z') {
                    output += java.lang.Character.toString(input[i]);
                    output = output.toLowerCase();
                }
                output += java.lang.Character.toString(input[i]);
            }
        } catch (Exception e) {
            LogUtils.e("getPingYin e", e.toString());
        }
        return output;
    }

    /**
     * True as soon as one character passes isChinese(char). Null and empty strings give false.
     */
    public static boolean hasChinese(String str) {
        if (str == null)
            return false;
        char[] chars = str.toCharArray();

        for (char ch : chars) {
            if (isChinese(ch)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Determine whether the string contains only Chinese characters
     */
    public static boolean isChinese(String str) {
        // Null gives false, but an empty string gives true, because the loop finds no failing
        // character.
        if (str == null)
            return false;
        char[] chars = str.toCharArray();
        for (char ch : chars) {
            if (!isChinese(ch)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Determine whether the characters belong to Chinese
     */
    private static boolean isChinese(char c) {
        // This is wider than ideographs alone. It also accepts CJK punctuation, general
        // punctuation such as the em dash U+2014, and all halfwidth and fullwidth forms.
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) { //Base code page
            return true;
        } else if (ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS) { //Compatible code page
            return true;
        } else if (ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION) {
            return true;
        } else if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A) { //Extension A
            return true;
        } else if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B) { //Extension B
            return true;
        } else if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_C) { //Extension C
            return true;
        } else if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_D) { //Extension D
            return true;
        } else if (ub == Character.UnicodeBlock.GENERAL_PUNCTUATION) {
            return true;
        } else if (ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
            return true;
        }
        return false;
    }

    /**
     * Finds any character in U+4E00 to U+9FBF, which is narrower than isChinese(char). Empty and
     * null strings give false.
     */
    public static boolean hasChineseByReg(String str) {
        if (str == null)
            return false;
        String reg = "[\\u4E00-\\u9FBF]+";
        Pattern pat = Pattern.compile(reg);
        Matcher mat = pat.matcher(str);
        return mat.find();
    }

    /**
     * matches requires the whole string to be in the range. Because of the +, an empty string
     * gives false, unlike isChinese(String).
     */
    public static boolean isChineseByReg(String str) {
        if (str == null)
            return false;
        String reg = "[\\u4E00-\\u9FBF]+";
        Pattern pat = Pattern.compile(reg);
        Matcher mat = pat.matcher(str);
        return mat.matches();
    }

    /**
     * Same range and result as hasChineseByReg, but checked with a plain loop instead of a regex.
     */
    public static boolean hasChineseByRange(String str) {
        if (str == null)
            return false;
        char[] chars = str.toCharArray();
        for (char ch : chars) {
            if (ch >= 0x4e00 && ch <= 0x9fbf) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every character must lie in U+4E00 to U+9FBF. An empty string gives true here but false from
     * isChineseByReg.
     */
    public static boolean isChineseByRange(String str) {
        if (str == null)
            return false;
        char[] chars = str.toCharArray();
        for (char ch : chars) {
            if (ch < 0x4e00 || ch > 0x9fbf) {
                return false;
            }

        }
        return true;
    }
}
