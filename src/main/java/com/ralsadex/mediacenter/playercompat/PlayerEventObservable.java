/*
 * Routes player events from catchers to observers grouped by event action. registerObserver files
 * an observer under its event's action and asks every catcher to start on that event. A catcher
 * such as MediaFileEventCatcher later pushes events back through onEvent, which calls each
 * observer under the event's action that accepts it. When the last observer for an action is
 * unregistered, catchers active for that event are suspended. clear empties the observer lists and
 * releases every catcher.
 */
package com.ralsadex.mediacenter.playercompat;

import android.content.Context;
import android.util.Log;

import com.ralsadex.mediacenter.interfaces.Event;
import com.ralsadex.mediacenter.interfaces.IEventCatcher;
import com.ralsadex.mediacenter.interfaces.IEventObservable;
import com.ralsadex.mediacenter.interfaces.IEventObserver;
import com.ralsadex.mediacenter.utils.StabilityChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayerEventObservable implements IEventObservable {
	private static final String TAG = PlayerEventObservable.class.getSimpleName();

	/**
	 * Observers are keyed by action string only, so events with the same action share one list.
	 */
	private final Map<String, List<IEventObserver>> mObserverMap;
	private final List<IEventCatcher> mEventCatchers;


	public PlayerEventObservable(Context context) {
		StabilityChecker.checkNotNull(context);
		mObserverMap = new HashMap<>();
		mEventCatchers = new ArrayList<>();
	}

	@Override
	public void catchEvent(IEventCatcher catcher) {
		Log.d(TAG, "catchEvent");
		if (catcher == null) {
			return;
		}
		mEventCatchers.add(catcher);
	}

	@Override
	public void registerObserver(IEventObserver observer) {
		Event event = observer.getObservedEvent();
		Log.d(TAG, "registerObserver::event->"+event);
		List<IEventObserver> observers = mObserverMap.get(event.getAction());
		if (observers == null) {
			observers = new ArrayList<>();
			mObserverMap.put(event.getAction(), observers);
		}
		observers.add(observer);

		// Every catcher is triggered on every registration. Each catcher ignores events it is not
		// bound to or is already running, so repeated registrations do not register duplicate
		// receivers.
		for (IEventCatcher catcher : mEventCatchers) {
			catcher.trigger(event);
		}
	}

	@Override
	public void unregisterObserver(IEventObserver observer) {
		Log.d(TAG, "unregisterObserver");
		Event event = observer.getObservedEvent();
		List<IEventObserver> observers = mObserverMap.get(event.getAction());
		// Catchers are suspended only once no observer is left under that action, so one observer
		// leaving does not cut off the others.
		if (observers == null || observers.size() == 0) {
			stopCatchEvent(event);
			return;
		}

		observers.remove(observer);
		if (observers.size() == 0) {
			stopCatchEvent(event);
		}
	}

	private void stopCatchEvent(Event event) {
		Log.d(TAG, "stopCatchEvent");
		if (event == null || mEventCatchers.size() == 0) {
			return;
		}

		for (IEventCatcher catcher : mEventCatchers) {
			if (catcher.isTriggered(event)) {
				catcher.suspend();
			}
		}
	}

	@Override
	public void onEvent(Event event) {
		List<IEventObserver> observers;
		observers = mObserverMap.get(event.getAction());
		Log.d(TAG, "onEvent::observers->"+observers+",event->"+event);

		if (observers == null || observers.size() == 0) {
			return;
		}

		// Iterating backwards lets an observer remove itself inside handleEvent without shifting
		// the observers still to be visited.
		for (int i = observers.size() - 1; i >= 0; i--) {
			IEventObserver observer = observers.get(i);
			if (observer.isObserving(event)) {
				observer.handleEvent(this, event);
			}
		}
	}

	@Override
	public void clear() {
		Log.d(TAG, "clear");
		clearObserver();
		clearEventCatcher();
	}

	private void clearObserver() {
		Log.d(TAG, "clearObserver");
		for (String key : mObserverMap.keySet()) {
			List<IEventObserver> observers = mObserverMap.get(key);
			observers.clear();
		}
		mObserverMap.clear();
	}

	private void clearEventCatcher() {
		Log.d(TAG, "clearEventCatcher");
		// release is called on each catcher, which stops any active receiver before the list is
		// emptied; catchers must be added again through catchEvent after clear.
		for (IEventCatcher catcher : mEventCatchers) {
			catcher.release();
		}
		mEventCatchers.clear();
	}
}
