// Stand-in for the voice assistant's third-party API service (com.ralsadex.localserver.thirdapi.ThirdApiService of com.ralsadex.walleve, older assistants): it grants what is asked and logs the actions.
package com.ralsadex.localserver.thirdapi;

import android.util.Log;

import com.thirdapi.IThirdApi;
import com.thirdapi.IThirdCallback;

public class ThirdApiService extends IThirdApi.Stub {
    private static final String TAG = "ThirdApiService";
    private IThirdCallback callback;

    @Override
    public void registerCallback(IThirdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void unregisterCallback(IThirdCallback callback) {
        if (this.callback == callback) {
            this.callback = null;
        }
    }

    @Override
    public void doAction(String action) {
        Log.d(TAG, "action " + action);
    }

    @Override
    public boolean doAction1(String action) {
        Log.d(TAG, "granted " + action);
        return true;
    }

    @Override
    public void doActionWithParam(String action, String param) {
        Log.d(TAG, "action " + action + " " + param);
    }

    @Override
    public void doActionWithParam1(String action, String param) {
        Log.d(TAG, "action " + action + " " + param);
    }
}
