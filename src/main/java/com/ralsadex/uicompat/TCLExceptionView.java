/*
 * A placeholder screen for error or empty states, stacking an image, a title, an optional
 * description and up to two buttons in a vertical centred column. The constructor reads all five
 * pieces from XML attributes, inflates the base layout and then routes the texts through the same
 * public setters callers use later. The description and button rows live in ViewStubs and are
 * inflated on demand, so their views exist only after the matching setter has run with text, or,
 * for buttons, after any call to setButtonText. Button widths come from dimension resources and
 * are cached on first use.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

public class TCLExceptionView extends LinearLayout {

    private ImageView image;
    private TCLTextView title;
    private ViewStub descVS;
    private TCLTextView desc;
    private ViewStub buttonVS;
    private View buttonLayout;
    private TCLButton buttonStart;
    private TCLButton buttonEnd;
    private Space buttonGap;
    /**
     * Zero means not yet loaded; the getters below fill these from resources on first call.
     */
    private int singleButtonWidth;
    private int doubleButtonWidth;

    public TCLExceptionView(final Context context) {
        this(context, null);
    }

    public TCLExceptionView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCLExceptionView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TCLExceptionView);
        final Drawable imageAttrs = ta.getDrawable(R.styleable.TCLExceptionView_ExceptionViewImage);
        final String titleAttrs = ta.getString(R.styleable.TCLExceptionView_ExceptionViewTitle);
        final String descAttrs = ta.getString(R.styleable.TCLExceptionView_ExceptionViewDesc);
        final String buttonStartAttrs = ta.getString(R.styleable.TCLExceptionView_ExceptionViewStartButtonText);
        final String buttonEndAttrs = ta.getString(R.styleable.TCLExceptionView_ExceptionViewEndButtonText);
        ta.recycle();
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Inflating with attachToRoot true makes rootView this layout itself, so the ids below are
        // searched among its new children.
        final View rootView = LayoutInflater.from(getContext()).inflate(R.layout.element_layout_exception_view, this, true);
        image = (ImageView) rootView.findViewById(R.id.iv_image);
        title = (TCLTextView) rootView.findViewById(R.id.tv_title);
        descVS = (ViewStub) rootView.findViewById(R.id.vs_desc);
        buttonVS = (ViewStub) rootView.findViewById(R.id.vs_button);
        // The image drawable is applied as the background, not the image content, matching both
        // setImage overloads.
        image.setBackgroundDrawable(imageAttrs);
        title.setText(titleAttrs);
        // An empty or missing description leaves its stub uninflated, so no description view is
        // created.
        setDescriptionText(descAttrs);
        // This always inflates the button stub, even with no button text, so buttonStart and
        // buttonEnd are non-null once construction finishes.
        setButtonText(buttonStartAttrs, buttonEndAttrs);
    }

    public void setImage(final int resid) {
        image.setBackgroundResource(resid);
    }

    public void setImage(final Drawable drawable) {
        image.setBackgroundDrawable(drawable);
    }

    public void setTitleText(CharSequence text) {
        title.setText(text);
    }

    /**
     * Null or empty text returns early without touching an existing description, so it cannot
     * clear or hide one already shown.
     */
    public void setDescriptionText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (desc == null) {
            // The stub is inflated only once; later calls reuse the cached text view.
            desc = (TCLTextView) descVS.inflate().findViewById(R.id.tv_desc);
        }
        desc.setText(text);
    }

    /**
     * Counts non-empty labels to choose a layout. Example: start "Retry", end null gives count 1,
     * so only the start button shows at the single-button width with the gap hidden; both
     * non-empty gives count 2, both visible at the narrower double width with the gap shown; none
     * hides the whole row.
     */
    public void setButtonText(CharSequence start, CharSequence end) {
        inflateButtonLayout();
        int buttonCount = 0;
        if (!TextUtils.isEmpty(start)) {
            buttonCount++;
        }
        if (!TextUtils.isEmpty(end)) {
            buttonCount++;
        }
        if (buttonCount == 0) {
            buttonLayout.setVisibility(View.GONE);
        } else {
            buttonLayout.setVisibility(View.VISIBLE);
            if (buttonCount == 1) {
                if (TextUtils.isEmpty(start)) {
                    buttonStart.setVisibility(View.GONE);
                    buttonEnd.setVisibility(View.VISIBLE);
                    buttonGap.setVisibility(View.GONE);
                    // The width is written into the button's existing layout params rather than
                    // new ones.
                    buttonEnd.getLayoutParams().width = getSingleButtonWidth();
                    buttonEnd.setText(end);
                } else {
                    buttonStart.setVisibility(View.VISIBLE);
                    buttonEnd.setVisibility(View.GONE);
                    buttonGap.setVisibility(View.GONE);
                    buttonStart.getLayoutParams().width = getSingleButtonWidth();
                    buttonStart.setText(start);
                }
            } else {
                buttonStart.setVisibility(View.VISIBLE);
                buttonEnd.setVisibility(View.VISIBLE);
                buttonGap.setVisibility(View.VISIBLE);
                buttonStart.getLayoutParams().width = getDoubleButtonWidth();
                buttonEnd.getLayoutParams().width = getDoubleButtonWidth();
                buttonStart.setText(start);
                buttonEnd.setText(end);
            }
        }
    }

    /**
     * The null check only matters if the button layout was never inflated; after the constructor
     * both buttons exist.
     */
    public void setStartButtonOnClickListener(OnClickListener listener) {
        if (buttonStart == null) {
            return;
        }
        buttonStart.setOnClickListener(listener);
    }

    public void setEndButtonOnClickListener(OnClickListener listener) {
        if (buttonEnd == null) {
            return;
        }
        buttonEnd.setOnClickListener(listener);
    }

    /**
     * A ViewStub can be inflated only once, so the result and its buttons are kept and the stub is
     * never inflated again.
     */
    private void inflateButtonLayout() {
        if (buttonLayout == null) {
            buttonLayout = buttonVS.inflate();
            buttonStart = (TCLButton) buttonLayout.findViewById(R.id.btn_start);
            buttonEnd = (TCLButton) buttonLayout.findViewById(R.id.btn_end);
            buttonGap = (Space) buttonLayout.findViewById(R.id.space_gap);
        }
    }

    private int getSingleButtonWidth() {
        if (singleButtonWidth == 0) {
            singleButtonWidth = getResources().getDimensionPixelOffset(R.dimen.element_large_btn_min_width);
        }
        return singleButtonWidth;
    }

    private int getDoubleButtonWidth() {
        if (doubleButtonWidth == 0) {
            doubleButtonWidth = getResources().getDimensionPixelOffset(R.dimen.element_middle_btn_min_width);
        }
        return doubleButtonWidth;
    }
}
