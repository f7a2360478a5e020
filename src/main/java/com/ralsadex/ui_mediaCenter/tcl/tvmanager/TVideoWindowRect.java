/*
 * Resizes the main video window to a rectangle whose x, y, width and height are all 65535, using
 * the same values on both build types. T builds address the window bound to the current input
 * through TvDisplayManager. Other builds scale EN_TCL_MAIN through the com.ralsadex.tvmanager
 * picture singleton. Any exception is printed and not passed on, so callers cannot tell whether
 * the resize happened.
 */
package com.ralsadex.ui_mediaCenter.tcl.tvmanager;

import android.content.Context;

import com.ralsadex.tv.display.TvDisplayManager;
import com.ralsadex.tvinput.TTvInputMgr;
import com.ralsadex.tvmanager.vo.EnTCLWindow;
import com.ralsadex.ui_mediaCenter.tcl.deviceinfo.TDeviceInfo;

public class TVideoWindowRect {

    /**
     * set window to full screen
     *
     *
     */
    public static void setTVToFullScreen(Context context) {
        if (TDeviceInfo.isSupportTBuild()) {
            com.ralsadex.tv.display.WindowRect windowRect = new com.ralsadex.tv.display.WindowRect();
            // All four fields get the same value, and the display layer receives it unchanged.
            windowRect.x = 65535;
            windowRect.y = 65535;
            windowRect.width = 65535;
            windowRect.height = 65535;
            // A null context returns before TTvInputMgr.getInstance needs it. The check comes
            // after the rectangle is built, so that object is simply discarded.
            if (context == null) {
                return;
            }
            try {
                TvDisplayManager display_manager = TvDisplayManager.getInstance();
                int win_id = display_manager.getWindowID(
                        TTvInputMgr.getInstance(context)
                                .getCurrentInputID());
                display_manager.setDisplayWindow(win_id, windowRect);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            com.ralsadex.tvmanager.vo.VideoWindowRect windowRect = new com.ralsadex.tvmanager.vo.VideoWindowRect();
            windowRect.x = 65535;
            windowRect.y = 65535;
            windowRect.width = 65535;
            windowRect.height = 65535;
            if (context == null) {
                return;
            }
            try {
                // This path takes no window ID from the current input. It always targets
                // EN_TCL_MAIN.
                com.ralsadex.tvmanager.TTvPictureManager.getInstance(context).scaleVideoWindow(
                        EnTCLWindow.EN_TCL_MAIN, windowRect);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
