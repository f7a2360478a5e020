/*
 * Runs media scans of a given path inside a foreground bound service and relays scan progress to
 * one remote client. A client binds, registers a callback, then calls startScan. Each scan runs on
 * its own thread and posts messages to a main-looper handler tied to that path, which forwards
 * them to the callback. closeServices stops the service, interrupts the scan thread and shuts the
 * shared pool, then either kills the process at once or schedules a kill check that repeats every
 * 10 seconds; binding, setting a callback or starting a scan cancels that pending check.
 */
package com.ralsadex.ui_mediaCenter.media_scanner.scan;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import com.ralsadex.ui_mediaCenter.media_scanner.ICallback;
import com.ralsadex.ui_mediaCenter.media_scanner.IMyAidlInterface;
import com.ralsadex.ui_mediaCenter.media_scanner.R;
import com.ralsadex.ui_mediaCenter.media_scanner.utils.DataScanThreadPool;
import com.ralsadex.ui_mediaCenter.media_scanner.utils.ScanUtils;
import com.ralsadex.ui_mediaCenter.middleware.custom.AppCustomer;
import com.ralsadex.ui_mediaCenter.middleware.utils.AppUtils;
import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;
import com.ralsadex.uicompat.TCLToast;

public class ScanService extends Service {

    private static final String TAG = "ScanService";
    /**
     * Shared main-looper handler used only as a timer for the kill check, so its messages need no
     * handling of their own.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Kills the process only when the top package is not the media center app and the pool reports
     * it is shut down; otherwise it reposts itself 10000 ms later, so the check keeps repeating
     * until both hold or a client call removes it.
     */
    private static final Runnable mKillProcessRunnable = new Runnable() {
        @Override
        public void run() {
            String topPackageName = AppUtils.getTopPackageName();
            LogUtils.d(TAG, "mKillProcessRunnable topPackageName: " + topPackageName);
            if (!"com.ralsadex.ui_mediaCenter".equals(topPackageName)
                    && DataScanThreadPool.isShutDown()) {
                LogUtils.d(TAG, "killProcess");
                android.os.Process.killProcess(android.os.Process.myPid());
            } else {
                sMainHandler.postDelayed(mKillProcessRunnable, 10000);
            }
        }
    };
    /**
     * At most one scan thread is kept, because each new scan interrupts and replaces the previous
     * one.
     */
    private Thread mUsbThread;
    /**
     * Only the most recently registered callback receives results; it is read on the main thread
     * each time myHandler dispatches.
     */
    private ICallback iCallback;
    private final IMyAidlInterface.Stub iMyAidlInterface = new IMyAidlInterface.Stub() {
        @Override
        public void startScan(String scanPath) throws RemoteException {
            LogUtils.d(TAG, "startScan");
            sMainHandler.removeCallbacks(mKillProcessRunnable);
            // Each scan gets a fresh handler holding scanPath, so every message forwarded to the
            // callback is tagged with the path that produced it.
            ScanService.this.startScan(scanPath, new myHandler(scanPath));
        }

        @Override
        public void setCallback(ICallback callback) throws RemoteException {
            LogUtils.d(TAG, "setCallback");
            sMainHandler.removeCallbacks(mKillProcessRunnable);
            iCallback = callback;
        }

        @Override
        public void closeServices(boolean killProcess) throws RemoteException {
            LogUtils.d(TAG, "closeServices");
            // Stops the service and drops the foreground notification before exit tears down the
            // scan work.
            stopSelf();
            stopForeground(true);
            exit(killProcess);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d(TAG, "onCreate");
        // Cancels a kill check left queued by an earlier exit, so a service recreated in the same
        // process is not killed under a new client.
        sMainHandler.removeCallbacks(mKillProcessRunnable);
        Notification.Builder builder = new Notification.Builder(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = TAG;
            NotificationChannel notificationChannel = new NotificationChannel(id, id, NotificationManager.IMPORTANCE_HIGH);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(notificationChannel);
            builder.setChannelId(id);
        }
        // The notification carries no title or text; its flags keep it ongoing and uncleared while
        // it is shown as foreground notification id 2.
        Notification notification = builder.build();
        notification.flags = Notification.FLAG_FOREGROUND_SERVICE;
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        notification.flags |= Notification.FLAG_NO_CLEAR;
        startForeground(2, notification);
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.d(TAG, "onBind");
        sMainHandler.removeCallbacks(mKillProcessRunnable);
        return iMyAidlInterface;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogUtils.d(TAG, "onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        LogUtils.d(TAG, "onDestroy");
        super.onDestroy();
    }

    private void exit(boolean killProcess) {
        // Removing before the optional repost keeps at most one kill check queued, even if exit
        // runs twice.
        sMainHandler.removeCallbacks(mKillProcessRunnable);
        if (mUsbThread != null && mUsbThread.isAlive()) {
            mUsbThread.interrupt();
            mUsbThread = null;
        }
        // Shutting the pool here is what lets the kill check's isShutDown condition become true.
        DataScanThreadPool.shutDown();
        LogUtils.d(TAG, "exit killProcess: " + killProcess);
        if (killProcess) {
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            sMainHandler.postDelayed(mKillProcessRunnable, 10000);
        }
    }

    public void startScan(String scanPath, Handler handler) {
        // media type mask; the larger one also covers PVR recordings
        int type = AppCustomer.getInstance().getPlatform().showPVR() ? 46 : 14;
        LogUtils.d(TAG, "startScan path " + scanPath);
        // Stops any running scan and shuts the pool before a new scan thread starts, so a rescan
        // replaces the old one rather than running beside it.
        if (mUsbThread != null && mUsbThread.isAlive()) {
            mUsbThread.interrupt();
            mUsbThread = null;
        }
        DataScanThreadPool.shutDown();
        mUsbThread = new Thread(new ScanRunnable(scanPath, type, handler), "usbScanThread");
        mUsbThread.start();
    }

    /**
     * Sends -4000 with the path before scanning, runs the ScanUtils scan synchronously on this
     * thread, then sends -2000 with the same path; if the scan is interrupted, the -2000 message
     * is never sent.
     */
    private static class ScanRunnable implements Runnable {
        private final String mScanPath;
        private final int type;
        private final Handler mHandler;

        public ScanRunnable(String scanPath, int type, Handler handler) {
            mScanPath = scanPath;
            this.type = type;
            this.mHandler = handler;
        }

        @Override
        public void run() {
            long time = System.currentTimeMillis();
            LogUtils.d(TAG, "Scan path is " + mScanPath + "  Scanstart  time is " + System.currentTimeMillis() + " type " + type);
            Message message = Message.obtain();
            message.what = -4000;
            Bundle b = new Bundle();
            b.putString("path", mScanPath);
            message.setData(b);
            mHandler.sendMessage(message);

            try {
                new ScanUtils.Builder(type, mScanPath, mHandler)
                        .build()
                        .startScan();
                LogUtils.d(TAG, "Scan path is " + mScanPath + "  ScanEnd  time is  " + System.currentTimeMillis());
                LogUtils.d(TAG, "Scan time " + (System.currentTimeMillis() - time));

                // A new Message is obtained because the first one has already been handed to the
                // handler; the same Bundle b is reused, so both messages carry the same path.
                message = Message.obtain();
                message.what = -2000;
                message.setData(b);
                mHandler.sendMessage(message);
            } catch (InterruptedException e) {
                LogUtils.d(TAG, "ScanRunnable InterruptedException e" + e);
                e.printStackTrace();
            }
        }
    }

    /**
     * After normal dispatch, message 1220 only shows a toast and returns without reaching the
     * client; every other message is forwarded to iCallback together with this handler's path.
     */
    class myHandler extends Handler {
        private String path;

        public myHandler(String path) {
            super(Looper.getMainLooper());
            this.path = path;
        }

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);

            if (msg.what == 1220) {
                LogUtils.v(TAG, "zzzzbbbbb  test onMediaFileNotExists() 222 show");
                TCLToast.makeText(ScanService.this, R.string.usb_file_not_exists,
                        1).show();
                return;
            }

            try {
                // iCallback is read at dispatch time, so a callback registered after the scan
                // began still receives the later messages.
                iCallback.onAppend(path, msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

        }
    }
}
