package com.ralsadex.component.arch.initiator.task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

/**
 * A task the Initiator launches: it waits for the tasks it depends on (by name), runs, then
 * unlocks the tasks that wait for it. Subclasses override run/taskName; the Builder wraps a
 * Runnable. By default a task runs on the thread that launches it.
 */
public class LaunchTask implements Task, Priority, Dependency {

    private String name;
    private Runnable runnable;
    private List<String> dependsOn;
    private int priority;
    /**
     * Starts at zero, so a task never given a count runs at once. Volatile so the running thread
     * sees the latch the launcher set.
     */
    private volatile CountDownLatch dependencyLatch = new CountDownLatch(0);
    private volatile boolean done;

    public LaunchTask() {
    }

    @Override
    public String taskName() {
        // Unnamed tasks share their class name. Two unnamed Builder tasks are both "LaunchTask",
        // and the Initiator runs only the first.
        return name != null ? name : getClass().getName();
    }

    @Override
    public List<String> dependsOn() {
        return dependsOn;
    }

    @Override
    public void run() throws Throwable {
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public Executor runOn() {
        // Inline on whichever thread executes it, unless a subclass returns another executor.
        return Runnable::run;
    }

    @Override
    public int priority() {
        return priority;
    }

    /** Sets how many dependencies must unlock this task before it may run. */
    public void setDependencyCount(int count) {
        // Replaces the latch. Call it before the task waits or is unlocked.
        dependencyLatch = new CountDownLatch(count);
    }

    @Override
    public void dependencyWait() throws InterruptedException {
        dependencyLatch.await();
    }

    @Override
    public void dependencyUnlock() {
        dependencyLatch.countDown();
    }

    /** Marks the task finished (run or failed). */
    public void setDone() {
        done = true;
    }

    @Override
    public boolean isDone() {
        return done;
    }

    @Override
    public String toString() {
        return taskName();
    }

    public static class Builder {
        private final LaunchTask task = new LaunchTask();

        public Builder taskName(String name) {
            task.name = name;
            return this;
        }

        public Builder run(Runnable runnable) {
            task.runnable = runnable;
            return this;
        }

        public Builder dependsOn(String[] names) {
            // A mutable copy of the names. Null means no dependencies.
            task.dependsOn = names == null ? null : new ArrayList<>(Arrays.asList(names));
            return this;
        }

        public Builder priority(int priority) {
            // Lower values go first among ready tasks. The default is 0.
            task.priority = priority;
            return this;
        }

        public LaunchTask build() {
            return task;
        }
    }
}
