/*
 * Edit text that drops the font padding, applies a typeface chosen by an integer attribute, and
 * optionally changes its paint flags for underlining. It can also pair itself with a glow mask
 * through MaskUtils. The mask is created on the first attach when the breathing-light attribute is
 * set, resynced with focus on later attaches, updated on each focus change, and hidden only when
 * the field is GONE. Unlike the check box, both of its focus scale factors are 1.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

import com.ralsadex.ff.component.animer.glow.view.AllCellsGlowLayout;
import com.ralsadex.uicompat.mask.MaskUtils;
import com.ralsadex.uicompat.util.TypefaceUtils;

/**
 * @描述: TCLEditText
 */
public class TCLEditText extends EditText {

    /**
     * Fallback passed to TypefaceMapping.valueOf when the ElementTypeface attribute is absent.
     */
    private static final int DEFAULT_TYPEFACE_CODE = 9;

    private AllCellsGlowLayout mMaskRelativeLayout = null;
    private boolean mNeedBreath = false;     // 是否需要播放呼吸灯效果

    public TCLEditText(Context context) {
        super(context);
        // Each constructor calls init itself instead of chaining. The one-argument form passes
        // null attributes, so every styled attribute takes its default.
        init(context, null);
    }

    public TCLEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TCLEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Context context = getContext();
        if (mNeedBreath) {
            if (mMaskRelativeLayout == null) {
                mMaskRelativeLayout = MaskUtils.addButtonMask(context, this, isFocused(), 1f);
            } else {
                mMaskRelativeLayout.focusChange(isFocused());
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (mMaskRelativeLayout != null) {
            if (visibility == GONE) {
                mMaskRelativeLayout.setVisibility(GONE);
            } else {
                // INVISIBLE maps to VISIBLE here as well, so only GONE hides the mask.
                mMaskRelativeLayout.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        MaskUtils.onFocusChange(mMaskRelativeLayout, this, mNeedBreath, focused, 1f, 1f);
    }

    private void init(Context context, AttributeSet attrs) {
        setIncludeFontPadding(false);   // 去掉上下留出的空白
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TCLEditText);
        mNeedBreath = array.getBoolean(R.styleable.TCLEditText_ElementTCLBreathingLight, false);
        int typefaceCode = array.getInt(R.styleable.TCLEditText_ElementTypeface, DEFAULT_TYPEFACE_CODE);
        boolean underline = array.getBoolean(R.styleable.TCLEditText_ElementUnderline, false);
        array.recycle();
        TypefaceUtils.setup(this, TypefaceMapping.valueOf(typefaceCode));

        // The paint flags change only when ElementUnderline is true; otherwise they keep their
        // defaults.
        if (underline) {
            this.setPaintFlags(9);
        }
    }

}
