/*
 * Frame layout that hosts a FocusedShimmerView and paints it in its own onDraw. It records its
 * bounds from each non-empty layout, turns them into a local rectangle inset by the stored
 * padding, asks the shimmer view to play, then moves itself to the end of its parent's children.
 * Starting either plays at once when bounds are known, or arms mIgnoreLayoutChanges and requests a
 * layout so that onLayout starts it.
 */
package com.ralsadex.ff.component.animer.shimmer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralsadex.ff.component.animer.glow.view.utils.LogUtil;

public class FocusShimmerLayer extends FrameLayout {
    private static final String TAG = FocusShimmerLayer.class.getSimpleName();

    private FocusedShimmerView mShimmerView;
    private int mLeft, mTop, mRight, mBottom;

    private int mLeftPadding=0;
    private int mTopPadding=0;
    private int mRightPadding=0;
    private int mBottomPadding=0;

    private Rect mRectSize = null;
    /**
     * When true, the next non-empty onLayout rebuilds mRectSize and starts the animation, then
     * clears itself.
     */
    private boolean mIgnoreLayoutChanges = false;

    public FocusShimmerLayer(Context context) {
        super(context);
        mShimmerView = new FocusedShimmerView(context);
        // A FrameLayout skips onDraw by default; without this the shimmer would not be painted.
        this.setWillNotDraw(false);
        setFocusable(false);
    }

    public void stopShimmerAnimation() {
        if (mShimmerView != null) {
            mShimmerView.stopAnimation();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        LogUtil.i(TAG, "onLayout--left: " + left + ", top: " + top + ", right: "
            + right + ", bottom: " + bottom + ", mIgnoreLayoutChanges: " + mIgnoreLayoutChanges
            + ", shimmer: " + toString());
        // A zero-width or zero-height pass is ignored, so stored bounds and an armed flag survive
        // until a real size arrives.
        if(left == right || bottom == top){
            return;
        }
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;

        if (mIgnoreLayoutChanges) {
            mIgnoreLayoutChanges = false;
            // Local coordinates: bounds 100,50,400,250 with padding 10 on each side give
            // (10,10,290,190).
            mRectSize = new Rect(mLeftPadding, mTopPadding, mRight - mLeft - mRightPadding, mBottom - mTop - mBottomPadding);
            LogUtil.d(TAG, "onLayout mrect ="+ mRectSize.toString());
            mShimmerView.playFocusedAnimation(mRectSize, this, 45, 600, 64, 8000, 0xFFFFFF);
            if (getParent() != null && getParent() instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) getParent();
                // The last child draws above its siblings, so the layer is moved only when
                // something could cover it.
                if (viewGroup.indexOfChild(FocusShimmerLayer.this) != viewGroup.getChildCount() - 1) {
                    FocusShimmerLayer.this.bringToFront();
                }
            }
        }
    }


    public void startShimmerAnimIgnoreLayoutChanges() {
        if (mRight > 0 && mBottom > 0) {
            // An existing rectangle is reused, so padding set since it was built is not applied
            // here.
            if (mRectSize == null) {
                mRectSize = new Rect(mLeftPadding, mTopPadding, mRight - mLeft - mRightPadding, mBottom - mTop - mBottomPadding);
            }
            mShimmerView.playFocusedAnimation(mRectSize, this, 45, 600, 64, 8000, 0xFFFFFF);
            if (getParent() != null && getParent() instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) getParent();
                if (viewGroup.indexOfChild(FocusShimmerLayer.this) != viewGroup.getChildCount() - 1) {
                    FocusShimmerLayer.this.bringToFront();
                }
            }
        } else {
            mIgnoreLayoutChanges = true;
            requestLayout();
        }
    }

    public void setLayoutChanged() {
        mIgnoreLayoutChanges = true;
    }

    /**
     * 设置圆角半径
     *
     * @param radius
     */

    public void setBorderRadius(int radius) {
        if (mShimmerView != null){
            mShimmerView.setBorderRadius(radius);
        }
    }


    /**
     * 设置流光形状
     *
     * @param shape
     */

    public void setShimmerShape(int shape) {
        if (mShimmerView != null) {
            mShimmerView.setShimmerShape(shape);
        }
    }


    /**
     * Stores the values for the shimmer rectangle only and does not pass them to the framework, so
     * children are not inset; they take effect when the rectangle is next built.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        this.mLeftPadding = left;
        this.mTopPadding = top;
        this.mRightPadding = right;
        this.mBottomPadding = bottom;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Children are drawn after onDraw, so the shimmer lies beneath any child views.
        super.onDraw(canvas);
        if (mShimmerView != null) {
            mShimmerView.draw(canvas);
        }
    }
}
