// Stand-in for the TV's event sub-service "com.ralsadex.dtv.EventManager" (a TV system service, not on this host): keeps the callbacks and delivers the TV's events.
package tvhost;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.RemoteException;

import com.ralsadex.dtv.event.IEventCallback;
import com.ralsadex.dtv.event.IEventManager;

import java.util.ArrayList;
import java.util.List;

public class TvEventHost extends IEventManager.Stub {
    private final List<IEventCallback> mCallbacks = new ArrayList<>();
    private final List<ComponentName> mListeners = new ArrayList<>();

    @Override
    public synchronized boolean addEventCallback(IEventCallback callback) {
        if (callback == null) {
            return false;
        }
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
        return true;
    }

    @Override
    public synchronized void addBroadcastListener(ComponentName component) {
        if (component != null && !mListeners.contains(component)) {
            mListeners.add(component);
        }
    }

    @Override
    public synchronized void removeBroadcastListener(ComponentName component) {
        mListeners.remove(component);
    }

    /** Sends an event of a module to every callback (the TV side). */
    public void sendEvent(int module, int event, int param1, int param2, Bundle data) {
        List<IEventCallback> targets;
        synchronized (this) {
            targets = new ArrayList<>(mCallbacks);
        }
        for (IEventCallback callback : targets) {
            try {
                callback.onEvent(module, event, param1, param2, data);
            } catch (RemoteException e) {
                synchronized (this) {
                    mCallbacks.remove(callback);
                }
            }
        }
    }
}
