/*
 * Blocks a worker thread until a task finishes, then turns the task's outcome into a return value
 * or an exception. Each await call rejects the Android main looper thread. If the task is still
 * running, it registers one latch object as both the success and the failure listener and waits on
 * it. Finally it reads the task's state through getResult.
 */
package com.ralsadex.ttvs.tasks;

import android.os.Looper;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class Tasks {
    public static <TResult> TResult await(Task<TResult> task, long timeout, TimeUnit unit) throws TimeoutException, InterruptedException, ExecutionException {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new IllegalStateException("must not be main thread");
        }
        if (!task.isComplete()) {
            TaskSyncCall<TResult> call = new TaskSyncCall<>();
            addListeners(task, call);
            // A false return means the timeout ran out before either listener counted the latch
            // down. For example, await(task, 5, SECONDS) on a task still running after five
            // seconds ends here.
            if (!call.await(timeout, unit)) {
                throw new TimeoutException("Timed out waiting for Task");
            }
        }
        return getResult(task);
    }

    public static <TResult> TResult await(Task<TResult> task) throws  InterruptedException, ExecutionException {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new IllegalStateException("must not be main thread");
        }
        if (!task.isComplete()) {
            TaskSyncCall<TResult> call = new TaskSyncCall<>();
            addListeners(task, call);
            call.await();
        }
        return getResult(task);
    }

    /**
     * Success is checked first, then cancellation. Any other finished state is treated as failure,
     * and the task's exception becomes the cause.
     */
    private static <TResult> TResult getResult(Task<TResult> task) throws ExecutionException {
        if (task.isSuccessful()){
            return task.getResult();
        }
        if (task.isCanceled()){
            throw  new CancellationException("Task is already canceled");
        }
        throw new ExecutionException(task.getException());
    }

    private static <TResult> void addListeners(Task<TResult> task, TaskSyncCall<TResult> call) {
        task.addOnSuccessListener(TaskExecutors.CURRENT_THREAD,call);
        task.addOnFailureListener(TaskExecutors.CURRENT_THREAD,call);
    }

    private static final class TaskSyncCall<TResult> implements OnFailureListener, OnSuccessListener<TResult> {
        /**
         * With a count of one, the first success or failure callback releases every thread waiting
         * on the latch.
         */
        private final CountDownLatch mCountDownLatch = new CountDownLatch(1);

        TaskSyncCall() {
        }

        @Override
        public void onSuccess(TResult tResult) {
            mCountDownLatch.countDown();
        }

        @Override
        public void onFailure(Exception e) {
            mCountDownLatch.countDown();
        }

        public void await() throws InterruptedException {
            mCountDownLatch.await();
        }

        public boolean await(long timeout, TimeUnit units) throws InterruptedException {
            return mCountDownLatch.await(timeout, units);
        }
    }
}
