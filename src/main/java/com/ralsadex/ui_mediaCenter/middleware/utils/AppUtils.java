/*
 * Static helpers for a media-center app that query and act on the device: which activity is in
 * front, whether a screen saver is running and how to wake the screen, SoundBox screenless-mode
 * state, the current music output device, and the child-mode setting. killSelf combines the
 * foreground-activity lookup with the current process name to decide whether to end its own
 * process. Several helpers reach platform internals by reflection or binder lookup. They turn
 * failures into a log entry plus a fallback value such as false or Integer.MAX_VALUE, rather than
 * throwing.
 */
package com.ralsadex.ui_mediaCenter.middleware.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.os.ServiceManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.dreams.IDreamManager;
import android.text.TextUtils;
import android.util.Log;

import com.ralsadex.ff.component.utils.common.ProcessUtils;
import com.ralsadex.ff.component.utils.common.Utils;
import com.ralsadex.soundboxlibrary.SoundBox;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class AppUtils {

    private static final String TAG = "AppUtils";
    private static final String KEY_MODE = "cyberui_tabMode";
    private static final String KEY_CHILD_MODE = "child";

    /**
     * Asks ActivityManager for at most one running task and returns its top activity, or null when
     * no task is reported. The two name helpers below turn that null into an empty string.
     */
    public static ComponentName getTopPackage() {
        List<ActivityManager.RunningTaskInfo> taskList = ((ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
        if (taskList != null && taskList.size() > 0) {
            return taskList.get(0).topActivity;
        } else {
            return null;
        }
    }

    public static String getTopPackageName() {
        ComponentName topComponent = getTopPackage();
        return topComponent != null ?topComponent.getPackageName() : "";
    }

    public static String getTopClassName() {
        ComponentName topComponent = getTopPackage();
        return topComponent != null ?topComponent.getClassName() : "";
    }

    public static boolean isAppInstall(String packageName) {
        return com.ralsadex.ff.component.utils.common.AppUtils.isAppInstalled(packageName);
    }

    /**
     * When force is false, the process survives in two cases: the main process while this app's
     * own package is in front, and the :videoPlayer process while one of the two listed video
     * activities is in front. Every other case, including the :picturePlayer and :audioPlayer
     * processes, falls through to killProcess. Any exception raised during the checks is logged
     * and leaves the process alive.
     */
    public static void killSelf(boolean force) {
        try {
            int pid = android.os.Process.myPid();
            if (!force) {
                ComponentName topComponent = getTopPackage();
                String topPkgName = null;
                String topClsName = null;
                if (topComponent != null) {
                    topPkgName = topComponent.getPackageName();
                }
                if (topComponent != null) {
                    topClsName = topComponent.getClassName();
                }
                String processName = ProcessUtils.getCurrentProcessName();
                LogUtils.d(TAG, "killSelf topPkgName: " + topPkgName + " topClsName: " + topClsName +
                        " processName: " + processName + " pid: " + pid);
                String packageName = Utils.getApp().getPackageName();
                // The main process is recognised by its name matching the package name exactly.
                // Secondary processes are told apart by the suffix checks below.
                if (processName.equals(packageName)) {
                    if (packageName.equals(topPkgName)) {
                        return;
                    }
                } else if (processName.endsWith(":picturePlayer")) {

                } else if (processName.endsWith(":videoPlayer")) {
                    if ("com.ralsadex.common.mediaplayer.video.UI.VideoPlayerActivity".equals(topClsName)
                            || "com.ralsadex.common.mediaplayer.video.UI.VideoInfoDialogActivity".equals(topClsName)) {
                        return;
                    }
                }else if (processName.endsWith(":audioPlayer")) {

                }
            }
            LogUtils.d(TAG, "killSelf pid: " +  pid);
            android.os.Process.killProcess(pid);
        } catch (Exception e) {
            LogUtils.e(TAG, "killSelf e: " + e);
        }
    }

    /**
     * Wakes the screen only when the dream service reports that a screen saver is running;
     * otherwise nothing is done.
     */
    public static void checkAndWakeUpScreen() {
        if (isDreaming()) {
            wakeupScreen();
        }
    }

    private static boolean isDreaming() {
        boolean isDreaming = false;
        try {
            // Any failure reaching the dream service, including a missing binder, leaves
            // isDreaming false, so checkAndWakeUpScreen then does nothing.
            IDreamManager dreamManagerService = IDreamManager.Stub.asInterface(ServiceManager.getService(Context.DREAM_SERVICE));
            isDreaming = dreamManagerService.isDreaming();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.i(TAG, "isDreaming=" + isDreaming);
        return isDreaming;
    }

    private static void wakeupScreen() {
        int sysVersion = Build.VERSION.SDK_INT;
        LogUtils.i(TAG, "wakeupScreen sysVersion= " + sysVersion);
        // wakeUp(long) is looked up by reflection on the PowerManager instance and called with the
        // current uptime as the event time. Below API 17 nothing happens, and a lookup or invoke
        // failure is only logged.
        if (sysVersion >= 17) {
            PowerManager pm = (PowerManager) Utils.getApp().getSystemService(Context.POWER_SERVICE);
            try {
                Method wakeUpMethod = pm.getClass().getDeclaredMethod("wakeUp", new Class[]{Long.TYPE});
                wakeUpMethod.invoke(pm, new Object[]{SystemClock.uptimeMillis()});
            } catch (Exception e2) {
                e2.printStackTrace();
                LogUtils.d(TAG, "wakeupScreen pm.wakeUp Exception=" + e2);
            }
        }
    }

    /**
     * True only when the context is non-null and all three SoundBox checks pass. The checks run in
     * order and stop at the first false.
     */
    public static boolean isInSoundBoxScreenOff(Context context) {
        return (context != null && SoundBox.isSystemSupportCustomScreenlessMode()
                && SoundBox.isSoundBoxServiceExist(context)
                && SoundBox.isInSmartAudioScreenOffState(context));
    }

    public static boolean isLastSleepReasonModeIsSoundBox(Context context) {
        boolean result = false;
        if (context != null) {
            int lastSleepReasonMode = SoundBox.getLastSleepReasonMode(context);
            LogUtils.d(TAG, "lastSleepReasonMode = " + lastSleepReasonMode);
            // Only the mode value 99 counts as a SoundBox sleep; a null context also gives false.
            if (lastSleepReasonMode == 99) {
                result = true;
            }
        }

        return result;
    }

    /**
     * Reads the static STREAM_MUSIC constant from AudioSystem and passes it to
     * getDevicesForStream. Both members are static, so the class object passed as the receiver is
     * ignored. Integer.MAX_VALUE is returned when the class, field or method is absent or the call
     * throws, so callers must compare against it before using the result.
     */
    public static Integer getDevOutPut() {
        try {
            Class<?> systemClass = Class.forName("android.media.AudioSystem");
            Field field = systemClass.getField("STREAM_MUSIC");
            field.setAccessible(true);
            Integer value = field.getInt(systemClass);

            Method method = systemClass.getMethod("getDevicesForStream", int.class);
            Integer iSpeaker = (Integer) method.invoke(systemClass, value);

            Log.d(TAG, "getDevOutPut = " + iSpeaker);
            return iSpeaker;
        } catch (ClassNotFoundException | NoSuchFieldException | NoSuchMethodException |
                IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
            return Integer.MAX_VALUE;
        }
    }

    /**
     * Uses the same reflective pattern to read the DEVICE_OUT_SPEAKER constant, again returning
     * Integer.MAX_VALUE on failure.
     */
    public static Integer getAudioSystemFieldDeviceOutSpeaker() {
        try {
            Class<?> systemClass = Class.forName("android.media.AudioSystem");
            Field field = systemClass.getField("DEVICE_OUT_SPEAKER");
            field.setAccessible(true);
            Integer deviceOutSpeakerInt = (Integer) field.getInt(systemClass);
            Log.d(TAG, "deviceOutSpeakerInt = " + deviceOutSpeakerInt);
            return deviceOutSpeakerInt;
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
            return Integer.MAX_VALUE;
        }
    }

    /**
     * Returns true only when the global setting cyberui_tabMode holds exactly child. A missing or
     * empty value, any other value, or an exception (such as one from a null context) all give
     * false.
     */
    public static boolean isInChildMode(Context context) {
        try {
            String curMode = Settings.Global.getString(context.getContentResolver(), KEY_MODE);
            LogUtils.d(TAG, "curMode\uff1a " + curMode);

            if (!TextUtils.isEmpty(curMode)) {
                return KEY_CHILD_MODE.equals(curMode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
