/*
 * Drives the audio player end to end on the test host. Each test writes tagged m4a files into
 * internal storage, launches the player with a play-list intent, then steers it by keys, clicks,
 * broadcasts and media-session commands. Time moves two ways: Host.idle advances the main looper's
 * clock, while the player's poll and seeks run on real threads. The helpers therefore mix idle
 * steps with Thread.sleep, and until retries a check. Track ends are reached by idling past their
 * durations. The last test drives the slideshow background music with no player activity at all.
 */
package com.ralsadex.ui_mediaCenter.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.TextView;

import com.ralsadex.audioplayer.control.AudioPlayerManager;
import com.ralsadex.audioplayer.view.lyricview.LyricView;
import com.ralsadex.ui_mediaCenter.audio_player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

/** The audio player's jobs, started as the program starts them (see Host). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = HostActivityManager.class, qualifiers = Start.SCREEN)
public class AudioPlayerJobTest {

    /**
     * Writes two tracks: one.m4a of 185000 ms (shown as 03:05) and two.m4a of 62000 ms (01:02),
     * each tagged with title, singer, album and genre.
     */
    private static File music() throws Exception {
        File dir = new File(HostStorage.internalStorage(), "Music");
        AudioFiles.m4a(new File(dir, "one.m4a"), 185000, "First Song", "Singer A", "Album X", "Pop");
        AudioFiles.m4a(new File(dir, "two.m4a"), 62000, "Second Song", "Singer B", "Album Y", "Jazz");
        return dir;
    }

    /**
     * Builds the VIEW intent the player takes: the play-list MIME type, the file URIs of the given
     * names in order, and a start index of 0.
     */
    private static Intent playlist(File dir, String... names) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (String name : names) {
            uris.add(Uri.fromFile(new File(dir, name)));
        }
        return new Intent(Intent.ACTION_VIEW).setType("application/vnd.tcl.playlist-audio")
                .putParcelableArrayListExtra("playlist", uris).putExtra("index", 0);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lets the player's position advance and the player's once-a-second poll (a real thread) run. */
    private static void play(Duration duration) throws InterruptedException {
        // The first idle moves the player's clock. The real sleep lets the poll thread run once,
        // and the short idle then runs whatever it posted to the main thread.
        Host.idle(duration);
        Thread.sleep(1100);
        Host.idle(Duration.ofMillis(100));
    }

    interface Check {
        boolean holds() throws Exception;
    }

    /** Runs the main looper in small steps, giving the player's threads real time, until the check holds. */
    private static void until(Check check) throws Exception {
        // At most 100 rounds of 50 ms real sleep plus 200 ms of looper time, so about 5 s real and
        // 20 s of looper time in all.
        for (int i = 0; i < 100 && !check.holds(); i++) {
            Thread.sleep(50);
            Host.idle(Duration.ofMillis(200));
        }
        // Checks once more, so a wait that ran out fails here.
        assertTrue(check.holds());
    }

    /** Starts the player as the program does and waits until its first track plays. */
    private static Activity startPlaying(Intent intent) throws Exception {
        return startPlayer(intent).get();
    }

    /** As {@link #startPlaying}, keeping the player's controller (for a later intent). */
    private static ActivityController<? extends Activity> startPlayer(Intent intent) throws Exception {
        ActivityController<? extends Activity> player = Host.launch(intent);
        Activity activity = player.get();
        // Ready means a control exists, it is playing, and the total-time label is no longer
        // empty.
        until(() -> AudioPlayerManager.getInstance().getAudioControl() != null
                && AudioPlayerManager.getInstance().getAudioControl().isPlaying()
                && !text(activity, R.id.a_txt_total_progress).isEmpty());
        return player;
    }

    private static int position() throws Exception {
        return AudioPlayerManager.getInstance().getAudioControl().getCurrentPosition();
    }

    @Test
    public void playsAListWithTagsBarKeysAndEnd() throws Exception {
        File dir = music();
        Activity activity = startPlaying(playlist(dir, "one.m4a", "two.m4a"));
        // The name shown is the file name without its extension, not the title tag "First Song".
        assertEquals("one", text(activity, R.id.a_txt_audio_name));
        assertEquals("Singer: Singer A", text(activity, R.id.a_txt_signer_name));
        assertEquals("Album X", text(activity, R.id.a_txt_album_name));
        // 185000 ms is 3 min 5 s, hence "03:05".
        assertEquals("03:05", text(activity, R.id.a_txt_total_progress));

        int before = position();
        play(Duration.ofSeconds(4));
        int now = position();
        // The delta of 300 accepts a gain of 4000 to 4600 ms across play(4 s).
        assertEquals(4300, now - before, 300);
        // the poll (a real thread) may come after the sleep: it is awaited with the clock standing still
        MainScreensTest.waitFor(() -> String.format("00:%02d", now / 1000).equals(text(activity, R.id.a_txt_current_progress)),
                10, Duration.ZERO);
        // For example, a now of 4300 ms shows "00:04", since the seconds are truncated.
        assertEquals(String.format("00:%02d", now / 1000), text(activity, R.id.a_txt_current_progress));

        // the player seeks on a worker thread
        Host.key(activity, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD);
        // Fast forward must move at least 9.5 s past now and, by the next assert, less than 11 s.
        until(() -> position() >= now + 9500);
        int forward = position();
        assertTrue(forward < now + 11000);
        Host.key(activity, KeyEvent.KEYCODE_MEDIA_REWIND);
        // Rewind must go back at least 9 s from the forwarded position.
        until(() -> position() <= forward - 9000);

        Host.key(activity, KeyEvent.KEYCODE_MEDIA_PAUSE);
        // Pause and play take effect within the key call, since no idle runs before these checks.
        assertFalse(AudioPlayerManager.getInstance().getAudioControl().isPlaying());
        Host.key(activity, KeyEvent.KEYCODE_MEDIA_PLAY);
        assertTrue(AudioPlayerManager.getInstance().getAudioControl().isPlaying());

        Host.key(activity, KeyEvent.KEYCODE_MEDIA_NEXT);
        // the next key goes to the player once its loading dialog has gone
        until(() -> "two".equals(text(activity, R.id.a_txt_audio_name))
                && Host.focusedWindow(activity) == activity.getWindow().getDecorView());
        // 62000 ms shows as "01:02".
        assertEquals("01:02", text(activity, R.id.a_txt_total_progress));
        Host.key(activity, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        until(() -> "one".equals(text(activity, R.id.a_txt_audio_name))
                && Host.focusedWindow(activity) == activity.getWindow().getDecorView());

        // sequence mode: the end of the last track ends the player
        Host.key(activity, KeyEvent.KEYCODE_MEDIA_NEXT);
        until(() -> "two".equals(text(activity, R.id.a_txt_audio_name)));
        assertFalse(activity.isFinishing());
        // 62 s of looper time covers the 62000 ms of the last track.
        Host.idle(Duration.ofSeconds(62));
        until(activity::isFinishing);
    }

    @Test
    public void lyricsBesideTheTrackFollowThePosition() throws Exception {
        File dir = music();
        StringBuilder lrc = new StringBuilder();
        for (int second = 0; second < 180; second += 3) {
            lrc.append(String.format("[%02d:%02d.00]line %d%n", second / 60, second % 60, second / 3));
        }
        // The file is named after one.m4a, so only the first track has lyrics.
        java.nio.file.Files.write(new File(dir, "one.lrc").toPath(), lrc.toString().getBytes("UTF-8"));
        Activity activity = startPlaying(playlist(dir, "one.m4a", "two.m4a"));
        LyricView lyric = activity.findViewById(R.id.lyric_view);
        until(() -> lyric.isShown() && lyric.getCurrentIndex() >= 0);
        int first = lyric.getCurrentIndex();
        Host.idle(Duration.ofSeconds(3));
        // the player's poll (a real thread, once a second) moves the lyric; the position stays put
        for (int i = 0; i < 40 && lyric.getCurrentIndex() != position() / 3000; i++) {
            Thread.sleep(100);
            Host.idle(Duration.ofMillis(1));
        }
        assertEquals(position() / 3000, lyric.getCurrentIndex());
        // Confirms the lyric moved on from the line it showed before the 3 s idle.
        assertTrue(lyric.getCurrentIndex() > first);

        Host.key(activity, KeyEvent.KEYCODE_MEDIA_NEXT);
        // two.m4a has no .lrc beside it, so the lyric view hides and the not-found text appears.
        until(() -> !lyric.isShown()
                && activity.getString(R.string.lyric_not_found).equals(text(activity, R.id.tv_no_lyric)));
    }

    @Test
    public void playModeFromTheBarIsSavedAndThePlayListPlaysTheClickedTrack() throws Exception {
        File dir = music();
        Activity activity = startPlaying(playlist(dir, "one.m4a", "two.m4a"));
        activity.findViewById(R.id.a_play_type_icon_layout).performClick();
        Host.idle(Duration.ofMillis(300));
        // One click must store 1 under AudioPlayType in the AudioSettingFile preferences.
        assertEquals(1, activity.getSharedPreferences("AudioSettingFile", 0).getInt("AudioPlayType", -1));
        // single repeat: the end of the track plays it again
        Host.idle(Duration.ofSeconds(187));
        // A position back under 20 s shows that the same track restarted instead of the list
        // moving on.
        until(() -> position() > 0 && position() < 20000);
        assertEquals("one", text(activity, R.id.a_txt_audio_name));
        assertEquals(0, AudioPlayerManager.getInstance().getAudioControl().getPlayingAudioIndex());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.a_play_list_icon_layout).performClick();
        Host.idle(Duration.ofMillis(500));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        androidx.recyclerview.widget.RecyclerView list = dialog.findViewById(R.id.a_dialog_play_list_recycler_view);
        // A RecyclerView creates its rows only when laid out, so the test measures and lays it out
        // at 1920x1080 itself.
        list.measure(1920, 1080);
        list.layout(0, 0, 1920, 1080);
        assertEquals(2, list.getChildCount());
        // Clicking the second row must close the dialog and play two.
        list.getChildAt(1).performClick();
        until(() -> !dialog.isShowing() && "two".equals(text(activity, R.id.a_txt_audio_name)));

        activity.findViewById(R.id.a_play_list_icon_layout).performClick();
        Host.idle(Duration.ofMillis(500));
        list.measure(1920, 1080);
        list.layout(0, 0, 1920, 1080);
        // In the reopened list, only the row of the playing track shows its left icon.
        com.ralsadex.uicompat.TCLItemSmall first = (com.ralsadex.uicompat.TCLItemSmall) list.getChildAt(0);
        com.ralsadex.uicompat.TCLItemSmall second = (com.ralsadex.uicompat.TCLItemSmall) list.getChildAt(1);
        assertEquals(android.view.View.GONE, first.getLeftIcon().getVisibility());
        assertEquals(android.view.View.VISIBLE, second.getLeftIcon().getVisibility());
    }

    /** Opens the play list by its icon and gives the titles of its rows. */
    private static String playListRows(Activity activity) {
        activity.findViewById(R.id.a_play_list_icon_layout).performClick();
        Host.idle(Duration.ofMillis(500));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        androidx.recyclerview.widget.RecyclerView list = dialog.findViewById(R.id.a_dialog_play_list_recycler_view);
        list.measure(1920, 1080);
        list.layout(0, 0, 1920, 1080);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.append(((com.ralsadex.uicompat.TCLItemSmall) list.getChildAt(i)).getTitle().getText()).append(';');
        }
        return rows.toString();
    }

    @Test
    public void aNewListReplacesThePlayListRows() throws Exception {
        File dir = music();
        ActivityController<? extends Activity> player = startPlayer(playlist(dir, "one.m4a", "two.m4a"));
        Activity activity = player.get();
        // the player makes its play list a second after it starts
        Host.idle(Duration.ofSeconds(1));
        // Both tracks of the first intent appear, in intent order.
        assertEquals("one;two;", playListRows(activity));

        // the singleTask player gets the new list as Android brings it forward
        player.pause().newIntent(playlist(dir, "two.m4a")).resume();
        until(() -> "two".equals(text(activity, R.id.a_txt_audio_name))
                && Host.focusedWindow(activity) == activity.getWindow().getDecorView());
        // The one-track list replaces the old rows rather than adding to them.
        assertEquals("two;", playListRows(activity));
    }

    private static String infoRows(Intent info) {
        // Builds the file info activity straight from the captured intent, and reads each adapter
        // row as name=value;.
        Activity dialog = org.robolectric.Robolectric.buildActivity(
                com.ralsadex.audioplayer.ui.FileInfoActivityDialog.class, info).setup().get();
        android.widget.ListView rows = dialog.findViewById(R.id.file_info_list);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            android.view.View row = rows.getAdapter().getView(i, null, rows);
            out.append(((TextView) row.findViewById(R.id.file_info_item_name)).getText()).append('=')
                    .append(((TextView) row.findViewById(R.id.file_info_item_value)).getText()).append(';');
        }
        return out.toString();
    }

    @Test
    public void menuAndInfoKeyShowTheFileInfo() throws Exception {
        File dir = music();
        Activity activity = startPlaying(playlist(dir, "one.m4a", "two.m4a"));
        // MENU is sent again each round until the latest dialog is a showing MenuDialog, so a
        // press that opened nothing is retried.
        until(() -> {
            Host.key(activity, KeyEvent.KEYCODE_MENU);
            android.app.Dialog latest = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return latest instanceof com.ralsadex.audioplayer.view.menu.MenuDialog && latest.isShowing();
        });
        android.app.Dialog menu = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView options = menu.findViewById(R.id.audio_menu_list);
        options.measure(1920, 1080);
        options.layout(0, 0, 1920, 1080);
        // The first menu entry must close the menu and start an activity with the settingmenu
        // action.
        options.getChildAt(0).performClick();
        Host.idle(Duration.ofMillis(300));
        assertFalse(menu.isShowing());
        Intent info = org.robolectric.Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("android.tcl.mdiaplayer.info.settingmenu", info.getAction());
        String expected = "Song=First Song;Singer=Singer A;Album=Album X;Genre=Pop;Duration=03:05;";
        // Only the tag rows at the end are compared, and the full rows serve as the failure
        // message.
        assertTrue(infoRows(info), infoRows(info).endsWith(expected));

        // The INFO key reaches the same information without going through the menu.
        Host.key(activity, KeyEvent.KEYCODE_INFO);
        info = org.robolectric.Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
        assertTrue(infoRows(info).endsWith(expected));
    }

    @Test
    public void audioOnlyTurnsTheBacklightOffAndAKeyTurnsItOn() throws Exception {
        File dir = music();
        Activity activity = startPlaying(playlist(dir, "one.m4a", "two.m4a"));
        activity.findViewById(R.id.a_audio_only_icon_layout).performClick();
        // After 3 s the audio-only prompt shows while the backlight is still on.
        Host.idle(Duration.ofSeconds(3));
        assertTrue(activity.findViewById(R.id.a_audio_txt_prompt).isShown());
        assertTrue(com.ralsadex.ui_mediaCenter.tcl.os.TPowerManager.getBackLightState(activity));
        // 9 s later, 12 s after the click, the backlight is off and the music still plays.
        Host.idle(Duration.ofSeconds(9));
        assertFalse(com.ralsadex.ui_mediaCenter.tcl.os.TPowerManager.getBackLightState(activity));
        assertTrue(AudioPlayerManager.getInstance().getAudioControl().isPlaying());
        // A key press, here DPAD_LEFT, turns the backlight on again without any idle.
        Host.key(activity, KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(com.ralsadex.ui_mediaCenter.tcl.os.TPowerManager.getBackLightState(activity));
    }

    @Test
    public void voiceBroadcastMediaSessionAndCloseControlThePlayer() throws Exception {
        File dir = music();
        Activity activity = startPlaying(playlist(dir, "one.m4a", "two.m4a"));
        com.ralsadex.common.mediaplayer.aidl.BackGroundAudioCtrl control =
                AudioPlayerManager.getInstance().getAudioControl();
        // The voice broadcast carries its command in the type extra: pause, play, then next.
        activity.sendBroadcast(new Intent("com.ralsadex.voicemanager.appcmd").putExtra("type", "pause"));
        Host.idle(Duration.ofMillis(300));
        assertFalse(control.isPlaying());
        activity.sendBroadcast(new Intent("com.ralsadex.voicemanager.appcmd").putExtra("type", "play"));
        Host.idle(Duration.ofMillis(300));
        assertTrue(control.isPlaying());
        activity.sendBroadcast(new Intent("com.ralsadex.voicemanager.appcmd").putExtra("type", "next"));
        until(() -> "two".equals(text(activity, R.id.a_txt_audio_name)));

        // Reaches the player's MediaSessionCompat through two private fields,
        // mMediaSessionHelperCompat then mMediaSession, so commands can be sent as an outside
        // controller would.
        android.support.v4.media.session.MediaSessionCompat session = org.robolectric.util.ReflectionHelpers.getField(
                org.robolectric.util.ReflectionHelpers.getField(
                        ((com.ralsadex.audioplayer.ui.AudioPlayerActivity) activity).getMediaSessionPlayControl(),
                        "mMediaSessionHelperCompat"), "mMediaSession");
        HostAudio.sessionCommand(session.getMediaSession(), "Previous");
        until(() -> "one".equals(text(activity, R.id.a_txt_audio_name)));
        HostAudio.sessionCommand(session.getMediaSession(), "Pause");
        Host.idle(Duration.ofMillis(300));
        assertFalse(control.isPlaying());

        // CLOSE_AUDIO_PLAY ends the player's process
        SecurityManager before = System.getSecurityManager();
        // Every permission passes, but System.exit throws ProcessExit. The exit thus becomes an
        // exception in this thread instead of stopping the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new ProcessExit();
            }
        });
        try {
            activity.sendBroadcast(new Intent("CLOSE_AUDIO_PLAY"));
            Host.idle(Duration.ofMillis(300));
            // Reached only if the broadcast never called System.exit.
            org.junit.Assert.fail("the process goes on");
        } catch (ProcessExit expected) {
            assertTrue(activity.isFinishing());
        } finally {
            // The previous security manager is restored on every path.
            System.setSecurityManager(before);
        }
    }

    /**
     * A type of its own, so the catch takes only the exit and no other SecurityException.
     */
    private static final class ProcessExit extends SecurityException {
    }

    /**
     * Only the path and name are set on each bean handed to the background music.
     */
    private static com.ralsadex.common.mediaplayer.aidl.MediaBean bean(File file) {
        com.ralsadex.common.mediaplayer.aidl.MediaBean bean = new com.ralsadex.common.mediaplayer.aidl.MediaBean();
        bean.mPath = file.getPath();
        bean.mName = file.getName();
        return bean;
    }

    @Test
    public void slideshowMusicPlaysTheListInCycleWithoutTheActivity() throws Exception {
        File dir = music();
        AudioFiles.m4a(new File(dir, "three.m4a"), 30000, "Third Song", "Singer C", "Album Z", "Rock");
        // Boots the picture player's process, where the background music runs without the audio
        // activity.
        android.app.Application app = Host.boot(Host.PACKAGE + ":picturePlayer");
        com.ralsadex.picture_business.bgmusic.PlayMusicManager music =
                new com.ralsadex.picture_business.bgmusic.PlayMusicManager();
        // A one-element array, so the anonymous listener can count the index changes.
        int[] changes = new int[1];
        music.setOnPlayStateListener(new com.ralsadex.picture_business.bgmusic.PlayMusicManager.OnPlayStateListener() {
            @Override
            public void onPlayStateChange() {
            }

            @Override
            public void onPlayIndexChange() {
                changes[0]++;
            }
        });
        music.init(app, "");
        Host.idle(Duration.ofMillis(300));
        // The service that the music manager started; it must run in the foreground with the
        // "Audio player" notification.
        android.app.Service service = HostAudio.deliverStarts(app);
        android.app.Notification notification = org.robolectric.Shadows.shadowOf(service).getLastForegroundNotification();
        assertEquals("Audio player", notification.extras.getString(android.app.Notification.EXTRA_TITLE));

        ArrayList<com.ralsadex.common.mediaplayer.aidl.MediaBean> list = new ArrayList<>();
        list.add(bean(new File(dir, "one.m4a")));
        list.add(bean(new File(dir, "two.m4a")));
        list.add(bean(new File(dir, "three.m4a")));
        music.play(0, list);
        until(music::isPlaying);
        // Binding the service gives the same control interface the player uses, so the playing
        // index can be read.
        com.ralsadex.common.mediaplayer.aidl.BackGroundAudioCtrl control =
                com.ralsadex.common.mediaplayer.aidl.BackGroundAudioCtrl.Stub.asInterface(service.onBind(null));
        assertEquals(0, control.getPlayingAudioIndex());
        // 184 s of looper time, plus the until loop, gets past the 185 s first track.
        Host.idle(Duration.ofSeconds(184));
        until(() -> control.getPlayingAudioIndex() == 1 && control.isPlaying());
        // 62 s covers the second track.
        Host.idle(Duration.ofSeconds(62));
        until(() -> control.getPlayingAudioIndex() == 2 && control.isPlaying());
        // one advance a track end: nothing else starts a track over the third
        Thread.sleep(2000);
        Host.idle(Duration.ofSeconds(2));
        assertEquals(2, control.getPlayingAudioIndex());
        // 30 s reaches the end of the 30000 ms third track.
        Host.idle(Duration.ofSeconds(30));
        // cycle: the end of the list does not end the music
        until(() -> control.getPlayingAudioIndex() == 0 && control.isPlaying());
        // At least the advances from 0 to 1 and from 1 to 2 reached the listener.
        assertTrue(changes[0] >= 2);
        // No audio player activity was ever registered, since only the service played.
        assertEquals(null, AudioPlayerManager.getInstance().getActivity());
    }
}
