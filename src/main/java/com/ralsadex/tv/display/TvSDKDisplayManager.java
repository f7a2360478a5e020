package com.ralsadex.tv.display;

import android.content.Context;
import android.os.IBinder;
import android.util.Log;

import com.ralsadex.tv.display.tvmanager.TvManagerImpl;
import com.ralsadex.tv.display.tvsdk.TvSdkManagerImpl;

import java.lang.reflect.Method;

/**
 * A process-wide backend chooser for the display manager, chosen once like TVSdkManager: the
 * "tcl_tv_display" service when it runs, else the tvmanager SDK when its picture manager class
 * exists (as PqSDKManager probes), else the service client.
 */
public abstract class TvSDKDisplayManager {
    private static final String TAG = "TvSDKDisplayManager";
    private static TvSDKDisplayManager mInstance = null;

    public static TvSDKDisplayManager getInstance(Context context) {
        // The first choice sticks for the process; the context passed to later calls is ignored.
        if (mInstance != null) {
            return mInstance;
        }
        try {
            // ServiceManager is hidden API, reached by reflection; any failure (class, method,
            // access) only logs and falls through to the tvmanager probe.
            Class<?> serviceManager = Class.forName("android.os.ServiceManager");
            Method getService = serviceManager.getMethod("getService", String.class);
            IBinder service = (IBinder) getService.invoke(null, "tcl_tv_display");
            if (service != null) {
                mInstance = TvSdkManagerImpl.getInstance(context);
                return mInstance;
            }
        } catch (Exception e) {
            Log.d(TAG, "no display service: " + e);
        }
        try {
            // Only checks that the class loads; a failure means the tvmanager SDK is absent, so
            // the service client is used.
            Class.forName("com.ralsadex.tvmanager.TTvPictureManager");
            mInstance = TvManagerImpl.getInstance(context);
        } catch (Exception e) {
            mInstance = TvSdkManagerImpl.getInstance(context);
        }
        return mInstance;
    }

    public abstract ITvDisplayManager getDisplayManager();

    public abstract String getVesion();
}
