/*
 * Starts the video player through Host with a one-entry playlist intent and checks, through
 * NasHost.screenCast, that the player first installs a callback there and then reports at least
 * one play state. Both checks poll with VideoPlayerJobTest.until, because the player sets these
 * values on its own threads and not on the test thread.
 */
package com.ralsadex.common.mediaplayer.video;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.ralsadex.ui_mediaCenter.host.Host;
import com.ralsadex.ui_mediaCenter.host.NasHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;

/** A player started by the screen-cast service registers with it and reports its state to it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class ScreenCastReportTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void castVideoRegistersWithTheScreenCastServiceAndReportsItsState() throws Exception {
        ArrayList<Uri> list = new ArrayList<>();
        // One 60 s (60000 ms), 1920x1080 MP4 header with a single audio track, written into the
        // rule's temporary folder, which JUnit deletes after the test.
        list.add(Uri.fromFile(VideoFiles.mp4(tmp.getRoot(), "cast.mp4", 60000, 1920, 1080, 1)));
        Host.start(new Intent(Intent.ACTION_VIEW).setType("application/vnd.tcl.playlist-video")
                .putParcelableArrayListExtra("playlist", list).putExtra("index", 0).putExtra("playApp", 1));
        // Polls for at most 5 s of idled clock, since a single read right after start could still
        // see null.
        assertTrue(VideoPlayerJobTest.until(() -> NasHost.screenCast.playerCallback != null));
        assertNotNull(NasHost.screenCast.playerCallback);
        // A non-empty playStates means the player sent at least one state report; the printed list
        // helps diagnose which states arrived.
        assertTrue(VideoPlayerJobTest.until(() -> !NasHost.screenCast.playStates.isEmpty()));
        System.out.println("states " + NasHost.screenCast.playStates);
    }
}
