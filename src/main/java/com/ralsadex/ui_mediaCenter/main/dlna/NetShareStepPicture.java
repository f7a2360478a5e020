/*
 * Shows the pictures for one guide page in a ViewPager and, when a page has more than one picture,
 * turns them over on a timer. updateStep swaps in a new adapter for the chosen page, shows the
 * 2-dot or 3-dot indicator to match the picture count, and restarts the timer. TimerHandler
 * advances one picture at a time, wrapping to the first, and re-posts itself. The cycle runs until
 * updateStep, detaching from the window or a single-picture page stops it. Every timer message
 * uses what 0, which is how removeMessages and hasMessages find them.
 */
package com.ralsadex.ui_mediaCenter.main.dlna;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralsadex.ui_mediaCenter.main.R;
import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;
import com.ralsadex.uicompat.TCLIndicator;

import java.util.List;

public class NetShareStepPicture extends FrameLayout
{
    private static final String TAG = "MediaCenter-NetShareStepPicture";
    private ViewPager mViewPager;
    private TCLIndicator mIndicatorCount2;
    private TCLIndicator mIndicatorCount3;

    /**
     * Created in the constructor, so it exists before updateStep, onAttachedToWindow or
     * onDetachedFromWindow use it.
     */
    private TimerHandler mHandler;

    /**
     * One drawable list per guide page, indexed by the step passed to updateStep; null until
     * setStepPictureList runs.
     */
    private List<List<Drawable>> mStepPictureList;

    public NetShareStepPicture(Context context)
    {
        this(context, null);
    }

    public NetShareStepPicture(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public NetShareStepPicture(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.netshare_step_picture, this);
        initView();
        initData();
    }

    private void initData()
    {
        mHandler = new TimerHandler();
        // This first tick fires 5 s after construction, whatever the page. The handler ignores it
        // if no adapter is set by then.
        mHandler.sendEmptyMessageDelayed(0, 5000L);
    }

    public void setStepPictureList(List<List<Drawable>> stepPicture)
    {
        this.mStepPictureList = stepPicture;
    }

    public void updateStep(int step)
    {
        LogUtils.d(TAG, "step : " + step);
        // Steps that arrive before the list is set, or that fall past its end, are ignored without
        // error.
        if (mStepPictureList == null) return;
        LogUtils.d(TAG, "stepSize : " + mStepPictureList.size());
        if (step < mStepPictureList.size())
        {
            // Keeps up to three pages on either side alive, which covers every page the activity
            // supplies, since none has more than three pictures.
            mViewPager.setOffscreenPageLimit(3);
            // With a new adapter the pager starts again at its first picture, which is why both
            // indicators are set to index 0 below.
            mViewPager.setAdapter(new ViewPagerAdapter(getContext(), mStepPictureList.get(step)));
            mIndicatorCount2.setVisibility(mStepPictureList.get(step).size() == 2 ? View.VISIBLE : View.GONE);
            mIndicatorCount3.setVisibility(mStepPictureList.get(step).size() == 3 ? View.VISIBLE : View.GONE);
            // Drops any pending tick first, so a page switch never leaves two timers running; a
            // page with one picture then gets no timer.
            mHandler.removeMessages(0);
            if (mStepPictureList.get(step).size() > 1)
            {
                mIndicatorCount2.setSelectIndex(0);
                mIndicatorCount3.setSelectIndex(0);
                // The first advance after a page change comes after 2 s; later ones come every 5 s
                // from handleMessage.
                mHandler.sendEmptyMessageDelayed(0, 2000L);
            }
        }
    }

    private void initView()
    {
        mViewPager = (ViewPager) findViewById(R.id.net_share_view_pager);
        mIndicatorCount2 = (TCLIndicator) findViewById(R.id.net_share_indicator_count_2);
        mIndicatorCount3 = (TCLIndicator) findViewById(R.id.net_share_indicator_count_3);

    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        PagerAdapter adapter = mViewPager.getAdapter();
        // On re-attach, restarts the cycle only if the current page has several pictures and no
        // tick is already queued, so attaching again does not double the speed.
        if (adapter != null && adapter.getCount() > 1 && !mHandler.hasMessages(0))
        {
            mHandler.sendEmptyMessageDelayed(0, 5000L);
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        // Stops the cycle while detached, so the handler does not keep moving a pager that is off
        // screen.
        mHandler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    // Advances the pager to the next picture and keeps cycling while there is more than one
    private class TimerHandler extends Handler
    {
        @Override
        public void handleMessage(Message msg)
        {
            // Example with three pictures and the pager on item 2: (2 + 1) % 3 = 0, so it wraps to
            // the first picture and moves the 3-dot indicator to 0.
            PagerAdapter adapter = mViewPager.getAdapter();
            if (adapter == null) return;
            int count = adapter.getCount();
            int currentPage = (mViewPager.getCurrentItem() + 1) % count;
            mViewPager.setCurrentItem(currentPage);
            if (count == 2)
            {
                mIndicatorCount2.setSelectIndex(currentPage);
            }
            else if (count == 3)
            {
                mIndicatorCount3.setSelectIndex(currentPage);
            }
            if (count > 1)
            {
                mHandler.sendEmptyMessageDelayed(0, 5000L);
            }
        }
    }


    /**
     * Builds one ImageView per drawable on demand and removes it on destroy; the view itself is
     * the page key, which isViewFromObject compares by identity.
     */
    private static class ViewPagerAdapter extends PagerAdapter
    {
        private final Context mContext;
        private final List<Drawable> mDrawableList;

        public ViewPagerAdapter(Context context, List<Drawable> drawableList)
        {
            mContext = context;
            mDrawableList = drawableList;
        }

        @Override
        public int getCount()
        {
            // A null list counts as zero pages.
            return mDrawableList != null ? mDrawableList.size() : 0;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            container.removeView((View) object);

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            ImageView imageView = (ImageView) View.inflate(mContext, R.layout.netshare_item_step_picture, null);
            imageView.setImageDrawable(mDrawableList.get(position));
            container.addView(imageView);
            return imageView;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object)
        {
            return view == object;
        }
    }
}
