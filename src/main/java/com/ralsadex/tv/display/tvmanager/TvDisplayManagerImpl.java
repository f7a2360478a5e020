/*
 * Adapts the ITvDisplayManager interface onto the process-wide picture manager and the TV event
 * register. Each interface call translates its enum or window arguments into the picture manager's
 * own enums. It then forwards to TTvPictureManager, or to PQImpl for the HDR mode, looked up with
 * the shared static context. A single lazily created instance registers one listener for five
 * event ids at construction. That listener turns hardware events into notify calls on whichever
 * callback setCallback last stored, while several queries return fixed values such as 0, false,
 * null or freshly constructed objects instead of reading the device.
 */
package com.ralsadex.tv.display.tvmanager;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.ralsadex.tv.display.ITvDisplayManager;
import com.ralsadex.tv.display.TvDisplayCB;
import com.ralsadex.tv.display.TvDisplayCallbackEventType;
import com.ralsadex.tv.display.TvDisplayManager;
import com.ralsadex.tv.display.TvInputVideoInfo;
import com.ralsadex.tv.display.VgaParameter;
import com.ralsadex.tv.display.WindowRect;
import com.ralsadex.tvmanager.TTvPictureManager;
import com.ralsadex.tvmanager.pq.PQImpl;
import com.ralsadex.tvmanager.vo.EnTCLAspectRatio;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLSignalStatus;
import com.ralsadex.tvmanager.vo.EnTCLVRRMode;
import com.ralsadex.tvmanager.vo.EnTCLVideoMuteLevel;
import com.ralsadex.tvmanager.vo.EnTCLWindow;
import com.ralsadex.tvmanager.vo.VideoWindowRect;

import tvos.tv.TManager;
import tvos.tv.common.ITypedEventListener;
import tvos.tv.common.TEventRegister;
import tvos.tv.impl.TManagerInner;

public class TvDisplayManagerImpl implements ITvDisplayManager {
    private static final String       TAG                = "TclTvDisplayManager_M ";

    /**
     * Created on the first getInstance call and reused afterwards, so the constructor's listener
     * registrations happen only once.
     */
    private static TvDisplayManagerImpl mInstance        = null;
    private TManagerInner mTManager = null;
    /**
     * Static and overwritten by every getInstance call, so each picture-manager lookup in this
     * class uses whichever context was passed most recently.
     */
    private static Context            mContext           = null;
    /**
     * Stored by setCallback and dereferenced by EventListenerImpl on every event, so setCallback
     * must run before events can reach a caller.
     */
    private TvDisplayCB               mCallback          = null;
    private TEventRegister            mEventRegister     = null;
    private EventListenerImpl                               mEventListener     = null;

    private TvDisplayManagerImpl() {
        Log.d(TAG, "new Inst");
        // The cast to the inner manager type is what exposes getEventRegister; passing null means
        // construction does not depend on the context given to getInstance.
        mTManager = (TManagerInner) TManager.getInstance(null);
        mEventRegister = mTManager.getEventRegister();
        // One listener object serves all five ids; onEvent tells them apart by eventType.
        mEventListener = new EventListenerImpl();
        // event ids: 21 dynamic range, 25 mute, 38 ALLM, 40 vsync, 9 signal status
        mEventRegister.registerEventListener(21, mEventListener);
        mEventRegister.registerEventListener(25, mEventListener);
        mEventRegister.registerEventListener(38, mEventListener);
        mEventRegister.registerEventListener(40, mEventListener);
        mEventRegister.registerEventListener(9, mEventListener);

    }

    /**
     * Turns raw register events into callback notifications: param1 is forwarded as the value
     * argument for every id, param0, param2 and param3 are only logged, and the remaining notify
     * arguments are always 0, 0 and null.
     */
    private class EventListenerImpl implements ITypedEventListener {

        @Override
        public void onEvent(final int eventType, final int param0, final int param1, final int param2, final int param3) {
            Log.i(TAG, "onEvent:eventType=" + eventType + ",param0=" + param0 + ",param1=" + param1 + ",param2=" + param2 + ",param3=" + param3);
            // Catching here keeps an exception from the callback, or from mCallback still being
            // null before setCallback, from escaping into the event register's dispatch; it is
            // only printed.
            try {
                if (21 == eventType) {
                    mCallback.notify(0, TvDisplayCallbackEventType.EN_EVENT_DYNAMIC_RANGE_CHANGE.ordinal(),
                            param1, 0, null);
                } else if (25 == eventType) {
                    mCallback.notify(0, TvDisplayCallbackEventType.EN_EVENT_SET_MUTE.ordinal(), param1, 0,
                            null);
                } else if (38 == eventType) {
                    mCallback.notify(0, TvDisplayCallbackEventType.EN_EVENT_ALLM_CHANGE.ordinal(), param1, 0,
                            null);
                } else if (40 == eventType) {
                    mCallback.notify(0, TvDisplayCallbackEventType.EN_EVENT_VSYNC_CHANGE.ordinal(), param1, 0,
                            null);
                } else if (9 == eventType) {
                    // For the signal-status id the chosen event depends on param1: only the stable
                    // status reports a captured first frame, every other status reports no frame,
                    // and param1 itself is passed along in both cases.
                    if (param1 == EnTCLSignalStatus.EN_TCL_STABLE.ordinal()) {
                        mCallback.notify(0, TvDisplayCallbackEventType.EN_EVENT_FIRST_FRAME_CAPTURED.ordinal(),
                                param1, 0, null);
                    } else {
                        mCallback.notify(0, TvDisplayCallbackEventType.EN_EVENT_NO_FRAME_CAPTURED.ordinal(),
                                param1, 0, null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Lazily creates the singleton; the context is stored on every call, even when the instance
     * already exists, and replaces the one used by all later picture-manager calls.
     */
    public static TvDisplayManagerImpl getInstance(Context context) {
        if (null == mInstance) {
            mInstance = new TvDisplayManagerImpl();
        }
        mContext = context;
        return mInstance;
    }

    /**
     * inputSourceToDeviceID returns ordinals of these constants, so their declaration order
     * defines the numeric device ids; inserting or reordering constants changes the ids callers
     * receive.
     */
    public enum EnDeviceIdType {
        EN_DEVICE_NONE,
        EN_DEVICE_ATV,
        EN_DEVICE_DTV,
        EN_DEVICE_CVBS1,
        EN_DEVICE_CVBS2,
        EN_DEVICE_CVBS3,
        EN_DEVICE_CVBS4,
        EN_DEVICE_SVIDEO1,
        EN_DEVICE_SVIDEO2,
        EN_DEVICE_COMPONENT1,
        EN_DEVICE_COMPONENT2,
        EN_DEVICE_COMPONENT3,
        EN_DEVICE_COMPONENT4,
        EN_DEVICE_PC1,
        EN_DEVICE_PC2,
        EN_DEVICE_HDMI1,
        EN_DEVICE_HDMI2,
        EN_DEVICE_HDMI3,
        EN_DEVICE_HDMI4,
        EN_DEVICE_SCART1,
        EN_DEVICE_SCART2,
        EN_DEVICE_MEDIACODEC,
        EN_DEVICE_MAX
    };

    /**
     * Maps an input source to a device id through EnDeviceIdType ordinals. Example: HDMI2 maps to
     * EN_DEVICE_HDMI2, ordinal 16; both storage sources give EN_DEVICE_MEDIACODEC, 21; any source
     * without a case falls to default, keeps EN_DEVICE_MAX and returns 22.
     */
    public int inputSourceToDeviceID(EnTCLInputSource inputSource) {
        EnDeviceIdType id = EnDeviceIdType.EN_DEVICE_MAX;
        switch (inputSource) {
            case EN_TCL_NONE:
                id = EnDeviceIdType.EN_DEVICE_NONE;
                break;
            case EN_TCL_ATV:
                id = EnDeviceIdType.EN_DEVICE_ATV;
                break;
            case EN_TCL_DTV:
                id = EnDeviceIdType.EN_DEVICE_DTV;
                break;
            case EN_TCL_AV1:
                id = EnDeviceIdType.EN_DEVICE_CVBS1;
                break;
            case EN_TCL_AV2:
                id = EnDeviceIdType.EN_DEVICE_CVBS2;
                break;
            case EN_TCL_HDMI1:
                id = EnDeviceIdType.EN_DEVICE_HDMI1;
                break;
            case EN_TCL_HDMI2:
                id = EnDeviceIdType.EN_DEVICE_HDMI2;
                break;
            case EN_TCL_HDMI3:
                id = EnDeviceIdType.EN_DEVICE_HDMI3;
                break;
            case EN_TCL_HDMI4:
                id = EnDeviceIdType.EN_DEVICE_HDMI4;
                break;
            case EN_TCL_STORAGE:
            case EN_TCL_STORAGE2:
                id = EnDeviceIdType.EN_DEVICE_MEDIACODEC;
                break;
            default:
                break;
        }
        return id.ordinal();
    }

    /**
     * Returns a default-constructed info object; nothing is read for the given device id.
     */
    @Override
    public TvInputVideoInfo getTvInputVideoInfo(int deviceID) {
        TvInputVideoInfo md = new TvInputVideoInfo();
        Log.i(TAG, "getTvInputVideoInfo unsupport!");
        return md;
    }

    @Override
    public int getWindowID(int deviceID) {
        // Every device maps to window 0, which setDisplayWindow treats as the main window.
        Log.i(TAG, "getWindowID always =0 in tvmanager");
        return 0;
    }

    @Override
    public WindowRect getWindowRect(int windowID) {
        // A new default-constructed rectangle is returned; no window geometry is read from the
        // picture manager.
        WindowRect wr = new WindowRect();
        Log.i(TAG, "getWindowRect success!");
        return wr;
    }

    @Override
    public boolean setAspectRatio(int windowID, TvDisplayManager.EnAspectRatio aspectRatio,
            TvDisplayManager.EnActionControl act) {
        // Starts at the MAX constant, which stays and is forwarded unchanged if the switch has no
        // case for aspectRatio; JUSTSCAN maps to the native constant and PANORAMA to the
        // super-live one, the two pairs whose names differ.
        EnTCLAspectRatio enTclAspectRatio = EnTCLAspectRatio.EN_TCL_MAX;
        switch (aspectRatio) {
            case EN_ASPECT_RATIO_16X9:
                enTclAspectRatio = EnTCLAspectRatio.EN_TCL_16X9;
                break;
            case EN_ASPECT_RATIO_4X3:
                enTclAspectRatio = EnTCLAspectRatio.EN_TCL_4X3;
                break;
            case EN_ASPECT_RATIO_AUTO:
                enTclAspectRatio = EnTCLAspectRatio.EN_TCL_AUTO;
                break;
            case EN_ASPECT_RATIO_DOTBYDOt:
                enTclAspectRatio = EnTCLAspectRatio.EN_TCL_DOT_BY_DOT;
                break;
            case EN_ASPECT_RATIO_16X9_ZOOM:
                enTclAspectRatio = EnTCLAspectRatio.EN_TCL_16X9_ZOOM;
                break;
            case EN_ASPECT_RATIO_14X9_ZOOM:
                enTclAspectRatio = EnTCLAspectRatio.EN_TCL_14X9_ZOOM;
                break;
            case EN_ASPECT_RATIO_16X9_ZOOM_UP:
                enTclAspectRatio = EnTCLAspectRatio.EN_TCL_16X9_ZOOMUP;
                break;
            case EN_ASPECT_RATIO_14X9:
                enTclAspectRatio = EnTCLAspectRatio.EN_TCL_14X9;
                break;
            case EN_ASPECT_RATIO_STETCH_ZOOM:
                enTclAspectRatio = EnTCLAspectRatio.EN_TCL_STRETCH_ZOOM;
                break;
            case EN_ASPECT_RATIO_WIDE_ZOOM:
                enTclAspectRatio = EnTCLAspectRatio.EN_TCL_WIDE_ZOOM;
                break;
            case EN_ASPECT_RATIO_ZOOM2:
                enTclAspectRatio = EnTCLAspectRatio.EN_TCL_ZOOM_2;
                break;
            case EN_ASPECT_RATIO_WIDE_ZOOM2:
                enTclAspectRatio = EnTCLAspectRatio.EN_TCL_WIDE_ZOOM2;
                break;
            case EN_ASPECT_RATIO_JUSTSCAN:
                enTclAspectRatio = EnTCLAspectRatio.EN_TCL_NATIVE;
                break;
            case EN_ASPECT_RATIO_CINERAMA:
                enTclAspectRatio = EnTCLAspectRatio.EN_TCL_CINERAMA;
                break;
            case EN_ASPECT_RATIO_PANORAMA:
                enTclAspectRatio = EnTCLAspectRatio.EN_TCL_SUPERLIVE;
                break;
        }
        TTvPictureManager.getInstance(mContext).setAspectRatio(enTclAspectRatio);
        Log.i(TAG, "setAspectRatio success!");
        // True is returned without any status from the picture manager call.
        return true;
    }

    @Override
    public TvDisplayManager.EnAspectRatio getAspectRatio(int windowID) {
        // Reverse of the setAspectRatio mapping; a picture-manager ratio with no case, such as its
        // MAX value, comes back as EN_ASPECT_RATIO_MAX.
        TvDisplayManager.EnAspectRatio ar = TvDisplayManager.EnAspectRatio.EN_ASPECT_RATIO_MAX;
        EnTCLAspectRatio enTclAspectRatio = TTvPictureManager.getInstance(mContext).getAspectRatio();
        switch (enTclAspectRatio) {
            case EN_TCL_16X9:
                ar = TvDisplayManager.EnAspectRatio.EN_ASPECT_RATIO_16X9;
                break;
            case EN_TCL_4X3:
                ar = TvDisplayManager.EnAspectRatio.EN_ASPECT_RATIO_4X3;
                break;
            case EN_TCL_AUTO:
                ar = TvDisplayManager.EnAspectRatio.EN_ASPECT_RATIO_AUTO;
                break;
            case EN_TCL_DOT_BY_DOT:
                ar = TvDisplayManager.EnAspectRatio.EN_ASPECT_RATIO_DOTBYDOt;
                break;
            case EN_TCL_16X9_ZOOM:
                ar = TvDisplayManager.EnAspectRatio.EN_ASPECT_RATIO_16X9_ZOOM;
                break;
            case EN_TCL_14X9_ZOOM:
                ar = TvDisplayManager.EnAspectRatio.EN_ASPECT_RATIO_14X9_ZOOM;
                break;
            case EN_TCL_16X9_ZOOMUP:
                ar = TvDisplayManager.EnAspectRatio.EN_ASPECT_RATIO_16X9_ZOOM_UP;
                break;
            case EN_TCL_14X9:
                ar = TvDisplayManager.EnAspectRatio.EN_ASPECT_RATIO_14X9;
                break;
            case EN_TCL_STRETCH_ZOOM:
                ar = TvDisplayManager.EnAspectRatio.EN_ASPECT_RATIO_STETCH_ZOOM;
                break;
            case EN_TCL_WIDE_ZOOM:
                ar = TvDisplayManager.EnAspectRatio.EN_ASPECT_RATIO_WIDE_ZOOM;
                break;
            case EN_TCL_ZOOM_2:
                ar = TvDisplayManager.EnAspectRatio.EN_ASPECT_RATIO_ZOOM2;
                break;
            case EN_TCL_WIDE_ZOOM2:
                ar = TvDisplayManager.EnAspectRatio.EN_ASPECT_RATIO_WIDE_ZOOM2;
                break;
            case EN_TCL_NATIVE:
                ar = TvDisplayManager.EnAspectRatio.EN_ASPECT_RATIO_JUSTSCAN;
                break;
            case EN_TCL_CINERAMA:
                ar = TvDisplayManager.EnAspectRatio.EN_ASPECT_RATIO_CINERAMA;
                break;
            case EN_TCL_SUPERLIVE:
                ar = TvDisplayManager.EnAspectRatio.EN_ASPECT_RATIO_PANORAMA;
                break;
            default:
                break;
        }
        Log.i(TAG, "getAspectRatio success!");
        return ar;
    }

    @Override
    public boolean setWindowMute(int windowID, TvDisplayManager.EnMuteType muteType,
            TvDisplayManager.EnMuteLevel muteLevel, boolean enable) {
        EnTCLVideoMuteLevel muteLv = EnTCLVideoMuteLevel.EN_TCL_VIDEO_MUTE_LV_ANY;
        // Mute levels are mapped by ordinal position, so both enums must list their levels in the
        // same order. For example, a level with ordinal 2 selects the picture manager's third
        // level, while an ordinal past the end of that enum falls back to LV_ANY.
        if ((muteLevel.ordinal() >= 0) && (muteLevel.ordinal() < EnTCLVideoMuteLevel.values().length)) {
            muteLv = EnTCLVideoMuteLevel.values()[muteLevel.ordinal()];
        }
        TTvPictureManager.getInstance(mContext).setPictureVideoMute(muteLv, enable);
        Log.i(TAG, "setWindowMute success!");
        return true;
    }

    @Override
    public boolean getWindowMute(int windowID, TvDisplayManager.EnMuteType muteType) {
        // No state is read: false is returned for every window and mute type, even after
        // setWindowMute enabled a mute.
        Log.i(TAG, "getWindowMute unsupport!");
        return false;
    }

    @Override
    public TvDisplayManager.EnMuteLevel getWindowMuteLevel(int windowID, TvDisplayManager.EnMuteType muteType) {
        TvDisplayManager.EnMuteLevel muteTp = TvDisplayManager.EnMuteLevel.EN_MUTE_LV_ANY;
        Log.i(TAG, "getWindowMuteLevel unsupport!");
        return muteTp;
    }

    @Override
    public boolean setOverScanEnable(int windowID, boolean value, TvDisplayManager.EnActionControl act) {
        // Unlike most setters here, the picture manager's boolean result is passed back to the
        // caller.
        boolean ret = TTvPictureManager.getInstance(mContext).setPictureOverScanEnable(value);
        Log.i(TAG, "setOverScanEnable ret=" + ret);
        return ret;
    }

    @Override
    public boolean getOverScanEnable(int windowID) {
        boolean value = TTvPictureManager.getInstance(mContext).getPictureOverScanEnable();
        Log.i(TAG, "getOverScanEnable success!");
        return value;
    }

    @Override
    public boolean setOverScanValue(int windowID, WindowRect value, TvDisplayManager.EnActionControl act) {
        // The rectangle is applied as a crop of the main video window; value must be non-null
        // because its fields are read directly.
        TTvPictureManager.getInstance(mContext)
                .cropVideoWindow(EnTCLWindow.EN_TCL_MAIN, new VideoWindowRect(value.x, value.y, value.width, value.height));
        Log.i(TAG, "setOverScanValue success!");
        return true;
    }

    @Override
    public WindowRect getOverScanValue(int windowID) {
        Log.i(TAG, "getOverScanValue unsupport!");
        // Callers must handle null here, since the crop set by setOverScanValue is not read back.
        return null;
    }

    @Override
    public boolean setAutoAFDEnable(int windowID, boolean value, TvDisplayManager.EnActionControl act) {
        // AFD enable is routed to the picture manager's auto video format flag, and its result is
        // returned.
        boolean ret = TTvPictureManager.getInstance(mContext).setAutoVideoFormat(value);
        Log.i(TAG, "setAutoAFDEnable ret = " + ret);
        return ret;
    }

    @Override
    public boolean getAutoAFDEnable(int windowID) {
        boolean ret = TTvPictureManager.getInstance(mContext).getAutoVideoFormat();
        Log.i(TAG, "getAutoAFDEnable ret = " + ret);
        return ret;
    }

    @Override
    public boolean setVgaParameter(int windowID, VgaParameter value, TvDisplayManager.EnActionControl act) {
        // Four independent setter calls run in a fixed order: horizontal position, vertical
        // position, clock, phase. True is returned without checking any of them, and value must be
        // non-null.
        TTvPictureManager.getInstance(mContext).setPcHPos(value.hPosition);
        TTvPictureManager.getInstance(mContext).setPcVPos(value.vPosition);
        TTvPictureManager.getInstance(mContext).setPcClock(value.clock);
        TTvPictureManager.getInstance(mContext).setPcPhase(value.phase);
        Log.i(TAG, "setPcWindowRect success!");
        return true;
    }

    @Override
    public VgaParameter getVgaParameter(int windowID) {
        // Fills a fresh parameter object from the same four picture-manager getters that
        // setVgaParameter writes.
        VgaParameter vgaParameter = new VgaParameter();
        vgaParameter.hPosition = TTvPictureManager.getInstance(mContext).getPcHPos();
        vgaParameter.vPosition = TTvPictureManager.getInstance(mContext).getPcVPos();
        vgaParameter.clock = TTvPictureManager.getInstance(mContext).getPcClock();
        vgaParameter.phase = TTvPictureManager.getInstance(mContext).getPcPhase();
        Log.i(TAG, "getPcWindowRect success!");
        return vgaParameter;
    }

    @Override
    public int autoPcAdjust(int windowID, TvDisplayManager.EnActionControl act) {
        // Triggers the picture manager's automatic PC adjustment and reports 0 whatever it does.
        TTvPictureManager.getInstance(mContext).autoPc();
        Log.i(TAG, "autoPcAdjust success!");
        return 0;
    }

    @Override
    public boolean setDisplayWindow(int windowID, WindowRect windowRect) {
        // Window id 0 selects the main window and 1 the sub window; any other id keeps the MAX
        // constant, which is passed on as-is. windowRect is dereferenced, so it must be non-null.
        EnTCLWindow window = EnTCLWindow.EN_TCL_MAX;
        switch (windowID) {
            case 0:
                window = EnTCLWindow.EN_TCL_MAIN;
                break;
            case 1:
                window = EnTCLWindow.EN_TCL_SUB;
                break;
        }
        TTvPictureManager.getInstance(mContext).displayVideoWindow(window,
                new VideoWindowRect(windowRect.x, windowRect.y, windowRect.width, windowRect.height));
        Log.i(TAG, "setDisplayWindow success!");
        return true;
    }

    @Override
    public boolean setCallback(TvDisplayCB callback) {
        // Replaces any earlier callback, so only the most recent one receives notifications from
        // EventListenerImpl.
        mCallback = callback;
        Log.i(TAG, "setCallback success!");
        return false;
    }

    @Override
    public boolean setMethod(int windowID, String methodID, Bundle data) {
        Log.i(TAG, "getMethod unsupport!");
        return false;
    }

    @Override
    public Bundle getMethod(int windowID, String methodID) {
        Log.i(TAG, "getMethod unsupport!");
        return null;
    }

    @Override
    public int getSignalInfo(TvDisplayManager.EnSignalInfoType type) {
        // Types without a case fall to default and return -1; handled types return 0 when their
        // inner switch finds no match.
        int ret = 0;
        switch (type) {
            case EN_SIGNAL_INFO_VRR:
                EnTCLVRRMode vrrMode = EnTCLVRRMode.EN_TCL_VRR_NUM;
                vrrMode = TTvPictureManager.getInstance(mContext).getVRRWorkMode();
                // The VRR mode collapses to a small code: VRR_BASIC gives 1, the three FREESYNC
                // constants give 2, G_SYNC gives 3, and any other mode leaves 0.
                switch (vrrMode) {
                    case EN_TCL_VRR_BASIC:
                        ret = 1;
                        break;
                    case EN_TCL_VRR_FREESYNC:
                    case EN_TCL_VRR_FREESYNC_PREMIUM:
                    case EN_TCL_VRR_FREESYNC_PREMIUM_PRO:
                        ret = 2;
                        break;
                    case EN_TCL_VRR_G_SYNC:
                        ret = 3;
                        break;
                }
                break;
            case EN_SIGNAL_INFO_ALLM:
                // The ALLM status is returned exactly as the picture manager reports it, with no
                // remapping.
                ret = TTvPictureManager.getInstance(mContext).getAllmStatus();
                break;
            case EN_SIGNAL_INFO_DYNAMIC_RANGE:
                // HDR mode values are renumbered rather than passed through: 0, 1, 3 and 4 keep
                // their values, while 2 becomes 5 and 5 becomes 2. For example, checkHdrMode
                // returning 2 yields 5, and any value outside 0 to 5 leaves ret at 0.
                switch (PQImpl.getInstance(mContext).checkHdrMode()) {
                    case 0:
                        ret = 0;
                        break;
                    case 1:
                        ret = 1;
                        break;
                    case 2:
                        ret = 5;
                        break;
                    case 3:
                        ret = 3;
                        break;
                    case 4:
                        ret = 4;
                        break;
                    case 5:
                        ret = 2;
                    break;
                    
                }
                break;
            default:
                ret = -1;
                break;
        }
        return ret;
    }

}
