/*
 * Keeps the bottom bar in step with the presenter: start() posts mPoll, which calls refreshUI()
 * every 500 ms until stop(), pause() or detaching clears mRunning and removes the callback. Bar
 * values are thousandths of the presenter's duration, and they are converted with long arithmetic
 * in both directions. D-pad keys on the widget and user changes on the bar both go through seekTo,
 * which acts only when a presenter is set, enabled and prepared. Until setPresenter is called,
 * refreshUI leaves every view as inflated.
 */
package com.ralsadex.common.mediaplayer.video.videoseek;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralsadex.mediacenter.utils.CommonUtils;
import com.ralsadex.ui_mediaCenter.middleware.custom.AppCustomer;
import com.ralsadex.ui_mediaCenter.video_player.R;
import com.ralsadex.ui_mediaCenter.view.OperationCircleView;
import com.ralsadex.uicompat.TCLSeekBar;

/**
 * The video player's bottom bar: played time, seek bar (0..1000) and length, and on platforms with
 * option buttons the play, play list and menu buttons. While started it follows the player's
 * position; left and right move it by one step and seek there.
 */
public class TCLVideoSeekWidget extends RelativeLayout {
    public static final int MAX_PROGRESS = 1000;
    private static final int POLL_MS = 500;

    public TCLSeekBar mPlayerSeekar;
    private TextView mVideoProgress;
    private TextView mVideoDuration;
    private ImageView mPlayerStatus;
    private OperationCircleView mOperationPlay;
    private OperationCircleView mOperationPlaylist;
    private OperationCircleView mOperationMenu;
    private IVideoSeekContract.IVideoSeekPresenter mPresenter;
    /**
     * Set by start and cleared by stop. mPoll checks it before refreshing, so a poll that still
     * runs after stop ends the loop instead of posting itself again.
     */
    private boolean mRunning;

    private final Runnable mPoll = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            refreshUI();
            postDelayed(this, POLL_MS);
        }
    };

    public TCLVideoSeekWidget(Context context) {
        this(context, null);
    }

    public TCLVideoSeekWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is chosen once, at construction. Without option buttons the three operation
        // views stay null, which is why later code checks them for null.
        boolean optionButtons = AppCustomer.getInstance().getPlatform().showOptionButton();
        inflate(context, optionButtons ? R.layout.video_seek_widget_with_control : R.layout.video_seek_widget, this);
        mPlayerSeekar = findViewById(R.id.player_seekbar);
        mPlayerSeekar.setMax(MAX_PROGRESS);
        // Keys sent to the bar itself (the gesture seek) seek the player too.
        mPlayerSeekar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress calls made in code report fromUser as false, so when refreshUI or
                // seekTo moves the bar, no further seek starts.
                if (fromUser) {
                    seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        mVideoProgress = findViewById(R.id.video_progress);
        mVideoDuration = findViewById(R.id.player_end_time);
        mPlayerStatus = findViewById(R.id.player_status);
        if (optionButtons) {
            mOperationPlay = findViewById(R.id.operation_play);
            mOperationPlay.setup(OperationCircleView.OPERATION_PLAY);
            mOperationPlaylist = findViewById(R.id.operation_playlist);
            mOperationPlaylist.setup(OperationCircleView.OPERATION_PLAYLIST);
            mOperationMenu = findViewById(R.id.operation_menu);
            mOperationMenu.setup(OperationCircleView.OPERATION_MENU);
        }
    }

    public void setPresenter(IVideoSeekContract.IVideoSeekPresenter presenter) {
        mPresenter = presenter;
    }

    public void setOnOperationClickListener(OperationCircleView.OnOperationClickListener listener) {
        // Views left null by the plain layout are skipped, so on such platforms the listener is
        // dropped without error.
        for (OperationCircleView view : new OperationCircleView[]{mOperationPlay, mOperationPlaylist, mOperationMenu}) {
            if (view != null) {
                view.setOnOperationClickListener(listener);
            }
        }
    }

    /** Shows the player's position, length and play state. */
    public void refreshUI() {
        if (mPresenter == null) {
            return;
        }
        int duration = mPresenter.getDuration();
        int position = mPresenter.getProgress();
        // While the presenter reports seeking, the bar and time text keep the user's target
        // instead of snapping back. A duration of 0 or less is skipped, which avoids dividing by
        // zero.
        if (!mPresenter.isSeeking() && duration > 0) {
            mPlayerSeekar.setKeyProgressIncrement(mPresenter.getSeekBarIncrement());
            // The long cast keeps position * 1000 from overflowing int once position passes 2 147
            // 483. For example, position 30 000 of duration 120 000 gives 30 000 * 1000 / 120 000
            // = 250.
            mPlayerSeekar.setProgress((int) ((long) position * MAX_PROGRESS / duration));
            mVideoProgress.setText(CommonUtils.getTimeShort(position));
        }
        // The length text is updated even when the bar is not, and a negative duration is shown as
        // 0.
        mVideoDuration.setText(CommonUtils.getTimeShort(Math.max(duration, 0)));
        boolean playing = mPresenter.isPlaying();
        if (mPlayerStatus != null) {
            mPlayerStatus.setImageResource(playing ? R.drawable.play_pause_img_special : R.drawable.play_status_img);
        }
        if (mOperationPlay != null) {
            mOperationPlay.setStatus(playing);
        }
    }

    /** Moves the bar to the given thousandth and shows the time there. */
    public void setProgress(int progress) {
        // Clamps the value to the bar's range before the time text is computed, so -30 becomes 0
        // and 1050 becomes 1000.
        int value = Math.max(0, Math.min(MAX_PROGRESS, progress));
        mPlayerSeekar.setProgress(value);
        int duration = mPresenter == null ? 0 : mPresenter.getDuration();
        // With duration 120 000 and value 250, this shows the time for 30 000. With no presenter
        // the duration is 0, so the text shows 0.
        mVideoProgress.setText(CommonUtils.getTimeShort((long) duration * value / MAX_PROGRESS));
    }

    /** Starts following the player's position. */
    public void start() {
        mRunning = true;
        // Removing the callback first keeps a second start() from queuing a second poll chain,
        // which would refresh twice per period.
        removeCallbacks(mPoll);
        post(mPoll);
    }

    public void stop() {
        mRunning = false;
        removeCallbacks(mPoll);
    }

    public void pause() {
        stop();
        // The poll no longer runs, so one refresh here shows the paused state.
        refreshUI();
    }

    public void resume() {
        start();
    }

    /** Shows the texts again after a configuration change. */
    public void updateConfig() {
        refreshUI();
    }

    /** Left and right move the bar one step and seek there. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) && mPresenter != null) {
            int step = mPresenter.getSeekBarIncrement();
            // The step is read from the presenter on each press. With the bar at 250 and a step of
            // 10, right seeks to 260 and left to 240. If seekTo refuses, the key falls through to
            // the RelativeLayout handling below.
            if (seekTo(mPlayerSeekar.getProgress() + (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? step : -step))) {
                return true;
            }
        }
        // A null event returns false without calling super.
        return event != null && super.onKeyDown(keyCode, event);
    }

    /** Moves the bar to the given thousandth and seeks the player there, when it can seek. */
    private boolean seekTo(int progress) {
        if (mPresenter == null || !mPresenter.isEnabled() || !mPresenter.isPrepared()) {
            return false;
        }
        // The bar clamps the target first, and the seek reads the clamped value back, so a request
        // of 1020 seeks to the full duration.
        setProgress(progress);
        mPresenter.seekTo((long) mPresenter.getDuration() * mPlayerSeekar.getProgress() / MAX_PROGRESS);
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending poll, so it no longer refreshes a view that has left the window.
        stop();
        super.onDetachedFromWindow();
    }
}
