// Stand-in for the MStar firmware's media player (com.mstar.android.media.MMediaPlayer): android.media.MediaPlayer plus the picture calls; not chosen on the stand-in TV, it decodes nothing.
package com.mstar.android.media;

import android.media.MediaPlayer;

import java.io.FileDescriptor;

public class MMediaPlayer extends MediaPlayer {

    /** How a decoded picture is placed: rotation, scale and crop. */
    public static class InitParameter {
        public int degrees;
        public float scaleX = 1f;
        public float scaleY = 1f;
        public int cropX;
        public int cropY;
        public int cropWidth;
        public int cropHeight;

        public InitParameter(MMediaPlayer player) {
        }
    }

    public MMediaPlayer() {
        super();
    }

    public boolean SetImageSampleSize(int sampleSize, int width, int height, InitParameter parameter) {
        return false;
    }

    public boolean ImageDecodeNext(String path, int sampleSize, int width, int height, InitParameter parameter, int id) {
        return false;
    }

    public boolean ImageDecodeNext(FileDescriptor fd, int sampleSize, int width, int height, InitParameter parameter, int id) {
        return false;
    }

    public boolean ImageShowNext(int id) {
        return false;
    }

    public boolean ImageRotateAndScale(int degrees, float scaleX, float scaleY, boolean apply) {
        return false;
    }
}
