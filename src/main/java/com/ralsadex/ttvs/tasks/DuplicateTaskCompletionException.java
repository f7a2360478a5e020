/*
 * Signals an attempt to complete a task that has already finished, and is built only through the
 * factory.
 */
package com.ralsadex.ttvs.tasks;

public class DuplicateTaskCompletionException extends IllegalStateException {
    private DuplicateTaskCompletionException(String message) {
        super(message);
    }

    public static DuplicateTaskCompletionException of(Task<?> task) {
        // Unfinished tasks are rejected with a plain IllegalStateException instead.
        if (!task.isComplete()) {
            throw new IllegalStateException("Task is not yet completed");
        }
        return new DuplicateTaskCompletionException("Task is already completed");
    }
}
