/*
 * Keeps a process-wide static list of live activities that PictureActivity adds itself to on
 * create and removes on destroy; getActivitySize gives the count PictureActivity checks to decide
 * whether to exit the process. The component hooks attach and detach do nothing beyond logging in
 * attach.
 */
package com.ralsadex.picture_business;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import java.util.ArrayList;
import java.util.Map;

public class Picture_businessApiImpl implements Picture_businessApi {
    private static final String TAG = "PicturePlayer-" + Picture_businessApiImpl.class.getSimpleName();

    // Activity管理
    private static final ArrayList<Activity> sActivities = new ArrayList<>();

    @Override
    public void attach(Application application, Map<String, String> componentParams) {
        Log.d(TAG, "attach");

    }

    @Override
    public void detach() {

    }

    public static void onActivityCreate(Activity activity) {
        // A list, not a set: the same activity added twice stays counted until it is removed
        // twice, since remove drops one occurrence per call.
        sActivities.add(activity);
        Log.d(TAG, "onActivityCreate activity :" + activity);
    }

    public static void onActivityDestroy(Activity activity) {
        sActivities.remove(activity);
        Log.d(TAG, "onActivityDestroy activity :" + activity);
    }

    public static int getActivitySize() {
        Log.d(TAG, "getActivitySize :" + sActivities.size());
        return sActivities.size();
    }
}
