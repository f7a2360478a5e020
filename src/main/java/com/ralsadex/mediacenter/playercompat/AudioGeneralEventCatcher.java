/*
 * Turns three system broadcasts into audio-general events for an observable. trigger, given an
 * event that isSame with BOUND_EVENT, registers one receiver once. suspend unregisters it and
 * allows a later trigger, and release suspends and then drops the context and the observable. The
 * receiver maps an EPG search action, a close-audio action and device shutdown to events of types
 * 0x10, 0x11 and 0x12, which all share the audio-general action, and forwards them to the
 * observable.
 */
package com.ralsadex.mediacenter.playercompat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.ralsadex.mediacenter.interfaces.Event;
import com.ralsadex.mediacenter.interfaces.IEventCatcher;
import com.ralsadex.mediacenter.interfaces.IEventObservable;
import com.ralsadex.mediacenter.utils.StabilityChecker;

public class AudioGeneralEventCatcher implements IEventCatcher {
    /**
     * The tag is built from AudioPlayerController's class name, so this catcher logs under that
     * controller's tag.
     */
    private static final String TAG = AudioPlayerController.class.getSimpleName();
    public static final Event BOUND_EVENT = new Event(Event.TYPE_NONE, Event.ACTION_AUDIO_GENERAL);

    private static final String ACTION_AUDIO_CONTROL_EPG = "EPG_SEARCH";
    private static String CLOSE_AUDIO_PLAY = "CLOSE_AUDIO_PLAY";

    public static final int TYPE_AUDIO_CONTROL = 0x10;

    public static final int TYPE_CLOSE_AUDIO = 0x11;

    public static final int TYPE_SHUT_DOWN = 0x12;

    private Context mContext;

    private boolean isTriggered = false;

    private IEventObservable mEventObservable;

    public AudioGeneralEventCatcher(Context context, IEventObservable observable) {
        StabilityChecker.checkNotNull(context);
        mContext = context;
        mEventObservable = observable;
    }

    @Override
    public boolean isTriggered(Event event) {
        // Returns true only while the receiver is registered and the event carries the bound
        // action; any type matches, because the bound event uses TYPE_NONE.
        return BOUND_EVENT.isSame(event) && isTriggered;
    }

    @Override
    public void trigger(Event event) {
        if (event == null) return;
        if (!BOUND_EVENT.isSame(event)) return;

        // The flag stops the same receiver from being registered twice; it is set before
        // registration, so it stays true even if registerReceiver throws.
        if (isTriggered) return;
        isTriggered = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_AUDIO_CONTROL_EPG);
        filter.addAction(Intent.ACTION_SHUTDOWN);
        filter.addAction(CLOSE_AUDIO_PLAY);
        try {
            mContext.registerReceiver(mGeneralBroadCastReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void suspend() {
        if (!isTriggered) return;
        try {
            mContext.unregisterReceiver(mGeneralBroadCastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        isTriggered = false;
    }

    @Override
    public void release() {
        if (isTriggered) {
            suspend();
        }
        // Once the observable is null, onReceive forwards nothing, because it checks the
        // observable for null first.
        mEventObservable = null;
        mContext = null;
    }

    private BroadcastReceiver mGeneralBroadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                Log.d(TAG, "mGeneralBroadCastReceiver action =" + action);
                return;
            }
            Log.d(TAG, "mGeneralBroadCastReceiver action =" + action);
            Event event = null;
            // Actions are compared ignoring case; an action that matches none of the three leaves
            // event null, and nothing is sent.
            if (ACTION_AUDIO_CONTROL_EPG.equalsIgnoreCase(action)) {
                event = new Event(TYPE_AUDIO_CONTROL, Event.ACTION_AUDIO_GENERAL);
            } else if (CLOSE_AUDIO_PLAY.equalsIgnoreCase(action)) {
                event = new Event(TYPE_CLOSE_AUDIO, Event.ACTION_AUDIO_GENERAL);
            } else if (Intent.ACTION_SHUTDOWN.equalsIgnoreCase(action)) {
                event = new Event(TYPE_SHUT_DOWN, Event.ACTION_AUDIO_GENERAL);
            }

            if (event != null && mEventObservable != null) {
                mEventObservable.onEvent(event);
            }
        }
    };
}
