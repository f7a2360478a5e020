/*
 * Abstract entry point of the TV SDK that hands out the setting, event, channel, frontend and
 * input interfaces and answers version, property and function queries. getInstance chooses one
 * concrete backend and caches it in a static field: TVSdkManagerImpl when the named system service
 * is registered, otherwise TvManagerImpl when the tvmanager channel manager class can be loaded,
 * and TVSdkManagerImpl when it cannot.
 */
package com.ralsadex.impl;

import android.content.Context;
import android.os.IBinder;
import android.util.Log;

import com.ralsadex.impl.tvmanager.TvManagerImpl;
import com.ralsadex.impl.tvsdk.TVSdkManagerImpl;

import java.lang.reflect.Method;

public abstract class TVSdkManager {
    private static final String TAG = "TVSdkManager";

    /**
     * Cached backend; once set, later getInstance calls return it and ignore the Context they
     * pass.
     */
    private static TVSdkManager mTvSdkMgrInst = null;

    public static final int TYPE_CLASS = 0;
    public static final int TYPE_METHOD = 1;

    private static final String tvServiceName = "tcl_tvinput";

    public abstract String getVersion();

    public abstract String getVersion(int type);

    public abstract boolean systemAuthorized(String packgeRealName);

    public abstract ITvSetting getTvSetting();

    public abstract ITEvent getEventMgr();

    public abstract ITvChannel getTvChannel();

    public abstract ITvFrontend getTvFrontend();

    public abstract ITvInput getTvinput();

    public abstract boolean isScreenCaptureAllowed();

    public static TVSdkManager getInstance(Context context) {
        if (null != mTvSdkMgrInst) {
            return mTvSdkMgrInst;
        }

        // android.os.ServiceManager is a hidden platform class, so getService is reached by
        // reflection; any failure here is logged and falls through to the class probe below.
        try {
            Class<?> serviceManagerClazz = Class.forName("android.os.ServiceManager");
            Method methodGetService = serviceManagerClazz.getMethod("getService", String.class);
            IBinder tvService = (IBinder) methodGetService.invoke(null, tvServiceName);
            if (tvService != null) {
                mTvSdkMgrInst = TVSdkManagerImpl.getInstance(context);
                return mTvSdkMgrInst;
            }
        } catch (Exception e) {
            Log.d(TAG, "RemoteException reson:" + e.toString());
        }

        // Class.forName throws when the tvmanager class is absent, and the catch turns that into
        // the TVSdkManagerImpl choice.
        try {
            Class<?> clazz = Class.forName("com.ralsadex.tvmanager.TTvChannelManager");
            if (clazz == null) {
                mTvSdkMgrInst = TVSdkManagerImpl.getInstance(context);
            } else {
                mTvSdkMgrInst = TvManagerImpl.getInstance(context);
            }
        } catch (Exception e) {
            mTvSdkMgrInst = TVSdkManagerImpl.getInstance(context);
        }
        return mTvSdkMgrInst;
    }

    public abstract boolean setProperty(String originPropName, String desPropName);

    public abstract String getProperty(String packageName, String className);

    public abstract boolean checkFunction(int type, String function);

}
