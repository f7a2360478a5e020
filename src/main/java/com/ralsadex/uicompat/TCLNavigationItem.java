/*
 * A focusable navigation entry that inflates a background and a text view into itself, then
 * forwards focus changes, and optionally selection changes, to MaskUtils for an optional
 * breathing-light mask and focus scale. Attributes set the text, whether the mask is created, the
 * scale and whether selection acts like focus. The setters change the same fields later, so they
 * only affect later focus or selection events.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralsadex.ff.component.animer.glow.view.AllCellsGlowLayout;
import com.ralsadex.uicompat.mask.MaskUtils;

public class TCLNavigationItem extends RelativeLayout {


    private RelativeLayout rlBackground;
    private TCLTextView tvText;

    private AllCellsGlowLayout mMaskRelativeLayout;
    private boolean mNeedBreath = false;
    private float mBiggerSize = 1.0f;
    private boolean mSelectFocus = false;

    public TCLNavigationItem(Context context) {
        super(context);
        init(context, null);
    }

    public TCLNavigationItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TCLNavigationItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Selection drives the mask only when mSelectFocus is on, so a selected item can look
        // focused without holding focus.
        if (mSelectFocus)
            MaskUtils.onFocusChange(mMaskRelativeLayout, this, mNeedBreath, selected, mBiggerSize, 1.0f);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Called on every focus change, even when mMaskRelativeLayout is null because breathing is
        // off.
        MaskUtils.onFocusChange(mMaskRelativeLayout, this, mNeedBreath, gainFocus, mBiggerSize, 1.0f);
    }

    /**
     * 设置中间状态，用来标识中间状态
     */
    public void setMiddleFocusStatus(boolean isMiddleFocusStatus) {
        // Uses the activated state, so drawables with an activated selector show this status.
        this.setActivated(isMiddleFocusStatus);
    }

    public void setTextContent(CharSequence textContent) {
        // Null is ignored; an empty string still clears the text.
        if (textContent == null) return;
        if (tvText != null) tvText.setText(textContent);
    }

    private void init(final Context context, AttributeSet attrs) {
        this.setClipChildren(false);
        setFocusable(true);
        View view = LayoutInflater.from(context).inflate(R.layout.element_tcl_layout_navigation_item, this, true);
        rlBackground = (RelativeLayout) view.findViewById(R.id.rl_element_navigation_item_background);
        tvText = (TCLTextView) view.findViewById(R.id.tv_element_navigation_item_text);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TCLNavigationItem);
        String textContent = typedArray.getString(R.styleable.TCLNavigationItem_ElementTextContent);
        // Attribute text is applied only when non-empty, otherwise the layout's own text stays.
        if (!TextUtils.isEmpty(textContent)) tvText.setText(textContent);
        mNeedBreath = typedArray.getBoolean(R.styleable.TCLNavigationItem_ElementTCLBreathingLight, false);
        mBiggerSize = typedArray.getFloat(R.styleable.TCLNavigationItem_ElementFocusBiggerFloat, 1);
        mSelectFocus = typedArray.getBoolean(R.styleable.TCLNavigationItem_ElementTCLSelectFocus, false);
        typedArray.recycle();
        // The mask is built once, around rlBackground, with the current focus and the attribute
        // scale.
        if (mNeedBreath) {
            mMaskRelativeLayout = MaskUtils.addRoundButtonMask(context, rlBackground, isFocused(), mBiggerSize);
        }
    }

    public TCLTextView getTextView() {
        return tvText;
    }


    public void setNeedBreath(boolean needBreath) {
        this.mNeedBreath = needBreath;
        if (mNeedBreath) {
            // An existing mask is reused. Turning breathing off only drops the reference, so later
            // focus calls pass null to MaskUtils.
            if (mMaskRelativeLayout == null) {
                mMaskRelativeLayout = MaskUtils.addRoundButtonMask(getContext(), rlBackground, isFocused(), mBiggerSize);
            }
        } else {
            mMaskRelativeLayout = null;
        }
    }

    public void setBiggerSize(float biggerSize) {
        // An existing mask keeps the scale it was created with; the new value reaches MaskUtils on
        // later focus and selection changes.
        this.mBiggerSize = biggerSize;
    }

    public void setSelectFocus(boolean selectFocus) {
        this.mSelectFocus = selectFocus;
    }

    public AllCellsGlowLayout getMaskRelativeLayout() {
        return mMaskRelativeLayout;
    }
}
