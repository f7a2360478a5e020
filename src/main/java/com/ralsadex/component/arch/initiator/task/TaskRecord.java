/*
 * Immutable report of one task: the constructor fixes the task and thread names and the wait and
 * run times. toString prints them as, for example, a{thread=main, wait=5ms, run=12ms}, and the ms
 * suffix marks both times as milliseconds.
 */
package com.ralsadex.component.arch.initiator.task;

/** What a finished task reports to its TaskCallback: where it ran and how long it waited and ran. */
public class TaskRecord {

    private final String taskName;
    private final String threadName;
    private final long waitMillis;
    private final long runMillis;

    public TaskRecord(String taskName, String threadName, long waitMillis, long runMillis) {
        this.taskName = taskName;
        this.threadName = threadName;
        this.waitMillis = waitMillis;
        this.runMillis = runMillis;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getThreadName() {
        return threadName;
    }

    public long getWaitMillis() {
        return waitMillis;
    }

    public long getRunMillis() {
        return runMillis;
    }

    @Override
    public String toString() {
        return taskName + "{thread=" + threadName + ", wait=" + waitMillis + "ms, run=" + runMillis + "ms}";
    }
}
