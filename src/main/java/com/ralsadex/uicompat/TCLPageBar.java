/*
 * A horizontal strip of numbered page items, one per page, where only the current page's item is
 * selected. The constructor reads the page count, start page, colors, sizes and spacing from XML
 * attributes and calls build(), which replaces all children with freshly inflated items. The
 * setters only store values and return the bar for chaining, so a caller changes settings and then
 * calls build() to see them. After a build, next() and previous() move the selection one item at a
 * time between the first and last child.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

public class TCLPageBar extends LinearLayout {

    private int pageCount;

    private int currentPage;

    private ColorStateList textColor;

    private int textSize;

    private Drawable itemBackground;

    private int itemSize; // square size,width == height;

    private int space;

    public TCLPageBar(Context context) {
        this(context, null);
    }

    public TCLPageBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCLPageBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TCLPageBar);
        pageCount = ta.getInt(R.styleable.TCLPageBar_PageBarPageCount, 0);
        currentPage = ta.getInt(R.styleable.TCLPageBar_PageBarStartPosition, 0);
        textColor = ta.getColorStateList(R.styleable.TCLPageBar_PageBarTextColor);
        // Defaults when the attribute is absent: text 32 px, item side 48 px, gap 16 px.
        textSize = ta.getDimensionPixelSize(R.styleable.TCLPageBar_PageBarTextSize, 32);
        itemBackground = ta.getDrawable(R.styleable.TCLPageBar_PageBarItemBackground);
        itemSize = ta.getDimensionPixelSize(R.styleable.TCLPageBar_PageBarItemSize, 48);
        space = ta.getDimensionPixelSize(R.styleable.TCLPageBar_PageBarSpace, 16);
        build();
    }

    /**
     * Rebuilds from the current fields; currentPage must be in the range 0 to pageCount - 1 for
     * next() and previous() to find the children they move between.
     */
    public TCLPageBar build() {
        removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            TCLTextView item = (TCLTextView) LayoutInflater.from(getContext()).inflate(R.layout.element_layout_page_bar_item, this, false);
            item.setTextColor(textColor);
            item.setText(String.valueOf(i + 1));
            item.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // Each item gets its own drawable from the shared constant state, so one item's
            // selected state does not change how the others are drawn.
            item.setBackgroundDrawable(itemBackground.getConstantState().newDrawable());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemSize, itemSize);
            // The last item gets no right margin, so n items take n * itemSize + (n - 1) * space;
            // for example, 3 items of 48 px with 16 px gaps take 176 px.
            if (i < pageCount - 1) {
                lp.rightMargin = space;
            }
            addView(item, lp);
        }
        // getChildAt returns null when currentPage is outside the children, and then nothing is
        // selected.
        View first = getChildAt(currentPage);
        if (first != null) {
            first.setSelected(true);
        }
        return this;
    }

    public void next() {
        if (currentPage == pageCount - 1) {
            return;
        }
        View oldItem = getChildAt(currentPage);
        // The pre-increment moves the index and fetches the new item in one step; the early return
        // keeps it from passing the last item.
        View newItem = getChildAt(++currentPage);
        oldItem.setSelected(false);
        newItem.setSelected(true);
    }

    public void previous() {
        if (currentPage == 0) {
            return;
        }
        View oldItem = getChildAt(currentPage);
        View newItem = getChildAt(--currentPage);
        oldItem.setSelected(false);
        newItem.setSelected(true);
    }

    /**
     * Like the other setters, this only stores the value; the items show it after the next
     * build().
     */
    public TCLPageBar setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public TCLPageBar setTextColor(ColorStateList textColor) {
        this.textColor = textColor;
        return this;
    }

    public TCLPageBar setPageCount(int pageCount) {
        this.pageCount = pageCount;
        return this;
    }

    public TCLPageBar setStartPosition(int currentPage) {
        this.currentPage = currentPage;
        return this;
    }

    public TCLPageBar setItemBackground(Drawable itemBackground) {
        this.itemBackground = itemBackground;
        return this;
    }

    public TCLPageBar setItemSize(int itemSize) {
        this.itemSize = itemSize;
        return this;
    }

    public TCLPageBar setSpace(int space) {
        this.space = space;
        return this;
    }
}
