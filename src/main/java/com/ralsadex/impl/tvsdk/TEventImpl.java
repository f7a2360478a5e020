/*
 * Connects to the remote event service and passes its events on to callbacks registered in this
 * process. addEventCallback stores a (module id, callback) pair and then tries getService. If the
 * service is not reachable yet, a ConnectedThread retries it every second. getService binds once,
 * registers the one shared IEventCallback stub and replays every stored broadcast receiver. It
 * also links to binder death, so a dead service clears the cached manager and starts a new
 * reconnect thread. All shared lists are static and guarded by the TEventImpl class lock.
 */
package com.ralsadex.impl.tvsdk;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;

import com.ralsadex.dtv.TService;
import com.ralsadex.dtv.event.IEventCallback;
import com.ralsadex.dtv.event.IEventManager;
import com.ralsadex.impl.ITEvent;
import com.ralsadex.tvinput.TEventManager;

import java.util.ArrayList;
import java.util.Iterator;

public class TEventImpl implements ITEvent {
	private final static String TAG = "TEventImpl";

	private Context mContext = null;
	// client callbacks
	private static ArrayList<Pair<Integer, TEventManager.EventCallback>> mClientCallbacks = new ArrayList<Pair<Integer, TEventManager.EventCallback>>();
	private static TEventImpl mEventInst = null;
	/**
	 * Cached proxy; null until getService succeeds and again after binder death, which makes the
	 * next getService bind and re-register from scratch.
	 */
	private static IEventManager mEventMgrClient = null;
	private static ConnectedThread mConnectThread = null;
	/**
	 * Receivers are kept here so that every (re)connect in getService can register them again with
	 * the new service.
	 */
	private static ArrayList<ComponentName> mComponentNameList = new ArrayList<>();

	/**
	 * One stub serves all clients: the service calls it on a binder thread and callCallbacks
	 * filters by type.
	 */
	private static IEventCallback mEventCallback = new IEventCallback.Stub() {
		@Override
		public void onEvent(int type, int id, int duration, int param, Bundle data) throws RemoteException {
			callCallbacks(type, id, duration, param, data);
		}

	};

	private TEventImpl(Context context) {
		Log.d(TAG, "TVSDK:,on new instance");
		mContext = context;
	}

	/**
	 * Not synchronized; the context from the first call is kept and later contexts are ignored.
	 */
	public static TEventImpl getInstance(Context context) {
		if (mEventInst != null) {
			return mEventInst;
		}
		mEventInst = new TEventImpl(context);
		return mEventInst;
	}

	private static class ConnectedThread extends Thread {
		@Override
		public void run() {
			// Loops with no attempt limit until getService returns non-null; exceptions are logged
			// and retried after the 1000 ms sleep.
			while (true) {
				try {
					if (getService() != null) {
						Log.e(TAG, "add callback success!");
						break;
					}
				} catch (Exception e) {
					Log.e(TAG, "ConnectedThread get service fail!" + e.toString());
				}
				try {
					Thread.sleep(1000);
				} catch (Exception err) {
					Log.e(TAG, "thread sleep fail!");
				}
			}
		}
	}

	private static IEventManager getService() throws RemoteException {
		if (mEventMgrClient != null) {
			return mEventMgrClient;
		}
		IBinder binder = TService.getService("com.ralsadex.dtv.EventManager");
		if (binder == null) {
			Log.e(TAG, "get service from service manager fail");
			return null;
		}
		// Linked before asInterface, so a later death always clears the proxy and spawns a fresh
		// ConnectedThread that redoes the full registration.
		binder.linkToDeath(new IBinder.DeathRecipient() {
			@Override
			public void binderDied() {
				Log.i(TAG, "binderDied");
				mEventMgrClient = null;
				mConnectThread = new ConnectedThread();
				mConnectThread.start();
			}
		}, 0);

		/* take binder object into service interface */
		mEventMgrClient = IEventManager.Stub.asInterface(binder);
		if (mEventMgrClient == null) {
			Log.w(TAG, "EventManager getService fail because asInterface");
			return null;
		}
		boolean result = mEventMgrClient.addEventCallback(mEventCallback);
		// Replay runs under the class lock so a concurrent addBroadcastListener cannot change the
		// list during iteration.
		synchronized (TEventImpl.class) {
			for (ComponentName broadcastReceiver : mComponentNameList) {
				mEventMgrClient.addBroadcastListener(broadcastReceiver);
			}
		}
		// notify module 11 clients that the event service is connected
		callCallbacks(11, 65280, 0, 0, null);
		Log.d(TAG, "add callback ret = " + result + " and eventManagerInstance is " + mEventMgrClient.toString());
		return mEventMgrClient;
	}

	/**
	 * Delivers an event only to pairs whose module id equals type, e.g. a callback added with id
	 * 11 sees only type-11 events; callbacks run while the class lock is held.
	 */
	static private void callCallbacks(int type, int id, int duration, int param, Bundle data) {
		synchronized (TEventImpl.class) {
			// Iterates a copy because the lock is reentrant: a callback that adds or removes on
			// this thread would otherwise break the iteration.
			for (Pair<Integer, TEventManager.EventCallback> pair : new ArrayList<Pair<Integer, TEventManager.EventCallback>>(mClientCallbacks)) {
				Log.d(TAG, "in client side, onEvent,type is " + id);
				if (pair.first == type) {
					pair.second.onEvent(type, id, duration, param, data);
				}
			}
		}

	}

	@Override
	public boolean addEventCallback(int id, TEventManager.EventCallback listener) {
		Log.d(TAG, "addEventCallback start");
		boolean ret;
		synchronized (TEventImpl.class) {
			for (Pair<Integer, TEventManager.EventCallback> pair : mClientCallbacks) {
				// Duplicates are matched by id and callback identity; a repeat returns true
				// without touching the connection.
				if (id == pair.first && listener == pair.second) {
					Log.d(TAG, "addEventCallback already added moduleID=" + id);
					return true;
				}
			}
			ret = mClientCallbacks.add(new Pair<Integer, TEventManager.EventCallback>(id, listener));
		}
		try {
			if (getService() != null) {
				Log.e(TAG, "add callback success!");
				return true;
			}
		} catch (Exception e) {
			Log.e(TAG, "add callback fail error!" + e.toString());
		}
		// Only one reconnect thread is started here; after a binder death the death recipient
		// creates the next one itself.
		if (mConnectThread == null){
			mConnectThread = new ConnectedThread();
			mConnectThread.start();
		}
		return ret;
	}

	@Override
	public boolean removeEventCallback(int id, TEventManager.EventCallback listener) {
		Log.d(TAG, "removeEventCallback start");
		synchronized (TEventImpl.class) {
			for (Iterator<Pair<Integer, TEventManager.EventCallback>> iterator = mClientCallbacks.iterator(); iterator.hasNext(); ) {
				Pair<Integer, TEventManager.EventCallback> pair = iterator.next();
				if (id == pair.first && listener == pair.second) {
					iterator.remove();
					return true;
				}
			}
			return false;
		}
	}

	@Override
	public boolean addBroadcastListener(ComponentName broadcastReceiver) {
		if (broadcastReceiver == null) {
			Log.d(TAG, "broadcastReceiver is null");
			return false;
		}
		synchronized (TEventImpl.class) {
			// Stored first so that the replay in a later connect includes it; the list keeps
			// duplicates.
			mComponentNameList.add(broadcastReceiver);
		}
		try {
			if (getService() == null) {
				Log.e(TAG, "add callback success!");
				return true;
			}
		} catch (Exception e) {
			Log.e(TAG, "add callback fail error!" + e.toString());
		}
		try {
			mEventMgrClient.addBroadcastListener(broadcastReceiver);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return true;
	}

	@Override
	public boolean removeBroadcastListener(ComponentName broadcastReceiver) {
		if (broadcastReceiver == null) {
			Log.d(TAG, "broadcastReceiver is null");
			return false;
		}
		synchronized (TEventImpl.class) {
			// ArrayList.remove drops only the first equal entry if the same name was added twice.
			mComponentNameList.remove(broadcastReceiver);
		}
		try {
			if (getService() == null) {
				Log.e(TAG, "get service fail!");
				return false;
			}
		} catch (Exception e) {
			Log.e(TAG, "get service fail error!" + e.toString());
		}
		try {
			mEventMgrClient.removeBroadcastListener(broadcastReceiver);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return true;
	}

}
