/*
 * Process-wide entry point for media data: every call is forwarded to one StargetyManager built
 * from the application context on first use. Single items are screened here before they reach the
 * database write paths. PVR items, and items whose path starts with one of the platform's
 * untrusted prefixes, are logged and dropped. List writes and removals pass through unfiltered.
 * Callers set a scan listener, then query, and may stop or tear down scanning afterwards.
 */
package com.ralsadex.ui_mediaCenter.media_scanner.stargety;

import android.content.Context;

import com.ralsadex.ff.component.utils.common.Utils;
import com.ralsadex.ui_mediaCenter.middleware.bean.MediaFileItem;
import com.ralsadex.ui_mediaCenter.middleware.custom.AppCustomer;
import com.ralsadex.ui_mediaCenter.middleware.data.OnFileChangeListener;
import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 资源管理对象 :
 */
public class DataSourceManager {
    private static final String TAG = "DataSourceManager";
    /**
     * Built lazily by getInstance; the synchronized method ensures only one instance is created
     * even when it is first called from several threads.
     */
    private static volatile DataSourceManager mInstance;

    /**
     * The only collaborator; this class holds no other state and adds only item screening and a
     * retry reset on top of it.
     */
    private final StargetyManager mStargetyManager;

    /**
     * 获取单例对象
     */
    public static synchronized DataSourceManager getInstance() {
        if (mInstance == null) {
            mInstance = new DataSourceManager(Utils.getApp());
        }
        return mInstance;
    }

    private DataSourceManager(Context mContext) {
        // The application context is passed on, so the singleton and its manager never keep a
        // shorter-lived context alive.
        mStargetyManager = new StargetyManager(mContext.getApplicationContext());
    }

    /**
     * USB设备连接
     */
    public void UsbDevicesConnect(final String path, final boolean mountPath) {
        mStargetyManager.UsbDevicesConnect(path, mountPath);
    }

    /**
     * USB 或块设备拔出
     */
    public void UsbDevicesDisConnect(final String path) {
        mStargetyManager.UsbDevicesDisConnect(path);
    }

    public void setScanListener(OnFileChangeListener mScanListener) {
        mStargetyManager.setScanListener(mScanListener);
    }

    /**
     * 查询数据，查询前重置重试状态
     */
    public void queryData(String rootString, final String type, final int path, final int mGetTotalMountStatus) {
        LogUtils.d(TAG,"queryData  Rootpath: "+ rootString +" path: "+ type);
        // Retry state is reset before every string-typed query, so each such query starts fresh;
        // the int-typed overload below does not reset it.
        mStargetyManager.resetRetry();
        mStargetyManager.queryData(rootString, type, path, mGetTotalMountStatus);
    }

    public void queryData(String rootString, final int type, final int path, final boolean mGetTotalMountStatus) {
        // Forwards to the manager's int-typed query with true as the last argument, without
        // resetting retry state.
        mStargetyManager.queryData(rootString, type, path, true);
    }

    /**
     * 取消数据查询的操作
     */
    public void stop() {
        // Default stop: neither forced nor ending the scan process.
        mStargetyManager.stop(false,false);
    }

    public void stop(boolean force,boolean exitScanProcess) {
        mStargetyManager.stop(force,exitScanProcess);
    }

    public boolean deleteFiles(MediaFileItem fileBrowserItemInfo){
        return mStargetyManager.deleteFile(fileBrowserItemInfo);
    }

    /**
     * 保存数据到数据库中执行
     */
    public void updateMediaFiletoDB(MediaFileItem mediaItem) {
        // A null item is ignored without any write.
        if (mediaItem != null) {
            //PVR不需要缓存数据到数据库
            if (mediaItem.getFileType() == MediaFileItem.TYPE_PVR) {
                LogUtils.d(TAG,"updateMediaFiletoDB PVR dont save data to database");
                return;
            }
            //不可信路径下的文件，不需要缓存数据
            for (String p : AppCustomer.getInstance().getPlatform().getUnTrustPaths()) {
                if (mediaItem.getPath() != null
                        && mediaItem.getPath().startsWith(p)) {
                    LogUtils.d(TAG,"updateMediaFiletoDB dont save data to database");
                    return;
                }
            }

            mStargetyManager.updateMediaFiletoDB(mediaItem);
        }
    }

    public void updateMediaFiletoDB(List<MediaFileItem> mediaFileItems) {
        // Passed through as is; the PVR and untrusted-path filters used for single items are not
        // applied to lists.
        mStargetyManager.updateMediaFiletoDB(mediaFileItems);
    }

    /**
     * 获取集合数据同步查询接口
     * @return 媒体数据集合
     */
    public ArrayList<MediaFileItem> getMediaFileItemList(String rootPath,String path, int filetypeFilterMask) {
        return mStargetyManager.getMediaFileItemList(rootPath, path, filetypeFilterMask);
    }
    public void getMediaFileItem(MediaFileItem path, DataBaseStragety.MediaFileItemCallback call) {
        mStargetyManager.getMediaFileItem(path, call);
    }

    /**
     * 添加单个数据
     */
    public void addFileForDataBase(MediaFileItem mediaItem) {
        // Same screening as updateMediaFiletoDB: null, PVR and untrusted-path items never reach
        // the manager's insert.
        if (mediaItem != null) {
            //PVR不需要缓存数据到数据库
            if (mediaItem.getFileType() == MediaFileItem.TYPE_PVR) {
                LogUtils.d(TAG,"addFileForDataBase PVR dont save data to database");
                return;
            }
            //不可信路径下的文件，不需要缓存数据
            for (String p : AppCustomer.getInstance().getPlatform().getUnTrustPaths()) {
                if (mediaItem.getPath() != null
                        && mediaItem.getPath().startsWith(p)) {
                    LogUtils.d(TAG,"addFileForDataBase dont save data to database");
                    return;
                }
            }
            mStargetyManager.addFileForDataBase(mediaItem);
        }
    }

    public void removeFileForDataBase(MediaFileItem mediaItem) {
        mStargetyManager.removeFileForDataBase(mediaItem);
    }

    public void removeFileForDataBase(String path) {
        mStargetyManager.removeFileForDataBase(path);
    }

    /**
     * 获取集合数据同步查询接口
     */
    public ArrayList<MediaFileItem> getMediaFileItemList(String rootPath, int filetypeFilterMask) {
        return mStargetyManager.getMediaFileItemList(rootPath, filetypeFilterMask);
    }
}
