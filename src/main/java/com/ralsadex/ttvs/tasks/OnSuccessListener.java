/*
 * Callback given the result value of a task that succeeded.
 */
package com.ralsadex.ttvs.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
