/*
 * Shows the text for one guide page as a vertical stack of rows, each row an inflated layout
 * holding a step label and a message. The activity first supplies two parallel per-page lists,
 * messages and step labels, and then calls updateStep with a page index. Each call clears the old
 * rows and builds the new ones from scratch.
 */
package com.ralsadex.ui_mediaCenter.main.dlna;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralsadex.ui_mediaCenter.main.R;
import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;

import java.util.List;

public class NetShareStepDescribe extends LinearLayout
{
    private static final String TAG = "MediaCenter-NetShareStepDescribe";
    private List<List<String>> mStepDesList;
    private List<List<String>> mPageStepNumList;

    public NetShareStepDescribe(Context context)
    {
        this(context, null);
    }

    public NetShareStepDescribe(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public NetShareStepDescribe(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public void setStepDesList(List<List<String>> stepDesList)
    {
        mStepDesList = stepDesList;
    }

    public void setPageStepNumList(List<List<String>> pageStepNumList)
    {
        this.mPageStepNumList = pageStepNumList;
    }

    /**
     * Does nothing until the message list is set, or when step is not below its size.
     * mPageStepNumList must also be set and hold at least one label per message for the chosen
     * page, or get(j) throws.
     */
    public void updateStep(int step)
    {
        LogUtils.d(TAG, "step : " + step);
        if (mStepDesList == null) return;
        LogUtils.d(TAG, "stepSize : " + mStepDesList.size());
        if (step < mStepDesList.size())
        {
            removeAllViews();
            // The loop visits every page but builds rows only when i equals step, so the result is
            // the same as reading entry step directly.
            for (int i = 0; i < mStepDesList.size(); i++)
            {
                if (step == i)
                {
                    List<String> mStepDes = mStepDesList.get(i);
                    List<String> pageStepNum = mPageStepNumList.get(i);
                    for (int j = 0; j < mStepDes.size(); j++)
                    {
                        String message = mStepDes.get(j);
                        StepDescribeView stepDescribeView = new StepDescribeView(getContext());
                        // The label shows only when a page has more than one message. Example:
                        // page 1 has one message, so its label is hidden, while page 4 shows
                        // labels 5, 6 and 7.
                        stepDescribeView.mTxtStepNum.setVisibility(mStepDes.size() > 1 ? View.VISIBLE : View.GONE);
                        stepDescribeView.mTxtStepNum.setText(pageStepNum.get(j));
                        stepDescribeView.mTxtStepMessage.setText(message);
                        // Appending at getChildCount() keeps the rows in message order.
                        addView(stepDescribeView, getChildCount());
                    }
                }
            }
        }
    }

    /**
     * One row: inflates its layout into itself and looks up the number and message text views,
     * which the outer class sets directly.
     */
    private static class StepDescribeView extends LinearLayout
    {
        private TextView mTxtStepNum;
        private TextView mTxtStepMessage;

        public StepDescribeView(Context context)
        {
            this(context, null);
        }

        public StepDescribeView(Context context, @Nullable AttributeSet attrs)
        {
            this(context, attrs, 0);
        }

        public StepDescribeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
        {
            super(context, attrs, defStyleAttr);
            inflate(context, R.layout.netshare_step_describe, this);
            initView();
        }

        private void initView()
        {
            mTxtStepNum = (TextView) findViewById(R.id.txt_step_number);
            mTxtStepMessage = (TextView) findViewById(R.id.txt_step_message);
        }
    }
}
