/*
 * Button that reads attributes for a breathing glow mask with optional focus scaling, selection
 * treated as focus, underline, a custom click sound and a typeface. When breathing is enabled,
 * onAttachedToWindow creates the mask through MaskUtils once and on later attaches only syncs its
 * focus. Focus, enable and selection changes all go through setFocusState, which passes the
 * current scale to MaskUtils.onFocusChange and toggles the underline. The focus-related setters
 * only store values, so they apply at the next attach or state change.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.ralsadex.ff.component.animer.glow.view.AllCellsGlowLayout;
import com.ralsadex.uicompat.mask.MaskUtils;
import com.ralsadex.uicompat.util.TypefaceUtils;

public class TCLButton extends Button {

    private static final String TAG = TCLButton.class.getSimpleName();
    private boolean mIsFocusBigger = false;
    private boolean mNeedBreath = false;
    private boolean mSelectFocus = false;
    private boolean mIsNeedUnderLine = false;
    /**
     * The scale is used only while mIsFocusBigger is true; otherwise 1.0 is passed to MaskUtils.
     */
    private float mFocusBiggerFloat = 1.0F;
    private AllCellsGlowLayout mMaskRelativeLayout;
    private int mDrawableWidth = 0;
    private int mDrawableHeight = 0;
    /**
     * 0 means no custom click sound.
     */
    private int mSoundType = 0;

    /**
     * Used when the typeface attribute is absent and passed to TypefaceMapping.valueOf.
     */
    private static final int DEFAULT_TYPEFACE_CODE = 1;

    public TCLButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TCLButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public TCLButton(Context context) {
        this(context, null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Context context = getContext();
        if (mNeedBreath) {
            // With select-focus on, a selected button counts as focused for the mask even without
            // real focus.
            boolean flag = mSelectFocus && isSelected();
            boolean isFocus = isFocused() || flag;
            if (mMaskRelativeLayout == null) {
                mMaskRelativeLayout = MaskUtils.addButtonMask(context, this, isFocus
                        , mIsFocusBigger ? mFocusBiggerFloat : 1.0F);
            } else {
                mMaskRelativeLayout.focusChange(isFocus);
            }
        }
    }

    private void init(Context context, AttributeSet attrs) {
        // Drops the extra font padding above and below the text.
        setIncludeFontPadding(false);
        getAttrValue(context, attrs);
        // setElegantTextHeight exists from API 21; the check keeps older platforms from calling
        // it.
        if (Build.VERSION.SDK_INT >= 21) {
            setElegantTextHeight(true);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setFocusState(focused);
    }

    @Override
    public boolean performClick() {
        // The custom sound plays before super.performClick runs the click listener. Default sound
        // effects were turned off wherever mSoundType is set, so only one sound plays.
        if (mSoundType != 0) {
            ElementSoundUtils.playSound(getContext(), mSoundType);
        }
        return super.performClick();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Enabling restores the focus look only if the view holds focus; disabling always clears
        // it, even while focused.
        if (enabled) {
            if (isFocused()) {
                setFocusState(true);
            }
        } else {
            setFocusState(false);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // super.setSelected runs first, so isSelected already holds the new value when selection
        // drives the focus look.
        if (mSelectFocus) {
            setFocusState(selected);
        }
    }

    private void setFocusState(boolean hasFocused) {
        // The mask is still null before the first attach, or when breathing is off.
        MaskUtils.onFocusChange(mMaskRelativeLayout, this, mNeedBreath
                , hasFocused, mIsFocusBigger ? mFocusBiggerFloat : 1.0F
                , 1.0F);
        // The underline is the inverse of focus: focused text has no underline and unfocused text
        // is underlined. setPaintFlags replaces every flag, so other paint flags are dropped.
        if (mIsNeedUnderLine) {
            if (hasFocused) {
                setPaintFlags(Paint.ANTI_ALIAS_FLAG);
            } else {
                setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.UNDERLINE_TEXT_FLAG);
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (mMaskRelativeLayout != null) {
            // Only GONE hides the mask; INVISIBLE keeps it visible.
            if (visibility == View.GONE) {
                mMaskRelativeLayout.setVisibility(View.GONE);
            } else {
                mMaskRelativeLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    private void getAttrValue(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TCLButton);
        mIsFocusBigger = a.getBoolean(R.styleable.TCLButton_ElementIsFocusBigger, false);
        mFocusBiggerFloat = a.getFloat(R.styleable.TCLButton_ElementFocusBiggerFloat, 1.0F);
        // The fallbacks come from dimension resources, not from literal values.
        mDrawableWidth = a.getDimensionPixelOffset(R.styleable.TCLButton_ElementButtonDrawableWidth
                , getResources().getDimensionPixelOffset(R.dimen.element_icon_large_button_icon_width));
        mDrawableHeight = a.getDimensionPixelOffset(R.styleable.TCLButton_ElementButtonDrawableHeight
                , getResources().getDimensionPixelOffset(R.dimen.element_icon_large_button_icon_height));
        mNeedBreath = a.getBoolean(R.styleable.TCLButton_ElementTCLBreathingLight, false);
        mSelectFocus = a.getBoolean(R.styleable.TCLButton_ElementTCLSelectFocus, false);
        mSoundType = a.getInt(R.styleable.TCLButton_ElementSoundType, 0);
        mIsNeedUnderLine = a.getBoolean(R.styleable.TCLButton_ElementUnderline, false);
        //for typeface
        int typefaceCode = a.getInt(R.styleable.TCLButton_ElementTypeface, DEFAULT_TYPEFACE_CODE);
        // The array is recycled only after every value, including the typeface code, has been
        // read.
        a.recycle();
        TypefaceUtils.setup(this, TypefaceMapping.valueOf(typefaceCode));
        if (mIsNeedUnderLine) {
            // The initial unfocused state shows the underline, matching setFocusState(false).
            setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.UNDERLINE_TEXT_FLAG);
        }
        if (mSoundType != 0) {
            setSoundEffectsEnabled(false);
        }
    }

    /**
     * set button sound type; disables the default click sound effects
     *
     * @param soundType sound type played on click, 0 for none
     */
    public void setSoundType(int soundType) {
        // Sound effects are turned off even when soundType is 0, and nothing turns them back on.
        setSoundEffectsEnabled(false);
        mSoundType = soundType;
    }

    public void setFocusBigger(boolean focusBigger) {
        this.mIsFocusBigger = focusBigger;
    }

    public void setFocusBiggerFloat(float focusBiggerFloat) {
        this.mFocusBiggerFloat = focusBiggerFloat;
    }

    public void setNeedBreath(boolean needBreath) {
        this.mNeedBreath = needBreath;
    }

    public void setSelectFocus(boolean selectFocus) {
        this.mSelectFocus = selectFocus;
    }

    /**
     * Returns null until the view is attached with breathing enabled.
     */
    public AllCellsGlowLayout getMaskRelativeLayout() {
        return mMaskRelativeLayout;
    }
}
