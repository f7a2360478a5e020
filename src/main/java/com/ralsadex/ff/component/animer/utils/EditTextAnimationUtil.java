/*
 * Two one-shot feedback animations for input views: a 200 ms fade-in for a tips view and a
 * horizontal shake. The shake chains five 100 ms linear translationX steps that shrink from 20 to
 * 10 pixels. It always ends at translationX 0 after 500 ms, whatever the offset was before. Each
 * call builds and starts a new, independent animation.
 */
package com.ralsadex.ff.component.animer.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.ralsadex.ff.component.animer.glow.view.utils.EaseCubicInterpolator;

public class EditTextAnimationUtil {

    private static final String ALPHA_PROPERTY = "alpha";
    private static final String TRANSLATION_PROPERTY = "translationX";
    private static final int TRANSLATION_ANIMATION_DURATION = 100;
    private static final int ALPHA_ANIMATION_DURATION = 200;

    //region INTERFACE
    public static void showTipsAlphaAnimation(View tipsView) {
        // Starts from alpha 0 even if the view was already fully visible.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(tipsView, ALPHA_PROPERTY, 0f, 1f);
        alpha.setInterpolator(new EaseCubicInterpolator(0.22f, 1f, 0.36f, 1f));
        alpha.setDuration(ALPHA_ANIMATION_DURATION);
        alpha.start();
    }

    public static void showShakeAnimation(View mView) {
        AnimatorSet mAnimatorSet = new AnimatorSet();
        // Each step starts where the previous one ended: 0 to -20, -20 to 20, 20 to -10, -10 to
        // 10, then 10 to 0.
        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(mView, TRANSLATION_PROPERTY, 0.0f, -20f);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setDuration(TRANSLATION_ANIMATION_DURATION);

        ObjectAnimator mAnimator2 = ObjectAnimator.ofFloat(mView, TRANSLATION_PROPERTY, -20f, 20f);
        mAnimator2.setInterpolator(new LinearInterpolator());
        mAnimator2.setDuration(TRANSLATION_ANIMATION_DURATION);

        ObjectAnimator mAnimator3 = ObjectAnimator.ofFloat(mView, TRANSLATION_PROPERTY, 20f, -10f);
        mAnimator3.setInterpolator(new LinearInterpolator());
        mAnimator3.setDuration(TRANSLATION_ANIMATION_DURATION);


        ObjectAnimator mAnimator4 = ObjectAnimator.ofFloat(mView, TRANSLATION_PROPERTY, -10f, 10f);
        mAnimator4.setInterpolator(new LinearInterpolator());
        mAnimator4.setDuration(TRANSLATION_ANIMATION_DURATION);

        ObjectAnimator mAnimator5 = ObjectAnimator.ofFloat(mView, TRANSLATION_PROPERTY, 10f, 0f);
        mAnimator5.setInterpolator(new LinearInterpolator());
        mAnimator5.setDuration(TRANSLATION_ANIMATION_DURATION);

        // playSequentially runs the five steps in this order, one after another.
        mAnimatorSet.playSequentially(mAnimator, mAnimator2, mAnimator3, mAnimator4, mAnimator5);
        mAnimatorSet.start();
    }
    //endregion INTERFACE

}
