/*
 * Fills five text views once, in onCreate. The name and size come from the intent extras, the
 * format is the upper-cased extension of the playing path, and the codec and resolution come from
 * the handler's media info array. Without a handler or usable info, format and resolution stay
 * empty and the codec shows the unknown text. The back button finishes the activity.
 */
package com.ralsadex.common.mediaplayer.video.UI;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralsadex.common.mediaplayer.video.contrl.IVideoPlayControlHandler;
import com.ralsadex.ui_mediaCenter.video_player.R;

import java.util.Locale;

/**
 * The file-info screen of the playing video (action android.tcl.videoinfo.notpvr.show): name and
 * size from the intent, format from the file name, codec and resolution from the player.
 */
public class VideoInfoDialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videoinfo);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.info_videoname)).setText(intent.getStringExtra("video_name"));
        ((TextView) findViewById(R.id.info_videosize)).setText(intent.getStringExtra("video_size"));

        IVideoPlayControlHandler handler = IVideoPlayControlHandler.getInstance();
        String format = "";
        String codec = VideoInfoDialogConst.Code_UnKnow;
        String resolution = "";
        if (handler != null) {
            String path = handler.getPlayingVideoPath();
            // The dot counts only when it comes after the last slash, so a dot in a folder name is
            // not taken for an extension. Example: "/mnt/a.b/movie" gives no format, while
            // "/mnt/usb/Film.mkv" gives "MKV".
            int dot = path == null ? -1 : path.lastIndexOf('.');
            if (dot >= 0 && dot > path.lastIndexOf('/')) {
                format = path.substring(dot + 1).toUpperCase(Locale.ROOT);
            }
            int[] info = handler.getMediaInfo();
            // Index 2 is read as the codec and indexes 5 and 6 as the two resolution sides, so at
            // least seven entries are needed. Example: 1920 and 1080 at indexes 5 and 6 give
            // "1920x1080".
            if (info != null && info.length > 6) {
                codec = VideoInfoDialogConst.getVideoInfo(info[2]);
                resolution = info[5] + "x" + info[6];
            }
        }
        ((TextView) findViewById(R.id.info_format)).setText(format);
        ((TextView) findViewById(R.id.info_videocode)).setText(codec);
        ((TextView) findViewById(R.id.info_videoresolution)).setText(resolution);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only this info screen.
                finish();
            }
        });
    }
}
