/*
 * Walks a mounted storage tree and streams each media file's type and path to a UI Handler as
 * Messages. Top-level files are reported directly, while each top-level directory is scanned on
 * DataScanThreadPool by scanSecondPath and a CountDownLatch holds the caller until those tasks
 * count down. Deeper levels are walked recursively, OR-ing file types together so each directory
 * gets a summary message with its combined type bits and child count. Every step checks the
 * interrupt flag so a scan can be abandoned.
 */
package com.ralsadex.ui_mediaCenter.media_scanner.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.ArrayMap;

import com.ralsadex.ui_mediaCenter.middleware.bean.MediaFileItem;
import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;

import java.io.File;
import java.util.concurrent.CountDownLatch;

public class ScanUtils implements MediaFileItem.MediaFileErrorCallbacks {

    private static final String TAG = "ScanUtils";

    private final Handler mUIHandler;

    public static final int FILE_NOT_EXISTS = 1220;
    /**
     * Set by the first missing-file callback to suppress repeats; startScan clears it so each scan
     * can report again.
     */
    private boolean mUsbError = false;

    private final int ScanType;
    private final String ScanPath;

    private ScanUtils(Builder builder) {
        this.ScanType = builder.ScanType;
        this.ScanPath = builder.ScanPath;
        this.mUIHandler = builder.mUIHandler;
    }

    public void startScan() throws InterruptedException {

        mUsbError = false;
        File MountDir = new File(ScanPath);
        scanOutDir(ScanType, MountDir);
    }

    public static class Builder {

        private final int ScanType;
        private final String ScanPath;
        private final Handler mUIHandler;

        public Builder(int scanType, String scanPath, Handler handler) {

            this.ScanType = scanType;
            this.ScanPath = scanPath;
            this.mUIHandler = handler;
        }

        /**
         * Returns null instead of a scanner when no path was given, so callers must check the
         * result before startScan.
         */
        public ScanUtils build() {

            if (ScanPath != null) {
                LogUtils.d(TAG, "build");
                return new ScanUtils(this);
            } else {
                LogUtils.d(TAG, "no build");
                return null;
            }
        }
    }

    /**
     * Mutable counter for one second-level directory's scan: it starts at that directory's child
     * count and scanThirdPath lowers it for each subdirectory whose subtree yields no type bits.
     */
    class DirCount{

        private int Count = 0;

        private DirCount(int count) {
            Count = count;
        }

        public int getCount() {
            return Count;
        }

        public void setCount(int count) {
            Count = count;
        }
    }

    @Override
    public void onMediaFileNotExists() {

        // Only the first callback in a scan notifies the UI; a null handler is skipped.
        if (!mUsbError) {
            mUsbError = true;
            if (mUIHandler != null) mUIHandler.sendEmptyMessage(FILE_NOT_EXISTS);
        }
    }

    private void updateUIDelay(Message msg) {

        // Messages produced after the scanning thread was interrupted are dropped, so a cancelled
        // scan stops feeding the UI.
        if (Thread.currentThread().isInterrupted()) {
            LogUtils.d(TAG, "updateUIDelay isInterrupted");
            return;
        }
        mUIHandler.sendMessage(msg);
    }

    /**
     * Blocks until every entry of dir is handled: plain files count the latch down immediately,
     * and each directory's pool task counts it down when scanSecondPath finishes.
     */
    public void scanOutDir(int scanType, File dir) throws InterruptedException {

        LogUtils.d(TAG, "scanOutDir");

        if (dir == null || !dir.exists()) {
            LogUtils.d(TAG, "have nothing");
            return;
        }

        //获取二级目录
        MediaFileItem[] dirlist = MediaFileItem.listMediaFile(this, dir,
                scanType | 0x10);
        if (dirlist == null || dirlist.length == 0) return;

        CountDownLatch countDownLatch = new CountDownLatch(dirlist.length);
        for (MediaFileItem file : dirlist) {
            if (Thread.currentThread().isInterrupted()) {
                LogUtils.d(TAG, "scanOutDir isInterrupted ");
                break;
            }
            if (file.getFileType() == MediaFileItem.TYPE_DIR) {
                final MediaFileItem file1 = file;
                DataScanThreadPool.getInstance().execute(() -> {
                    //获取三级目录
                    scanSecondPath(scanType, file1, countDownLatch);
                });
            } else {
                //更新二级目录文件类型到UI
                Message msg = Message.obtain();
                // what carries the entry's file type and the Bundle key "file" its path, the same
                // layout used for deeper files.
                msg.what = file.getFileType();
                Bundle bd = new Bundle();
                bd.putString("file", file.getPath());
                msg.setData(bd);
                updateUIDelay(msg);

                countDownLatch.countDown();
            }
        }
        countDownLatch.await();
    }

    private void scanSecondPath(int scanType, MediaFileItem file, CountDownLatch p_flag) {

        if (Thread.currentThread().isInterrupted()) {
            LogUtils.d(TAG, "scanSecondPath isInterrupted 1");
            return;
        }

        //保证从三级目录返回后更新二级目录文件类型到UI
        long start_time = System.currentTimeMillis();

        MediaFileItem[] pendinglist = MediaFileItem.listMediaFile(this, file,
                scanType | 0x10);
        int supportedmedia = 0;
        int nummedia = 0;

        if (pendinglist != null) {
            //获取三级目录
            DirCount C_Dirs = new DirCount(pendinglist.length);
            // Worked case: children a.mp3, empty/ and clips/ start the count at 3; empty/ yields 0
            // and drops it to 2, so nummedia is 2 and supportedmedia is the OR of the types of
            // a.mp3 and clips' contents.
            supportedmedia =  scanFile(scanType, file, pendinglist, C_Dirs);
            nummedia = C_Dirs.getCount();
        }

        if (Thread.currentThread().isInterrupted()) {
            LogUtils.d(TAG, "scanSecondPath isInterrupted 2");
            return;
        }

        Message msg = Message.obtain();
        // what -1000 marks the final summary for a second-level directory: arg1 holds its combined
        // type bits and arg2 its remaining child count.
        msg.what = -1000;
        Bundle bd = new Bundle();
        bd.putString("file", file.getPath());
        msg.setData(bd);
        msg.arg1 = supportedmedia;
        msg.arg2 = nummedia;
        updateUIDelay(msg);

        p_flag.countDown();
        LogUtils.d(TAG,"scanSecondPath file1: " + file.getPath() + ", cost: " + (System.currentTimeMillis() - start_time) + ", thread: " + Thread.currentThread().getName());
    }

    /**
     * Recursive walk below a third-level directory: each file's type is sent to the UI and OR-ed
     * into the result, subdirectories add their own OR, and an empty or unlistable directory or an
     * interrupt yields 0.
     */
    public int scanFile(int scanType, MediaFileItem filelist) {

        if (Thread.currentThread().isInterrupted()) {
            LogUtils.d(TAG, "scanFile 2 isInterrupted 1" + " file: " + filelist);
            return 0;
        }

        //必须相对于最初的三级目录
        MediaFileItem[] templist = MediaFileItem.listMediaFile(this, filelist,
                scanType | 0x10);
        if (templist == null || templist.length == 0) return 0;
        int supportedmedia = 0;

        for (MediaFileItem file1 : templist) {
            if (Thread.currentThread().isInterrupted()) {
                LogUtils.d(TAG, "scanFile 2 isInterrupted 2" + " file1: " + file1);
                break;
            }

            if (file1.getFileType() == MediaFileItem.TYPE_DIR) {
                int mSupported = scanFile(scanType, file1);
                supportedmedia |= mSupported;
            } else {
                supportedmedia |= file1.getFileType();

                //更新三级目录文件类型到UI
                Message msg = Message.obtain();
                msg.what = file1.getFileType();
                Bundle bd = new Bundle();
                bd.putString("file", file1.getPath());
                msg.setData(bd);

                updateUIDelay(msg);
            }
        }

        return supportedmedia;
    }

    /**
     * Scans an already listed second-level directory, sending per-file messages for direct files
     * and a -1500 progress message for filelist whenever a subdirectory adds new type bits.
     */
    public int scanFile(int scanType, MediaFileItem filelist, MediaFileItem[] templist, DirCount Dircount) {

        if (templist == null || templist.length == 0) return 0;
        int supportedmedia = 0;

        for (MediaFileItem file1 : templist) {
            if (Thread.currentThread().isInterrupted()) {
                LogUtils.d(TAG, "scanFile 1 isInterrupted 1");
                break;
            }

            if (file1.getFileType() == MediaFileItem.TYPE_DIR) {
                // mSupported is the running OR after this subdirectory; example: running value 0
                // and a subdirectory returning 2 send a -1500 message with arg1 2, while a later
                // subdirectory returning 2 again changes nothing and sends nothing.
                int mSupported = scanThirdPath(scanType, file1, Dircount) | supportedmedia;
                if (Thread.currentThread().isInterrupted()) {
                    LogUtils.d(TAG, "scanFile 1 isInterrupted 2");
                    return mSupported;
                }

                // 文件类型有变化时更新二级目录到UI
                if (supportedmedia != mSupported) {
                    Message msg = Message.obtain();
                    msg.what = -1500;
                    Bundle bd = new Bundle();
                    bd.putString("file", filelist.getPath());
                    msg.setData(bd);
                    msg.arg1 = mSupported;
                    // arg2 is the count as lowered so far, so later -1500 or -1000 messages may
                    // carry a smaller value.
                    msg.arg2 = Dircount != null ? Dircount.getCount() : 0;
                    updateUIDelay(msg);
                }
                supportedmedia = mSupported;
            } else {
                if (Thread.currentThread().isInterrupted()) {
                    LogUtils.d(TAG, "scanFile 1 isInterrupted 3");
                    break;
                }

                supportedmedia |= file1.getFileType();

                //更新文件类型到UI
                Message msg = Message.obtain();
                msg.what = file1.getFileType();
                Bundle bd = new Bundle();
                bd.putString("file", file1.getPath());
                msg.setData(bd);
                updateUIDelay(msg);
            }
        }

        return supportedmedia;
    }

    private int scanThirdPath(int scanType, MediaFileItem file, DirCount Dircount) {

        int mSupported = scanFile(scanType, file);
        if (mSupported == 0) {
            Dircount.setCount(Dircount.getCount() - 1);
        }
        return mSupported;
    }

    /**
     * scanType is not used; classification is delegated to the middleware FileUtils.
     */
    public int getFileType(int scanType, File file) {

        return com.ralsadex.ui_mediaCenter.middleware.utils.FileUtils.getFileType(file);
    }

    /**
     * Groups items by first path segment under uriStr: subPath is the path after the uriStr prefix
     * with its final character dropped; one segment is stored under the item's title, deeper items
     * fold into one entry per first segment. A path shorter than uriStr makes substring throw.
     */
    public static void transformMediaFileItemForCache(MediaFileItem mfi, String uriStr, ArrayMap<String, MediaFileItem> out){
        String abs_path = mfi.getPath();
        String subPath = abs_path.substring(uriStr.length(),abs_path.length()-1);
        // Example with uriStr "/root/": "/root/a.mp3" gives subPath "a.mp", keyed by title;
        // "/root/Music/a.mp3" gives "Music/a.mp" and joins the entry keyed "Music".
        if(subPath.split("/").length == 1){
            out.put(mfi.getTitle(), mfi);
        } else {
            String dirName = subPath.split("/")[0];
            if(out.containsKey(dirName)){
                if(out.get(dirName) != null)
                    out.get(dirName).addSubFileType(mfi.getFileType());
            } else {
                // The first item seen in a directory creates its entry with file type 16 and path
                // uriStr plus the directory name, then records that item's type as a sub-file
                // type.
                MediaFileItem mediaFileItem = new MediaFileItem();
                mediaFileItem.setTitle(dirName);
                mediaFileItem.setFileType(16);
                mediaFileItem.setPath(uriStr + dirName);
                mediaFileItem.setModifyTime();
                mediaFileItem.addSubFileType(mfi.getFileType());
                out.put(dirName, mediaFileItem);
            }
        }
    }

    /**
     * Same grouping rule returning just the key path: null without the uriStr prefix, the item's
     * own path directly under uriStr, otherwise uriStr plus its first segment.
     */
    public static String transformMediaFileItemForCache1(MediaFileItem mfi, String uriStr){
        String abs_path = mfi.getPath();
        if (!abs_path.startsWith(uriStr)) return null;
        String subPath = abs_path.substring(uriStr.length(), abs_path.length() - 1);
        if(subPath.split("/").length == 1){
            return mfi.getPath();
        } else {
            String dirName = subPath.split("/")[0];
            return uriStr + dirName;
        }
    }
}
