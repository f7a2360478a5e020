// Stand-in for the legacy firmware's input-source manager (TV firmware, not on this host): keeps the current source and reports each switch.
package com.ralsadex.tvmanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ralsadex.tvmanager.vo.EnTCLCallBackSetSourceMsg;
import com.ralsadex.tvmanager.vo.EnTCLEdidVersion;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLInputSourceSwitchResult;
import com.ralsadex.tvmanager.vo.EnTCLWindow;
import com.ralsadex.tvmanager.vo.HDMIDeviceInfo;
import com.ralsadex.tvmanager.vo.VideoInfo;

import java.util.EnumMap;
import java.util.Map;

import tvos.tv.common.TEventRegister;

public class TTvCommonManager {
    /** tvos event type of a finished source switch. */
    private static final int EVENT_SOURCE_SWITCH_END = 10;
    private static final TTvCommonManager INSTANCE = new TTvCommonManager();
    private EnTCLInputSource mCurrent = EnTCLInputSource.EN_TCL_DTV;
    private EnTCLInputSource mSaved = EnTCLInputSource.EN_TCL_DTV;
    private final Map<EnTCLInputSource, EnTCLEdidVersion> mEdid = new EnumMap<>(EnTCLInputSource.class);
    private boolean mSipsiUpdate;

    public static TTvCommonManager getInstance(Context context) {
        return INSTANCE;
    }

    public synchronized EnTCLInputSource getCurrentInputSource() {
        return mCurrent;
    }

    public synchronized EnTCLInputSource getLastestSavedSource() {
        return mSaved;
    }

    public void setInputSource(EnTCLInputSource source) {
        setInputSource(source, true);
    }

    /** Switches, then tells the set-source handlers (channel 2) and the tvos listeners (by the main looper) that the switch ended. */
    public void setInputSource(EnTCLInputSource source, boolean save) {
        if (source == null || source == EnTCLInputSource.EN_TCL_MAX) {
            return;
        }
        synchronized (this) {
            mCurrent = source;
            if (save && source != EnTCLInputSource.EN_TCL_STORAGE && source != EnTCLInputSource.EN_TCL_STORAGE2) {
                mSaved = source;
            }
        }
        TTvManager.getInstance(null).sendMessage(2, EnTCLCallBackSetSourceMsg.EN_TCL_SET_SOURCE_END_SUCCEED.ordinal(), source.ordinal(), 0);
        new Handler(Looper.getMainLooper()).post(() -> TEventRegister.getInstance().sendEvent(EVENT_SOURCE_SWITCH_END,
                source.ordinal(), EnTCLInputSourceSwitchResult.EN_TCL_END_SUCCEED.ordinal(), 0, 0));
    }

    /** Storage shows the media planes; a tuner or external source has no signal on this host. */
    public synchronized boolean isSignalStable(EnTCLWindow window) {
        return mCurrent == EnTCLInputSource.EN_TCL_STORAGE || mCurrent == EnTCLInputSource.EN_TCL_STORAGE2;
    }

    public HDMIDeviceInfo getHDMIDeviceInfo() {
        return new HDMIDeviceInfo();
    }

    public VideoInfo getVideoInfo() {
        return new VideoInfo();
    }

    /** Only the tuners and the storage are present; nothing is plugged into the external inputs. */
    public boolean isInserted(EnTCLInputSource source) {
        return source == EnTCLInputSource.EN_TCL_ATV || source == EnTCLInputSource.EN_TCL_DTV
                || source == EnTCLInputSource.EN_TCL_STORAGE;
    }

    /** Every HDMI input supports EDID 1.4 and 2.0. */
    public int getHdmiEdidSupport(EnTCLInputSource source) {
        return 1;
    }

    public synchronized int getHdmiEdidVer(EnTCLInputSource source) {
        EnTCLEdidVersion version = source == null ? null : mEdid.get(source);
        return (version == null ? EnTCLEdidVersion.EN_TCL_EDID_ATUO : version).ordinal();
    }

    public synchronized boolean setHdmiEdidVer(EnTCLInputSource source, EnTCLEdidVersion version) {
        if (source == null || version == null) {
            return false;
        }
        mEdid.put(source, version);
        return true;
    }

    public synchronized boolean getDtvSipsiNetworkUpdateStatus() {
        return mSipsiUpdate;
    }

    public synchronized void setDtvSipsiNetworkUpdateStatus(boolean on) {
        mSipsiUpdate = on;
    }
}
