/*
 * launch() takes the queued batch under the lock and sorts it. It gives each task a latch count
 * equal to its distinct dependencies within the batch, then hands each task to its executor. There
 * execute waits on that latch and runs the task; in finally it marks the task done and counts down
 * its dependents' latches, so a failed task still releases them. Tasks that run inline are
 * dispatched in sorted order on the launching thread, so one waiting on an asynchronous dependency
 * blocks launch() until that dependency ends. TaskDelayChecker is armed with the timeout settings
 * before any task is dispatched.
 */
package com.ralsadex.component.arch.initiator;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ralsadex.component.arch.initiator.callback.IErrorHandler;
import com.ralsadex.component.arch.initiator.callback.ITimeoutHandler;
import com.ralsadex.component.arch.initiator.monitor.TaskDelayChecker;
import com.ralsadex.component.arch.initiator.task.LaunchTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Launches tasks in dependency order (by task name; a name that is not in the batch or already done
 * counts as met), lower priority values first among ready tasks. addTask runs a task on its runOn()
 * executor, addSyncTask on the thread that calls launch(). A task name is run once.
 */
public final class Initiator {

    private static final String TAG = "Initiator";
    private static volatile Initiator sImpl;

    private Application context;
    private long timeoutMillis;
    private ITimeoutHandler timeoutHandler;
    /**
     * Logs failures by default. Passing null to errorHandler() makes execute skip reporting.
     */
    private IErrorHandler errorHandler = (task, e) -> Log.e(TAG, "task " + task.taskName() + " failed", e);
    /**
     * Keeps insertion order, which sort uses as the tie-break among equal priorities.
     */
    private final Map<String, LaunchTask> pending = new LinkedHashMap<>();
    private final Set<String> syncNames = new HashSet<>();
    /**
     * Holds every name ever launched. add ignores these names, so a task name cannot be queued
     * again after its launch.
     */
    private final Set<String> launched = new HashSet<>();

    private Initiator() {
    }

    public static Initiator getImpl() {
        if (sImpl == null) {
            synchronized (Initiator.class) {
                if (sImpl == null) {
                    sImpl = new Initiator();
                }
            }
        }
        return sImpl;
    }

    public Initiator context(Application application) {
        this.context = application;
        return this;
    }

    public Application getContext() {
        return context;
    }

    public Initiator timeoutHandler(long timeoutMillis, ITimeoutHandler handler) {
        this.timeoutMillis = timeoutMillis;
        this.timeoutHandler = handler;
        return this;
    }

    public Initiator errorHandler(IErrorHandler handler) {
        this.errorHandler = handler;
        return this;
    }

    public synchronized Initiator addTask(LaunchTask task) {
        add(task, false);
        return this;
    }

    public synchronized Initiator addSyncTask(LaunchTask task) {
        add(task, true);
        return this;
    }

    private void add(LaunchTask task, boolean sync) {
        String name = task.taskName();
        // On a duplicate name the first task stays, and the later one is ignored along with its
        // sync flag.
        if (launched.contains(name) || pending.containsKey(name)) {
            return;
        }
        pending.put(name, task);
        if (sync) {
            syncNames.add(name);
        }
    }

    /** Runs the tasks added since the last launch. */
    public void launch() {
        List<LaunchTask> order;
        Set<String> sync;
        synchronized (this) {
            // sort throws on a cycle before the next lines run, so the batch then stays queued.
            // Otherwise the batch moves to launched and is cleared, and tasks added while it runs
            // wait for the next launch().
            order = sort(new ArrayList<>(pending.values()));
            sync = new HashSet<>(syncNames);
            launched.addAll(pending.keySet());
            pending.clear();
            syncNames.clear();
        }
        Map<String, List<LaunchTask>> dependents = new HashMap<>();
        Set<String> names = new HashSet<>();
        for (LaunchTask task : order) {
            names.add(task.taskName());
        }
        for (LaunchTask task : order) {
            int count = 0;
            if (task.dependsOn() != null) {
                // The dedup matters: ["a", "a", "x"] with only "a" in the batch gives a count of
                // 1, matching the single countdown that "a" will send.
                for (String dep : new HashSet<>(task.dependsOn())) {
                    if (names.contains(dep)) {
                        count++;
                        dependents.computeIfAbsent(dep, k -> new ArrayList<>()).add(task);
                    }
                }
            }
            task.setDependencyCount(count);
        }
        TaskDelayChecker.INSTANCE.delayCheckTaskAlive(order, timeoutMillis, timeoutHandler);
        for (LaunchTask task : order) {
            // Sync tasks ignore runOn() and run right here, inside this loop.
            Executor executor = sync.contains(task.taskName()) ? Runnable::run : task.runOn();
            List<LaunchTask> waiting = dependents.get(task.taskName());
            executor.execute(() -> execute(task, waiting));
        }
    }

    private void execute(LaunchTask task, List<LaunchTask> waiting) {
        try {
            // An interrupt while waiting is reported like a task failure, and the finally block
            // still releases the dependents.
            task.dependencyWait();
            task.run();
        } catch (Throwable e) {
            if (errorHandler != null) {
                errorHandler.onError(task, e);
            }
        } finally {
            task.setDone();
            if (waiting != null) {
                for (LaunchTask next : waiting) {
                    next.dependencyUnlock();
                }
            }
        }
    }

    /** Kahn's order over the batch; among ready tasks the lowest priority value and earliest added go first. */
    private static List<LaunchTask> sort(List<LaunchTask> tasks) {
        Set<String> names = new HashSet<>();
        for (LaunchTask task : tasks) {
            names.add(task.taskName());
        }
        List<LaunchTask> result = new ArrayList<>();
        Set<String> placed = new HashSet<>();
        while (!tasks.isEmpty()) {
            LaunchTask next = null;
            for (LaunchTask task : tasks) {
                // Strict less-than keeps the earliest added task among equal priorities. For
                // example, a (priority 2), b (priority 1, depends on a) and c (priority 1) sort as
                // c, a, b: c and a are ready first and c has the lower value, then only a is
                // ready, then b.
                if (ready(task, names, placed) && (next == null || task.priority() < next.priority())) {
                    next = task;
                }
            }
            if (next == null) {
                throw new IllegalStateException("dependency cycle among tasks " + tasks);
            }
            tasks.remove(next);
            placed.add(next.taskName());
            result.add(next);
        }
        return result;
    }

    private static boolean ready(LaunchTask task, Set<String> names, Set<String> placed) {
        if (task.dependsOn() != null) {
            for (String dep : task.dependsOn()) {
                // A dependency outside the batch never blocks readiness, which matches its
                // omission from the latch count.
                if (names.contains(dep) && !placed.contains(dep)) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Runs the runnable on the main thread once the activity has drawn its first frame. */
    public void delayLoad(Activity activity, Runnable runnable) {
        Handler handler = new Handler(Looper.getMainLooper());
        // The decor view's post runs on the main thread once that view is attached. The second
        // post then queues the runnable behind the messages already waiting there.
        activity.getWindow().getDecorView().post(() -> handler.post(runnable));
    }
}
