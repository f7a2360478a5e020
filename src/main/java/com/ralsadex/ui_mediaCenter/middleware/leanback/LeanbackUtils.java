/*
 * Maps a RecyclerView's first or last laid-out child view to its adapter position through the
 * layout manager. It returns NO_POSITION when there is no child or no layout manager.
 */
package com.ralsadex.ui_mediaCenter.middleware.leanback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * @ClassName LeanbackUtils
 * @Description leanback 工具类
 */
public class LeanbackUtils {

    /**
     * 获取首个view的位置
     */
    public static int findFirstVisibleViewPosition(RecyclerView recyclerView) {
        View view = recyclerView.getChildAt(0);
        return getViewPosition(recyclerView, view);
    }

    /**
     * 获取末位view的位置
     */
    public static int findLastVisibleViewPosition(RecyclerView recyclerView) {
        // With no children the index is -1; getChildAt then returns null, which getViewPosition
        // maps to NO_POSITION.
        View view = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
        return getViewPosition(recyclerView, view);
    }

    public static int getViewPosition(RecyclerView recyclerView, View child) {
        if (child == null) {
            return RecyclerView.NO_POSITION;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // A RecyclerView without a layout manager yields NO_POSITION instead of throwing.
        return layoutManager != null ? layoutManager.getPosition(child) : RecyclerView.NO_POSITION;
    }
}
