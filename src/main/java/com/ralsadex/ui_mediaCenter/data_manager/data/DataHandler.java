package com.ralsadex.ui_mediaCenter.data_manager.data;

/**
 * Abstracts posting and cancelling runnables on a work thread and a UI thread, with or without a
 * delay in milliseconds.
 */
public interface DataHandler {
    void removeOnWorkHandler(Runnable runnable);

    void removeOnUiHandler(Runnable runnable);

    void runOnWorkHandler(Runnable runnable);

    void runOnWorkHandler(Runnable runnable, long delay);

    void runOnUiHandler(Runnable runnable);

    void runOnUiHandler(Runnable runnable, long delay);
}
