/*
 * Shows one circular operation button (play/pause, playlist or menu) whose icon and label come
 * from an on/off pair of resources chosen by setup. setStatus switches between the two halves of
 * the pair, and a configuration change forces them to be applied again. A click reports the
 * flipped status to an OnOperationClickListener without changing the view, so the owner must call
 * setStatus to make the change visible. Focus drives the glow, the selected state and whether the
 * label is shown.
 */
package com.ralsadex.ui_mediaCenter.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsadex.ff.component.animer.glow.view.AllCellsGlowLayout;
import com.ralsadex.ui_mediaCenter.middleware.R;

public class OperationCircleView extends RelativeLayout {
    public static final int OPERATION_PLAY = 1;
    public static final int OPERATION_PLAYLIST = 2;
    public static final int OPERATION_MENU = 3;
    private int mOperationType;
    private AllCellsGlowLayout mImageAllCellsGlowLayout;
    private ImageView mImageView;
    private TextView mTextView;

    /**
     * Starts false, so the setStatus(true) at the end of setup applies the resources on the first
     * call.
     */
    private boolean mStatusOn;
    /**
     * -1 marks a resource as unset. setStatus applies an image or text pair only when both ids are
     * positive, so an unrecognised operation type changes nothing.
     */
    private int mImageResStatusOnSelector = -1;
    private int mImageResStatusOffSelector = -1;
    private int mTextResStatusOn = -1;
    private int mTextResStatusOff = -1;
    private OnOperationClickListener mOnOperationClickListener;
    private final OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // 将切换后的状态通知监听器
            if (mOnOperationClickListener != null) {
                // The listener gets the requested state, !mStatusOn; mStatusOn itself stays the
                // same until setStatus is called.
                mOnOperationClickListener.onItemClickListener(mOperationType, !mStatusOn);
            }
        }
    };
    private final OnFocusChangeListener mOnFocusChangeListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, final boolean hasFocus) {
            mImageAllCellsGlowLayout.focusChange(hasFocus);
            mImageAllCellsGlowLayout.setSelected(hasFocus);
            mImageView.setSelected(hasFocus);
            // The label is visible only while focused. Its selected state is set in a posted
            // runnable, which runs after this callback has returned.
            mTextView.setVisibility(hasFocus ? VISIBLE : GONE);
            mTextView.post(new Runnable() {
                @Override
                public void run() {
                    mTextView.setSelected(hasFocus);
                }
            });
        }
    };

    public interface OnOperationClickListener {
        void onItemClickListener(int operationType, boolean status);
    }

    /**
     * There is no single-argument constructor, so the view is built from a layout or with explicit
     * attributes.
     */
    public OperationCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OperationCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public OperationCircleView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initView(context);
    }


    private void initView(Context context) {
        inflate(context, R.layout.view_operation_circle, this);

        mImageAllCellsGlowLayout = (AllCellsGlowLayout) findViewById(R.id.image_layout);
        mImageView = (ImageView) findViewById(R.id.imageview);
        mTextView = (TextView) findViewById(R.id.textview);

        setOnClickListener(mOnClickListener);
        setOnFocusChangeListener(mOnFocusChangeListener);

    }

    public void setup(int operationType) {
        setup(operationType, -1);
    }

    /**
     * For play, the off state shows the play icon and text and the on state shows the pause pair.
     * A positive extraText replaces the default label for playlist and menu but is ignored for
     * play. If the view is already on, the closing setStatus(true) changes nothing, so new
     * resources appear only after a status change or a configuration change.
     */
    public void setup(int operationType, int extraText) {
        mOperationType = operationType;
        switch (operationType) {
            case OPERATION_PLAY:
                mImageResStatusOffSelector = R.drawable.view_operation_play_selector;
                mImageResStatusOnSelector = R.drawable.view_operation_pause_selector;
                mTextResStatusOff = R.string.Video_Info_Play;
                mTextResStatusOn = R.string.Video_Info_Pause;
                setStatus(true);
                break;
            case OPERATION_PLAYLIST:
                mImageResStatusOffSelector = R.drawable.view_operation_playlist_selector;
                mImageResStatusOnSelector = R.drawable.view_operation_playlist_selector;
                if (extraText > 0) {
                    mTextResStatusOff = extraText;
                    mTextResStatusOn = extraText;
                } else {
                    mTextResStatusOff = R.string.video_voice_playlist;
                    mTextResStatusOn = R.string.video_voice_playlist;
                }
                setStatus(true);
                break;
            case OPERATION_MENU:
                mImageResStatusOffSelector = R.drawable.view_operation_menu_selector;
                mImageResStatusOnSelector = R.drawable.view_operation_menu_selector;
                if (extraText > 0) {
                    mTextResStatusOff = extraText;
                    mTextResStatusOn = extraText;
                } else {
                    mTextResStatusOff = R.string.more_options;
                    mTextResStatusOn = R.string.more_options;
                }
                setStatus(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forcing reapplies the current pair, so the text is resolved against the new
        // configuration's resources, such as a changed locale.
        setStatus(mStatusOn, true);
    }

    public void setStatus(boolean statusOn) {
        setStatus(statusOn, false);
    }

    /**
     * A call with the current status does nothing unless forceChange is set.
     */
    public void setStatus(boolean statusOn, boolean forceChange) {
        if (mStatusOn != statusOn || forceChange) {
            mStatusOn = statusOn;
            if (mImageResStatusOnSelector > 0
                    && mImageResStatusOffSelector > 0) {
                mImageView.setImageResource(
                        mStatusOn
                                ? mImageResStatusOnSelector :
                                mImageResStatusOffSelector);
            }
            if (mTextResStatusOn > 0 && mTextResStatusOff > 0) {
                mTextView.setText(mStatusOn
                        ? mTextResStatusOn
                        : mTextResStatusOff);
            }
        }
    }

    public void setOnOperationClickListener(OnOperationClickListener listener) {
        mOnOperationClickListener = listener;
    }
}
