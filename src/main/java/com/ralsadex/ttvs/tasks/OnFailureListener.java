/*
 * Callback given the exception that made a task fail.
 */
package com.ralsadex.ttvs.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
