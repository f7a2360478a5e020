package com.ralsadex.ttvs.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Executors for task listeners. */
public final class TaskExecutors {

    /** Runs the listener on the thread that completes the task (or adds the listener to a complete one). */
    public static final Executor CURRENT_THREAD = Runnable::run;

    /** Posts the listener to the main thread. */
    public static final Executor MAIN_THREAD = new Executor() {
        // Bound to the main looper, so posted listeners run on the main thread whichever thread
        // completes the task.
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    private TaskExecutors() {
    }
}
