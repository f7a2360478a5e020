/*
 * Adds horizontal offsets around cards in a MediaHorizontalGridView, swapping left and right for
 * right-to-left layouts. With at least mLimitNum items, the first and last cards get an outer
 * margin on their leading and trailing side and each card between gets half the item margin on
 * both sides. With fewer items only the first card is offset, by enough to centre the row.
 * Vertical grids get no offsets.
 */
package com.ralsadex.ui_mediaCenter.main.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;
import com.ralsadex.ui_mediaCenter.view.MediaHorizontalGridView;
import com.ralsadex.ui_mediaCenter.view.MediaVerticalGridView;

/**
 * 音视频图片的item之间的间隔设置
 */
public class MediaGridViewDecoration extends RecyclerView.ItemDecoration {
    private static final String TAG = "MediaGridViewDecoration";

    private int mStartEndMargin;
    private int mItemMargin;
    private int mLimitNum;

    private int mItemWidth;

    /**
     * -1 means unset; the first centring pass then takes the parent's current width and keeps it
     * unless setParentWidth replaces it.
     */
    private int mParentWidth = -1;


    public MediaGridViewDecoration(int itemWidth, int limitNum, int startEndMargin, int itemMargin) {
        mLimitNum = limitNum;
        mItemWidth = itemWidth;
        mStartEndMargin = startEndMargin;
        mItemMargin = itemMargin;

    }

    public void setParentWidth(int parentWidth) {
        mParentWidth = parentWidth;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent instanceof MediaHorizontalGridView) {
            MediaHorizontalGridView gridView = (MediaHorizontalGridView) parent;
            int itemPosition = gridView.getChildAdapterPosition(view);
            int itemCount = gridView.getCount();
            boolean isLayoutRTL = gridView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            if (itemCount >= mLimitNum) {
                if (itemPosition == 0) {
                    if (isLayoutRTL) {
                        outRect.right += mStartEndMargin;
                    } else {
                        outRect.left += mStartEndMargin;
                    }
                } else if (itemPosition == (itemCount - 1)) {
                    if (isLayoutRTL) {
                        outRect.left += mStartEndMargin;
                    } else {
                        outRect.right += mStartEndMargin;
                    }
                } else {
                    // Halving splits the gap between neighbours: itemMargin 20 gives 10 per side,
                    // so two middle cards sit 20 apart; an odd margin loses a pixel to integer
                    // division.
                    outRect.left += mItemMargin / 2;
                    outRect.right += mItemMargin / 2;
                }
            } else {
                int itemWidth = mItemWidth;
                if (itemPosition == 0) {
                    if (mParentWidth == -1) {
                        mParentWidth = parent.getWidth();
                    }
                    // center the few items inside the parent
                    int marginStart = (mParentWidth - itemCount * itemWidth) / 2;
                    LogUtils.i(TAG, "itemWidth: " + itemWidth + " parentWidth: " + mParentWidth + " marginStart: " + marginStart);
                    if (isLayoutRTL) {
                        outRect.right += marginStart;
                    } else {
                        outRect.left += marginStart;
                    }
                }
            }
        } else if (parent instanceof MediaVerticalGridView) {

        }
    }

}
