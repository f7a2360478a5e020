/*
 * Lazily created singleton that reads a boolean 8K system property once, on the first getInstance
 * call, and then serves the cached value.
 */
package com.ralsadex.mediacenter.tplayer;

import android.util.Log;

import com.ralsadex.platforminfo.PlatformImplUtil;

public class VideoAttributesUtils {

    private static String VIDEO_8K_KEY = "vendor.sys.tcl.support_8k_frc";

    private static VideoAttributesUtils mInstance;

    private VideoAttributesUtils() {
        try {
            is8KValue = PlatformImplUtil.getInstance().getSystemPropertiesBoolean(VIDEO_8K_KEY, false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        Log.d("Video8K", "VideoAttributesUtils is8KValue = " + is8KValue);
    }

    public static VideoAttributesUtils getInstance() {
        if (mInstance == null) {
            mInstance = new VideoAttributesUtils();
        }
        return mInstance;
    }

    /**
     * Field initializers run before the constructor body, so false is set first and then replaced
     * by the property read. It stays false if that read throws.
     */
    private boolean is8KValue = false;

    public boolean get8KValue() {
        return is8KValue;
    }
}
