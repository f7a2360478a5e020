/*
 * Callback that maps a finished task, whatever its outcome, to a new result.
 */
package com.ralsadex.ttvs.tasks;

public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task);
}
