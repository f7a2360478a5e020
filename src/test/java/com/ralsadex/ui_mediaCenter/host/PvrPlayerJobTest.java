/*
 * Robolectric tests that drive the PVR player through its intents and remote keys, then check both
 * the player's screen and the firmware player manager's state. setUp resets the firmware play mode
 * and writes three recordings of chosen sizes to a temporary drive folder. Each test starts
 * players either with start, which launches the program with that drive, or with open, inside the
 * already running program. Both record the player in mPlayers, and tearDown pauses every one,
 * stops the firmware and undoes the static settings the tests change. Time passes on the looper
 * clock through Host.idle, except for the player's progress timer, which is a real thread and
 * needs tick's real sleep.
 */
package com.ralsadex.ui_mediaCenter.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.ralsadex.pvr.pvrplayer.video.broadcast.PvrBroadCastReceiver;
import com.ralsadex.pvr.pvrplayer.video.ui.VideoInfoDialog;
import com.ralsadex.pvr.pvrplayer.video.ui.VideoMenuDialog;
import com.ralsadex.pvr.pvrplayer.video.ui.VideoPlayerActivity;
import com.ralsadex.tvmanager.TDtvAribManager;
import com.ralsadex.tvmanager.TDtvPvrManager;
import com.ralsadex.tvmanager.TDtvPvrPlayerManager;
import com.ralsadex.tvmanager.vo.EnTCLDtvPvrMediaPlayMode;
import com.ralsadex.tvmanager.vo.EnTCLDtvTShiftMotion;
import com.ralsadex.ui_mediaCenter.main.FileListActivity;
import com.ralsadex.ui_mediaCenter.pvr_player.R;
import com.ralsadex.ui_mediaCenter.tcl.tvmanager.TTvCommonManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

/** The PVR player's jobs, started as the program starts them (see Host); the TV shows DTV at the start. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = Start.SCREEN)
public class PvrPlayerJobTest {
    /**
     * ACTION and TYPE together make an intent the player accepts; the empty-list test uses them
     * without a playlist extra.
     */
    private static final String ACTION = "application.vnd.tcl.playlist.pvr";
    private static final String TYPE = "application/vnd.tcl.playlist-pvr";
    /**
     * Every player still on screen, so that tearDown can pause it; left removes players that have
     * already left.
     */
    private final List<Activity> mPlayers = new ArrayList<>();
    /**
     * The folder name KINGSTON serves as the drive's identity: the first test registers it as a
     * PVR disk, and tearDown unregisters it.
     */
    private File mDrive;

    @Before
    public void setUp() throws Exception {
        // The TV firmware outlives the app's process: each test starts it in normal mode.
        firmware().setPlayMode(EnTCLDtvPvrMediaPlayMode.EN_PLAY_MODE_NORMAL);
        // A fresh temporary folder for each test, so recordings and their modification times never
        // carry over between tests.
        mDrive = new File(Files.createTempDirectory("usb").toFile(), "KINGSTON");
        // Recordings at 8 Mbit/s: 30 s, 94 s and 20 s.
        record("a_news.pvr", 30);
        // At 8 Mbit/s one second takes 1,000,000 bytes, so b_film is 94,000,000 bytes and shows as
        // 01:34.
        record("b_film.pvr", 94);
        record("c_show.pvr", 20);
    }

    /** Leaving the player (onPause) stops it and its timer thread, as the system does. */
    @After
    public void tearDown() {
        for (Activity player : mPlayers) {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(player);
        }
        firmware().stop();
        tcl.os.TBuild.VERSION.SDK_INT = 3;
        TDtvAribManager.getInstance(null).unregisterPvrDisk("KINGSTON");
    }

    /** A player that finished leaves the screen (onPause), as the system has it. */
    private void left(Activity player) {
        assertTrue(player.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(player);
        mPlayers.remove(player);
    }

    private void record(String name, int seconds) throws Exception {
        File file = new File(mDrive, "PVR/" + name);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // setLength only sets the file size; the content stays zero bytes, and only the size
            // matters for the duration.
            out.setLength(seconds * 1000000L);
        }
    }

    private String path(String name) {
        return new File(mDrive, "PVR/" + name).getPath();
    }

    private Intent playlist(int index, String... names) {
        ArrayList<String> list = new ArrayList<>();
        for (String name : names) {
            list.add(path(name));
        }
        // The playlist extra carries absolute paths; index picks the entry that plays first.
        return new Intent(ACTION).setType(TYPE).putStringArrayListExtra("playlist", list).putExtra("index", index);
    }

    private Activity start(Intent intent) throws Exception {
        // Launches the program as the start does, with the drive already present.
        Activity player = MainScreensTest.startWith(mDrive, intent);
        mPlayers.add(player);
        return player;
    }

    /** Starts the player again in the running program. */
    private Activity open(Intent intent) {
        // setup runs the player's full creation; the 300 ms idle then lets it start playing before
        // the test looks.
        Activity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        mPlayers.add(player);
        Host.idle(Duration.ofMillis(300));
        return player;
    }

    private static TDtvPvrPlayerManager firmware() {
        return TDtvPvrPlayerManager.getInstance(null);
    }

    /** The recording the firmware plays. */
    private static String firmwarePlaying() {
        // The firmware keeps its playlist in the private field mList, read here by reflection and
        // indexed by the firmware's own playing position.
        List<String> list = ReflectionHelpers.getField(firmware(), "mList");
        return list.get(firmware().getPlayingFilePosInList());
    }

    private static boolean playing() {
        // Normal motion means playing; a paused player reports a different motion.
        return TDtvPvrManager.getInstance(null).getTShiftPlaybackMotion() == EnTCLDtvTShiftMotion.EN_TCL_TSHIFT_NORMAL;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lets the player's once-a-second timer (a real thread) post its progress refresh. */
    private static void tick() throws InterruptedException {
        // 1100 ms of real time lets the once-a-second timer fire at least once; the idle then runs
        // the refresh it posted.
        Thread.sleep(1100);
        Host.idle(Duration.ofMillis(100));
    }

    /**
     * The firmware generation with the PVR recorder (the main screen shows PVR disks only there): the
     * main screen turns the TV to storage, the player turns it back to DTV and plays once it has.
     */
    @Test
    public void pvrBrowserListsTheRecordingsAndAClickPlaysOneAfterTurningToDtv() throws Exception {
        // Generation 2 is the firmware with the PVR recorder; tearDown sets 3 back, because this
        // static value outlives the test.
        tcl.os.TBuild.VERSION.SDK_INT = 2;
        TDtvAribManager.getInstance(null).registerPvrDisk("KINGSTON", "Recorder");
        Activity main = MainScreensTest.startWith(mDrive, Host.launcherIntent());
        // waitFor polls up to the given limit (10 here) until the main screen lists the registered
        // disk by its name.
        assertTrue(Host.dump(main), MainScreensTest.waitFor(() -> Host.dump(main).contains("\"Recorder\""), 10));
        // Showing the PVR disk turns the TV's input to storage.
        assertTrue(MainScreensTest.waitFor(() -> TTvCommonManager.isCurrentSourceStorage(main), 5));

        Activity browser = Robolectric.buildActivity(FileListActivity.class,
                new Intent("com.ralsadex.ui_mediaCenter.action.PVRBrowserActivity")).setup().get();
        assertTrue(Host.dump(browser), MainScreensTest.waitFor(() -> Host.dump(browser).contains("\"b_film.pvr\""), 20));
        MainScreensTest.click(browser, "b_film.pvr");
        // The browser's intent is only captured here; open(sent) then starts the player from it.
        Intent sent = shadowOf(browser).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), Host.resolve(sent).className);
        List<String> list = sent.getStringArrayListExtra("playlist");
        // Compared as sets, since the browser may list the files in any order; only the index has
        // to match.
        assertEquals(new HashSet<>(Arrays.asList(path("a_news.pvr"), path("b_film.pvr"), path("c_show.pvr"))),
                new HashSet<>(list));
        int index = sent.getIntExtra("index", -1);
        assertEquals(path("b_film.pvr"), list.get(index));

        Activity player = open(sent);
        assertTrue(TTvCommonManager.isCurrentSourceDTV(player));
        assertEquals("b_film", text(player, R.id.pvr_video_name));
        assertTrue(playing());
        // Previous goes by the browser's list, whatever order the firmware keeps the folder in
        // (repeat all, so that it steps back from any index).
        firmware().setPlayMode(EnTCLDtvPvrMediaPlayMode.EN_PLAY_MODE_REPEAT_ALL);
        // For a list of three, (index + 2) % 3 is the entry before index, wrapping: index 0 gives
        // 2 and index 1 gives 0.
        String previous = new File(list.get((index + 2) % 3)).getName().replace(".pvr", "");
        Host.key(player, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        assertEquals(previous, text(player, R.id.pvr_video_name));
        // The firmware must play the same recording the player shows, not just show the same name.
        assertEquals(previous, firmware().getFileDetailInfo(firmwarePlaying()).name);
    }

    @Test
    public void playsAListWithBarPauseSeekNextPreviousAndStop() throws Exception {
        // Index 1 starts on b_film, whose 94 s appear as 01:34.
        Activity player = start(playlist(1, "a_news.pvr", "b_film.pvr", "c_show.pvr"));
        assertEquals("b_film", text(player, R.id.pvr_video_name));
        assertEquals("01:34", text(player, R.id.player_end_time));

        Host.idle(Duration.ofSeconds(5));
        tick();
        // 5 s of looper time advance the firmware's play clock by exactly 5 s.
        int seconds = (int) firmware().getCurrentPlayTime();
        assertEquals(5, seconds);
        // the timer (a real thread) may post after the sleep: it is awaited with the clock standing still
        MainScreensTest.waitFor(() -> String.format("00:%02d", seconds).equals(text(player, R.id.player_begin_time)),
                10, Duration.ZERO);
        assertEquals(String.format("00:%02d", seconds), text(player, R.id.player_begin_time));
        SeekBar bar = player.findViewById(R.id.pvr_seekbar);
        // The bar counts thousandths of the recording: ceil(5 × 1000 / 94) = ceil(53.19) = 54.
        assertEquals((int) Math.ceil(seconds * 1000.0 / 94), bar.getProgress());

        // DPAD_CENTER toggles pause; the pause overlay shows the position over the length.
        Host.key(player, KeyEvent.KEYCODE_DPAD_CENTER);
        assertFalse(playing());
        assertEquals(View.VISIBLE, player.findViewById(R.id.player_pause_icon_video).getVisibility());
        assertEquals("00:05/01:34", text(player, R.id.player_pause_time));
        Host.key(player, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(playing());
        assertEquals(View.INVISIBLE, player.findViewById(R.id.player_pause_icon_video).getVisibility());

        // Right moves the bar by 10 s of the recording (10 * 1000 / 94 thousandths); the seek comes on key-up.
        int before = bar.getProgress();
        Host.key(player, KeyEvent.KEYCODE_DPAD_RIGHT);
        // 10 × 1000 / 94 = 106.38, so the bar moves by 106 thousandths.
        assertEquals(before + 106, bar.getProgress());
        // The seek position in seconds is derived from the bar, rounded down: from 54 + 106 = 160,
        // 94 × 160 / 1000 = 15.04, so 15 s.
        assertEquals(94L * bar.getProgress() / 1000, firmware().getCurrentPlayTime());

        Host.key(player, KeyEvent.KEYCODE_MEDIA_NEXT);
        // c_show is 20 s long, so its end time reads 00:20.
        assertEquals("c_show", text(player, R.id.pvr_video_name));
        assertEquals("00:20", text(player, R.id.player_end_time));
        Host.key(player, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        assertEquals("b_film", text(player, R.id.pvr_video_name));
        assertEquals("01:34", text(player, R.id.player_end_time));

        Host.key(player, KeyEvent.KEYCODE_MEDIA_STOP);
        // Stop finishes the player at once; tearDown still pauses it.
        assertTrue(player.isFinishing());
    }

    @Test
    public void theEndOfARecordingPlaysTheNextOrFinishesByTheMode() throws Exception {
        // Repeat all is set before the start, so the player begins in that mode.
        firmware().setPlayMode(EnTCLDtvPvrMediaPlayMode.EN_PLAY_MODE_REPEAT_ALL);
        Activity player = start(playlist(1, "a_news.pvr", "c_show.pvr"));
        assertEquals("c_show", text(player, R.id.pvr_video_name));
        // c_show lasts 20 s, so 21 s runs past its end and playback wraps to the first entry.
        Host.idle(Duration.ofSeconds(21));
        assertEquals("a_news", text(player, R.id.pvr_video_name));

        firmware().setPlayMode(EnTCLDtvPvrMediaPlayMode.EN_PLAY_MODE_NORMAL);
        // After a_news's 30 s in normal mode, the next entry, c_show, plays.
        Host.idle(Duration.ofSeconds(31));
        assertEquals("c_show", text(player, R.id.pvr_video_name));
        assertFalse(player.isFinishing());
        // In normal mode the end of the last entry finishes the player instead of wrapping.
        Host.idle(Duration.ofSeconds(21));
        assertTrue(player.isFinishing());
    }

    /** The menu as the remote works it: OK opens the focused entry, the arrows move, OK chooses. */
    @Test
    public void menuSetsThePlayModeAndShowsTheFileInfoAndBothClose() throws Exception {
        Calendar date = Calendar.getInstance();
        date.set(2024, Calendar.MARCH, 5, 12, 0);
        // The file's modification time is the date the info dialog shows, written as
        // day-month-year.
        new File(path("a_news.pvr")).setLastModified(date.getTimeInMillis());
        Activity player = start(playlist(1, "a_news.pvr", "b_film.pvr"));

        Host.key(player, KeyEvent.KEYCODE_MENU);
        VideoMenuDialog menu = (VideoMenuDialog) ShadowDialog.getLatestDialog();
        assertTrue(Host.dump(player), Host.dump(player).contains("\"Play mode\"") && Host.dump(player).contains("\"Sequence\""));
        // ENTER opens the focused entry, Play mode; the three downs reach its fourth option,
        // Repeat all.
        Host.key(player, KeyEvent.KEYCODE_ENTER);
        for (int i = 0; i < 3; i++) {
            Host.key(player, KeyEvent.KEYCODE_DPAD_DOWN);
        }
        Host.key(player, KeyEvent.KEYCODE_ENTER);
        assertEquals(EnTCLDtvPvrMediaPlayMode.EN_PLAY_MODE_REPEAT_ALL, firmware().getPlayMode());
        // The menu's label needs the 400 ms idle to show the new mode.
        Host.idle(Duration.ofMillis(400));
        assertTrue(Host.dump(player), Host.dump(player).contains("\"Repeat all\""));
        // Left untouched for 10 s, the menu closes by itself.
        Host.idle(Duration.ofSeconds(10));
        assertFalse(menu.isShowing());
        // Repeat all: next after the last recording is the first.
        Host.key(player, KeyEvent.KEYCODE_MEDIA_NEXT);
        assertEquals("a_news", text(player, R.id.pvr_video_name));

        Host.key(player, KeyEvent.KEYCODE_MENU);
        // One step down from the first entry reaches the file info entry.
        Host.key(player, KeyEvent.KEYCODE_DPAD_DOWN);
        Host.key(player, KeyEvent.KEYCODE_ENTER);
        assertFalse(menu.isShowing());
        VideoInfoDialog info = (VideoInfoDialog) ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        assertEquals("a_news", ((TextView) info.findViewById(R.id.info_videoname)).getText().toString());
        assertEquals("5-3-2024", ((TextView) info.findViewById(R.id.info_date)).getText().toString());
        // a_news was recorded as 30 s, so its duration shows as 00:30.
        assertEquals("00:30", ((TextView) info.findViewById(R.id.info_duration)).getText().toString());
        Host.idle(Duration.ofSeconds(10));
        assertFalse(info.isShowing());
    }

    @Test
    public void anIntentWithoutAListOrAnUnplugOrAFailedStartFinishesThePlayer() throws Exception {
        Activity empty = start(new Intent(ACTION).setType(TYPE));
        // Without a playlist extra, the player shows this toast and finishes.
        assertEquals("The play list is empty", ShadowToast.getTextOfLatestToast());
        left(empty);

        // Not the player's intent at all: it finishes at once, leaving no receiver behind.
        Activity wrong = Robolectric.buildActivity(VideoPlayerActivity.class,
                new Intent("other").setClassName(empty, VideoPlayerActivity.class.getName())).setup().get();
        assertTrue(wrong.isFinishing());
        assertTrue(shadowOf(wrong.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(wrapper -> wrapper.broadcastReceiver instanceof PvrBroadCastReceiver));

        // missing.pvr is never written, so the next key fails to start playback.
        Activity gone = open(playlist(0, "a_news.pvr", "missing.pvr"));
        Host.key(gone, KeyEvent.KEYCODE_MEDIA_NEXT);
        assertEquals("Unknown playback error", ShadowToast.getTextOfLatestToast());
        // A failed start only shows the toast at first; the player finishes within the following 2
        // s, which left checks.
        assertFalse(gone.isFinishing());
        Host.idle(Duration.ofSeconds(2));
        left(gone);

        Activity player = open(playlist(0, "a_news.pvr", "b_film.pvr"));
        assertFalse(player.isFinishing());
        // Ejecting the drive finishes a player that is playing from it within 300 ms.
        HostStorage.ejectUsb(mDrive);
        Host.idle(Duration.ofMillis(300));
        assertTrue(player.isFinishing());
    }
}
