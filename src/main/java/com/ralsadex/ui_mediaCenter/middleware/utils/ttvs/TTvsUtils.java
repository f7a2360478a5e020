/*
 * Blocks the calling thread until TTVSManager answers for one fixed module, then returns that
 * module's "enable" flag. A null answer leaves the shared result unchanged. On a cache miss the
 * answer comes from a service connection callback, which Android runs on the main thread, so the
 * caller must not be the main thread.
 */
package com.ralsadex.ui_mediaCenter.middleware.utils.ttvs;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.CountDownLatch;

public class TTvsUtils {

    /**
     * Static and shared across calls; it starts false and keeps the previous value whenever the
     * answer is null.
     */
    public static boolean result = false;
    private static final String TAG = "MediaCenter-" + TTvsUtils.class.getSimpleName();

    public static boolean checkTTvsIsEnable(Context context) {
        final CountDownLatch downLatch = new CountDownLatch(1);
        Log.d(TAG, "checkTTvsIsEnable");
        TTVSManager.get().getModule(context, "com.ralsadex.ttvs.tcast", new TTVSManager.Callback() {
            @Override
            public void onResult(Bundle bundle) {
                if (bundle != null) {
                    result = bundle.getBoolean("enable");
                    Log.d(TAG, "bundle result = " + result);
                } else {
                    Log.d(TAG, "bundle is null!");
                }
                downLatch.countDown();
            }
        });
        try {
            // There is no timeout, so this waits until the callback counts down. A cache hit
            // counts down before the await, which then returns at once.
            downLatch.await();
        } catch (InterruptedException e) {
            // An interrupt is only printed, and the current result is returned.
            e.printStackTrace();
        }
        Log.d(TAG, "checkTTvsIsEnable result = " + result);
        return result;
    }

}
