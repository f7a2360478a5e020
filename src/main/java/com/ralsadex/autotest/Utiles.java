/*
 * Turns video playback actions into small JSON messages and announces them as accessibility
 * events, so any listener watching those events can observe them. Each send*Msg helper sets the
 * type to "VideoPlayer" with a status keyword, serializes it with generateJsonString and passes
 * the string to sendMsg. sendMsg wraps it as the text of a notification-state-changed event
 * sourced from the given view.
 */
package com.ralsadex.autotest;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class Utiles {
    /**
     * Shared by every log call here; it is public and not final, so other code can reassign it.
     */
    public static String TAG = "videoplayer-" + Utiles.class.getName();

    public static void sendMsg(Context context,  ViewGroup view, String text) {
        Log.d(TAG, "sendMsg() text = " + text);
        // A null context, null text or empty text ends the call silently, before any system
        // service is looked up.
        if (context == null || text == null || text.length() == 0) {
            return;
        }
        final AccessibilityManager accessibilityManager =
                (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // When no accessibility service is enabled, no event is built and the caller gets no
        // error.
        if (!accessibilityManager.isEnabled()) {
            return;
        }
        Log.d(TAG, "sendMsg() PackageName  = " + context.getPackageName());
        final AccessibilityEvent event =
                AccessibilityEvent.obtain(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
        event.setPackageName(context.getPackageName());

        // The view passes itself as the child to requestSendAccessibilityEvent, so the request
        // travels from this view up toward the root for dispatch.
        event.setSource(view);

        List<CharSequence> textList = event.getText();
        textList.add(text);

        Log.d(TAG, "sendMsg() jsonstr  = " + text);
        view.requestSendAccessibilityEvent(view, event);
    }

    public static void sendPlayMsg(Context context,  ViewGroup view, String filePath) {
        String jsonstr = generateJsonString("VideoPlayer", filePath, "start_play");
        sendMsg(context, view, jsonstr);
    }
    public static void sendPauseMsg(Context context,  ViewGroup view, String filePath) {
        String jsonstr = generateJsonString("VideoPlayer", filePath, "pause");
        sendMsg(context, view, jsonstr);
    }

    public static void sendResumePlayMsg(Context context,  ViewGroup view, String filePath) {
        String jsonstr = generateJsonString("VideoPlayer", filePath, "resume_play");
        sendMsg(context, view, jsonstr);
    }
    public static void sendForwardMsg(Context context,  ViewGroup view, String filePath) {
        String jsonstr = generateJsonString("VideoPlayer", filePath, "forward");
        sendMsg(context, view, jsonstr);
    }
    public static void sendBackwardMsg(Context context,  ViewGroup view, String filePath) {
        String jsonstr = generateJsonString("VideoPlayer", filePath, "backward");
        sendMsg(context, view, jsonstr);
    }
    public static void sendNextVideoMsg(Context context,  ViewGroup view, String filePath) {
        String jsonstr = generateJsonString("VideoPlayer", filePath, "play_next_video");
        sendMsg(context, view, jsonstr);
    }
    public static void sendPreVideoMsg(Context context,  ViewGroup view, String filePath) {
        String jsonstr = generateJsonString("VideoPlayer", filePath, "play_pre_video");
        sendMsg(context, view, jsonstr);
    }

    public static void sendStopMsg(Context context,  ViewGroup view, String filePath) {
        String jsonstr = generateJsonString("VideoPlayer", filePath, "stop");
        sendMsg(context, view, jsonstr);
    }

    /**
     * A JSONException is only printed, so the partly built object is still returned. For example,
     * ("VideoPlayer", "a.mp4", "pause") gives
     * {"type":"VideoPlayer","filePath":"a.mp4","status":"pause"}. A null filePath drops that key,
     * because JSONObject.put with a null value removes it.
     */
    public static String generateJsonString(String type, String filePath, String status) {
        JSONObject jsonP = new JSONObject();
        try {
            jsonP.put("type", type);
            jsonP.put("filePath", filePath);
            jsonP.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonP.toString();
    }

}
