/*
 * Draws the row of seven step markers for the guide and highlights the one for the current page.
 * Each updateStep call first dims all seven markers and clears their backgrounds, then gives the
 * marker at the given index the highlight background and a higher alpha. The seven text views are
 * looked up once in the constructor after the layout is inflated, so the layout must contain all
 * seven ids.
 */
package com.ralsadex.ui_mediaCenter.main.dlna;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralsadex.ui_mediaCenter.main.R;

public class NetShareStepView extends FrameLayout
{
    private TextView mTxtStep_1;
    private TextView mTxtStep_2;
    private TextView mTxtStep_3;
    private TextView mTxtStep_4;
    private TextView mTxtStep_5;
    private TextView mTxtStep_6;
    private TextView mTxtStep_7;

    public NetShareStepView(Context context)
    {
        this(context, null);
    }

    public NetShareStepView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public NetShareStepView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.netshare_step, this);
        initView();
    }

    private void initView()
    {
        mTxtStep_1 = (TextView) findViewById(R.id.net_share_txt_step_1);
        mTxtStep_2 = (TextView) findViewById(R.id.net_share_txt_step_2);
        mTxtStep_3 = (TextView) findViewById(R.id.net_share_txt_step_3);
        mTxtStep_4 = (TextView) findViewById(R.id.net_share_txt_step_4);
        mTxtStep_5 = (TextView) findViewById(R.id.net_share_txt_step_5);
        mTxtStep_6 = (TextView) findViewById(R.id.net_share_txt_step_6);
        mTxtStep_7 = (TextView) findViewById(R.id.net_share_txt_step_7);
    }

    public void updateStep(int step)
    {
        // Indices of 7 and above are ignored and leave the previous highlight in place. A negative
        // index passes this check but matches no case, so every marker is dimmed and none is
        // highlighted.
        if (step < 7)
        {
            // Resetting first means only one marker is ever highlighted, whatever page was shown
            // before.
            resetStepSelect();
            switch (step)
            {
                case 0:
                    // The selected marker gets the highlight background and alpha 0.6, twice the
                    // 0.3 that resetStepSelect gives the others.
                    mTxtStep_1.setBackground(getResources().getDrawable(R.drawable.netshare_step_bg));
                    mTxtStep_1.setAlpha(0.6f);
                    break;
                case 1:
                    mTxtStep_2.setBackground(getResources().getDrawable(R.drawable.netshare_step_bg));
                    mTxtStep_2.setAlpha(0.6f);
                    break;
                case 2:
                    mTxtStep_3.setBackground(getResources().getDrawable(R.drawable.netshare_step_bg));
                    mTxtStep_3.setAlpha(0.6f);
                    break;
                case 3:
                    mTxtStep_4.setBackground(getResources().getDrawable(R.drawable.netshare_step_bg));
                    mTxtStep_4.setAlpha(0.6f);
                    break;
                case 4:
                    mTxtStep_5.setBackground(getResources().getDrawable(R.drawable.netshare_step_bg));
                    mTxtStep_5.setAlpha(0.6f);
                    break;
                case 5:
                    mTxtStep_6.setBackground(getResources().getDrawable(R.drawable.netshare_step_bg));
                    mTxtStep_6.setAlpha(0.6f);
                    break;
                case 6:
                    mTxtStep_7.setBackground(getResources().getDrawable(R.drawable.netshare_step_bg));
                    mTxtStep_7.setAlpha(0.6f);
                    break;
            }
        }
    }

    /**
     * Puts all seven markers in the unselected look: no background and alpha 0.3.
     */
    private void resetStepSelect()
    {
        mTxtStep_1.setBackground(null);
        mTxtStep_1.setAlpha(0.3f);
        mTxtStep_2.setBackground(null);
        mTxtStep_2.setAlpha(0.3f);
        mTxtStep_3.setBackground(null);
        mTxtStep_3.setAlpha(0.3f);
        mTxtStep_4.setBackground(null);
        mTxtStep_4.setAlpha(0.3f);
        mTxtStep_5.setBackground(null);
        mTxtStep_5.setAlpha(0.3f);
        mTxtStep_6.setBackground(null);
        mTxtStep_6.setAlpha(0.3f);
        mTxtStep_7.setBackground(null);
        mTxtStep_7.setAlpha(0.3f);
    }
}
