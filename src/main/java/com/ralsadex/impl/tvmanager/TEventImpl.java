/*
 * Bridges tvmanager typed events to SDK event callbacks. One instance registers an
 * EventListenerImpl for seven event types on the shared TEventRegister; each incoming event is
 * turned into a module-11 event with a new type code and a converted device id, then passed to
 * callCallbacks. Clients add and remove (moduleID, callback) pairs in a static list guarded by the
 * class lock, and only pairs whose module id matches the delivered one are called.
 */
package com.ralsadex.impl.tvmanager;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import com.ralsadex.impl.ITEvent;
import com.ralsadex.tvinput.TEventManager.EventCallback;
import com.ralsadex.tvmanager.vo.EnTCLInputSourceSwitchResult;

import java.util.ArrayList;
import java.util.Iterator;

import tvos.tv.common.ITypedEventListener;
import tvos.tv.common.TEventRegister;

public class TEventImpl implements ITEvent{
 private static final String TAG = "TEventImpl";
 private Context mContext = null;
 private TEventRegister mEventRegister = null;
 private static TEventImpl mEventInst = null;
 private EventListenerImpl mEventListener = null;
 /**
  * Static, so every caller shares one list; add keeps entries unique by module id and callback
  * reference.
  */
 private static ArrayList<Pair<Integer, EventCallback>> mClientCallbacks = new ArrayList<Pair<Integer, EventCallback>>();
 /**
  * Set to true by the first accepted add and never reset, so the ready event below goes out once
  * for the class's lifetime.
  */
 private static boolean mIsReady = false;

 private TEventImpl(Context ctx) {
  Log.d(TAG,"tvmanager ,on new instance");
  mContext = ctx;
  mEventRegister = TEventRegister.getInstance();
  mEventListener = new EventListenerImpl();
  // One listener serves all seven types; its onEvent dispatches on the type argument.
  mEventRegister.registerEventListener(8, mEventListener);
  mEventRegister.registerEventListener(10, mEventListener);
  mEventRegister.registerEventListener(9, mEventListener);
  mEventRegister.registerEventListener(21, mEventListener);
  mEventRegister.registerEventListener(38, mEventListener);
  mEventRegister.registerEventListener(40, mEventListener);
  mEventRegister.registerEventListener(43, mEventListener);
 }

 public static TEventImpl getInstance(Context ctx) {
  if (null != mEventInst) {
   return mEventInst;
  }

  mEventInst = new TEventImpl(ctx);

  return mEventInst;
 }

 /**
  * Runs while holding the class lock, so a callback that adds or removes a callback on another
  * thread blocks until delivery ends. A same-thread change takes effect from the next delivery,
  * since the loop walks a copy of the list.
  */
 private static void callCallbacks(int moduleID,int eventType,int param1,int param2,Bundle parameters) {
  synchronized (TEventImpl.class) {
   for(Pair<Integer, EventCallback> client : new ArrayList<Pair<Integer, EventCallback>>(mClientCallbacks)) {
    Log.d(TAG, "in client side, onEvent,type is " + eventType);
    if (client.first == moduleID) {
     client.second.onEvent(moduleID,eventType,param1,param2, parameters);
    }
   }
  }
 }

 @Override
 public boolean addEventCallback(int moduleID, EventCallback callback) {
  Log.d(TAG,"tvmanager ,addEventCallback");
  synchronized(TEventImpl.class) {
   for(Pair<Integer, EventCallback> it : mClientCallbacks) {
    // Identity comparison on the callback: adding the same object again for the same module
    // reports success without a second entry, so it is not called twice per event.
    if (moduleID == it.first && callback == it.second) {
     Log.d(TAG,"addEventCallback already added moduleID=" + moduleID);
     return true;
    }
   }

   mClientCallbacks.add(new Pair<Integer, EventCallback>(moduleID, callback));
  }

  if (mIsReady) {
   return true;
  }

  mIsReady = true;
  // One-time event of type 0xff00 sent only to module-11 callbacks; e.g. when the first add is for
  // module 11, that callback at once gets onEvent(11, 0xff00, 0, 0, null), while a first add for
  // another module delivers nothing to it.
  callCallbacks(11, 0xff00, 0, 0, null);

  return true;
 }

    @Override
    public boolean removeEventCallback(int moduleID, EventCallback callback) {
        Log.d(TAG, "tvmanager ,removeEventCallback");
        synchronized (TEventImpl.class) {
            Iterator<Pair<Integer, EventCallback>> it = mClientCallbacks.iterator();
            while (it.hasNext()) {
                Pair<Integer, EventCallback> pair = it.next();
                // Removes at most one entry, which is all add can create; the result is true
                // whether or not a match was found.
                if (moduleID == pair.first && callback == pair.second) {
                    it.remove();
                    break;
                }

            }
            return true;
        }
    }

    private class EventListenerImpl implements ITypedEventListener {
        /**
         * Raw types map to module-11 event types: 8 to 1, 9 to 4, 10 to 3, 21, 38 and 40 to 5, and
         * 43 to 6; any other type delivers nothing.
         */
        public void onEvent(int type, int param1, int param2, int param3, int param4) {
            Log.d(TAG, "onEvent:eventType=" + type + ",param0=" + param1 + ",param1=" + param2 +",param2=" + param3
                + ",param3=" + param4);
            // An exception from any callback ends delivery of that event to the remaining
            // callbacks and is printed here instead of reaching the register.
            try {
                if (10 == type) {
                    int isAnalog = 0;

                    // The fourth callback argument is 1 only when param2 equals the ordinal of
                    // END_FAILED in the switch-result enum, otherwise 0.
                    if (EnTCLInputSourceSwitchResult.EN_TCL_END_FAILED.ordinal() == param2) {
                        isAnalog = 1;
                    }
                    callCallbacks(11, 3, convertDeviceID(param1), isAnalog, null);

                } else if (8 == type) {
                    callCallbacks(11, 1, convertDeviceID(param1), param2, null);
                } else if (9 == type) {
                    callCallbacks(11, 4, convertDeviceID(param1), param2, null);
                } else if (21 == type) {
                    // Types 21, 38 and 40 share event 5 and differ in the third argument, 0, 4 and
                    // 3; the value comes from param2 for 21 and param3 for the others.
                    callCallbacks(11, 5, 0, param2, null);
                } else if (38 == type) {
                    callCallbacks(11, 5, 4, param3, null);
                } else if (40 == type) {
                    callCallbacks(11, 5, 3, param3, null);
                } else if (43 == type) {
                    // Four levels are fixed at 0; only bDvGamemode varies, true exactly when
                    // param3 is 1. The device id is taken from param2 here, not param1.
                    Bundle data = new Bundle();
                    data.putInt("memcLevel", 0);
                    data.putInt("nrLevel", 0);
                    data.putInt("sharpnessLevel", 0);
                    data.putInt("whiteBalance", 0);
                    data.putBoolean("bDvGamemode", param3 != 1 ? false : true);
                    callCallbacks(11, 6, convertDeviceID(param2), 0, data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Maps a tvmanager source id to the device id reported to callbacks.
    private int convertDeviceID(int currSource) {
        int id = DEVICE_ID_UNKNOWN;
        // Sources 1 to 4 keep their value, 5 to 7 become 9 to 11, 8 to 11 become 15 to 18, 12
        // becomes 13 and 17 becomes 21; e.g. source 9 yields 16, while 13 or 0 gives
        // DEVICE_ID_UNKNOWN.
        switch (currSource) {
            case 1:
                id = 1;
                break;
            case 2:
                id = 2;
                break;
            case 3:
                id = 3;
                break;
            case 4:
                id = 4;
                break;
            case 5:
                id = 9;
                break;
            case 6:
                id = 10;
                break;
            case 7:
                id = 11;
                break;
            case 8:
                id = 15;
                break;
            case 9:
                id = 16;
                break;
            case 10:
                id = 17;
                break;
            case 11:
                id = 18;
                break;
            case 12:
                id = 13;
                break;
            case 17:
                id = 21;
                break;
            default:
                id = DEVICE_ID_UNKNOWN;
                break;
        }
        return id;
    }

    private static final int DEVICE_ID_UNKNOWN = 0;

    @Override
    public boolean addBroadcastListener(ComponentName comp) {
        return true;
    }

    @Override
    public boolean removeBroadcastListener(ComponentName comp) {
        return true;
    }

}
