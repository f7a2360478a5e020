/*
 * Moves a shared glow layout onto whichever view gains focus, scales that view up on focus and
 * scales it back down on blur. focusChange copies the view's size and position into the layout and
 * toggles the layout. It then picks one of three scale paths: the linear helper when
 * AnimerConfig.USE_LINEAR is set, otherwise an AnimerHelper spring on API 26 and above, or a timed
 * interpolator animation below that. Both helpers are created with the singleton and cleared by
 * release.
 */
package com.ralsadex.ff.component.animer.glow.view.utils;

import android.os.Build;
import android.view.View;

import com.ralsadex.ff.component.animer.glow.view.AllCellsGlowLayout;
import com.ralsadex.ff.component.animer.glow.view.GlowParam;

/**
 * 发光布局帮助类
 */
public class GlowLayoutUtil {

    private static final String TAG = GlowLayoutUtil.class.getSimpleName();

    /**
     * Created lazily by getInstance under the class lock. release clears it, so the next
     * getInstance returns a new object with new helpers.
     */
    private static GlowLayoutUtil INSTANCE;
    AnimerHelperLinear animerHelperLinear = new AnimerHelperLinear();
    AnimerHelper animerHelper = new AnimerHelper();

    private GlowLayoutUtil() {
    }

    public static GlowLayoutUtil getInstance() {
        synchronized (GlowLayoutUtil.class) {
            if (INSTANCE == null) {
                synchronized (GlowLayoutUtil.class) {
                    INSTANCE = new GlowLayoutUtil();
                }
            }
            return INSTANCE;
        }
    }


    /**
     * Nulls the helpers on this object as well as the static reference.
     */
    public void release() {
        INSTANCE = null;
        animerHelperLinear = null;
        animerHelper = null;
    }

    public void focusChange(View view, AllCellsGlowLayout layout,
                            boolean hasFocus, GlowParam param) {
        // A null view, layout or param makes the call do nothing.
        if (view == null || layout == null || param == null) {
            return;
        }
        if (hasFocus) {
            layout.setGlowTypeParam(param);
            // getLeft and getTop are relative to the view's parent. They are applied as
            // translation so the layout sits over the view in that parent's coordinates.
            int width = view.getWidth();
            int height = view.getHeight();
            int left = view.getLeft();
            int top = view.getTop();
            LogUtil.i(TAG, "width: " + width + ", height: " + height + ", left: " + left + ", top: " + top);
            layout.setSize(width, height);
            layout.setTranslationX(left);
            layout.setTranslationY(top);
            layout.focusChange(true);

            // 开始 Animator 缩放动画
            if (AnimerConfig.USE_LINEAR) {
                // On focus the view scales from mScaleAnimStartValue to mScaleAnimEndValue; on
                // blur the same pair runs reversed.
                animerHelperLinear.startInterpolatorAnim(view, param.mScaleAnimStartValue,
                        param.mScaleAnimEndValue, param.mInterpolator, AnimerHelperLinear.FOCUS_ANIM_DURATION);
            } else {
                // 开始 Animer 缩放动画
                if (Build.VERSION.SDK_INT >= 26) {
                    // 弹簧动画
                    animerHelper.startAnimerAnim(view, param.mScaleAnimStartValue,
                            param.mScaleAnimEndValue, param.mAnimerTension, param.mAnimerFriction);
                } else {
                    // Below API 26 the focus animation runs for 400 ms with param's interpolator.
                    animerHelper.startInterpolatorAnim(view, param.mScaleAnimStartValue,
                            param.mScaleAnimEndValue, param.mInterpolator, 400);
                }
            }
        } else {
            layout.focusChange(false);

            // 开始 Animator 缩放动画
            if (AnimerConfig.USE_LINEAR) {
                animerHelperLinear.startInterpolatorAnim(view, param.mScaleAnimEndValue,
                        param.mScaleAnimStartValue, AnimerHelperLinear.UNFOCUSED_ANIMATION_INTERPOLATOR, AnimerHelperLinear.UNFOCUSED_ANIMATION_DURATION);
            } else {
                // 开始 Animer 缩放动画
                if (Build.VERSION.SDK_INT >= 26) {
                    // 弹簧动画
                    animerHelper.startAnimerAnim(view, param.mScaleAnimEndValue,
                            param.mScaleAnimStartValue, 650f, 50f);
                } else {
                    // Below API 26 the blur runs for 250 ms with AnimerHelper's unfocused
                    // interpolator. On API 26 and above the blur spring uses a fixed tension of
                    // 650 and friction of 50 instead of param's values.
                    animerHelper.startInterpolatorAnim(view, param.mScaleAnimEndValue,
                            param.mScaleAnimStartValue, AnimerHelper.UNFOCUSED_ANIMATION_INTERPOLATOR, 250);
                }
            }
        }
    }

}
