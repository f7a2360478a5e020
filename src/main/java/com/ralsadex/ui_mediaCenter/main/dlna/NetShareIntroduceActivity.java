/*
 * Runs a seven-page guide to sharing media over the network. One page index, mCurStep, is moved by
 * the Next button, the back key and the D-pad. Each change goes through updateStepContent, which
 * sends the same index to the title, the step strip, the description list and the picture pager so
 * all four show one page. initView must run before initData, because initData hands its lists to
 * the views that initView finds and then renders page 0. Moving past the last page finishes the
 * activity, and backing out of page 0 falls through to the default back handling.
 */
package com.ralsadex.ui_mediaCenter.main.dlna;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ralsadex.ui_mediaCenter.main.R;
import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;
import com.ralsadex.uicompat.TCLButton;

import java.util.ArrayList;
import java.util.List;

public class NetShareIntroduceActivity extends FragmentActivity
{
    public static final String TAG = "MediaCenter-" + NetShareIntroduceActivity.class.getSimpleName();
    /**
     * STEP_TOTAL is the index of the last page, not a count. Pages run from 0 to 6, so each
     * per-page list below needs seven entries, and the "< STEP_TOTAL" guards let the index reach 6
     * at most.
     */
    private static final int STEP_TOTAL = 6;

    private NetShareStepView mStepView;
    private NetShareStepDescribe mStepDesLayout;
    private NetShareStepPicture mStepPicture;
    private TextView mTxtStepTitle;
    private TCLButton mBtnNext;

    private String[] mStepTitles;
    private List<List<Drawable>> mStepDrawableList;
    /**
     * Index of the page on screen, kept in 0..STEP_TOTAL by every path that changes it.
     */
    private int mCurStep = 0;

    /**
     * Set in onCreate and read only by onKeyDown. When true, it swaps which D-pad keys move
     * forward and which move back.
     */
    private boolean mIsRTL;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.netshare_introduce_activity_layout);
        initView();
        initData();

        // This runs after initData has already rendered page 0, which is harmless because only
        // onKeyDown reads the flag.
        mIsRTL = this.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    private void initData()
    {
        // Indexed by mCurStep, so it holds seven titles, one per page; pages 2, 3 and 4 share the
        // same title string.
        mStepTitles = new String[]{
                getString(R.string.net_share_step_first_title),
                getString(R.string.net_share_step_second_title),
                getString(R.string.net_share_step_third_title),
                getString(R.string.net_share_step_third_title),
                getString(R.string.net_share_step_third_title),
                getString(R.string.net_share_step_fifth_title),
                getString(R.string.net_share_step_sixth_title)};
        // One inner list per page, and each string becomes one row in NetShareStepDescribe. Each
        // page must have at least as many step labels in pageStepNumList as it has messages here.
        List<List<String>> stepDesList = new ArrayList<>();
        List<String> step1 = new ArrayList<>();
        step1.add(getString(R.string.step_1_message));
        List<String> step2 = new ArrayList<>();
        step2.add(getString(R.string.step_2_message));
        List<String> step3 = new ArrayList<>();
        step3.add(getString(R.string.step_3_message_1));
        step3.add(getString(R.string.step_3_message_2));
        List<String> step4 = new ArrayList<>();
        step4.add(getString(R.string.step_3_message_3));
        step4.add(getString(R.string.step_3_message_4));
        List<String> step5 = new ArrayList<>();
        step5.add(getString(R.string.step_4_message_1));
        step5.add(getString(R.string.step_4_message_2));
        step5.add(getString(R.string.step_4_message_3));
        List<String> step6 = new ArrayList<>();
        step6.add(getString(R.string.step_5_message));
        List<String> step7 = new ArrayList<>();
        step7.add(getString(R.string.step_6_message_1));
        step7.add(getString(R.string.step_6_message_2));
        stepDesList.add(step1);
        stepDesList.add(step2);
        stepDesList.add(step3);
        stepDesList.add(step4);
        stepDesList.add(step5);
        stepDesList.add(step6);
        stepDesList.add(step7);
        mStepDesLayout.setStepDesList(stepDesList);

        // Kept as a field and also passed to mStepPicture. The size of a page's inner list decides
        // how many pictures the pager cycles through and which indicator (2 or 3 dots) is shown.
        mStepDrawableList = new ArrayList<>();
        List<Drawable> stepPicture1 = new ArrayList<>();
        stepPicture1.add(getDrawable(R.drawable.netshare_dlna_step1));
        List<Drawable> stepPicture2 = new ArrayList<>();
        stepPicture2.add(getDrawable(R.drawable.netshare_dlna_step2));
        List<Drawable> stepPicture3 = new ArrayList<>();
        stepPicture3.add(getDrawable(R.drawable.netshare_dlna_step3_1));
        stepPicture3.add(getDrawable(R.drawable.netshare_dlna_step3_2));
        List<Drawable> stepPicture4 = new ArrayList<>();
        stepPicture4.add(getDrawable(R.drawable.netshare_dlna_step3_1));
        stepPicture4.add(getDrawable(R.drawable.netshare_dlna_step3_2));
        List<Drawable> stepPicture5 = new ArrayList<>();
        stepPicture5.add(getDrawable(R.drawable.netshare_dlna_step4_1));
        stepPicture5.add(getDrawable(R.drawable.netshare_dlna_step4_2));
        stepPicture5.add(getDrawable(R.drawable.netshare_dlna_step4_3));
        List<Drawable> stepPicture6 = new ArrayList<>();
        stepPicture6.add(getDrawable(R.drawable.netshare_dlna_step5));
        List<Drawable> stepPicture7 = new ArrayList<>();
        stepPicture7.add(getDrawable(R.drawable.netshare_dlna_step6_1));
        stepPicture7.add(getDrawable(R.drawable.netshare_dlna_step6_2));
        mStepDrawableList.add(stepPicture1);
        mStepDrawableList.add(stepPicture2);
        mStepDrawableList.add(stepPicture3);
        mStepDrawableList.add(stepPicture4);
        mStepDrawableList.add(stepPicture5);
        mStepDrawableList.add(stepPicture6);
        mStepDrawableList.add(stepPicture7);
        mStepPicture.setStepPictureList(mStepDrawableList);


        // Per-page labels for the description rows, read as label j for message j. Example: page 4
        // has three messages and gets labels 5, 6 and 7. A page with a single message still needs
        // one label even though it is hidden.
        List<List<String>> pageStepNumList = new ArrayList<>();
        List<String> stepNum1 = new ArrayList<>();
        stepNum1.add(String.format(getResources().getString(R.string.step), 1));
        List<String> stepNum2 = new ArrayList<>();
        stepNum2.add(String.format(getResources().getString(R.string.step), 1));
        List<String> stepNum3 = new ArrayList<>();
        stepNum3.add(String.format(getResources().getString(R.string.step), 1));
        stepNum3.add(String.format(getResources().getString(R.string.step), 2));
        List<String> stepNum4 = new ArrayList<>();
        stepNum4.add(String.format(getResources().getString(R.string.step), 3));
        stepNum4.add(String.format(getResources().getString(R.string.step), 4));
        List<String> stepNum5 = new ArrayList<>();
        stepNum5.add(String.format(getResources().getString(R.string.step), 5));
        stepNum5.add(String.format(getResources().getString(R.string.step), 6));
        stepNum5.add(String.format(getResources().getString(R.string.step), 7));
        List<String> stepNum6 = new ArrayList<>();
        stepNum6.add(String.format(getResources().getString(R.string.step), 1));
        List<String> stepNum7 = new ArrayList<>();
        stepNum7.add(String.format(getResources().getString(R.string.step), 1));
        stepNum7.add(String.format(getResources().getString(R.string.step), 2));
        pageStepNumList.add(stepNum1);
        pageStepNumList.add(stepNum2);
        pageStepNumList.add(stepNum3);
        pageStepNumList.add(stepNum4);
        pageStepNumList.add(stepNum5);
        pageStepNumList.add(stepNum6);
        pageStepNumList.add(stepNum7);
        mStepDesLayout.setPageStepNumList(pageStepNumList);

        // Renders page 0 once all three lists are set; an earlier call would make the describe and
        // picture views return at their null checks.
        updateStepContent();
    }

    private void initView()
    {
        mBtnNext = (TCLButton) findViewById(R.id.net_share_btn_next);
        // Gives the button focus at start, so the first confirm key press goes to it.
        mBtnNext.requestFocus();
        mStepView = (NetShareStepView) findViewById(R.id.net_share_layout_step);
        mTxtStepTitle = (TextView) findViewById(R.id.net_share_txt_step_title);
        mStepDesLayout = (NetShareStepDescribe) findViewById(R.id.net_share_layout_step_detail);
        mStepPicture = (NetShareStepPicture) findViewById(R.id.net_share_layout_step_picture);

        mBtnNext.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Below the last index, a click moves forward. On the last page (index 6, where
                // the button reads finish) it closes the activity.
                if (mCurStep < STEP_TOTAL)
                {
                    mCurStep++;
                    updateStepContent();
                }
                else
                {
                    finish();
                }
            }
        });
    }

    private void updateStepContent()
    {
        // The button reads finish only on the last page and next on every other page.
        if (mCurStep == STEP_TOTAL)
        {
            mBtnNext.setText(getString(R.string.finish));
        }
        else
        {
            mBtnNext.setText(getString(R.string.next));
        }

        mTxtStepTitle.setText(mStepTitles[mCurStep]);
        // Setting the title selected is what lets a marquee TextView scroll long text; whether it
        // scrolls depends on its layout.
        mTxtStepTitle.setSelected(true);
        mStepView.updateStep(mCurStep);
        mStepDesLayout.updateStep(mCurStep);
        mStepPicture.updateStep(mCurStep);
    }

    @Override
    public void onBackPressed()
    {
        // Back steps one page toward the start. Only on page 0 does it reach the default handling,
        // which closes the activity.
        if (mCurStep > 0)
        {
            mCurStep--;
            updateStepContent();
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only key-down actions are handled. The UP/LEFT pair and the DOWN/RIGHT pair each move
        // the page, mirrored when mIsRTL is true.
        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
            switch (keyCode)
            {
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // In right-to-left layouts, LEFT and UP move forward, with the same
                    // finish-on-last-page rule as the Next button, and always consume the key.
                    if (mIsRTL)
                    {
                        if (mCurStep < STEP_TOTAL)
                        {
                            mCurStep++;
                            updateStepContent();
                        }
                        else
                        {
                            finish();
                        }
                        return true;
                    }
                    else
                    {
                        // Going back on page 0 is not consumed here, so the key falls through to
                        // the default handler.
                        if (mCurStep > 0)
                        {
                            mCurStep--;
                            updateStepContent();
                            return true;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (mIsRTL)
                    {
                        if (mCurStep > 0)
                        {
                            mCurStep--;
                            updateStepContent();
                            return true;
                        }
                    }
                    else
                    {
                        // In left-to-right layouts, DOWN and RIGHT move forward and finish past
                        // the last page, as the Next button does.
                        if (mCurStep < STEP_TOTAL)
                        {
                            mCurStep++;
                            updateStepContent();
                        }
                        else
                        {
                            finish();
                        }
                        return true;
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        LogUtils.d(TAG, "---onResume---");
        // Keeps the screen on only while the guide is in front; onPause clears the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        LogUtils.d(TAG, "---onPause---");
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Only the picture view reference is cleared here; that view removes its own pending timer
        // messages in onDetachedFromWindow.
        mStepPicture = null;
    }
}
