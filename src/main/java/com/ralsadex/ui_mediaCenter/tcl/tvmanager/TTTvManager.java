/*
 * Registers and unregisters Android Handlers on the platform TTvManager. addHandler uses type code
 * 2 and setHandler uses type code 4, and removeTvMannagerListener removes each handler with the
 * matching code.
 */
package com.ralsadex.ui_mediaCenter.tcl.tvmanager;

import android.content.Context;
import android.os.Handler;

/**
 * 用于兼容调用tclx下的方法
 */

public class TTTvManager {
    public static void addHandler(Context context, Handler handler){
        com.ralsadex.tvmanager.TTvManager.getInstance(context).addHandler(handler, 2);
    }

    public static void setHandler(Context context, Handler handler) {
        com.ralsadex.tvmanager.TTvManager.getInstance(context).setHandler(handler, 4);
    }

    public static void removeTvMannagerListener(Context context, Handler handler, Handler eventHandler){
        // Either handler may be null; only non-null ones are removed, so callers can unregister
        // just one of them.
        if (handler != null) {
            com.ralsadex.tvmanager.TTvManager.getInstance(context).removeHandler(handler, 2);
        }
        if (eventHandler != null) {
            com.ralsadex.tvmanager.TTvManager.getInstance(context).removeHandler(eventHandler, 4);
        }
    }

}
