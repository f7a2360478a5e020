/*
 * Platform adapter for RT-family names. It creates, resets and wraps the player like the other
 * adapters. It also starts a PCM AudioTrack on every player creation and stops and releases that
 * track in release, so each createTMediaPlayer call should be matched by release. On the first
 * frame it turns on subtitle index 1 when any subtitle tracks exist, instead of switching
 * subtitles off.
 */
package com.ralsadex.mediacenter.tplayer.platform;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import com.ralsadex.mediacenter.interfaces.ISubtitleManager;
import com.ralsadex.mediacenter.tplayer.ITMediaPlayerCompat;
import com.ralsadex.mediacenter.tplayer.TMediaPlayerV2;
import com.ralsadex.mediacenter.tplayer.TMediaPlayerV3;
import com.ralsadex.mediacenter.tplayer.TPlayerDelegate;
import com.ralsadex.platforminfo.PlatformImplUtil;

import tclx.media.TMediaPlayer;

/**
 * RT平台适配
 * 
 */
public class RTPlatformCompat implements IPlatformCompat {

    private static final String TAG = RTPlatformCompat.class.getSimpleName();

    /**
     * Subtitle index chosen on the first frame. Unlike the 255 the other adapters use to switch
     * subtitles off, this turns a track on.
     */
    private static final short SUBTITILE_RTK = 1;

    /**
     * Set by googAssistStartVideo and cleared to null by googAssistPauseVideo.
     */
    private AudioTrack mAudioTrack;

    @Override
    public ITMediaPlayerCompat createTMediaPlayer(Context context) {
        if (PlatformImplUtil.getInstance().isV3()) {
            TMediaPlayer tMediaPlayer = new TMediaPlayer(context);
            tMediaPlayer.reset();
            googAssistStartVideo();
            return initTMediaPlayerCompat(tMediaPlayer, true);
        } else {
            com.ralsadex.media.TMediaPlayer tMediaPlayer = new com.ralsadex.media.TMediaPlayer();
            tMediaPlayer.reset();
            googAssistStartVideo();
            return initTMediaPlayerCompat(tMediaPlayer, false);
        }
    }

    /**
     * Opens a stereo 16-bit PCM music stream track and starts it.
     */
    private void googAssistStartVideo() {
        // Uses 8000 Hz, stereo, 16-bit. getMinBufferSize gives the smallest buffer for that
        // format, and the track is created with exactly that size.
        final int frequency = 8000;
        int bufSize = AudioTrack.getMinBufferSize(frequency,
                AudioFormat.CHANNEL_OUT_STEREO,
                AudioFormat.ENCODING_PCM_16BIT);

        mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, frequency,
                AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT,
                bufSize, AudioTrack.MODE_STREAM);
        // The stream is started, but this class never writes any data to it.
        mAudioTrack.play();

        Log.d(TAG, "googAssistStartVideo play  bufSize = " + bufSize);
    }

    @Override
    public void onFirstFrame(TPlayerDelegate tPlayerDelegate) {
        if (tPlayerDelegate == null) {
            return;
        }
        ISubtitleManager iSubtitleManager = tPlayerDelegate.getSubtitleManager();
        final int count = iSubtitleManager.getSubtitleCount();
        // With zero tracks nothing is selected, so the player's subtitle state stays as it was.
        if (count > 0) {
            iSubtitleManager.setCurrentSubtitle(SUBTITILE_RTK);
        }
    }

    @Override
    public void release() {
        googAssistPauseVideo();
    }

    @Override
    public ITMediaPlayerCompat initTMediaPlayerCompat(Object mediaplayer, boolean isNewVersion) {
        if (isNewVersion) {
            TMediaPlayerV3 tMediaPlayer = new TMediaPlayerV3();
            tMediaPlayer.setMediaPlayer(mediaplayer);
            return tMediaPlayer;
        } else {
            TMediaPlayerV2 tMediaPlayer = new TMediaPlayerV2();
            tMediaPlayer.setMediaPlayer(mediaplayer);
            return tMediaPlayer;
        }
    }

    private void googAssistPauseVideo() {
        Log.d(TAG, "googAssistPauseVideo mAudioTrack");
        // The null check makes a second release call do nothing. Clearing the field lets a later
        // createTMediaPlayer start a fresh track.
        if (mAudioTrack != null) {
            mAudioTrack.stop();
            mAudioTrack.release();
            mAudioTrack = null;
        }
    }
}
