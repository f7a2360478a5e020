/*
 * Declares the display operations that TvDisplayManager forwards to. They cover per-window aspect
 * ratio, mute, overscan, auto AFD, VGA parameters and window placement, along with callback
 * registration and string-keyed Bundle calls. Callers map a device to a window with getWindowID
 * and pass that window ID to most other methods.
 */
package com.ralsadex.tv.display;

import android.os.Bundle;

public interface ITvDisplayManager {

    public TvInputVideoInfo getTvInputVideoInfo(int deviceID);

    public int getWindowID(int deviceID);

    public WindowRect getWindowRect(int windowID);

    public boolean setAspectRatio(int windowID, TvDisplayManager.EnAspectRatio aspectRatio, TvDisplayManager.EnActionControl act);

    public TvDisplayManager.EnAspectRatio getAspectRatio(int windowID);

    /**
     * EnMuteLevel values are distinct single-bit flags, 1 through 1<<23. EN_MUTE_LV_ANY is -1,
     * which has every bit set.
     */
    public boolean setWindowMute(int windowID, TvDisplayManager.EnMuteType muteType, TvDisplayManager.EnMuteLevel muteLevel, boolean mute);

    public boolean getWindowMute(int windowID, TvDisplayManager.EnMuteType muteType);

    public TvDisplayManager.EnMuteLevel getWindowMuteLevel(int windowID, TvDisplayManager.EnMuteType muteType);

    public boolean setOverScanEnable(int windowID, boolean value, TvDisplayManager.EnActionControl act);

    public boolean getOverScanEnable(int windowID);

    public boolean setOverScanValue(int windowID, WindowRect value, TvDisplayManager.EnActionControl act);

    public WindowRect getOverScanValue(int windowID);

    public boolean setAutoAFDEnable(int windowID, boolean value, TvDisplayManager.EnActionControl act);

    public boolean getAutoAFDEnable(int windowID);

    public boolean setVgaParameter (int windowID, VgaParameter value, TvDisplayManager.EnActionControl act);

    public VgaParameter getVgaParameter(int windowID);

    public int autoPcAdjust(int windowID, TvDisplayManager.EnActionControl act);

    public boolean setDisplayWindow(int windowID, WindowRect windowRect);

    /**
     * The registered TvDisplayCB receives display events through its notify method.
     */
    public boolean setCallback(TvDisplayCB callback);

    public boolean setMethod(int windowID, String method, Bundle input);

    public Bundle getMethod(int windowID, String method);

    public int getSignalInfo(TvDisplayManager.EnSignalInfoType type);
}
