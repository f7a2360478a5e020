/*
 * Keeps a cancelled flag and a listener list under the token's own lock. Listeners are called
 * outside that lock, so a listener can use the token without holding up other threads.
 */
package org.ralsadex.ttvs.tasks;

import com.ralsadex.ttvs.tasks.CancellationToken;
import com.ralsadex.ttvs.tasks.OnTokenCanceledListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The token a CancellationTokenSource hands out: cancel() marks it and calls the registered
 * listeners once; a listener registered after cancel() is called at once.
 */
public class CancellationTokenImpl extends CancellationToken {

    private final List<OnTokenCanceledListener> listeners = new ArrayList<>();
    private boolean canceled;

    @Override
    public synchronized boolean isCancellationRequested() {
        return canceled;
    }

    @Override
    public CancellationToken onCanceledRequested(OnTokenCanceledListener listener) {
        boolean callNow;
        synchronized (this) {
            callNow = canceled;
            if (!callNow) {
                listeners.add(listener);
            }
        }
        // On a token that is already cancelled, the listener runs at once on the caller's thread
        // and is not stored.
        if (callNow) {
            listener.onCanceled();
        }
        return this;
    }

    public void cancel() {
        List<OnTokenCanceledListener> toCall;
        synchronized (this) {
            if (canceled) {
                return;
            }
            canceled = true;
            // The list is copied and cleared under the lock and then called outside it. As a
            // result a second cancel returns early, and each listener runs at most once.
            toCall = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnTokenCanceledListener listener : toCall) {
            listener.onCanceled();
        }
    }
}
