/*
 * Chooses, once per process, which backend supplies the picture, panel and backlight managers. If
 * com.ralsadex.tvmanager.TTvPictureManager can be loaded, TvManagerImpl is used; otherwise
 * TvSdkManagerImpl is used. The result is cached in mInstance, so later calls return the same
 * object and ignore their context.
 */
package com.ralsadex.tv.pq;

import android.content.Context;
import android.util.Log;

import com.ralsadex.tv.pq.tvmanager.TvManagerImpl;
import com.ralsadex.tv.pq.tvsdk.TvSdkManagerImpl;

public abstract class PqSDKManager {
    private static final String TAG = "PqSDKManager";
    private static PqSDKManager mInstance = null;

    public static PqSDKManager getInstance(Context context) {
        Class<?> tvPictureManager = null;
        if(null == mInstance) {
            try {
                // A missing class throws ClassNotFoundException, and the catch then picks the SDK
                // backend.
                tvPictureManager = Class.forName("com.ralsadex.tvmanager.TTvPictureManager");
                if(tvPictureManager != null) {// tvmanager
                    Log.i(TAG, "use tvmanager");
                    mInstance = TvManagerImpl.getInstance(context);
                } else {// sdk
                    Log.e(TAG, "use sdk");
                    mInstance = TvSdkManagerImpl.getInstance(context);
                }
            } catch (Exception e) {
                Log.e(TAG, "can not find TTvPictureManager,usb sdk");
                mInstance = TvSdkManagerImpl.getInstance(context);
            }
        }

        return mInstance;
    }
    public abstract ITvPqManager getPqManager();
    public abstract ITvPanelManager getTvPanelManager();
    public abstract ITvBacklightManager getTvBacklightManager();
    public abstract String getVesion();
}
