/*
 * Scales a view up to a given factor, or back to 1, with a two-property AnimatorSet. One set for
 * selecting and one for deselecting are held in static fields.
 */
package com.ralsadex.uicompat.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.ralsadex.ff.component.animer.glow.view.utils.EaseCubicInterpolator;

public class AnimationUtils {
    /**
     * Shared across all views. Starting a selection first calls end() on the previous set, which
     * jumps the earlier view to its final scale.
     */
    private static AnimatorSet selectAnimatorSet;
    private static AnimatorSet unSelectAnimatorSet;

    public static void selectItemAnimator(View selectView,float biggerValue){
        if(selectAnimatorSet != null){
            selectAnimatorSet.end();
        }
        selectAnimatorSet = new AnimatorSet();
        ObjectAnimator xset = new ObjectAnimator();
        ObjectAnimator yset = new ObjectAnimator();
        if(selectView != null){
            xset.setPropertyName("ScaleX");
            yset.setPropertyName("ScaleY");
            xset.setTarget(selectView);
            yset.setTarget(selectView);
            // Starting from the current scale lets an interrupted deselect continue smoothly. For
            // example, at 1.04 with biggerValue 1.1, the view grows from 1.04 to 1.1 over 233 ms.
            xset.setFloatValues(selectView.getScaleX(), biggerValue);
            yset.setFloatValues(selectView.getScaleY(), biggerValue);
            selectAnimatorSet.setDuration(233);
            selectAnimatorSet.setInterpolator(new EaseCubicInterpolator(
                    0.05F, 0.21F, 0.32F, 1.35F));
            selectAnimatorSet.play(xset).with(yset);
            selectAnimatorSet.start();
        }

    }

    public static void unSelectItemAnimator(View unSelectView){
        if(unSelectAnimatorSet != null){
            unSelectAnimatorSet.end();
        }
        // A null view still replaces the field with an empty set that is never started. Deselect
        // runs 133 ms, against 233 ms for selection.
        unSelectAnimatorSet = new AnimatorSet();
        ObjectAnimator xset = new ObjectAnimator();
        ObjectAnimator yset = new ObjectAnimator();
        if(unSelectView != null){
            xset.setPropertyName("ScaleX");
            yset.setPropertyName("ScaleY");
            xset.setTarget(unSelectView);
            yset.setTarget(unSelectView);
            xset.setFloatValues(unSelectView.getScaleX(), 1.0f);
            yset.setFloatValues(unSelectView.getScaleY(), 1.0f);
            unSelectAnimatorSet.setDuration(133);
            unSelectAnimatorSet.setInterpolator(new EaseCubicInterpolator(
                    0.05F, 0.21F, 0.32F, 1.35F));
            unSelectAnimatorSet.play(xset).with(yset);
            unSelectAnimatorSet.start();
        }
    }
}
