/*
 * Builds a follow-up task from a successful result and may throw.
 */
package com.ralsadex.ttvs.tasks;

public interface SuccessContinuation<TResult, TContinuationResult> {
    Task<TContinuationResult> then(TResult result) throws Exception;
}
