/*
 * A page indicator that draws a row or column of equal round dots inside a LinearLayout and slides
 * a separate selection view over them. Sizes and spacing come from dimension resources, while
 * orientation, dot count and dot colour come from XML attributes read in init. setCount rebuilds
 * the dots and resets the selection to the first one, and setSelectIndex animates the selection
 * view to the chosen dot by translating it along the indicator's axis.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Indicator: a row or column of dots with a sliding selection view
 */
public class TCLIndicator extends RelativeLayout {

    private View mSelectView;
    private LinearLayout mLinearLayout;
    private ShapeDrawable normalViewBackground;
    private int selectViewSize;
    private int normalViewSize;
    private int space;
    private int unselectedColor;

    /**
     * Set once in init from the orientation attribute; it decides both padding direction and which
     * translation axis setSelectIndex animates.
     */
    private boolean mIsVertical = true;

    public TCLIndicator(Context context) {
        this(context, null);
    }

    public TCLIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCLIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.element_layout_indicator, this, true);
        mLinearLayout = (LinearLayout) rootView.findViewById(R.id.ll_element_indicator_views);
        mSelectView = rootView.findViewById(R.id.element_indicator_select_view);
        selectViewSize = getResources().getDimensionPixelSize(R.dimen.element_tcl_indicator_select_size);
        normalViewSize = getResources().getDimensionPixelSize(R.dimen.element_tcl_indicator_size);
        space = getResources().getDimensionPixelSize(R.dimen.element_tcl_indicator_normal_view_space);
        // Half of the leftover gap, computed with a right shift. Example: space 12 and dot size 6
        // give padding 3 at each end of the dot row.
        int padding = (space - normalViewSize) >> 1;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TCLIndicator);
        // The default 1 equals LinearLayout.VERTICAL; the raw value is later passed straight to
        // setOrientation, so the attribute must use LinearLayout's values.
        final int orientation = ta.getInt(R.styleable.TCLIndicator_ElementIndicatorOrientation, 1);
        int count = ta.getInt(R.styleable.TCLIndicator_ElementIndicatorCount, 2);
        unselectedColor = ta.getColor(R.styleable.TCLIndicator_ElementIndicatorUnselectedColor, getResources().getColor(R.color.element_tcl_indicator_normal_color));
        ta.recycle();
        // The selection view keeps the dot's thickness across the axis and takes the select size
        // along it.
        LayoutParams params = (LayoutParams) mSelectView.getLayoutParams();
        mIsVertical = orientation == LinearLayout.VERTICAL;
        if (mIsVertical) {
            mLinearLayout.setPadding(0, padding, 0, padding);
            params.width = normalViewSize;
            params.height = selectViewSize;
        } else {
            mLinearLayout.setPadding(padding, 0, padding, 0);
            params.width = selectViewSize;
            params.height = normalViewSize;
        }
        mLinearLayout.setOrientation(orientation);
        setCount(count);
    }

    /**
     * Passing the current dot count returns early, so the selection is not reset in that case.
     */
    public void setCount(int count) {
        if (count == mLinearLayout.getChildCount()) {
            return;
        }
        mLinearLayout.removeAllViews();
        // One ShapeDrawable is shared by every dot and built once, so the colour read in init is
        // fixed at the first rebuild.
        if (normalViewBackground == null) {
            normalViewBackground = new ShapeDrawable(new OvalShape());
            normalViewBackground.getPaint().setColor(unselectedColor);
        }
        LinearLayout.LayoutParams params;
        for (int i = 0; i < count; i++) {
            View child = new View(getContext());
            child.setBackgroundDrawable(normalViewBackground);
            params = new LinearLayout.LayoutParams(normalViewSize, normalViewSize);
            // Only dots after the first get a margin, so dot i starts at i times (dot size plus
            // space) from the padded edge.
            if (i != 0) {
                if (mIsVertical) {
                    params.topMargin = space;
                } else {
                    params.leftMargin = space;
                }
            }
            mLinearLayout.addView(child, params);
        }
        setSelectIndex(0);
    }

    /**
     * Out-of-range indexes are ignored. Example: index 2 with dot size 6 and space 12 moves the
     * selection view to 36 pixels over 200 ms; the translation is absolute, so a later call
     * replaces rather than adds.
     */
    public void setSelectIndex(final int selectedIndex) {
        if (selectedIndex >= mLinearLayout.getChildCount() || selectedIndex < 0) {
            return;
        }
        if (mIsVertical) {
            mSelectView.animate().translationY(selectedIndex * (normalViewSize + space)).setDuration(200).start();
        } else {
            mSelectView.animate().translationX(selectedIndex * (normalViewSize + space)).setDuration(200).start();
        }
    }
}
