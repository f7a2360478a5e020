/*
 * Gives a single shared TV settings object that forwards option, input-source lock and property
 * calls to two remote Binder services. Option and lock calls use an ITSetting client found by name
 * through TService and cached in a static field; a death hook clears that field so the next call
 * looks the service up again. Property calls use an ITvExtendService client found by reflection on
 * android.os.ServiceManager. Each public call first makes sure its client exists, then calls it,
 * and returns -1, false or null instead of throwing.
 */
package com.ralsadex.impl.tvsdk;

import android.content.ContentResolver;
import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.dtv.ITSetting;
import com.ralsadex.dtv.TService;
import com.ralsadex.impl.ITvSetting;

import java.lang.reflect.Method;

import vendor.tcl.tvinput.extend.ITvExtendService;

public class TvSettingImpl implements ITvSetting {
    private final static String TAG = "ITvSetting";
    private final static String ServiceName = "com.ralsadex.dtv.setting";
    private ContentResolver mResolver;
    /**
     * The instance and both client caches are static, so every caller in the process shares them.
     */
    private static TvSettingImpl mTvSettingInst = null;
    private static ITSetting mClientInst = null;
    private static ITvExtendService mClientExtendInst = null;

    private TvSettingImpl(Context ctx) {
        Log.d("TVSDK", "ITvSetting,on new instance");
        if (ctx != null) {
            mResolver = ctx.getContentResolver();
        } else {
            Log.d("TVSDK", "ITvSetting,on new instance invalid context");
        }
    }

    /**
     * Only the first call's context is used; later calls return the cached instance and ignore
     * ctx, even a different or null one.
     */
    public static TvSettingImpl getInstance(Context ctx) {
        if (null != mTvSettingInst)
            return mTvSettingInst;
        mTvSettingInst = new TvSettingImpl(ctx);
        return mTvSettingInst;
    }

    /**
     * Returns the cached client if there is one; otherwise it looks up the binder, hooks its
     * death, then wraps it. A null binder or wrapper returns null with the cache left empty, so
     * the next call retries. A RemoteException from linkToDeath reaches the caller's catch block.
     */
    private static ITSetting getService() throws RemoteException {
        if (null != mClientInst)
            return mClientInst;
        IBinder binder = TService.getService(ServiceName);

        if (binder == null) {
            Log.d(TAG, "get service from service manager fail name=" + ServiceName);
            return null;
        }
        binder.linkToDeath(new IBinder.DeathRecipient() {
            @Override
            public void binderDied() {
                Log.i(TAG, "binderDied");
                // Dropping the dead proxy makes the next getService call fetch a fresh binder
                // instead of calling the dead one.
                mClientInst = null;
            }
        }, 0);
        mClientInst = ITSetting.Stub.asInterface(binder);
        if (null == mClientInst) {
            Log.w(TAG, "getService failure not found service name=" + ServiceName);
            return null;
        }
        return mClientInst;
    }

    /**
     * Reads the value of the given setting option.
     */
    public int getOption(int optionType) {
        Log.d(TAG, "getOption: optionType = " + optionType);
        int EVaule = -1;
        try {
            if (getService() == null)
                return -1;
            // Reads the static cache, which the getService call just above filled.
            EVaule = mClientInst.getOption(optionType);
        } catch (Exception e) {
            Log.e(TAG, "getOption failure optionType = " + optionType + e.toString());
        }
        // Stays -1 if the call threw, which is the same value returned when the service is
        // missing.
        return EVaule;
    }

    /**
     * Writes the given value to the setting option.
     */
    @Override
    public int setOption(int optionType, int optionValue) {
        Log.d(TAG, "setOption: optionType = " + optionType + ",optionValue=" + optionValue);
        try {
            if (getService() == null)
                return -1;
            return mClientInst.setOption(optionType, optionValue);
        } catch (Exception e) {
            Log.e(TAG, "setOption failure optionType = " + optionType + e.toString());
            return -1;
        }
    }

    public boolean setInputSourceLock(String inputid, boolean is_lock) {
        Log.d(TAG, "setInputSourceLock: inputId = " + inputid + ",isLocked=" + is_lock);
        try {
            if (getService() == null)
                return false;
            return mClientInst.setInputSourceLock(inputid, is_lock);
        } catch (Exception e) {
            Log.e(TAG, "setInputSourceLock failure inputId = " + inputid + e.toString());
            return false;
        }
    }

    public boolean isInputSourceLock(String inputid) {
        Log.d(TAG, "isInputSourceLock: inputId = " + inputid);
        try {
            if (getService() == null)
                return false;
            return mClientInst.isInputSourceLock(inputid);
        } catch (Exception e) {
            Log.e(TAG, "isInputSourceLock failure inputId = " + inputid + e.toString());
            return false;
        }
    }

    public boolean removeAllInputSourceLock() {
        Log.d(TAG, "removeAllInputSourceLock");
        try {
            if (getService() == null)
                return false;
            return mClientInst.removeAllInputSourceLock();
        } catch (Exception e) {
            Log.e(TAG, "removeAllInputSourceLock failure " + e.toString());
            return false;
        }
    }

    public int getApiVersion() {
        return 1;
    }

    /**
     * Looks up the named service instance by reflection and caches it on success. Any failure
     * prints the stack trace and returns null with the cache still empty, so the next call tries
     * again. No death hook is registered, so once set, this client stays cached.
     */
    private ITvExtendService getTvinputExtendService() {
        if (null == mClientExtendInst) {
            try {
                IBinder binder = null;
                Class<?> c = Class.forName("android.os.ServiceManager");
                Method method_get = c.getMethod("getService", new Class[] { String.class });
                Object object = method_get.invoke(null, new Object[] { "vendor.tcl.tvinput.extend.ITvExtendService/default" });
                binder = (android.os.IBinder) object;
                if (binder == null) {
                    Log.d(TAG,"get service vendor.tcl.tvinput.extend.ITvExtendService/default from service manager fail");
                    return null;
                }
                mClientExtendInst = ITvExtendService.Stub.asInterface(binder);
                if (null == mClientExtendInst) {
                    Log.w(TAG, "getService failure,not found service");
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return mClientExtendInst;
    }

    /**
     * def is only passed on to the remote service; if the service is missing or the call throws,
     * this returns null, not def.
     */
    public String getProperty(String key, String def) {
        Log.d(TAG, "getProperty: key = " + key);
        String value = null;
        try {
            if (getTvinputExtendService() == null)
                return null;
            value = mClientExtendInst.getProperty(key, def);
        } catch (Exception e) {
            Log.e(TAG, "getProperty failure key = " + key + e.toString());
        }
        return value;
    }

    /**
     * Returns the service's own result, or false when the service can't be reached or the call
     * throws.
     */
    public boolean setProperty(String key, String value) {
        Log.d(TAG, "setProperty: key = " + key);
        try {
            if (getTvinputExtendService() == null)
                return false;
            return mClientExtendInst.setProperty(key, value);
        } catch (Exception e) {
            Log.e(TAG, "getProperty failure key = " + key + e.toString());
            return false;
        }
    }
}
