/*
 * A Platform subclass whose rebound-animation flag returns true, the same value as the base class.
 */
package com.ralsadex.ui_mediaCenter.middleware.custom;

public class Platform_MT9652 extends Platform {
    private final static String TAG = "Platform_MT9652";

    @Override
    public boolean isAnimRebound() {
        return true;
    }
}
