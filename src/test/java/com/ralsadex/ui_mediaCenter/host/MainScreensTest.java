/*
 * Tests that drive the media center's screens end to end under Robolectric. Each test starts the
 * app on an intent (the launcher, the browser, the photo picker, the PVR browser), waits until
 * expected text shows up in Host.dump's text picture of the screen, then acts by clicking or
 * focusing the cell that shows a title, or by sending remote keys. It then checks the intents the
 * app started, the result it set, or the dump again. The helpers build a throwaway drive folder
 * and the browser's intent, and start the app with that drive mounted. Tests that change static
 * state (HostCustomer.waterfall, TBuild.VERSION.SDK_INT, factory attribute 118) restore it in a
 * finally block, so later tests see the defaults.
 */
package com.ralsadex.ui_mediaCenter.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.ralsadex.ui_mediaCenter.main.MediaBrowserActivity;
import com.ralsadex.ui_mediaCenter.middleware.room.resourceData.SaveCompleteDataBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The main screens' jobs, run from the start. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = HostServiceBinding.class, qualifiers = Start.SCREEN)
public class MainScreensTest {

    /** What the main screen decided from the launcher's provider. */
    static final class AppCustomerView {
        /**
         * Reads the flag through the AppCustomer singleton. The exit-dialog test polls it until it
         * turns true, and only then presses Back.
         */
        static boolean showTChannel() {
            return com.ralsadex.ui_mediaCenter.middleware.custom.AppCustomer.getInstance().getUIOfMediaCenter().showTChannel();
        }
    }

    /** Runs the main looper until the condition holds; the scanner and the data layer work on their own threads. */
    public static boolean waitFor(BooleanSupplier condition, int seconds) throws InterruptedException {
        // The default step moves the looper clock 100 ms a round. For 20 seconds that is 200
        // rounds, about 20 s of looper time, plus a 30 ms real sleep each round (about 6 s of wall
        // time).
        return waitFor(condition, seconds, Duration.ofMillis(100));
    }

    /**
     * The same, the main looper's clock moving on by step each round; with Duration.ZERO it stands
     * still (what is due runs) and the threads get about so many seconds of real time.
     */
    public static boolean waitFor(BooleanSupplier condition, int seconds, Duration step) throws InterruptedException {
        // The round count is seconds * 10 whatever the step. The condition is checked after each
        // idle, so a condition that already holds returns after one round. A timeout returns false
        // and leaves the assert to the caller.
        for (int i = 0; i < seconds * 10; i++) {
            Host.idle(step);
            if (condition.getAsBoolean()) {
                return true;
            }
            // The real sleep lets the worker threads finish and post their results, which the next
            // idle then runs on the main looper.
            Thread.sleep(step.isZero() ? 100 : 30);
        }
        return false;
    }

    /** A drive with videos in nested folders, a photo (a red JPEG) and a file of no media type. */
    static File usbDrive() throws Exception {
        // The parent temp directory is new on every call. The child is always named KINGSTON, so
        // the drive's title in the dumps is fixed.
        File usb = new File(Files.createTempDirectory("usb").toFile(), "KINGSTON");
        new File(usb, "Movies/Trips").mkdirs();
        // The contents are zeros: the tests only look at names, extensions, folders and sizes. The
        // later test's 3072-byte clip.mp4 is checked as "3.00K" (3072 / 1024).
        Files.write(new File(usb, "Movies/Trips/beach.mp4").toPath(), new byte[2048]);
        // The first test expects this upper-case extension to be listed in the video browse.
        Files.write(new File(usb, "Movies/city.MKV").toPath(), new byte[1024]);
        // A real 64×48 JPEG is written through AWT so that an image decoder can produce pixels.
        // The cache test checks that its centre pixel is strongly red.
        java.awt.image.BufferedImage cat = new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics paint = cat.getGraphics();
        paint.setColor(java.awt.Color.RED);
        paint.fillRect(0, 0, 64, 48);
        javax.imageio.ImageIO.write(cat, "jpg", new File(usb, "cat.jpg"));
        // cat.jpg and notes.txt must not appear in the video browse; the caching test asserts
        // this.
        Files.write(new File(usb, "notes.txt").toPath(), new byte[16]);
        return usb;
    }

    static Intent browse(File usb, int mediaFileType) {
        // The path and the device path are both the drive root, and the device type is always 3.
        // The tests pass media file types 2, 4, 8 and 46, and their checks and comments tie these
        // to the video, photo, music and All browses.
        return new Intent("tcl.intent.action.mediaCenter.MediaBrowser")
                .putExtra("extra_path", usb.getPath()).putExtra("extra_device_path", usb.getPath())
                .putExtra("extra_device_type", 3).putExtra("extra_media_file_type", mediaFileType);
    }

    /** Starts the program on the intent with the drive mounted from the start. */
    static Activity startWith(File usb, Intent intent) throws Exception {
        // The property holds the drive path only while Host.start runs. The finally clears it even
        // if start throws, so a later test does not start with a drive.
        System.setProperty("start.usb", usb.getPath());
        try {
            return Host.start(intent);
        } finally {
            System.clearProperty("start.usb");
        }
    }


    /** Clicks the list cell that shows this title, as OK on the remote does. */
    static void click(Activity activity, String title) {
        // Same lookup and click, run on the activity's window.
        click(activity.getWindow(), title);
    }

    /**
     * Same lookup and click, run on a dialog's window, for the exit, lock, menu and USB dialogs.
     */
    static void click(android.app.Dialog dialog, String title) {
        click(dialog.getWindow(), title);
    }

    private static void click(android.view.Window window, String title) {
        // Depth-first search for the first TextView whose text is exactly the title. The title
        // doubles as the assertion message when nothing matches.
        android.view.View cell = find(window.getDecorView(), title);
        assertNotNull(title, cell);
        // The TextView is usually a child of the real cell, so this climbs to the nearest ancestor
        // that has a click listener.
        while (!cell.hasOnClickListeners()) {
            cell = (android.view.View) cell.getParent();
        }
        cell.performClick();
        // 300 ms of looper time lets the work the click posted run, such as new dialogs or started
        // activities, before the caller checks.
        Host.idle(Duration.ofMillis(300));
    }

    private static android.view.View find(android.view.View view, String text) {
        // contentEquals compares characters, so styled or spanned text still matches. Children are
        // searched in order, so with duplicate titles the earliest one in the tree wins.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void foldersOpenInTheFileListAndAVideoStartsThePlayerWithItsList() throws Exception {
        File usb = usbDrive();
        Activity browser = startWith(usb, browse(usb, 2));
        // The quotes make the match exact. "\"Movies\"" does not match "Movies/Trips" or a longer
        // title that contains the word.
        assertTrue(waitFor(() -> Host.dump(browser).contains("\"Movies\""), 20));
        Application app = browser.getApplication();
        click(browser, "Movies");
        // getNextStartedActivity pops the recorded start. The folder activity is not launched by
        // itself, so the test builds it from the captured intent.
        Intent folder = shadowOf(app).getNextStartedActivity();
        assertEquals("com.ralsadex.ui_mediaCenter.main.FileListActivity", folder.getComponent().getClassName());
        assertEquals(new File(usb, "Movies").getPath(), folder.getStringExtra("extra_path"));

        // setup() drives the new activity through create, start and resume, so it is laid out
        // before the dump.
        Activity list = Robolectric.buildActivity(com.ralsadex.ui_mediaCenter.main.FileListActivity.class, folder).setup().get();
        // The dump is the failure message, so a timeout shows what the list held instead.
        assertTrue(Host.dump(list), waitFor(() -> Host.dump(list).contains("\"city.MKV\"") && Host.dump(list).contains("\"Trips\""), 10));
        click(list, "city.MKV");
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("application/vnd.tcl.playlist-video", play.getType());
        java.util.ArrayList<android.net.Uri> playlist = play.getParcelableArrayListExtra("playlist");
        // The index extra picks the clicked entry out of the playlist. A missing extra gives -1,
        // and get(-1) fails the test.
        assertEquals(Uri.fromFile(new File(usb, "Movies/city.MKV")).getPath(), playlist.get(play.getIntExtra("index", -1)).getPath());

        // Opening Trips starts no activity. The same list descends into the subfolder, and Back
        // returns it to the parent, where city.MKV shows again.
        click(list, "Trips");
        assertTrue(Host.dump(list), waitFor(() -> Host.dump(list).contains("\"beach.mp4\""), 10));
        Host.key(list, KeyEvent.KEYCODE_BACK);
        assertTrue(Host.dump(list), waitFor(() -> Host.dump(list).contains("\"city.MKV\""), 10));
    }

    @Test
    public void thePhotoPickerReturnsThePickedPaths() throws Exception {
        File usb = usbDrive();
        Activity picker = startWith(usb, new Intent("tcl.intent.action.backgroundphoto"));
        // The picker lists the mounted drive by its folder name, KINGSTON.
        assertTrue(waitFor(() -> Host.dump(picker).contains("\"KINGSTON\""), 10));
        // It waits for the pick: the sources that find no device (NAS shares) do not close it.
        Host.idle(Duration.ofSeconds(3));
        assertFalse(picker.isFinishing());
        Application app = picker.getApplication();
        click(picker, "KINGSTON");
        // The picker opens the drive's photos for a result, with request code 101 and the
        // background-photo flag set.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(101, pick.requestCode);
        assertTrue(pick.intent.getBooleanExtra("extra_background_photo", false));

        Activity photos = Robolectric.buildActivity(com.ralsadex.ui_mediaCenter.main.FileListActivity.class, pick.intent).setup().get();
        assertTrue(Host.dump(photos), waitFor(() -> Host.dump(photos).contains("\"cat.jpg\""), 20));
        click(photos, "cat.jpg");
        assertEquals(101, shadowOf(photos).getResultCode());
        assertEquals("[file://" + new File(usb, "cat.jpg").getPath() + "]",
                String.valueOf(shadowOf(photos).getResultIntent().getStringArrayListExtra("pathlist")));
    }

    @Test
    public void backOffersTheExitDialogWhoseTChannelButtonOpensTChannelAndReportsTheClick() throws Exception {
        // The flag is static and shared by every test. The finally sets it back to "off" even when
        // an assert fails.
        HostCustomer.waterfall = "on";
        try {
            Activity main = Host.start(Host.launcherIntent());
            Application app = main.getApplication();
            assertTrue(waitFor(() -> AppCustomerView.showTChannel(), 5));
            Host.key(main, KeyEvent.KEYCODE_BACK);
            // The latest dialog is the one the Back key just showed.
            android.app.Dialog exit = ShadowDialog.getLatestDialog();
            assertTrue(Host.dump(main), exit.isShowing() && Host.dump(main).contains("\"Leave the media center?\""));
            click(exit, "TChannel");
            Intent tchannel = shadowOf(app).getNextStartedActivity();
            assertEquals("com.ralsadex.partnercustomizer.tkey", tchannel.getAction());
            assertEquals("com.ralsadex.partnercustomizer", tchannel.getPackage());
            // The data report's static list is read by reflection. Its last entry is the report
            // the TChannel click added.
            java.util.List<java.util.Map<String, String>> reports = org.robolectric.util.ReflectionHelpers
                    .getStaticField(bi.com.tcl.bi.DataReport.class, "sReports");
            assertEquals("SOURCE_EXIT_DIALOG", reports.get(reports.size() - 1).get("TCHANNLE_SOURCE"));

            // A second Back shows the exit dialog again. Its Exit button finishes the main
            // activity with result code 101.
            Host.key(main, KeyEvent.KEYCODE_BACK);
            click(ShadowDialog.getLatestDialog(), "Exit");
            assertTrue(main.isFinishing());
            assertEquals(101, shadowOf(main).getResultCode());
        } finally {
            HostCustomer.waterfall = "off";
        }
    }

    @Test
    public void theAddDlnaTileOpensTheGuideWhichStepsThroughItsPages() throws Exception {
        Activity main = Host.start(Host.launcherIntent());
        click(main, "Add DLNA device");
        // The tile starts the DLNA guide activity, which the test then builds from the captured
        // intent.
        Intent guide = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals("com.ralsadex.ui_mediaCenter.main.dlna.NetShareIntroduceActivity", guide.getComponent().getClassName());
        Activity pages = Robolectric.buildActivity(com.ralsadex.ui_mediaCenter.main.dlna.NetShareIntroduceActivity.class, guide)
                .setup().get();
        // Half a second of looper time lets the guide lay out its first page.
        Host.idle(Duration.ofMillis(500));
        assertTrue(Host.dump(pages), Host.dump(pages).contains("\"Connect to the same network\""));
        click(pages, "Next");
        assertTrue(Host.dump(pages), Host.dump(pages).contains("\"Open the sharing settings\""));
    }

    @Test
    public void theHotelUsbLockAsksForThePasswordAndRefusesWrongOnes() throws Exception {
        // The firmware generation is saved here and restored in the finally, because the field is
        // static.
        int firmware = tcl.os.TBuild.VERSION.SDK_INT;
        tcl.os.TBuild.VERSION.SDK_INT = 2; // the firmware generation with the hotel mode
        // The factory attribute is set to 1 and set back to 0 in the finally. With both settings
        // in place, starting shows the lock dialog.
        com.ralsadex.factory.FactoryManager.getInstance(null).doSetAttribute(118, 1);
        try {
            Activity main = Host.start(Host.launcherIntent());
            android.app.Dialog lock = ShadowDialog.getLatestDialog();
            assertTrue(lock != null && lock.isShowing());
            // The first OK switches the dialog to password entry. After that, "1234" keeps it open
            // with an error and "1968" closes it.
            click(lock, "OK");
            assertTrue(Host.dump(main), lock.isShowing() && Host.dump(main).contains("\"Enter the password\""));
            android.widget.EditText password = lock.findViewById(com.ralsadex.ui_mediaCenter.main.R.id.pwdEditText);
            password.setText("1234");
            click(lock, "OK");
            assertTrue(Host.dump(main), lock.isShowing() && Host.dump(main).contains("\"Incorrect password\""));
            password.setText("1968");
            click(lock, "OK");
            assertFalse(lock.isShowing());
        } finally {
            tcl.os.TBuild.VERSION.SDK_INT = firmware;
            com.ralsadex.factory.FactoryManager.getInstance(null).doSetAttribute(118, 0);
        }
    }

    @Test
    public void thePvrAndScreenshotBrowsersOpenTheirLists() throws Exception {
        Activity pvr = Host.start(new Intent("com.ralsadex.ui_mediaCenter.action.PVRBrowserActivity"));
        Host.idle(Duration.ofSeconds(1));
        // The dump labels views by their id, for example @folder_name, which here must read "PVR".
        assertTrue(Host.dump(pvr), Host.dump(pvr).contains("@folder_name \"PVR\""));
        Activity shots = Robolectric.buildActivity(com.ralsadex.ui_mediaCenter.main.FileListActivity.class,
                new Intent("android.intent.action.nScreenBrowserActivity")).setup().get();
        // An empty screenshot folder shows the "No photos" empty view.
        assertTrue(Host.dump(shots), waitFor(() -> Host.dump(shots).contains("\"No photos\""), 5));
        assertTrue(Host.dump(shots), Host.dump(shots).contains("@folder_name \"screenshot\""));
    }

    @Test
    public void mainScreenShowsStorageTilesAndFollowsTheUsbDrive() throws Exception {
        File usb = new File(Files.createTempDirectory("usb").toFile(), "KINGSTON");
        usb.mkdirs();
        Activity main = Host.start(Host.launcherIntent());
        // The device query's tiles and a mounted drive's tile come from the data layer's work thread.
        String local = "(?s).*\"Local storage\"\\s+TCLTextView @itemContent \"Free [0-9.]+G / Total [0-9]+G\".*";
        // The result is ignored. The assert below matches a saved dump so that a failure prints
        // that screen. The pattern requires a decimal free size and an integer total, as in "Free
        // 3.5G / Total 8G".
        waitFor(() -> Host.dump(main).matches(local), 10);
        String screen = Host.dump(main);
        assertTrue(screen, screen.matches(local));
        assertTrue(screen, screen.contains("\"Add DLNA device\"") && screen.contains("\"Add NAS share\""));

        // Plugging shows the drive's tile and also opens UsbDialog, with its four media choices.
        HostStorage.plugUsb(usb);
        waitFor(() -> Host.dump(main).contains("TCLTextView @itemTitle \"KINGSTON\""), 10);
        screen = Host.dump(main);
        assertTrue(screen, screen.contains("TCLTextView @itemTitle \"KINGSTON\""));
        assertTrue(screen, screen.contains("dialog com.ralsadex.ui_mediaCenter.main.widget.UsbDialog"));
        assertTrue(screen, screen.contains("\"KINGSTON connected\"") && screen.contains("\"Videos\"")
                && screen.contains("\"Photos\"") && screen.contains("\"Music\"") && screen.contains("\"All\""));

        // An eject takes the drive's tile and its open dialog away.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // One second of looper time lets the eject remove both the tile and the dialog.
        HostStorage.ejectUsb(usb);
        Host.idle(Duration.ofSeconds(1));
        screen = Host.dump(main);
        assertFalse(screen, screen.contains("KINGSTON") || dialog.isShowing());

        // Plugged again: the dialog's second choice, by the remote, opens the drive's photos.
        HostStorage.plugUsb(usb);
        assertTrue(Host.dump(main), waitFor(() -> Host.dump(main).contains("TCLTextView @itemTitle \"KINGSTON\""), 10));
        Host.idle(Duration.ofSeconds(1)); // the grid focuses its new first tile 150 ms after it comes
        // DPAD_RIGHT moves to the dialog's second choice. ENTER then starts the browser with type
        // 4 and device type 3.
        Host.key(main, KeyEvent.KEYCODE_DPAD_RIGHT);
        Host.key(main, KeyEvent.KEYCODE_ENTER);
        Intent photos = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals("tcl.intent.action.mediaCenter.MediaBrowser", photos.getAction());
        assertEquals(usb.getPath(), photos.getStringExtra("extra_device_path"));
        assertEquals(4, photos.getIntExtra("extra_media_file_type", 0));
        assertEquals(3, photos.getIntExtra("extra_device_type", 0));

        // The arrow keys reach each tile.
        for (String tile : new String[] {"KINGSTON", "Local storage", "Add DLNA device", "Add NAS share"}) {
            // Each round checks the focused cell's itemTitle, then moves right. The expected order
            // is the drive, local storage, DLNA, then NAS.
            assertEquals(tile, ((android.widget.TextView) main.getWindow().getCurrentFocus()
                    .findViewById(com.ralsadex.ui_mediaCenter.main.R.id.itemTitle)).getText().toString());
            Host.key(main, KeyEvent.KEYCODE_DPAD_RIGHT);
        }
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void browsingListsTheScannedMediaAndReadsTheCacheOnTheNextVisit() throws Exception {
        File usb = usbDrive();
        // A 3072-byte clip at the drive root gives the All tab a file whose size is checked as
        // "3.00K".
        Files.write(new File(usb, "clip.mp4").toPath(), new byte[3072]);
        Activity browser = startWith(usb, browse(usb, 2));
        assertTrue(Host.dump(browser), waitFor(() -> Host.dump(browser).contains("\"Movies\""), 20));
        Application app = browser.getApplication();
        // The scan is done once the Room table holds a completion record for the drive's path. The
        // second visit relies on that record.
        assertTrue(waitFor(() -> SaveCompleteDataBase.getDatabase(app).SaveCompleteDao().QueryComplete(usb.getPath()) != null, 20));
        String videos = Host.dump(browser);
        assertFalse(videos, videos.contains("cat.jpg") || videos.contains("notes.txt"));

        browser.finish();
        // One second of looper time lets the finish run through the browser's teardown.
        Host.idle(Duration.ofSeconds(1));

        // A second visit of the photos reads MediaScan.db: the scan service is not started again.
        while (shadowOf(app).getNextStartedService() != null) {
            // drop the first visit's starts
        }
        // The recorded service starts were drained just above, so any start seen now comes from
        // this second visit.
        Activity again = Robolectric.buildActivity(MediaBrowserActivity.class, browse(usb, 4)).setup().get();
        assertTrue(Host.dump(again), waitFor(() -> Host.dump(again).contains("\"cat.jpg\""), 10));
        assertNull(shadowOf(app).getNextStartedService());
        // Its cell shows the picture itself (Glide's decode, red), not the placeholder (a photo icon).
        android.view.View cell = find(again.getWindow().getDecorView(), "cat.jpg");
        // The thumbnail sits beside the title in the same parent, under the id itemImage.
        android.widget.ImageView thumb = ((android.view.View) cell.getParent()).findViewById(com.ralsadex.ui_mediaCenter.main.R.id.itemImage);
        assertTrue(waitFor(() -> {
            android.graphics.Bitmap picture = ((android.graphics.drawable.BitmapDrawable) thumb.getDrawable()).getBitmap();
            // The centre pixel is sampled. The thresholds of red above 200 and green below 60
            // allow for JPEG loss while ruling out a photo-icon placeholder.
            int pixel = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
            return android.graphics.Color.red(pixel) > 200 && android.graphics.Color.green(pixel) < 60;
        }, 10));

        // The drive has no music: that tab shows its empty view.
        Activity music = Robolectric.buildActivity(MediaBrowserActivity.class, browse(usb, 8)).setup().get();
        assertTrue(Host.dump(music), waitFor(() -> Host.dump(music).contains("\"No music\""), 10));

        // The All tab's info panel shows the focused item; a video's progress comes from the player's bookmark.
        com.ralsadex.mediacenter.tplayer.BookMarkDB.getInstance(app).insert("clip.mp4", new File(usb, "clip.mp4").getPath(), 30_000, 120_000);
        Activity all = Robolectric.buildActivity(MediaBrowserActivity.class, browse(usb, 46)).setup().get();
        assertTrue(Host.dump(all), waitFor(() -> Host.dump(all).contains("\"clip.mp4\""), 10));
        focus(all, "Movies");
        // Movies holds Trips and city.MKV, so its panel shows "Items: " with size "2", and a date
        // like 2024.5.7.
        assertTrue(Host.dump(all), Host.dump(all).matches("(?s).*@info_name \"Movies\".*@info_date \"\\d{4}\\.\\d+\\.\\d+\".*@title_size \"Items: \"\\s+\\S+ @info_size \"2\".*"));
        focus(all, "clip.mp4");
        // The 3072-byte clip shows as "3.00K". The check is polled because the progress line is
        // filled in after the focus moves.
        assertTrue(Host.dump(all), waitFor(() -> Host.dump(all).matches("(?s).*@videoDuration \"Watched 00:30\".*@info_name \"clip.mp4\".*@title_size \"Size: \"\\s+\\S+ @info_size \"3.00K\".*"), 5));
    }

    /** Moves the focus to the list cell that shows this title, as the arrow keys do. */
    static void focus(Activity activity, String title) {
        // Climbs from the text to the nearest focusable ancestor, which is the cell the arrow keys
        // would reach.
        android.view.View cell = find(activity.getWindow().getDecorView(), title);
        while (!cell.isFocusable()) {
            cell = (android.view.View) cell.getParent();
        }
        cell.requestFocus();
        Host.idle(Duration.ofMillis(300));
    }

    @Test
    public void theMenuSortsTheListByTimeAndByName() throws Exception {
        File usb = new File(Files.createTempDirectory("usb").toFile(), "KINGSTON");
        usb.mkdirs();
        Files.write(new File(usb, "a.jpg").toPath(), new byte[512]);
        Files.write(new File(usb, "b.jpg").toPath(), new byte[512]);
        // a.jpg gets a modification time far older than b.jpg, which was just written, so the two
        // orders differ.
        new File(usb, "a.jpg").setLastModified(1_500_000_000_000L);
        Activity browser = startWith(usb, browse(usb, 4));
        assertTrue(Host.dump(browser), waitFor(() -> Host.dump(browser).contains("\"b.jpg\""), 20));
        // DPAD_DOWN puts the focus in the list before MENU opens the options dialog.
        Host.key(browser, KeyEvent.KEYCODE_DPAD_DOWN);
        Host.key(browser, KeyEvent.KEYCODE_MENU);
        click(ShadowDialog.getLatestDialog(), "Sort");
        click(ShadowDialog.getLatestDialog(), "By name");
        // By name gives a.jpg then b.jpg.
        assertTrue(Host.dump(browser), waitFor(() -> Host.dump(browser).matches("(?s).*\"a\\.jpg\".*\"b\\.jpg\".*"), 5));

        Host.key(browser, KeyEvent.KEYCODE_MENU);
        click(ShadowDialog.getLatestDialog(), "Sort");
        click(ShadowDialog.getLatestDialog(), "By time");
        // By time puts the newer b.jpg first, so this sort is newest first.
        assertTrue(Host.dump(browser), waitFor(() -> Host.dump(browser).matches("(?s).*\"b\\.jpg\".*\"a\\.jpg\".*"), 5));
    }
}
