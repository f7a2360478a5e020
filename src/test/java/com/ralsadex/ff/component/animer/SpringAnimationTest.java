/*
 * Runs the spring animations on a Robolectric main looper whose clock the tests advance by hand,
 * so a short idle shows a value still moving and a long idle shows where it comes to rest. Each
 * test builds a fresh View on the test application. The dialog pop and the press go through
 * AnimerUtils, and the focus spring goes through an AnimerHelper whose start and end values are
 * set after initAnimer.
 */
package com.ralsadex.ff.component.animer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.ralsadex.ff.component.animer.glow.view.utils.AnimerHelper;
import com.ralsadex.ff.component.animer.utils.AnimerUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The spring animations of the dialog pop and the focus scale come to rest at their end values. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpringAnimationTest {

    @Test
    public void dialogPopSpringsScaleAndAlphaToOne() {
        View view = new View(RuntimeEnvironment.getApplication());
        AnimerUtils.dialogIn(view);
        // dialogIn sets the starting state synchronously: scale 0.5 and alpha 0 are read before
        // any looper time passes.
        assertEquals(0.5f, view.getScaleX(), 0f);
        assertEquals(0f, view.getAlpha(), 0f);

        // 100 ms of looper time is enough to see the scale leave 0.5 but not enough for the spring
        // to settle.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(view.getScaleX() > 0.5f);

        // Three seconds lets the spring settle, and the zero-tolerance checks below hold only if
        // it ends exactly on 1.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(1f, view.getScaleX(), 0f);
        assertEquals(1f, view.getScaleY(), 0f);
        assertEquals(1f, view.getAlpha(), 0f);
    }

    @Test
    public void pressShrinksThenSpringsBackToTheBaseScale() {
        View view = new View(RuntimeEnvironment.getApplication());
        List<View> ends = new ArrayList<>();
        // The end callback receives the animated view, so collecting it shows both that it ran
        // once and with which view.
        AnimerUtils.showClickAnimation(view, 1f, 1f, ends::add);

        // At 60 ms the press phase has shrunk the view below 1, before the spring brings it back.
        ShadowLooper.idleMainLooper(60, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(view.getScaleX() < 1f);
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(1f, view.getScaleX(), 0f);
        assertEquals(1f, view.getScaleY(), 0f);
        assertEquals(List.of(view), ends);
    }

    @Test
    public void focusSpringEndsAtItsEndValueAndCallsBack() {
        View view = new View(RuntimeEnvironment.getApplication());
        AnimerHelper helper = new AnimerHelper();
        List<String> ends = new ArrayList<>();
        // The callback adds one entry each time the spring ends, so the size check below shows it
        // ran exactly once.
        helper.initAnimer(view, 650f, 50f, () -> ends.add("end"));
        // The current value is set before the end value, so the spring runs from 1 toward 1.1 and
        // the view's scale follows it.
        helper.setAnimerCurrentValue(1f);
        helper.setAnimerEndValue(1.1f);

        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(1.1f, view.getScaleX(), 0f);
        assertEquals(1.1f, helper.getAnimerCurrentValue(), 0f);
        assertEquals(1, ends.size());
    }
}
