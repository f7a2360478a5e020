/*
 * Callback with no arguments that runs when a task is canceled.
 */
package com.ralsadex.ttvs.tasks;

public interface OnCanceledListener {
    void onCanceled();
}
