/*
 * A text input that can show an error tip, built as a vertical-or-horizontal LinearLayout that
 * inflates one of four layouts holding the tip label, the EditText and a tip container. The XML
 * tip position picks the layout and the XML tip text seeds the label during construction.
 * Afterwards callers read the EditText through getEditText, change the tip text, and toggle the
 * error state with setError, which shows or hides the tip container and can play an error sound.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsadex.uicompat.util.ShadowContainer;

/**
 * The input box contains the tips display, the tips are displayed in red font
 */
public class TCLEditTextWithErrTips extends LinearLayout {

    //Error prompt text of the input box
    private TextView tvTipsRed;
    private EditText etTipsRed;
    private ShadowContainer shadowContainer;
    private LinearLayout llTipsRed;
    private boolean isError;
    /**
     * Defaults to true, so setError(true) plays the sound unless setNeedErrorSound(false) is
     * called first.
     */
    private boolean mIsNeedErrorSound = true;

    public TCLEditTextWithErrTips(Context context) {
        this(context, null);
    }

    public TCLEditTextWithErrTips(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCLEditTextWithErrTips(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setClipChildren(false);
        // Both attributes are read and the TypedArray recycled before inflation; with no tips
        // position given the value is 0.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TCLEditTextWithErrTips);
        String tipsText = ta.getString(R.styleable.TCLEditTextWithErrTips_ElementEditTipsText);
        int tipsPosition = ta.getInt(R.styleable.TCLEditTextWithErrTips_ElementEditTipsPosition, 0);
        ta.recycle();

        View view = null;
        // Position 0 selects the top-tips layout, 1 end, 2 bottom and 3 start; any other value
        // falls back to the top layout, so a view is always inflated.
        if (tipsPosition == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.element_layout_edit_text_with_top_err_tips, this, true);
        } else if (tipsPosition == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.element_layout_edit_text_with_end_err_tips, this, true);
        } else if (tipsPosition == 2) {
            view = LayoutInflater.from(context).inflate(R.layout.element_layout_edit_text_with_bottom_err_tips, this, true);
        } else if (tipsPosition == 3) {
            view = LayoutInflater.from(context).inflate(R.layout.element_layout_edit_text_with_start_err_tips, this, true);

        } else {
            view = LayoutInflater.from(context).inflate(R.layout.element_layout_edit_text_with_top_err_tips, this, true);
        }
        // Each lookup can return null if the chosen layout lacks that id, which is why the
        // accessors below test for null.
        tvTipsRed = view.findViewById(R.id.tv_element_tips_red);
        etTipsRed = view.findViewById(R.id.et_element_tips_red);
        shadowContainer = view.findViewById(R.id.shadow_container_id);
        llTipsRed = view.findViewById(R.id.element_layout_id_tips_red);
        setTipsText(tipsText);
    }


    /**
     * A null or empty argument is ignored and leaves the current tip text in place, so this cannot
     * be used to clear the label.
     */
    public void setTipsText(String tipsText) {
        if (!TextUtils.isEmpty(tipsText)) {
            if (tvTipsRed != null) {
                tvTipsRed.setText(tipsText);
            }
        }

    }

    /**
     * Returns an empty string only when the tip label was not found; otherwise it returns whatever
     * the label currently shows.
     */
    public String getTipsText() {
        if (tvTipsRed != null) {
            CharSequence tipsText = tvTipsRed.getText();
            return tipsText.toString();
        }
        return "";
    }

    public EditText getEditText() {
        if (etTipsRed != null) {
            return etTipsRed;
        }
        return null;
    }

    /**
     * @param needErrorSound true: play the error sound when the error is shown
     */
    public void setNeedErrorSound(boolean needErrorSound) {
        this.mIsNeedErrorSound = needErrorSound;
    }

    public boolean isError() {
        return isError;
    }

    /**
     * The flag is stored even when the views are missing, but visibility only changes when both
     * the shadow container and the tip layout were found.
     */
    public void setError(boolean isError) {
        this.isError = isError;
        if (shadowContainer != null && llTipsRed != null) {
            if (isError) {
                llTipsRed.setVisibility(View.VISIBLE);
                if(mIsNeedErrorSound) {
                    ElementSoundUtils.playSound(getContext(), 10);
                }
            } else {
                // INVISIBLE keeps the tip's space in the layout, so toggling the error does not
                // shift the input box.
                llTipsRed.setVisibility(View.INVISIBLE);
            }
        }
    }
}
