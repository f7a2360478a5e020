package com.ralsadex.tv.display;

import android.os.Bundle;

/**
 * This is a thin wrapper. Every call forwards to the ITvDisplayManager fetched once in
 * getInstance, and none of them check arguments.
 */
public class TvDisplayManager {
    private static TvDisplayManager mInstance = null;

    private static final String TAG = "TclTvDisplayManager";
    private ITvDisplayManager mDisplay = null;

    private TvDisplayManager(ITvDisplayManager displayManager) {
        mDisplay = displayManager;
    }

    /**
    * Get the display manager object instance.
    *
    */
    public static TvDisplayManager getInstance() {
        // The lazy initialisation is not synchronized. If two threads make the first call at the
        // same time, each may build its own instance.
        if (mInstance == null) {
            // The delegate is fetched once and cached for the life of the process. If it is null,
            // every later call throws NullPointerException.
            ITvDisplayManager displayManager = TvSDKDisplayManager.getInstance(null).getDisplayManager();
            mInstance = new TvDisplayManager(displayManager);
        }

        return mInstance;
    }

    /**
    * This method will return video info; Only used to display info.
    *
    * @param input deviceID
    * @return the video info.
    */
    public TvInputVideoInfo getTvInputVideoInfo(int deviceID) {
        return mDisplay.getTvInputVideoInfo(deviceID);
    }

    /**
    * This method will return TV input windowID;
    *
    * @param input deviceID
    * @return the window ID.
    */
    public int getWindowID(int deviceID) {
        // The -1 is always overwritten by the delegate's result, so it never reaches the caller.
        int windowID = -1;
        windowID = mDisplay.getWindowID(deviceID);
        return windowID;
    }

    /**
    * This method will return window rect.
    *
    * @param in: window id.
    * @return the window rect.
    */
    public WindowRect getWindowRect(int windowID) {
        return mDisplay.getWindowRect(windowID);
    }


    /**
    * This method will set the video aspect ratio.
    *
    * @param in1: window id.
    * @param in2: aspect, 16X9/4x3/14x9/cinerama.etc.
    * @param in3: action control.
    * @return true/false.
    */
    public boolean setAspectRatio(int windowID, EnAspectRatio aspectRatio, EnActionControl act) {
        return mDisplay.setAspectRatio(windowID,aspectRatio,act);
    }

    /**
    * This method will get video aspect ratio.
    *
    * @param in: window id.
    * @param out: Default/16X9/4X3/14X9/etc.
    */
    public EnAspectRatio getAspectRatio(int windowID){
        // EN_ASPECT_RATIO_MAX is always replaced by the delegate's value. The delegate may still
        // return null.
        EnAspectRatio aspectRatio = EnAspectRatio.EN_ASPECT_RATIO_MAX;
        aspectRatio = mDisplay.getAspectRatio(windowID);
        return aspectRatio;
    }


    /**
    * This method will set the output mute.
    *
    * @param in1:  window id.
    * @param in2:  mute type(normal,still image etc.)
    * @param in3:  mute level(ext level).
    * @param in4:  mute enable(true is mute,false is unmute).
    * @return true/false.
    */
    public boolean setWindowMute(int windowID, EnMuteType muteType, EnMuteLevel muteLevel, boolean mute) {
        return mDisplay.setWindowMute(windowID,muteType,muteLevel,mute);
    }
    /**
    * This method will get output mute.
    *
    * @param in1:  window id.
    * @param in2:  mute type(normal,still image etc.)
    * @return  true/false.
    */
    public boolean getWindowMute(int windowID, EnMuteType muteType) {
        return mDisplay.getWindowMute(windowID,muteType);
    }

    /**
    * This method will get output mute.
    *
    * @param in1:  window id.
    * @param in2:  mute type(normal,still image etc.)
    * @return mute level(ext level).
    */
    public EnMuteLevel getWindowMuteLevel(int windowID, EnMuteType muteType) {
        // EN_MUTE_LV_ANY is likewise always replaced by the delegate's value.
        EnMuteLevel muteLevel = EnMuteLevel.EN_MUTE_LV_ANY;
        muteLevel = mDisplay.getWindowMuteLevel(windowID,muteType);
        return muteLevel;
    }

    /**
    * This method will set over scan enable.
    *
    * @param in1: window id.
    * @param in2: over scan enable.
    * @param in3: action control.
    * @return true/false.
    */
    public boolean setOverScanEnable(int windowID, boolean value, EnActionControl act) {
        return mDisplay.setOverScanEnable(windowID,value,act);
    }


    /**
    * This method will get over scan enable.
    *
    * @param in: window id.
    * @param out: ture/false.
    */
    public boolean getOverScanEnable(int windowID) {
        return mDisplay.getOverScanEnable(windowID);
    }

    /**
    * This method will set over scan value.
    *
    * @param in1: window id.
    * @param in2: over scan window rect.
    * @param in3: action control.
    * @return true/false.
    */
    public boolean setOverScanValue(int windowID, WindowRect value, EnActionControl act) {
        return mDisplay.setOverScanValue(windowID,value,act);
    }

    /**
    * This method will get over scan value.
    *
    * @param in: window id.
    * @param out: over scan window rect.
    */
    public WindowRect getOverScanValue(int windowID) {
        return mDisplay.getOverScanValue(windowID);
    }

    /**
    * This method will set auto afd enable.
    *
    * @param in1: window id.
    * @param in2: auto afd enable.
    * @param in3: action control.
    * @return true/false.
    */
    public boolean setAutoAFDEnable(int windowID, boolean value, EnActionControl act) {
        return mDisplay.setAutoAFDEnable(windowID,value,act);
    }

    /**
    * This method will get auto afd enable.
    *
    * @param in: window id.
    * @param out: true/false.
    */
    public boolean getAutoAFDEnable(int windowID) {
        return mDisplay.getAutoAFDEnable(windowID);
    }

    /**
    * This method will set vga parameter.
    *
    * @param in1: window id.
    * @param in2: vga parameter(clock,phase etc.).
    * @param in3: action control.
    * @return true/false.
    */
    public boolean setVgaParameter (int windowID, VgaParameter value, EnActionControl act) {
        return mDisplay.setVgaParameter (windowID,value,act);
    }

    /**
    * This method will get vga parameter.
    *
    * @param in: window id.
    * @param out: vga parameter(clock,phase etc.).
    */
    public VgaParameter getVgaParameter(int windowID) {
        return mDisplay.getVgaParameter (windowID);
    }

    /**
    * This method will enable vga auto.
    *
    * @param in1: window id.
    * @param in2: action control.
    * @return the adjust result.
    */
    public int autoPcAdjust(int windowID, EnActionControl act) {
        return mDisplay.autoPcAdjust (windowID,act);
    }


    /**
     * This method will set the display window.
     *
     * @param in1: window id.
     * @param in2: display window rect.
     * @return true/false.
     */
    public boolean setDisplayWindow(int windowID, WindowRect windowRect) {
        return mDisplay.setDisplayWindow(windowID,windowRect);
    }

    /**
    * This method will register a callback for display events.
    * @param callback
    * @return true||false;
    */
    public boolean setCallback(TvDisplayCB callback) {
        return mDisplay.setCallback(callback);
    }

    /**
    * This method will set method and value;
    * @param window id
    * @param Method;
    * @return true||false;
    */
    public boolean setMethod(int windowID, String method, Bundle input) {
        return mDisplay.setMethod(windowID,method,input);
    }

    /**
    * This method will get method and value;
    * @param window id
    * @param Method;
    * @return the method values.
    */
    public Bundle getMethod(int windowID, String method) {
        // The Bundle comes straight from the delegate and may be null.
        return mDisplay.getMethod(windowID,method);
    }

    /**
    * This method will get signal info;
    * @param signal type;
    * @return value;
    */
    public int getSignalInfo(EnSignalInfoType type){
        // The meaning of the returned int depends on the type asked for. EN_SIGNAL_INFO_MAX is a
        // count sentinel rather than a real query.
        return mDisplay.getSignalInfo(type);
    }

    /**
     * Constants ending in _MAX in these enums mark the count of real values. They are not valid
     * settings.
     */
    public enum EnWindowType{
        EN_WINDOW_MAIN,
        EN_WINDOW_SUB,
        EN_WINDOW_MAX;
    }

    public enum EnSignalInfoType{
        EN_SIGNAL_INFO_ALLM,
        EN_SIGNAL_INFO_VRR,
        EN_SIGNAL_INFO_DYNAMIC_RANGE,
        EN_SIGNAL_INFO_MAX;
    }

    /**
     * EN_ACT_EXEC only applies the value to the current display. EN_ACT_SAVE applies it and also
     * saves it to flash.
     */
    public enum EnActionControl {
        /**
        * when set parameter,only set current to ui.
        */
        EN_ACT_EXEC,

        /**
        * when set parameter,set current to ui and save to flash.
        */
        EN_ACT_SAVE,

        /**
        * when set parameter,set current to ui or save to flash.
        */
        EN_ACT_EXEC_SAVE,
        EN_ACT_MAX
    }

    /**
     * Constants are passed across by their identity. If values are ever sent by ordinal, inserting
     * a constant in the middle shifts every later value.
     */
    public enum EnAspectRatio {
        EN_ASPECT_RATIO_DEFAULT,
        EN_ASPECT_RATIO_16X9,
        EN_ASPECT_RATIO_4X3,
        EN_ASPECT_RATIO_14X9,
        EN_ASPECT_RATIO_CINERAMA,
        EN_ASPECT_RATIO_16X9_ZOOM,           //16:9 zoom
        EN_ASPECT_RATIO_16X9_ZOOM_UP,        //16:9 zoom up for auto.
        EN_ASPECT_RATIO_14X9_ZOOM,           //14:9 zoom
        EN_ASPECT_RATIO_STETCH_ZOOM,         //16:9 stretch zoom
        EN_ASPECT_RATIO_WIDE_ZOOM,           //16:9 wide zoom
        EN_ASPECT_RATIO_ZOOM2,               //zoom2
        EN_ASPECT_RATIO_WIDE_ZOOM2,          //wide zoom2
        EN_ASPECT_RATIO_AUTO,
        EN_ASPECT_RATIO_PANORAMA,
        EN_ASPECT_RATIO_JUSTSCAN,
        EN_ASPECT_RATIO_ZOOM1,
        /**
         * The lowercase 't' is part of the constant name. Renaming it breaks callers that use it.
         */
        EN_ASPECT_RATIO_DOTBYDOt,
        EN_ASPECT_RATIO_SUBTITLE,
        EN_ASPECT_RATIO_MOVIE,
        EN_ASPECT_RATIO_PERSONAL,
        EN_ASPECT_RATIO_LETTERBOX,
        EN_ASPECT_RATIO_CENTER_CUT_OUT,
        EN_ASPECT_RATIO_PILLARBOX,
        EN_ASPECT_RATIO_LETTERBOX_14X9,
        EN_ASPECT_RATIO_32X9,
        EN_ASPECT_RATIO_21X9,
        EN_ASPECT_RATIO_MAX;
    }

    public enum EnColorFormat {
        EN_COLOR_FORMAT_RGB,    ///RGB
        EN_COLOR_FORMAT_YCBCR,  ///YUV
        EN_COLOR_FORMAT_AUTO,   ///auto
    }

    public enum EnColorMatrix {
        EN_COLOR_MATRIX_BT709,          ///709
        EN_COLOR_MATRIX_BT2020,         ///2020
        EN_COLOR_MATRIX_DCTIP3,         ///DCI P3
        EN_COLOR_MATRIX_BT601_525,      ///601 525
        EN_COLOR_MATRIX_BT601_625,      ///601 625
        EN_COLOR_MATRIX_ADOBE_RGB,      ///adobe
        EN_COLOR_MATRIX_RESERVE1,
        EN_COLOR_MATRIX_RESERVE2,
        EN_COLOR_MATRIX_RESERVE3,
        EN_COLOR_MATRIX_MAX;            ///max
    }

    public enum EnColorRange {
        EN_COLOR_RANGE_LIMIT,
        EN_COLOR_RANGE_FULL,
        EN_COLOR_RANGE_AUTO,
    }

    public enum EnColorSystem {
        EN_COLOR_SYSTEM_PAL_BGHI   ,
        EN_COLOR_SYSTEM_NTSC_M     ,
        EN_COLOR_SYSTEM_SECAM      ,
        EN_COLOR_SYSTEM_NTSC_44    ,
        EN_COLOR_SYSTEM_PAL_M      ,
        EN_COLOR_SYSTEM_PAL_N5     ,
        EN_COLOR_SYSTEM_PAL_60     ,
        EN_COLOR_SYSTEM_NOTSTANDARD,
        EN_COLOR_SYSTEM_AUTO       ,
        EN_COLOR_SYSTEM_MAX,
    }

    public enum EnFrameState {
        EN_FRAME_STATE_UNKNOW,
        EN_FRAME_STATE_LOCK,
        EN_FRAME_STATE_UNLOCK,
        EN_FRAME_STATE_FORMAT_CHANGED,
        EN_FRAME_STATE_UNSTABLE,
        EN_FRAME_STATE_UNSUPPORT,

    }

    //HDMI source type
    public enum EnHdmiSourceType {
        EN_HDMI_SOURCE_UNKNOW,
        EN_HDMI_SOURCE_DIGITAL_STB,
        EN_HDMI_SOURCE_DVD_PLAYER,
        EN_HDMI_SOURCE_D_VHS,
        EN_HDMI_SOURCE_HDD_VIDEO_RECORDER,
        EN_HDMI_SOURCE_DVC,
        EN_HDMI_SOURCE_DSC,
        EN_HDMI_SOURCE_VIDEO_CD,
        EN_HDMI_SOURCE_GAME,
        EN_HDMI_SOURCE_PC_GENERAL,
        EN_HDMI_SOURCE_BLUE_RAY_DISC,
        EN_HDMI_SOURCE_SUPER_AUDIO_CD,
        EN_HDMI_SOURCE_HDD_VD,
        EN_HDMI_SOURCE_PMP,
        EN_HDMI_SOURCE_RESERVED,
    }

    public enum EnHdrType {
        EN_HDR_TYPE_SDR,
        EN_HDR_TYPE_HDR10,
        EN_HDR_TYPE_HDR10_PLUS,
        EN_HDR_TYPE_HLG,
        EN_HDR_TYPE_HLG18,
        EN_HDR_TYPE_DOLBY,
        EN_HDR_TYPE_PRIMIUM,
        EN_HDR_TYPE_UNKNOW,
    }


    public enum EnVSyncType {
        EN_VSYNC_TYPE_OFF,
        EN_VSYNC_TYPE_VRR,
        EN_VSYNC_TYPE_FREESYNC,
        EN_VSYNC_TYPE_GSYNC,
    }

    /**
     * This differs from TvDisplayCallbackEventType. It adds EN_EVENT_COLOR_SYSTEM_CHANGE and
     * renames two events, so ordinals match only up to EN_EVENT_VSYNC_CHANGE.
     */
    public enum EnTvDisplayEvent {

        /**
        * The first frame callback event.
        */
        EN_EVENT_FIRST_FRAME_CAPTURED,

        /**
        * No frame callback event.
        */
        EN_EVENT_NO_FRAME_CAPTURED,

        /**
        * stream configuration changed callback event.
        */
        EN_EVENT_STREAM_CONFIGURATION_CHANGED,

        /**
        * input connect status changed callback event.
        */
        EN_EVENT_CONNECT_STATUS_CHANGE,

        /**
        * format changed callback event.
        */
        EN_EVENT_FORMATE_CHANGE,

        /**
        * scart type changed callback event.
        */
        EN_EVENT_SCART_CHANGE,

        /**
        * wss info changed callback event.
        */
        EN_EVENT_WSS_CHANGE,

        /**
        * afd ratio changed callback event.
        */
        EN_EVENT_AFD_CHANGE,

        /**
        * dynamic range changed callback event.
        */
        EN_EVENT_HDR_CHANGE,

        /**
        * color space changed callback event.
        */
        EN_EVENT_COLOR_SPACE_CHANGE,

        /**
        * allm info changed callback event.
        */
        EN_EVENT_ALLM_CHANGE,

        /**
        * vsync info changed callback event.
        */
        EN_EVENT_VSYNC_CHANGE,

        /**
        * system info changed callback event.
        */
        EN_EVENT_COLOR_SYSTEM_CHANGE,

        /**
        * color format info changed callback event.
        */
        EN_EVENT_COLOR_FORMAT_CHANGE,

        /**
        * color range info changed callback event.
        */
        EN_EVENT_COLOR_RANGE_CHANGE,

        /**
        * color matrix type changed callback event.
        */
        EN_EVENT_COLOR_MATRIX_CHANGE,

        /**
        * video window entered callback event.
        */
        EN_EVENT_WINDOW_CONNECTED,

        /**
        * video window removed callback event.
        */
        EN_EVENT_WINDOW_DISCONNECTED,

        /**
        * the size of window is too large, need to reset.
        */
        EN_EVENT_WINDOW_SIZE_CHANGE,

        /**
        * set input region callback event.
        */
        EN_EVENT_SET_INPUT_REGION,

        /**
        * set output region callback event.
        */
        EN_EVENT_SET_OUTPUT_REGION,

        /**
        * set mute callback event.
        */
        EN_EVENT_SET_MUTE,

        /**
        * set vga autoadjust callback event.
        */
        EN_EVENT_VGA_AUTOADJUST_STATUS,

        /**
        * callback event none.
        */
        EN_EVENT_NONE

    }//TvDisplay EN



    /**
     * Each level is a separate bit, so levels can be combined with OR. For example, FACTORY (4) |
     * SCAN (2048) = 2052. The bits run from 0 to 23, which fits in an int.
     */
    public enum EnMuteLevel {

          EN_MUTE_EXTERNAL1     (1),           //external reserve.
          EN_MUTE_EXTERNAL2     (1<<1),        //external reserve.
          EN_MUTE_FACTORY       (1<<2),        //factory mute.
          EN_MUTE_BY_COLOR      (1<<3),        //set color mute.
          EN_MUTE_PVR           (1<<4),        //for PVR.
          EN_MUTE_MHEG          (1<<5),        //for MHEG?
          EN_MUTE_SYNC          (1<<6),        //for synch?
          EN_MUTE_PLAY          (1<<7),        //for play?
          EN_MUTE_LOCK          (1<<8),        //for mute lock?
          EN_MUTE_ENTERNAL1     (1<<9),        //internal reserve.
          EN_MUTE_ENTERNAL2     (1<<10),       //internal reserve.
          EN_MUTE_SCAN          (1<<11),       //scan mute.
          EN_MUTE_CHANGE_CHANNEL(1<<12),        //change mute?
          EN_MUTE_CHANGE_LINEIN (1<<13),        //change mute?
          EN_MUTE_ZOOM          (1<<14),        //zoom mute?
          EN_MUTE_HBBTV         (1<<15),        //for HBBTV.
          EN_MUTE_CHILDREN_LOCK (1<<16),        //for children lock mute?
          EN_MUTE_SCART         (1<<17),        //for SCART.
          EN_MUTE_STILL_IMG     (1<<18),        //show still image.
          EN_MUTE_DECODER       (1<<19),        //Decoder still show.
          EN_MUTE_APP           (1<<20),        //for APP mute?
          EN_MUTE_STR_STD       (1<<21),        //for STR model
          EN_MUTE_TEST_PATTERN  (1<<22),        //for test pattern
          EN_MUTE_SOC           (1<<23),        //for soc mute
          /**
           * Here -1 has every bit set, so it matches any level in a mask test.
           */
          EN_MUTE_LV_ANY        (-1);           //mute level for any option.

        private final int mValue;

        private EnMuteLevel(int value) {
            mValue = value;
        }

        /**
         * This returns the bit value, not the ordinal. Code that packs levels into a mask must use
         * this.
         */
        public int enValue() {
            return mValue;
        }

    }

    /**
     * These types are separate from EnMuteLevel. The names EN_MUTE_STILL_IMG and
     * EN_MUTE_TEST_PATTERN appear in both enums but are unrelated constants.
     */
    public enum EnMuteType {
        EN_MUTE_NORMAL,
        EN_MUTE_STILL_IMG,
        EN_MUTE_TEST_PATTERN,
        EN_MUTE_AUTO_GAMMA,
        EN_MUTE_AVOUT,
        EN_MUTE_MAX,
    }

}
