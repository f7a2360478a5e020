package com.ralsadex.ui_mediaCenter.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ralsadex.ff.component.animer.utils.AnimerUtils;
import com.ralsadex.ui_mediaCenter.middleware.custom.AppCustomer;
import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;

/**
 * @ClassName MediaHorizontalGridView
 * @Description A horizontal scroll view fit to media center
 */
public class MediaHorizontalGridView extends HorizontalGridView {
    private static final String TAG = "MediaHorizontalGridView";

    /* extra layout space and item view cache size used by this grid */
    private final int EXTRA_LAYOUT_SPACE = 1215;
    private final int CACHE_SIZE = 13;

    /* when the down key is pressed, set it to true to rebound */
    private boolean mReboundDown = true;
    /* when the up key is pressed, set it to true to rebound */
    private boolean mReboundUp = true;
    /* when the left key is pressed, set it to true to rebound */
    private boolean mReboundLeft = true;
    /* when the right key is pressed, set it to true to rebound */
    private boolean mReboundRight = true;
    /* the number of rows by one page */
    private int mNumRows = 1;
    /* is right to left mode, The mode is changed when system language is changed */
    private boolean mIsRTL = false;
    /* context */
    private Context mContext;

    public MediaHorizontalGridView(Context context) {
        super(context);
        init(context);
    }

    public MediaHorizontalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MediaHorizontalGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        // Lays out items beyond the visible area and keeps up to 13 detached views cached, so
        // horizontal scrolling can reuse views without rebinding.
        setExtraLayoutSpace(EXTRA_LAYOUT_SPACE);
        setItemViewCacheSize(CACHE_SIZE);
        // Vertical rebound is off by default; horizontal rebound stays on until a caller disables
        // it.
        setReboundDown(false);
        setReboundUp(false);
    }

    public void initLayoutManager() {
        this.setLayoutManager(new GridLayoutManager(mContext, 1, GridLayoutManager.HORIZONTAL, false));
    }

    /**
     * set rebound for down key
     */
    public void setReboundDown(boolean flag) {
        this.mReboundDown = flag;
    }

    /**
     * set rebound for up key
     */
    public void setReboundUp(boolean flag) {
        this.mReboundUp = flag;
    }

    /**
     * set rebound for left key
     */
    public void setReboundLeft(boolean flag) {
        this.mReboundLeft = flag;
    }

    /**
     * set rebound for right key
     */
    public void setReboundRight(boolean flag) {
        this.mReboundRight = flag;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Read on attach so the direction matches the current locale before the first key press.
        mIsRTL = getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        LogUtils.i(TAG, "onAttachedToWindow mIsRTL: " + mIsRTL);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // RTL layout need to be updated by layout direct
        mIsRTL = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtils.i(TAG, "onDetachedFromWindow");
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LogUtils.i(TAG, "onFinishInflate");
    }

    @Override
    public void setNumRows(int numRows) {
        mNumRows = numRows;
        // The row count is cached locally because getNumRows here returns this copy, and rebound
        // checks only apply when it is 1 or less.
        super.setNumRows(numRows);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Drops every even repeat (2, 4, 6, ...) of a held key, so a held key moves about half as
        // fast; repeat 0, the first press, always passes through. This check runs for every key
        // and action, not only D-pad.
        if (event.getRepeatCount() % 2 == 0 && event.getRepeatCount() != 0) {
            return true; // limit loop operation
        }
        // Only key-down events get rebound handling; key-up and other keys fall through to the
        // default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    return scrollDown(event);
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return scrollLeft(event);
                case KeyEvent.KEYCODE_DPAD_UP:
                    return scrollUp(event);
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return scrollRight(event);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * scroll down and show the rebound anim
     */
    private boolean scrollDown(KeyEvent event) {
        View v = getFocusedChild();
        if (mReboundDown && AppCustomer.getInstance().getPlatform().isAnimRebound()
                && v != null && getNumRows() <= 1) {
            // The last argument selects the rebound direction: 0 left, 1 up, 2 right, 3 down, as
            // used in the four scroll methods.
            AnimerUtils.rebound(getContext(), v, 3);
        }
        // Up and down always go on to the default dispatch, so the rebound plays alongside any
        // normal focus move.
        return super.dispatchKeyEvent(event);
    }

    /**
     * scroll up and show the rebound anim
     */
    private boolean scrollUp(KeyEvent event) {
        View v = getFocusedChild();
        if (mReboundUp && AppCustomer.getInstance().getPlatform().isAnimRebound()
                && v != null && getNumRows() <= 1) {
            AnimerUtils.rebound(getContext(), v, 1);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * scroll left and show the rebound anim
     */
    private boolean scrollLeft(KeyEvent event) {
        View v = getFocusedChild();
        if (v == null) {
            return super.dispatchKeyEvent(event);
        }
        int numRows = getNumRows();
        int childPosition = getChildAdapterPosition(v);
        // In RTL the visual left end is the last adapter position, so the edge test swaps first
        // and last.
        if (mReboundLeft && AppCustomer.getInstance().getPlatform().isAnimRebound() && numRows <= 1
                && (!mIsRTL && childPosition == 0 || mIsRTL && childPosition == getCount() - 1)) {
            AnimerUtils.rebound(getContext(), v, 0);
            // Consuming the key at the edge stops focus from leaving the grid while the rebound
            // plays.
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * scroll right and show the rebound anim
     */
    private boolean scrollRight(KeyEvent event) {
        View v = getFocusedChild();
        if (v == null) {
            return super.dispatchKeyEvent(event);
        }
        int numRows = getNumRows();
        int childPosition = getChildAdapterPosition(v);
        // Mirrors scrollLeft: the right edge is the last position in LTR and position 0 in RTL.
        if (mReboundRight && AppCustomer.getInstance().getPlatform().isAnimRebound() && numRows <= 1
                && (!mIsRTL && childPosition == getCount() - 1 || mIsRTL && childPosition == 0)) {
            AnimerUtils.rebound(getContext(), v, 2);
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Always reports the focused view as being on the first line.
     */
    public boolean isFocusedAtFirstLine() {
        // The focused child and row count are not used in the result; this always returns true.
        View v = getFocusedChild();
        if (v != null) {
            getNumRows();
        }
        return true;
    }

    protected int getNumRows() {
        return mNumRows;
    }

    public int getCount() {
        // Throws NullPointerException if no adapter is set; the left and right handlers call this
        // at the edge.
        return getAdapter().getItemCount();
    }

    /**
     * Returns true if the given child view is at the last position of this Grid.
     *
     * @param child Child view from the adapter.
     * @return True if the view is at the last position.
     */
    public boolean isFocusedAtLastChild(View child) {
        // A child not bound to an adapter position gives NO_POSITION (-1), which matches only when
        // the adapter is empty.
        if (child != null && getChildAdapterPosition(child) == getCount() - 1) {
            return true;
        }
        return false;
    }
}
