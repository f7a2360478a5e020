package com.ralsadex.tvinput;

import android.content.Context;
import android.util.Log;

import androidx.annotation.IntDef;

import com.ralsadex.dtv.TService;
import com.ralsadex.impl.TVSdkManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * System wrapper; most methods delegate to TVSdkManager with the stored context.
 */
public class TTvSystem {
    private static final String TAG = "TTvSystem";
    /**
     * build version type
     */
    public static final int VERSION_TYPE_BUILD = 0;
    /**
     * android version type
     */
    public static final int VERSION_TYPE_RELEASE = 1;
    /**
     * tvinput version type
     */
    public static final int VERSION_TYPE_API = 2;
    @IntDef({
            VERSION_TYPE_BUILD,
            VERSION_TYPE_RELEASE,
            VERSION_TYPE_API,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface VersionType{
    }
    
    private static String mTvInputVersion = null;
    private static TTvSystem mTvinputInst = null;
    private Context mContext = null;

    private TTvSystem(Context context) {
        mContext = context;
    }

    /**
     * Lazy singleton without synchronization; a later context argument is ignored once an instance
     * exists.
     */
    public static TTvSystem getInstance(Context context) {
        if (mTvinputInst != null) {
            return mTvinputInst;
        }
        mTvinputInst = new TTvSystem(context);
        return mTvinputInst;
    }

    public static String getTvInputVersion() {
        // Without a reported version, the default TVM6.0.1 is returned
        // when the TV channel manager class can't be loaded.
        if (mTvInputVersion != null) {
            return mTvInputVersion;
        }

        Log.i(TAG, "enter getTvInputVersion");
        // A version reported here is cached for good; a null result is not cached, so it is asked
        // again on the next call.
        mTvInputVersion = TService.getInputVersion();
        if (mTvInputVersion == null) {
            try {
                // Class.forName throws rather than returning null when the class is absent, so the
                // catch supplies the fallback.
                Class clazz = Class.forName("com.ralsadex.tvmanager.TTvChannelManager");
                if (clazz == null) {
                    return "TVM6.0.1";
                }
            } catch (Exception e) {
                return "TVM6.0.1";
            }
        }
        // Still null when the version is missing but the channel manager class loads.
        return mTvInputVersion;
    }

    /**
     * Uses mContext from the first getInstance call.
     */
    public boolean systemAuthorized(String system_key) {
        return TVSdkManager.getInstance(mContext).systemAuthorized(system_key);
    }

    public boolean isScreenCaptureAllowed(){
        return TVSdkManager.getInstance(mContext).isScreenCaptureAllowed();
    }

    /**
         * get value of property
         *
         * @param key           property key string, default value string
         * @param default_value value string
         * @return a java string value of system property
         */
    public String getProperty(String key, String default_value) {
        return TVSdkManager.getInstance(mContext).getProperty(key, default_value);
    }

    /**
         * set property of system
         *
         * @param key   property key string
         * @param value property value string
         * @return true on ok; false on failure
         */
    public boolean setProperty(String key, String value) {
        return TVSdkManager.getInstance(mContext).setProperty(key, value);
    }

    /**
         * get SDK version
         *
         * @param versionType one of VERSION_TYPE_BUILD, VERSION_TYPE_RELEASE,
         *                    VERSION_TYPE_API
         * @return the SDK version
         */
    public String getVersion(@VersionType int versionType) {
        return TVSdkManager.getInstance(mContext).getVersion(versionType);
    }
}
