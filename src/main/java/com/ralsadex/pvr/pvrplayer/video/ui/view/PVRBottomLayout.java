/*
 * Bottom playback bar for the recording player. It inflates one of two layouts, chosen by a
 * per-platform flag read once per instance, and hands out its progress text, duration text, seek
 * bar and operation buttons through getters. Showing the bar plays a slide-in animation and hiding
 * it plays a slide-out animation, but only in the option-button layout. A ten-second timer hides
 * the bar through setVisibility(GONE); it starts on attach and restarts on each key except Back.
 */
package com.ralsadex.pvr.pvrplayer.video.ui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsadex.ui_mediaCenter.middleware.custom.AppCustomer;
import com.ralsadex.ui_mediaCenter.pvr_player.R;
import com.ralsadex.ui_mediaCenter.view.OperationCircleView;
import com.ralsadex.uicompat.TCLSeekBar;

public class PVRBottomLayout extends RelativeLayout {

    public static final String TAG = "PVR-PVRBottomLayout";

    private TextView mVideoProgress;
    private TextView mVideoDuration;
    private TCLSeekBar mVideoSeekBar;

    private OperationCircleView mOperationPlay;
    private OperationCircleView mOperationMenu;
    private OperationCircleView mOperationPlaylist;

    private Animation mControllerLyInAnim;
    private Animation mControllerLyOutAnim;

    /**
     * Set in a field initializer, so it is ready before any constructor calls initView. For the
     * rest of the view's life it decides the layout, which button fields exist and whether the
     * animations load.
     */
    private boolean mIsShowOptionButton = AppCustomer.getInstance().getPlatform().showOptionButton();
    public PVRBottomLayout(Context context) {
        super(context);
        initView();
    }

    public PVRBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PVRBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public PVRBottomLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }


    /**
     * All four constructors end up here. In the option-button layout the seek bar has a different
     * view id, the playlist button is hidden and both animations are loaded. In the plain layout
     * the button and animation fields stay null.
     */
    private void initView() {
        int layoutId;
        if(mIsShowOptionButton) {
            layoutId = R.layout.video_seek_widget_with_control;
        } else {
            layoutId = R.layout.pvr_bottom_layout;
        }
        inflate(getContext(), layoutId, this);
        setClipChildren(false);

        if(mIsShowOptionButton) {

            mOperationPlay = (OperationCircleView) findViewById(R.id.operation_play);
            mOperationPlay.setup(1);
            mOperationPlay.setFocusable(true);
            mOperationPlay.setFocusableInTouchMode(true);
            mOperationMenu = (OperationCircleView) findViewById(R.id.operation_menu);
            mOperationMenu.setup(3);
            mOperationMenu.setFocusable(true);
            mOperationMenu.setFocusableInTouchMode(true);
            mOperationPlaylist = (OperationCircleView) findViewById(R.id.operation_playlist);
            mOperationPlaylist.setVisibility(GONE);

            mVideoSeekBar = (TCLSeekBar) findViewById(R.id.player_seekbar);
            mVideoProgress = (TextView) findViewById(R.id.video_progress);
            mVideoDuration = (TextView) findViewById(R.id.player_end_time);

            mControllerLyOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_vertical_controllerly);
            mControllerLyInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_vertical_controllerly);
        } else {
            mVideoProgress = (TextView) findViewById(R.id.player_begin_time);
            mVideoDuration = (TextView) findViewById(R.id.player_end_time);
            mVideoSeekBar = (TCLSeekBar) findViewById(R.id.pvr_seekbar);
        }

        setFocusable(true);
        setFocusableInTouchMode(true);
        // Lets children such as the seek bar take focus first; the bar itself takes focus only
        // when no child does.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);

        if(mVideoSeekBar != null) {
            mVideoSeekBar.setFocusable(true);
            mVideoSeekBar.setFocusableInTouchMode(true);
        }
    }

    public TextView getVideoProgress() {
        return mVideoProgress;
    }

    public TextView getVideoDuration() {
        return mVideoDuration;
    }

    public TCLSeekBar getVideoSeekBar() {
        return mVideoSeekBar;
    }

    /**
     * Returns null in the plain layout, where the buttons were never looked up, and for any type
     * other than 1 or 3, the values passed to setup for the play and menu buttons in initView.
     */
    public OperationCircleView getOperationView(int type) {
        if(!mIsShowOptionButton) {
            return null;
        }
        switch (type) {
            case 1:
                return mOperationPlay;
            case 3:
                return mOperationMenu;
            default:
                return null;
        }
    }

    /**
     * Every key passes through here before normal dispatch, so the dismiss timer follows user
     * activity; the event is always handed on to super afterwards.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.d(TAG, "dispatchKeyEvent: ");
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back cancels the pending auto-hide and does not post a new one.
                removeCallbacks(mDismissRunnable);
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if(mIsShowOptionButton && isShown()) {
                    // In the option-button layout, while the bar is shown, Down from the focused
                    // seek bar moves focus to the play button.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && mVideoSeekBar != null && mVideoSeekBar.hasFocus()) {
                        if (mOperationPlay != null) {
                            mOperationPlay.requestFocus();
                        }
                    }
                }
                // falls through to restart the dismiss timer
            default:
                // Removing before posting keeps a single pending hide, so each key pushes it 10000
                // ms (ten seconds) past the latest key.
                removeCallbacks(mDismissRunnable);
                postDelayed(mDismissRunnable, 10000);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setSlideInAnim();
        // Starts the first ten-second countdown once the bar is attached.
        postDelayed(mDismissRunnable, 10000);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Starts the animation before the visibility change is applied, and every caller gets it,
     * including the dismiss timer: VISIBLE slides in, while INVISIBLE and GONE slide out.
     */
    @Override
    public void setVisibility(int visibility) {
        if(visibility == VISIBLE) {
            setSlideInAnim();
        }
        else if(visibility == INVISIBLE || visibility == GONE) {
            setSlideOutAnim();
        }
        super.setVisibility(visibility);
    }

    public void setSlideOutAnim() {
        if(mIsShowOptionButton && mControllerLyOutAnim != null) {
            startAnimation(mControllerLyOutAnim);
        }
    }

    public void setSlideInAnim() {
        if(mIsShowOptionButton && mControllerLyInAnim != null) {
            startAnimation(mControllerLyInAnim);
        }
    }


    /**
     * As a field initializer it is created before any constructor body runs, so it exists by the
     * time onAttachedToWindow posts it.
     */
    private Runnable mDismissRunnable = new dismissRunnable();

    private class dismissRunnable implements Runnable {
        @Override
        public void run() {
            // Goes through the overridden setVisibility, so a timeout also plays the slide-out
            // animation.
            setVisibility(GONE);
        }
    }



}
