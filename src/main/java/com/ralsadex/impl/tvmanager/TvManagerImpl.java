/*
 * Acts as the TVSdkManager entry point, handing out the input, setting, channel, frontend and
 * event implementations and passing capture, version, property and authorization queries on to the
 * underlying managers. Unlike TvInputImpl and TvSettingImpl, getInstance here replaces the stored
 * Context whenever a later call passes a non-null one, and the getters hand that current Context
 * on.
 */
package com.ralsadex.impl.tvmanager;

import android.content.Context;
import android.util.Log;

import com.ralsadex.factory.FactoryManager;
import com.ralsadex.impl.ITEvent;
import com.ralsadex.impl.ITvChannel;
import com.ralsadex.impl.ITvFrontend;
import com.ralsadex.impl.ITvInput;
import com.ralsadex.impl.ITvSetting;
import com.ralsadex.impl.TVSdkManager;
import com.ralsadex.tvmanager.TTvCiManager;
import com.ralsadex.tvmanager.TTvFunctionManager;
import com.ralsadex.tvmanager.TvManager;
import com.ralsadex.utility.property.PropertyImpl;

public  class TvManagerImpl extends TVSdkManager {
	private static final String TAG = "TvManagerImpl";

    /**
     * Created once and afterwards changed only through its Context field.
     */
    private static  TvManagerImpl mTvSdkInst;
    private Context mContext = null;

    private TvManagerImpl(Context context) {
    	Log.d(TAG," on new instance");
    	mContext = context;
    }

    /**
     * A null Context on a later call keeps the stored one. Only the first call constructs the
     * object, with whatever Context it was given, even a null one.
     */
    public static TvManagerImpl getInstance(Context context){
        if (mTvSdkInst != null) {
            if (context != null) {
                mTvSdkInst.mContext = context;
            }
            return mTvSdkInst;
        }
        mTvSdkInst = new TvManagerImpl(context);
        return mTvSdkInst;
    }

    @Override
    public ITEvent getEventMgr() {
        return TEventImpl.getInstance(mContext);
    }
    @Override
    public ITvFrontend getTvFrontend() {
        return TvFrontendImpl.getInstance(mContext);
    }

    /**
     * TvInputImpl keeps the Context from its own first creation, so a Context swapped in here
     * later does not reach an existing TvInputImpl.
     */
    @Override
    public ITvInput getTvinput() {
        return TvInputImpl.getInstance(mContext);
    }

    @Override
    public ITvSetting getTvSetting() {
        return TvSettingImpl.getInstance(mContext);
    }

    @Override
    public ITvChannel getTvChannel() {
        return TvChannelImpl.getInstance(mContext);
    }

    @Override
    public boolean isScreenCaptureAllowed() {
        // Any nonzero value from the CI manager counts as allowed.
        return TTvCiManager.getInstance(mContext).isScreenCaptureAllowed() != 0;
    }

    @Override
    public boolean checkFunction(int module, String option) {
        return true;
    }

    @Override
    public String getVersion(int sdkVersion) {
        return FactoryManager.getInstance(mContext).doGetSitasCodeVersion();
    }

    @Override
    public String getProperty(String key, String def) {
        // Both property methods use TvManager's no-argument getInstance, so unlike the other calls
        // in this class they do not pass mContext.
        return TvManager.getInstance().getProperty().get(key, def);
    }

    @Override
    public boolean setProperty(String key, String value) {
        return TvManager.getInstance().getProperty().set(key, value);
    }

    @Override
    public boolean systemAuthorized(String functionName) {
        // Delegation happens only when the property is exactly "true". Any other value, including
        // the default "false" when it is unset, logs and grants authorization by returning true.
        String tvsdkSupported = PropertyImpl.getInstance(mContext).get(
                                    "ro.sita.memory.support.tvsdk", "false");

        if (tvsdkSupported.equals("true")) {
            return TTvFunctionManager.getInstance(mContext).systemAuthorized(functionName);
        }
        Log.i(TAG, "systemAuthorized not support tvsdk");
        return true;
    }

    public String getVersion() {
        return null;
    }

}
