/*
 * Switches the TV input source to DTV through a new tvos TInputSourceClient and logs whether the
 * switch succeeded.
 */
package com.ralsadex.ui_mediaCenter.tcl.tvmanager;

import android.content.Context;
import android.util.Log;

import com.ralsadex.tvmanager.vo.EnTCLInputSource;

import tvos.tv.TInputSourceClient;

public class TTvosTvManager {

    public static final String TAG = "TTvosTvManager";

    /**
     * set tv input source.
     *
     *
     */
    public static void setInputSource(Context context) {

        TInputSourceClient inputClient = new TInputSourceClient();
        // A fresh client is created and request() is called on every invocation, always before
        // setInputSource.
        inputClient.request();

        // The second argument is passed as true unchanged. The boolean result is only logged, not
        // returned to the caller.
        boolean isSuccess = inputClient.setInputSource(EnTCLInputSource.EN_TCL_DTV, true);
        Log.d(TAG, "setInputSource EN_TCL_DTV status:" + isSuccess);

    }

}
