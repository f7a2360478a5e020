/*
 * Boots the host's main process and sends a JSON report through BIManager's client. The test then
 * idles the main looper so the bind and report callbacks run and the Task completes, and checks
 * success and that the BI service kept the report. A second test makes the BI action unbindable
 * and expects the Task to finish failed with a connection-failed message.
 */
package com.ralsadex.ui_mediaCenter.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.ralsadex.ttvs.bi.BIManager;
import com.ralsadex.ttvs.bi.core.BIService;
import com.ralsadex.ttvs.common.api.Status;
import com.ralsadex.ttvs.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import org.ralsadex.ttvs.bi.BIClientImpl;

/**
 * A BI report goes through the ttvs client (bind the host's broker, get the BI service, report) and
 * completes its Task; without the ttvs host the Task fails.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BiReportTest {

    @Test
    public void reportReachesTheBiServiceAndSucceeds() {
        Application app = Host.boot(Host.PACKAGE);
        String json = "{\"event\":\"open\",\"page\":\"main\"}";
        Task<Status> task = BIManager.getBIClient(app).reportData(json);
        // The Task completes only once the main looper has run its queued callbacks.
        ShadowLooper.idleMainLooper();

        assertTrue(task.isSuccessful());
        assertEquals(Status.SUCCESS, task.getResult());
        assertTrue(BIService.getReports().contains(json));
    }

    @Test
    public void reportFailsWhenTheTtvsHostIsMissing() {
        Application app = Host.boot(Host.PACKAGE);
        // Binding to the BI action now fails, as it would with no ttvs host.
        shadowOf(app).declareActionUnbindable(BIService.ACTION);
        Task<Status> task = new BIClientImpl(app).reportData("{}");
        ShadowLooper.idleMainLooper();

        assertTrue(task.isComplete());
        assertFalse(task.isSuccessful());
        assertTrue(task.getException().getMessage(), task.getException().getMessage().contains("connection failed"));
    }
}
