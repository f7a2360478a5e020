package com.ralsadex.picture_player.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * Shows one bitmap fitted into the view and centred, with an absolute zoom (1 = fitted) and an
 * absolute rotation in degrees on top of the fit. Called on the UI thread.
 */
public class PictureView extends View {

    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Matrix mDrawMatrix = new Matrix();
    private Bitmap mBitmap;
    /** Scale from the (possibly subsampled) bitmap to the picture's own pixel size. */
    private float mSourceScale = 1f;
    private boolean mEnlarge;
    private float mZoom = 1f;
    private float mDegrees = 0f;

    public PictureView(Context context) {
        super(context);
    }

    /** Resets the user's zoom and rotation. */
    public void clearSupply() {
        mZoom = 1f;
        mDegrees = 0f;
        invalidate();
    }

    /**
     * Shows the bitmap fitted and centred.
     *
     * @param resetSupp       true resets the user's zoom and rotation
     * @param enlarge         true lets a picture smaller than the view grow to fill it; false shows
     *                        it at its own size
     * @param originalWidth   the picture's own width (the bitmap may be subsampled)
     * @param originalHeight  the picture's own height
     */
    public void setImageRotateBitmapResetBase(Bitmap bitmap, boolean resetSupp, boolean enlarge,
                                              int originalWidth, int originalHeight) {
        mBitmap = bitmap;
        mEnlarge = enlarge;
        // Only width is used, so both axes are taken to share one subsampling; a 4000-pixel
        // picture decoded at 1000 gives 4.
        mSourceScale = bitmap != null && originalWidth > 0 && bitmap.getWidth() > 0
                ? originalWidth / (float) bitmap.getWidth() : 1f;
        if (resetSupp) {
            clearSupply();
        }
        invalidate();
    }

    /** Absolute zoom: 1 is the fitted size. */
    public void zoom(float scale) {
        mZoom = scale;
        invalidate();
    }

    /** Absolute clockwise rotation in degrees. */
    public void rotate(float degrees) {
        // % keeps the sign: -450 gives -90, and the matrix treats that the same as 270.
        mDegrees = degrees % 360;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap = mBitmap;
        // A recycled bitmap cannot be drawn, and a zero size before layout would make the fit
        // divide by zero.
        if (bitmap == null || bitmap.isRecycled() || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Source scale and rotation come first, so the fit below is measured on the rotated box; a
        // landscape picture turned 90° fits by its swapped sides.
        mDrawMatrix.reset();
        mDrawMatrix.postScale(mSourceScale, mSourceScale);
        mDrawMatrix.postRotate(mDegrees);
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        mDrawMatrix.mapRect(bounds);
        // For a 1920x1080 view and 4000x3000 bounds: min(0.48, 0.36) = 0.36.
        float fit = Math.min(getWidth() / bounds.width(), getHeight() / bounds.height());
        if (!mEnlarge) {
            // Capped at 1, so a smaller picture keeps its own pixel size instead of growing.
            fit = Math.min(fit, 1f);
        }
        // The zoom multiplies the fit: 2 is twice the fitted size.
        float scale = fit * mZoom;
        // The rotated picture's centre is moved to the origin, scaled there, then moved to the
        // view's centre.
        mDrawMatrix.postTranslate(-bounds.centerX(), -bounds.centerY());
        mDrawMatrix.postScale(scale, scale);
        mDrawMatrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
        canvas.drawBitmap(bitmap, mDrawMatrix, mPaint);
    }
}
