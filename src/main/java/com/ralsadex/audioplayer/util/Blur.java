package com.ralsadex.audioplayer.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

/**
 * Blurs the album picture for the player's background.
 */
public class Blur {
    private static final String TAG = "AudioPlayer-Blur";

    /**
     * Returns a new blurred copy of src (three box-blur passes of the given radius, close to a
     * Gaussian blur), or null when src is null or cannot be read. src itself is left as it is.
     */
    public static Bitmap fastblur(Context context, Bitmap src, int radius) {
        // A radius below 1 gives null, not an unblurred copy, so callers treat it like an
        // unreadable picture.
        if (src == null || src.isRecycled() || radius < 1) {
            return null;
        }
        try {
            // This is a mutable ARGB_8888 copy: the writes never touch src, and every pixel is one
            // packed 32-bit int.
            Bitmap bitmap = src.copy(Bitmap.Config.ARGB_8888, true);
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            // This and tmp are w*h ints each. A 1920x1080 picture needs about 8 MB per array, so
            // out-of-memory is caught below.
            int[] pix = new int[w * h];
            bitmap.getPixels(pix, 0, w, 0, 0, w, h);
            int[] tmp = new int[w * h];
            for (int pass = 0; pass < 3; pass++) {
                // The horizontal blur goes pix to tmp and the vertical one goes tmp back to pix,
                // so pix holds the result after each pass.
                boxBlur(pix, tmp, w, h, radius, true);
                boxBlur(tmp, pix, w, h, radius, false);
            }
            bitmap.setPixels(pix, 0, w, 0, 0, w, h);
            return bitmap;
        } catch (RuntimeException | OutOfMemoryError e) {
            Log.w(TAG, "fastblur: " + e);
            return null;
        }
    }

    /** One box blur along rows (horizontal) or columns, from in to out. */
    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            int a = 0, rr = 0, g = 0, b = 0;
            // Indexes past either end are clamped, so the edge pixel fills the missing part of the
            // window.
            for (int i = -r; i <= r; i++) {
                int p = in[index(line, Math.min(Math.max(i, 0), len - 1), w, horizontal)];
                // The unsigned shift keeps an alpha of 0xFF at 255 instead of a negative value.
                a += p >>> 24; rr += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
            }
            // The window covers 2r+1 pixels; radius 2 averages 5.
            int div = 2 * r + 1;
            for (int i = 0; i < len; i++) {
                out[index(line, i, w, horizontal)] = ((a / div) << 24) | ((rr / div) << 16) | ((g / div) << 8) | (b / div);
                // The window slides by dropping the pixel at i-r and adding the one at i+r+1, so
                // each step costs the same whatever the radius.
                int pOut = in[index(line, Math.max(i - r, 0), w, horizontal)];
                int pIn = in[index(line, Math.min(i + r + 1, len - 1), w, horizontal)];
                a += (pIn >>> 24) - (pOut >>> 24);
                rr += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                b += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }
}
