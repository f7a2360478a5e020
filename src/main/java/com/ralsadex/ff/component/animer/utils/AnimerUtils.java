/*
 * Static helpers that play short view animations: directional rebounds, dialog pop in and out,
 * slides, fades, message slides and a press-and-release click scale. Many public entry points pick
 * an ObjectAnimator or AnimatorSet path below Android O and an Animer spring path from O on. The
 * click animation is a two-stage chain: a 50 ms shrink whose end listener starts the grow-back.
 * When the grow-back ends, it clears the shared static fields and calls the callback. Those static
 * fields act as one global lock, so while any click stage runs, new click requests on any view are
 * dropped.
 */
package com.ralsadex.ff.component.animer.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.dranorio.animer.Animer;
import com.ralsadex.ff.component.animer.glow.view.utils.EaseCubicInterpolator;

import java.util.Arrays;

public class AnimerUtils {

    /**
     * Direction codes for the rebound methods; any other value makes them return without
     * animating.
     */
    public static final int LEFT = 0x0000;
    public static final int UP = 0x0001;
    public static final int RIGHT = 0x0002;
    public static final int DOWN = 0x0003;

    /**
     * Hold the running click stages; showClickAnimation checks them and releaseClickAnim sets them
     * back to null.
     */
    private static AnimatorSet pressScaleSmallAnimationSet;
    private static AnimatorSet pressScaleBigAnimationSet;

    private static Animer pressAnimer;

    /**
     * Same as the four-argument rebound with a base position of 0.
     */
    public static void rebound(Context mContext, View mView, int orient) {
        rebound(mContext, mView, orient, 0);
    }

    public static void rebound(Context mContext, View mView, int orient, int position) {
        // Plays a sound before starting the movement.
        TCLSoundUtils.playSound(mContext, 12);
        reboundWithoutSound(mView, orient, position);
    }

    public static void reboundWithoutSound(View mView, int orient) {
        reboundWithoutSound(mView, orient, 0);
    }

    /**
     * position is the translation the view rests at; the view is pushed 30 pixels away from it and
     * then returns to it.
     */
    public static void reboundWithoutSound(View mView, int orient, int position) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            reboundCube(mView, orient, position);
        } else {
            reboundSpring(mView, orient, position);
        }
    }

    /**
     * The first stage is a 100 ms linear 30-pixel push; its end listener hands off to spring for
     * the return.
     */
    private static void reboundSpring(final View mView, final int orient, final int position) {
        if (mView == null) {
            return;
        }
        ObjectAnimator mAnimator = null;
        switch (orient) {
            case LEFT:
                // Example: LEFT with position 0 animates translationX from 0 to -30.
                mAnimator = ObjectAnimator.ofFloat(mView, "translationX", position, position - 30);
                break;
            case UP:
                mAnimator = ObjectAnimator.ofFloat(mView, "translationY", position, position - 30);
                break;
            case RIGHT:
                mAnimator = ObjectAnimator.ofFloat(mView, "translationX", position, position + 30);
                break;
            case DOWN:
                mAnimator = ObjectAnimator.ofFloat(mView, "translationY", position, position + 30);
                break;
            default:
                return;
        }
        mAnimator.setDuration(100);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // position is passed as both X and Y; spring reads X for horizontal directions and
                // Y for vertical ones, so the view always returns to position.
                spring(mView, orient, position, position);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        mAnimator.start();

    }

    /**
     * Springs from the 30-pixel offset, on the same side as the push, back to the base; for
     * example, RIGHT with X 0 goes from 30 to 0.
     */
    private static void spring(View mView, int orient, float X, float Y) {
        Animer mAnimer;
        switch (orient) {
            case LEFT:
                mAnimer = new Animer(mView, Animer.springRK4(700, 25), Animer.TRANSLATION_X, X - 30, X);
                break;
            case UP:
                mAnimer = new Animer(mView, Animer.springRK4(700, 25), Animer.TRANSLATION_Y, Y - 30, Y);
                break;
            case RIGHT:
                mAnimer = new Animer(mView, Animer.springRK4(700, 25), Animer.TRANSLATION_X, X + 30, X);
                break;
            case DOWN:
                mAnimer = new Animer(mView, Animer.springRK4(700, 25), Animer.TRANSLATION_Y, Y + 30, Y);
                break;
            default:
                return;
        }
        mAnimer.start();
    }

    /**
     * Makes the same 30-pixel push as reboundSpring but uses a 300 ms tween with an ease-cubic
     * curve for the return instead of a spring.
     */
    private static void reboundCube(View mView, int orient, int position) {
        if (mView == null) {
            return;
        }
        AnimatorSet mAnimatorSet = new AnimatorSet();
        ObjectAnimator ANY = null;
        ObjectAnimator ANY2 = null;

        switch (orient) {
            case LEFT:
                ANY = ObjectAnimator.ofFloat(mView, "translationX", position, position - 30);
                ANY2 = ObjectAnimator.ofFloat(mView, "translationX", position - 30, position);
                break;
            case UP:
                ANY = ObjectAnimator.ofFloat(mView, "translationY", position, position - 30);
                ANY2 = ObjectAnimator.ofFloat(mView, "translationY", position - 30, position);
                break;
            case RIGHT:
                ANY = ObjectAnimator.ofFloat(mView, "translationX", position, position + 30);
                ANY2 = ObjectAnimator.ofFloat(mView, "translationX", position + 30, position);
                break;
            case DOWN:
                ANY = ObjectAnimator.ofFloat(mView, "translationY", position, position + 30);
                ANY2 = ObjectAnimator.ofFloat(mView, "translationY", position + 30, position);
                break;
            default:
                return;
        }

        ANY.setInterpolator(new LinearInterpolator());
        ANY2.setInterpolator(new EaseCubicInterpolator(0.11f, 1.8f, 0.55f, 1f));
        ANY.setDuration(100);
        ANY2.setDuration(300);
        // The return starts only after the push, so the whole rebound takes 400 ms.
        mAnimatorSet.play(ANY).before(ANY2);
        mAnimatorSet.start();
    }

    /**
     * Uses the AnimatorSet version below O and the Animer springs from O on.
     */
    public static void dialogIn(View mView) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            popWindowV2(mView);
        } else {
            popWindow(mView);
        }

    }

    public static void popWindow(View mView) {
        // Scale and alpha run as two independent springs, from 0.5 and from 0 up to 1.
        Animer anim = new Animer(mView, Animer.springRK4(450, 30), Animer.SCALE, 0.5f, 1f);
        anim.start();
        Animer anim2 = new Animer(mView, Animer.springRK4(750, 50), Animer.ALPHA, 0.0f, 1f);
        anim2.start();
    }

    /**
     * Scales from 0.8 and fades from 0 to 1 together; the set's interpolator applies to all three
     * children, and the fade ends 100 ms before the scale.
     */
    public static void popWindowV2(View mView) {
        AnimatorSet mAnimatorSet = new AnimatorSet();
        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(mView, "scaleX", 0.8f, 1f);
        mAnimator.setDuration(400);
        ObjectAnimator mAnimator1 = ObjectAnimator.ofFloat(mView, "scaleY", 0.8f, 1f);
        mAnimator1.setDuration(400);
        ObjectAnimator mAnimator2 = ObjectAnimator.ofFloat(mView, "alpha", 0.0f, 1f);
        mAnimator2.setDuration(300);
        mAnimatorSet.setInterpolator(new EaseCubicInterpolator(0.11f, 1.6f, 0.55f, 1f));
        mAnimatorSet.playTogether(Arrays.asList(mAnimator, mAnimator1, mAnimator2));
        mAnimatorSet.start();
    }

    /**
     * Used on every API level: shrinks to 0.8 over 320 ms and fades out over 270 ms, and the view
     * is not reset here afterwards.
     */
    public static void dialogOut(View mView) {
        AnimatorSet mAnimatorSet = new AnimatorSet();
        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(mView, "scaleX", 1f, 0.8f);
        mAnimator.setDuration(320);
        ObjectAnimator mAnimator1 = ObjectAnimator.ofFloat(mView, "scaleY", 1f, 0.8f);
        mAnimator1.setDuration(320);
        ObjectAnimator mAnimator2 = ObjectAnimator.ofFloat(mView, "alpha", 1f, 0f);
        mAnimator2.setDuration(270);
        mAnimatorSet.setInterpolator(new EaseCubicInterpolator(0.22f, 1f, 0.36f, 1f));
        mAnimatorSet.playTogether(Arrays.asList(mAnimator, mAnimator1, mAnimator2));
        mAnimatorSet.start();
    }

    /**
     * The view is made visible before the 800 ms translationX slide from start to end, so it shows
     * from the first frame.
     */
    public static void slide(View mView, int start, int end) {
        mView.setVisibility(View.VISIBLE);
        AnimatorSet mAnimatorSet = new AnimatorSet();
        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(mView, "translationX", start, end);
        mAnimator.setInterpolator(new EaseCubicInterpolator(0.16f, 1f, 0.3f, 1f));
        mAnimator.setDuration(800);
        mAnimatorSet.play(mAnimator);
        mAnimatorSet.start();

    }

    /**
     * Fades in from 0 to 1 or out from 1 to 0 over 800 ms; visibility is never changed here.
     */
    public static void slidAlpha(View mView, boolean isIn) {
        ObjectAnimator mAnimator = null;
        if (isIn) {
            mAnimator = ObjectAnimator.ofFloat(mView, "alpha", 0f, 1f);
        } else {
            mAnimator = ObjectAnimator.ofFloat(mView, "alpha", 1f, 0f);
        }
        mAnimator.setDuration(800);
        mAnimator.setInterpolator(new EaseCubicInterpolator(0.16f, 1f, 0.3f, 1f));
        mAnimator.start();
    }

    /**
     * A null view returns early; below O, the same eased slide serves both showing and hiding.
     */
    public static void showMessageInAnimation(View mView, float start, float end) {
        if (mView == null) {
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            notificationV2(mView, start, end);
        } else {
            notificationInV1(mView, start, end);
        }
    }

    public static void showMessageOutAnimation(View mView, float start, float end) {
        if (mView == null) {
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            notificationV2(mView, start, end);
        } else {
            notificationOutV1(mView, start, end);
        }
    }

    private static void notificationInV1(View mView, float start, float end) {
        // From O on, the message slides in with a spring.
        Animer mAnim = new Animer(mView, Animer.springRK4(300, 25), Animer.TRANSLATION_X, start, end);
        mAnim.start();
    }

    private static void notificationOutV1(View mView, float start, float end) {
        // From O on, the message slides out with a 510 ms eased tween rather than a spring.
        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(mView, "translationX", start, end);
        mAnimator.setInterpolator(new EaseCubicInterpolator(0.16f, 1f, 0.3f, 1f));
        mAnimator.setDuration(510);
        mAnimator.start();
    }

    private static void notificationV2(View mView, float start, float end) {
        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(mView, "translationX", start, end);
        mAnimator.setInterpolator(new EaseCubicInterpolator(0.11f, 1.2f, 0.55f, 1f));
        mAnimator.setDuration(450);
        mAnimator.start();
    }

    public static void showClickAnimation(View mView, PressAnimationCallback callback) {
        // Uses the view's current scale as the base, so the press shrinks to 94% of it and returns
        // to it.
        showClickAnimation(mView, mView.getScaleX(), mView.getScaleY(), callback);
    }

    /**
     * If any click stage is still running, on this view or another, the request is dropped and its
     * callback is never called.
     */
    public static void showClickAnimation(View mView, float scaleX, float scaleY, PressAnimationCallback callback) {
        if (pressScaleSmallAnimationSet != null && pressScaleSmallAnimationSet.isRunning()) {
            return;
        }
        if (pressScaleBigAnimationSet != null && pressScaleBigAnimationSet.isRunning()) {
            return;
        }
        if (pressAnimer != null && pressAnimer.isRunning()) {
            return;
        }
        pressDownAnimation(mView, scaleX, scaleY, callback);
    }


    private static void pressUpAnimation(View mView, float scaleX, float scaleY, PressAnimationCallback callback) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            playPressScaleBigAnimationByNative(mView, scaleX, scaleY, callback);
        } else {
            playPressScaleBigAnimationByAnimer(mView, scaleX, scaleY, callback);
        }
    }

    private static void pressDownAnimation(View mView, float scaleX, float scaleY, PressAnimationCallback callback) {
        // Assigned before start, so a second request during the shrink finds it running. With a
        // base scale of 1.0, the view goes from 1.0 to 0.94 in 50 ms.
        pressScaleSmallAnimationSet = new AnimatorSet();
        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(mView, "scaleX", 1f * scaleX, 0.94f * scaleX);
        mAnimator.setDuration(50);
        ObjectAnimator mAnimator1 = ObjectAnimator.ofFloat(mView, "scaleY", 1f * scaleY, 0.94f * scaleY);
        mAnimator1.setDuration(50);
        pressScaleSmallAnimationSet.setInterpolator(new EaseCubicInterpolator(0.83f, 0.0f, 0.17f, 1.0f));
        pressScaleSmallAnimationSet.play(mAnimator).with(mAnimator1);
        pressScaleSmallAnimationSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Chains the grow-back once the shrink ends.
                pressUpAnimation(mView, scaleX, scaleY, callback);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        pressScaleSmallAnimationSet.start();
    }


    private static void playPressScaleBigAnimationByAnimer(View mView, float scaleX, float scaleY, PressAnimationCallback callback) {
        Animer.AnimerSolver pressAnimerSolver = Animer.springRK4(300, 15);
        pressAnimer = new Animer();
        pressAnimer.setSolver(pressAnimerSolver);
        // The spring value is a multiplier starting at 0.94; each update multiplies it by the base
        // scale, so with a base of 2.0 a value of 0.97 sets the scale to 1.94.
        pressAnimer.setCurrentValue(0.94f);
        pressAnimer.setUpdateListener(new Animer.UpdateListener() {
            @Override
            public void onUpdate(float currentValue, float velocity, float progress) {
                mView.setScaleX(scaleX * currentValue);
                mView.setScaleY(currentValue * scaleY);
            }
        });
        // The static fields are cleared before the callback runs, so the callback can start
        // another click animation.
        pressAnimer.setEndListener((currentValue, velocity, running) -> {
            releaseClickAnim();

            if (null != callback) {
                callback.onAnimationEnd(mView);
            }
        });
        pressAnimer.start();
    }

    private static void playPressScaleBigAnimationByNative(View mView, float scaleX, float scaleY, PressAnimationCallback callback) {
        // A 500 ms grow from 94% of the base scale back to the base.
        pressScaleBigAnimationSet = new AnimatorSet();
        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(mView, "scaleX", 0.94f * scaleX, 1f * scaleX);
        mAnimator.setDuration(500);
        ObjectAnimator mAnimator1 = ObjectAnimator.ofFloat(mView, "scaleY", 0.94f * scaleY, 1f * scaleY);
        mAnimator1.setDuration(500);
        pressScaleBigAnimationSet.setInterpolator(new EaseCubicInterpolator(0.11f, 1.8f, 0.55f, 1f));
        pressScaleBigAnimationSet.play(mAnimator).with(mAnimator1);

        pressScaleBigAnimationSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                releaseClickAnim();

                if (null != callback) {
                    callback.onAnimationEnd(mView);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        pressScaleBigAnimationSet.start();
    }

    /**
     * Sets all three fields to null, which lets showClickAnimation accept the next press.
     */
    private static void releaseClickAnim() {
        pressScaleSmallAnimationSet = null;
        pressScaleBigAnimationSet = null;
        pressAnimer = null;
    }


    /**
     * Receives the animated view once the grow-back stage finishes.
     */
    public interface PressAnimationCallback {
        void onAnimationEnd(View mView);
    }
}
