/*
 * Drives the video player end to end under Robolectric with a landscape television configuration.
 * Each test writes MP4 headers through VideoFiles, starts the player with an intent through
 * Host.start, and then acts as a user would: remote keys, menu dialogs, broadcasts, media-session
 * callbacks and voice scenes. Because the player works on its own threads, any check that depends
 * on it polls through until, which alternates short real sleeps with idling the clock. Helpers
 * read private fields with ReflectionHelpers where no accessor exists, and the player under test
 * is always the IVideoPlayControlHandler singleton that the latest start left in place.
 */
package com.ralsadex.common.mediaplayer.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.TextView;

import com.ralsadex.common.mediaplayer.aidl.MediaBean;
import com.ralsadex.common.mediaplayer.video.contrl.IVideoPlayControlHandler;
import com.ralsadex.mediacenter.tplayer.BookMarkDB;
import com.ralsadex.ui_mediaCenter.host.Host;
import com.ralsadex.ui_mediaCenter.host.HostServiceBinding;
import com.ralsadex.ui_mediaCenter.host.MainScreensTest;
import com.ralsadex.ui_mediaCenter.host.VoiceHost;
import com.ralsadex.ui_mediaCenter.video_player.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

/** The video player's jobs, each started as Android starts it (Host.start). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class VideoPlayerJobTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Set by playlist, so a test that reads a or b must call playlist first.
     */
    private File a;
    private File b;

    /**
     * Writes a (60 s, 1920x1080, two audio tracks) and b (30 s, 1280x720, one audio track) afresh
     * on each call; the index extra picks the entry that plays first.
     */
    private Intent playlist(int index) throws Exception {
        a = VideoFiles.mp4(tmp.getRoot(), "a.mp4", 60000, 1920, 1080, 2);
        b = VideoFiles.mp4(tmp.getRoot(), "b.mp4", 30000, 1280, 720, 1);
        ArrayList<Uri> list = new ArrayList<>();
        list.add(Uri.fromFile(a));
        list.add(Uri.fromFile(b));
        return new Intent(Intent.ACTION_VIEW).setType("application/vnd.tcl.playlist-video")
                .putParcelableArrayListExtra("playlist", list).putExtra("index", index);
    }

    private static IVideoPlayControlHandler player() {
        return IVideoPlayControlHandler.getInstance();
    }

    /** Lets the clock run (100 ms steps, the player's threads get real time) until the condition holds, at most 5 s. */
    static boolean until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // The loop stops as soon as the condition holds, so a condition that is already true costs
        // no time; the final check also counts the state after the last idle.
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            Host.idle(Duration.ofMillis(100));
        }
        return condition.getAsBoolean();
    }

    /** Next and previous are locked for 3 s (a timer thread) after each press: waits, the clock standing still, until they are open. */
    private static void awaitNextAndPreviousOpen(Activity activity) throws InterruptedException {
        // The flag is private to the presenter, so reflection reads it again on each poll instead
        // of once.
        Object presenter = org.robolectric.util.ReflectionHelpers.getField(activity, "mVideoPlayPresenter");
        assertTrue(MainScreensTest.waitFor(
                () -> org.robolectric.util.ReflectionHelpers.<Boolean>getField(presenter, "isNextPreValid"), 10, Duration.ZERO));
    }

    private static String text(Activity activity, int id) {
        // The cast assumes the id names a TextView; an id missing from the layout gives a
        // NullPointerException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void playsTheListWithTheRemote() throws Exception {
        Activity activity = Host.start(playlist(0));
        // Three seconds of clock let the first frame and the progress text appear; depending on
        // when playback began in that window, the progress then shows 00:02 or 00:03.
        Host.idle(Duration.ofSeconds(3));
        assertEquals("a", text(activity, R.id.medianame));
        assertTrue(player().isPlaying());

        assertTrue("the bar shows at the first frame", activity.findViewById(R.id.video_seek).isShown());
        // 01:00 is a.mp4's 60000 ms header duration written as mm:ss.
        assertEquals("01:00", text(activity, R.id.player_end_time));
        String shown = text(activity, R.id.video_progress);
        assertTrue(shown, shown.equals("00:02") || shown.equals("00:03"));
        // Captured before the key so the check measures only the seek: the position must reach at
        // least 5000 ms past it.
        int before = player().getCurrentPosition();
        Host.key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue("right seeks one 5 s step", until(() -> player().getCurrentPosition() >= before + 5000));

        Host.key(activity, KeyEvent.KEYCODE_ENTER);
        assertFalse("OK pauses", player().isPlaying());
        int paused = player().getCurrentPosition();
        // While paused, two seconds of clock must leave the position exactly where it was.
        Host.idle(Duration.ofSeconds(2));
        assertEquals(paused, player().getCurrentPosition());
        Host.key(activity, KeyEvent.KEYCODE_ENTER);
        assertTrue("OK resumes", player().isPlaying());

        // On the first entry, previous only shows the already-first toast and stays on a.
        Host.key(activity, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        assertTrue(until(() -> string(R.string.already_first_files).equals(ShadowToast.getTextOfLatestToast())));
        // The previous press locks next for 3 s, so the test waits for the lock to open, or the
        // next press would be ignored.
        awaitNextAndPreviousOpen(activity);
        Host.key(activity, KeyEvent.KEYCODE_MEDIA_NEXT);
        assertTrue(until(() -> "b".equals(text(activity, R.id.medianame)) && player().isPlaying()));
        awaitNextAndPreviousOpen(activity);
        // On b, the last entry, next shows the already-last toast instead of wrapping round to a.
        Host.key(activity, KeyEvent.KEYCODE_MEDIA_NEXT);
        assertTrue(until(() -> string(R.string.already_last_files).equals(ShadowToast.getTextOfLatestToast())));

        // Thirty seconds of clock cover the rest of b's 30000 ms, so playback runs off the end of
        // the list.
        Host.idle(Duration.ofSeconds(30));
        assertTrue("the end of the list closes the player", activity.isFinishing());
    }

    @Test
    public void badEntriesShowTheirErrors() throws Exception {
        // Called only to write a and b; the returned intent is not used.
        playlist(0);
        ArrayList<MediaBean> beans = new ArrayList<>();
        // The first path names a file that is never created, so the first entry fails and the
        // player moves on to a.
        for (String path : new String[]{new File(tmp.getRoot(), "gone.mp4").getPath(), a.getPath()}) {
            MediaBean bean = new MediaBean();
            bean.mPath = path;
            bean.mName = new File(path).getName();
            beans.add(bean);
        }
        // Entries are MediaBean objects, flagged by IsMediaBean, instead of Uris, and the intent
        // names the player activity by class.
        Intent dlna = new Intent(Intent.ACTION_VIEW).setType("application/vnd.tcl.playlist-video")
                .setClassName(Host.PACKAGE, "com.ralsadex.common.mediaplayer.video.UI.VideoPlayerActivity")
                .putExtra("IsMediaBean", true).putParcelableArrayListExtra("playlist", beans)
                .putExtra("index", 0).putExtra("playApp", 2);
        Activity activity = Host.start(dlna);
        // The not-found toast is read right after start, before any clock is idled.
        assertEquals(string(R.string.media_source_not_found), ShadowToast.getTextOfLatestToast());
        Host.idle(Duration.ofSeconds(3));
        // Here the expected name keeps its extension, as set in mName, while the Uri playlists in
        // the other tests show a and b.
        assertEquals("the next entry plays", "a.mp4", text(activity, R.id.medianame));
        assertTrue(player().isPlaying());

        // An intent without a playlist extra gives the empty-list toast, and the activity finishes
        // at once.
        Activity empty = Host.start(new Intent(Intent.ACTION_VIEW).setType("application/vnd.tcl.playlist-video"));
        assertEquals(string(R.string.media_player_listNull), ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());
    }

    @Test
    public void menuSetsModeSubtitleAudioTrackAndShowsFileInfo() throws Exception {
        Intent intent = playlist(0);
        // Written before start, as a.srt next to a.mp4, with one cue shown from 1 s to 30 s.
        VideoFiles.srt(a, "1\n00:00:01,000 --> 00:00:30,000\nHello subtitle\n");
        Activity activity = Host.start(intent);
        assertTrue(until(() -> player().isPlaying()));

        click(menu(activity), "Play mode");
        click(ShadowDialog.getLatestDialog(), "Repeat one");
        // Repeat one is stored as 1 under VideoPlayType in the VideoSettingFile preferences; -1
        // would mean nothing was saved.
        assertEquals("saved", 1, activity.getSharedPreferences("VideoSettingFile", 0).getInt("VideoPlayType", -1));
        click(ShadowDialog.getLatestDialog(), "Subtitle");
        click(ShadowDialog.getLatestDialog(), "Subtitle 1");
        assertTrue(until(() -> "Hello subtitle".equals(text(activity, R.id.video_subtitle_text))));
        // menu waits out any dialog still showing, so MENU opens a fresh menu.
        click(menu(activity), "Subtitle");
        click(ShadowDialog.getLatestDialog(), "Off");
        // One second of clock lets the cleared subtitle reach the view.
        Host.idle(Duration.ofSeconds(1));
        assertEquals("", text(activity, R.id.video_subtitle_text));

        click(menu(activity), "Audio track");
        click(ShadowDialog.getLatestDialog(), "Audio track 2");
        // A second audio track exists because a.mp4 was written with two; the choice is read back
        // from the player beneath the controller.
        assertEquals(2, tcl().getAudioTrackOutId());

        click(menu(activity), "File info");
        // File info starts another activity instead of opening a dialog, so the test takes the
        // started intent and builds that activity from it.
        Intent info = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("android.tcl.videoinfo.notpvr.show", info.getAction());
        Activity screen = org.robolectric.Robolectric.buildActivity(
                com.ralsadex.common.mediaplayer.video.UI.VideoInfoDialogActivity.class, info).setup().get();
        assertEquals("a", text(screen, R.id.info_videoname));
        // The expected size comes from the app's own formatter applied to the same file, so no
        // size format is written into the test.
        assertEquals(com.ralsadex.common.mediaplayer.utils.Utils.getFileByte(a.getPath()), text(screen, R.id.info_videosize));
        assertEquals("MP4", text(screen, R.id.info_format));
        assertEquals("H264", text(screen, R.id.info_videocode));
        // 1920x1080 comes from the tkhd box VideoFiles wrote for a.
        assertEquals("1920x1080", text(screen, R.id.info_videoresolution));
    }

    @Test
    @Config(qualifiers = "ar-w960dp-h540dp-land-television-xhdpi")
    public void rightToLeftLanguagesChooseTheSubtitleEncoding() throws Exception {
        Intent intent = playlist(0);
        VideoFiles.srt(a, "1\n00:00:01,000 --> 00:00:30,000\nHello subtitle\n");
        Activity activity = Host.start(intent);
        assertTrue(until(() -> player().isPlaying()));
        // The ar qualifier runs this test in a right-to-left language; entry titles are looked up
        // as string resources because the menu text is localized.
        click(menu(activity), string(R.string.subtitle_encode));
        click(ShadowDialog.getLatestDialog(), string(R.string.code1255));
        // The code1255 entry is saved as 2 under SubtitleEncode.
        assertEquals("saved", 2, activity.getSharedPreferences("VideoSettingFile", 0).getInt("SubtitleEncode", -1));
    }

    @Test
    public void resumesWhereTheFileWasLeft() throws Exception {
        Intent intent = playlist(0);
        Activity activity = Host.start(intent);
        assertTrue(until(() -> player().isPlaying()));
        // Eight seconds of clock, so the stored bookmark can be checked against 8000 ms.
        Host.idle(Duration.ofSeconds(8));
        // the player registers its receivers on a worker thread
        assertTrue("the close receiver is up", until(() -> !org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent("CLOSE_VIDEO_PLAY")).isEmpty()));
        // The close broadcast makes the player store its position in BookMarkDB and finish.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("CLOSE_VIDEO_PLAY"));
        BookMarkDB bookmarks = BookMarkDB.getInstance(RuntimeEnvironment.getApplication());
        // Polled, because the position may not be stored yet when sendBroadcast returns.
        assertTrue(until(() -> bookmarks.getPosFromDB(a.getPath()) >= 8000));
        assertTrue(activity.isFinishing());

        // the media browser's info panel reads the progress through the provider
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                Uri.parse("content://com.ralsadex.ui_mediaCenter.video_player.bookmark.BookMarkProvider"),
                new String[]{"break_time", "total_time"}, "media_uri=?", new String[]{a.getPath()}, null)) {
            // The provider row for a's path must hold the same break_time as the database and a
            // total_time of 60000 ms, the header duration.
            assertTrue(cursor.moveToFirst());
            assertEquals(bookmarks.getPosFromDB(a.getPath()), cursor.getInt(0));
            assertEquals(60000, cursor.getInt(1));
        }

        // The same intent again: playback must start at or past the 8000 ms bookmark.
        Activity again = Host.start(intent);
        assertTrue(until(() -> player().isPlaying()));
        assertTrue("starts from the bookmark", player().getCurrentPosition() >= 8000);
        // The resume toast uses its own layout, so its text is read from the content view and not
        // through getTextOfLatestToast.
        android.view.View prompt = ShadowToast.getLatestToast().getView();
        assertEquals(string(R.string.video_resume_prompt),
                ((TextView) prompt.findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void playListDialogPlaysTheChosenItem() throws Exception {
        Activity activity = Host.start(playlist(0));
        assertTrue(until(() -> player().isPlaying()));
        // Down on the remote opens the play-list dialog; its index text 1/2 means the first of two
        // entries.
        Host.key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        android.app.Dialog list = ShadowDialog.getLatestDialog();
        assertTrue(list instanceof com.ralsadex.ui_mediaCenter.videoplayer.playlist.VideoPlayListDialog);
        assertEquals("1/2", ((TextView) list.findViewById(R.id.video_play_list_index)).getText().toString());
        android.view.ViewGroup grid = list.findViewById(R.id.playlistGridView);
        assertEquals(2, grid.getChildCount());
        // Only entry 0, the one playing, shows its status mark.
        assertTrue("the playing mark", grid.getChildAt(0).findViewById(R.id.itemStatus).isShown());
        assertFalse(grid.getChildAt(1).findViewById(R.id.itemStatus).isShown());
        grid.getChildAt(1).performClick();
        assertTrue(until(() -> "b".equals(text(activity, R.id.medianame)) && player().isPlaying()));
    }

    @Test
    public void voiceAndMediaSessionControlThePlayer() throws Exception {
        Activity activity = Host.start(playlist(0));
        assertTrue(until(() -> player().isPlaying()));
        android.app.Application app = RuntimeEnvironment.getApplication();
        String voice = "com.ralsadex.videoplayer.voice_control";
        // Receivers are registered on a worker thread, so the test waits for one that matches the
        // voice action before it broadcasts.
        assertTrue("the voice receiver is up", until(() ->
                !org.robolectric.Shadows.shadowOf(app).getReceiversForIntent(new Intent(voice)).isEmpty()));
        app.sendBroadcast(new Intent(voice).putExtra("type", "pause"));
        assertTrue(until(() -> !player().isPlaying()));
        app.sendBroadcast(new Intent(voice).putExtra("type", "play"));
        assertTrue(until(() -> player().isPlaying()));
        // A position of 40 in the seek command must bring the player to at least 40000 ms.
        app.sendBroadcast(new Intent(voice).putExtra("type", "seek").putExtra("position", 40));
        assertTrue(until(() -> player().getCurrentPosition() >= 40000));

        // the host delivers media-session commands to the session's callback (Robolectric has no session service)
        android.support.v4.media.session.MediaSessionCompat.Callback session = sessionCallback(activity);
        // The callback is taken by reflection from the activity's voice control and called
        // directly.
        session.onPause();
        assertTrue(until(() -> !player().isPlaying()));
        session.onPlay();
        assertTrue(until(() -> player().isPlaying()));
        session.onSkipToNext();
        assertTrue(until(() -> "b".equals(text(activity, R.id.medianame))));

        // The EXIT type finishes the activity.
        app.sendBroadcast(new Intent(voice).putExtra("type", "EXIT"));
        assertTrue(until(activity::isFinishing));
    }

    /**
     * Voice scene commands (TSceneHelper) from the assistant's API service (from 306017 on), then from
     * the Xiri service with the assistant absent (in this order: the host keeps a service it once
     * refused unbindable until the test ends).
     */
    @Test
    @Config(shadows = HostServiceBinding.class)
    public void voiceScenesControlThePlayer() throws Exception {
        // The field is static, so it is saved here and restored in finally to keep it from leaking
        // into later tests.
        Integer absent = VoiceHost.walleveVersion;
        try {
            for (Integer version : new Integer[]{306017, null}) {
                VoiceHost.walleveVersion = version;
                Activity player = Host.start(playlist(0));
                assertTrue(until(() -> player().isPlaying()));
                // scene runs inside the poll, and && short-circuits, so the command is sent again
                // each round until a scene accepts it and the player reacts.
                assertTrue(version + " pause", until(() -> scene("{\"_command\":\"play\",\"_action\":\"PAUSE\"}") && !player().isPlaying()));
                assertTrue(version + " play", until(() -> scene("{\"_command\":\"play\",\"_action\":\"PLAY\"}") && player().isPlaying()));
                // Next is sent only once and must be accepted; the switch to b is then polled on
                // its own.
                assertTrue(scene("{\"_command\":\"episode\",\"_action\":\"NEXT\"}"));
                assertTrue(version + " next", until(() -> "b".equals(text(player, R.id.medianame)) && player().isPlaying()));
            }
        } finally {
            VoiceHost.walleveVersion = absent;
        }
    }

    /** The voice assistant hands the player a scene command; false when no scene took it. */
    private static boolean scene(String json) {
        try {
            return VoiceHost.scene(json);
        } catch (Exception e) {
            // Checked exceptions become AssertionError so that scene can be called inside a
            // BooleanSupplier.
            throw new AssertionError(e);
        }
    }

    private static android.support.v4.media.session.MediaSessionCompat.Callback sessionCallback(Activity activity) throws Exception {
        // mVoiceControl is set after start, so it is polled before the chain mVoiceControl,
        // mMediaSessionHelper, mMediaSessionCallback is read.
        assertTrue(until(() -> org.robolectric.util.ReflectionHelpers.getField(activity, "mVoiceControl") != null));
        Object control = org.robolectric.util.ReflectionHelpers.getField(activity, "mVoiceControl");
        Object helper = org.robolectric.util.ReflectionHelpers.getField(control, "mMediaSessionHelper");
        return org.robolectric.util.ReflectionHelpers.getField(helper, "mMediaSessionCallback");
    }

    /** Opens the menu afresh (an open menu closes by itself after 10 s without keys). */
    private static android.app.Dialog menu(Activity activity) {
        android.app.Dialog open = ShadowDialog.getLatestDialog();
        if (open != null && open.isShowing()) {
            // Eleven seconds of clock let the open menu time out before MENU is pressed.
            Host.idle(Duration.ofSeconds(11));
        }
        Host.key(activity, KeyEvent.KEYCODE_MENU);
        return ShadowDialog.getLatestDialog();
    }

    static tcl.media.mediaplayer.TMediaPlayer tcl() {
        com.ralsadex.mediacenter.playercompat.VideoPlayerController controller =
                org.robolectric.util.ReflectionHelpers.getField(player(), "mVideoPlayerController");
        // Follows the player's layers by reflection down to mSdkPlayer; the cast fails if the
        // controller's player is not a TPlayerDelegate.
        Object v3 = ((com.ralsadex.mediacenter.tplayer.TPlayerDelegate) controller.getMediaPlayer()).getTMediaPlayer();
        Object tclx = org.robolectric.util.ReflectionHelpers.getField(v3, "mMediaPlayer");
        return org.robolectric.util.ReflectionHelpers.getField(tclx, "mSdkPlayer");
    }

    /** Clicks the menu or list entry with the given title. */
    static void click(android.app.Dialog dialog, String title) {
        // Searches the whole dialog window depth first; when no entry has this title the test
        // fails with its name.
        android.view.View item = find(dialog.getWindow().getDecorView(), title);
        if (item == null) {
            throw new AssertionError("no entry " + title);
        }
        item.performClick();
        // Half a second of clock lets whatever the click opens appear before the next lookup.
        Host.idle(Duration.ofMillis(500));
    }

    private static android.view.View find(android.view.View view, String title) {
        // Hidden items are skipped even when their title matches, so only entries a user could see
        // get clicked, and the first shown match wins.
        if (view instanceof com.ralsadex.uicompat.TCLItemSmall && view.isShown()
                && title.equals(((com.ralsadex.uicompat.TCLItemSmall) view).getTitle().getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = find(((android.view.ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void dialogKey(android.app.Dialog dialog, int keyCode) {
        long now = android.os.SystemClock.uptimeMillis();
        // Down and up share one timestamp and go straight to the dialog's decor view, not through
        // the activity; 300 ms of clock follow so the dialog can react.
        dialog.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
        dialog.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0));
        Host.idle(Duration.ofMillis(300));
    }
}
