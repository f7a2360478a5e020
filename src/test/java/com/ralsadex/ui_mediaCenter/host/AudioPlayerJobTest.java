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
import com.ralsadex.ui_mediaCenter.audio_player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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

    private static File music() throws Exception {
        File dir = new File(HostStorage.internalStorage(), "Music");
        AudioFiles.m4a(new File(dir, "one.m4a"), 185000, "First Song", "Singer A", "Album X", "Pop");
        AudioFiles.m4a(new File(dir, "two.m4a"), 62000, "Second Song", "Singer B", "Album Y", "Jazz");
        return dir;
    }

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
        Host.idle(duration);
        Thread.sleep(1100);
        Host.idle(Duration.ofMillis(100));
    }

    private static int position() throws Exception {
        return AudioPlayerManager.getInstance().getAudioControl().getCurrentPosition();
    }

    @Test
    public void playsAListWithTagsBarKeysAndEnd() throws Exception {
        File dir = music();
        Activity activity = Host.start(playlist(dir, "one.m4a", "two.m4a"));
        assertEquals("one", text(activity, R.id.a_txt_audio_name));
        assertEquals("Singer: Singer A", text(activity, R.id.a_txt_signer_name));
        assertEquals("Album X", text(activity, R.id.a_txt_album_name));
        assertEquals("03:05", text(activity, R.id.a_txt_total_progress));

        play(Duration.ofSeconds(4));
        assertEquals("00:04", text(activity, R.id.a_txt_current_progress));

        Host.key(activity, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD);
        assertTrue(position() >= 14000);
        Host.key(activity, KeyEvent.KEYCODE_MEDIA_REWIND);
        assertTrue(position() < 14000);

        Host.key(activity, KeyEvent.KEYCODE_MEDIA_PAUSE);
        assertFalse(AudioPlayerManager.getInstance().getAudioControl().isPlaying());
        Host.key(activity, KeyEvent.KEYCODE_MEDIA_PLAY);
        assertTrue(AudioPlayerManager.getInstance().getAudioControl().isPlaying());

        Host.key(activity, KeyEvent.KEYCODE_MEDIA_NEXT);
        play(Duration.ofSeconds(1));
        assertEquals("two", text(activity, R.id.a_txt_audio_name));
        assertEquals("01:02", text(activity, R.id.a_txt_total_progress));
        Host.key(activity, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        play(Duration.ofSeconds(1));
        assertEquals("one", text(activity, R.id.a_txt_audio_name));

        System.out.print(Host.dump(activity));
    }
}
