package com.ralsadex.ui_mediaCenter.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The resources aapt builds (the app's and the AARs') reach the host. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = Start.SCREEN)
public class ResourcePipelineTest {
    @Test
    public void appAndLibraryResourcesLoad() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals("MediaCenter", activity.getString(com.ralsadex.ui_mediaCenter.R.string.app_name));
        assertNotNull(activity.getLayoutInflater().inflate(androidx.leanback.R.layout.lb_vertical_grid, null));
        assertEquals(Host.PACKAGE + ".main.MainActivity", Host.resolve(Host.launcherIntent()).className);
    }
}
