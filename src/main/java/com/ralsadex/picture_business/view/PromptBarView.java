/*
 * Shows a bar with the current picture's name and remote-key hints for the down and menu keys,
 * sliding in and out with two loaded animations. setVisible acts only when the requested state
 * differs from the current one, and after showing the bar it marks the name selected after 200 ms.
 * The name view is picked by screen orientation at construction. The menu hint starts hidden when
 * the platform reports showOptionButton.
 */
package com.ralsadex.picture_business.view;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralsadex.picture_business.R;
import com.ralsadex.ui_mediaCenter.middleware.custom.AppCustomer;
import com.ralsadex.uicompat.TCLRemoteTips;

/**
 * 快捷键显示View
 */
public class PromptBarView extends ConstraintLayout {
    private final static String TAG = "PicturePlayer-" + PromptBarView.class.getSimpleName();
    private TextView mTxtPictureName;
    private TCLRemoteTips mDownTips;
    private TCLRemoteTips mMenuTips;
    private Animation mPromptViewInAnim;
    private Animation mPromptViewOutAnim;


    public PromptBarView(Context context) {
        this(context, null);
    }

    public PromptBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PromptBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.p_layout_key_prompt_view, this);
        // Both setup steps rely on the layout inflated just above.
        initView();
        initData();
    }

    private void initData() {
        mPromptViewInAnim = AnimationUtils.loadAnimation(getContext(),
                R.anim.push_down_in);
        mPromptViewOutAnim = AnimationUtils.loadAnimation(getContext(),
                R.anim.push_down_out);
    }

    private void initView() {
        int id;
        // Orientation is read once here, so a later rotation does not switch which name view is
        // used.
        if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            id = R.id.picture_txt_picture_name;
        } else {
            id = R.id.picture_txt_picture_name_port;
        }
        mTxtPictureName = findViewById(id);
        mDownTips = findViewById(R.id.picture_tip_down);
        mMenuTips = findViewById(R.id.picture_tip_menu);
        // This only sets the starting state; setMenuPromptVisible can still show the hint later.
        if (AppCustomer.getInstance().getPlatform().showOptionButton()) {
            mMenuTips.setVisibility(View.GONE);
        }
        Log.v(TAG, "initView");
    }

    public void setVisible(boolean visible) {
        Log.d(TAG, "setVisible visible:" + visible);
        // Returns early when nothing would change: setVisible(true) on a visible bar, or
        // setVisible(false) while the bar is GONE or INVISIBLE.
        if ((visible && getVisibility() == View.VISIBLE)
                || (!visible && getVisibility() != View.VISIBLE)) {
            return;
        }

        Log.v(TAG, "setVisible visible:" + visible);
        if (visible) {
            setVisibility(View.VISIBLE);
            mTxtPictureName.setVisibility(View.VISIBLE);
            // After 200 ms the name view is marked selected; a TextView ellipsized as a marquee
            // scrolls only while it is selected.
            mTxtPictureName.postDelayed(() -> {
                Log.v(TAG, "setVisible visible run");
                mTxtPictureName.setSelected(true);
            }, 200);
            // Any running animation is cleared first, so the slide-in starts from its beginning.
            clearAnimation();
            startAnimation(mPromptViewInAnim);
        } else {
            clearAnimation();
            startAnimation(mPromptViewOutAnim);
            setVisibility(View.GONE);
        }

    }

    public void setDownPromptVisible(boolean visible) {
        mDownTips.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setMenuPromptVisible(boolean visible) {
        mMenuTips.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A null or empty name is ignored, and the previous name stays shown.
     */
    public void setPictureName(String name) {
        if (!TextUtils.isEmpty(name)) {
            mTxtPictureName.setText(name);
        }
    }

    /**
     * Sets both hint texts again from the string resources of the current context.
     */
    public void update() {
        mDownTips.setRightTextView(getContext().getString(R.string.list_hint));
        mMenuTips.setRightTextView(getContext().getString(R.string.menu_hint));
    }
}
