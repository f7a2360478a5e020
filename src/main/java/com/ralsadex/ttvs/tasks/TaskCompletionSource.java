package com.ralsadex.ttvs.tasks;

import org.ralsadex.ttvs.tasks.TaskImpl;

/**
 * The producer side of a Task: completes it once with a result or an exception.
 */
public class TaskCompletionSource<TResult> {

    /**
     * Each source owns exactly one task, created with it, so getTask always hands every caller the
     * same instance.
     */
    private final TaskImpl<TResult> task = new TaskImpl<>();

    public Task<TResult> getTask() {
        return task;
    }

    /** Throws DuplicateTaskCompletionException when the task is already complete. */
    public void setResult(TResult result) {
        task.setResult(result);
    }

    /** Throws DuplicateTaskCompletionException when the task is already complete. */
    public void setException(Exception e) {
        task.setException(e);
    }
}
