/*
 * Exercises Initiator, the launcher that runs named LaunchTasks. A task waits for the tasks it
 * depends on, a name that already ran is skipped, a failing task goes to the error handler without
 * holding back its dependents, and delayLoad defers work until the activity is visible. The error
 * handler changed on Initiator.getImpl() is put back in finally, so later tests see a logging
 * handler again.
 */
package com.ralsadex.component.arch.initiator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.ralsadex.component.arch.initiator.task.LaunchTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The launcher CA starts components with: dependency order, one run per name, errors, delayLoad. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InitiatorTest {

    /**
     * The task's only effect is to append its name to log, so the log records the order in which
     * tasks ran.
     */
    private static LaunchTask task(String name, int priority, List<String> log, String... deps) {
        return new LaunchTask.Builder().taskName(name).priority(priority).dependsOn(deps)
                .run(() -> log.add(name)).build();
    }

    @Test
    public void runsTasksAfterTheirDependenciesOnceEach() {
        List<String> log = new ArrayList<>();
        Initiator initiator = Initiator.getImpl().context(RuntimeEnvironment.getApplication());
        // Added dependents first, as CA's depth-first walk does; "utils" is collected twice.
        initiator.addTask(task("order:main", -2, log, "order:middleware"));
        initiator.addTask(task("order:middleware", -2, log, "order:utils", "order:mvp"));
        initiator.addTask(task("order:utils", -2, log));
        initiator.addTask(task("order:mvp", -2, log, "order:utils"));
        initiator.addTask(task("order:utils", -2, log));
        // Depending on a name that is never added does not hold a task back: early and late still
        // run, early first through priority -3 and late last through priority 1.
        initiator.addTask(task("order:late", 1, log, "order:unknown"));
        initiator.addTask(task("order:early", -3, log, "order:unknown"));
        // Trace: early (-3) is ready and lowest, then utils, then mvp and middleware and main,
        // each ready in turn at -2; late (1) is ready from the start but loses to each -2 task.
        // The duplicate utils runs only once.
        initiator.launch();

        // Among the tasks that are ready, the lowest priority value goes first.
        assertEquals(Arrays.asList("order:early", "order:utils", "order:mvp", "order:middleware", "order:main",
                "order:late"), log);

        // A later stage names a finished task again: it is not run a second time.
        initiator.addTask(task("order:utils", -2, log));
        // Seven entries means only player ran in this launch: the six earlier names plus player,
        // with utils skipped.
        initiator.addTask(task("order:player", -2, log, "order:utils"));
        initiator.launch();
        assertEquals("order:player", log.get(log.size() - 1));
        assertEquals(7, log.size());
    }

    @Test
    public void aFailingTaskIsReportedAndItsDependentsStillRun() {
        List<String> log = new ArrayList<>();
        List<String> errors = new ArrayList<>();
        // The handler records the task name and message, giving fail:broken:boom.
        Initiator initiator = Initiator.getImpl().errorHandler((t, e) -> errors.add(t.taskName() + ":" + e.getMessage()));
        initiator.addTask(new LaunchTask.Builder().taskName("fail:broken").run(() -> {
            throw new IllegalStateException("boom");
        }).build());
        initiator.addTask(task("fail:dependent", 0, log, "fail:broken"));
        try {
            initiator.launch();
        } finally {
            // Restores a logging handler even when launch throws, since the instance from
            // getImpl() is reused.
            initiator.errorHandler((t, e) -> android.util.Log.e("Initiator", "task " + t.taskName() + " failed", e));
        }

        assertEquals(Arrays.asList("fail:broken:boom"), errors);
        // dependent ran even though broken threw.
        assertEquals(Arrays.asList("fail:dependent"), log);
    }

    @Test
    public void delayLoadRunsAfterTheActivityIsShown() {
        // Created only, not started or shown yet.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        List<String> log = new ArrayList<>();
        Initiator.getImpl().delayLoad(controller.get(), () -> log.add("scan"));
        // Idling the main looper while the activity is not visible must run nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(log.isEmpty());

        // After start, resume and visible, one idle runs the deferred work exactly once.
        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("scan"), log);
    }
}
