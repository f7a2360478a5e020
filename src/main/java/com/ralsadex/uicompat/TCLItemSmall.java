/*
 * Builds a focusable list row with an optional left icon, a title with an optional leading
 * drawable, a description line, a right icon, right text, and a switch or a progress bar, all
 * configured from XML attributes. Construction reads the attributes, inflates one of two layouts,
 * shows only the parts that have content, and then applies the enabled or disabled look. The row
 * height is picked from whether the description is shown, unless the layout params carry a custom
 * height. Focus changes restyle the icon and drawable alphas, the switch and the background
 * through TCLItemLarge. A visible switch gets the first pick of key events.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.ralsadex.ff.component.animer.glow.view.AllCellsGlowLayout;

public class TCLItemSmall extends AllCellsGlowLayout {
    /**
     * root layout
     */
    private RelativeLayout rootLayout;
    /**
     * The element contains:
     * 1.left_icon
     * 2.title, optionally with a left drawable
     * 3.desc_info : shown only when its text is not empty
     * 4.right_icon
     * 5.right_info
     * 6.switch and progress bar : shown when enabled in xml
     */
    //********************************* view content *********************************//
    private AppCompatImageView leftIcon;
    private Drawable leftIconDrawable;
    private TextView title;
    private String titleString;
    private Drawable titleLeftDrawable;
    private TextView descInfo;
    private String descInfoString;
    private View rightIcon;
    private Drawable rightIconDrawable;
    private TextView rightInfo;
    private String rightInfoString;
    /**
     * Switch view from the layout; it is only shown and styled when ElementIsSwitch is true, and
     * its visibility gates the later enable and focus calls.
     */
    private TCLListSwitch mTCLListSwitch;

    /**
     * progress bar
     */
    private boolean isProgressBar;
    /**
     * Read as an integer attribute, 0 when absent; applied as the bar maximum only when
     * isProgressBar is set.
     */
    private int progressMax;
    private int progress;
    private ProgressBar mProgressBar;

    /**
     * whether the switch is shown
     */
    private boolean isSwitch;
    /**
     * disable focus background
     */
    private boolean disableFocus;
    //********************************* background selected state *****************************//
    /**
     * position settings for background selected states.
     */
    private int mItemPosition = 0;

    /**
     * Holds ElementEnabled from XML, true when absent; the setEnabled override passes its argument
     * on without updating this field.
     */
    private boolean enabled;

    /**
     * Title max width in pixels from getDimension; 0 means the attribute was absent, and the
     * layout's own limit stays.
     */
    private float titleMaxWidth;

    /**
     * Whether a custom height was set through the layout params
     */
    private boolean customHeight;
    /**
     * Element minimum height
     */
    private int heightOneLine;
    /**
     * Both heights stay 0 until setLayoutHeight first loads them from dimension resources, so
     * before that any positive height given to setLayoutParams counts as custom.
     */
    private int heightTwoLine;

    public TCLItemSmall(Context context) {
        this(context, null);
    }

    public TCLItemSmall(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCLItemSmall(Context context, AttributeSet attrs, int defStyle) {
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
        // Order matters: initVisible needs the views found in initBase, and initFocus only dims
        // the views that initVisible has already made visible.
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
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TCLItemSmall);
        enabled = typedArray.getBoolean(R.styleable.TCLItemSmall_ElementEnabled, true);
        // Calls the parent directly: the override runs initFocus, which reads leftIcon and
        // rightIcon before they are inflated below.
        super.setEnabled(enabled);

        leftIconDrawable = typedArray.getDrawable(R.styleable.TCLItemSmall_ElementLeftIcon);
        titleString = typedArray.getString(R.styleable.TCLItemSmall_ElementTitle);
        titleLeftDrawable = typedArray.getDrawable(R.styleable.TCLItemSmall_ElementTitleLeftIcon);
        descInfoString = typedArray.getString(R.styleable.TCLItemSmall_ElementDescInfo);
        rightIconDrawable = typedArray.getDrawable(R.styleable.TCLItemSmall_ElementRightIcon);
        rightInfoString = typedArray.getString(R.styleable.TCLItemSmall_ElementRightInfo);
        mItemPosition = typedArray.getInt(R.styleable.TCLItemSmall_ElementPosition, 0);
        isSwitch = typedArray.getBoolean(R.styleable.TCLItemSmall_ElementIsSwitch, false);
        isProgressBar = typedArray.getBoolean(R.styleable.TCLItemSmall_ElementProgressBar, false);
        titleMaxWidth = typedArray.getDimension(R.styleable.TCLItemSmall_ElementTitleMaxWidth, 0);

        progressMax = typedArray.getInteger(R.styleable.TCLItemSmall_ElementProgressBarMax, 0);
        progress = typedArray.getInteger(R.styleable.TCLItemSmall_ElementProgressBarProgress, 0);
        disableFocus = typedArray.getBoolean(R.styleable.TCLItemSmall_ElementDisableFocus, false);
        typedArray.recycle();

        //add and initialize the view
        View rootView;
        // With attachToRoot true the layout's views become children of this row and inflate
        // returns this row, so rootView and rootLayout are the same object.
        if (disableFocus) {
            rootView = LayoutInflater.from(context).inflate(R.layout.element_layout_item_small_disable_focus, this, true);
        } else {
            rootView = LayoutInflater.from(context).inflate(R.layout.element_layout_item_small, this, true);
        }
        rootLayout = this;
        leftIcon = rootView.findViewById(R.id.view_element_item_small_left_icon);
        title = rootView.findViewById(R.id.tv_element_item_small_title);
        descInfo = rootView.findViewById(R.id.tv_element_item_small_desc_info);
        rightIcon = rootView.findViewById(R.id.view_element_item_small_right_icon);
        rightInfo = rootView.findViewById(R.id.tv_element_item_small_right_info);

        mTCLListSwitch = rootView.findViewById(R.id.element_item_small_switch);
        mProgressBar = rootView.findViewById(R.id.progress_bar_element_item_progress);
        // mutate gives this row its own drawable state, so the alpha changes made on focus do not
        // reach other users of the same resource.
        if (titleLeftDrawable != null) {
            titleLeftDrawable = titleLeftDrawable.mutate();
        }
        // Runs setLayoutHeight early; while no layout params are set it returns at once, and the
        // height is applied later from setLayoutParams.
        setDescInfoText(descInfoString);
    }

    /**
     * initialize the view and data
     */
    private void initVisible() {
        if (null != leftIconDrawable) {
            leftIcon.setVisibility(VISIBLE);
            leftIcon.setImageDrawable(leftIconDrawable);
        }
        if (!TextUtils.isEmpty(titleString)) {
            title.setVisibility(VISIBLE);
            title.setText(titleString);
        }
        // Bounds are set by hand because setCompoundDrawables, unlike its WithIntrinsicBounds
        // variant, draws the drawable at its current bounds.
        if (titleLeftDrawable != null) {
            int width = (int) getResources().getDimension(R.dimen.element_item_large_left_title_icon_width);
            int height = (int) getResources().getDimension(R.dimen.element_item_large_left_title_icon_height);
            int padding = (int) getResources().getDimension(R.dimen.element_item_large_left_title_padding);
            titleLeftDrawable.setBounds(0, 0, width, height);
            title.setCompoundDrawables(titleLeftDrawable, null, null, null);
            title.setCompoundDrawablePadding(padding);
        }
        if (titleMaxWidth != 0) {
            title.setMaxWidth((int) titleMaxWidth);
        }
        if (null != rightIconDrawable) {
            rightIcon.setVisibility(VISIBLE);
            rightIcon.setBackgroundDrawable(rightIconDrawable);
        }
        if (!TextUtils.isEmpty(rightInfoString)) {
            rightInfo.setVisibility(VISIBLE);
            rightInfo.setText(rightInfoString);
        }

        // The progress value replaces any ElementRightInfo text: with right info "GB" and progress
        // 40, the right text reads "40".
        if (isProgressBar) {
            mProgressBar.setVisibility(VISIBLE);
            mProgressBar.setMax(progressMax);
            mProgressBar.setProgress(progress);
            rightInfo.setVisibility(VISIBLE);
            rightInfo.setText(String.valueOf(progress));
        }

        // The switch copies the row's drawable state and is not focusable itself, so focus stays
        // on the row and keys reach the switch through dispatchKeyEvent.
        if (isSwitch) {
            mTCLListSwitch.setDuplicateParentStateEnabled(true);
            mTCLListSwitch.getTextContent().setIncludeFontPadding(true);
            mTCLListSwitch.setVisibility(VISIBLE);
            mTCLListSwitch.setFocusable(false);
            mTCLListSwitch.setNotSetBackground(true);
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // A positive height counts as custom unless it is one of the two heights setLayoutHeight
        // sets; MATCH_PARENT and WRAP_CONTENT are negative, so they keep the automatic height.
        customHeight = params.height > 0 && params.height != heightOneLine && params.height != heightTwoLine;
        // Runs after super so that setLayoutHeight reads these same params through
        // getLayoutParams.
        setLayoutHeight();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A visible switch sees every key event first; if respondKeyEvent returns true the event
        // is consumed and the parent never gets it.
        if (mTCLListSwitch != null
                && mTCLListSwitch.getVisibility() == VISIBLE) {
            return mTCLListSwitch.respondKeyEvent(event) || super.dispatchKeyEvent(event);
        } else {
            return super.dispatchKeyEvent(event);
        }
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
     * The background is drawn unfocused here, while the icons, title drawable and switch follow
     * isFocused(); with disableFocus the switch state is left as it is.
     */
    private void enabledFocus() {
        this.setFocusable(true);
        boolean focused = isFocused();
        if (leftIcon.getVisibility() == VISIBLE) {
            leftIcon.setAlpha(focused ? 0.9f : 0.6f);
        }
        if (rightIcon.getVisibility() == VISIBLE) {
            rightIcon.setAlpha(focused ? 0.9f : 0.3f);
        }
        if (null != titleLeftDrawable) {
            // Drawable alpha runs from 0 to 255, so 229, 76 and 30 match the 0.9, 0.3 and 0.12
            // view alphas: 0.9 × 255 = 229.5, 0.3 × 255 = 76.5, 0.12 × 255 = 30.6.
            titleLeftDrawable.setAlpha(focused ? 229 : 76);
        }
        if (null != mTCLListSwitch && mTCLListSwitch.getVisibility() == VISIBLE) {
            mTCLListSwitch.setEnabled(true);
            if (focused && !disableFocus) {
                mTCLListSwitch.setFocusState();
            } else if (!disableFocus) {
                mTCLListSwitch.setNormalState();
            }
        }
        if (disableFocus) {
            TCLItemLarge.setDisableFocusBackgroundSelect(rootLayout, false, mItemPosition);
        } else {
            TCLItemLarge.setBackgroundSelect(rootLayout, false, true, mItemPosition);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int which, Rect rect) {
        // Passing false keeps framework-driven focus from calling the glow layout; the styling
        // happens before the parent processes the change.
        setFocusState(focused, false);
        super.onFocusChanged(focused, which, rect);
    }

    public void setFocusState(boolean focused) {
        setFocusState(focused, true);
    }

    private void setFocusState(boolean focused, boolean focusChanged) {
        // ViewGroup.setSelected also dispatches the selected state to the children, so selector
        // resources in the row's children follow focus.
        this.setSelected(focused);
        if (focused) {
            if (leftIcon.getVisibility() == VISIBLE) {
                leftIcon.setAlpha(0.9f);
            }
            if (rightIcon.getVisibility() == VISIBLE) {
                rightIcon.setAlpha(0.9f);
            }
            if (null != titleLeftDrawable) {
                titleLeftDrawable.setAlpha(229);
            }
            if (null != mTCLListSwitch && mTCLListSwitch.getVisibility() == VISIBLE) {
                mTCLListSwitch.setFocusState();
            }
        } else {
            // Unfocused values differ per part: the left icon drops to 0.6, the right icon to 0.3.
            if (leftIcon.getVisibility() == VISIBLE) {
                leftIcon.setAlpha(0.6f);
            }
            if (rightIcon.getVisibility() == VISIBLE) {
                rightIcon.setAlpha(0.3f);
            }
            if (null != titleLeftDrawable) {
                titleLeftDrawable.setAlpha(76);
            }
            if (null != mTCLListSwitch && mTCLListSwitch.getVisibility() == VISIBLE) {
                mTCLListSwitch.setNormalState();
            }
        }

        // In disable-focus mode the switch is put into its disabled look after every focus change,
        // replacing the focus or normal state set above.
        if (disableFocus) {
            TCLItemLarge.setDisableFocusBackgroundSelect(rootLayout, focused, mItemPosition);
            mTCLListSwitch.setDisableState();
        } else {
            TCLItemLarge.setBackgroundSelect(rootLayout, focused, true, mItemPosition);
        }
        if (focusChanged) {
            // external calls also forward the state to the glow layout
            super.focusChange(focused);
        }
    }

    /**
     * Makes the row unfocusable, draws the background with focused and enabled both false, drops
     * shown icons to 0.12 and the title drawable to 30 of 255, and disables a visible switch.
     */
    private void disabledFocus() {
        this.setFocusable(false);
        TCLItemLarge.setBackgroundSelect(rootLayout, false, false, mItemPosition);
        if (leftIcon.getVisibility() == VISIBLE) {
            leftIcon.setAlpha(0.12f);
        }
        if (rightIcon.getVisibility() == VISIBLE) {
            rightIcon.setAlpha(0.12f);
        }
        if (null != titleLeftDrawable) {
            titleLeftDrawable.setAlpha(30);
        }
        if (null != mTCLListSwitch && mTCLListSwitch.getVisibility() == VISIBLE) {
            mTCLListSwitch.setEnabled(false);
        }
    }

    /**
     * Ignored unless ElementProgressBar was set; the bar clamps the value to its range while the
     * right text shows it raw, so with max 100 a value of 150 fills the bar but reads "150".
     */
    public void setProgress(int progressValue) {
        if (isProgressBar) {
            mProgressBar.setProgress(progressValue);
            rightInfo.setText(String.valueOf(progressValue));
        }
    }

    /**
     * Set the default height unless a custom height was given; the dimensions are cached
     */
    private void setLayoutHeight() {
        // A custom height taken in setLayoutParams always wins over the automatic one.
        if (customHeight) {
            return;
        }
        // Changes the params object in place: with the description shown the height becomes the
        // include-desc-info dimension, otherwise the single-line one.
        ViewGroup.LayoutParams params = rootLayout.getLayoutParams();
        if (null == params) {
            return;
        }
        if (descInfo.getVisibility() == VISIBLE) {
            // A value of 0 here means the dimension has not been loaded yet, so each resource is
            // read at most once.
            if (heightTwoLine == 0) {
                heightTwoLine = (int) getResources().getDimension(R.dimen.element_item_small_min_height_include_desc_info);
            }
            params.height = heightTwoLine;
        } else {
            if (heightOneLine == 0) {
                heightOneLine = (int) getResources().getDimension(R.dimen.element_item_small_min_height);
            }
            params.height = heightOneLine;
        }
    }

    /**
     * set the view to visible
     *
     * @param view view
     */
    private void setVisible(View view) {
        if (view.getVisibility() != VISIBLE) {
            view.setVisibility(VISIBLE);
        }
    }

    public RelativeLayout getLayout() {
        return rootLayout;
    }

    /**
     * Replaces the view that the background styling, setLayoutHeight and getLayout act on; after
     * construction it is this row itself.
     */
    public void setLayout(RelativeLayout rootLayout) {
        this.rootLayout = rootLayout;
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
     * Null is ignored; an empty string is applied and shown, unlike during init, where empty
     * titles are skipped.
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

    public TextView getDescInfo() {
        return descInfo;
    }

    /**
     * Null or empty hides the description, and the height is then recomputed: showing text
     * switches to the two-line height, clearing it returns to the one-line height.
     */
    public void setDescInfoText(CharSequence text) {
        // Hide the description when there is no text
        if (TextUtils.isEmpty(text)) {
            descInfo.setVisibility(GONE);
        } else {
            descInfo.setText(text);
            descInfo.setVisibility(VISIBLE);
        }
        // Set height change according to the visibility
        setLayoutHeight();
    }

    public View getRightIcon() {
        return rightIcon;
    }

    /**
     * The drawable is set as the background, not as an image, so it is stretched to the view's
     * size.
     */
    public void setRightIconDrawable(Drawable rightIconDrawable) {
        this.rightIconDrawable = rightIconDrawable;
        if (null != this.rightIcon) {
            this.rightIcon.setBackgroundDrawable(rightIconDrawable);
            this.rightIcon.setVisibility(VISIBLE);
        }
    }

    public TCLListSwitch getSwitch() {
        return mTCLListSwitch;
    }

    public TextView getRightInfo() {
        return rightInfo;
    }

    /**
     * Null is ignored; on a progress row the next setProgress overwrites this text.
     */
    public void setRightInfoText(CharSequence text) {
        if (null == text) {
            return;
        }
        this.rightInfoString = text.toString();
        if (null != rightInfo) {
            rightInfo.setText(text);
            rightInfo.setVisibility(VISIBLE);
        }
    }

    public int getItemPosition() {
        return mItemPosition;
    }

    public void setItemPosition(int itemPosition) {
        mItemPosition = itemPosition;
        // Redraws the background at once, for the item's current enabled state.
        TCLItemLarge.setBackgroundSelect(rootLayout, isFocused(), isEnabled(), mItemPosition);
    }

    /**
     * remove all the view
     */
    public void removeAllView() {
        // Children are only hidden, not removed; the progress bar keeps its visibility, and
        // setters such as setTitleText or setRightInfoText show their views again.
        if (null != leftIcon) {
            leftIcon.setVisibility(GONE);
        }
        if (null != title) {
            title.setVisibility(GONE);
        }
        if (null != descInfo) {
            descInfo.setVisibility(GONE);
        }
        if (null != rightIcon) {
            rightIcon.setVisibility(GONE);
        }
        if (null != rightInfo) {
            rightInfo.setVisibility(GONE);
        }
        if (null != mTCLListSwitch) {
            mTCLListSwitch.setVisibility(GONE);
        }
    }

}
