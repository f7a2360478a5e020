// Stand-in for the older firmware's media player (com.ralsadex.media.TMediaPlayer): android.media.MediaPlayer plus the track and subtitle calls of that firmware; not chosen on the stand-in TV (newer firmware), it reports no extra tracks.
package com.ralsadex.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

public class TMediaPlayer extends MediaPlayer {

    public enum SbtlFontEnc {
        SBTL_FONT_ENC_AUTO, SBTL_FONT_ENC_UTF8, SBTL_FONT_ENC_UTF16, SBTL_FONT_ENC_BIG5, SBTL_FONT_ENC_GB, SBTL_FONT_ENC_GB18030,
        SBTL_FONT_ENC_CODEPAGE1250, SBTL_FONT_ENC_CODEPAGE1251, SBTL_FONT_ENC_CODEPAGE1252,
        SBTL_FONT_ENC_CODEPAGE1253, SBTL_FONT_ENC_CODEPAGE1254, SBTL_FONT_ENC_CODEPAGE1255,
        SBTL_FONT_ENC_CODEPAGE1256, SBTL_FONT_ENC_CODEPAGE1257, SBTL_FONT_ENC_CODEPAGE1258,
        SBTL_FONT_ENC_ISO8859_2, SBTL_FONT_ENC_ISO8859_5, SBTL_FONT_ENC_ISO8859_7, SBTL_FONT_ENC_ISO8859_8,
        SBTL_FONT_ENC_ISO8859_9, SBTL_FONT_ENC_ISO8859_16, SBTL_FONT_ENC_KOI8_R, SBTL_FONT_ENC_ASCI
    }

    public static class SubtitleAttr {
        private SbtlFontEnc mFontEnc;

        public void setFontEncode(SbtlFontEnc fontEnc) {
            mFontEnc = fontEnc;
        }
    }

    private int mAudioTrack = 1;
    private boolean mSubtitleOn;
    private SubtitleAttr mSubtitleAttr;

    public TMediaPlayer() {
        super();
    }

    public TMediaPlayer(Context context) {
        super();
    }

    public void setVolume(float volume) {
        setVolume(volume, volume);
    }

    public AudioTrackInfo getAudioTrackInfo() {
        return new AudioTrackInfo(0);
    }

    public boolean setAudioTrack(int track) {
        mAudioTrack = track;
        return true;
    }

    /** 0 success, 1 failure. */
    public int setAudioTrackNew(int track) {
        return setAudioTrack(track) ? 0 : 1;
    }

    public SubtitleTrackInfo getAllSubtitleTrackInfo() {
        return new SubtitleTrackInfo(0, 0);
    }

    public boolean setSubtitleTrack(int track) {
        return false;
    }

    public int setSubtitleTrackNew(int track) {
        return 1;
    }

    public boolean onSubtitleTrack() {
        mSubtitleOn = true;
        return true;
    }

    public int onSubtitleTrackNew() {
        return onSubtitleTrack() ? 0 : 1;
    }

    public boolean offSubtitleTrack() {
        mSubtitleOn = false;
        return true;
    }

    public int offSubtitleTrackNew() {
        return offSubtitleTrack() ? 0 : 1;
    }

    public boolean setSubtitleAttr(SubtitleAttr attr) {
        mSubtitleAttr = attr;
        return true;
    }

    public int checkCurrentStreamIsDolby() {
        return 0;
    }

    public void setSubtitleDisplay(SurfaceHolder holder) {
    }

    /** Nine values: [2] codec, [5] width, [6] height, [7] rotation. */
    public int[] tclGetVideoInfo() {
        int[] info = new int[9];
        info[5] = getVideoWidth();
        info[6] = getVideoHeight();
        return info;
    }

    public String getSubtitleData() {
        return mSubtitleOn ? "" : null;
    }
}
