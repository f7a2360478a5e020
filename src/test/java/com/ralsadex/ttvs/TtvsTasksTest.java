/*
 * Checks the Task made by a TaskCompletionSource, which can be completed only once. Listeners
 * given TaskExecutors.CURRENT_THREAD run inside the completing call, and those added without an
 * executor run on the main looper, which the first test idles by hand. The second test fails the
 * task while a worker thread waits in Tasks.await, and checks that the failure reaches the
 * listener, the task's getters and the waiter.
 */
package com.ralsadex.ttvs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.ralsadex.ttvs.tasks.DuplicateTaskCompletionException;
import com.ralsadex.ttvs.tasks.RuntimeExecutionException;
import com.ralsadex.ttvs.tasks.Task;
import com.ralsadex.ttvs.tasks.TaskCompletionSource;
import com.ralsadex.ttvs.tasks.TaskExecutors;
import com.ralsadex.ttvs.tasks.Tasks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/** The ttvs client's Task: success and failure reach their listeners once, and Tasks.await reads them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TtvsTasksTest {

    @Test
    public void successReachesSuccessListenersOnly() throws Exception {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        Task<String> task = source.getTask();
        List<String> calls = new ArrayList<>();
        // The current-thread listener is added first, then the main-looper listener, then a
        // failure listener that must never run on success.
        task.addOnSuccessListener(TaskExecutors.CURRENT_THREAD, r -> calls.add("now:" + r));
        task.addOnSuccessListener(r -> calls.add("main:" + r));
        task.addOnFailureListener(TaskExecutors.CURRENT_THREAD, e -> calls.add("failure"));
        assertFalse(task.isComplete());

        source.setResult("ok");
        // When setResult returns, only the current-thread listener has run; the main-looper one
        // waits until the looper is idled.
        assertEquals(1, calls.size());
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("now:ok", "main:ok"), calls);
        assertTrue(task.isSuccessful());
        assertEquals("ok", task.getResult());

        // A listener added to a finished task is called at once.
        task.addOnSuccessListener(TaskExecutors.CURRENT_THREAD, r -> calls.add("late:" + r));
        // The late listener runs inside addOnSuccessListener itself, so its entry is already the
        // third one.
        assertEquals("late:ok", calls.get(2));
        try {
            // A second completion of either kind throws DuplicateTaskCompletionException and
            // leaves the first result in place.
            source.setException(new Exception("again"));
            fail();
        } catch (DuplicateTaskCompletionException expected) {
            assertEquals("ok", task.getResult());
        }
    }

    @Test
    public void failureReachesFailureListenersAndAwait() throws Exception {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        Task<String> task = source.getTask();
        List<Exception> failures = new ArrayList<>();
        task.addOnFailureListener(TaskExecutors.CURRENT_THREAD, failures::add);
        task.addOnSuccessListener(TaskExecutors.CURRENT_THREAD, r -> fail("success on a failed task"));
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            // Tasks.await blocks the worker for up to 5 seconds; the 100 ms sleep gives it time to
            // begin waiting before the task fails.
            Future<String> awaited = worker.submit(() -> Tasks.await(task, 5, TimeUnit.SECONDS));
            Thread.sleep(100);
            IllegalStateException cause = new IllegalStateException("no service");
            source.setException(cause);

            assertEquals(List.of(cause), failures);
            assertTrue(task.isComplete());
            assertFalse(task.isSuccessful());
            assertSame(cause, task.getException());
            try {
                // On a failed task, getResult throws RuntimeExecutionException with the task's
                // exception as its cause.
                task.getResult();
                fail();
            } catch (RuntimeExecutionException expected) {
                assertSame(cause, expected.getCause());
            }
            try {
                // The Future wraps whatever Tasks.await threw in its own ExecutionException, hence
                // the second getCause.
                awaited.get(5, TimeUnit.SECONDS);
                fail();
            } catch (ExecutionException expected) {
                // Tasks.await's ExecutionException carries the task's exception.
                assertSame(cause, expected.getCause().getCause());
            }
        } finally {
            // shutdownNow interrupts the worker if it is still blocked, for example after an
            // assertion above fails.
            worker.shutdownNow();
        }
    }
}
