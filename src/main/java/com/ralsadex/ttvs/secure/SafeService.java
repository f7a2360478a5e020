package com.ralsadex.ttvs.secure;

import android.app.Service;
import android.content.Intent;
import android.util.Log;

/**
 * A Service whose start and stop callbacks log what they throw instead of crashing the process,
 * and which sees a SafeIntent.
 */
public abstract class SafeService extends Service {

    private static final String TAG = "SafeService";

    @Override
    public void onCreate() {
        try {
            super.onCreate();
        } catch (Exception e) {
            Log.w(TAG, "onCreate: " + e);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // Service.onStartCommand hands the intent on to onStart; a subclass overriding this
            // method bypasses the wrapping unless it calls super.
            return super.onStartCommand(new SafeIntent(intent), flags, startId);
        } catch (Exception e) {
            Log.w(TAG, "onStartCommand: " + e);
            // After a failed start the system does not restart the service if its process is
            // killed.
            return START_NOT_STICKY;
        }
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
        } catch (Exception e) {
            Log.w(TAG, "onDestroy: " + e);
        }
    }
}
