package com.ralsadex.common.mediaplayer.video;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.ralsadex.ui_mediaCenter.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class VideoExploreTest {
    @Test
    public void explore() throws Exception {
        ArrayList<Uri> list = new ArrayList<>();
        list.add(Uri.parse("file:///tmp/build-video/media/a.mp4"));
        list.add(Uri.parse("file:///tmp/build-video/media/b.mp4"));
        Intent intent = new Intent(Intent.ACTION_VIEW).setType("application/vnd.tcl.playlist-video")
                .putParcelableArrayListExtra("playlist", list).putExtra("index", 0);
        Activity a = Host.start(intent);
        Host.idle(Duration.ofSeconds(3));
        System.out.println("=== after 3s\n" + Host.dump(a));
        Host.key(a, KeyEvent.KEYCODE_DPAD_RIGHT);
        System.out.println("=== after RIGHT\n" + Host.dump(a));
        Host.key(a, KeyEvent.KEYCODE_DPAD_RIGHT);
        Host.idle(Duration.ofSeconds(1));
        System.out.println("=== after RIGHT2\n" + Host.dump(a));
        Host.key(a, KeyEvent.KEYCODE_ENTER);
        Host.idle(Duration.ofSeconds(2));
        System.out.println("=== after ENTER\n" + Host.dump(a));
        Host.key(a, KeyEvent.KEYCODE_ENTER);
        Host.idle(Duration.ofSeconds(2));
        System.out.println("=== after ENTER2\n" + Host.dump(a));
        Host.key(a, KeyEvent.KEYCODE_MEDIA_NEXT);
        Host.idle(Duration.ofSeconds(4));
        System.out.println("=== after NEXT\n" + Host.dump(a));
        Host.idle(Duration.ofSeconds(40));
        System.out.println("=== after 40s finishing=" + a.isFinishing() + "\n" + Host.dump(a));
    }
}
