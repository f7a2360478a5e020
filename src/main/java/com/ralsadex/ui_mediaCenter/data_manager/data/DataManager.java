/*
 * Coordinates one local storage data source plus optional DLNA, NAS and PVR sources, and keeps
 * shared device and file lists that the sources fill through two internal listener adapters. The
 * adapters filter incoming items, update the cached lists under their own locks and forward each
 * event to the outer listeners registered with setListener. init must run first because it creates
 * the sources and the adapters. onCreate then starts a worker HandlerThread and a main-thread
 * Handler, and runOn* posts made before that are silently dropped. Removal requests change the
 * cached lists on the UI handler and notify the outer listener only when an item was actually
 * removed.
 */
package com.ralsadex.ui_mediaCenter.data_manager.data;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.ralsadex.ui_mediaCenter.media_scanner.stargety.DataSourceManager;
import com.ralsadex.ui_mediaCenter.middleware.bean.DeviceItem;
import com.ralsadex.ui_mediaCenter.middleware.bean.MediaFileItem;
import com.ralsadex.ui_mediaCenter.middleware.custom.AppCustomer;
import com.ralsadex.ui_mediaCenter.middleware.data.OnDeviceChangeListener;
import com.ralsadex.ui_mediaCenter.middleware.data.OnFileChangeListener;
import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements DataHandler so each source, which receives this object in init, can post work through
 * its worker and UI handlers.
 */
public class DataManager implements DataHandler {
  private static final String TAG = "DataManager";
  private Context mContext;
  private HandlerThread mHandlerThread;
  private Handler mWorkHandler;
  private Handler mUIHandler;
  private List<DeviceItem> mDeviceList;
  private List<MediaFileItem> mMediaFileList;
  /**
   * Guards mDeviceList. mFileDataLock guards mMediaFileList the same way. Both lists are created
   * lazily, so null means nothing has been received yet.
   */
  private final Object mDeviceDataLock = new Object();
  private final Object mFileDataLock = new Object();
  private OnDeviceChangeListener mOnDeviceChangeListener;
  /**
   * Internal adapters handed to every source. They wrap the outer listeners in
   * mOnDeviceChangeListener and mOnFileChangeListener, which may be null and are checked before
   * each forward.
   */
  private OnDeviceChangeListener mDataManagerDeviceChangeListener;
  private OnFileChangeListener mOnFileChangeListener;
  private OnFileChangeListener mDataManagerFileChangeListener;
  private DataStorage mDataStorage;
  private DataDLNA mDataDLNA;
  private DataPVR mDataPVR;
  private DataNas mDataNas;
  /**
   * Default query type 46 is the value isIllegalData treats as no filter, so every item passes
   * until a different type is queried.
   */
  protected int mCurrentSortType = 3;
  protected int mCurrentQueryType = 46;
  /**
   * When null, queryAllFile forces query type 46. Otherwise it is passed to DLNA queries, and its
   * sub count drops by one for each removed file.
   */
  private MediaFileItem mParentFileItem;
  private int mCurrentDeviceType;
  private boolean mBackgroundPhoto;

  public DataManager(Context context) {
    mContext = context;
  }

  /**
   * The listener adapters are built first because each source receives them in setListener right
   * after it is created.
   */
  public void init(int deviceType) {
    initDataManagerDeviceChangeListener();
    initDataManagerFileChangeListener();

    boolean isDLNAPlateForm = AppCustomer.getInstance().getPlatform().showDLNA();
    // DLNA is created for device types 1 or 5, and only when the platform enables it.
    if((deviceType == 1 ||
            deviceType == 5)&&isDLNAPlateForm) {
      mDataDLNA = new DataDLNA(mContext);
      mDataDLNA.init(this);
      mDataDLNA.setListener(mDataManagerDeviceChangeListener, mDataManagerFileChangeListener);
    }
    boolean isNASPlateForm = AppCustomer.getInstance().getPlatform().showNAS();
    // NAS is created only for device type 1 when the platform enables it, while PVR depends on
    // type 4 alone. For example, type 4 yields PVR plus storage, and type 1 yields at most DLNA,
    // NAS and storage.
    if(deviceType == 1&&isNASPlateForm) {
      mDataNas = new DataNas(mContext);
      mDataNas.init(this);
      mDataNas.setListener(mDataManagerDeviceChangeListener, mDataManagerFileChangeListener);
    }
    if(deviceType == 4) {
      mDataPVR = new DataPVR(mContext);
      mDataPVR.init(this);
      mDataPVR.setListener(mDataManagerDeviceChangeListener, mDataManagerFileChangeListener);
    }
    // Storage is always created. Later methods dereference it without a null check, so they
    // require init to have run.
    mDataStorage = new DataStorage(mContext);
    mDataStorage.init(this);
    mDataStorage.setListener(mDataManagerDeviceChangeListener, mDataManagerFileChangeListener);

    // Runs last so the type reaches every source created above.
    setCurrentDeviceType(deviceType);
  }

  /**
   * Either argument may be null. Every forwarding path checks the current field, so events
   * arriving while a listener is unset are dropped.
   */
  public void setListener(OnDeviceChangeListener onDeviceChangeListener,
      OnFileChangeListener onFileChangeListener) {
    LogUtils.d(TAG, "setListener onDeviceChangeListener: " + (onDeviceChangeListener != null) +
            " onFileChangeListener: " + (onFileChangeListener != null));
    mOnDeviceChangeListener = onDeviceChangeListener;
    mOnFileChangeListener = onFileChangeListener;
  }

  /**
   * Only stored here and pushed to every existing source. It is not read again in this class.
   */
  public void setBackgroundPhoto(boolean backgroundPhoto) {
    mBackgroundPhoto = backgroundPhoto;
    LogUtils.d(TAG, "setBackgroundPhoto mBackgroundPhoto: " + mBackgroundPhoto);
    mDataStorage.setBackgroundPhoto(backgroundPhoto);
    if(mDataDLNA != null) {
      mDataDLNA.setBackgroundPhoto(backgroundPhoto);
    }
    if(mDataNas != null) {
      mDataNas.setBackgroundPhoto(backgroundPhoto);
    }
    if(mDataPVR != null) {
      mDataPVR.setBackgroundPhoto(backgroundPhoto);
    }
  }

  public void setParentFileItem(MediaFileItem parentFileItem) {
    mParentFileItem = parentFileItem;
  }

  private void setCurrentDeviceType(int deviceType) {
    mCurrentDeviceType = deviceType;
    LogUtils.d(TAG, "setCurrentDeviceType mCurrentDeviceType: " + mCurrentDeviceType);
    mDataStorage.setCurrentDeviceType(deviceType);
    if(mDataDLNA != null) {
      mDataDLNA.setCurrentDeviceType(deviceType);
    }
    if(mDataNas != null) {
      mDataNas.setCurrentDeviceType(deviceType);
    }
    if(mDataPVR != null) {
      mDataPVR.setCurrentDeviceType(deviceType);
    }
  }

  /**
   * The handlers are built before the sources' onCreate, so any work the sources post during
   * startup lands on a live handler.
   */
  public void onCreate() {
    LogUtils.d(TAG, "onCreate mDataDLNA: " + (mDataDLNA != null) + " mDataNas: " + (mDataNas !=
            null) + " mDataPVR: " + (mDataPVR != null));
    onCreateHandler();
    mDataStorage.onCreate();
    if(mDataDLNA != null) {
      mDataDLNA.onCreate();
    }
    if(mDataNas != null) {
      mDataNas.onCreate();
    }
    if(mDataPVR != null) {
      mDataPVR.onCreate();
    }
  }

  public void onResume() {
    mDataStorage.onResume();
    if(mDataDLNA != null) {
      mDataDLNA.onResume();
    }
    if(mDataNas != null) {
      mDataNas.onResume();
    }
    if(mDataPVR != null) {
      mDataPVR.onResume();
    }
  }

  public void onPause() {
    mDataStorage.onPause();
    if(mDataDLNA != null) {
      mDataDLNA.onPause();
    }
    if(mDataNas != null) {
      mDataNas.onPause();
    }
    if(mDataPVR != null) {
      mDataPVR.onPause();
    }
  }

  /**
   * The sources are shut down before the worker thread quits. This requires onCreate to have
   * created mHandlerThread.
   */
  public void onDestroy() {
    mDataStorage.onDestroy();
    if(mDataDLNA != null) {
      mDataDLNA.onDestroy();
    }
    if(mDataNas != null) {
      mDataNas.onDestroy();
    }
    if(mDataPVR != null) {
      mDataPVR.onDestroy();
    }
    mDataDLNA = null;
    mDataNas = null;
    mDataPVR = null;
    mWorkHandler = null;
    // quitSafely lets messages that are already due run, then stops the looper. mUIHandler stays
    // set, so queued UI tasks still run, but with the outer listeners cleared they forward
    // nothing.
    mHandlerThread.quitSafely();
    mHandlerThread = null;
    mContext = null;
    mOnDeviceChangeListener = null;
    mOnFileChangeListener = null;
  }

  /**
   * 构造子线程looper和UI主线程looper的Handler对象
   */
  private void onCreateHandler() {
    mHandlerThread = new HandlerThread("WorkThread");
    // The thread must be started before getLooper, which waits until the looper exists.
    mHandlerThread.start();
    mWorkHandler = new Handler(mHandlerThread.getLooper());
    mUIHandler = new Handler(Looper.getMainLooper());
  }

  /**
   * 查询设备，仅当前设备类型为1时查询
   */
  public void queryDevice() {
    // Device types other than 1 query nothing here.
    if(mCurrentDeviceType == 1) {
      mDataStorage.queryDevice();
    }
  }

  /**
   *
   * @param devicePath String 设备路径
   * @param deviceItemType int 设备类型
   * @param path String 查询文件的目录路径
   * @param queryMediaFileType int 想要查询文件的类型（图片、视屏等）
   * @param sortType int 排序方式（文件大小、日期等）
   */
  public void queryAllFile(String devicePath, int deviceItemType,
                           String path, int queryMediaFileType, int sortType) {
    LogUtils.d(TAG, "queryAllFile devicePath: " + devicePath + " deviceItemType: " +
            deviceItemType + " path: " + path + " queryMediaFileType: " + queryMediaFileType +
            " sortType: " + sortType + " mParentFileItem: " + mParentFileItem);
    // Both values persist after this call. onQueryFileResult sorts with mCurrentSortType, and
    // isIllegalData filters with mCurrentQueryType.
    mCurrentSortType = sortType;
    mCurrentQueryType = queryMediaFileType;
    // without a parent item, all file types (46) are queried
    if(mParentFileItem == null) {
      // The field is reset as well, so isIllegalData also stops filtering the results of this
      // query.
      mCurrentQueryType = 46;
      queryFile(devicePath, deviceItemType, path, 46,
              mCurrentSortType);
    }else {
      queryFile(devicePath, deviceItemType, path, queryMediaFileType,
              mCurrentSortType);
    }
  }

  /**
   *
   * @param devicePath String 设备路径
   * @param deviceItemType int 设备类型
   * @param path String 查询文件的目录路径
   * @param queryMediaFileType int 想要查询文件的类型（图片、视屏等）
   * @param sortType int 排序方式（文件大小、日期等）
   */
  private void queryFile(String devicePath, int deviceItemType,
                         String path, int queryMediaFileType, int sortType) {
    // Routing uses the item's own type, not mCurrentDeviceType. Type 5 asks DLNA for the children
    // of mParentFileItem and ignores path, type and sort. Type 4 loads every PVR file. Type 6 uses
    // the storage overload with two true flags. Any other type queries storage by device path. A
    // missing optional source means nothing is queried.
    switch(deviceItemType){
      case 5:
        if(mDataDLNA != null) {
          mDataDLNA.queryFile(mParentFileItem);
        }
        break;
      case 4:
        if(mDataPVR != null) {
          mDataPVR.queryAllPVRFiles();
        }
        break;
      case 6:
        mDataStorage.queryFile(true, path, queryMediaFileType, sortType, true);
        break;
      default:
        mDataStorage.queryFile(devicePath, path, queryMediaFileType, sortType);
        break;
    }
  }

  /**
   *
   * @param deviceType int 设备类型
   * @param removePhysicalDevice boolean 是否删除物理设备
   * @param runnable Runnable 回调
   */
  void removeDevice(final int deviceType, final boolean removePhysicalDevice,
                    final Runnable runnable) {
    // With no device list yet, nothing is posted and the runnable never runs.
    if(mDeviceList != null){
      this.runOnWorkHandler(new Runnable() {
        @Override
        public void run() {
          // Matches are copied under the lock. The loop below then works on a private list while
          // the actual removals happen later on the UI thread.
          ArrayList<DeviceItem> removeDevice = new ArrayList<DeviceItem>();
          synchronized (mDeviceDataLock) {
            for (DeviceItem deviceItem : mDeviceList) {
              if (deviceItem.getType() == deviceType) {
                removeDevice.add(deviceItem);
              }
            }
          }
          LogUtils.d(TAG, "removeDevice removePhysicalDevice: " + removePhysicalDevice + " removeDevice: " + removeDevice);
          for(DeviceItem deviceItem : removeDevice) {
           removeDevice(deviceItem, removePhysicalDevice, null);
          }
          // Posted after all per-item removal tasks, so on the FIFO main looper it runs after
          // them.
          if(runnable != null) {
            runOnUiHandler(runnable);
          }

        }
      });
    }
  }

  /**
   *
   * @param deviceItem DeviceItem
   * @param removePhysicalDevice boolean 是否删除物理设备
   * @param runnable Runnable 回调
   * @return 是否移除成功
   */
  boolean removeDevice(DeviceItem deviceItem, boolean removePhysicalDevice, Runnable runnable) {
    // Physical removal is attempted only for type 6 items with a NAS source. Any other physical
    // removal returns false and leaves the list untouched. Non-physical removal always returns
    // true, whether or not the item was listed.
    boolean result = false;
    if(deviceItem != null) {
      if (removePhysicalDevice) {
        if(deviceItem.getType() == 6) {
            if(mDataNas != null) {
            result = mDataNas.removeDevice(deviceItem);
          }
        }
        LogUtils.d(TAG, "removeDevice deviceItem: " + deviceItem + " result: " + result);
        if (result) {
          removeDeviceOnUI(deviceItem, runnable);
        }
      } else {
        result = true;
        removeDeviceOnUI(deviceItem, runnable);
      }
    }
    return result;
  }

  /**
   *
   * @param deviceItem DeviceItem
   * @param runnable Runnable 回调
   */
  private void removeDeviceOnUI(final DeviceItem deviceItem, final Runnable runnable) {
    // The list change and the notification happen on the UI handler, and the outer listener hears
    // only about an item that was really present.
    this.runOnUiHandler(new Runnable() {
      @Override
      public void run() {
        boolean result = checkAndRemoveDevice(deviceItem);
        LogUtils.d(TAG, "removeDeviceUI deviceItem: " + deviceItem +
            " remove: " + result + " mOnDeviceChangeListener: " +
                (mOnDeviceChangeListener != null));
        if (mOnDeviceChangeListener != null && result) {
          mOnDeviceChangeListener.onDeviceRemoved(deviceItem);
        }
      }
    });
    // Queued after the removal task, so the callback sees the list already updated.
    if (runnable != null) {
      this.runOnUiHandler(runnable);
    }
  }

  /**
   *
   * @return List<DeviceItem>
   */
  final List<DeviceItem> getDeviceList() {
    // Returns the shared list itself, not a copy. The lock covers only reading the reference, so a
    // caller iterating it later is not protected by the lock.
    synchronized (mDeviceDataLock) {
      return mDeviceList;
    }
  }

  /**
   *
   * @return List<MediaFileItem>
   */
  final List<MediaFileItem> getFileList() {
    synchronized (mFileDataLock) {
      return mMediaFileList;
    }
  }

  /**
   * 清空文件列表
   */
  public final void clearFileList() {
    // Cleared in place, so anyone holding the reference from getFileList sees an empty list.
    synchronized (mFileDataLock) {
      if(mMediaFileList != null) {
        mMediaFileList.clear();
      }
    }
  }

  /**
   *
   * @param mediaFileItem MediaFileItem
   * @param removeMediaFileType int 文件类型
   * @param removePhysicalFile boolean 是否删除物理文件
   * @param runnable Runnable 回调
   */
  void removeFile(final MediaFileItem mediaFileItem, final int removeMediaFileType,
                  final boolean removePhysicalFile, final Runnable runnable) {
    // A physical delete runs on the worker thread. Only when it succeeds are the parent's sub
    // count lowered and the UI removal queued. After a failed delete nothing changes and the
    // runnable is never posted.
    if (removePhysicalFile) {
      this.runOnWorkHandler(new Runnable() {
        @Override
        public void run() {
          boolean result = DataSourceManager.getInstance()
              .deleteFiles(mediaFileItem);
          if (result) {
            if(mParentFileItem != null) {
              int count = mParentFileItem.getSubCount() - 1;
              mParentFileItem.setSubCount(count);
              LogUtils.d(TAG, "removeFile true parentSubCount: " + count);
            }
            removeFileOnUI(mediaFileItem, removeMediaFileType, runnable);
          }
        }
      });
    } else {
      if(mParentFileItem != null) {
        // Without a physical delete, the count changes on the calling thread. For example, a
        // parent sub count of 10 becomes 9.
        int count = mParentFileItem.getSubCount() - 1;
        mParentFileItem.setSubCount(count);
        LogUtils.d(TAG, "removeFile true parentSubCount: " + count);
      }
      removeFileOnUI(mediaFileItem, removeMediaFileType, runnable);
    }
  }

  /**
   *
   * @param mediaFileItem MediaFileItem
   * @param removeMediaFileType int 文件类型
   * @param runnable Runnable 回调
   */
  private void removeFileOnUI(final MediaFileItem mediaFileItem, final int removeMediaFileType,
                              final Runnable runnable) {
    this.runOnUiHandler(new Runnable() {
      @Override
      public void run() {
        boolean result = false;
        // Removal matches by MediaFileItem.equals, and the listener is told only when a match was
        // found.
        synchronized (mFileDataLock) {
          if(mMediaFileList != null) {
            result = mMediaFileList.remove(mediaFileItem);
          }
        }
        LogUtils.d(TAG, "removeFileOnUI result: " + result +
            " mOnFileChangeListener: " + (mOnFileChangeListener != null));
        if (mOnFileChangeListener != null && result) {
          mOnFileChangeListener.onFileRemoved(mediaFileItem, removeMediaFileType);
        }
      }
    });
    if (runnable != null) {
      this.runOnUiHandler(runnable);
    }
  }

  /**
   * 停止查询文件
   * @param sdCardPath String 设备路径
   * @param currentDeviceType int
   */
  public void stop(String sdCardPath, int currentDeviceType) {
    // Only device types 2, 3 and 4 stop the storage scan. Every other type returns without effect.
    if(currentDeviceType == 2 ||
            currentDeviceType == 3 ||
            currentDeviceType == 4) {
      mDataStorage.stopScanFile();
    }
  }

  /**
   * 在主线程执行任务
   * @param runnable 任务runnable
   */
  @Override
  public void runOnUiHandler(Runnable runnable) {
    // Posts are dropped while the handler is null, which is before onCreate. The same holds for
    // the worker after onDestroy.
    if(mUIHandler != null && runnable != null) {
      mUIHandler.post(runnable);
    }
  }

  /**
   * 在主线程执行任务
   * @param runnable 任务runnable
   * @param delay 任务延迟delay时间再执行
   */
  @Override
  public void runOnUiHandler(Runnable runnable, long delay) {
    if(mUIHandler != null && runnable != null) {
      mUIHandler.postDelayed(runnable, delay);
    }
  }


  /**
   * 在子线程执行任务
   * @param runnable 任务runnable
   */
  @Override
  public void runOnWorkHandler(Runnable runnable) {
    if(mWorkHandler != null && runnable != null) {
      mWorkHandler.post(runnable);
    }
  }

  /**
   * 在子线程执行任务
   * @param runnable 任务runnable
   * @param delay 任务延迟delay时间再执行
   */
  @Override
  public void runOnWorkHandler(Runnable runnable, long delay) {
    if(mWorkHandler != null && runnable != null) {
      mWorkHandler.postDelayed(runnable, delay);
    }
  }

  /**
   * 移除在主线程排队等待执行的任务
   * @param runnable runnable
   */
  @Override
  public void removeOnUiHandler(Runnable runnable) {
    // Removes only pending posts of this exact Runnable instance. A task that is already running
    // is not affected.
    if(mUIHandler != null && runnable != null) {
      mUIHandler.removeCallbacks(runnable);
    }
  }

  /**
   * 移除在子线程排队等待执行的任务
   * @param runnable runnable
   */
  @Override
  public void removeOnWorkHandler(Runnable runnable) {
    if(mWorkHandler != null && runnable != null) {
      mWorkHandler.removeCallbacks(runnable);
    }
  }

  /**
   * Static and independent of any instance state, so it can be called before init.
   */
  public static ArrayList<MediaFileItem> getMediaFileItemList(String devicePath, String path, int
          deviceType) {
    return DataSourceManager.getInstance().getMediaFileItemList(devicePath, path, deviceType);
  }

  public static void updateDataBase(MediaFileItem mediaFileItem) {
    // Only a non-null item whose file exists on disk is written. A null or missing item is logged
    // and skipped.
    if(mediaFileItem != null && mediaFileItem.toFile().exists()) {
      DataSourceManager.getInstance().updateMediaFiletoDB(mediaFileItem);
    }else {
      LogUtils.w(TAG, "updateDataBase return mediaFileItem: " + mediaFileItem);
    }
  }

  /**
   * A plain string prefix match on item paths. For example, "/mnt/a" matches "/mnt/a/b.jpg". A
   * null or empty path always yields false.
   */
  public boolean hasDataFrom(String path) {
    boolean hasDataFrom = false;
    if(path != null && !"".equals(path)) {
      synchronized (mFileDataLock) {
        if(mMediaFileList != null) {
          for(MediaFileItem fileItem : mMediaFileList) {
            if(fileItem.getPath() != null && fileItem.getPath().startsWith(path)) {
              hasDataFrom = true;
              break;
            }
          }
        }
      }
    }
    return hasDataFrom;
  }

  /**
   * 将一组设备中合法的添加列表中并返回添加成功的列表
   * @param deviceItemList
   * @return
   */
  private List<DeviceItem> checkAndAddDevice(List<DeviceItem> deviceItemList) {
    // Returns null only for null input. When nothing is added the result is an empty list, which
    // is still non-null, so onDeviceAdded forwards it.
    if(deviceItemList != null) {
      List<DeviceItem> deviceItems = new ArrayList<DeviceItem>();
      for(DeviceItem deviceItem : deviceItemList) {
        if(checkAndAddDevice(deviceItem)) {
          deviceItems.add(deviceItem);
        }
      }
      return deviceItems;
    }
    return null;
  }

  /**
   * 将设备合法的添加列表中并返回结果
   * @param deviceItem
   * @return
   */
  private boolean checkAndAddDevice(DeviceItem deviceItem) {
    boolean add = false;
    // Because && binds tighter than ||, an item is valid when it has a non-empty title or a
    // non-empty path. Duplicates, judged by equals, are not added again.
    if (deviceItem != null && (deviceItem.getTitle() != null && !"".equals(deviceItem.getTitle())
        || deviceItem.getPath() != null && !"".equals(deviceItem.getPath()))) {
      synchronized (mDeviceDataLock) {
        if (mDeviceList == null) {
          mDeviceList = new ArrayList<DeviceItem>();
          mDeviceList.add(deviceItem);
          add = true;
        } else {
          if(!mDeviceList.contains(deviceItem)){
            mDeviceList.add(deviceItem);
            add = true;
          }
        }
      }
    }
    return add;
  }

  /**
   * 检查设备是否存在，存在则从列表中移除并返回结果
   * @param deviceItem
   * @return
   */
  private boolean checkAndRemoveDevice(DeviceItem deviceItem) {
    boolean remove = false;
    if(deviceItem != null) {
      synchronized (mDeviceDataLock) {
        if(mDeviceList != null) {
          remove = mDeviceList.remove(deviceItem);
        }
      }
    }
    return remove;
  }

  /**
   * 根据设备的title和path移除并返回结果
   * @param title
   * @param path
   * @return
   */
  private DeviceItem checkAndRemoveDevice(String title, String path) {
    // Items are scanned in list order and the first one matching counts. For each item the path is
    // checked before the title, and both use substring matching, so the path "usb" matches an item
    // path "/mnt/usb1". With no match, remove(null) leaves the list unchanged.
    synchronized (mDeviceDataLock) {
      DeviceItem result = null;
      if(mDeviceList != null) {
        for (DeviceItem item : mDeviceList) {
          if (path != null && item.getPath() != null && item.getPath().contains(path)) {
            result = item;
            break;
          } else if (title != null && item.getTitle() != null && item.getTitle().contains(title)) {
            result = item;
            break;
          }
        }
        mDeviceList.remove(result);
      }
      return result;
    }
  }

  /**
   * 初始化设备上下线监听
   */
  private void initDataManagerDeviceChangeListener() {
    mDataManagerDeviceChangeListener = new OnDeviceChangeListener() {
      @Override
      public void onQueryDeviceStart() {
        LogUtils.d(TAG, "onQueryDeviceStart mOnDeviceChangeListener: " + (mOnDeviceChangeListener != null));
        if (mOnDeviceChangeListener != null) {
          mOnDeviceChangeListener.onQueryDeviceStart();
        }
      }

      @Override
      public void onQueryDeviceResult(List<DeviceItem> deviceItems) {
        LogUtils.d(TAG, "onQueryDeviceResult deviceItems: " + deviceItems +
          " mOnDeviceChangeListener: " + (mOnDeviceChangeListener != null));
        // The list is cleared and refilled in place, so references already returned by
        // getDeviceList see the new contents. The outer listener is called on the caller's thread,
        // not through a handler.
        synchronized (mDeviceDataLock) {
          if (mDeviceList == null) {
            mDeviceList = new ArrayList<DeviceItem>();
          }
          mDeviceList.clear();
          mDeviceList.addAll(deviceItems);
        }
        if (mOnDeviceChangeListener != null) {
          mOnDeviceChangeListener.onQueryDeviceResult(deviceItems);
        }
      }

      @Override
      public void onQueryDeviceEnd() {
        LogUtils.d(TAG, "onQueryDeviceEnd mOnDeviceChangeListener: " + (mOnDeviceChangeListener != null));
        if (mOnDeviceChangeListener != null) {
          mOnDeviceChangeListener.onQueryDeviceEnd();
        }
      }

      @Override
      public void onDeviceAdded(DeviceItem deviceItem) {
        LogUtils.d(TAG, "onDeviceAdded deviceItem before check : " + deviceItem);
        boolean add;
        // A null item counts as added and is forwarded. A non-null item is forwarded only if
        // checkAndAddDevice accepted it as new and valid.
        if(deviceItem != null && !checkAndAddDevice(deviceItem)) {
          add = false;
        }else {
          add = true;
        }
        LogUtils.d(TAG, "onDeviceAdded deviceItem: " + deviceItem + " add: " + add +
                " mOnDeviceChangeListener: " + (mOnDeviceChangeListener != null));
        if (mOnDeviceChangeListener != null && add) {
          mOnDeviceChangeListener.onDeviceAdded(deviceItem);
        }
      }

      @Override
      public void onDeviceAdded(List<DeviceItem> deviceItemList) {
        LogUtils.d(TAG, "onDeviceAdded deviceItems before check : " + deviceItemList);
        List<DeviceItem> result = checkAndAddDevice(deviceItemList);
        boolean add = result != null;
        LogUtils.d(TAG, "onDeviceAdded deviceItems: " + deviceItemList + " add: " + add +
                " mOnDeviceChangeListener: " + (mOnDeviceChangeListener != null));
        if (mOnDeviceChangeListener != null && add) {
          mOnDeviceChangeListener.onDeviceAdded(result);
        }
      }

      @Override
      public void onDeviceRemoved(DeviceItem deviceItem) {
        LogUtils.d(TAG, "onDeviceRemoved deviceItem before check : " + deviceItem);
        boolean remove = checkAndRemoveDevice(deviceItem);
        LogUtils.d(TAG, "onDeviceRemoved deviceItem: " + deviceItem + " remove: " + remove +
                " mOnDeviceChangeListener: " + (mOnDeviceChangeListener != null));
        if (mOnDeviceChangeListener != null && remove) {
          mOnDeviceChangeListener.onDeviceRemoved(deviceItem);
        }
      }

      @Override
      public void onDeviceRemoved(String title, String path) {
        LogUtils.d(TAG, "onDeviceRemoved before check title: " + title + " path: " + path);
        // The outer listener first gets the raw title and path. If a list entry also matched, it
        // gets a second call with that removed item.
        if (mOnDeviceChangeListener != null) {
          mOnDeviceChangeListener.onDeviceRemoved(title, path);
        }
        DeviceItem removedItem = checkAndRemoveDevice(title, path);
        LogUtils.d(TAG, "onDeviceRemoved title: " + title + " path: " + path +
           " removedItem：" + removedItem + " mOnDeviceChangeListener: " + (mOnDeviceChangeListener != null));
        if (mOnDeviceChangeListener != null && removedItem != null) {
          mOnDeviceChangeListener.onDeviceRemoved(removedItem);
        }
      }
    };
  }

  /**
   * 初始化文件上下线监听
   */
  private void initDataManagerFileChangeListener() {
    mDataManagerFileChangeListener = new OnFileChangeListener() {
      @Override
      public void onQueryFileStart(String path) {
        LogUtils.d(TAG, "onQueryFileStart path: " + path);
        if (mOnFileChangeListener != null) {
          mOnFileChangeListener.onQueryFileStart(path);
        }
      }

      @Override
      public void onQueryFileAppend(MediaFileItem mediaFileItem) {
        LogUtils.d(TAG, "onQueryFileAppend item: " + mediaFileItem +
                " mOnFileChangeListener: " + (mOnFileChangeListener != null));
        // Items rejected by the current query type never enter the list or reach the outer
        // listener.
        if(mediaFileItem == null ||
           isIllegalData(mediaFileItem)) {
          return;
        }
        synchronized (mFileDataLock) {
          if (mMediaFileList == null) {
            mMediaFileList = new ArrayList<MediaFileItem>();
          }
          // An equal item already present is replaced at its old index, which keeps list order and
          // swaps in the newer instance.
          if (mMediaFileList.contains(mediaFileItem)) {
            // 已存在的条目在原位置替换为新条目
            int position;
            position = mMediaFileList.indexOf(mediaFileItem);
            MediaFileItem oldItem = mMediaFileList.get(position);
            LogUtils.w(TAG, "contains position: " + position + " oldItem: " + oldItem);
            mMediaFileList.remove(position);
            mMediaFileList.add(position, mediaFileItem);
          } else {
            mMediaFileList.add(mediaFileItem);
          }
        }
        if (mOnFileChangeListener != null) {
          mOnFileChangeListener.onQueryFileAppend(mediaFileItem);
        }
      }

      @Override
      public void onQueryFileAppend(List<MediaFileItem> mediaFileItems) {
        LogUtils.d(TAG, "onQueryFileAppend mediaFileItems: " + mediaFileItems +
                " mOnFileChangeListener: " + (mOnFileChangeListener != null));
        // Rejected items are removed from the caller's own list, which is then appended without
        // the duplicate check the single-item variant makes.
        if(mediaFileItems != null) {
          ArrayList<MediaFileItem> removeData = new ArrayList<MediaFileItem>();
          for(MediaFileItem mediaFileItem : mediaFileItems) {
            if(isIllegalData(mediaFileItem)) {
              removeData.add(mediaFileItem);
            }
          }
          mediaFileItems.removeAll(removeData);
        }
        synchronized (mFileDataLock) {
          if (mMediaFileList == null) {
            mMediaFileList = new ArrayList<MediaFileItem>();
          }
          if (mediaFileItems != null) {
            mMediaFileList.addAll(mediaFileItems);
          }
        }
        // Unlike the single-item variant, this forward goes through the UI handler.
        runOnUiHandler(new Runnable() {
          @Override
          public void run() {
            if (mOnFileChangeListener != null) {
              mOnFileChangeListener.onQueryFileAppend(mediaFileItems);
            }
          }
        });
      }

      @Override
      public void onQueryFileResult(List<MediaFileItem> mediaFileItems) {
        LogUtils.d(TAG, "onQueryFileResult mediaFileItems: " + mediaFileItems +
                " mOnFileChangeListener: " + (mOnFileChangeListener != null));
        synchronized (mFileDataLock) {
          // The sorted result replaces the field reference. The UI task reads mMediaFileList when
          // it runs, so it passes whatever list is current at that moment.
          mMediaFileList = FileOperator.sort(mediaFileItems, mCurrentSortType);
        }
        runOnUiHandler(new Runnable() {
          @Override
          public void run() {
            if (mOnFileChangeListener != null) {
              mOnFileChangeListener.onQueryFileResult(mMediaFileList);
            }
          }
        });
      }

      @Override
      public void onQueryFileEnd(String path) {
        LogUtils.d(TAG, "onQueryFileEnd path: " + path);
        if(mOnFileChangeListener != null) {
          mOnFileChangeListener.onQueryFileEnd(path);
        }
      }

      @Override
      public void onFileRemoved(MediaFileItem mediaFileItem, int removeMediaFileType) {
        LogUtils.d(TAG, "onFileRemoved mediaFileItem: " + mediaFileItem +
            " removeMediaFileType: " + removeMediaFileType +
            " mOnFileChangeListener: " + (mOnFileChangeListener != null));
        // The outer listener is notified even when the item was not in the cached list, unlike
        // removeFileOnUI.
        synchronized (mFileDataLock) {
          if (mMediaFileList != null) {
            mMediaFileList.remove(mediaFileItem);
          }
        }
        if (mOnFileChangeListener != null) {
          mOnFileChangeListener.onFileRemoved(mediaFileItem, removeMediaFileType);
        }
      }

      @Override
      public void onError(Exception e) {
        LogUtils.d(TAG, "onError e: " + e);
        if(mOnFileChangeListener != null) {
          mOnFileChangeListener.onError(e);
        }
      }
    };
  }

  /**
   * 过滤脏数据
   * @param mediaFileItem
   * @return
   */
  private boolean isIllegalData(MediaFileItem mediaFileItem) {
    // With the query type at 46, every item passes. Otherwise a non-directory item must match the
    // query type exactly: a query of video drops a photo. A directory is kept only if
    // containSubFileType reports a child of that type.
    boolean illegalData = false;
    if(mCurrentQueryType != 46) {
      int fileType = mediaFileItem.getFileType();
      if (fileType != MediaFileItem.TYPE_DIR) {
        if (fileType != mCurrentQueryType) {
          illegalData = true;
        }
      } else {
        //文件夹：获取文件夹中的节点是否有我们需要的节点
        illegalData = !mediaFileItem.containSubFileType(mCurrentQueryType);
      }
    }

    if(illegalData) {
      LogUtils.w(TAG, "isIllegalData item: " + mediaFileItem);
    }
    return illegalData;
  }
}
