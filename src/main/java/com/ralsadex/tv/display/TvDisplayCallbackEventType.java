package com.ralsadex.tv.display;

/**
 * An event is passed to notify as an int, so the ordinal of each constant is its wire value. New
 * constants belong just before EN_EVENT_NONE, and reordering shifts every value after the change.
 * This list differs from TvDisplayManager.EnTvDisplayEvent from EN_EVENT_COLOR_SYSTEM_CHANGE
 * onward, so ordinals from one enum do not map onto the other past that point.
 */
public enum TvDisplayCallbackEventType {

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
    EN_EVENT_DYNAMIC_RANGE_CHANGE,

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
    EN_EVENT_COLOR_MATRIX_TYPE_CHANGE,

    /**
    * video window entered callback event.
    */
    EN_EVENT_WINDOW_CONNECTED,

    /**
    * video window removed callback event.
    */
    EN_EVENT_WINDOW_DISCONNECTED,

    /**
    * the size of window is too large, need to reset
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

}
