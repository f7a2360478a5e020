/*
 * Routes each picture setting to one of two back ends, chosen on every call by
 * TDeviceInfo.isSupportTBuild(). On T builds, most calls first find the window ID for the current
 * input through TTvInputMgr and TvDisplayManager, then call TvDisplayManager or TvPqManager with
 * that ID. On other builds, the call goes to the singleton
 * com.ralsadex.tvmanager.TTvPictureManager, which has the same simple name as this class and so is
 * always written with its full package name. setPhotoInPictureMode and setPhotoOutPictureMode are
 * a pair: one moves into photo mode and the other moves out of it. The class keeps no state
 * between calls.
 */
package com.ralsadex.ui_mediaCenter.tcl.tvmanager;

import android.util.Log;

import com.ralsadex.tv.display.TvDisplayManager;
import com.ralsadex.tv.pq.EnPicModeFieldType;
import com.ralsadex.tv.pq.EnTclActType;
import com.ralsadex.tv.pq.TvPqManager;
import com.ralsadex.tvinput.TTvInputMgr;
import com.ralsadex.tvmanager.vo.EnTCLMsgToDBC;
import com.ralsadex.tvmanager.vo.EnTCLPictureMode;
import com.ralsadex.ui_mediaCenter.tcl.deviceinfo.TDeviceInfo;

/**
 * Facade that routes each picture call either to the TvPqManager/TvDisplayManager path on T builds
 * or to the com.ralsadex.tvmanager picture manager on other builds.
 */
public class TTvPictureManager {
    public static final String TAG = "PicturePlayer-TTvPictureManager";

    // picture mode.
    private static final int PIC_MODE_STANDARD = 0;
    /**
     * Integer mode codes compared with the int from TvPqManager.getPictureMode() on T builds. They
     * must use that manager's numbering, because the non-T branch uses EnTCLPictureMode instead.
     */
    private static final int PIC_MODE_VIVID = 1;

    private static final int PIC_MODE_STUDIO = 3;
    private static final int PIC_MODE_PHOTO = 12;

    /**
     * The HDR10 and HLG codes matter only as part of the list of modes that setPhotoInPictureMode
     * leaves alone.
     */
    private static final int PIC_MODE_HDR10_STANDARD = 16;
    private static final int PIC_MODE_HDR10_BRIGHT = 17;

    private static final int PIC_MODE_HLG_STANDARD = 31;
    private static final int PIC_MODE_HLG_BRIGHT = 32;

    /**
     * send graphic message to DBC (non-T builds only).
     *
     *
     */
    public static void setGRAPHIC(android.content.Context context) {
        // On T builds all three DBC senders do nothing, so callers get no signal that the message
        // was skipped.
        if (!TDeviceInfo.isSupportTBuild()) {
            com.ralsadex.tvmanager.TTvPictureManager.getInstance(context).sendMsgToDBC(
                    EnTCLMsgToDBC.EN_TCL_DBC_GRAPHIC);
        }
    }

    /**
     * send media play message to DBC (non-T builds only).
     *
     *
     */
    public static void sendMsgToDBCMediaPlay(android.content.Context context) {
        if (!TDeviceInfo.isSupportTBuild()) {
            com.ralsadex.tvmanager.TTvPictureManager.getInstance(context).sendMsgToDBC(
                    EnTCLMsgToDBC.EN_TCL_DBC_MEDIA_PLAY);
        }
    }

    /**
     * send media exit message to DBC (non-T builds only).
     *
     *
     */
    public static void sendMsgToDBCMediaExit(android.content.Context context) {
        if (!TDeviceInfo.isSupportTBuild()) {
            com.ralsadex.tvmanager.TTvPictureManager.getInstance(context).sendMsgToDBC(
                    EnTCLMsgToDBC.EN_TCL_DBC_MEDIA_EXIT);
        }
    }

    /**
     * get whether auto video format is enabled.
     *
     *
     */
    public static boolean getAutoVideoFormat(android.content.Context context) {
        boolean autoFormat = false;
        if (TDeviceInfo.isSupportTBuild()) {
            // The window ID is looked up again on every call, so it follows whatever input is
            // current at that moment.
            int win_id = TvDisplayManager.getInstance().getWindowID(
                    TTvInputMgr.getInstance(context).getCurrentInputID());
            autoFormat = TvDisplayManager.getInstance().getAutoAFDEnable(win_id);
        } else {
            autoFormat = com.ralsadex.tvmanager.TTvPictureManager
                    .getInstance(context).getAutoVideoFormat();
        }
        return autoFormat;
    }

    /**
     * set whether auto video format is enabled.
     *
     *
     */
    public static void setAutoVideoFormat(android.content.Context context,
            boolean autoFormat) {
        if (TDeviceInfo.isSupportTBuild()) {
            int win_id = TvDisplayManager.getInstance().getWindowID(
                    TTvInputMgr.getInstance(context).getCurrentInputID());
            // The T path writes through TvDisplayManager with EN_ACT_EXEC_SAVE. The other path
            // passes only the flag.
            TvDisplayManager.getInstance().setAutoAFDEnable(win_id, autoFormat,
                    TvDisplayManager.EnActionControl.EN_ACT_EXEC_SAVE);
        } else {
            com.ralsadex.tvmanager.TTvPictureManager
                    .getInstance(context).setAutoVideoFormat(autoFormat);
        }

    }

    /**
     * switch to photo picture mode unless a standard, vivid, HDR10 or HLG mode is active.
     *
     *
     */
    public static void setPhotoInPictureMode(android.content.Context context) {
        if (TDeviceInfo.isSupportTBuild()) {
            TvPqManager pqManager = TvPqManager.getInstance();
            // If TvPqManager has no instance, the method returns without changing anything and
            // without logging.
            if (pqManager != null) {
                int mode = TvPqManager.getInstance().getPictureMode();
                Log.d(TAG, "getPictureMode:  = " + mode);
                // Example: mode 3 (studio) is not in this list, so it becomes 12 (photo), and mode
                // 16 stays as it is. Mode 12 is not in the list either, so photo is written again.
                if (PIC_MODE_STANDARD == mode || PIC_MODE_VIVID == mode ||
                        PIC_MODE_HDR10_STANDARD == mode || PIC_MODE_HDR10_BRIGHT == mode ||
                        PIC_MODE_HLG_STANDARD == mode || PIC_MODE_HLG_BRIGHT == mode) {
                    Log.d(TAG, "setPhotoInPictureMode() dynamic or standard , no change");
                } else {
                    Log.d(TAG, "setPhotoInPictureMode() setPictureMode.EN_TCL_PHOTO");
                    // The window ID is fetched only when a change is actually going to be made.
                    int win_id = TvDisplayManager.getInstance().getWindowID(
                            TTvInputMgr.getInstance(context).getCurrentInputID());
                    TvPqManager.getInstance()
                            .setPictureMode(win_id, PIC_MODE_PHOTO, EnPicModeFieldType.EN_PICTURE_MODE_FIELD_NORMAL,
                        EnTclActType.EN_TCL_ACT_EXEC_SAVE);
                }
            }
        } else {
            com.ralsadex.tvmanager.TTvPictureManager instance = com.ralsadex.tvmanager.TTvPictureManager.getInstance(context);

            EnTCLPictureMode mode = instance.getPictureMode();
            // This list must match the integer list in the T branch, or the two build types will
            // behave differently for the same mode.
            switch (mode) {
            case EN_TCL_VIVID:
            case EN_TCL_STANDARD:
            case EN_TCL_HDR10_STANDARD:
            case EN_TCL_HDR10_BRIGHT:
            case EN_TCL_HLG_STANDARD:
            case EN_TCL_HLG_BRIGHT:
                Log.d(TAG, "setPhotoInPictureMode() dynamic or standard , no change");
                break;
            // Every other enum value lands here, including EN_TCL_PHOTO itself.
            default:
                Log.d(TAG, "setPhotoInPictureMode() setPictureMode.EN_TCL_PHOTO");
                instance.setPictureMode(EnTCLPictureMode.EN_TCL_PHOTO);
                break;
            }
        }
    }

    /**
     * switch to studio picture mode if photo mode is active.
     *
     *
     */
    public static void setPhotoOutPictureMode(android.content.Context context) {
        if (TDeviceInfo.isSupportTBuild()) {
            TvPqManager pqManager = TvPqManager.getInstance();
            if (pqManager != null) {
                int mode = TvPqManager.getInstance().getPictureMode();
                Log.d(TAG, "setPhotoOutPictureMode getPictureMode: " + mode);
                // Only photo mode is changed, and it always becomes studio. The previous mode is
                // not remembered. Example: a mode outside the keep list goes to 12 on entry, then
                // to 3 on exit, so it does not come back as the original mode.
                if (PIC_MODE_PHOTO == mode) {
                    int win_id = TvDisplayManager.getInstance().getWindowID(
                            TTvInputMgr.getInstance(context).getCurrentInputID());
                    TvPqManager.getInstance()
                            .setPictureMode(win_id, PIC_MODE_STUDIO, EnPicModeFieldType.EN_PICTURE_MODE_FIELD_NORMAL,
                            EnTclActType.EN_TCL_ACT_EXEC_SAVE);
                }
            }
        } else {

            com.ralsadex.tvmanager.TTvPictureManager instance = com.ralsadex.tvmanager.TTvPictureManager.getInstance(context);
            EnTCLPictureMode mode = instance.getPictureMode();
            // This mirrors the T-branch rule: any mode other than photo is left untouched.
            if (mode == EnTCLPictureMode.EN_TCL_PHOTO) {
                Log.d(TAG, "setPhotoOutPictureMode() photo, change, setPictureMode.EN_TCL_STUDIO");
                instance.setPictureMode(EnTCLPictureMode.EN_TCL_STUDIO);
            }
        }
    }
}
