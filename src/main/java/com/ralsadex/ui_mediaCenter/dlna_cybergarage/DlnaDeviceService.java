/*
 * Keeps a shared list of DLNA media servers up to date while the app's main or file-list screen is
 * on top. onCreate puts the service in the foreground, starts the RemoteController and schedules
 * DlnaDeviceSearchRunnable every 10 seconds on a two-thread pool. Each run searches, adds new
 * MediaServer devices that expose root content, and drops stored ones that lost their content or
 * stopped answering. It then broadcasts UPDATE_DLNA_DEVICE_ACTION with the added and removed
 * friendly names. The static mServerDeviceList is also read and cleared by DlnaShareData, and when
 * another screen is on top the run calls stopSelf.
 */
package com.ralsadex.ui_mediaCenter.dlna_cybergarage;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import com.ralsadex.multiscreen.controller.RemoteController;
import com.ralsadex.ui_mediaCenter.middleware.utils.AppUtils;
import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.cybergarage.net.HostInterface;
import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.DeviceList;

public class DlnaDeviceService extends Service {
    private static final String TAG = "DlnaDeviceService";
    /**
     * Receivers get the string-list extras "addedTitleList" and "removedTitleList", both holding
     * friendly names.
     */
    public static final String UPDATE_DLNA_DEVICE_ACTION = "com.ralsadex.ui_mediaCenter.update_dlna_device_list";
    private NotificationChannel mNotificationChannel;
    private final String mNotificationChannelId = "DlnaDeviceService";

    /**
     * Assigned in onCreate before the task is scheduled, since each run calls it directly.
     */
    public RemoteController rmc = null;

    /**
     * Static, so it is shared with DlnaShareData and outlives a single service instance;
     * CopyOnWriteArrayList lets the pool thread change it while other code iterates. This service
     * only adds a device whose friendly name is not already stored.
     */
    public static CopyOnWriteArrayList<Device> mServerDeviceList = new CopyOnWriteArrayList<Device>();
    /**
     * scheduleAtFixedRate never runs the same task concurrently, so only one search runs at a time
     * even with two threads; a run longer than 10 s delays the next one.
     */
    private ScheduledExecutorService scheduleThreadPool = Executors.newScheduledThreadPool(2);
    class DlnaDeviceSearchRunnable implements Runnable {

        private DeviceList mDeviceList;

        @Override
        public void run() {
            String pkgName = null;
            String className = null;
            // The search runs only when the foreground component is MainActivity or
            // FileListActivity of this app; a null component is treated like any other screen and
            // stops the service.
            ComponentName cn = AppUtils.getTopPackage();
            if (cn != null) {
                pkgName = cn.getPackageName();
                className = cn.getClassName();
            }
            LogUtils.d(TAG, "DlnaDeviceSearchRunnable.run() " + "pkgName=" + pkgName + "className: " + className);
            if ("com.ralsadex.ui_mediaCenter".equals(pkgName)
                    && ("com.ralsadex.ui_mediaCenter.main.MainActivity".equals(className)
                    || "com.ralsadex.ui_mediaCenter.main.FileListActivity".equals(className))) {
                LogUtils.d(TAG, "DlnaDeviceSearchRunnable.run() getDeviceList");
                try {
                    rmc.search();
                    // Waits 2 s after search() before reading the device list.
                    Thread.sleep(2000);
                    mDeviceList = rmc.getDeviceList();

                    ArrayList<String> addTitleList = new ArrayList<String>();
                    ArrayList<String> removeTitleList = new ArrayList<String>();
                    boolean shouldSendBroadCast = false;
                    // A null or empty result skips both the add pass and the removal pass, so
                    // stored devices stay listed and no broadcast is sent.
                    if (mDeviceList != null && mDeviceList.size() > 0) {
                        int index = 0, j = 0;
                        for (index = 0; index < mDeviceList.size(); index++) {
                            // Only MediaServer:1 devices count, and a device whose SSDP remote
                            // address equals the address of host interface 0 is this machine and
                            // is skipped.
                            if (mDeviceList.getDevice(index).getDeviceType().equals("urn:schemas-upnp-org:device:MediaServer:1")) {
                                // 过滤本机
                                if (HostInterface.getHostAddress(0).equals(mDeviceList.getDevice(index).getSSDPPacket().getRemoteAddress()))
                                    continue;
                                LogUtils.d(TAG, index + " " + mDeviceList.getDevice(index).getFriendlyName());
                                // Linear search by friendly name: j ends equal to the list size
                                // only when no stored device has this name. For example, stored
                                // [A, B] and found C gives j = 2, so C is added if it has root
                                // content.
                                for (j = 0; j < mServerDeviceList.size(); j++) {
                                    if (mServerDeviceList.get(j).getFriendlyName().equals(mDeviceList.getDevice(index).getFriendlyName())) {
                                        break;
                                    }
                                }
                                if (j >= mServerDeviceList.size() && checkDeviceFile(mDeviceList.getDevice(index))) {
                                    LogUtils.d(TAG, "add dms ,name = " + mDeviceList.getDevice(index).getFriendlyName());
                                    mServerDeviceList.add(mDeviceList.getDevice(index));
                                    addTitleList.add(mDeviceList.getDevice(index).getFriendlyName());
                                    shouldSendBroadCast = true;
                                }
                            }
                        }

                        // Second pass over every stored device, including ones just added; i is
                        // decremented after each remove so the element shifted into slot i is not
                        // skipped.
                        for (int i = 0; i < mServerDeviceList.size(); i++) {
                            // 移除没有根目录的dlna设备
                            if (!checkDeviceFile(mServerDeviceList.get(i))) {
                                LogUtils.d(TAG, "remove dms ,name = " + mServerDeviceList.get(i).getFriendlyName());
                                String friendlyName = mServerDeviceList.get(i).getFriendlyName();
                                // A device added and removed in the same run is reported only in
                                // removeTitleList.
                                addTitleList.remove(friendlyName);
                                removeTitleList.add(friendlyName);
                                mServerDeviceList.remove(i);
                                i--;
                                shouldSendBroadCast = true;
                                continue;
                            }
                            // 移除不在线的设备
                            if (!(rmc.isDeviceOnline(mServerDeviceList.get(i).getUDN(), 1, 3500) || rmc.isDeviceOnline(mServerDeviceList.get(i).getUDN(), 1, 3500))) {
                                // Reached only when both isDeviceOnline(UDN, 1, 3500) calls return
                                // false; one true answer keeps the device.
                                LogUtils.d(TAG, "remove dms ,name = " + mServerDeviceList.get(i).getFriendlyName());
                                String friendlyName = mServerDeviceList.get(i).getFriendlyName();
                                addTitleList.remove(friendlyName);
                                removeTitleList.add(friendlyName);
                                mServerDeviceList.remove(i);
                                i--;
                                shouldSendBroadCast = true;
                            }
                        }
                        LogUtils.d(TAG, "DlnaDeviceSearchRunnable.run() sendBroadCast: " + shouldSendBroadCast);

                        if (shouldSendBroadCast) {
                            Intent updateIntent = new Intent(UPDATE_DLNA_DEVICE_ACTION);
                            updateIntent.putStringArrayListExtra("addedTitleList", addTitleList);
                            updateIntent.putStringArrayListExtra("removedTitleList", removeTitleList);
                            sendBroadcast(updateIntent);
                        }
                    }

                } catch (InterruptedException e) {
                    // An interrupt is logged and ends this run only; later scheduled runs still
                    // happen.
                    LogUtils.d(TAG,"InterruptedException");
                }
            } else {
                LogUtils.d(TAG, "DlnaDeviceSearchRunnable.run() " + "stopSelf");
                // stopSelf ends the started service once no client is bound, and onDestroy then
                // shuts the pool down.
                stopSelf();
            }
        }

    }
    // 判断设备是否含有目录文件
    private boolean checkDeviceFile(Device device) {
        // An item with a null parent is treated as the device's root; the device counts as usable
        // only when getChilds returns a non-null, non-empty array.
        MediaServiceDeviceItem item = new MediaServiceDeviceItem(null, device);
        MediaNodeItem[] contentItems = item.getChilds();
        if (contentItems != null && contentItems.length > 0) {
            return true;
        }
        return false;
    }
    private ScanBinder mScanBinder;

    public DlnaDeviceService() {
        mScanBinder = new ScanBinder();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mScanBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d(TAG, "onCreate()");
        Notification.Builder builder = new Notification.Builder(this);
        // From API 26 a channel must exist and be set on the builder before the notification can
        // be posted; the channel id doubles as its visible name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationChannel = new NotificationChannel(mNotificationChannelId,
                    mNotificationChannelId, NotificationManager.IMPORTANCE_HIGH);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(mNotificationChannel);
            builder.setChannelId(mNotificationChannelId);
        }
        Notification notification = builder.build();
        // The ongoing and no-clear flags stop the user from swiping it away; id 1 is removed again
        // by stopForeground(true) in onDestroy.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        notification.flags |= Notification.FLAG_NO_CLEAR;
        notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;
        startForeground(1, notification);
        LogUtils.d(TAG, "onCreate startForeground");

        rmc = RemoteController.getInstance();
        // The controller is started before scheduling because the first search runs at once, with
        // an initial delay of 0.
        rmc.startController();

        scheduleThreadPool.scheduleAtFixedRate(new DlnaDeviceSearchRunnable(), 0, 10, TimeUnit.SECONDS);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d(TAG, "onDestroy()");

        // stopController and then destroyController release the shared RemoteController; pool
        // shutdown lets a run in progress finish but schedules no more.
        if (rmc != null) {
            rmc.stopController();
            rmc.destroyController();
        }

        if (scheduleThreadPool != null) {
            LogUtils.d(TAG, "onDestroy(), scheduleThreadPool.shutDown");
            scheduleThreadPool.shutdown();
        }
        // true removes the foreground notification along with the foreground state.
        stopForeground(true);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        LogUtils.d(TAG, "onLowMemory()");
    }

    /**
     * Has no methods, so binding gives clients a connection but no API.
     */
    public class ScanBinder extends Binder {

    }
}
