package com.ralsadex.mediacenter.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Process-wide pool for the player's blocking work (source switch, release, metadata). */
public class PlayerThreadPool {

    private static volatile PlayerThreadPool mInstance = null;
    private final ExecutorService mExecutorService;

    /**
     * Synchronized, so concurrent first calls still create only one pool.
     */
    public static synchronized PlayerThreadPool getInstance() {
        if (mInstance == null) mInstance = new PlayerThreadPool();
        return mInstance;
    }

    private PlayerThreadPool() {
        int threadNum = 4;
        int maxThreadNum = Math.max(Runtime.getRuntime().availableProcessors() * 2, threadNum);
        // The queue has no bound; threads above the four core ones end after 10 idle seconds.
        mExecutorService = new ThreadPoolExecutor(threadNum, maxThreadNum, 10, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
    }

    public void execute(Runnable runnable) {
        mExecutorService.execute(runnable);
    }
}
