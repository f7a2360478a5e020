/*
 * Exercises the picture player with real decoding (native graphics mode) on pictures served over
 * loopback HTTP by PictureServer. PlayModeManager is a singleton whose play mode is saved to
 * preferences, so setting a mode and calling init again shows the saved mode being read back. The
 * show helper starts a CommonPlayerImpl and then waits in await, which idles the main looper
 * between polls until the player reports 1001 or 1002. The codes the player reports are the main
 * evidence each test checks.
 */
package com.ralsadex.picture_player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.ralsadex.picture_business.mediafile.MimeType;
import com.ralsadex.picture_player.bean.PictureInfoModel;
import com.ralsadex.picture_player.bean.PictureModel;
import com.ralsadex.picture_player.player.CommonPlayerImpl;
import com.ralsadex.picture_player.player.base.IPicturePlayer;
import com.ralsadex.picture_player.player.manger.PlayModeManager;
import com.ralsadex.picture_player.player.util.Utils;
import com.ralsadex.picture_player.view.PictureView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The picture player's rules on a plain application: play modes, zoom limits, sample size, MIME types. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class PicturePlayerRulesTest {
    /**
     * The test application supplies the cache folder for the pictures and the preferences in which
     * the play mode is stored.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a local list of size entries named p0.png, p1.png and so on, with the current
     * position set to position; a size of 0 gives an empty list.
     */
    private static PictureModel model(int size, int position) {
        ArrayList<PictureInfoModel> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            list.add(new PictureInfoModel("p" + i + ".png", "/pictures/p" + i + ".png", null, 0));
        }
        return new PictureModel(list, PictureModel.PictureType.LOCAL, position);
    }

    /**
     * Accepts null so the assertions can compare a missing neighbour as null.
     */
    private static String name(PictureInfoModel info) {
        return info == null ? null : info.getName();
    }

    @Test
    public void nextAndPreviousFollowThePlayMode() {
        // The manager is a singleton, and init points it at the new model while the saved play
        // mode survives, which the end of this test relies on.
        PlayModeManager manager = PlayModeManager.getInstance();
        PictureModel pictures = model(3, 0);
        manager.init(app, pictures);

        manager.setPlayMode(app, PlayModeManager.PLAY_ORDER_NORMAL);
        // In order mode at position 0 there is no previous picture and the next one is p1.
        assertNull(manager.getPreviousPictureInfoModel());
        assertEquals("p1.png", name(manager.getNextPictureInfoModel()));
        // Two NEXT steps move 0 to 1 to 2, and the model's own position follows them, so manager
        // and model share the position.
        manager.updatePosition(IPicturePlayer.SwitchType.NEXT);
        manager.updatePosition(IPicturePlayer.SwitchType.NEXT);
        assertEquals("p2.png", name(manager.getCurrentPictureInfoModel()));
        assertEquals(2, pictures.getCurrentPosition());
        assertNull("in order mode the list ends", manager.getNextPictureInfoModel());
        assertEquals("p1.png", name(manager.getPreviousPictureInfoModel()));

        // Switching mode keeps position 2; in cycle mode the next one wraps from 2 to 0 and the
        // previous one from 0 back to 2.
        manager.setPlayMode(app, PlayModeManager.PLAY_ORDER_CYCLE);
        assertEquals("cycle wraps to the first", "p0.png", name(manager.getNextPictureInfoModel()));
        manager.updatePosition(IPicturePlayer.SwitchType.NEXT);
        assertEquals("p0.png", name(manager.getCurrentPictureInfoModel()));
        assertEquals("cycle wraps back to the last", "p2.png", name(manager.getPreviousPictureInfoModel()));

        manager.setPlayMode(app, PlayModeManager.PLAY_ORDER_RANDOM);
        // Random order is not predictable, so 20 steps only check the position stays within 0 to 2
        // and both neighbours exist.
        for (int i = 0; i < 20; i++) {
            manager.updatePosition(IPicturePlayer.SwitchType.NEXT);
            assertTrue(pictures.getCurrentPosition() >= 0 && pictures.getCurrentPosition() < 3);
            assertTrue(manager.getNextPictureInfoModel() != null && manager.getPreviousPictureInfoModel() != null);
        }

        // The mode is saved and read back by the next player.
        assertEquals(PlayModeManager.PLAY_ORDER_RANDOM, Utils.getIntFromPref(app, "picture_player", "playOrder"));
        // Cycle is saved before init is called again, so the fresh model at position 0 shows the
        // saved mode by wrapping its previous picture to p2.
        manager.setPlayMode(app, PlayModeManager.PLAY_ORDER_CYCLE);
        manager.init(app, model(3, 0));
        assertEquals(PlayModeManager.PLAY_ORDER_CYCLE, manager.getPlayMode());
        assertEquals("p2.png", name(manager.getPreviousPictureInfoModel()));
    }

    /**
     * Writes a solid red PNG of the given size into the cache folder that PictureServer serves;
     * native graphics mode makes compress write real PNG data.
     */
    private File picture(String name, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Polls for up to 10 seconds and idles the main looper between polls so the player's posted
     * work can run. Once the condition holds, five more idle rounds let trailing messages through,
     * such as a code reported just after the awaited one.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** A common player on a 1920x1080 view showing the given file; codes collects what it reports. */
    private CommonPlayerImpl show(PictureInfoModel info, PictureView view, List<Integer> codes) throws Exception {
        // The 1920x1080 size given to init is the view size that the subsampling cases expect as
        // the largest shown width.
        CommonPlayerImpl player = new CommonPlayerImpl(app, null);
        player.init(null, 1920, 1080, view);
        player.setOnInfoListener(codes::add);
        player.playPicture(info);
        // 1001 is the code the zoom test expects after a successful load, and 1002 is the one the
        // unreadable-file test expects.
        await(() -> codes.contains(1001) || codes.contains(1002));
        return player;
    }

    @Test
    public void zoomStepsStopAtTheLimitsAndRotationResetsZoom() throws Exception {
        List<Integer> codes = new ArrayList<>();
        picture("zoom.png", 400, 300);
        try (PictureServer server = new PictureServer(app.getCacheDir())) {
            // The model starts from a URL only; the player fills in its width and height after
            // loading, here 400*300.
            PictureInfoModel info = new PictureInfoModel(server.url("zoom.png"));
            CommonPlayerImpl player = show(info, new PictureView(app), codes);
            assertTrue(codes.contains(1001));
            assertEquals("400*300", info.getWidth() + "*" + info.getHeight());

            // Each zoomIn adds 0.2 from 1.0 up to 1.8. The fifth call reports 1014 and leaves 1.8,
            // and the exact float comparison in await expects these same float values.
            for (float expected : new float[] {1.2f, 1.4f, 1.6f, 1.8f}) {
                player.zoomIn(info);
                await(() -> info.getZoomPercent() == expected);
            }
            player.zoomIn(info);
            await(() -> codes.contains(1014));
            assertEquals(1.8f, info.getZoomPercent(), 0.001f);

            // Rotating also puts the zoom back to 1, as the next assertion checks.
            player.rotate(info);
            await(() -> info.getRotateCount() == 2);
            assertEquals(1f, info.getZoomPercent(), 0.001f);

            // From 1.0 each zoomOut takes off 0.2, down to 0.4; the next call reports 1013 and
            // keeps 0.4.
            for (float expected : new float[] {0.8f, 0.6f, 0.4f}) {
                player.zoomOut(info);
                await(() -> info.getZoomPercent() == expected);
            }
            player.zoomOut(info);
            await(() -> codes.contains(1013));
            assertEquals(0.4f, info.getZoomPercent(), 0.001f);
            player.releasePlayer();
        }
    }

    @Test
    public void largePicturesAreSubsampledToTheView() throws Exception {
        // Each row holds the width and height of the picture and then the expected shown width.
        // 3840 over a 1920-wide view is sampled by 2 to 1920, 7680 is sampled by 4 to 1920, and
        // 1000 already fits and stays 1000.
        int[][] cases = {{3840, 2160, 1920}, {1000, 500, 1000}, {7680, 4320, 1920}};
        try (PictureServer server = new PictureServer(app.getCacheDir())) {
            for (int[] c : cases) {
                List<Integer> codes = new ArrayList<>();
                PictureView view = new PictureView(app);
                picture("big" + c[0] + ".png", c[0], c[1]);
                CommonPlayerImpl player = show(new PictureInfoModel(server.url("big" + c[0] + ".png")), view, codes);
                // Reads through reflection the bitmap the view holds, to see the decoded size
                // rather than the picture's size.
                Bitmap shown = ReflectionHelpers.getField(view, "mBitmap");
                assertEquals(c[0] + " wide", c[2], shown.getWidth());
                // Only the 7680-wide picture must report 1023, and the two smaller ones must not.
                assertEquals("8K sends the waiting code first", c[0] >= 7680, codes.contains(1023));
                player.releasePlayer();
            }
        }
    }

    @Test
    public void aPictureThatCannotBeReadFails() throws Exception {
        File notAPicture = new File(app.getCacheDir(), "broken.jpg");
        try (FileOutputStream out = new FileOutputStream(notAPicture)) {
            // Text bytes under a .jpg name fail to decode, while missing.jpg gets a 404 from the
            // server; both must end with 1002.
            out.write("not a picture".getBytes());
        }
        try (PictureServer server = new PictureServer(app.getCacheDir())) {
            for (String name : new String[] {"broken.jpg", "missing.jpg"}) {
                List<Integer> codes = new ArrayList<>();
                // The player is released at once; the codes it reported before release are still
                // in the list.
                show(new PictureInfoModel(server.url(name)), new PictureView(app), codes).releasePlayer();
                assertTrue(name, codes.contains(1002));
            }
        }
    }

    @Test
    public void mimeTypesByExtension() {
        MimeType types = MimeType.getSingleton();
        // The query and fragment are dropped and a dot in an earlier path segment is ignored, so a
        // last segment without a dot yields an empty extension.
        assertEquals("jpg", MimeType.getFileExtensionFromUrl("http://host/a.b/photo.jpg?size=2#top"));
        assertEquals("", MimeType.getFileExtensionFromUrl("/mnt/usb/folder.d/README"));
        // The lookup accepts an upper-case extension.
        assertEquals("image/jpeg", types.getMimeTypeFromExtension("JPG"));
        assertEquals("image", MimeType.getType(types.getMimeTypeFromExtension("png")));
        assertEquals("audio", MimeType.getType(types.getMimeTypeFromExtension("mp3")));
        assertEquals("video", MimeType.getType(types.getMimeTypeFromExtension("mkv")));
        // rmvb maps to a generic octet stream whose type is null, while txt has no mapping at all.
        assertEquals("application/octet-stream", types.getMimeTypeFromExtension("rmvb"));
        assertNull(MimeType.getType("application/octet-stream"));
        assertNull(types.getMimeTypeFromExtension("txt"));
    }
}
