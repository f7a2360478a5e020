/*
 * Check box that is clickable and focusable and that, when the breathing-light attribute is set,
 * pairs itself with a glow mask view made through MaskUtils. The mask is created on the first
 * attach to a window and resynced with the current focus on later attaches. It also receives every
 * focus change along with the focused and normal scale factors, and it is hidden or shown together
 * with the box.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.ralsadex.ff.component.animer.glow.view.AllCellsGlowLayout;
import com.ralsadex.uicompat.mask.MaskUtils;

/**
 * @描述: checkbox
 */
public class TCLCheckBox extends CheckBox {
    private static final float NORMAL_FLOAT = 1f;
    private static final float FOCUS_BIGGER_FLOAT = 1.12f;
    /**
     * Stays null until the box is attached with breathing enabled; the reattach path and
     * setVisibility check for that.
     */
    private AllCellsGlowLayout mMaskRelativeLayout = null;
    private boolean mNeedBreath = false;    // 是否需要播放呼吸灯效果

    public TCLCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public TCLCheckBox(Context context) {
        this(context, null);
    }

    public TCLCheckBox(Context context, AttributeSet attrs) {
        // Passing the platform checkbox style attribute keeps the standard check box look when XML
        // inflates this class.
        this(context, attrs, android.R.attr.checkboxStyle);
    }

    private void init(Context context, AttributeSet attrs) {
        setClickable(true);
        setFocusable(true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TCLCheckBox);
        mNeedBreath = a.getBoolean(R.styleable.TCLCheckBox_ElementTCLBreathingLight, false);
        a.recycle();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // The scale is 1.12 when focused and 1 otherwise; the mask argument may still be null if
        // the box was never attached or breathing is off.
        MaskUtils.onFocusChange(mMaskRelativeLayout, this, mNeedBreath, focused, FOCUS_BIGGER_FLOAT, NORMAL_FLOAT);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Context context = getContext();
        if (mNeedBreath) {
            if (mMaskRelativeLayout == null) {
                mMaskRelativeLayout = MaskUtils.addButtonMask(context, this, isFocused(), FOCUS_BIGGER_FLOAT);
            } else {
                mMaskRelativeLayout.focusChange(isFocused());
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (mMaskRelativeLayout != null) {
            // INVISIBLE maps to VISIBLE here, so the mask is hidden only when the box is GONE.
            if (visibility == GONE) {
                mMaskRelativeLayout.setVisibility(GONE);
            } else {
                mMaskRelativeLayout.setVisibility(VISIBLE);
            }
        }
    }
}
