/*
 * Starts the app in every process it runs in. onCreate sets up the AppCustomer singleton and a
 * process-wide crash handler, initializes the CA component framework and may authorize with the TV
 * system. It then registers with CA the component classes that belong to the current process,
 * chosen by process name. Order matters: later steps read AppCustomer.getInstance().getPlatform(),
 * so initOnApplicationCreate must run first, and CA.init must come before
 * CA.getInstance().initOnAppCreateStage. Component classes are loaded by name through reflection,
 * so a missing class only logs an error and skips that registration.
 */
package com.ralsadex.ui_mediaCenter.app;

import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.ralsadex.component.arch.CA;
import com.ralsadex.component.arch.utils.CALog;
import com.ralsadex.ff.component.animer.glow.view.utils.AnimerConfig;
import com.ralsadex.ff.component.utils.common.AppUtils;
import com.ralsadex.ff.component.utils.common.ProcessUtils;
import com.ralsadex.ui_mediaCenter.main.MainApi;
import com.ralsadex.ui_mediaCenter.main.custom.MediaCenterUI;
import com.ralsadex.ui_mediaCenter.middleware.custom.AppCustomer;
import com.ralsadex.ui_mediaCenter.middleware.utils.DeviceUtils;
import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;
import com.ralsadex.ui_mediaCenter.tcl.tvmanager.TTvFunctionManager;
import com.ralsadex.walleve.wallevehelperhot.WalleveApi;

public class MainApplication extends Application {
    private static final String TAG = "MainApplication";
    /**
     * Opaque key string passed unchanged to TTvFunctionManager.systemAuthorized in
     * loginDisConverInterface.
     */
    private static final String TsaKey = "U0lUQTAwMTk5OTkyMDIxMDcwMlRDTHxjb20udGNsLnVpX21lZGlhQ2VudGVyJGNvbS50Y2wudWlfbWVkaWFDZW50ZXI6dmlkZW9QbGF5ZXIkY29tLnRjbC51aV9tZWRpYUNlbnRlcjpwaWN0dXJlUGxheWVyJGNvbS50Y2wudWlfbWVkaWFDZW50ZXI6cHZyUGxheWVyJGNvbS50Y2wudWlfbWVkaWFDZW50ZXI6YXVkaW9QbGF5ZXIkY29tLnRjbC51aV9tZWRpYUNlbnRlcjpzaGFyZXwxfDB8VENMI1BYNGFINjhDREFPR2hWZjNFNGhyckhFY1hFR2FXd0NBUG54YnFUdGNJWGtnRWgyT1BOajVVd0pwWDZsOHRwWGdGT0ttejVQWmpXa3hiQUxIRjJFVU5vdWE5YXo3djE5bkkzWWlMTHVlVi9kZzVmekEyNmpVQkdQUFJTZzZDdGpJT3p1cWdKSjFORlE4TUVKWHg3WWRGKzgzZ3pBb1Ava3dZR0N0bGZEbkc5ND0=";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        LogUtils.d(TAG, "attachBaseContext");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d(TAG, "onCreate start");
        // Must come first, because it creates the AppCustomer instance that
        // loginDisConverInterface and initPlayer query.
        initOnApplicationCreate();
        initComponent();
        loginDisConverInterface();
        final boolean mainProcess = ProcessUtils.isMainProcess();
        final String currentProcessName = ProcessUtils.getCurrentProcessName();
        final int pid = Process.myPid();
        LogUtils.d(TAG, "onCreate " + " versionCode: " + AppUtils.getAppVersionCode() + " versionName: " + AppUtils.getAppVersionName()
                + " isMainProcess: " + mainProcess + " processName: " + currentProcessName + " pid: " + pid);
        // Runs after CA.init in initComponent, since it calls CA.getInstance() to register this
        // process's components.
        initPlayer(currentProcessName);
        // 修改动画过渡效果
        AnimerConfig.USE_LINEAR = true;
        WalleveApi.getInstance().init(this);
        LogUtils.d(TAG, "initPlayer end");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        LogUtils.d(TAG, "onTerminate");
    }

    private void loginDisConverInterface() {
        String clientType = AppCustomer.getInstance().getPlatform().getClientType();
        // Compares against the text "null", not a null reference, so any other value, including a
        // null clientType, triggers authorization.
        if (!"null".equals(clientType)) {
            TTvFunctionManager.systemAuthorized(this, TsaKey);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        LogUtils.d(TAG, "onLowMemory");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        LogUtils.d(TAG, "onTrimMemory level: " + level);
    }

    private void initComponent() {
        // Framework debug mode and logging are switched on here whatever BuildConfig.DEBUG says.
        CA.setDebug(true);
        CALog.setLogEnabled(true);
        CA.init(this);
    }

    private void initPlayer(String processName) {
        try {
            // Stays null when the crash-reporter class cannot be loaded, and the branches below
            // then register the player component without it.
            Class<?> crashCase = null;
            // The platform's overseas flag picks which of the two crash-reporter component classes
            // to load.
            if (!AppCustomer.getInstance().getPlatform().isOverSea()) {
                try {
                    crashCase = Class.forName("com.ralsadex.ui_mediaCenter.bug_reporter.Bug_reporterApi");
                } catch (Exception e) {
                    LogUtils.e(TAG, "e: " + e);
                }
            } else {
                try {
                    crashCase = Class.forName("com.ralsadex.ui_mediaCenter.bug_reporter_overseas.Bug_reporter_overseasApi");
                } catch (Exception e) {
                    LogUtils.e(TAG, "e: " + e);
                }
            }
            // Routing is by process name. For example, "com.ralsadex.ui_mediaCenter:audioPlayer"
            // ends with ":audioPlayer" and registers Audio_playerApi. The exact package name is
            // the main process and gets MainApi plus the Bluetooth component, and any other
            // process registers nothing.
            if (processName.endsWith(":picturePlayer")) {
                Class<?> picturePlayer = Class.forName("com.ralsadex.picture_business.Picture_businessApi");
                LogUtils.d(TAG, "init photoPlayer start");
                if (crashCase == null) {
                    CA.getInstance().initOnAppCreateStage(false, picturePlayer);
                } else {
                    CA.getInstance().initOnAppCreateStage(false, picturePlayer, crashCase);
                }
                LogUtils.d(TAG, "init photoPlayer end");
            } else if (processName.endsWith(":videoPlayer")) {
                Class<?> videoPlayer = Class.forName("com.ralsadex.ui_mediaCenter.video_player.Video_playerApi");
                if (crashCase == null) {
                    CA.getInstance().initOnAppCreateStage(false, videoPlayer);
                } else {
                    CA.getInstance().initOnAppCreateStage(false, videoPlayer, crashCase);
                }
            } else if (processName.endsWith(":audioPlayer")) {
                Class<?> audioPlayer = Class.forName("com.ralsadex.ui_mediaCenter.audio_player.Audio_playerApi");
                if (crashCase == null) {
                    CA.getInstance().initOnAppCreateStage(false, audioPlayer);
                } else {
                    CA.getInstance().initOnAppCreateStage(false, audioPlayer, crashCase);
                }
            } else if (processName.equals("com.ralsadex.ui_mediaCenter")) {
                Class<?> bluetoothPlayer = Class.forName("com.ralsadex.ui_mediaCenter.bluetooth_player.Bluetooth_playerApi");
                if (crashCase == null) {
                    CA.getInstance().initOnAppCreateStage(false, MainApi.class, bluetoothPlayer);
                } else {
                    CA.getInstance().initOnAppCreateStage(false, MainApi.class, bluetoothPlayer, crashCase);
                }
            }
        } catch (Exception e) {
            // Reached when a player component class is missing (Class.forName throws) or
            // initOnAppCreateStage fails; the error is logged and onCreate carries on without that
            // registration.
            LogUtils.e(TAG, "e: " + e);
        }
    }

    private void initOnApplicationCreate() {
        AppCustomer.initOnApplicationCreate(this);
        AppCustomer.getInstance().setUI(new MediaCenterUI());

        // Replaces the default handler for all threads of this process: any uncaught exception is
        // logged and the process is killed, so no thread dies while the process keeps running.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                String name = t.getName();
                LogUtils.e(TAG, "thread: " + name + " ex: " + e);
                e.printStackTrace();
                // Only a crash on the thread named "main" clears the data under the SD-card user
                // path, synchronously, before the kill.
                if ("main".equals(name)) {
                    AppCustomer.getInstance().clearDataSync(DeviceUtils.getSdcardUserPath());
                }
                // Ends the process for every uncaught exception, whichever thread threw it.
                Process.killProcess(Process.myPid());
            }
        });
    }
}
