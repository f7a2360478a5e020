package com.ralsadex.ui_mediaCenter.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** The main screens' jobs, run from the start. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = HostActivityManager.class, qualifiers = Start.SCREEN)
public class MainScreensTest {

    @Test
    public void mainScreenShowsStorageTilesAndFollowsTheUsbDrive() throws Exception {
        ShadowLog.stream = System.out;
        File usb = new File(Files.createTempDirectory("usb").toFile(), "KINGSTON");
        usb.mkdirs();
        Activity main = Host.start(Host.launcherIntent());
        Host.idle(Duration.ofSeconds(2));
        String screen = Host.dump(main);
        System.out.println(screen);
        assertTrue(screen, screen.contains("\"Local storage\""));

        HostStorage.plugUsb(usb);
        Host.idle(Duration.ofSeconds(2));
        screen = Host.dump(main);
        System.out.println(screen);
        assertTrue(screen, screen.contains("\"KINGSTON\""));

        HostStorage.ejectUsb(usb);
        Host.idle(Duration.ofSeconds(2));
        screen = Host.dump(main);
        assertFalse(screen, screen.contains("\"KINGSTON\""));
    }
}
