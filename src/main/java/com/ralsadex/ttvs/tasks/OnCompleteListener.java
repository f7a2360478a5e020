/*
 * Callback given the finished task itself, whatever its outcome.
 */
package com.ralsadex.ttvs.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
