/*
 * Draws a shimmer highlight over a focused area. playFocusedAnimation first lays this view out to
 * the given rectangle, then creates a FocusedShimmerGradient bound to this view if none exists,
 * then starts it. setupAndPlayAnimation puts the gradient's shader on the shared paint before
 * starting it. draw fills the view bounds in the chosen shape only while the gradient reports it
 * is animating. The cached rectF is cleared whenever the layout changes, so draw rebuilds it from
 * the new bounds.
 */
package com.ralsadex.ff.component.animer.shimmer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.view.View;

public final class FocusedShimmerView extends View {

    //region VARIABLE
    private String TAG = FocusedShimmerView.class.getSimpleName();

    /**
     * Shared by setupAndPlayAnimation, which installs the shader, and draw, which reads the shader
     * and resets the paint's alpha on each frame.
     */
    private final Paint mPaint;
    /**
     * Created once, on the first playFocusedAnimation while shimmer is enabled; later calls reuse
     * it, so the angle, ratios and color passed afterwards have no effect.
     */
    private FocusedShimmerGradient shimmerGradient;

    /**
     * Set only when the gradient is created, so it keeps the first parentView given.
     */
    private View mParentView;
    /**
     * Cached bounds in the parent's coordinates for draw; null means draw must rebuild them from
     * getLeft, getTop, getRight and getBottom.
     */
    private RectF rectF;

    protected static final int SHAPE_RECT = 0;
    protected static final int SHAPE_OVAL = 1;
    protected static final int SHAPE_ROUND_RECT = 2;

    private int mShimmerShape;
    /**
     * Used as both the x and y corner radius, and only for SHAPE_ROUND_RECT.
     */
    private int mBorderRadius;
    //endregion VARIABLE

    //region INTERFACE
    public FocusedShimmerView(Context context) {
        super(context);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }


    public final void setupAndPlayAnimation() {
        if (this.shimmerGradient != null) {
            Shader shader = this.mPaint.getShader();
            // The gradient's shader is reassigned only when the paint holds none or a different
            // one.
            if (shader == null || !this.shimmerGradient.getGradient().equals(mPaint.getShader())) {
                this.mPaint.setShader(this.shimmerGradient.getGradient());
            }
            this.shimmerGradient.setupAndPlayAnimation();
        }
    }

    public void invalidParentView() {
        // 刷新父容器，以保证shimmer的正常显示
        if (getParentView() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Schedules the parent to redraw on the next animation frame; nothing happens below
            // Jelly Bean or when no parent was stored.
            getParentView().postInvalidateOnAnimation();
        }
    }

    /**
     * 播放可中断的shimmer动画
     *
     * @param rect  布局
     * @param angle 角度
     */
    public void playFocusedAnimation(Rect rect, View parentView, float angle, float startRatio, float delayRatio, float ratio, int focusedColor) {
        if (FocusedShimmerGradient.isEnabled()) {
            // Layout must come first because a new gradient is built from getLeft and getTop.
            attemptLayout(rect.left, rect.top, rect.right, rect.bottom);
            if (this.shimmerGradient == null) {
                this.shimmerGradient = new FocusedShimmerGradient(this, angle, startRatio, delayRatio, ratio, getLeft(), getTop(), focusedColor);
                mParentView = parentView;
            }
            setupAndPlayAnimation();
        }
    }

    /**
     * 停止shimmer动画
     */
    public final void stopAnimation() {
        FocusedShimmerGradient shimmerGradient = this.shimmerGradient;
        // Stops only while the gradient is still attached to this view.
        if (shimmerGradient != null && shimmerGradient.getAttachedView() == this) {
            this.shimmerGradient.stopAnimation();
        }
    }

    public final View getParentView() {
        return mParentView;
    }


    /**
     * Returns true and clears rectF only when some edge differs; moving from (0,0,100,50) to
     * (10,0,110,50) lays the view out again, while identical bounds leave both the layout and the
     * cache untouched.
     */
    private boolean attemptLayout(int l, int t, int r, int b) {
        if (getLeft() != l || getRight() != r || getTop() != t || getBottom() != b) {
            layout(l, t, r, b);
            rectF = null;
            return true;
        }
        return false;
    }

    public void setBorderRadius(int mRadius) {
        this.mBorderRadius = mRadius;
    }

    public void setShimmerShape(int shape) {
        this.mShimmerShape = shape;
    }
    //endregion INTERFACE


    //region INHERIT
    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        if (mPaint.getShader() != null && this.shimmerGradient != null && this.shimmerGradient.isAniming()) {
            // The gradient's alpha drives both the view alpha and the paint alpha; a value of 0.5
            // gives a paint alpha of (int)(0.5 * 255) = 127.
            float progress = shimmerGradient.getAlpha();
            setAlpha(progress);
            mPaint.setAlpha((int) (progress * 255));
            if (rectF == null) {
                int left   = getLeft();
                int right  = getRight();
                int top    = getTop();
                int bottom = getBottom();
                rectF = new RectF(left, top, right, bottom);
            }
            switch (this.mShimmerShape) {
                case SHAPE_OVAL: {
                    canvas.drawOval(rectF, mPaint);

                    break;
                }
                case SHAPE_ROUND_RECT: {
                    canvas.drawRoundRect(rectF, mBorderRadius, mBorderRadius, mPaint);

                    break;
                }
                // Falls through to default, so SHAPE_RECT and any unknown shape value draw a plain
                // rectangle.
                case SHAPE_RECT: {
                }
                default: {
                    canvas.drawRect(rectF ,mPaint);

                    break;
                }
            }
        }
    }
    //endregion INHERIT
}
