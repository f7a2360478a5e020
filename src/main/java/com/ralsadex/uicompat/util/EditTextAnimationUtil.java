/*
 * Plays two one-shot property animations on a view. One fades alpha in from 0 to 1 over 200 ms.
 * The other is a horizontal shake built from five linear translationX steps played back to back.
 */
package com.ralsadex.uicompat.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.ralsadex.ff.component.animer.glow.view.utils.EaseCubicInterpolator;

public class EditTextAnimationUtil {
    private static final String TRANSLATION_PROPERTY = "translationX";

    private static final String ALPHA_PROPERTY = "alpha";

    private static final int TRANSLATION_ANIMATION_DURATION = 100;

    private static final int ALPHA_ANIMATION_DURATION = 200;

    public static void showTipsAlphaAnimation(View v) {
        // Alpha is forced to 0 first, so calling this on an already visible view makes it vanish
        // and fade in again.
        ObjectAnimator oa = ObjectAnimator.ofFloat(v, ALPHA_PROPERTY,0f, 1f);
        oa.setInterpolator(new EaseCubicInterpolator(0.22f, 1.00f, 0.36f, 1f));
        oa.setDuration(ALPHA_ANIMATION_DURATION);
        oa.start();
    }

    public static void showShakeAnimation(View v) {
        AnimatorSet as = new AnimatorSet();
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(v, TRANSLATION_PROPERTY, 0, -20);
        oa1.setInterpolator(new LinearInterpolator());
        oa1.setDuration(TRANSLATION_ANIMATION_DURATION);

        ObjectAnimator oa2 = ObjectAnimator.ofFloat(v, TRANSLATION_PROPERTY, -20, 20);
        oa2.setInterpolator(new LinearInterpolator());
        oa2.setDuration(TRANSLATION_ANIMATION_DURATION);

        ObjectAnimator oa3 = ObjectAnimator.ofFloat(v, TRANSLATION_PROPERTY, 20, -10);
        oa3.setInterpolator(new LinearInterpolator());
        oa3.setDuration(TRANSLATION_ANIMATION_DURATION);

        ObjectAnimator oa4 = ObjectAnimator.ofFloat(v, TRANSLATION_PROPERTY, -10, 10);
        oa4.setInterpolator(new LinearInterpolator());
        oa4.setDuration(TRANSLATION_ANIMATION_DURATION);

        ObjectAnimator oa5 = ObjectAnimator.ofFloat(v, TRANSLATION_PROPERTY, 10, 0);
        oa5.setInterpolator(new LinearInterpolator());
        oa5.setDuration(TRANSLATION_ANIMATION_DURATION);

        // Each step starts where the previous one ended, giving 0, -20, 20, -10, 10, 0 pixels over
        // 5 × 100 = 500 ms. The view always ends at translationX 0, whatever it was before.
        as.playSequentially(oa1, oa2,oa3,oa4,oa5);
        as.start();
    }
}
