/*
 * Cancellation flag that callers can poll or observe through a registered callback.
 */
package com.ralsadex.ttvs.tasks;

public abstract class CancellationToken {
    public abstract boolean isCancellationRequested();

    public abstract CancellationToken onCanceledRequested(OnTokenCanceledListener listener);
}
