/*
 * Drives the app from its launcher activity through the DLNA and NAS screens. A local MiniDlna
 * server answers on loopback, and the NAS side uses a directory and password that the host reads
 * from system properties. onTop tells the ActivityManager shadow which activity is on top, and
 * deliverDlnaStart builds the DLNA service once the app has asked for it. waitFor polls in real
 * time while idling the host, and find and click locate views by their shown text. Each started
 * activity is built by hand from its intent and reported on top before the next step.
 */
package com.ralsadex.ui_mediaCenter.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsadex.common.mediaplayer.aidl.MediaBean;
import com.ralsadex.component.arch.CA;
import com.ralsadex.ui_mediaCenter.dlna_cybergarage.DlnaDeviceService;
import com.ralsadex.ui_mediaCenter.nas.NasApi;
import com.ralsadex.ui_mediaCenter.nas.R;
import com.ralsadex.ui_mediaCenter.nas.activity.NASAddActivity;
import com.ralsadex.uicompat.TCLEditTextWithErrTips;

import org.cybergarage.upnp.ControlPoint;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivityManager;

import java.time.Duration;
import java.util.function.Supplier;

/** The DLNA and NAS jobs, run from the start. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {HostActivityManager.class, HostARouter.class}, instrumentedPackages = "com.alibaba.android.arouter.core",
        qualifiers = Start.SCREEN)
public class DlnaNasJobTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private MiniDlna server;
    // Built by deliverDlnaStart only after the app starts the service, so it stays null in tests
    // that never do.
    private ServiceController<DlnaDeviceService> dlnaService;

    @After
    public void tearDown() throws Exception {
        // Clears the reported tasks so no activity of this test stays on top for the next one.
        onTop(null);
        System.clearProperty(ControlPoint.SEARCH_INTERFACE);
        if (dlnaService != null) {
            dlnaService.destroy();
        }
        if (server != null) {
            server.stop();
        }
    }

    /** The host reports the activity on top to the app (its own task), or none. */
    private static void onTop(Activity activity) {
        java.util.List<ActivityManager.RunningTaskInfo> tasks = new java.util.ArrayList<>();
        if (activity != null) {
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            // The only task reported, with this activity as its top.
            task.topActivity = activity.getComponentName();
            tasks.add(task);
        }
        ShadowActivityManager am = Shadow.extract(
                org.robolectric.RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class));
        am.setTasks(tasks);
    }

    /** The host runs the DLNA service once the program has started it. */
    private void deliverDlnaStart(Application app) {
        Intent intent;
        // Drains started services until the DLNA intent appears; other intents are taken and
        // dropped, and once the service exists no more are read.
        while (dlnaService == null && (intent = shadowOf(app).getNextStartedService()) != null) {
            if ("com.ralsadex.ui_mediaCenter.action.dlna_service".equals(intent.getAction())) {
                // Created and given one start command, as the system would do when the app starts
                // it.
                dlnaService = Robolectric.buildService(DlnaDeviceService.class, intent).create().startCommand(0, 1);
            }
        }
    }

    /**
     * Runs the looper (and the host's background work) until the condition holds, at most seconds of
     * real time (the DLNA service searches every 10 s of real time; a server answers within the search's MX).
     */
    private boolean waitFor(Application app, int seconds, Supplier<Boolean> condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + seconds * 1000L; System.currentTimeMillis() < end; ) {
            // The service start is delivered on each pass, since the app may ask for it at any
            // point.
            deliverDlnaStart(app);
            if (condition.get()) {
                return true;
            }
            // Idles host work for 150 ms, then sleeps 100 ms of real time, because the service's
            // search and the server's answers run on real threads.
            Host.idle(Duration.ofMillis(150));
            Thread.sleep(100);
        }
        // One last check after the deadline catches a condition met during the final pass.
        return condition.get();
    }

    static View find(View view, String text) {
        // Matches only a shown TextView with the exact text; the search is depth-first and the
        // first match wins.
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText())) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the grid item that shows text. */
    static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull(text + " shown", view);
        // Grid text is not clickable itself, so the click goes to the nearest clickable ancestor.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Lets the click's handlers and any screen change run before the caller looks again.
        Host.idle(Duration.ofMillis(300));
    }

    @Test
    public void dlnaServerTileBrowseItemsPlayAndTileGoneWhenServerStops() throws Exception {
        server = new MiniDlna(tmp.newFolder("dlna")).start();
        System.setProperty(ControlPoint.SEARCH_INTERFACE, "127.0.0.1");
        Activity main = Host.start(Host.launcherIntent());
        Application app = main.getApplication();
        onTop(main);
        // The tile shows once a search pass has found the server; the dump explains a failure.
        assertTrue(Host.dump(main), waitFor(app, 30, () -> find(main, MiniDlna.FRIENDLY_NAME) != null));

        click(main, MiniDlna.FRIENDLY_NAME);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull(open);
        // Built from the class named in the intent, so the test follows whatever screen the app
        // opened.
        Activity list = Robolectric.buildActivity(
                Class.forName(open.getComponent().getClassName()).asSubclass(Activity.class), open).setup().get();
        onTop(list);
        assertTrue(Host.dump(list), waitFor(app, 15, () -> find(list, "Movies") != null
                && find(list, "Photos") != null && find(list, "Music") != null));
        click(list, "Movies");
        assertTrue(Host.dump(list), waitFor(app, 15, () -> find(list, "clip") != null));

        click(list, "clip");
        Intent play = shadowOf(app).getNextStartedActivity();
        assertNotNull(play);
        assertEquals("com.ralsadex.common.mediaplayer.video.UI.VideoPlayerActivity", play.getComponent().getClassName());
        java.util.ArrayList<MediaBean> playlist = play.getParcelableArrayListExtra("playlist");
        // The index extra picks the clicked item out of the playlist passed to the player.
        MediaBean clip = playlist.get(play.getIntExtra("index", -1));
        assertEquals("clip", clip.mName);
        assertTrue(clip.mPath, clip.mPath.startsWith("http://127.0.0.1:" + server.port() + "/MediaItems/"));

        // The pictures show their thumbnails (Glide decodes the server's picture), not the placeholder.
        Host.key(list, KeyEvent.KEYCODE_BACK);
        assertTrue(Host.dump(list), waitFor(app, 15, () -> find(list, "Photos") != null));
        click(list, "Photos");
        assertTrue(Host.dump(list), waitFor(app, 15, () -> showsPicture(list, "photo", MiniDlna.PHOTO_COLOR)));

        // The songs keep their placeholder (Glide tries each song's address as a picture, on work threads
        // at once); a song starts the audio player with the folder's songs.
        Host.key(list, KeyEvent.KEYCODE_BACK);
        assertTrue(Host.dump(list), waitFor(app, 15, () -> find(list, "Music") != null));
        click(list, "Music");
        assertTrue(Host.dump(list), waitFor(app, 15, () -> find(list, "chime") != null && find(list, "tone") != null));
        click(list, "tone");
        Intent song = shadowOf(app).getNextStartedActivity();
        assertNotNull(song);
        assertEquals("application/vnd.tcl.playlist-audio", song.getType());
        // The Music folder holds chime and tone, so the audio player gets both songs.
        assertEquals(2, song.getParcelableArrayListExtra("playlist").size());

        // The server stops: its tile leaves the main screen at the next search pass.
        list.finish();
        // The main screen is reported on top again before the server stops.
        onTop(main);
        server.stop();
        assertTrue(Host.dump(main), waitFor(app, 30, () -> find(main, MiniDlna.FRIENDLY_NAME) == null));
    }

    /** Whether the cell that shows title draws a picture of the colour rgb (not the placeholder). */
    private static boolean showsPicture(Activity activity, String title, int rgb) {
        View text = find(activity, title);
        // The picture is looked up beside the title, under the same parent view.
        ImageView image = text == null ? null
                : ((View) text.getParent()).findViewById(com.ralsadex.ui_mediaCenter.main.R.id.itemImage);
        Drawable drawable = image == null ? null : image.getDrawable();
        // The placeholder, or a picture not yet loaded, is not a BitmapDrawable, so this returns
        // false and waitFor keeps polling.
        if (!(drawable instanceof BitmapDrawable)) {
            return false;
        }
        android.graphics.Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        // Sums the channel differences at the centre pixel: (200,10,10) against (210,0,0) gives
        // 30, under the limit of 48, so it counts as that colour.
        return Math.abs(Color.red(pixel) - Color.red(rgb)) + Math.abs(Color.green(pixel) - Color.green(rgb))
                + Math.abs(Color.blue(pixel) - Color.blue(rgb)) < 48;
    }

    @Test
    public void nasAddRefusesWrongAddressAndPasswordMountsChosenShareBrowsesItAndShowsItsTile() throws Exception {
        java.io.File nas = tmp.newFolder("nas");
        new java.io.File(nas, "Movies").mkdir();
        new java.io.File(nas, "Movies/trip.mp4").createNewFile();
        new java.io.File(nas, "Music").mkdir();
        // The host's NAS reads its shared directory and password from these properties.
        System.setProperty("host.nas.dir", nas.getPath());
        System.setProperty("host.nas.password", "secret");
        try {
            Activity main = Host.start(Host.launcherIntent());
            Application app = main.getApplication();
            onTop(main);
            Activity add = addNas(main);
            connect(add, "192.0.2.1", "secret");
            assertTrue(Host.dump(add), waitFor(app, 10, () -> find(add, add.getString(R.string.nas_ip_incorrect)) != null));
            // The right address with the wrong password gives the password message instead.
            connect(add, "127.0.0.1", "wrong");
            assertTrue(Host.dump(add), waitFor(app, 10, () -> find(add, add.getString(R.string.parm_incorrect)) != null));
            connect(add, "127.0.0.1", "secret");
            Activity path = waitForNext(app, add);
            click(path, path.getString(R.string.nas_select_auto));
            Activity shares = next(app, path);
            assertTrue(Host.dump(shares), waitFor(app, 5, () -> find(shares, "Movies") != null && find(shares, "Music") != null));
            click(shares, "Movies");
            Activity browser = waitForNext(app, shares);
            String mounted = new java.io.File(nas, "Movies").getAbsolutePath();
            assertEquals(mounted, browser.getIntent().getStringExtra("extra_path"));
            // The browser opens on the mounted share's path with device type 6.
            assertEquals(6, browser.getIntent().getIntExtra("extra_device_type", 0));
            assertTrue(shares.isFinishing());
            assertTrue(Host.dump(browser), waitFor(app, 10, () -> find(browser, "trip.mp4") != null));

            // Back on the main screen the mounted share is a tile.
            browser.finish();
            onTop(main);
            // The share's tile on the main screen is expected only after the main screen has been
            // paused and resumed.
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
            assertTrue(Host.dump(main), waitFor(app, 5, () -> find(main, "Movies") != null));
        } finally {
            // Cleared whatever happens, so no other test sees a NAS.
            System.clearProperty("host.nas.dir");
            System.clearProperty("host.nas.password");
        }
    }

    @Test
    public void nasManualShareNameMountsTheShare() throws Exception {
        Activity main = Host.start(Host.launcherIntent());
        Application app = main.getApplication();
        onTop(main);
        Activity add = addNas(main);
        connect(add, "127.0.0.1", "guest");
        Activity path = waitForNext(app, add);
        click(path, path.getString(R.string.nas_select_manual));
        Activity input = next(app, path);
        ((TextView) input.findViewById(R.id.input_disk)).setText("media");
        input.findViewById(R.id.connect).performClick();
        // Polls up to 10 s for the input screen to close after Connect.
        assertTrue(waitFor(app, 10, input::isFinishing));
        assertEquals(0, shadowOf(input).getResultCode());
        // The typed name "media" is expected to mount as "Media" under NasHost.nasDir and to be
        // the only NAS device the NasApi lists.
        assertEquals(java.util.Collections.singletonList(new java.io.File(NasHost.nasDir, "Media").getAbsolutePath()),
                CA.of(NasApi.class).getNasDevices());
    }

    /** Opens the add-NAS screen from the main screen's tile. */
    private static Activity addNas(Activity main) throws Exception {
        click(main, main.getString(com.ralsadex.ui_mediaCenter.main.R.string.nas_add_shared_device));
        // The add screen is started through the application, so null makes next read the
        // application's started activities.
        Activity add = next(main.getApplication(), null);
        assertEquals(NASAddActivity.class, add.getClass());
        return add;
    }

    /** Fills the add-NAS screen (user guest) and presses Connect. */
    private static void connect(Activity add, String address, String password) {
        ((TCLEditTextWithErrTips) add.findViewById(R.id.ip_addr)).getEditText().setText(address);
        ((TCLEditTextWithErrTips) add.findViewById(R.id.parm1)).getEditText().setText("guest");
        ((TCLEditTextWithErrTips) add.findViewById(R.id.parm2)).getEditText().setText(password);
        add.findViewById(R.id.connect).performClick();
    }

    /** The activity the program started from an activity (or the application), created and resumed. */
    private static Activity next(Application app, Activity from) throws Exception {
        // Takes the next started activity from the given activity, or from the application when
        // from is null.
        Intent intent = from != null ? shadowOf(from).getNextStartedActivity() : shadowOf(app).getNextStartedActivity();
        assertNotNull("started activity", intent);
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // Reported on top right away, as the system would report a newly opened screen.
        onTop(activity);
        Host.idle(Duration.ofMillis(300));
        return activity;
    }

    private Activity waitForNext(Application app, Activity from) throws Exception {
        // Peeks without taking the intent, so next can still take it; waits up to 10 s.
        assertTrue(waitFor(app, 10, () -> shadowOf(from).peekNextStartedActivity() != null));
        return next(app, from);
    }
}
