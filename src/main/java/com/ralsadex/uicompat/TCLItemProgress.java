/*
 * Builds a focusable list row that shows an optional left icon, a title, a right-hand text and a
 * progress bar, filled first from XML attributes and later from public setters. The constructors
 * lead into init, which reads the attributes and inflates one of two layouts, copies the stored
 * values into the child views it found, and then applies the enabled or disabled look. Framework
 * focus changes and calls to the public setFocusState both restyle the icon alpha and the
 * background through TCLItemLarge, keyed by the item position. Only the public call also forwards
 * the state to the glow layout.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsadex.ff.component.animer.glow.view.AllCellsGlowLayout;

/**
 * progress element
 */

public class TCLItemProgress extends AllCellsGlowLayout {
    /**
     * root layout
     */
    private RelativeLayout rootLayout;
    /**
     * The element shows: left icon, title, right text and a progress bar with its value.
     */
    //********************************* view content *********************************//
    private ImageView leftIcon;
    private Drawable leftIconDrawable;
    private TextView title;
    private String titleString;
    private TextView rightText;
    private String rightTextString;
    private ProgressBar progressBar;
    /**
     * Progress read from ElementProgressValue, 0 when absent; setProgressBarValue keeps this field
     * in step with the bar.
     */
    private int progressValue = 0;
    //********************************* background selected state *****************************//
    /**
     * position settings for background selected states.
     */
    private int mItemPosition = 0;
    /**
     * Holds the ElementEnabled value read from XML, true when absent; setItemPosition passes this
     * field, not isEnabled(), to the background call.
     */
    private boolean enabled;
    /**
     * When true, a separate layout is inflated and focus styling goes through
     * setDisableFocusBackgroundSelect instead of setBackgroundSelect.
     */
    private boolean mDisableFocus;

    public TCLItemProgress(Context context) {
        this(context, null);
    }

    public TCLItemProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCLItemProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * init
     *
     * @param context context
     * @param attrs   xml params
     */
    private void init(Context context, AttributeSet attrs) {
        // Order matters: initVisible needs the child views found in initBase, and initFocus reads
        // the icon visibility that initVisible settles, so alpha is only set on a shown icon.
        initBase(context, attrs);
        initVisible();
        initFocus(enabled);
    }

    /**
     * get the params
     *
     * @param context context
     * @param attrs   xml params
     */
    private void initBase(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TCLItemProgress);
        //view content
        leftIconDrawable = typedArray.getDrawable(R.styleable.TCLItemProgress_ElementLeftIcon);
        titleString = typedArray.getString(R.styleable.TCLItemProgress_ElementTitle);
        rightTextString = typedArray.getString(R.styleable.TCLItemProgress_ElementRightInfo);
        progressValue = typedArray.getInt(R.styleable.TCLItemProgress_ElementProgressValue, 0);
        enabled = typedArray.getBoolean(R.styleable.TCLItemProgress_ElementEnabled, true);
        mDisableFocus = typedArray.getBoolean(R.styleable.TCLItemProgress_ElementDisableFocus, false);
        // Calls the parent directly, not the override, because the override runs initFocus, which
        // would touch leftIcon before the layout below is inflated while the field is still null.
        super.setEnabled(enabled);

        mItemPosition = typedArray.getInt(R.styleable.TCLItemProgress_ElementPosition, 0);
        // Every attribute has been read by this point; the TypedArray must not be used after
        // recycle.
        typedArray.recycle();
        //add and initialize the view
        View rootView;
        // Inflating with attachToRoot true adds the layout's views as children of this row and
        // returns this row itself, so rootView and rootLayout are the same object.
        if (mDisableFocus) {
            rootView = LayoutInflater.from(context).inflate(R.layout.element_layout_item_progress_disable_focus, this, true);
        } else {
            rootView = LayoutInflater.from(context).inflate(R.layout.element_layout_item_progress, this, true);
        }
        leftIcon = rootView.findViewById(R.id.view_element_item_progress_left_icon);
        rootLayout = this;
        title = rootView.findViewById(R.id.tv_element_item_progress_left_text);
        rightText = rootView.findViewById(R.id.tv_element_item_progress_right_text);
        progressBar = rootView.findViewById(R.id.progress_bar_element_item_progress);
    }

    /**
     * initialize the view and data
     */
    private void initVisible() {
        // Without an XML icon the icon view is hidden; setLeftIconDrawable can show it again
        // later.
        if (null != leftIconDrawable) {
            leftIcon.setImageDrawable(leftIconDrawable);
        } else {
            leftIcon.setVisibility(GONE);
        }
        // Missing or empty strings leave whatever text the inflated layout defines.
        if (!TextUtils.isEmpty(titleString)) {
            title.setText(titleString);
        }
        if (!TextUtils.isEmpty(rightTextString)) {
            rightText.setText(rightTextString);
        }
        progressBar.setProgress(progressValue);
    }

    private void initFocus(boolean enabled) {
        if (enabled) {
            enabledFocus();
        } else {
            disabledFocus();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        initFocus(enabled);
    }

    /**
     * The background is drawn in its unfocused form here, while the icon alpha follows
     * isFocused(): 0.9 when focused, 0.6 otherwise.
     */
    private void enabledFocus() {
        this.setFocusable(true);
        if (leftIcon.getVisibility() == VISIBLE) {
            leftIcon.setAlpha(isFocused() ? 0.9f : 0.6f);
        }

        if (mDisableFocus) {
            TCLItemLarge.setDisableFocusBackgroundSelect(rootLayout, false, mItemPosition);
        } else {
            TCLItemLarge.setBackgroundSelect(rootLayout, false, true, mItemPosition);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int which, Rect rect) {
        // Passing false keeps framework-driven focus from calling the glow layout; the styling is
        // applied before the parent handles the change.
        setFocusState(focused, false);
        super.onFocusChanged(focused, which, rect);
    }

    public void setFocusState(boolean focused) {
        setFocusState(focused, true);
    }

    private void setFocusState(boolean focused, boolean focusChanged) {
        // ViewGroup.setSelected also passes the selected state down to the children, so
        // selector-based child resources follow focus.
        this.setSelected(focused);
        if (leftIcon.getVisibility() == VISIBLE) {
            leftIcon.setAlpha(focused ? 0.9f : 0.6f);
        }
        if (mDisableFocus) {
            TCLItemLarge.setDisableFocusBackgroundSelect(rootLayout, focused, mItemPosition);
        } else {
            TCLItemLarge.setBackgroundSelect(rootLayout, focused, true, mItemPosition);
        }

        if (focusChanged) {
            // external calls also forward the state to the glow layout
            super.focusChange(focused);
        }
    }

    /**
     * Makes the row unfocusable, draws the background with focused and enabled both false, and
     * dims a shown icon to 0.12.
     */
    private void disabledFocus() {
        this.setFocusable(false);
        TCLItemLarge.setBackgroundSelect(rootLayout, false, false, mItemPosition);
        if (leftIcon.getVisibility() == VISIBLE) {
            leftIcon.setAlpha(0.12f);
        }
    }

    public ImageView getLeftIcon() {
        return leftIcon;
    }

    /**
     * A null drawable clears the image, but the view is still made visible.
     */
    public void setLeftIconDrawable(Drawable leftIconDrawable) {
        this.leftIconDrawable = leftIconDrawable;
        if (null != this.leftIcon) {
            this.leftIcon.setImageDrawable(leftIconDrawable);
            this.leftIcon.setVisibility(VISIBLE);
        }
    }

    public TextView getTitle() {
        return title;
    }

    /**
     * Null is ignored and leaves the title unchanged; an empty string is applied and shown, unlike
     * during init, where empty text is skipped.
     */
    public void setTitleText(CharSequence text) {
        if (null == text) {
            return;
        }
        this.titleString = text.toString();
        if (null != title) {
            title.setText(text);
            title.setVisibility(VISIBLE);
        }
    }

    public TextView getRightText() {
        return rightText;
    }

    /**
     * Unlike setTitleText this does not change visibility, so text set after removeAllView stays
     * hidden.
     */
    public void setRightText(CharSequence text) {
        if (null == text) {
            return;
        }
        this.rightTextString = text.toString();
        if (null != rightText) {
            rightText.setText(text);
        }
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * No range check here; ProgressBar.setProgress clamps the value to the bar's own range.
     */
    public void setProgressBarValue(int progress) {
        this.progressValue = progress;
        if (null != progressBar) {
            progressBar.setProgress(progress);
        }
    }

    public int getItemPosition() {
        return mItemPosition;
    }

    /**
     * Redraws the background at once for the new position, using the current focus and the XML
     * enabled value.
     */
    public void setItemPosition(int itemPosition) {
        mItemPosition = itemPosition;
        TCLItemLarge.setBackgroundSelect(rootLayout, isFocused(), enabled, mItemPosition);
    }

    /**
     * remove all the view
     */
    public void removeAllView() {
        // Children are only hidden, not removed, so the getters still return them; setTitleText
        // and setLeftIconDrawable show their views again.
        if (null != leftIcon) {
            leftIcon.setVisibility(GONE);
        }
        if (null != title) {
            title.setVisibility(GONE);
        }
        if (null != rightText) {
            rightText.setVisibility(GONE);
        }
        if (null != progressBar) {
            progressBar.setVisibility(GONE);
        }
    }
}
