/*
 * Calls notifyItemRangeChanged on either a leanback ArrayObjectAdapter or a RecyclerView.Adapter,
 * always on the main thread. Called on the main thread, it runs at once; from any other thread it
 * is posted to a main-looper Handler and runs later. Each overload wraps its arguments in a small
 * Runnable that logs and swallows any exception the notify call throws.
 */
package com.ralsadex.ui_mediaCenter.middleware.leanback;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @ClassName NotifyChangeUtils
 * @PackageName com.ralsadex.ui_mediaCenter.middleware.leanback
 * @Description leanback 列表刷新工具类，非主线程调用时切换到主线程刷新
 */
public class NotifyChangeUtils {

    /**
     * Bound to the main looper, so posted runnables run on the UI thread in the order they were
     * posted.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static final String TAG = "NotifyChangeUtils";

    public static void notifyItemRangeChanged(ArrayObjectAdapter adapter, int position, int count, Object payload) {
        Runnable runnable = new ArrayObjectRunnable(adapter, position, count, payload);
        // Synchronous on the main thread; from other threads the method returns before the adapter
        // has been notified.
        if (isMainThread()) {
            runnable.run();
        } else {
            sHandler.post(runnable);
        }
    }

    public static void notifyItemRangeChanged(RecyclerView.Adapter<?> adapter, int position, int count, Object payload) {
        Runnable runnable = new RecyclerViewRunnable(adapter, position, count, payload);
        if (isMainThread()) {
            runnable.run();
        } else {
            sHandler.post(runnable);
        }
    }

    private static boolean isMainThread() {
        // Compares the id of the main looper's thread with the caller's thread id.
        return Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId();
    }

    /**
     * Holds the arguments until run, and uses the positions as given even if the adapter's
     * contents changed after posting.
     */
    static class ArrayObjectRunnable implements Runnable {
        ArrayObjectAdapter adapter;
        int positionStart;
        int itemCount;
        Object payload;

        public ArrayObjectRunnable(ArrayObjectAdapter adapter, int positionStart, int itemCount, Object payload) {
            this.adapter = adapter;
            this.positionStart = positionStart;
            this.itemCount = itemCount;
            this.payload = payload;
        }

        @Override
        public void run() {
            // Errors are logged rather than rethrown, because a posted runnable has no caller to
            // catch them and an uncaught exception on the main thread ends the app.
            try {
                adapter.notifyItemRangeChanged(positionStart, itemCount, payload);
            } catch (Exception e) {
                Log.e(TAG, "notifyItemRangeChanged error = " + e);
            }
        }
    }

    static class RecyclerViewRunnable implements Runnable {
        RecyclerView.Adapter<?> adapter;
        int positionStart;
        int itemCount;
        Object payload;

        public RecyclerViewRunnable(RecyclerView.Adapter<?> adapter, int positionStart, int itemCount, Object payload) {
            this.adapter = adapter;
            this.positionStart = positionStart;
            this.itemCount = itemCount;
            this.payload = payload;
        }

        @Override
        public void run() {
            try {
                adapter.notifyItemRangeChanged(positionStart, itemCount, payload);
            } catch (Exception e) {
                Log.e(TAG, "notifyItemRangeChanged error = " + e);
            }
        }
    }
}
