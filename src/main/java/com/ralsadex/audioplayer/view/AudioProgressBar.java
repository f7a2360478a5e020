/*
 * A playback progress bar made of a current-time label, a total-time label and a seek bar. The
 * labels take already formatted strings and the seek bar takes integers, so callers must keep max,
 * progress and key increment in the same unit. The seek bar is always laid out left to right and
 * keeps left/right focus on itself, so D-pad left/right stay with the bar instead of moving focus
 * away. The listener setters ignore null, so an installed listener cannot be removed through them.
 */
package com.ralsadex.audioplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralsadex.ui_mediaCenter.audio_player.R;
import com.ralsadex.uicompat.TCLSeekBar;

/**
 * 音频进度条控制条
 */
public class AudioProgressBar extends ConstraintLayout {

    private TextView mTxtCurrentProgress;
    private TextView mTxtTotalProgress;
    private TCLSeekBar mSeekBar;


    public AudioProgressBar(Context context) {
        this(context, null);
    }

    public AudioProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.a_layout_music_progress, this);
        initView();
    }

    private void initView() {
        mTxtCurrentProgress = findViewById(R.id.a_txt_current_progress);
        mTxtTotalProgress = findViewById(R.id.a_txt_total_progress);
        mSeekBar = findViewById(R.id.a_seek_bar);

        //左右焦点固定指向seekbar自己
        mSeekBar.setNextFocusLeftId(R.id.a_seek_bar);
        mSeekBar.setNextFocusRightId(R.id.a_seek_bar);
        //seekbar固定为从左到右布局
        mSeekBar.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
    }

    /**
     * Layout direction changes to this container are swallowed, so the time labels keep their
     * layout from construction.
     */
    @Override
    public void setLayoutDirection(int layoutDirection) {
        //忽略布局方向的修改
    }

    public void setCurrentProgress(String text) {
        mTxtCurrentProgress.setText(text);
    }

    public void setMax(int max) {
        mSeekBar.setMax(max);
    }

    /**
     * The step applied per key press, in the same unit as setMax.
     */
    public void setKeyProgressIncrement(int progress) {
        mSeekBar.setKeyProgressIncrement(progress);
    }

    public void setTotalProgress(String text) {
        mTxtTotalProgress.setText(text);
    }

    public void setProgress(int progress) {
        mSeekBar.setProgress(progress);
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener onSeekBarChangeListener) {
        if (onSeekBarChangeListener != null) {
            mSeekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        }
    }

    public void setSeekBarOnKeyListener(OnKeyListener onKeyListener){
        if(onKeyListener != null){
            mSeekBar.setOnKeyListener(onKeyListener);
        }
    }

    /**
     * Also true when focus is on a descendant of the seek bar.
     */
    public boolean seekBarHasFocus(){
        return mSeekBar.hasFocus();
    }
}
