/*
 * Boots the app in Robolectric through the launcher intent, with the application created lazily
 * and the screen qualifiers of Start.SCREEN. It then checks that the activity started is
 * MainActivity and that it runs in the package's own process. It also checks that the main grid
 * view is shown and appears in the view dump.
 */
package com.ralsadex.ui_mediaCenter.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ralsadex.ui_mediaCenter.main.MainActivity;
import com.ralsadex.ui_mediaCenter.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/** The start: the launcher intent resolves to MainActivity in the main process, which inflates its layout. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = Start.SCREEN)
public class StartTest {
    @Test
    public void launcherStartsTheMainScreenInTheMainProcess() throws Exception {
        Activity activity = Host.start(Host.launcherIntent());
        assertTrue(activity instanceof MainActivity);
        // Host.processName must equal the package name, so the launcher start lands in the main
        // process.
        assertEquals(Host.PACKAGE, Host.processName);
        assertTrue(activity.findViewById(R.id.mainGridView).isShown());
        assertTrue(Host.dump(activity).contains("@mainGridView"));
    }
}
