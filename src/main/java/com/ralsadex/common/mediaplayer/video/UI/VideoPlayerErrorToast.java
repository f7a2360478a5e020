/*
 * Turns a player error code into a short on-screen message. toast compares the code against a
 * fixed set of values, picks a string resource and shows it through MyToast; any code not listed
 * shows nothing. One code also sends a broadcast first, and one message is suppressed when the
 * caller reports it has been destroyed.
 */
package com.ralsadex.common.mediaplayer.video.UI;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ralsadex.common.mediaplayer.utils.MyToast;
import com.ralsadex.common.mediaplayer.utils.Utils;
import com.ralsadex.ui_mediaCenter.video_player.R;

public class VideoPlayerErrorToast {
    private static final String TAG = VideoPlayerErrorToast.class.getSimpleName();

    /**
     * mIsDestroyed is consulted only for code -17; the context supplies the strings and, for -4,
     * sends the broadcast.
     */
    public void toast(Context context, int errorCode, boolean mIsDestroyed) {
        Log.i(TAG, "toast:" + errorCode);

        // Shows the toast matching an error code raised outside this class.
        if (errorCode == -12) {
            new MyToast(context, context.getResources().getString(R.string.unmountupan)).show();
        } else if (errorCode == -9) {
            // Codes -9, -2 and -19 all show this same exception message; -2 also writes a log line
            // before showing it.
            new MyToast(context, context.getResources().getString(R.string.media_player_exception)).show();
        } else if (errorCode == -6) {
            new MyToast(context, context.getResources().getString(R.string.media_player_unknown_exception)).show();
        } else if (errorCode == -11) {
            new MyToast(context, context.getResources().getString(R.string.media_player_listNull)).show();
        } else if (errorCode == -10) {
            // Only this branch builds the toast and reads its string through the application
            // context rather than the given one.
            new MyToast(context.getApplicationContext(),
                    context.getApplicationContext().getResources().getString(R.string.media_player_init_error)).show();
        } else if (errorCode == -1) {
            new MyToast(context, context.getResources().getString(R.string.media_source_not_found)).show();
        } else if (errorCode == -2) {
            Utils.printLog("MeidaHanlder", "unknown_media_format");
            new MyToast(context, context.getResources().getString(R.string.media_player_exception)).show();
        } else if (errorCode == -3) {
            new MyToast(context, context.getResources().getString(R.string.media_interrupt)).show();
        } else if (errorCode == -4) {
            // The broadcast goes out before the toast, so the unknown-audio-format message is
            // shown after the refresh-audio-track action has been sent.
            Intent intent = new Intent("com.android.videosetting.refreshaudiotrack");
            context.sendBroadcast(intent);
            new MyToast(context, context.getResources().getString(R.string.video_unknown_audio_format)).show();
        } else if (errorCode == -27) {
            // Codes -27 and -21 share this zero-audio-track message.
            new MyToast(context, context.getResources().getString(R.string.audiotrack_iszero)).show();
        } else if (errorCode == -7) {
            new MyToast(context, context.getResources().getString(R.string.media_player_network_slow)).show();
        } else if (errorCode == -17) {
            Log.d(TAG, "000 now to show toast seekable mIsAlive===" + mIsDestroyed);
            // When the caller reports it is destroyed, the not-seekable message is skipped and
            // only the log line above is written.
            if (mIsDestroyed == false) {
                new MyToast(context, context.getResources().getString(R.string.media_player_not_seekable)).show();
            }
        } else if (errorCode == -21) {
            new MyToast(context, context.getResources().getString(R.string.audiotrack_iszero)).show();

        } else if (errorCode == -22) {
            new MyToast(context, context.getResources().getString(R.string.videotrack_iszero)).show();
        } else if (errorCode == -23) {
            new MyToast(context, context.getResources().getString(R.string.already_first_files)).show();
        } else if (errorCode == -24) {
            new MyToast(context, context.getResources().getString(R.string.already_last_files)).show();
        } else if (errorCode == -25) {
            new MyToast(context, context.getResources().getString(R.string.videonothreeD)).show();
        } else if (errorCode == 4543) {
            // 4543 is the only positive code handled.
            new MyToast(context, context.getResources().getString(R.string.four_k_video_notshare)).show();
        } else if (errorCode == -19) {
            new MyToast(context, context.getResources().getString(R.string.media_player_exception)).show();
        }
    }
}
