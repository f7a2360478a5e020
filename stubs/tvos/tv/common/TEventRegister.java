// Stand-in for the tvos event register (TV firmware, not on this host): keeps the listeners and delivers the firmware's events.
package tvos.tv.common;

import java.util.ArrayList;
import java.util.List;

public class TEventRegister {
    private static final TEventRegister INSTANCE = new TEventRegister();
    private final List<Object[]> mListeners = new ArrayList<>();

    public static TEventRegister getInstance() {
        return INSTANCE;
    }

    public synchronized boolean registerEventListener(int type, ITypedEventListener listener) {
        mListeners.add(new Object[] {type, listener});
        return true;
    }

    /** Sends an event of the given type to its listeners (the firmware side). */
    public void sendEvent(int type, int param1, int param2, int param3, int param4) {
        List<ITypedEventListener> targets = new ArrayList<>();
        synchronized (this) {
            for (Object[] entry : mListeners) {
                if ((Integer) entry[0] == type) {
                    targets.add((ITypedEventListener) entry[1]);
                }
            }
        }
        for (ITypedEventListener listener : targets) {
            listener.onEvent(type, param1, param2, param3, param4);
        }
    }
}
