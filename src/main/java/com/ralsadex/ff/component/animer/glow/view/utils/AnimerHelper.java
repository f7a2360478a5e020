/*
 * Scales a view up on focus and back down on unfocus, and picks the mechanism by platform level.
 * From API 16, ObjectAnimator pairs on scaleX and scaleY run inside AnimatorSets. Below that
 * level, ScaleAnimations pivoted on the centre are started on a view held through a weak
 * reference. A separate spring path uses the Animer library through mAnimer and scaleAnimer. Each
 * start method relies on its matching init method having built the objects first, and it does
 * nothing if they are missing. Grow and shrink runs cancel each other before they start, and
 * destroyInterpolatorAnim and destroyAnimer release the state.
 */
package com.ralsadex.ff.component.animer.glow.view.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;

import com.dranorio.animer.Animer;

import java.lang.ref.WeakReference;

public class AnimerHelper {
    private static final String TAG = AnimerHelper.class.getSimpleName();
    /**
     * API level from which the property animators are used; below it the helper falls back to view
     * ScaleAnimations.
     */
    private static final int ANIMATOR_SDK_VERSION = 16;

    /**
     * API level from which setOnUpdateCallback reports values from the Animer spring rather than
     * from the property animators.
     */
    public static final int ANIMER_SDK_VERSION = 26;

    //变小的动画执行时长，单位ms
    public static final int UNFOCUSED_ANIMATION_DURATION = 250;

    //放大的动画执行时长，单位ms
    public static final int FOCUS_ANIM_DURATION = 400;

    //变小的动画插值器
    public static final EaseCubicInterpolator UNFOCUSED_ANIMATION_INTERPOLATOR = new EaseCubicInterpolator(0.220F, 1.000F, 0.360F, 1.000F);

    /**
     * Grow animators and their set; setFloatValues rewrites their range before each run, so one
     * set serves many scale pairs.
     */
    private ObjectAnimator mFocusedObjectAnimatorX, mFocusedObjectAnimatorY;
    /**
     * Shrink animators, built with the range reversed from the grow pair and fixed to
     * UNFOCUSED_ANIMATION_DURATION and its interpolator.
     */
    private ObjectAnimator mUnfocusedObjectAnimatorX, mUnfocusedObjectAnimatorY;
    private AnimatorSet mFocusedAnimatorSet, mUnfocusedAnimatorSet;

    /**
     * Used only by the View overload of startInterpolatorAnim, so its runs never cancel the grow
     * or shrink sets.
     */
    private AnimatorSet mAnimatorSet;

    private Animer mAnimer;
    /**
     * Legacy path only; the weak reference lets the view be collected while this helper still
     * exists.
     */
    private WeakReference<View> viewWeakReference;
    private ScaleAnimation mFocusedScaleAnimation;
    private ScaleAnimation mUnfocusedScaleAnimation;

    /**
     * Spring for startAnimerAnim, kept apart from mAnimer and rebuilt on each call.
     */
    private Animer scaleAnimer;

    /**
     * Builds only the grow pair and its set, with no duration or interpolator;
     * startInterpolatorAnim(float...) supplies those and has to be called after this.
     */
    public void initInterpolatorAnim(View view, float startScale, float endScale) {
        mFocusedObjectAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", startScale, endScale);
        mFocusedObjectAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", startScale, endScale);
        mFocusedAnimatorSet = new AnimatorSet();
        mFocusedAnimatorSet.playTogether(mFocusedObjectAnimatorX, mFocusedObjectAnimatorY);
    }

    public void startInterpolatorAnim(float startScale, float endScale, EaseCubicInterpolator interpolator, int duration) {
        // Cancelling comes before the equal-scale check, so a call with equal values still stops
        // the current run.
        if (mFocusedAnimatorSet != null && mFocusedAnimatorSet.isRunning()) {
            mFocusedAnimatorSet.cancel();
        }

        if (startScale == endScale) {
            LogUtil.i(TAG, "startScale == endScale，Don't run startInterpolatorAnim！");
            return;
        }
        // Without initInterpolatorAnim or initAnimator these are null and the call does nothing.
        if (mFocusedAnimatorSet != null && mFocusedObjectAnimatorX != null && mFocusedObjectAnimatorY != null) {
            mFocusedObjectAnimatorX.setFloatValues(startScale, endScale);
            mFocusedObjectAnimatorY.setFloatValues(startScale, endScale);
            mFocusedAnimatorSet.setDuration(duration);
            mFocusedAnimatorSet.setInterpolator(interpolator);
            mFocusedAnimatorSet.start();
        }
    }


    public void initAnimer(View view, float tension, float friction, final AnimEndCallback callback) {
        // The solver is built from tension and friction; updateAnimerParam can later swap it
        // without making a new Animer.
        mAnimer = new Animer(view, Animer.springProtopie(tension, friction), Animer.SCALE);
        if (callback != null) {
            // The canceled flag is ignored, so the callback runs whether the spring finished or
            // was cancelled.
            mAnimer.setEndListener((value, velocity, canceled) -> {
                if (callback != null) {
                    callback.onEnd();
                }
            });
        }
    }

    /**
     * Like the other mAnimer methods here, this does nothing before initAnimer or after
     * destroyAnimer.
     */
    public void updateAnimerParam(float tension, float friction) {
        if (mAnimer != null) {
            mAnimer.setSolver(Animer.springProtopie(tension, friction));
        }
    }


    public void setAnimerCurrentValue(float currentValue) {
        if (mAnimer != null) {
            mAnimer.setCurrentValue(currentValue);
        }
    }

    public float getAnimerCurrentValue() {
        if (mAnimer != null) {
            return mAnimer.getCurrentPhysicsState().getPhysicsValue();
        }

        // With no spring, 1.0 is returned as the neutral scale.
        return 1.0f;
    }

    public void setAnimerEndValue(float endValue) {
        if (mAnimer != null) {
            mAnimer.setEndValue(endValue);
        }
    }

    public void cancelAnimer() {
        // Only cancels a running spring and keeps mAnimer, unlike destroyAnimer, which cancels in
        // every case and drops it so that later calls do nothing.
        if (mAnimer != null && mAnimer.isRunning()) {
            mAnimer.cancel();
        }
    }

    public void destroyAnimer() {
        if (mAnimer != null) {
            mAnimer.cancel();
            mAnimer = null;
        }
    }

    /**
     * 初始化动画
     *
     * @param view          view
     * @param startScale    开始缩放比例
     * @param endScale      结束缩放比例
     * @param interpolator  插值器
     * @param animDuration  动画时长
     * @param animEndCallBack animEndCallBack
     */
    public void initAnimator(View view, float startScale, float endScale, EaseCubicInterpolator interpolator, int animDuration, final AnimEndCallback animEndCallBack) {
        // Property animators change scaleX and scaleY themselves; the legacy branch only
        // transforms drawing and keeps the final frame through setFillAfter.
        if (Build.VERSION.SDK_INT >= ANIMATOR_SDK_VERSION) {
            mFocusedObjectAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", startScale, endScale);
            mFocusedObjectAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", startScale, endScale);
            mFocusedAnimatorSet = new AnimatorSet();
            mFocusedAnimatorSet.playTogether(mFocusedObjectAnimatorX, mFocusedObjectAnimatorY);
            mFocusedAnimatorSet.setDuration(animDuration);
            mFocusedAnimatorSet.setInterpolator(interpolator);
            if (animEndCallBack != null) {
                // Android calls onAnimationEnd after a cancel too, so the callback also fires when
                // startFocusAnim or cancelFocusAnim cancels a running grow.
                mFocusedAnimatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (animEndCallBack != null) {
                            animEndCallBack.onEnd();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
            }
            // Shrink runs the reverse range: an init of 1.0 to 1.1 gives 1.1 back to 1.0, always
            // over 250 ms with the fixed interpolator, whatever animDuration was.
            mUnfocusedObjectAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", endScale, startScale);
            mUnfocusedObjectAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", endScale, startScale);
            mUnfocusedAnimatorSet = new AnimatorSet();
            mUnfocusedAnimatorSet.playTogether(mUnfocusedObjectAnimatorX, mUnfocusedObjectAnimatorY);
            mUnfocusedAnimatorSet.setDuration(UNFOCUSED_ANIMATION_DURATION);
            mUnfocusedAnimatorSet.setInterpolator(UNFOCUSED_ANIMATION_INTERPOLATOR);
        } else {
            // Below API 16 only the view, the two ScaleAnimations and their timing are kept; the
            // end callback is not attached on this path.
            viewWeakReference = new WeakReference<>(view);
            // A pivot of 0.5, 0.5 relative to self scales about the view's centre.
            mFocusedScaleAnimation = new ScaleAnimation(startScale, endScale, startScale, endScale,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            mFocusedScaleAnimation.setDuration(animDuration);
            mFocusedScaleAnimation.setInterpolator(interpolator);
            mFocusedScaleAnimation.setFillAfter(true);
            mUnfocusedScaleAnimation = new ScaleAnimation(endScale, startScale, endScale, startScale,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            mUnfocusedScaleAnimation.setDuration(UNFOCUSED_ANIMATION_DURATION);
            mUnfocusedScaleAnimation.setInterpolator(UNFOCUSED_ANIMATION_INTERPOLATOR);
            mUnfocusedScaleAnimation.setFillAfter(true);
        }
    }

    /**
     * 开始放大的动画
     *
     * @param startScale 开始缩放比例
     * @param endScale   结束缩放比例
     */
    public void startFocusAnim(float startScale, float endScale) {
        // Any running grow or shrink is cancelled first, so the two sets never animate scale
        // together.
        if (Build.VERSION.SDK_INT >= ANIMATOR_SDK_VERSION) {
            if (mFocusedAnimatorSet != null && mFocusedAnimatorSet.isRunning()) {
                mFocusedAnimatorSet.cancel();
            }
            if (mUnfocusedAnimatorSet != null && mUnfocusedAnimatorSet.isRunning()) {
                mUnfocusedAnimatorSet.cancel();
            }
            if (startScale == endScale) {
                LogUtil.e(TAG, "startScale == endScale，不进行缩放动画！");
                return;
            }
            if (mFocusedAnimatorSet != null && mFocusedObjectAnimatorX != null && mFocusedObjectAnimatorY != null) {
                // Only the range changes; duration, interpolator and listener stay as they were
                // last set.
                mFocusedObjectAnimatorX.setFloatValues(startScale, endScale);
                mFocusedObjectAnimatorY.setFloatValues(startScale, endScale);
                mFocusedAnimatorSet.start();
            }
        } else {
            // If the view was collected or initAnimator never ran, nothing happens.
            if (viewWeakReference != null && viewWeakReference.get() != null) {
                View view = viewWeakReference.get();
                view.clearAnimation();
                if (mFocusedScaleAnimation != null) {
                    long duration = mFocusedScaleAnimation.getDuration();
                    Interpolator interpolator = mFocusedScaleAnimation.getInterpolator();
                    // ScaleAnimation has no setters for its scale range, so a new one is built
                    // with the old one's duration and interpolator.
                    mFocusedScaleAnimation = new ScaleAnimation(startScale, endScale, startScale, endScale,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    mFocusedScaleAnimation.setDuration(duration);
                    mFocusedScaleAnimation.setInterpolator(interpolator);
                    mFocusedScaleAnimation.setFillAfter(true);
                    view.startAnimation(mFocusedScaleAnimation);
                }
            }
        }
    }

    /**
     * 开始放大的动画，通过init初始化的参数
     */
    public void startFocusAnim() {
        // Unlike the overload, this restarts the grow set with the range it last held, which may
        // come from an earlier startFocusAnim(start, end) call rather than from init.
        if (Build.VERSION.SDK_INT >= ANIMATOR_SDK_VERSION) {
            if (mFocusedAnimatorSet != null && mFocusedAnimatorSet.isRunning()) {
                mFocusedAnimatorSet.cancel();
            }
            if (mUnfocusedAnimatorSet != null && mUnfocusedAnimatorSet.isRunning()) {
                mUnfocusedAnimatorSet.cancel();
            }
            if (mFocusedAnimatorSet != null) {
                mFocusedAnimatorSet.start();
            }
        } else {
            if (viewWeakReference != null && viewWeakReference.get() != null) {
                View view = viewWeakReference.get();
                view.clearAnimation();
                if (mFocusedScaleAnimation != null) {
                    view.startAnimation(mFocusedScaleAnimation);
                }
            }
        }
    }

    /**
     * 开始缩小的动画
     *
     * @param startScale 开始缩放比例
     * @param endScale   结束缩放比例
     */
    public void startUnfocusAnim(float startScale, float endScale) {
        if (Build.VERSION.SDK_INT >= ANIMATOR_SDK_VERSION) {
            if (mFocusedAnimatorSet != null && mFocusedAnimatorSet.isRunning()) {
                mFocusedAnimatorSet.cancel();
            }
            if (mUnfocusedAnimatorSet != null && mUnfocusedAnimatorSet.isRunning()) {
                mUnfocusedAnimatorSet.cancel();
            }
            if (startScale == endScale) {
                LogUtil.e(TAG, "startScale == endScale，不进行缩放动画！");
                return;
            }
            // Ranges go in as given, so the larger scale comes first to shrink, for example 1.1
            // then 1.0.
            if (mUnfocusedAnimatorSet != null && mUnfocusedObjectAnimatorX != null && mUnfocusedObjectAnimatorY != null) {
                mUnfocusedObjectAnimatorX.setFloatValues(startScale, endScale);
                mUnfocusedObjectAnimatorY.setFloatValues(startScale, endScale);
                mUnfocusedAnimatorSet.start();
            }
        } else {
            if (viewWeakReference != null && viewWeakReference.get() != null) {
                View view = viewWeakReference.get();
                view.clearAnimation();
                if (mUnfocusedScaleAnimation != null) {
                    long duration = mUnfocusedScaleAnimation.getDuration();
                    Interpolator interpolator = mUnfocusedScaleAnimation.getInterpolator();
                    // Rebuilt as on the grow path; the duration stays UNFOCUSED_ANIMATION_DURATION
                    // from initAnimator.
                    mUnfocusedScaleAnimation = new ScaleAnimation(startScale, endScale, startScale, endScale,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    mUnfocusedScaleAnimation.setDuration(duration);
                    mUnfocusedScaleAnimation.setInterpolator(interpolator);
                    mUnfocusedScaleAnimation.setFillAfter(true);
                    view.startAnimation(mUnfocusedScaleAnimation);
                }
            }
        }
    }


    public void cancelFocusAnim() {
        // Below API 16 this does nothing; only the grow set is cancelled, and through
        // onAnimationEnd the end callback may fire.
        if (Build.VERSION.SDK_INT >= ANIMATOR_SDK_VERSION) {
            if (mFocusedAnimatorSet != null) {
                mFocusedAnimatorSet.cancel();
            }
        }
    }

    public void setOnUpdateCallback(AnimUpdateCallback updateCallback) {
        // On API 26 and up only the spring reports values, and only if initAnimer ran first; below
        // that the X animators report, since X and Y share one range.
        if (Build.VERSION.SDK_INT >= ANIMER_SDK_VERSION) {
            if (mAnimer != null) {
                mAnimer.setUpdateListener((value, velocity, progress) -> {
                    if (updateCallback != null) {
                        updateCallback.onUpdate(value);
                    }
                });
            }
        } else {
            if (mFocusedObjectAnimatorX != null) {
                // getAnimatedValue gives a boxed Float; addUpdateListener stacks, so each call
                // here adds one more report per frame.
                mFocusedObjectAnimatorX.addUpdateListener(valueAnimator -> {
                    if (updateCallback != null) {
                        updateCallback.onUpdate(valueAnimator.getAnimatedValue());
                    }
                });
            }
            if (mUnfocusedObjectAnimatorX != null) {
                mUnfocusedObjectAnimatorX.addUpdateListener(valueAnimator -> {
                    if (updateCallback != null) {
                        updateCallback.onUpdate(valueAnimator.getAnimatedValue());
                    }
                });
            }
        }
    }

    public void startInterpolatorAnim(View view, float startScale, float endScale, EaseCubicInterpolator interpolator, int duration) {
        if (mAnimatorSet != null && mAnimatorSet.isRunning()) {
            mAnimatorSet.cancel();
        }
        // Fresh animators are made on every call, so no init is needed and no equal-scale check is
        // made; a 1.0 to 1.0 call still runs for the full duration.
        ObjectAnimator scaleAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", startScale, endScale);
        ObjectAnimator scaleAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", startScale, endScale);
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(scaleAnimatorX, scaleAnimatorY);
        mAnimatorSet.setDuration(duration);
        mAnimatorSet.setInterpolator(interpolator);
        mAnimatorSet.start();
    }

    public void startAnimerAnim(View view, float startScale, float endScale, float tension, float friction) {
        // A running spring is ended and replaced rather than retargeted, so every call starts
        // again from startScale.
        if (scaleAnimer != null && scaleAnimer.isRunning()) {
            scaleAnimer.end();
        }
        scaleAnimer = new Animer(view, Animer.springProtopie(tension, friction), Animer.SCALE);
        // The start value is set before the end value so the new spring begins at startScale.
        scaleAnimer.setCurrentValue(startScale);
        scaleAnimer.setEndValue(endScale);
    }

    public void destroyInterpolatorAnim() {
        if (mFocusedAnimatorSet != null) {
            // end() jumps each animator to its final value, and a running grow set fires its end
            // listener, so AnimEndCallback can run here.
            mFocusedAnimatorSet.end();
            mFocusedAnimatorSet = null;
        }
        if (mFocusedObjectAnimatorX != null) {
            mFocusedObjectAnimatorX.end();
            mFocusedObjectAnimatorX = null;
        }
        if (mFocusedObjectAnimatorY != null) {
            mFocusedObjectAnimatorY.end();
            mFocusedObjectAnimatorY = null;
        }
        if (mUnfocusedAnimatorSet != null) {
            mUnfocusedAnimatorSet.end();
            mUnfocusedAnimatorSet = null;
        }
        if (mUnfocusedObjectAnimatorX != null) {
            mUnfocusedObjectAnimatorX.end();
            mUnfocusedObjectAnimatorX = null;
        }
        if (mUnfocusedObjectAnimatorY != null) {
            mUnfocusedObjectAnimatorY.end();
            mUnfocusedObjectAnimatorY = null;
        }
        if (mFocusedScaleAnimation != null) {
            mFocusedScaleAnimation.cancel();
            mFocusedScaleAnimation = null;
        }
        if (mUnfocusedScaleAnimation != null) {
            mUnfocusedScaleAnimation.cancel();
            mUnfocusedScaleAnimation = null;
        }
        if (viewWeakReference != null) {
            View view = viewWeakReference.get();
            if (view != null) {
                view.clearAnimation();
            }
            // Clearing the reference makes any later legacy start do nothing until initAnimator
            // runs again.
            viewWeakReference.clear();
        }
    }

    public interface AnimUpdateCallback {
        /**
         * Receives the spring value on API 26 and up, or the X animator's boxed Float below that.
         */
        void onUpdate(Object value);
    }

    public interface AnimEndCallback {
        /**
         * Called when the grow set or the spring ends, including after a cancel.
         */
        void onEnd();
    }
}
