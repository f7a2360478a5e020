package com.ralsadex.ff.component.animer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralsadex.ff.component.animer.glow.view.utils.EaseCubicInterpolator;

import org.junit.Test;

/** The cubic Bézier easing the press, shake and notification animations use. */
public class EaseCubicInterpolatorTest {

    @Test
    public void followsTheBezierCurveFromZeroToOne() {
        // Control points (0.42, 0) and (0.58, 1), the well-known CSS ease-in-out curve.
        EaseCubicInterpolator ease = new EaseCubicInterpolator(0.42f, 0f, 0.58f, 1f);
        assertEquals(0f, ease.getInterpolation(0f), 0f);
        assertEquals(1f, ease.getInterpolation(1f), 0f);
        // Symmetric curve: the middle, and mirrored points.
        assertEquals(0.5f, ease.getInterpolation(0.5f), 1e-4f);
        assertEquals(1f - ease.getInterpolation(0.2f), ease.getInterpolation(0.8f), 1e-4f);
        // Ease-in-out: slow start (below the diagonal) and a known point of the curve: at t = 0.25,
        // x = 3(0.5625)(0.25)(0.42) + 3(0.75)(0.0625)(0.58) + 0.015625 and y = 3(0.75)(0.0625) + 0.015625.
        float x = 3 * 0.5625f * 0.25f * 0.42f + 3 * 0.75f * 0.0625f * 0.58f + 0.015625f;
        // With these numbers x = 0.1771875 + 0.0815625 + 0.015625 = 0.274375 and y = 0.140625 +
        // 0.015625 = 0.15625, so input 0.274375 must give 0.15625.
        assertEquals(3 * 0.75f * 0.0625f + 0.015625f, ease.getInterpolation(x), 1e-4f);
        assertTrue(ease.getInterpolation(0.2f) < 0.2f);

        // Control points on the diagonal make the output equal the input.
        EaseCubicInterpolator linear = new EaseCubicInterpolator(0f, 0f, 1f, 1f);
        assertEquals(0.3f, linear.getInterpolation(0.3f), 1e-4f);
    }

    @Test
    public void overshootsWhenAControlPointIsAboveOne() {
        // The press release curve of AnimerUtils.
        EaseCubicInterpolator ease = new EaseCubicInterpolator(0.11f, 1.8f, 0.55f, 1f);
        float max = 0f;
        float previous = -1f;
        boolean rising = true;
        for (int i = 0; i <= 100; i++) {
            float value = ease.getInterpolation(i / 100f);
            max = Math.max(max, value);
            // Only steps 1 to 20 (t up to 0.2) are checked for a strict rise, since the overshoot
            // falls back later.
            if (i > 0 && i <= 20) {
                rising &= value > previous;
            }
            previous = value;
        }
        // The y control point of 1.8 carries the curve past 1.1 before it settles at 1.
        assertTrue("max " + max, max > 1.1f);
        assertTrue(rising);
        assertEquals(1f, ease.getInterpolation(1f), 0f);
    }
}
