/*
 * Process-wide pool for background data query tasks: getInstance lazily builds one shared instance
 * with four core threads and a task queue, execute hands work to it, and shutDown stops it for
 * good.
 */
package com.ralsadex.ui_mediaCenter.media_scanner.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DataQueryThreadPool {

    private static final String TAG = "DataQueryThreadPool";

    private ExecutorService mExecutorService;
    private static volatile DataQueryThreadPool mInstance = null;

    public static synchronized DataQueryThreadPool getInstance() {
        if (mInstance == null) mInstance = new DataQueryThreadPool();
        return mInstance;
    }

    private DataQueryThreadPool() {
        CreateExecutorService();
    }

    private void CreateExecutorService() {
        // 空闲线程最多存活时间
        int aliveTime = 10;
        // 线程数
        int threadNum = 4;
        // The ceiling is twice the processor count but never below the core size; for example 2
        // processors give max(4, 4) = 4 and 8 processors give 16.
        int maxThreadNum = Runtime.getRuntime().availableProcessors();
        // 最大线程数不能小于核心线程数
        maxThreadNum = Math.max(maxThreadNum * 2, threadNum);

        // 创建线程池，核心线程数为4，最大线程数为CPU核数的2倍，空闲线程最多存活时间为10秒
        mExecutorService = new ThreadPoolExecutor(threadNum, maxThreadNum, aliveTime,TimeUnit.SECONDS,new LinkedBlockingQueue<Runnable>());
    }

    /**
     * 销毁线程池
     */
    public void shutDown() {
        // Interrupts running tasks and drops queued ones; the singleton is kept, so later execute
        // calls on it are rejected by the executor.
        mExecutorService.shutdownNow();
    }

    public void execute(Runnable runnable) {
        mExecutorService.execute(runnable);
    }
}
