/*
 * Base leanback Presenter that wires click and focus callbacks onto each bound view and can tell
 * whether an enclosing vertical list is in a long-press scroll. onBindViewHolder stores the item
 * as the view's tag and installs handlers that read the tag back. onUnbindViewHolder clears the
 * tag and the handlers. Both act only if setOnItemStateChangedListener was called before binding.
 * Subclasses that override either method must call super to keep this wiring. isLongClickScrolling
 * starts from the grid given by setBaseGridView.
 */
package com.ralsadex.ui_mediaCenter.middleware.leanback;

import android.view.View;
import android.view.ViewParent;

import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.Presenter;

import com.ralsadex.ui_mediaCenter.view.MediaHorizontalGridView;
import com.ralsadex.ui_mediaCenter.view.MediaVerticalGridView;

/**
 * @ClassName BasePresenter
 * @Description 为使用LeanBack的列表视图提供通用的点击和焦点变化回调，焦点变化时会通过<code>setSelected(boolean)</code>设置View的选中态。</br>
 * 绑定时会把数据对象设置为View的tag，回调中通过tag获取数据
 */
public abstract class BasePresenter extends Presenter {
    /**
     * Start of the upward walk in isLongClickScrolling; while it is null, that check returns
     * false.
     */
    private BaseGridView mBaseGridView;
    private static final String TAG = "BasePresenter";
    private OnItemStateChangedListener mOnStateChangedListener;

    public void setBaseGridView(BaseGridView baseGridView) {
        this.mBaseGridView = baseGridView;
    }

    /**
     * 方便外部设置焦点和点击回调，参数类型均为object，使用方不用强转为bean，可以通过通用方法传回数据对象
     */
    public void setOnItemStateChangedListener(OnItemStateChangedListener listener) {
        mOnStateChangedListener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final Object item) {
        // Views bound before a listener is set get no tag or handlers, and setting one later does
        // not reach them until they are rebound.
        if (mOnStateChangedListener != null && viewHolder.view != null) {
            viewHolder.view.setTag(item);

            viewHolder.view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Reads the tag at event time, so the handler reports whatever item is
                    // currently bound to the view.
                    BasePresenter.this.onFocusChange(viewHolder.view, viewHolder.view.getTag(), hasFocus);

                }
            });
            viewHolder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BasePresenter.this.onClick(viewHolder.view, viewHolder.view.getTag());
                }
            });
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder holder) {
        if (mOnStateChangedListener != null && holder.view != null) {
            // Clearing the tag and handlers keeps a recycled view from reporting its previous
            // item.
            holder.view.setTag(null);
            holder.view.setOnFocusChangeListener(null);
            holder.view.setOnClickListener(null);
        }
    }

    /**
     * 按键事件会分发到当前item，Item拿到事件后，在onBind中给Item设置监听，然后在监听中调用当前方法
     */
    public void onClick(View view, Object item) {
        if (mOnStateChangedListener != null) {
            mOnStateChangedListener.onClick(item);
        }
    }
    /**
     * 控制视图是否焦点样式，故设置<code>isSelected</code>，布局内若想更换选中态，可以通过选择器控制
     */
    public void onFocusChange(View view, Object item, boolean hasFocus) {
        // Focus is mirrored into the selected state whether or not a listener is set.
        view.setSelected(hasFocus);

        if (mOnStateChangedListener != null) {
            mOnStateChangedListener.onFocusChanged(view, view.getTag(), hasFocus);
        }
    }

    /**
     * 需要独立出去的，可重写该方法
     */
    public void refreshCurrent(View view, Object item, boolean hasFocus) {

    }

    /**
     * 从当前列表向上查找父视图，判断是否处于长按滚动中
     *
     * @return 监听长按滚动的纵向列表正在长按且滚动时返回true
     */
    protected boolean isLongClickScrolling() {
        View grid = mBaseGridView;
        boolean longScroll = false;
        boolean scrollState = false;
        // The walk goes up while each view is shown. A MediaVerticalGridView that is not listening
        // for long scroll, or any MediaHorizontalGridView, ends it with false. Both flags persist
        // across levels, so true is returned once a listening vertical grid reports a long-click
        // scroll and one reports a non-idle scroll state. For example, a listening vertical grid
        // that is long-pressed and scrolling returns true at its own level.
        while (grid != null && grid.isShown()) {
            if (grid instanceof MediaVerticalGridView) {
                if (((MediaVerticalGridView) grid).isListenerLongScroll()) {
                    if (((MediaVerticalGridView) grid).isLongClickScrolling()) {
                        longScroll = true;
                    }
                    if (((BaseGridView) grid).getScrollState() != BaseGridView.SCROLL_STATE_IDLE) {
                        scrollState = true;
                    }
                } else {
                    return false;
                }
            }
            if (grid instanceof MediaHorizontalGridView) {
                return false;
            }

            if (longScroll && scrollState) {
                return true;
            }
            // Reaching a parent that is not a View ends the walk with false.
            ViewParent parent = grid.getParent();
            if (parent instanceof View) {
                grid = (View) parent;
            } else {
                grid = null;
            }
        }
        return false;
    }
}
