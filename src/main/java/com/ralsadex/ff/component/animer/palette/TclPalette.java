/*
 * Derives a pair of dark, muted colors from a bitmap. A Builder checks the bitmap, generate
 * averages the pixels of a downscaled copy and turns that average into two HSL variants around its
 * hue, returned as {to, from}. The listener variant runs the same work on the AsyncTask thread
 * pool and hands the result to the listener in onPostExecute, on the main thread.
 */
package com.ralsadex.ff.component.animer.palette;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;

import java.util.Random;

public class TclPalette {
    /**
     * Target pixel count for the averaging copy, 12544 pixels.
     */
    static final int DEFAULT_RESIZE_BITMAP_AREA = 112 * 112;

    public static Builder from(Bitmap bitmap) {
        return new Builder(bitmap);
    }

    public interface TclPaletteAsyncListener {
        void onGenerated(int[] colors);
    }

    public static final class Builder {
        private final Bitmap mBitmap;
        private int mResizeArea;

        private Bitmap bgBitmap;
        private Canvas mCanvas;
        private Paint mPaint;

        public Builder(Bitmap bitmap) {
            this.mResizeArea = DEFAULT_RESIZE_BITMAP_AREA;
            if (bitmap != null && !bitmap.isRecycled()) {
                this.mBitmap = bitmap;
            } else {
                throw new IllegalArgumentException("Bitmap is not valid");
            }
        }

        /**
         * Hue is moved ±4 degrees, clamped to 0..360 rather than wrapped. Saturation above 0.30 is
         * scaled by 0.30, then spread ±0.04 within 0..0.3; lightness maps to 0.08..0.16 for the
         * first color, and the second adds a random 0.16..0.23, capped at 0.4. For h 200, s 0.5, l
         * 0.6: s becomes 0.15, giving hues 196/204, saturations 0.11/0.19 and lightness 0.128
         * versus 0.288..0.358.
         */
        private int[] changeHsl(int rgb) {
            float[] hsl = new float[3];
            ColorUtils.colorToHSL(rgb, hsl);

            float h = hsl[0];
            float s = hsl[1];
            float l = hsl[2];

            float[] hslTo = new float[3];
            float[] hslFrom = new float[3];

            hslFrom[0] = Math.min(360.0F, h + 4.0F);
            hslTo[0] = Math.max(0.0F, h - 4.0F);

            if (s > 0.30F)
                s *= 0.30F;

            hslFrom[1] = Math.min(s + 0.04F, 0.3F);
            hslTo[1] = Math.max(s - 0.04F, 0.0F);

            hslTo[2] = 0.08F + ((l * 8.0F) / 100);

            // A new Random per call, so two calls on the same bitmap can give different second
            // colors.
            hslFrom[2] = Math.min(hslTo[2] + ((new Random().nextInt(8) + 16) / 100F), 0.4F);

            return new int[]{ColorUtils.HSLToColor(hslTo), ColorUtils.HSLToColor(hslFrom)};
        }

        /**
         * Alpha is not read, so each pixel counts by its RGB alone, and the integer division
         * truncates each channel mean.
         */
        private int getAverageColor(Bitmap bit) {
            Bitmap workBitmap = this.scaleBitmapDown(bit);
            int width = workBitmap.getWidth();
            int height = workBitmap.getHeight();
            int count = 0;
            int r = 0;
            int g = 0;
            int b = 0;

            for (int x = 0; x < width; ++x) {
                for (int y = 0; y < height; ++y) {
                    int pixel = workBitmap.getPixel(x, y);
                    r += Color.red(pixel);
                    g += Color.green(pixel);
                    b += Color.blue(pixel);
                    count++;
                }
            }

            r = r / count;
            g = g / count;
            b = b / count;

            return Color.rgb(r, g, b);
        }

        public int[] generate() {
            int color = this.getAverageColor(mBitmap);
            return changeHsl(color);
        }

        public AsyncTask<Bitmap, Void, int[]> generate(final TclPaletteAsyncListener listener) {
            if (listener == null) {
                throw new IllegalArgumentException("listener can not be null");
            } else {
                return (new AsyncTask<Bitmap, Void, int[]>() {
                    protected int[] doInBackground(Bitmap... params) {
                        int[] hsl = null;
                        // Any exception from generate is caught, and the listener then receives
                        // null.
                        try {
                            hsl = generate();
                        } catch (Exception ex) {
                        }
                        return hsl;
                    }

                    protected void onPostExecute(int[] hsl) {
                        listener.onGenerated(hsl);
                    }
                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Bitmap[]{mBitmap});
            }
        }

        /**
         * Keeps the aspect ratio by scaling both sides by sqrt(target/area); a 500x300 bitmap gets
         * about 0.289 and becomes 145x87, the ceilings leaving the area slightly above 12544. A
         * bitmap at or below the target is returned as is.
         */
        private Bitmap scaleBitmapDown(final Bitmap bitmap) {
            double scaleRatio = -1.0D;
            if (this.mResizeArea > 0) {
                int bitmapArea = bitmap.getWidth() * bitmap.getHeight();
                if (bitmapArea > this.mResizeArea) {
                    scaleRatio = Math.sqrt((double) this.mResizeArea / (double) bitmapArea);
                }
            }

            return scaleRatio <= 0.0D ? bitmap : Bitmap.createScaledBitmap(bitmap,
                    (int) Math.ceil(bitmap.getWidth() * scaleRatio),
                    (int) Math.ceil(bitmap.getHeight() * scaleRatio),
                    false);
        }
    }
}
