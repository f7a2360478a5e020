/*
 * Drives the media center under Robolectric with the host activity manager and service binding
 * shadowed. Voice commands go in as JSON through VoiceHost.apiService and gestures through
 * VoiceHost.gesture. Each test then checks the result through the started-activity queue, the
 * browser's pager tab, log lines or the player's state. Simulated time moves only through
 * Host.idle, so every command is followed by an idle before its effect is read. Each
 * getNextStartedActivity call takes one recorded intent, so a null means nothing was started since
 * the previous read.
 */
package com.ralsadex.ui_mediaCenter.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ralsadex.common.mediaplayer.video.contrl.IVideoPlayControlHandler;
import com.ralsadex.ui_mediaCenter.main.FileListActivity;
import com.ralsadex.ui_mediaCenter.main.MediaBrowserActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Voice and gesture control, run from the start with the assistant and the gesture service present. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = {HostActivityManager.class, HostServiceBinding.class}, qualifiers = Start.SCREEN)
public class VoiceJobTest {
    // Captured when JUnit creates the instance for each test method, before that test changes the
    // static field.
    private final Integer defaultVersion = VoiceHost.walleveVersion;
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void restoreVersion() {
        // VoiceHost.walleveVersion is static, so without this restore the value a test sets would
        // carry into the next test in the same JVM.
        VoiceHost.walleveVersion = defaultVersion;
    }

    /** Lets the scan threads (real time) and the main looper run for about 3 s. */
    private static void waitForScan() throws InterruptedException {
        // Thirty rounds of 50 ms real sleep plus 100 ms of looper time give about 1.5 s of wall
        // time and 3 s of looper time. The sleeps let the scan threads run, and the idles deliver
        // what they post.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            Host.idle(Duration.ofMillis(100));
        }
    }

    // The pager id is looked up by name in Host.PACKAGE. Pages count from 0, so after
    // pictureButton this returns 1.
    private static int tab(Activity browser) {
        return ((ViewPager) browser.findViewById(browser.getResources()
                .getIdentifier("browserViewPager", "id", Host.PACKAGE))).getCurrentItem();
    }

    @Test
    public void voiceCommandsDriveTheBrowsingScreens() throws Exception {
        // Set before the launcher starts so that the screens the test opens see this value.
        VoiceHost.walleveVersion = 306017;
        Activity main = Host.start(Host.launcherIntent());
        // The storage tile comes from the device query on the data layer's work thread.
        assertTrue(Host.dump(main), MainScreensTest.waitFor(() -> Host.dump(main).contains("\"Local storage\""), 10));
        // openScenes lists the scene names of the open screens, and the main screen registers as
        // "MainActivity".
        assertTrue(VoiceHost.apiService.openScenes().contains("MainActivity"));
        // "The ninth from the end" counts back past the first tile: nothing opens, the screen stays.
        assertTrue(VoiceHost.apiService.executePosition("{\"local\":{\"row\":1,\"col\":1,\"num\":-9}}"));
        Host.idle(Duration.ofSeconds(1));
        assertNull(shadowOf(main.getApplication()).getNextStartedActivity());
        assertFalse(main.isFinishing());
        // "Select the first one": the storage tile opens the media browser.
        assertTrue(VoiceHost.apiService.executePosition("{\"local\":{\"row\":1,\"col\":1,\"num\":1}}"));
        Host.idle(Duration.ofSeconds(1));
        // This intent is reused below to build the browser, so the browser gets the extras the
        // main screen sent.
        Intent next = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(MediaBrowserActivity.class.getName(), next.getComponent().getClassName());

        // Robolectric only records the start, so the browser activity is built and set up here by
        // hand.
        Activity browser = Robolectric.buildActivity(MediaBrowserActivity.class, next).setup().get();
        waitForScan();
        assertTrue(VoiceHost.apiService.openScenes().contains("MediaBrowserActivity"));
        // "Pictures", "next page", "all".
        assertTrue(VoiceHost.apiService.executeScene("{\"_command\":\"pictureButton\"}"));
        Host.idle(Duration.ofMillis(500));
        // pictureButton selects page 1, page NEXT moves to 2, and allButton selects 3.
        assertEquals(1, tab(browser));
        assertTrue(VoiceHost.apiService.executeScene("{\"_command\":\"page\",\"_action\":\"NEXT\"}"));
        Host.idle(Duration.ofMillis(500));
        assertEquals(2, tab(browser));
        // "Page" without a direction keeps the tab.
        assertTrue(VoiceHost.apiService.executeScene("{\"_command\":\"page\"}"));
        Host.idle(Duration.ofMillis(500));
        assertEquals(2, tab(browser));
        assertTrue(VoiceHost.apiService.executeScene("{\"_command\":\"allButton\"}"));
        Host.idle(Duration.ofMillis(500));
        assertEquals(3, tab(browser));
        // The voice key shows and hides the screen's voice icon.
        VoiceHost.apiService.voiceKey(true);
        VoiceHost.apiService.voiceKey(false);
        Host.idle(Duration.ofMillis(200));
        assertTrue(ShadowLog.getLogsForTag("MediaBrowserActivity").stream().anyMatch(l -> l.msg.endsWith("onShowIcon")));
        assertTrue(ShadowLog.getLogsForTag("MediaBrowserActivity").stream().anyMatch(l -> l.msg.endsWith("onHideIcon")));

        // A folder list registers its scene too.
        Robolectric.buildActivity(FileListActivity.class, new Intent("com.ralsadex.ui_mediaCenter.action.PVRBrowserActivity")
                .setClassName(Host.PACKAGE, FileListActivity.class.getName())).setup();
        // The idle lets the folder list register, after which its name appears in openScenes.
        Host.idle(Duration.ofSeconds(1));
        assertTrue(VoiceHost.apiService.openScenes().contains("FileListActivity"));
    }

    @Test
    public void voiceSelectOpensTheNthItemOfTheBrowser() throws Exception {
        VoiceHost.walleveVersion = 306017;
        // The two files are 2048 zero bytes each, enough to be listed by name as videos.
        File usb = MainScreensTest.usbDrive();
        Files.write(new File(usb, "a.mp4").toPath(), new byte[2048]);
        Files.write(new File(usb, "b.mp4").toPath(), new byte[2048]);
        Activity browser = MainScreensTest.startWith(usb, MainScreensTest.browse(usb, 2));
        // The grid is filled by an asynchronous scan, so both names must show in the view dump
        // before any voice command is sent.
        assertTrue(MainScreensTest.waitFor(() -> Host.dump(browser).contains("\"a.mp4\"") && Host.dump(browser).contains("\"b.mp4\""), 20));
        assertTrue(VoiceHost.apiService.openScenes().contains("MediaBrowserActivity"));
        // "Select the second one" on the videos plays the file of the grid's second cell.
        ViewPager pager = browser.findViewById(browser.getResources().getIdentifier("browserViewPager", "id", Host.PACKAGE));
        // Reads the title of the first page's second grid cell rather than assuming an order,
        // because the scan decides which file lands there.
        ViewGroup grid = pager.getChildAt(0).findViewById(browser.getResources().getIdentifier("mediaFileGridView", "id", Host.PACKAGE));
        String second = ((TextView) grid.getChildAt(1).findViewById(browser.getResources()
                .getIdentifier("itemTitle", "id", Host.PACKAGE))).getText().toString();
        // row 1, col 2, num 2 names the second cell, whose title was read above.
        assertTrue(VoiceHost.apiService.executePosition("{\"local\":{\"row\":1,\"col\":2,\"num\":2}}"));
        Host.idle(Duration.ofSeconds(1));
        Intent play = shadowOf(browser.getApplication()).getNextStartedActivity();
        // The player intent carries the whole playlist plus an index, and the entry at that index
        // must be the file from the second cell.
        assertEquals(new File(usb, second).getPath(),
                String.valueOf(((List<?>) play.getExtras().get("playlist")).get(play.getIntExtra("index", -1))));
        // "The fifth from the end" counts back past the first video: nothing opens.
        assertTrue(VoiceHost.apiService.executePosition("{\"local\":{\"row\":1,\"col\":1,\"num\":-5}}"));
        Host.idle(Duration.ofSeconds(1));
        assertNull(shadowOf(browser.getApplication()).getNextStartedActivity());
        // The music tab got no data: "select the first one" there opens nothing.
        assertTrue(VoiceHost.apiService.executeScene("{\"_command\":\"audioButton\"}"));
        Host.idle(Duration.ofMillis(500));
        assertTrue(VoiceHost.apiService.executePosition("{\"local\":{\"row\":1,\"col\":1,\"num\":1}}"));
        Host.idle(Duration.ofSeconds(1));
        assertNull(shadowOf(browser.getApplication()).getNextStartedActivity());
    }

    /** A test video of the video player's tests (VideoFiles, in their package). */
    private File video(String name, int durationMs) throws Exception {
        // VideoFiles.mp4 is reached by reflection and made accessible, then invoked as a static
        // method with a null target.
        Method mp4 = Class.forName("com.ralsadex.common.mediaplayer.video.VideoFiles")
                .getDeclaredMethod("mp4", File.class, String.class, int.class, int.class, int.class, int.class);
        mp4.setAccessible(true);
        return (File) mp4.invoke(null, tmp.getRoot(), name, durationMs, 1920, 1080, 1);
    }

    /** The user shows a gesture to the camera: the gesture service reports its start, and its end a moment later. */
    private static void gesture(String name) throws Exception {
        // The 2 s idle covers the reported end of the gesture and the player's reaction to it.
        assertTrue(VoiceHost.gesture(name));
        Host.idle(Duration.ofSeconds(2));
    }

    @Test
    public void gesturesControlTheVideoPlayer() throws Exception {
        // The system context's resolver writes settings the app reads when the player starts, so
        // both values are set before Host.start.
        ContentResolver settings = ((Context) ActivityThread.currentActivityThread().getSystemContext()).getContentResolver();
        Settings.System.putInt(settings, "com.ralsadex.settings.Gesture_Video", 1);
        Settings.System.putString(settings, "tcl_app_eva_support_float_gesture", "false");
        ArrayList<Uri> list = new ArrayList<>();
        list.add(Uri.fromFile(video("a.mp4", 600000)));
        Activity player = Host.start(new Intent(Intent.ACTION_VIEW).setType("application/vnd.tcl.playlist-video")
                .putParcelableArrayListExtra("playlist", list).putExtra("index", 0));
        // The gesture guide of the first use pauses the video and closes by itself after 8 s.
        Host.idle(Duration.ofSeconds(9));
        // The player's shared control handler, read after the guide has closed.
        IVideoPlayControlHandler control = IVideoPlayControlHandler.getInstance();
        assertTrue(control.isPlaying());

        // Each command gesture in this test is preceded by FIVE.
        gesture("FIVE");
        gesture("OK");
        assertFalse("OK pauses", control.isPlaying());

        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        // Checked first, so the later assertion shows that QUIET caused the mute.
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        gesture("FIVE");
        gesture("QUIET");
        assertTrue("QUIET mutes", audio.isStreamMute(AudioManager.STREAM_MUSIC));

        // THUMB_RIGHT moves the player's seek bar one step (VideoPlayerActivity.onVideoSeek) and the
        // player follows it: 30 s for a video over 5 minutes.
        SeekBar bar = player.findViewById(player.getResources().getIdentifier("player_seekbar", "id", Host.PACKAGE));
        // Both seek bar progress and player position are taken before the gestures and compared
        // after them.
        int before = bar.getProgress();
        int position = control.getCurrentPosition();
        gesture("FIVE");
        gesture("THUMB_RIGHT");
        assertTrue("THUMB_RIGHT moves the seek bar forward", bar.getProgress() > before);
        // The bound of 25000 ms sits below the 30 s step, so small differences in where the player
        // lands still pass.
        assertTrue("THUMB_RIGHT seeks the player", control.getCurrentPosition() >= position + 25000);
    }
}
