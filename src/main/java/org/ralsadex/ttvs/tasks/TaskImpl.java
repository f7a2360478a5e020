/*
 * Holds the outcome of one task under a private lock. setResult or setException completes the
 * task, and only once. Each success or failure listener is wrapped in a runnable that hands its
 * check to the listener's executor. Listeners added before completion wait in pending until
 * complete dispatches them, and listeners added later are dispatched at once. A success listener
 * fires only when there is no exception, and a failure listener only when there is one; a listener
 * added without an executor runs on TaskExecutors.MAIN_THREAD.
 */
package org.ralsadex.ttvs.tasks;

import com.ralsadex.ttvs.tasks.DuplicateTaskCompletionException;
import com.ralsadex.ttvs.tasks.OnFailureListener;
import com.ralsadex.ttvs.tasks.OnSuccessListener;
import com.ralsadex.ttvs.tasks.RuntimeExecutionException;
import com.ralsadex.ttvs.tasks.Task;
import com.ralsadex.ttvs.tasks.TaskExecutors;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The Task a TaskCompletionSource completes: keeps the outcome and calls the listeners once, each on
 * its executor.
 */
public class TaskImpl<TResult> extends Task<TResult> {

    private final Object lock = new Object();
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    @Override
    public boolean isCanceled() {
        // The task has no way to be cancelled, so this is always false.
        return false;
    }

    @Override
    public TResult getResult() {
        synchronized (lock) {
            // Reading before completion throws IllegalStateException, and a failed task throws its
            // exception wrapped in RuntimeExecutionException.
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            return result;
        }
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        return addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        return whenComplete(executor, () -> {
            if (isSuccessful()) {
                listener.onSuccess(getResult());
            }
        });
    }

    @Override
    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return addOnFailureListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    public Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        return whenComplete(executor, () -> {
            Exception e = getException();
            if (e != null) {
                listener.onFailure(e);
            }
        });
    }

    /**
     * A null value counts as success with null as the result.
     */
    public void setResult(TResult value) {
        complete(value, null);
    }

    public void setException(Exception e) {
        if (e == null) {
            throw new NullPointerException("Exception must not be null");
        }
        complete(null, e);
    }

    private void complete(TResult value, Exception e) {
        List<Runnable> listeners;
        synchronized (lock) {
            // A second setResult or setException throws DuplicateTaskCompletionException and
            // leaves the first outcome in place.
            if (complete) {
                throw DuplicateTaskCompletionException.of(this);
            }
            complete = true;
            result = value;
            exception = e;
            listeners = new ArrayList<>(pending);
            pending.clear();
        }
        // Listeners are dispatched outside the lock, so threads reading the outcome are not
        // blocked while the executors are called.
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    private Task<TResult> whenComplete(Executor executor, Runnable call) {
        // The wrapped check runs only once the executor calls it, so it reads the outcome as it
        // stands at completion.
        Runnable dispatch = () -> executor.execute(call);
        synchronized (lock) {
            if (!complete) {
                pending.add(dispatch);
                return this;
            }
        }
        // The task is already complete, so the listener is dispatched immediately from the thread
        // that adds it.
        dispatch.run();
        return this;
    }
}
