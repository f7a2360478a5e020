/*
 * A process-wide singleton that the Application builds once through initOnApplicationCreate; every
 * later caller reaches it through getInstance, which returns null until that call has run. The
 * constructor sets up the theme helper, builds the Platform from device info and creates a
 * UIHelper fixed at UI_VERSION_5. The media center and photo player callbacks are injected
 * afterwards through setUI. It also offers helpers that clear a private SharedPreferences sheet,
 * kill the process at once or after five seconds on the main looper (the delayed kill can be
 * cancelled), and delete stored media rows for a storage path from the two resource databases.
 */
package com.ralsadex.ui_mediaCenter.middleware.custom;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralsadex.ui_mediaCenter.middleware.room.resourceData.ResourceDataBase;
import com.ralsadex.ui_mediaCenter.middleware.room.resourceData.SaveCompleteDataBase;
import com.ralsadex.ui_mediaCenter.middleware.utils.AppUtils;
import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;
import com.ralsadex.ui_mediaCenter.tcl.os.TclSystemProperties;
import com.ralsadex.uicompat.util.TCLThemeUtils;

public class AppCustomer {
    private static final String TAG = "AppCustomer";

    private static final String SP_SHEET = "async_sp";

    private static final int DESIGN_WIDTH = 960;
    private static final int DESIGN_HEIGHT = 540;

    private static AppCustomer sAppCustomer;
    private Platform mPlatform;
    private Context mContext;
    private UIHelper mUIHelper;
    /**
     * Bound to the main looper, so the delayed kill runs on the UI thread whichever thread calls
     * killProcessDelay; handleMessage adds nothing to the default behaviour.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Kept as one shared instance so that cancelKillProcess can remove exactly the callback that
     * killProcessDelay posted. The delayed path passes false to killSelf, while the immediate path
     * in killProcess passes true.
     */
    private final Runnable mKillProcessRunnable = new Runnable() {
        @Override
        public void run() {
            AppUtils.killSelf(false);
        }

    };

    /**
     * The context is cast to Application, so only the Application passed in by
     * initOnApplicationCreate is valid here. isPort is read here only for the log line and is not
     * stored.
     */
    private AppCustomer(Context context) {
        mContext = context;
        TCLThemeUtils.initialize((Application) context, 50);
        boolean isPort = isPort();
        mPlatform = Platform.Builder.create(context);
        LogUtils.d(TAG, "isPort: " + isPort + " getFlavor: " + mPlatform.getFlavor());
        mUIHelper = new UIHelper(UIHelper.UI_VERSION_5);
        TclSystemProperties.setUiDisable();
    }

    public void setUI(UIHelper.MediaCenter mediaCenter) {
        mUIHelper.setMediaCenter(mediaCenter);
    }
    public void setUI(UIHelper.PhotoPlayer photoPlayer) {
        mUIHelper.setPhotoPlayer(photoPlayer);
    }

    public Platform getPlatform() {
        return mPlatform;
    }

    public UIHelper.MediaCenter getUIOfMediaCenter() {
        return mUIHelper.getMediaCenter();
    }
    public int getUIVersion() {
        return mUIHelper.getUIVersion();
    }

    public Context getContext() {
        return mContext;
    }

    public static void initOnApplicationCreate(Application application) {
        sAppCustomer = new AppCustomer(application);
    }

    public static AppCustomer getInstance() {
        return sAppCustomer;
    }

    public void init(Context context) {
        TCLThemeUtils.setTheme(context);
        LogUtils.d(TAG, "init isPort: "  + isPort());
    }

    /**
     * Reads the current configuration on every call, so the result follows rotation rather than
     * the orientation seen at construction.
     */
    public boolean isPort() {
        return mContext.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;
    }

    public void clearAsyncUIConfig() {
        SharedPreferences.Editor editor =
                mContext.getSharedPreferences(SP_SHEET, Context.MODE_PRIVATE).edit();
        editor.clear();
        // commit writes synchronously and returns whether the cleared sheet was persisted, and
        // that result is logged.
        boolean result = editor.commit();
        LogUtils.d(TAG, "clearAsyncUIConfig result: " + result);
    }


    /**
     * With isDelay true the kill is scheduled 5000 ms later through the handler and can still be
     * cancelled; with false the process is killed right away.
     */
    public void killProcess(boolean isDelay) {
        if (isDelay) {
            killProcessDelay();
        } else {
            AppUtils.killSelf(true);
        }
    }

    public void killProcessDelay() {
        LogUtils.d(TAG, "killProcessDelay");
        try {
            // Each call posts another copy, so two calls schedule two kills; removeCallbacks in
            // cancelKillProcess drops every pending copy of this runnable.
            mMainHandler.postDelayed(mKillProcessRunnable, 5000);
        } catch (Exception exception) {
            LogUtils.e(TAG, "killProcessDelay e: " + exception);
        }
    }

    public void cancelKillProcess() {
        LogUtils.d(TAG, "cancelKillProcess");
        try {
            mMainHandler.removeCallbacks(mKillProcessRunnable);
        } catch (Exception exception) {
            LogUtils.e(TAG, "cancelKillProcess mKillProcessRunnable e: " + exception);
        }
    }

    public void clearDataSync(String path) {
        LogUtils.d(TAG, "clearDataSync path:" + path);
        if (path == null) {
            return;
        }
        // Media rows for the path are deleted first and unconditionally. The completion record is
        // removed only if QueryComplete finds one; a null result ends the method early.
        ResourceDataBase.getDatabase(mContext).MediaFileItemDao().deleteList(path);
        if (SaveCompleteDataBase.getDatabase(mContext).SaveCompleteDao().QueryComplete(path) == null) {
            LogUtils.d(TAG, "clearDataSync QueryComplete(path) == null");
            return;
        }
        // QueryComplete runs a second time here to fetch the record that is passed to
        // deleteComplete.
        SaveCompleteDataBase.getDatabase(mContext).SaveCompleteDao().deleteComplete(
                SaveCompleteDataBase.getDatabase(mContext).SaveCompleteDao().QueryComplete(path));
        LogUtils.d(TAG, "clearDataSync end");
    }
}
