package com.ralsadex.ttvs.tasks;

import java.util.concurrent.Executor;

/**
 * The result of an asynchronous call: complete once it has a result or an exception. Listeners
 * added without an executor run on the main thread.
 */
public abstract class Task<TResult> {

    /**
     * Complete covers success and failure alike; check isSuccessful before getResult, which throws
     * for a failed task.
     */
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract boolean isCanceled();

    /** The result; throws RuntimeExecutionException when the task failed, IllegalStateException before it completes. */
    public abstract TResult getResult();

    public abstract Exception getException();

    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);

    public abstract Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener);

    /**
     * TCLApi fails waiting tasks with an IllegalStateException when its client cannot connect.
     */
    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);

    public abstract Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener);
}
