/*
 * Drives a separate scan service over AIDL to scan USB or block-device roots, keeping one
 * UsbScanClass per root to hold results and serve cached queries. A root moves from the scanning
 * list to the completed list when USB_SCAN_FINISH arrives. When SAVE_TO_DATABASE_COMPLETE arrives
 * it is dropped, StargetyManager is told, and the service is closed if nothing else is scanning.
 * Remote callbacks are forwarded to the matching scanner's handler. A stop requested before the
 * binder exists is deferred through mStopServiceOnce.
 */
package com.ralsadex.ui_mediaCenter.media_scanner.stargety;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.ArrayMap;
import android.util.Log;

import com.ralsadex.ui_mediaCenter.media_scanner.ICallback;
import com.ralsadex.ui_mediaCenter.media_scanner.IMyAidlInterface;
import com.ralsadex.ui_mediaCenter.media_scanner.scan.ScanService;
import com.ralsadex.ui_mediaCenter.middleware.bean.MediaFileItem;
import com.ralsadex.ui_mediaCenter.middleware.data.OnFileChangeListener;
import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * @desc : 提供扫描Usb或块设备的接口，并处理扫描相关的数据
 */
public class ScanStragety implements DataStragety {

    private static final String TAG = "ScanStragety";
    /**
     * Message codes used as Message.what; the handler below acts on USB_SCAN_FINISH and
     * SAVE_TO_DATABASE_COMPLETE only.
     */
    public static final int SCAN_DIR_FINISH = -1000;
    public static final int USB_SCAN_FINISH = -2000;
    public static final int SAVE_TO_DATABASE_COMPLETE = -3000;
    public static final int SCAN_DIR_PROCESSING = -1500;
    public static final int USB_SCAN_START = -4000;

    /**
     * Roots whose scan finished but whose database save is still pending; together with
     * misScaningList it makes scanUsbDevices ignore repeat requests for a root until its save
     * completes.
     */
    protected ArrayList<String> mScanCompleteList = new ArrayList<>();
    /**
     * Roots with a scan requested or running; the service is closed only when this is empty after
     * a save completes.
     */
    protected ArrayList<String> misScaningList = new ArrayList<>();
    protected StargetyManager mStargetyManager;
    private final ArrayMap<String, UsbScanClass> usbScanClassArrayMap = new ArrayMap<>();//每个USB根路径对应一个UsbScanClass
    private final Context mContext;
    /**
     * True once bindService accepted the bind; the binder may still be null until
     * onServiceConnected runs.
     */
    private boolean mScanServiceBound;
    private ServiceConnection mScanServiceConnection;
    private IMyAidlInterface iMyAidlInterface;
    private OnFileChangeListener mScanListener;
    /**
     * Last non-empty path from queryData, handed to each new UsbScanClass.
     */
    private String mQueryPath;
    /**
     * Set when stop finds no binder; whichever comes first of the next onServiceConnected (which
     * then closes the service) or the next scanUsbDevices call (which is dropped) consumes it.
     * Setting a listener clears it.
     */
    private boolean mStopServiceOnce;



    protected ScanStragety(Context context) {
        mContext = context;
        mStopServiceOnce = false;
    }

    @Override
    public void setScanListener(OnFileChangeListener mScanListener) {
        this.mScanListener = mScanListener;
        mStopServiceOnce = false;
    }

    @Override
    public void addStragetyManager(StargetyManager stargetyManager) {
        mStargetyManager = stargetyManager;
    }

    @Override
    public void stop(boolean force) {
        // Pending completion messages are removed first so none acts on the state cleared below.
        handler.removeMessages(SAVE_TO_DATABASE_COMPLETE);
        handler.removeMessages(USB_SCAN_FINISH);
        //停止扫描
        for(UsbScanClass usb :usbScanClassArrayMap.values()){
            usb.stop();
            usb.resetList();
        }
        usbScanClassArrayMap.clear();
        misScaningList.clear();
        mScanCompleteList.clear();

        if(null != iMyAidlInterface) {
            LogUtils.d(TAG,"stop closeServices, exitScanProcess: "+force);
            // Remote failures are only printed; the binding is reset either way.
            try {
                iMyAidlInterface.closeServices(force);
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.d(TAG,"stop resetServices");
            resetServices();
        } else {
            LogUtils.d(TAG, "stop iMyAidlInterface == null");
            // No binder yet, so the close is deferred through the flag until onServiceConnected or
            // the next scan request; a pending binding is kept, so onServiceConnected can close it.
            mStopServiceOnce = true;
        }
    }

    /**
     * Forgets the root everywhere, so a later request for the same path is scanned again.
     */
    public void disconnect(String path) {
        misScaningList.remove(path);
        usbScanClassArrayMap.remove(path);
        mScanCompleteList.remove(path);
    }

    /**
     * 重置扫描服务的绑定状态
     */
    private void resetServices() {
        // Unbinds only a live binding, but always clears binder and connection so the next scan
        // builds a new connection through initServices.
        if (mScanServiceBound && null != mScanServiceConnection) {
            mContext.unbindService(mScanServiceConnection);
        }
        mScanServiceBound = false;
        iMyAidlInterface = null;
        mScanServiceConnection = null;
    }

    /**
     * 扫描单个usb设备
     */
    public void scanUsbDevices(final String path) {
        if(null == path) {
            return;
        }

        LogUtils.d(TAG, "the path " + path);

        // A deferred stop consumes exactly one scan request, which is dropped.
        if (mStopServiceOnce) {
            LogUtils.d(TAG, "scanUsbDevices mStopServiceOnce");
            mStopServiceOnce = false;
            return;
        }
        //根据usb路径去重
        if (null != misScaningList && misScaningList.contains(path)) {
            LogUtils.d(TAG, "the path " + path + " is scaning");
            return;
        }

        if (null == mScanCompleteList) {
            mScanCompleteList = new ArrayList<>();
        }
        if (!mScanCompleteList.contains(path)) {
            if(path.equals("")) {
                return;
            }

            if (!mScanServiceBound) {
                // First root of a binding session: the connection is built around this path, then
                // the service is started (in the foreground form from Android O) and bound. The
                // scanner for this root is only created in onServiceConnected.
                initServices(path);
                final Intent intent = new Intent(mContext, ScanService.class);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    mContext.startForegroundService(intent);
                } else {
                    mContext.startService(intent);
                }
                // Recorded before binding, so a repeat request arriving before the connection is
                // rejected as already scanning.
                misScaningList.add(path);
                mScanServiceBound = mContext.bindService(intent, mScanServiceConnection, Context.BIND_IMPORTANT);
            } else {
                misScaningList.add(path);
                // Later roots get their scanner at once. Example: with roots A then B requested
                // before the connection, B is queued here, and on connection startScan runs for A
                // and then for B.
                UsbScanClass usbScanner = new UsbScanClass(mContext, mScanListener, handler, path, mQueryPath, this);
                usbScanClassArrayMap.put(path, usbScanner);
                try {
                    // While the bind is pending, the path stays queued and is started on connection.
                    if (null != iMyAidlInterface) {
                        iMyAidlInterface.startScan(path);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            LogUtils.d(TAG, "the path " + path + " is scaned");
        }
    }

    /**
     * 添加后台扫描进程的回调服务，下发扫描命令
     * @param path 需要扫描的路径
     */
    private void initServices(final String path) {
        // Built only when no connection exists; resetServices clears it, so each binding session
        // captures the path that opened it.
        if (mScanServiceConnection == null) {
            mScanServiceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    LogUtils.d(TAG,"onServiceConnected "+path + " mStopServiceOnce: "+mStopServiceOnce);
                    iMyAidlInterface = IMyAidlInterface.Stub.asInterface(service);
                    // A stop requested while binding is honoured now: the service is closed with
                    // force and the binding reset, so nothing is scanned.
                    if(mStopServiceOnce) {
                        mStopServiceOnce = false;
                        try {
                            iMyAidlInterface.closeServices(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        resetServices();
                        return;
                    }
                    try {
                        iMyAidlInterface.setCallback(iCallback);
                        iMyAidlInterface.startScan(path);
                        // Starts every other root queued while the bind was pending; the opening
                        // path was started just above.
                        for (String pending : misScaningList) {
                            if (!pending.equals(path)) {
                                iMyAidlInterface.startScan(pending);
                            }
                        }
                        service.linkToDeath(mDeathRecipient, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Created even if the remote calls above failed, since their exceptions are
                    // only printed.
                    UsbScanClass usbScanner = new UsbScanClass(mContext, mScanListener, handler, path, mQueryPath, ScanStragety.this);
                    usbScanClassArrayMap.put(path, usbScanner);
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    LogUtils.d(TAG, "onServiceDisconnected");
                    try {
                        if (null != iMyAidlInterface) {
                            iMyAidlInterface.asBinder().unlinkToDeath(mDeathRecipient, 0);
                            iMyAidlInterface = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Clears any deferred stop, tells the manager, then drops the binding so the
                    // next request rebinds.
                    mStopServiceOnce = false;
                    mStargetyManager.onScanServiceDisconnected();
                    resetServices();
                }
            };
        }
    }

    /**
     * 扫描数据消息接收：
     * 1.数据库保存完成：通知保存完成，没有正在扫描的设备时关闭扫描服务
     * 2.USB扫描完成：将路径从扫描中列表移到扫描完成列表
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case SAVE_TO_DATABASE_COMPLETE:
                    // 1: 发送当前Usb设备保存完成
                    // 2: 如果所有设备完成，则关闭扫描服务
                    final String usbRootPath = msg.obj == null ? null : msg.obj.toString();
                    LogUtils.d(TAG,"SAVE_TO_DATABASE_COMPLETE path: " + usbRootPath);
                    // Without a binder the session is gone, so all tracking is discarded rather
                    // than applied to one root.
                    if(null == iMyAidlInterface) {
                        LogUtils.w(TAG, "SAVE_TO_DATABASE_COMPLETE iMyAidlInterface == null");
                        misScaningList.clear();
                        mScanCompleteList.clear();
                        usbScanClassArrayMap.clear();
                        break;
                    }
                    mScanCompleteList.remove(usbRootPath);
                    UsbScanClass usbScanner = usbScanClassArrayMap.get(usbRootPath);
                    usbScanClassArrayMap.remove(usbRootPath); //然后删除数据结构中保存的数据
                    if (null != usbScanner) {
                        LogUtils.d(TAG,"SAVE_TO_DATABASE_COMPLETE resetList");
                        usbScanner.resetList();
                    }
                    //通知数据库保存完成
                    mStargetyManager.DataBaseSaveComplete(usbRootPath, true);
                    // Closes the service only when no root is still scanning. Example: with roots
                    // A and B, A's save keeps the service while B scans, and B's save then closes
                    // it.
                    if (misScaningList.size() == 0) {
                        try {
                            LogUtils.d(TAG,"no scanning so close services");
                            iMyAidlInterface.closeServices(true);
                            resetServices();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case USB_SCAN_FINISH:
                    //USB 扫描完成
                    if(null == iMyAidlInterface) {
                        LogUtils.w(TAG, "USB_SCAN_FINISH iMyAidlInterface == null");
                        misScaningList.clear();
                        mScanCompleteList.clear();
                        usbScanClassArrayMap.clear();
                        break;
                    }
                    // msg.obj carries the root path and must be non-null here.
                    misScaningList.remove(msg.obj.toString());
                    mScanCompleteList.add(msg.obj.toString());
                    LogUtils.d(TAG,"case USB_SCAN_FINISH " + msg.obj.toString() + misScaningList.size());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * On binder death the binding is reset, so the next scan request binds a fresh service.
     */
    private IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            Log.d(TAG, "services died");
            if (null == iMyAidlInterface)
                return;
            iMyAidlInterface.asBinder().unlinkToDeath(mDeathRecipient, 0);
            resetServices();
        }
    };

    /**
     * Incoming calls arrive on a binder thread. Each Message is forwarded to the handler of the
     * scanner for that root, and is dropped when there is no binder or no scanner for the path.
     */
    private ICallback.Stub iCallback = new ICallback.Stub() {

        @Override
        public void onAppend(final String path,final Message msg) throws RemoteException {
            if(null == iMyAidlInterface) {
                final StringBuilder sb = new StringBuilder();
                sb.append("onAppend ");
                sb.append("iMyAidlInterface == null");
                if(null != msg) {
                    sb.append(": ");sb.append(msg.what);
                }
                LogUtils.w(TAG, sb.toString());
                return;
            }
            if(null != usbScanClassArrayMap.get(path)) {
                usbScanClassArrayMap.get(path).mUIHandler.sendMessage(msg);
            }
       }

    };

    @Override
    public boolean queryData(String rootPath, String path, int flag, int filetypeFilterMask) {
        // A null or empty path returns true without scanning or querying.
        if (path == null || path.equals("")) {
            return true;
        }

        mQueryPath = path;

        // 扫描当前连接的Usb或块设备
        scanUsbDevices(rootPath);

        // The scan request above does nothing for a root that is already scanning or awaiting its
        // save. Only the scanner for rootPath gets the listener and serves cached data; the others
        // lose theirs so they stop reporting. rootPath must be non-null once any scanner exists,
        // as equals is called on it.
        for (UsbScanClass usb : usbScanClassArrayMap.values()) {
            if (rootPath.equals(usb.getUsbRootpath())) {
                usb.setScanListener(mScanListener);
                usb.getDataFromCache(flag, path, filetypeFilterMask);
            }else {
                usb.setScanListener(null);
            }
        }
        return true;
    }

    @Override
    public void clearData(String path) {
    }

    /**
     * 清理缓存数据
     *
     * @param mediaItem 媒体数据资源
     */
    protected void clearCache(final MediaFileItem mediaItem) {
        for (UsbScanClass usb : usbScanClassArrayMap.values()) {
            // Prefix match on the root: an item at /mnt/usb/a.mp4 is cleared by the scanner rooted
            // at /mnt/usb, and by every other scanner whose root is a prefix of that path.
            if (mediaItem.getPath().startsWith(usb.getUsbRootpath()))
                usb.clearCache(mediaItem);
        }
    }

    /**
     * 数据库保存后更新缓存
     */
    protected void updateWhenDbSaved(final MediaFileItem fileBrowserItemInfo) {
        for (UsbScanClass usb : usbScanClassArrayMap.values()) {
            // Same prefix rule as clearCache.
            if (fileBrowserItemInfo.getPath().startsWith(usb.getUsbRootpath())) {
                usb.updateWhenDbSaved(fileBrowserItemInfo);
            }
        }
    }

    protected ArrayList<MediaFileItem> getCacheMediaFileItem(String path, final int filetypeFilterMask) {
        final Iterator<UsbScanClass> iterator = usbScanClassArrayMap.values().iterator();
        while (iterator.hasNext()) {
            final UsbScanClass next = iterator.next();
            // Null when no binder exists or no root prefixes the path; otherwise the first
            // matching scanner in map order answers.
            if(null == iMyAidlInterface) {
                LogUtils.w(TAG, "getCacheMediaFileItem iMyAidlInterface == null");
                return null;
            }
            if (path.startsWith(next.getUsbRootpath())) {
                return next.getCacheMediaFileItem(path, filetypeFilterMask);
            }
        }
        return null;
    }
}
