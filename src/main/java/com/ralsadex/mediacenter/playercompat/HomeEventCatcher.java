/*
 * Watches for broadcasts that mean the user is leaving the media screen and reports each one to an
 * observable as a copy of the home-pressed event. trigger registers one receiver for eight actions
 * when given an event that matches BOUND_EVENT; suspend unregisters it, and release suspends and
 * then drops the context and the observable. Most actions always fire. A system-dialog close fires
 * only for the home key, and screen-off and the TV key are first checked against sound-box and
 * backlight state.
 */
package com.ralsadex.mediacenter.playercompat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.KeyEvent;

import com.ralsadex.mediacenter.interfaces.Event;
import com.ralsadex.mediacenter.interfaces.IEventCatcher;
import com.ralsadex.mediacenter.interfaces.IEventObservable;
import com.ralsadex.platforminfo.PlatformImplUtil;
import com.ralsadex.soundboxlibrary.SoundBox;

public class HomeEventCatcher implements IEventCatcher {
    private static final String TAG = HomeEventCatcher.class.getSimpleName();

    /**
     * TYPE_NONE lets isSame match any event that carries the home-pressed action, whatever its
     * type.
     */
    public static final Event BOUND_EVENT = new Event(Event.TYPE_NONE, Event.ACTION_HOME_PRESSED);
    private static String HOME_PRESSED = "android.intent.action.ENTER_HOME"; //按下HOME键
    private static String TV_PRESSED = "com.ralsadex.action.tv"; //按下TV键
    private static String CHANGE_SOURCE_PRESSED = "com.ralsadex.tv.action.changesource";//切换信号
    private static String HISTORYRECORD = "com.android.systemui2.opentv"; //历史记录界面被打开
    private static String SOURCE_CHANGEandVOICEASS = "android.intent.action.tcl.MMtoOtherSrc";//别的中心/语音助手
    private static String ACTION_KEY_DOWN = "com.ralsadex.userstate.keydown"; //按键按下
    private Context mContext;
    private boolean isTriggered = false;

    private IEventObservable mEventObservable;
    public HomeEventCatcher(Context context, IEventObservable observable) {
        mContext = context;
        mEventObservable = observable;
    }

    @Override
    public boolean isTriggered(Event event) {
        return BOUND_EVENT.isSame(event) && isTriggered;
    }

    @Override
    public void trigger(Event event) {
        if (event == null) return;
        if (!BOUND_EVENT.isSame(event)) return;

        // Here the flag is set after the try, so a registration that throws still marks the
        // catcher as triggered, and suspend will then try to unregister.
        if (isTriggered) return;
        IntentFilter filter = new IntentFilter();
        filter.addAction(HOME_PRESSED);
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(TV_PRESSED);
        filter.addAction(CHANGE_SOURCE_PRESSED);
        filter.addAction(HISTORYRECORD);
        filter.addAction(SOURCE_CHANGEandVOICEASS);
        filter.addAction(ACTION_KEY_DOWN);
        try {
            mContext.registerReceiver(mShutDownBroadCastReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        isTriggered = true;
    }

    @Override
    public void suspend() {
        if (!isTriggered) return;
        try {
            mContext.unregisterReceiver(mShutDownBroadCastReceiver);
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
        mEventObservable = null;
        mContext = null;
    }

    private BroadcastReceiver mShutDownBroadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Event event = null;
            // Each branch compares intent.getAction() ignoring case; a null action matches no
            // branch and sends nothing.
            Log.d(TAG, "action:" + intent.getAction());

            if (HOME_PRESSED.equalsIgnoreCase(intent.getAction())) {
                Log.d(TAG, "HomePRESSED");
                event = BOUND_EVENT.copy();
            } else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equalsIgnoreCase(intent.getAction())) {
                Log.d(TAG, "ACTION_CLOSE_SYSTEM_DIALOGS");
                String reason = intent.getStringExtra("reason");
                Log.d(TAG, "onReceive: reason = " + reason);

                // Only a dialog close whose reason extra is exactly homekey counts; any other
                // reason, or none, leaves event null.
                if (reason != null && reason.equals("homekey")) {
                    event = BOUND_EVENT.copy();
                }
            } else if (Intent.ACTION_SCREEN_OFF.equalsIgnoreCase(intent.getAction())) {
                Log.d(TAG, "str shut down");
                // Screen-off counts only when the sound box is not in its screenless audio state
                // and the last sleep was not caused by sound-box mode; either case sends no event.
                if (!isSoundBoxInAudioScreenOff(mContext) && !isLastSleepReasonModeIsSoundBox(mContext)) {
                    event = BOUND_EVENT.copy();
                }
            } else if (TV_PRESSED.equalsIgnoreCase(intent.getAction())) {
                Log.d(TAG, "TV_PRESSED");
                event = BOUND_EVENT.copy();
            } else if (CHANGE_SOURCE_PRESSED.equalsIgnoreCase(intent.getAction())) {
                Log.d(TAG, "CHANGE_SOURCE_PRESSED");
                event = BOUND_EVENT.copy();
            } else if (HISTORYRECORD.equalsIgnoreCase(intent.getAction())) {
                Log.d(TAG, "history record PRESSED");
                event = BOUND_EVENT.copy();
            } else if (SOURCE_CHANGEandVOICEASS.equalsIgnoreCase(intent.getAction())) {
                Log.d(TAG, "source change or voice assistant PRESSED");
                event = BOUND_EVENT.copy();
            } else if (ACTION_KEY_DOWN.equalsIgnoreCase(intent.getAction())) {
                // A missing keycode extra defaults to -1, which never equals KEYCODE_TV, so such
                // key-down broadcasts are ignored.
                int keyCode = intent.getIntExtra("keycode", -1);
                if (KeyEvent.KEYCODE_TV == keyCode) {
                    Log.d(TAG, "ACTION_KEY_DOWN KEYCODE_TV pressed");
                    // The TV key counts only while the backlight state reports open and the sound
                    // box is not in its screenless audio state.
                    boolean isOpen = PlatformImplUtil.getInstance().getBackLightState(context);
                    if (isOpen && !SoundBox.isInSmartAudioScreenOffState(context)) {
                        event = BOUND_EVENT.copy();
                    }
                }
            }
            // After release the observable is null, so a broadcast that still arrives forwards
            // nothing.
            if (event != null && mEventObservable != null) {
                mEventObservable.onEvent(event);
            }
        }
    };

    /**
     * All four conditions must hold; a null context short-circuits to false before any sound-box
     * call.
     */
    private boolean isSoundBoxInAudioScreenOff(Context context){
        return ((context != null) && SoundBox.isSystemSupportCustomScreenlessMode()
                && SoundBox.isSoundBoxServiceExist(context)
                && SoundBox.isInSmartAudioScreenOffState(context));
    }
    /**
     * A null context returns false without querying the sound box.
     */
    private boolean isLastSleepReasonModeIsSoundBox(Context context){
        if (context != null) {
            int lastSleepReasonMode = SoundBox.getLastSleepReasonMode(context);
            Log.d(TAG, "lastSleepReasonMode = " + lastSleepReasonMode);
            // 99: last sleep was caused by the sound box mode
            if (lastSleepReasonMode == 99) {
                return true;
            }
        }
        return false;
    }
}
