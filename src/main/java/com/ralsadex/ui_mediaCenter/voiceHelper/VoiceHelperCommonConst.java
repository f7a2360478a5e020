/*
 * Holds the strings that identify which controller request caused an error.
 * MediaSessionHelperCompat maps the FROM_ACTION values to error codes, and stores the value in
 * state extras under TCL_AI_STATE_FROM_ACTION.
 */
package com.ralsadex.ui_mediaCenter.voiceHelper;

/**
 * <MediaSession消息时携带的action>
 */

public class VoiceHelperCommonConst {
    public static final String FROM_ACTION_SEEK_TO = "seekTo";
    public static final String FROM_ACTION_ACTION_FAST_FORWARD = "tcl.ai.action.FAST_FORWARD";
    public static final String FROM_ACTION_ACTION_REWIND = "tcl.ai.action.REWIND";
    public static final String FROM_ACTION_SKIP_TO_PREVIOUS = "skipToPrevious";
    public static final String FROM_ACTION_SKIP_TO_NEXT = "skipToNext";
    public static final String FROM_ACTION_SKIP_TO_QUEUE_ITEM = "skipToQueueItem";


    public static final String TCL_AI_STATE_FROM_ACTION = "tcl.ai.state.FROM_ACTION";
}
