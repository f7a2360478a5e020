/*
 * Static helpers for the picture module. They format dates and file sizes, check whether packages,
 * a TTVS service component or a share activity are present, and list device paths. They also query
 * a media content provider for background-music entries and read the class name of the top running
 * activity.
 */
package com.ralsadex.picture_business.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.ralsadex.common.mediaplayer.aidl.MediaBean;
import com.ralsadex.ui_mediaCenter.middleware.bean.DeviceItem;
import com.ralsadex.ui_mediaCenter.middleware.utils.DeviceUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Utils {
    private static final String TAG = "PicturePlayer-" + Utils.class.getSimpleName();
    public static final String MULTI_SCREEN_PACKAGE_NAME = "com.ralsadex.MultiScreenInteraction_TV";
    public static final String TTVS_PACKAGE_NAME = "com.ralsadex.ttvs";

    /**
     * The service component whose presence supportTTvsCore checks inside the TTVS package.
     */
    private static final String TTVS_SERVICE_CLASS_NAME = "com.ralsadex.ttvs.tcast.core.server.TclNetPlayerServer";

    /**
     * Content URI, call method and result key used by getBGMusicMediaBean; they have to match what
     * the provider answers.
     */
    private static final String DATA_PROVIDER_NAME = "content://com.ralsadex.ui_mediaCenter.DataProvider";
    private static final String METHOD_NAME_QUERY_AUDIO = "queryAudio";
    private static final String METHOD_NAME_QUERY_AUDIO_RESULT_KEY = "result";

    public static String DATE_TO_STRING_SHORT_PATTERN = "yyyy-MM-dd";

    /**
     * 按照yyyy-MM-dd格式格式化日期
     */
    public static String dateToString(long time) {
        // A new formatter is made on each call because SimpleDateFormat instances are not
        // thread-safe; the date is formatted in the default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_TO_STRING_SHORT_PATTERN, Locale.getDefault());
        return dateFormat.format(new Date(time));
    }

    public static String byteToKB(long size) {
        // Rounds to two decimals of a kilobyte: 1536 gives 1536/1024 = 1.5, times 100 = 150,
        // rounded to 150, divided by 100 = "1.5K"; 1000 gives 97.65625, rounded to 98, giving
        // "0.98K".
        return (Math.round(size / 1024f * 100) / 100f) + "K";
    }

    public static boolean supportTTvsCore(Context context) {
        // Returns true only when the TTVS package is installed and its server component resolves;
        // getServiceInfo throws NameNotFoundException for a missing component, and that case
        // returns false.
        if (isAppInstalled(context, TTVS_PACKAGE_NAME)) {
            PackageManager pm = context.getPackageManager();
            ServiceInfo ttvsService = null;
            try {
                ttvsService = pm.getServiceInfo(new ComponentName(TTVS_PACKAGE_NAME, TTVS_SERVICE_CLASS_NAME), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Log.d(TAG, "message:" + e.getMessage());
                return false;
            }
            if (ttvsService != null) {
                Log.d(TAG, "Service in TTVS exists.");
                return true;
            }
            Log.d(TAG, "NO such service in TTVS.");
        }
        Log.d(TAG, "NO such service in TTVS.");
        return false;
    }

    /**
     * 通过包名判断是否装了app
     *
     * @param context
     * @param packageName
     * @return true 装了
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        Log.d(TAG, "isAppInstalled packageName==" + packageName);
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        boolean installed = false;
        try {
            // The package counts as installed exactly when this lookup does not throw; a missing
            // package throws NameNotFoundException and leaves installed false.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            installed = false;
        }
        Log.d(TAG, "isAppInstalled packageName==" + packageName + " installed==" + installed);
        return installed;
    }

    public static ArrayList<String> getUsbPaths(Context context) {
        Log.d(TAG, "getUsbPaths");
        ArrayList<String> pathList = new ArrayList<String>();
        // Every device path reported by DeviceUtils is added unfiltered, so the list can contain
        // non-USB devices if DeviceUtils returns them.
        for (DeviceItem info : DeviceUtils.getAllDevice()) {
            String mPath = info.getPath();
            Log.d(TAG, "path:" + mPath);
            pathList.add(mPath);
        }

        return pathList;
    }

    public static boolean isIntegrationShareApp(Context mContext) {
        PackageManager packageManager = mContext.getPackageManager();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Share");
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        sendIntent.setType("image/*");
        // With an explicit component set, queryIntentActivities can only resolve that one share
        // activity, so a non-empty result means it is installed and can take an image share.
        sendIntent.setComponent(new ComponentName("com.example.tvcapture", "com.example.tvcapture.ShareActivity"));
        Log.d(TAG, "AudioMenuDialog sendIntent1 = " + sendIntent);
        List<ResolveInfo> list = packageManager.queryIntentActivities(
                sendIntent, 0);
        Log.d(TAG, "AudioMenuDialog action1 list1 = " + list);
        if (list == null || list.size() == 0) {
            Log.d(TAG, "No share action MediaPlayer.MediaShare is false");
            return false;
        } else {
            return true;
        }
    }

    public static List<MediaBean> getBGMusicMediaBean(Context mContext, String imagePath) {
        Log.d(TAG, "imagePath:" + imagePath);
        Uri uri = Uri.parse(DATA_PROVIDER_NAME);
        List<MediaBean> mediaFiles = new ArrayList<>();

        ContentProviderClient client = null;
        try {
            ContentResolver resolver = mContext.getContentResolver();
            // An unstable client is used so that a crash in the provider process does not also
            // kill this one; a null client returns the empty list at once.
            client = resolver.acquireUnstableContentProviderClient(uri);
            Log.i(TAG, "client---===" + client);
            if (client == null) {
                Log.i(TAG, "client---===is null");
                return mediaFiles;
            }
            Bundle bundle = client.call(METHOD_NAME_QUERY_AUDIO, imagePath, null);
            if (bundle != null) {
                // The class loader is set so the MediaBean parcelables in the result bundle can be
                // unmarshalled.
                bundle.setClassLoader(mContext.getClass().getClassLoader());
                List<MediaBean> beans = bundle.getParcelableArrayList(METHOD_NAME_QUERY_AUDIO_RESULT_KEY);
                if (beans != null) {
                    Log.d(TAG, "mediaFiles:" + beans);
                    mediaFiles = beans;
                }
            }

        } catch (Exception e) {
            // Any failure is printed and the empty list is returned; the finally block releases
            // the client on every path once it has been acquired.
            e.printStackTrace();
        } finally {
            if (client != null) {
                client.release();
            }
        }

        return mediaFiles;
    }

    public static String getTopActivityName(Context context) {
        String topRunningPackage = "";
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            // getRunningTasks(1) asks only for the top task, and the class name of its top
            // activity is returned; when the manager or the task list is missing, the result is an
            // empty string.
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
            if (runningTaskInfos != null && runningTaskInfos.size() > 0) {
                ActivityManager.RunningTaskInfo taskInfo = runningTaskInfos.get(0);
                String className = taskInfo.topActivity.getClassName();
                Log.d(TAG, "getTopPackageName: className = " + className);
                return className;
            }
        }
        return topRunningPackage;
    }

}
