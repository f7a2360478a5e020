package com.ralsadex.ff.component.animer.shimmer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.view.View;

/**
 * Moves a rotated linear gradient across the attached view. The owner paints with getGradient and
 * getAlpha.
 */
public class FocusedShimmerGradient {
  private static final String TAG = FocusedShimmerGradient.class.getSimpleName();
  private static boolean IS_ENABLED = true;
  /**
   * The view is invalidated on every second animation frame.
   */
  private static final int DRAW_COUNT_INTERVAL = 2;
  // Draw count
  private int drawCount = 0;

  private boolean animing = false;
  // animation
  private final ObjectAnimator mTranslationAnimator;
  // attached view
  private View mAttachedView;
  private final Matrix mMatrix = new Matrix();
  private final int[] mAlphaGaussian = new int[64];
  // params
  private LinearGradient mGradient;
  private float mXTranslation, mTopEdgeWidth, mTheta, mFadeStartPos, mAverageSpeed, mLeftCanvasPadding, mTopCanvasPadding;
  private int mShimmerColor;

  /**
   * Construct the animator for the linear gradient that appears over the view surface.
   *
   * @param attachedView       view to be attached to.
   * @param theta              inclination angle in degrees
   * @param shimmerLineWidth   shimmer line width
   */
  public FocusedShimmerGradient(final View attachedView, final float theta, final float shimmerLineWidth,
                                final float maxAlpha, final float averageSpeed,
                                final float leftCanvasPadding, final float topCanvasPadding, final int shimmerColor) {
    mTheta = theta;
    mAverageSpeed = averageSpeed;
    mLeftCanvasPadding = leftCanvasPadding;
    mTopCanvasPadding = topCanvasPadding;
    mShimmerColor = shimmerColor;
    setupColorGaussian(maxAlpha);
    // mGradient of the glow to be drawn on view's surface
    mGradient = new LinearGradient(0, 0, shimmerLineWidth, 0, mAlphaGaussian, null, Shader.TileMode.CLAMP);
        /* attached View */
    mAttachedView = attachedView;
    // Size is read once; a view not yet laid out gives 0 and the sweep distance is derived from
    // that.
    final float  viewWidth = attachedView.getWidth();
    final float viewHeight = attachedView.getHeight();
    mFadeStartPos = viewWidth * 0.22f;
    double minorAngleRad = (float) Math.toRadians(mTheta);
    // The top edge should not be shorter than glow width
    mTopEdgeWidth = (float) (shimmerLineWidth / Math.cos(minorAngleRad));

    // Max translation X value
    final float maxLeft = viewWidth + viewHeight / (float) Math.tan(minorAngleRad);

    // mXTranslation swings from -topEdgeWidth to viewWidth + viewHeight / tan(theta)
    mXTranslation = -mTopEdgeWidth;
    setupGradientMatrix();

    // The ObjectAnimator for the horizontal translation of the gradient
    mTranslationAnimator = ObjectAnimator.ofFloat(this, "XTranslation", -mTopEdgeWidth, maxLeft);
    mTranslationAnimator.setDuration(1000L);
    mTranslationAnimator.setInterpolator(new DecelerateAccelerateInterpolator());
    mTranslationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public final void onAnimationUpdate(final ValueAnimator animation) {
        // Ensure everything is right
        if (mAttachedView != null && IS_ENABLED) {
          // Update UI
          if (drawCount % DRAW_COUNT_INTERVAL == 0) {
            setupGradientMatrix();
            ((FocusedShimmerView) mAttachedView).invalidParentView();
            drawCount = 0;
          }
          ++drawCount;
        }
      }
    });

    mTranslationAnimator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(final Animator animation) {
        animing = true;
      }

      @Override
      public void onAnimationEnd(final Animator animation) {
        animing = false;
      }

      @Override
      public void onAnimationCancel(final Animator animation) {

      }

      @Override
      public void onAnimationRepeat(final Animator animation) {

      }
    });
  }

  /**
   * Is animation running
   *
   * @return true if animation is running
   */
  public boolean isAniming() {
    return animing;
  }

  /**
   * Alpha getter
   *
   * @return the alpha of the canvas
   */
  public float getAlpha() {
    // Stays 1 until the band passes 22% of the width, then falls linearly. It reaches 0 after
    // averageSpeed / 1.6 more pixels; for example, 375 px when averageSpeed is 600.
    return mXTranslation > mFadeStartPos
            ? Math.min(Math.max(1.0f - (mXTranslation - mFadeStartPos) * 1.6f / mAverageSpeed, 0.0f), 1.0f)
            : 1.0f;
  }

  public View getAttachedView() {
    return mAttachedView;
  }

  public Shader getGradient() {
    return mGradient;
  }

  public static boolean isEnabled() {
    return IS_ENABLED;
  }

  /**
   * Set translation X of the LinearGradient
   */
  @SuppressWarnings("unused")
  public void setXTranslation(final float XTranslation) {
    this.mXTranslation = XTranslation;
  }

  /**
   * Setup animation and start it
   */
  public void setupAndPlayAnimation() {
    startAnimation();
  }

  /**
   * Alpha gradient of glow color and alpha
   *
   * @param maxAlpha max alpha
   */
  private void setupColorGaussian(final float maxAlpha) {
    for (int i = 0; i < 64; ++i) {
      final double exponent = (i - 32);
      // Gaussian alpha peaks at maxAlpha at index 32; at index 0 it is about 0.5% of the peak. The
      // alpha is shifted into the top byte and added, so shimmerColor should carry no alpha and
      // maxAlpha should stay within 0..255.
      mAlphaGaussian[i] = (mShimmerColor + (((int) (maxAlpha * Math.exp(-(exponent * exponent) / 190)) << 24)));
    }
    // Both ends are forced fully transparent, and CLAMP extends that transparency beyond the band.
    mAlphaGaussian[0] = 0;
    mAlphaGaussian[63] = 0;
  }

  private void setupGradientMatrix() {
    // Transform the linear gradient
    mGradient.getLocalMatrix(mMatrix);
    // Rotation comes before translation, so the band slides horizontally in canvas space rather
    // than along its own axis.
    mMatrix.setRotate(mTheta);
    mMatrix.postTranslate(mXTranslation + mLeftCanvasPadding, mTopCanvasPadding);
    mGradient.setLocalMatrix(mMatrix);
  }

  /**
   * Start the animation
   *
   * @throws IllegalStateException if view is not set
   */
  public void startAnimation() {
    // cancel the last
    mTranslationAnimator.cancel();

    if (IS_ENABLED) {
      if (mAttachedView == null) {
        throw new IllegalStateException(
                "startAnimation() called with no view attached");
      }

      // recalculate
      mXTranslation = -mTopEdgeWidth;
      setupGradientMatrix();
      drawCount = 0;
      // animing becomes true again in onAnimationStart.
      animing = false;
      mTranslationAnimator.start();
    }
  }

  /**
   * Stop the animation
   */
  public void stopAnimation() {
    // end() jumps to the final translation and fires onAnimationEnd.
    mTranslationAnimator.end();
    animing = false;
  }

  /**
   * Whether only cheap effects should be shown.
   *
   * @return always false
   */
  private static boolean isLowPerformance() {
    return false;
  }
}// End Class
