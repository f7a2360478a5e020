/*
 * Runs the picture player's jobs end to end on the host. Each test writes solid-colour 1600×900
 * PNG pictures into a temporary folder that plays the USB drive. It starts PictureActivity through
 * Host with one of the intent forms the player accepts, then drives it with remote keys, menu
 * clicks, its control service, voice scenes and system broadcasts. Pictures load on worker
 * threads, so every check goes through await, which alternates looper time with real sleeps until
 * the screen, a toast or the player's state shows that the step is done. Colours are read by
 * drawing the window, names from the on-screen text, and zoom, rotation and size from the play
 * mode manager's singleton, which each test resets first.
 */
package com.ralsadex.ui_mediaCenter.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsadex.common.mediaplayer.aidl.MediaBean;
import com.ralsadex.common.mediaplayer.aidl.PicturePlayerControl;
import com.ralsadex.picture_business.PictureActivity;
import com.ralsadex.picture_business.R;
import com.ralsadex.picture_business.view.PictureInfoDialog;
import com.ralsadex.picture_business.view.PlayListDialog;
import com.ralsadex.picture_business.view.menu.PictureMenuDialog;
import com.ralsadex.picture_business.voice.PlayerControlService;
import com.ralsadex.picture_player.PictureServer;
import com.ralsadex.picture_player.bean.PictureInfoModel;
import com.ralsadex.picture_player.player.manger.PlayModeManager;
import com.ralsadex.picture_player.player.util.Utils;
import com.ralsadex.ui_mediaCenter.media_scanner.stargety.DataSourceManager;
import com.ralsadex.ui_mediaCenter.middleware.bean.MediaFileItem;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/** The picture player's jobs, each from its real entry: the intents that start PictureActivity. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = HostActivityManager.class, qualifiers = Start.SCREEN)
public class PicturePlayerJobTest {
    /**
     * The list MIME type of the list-form intents. Host.resolve picks the activity by this type
     * together with the VIEW action.
     */
    private static final String TYPE = "application/vnd.tcl.playlist-image";
    /**
     * Solid colours, so scaling leaves the centre pixel unchanged and centerColor can be compared
     * for equality.
     */
    private static final int RED = Color.rgb(220, 30, 30);
    private static final int GREEN = Color.rgb(30, 180, 30);
    private static final int BLUE = Color.rgb(30, 30, 220);

    /**
     * A new folder for each test, removed after it.
     */
    @Rule
    public final TemporaryFolder tmp = new TemporaryFolder();
    /** The drive the pictures are on. */
    private File usb;

    /** The player's process starts afresh on a TV (it exits with the player): its play mode comes from the preferences. */
    @Before
    public void freshPlayerProcess() {
        usb = tmp.getRoot();
        // The singleton outlives a single test in this JVM, so a cycle mode set by an earlier test
        // is undone here by writing its field directly.
        ReflectionHelpers.setField(PlayModeManager.getInstance(), "mPlayMode", PlayModeManager.PLAY_ORDER_NORMAL);
    }

    /** A 1600x900 picture of one colour on the drive. */
    private File picture(String name, int color) throws Exception {
        // The 1600×900 size is what the width and "1600*900" resolution checks expect.
        Bitmap bitmap = Bitmap.createBitmap(1600, 900, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(usb, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Runs the main looper (and real time for the worker threads) until the condition holds. */
    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // A 20-second budget in real time. The assertion names the step that timed out.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            // Each round moves the looper 20 ms and sleeps 10 ms of real time, so main-thread
            // messages run and the worker threads make progress.
            Host.idle(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // Once the condition holds, a further 50 ms of real time and 100 ms of looper time let the
        // follow-on work settle before the next check.
        Thread.sleep(50);
        Host.idle(Duration.ofMillis(100));
    }

    /** Waits until the neighbours of the current picture are preloaded (a key before that gets "busy"). */
    private static void awaitNeighbours() throws InterruptedException {
        PlayModeManager modes = PlayModeManager.getInstance();
        // Both neighbours are read from the singleton on every round, so a change of current
        // picture is followed.
        await("the neighbours", () -> loaded(modes.getPreviousPictureInfoModel()) && loaded(modes.getNextPictureInfoModel()));
    }

    private static boolean loaded(PictureInfoModel info) {
        // A missing neighbour (none at a list end) counts as loaded. Otherwise its id must differ
        // from PID_DEFAULT.
        return info == null || info.getPictureId() != PictureInfoModel.PID_DEFAULT;
    }

    private static PictureActivity ready(Activity activity) throws InterruptedException {
        PictureActivity picture = (PictureActivity) activity;
        // Returns only once the loading indicator is gone.
        await("the picture", () -> !picture.getLoadingIsShowing());
        return picture;
    }

    /** The Platform.playPhoto form: VIEW with the list type, plain paths, index and the drive's root. */
    private PictureActivity startList(int index, File... files) throws Exception {
        ArrayList<Uri> list = new ArrayList<>();
        for (File file : files) {
            // Uri.parse of a plain path gives a Uri with no scheme, which passes Host's scheme
            // check.
            list.add(Uri.parse(file.getPath()));
        }
        // The intent has a type but no data, so Host matches it by the VIEW action and the list
        // type.
        Intent intent = new Intent(Intent.ACTION_VIEW).setType(TYPE)
                .putParcelableArrayListExtra("playlist", list)
                .putExtra("index", index)
                .putExtra("root_path", usb.getPath());
        return ready(Host.start(intent));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String name(Activity activity) {
        return text(activity, R.id.picture_txt_picture_name);
    }

    private static boolean openFailShown(Activity activity) {
        return activity.findViewById(R.id.picture_txt_open_fail).getVisibility() == View.VISIBLE;
    }

    private static String toast() {
        // Returns "" rather than null, so equals checks inside await lambdas work before any toast
        // exists.
        return ShadowToast.getTextOfLatestToast() == null ? "" : ShadowToast.getTextOfLatestToast().toString();
    }

    private static PictureInfoModel current() {
        return PlayModeManager.getInstance().getCurrentPictureInfoModel();
    }

    /** The colour in the middle of the activity's window. */
    private static int centerColor(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size. The activity must already be visible, which
        // Host.start ensures.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // OR-ing with 0xFF000000 forces an opaque alpha, so the pixel compares with Color.rgb
        // values. A pixel of 0x00DC1E1E becomes 0xFFDC1E1E, which equals RED.
        return bitmap.getPixel(root.getWidth() / 2, root.getHeight() / 2) | 0xFF000000;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Dialog> T dialog(Class<T> type) {
        // The shadow's list also holds dialogs that were dismissed, so isShowing filters them out.
        // Returns the first showing dialog of the type, or null, which the callers assert against.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return (T) dialog;
            }
        }
        return null;
    }

    private static void key(Dialog dialog, int keyCode) {
        // Dispatches straight to the dialog, not through Host.key's choice of focused window, and
        // with no input source set.
        long now = SystemClock.uptimeMillis();
        dialog.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
        dialog.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0));
        Host.idle(Duration.ofMillis(300));
    }

    /**
     * Depth first over visible views only. Returns the first TextView whose text equals the given
     * string exactly.
     */
    private static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares characters, so styled (spanned) text matches its plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the menu row that shows the text. */
    private static void clickRow(Dialog dialog, String text) throws InterruptedException {
        // Waits for the row to appear, since the rows of a submenu show only after the click that
        // opens it, as with "Slideshow interval" then "3s".
        await("the row " + text, () -> findText(dialog.getWindow().getDecorView(), text) != null);
        View row = findText(dialog.getWindow().getDecorView(), text);
        // The text view itself is usually not clickable, so the search climbs to its nearest
        // clickable ancestor, which is the whole row.
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Host.idle(Duration.ofMillis(500));
    }

    /** The middle colour of the thumbnail in the play list's cell, 0 while none is drawn. */
    private static int thumbnailColor(ViewGroup row, int cell) {
        // The cell is the recycler's child at that index. A placeholder, or no drawable at all, is
        // not a BitmapDrawable and gives 0.
        Drawable drawable = ((ImageView) row.getChildAt(cell).findViewById(R.id.picture_item_img_play_list_icon)).getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) | 0xFF000000;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // After the click, 100 ms of looper time let its messages run.
        Host.idle(Duration.ofMillis(100));
    }

    @Test
    public void listShowsItsPicturesByNameStepsAndTellsWhichCannotOpen() throws Exception {
        // The third file holds plain text under a picture name, so its decode fails and the
        // open-fail text shows.
        PictureActivity activity = startList(0, picture("a.png", RED), picture("b.png", GREEN),
                Files.write(new File(usb, "c.jpg").toPath(), "not a picture".getBytes()).toFile());
        assertEquals("a.png", name(activity));
        assertFalse(openFailShown(activity));

        // Every arrow waits for the neighbours first. Each press then moves one picture and is
        // checked by name.
        awaitNeighbours();
        Host.key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        await("b.png", () -> name(activity).equals("b.png"));
        awaitNeighbours();
        Host.key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        await("the open-fail text", () -> openFailShown(activity));
        assertEquals("c.jpg", name(activity));
        awaitNeighbours();
        Host.key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        // A right arrow on the last picture leaves it in place and shows the end toast.
        await("the end of the list", () -> toast().equals("This is the last picture"));

        awaitNeighbours();
        Host.key(activity, KeyEvent.KEYCODE_DPAD_LEFT);
        await("b.png again", () -> name(activity).equals("b.png") && !openFailShown(activity));
        awaitNeighbours();
        Host.key(activity, KeyEvent.KEYCODE_DPAD_LEFT);
        await("a.png again", () -> name(activity).equals("a.png"));
        awaitNeighbours();
        Host.key(activity, KeyEvent.KEYCODE_DPAD_LEFT);
        // The left arrow at the first picture gives the matching start toast.
        await("the start of the list", () -> toast().equals("This is the first picture"));

        // The bar shows the name with the controls.
        Host.key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(activity.getControlViewVisible());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.picture_key_prompt_view).getVisibility());
    }

    /** On the older firmware the TV's own picture player (reached by reflection) shows the local pictures. */
    @Test
    public void olderFirmwareListShowsItsPicturesAndTellsWhichCannotOpen() throws Exception {
        // The firmware version is a static field. It is saved here and put back in finally, so the
        // changed value cannot leak into later tests.
        int firmware = tcl.os.TBuild.VERSION.SDK_INT;
        tcl.os.TBuild.VERSION.SDK_INT = 2;
        try {
            File second = picture("v2b.png", GREEN);
            ArrayList<String> paths = new ArrayList<>();
            paths.add(picture("v2a.png", RED).getPath());
            paths.add(second.getPath());
            // This file is never written, so the list ends with a missing picture rather than a
            // broken one.
            paths.add(new File(usb, "gone.jpg").getPath());
            PictureActivity activity = ready(Host.start(new Intent("com.ralsadex.imageplayer.action.VIEWLIST")
                    .putStringArrayListExtra("selectImages", paths)));
            assertEquals("v2a.png", name(activity));
            assertFalse(openFailShown(activity));

            awaitNeighbours();
            Host.key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
            await("v2b.png", () -> name(activity).equals("v2b.png"));
            assertFalse(openFailShown(activity));
            Host.key(activity, KeyEvent.KEYCODE_INFO);
            PictureInfoDialog info = dialog(PictureInfoDialog.class);
            assertNotNull(info);
            assertEquals("v2b.png", ((TextView) info.findViewById(R.id.info_name)).getText().toString());
            assertEquals("1600*900", ((TextView) info.findViewById(R.id.info_resolution)).getText().toString());
            // The shown size is bytes divided by 1024, rounded to two decimals, then "K". 12345
            // bytes gives 12.055664, which times 100 rounds to 1206, which gives "12.06K".
            assertEquals(Math.round(second.length() / 1024f * 100) / 100f + "K",
                    ((TextView) info.findViewById(R.id.info_size)).getText().toString());
            // Dismissed and idled, so the dialog's window is gone before the next arrow picks the
            // focused window.
            info.dismiss();
            Host.idle(Duration.ofMillis(300));

            awaitNeighbours();
            Host.key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
            await("the open-fail text", () -> openFailShown(activity));
            assertEquals("gone.jpg", name(activity));
            awaitNeighbours();
            Host.key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
            await("the end of the list", () -> toast().equals("This is the last picture"));
        } finally {
            tcl.os.TBuild.VERSION.SDK_INT = firmware;
        }
    }

    @Test
    public void viewListStartsAtTheSelectedImage() throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture("one.png", RED).getPath());
        paths.add(picture("two.png", GREEN).getPath());
        // selectIndex 1 starts on the second path.
        Intent intent = new Intent("com.ralsadex.imageplayer.action.VIEWLIST")
                .putStringArrayListExtra("selectImages", paths).putExtra("selectIndex", 1);
        PictureActivity activity = ready(Host.start(intent));
        assertEquals("two.png", name(activity));
        assertFalse(openFailShown(activity));
        // A width of 1600 shows that the picture was actually decoded.
        assertEquals(1600, current().getWidth());
    }

    @Test
    public void viewOfOnePictureShowsIt() throws Exception {
        File file = picture("single.png", BLUE);
        // A file: Uri with the image/png type, so Host matches the activity by type and scheme.
        PictureActivity activity = ready(Host.start(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "image/png")));
        assertFalse(openFailShown(activity));
        assertEquals("single.png", current().getName());
        // The size is the file's length in bytes.
        assertEquals(file.length(), current().getSize());
        assertEquals(1600, current().getWidth());
    }

    @Test
    public void folderModeOnAFolderThatCannotBeListedSaysTheListIsEmptyAndEnds() throws Exception {
        ArrayList<Uri> list = new ArrayList<>();
        // The folder "gone" is never created, and dirMode asks the player to list the folder of
        // the given file.
        list.add(Uri.fromFile(new File(usb, "gone/pic.png")));
        Activity activity = Host.start(new Intent(Intent.ACTION_VIEW).setType(TYPE)
                .putParcelableArrayListExtra("playlist", list).putExtra("dirMode", true));
        await("the empty-list toast", () -> toast().equals("The play list is empty"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dlnaPicturesShowOnTheScreen() throws Exception {
        picture("red.png", RED);
        picture("green.png", GREEN);
        // The server serves the temporary folder, and try-with-resources shuts it down after the
        // test.
        try (PictureServer server = new PictureServer(usb)) {
            ArrayList<MediaBean> beans = new ArrayList<>();
            for (String file : new String[] {"red.png", "green.png"}) {
                MediaBean bean = new MediaBean();
                // Names without the extension, so the on-screen name shows that the bean's name is
                // used, not the file's.
                bean.mName = file.replace(".png", "");
                bean.mPath = server.url(file);
                beans.add(bean);
            }
            // The component is explicit, so Host ignores intent filters. An index of 1 starts on
            // the green picture.
            Intent intent = new Intent(Intent.ACTION_VIEW).setClassName(Host.PACKAGE, PictureActivity.class.getName())
                    .putExtra("IsMediaBean", true).putExtra("playApp", 2).putExtra("index", 1)
                    .putParcelableArrayListExtra("playlist", beans);
            PictureActivity activity = ready(Host.start(intent));
            assertEquals("green", name(activity));
            // The colour check shows that the fetched picture itself is drawn, not only that its
            // name changed.
            assertEquals(GREEN, centerColor(activity));

            awaitNeighbours();
        Host.key(activity, KeyEvent.KEYCODE_DPAD_LEFT);
            await("the red picture", () -> name(activity).equals("red"));
            assertEquals(RED, centerColor(activity));
        }
    }

    @Test
    public void networkPictureIsFetchedAndShown() throws Exception {
        picture("net.png", BLUE);
        try (PictureServer server = new PictureServer(usb)) {
            Intent intent = new Intent("com.ralsadex.imageplayer.action.VIEWIGRS").putExtra("imageUrl", server.url("net.png"));
            PictureActivity activity = ready(Host.start(intent));
            assertFalse(openFailShown(activity));
            assertEquals(BLUE, centerColor(activity));
            assertEquals("net.png", current().getName());
        }
    }

    @Test
    public void slideshowAdvancesStopsAtTheEndAndFollowsTheMenu() throws Exception {
        PictureActivity activity = startList(0, picture("s1.png", RED), picture("s2.png", GREEN),
                picture("s3.png", BLUE));
        awaitNeighbours();
        // Host.key already ran 300 ms of looper time, so the toast is read at once.
        Host.key(activity, 126);
        assertEquals("Slideshow started", toast());
        // Five seconds of looper time to let the slide timer fire. await then gives the worker
        // real time to load the next picture.
        Host.idle(Duration.ofSeconds(5));
        await("the second picture", () -> name(activity).equals("s2.png"));
        awaitNeighbours();
        Host.idle(Duration.ofSeconds(5));
        await("the third picture", () -> name(activity).equals("s3.png"));
        awaitNeighbours();
        Host.idle(Duration.ofSeconds(5));
        await("the end in order mode", () -> toast().equals("This is the last picture"));
        // Ten more seconds pass without wrapping, which shows that order mode stops at the last
        // picture.
        Host.idle(Duration.ofSeconds(10));
        assertEquals("s3.png", name(activity));

        // Interval 3 s and cycle mode, set in the menu and saved.
        Host.key(activity, KeyEvent.KEYCODE_MENU);
        PictureMenuDialog menu = dialog(PictureMenuDialog.class);
        assertNotNull(menu);
        clickRow(menu, "Slideshow interval");
        clickRow(menu, "3s");
        clickRow(menu, "Play mode");
        clickRow(menu, "Cycle");
        // Both choices are read back from the "picture_player" preferences as soon as the rows are
        // clicked.
        assertEquals(3, Utils.getIntFromPref(activity, "picture_player", "slideInterval"));
        assertEquals(PlayModeManager.PLAY_ORDER_CYCLE, Utils.getIntFromPref(activity, "picture_player", "playOrder"));
        menu.dismiss();
        Host.idle(Duration.ofMillis(300));

        awaitNeighbours();
        // From the last picture, in cycle mode at a 3-second interval, the next slide wraps to the
        // first picture.
        Host.key(activity, 126);
        Host.idle(Duration.ofSeconds(3));
        await("the first picture after the last", () -> name(activity).equals("s1.png"));
        Host.key(activity, 127);
        assertEquals("Slideshow stopped", toast());
    }

    @Test
    public void rotateAndZoomFromTheKeysAndTheBar() throws Exception {
        PictureActivity activity = startList(0, picture("z.png", RED));
        // Each press must reach the next step in turn. The awaited values are compared with ==
        // against these exact float literals.
        for (float expected : new float[] {1.2f, 1.4f, 1.6f, 1.8f}) {
            Host.key(activity, 169);
            await("zoom " + expected, () -> current().getZoomPercent() == expected);
        }
        // A fifth press at 1.8 shows a toast and leaves the zoom unchanged, as the assertion below
        // checks.
        Host.key(activity, 169);
        await("the largest zoom", () -> toast().equals("Already at the largest zoom"));
        assertEquals(1.8f, current().getZoomPercent(), 0.001f);

        // The centre key shows the control bar, whose buttons are then clicked.
        Host.key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        click(activity, R.id.operation_rotate);
        await("a quarter turn", () -> current().getRotateCount() == 2);
        assertEquals("rotating resets the zoom", 1f, current().getZoomPercent(), 0.001f);
        // From 1.0 after the rotation, zoom out steps down by 0.2 to 0.4, where the next click is
        // refused with a toast.
        for (float expected : new float[] {0.8f, 0.6f, 0.4f}) {
            click(activity, R.id.operation_zoom_out);
            await("zoom " + expected, () -> current().getZoomPercent() == expected);
        }
        click(activity, R.id.operation_zoom_out);
        await("the smallest zoom", () -> toast().equals("Already at the smallest zoom"));
        Host.key(activity, 168);
        assertEquals(0.4f, current().getZoomPercent(), 0.001f);
    }

    @Test
    public void playListWithThumbnailsAndTheInfoDialog() throws Exception {
        File second = picture("p2.png", GREEN);
        PictureActivity activity = startList(0, picture("p1.png", RED), second);
        // The down arrow opens the play list dialog.
        Host.key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        PlayListDialog list = dialog(PlayListDialog.class);
        assertNotNull(list);
        ViewGroup row = list.findViewById(R.id.picture_play_list_recycler_view);
        // Rows are laid out after the dialog shows, so the test waits for both of them.
        await("two thumbnails", () -> row.getChildCount() == 2);
        // The index label is the current position over the total.
        assertEquals("1/2", ((TextView) list.findViewById(R.id.picture_play_list_index)).getText().toString());
        // Glide draws each picture's thumbnail over the placeholder.
        await("the thumbnails drawn", () -> thumbnailColor(row, 0) == RED && thumbnailColor(row, 1) == GREEN);
        // Clicking the second cell shows that picture in the player.
        row.getChildAt(1).performClick();
        await("the chosen picture", () -> name(activity).equals("p2.png"));
        list.dismiss();
        Host.idle(Duration.ofMillis(300));

        Host.key(activity, KeyEvent.KEYCODE_INFO);
        PictureInfoDialog info = dialog(PictureInfoDialog.class);
        assertNotNull(info);
        assertEquals("p2.png", ((TextView) info.findViewById(R.id.info_name)).getText().toString());
        assertEquals(Math.round(second.length() / 1024f * 100) / 100f + "K",
                ((TextView) info.findViewById(R.id.info_size)).getText().toString());
        assertEquals("1600*900", ((TextView) info.findViewById(R.id.info_resolution)).getText().toString());
        // The expected date is formatted from the file's modification time with the same pattern
        // and the default locale.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(second.lastModified())),
                ((TextView) info.findViewById(R.id.info_time)).getText().toString());
        assertEquals("Local", ((TextView) info.findViewById(R.id.info_local)).getText().toString());
    }

    @Test
    public void backgroundMusicOfTheDevicePlaysDuringTheSlideshow() throws Exception {
        // The song file is written on the drive, and its media item is built for the database
        // entry made below.
        File song = AudioFiles.m4a(new File(usb, "music/song.m4a"), 60000, "Song", "Singer", "Album", "Pop");
        MediaFileItem item = new MediaFileItem();
        item.setTitle(song.getName());
        item.setPath(song.getPath());
        item.setFileType(MediaFileItem.TYPE_AUDIO);

        PictureActivity activity = startList(0, picture("m1.png", RED), picture("m2.png", GREEN));
        // the process the start booted has scanned the song (before it, the last test's process is still there)
        DataSourceManager.getInstance().addFileForDataBase(item);
        Host.key(activity, KeyEvent.KEYCODE_MENU);
        PictureMenuDialog menu = dialog(PictureMenuDialog.class);
        clickRow(menu, "Background music");
        // Picking the song both saves its path and shows its file name on the bar.
        clickRow(menu, "song.m4a");
        menu.dismiss();
        Host.idle(Duration.ofMillis(300));
        await("the track's name on the bar",
                () -> text(activity, R.id.txt_music_name).equals("song.m4a"));
        assertEquals(song.getPath(), Utils.getStrFromPref(activity, "picture_player", "selectMusicPath"));

        awaitNeighbours();
        // The slideshow is started after the music is chosen. The music button must then show.
        Host.key(activity, 126);
        Host.idle(Duration.ofSeconds(5));
        await("the slideshow going on", () -> name(activity).equals("m2.png"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.operation_bg_music).getVisibility());

        // The music button pauses and resumes the track.
        Host.key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        click(activity, R.id.operation_bg_music);
        // The playing indicator is GONE while the track is paused and VISIBLE again once it
        // resumes.
        await("the music paused", () -> activity.findViewById(R.id.img_bg_music_playing).getVisibility() == View.GONE);
        click(activity, R.id.operation_bg_music);
        await("the music playing", () -> activity.findViewById(R.id.img_bg_music_playing).getVisibility() == View.VISIBLE);
    }

    @Test
    @Config(shadows = {HostActivityManager.class, HostServiceBinding.class})
    public void remoteControlAndVoiceZoomRotateTurnSetTheModeAndTheHostEndsThePlayer() throws Exception {
        // A voice scene command turns to the next picture, with the newer assistant present (its API
        // service), then, in the next start, with the assistant absent (the Xiri service).
        Integer absent = VoiceHost.walleveVersion;
        VoiceHost.walleveVersion = 306017;
        PictureActivity activity;
        try {
            activity = startList(0, picture("r1.png", RED), picture("r2.png", GREEN));
            awaitNeighbours();
            assertTrue(VoiceHost.scene("{\"_command\":\"episode\",\"_action\":\"NEXT\"}"));
            await("the next picture by the assistant", () -> name(activity).equals("r2.png"));
        } finally {
            VoiceHost.walleveVersion = absent;
        }
        PicturePlayerControl control = PicturePlayerControl.Stub.asInterface(
                Robolectric.buildService(PlayerControlService.class).create().get().onBind(new Intent()));
        control.zoomIn();
        await("zoom in", () -> current().getZoomPercent() == 1.2f);
        control.rotateRight();
        await("a quarter turn", () -> current().getRotateCount() == 2);
        // A known mode is accepted and read back from the manager. Mode 9 gets a different return
        // code.
        assertEquals(0, control.setPlayMode(PlayModeManager.PLAY_ORDER_CYCLE));
        assertEquals(PlayModeManager.PLAY_ORDER_CYCLE, PlayModeManager.getInstance().getPlayMode());
        assertEquals(2, control.setPlayMode(9));

        // Sent from the activity's context. The 300 ms of looper time then delivers it to the
        // player's registered receivers.
        activity.sendBroadcast(new Intent("com.ralsadex.tv.action.changesource"));
        Host.idle(Duration.ofMillis(300));
        assertTrue("a source change ends the player", activity.isFinishing());

        // The pictures already exist from the first start; these File objects only name them. This
        // start boots again, so Host's services begin empty.
        PictureActivity second = startList(0, new File(usb, "r1.png"), new File(usb, "r2.png"));
        awaitNeighbours();
        assertTrue(VoiceHost.scene("{\"_command\":\"next\"}"));
        await("the next picture by voice", () -> name(second).equals("r2.png"));
        // The drive is ejected: the system's broadcast reaches the receivers the player registered.
        second.sendBroadcast(new Intent(Intent.ACTION_MEDIA_EJECT, Uri.fromFile(usb)));
        Host.idle(Duration.ofMillis(300));
        assertEquals("The device has been removed", toast());
        assertTrue("ejecting the drive ends the player", second.isFinishing());
    }
}
