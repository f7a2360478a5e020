/*
 * Callback that a cancellation token runs when cancellation is requested.
 */
package com.ralsadex.ttvs.tasks;

public interface OnTokenCanceledListener {
    void onCanceled();
}
