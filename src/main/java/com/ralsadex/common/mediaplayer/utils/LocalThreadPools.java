package com.ralsadex.common.mediaplayer.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The video player's background threads. A task may keep its thread for good (a looper thread),
 * so each task gets an idle thread or a new one.
 */
public class LocalThreadPools {
    private static LocalThreadPools sInstance;
    /**
     * A cached pool has no upper limit on threads. A thread idle for 60 seconds ends.
     */
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();

    /**
     * Synchronized, so two first callers cannot make two instances.
     */
    public static synchronized LocalThreadPools getInstance() {
        if (sInstance == null) {
            sInstance = new LocalThreadPools();
        }
        return sInstance;
    }

    public void getExecuteTask(Runnable task) {
        mExecutor.execute(task);
    }
}
