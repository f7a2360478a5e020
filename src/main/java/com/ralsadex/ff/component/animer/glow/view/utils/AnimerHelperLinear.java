/*
 * Scales a View's scaleX and scaleY together, either with pairs of ObjectAnimators grouped in
 * AnimatorSets or with an Animer spring on its SCALE property. The class keeps three separate
 * groups of state. The first is a focused and unfocused pair of sets, built once by initAnimator
 * or initInterpolatorAnim and replayed with new values by the start methods. The second is an
 * Animer in mAnimer, created by initAnimer and then driven by the setter methods. The third is a
 * pair of objects, mAnimatorSet and scaleAnimer, rebuilt on every call by the overloads that take
 * a View. The replay methods do nothing until the matching init method has run, and the destroy
 * methods null the fields, so init must be called again afterwards.
 */
package com.ralsadex.ff.component.animer.glow.view.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.dranorio.animer.Animer;

public class AnimerHelperLinear {

    private static final String TAG = AnimerHelperLinear.class.getSimpleName();

    /**
     * Registered through initAnimator, where it runs when the focused set ends, or through
     * initAnimer, where it runs when the spring ends.
     */
    public interface AnimEndCallback {
        void onEnd();
    }

    /**
     * On the Animer path it receives the spring value; on the ObjectAnimator path it receives the
     * boxed float of the X animator, which carries the same range as Y.
     */
    public interface AnimUpdateCallback {
        void onUpdate(Object value);
    }

    /**
     * Spring shared by initAnimer, the setter methods and setOnUpdateCallback. It is null before
     * initAnimer and after destroyAnimer, and then those methods do nothing.
     */
    private Animer mAnimer;

    /**
     * The focused animators are kept so the start methods can change their values with
     * setFloatValues instead of building new objects.
     */
    private ObjectAnimator mFocusedObjectAnimatorX;
    private ObjectAnimator mFocusedObjectAnimatorY;
    private AnimatorSet mFocusedAnimatorSet;

    /**
     * The reverse pair is built only by initAnimator. It runs from endScale back to startScale
     * with the fixed unfocused duration and linear interpolator.
     */
    private ObjectAnimator mUnfocusedObjectAnimatorX;
    private ObjectAnimator mUnfocusedObjectAnimatorY;
    private AnimatorSet mUnfocusedAnimatorSet;

    public static final int FOCUS_ANIM_DURATION = 100;
    public final static int UNFOCUSED_ANIMATION_DURATION = 100;
    public static final Interpolator UNFOCUSED_ANIMATION_INTERPOLATOR = new LinearInterpolator();

    /**
     * setOnUpdateCallback compares this with Build.VERSION.SDK_INT to choose between the Animer
     * listener and the ObjectAnimator listeners.
     */
    private static final int ANIMER_SDK_VERSION = 100;

    /**
     * Both fields are rebuilt on each call to the View-taking overloads; the previous object is
     * cancelled or ended only if it is still running.
     */
    private Animer scaleAnimer;
    private AnimatorSet mAnimatorSet;

    /**
     * Builds only the focused pair, with no duration, interpolator or listener, because the float
     * overload of startInterpolatorAnim supplies duration and interpolator on each call.
     */
    public void initInterpolatorAnim(View targetView, float startValue, float endValue) {
        mFocusedObjectAnimatorX = ObjectAnimator.ofFloat(targetView, "scaleX", startValue, endValue);
        mFocusedObjectAnimatorY = ObjectAnimator.ofFloat(targetView, "scaleY", startValue, endValue);
        mFocusedAnimatorSet = new AnimatorSet();
        mFocusedAnimatorSet.playTogether(mFocusedObjectAnimatorX, mFocusedObjectAnimatorY);
    }

    /**
     * Use {@link android.animation.Animator} to implement interpolator scale animation.
     *
     */
    public void startInterpolatorAnim(float startValue, float endValue, EaseCubicInterpolator easeCubicInterpolator, int duration) {
        // Cancelling first means a running set stops even when the call then returns early because
        // the values are equal.
        if (mFocusedAnimatorSet != null && mFocusedAnimatorSet.isRunning()) {
            mFocusedAnimatorSet.cancel();
        }
        // Equal values, for example 1.0 to 1.0, give no visible change, so nothing is started.
        if (startValue == endValue) {
            LogUtil.i(TAG, "startScale == endScale，Don't run startInterpolatorAnim！");
            return;
        }
        // Returns for calls made before initInterpolatorAnim or initAnimer-style setup, or after
        // destroyInterpolatorAnim.
        if (mFocusedAnimatorSet == null || mFocusedObjectAnimatorX == null || mFocusedObjectAnimatorY == null) {
            return;
        }
        // This overwrites the values given at init. Both axes get the same range, so the view
        // scales uniformly.
        mFocusedObjectAnimatorX.setFloatValues(startValue, endValue);
        mFocusedObjectAnimatorY.setFloatValues(startValue, endValue);
        mFocusedAnimatorSet.setDuration(duration);
        mFocusedAnimatorSet.setInterpolator(easeCubicInterpolator);
        mFocusedAnimatorSet.start();
    }


    /**
     * Tension and friction are turned into a spring solver by springProtopie. The end listener
     * receives value, velocity and a canceled flag, and the callback runs whatever that flag is.
     */
    public void initAnimer(View targetView, float animerTension, float animerFriction, final AnimEndCallback callback) {
        mAnimer = new Animer<>(targetView, Animer.springProtopie(animerTension, animerFriction),
                Animer.SCALE);
        if (callback != null) {
            mAnimer.setEndListener((value, velocity, canceled) -> {
                if (callback != null) {
                    callback.onEnd();
                }
            });
        }
    }

    /**
     * Replaces the solver on the existing spring, so later end values move with the new tension
     * and friction.
     */
    public void updateAnimerParam(float animerTension, float animerFriction) {
        if (mAnimer != null) {
            mAnimer.setSolver(Animer.springProtopie(animerTension, animerFriction));
        }
    }

    public void setAnimerCurrentValue(float value) {
        if (mAnimer != null) {
            mAnimer.setCurrentValue(value);
        }
    }

    /**
     * Falls back to 1, the unscaled size, when no spring exists.
     */
    public float getAnimerCurrentValue() {
        if (mAnimer != null) {
            return mAnimer.getCurrentPhysicsState().getPhysicsValue();
        }
        return 1;
    }

    /**
     * startAnimerAnim uses this same order, setCurrentValue and then setEndValue, to run a spring
     * from one scale to another.
     */
    public void setAnimerEndValue(float value) {
        if (mAnimer != null) {
            mAnimer.setEndValue(value);
        }
    }

    /**
     * Unlike destroyAnimer, this keeps mAnimer so the spring can be driven again.
     */
    public void cancelAnimer() {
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
     * Builds both directions at once. The focused set runs from startScale to endScale with the
     * given duration and a LinearInterpolator, and the unfocused set runs back using the class
     * constants. The callback is attached only to the focused set.
     */
    public void initAnimator(View targetView, float startScale, float endScale, Interpolator interpolator, int duration, final AnimEndCallback callback) {
        mFocusedObjectAnimatorX = ObjectAnimator.ofFloat(targetView, "scaleX", startScale, endScale);
        mFocusedObjectAnimatorY = ObjectAnimator.ofFloat(targetView, "scaleY", startScale, endScale);
        mFocusedAnimatorSet = new AnimatorSet();
        mFocusedAnimatorSet.playTogether(mFocusedObjectAnimatorX, mFocusedObjectAnimatorY);
        mFocusedAnimatorSet.setDuration(duration);
        mFocusedAnimatorSet.setInterpolator(new LinearInterpolator());
        if (callback != null) {
            // Only onAnimationEnd does any work. Android's Animator also calls onAnimationEnd
            // after cancel, so a cancel from any start method reaches the callback too.
            mFocusedAnimatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (callback != null) {
                        callback.onEnd();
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

        mUnfocusedObjectAnimatorX = ObjectAnimator.ofFloat(targetView, "scaleX", endScale, startScale);
        mUnfocusedObjectAnimatorY = ObjectAnimator.ofFloat(targetView, "scaleY", endScale, startScale);
        mUnfocusedAnimatorSet = new AnimatorSet();
        mUnfocusedAnimatorSet.playTogether(mUnfocusedObjectAnimatorX, mUnfocusedObjectAnimatorY);
        mUnfocusedAnimatorSet.setDuration(UNFOCUSED_ANIMATION_DURATION);
        mUnfocusedAnimatorSet.setInterpolator(UNFOCUSED_ANIMATION_INTERPOLATOR);
    }

    /**
     * Both directions are stopped first so the two sets never drive scaleX and scaleY at the same
     * time. The focused pair is then replayed with the new values.
     */
    public void startFocusAnim(float startScale, float endScale) {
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
        if (mFocusedAnimatorSet == null || mFocusedObjectAnimatorX == null || mFocusedObjectAnimatorY == null) {
            return;
        }
        mFocusedObjectAnimatorX.setFloatValues(startScale, endScale);
        mFocusedObjectAnimatorY.setFloatValues(startScale, endScale);
        mFocusedAnimatorSet.start();
    }

    /**
     * Replays the focused set with the values it last received, and skips the check for equal
     * values.
     */
    public void startFocusAnim() {
        if (mFocusedAnimatorSet != null && mFocusedAnimatorSet.isRunning()) {
            mFocusedAnimatorSet.cancel();
        }
        if (mUnfocusedAnimatorSet != null && mUnfocusedAnimatorSet.isRunning()) {
            mUnfocusedAnimatorSet.cancel();
        }

        if (mFocusedAnimatorSet == null) {
            return;
        }
        mFocusedAnimatorSet.start();
    }

    /**
     * Needs initAnimator. initInterpolatorAnim leaves the unfocused set null, so in that case this
     * method returns without animating.
     */
    public void startUnfocusAnim(float startScale, float endScale) {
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
        if (mUnfocusedAnimatorSet == null || mUnfocusedObjectAnimatorX == null || mUnfocusedObjectAnimatorY == null) {
            return;
        }
        mUnfocusedObjectAnimatorX.setFloatValues(startScale, endScale);
        mUnfocusedObjectAnimatorY.setFloatValues(startScale, endScale);
        mUnfocusedAnimatorSet.start();
    }

    public void cancelFocusAnim() {
        if (mFocusedAnimatorSet != null) {
            mFocusedAnimatorSet.cancel();
        }
    }

    /**
     * Must be called after initAnimer or initAnimator, because it attaches only to objects that
     * exist at that moment. On the ObjectAnimator path each call adds one more listener to each X
     * animator.
     */
    public void setOnUpdateCallback(final AnimUpdateCallback callback) {
        if (Build.VERSION.SDK_INT >= ANIMER_SDK_VERSION) {
            if (mAnimer != null) {
                mAnimer.setUpdateListener((value, velocity, progress) -> {
                    if (callback != null) {
                        callback.onUpdate(value);
                    }
                });
            }
        } else {
            if (mFocusedObjectAnimatorX != null) {
                mFocusedObjectAnimatorX.addUpdateListener(valueAnimator -> {
                    if (callback != null) {
                        callback.onUpdate(valueAnimator.getAnimatedValue());
                    }
                });
            }
            if (mUnfocusedObjectAnimatorX != null) {
                mUnfocusedObjectAnimatorX.addUpdateListener(valueAnimator -> {
                    if (callback != null) {
                        callback.onUpdate(valueAnimator.getAnimatedValue());
                    }
                });
            }
        }
    }

    /**
     * Use {@link android.animation.Animator} to implement interpolator scale animation.
     *
     */
    public void startInterpolatorAnim(View targetView, float startValue, float endValue, Interpolator interpolator, int duration) {
        // Only the set from the previous call is cancelled; this overload never touches the
        // focused or unfocused sets.
        if (mAnimatorSet != null && mAnimatorSet.isRunning()) {
            mAnimatorSet.cancel();
        }
        // Fresh animators are created on every call, so this overload needs no init step.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(targetView, "scaleX", startValue, endValue);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(targetView, "scaleY", startValue, endValue);
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        mAnimatorSet.setDuration(duration);
        mAnimatorSet.setInterpolator(new LinearInterpolator());

        mAnimatorSet.start();
    }

    /**
     * Use Animer to implement spring scale animation
     */
    public void startAnimerAnim(View targetView, float startValue, float endValue, float animerTension, float animerFriction) {
        // A spring still running from the previous call is ended before being replaced by a new
        // one.
        if (scaleAnimer != null && scaleAnimer.isRunning()) {
            scaleAnimer.end();
        }
        scaleAnimer = new Animer<>(targetView, Animer.springProtopie(animerTension, animerFriction),
                Animer.SCALE);
        scaleAnimer.setCurrentValue(startValue);
        scaleAnimer.setEndValue(endValue);
    }

    /**
     * ObjectAnimator.end moves each animation to its final value before the field is nulled, which
     * leaves the view at the target scale. After this the replay methods return early until an
     * init method runs again.
     */
    public void destroyInterpolatorAnim() {
        if (mFocusedAnimatorSet != null) {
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
    }
}
