/*
 * Routes Android system broadcasts to in-app listeners chosen by action string. init registers two
 * receivers from the main thread: one for the caller's actions plus connectivity changes, and one
 * for package add, remove and replace events. Both receivers hand each intent with a non-empty
 * action to a background handler thread. That thread looks up the action's listeners under the map
 * lock and posts a copy of the list to the main thread, where each listener's onReceive runs.
 * register and unregister edit the same map under that lock, and a listener only hears actions
 * that init put into a filter.
 */
package org.ralsadex.ttvs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ralsadex.ttvs.log.TLog;

/**
 * A consolidation manager that facilitates broadcast message reception.
 * Received broadcasts are matched on a worker thread and dispatched to listeners on the main thread.
 */
public class AndroidBroadcastManager {

    private static final String TAG = "AndroidBroadcastManager";
    /**
     * Maps an action to its listeners; every read and write synchronizes on this map, because
     * callers and the worker thread touch it concurrently.
     */
    private final Map<String, List<IBroadcastListener>> mActionListeners;
    /**
     * Bound to the main looper, so receiver registration and every listener callback run on the
     * main thread.
     */
    private final Handler mHandler;
    private static AndroidBroadcastManager _INSTANCE;
    private static final int MSG_HANDLE_BROADCAST = 1;
    /**
     * Runs on the HandlerThread started in the constructor, so the listener lookup happens off the
     * thread that delivered the broadcast.
     */
    private final Handler mWorkHandler;
    /**
     * Set by init and passed to listeners in place of the context the receiver was given.
     */
    private Context mContext;

    private AndroidBroadcastManager() {
        mActionListeners = new HashMap<>();
        mHandler = new Handler(Looper.getMainLooper());
        HandlerThread thread = new HandlerThread("AndroidBroadcastManager");
        thread.start();

        mWorkHandler = new WorkHandler(thread.getLooper());
    }

    public static AndroidBroadcastManager getInstance() {
        // Double-checked creation: the second check inside the lock stops two racing first callers
        // from building two instances.
        if (_INSTANCE == null) {
            synchronized (AndroidBroadcastManager.class) {
                if (_INSTANCE == null) {
                    _INSTANCE = new AndroidBroadcastManager();
                }
            }
        }
        return _INSTANCE;
    }

    /**
     * actions must be non-null. Registration is posted rather than done inline, so broadcasts sent
     * before the main thread runs it are missed, and each call registers a new pair of receivers.
     */
    public void init(Context context, List<String> actions) {
        mContext = context;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                InnerReceiver receiver = new InnerReceiver();
                IntentFilter filter = new IntentFilter();
                for (String action : actions) {
                    filter.addAction(action);
                }
                // Always added, so listeners may register for connectivity changes even when the
                // caller's list omits it.
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                context.registerReceiver(receiver, filter, null, null);

                PackageInstallReceiver receiver1 = new PackageInstallReceiver();
                IntentFilter filter1 = new IntentFilter();
                filter1.addAction(Intent.ACTION_PACKAGE_ADDED);
                filter1.addAction(Intent.ACTION_PACKAGE_REMOVED);
                filter1.addAction(Intent.ACTION_PACKAGE_REPLACED);
                // Package broadcasts carry a package: data URI, and a filter without a matching
                // data scheme would not match them.
                filter1.addDataScheme("package");
                context.registerReceiver(receiver1, filter1, null, null);

                TLog.i(TAG, "init success." + actions);
            }
        });
    }

    /**
     * Adds the listener under each action, creating a list the first time. A listener already
     * present for an action is skipped, so registering twice still yields one callback per
     * broadcast.
     */
    public void register(List<String> unicodes, IBroadcastListener listener) {
        Log.i(TAG, "register: " + unicodes);
        synchronized (mActionListeners) {
            for (String action : unicodes) {
                List<IBroadcastListener> value;
                value = mActionListeners.get(action);
                if (value == null) {
                    value = new ArrayList<>();
                    mActionListeners.put(action, value);
                }
                if (!value.contains(listener)) {
                    value.add(listener);
                }
            }
        }
    }

    /**
     * Removes the listener from every action's list; emptied lists stay in the map and simply
     * match nothing.
     */
    public void unregister(IBroadcastListener listener) {
        Log.i(TAG, "unregister: ");
        synchronized (mActionListeners) {
            for (String key : mActionListeners.keySet()) {
                List<IBroadcastListener> value;
                value = mActionListeners.get(key);
                if (value == null) {
                    continue;
                }
                value.remove(listener);
            }
        }
    }

    private void dispatch(final List<IBroadcastListener> listeners, final Context context,
                          final Intent intent) {
        // The list passed in is a snapshot, so a register or unregister during this main-thread
        // loop cannot disturb the iteration.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IBroadcastListener listener : listeners) {
                    listener.onReceive(context, intent);
                }
            }
        });
    }


    class InnerReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            TLog.i(TAG, "onReceive: " + action);
            // Only the intent is forwarded; the worker uses the stored mContext, not this
            // receiver's context.
            mWorkHandler.sendMessage(mWorkHandler.obtainMessage(MSG_HANDLE_BROADCAST, intent));
        }
    }

    class PackageInstallReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null || intent == null) {
                return;
            }
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            TLog.i(TAG, "PackageInstallReceiver onReceive: " + action);
            mWorkHandler.sendMessage(mWorkHandler.obtainMessage(MSG_HANDLE_BROADCAST, intent));
        }
    }


    private final class WorkHandler extends Handler {
        public WorkHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_HANDLE_BROADCAST:
                    Intent intent = (Intent) msg.obj;
                    List<IBroadcastListener> listeners;
                    synchronized (mActionListeners) {
                        // Broadcasts whose action has no entry or a null list are dropped. Each
                        // break leaves the switch.
                        if (!mActionListeners.containsKey(intent.getAction())) {
                            break;
                        }
                        listeners = mActionListeners.get(intent.getAction());
                        if (listeners == null) {
                            break;
                        }
                        // The copy is taken while the lock is held, so it is a consistent snapshot
                        // of this action's listeners.
                        dispatch(new ArrayList<>(listeners), mContext, intent);
                    }
                    break;
            }
        }

    }
}
