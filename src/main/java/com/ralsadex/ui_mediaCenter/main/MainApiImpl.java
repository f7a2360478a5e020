/*
 * Implements the main component by forwarding each mount, eject and screen-off callback unchanged
 * to the matching static UsbDialogManager method. The class holds no state: attach only logs and
 * detach does nothing, so the forwarded calls do not depend on either having run.
 */
package com.ralsadex.ui_mediaCenter.main;

import android.app.Application;
import android.content.Context;

import com.ralsadex.ui_mediaCenter.main.manager.UsbDialogManager;
import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;

import java.util.Map;

public class MainApiImpl implements MainApi {
    private static final String TAG = "MainApiImpl";

    @Override
    public void attach(Application application, Map<String, String> config) {
        LogUtils.v(TAG, "attach");
    }

    @Override
    public void detach() {
    }

    @Override
    public boolean onMounted(Context context, String mountPath) {
        return UsbDialogManager.onMounted(context, mountPath);
    }

    @Override
    public void onEject(Context context, String mountPath) {
        UsbDialogManager.onEject(context, mountPath);
    }

    @Override
    public void onScreenOff(Context context) {
        UsbDialogManager.onScreenOff(context);
    }
}
