/*
 * Shared pool for media scanning tasks, built lazily by getInstance with six core threads and an
 * unbounded queue. Unlike the query pool it can be torn down and rebuilt: shutDown stops the
 * executor and clears the singleton, after which isShutDown reports true and the next getInstance
 * creates a fresh pool.
 */
package com.ralsadex.ui_mediaCenter.media_scanner.utils;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DataScanThreadPool {

    private static final String TAG = "DataScanThreadPool";

    private ExecutorService mExecutorService;
    private static volatile DataScanThreadPool mInstance = null;

    public static synchronized DataScanThreadPool getInstance() {
        if (mInstance == null) mInstance = new DataScanThreadPool();
        return mInstance;
    }

    /**
     * Interrupts running scans, discards queued ones and nulls both the executor and the instance,
     * so the next getInstance starts a new pool.
     */
    public static void shutDown() {
        if (mInstance != null) {
            if (mInstance.mExecutorService != null) {
                mInstance.mExecutorService.shutdownNow();
                mInstance.mExecutorService = null;
            }
            mInstance = null;
        }
    }

    public static synchronized boolean isShutDown() {
        if (mInstance == null) return true;
        return false;
    }

    private DataScanThreadPool() {
        CreateExecutorService();
    }

    private void CreateExecutorService() {
        // 空闲线程最多存活时间
        int aliveTime = 10;
        // 线程数
        int threadNum = 6;
        // The maximum is twice the processor count with the core size as floor, e.g. 2 processors
        // give max(4, 6) = 6.
        int maxThreadNum = Runtime.getRuntime().availableProcessors();
        // 最大线程数不能小于核心线程数
        maxThreadNum = Math.max(maxThreadNum * 2, threadNum);

        // 创建线程池，核心线程数为6，最大线程数为CPU核数的2倍，空闲线程最多存活时间为10秒
        mExecutorService = new ThreadPoolExecutor(threadNum, maxThreadNum, aliveTime,TimeUnit.SECONDS,new LinkedBlockingQueue<Runnable>());
    }

    public void execute(Runnable runnable) {

        mExecutorService.execute(runnable);
    }

    /**
     * Returns the executor's Future for the Callable, letting the caller wait for its result or
     * cancel it.
     */
    public <T> Future<T> submit(Callable runnable) {

        return mExecutorService.submit(runnable);
    }
}
