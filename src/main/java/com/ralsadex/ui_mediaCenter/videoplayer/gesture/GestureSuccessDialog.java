/*
 * Drives a small window pinned to the top-right corner that shows the progress and result of
 * hand-gesture recognition during video playback. Its public methods move the views between
 * states. initDate resets everything to idle, and recognizingGesture starts the progress ring for
 * the matched gesture. recognizingPlayStatus, recognizingSeek, continueVideoSeeking or
 * recognizingMuteSucess then show a success state, or recognizingfail stops any running ring. The
 * view fields are filled only in onCreate, so each method null-checks every view and changes
 * nothing on screen before the dialog has been created. setVideoSeek stores the amount that
 * recognizingSeek later writes into its title.
 */
package com.ralsadex.ui_mediaCenter.videoplayer.gesture;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsadex.ui_mediaCenter.video_player.R;
import com.ralsadex.uicompat.TCLTextView;

public class GestureSuccessDialog extends Dialog {

    private static final String TAG = "GestureSuccessDialog";
    private ImageView mContentView;
    private TextView mTitleView;
    private Context mContext;
    private ImageView mBackwardView;
    private ImageView mForwardView;
    private ImageView mPlaystatusView;
    private ImageView mVoicestatusView;
    private CircleProgressView mBackCircleView;
    private CircleProgressView mForCircleView;
    private CircleProgressView mPlayCircleView;
    private CircleProgressView mMenuCircleView;
    private ImageView mSuccessBack;
    private ImageView mSuccessForward;
    private ImageView mSuccessPlay;
    private ImageView mSuccessVoice;
    private TCLTextView mTvBackward;
    private TCLTextView mTvForward;
    private TCLTextView mTvPausePlay;
    private TCLTextView mTvMuteUnmute;
    /**
     * Read only by recognizingSeek as the format argument of the seek title; it starts at 0, so a
     * seek shown before any setVideoSeek call reports 0.
     */
    private int mSeekTime = 0;

    public GestureSuccessDialog(Context context) {
        // The context is kept because the recognizing methods look up colors and strings through
        // it rather than through getContext().
        super(context, R.style.StatusbarToast);
        this.mContext = context;
        Log.d(TAG, "GestureSuccessDialog ");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_play_gesture_dialog);
        Window window = getWindow();
        // With RIGHT|TOP gravity, lp.x and lp.y are pixel offsets from the right and top edges, so
        // the window sits 40 px in from the top-right corner, sized by WRAP_CONTENT to the layout.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.x = 40;
        lp.y = 40;
        lp.gravity = Gravity.RIGHT | Gravity.TOP;
        window.setAttributes(lp);
        Log.d("huangdi","GestureSuccessDialog onCreate");
        // Must follow setContentView, because findViewById searches the layout that was just
        // inflated; called earlier, every field would stay null.
        initUi();
    }

    /**
     * Binds each view field by id once per creation; an id missing from the layout leaves its
     * field null, and every later method then skips that view.
     */
    private void initUi() {
        Log.d(TAG, "initUi");
        mContentView = (ImageView)findViewById(R.id.title_img);
        mTitleView = (TextView)findViewById(R.id.title_content);
        mBackwardView = (ImageView)findViewById(R.id.backward_id);
        mForwardView = (ImageView)findViewById(R.id.forward_id);
        mPlaystatusView = (ImageView)findViewById(R.id.play_status_id);
        mVoicestatusView = (ImageView)findViewById(R.id.voice_status_id);
        mBackCircleView = (CircleProgressView)findViewById(R.id.backward_progress);
        mForCircleView = (CircleProgressView)findViewById(R.id.forward_progress);
        mPlayCircleView = (CircleProgressView)findViewById(R.id.play_status_progress);
        mMenuCircleView = (CircleProgressView)findViewById(R.id.Mute_progress);
        mSuccessBack = (ImageView)findViewById(R.id.backward_success);
        mSuccessForward = (ImageView)findViewById(R.id.forward_success);
        mSuccessPlay = (ImageView)findViewById(R.id.play_success);
        mSuccessVoice = (ImageView)findViewById(R.id.Mute_success);
        mTvBackward = (TCLTextView)findViewById(R.id.tv_backward);
        mTvForward = (TCLTextView)findViewById(R.id.tv_forward);
        mTvPausePlay = (TCLTextView)findViewById(R.id.tv_pause_play);
        mTvMuteUnmute = (TCLTextView)findViewById(R.id.tv_mute_unmute);
        Log.d(TAG, "initUi  mMenuCircleView = " + mMenuCircleView);
    }

    /**
     * Returns every view to the idle state: stops and hides the four rings, restores the default
     * image, title and four labels, and hides the four success ticks. Called before onCreate it
     * does nothing, since all fields are still null.
     */
    public void initDate() {
        Log.d(TAG, "initDate()");
        if (mBackCircleView != null) {
            mBackCircleView.setVisibility(View.GONE);
            mBackCircleView.stop();
        }

        if (mForCircleView != null) {
            mForCircleView.setVisibility(View.GONE);
            mForCircleView.stop();
        }

        if (mPlayCircleView != null) {
            mPlayCircleView.setVisibility(View.GONE);
            mPlayCircleView.stop();
        }

        if (mMenuCircleView != null) {
            mMenuCircleView.setVisibility(View.GONE);
            mMenuCircleView.stop();
        }

        if (mContentView != null) {
            mContentView.setImageResource(R.drawable.play_status_img);
        }

        if (mTitleView != null) {
            mTitleView.setText(R.string.guide_two_title);
            // ARGB value: alpha 0x99 (153 of 255, about 60% opaque) over white, replacing whatever
            // status color an earlier recognizing call set.
            mTitleView.setTextColor(0x99ffffff);
        }

        if (mTvBackward != null) {
            mTvBackward.setText(R.string.backward);
        }

        if (mTvForward != null) {
            mTvForward.setText(R.string.forward);
        }

        if (mTvPausePlay != null) {
            mTvPausePlay.setText(R.string.play_status_start);
        }

        if (mTvMuteUnmute != null) {
            mTvMuteUnmute.setText(R.string.voice_status_start);
        }

        if (mSuccessBack != null) {
            mSuccessBack.setVisibility(View.GONE);
        }

        if (mSuccessForward != null) {
            mSuccessForward.setVisibility(View.GONE);
        }

        if (mSuccessPlay != null) {
            mSuccessPlay.setVisibility(View.GONE);
        }

        if (mSuccessVoice != null) {
            mSuccessVoice.setVisibility(View.GONE);
        }
    }

    /**
     * The action must be non-null, since contains is called on it. Checks run in the order OK,
     * QUITE, THUME_RIGHT, THUME_LEFT, and only the first match starts its ring; for "THUMB_RIGHT"
     * only the forward ring starts. An action matching none of them still sets the recognizing
     * title and image but starts no ring.
     */
    public void recognizingGesture(String action) {
        Log.d(TAG, "recognizingGesture  action =  " + action + " mTitleView = " + mTitleView);
        if (mTitleView != null) {
            mTitleView.setTextColor(mContext.getResources().getColor(R.color.recognizing_status));
            mTitleView.setText(R.string.guide_recognizing);
        }
        Log.d(TAG, "mContentView  =" + mContentView);
        if (mContentView != null) {
            mContentView.setImageResource(R.drawable.play_status_img);
        }

        // contains rather than equals, so an action string with extra text around a gesture name
        // still matches, and the earlier branch wins if it holds more than one name.
        if (action.contains(GestureUtil.OK)) {
            if (mPlayCircleView != null) {
                mPlayCircleView.setVisibility(View.VISIBLE);
                mPlayCircleView.start();
            }
        } else if (action.contains(GestureUtil.QUITE)) {
            Log.d(TAG, "mMenuCircleView  =" + mMenuCircleView);
            if (mMenuCircleView != null) {
                mMenuCircleView.setVisibility(View.VISIBLE);
                mMenuCircleView.start();
            }
        } else if (action.contains(GestureUtil.THUME_RIGHT)) {
            if (mForCircleView != null) {
                mForCircleView.setVisibility(View.VISIBLE);
                mForCircleView.start();
            }
        } else if (action.contains(GestureUtil.THUME_LEFT)) {
            if (mBackCircleView != null) {
                mBackCircleView.setVisibility(View.VISIBLE);
                mBackCircleView.start();
            }
        }
    }
    /**
     * play true shows the Video_Info_Pause text and false shows Video_Info_Play. The play ring
     * started by recognizingGesture is neither stopped nor hidden here; initDate or dismiss clears
     * it.
     */
    public void recognizingPlayStatus(String action,boolean play) {
        Log.d(TAG, "recognizingPlayStatus mTitleView = " + mTitleView + "  action = " + action);
        if (mTitleView != null) {
            mTitleView.setTextColor(mContext.getResources().getColor(R.color.recognizing_success));
            Log.d(TAG, "recognizingPlayStatus play = " + play + "  action = " + action);
            if(play){
                mTitleView.setText(mContext.getResources().getString(R.string.Video_Info_Pause));
            }else {
                mTitleView.setText(mContext.getResources().getString(R.string.Video_Info_Play));
            }
        }

        if (mContentView != null) {
            mContentView.setImageResource(R.drawable.recognizing_success);
        }

        if (mSuccessPlay != null) {
            mSuccessPlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks an ongoing seek: success color and image, with the forwarding or backwarding title.
     * Unlike recognizingSeek it shows no tick and no amount. An action with neither thumb name
     * recolors the title but keeps its old text.
     */
    public void continueVideoSeeking(String action) {
        Log.d(TAG, "continueVideoSeeking  action =  " + action);
        if(mTitleView != null){
            mTitleView.setTextColor(mContext.getResources().getColor(R.color.recognizing_success));
        }

        if (mContentView != null) {
            mContentView.setImageResource(R.drawable.recognizing_success);
        }

        if (action.contains(GestureUtil.THUME_RIGHT)) {
            if (mTitleView != null) {
                mTitleView.setText(R.string.forwarding);
            }
        }else if (action.contains(GestureUtil.THUME_LEFT)) {
            if (mTitleView != null) {
                mTitleView.setText(R.string.backwarding);
            }
        }
    }

    /**
     * For example, after setVideoSeek(10) an action "THUMB_LEFT" shows the backward tick and
     * formats left_video_seek with 10. A non-matching action changes only the color and image.
     */
    public void recognizingSeek(String action) {
        Log.d(TAG, "recognizingSuccess  action =  " + action);
        if(mTitleView != null){
            mTitleView.setTextColor(mContext.getResources().getColor(R.color.recognizing_success));
        }

        if (mContentView != null) {
            mContentView.setImageResource(R.drawable.recognizing_success);
        }

        if (action.contains(GestureUtil.THUME_RIGHT)) {
            if(mSuccessForward != null){
                mSuccessForward.setVisibility(View.VISIBLE);
            }

            if (mTitleView != null) {
                mTitleView.setText(mContext.getResources().getString(R.string.right_video_seek, mSeekTime));
            }
        } else if (action.contains(GestureUtil.THUME_LEFT)) {
            if(mSuccessBack!= null){
                mSuccessBack.setVisibility(View.VISIBLE);
            }
                if (mTitleView != null) {
                    mTitleView.setText(mContext.getResources().getString(R.string.left_video_seek, mSeekTime));
                }
        }
    }

    /**
     * The dialog is dismissed first, then rings and success ticks are hidden so the next show does
     * not start with leftovers. The title text and image are left as they were; initDate resets
     * those.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (mBackCircleView != null) {
            mBackCircleView.setVisibility(View.GONE);
        }
        if (mForCircleView != null) {
            mForCircleView.setVisibility(View.GONE);
        }
        if (mPlayCircleView != null) {
            mPlayCircleView.setVisibility(View.GONE);
        }
        if (mMenuCircleView != null) {
            mMenuCircleView.setVisibility(View.GONE);
        }

        if (mSuccessBack != null) {
            mSuccessBack.setVisibility(View.GONE);
        }

        if (mSuccessForward != null) {
            mSuccessForward.setVisibility(View.GONE);
        }

        if (mSuccessPlay != null) {
            mSuccessPlay.setVisibility(View.GONE);
        }

        if (mSuccessVoice != null) {
            mSuccessVoice.setVisibility(View.GONE);
        }
    }
    /**
     * Only stores the value; call it before recognizingSeek, which reads it at the moment it
     * builds the title.
     */
    public void setVideoSeek(int seek){
        mSeekTime = seek;
    }

    /**
     * Only a value of exactly 100 selects the Unmute text; any other value, for example 0 or 50,
     * selects the mute text.
     */
    public void recognizingMuteSucess(int mute) {
        Log.d(TAG, "recognizingSuccess  mute =  " + mute);
        if(mTitleView != null){
            mTitleView.setTextColor(mContext.getResources().getColor(R.color.recognizing_success));
        }

        if (mContentView != null) {
            mContentView.setImageResource(R.drawable.recognizing_success);
        }

        if (mSuccessVoice != null) {
            mSuccessVoice.setVisibility(View.VISIBLE);
        }
        // As in the other branches, mTitleView is checked for null here, so calling this
        // before onCreate leaves the title unset.
        if (mTitleView != null) {
            // The comparison is on the raw int, so a value such as 99 still falls through to the
            // mute text.
            if (mute == 100) {
                mTitleView.setText(R.string.Unmute);
            } else {
                mTitleView.setText(R.string.mute);
            }
        }
    }

    /**
     * Shows the failure color, text and image, and stops and hides only the rings that are
     * currently VISIBLE; hidden rings are not touched. Success ticks keep whatever visibility they
     * had.
     */
    public void recognizingfail() {
        if(mTitleView != null){
            mTitleView.setTextColor(mContext.getResources().getColor(R.color.recognizing_fail));
            mTitleView.setText(R.string.guide_fail);
        }

        if (mContentView != null) {
            mContentView.setImageResource(R.drawable.gesture_fail);
        }

        if (mPlayCircleView != null) {
            if (mPlayCircleView.getVisibility() == View.VISIBLE) {
                mPlayCircleView.stop();
                mPlayCircleView.setVisibility(View.GONE);
            }
        }
        if (mMenuCircleView != null) {
            if (mMenuCircleView.getVisibility() == View.VISIBLE) {
                mMenuCircleView.stop();
                mMenuCircleView.setVisibility(View.GONE);
            }
        }
        if (mForCircleView != null) {
            if (mForCircleView.getVisibility() == View.VISIBLE) {
                mForCircleView.stop();
                mForCircleView.setVisibility(View.GONE);
            }
        }
        if (mBackCircleView != null) {
            if (mBackCircleView.getVisibility() == View.VISIBLE) {
                mBackCircleView.stop();
                mBackCircleView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * super.show() runs first because Dialog calls onCreate on its first show, which binds
     * mPlaystatusView before the check below. When is_TV is false the background is left
     * unchanged, including a special one set by an earlier true call.
     */
    public void show(boolean is_TV){
        super.show();
        if(is_TV){
            if(mPlaystatusView != null){
                mPlaystatusView.setBackgroundResource(R.drawable.play_pause_img_special);
            }
        }
    }
}
