// Stand-in for the TV firmware's picture player (newer firmware, tcl.media.pictureplayer): decodes with BitmapFactory and draws on the given surface.
package tcl.media.pictureplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.view.SurfaceHolder;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Pictures are preloaded under an id (decoded to fit the surface), then shown, rotated (relative,
 * clockwise degrees), zoomed (absolute factor, 1 = fitted) and released by that id; release(-1)
 * releases all. Each picture is drawn on the surface holder of the display parameter it was
 * preloaded with, whenever that surface gives a canvas.
 */
public class TPicturePlayer {
    private static final int MAX_SIDE = 1920;

    private static final class Picture {
        final Bitmap bitmap;
        final SurfaceHolder holder;
        int degrees;
        float zoom = 1f;

        Picture(Bitmap bitmap, SurfaceHolder holder) {
            this.bitmap = bitmap;
            this.holder = holder;
        }
    }

    private final Map<Integer, Picture> mPictures = new HashMap<>();
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private TPictureDisplayParameter mParameter;
    private int mNextId = 1;

    public TPicturePlayer(Context context) {
    }

    public synchronized void setPictureDisplayParameter(TPictureDisplayParameter parameter) {
        mParameter = parameter;
    }

    /** Decodes the picture; its id, or -1 when it cannot be decoded. */
    public int preload(String uri) {
        Bitmap bitmap = decode(uri);
        if (bitmap == null) {
            return -1;
        }
        synchronized (this) {
            int id = mNextId++;
            mPictures.put(id, new Picture(bitmap, mParameter != null ? mParameter.surfaceHolder : null));
            return id;
        }
    }

    public synchronized boolean show(int id) {
        Picture picture = mPictures.get(id);
        if (picture == null) {
            return false;
        }
        picture.degrees = 0;
        picture.zoom = 1f;
        draw(picture);
        return true;
    }

    public synchronized boolean rotate(int id, int degrees) {
        Picture picture = mPictures.get(id);
        if (picture == null) {
            return false;
        }
        picture.degrees = (picture.degrees + degrees) % 360;
        picture.zoom = 1f;
        draw(picture);
        return true;
    }

    /** Moving is not supported by this firmware. */
    public boolean move(int id, int direction) {
        return false;
    }

    public synchronized boolean zoom(int id, float zoom) {
        Picture picture = mPictures.get(id);
        if (picture == null || zoom <= 0) {
            return false;
        }
        picture.zoom = zoom;
        draw(picture);
        return true;
    }

    public synchronized boolean release(int id) {
        if (id == -1) {
            for (Picture picture : mPictures.values()) {
                picture.bitmap.recycle();
            }
            mPictures.clear();
            return true;
        }
        Picture picture = mPictures.remove(id);
        if (picture == null) {
            return false;
        }
        picture.bitmap.recycle();
        return true;
    }

    private static Bitmap decode(String uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (uri.startsWith("http://") || uri.startsWith("https://")) {
                try (InputStream input = new URL(uri).openStream()) {
                    return BitmapFactory.decodeStream(input);
                }
            }
            String path = uri.startsWith("file://") ? uri.substring(7) : uri;
            options.inJustDecodeBounds = true;
            try (InputStream input = new BufferedInputStream(new FileInputStream(path))) {
                BitmapFactory.decodeStream(input, null, options);
            }
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            try (InputStream input = new BufferedInputStream(new FileInputStream(path))) {
                return BitmapFactory.decodeStream(input, null, options);
            }
        } catch (Exception e) {
            return null;
        }
    }

    private void draw(Picture picture) {
        SurfaceHolder holder = picture.holder;
        Canvas canvas = holder != null ? holder.lockCanvas() : null;
        if (canvas == null) {
            return;
        }
        try {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            Matrix matrix = new Matrix();
            matrix.postRotate(picture.degrees);
            RectF bounds = new RectF(0, 0, picture.bitmap.getWidth(), picture.bitmap.getHeight());
            matrix.mapRect(bounds);
            float scale = Math.min(canvas.getWidth() / bounds.width(), canvas.getHeight() / bounds.height())
                    * picture.zoom;
            matrix.postTranslate(-bounds.centerX(), -bounds.centerY());
            matrix.postScale(scale, scale);
            matrix.postTranslate(canvas.getWidth() / 2f, canvas.getHeight() / 2f);
            canvas.drawBitmap(picture.bitmap, matrix, mPaint);
        } finally {
            holder.unlockCanvasAndPost(canvas);
        }
    }
}
