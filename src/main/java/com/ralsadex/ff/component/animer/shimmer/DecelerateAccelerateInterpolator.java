package com.ralsadex.ff.component.animer.shimmer;

import android.view.animation.Interpolator;

/**
 * Maps progress through two curves joined at t=0.142, where both give about 0.118; output runs
 * from about -0.005 at t=0 to 1.088 at t=1.
 */
public final class DecelerateAccelerateInterpolator implements Interpolator {
  private final float mInflectionPoint;

  public DecelerateAccelerateInterpolator() {
    mInflectionPoint = 0.142f;
  }

  @Override public final float getInterpolation(float t) {
    return (float) (t < mInflectionPoint
            ? 1.0 - Math.pow(0.792 - t, 8.0) - 0.85
            : Math.pow(t, 1.8) + 0.08835);
  }
}
