package com.ralsadex.ff.component.animer.glow.view.utils;

import android.view.animation.Interpolator;

/**
 * Cubic Bézier easing from (0,0) to (1,1) with control points (x1,y1) and (x2,y2), as CSS
 * cubic-bezier: for an input time x it finds the curve parameter t with x(t) = x and returns y(t).
 * y may leave [0,1] (overshoot); x1 and x2 are kept in [0,1] so that x(t) rises.
 */
public class EaseCubicInterpolator implements Interpolator {

    private static final int NEWTON_ITERATIONS = 8;
    private static final float EPSILON = 1e-6f;

    private final float x1;
    private final float y1;
    private final float x2;
    private final float y2;

    public EaseCubicInterpolator(float x1, float y1, float x2, float y2) {
        this.x1 = Math.min(1f, Math.max(0f, x1));
        this.y1 = y1;
        this.x2 = Math.min(1f, Math.max(0f, x2));
        this.y2 = y2;
    }

    @Override
    public float getInterpolation(float input) {
        if (input <= 0f) {
            return 0f;
        }
        if (input >= 1f) {
            return 1f;
        }
        return bezier(solveT(input), y1, y2);
    }

    private float solveT(float x) {
        float t = x;
        for (int i = 0; i < NEWTON_ITERATIONS; i++) {
            float error = bezier(t, x1, x2) - x;
            if (Math.abs(error) < EPSILON) {
                return t;
            }
            float slope = slope(t, x1, x2);
            if (Math.abs(slope) < EPSILON) {
                break;
            }
            t -= error / slope;
        }
        float low = 0f;
        float high = 1f;
        t = x;
        while (high - low > EPSILON) {
            float value = bezier(t, x1, x2);
            if (Math.abs(value - x) < EPSILON) {
                break;
            }
            if (value < x) {
                low = t;
            } else {
                high = t;
            }
            t = (low + high) / 2f;
        }
        return t;
    }

    /** One coordinate of the curve with end points 0 and 1 and control values p1, p2. */
    private static float bezier(float t, float p1, float p2) {
        float u = 1f - t;
        return 3f * u * u * t * p1 + 3f * u * t * t * p2 + t * t * t;
    }

    private static float slope(float t, float p1, float p2) {
        float u = 1f - t;
        return 3f * u * u * p1 + 6f * u * t * (p2 - p1) + 3f * t * t * (1f - p2);
    }
}
