/*
 * Extends the leanback vertical grid to handle D-pad navigation and item exposure reporting.
 * dispatchKeyEvent filters arrow-key downs and, while long-scroll listening is on, swallows
 * presses that come under 60 ms apart. It routes each direction to a scroll method. That method
 * plays a rebound animation at an edge, or moves the selection across a row boundary when
 * FocusFinder finds no target, or falls back to the default dispatch. A weakly held Handler defers
 * two jobs that onScrollStateChanged queues once scrolling goes idle: a partial adapter refresh of
 * the visible range, and a report of the on-screen adapter positions to an OnExposureListener.
 */
package com.ralsadex.ui_mediaCenter.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;

import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.ff.component.animer.utils.AnimerUtils;
import com.ralsadex.ff.component.animer.utils.TCLSoundUtils;
import com.ralsadex.ui_mediaCenter.middleware.custom.AppCustomer;
import com.ralsadex.ui_mediaCenter.middleware.leanback.LeanbackUtils;
import com.ralsadex.ui_mediaCenter.middleware.leanback.NotifyChangeUtils;
import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MediaVerticalGridView extends VerticalGridView {
    private static final String TAG = "MediaVerticalGridView";
    private Context mContext;
    // 是否监听长按滚动
    private boolean mListenLongScroll;

    /**
     * Receives a contiguous run of adapter positions judged fully on screen. With repetition
     * filtering on, positions already reported are removed, so the list can be empty.
     */
    public interface OnExposureListener {

        void onExposure(List<Integer> adapterPositions);

    }

    /**
     * Passed to setExtraLayoutSpace in init, so the layout manager lays out this many pixels of
     * views beyond the visible area.
     */
    private final int EXTRA_LAYOUT_SPACE = 810;
    private final int CACHE_SIZE = 30;
    /**
     * Each flag gates the edge rebound for one direction and defaults to on. The animation also
     * needs the platform's isAnimRebound to return true.
     */
    private boolean mReboundDown = true;
    private boolean mReboundUp = true;
    private boolean mReboundLeft = true;
    private boolean mReboundRight = true;
    // 总列数
    private int mNumColumns;

    // 是否是RTL语言
    private boolean mIsRTL = false;

    // 长按操作时间间隔
    private long mLastActionDownTime;
    // 否触发长按
    private boolean mLongClick;
    // 按键次数
    private int mActionDownCount;
    // 是否支持重复过滤
    protected boolean mFilterRepetition;
    // 重复结果
    protected Set<Integer> mRepetitionIndexList;
    // 曝光监听器
    protected OnExposureListener mOnExposureListener;
    // 延时处理
    private Handler mHandler;

    /**
     * Runs the deferred jobs on the Looper of the thread that created it. It holds the grid only
     * weakly, so a queued delayed message does not keep a discarded view reachable, and it drops
     * the message if the view is gone.
     */
    private static class DelayHandler extends Handler {
        private WeakReference<MediaVerticalGridView> weakReference;

        private DelayHandler(MediaVerticalGridView gridView) {
            weakReference = new WeakReference<>(gridView);
        }

        @Override
        public void handleMessage(Message msg) {
            MediaVerticalGridView gridView = weakReference.get();
            if (gridView != null) {
                // What 1 is queued by notifyStopLongClickScroll and what 2 by notifyExposure. Each
                // sender removes its own pending message first, so only the latest request of each
                // kind runs.
                switch (msg.what) {
                    case 1:
                        gridView.notifyStopLongClickScrollReal();
                        break;
                    case 2:
                        gridView.notifyExposureReal();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public MediaVerticalGridView(Context context) {
        super(context);
        init(context);
    }

    public MediaVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MediaVerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        this.setExtraLayoutSpace(EXTRA_LAYOUT_SPACE);
        // Created here so both scheduling methods have a handler from the first scroll onward.
        mHandler = new DelayHandler(this);
    }

    public void initLayoutManager(int numberOfColumns) {
        setNumColumns(numberOfColumns);
    }

    public void setReboundDown(boolean reboundDown) {
        mReboundDown = reboundDown;
    }

    public void setReboundUp(boolean reboundUp) {
        mReboundUp = reboundUp;
    }

    public void setReboundLeft(boolean mReboundLeft) {
        this.mReboundLeft = mReboundLeft;
    }

    public void setReboundRight(boolean mReboundRight) {
        this.mReboundRight = mReboundRight;
    }

    @Override
    protected void onAttachedToWindow() {
        // On attach the layout direction is read from the resource configuration. On a
        // configuration change it is read from the view itself. mIsRTL then decides which end of
        // the list counts as the left or right edge.
        super.onAttachedToWindow();

        //判断是否是 RTL 布局
        mIsRTL = getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        LogUtils.i(TAG, "onAttachedToWindow mIsRTL: " + mIsRTL);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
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
    protected void onFinishInflate() {
        super.onFinishInflate();
        LogUtils.i(TAG, "onFinishInflate");
    }

    @Override
    public void setNumColumns(int numColumns) {
        // The override records the count because the edge and row checks read mNumColumns instead
        // of asking the layout manager.
        mNumColumns = numColumns;
        super.setNumColumns(numColumns);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int key = event.getKeyCode();
        // Only the four arrow keys get special handling; every other key goes straight to the
        // default dispatch.
        if (key == KeyEvent.KEYCODE_DPAD_DOWN
                || key == KeyEvent.KEYCODE_DPAD_UP
                || key == KeyEvent.KEYCODE_DPAD_LEFT
                || key == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // 长按滚动监听事件
            if (mListenLongScroll) {
                // Runs before the throttle below, so a repeat press that gets swallowed still
                // counts toward long-press detection.
                recordLongClick(event);
            }
            // 按键间隔过短则直接消费
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // mLastActionDownTime only advances while long-scroll listening is on. Otherwise
                // it stays 0, and the time since boot is far above 60 ms. With listening on, downs
                // at 1000 ms and 1040 ms differ by 40, so the second one is consumed without
                // moving focus.
                long timeInterval = SystemClock.elapsedRealtime() - mLastActionDownTime;
                if (timeInterval <= 60) {
                    return true;
                }
            }
            if (mListenLongScroll && event.getAction() == KeyEvent.ACTION_DOWN) {
                mLastActionDownTime = SystemClock.elapsedRealtime();
            }

            // Key ups skip the direction handlers and reach the default dispatch.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (key) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                        return scrollUp(event);
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        return scrollDown(event);
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        return scrollRight(event);
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        return scrollLeft(event);
                    default:
                        break;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }


    /**
     * On the last row it plays the rebound when enabled, then still lets the default dispatch
     * handle the key. If the focused item is not on the last row and FocusFinder finds nothing
     * below, the key is consumed with a sound and the selection moves smoothly to the position
     * equal to the item count.
     */
    private boolean scrollDown(KeyEvent event) {
        View currentFocus = getFocusedChild();
        View nextView = FocusFinder.getInstance().findNextFocus(this, currentFocus, View.FOCUS_DOWN);
        if (currentFocus != null) {
            boolean isLastLineChild = isLastLineChild(currentFocus);
            int count = getCount();
            if (isLastLineChild && mReboundDown && AppCustomer.getInstance().getPlatform().isAnimRebound()) {
                AnimerUtils.rebound(getContext(), currentFocus, 3);
            }
            if (!isLastLineChild && nextView == null) {
                LogUtils.d(TAG, "scrollDown nextView == null");
                TCLSoundUtils.playKeyEventSound(getContext(), event);
                setSelectedPositionSmooth(count);
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private boolean scrollUp(KeyEvent event) {
        View currentFocus = getFocusedChild();
        View nextView = FocusFinder.getInstance().findNextFocus(this, currentFocus, View.FOCUS_UP);
        if (currentFocus != null) {
            boolean isFirstLineChild = isFirstLineChild(currentFocus);
            if (isFirstLineChild && mReboundUp && AppCustomer.getInstance().getPlatform().isAnimRebound()) {
                AnimerUtils.rebound(getContext(), currentFocus, 1);
            }
            if (!isFirstLineChild && nextView == null) {
                LogUtils.d(TAG, "scrollUp nextView == null");
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private synchronized boolean scrollLeft(KeyEvent event) {
        View currentFocus = getFocusedChild();
        View nextView = FocusFinder.getInstance().findNextFocus(this, currentFocus, View.FOCUS_LEFT);
        if (currentFocus == null) {
            return super.dispatchKeyEvent(event);
        }

        // In left-to-right layouts the left edge is item 0; in right-to-left layouts it is the
        // last item.
        final int position = getChildAdapterPosition(currentFocus);
        final int numColumns = getNumColumns();
        // 检查焦点是否处于最左端
        if (mReboundLeft && AppCustomer.getInstance().getPlatform().isAnimRebound()) {
            // With zero or one column, every left press rebounds and is consumed while rebound is
            // enabled.
            if (numColumns <= 1) {
                AnimerUtils.rebound(getContext(), currentFocus, 0);
                return true;
            } else {
                if (!mIsRTL && position == 0) {
                    AnimerUtils.rebound(getContext(), currentFocus, 0);
                    return true;
                } else if (mIsRTL && position == getCount() - 1) {
                    AnimerUtils.rebound(getContext(), currentFocus, 0);
                    return true;
                }
            }
        }

        // A single-column grid passes left moves on to the default dispatch instead of stepping
        // positions.
        if (getNumColumns() == 1) {
            return super.dispatchKeyEvent(event);
        }
        // When nothing is found to the left in LTR, selection steps back one position only from a
        // row start. With 4 columns, position 4 goes to 3, the end of the row above, while
        // position 0 and mid-row positions fall through. In RTL it steps forward one position
        // unless already on the last item.
        if (nextView == null) {
            LogUtils.d(TAG, "scrollLeft nextView == null position: " + position);
            if (mIsRTL) {
                if (position < getCount() - 1) {
                    TCLSoundUtils.playKeyEventSound(getContext(), event);
                    setSelectedPositionSmooth(position + 1);
                    return true;
                }
            } else {
                if (position % getNumColumns() == 0 && position > 0) {
                    TCLSoundUtils.playKeyEventSound(getContext(), event);
                    setSelectedPositionSmooth(position - 1);
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private synchronized boolean scrollRight(KeyEvent event) {
        View currentFocus = getFocusedChild();
        View nextView = FocusFinder.getInstance().findNextFocus(this, currentFocus, View.FOCUS_RIGHT);
        if (currentFocus == null) {
            return super.dispatchKeyEvent(event);
        }
        final int numColumns = getNumColumns();
        final int position = getChildAdapterPosition(currentFocus);
        final int count = getCount();
        // 检查焦点是否处于最右端
        if (mReboundRight && AppCustomer.getInstance().getPlatform().isAnimRebound()) {
            // Mirrors scrollLeft. The right edge is the last item in LTR and item 0 in RTL, and
            // zero or one column always rebounds when enabled.
            if (numColumns <= 1) {
                AnimerUtils.rebound(getContext(), currentFocus, 2);
                return true;
            } else {
                if (!mIsRTL && position == count - 1) {
                    AnimerUtils.rebound(getContext(), currentFocus, 2);
                    return true;
                } else if (mIsRTL && position == 0) {
                    AnimerUtils.rebound(getContext(), currentFocus, 2);
                    return true;
                }
            }
        }

        if (getNumColumns() == 1) {
            return super.dispatchKeyEvent(event);
        }
        // When nothing is found to the right in LTR, selection advances from any item but the
        // last. With 4 columns, position 3 wraps to 4 at the start of the next row. In RTL it
        // steps back one position unless at 0.
        if (nextView == null) {
            LogUtils.d(TAG, "scrollRight nextView == null position: " + position + " count: " + count);
            if (mIsRTL) {
                if (position > 0) {
                    TCLSoundUtils.playKeyEventSound(getContext(), event);
                    setSelectedPositionSmooth(position - 1);
                    return true;
                }
            } else {
                if (position < count - 1) {
                    TCLSoundUtils.playKeyEventSound(getContext(), event);
                    setSelectedPositionSmooth(position + 1);
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * With several columns the first row is every position below the column count, so 0 to 3 with
     * 4 columns. Otherwise only position 0 qualifies.
     */
    public boolean isFirstLineChild(View child) {
        if (child == null) {
            return false;
        }
        final int numColumns = getNumColumns();
        final int position = getChildAdapterPosition(child);
        if (numColumns > 1) {
            return position < numColumns;
        }
        return position == 0;
    }

    /**
     * Works out where the last row starts from the item count. With 4 columns, 10 items give share
     * 2 and remainder 2, so positions 8 and 9 are on the last row. 8 items give remainder 0, so
     * the last row starts at (2-1)*4 = 4. An empty adapter returns false.
     */
    public boolean isLastLineChild(View child) {
        if (child == null) {
            return false;
        }
        final int position = getChildAdapterPosition(child);
        final int count = getCount();
        final int numColumns = getNumColumns();
        if (count > 0) {
            if (numColumns > 1) {
                int remainder = count % numColumns;
                int share = count / numColumns;
                // 最后一行不满numColumns
                if (remainder > 0) {
                    // 当前焦点位置大于等于最后一行的起始位置
                    if (position >= (share * numColumns)) {
                        return true;
                    }
                } else {
                    // 当前焦点在最后一行
                    if (position >= ((share - 1) * numColumns)) {
                        return true;
                    }
                }
            } else if (position == count - 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the value stored by setNumColumns, which is 0 until that call. isFirstLineChild,
     * isLastLineChild and the rebound branches then treat the grid as a single column.
     */
    private int getNumColumns() {
        return mNumColumns;
    }

    /**
     * Reads the item count from the attached adapter, so callers need an adapter to be set.
     */
    private int getCount() {
        return getAdapter().getItemCount();
    }

    ///================================曝光功能=============================================////

    /**
     * 是否监听长按滚动
     */
    public boolean isListenerLongScroll() {
        return mListenLongScroll;
    }

    /**
     * 是否长按滚动
     */
    public boolean isLongClickScrolling() {
        return mLongClick;
    }

    /**
     * 设置是否监听长按滚动
     */
    public void setListenLongClickScroll(boolean long_click_scroll) {
        // Also gates the 60 ms key throttle, long-press counting and all scheduling in
        // onScrollStateChanged, exposure reports included.
        mListenLongScroll = long_click_scroll;
    }

    /**
     * 设置曝光监听及是否过滤重复
     */
    public void setOnExposureListener(boolean filterRepetition,
                                      OnExposureListener onExposureListener) {
        mOnExposureListener = onExposureListener;
        mFilterRepetition = filterRepetition;
        // Setting a listener starts a fresh set of reported positions, so filtering begins from
        // nothing each time.
        mRepetitionIndexList = new HashSet<>();
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Deferred work is queued only while long-scroll listening is on, so an exposure listener
        // alone receives nothing. On idle, the refresh waits 500 ms after a held key and 50 ms
        // otherwise, and exposure waits 500 ms. A new idle before then restarts both timers.
        if (mListenLongScroll) {
            if (state == RecyclerView.SCROLL_STATE_IDLE) {
                notifyStopLongClickScroll(mLongClick ? 500 : 50);
                notifyExposure(500);
            }
        }
    }

    private void notifyExposure(int delayTime) {
        if (mOnExposureListener != null) {
            mHandler.removeMessages(2);
            mHandler.sendEmptyMessageDelayed(2, delayTime);
        }
    }

    public void notifyStopLongClickScroll(int delayTime) {
        mHandler.removeMessages(1);
        mHandler.sendEmptyMessageDelayed(1, delayTime);
    }

    /**
     * The first down of a press counts once. A second down, from the key auto-repeating while
     * held, marks a long click, and the up resets both values.
     */
    private void recordLongClick(KeyEvent event) {
        if (KeyEvent.ACTION_DOWN == event.getAction()) {
            mActionDownCount++;
        }
        if (mActionDownCount > 1) {
            mLongClick = true;
        }
        if (KeyEvent.ACTION_UP == event.getAction()) {
            mActionDownCount = 0;
            mLongClick = false;
        }
    }

    private void notifyExposureReal() {
        // Also returns if scrolling resumed during the delay, so a report only describes a settled
        // screen.
        if (mOnExposureListener == null || getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        int childCount = getChildCount();
        int start = -1;
        int end = -1;
        // Children are walked in layout order, and those whose top lies above the grid are
        // skipped. The first remaining child gives start. The first child whose bottom passes the
        // parent's height ends the range at the child before it.
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            if (child.getParent() == null) {
                break;
            }
            // 遮挡判断，尽量把不完整显示的View去掉
            int parentHeight = ((View) child.getParent()).getHeight();
            float childY = child.getY();
            float childHeight = child.getHeight();
            // 如果Y坐标小于零忽略
            if (childY < 0) {
                continue;
            }
            // 赋值
            if (start == -1) {
                start = LeanbackUtils.getViewPosition(this, child);
            }
            // 存在不正常显示或者已经是最后一个了则不再持续
            if (childY > parentHeight || (childHeight + childY) > parentHeight) {
                // If the first child is already cut off, end stays -1 and is filled in after the
                // loop.
                if (i > 0) {
                    View view = getChildAt(i - 1);
                    end = LeanbackUtils.getViewPosition(this, view);
                }
                break;
            }
        }
        if (start == -1) {
            return;
        }
        // If no child was cut off, the range runs to the last child. With a single child, end
        // falls back to start, so at least one position is reported.
        if (end == -1 && childCount > 1) {
            View view = getChildAt(childCount - 1);
            end = LeanbackUtils.getViewPosition(this, view);
        }
        // 保证不出页面曝光
        if (end == -1) {
            end = start;
        }
        // The range is filled without gaps, so start 12 and end 19 yield 12 through 19.
        List<Integer> indexList = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            indexList.add(i);
        }
        // Drops positions reported before and records the new ones. After 0..5, a later 3..8
        // delivers only 6, 7 and 8; a fully repeated range delivers an empty list.
        if (mFilterRepetition) {
            indexList.removeAll(mRepetitionIndexList);
            mRepetitionIndexList.addAll(indexList);
        }
        mOnExposureListener.onExposure(indexList);
    }

//    ============================长按 More 加速 ====================

    private void notifyStopLongClickScrollReal() {
        // Runs after the delay. If scrolling has resumed it does nothing, and the next idle
        // schedules it again.
        if (RecyclerView.SCROLL_STATE_IDLE != getScrollState()) {
            return;
        }
        Adapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        int start = LeanbackUtils.findFirstVisibleViewPosition(this);
        int end = LeanbackUtils.findLastVisibleViewPosition(this);

        // First visible 4 and last 11 give count 8. Negative or reversed bounds, as when nothing
        // is visible, stop here.
        int count = end - start + 1;
        if (start < 0 || end < start || count <= 0) {
            return;
        }

        // Clears any refresh queued in the meantime, so this update is the last one for this idle.
        mHandler.removeMessages(1);

        // Sends a ranged change carrying the payload stopLongClickScroll, which bind code that
        // checks payloads can tell apart from other updates.
        NotifyChangeUtils.notifyItemRangeChanged(adapter, start, count, "stopLongClickScroll");
    }
}
