/*
 * Bridges Android system broadcasts to the picture player's presenter. init stores the context and
 * presenter, then registers three receivers. Home, source-change, power, screen and dialog-close
 * events become exit(), removed media becomes removeDevice(path), and loss of network while a
 * network picture is shown becomes a toast followed by exit(). release unregisters those same
 * three receivers from the stored context, so it depends on init having run first. A further
 * receiver answers a show-mode request with the current picture's size.
 */
package com.ralsadex.picture_business.manage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.ralsadex.picture_business.R;
import com.ralsadex.picture_business.mvp.IPicturePresenter;
import com.ralsadex.picture_player.bean.PictureInfoModel;

import java.util.Locale;

public class ReceiverManager {

    /**
     * The log tag resolves to "PicturePlayer-ReceiverManager".
     */
    private static final String TAG = "PicturePlayer-" + ReceiverManager.class.getSimpleName();
    // 返回主页发送广播
    private static final String INTERNAL_ACTION_ENTER_HOME = "android.intent.action.ENTER_HOME";
    // 海外机返回主页发送广播
    private static final String OVERSEAS_ACTION_ENTER_HOME = "tcl.sys.intent.action.ENTER_HOME";
    private static final String ACTION_TV = "com.ralsadex.action.tv";
    // 电视信源切换
    private static final String ACTION_CHANGE_SOURCE = "com.ralsadex.tv.action.changesource";
    // 关机通知
    private static final String ACTION_POWER_OFF = "android.intent.action.POWEROFF_NOTIFY";
    // 海外机STR恢复完成广播
    private static final String OVERSEAS_ACTION_STR_RESUME_COMPLETED = "tcl.sys.intent.action.STR_RESUME_COMPLETED";
    // 图片PX发送广播
    private static final String ACTION_IMAGE_PX = "com.ralsadex.imageplayer.action.imagepx";
    // 收到客户端图片PX请求广播
    private static final String ACTION_RECOGNIZE_SHOW_MODE = "com.ralsadex.showmode.action.recognize_imagepx";
    // showmode
    private static final String SHOW_MODE_KEY = "imagepx";

    /**
     * Context passed to init. release must unregister on this same instance, and calling release
     * before init fails on a null reference.
     */
    private Context mContext;
    /**
     * The receivers call this without a null check. init assigns it before registering anything,
     * so no broadcast can reach a receiver before it is set.
     */
    private IPicturePresenter mPicturePresenter;

    /**
     * Every action added in registerExitReceiver closes the player, except the system dialog-close
     * action, which does so only when its reason extra is "homekey".
     */
    private final BroadcastReceiver mExitReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive() action=" + intent.getAction());

            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equalsIgnoreCase(intent.getAction())) {
                String reason = intent.getStringExtra("reason");
                Log.d(TAG, "onReceive: reason = " + reason);
                // The null check stops a dialog-close broadcast with no reason extra from
                // throwing; any reason other than "homekey" is ignored.
                if (reason != null && reason.equals("homekey"))
                    mPicturePresenter.exit();
            } else {
                mPicturePresenter.exit();
            }
        }
    };

    /**
     * Handles the four removal-type media actions registered in registerUsbReceiver and reports
     * the mount path to the presenter.
     */
    private final BroadcastReceiver mDeviceReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_MEDIA_EJECT.equals(intent.getAction())
                    || Intent.ACTION_MEDIA_UNMOUNTED.equals(intent.getAction())
                    || Intent.ACTION_MEDIA_REMOVED.equals(intent.getAction())
                    || intent.getAction().equals(
                    Intent.ACTION_MEDIA_BAD_REMOVAL)) {
                String path = intent.getDataString().substring("file://".length());
                Log.d(TAG, "path:" + path);
                mPicturePresenter.removeDevice(path);

            }
        }

    };

    /**
     * Answers a show-mode request by broadcasting the current picture's size as "width*height" in
     * the "imagepx" extra, so 1920 by 1080 gives "1920*1080". Nothing is sent when there is no
     * current picture.
     */
    private final BroadcastReceiver mShowModeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Intent showIntent = new Intent(ACTION_IMAGE_PX);
            PictureInfoModel pictureInfoModel = mPicturePresenter.getCurrentPictureInfoModel();
            Log.d(TAG, "pictureInfoModel:" + pictureInfoModel);
            if (pictureInfoModel == null) {
                return;
            }

            showIntent.putExtra(SHOW_MODE_KEY, String.format(Locale.getDefault(), "%d*%d",
                    pictureInfoModel.getWidth(), pictureInfoModel.getHeight()));
            context.sendBroadcast(showIntent);
        }
    };

    /**
     * Only pictures flagged as network pictures are affected. When connectivity changes and no
     * connected network remains, the user sees a connection-error toast and then the player exits;
     * local pictures ignore these broadcasts.
     */
    private final BroadcastReceiver mNetworkChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PictureInfoModel pictureInfoModel = mPicturePresenter.getCurrentPictureInfoModel();
            Log.d(TAG, "pictureInfoModel:" + pictureInfoModel);
            if (pictureInfoModel == null) {
                return;
            }
            if (pictureInfoModel.isNet()) {
                boolean isNetworkConnect = isNetworkAvailable(context);
                Log.d(TAG, "mNetworkChangedReceiver.onReceive() networkConnect=" + isNetworkConnect);
                if (!isNetworkConnect) {
                    mPicturePresenter.showToast(R.string.connection_error_label);
                    mPicturePresenter.exit();
                }
            }
        }
    };

    /**
     * The fields are assigned before any registration because a receiver may be called as soon as
     * it is registered, and every receiver reads the presenter.
     */
    public void init(Context context, IPicturePresenter presenter) {
        Log.d(TAG, "init");
        this.mContext = context;
        this.mPicturePresenter = presenter;
        registerExitReceiver();
        registerUsbReceiver();
        registerNetWorkChangeReceiver();
    }

    /**
     * Undoes exactly the three registrations made in init. unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered, so a second call fails.
     */
    public void release() {
        Log.d(TAG, "release");
        mContext.unregisterReceiver(mExitReceiver);
        mContext.unregisterReceiver(mDeviceReceiver);
        mContext.unregisterReceiver(mNetworkChangedReceiver);
    }

    private void registerNetWorkChangeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mContext.registerReceiver(mNetworkChangedReceiver, filter);
    }

    private void registerShowModeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_RECOGNIZE_SHOW_MODE);
        mContext.registerReceiver(mShowModeReceiver, filter);
    }

    private void registerUsbReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        filter.addAction(Intent.ACTION_MEDIA_REMOVED);
        filter.addAction(Intent.ACTION_MEDIA_EJECT);
        // Media broadcasts carry a file: URI, and a filter with no data scheme does not match
        // intents that have data, so this line is what lets them through.
        filter.addDataScheme("file");
        mContext.registerReceiver(mDeviceReceiver, filter);
    }

    /**
     * Each action added here makes mExitReceiver exit the player, including screen on and screen
     * off.
     */
    private void registerExitReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(INTERNAL_ACTION_ENTER_HOME);
        filter.addAction(OVERSEAS_ACTION_ENTER_HOME);
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        filter.addAction(ACTION_CHANGE_SOURCE);
        filter.addAction(ACTION_TV);
        filter.addAction(ACTION_POWER_OFF);
        filter.addAction(OVERSEAS_ACTION_STR_RESUME_COMPLETED);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        mContext.registerReceiver(mExitReceiver, filter);
    }

    /**
     * Returns true only when the connectivity service exists and the active network is present,
     * reports connected and is in the CONNECTED state. No active network gives false.
     */
    private boolean isNetworkAvailable(Context context) {
        boolean result = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    result = true;
                }
            }
        }
        return result;
    }

}
