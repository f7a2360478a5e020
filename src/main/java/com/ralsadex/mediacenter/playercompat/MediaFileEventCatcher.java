/*
 * Watches for removable storage going away and reports it as an event to an observable. While
 * BOUND_EVENT is being observed, a BroadcastReceiver is registered on the Context for unmount,
 * bad-removal, removed and eject broadcasts. For each broadcast it sends a copy of BOUND_EVENT
 * carrying the mount path to the observable's onEvent. The isTriggered flag ties the calls
 * together. trigger registers the receiver only once, suspend unregisters it only when registered,
 * and release suspends and then drops the context and observable.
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

public class MediaFileEventCatcher implements IEventCatcher {
    private static final String TAG = MediaFileEventCatcher.class.getName();
    /**
     * Template for the one event this catcher handles; only events that match it by isSame start
     * or report on the receiver.
     */
    public final static Event BOUND_EVENT = new Event(-1, "com.ralsadex.mediacenter.filechaned");
    private Context mContext;
    /**
     * True exactly while the receiver is registered, which prevents double registration and
     * unregistering a receiver that was never registered.
     */
    private boolean isTriggered = false;
    private IEventObservable mEventObservable;

    public MediaFileEventCatcher(Context context, IEventObservable observable) {
        StabilityChecker.checkNotNull(context);
        mContext = context;
        mEventObservable = observable;
    }

    @Override
    public boolean isTriggered(Event event) {
        // Both conditions are needed: the flag alone would report true for unrelated events.
        return BOUND_EVENT.isSame(event) && isTriggered;
    }

    @Override
    public void trigger(Event event) {
        if (event == null) {
            return;
        }

        // Repeated triggers for the bound event are ignored until suspend clears the flag, so the
        // receiver is registered at most once at a time.
        if (BOUND_EVENT.isSame(event) && !isTriggered) {
            isTriggered = true;

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
            intentFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
            intentFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
            intentFilter.addAction(Intent.ACTION_MEDIA_EJECT);
            // Media broadcasts carry a file URI for the mount point; an IntentFilter with actions
            // but no data scheme does not match intents that carry data, so these broadcasts would
            // never arrive.
            intentFilter.addDataScheme("file");
            try {
                mContext.registerReceiver(mDeviceBroadcastReceiver, intentFilter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void suspend() {
        if (!isTriggered) {
            return;
        }

        try {
            mContext.unregisterReceiver(mDeviceBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        isTriggered = false;
    }

    @Override
    public void release() {
        // Unregisters first while mContext is still set; after the fields are nulled, trigger and
        // suspend can no longer reach a Context.
        if (isTriggered) {
            suspend();
        }
        mEventObservable = null;
        mContext = null;
    }

    private BroadcastReceiver mDeviceBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "mDeviceBroadcastReceiver" + intent.getDataString());
            String path;
            if (intent.getAction().equals(Intent.ACTION_MEDIA_UNMOUNTED)
                    || intent.getAction().equals(Intent.ACTION_MEDIA_BAD_REMOVAL)
                    || intent.getAction().equals(Intent.ACTION_MEDIA_REMOVED)
                    || intent.getAction().equals(Intent.ACTION_MEDIA_EJECT)){
                // strip the "file://" prefix
                path = intent.getDataString().substring(7);

                Log.d(TAG, "mDeviceBroadcastReceiver:path" + path);
                // The path is set on a copy so the shared static BOUND_EVENT is never changed.
                Event event = BOUND_EVENT.copy();
                event.setData(path);
                // Checked because release may have run; the receiver then has nowhere to report.
                if (mEventObservable != null) {
                    mEventObservable.onEvent(event);
                }
            }
        }
    };
}
