/*
 * Starts PVR playback once the TV source switch has landed on DTV. For every message reaching this
 * handler, TTvCommonManager checks the what code against the current context. Only a match calls
 * the presenter's startPlayPvrVideo; any other message is just logged.
 */
package com.ralsadex.pvr.pvrplayer.video.contrl;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ralsadex.pvr.pvrplayer.video.presenter.IPvrPresenter;
import com.ralsadex.ui_mediaCenter.tcl.tvmanager.TTvCommonManager;

public class PvrSourceHandler extends Handler {

    private static final String TAG = "PvrSourceHandler";
    private IPvrPresenter mPvrPresenter;
    private Handler mControllerHandler;
    private Context mContext;

    public PvrSourceHandler(IPvrPresenter presenter, Context context) {
        mPvrPresenter = presenter;
        mContext = context;
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        Log.d(TAG, "setSourceHandler: msg.what" + msg.what);
        if (TTvCommonManager.isSourceIsDtvAfterSourceSet(mContext,msg.what)) {
            mPvrPresenter.startPlayPvrVideo();
       }
    }

}
