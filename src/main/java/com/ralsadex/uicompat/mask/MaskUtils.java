/*
 * Wraps a view in an inflated AllCellsGlowLayout and drives its focus feedback. The four add*Mask
 * methods differ only in the layout resource they pass to init. init either moves the view into a
 * new wrapper at the view's old position, returns an existing wrapper, or returns null.
 * onFocusChange then forwards focus to that layout. When that path is off and the SDK is below 21,
 * it scales the plain view through AnimationUtils instead.
 */
package com.ralsadex.uicompat.mask;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.ralsadex.ff.component.animer.glow.view.AllCellsGlowLayout;
import com.ralsadex.uicompat.R;
import com.ralsadex.uicompat.util.AnimationUtils;
import com.ralsadex.uicompat.util.AttrUtils;

public class MaskUtils {
    private static String TAG = MaskUtils.class.getSimpleName();

    /**
     * With mNeedBreath set, a null view is skipped. Without it, API 21 and above get no scaling
     * from this method.
     */
    public static void onFocusChange(final AllCellsGlowLayout view,View selectView,boolean mNeedBreath,final boolean gainFocus,float biggerValue,float smallerValue) {
        if(mNeedBreath){
            if(view != null){
                view.setScaleValue(biggerValue);
                view.focusChange(gainFocus);
            }
        } else if(Build.VERSION.SDK_INT < 21){
            if(gainFocus) {
                AnimationUtils.selectItemAnimator(selectView,biggerValue);
            } else {
                AnimationUtils.unSelectItemAnimator(selectView);
            }
        }
    }

    public static AllCellsGlowLayout addButtonMask(Context context, View view, boolean isFocused, float biggerValue) {
        return init(context, view, R.layout.element_layout_mask_button, isFocused,biggerValue);
    }

    public static AllCellsGlowLayout addListItemMask(Context context, View view, boolean isFocused, float biggerValue) {
        return init(context, view, R.layout.element_layout_mask_list_item, isFocused,biggerValue);
    }

    public static AllCellsGlowLayout addRoundButtonMask(Context context, View view, boolean isFocused, float biggerValue) {
        return init(context, view, R.layout.element_layout_mask_round_border, isFocused,biggerValue);
    }

    public static AllCellsGlowLayout addDefaultMask(Context context, View view, boolean isFocused, float biggerValue) {
        return init(context, view, R.layout.element_layout_mask_default, isFocused, biggerValue);
    }

    /**
     * Returns null unless three things hold: the theme attribute checked first is true (it
     * defaults to false when absent), the view is non-null, and its parent is a ViewGroup.
     */
    private static AllCellsGlowLayout init(Context context, View view, int layoutId, boolean isFocused, float biggerValue) {
        if (AttrUtils.getBoolean(context, R.attr.ElementTCLBreathingLight, false) == false) {
            return null;
        }
        if (view == null) {
            return null;
        }

        ViewParent parent = view.getParent();
        if (!(parent instanceof ViewGroup)) {
            return null;
        }
        ViewGroup viewGroup = (ViewGroup) parent;

        // A parent carrying the marker tag counts as an existing wrapper, so a repeated call
        // returns it instead of nesting a second one. A tagged parent of another type yields null.
        if (viewGroup.getTag() instanceof String && "TCLFocusGlowLayout".equals(viewGroup.getTag())) {
            if (viewGroup instanceof AllCellsGlowLayout) {
                return (AllCellsGlowLayout) viewGroup;
            }

            return null;
        }

        // The cast requires the root of layoutId to be an AllCellsGlowLayout.
        AllCellsGlowLayout focusGlowLayout = (AllCellsGlowLayout) LayoutInflater.from(context).inflate(layoutId, null);
        focusGlowLayout.setClipChildren(false);
        focusGlowLayout.setClipToPadding(false);
        focusGlowLayout.setScaleValue(biggerValue);
        focusGlowLayout.setTag("TCLFocusGlowLayout");

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Inserting before removing keeps the slot. With the view at index 2, the wrapper takes
        // index 2 and the view shifts to 3. The view is then removed, leaving the wrapper where it
        // was.
        viewGroup.addView(focusGlowLayout, viewGroup.indexOfChild(view), lp);

        // add target view
        viewGroup.removeView(view);
        // The wrapper takes over the original params, and the view keeps only their width and
        // height.
        focusGlowLayout.addView(view, new ViewGroup.LayoutParams(lp.width, lp.height));
        if (view.getVisibility() == View.GONE) {
            focusGlowLayout.setVisibility(View.GONE);
        }

        if (isFocused) {
            view.requestFocus();
            focusGlowLayout.focusChange(true);
        }

        return focusGlowLayout;
    }
}
