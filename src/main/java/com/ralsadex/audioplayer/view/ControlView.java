/*
 * A row of playback buttons (previous, play/pause, next, audio-only output, play mode, play list
 * and an optional file-info button). Each button is a parent layout, a glow layout that takes
 * focus and clicks, an icon and a label. The focus listeners swap each icon between its default
 * and focused drawable, show the label only while focused, and record the last focused button.
 * Clicks are mapped by view id to an ItemType and passed to a single listener. The isPlaying and
 * mPlayType fields, set from outside, decide which play/pause and play-mode icon and text are
 * shown, and setViewType chooses which buttons are visible.
 */
package com.ralsadex.audioplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralsadex.ff.component.animer.glow.view.AllCellsGlowLayout;
import com.ralsadex.ui_mediaCenter.audio_player.R;
import com.ralsadex.ui_mediaCenter.middleware.custom.AppCustomer;
import com.ralsadex.ui_mediaCenter.tcl.os.TclSystemProperties;

/**
 * 音频播放控制界面
 */
public class ControlView extends ConstraintLayout implements View.OnClickListener {
    private final String TAG = "AudioPlayer-" + ControlView.class.getSimpleName();

    private ViewGroup mLayoutPrevious;   //上一首父布局
    /**
     * The glow layouts are the elements that take focus and clicks, so all listeners are attached
     * to them rather than to the parent layouts.
     */
    private AllCellsGlowLayout mLayoutPreviousIcon;  //上一首焦点布局
    private ImageView mImgPrevious;     //上一首ImageView
    private TextView mTxtPrevious;      //上一首文本

    private ViewGroup mLayoutPlayOrPause;  //播放 or 暂停父布局
    private AllCellsGlowLayout mLayoutPlayOrPauseIcon;  //播放 or 暂停焦点布局
    private ImageView mImgPlayOrPause;     //播放 or 暂停ImageView
    private TextView mTxtPlayOrPause;      //播放 or 暂停文本

    private ViewGroup mLayoutNext;    //下一首父布局
    private AllCellsGlowLayout mLayoutNextIcon;   //下一首焦点布局
    private ImageView mImgNext;      //下一首ImageView
    private TextView mTxtNext;       //下一首文本

    private ViewGroup mLayoutAudioOnly;   //音频输出最父布局
    private AllCellsGlowLayout mLayoutAudioOnlyIcon;  //音频输出焦点布局
    private ImageView mImgAudioOnly;     //音频输出ImageView
    private TextView mTxtAudioOnly;      //音频输出文本

    private ViewGroup mLayoutPlayList;  //播放列表最父布局
    private AllCellsGlowLayout mLayoutPlayListIcon;  //播放列表焦点布局
    private ImageView mImgPlayList;     //播放列表ImageView
    private TextView mTxtPlayList;      //播放列表文本

    //选项按钮
    private AllCellsGlowLayout mLastFocusView;
    private TextView mTvOptionName;
    private AllCellsGlowLayout mLayoutOptionIcon;

    private ViewGroup mLayoutPlayType;   //播放模式最父布局
    private AllCellsGlowLayout mLayoutPlayTypeIcon;   //播放模式焦点布局
    private ImageView mImgPlayType;      //播放模式ImageView
    private TextView mTxtPlayType;      //播放模式文本

    //上一首图标
    private final int mPreviousIconDef = R.drawable.ic_music_previous_def;
    private final int mPreviousIconSelect = R.drawable.ic_music_previous_foucus;
    //播放、暂停图标
    private final int mPlayIconDef = R.drawable.ic_music_play_def;
    private final int mPlayIconSelect = R.drawable.ic_music_play_foucus;
    private final int mPauseIconDef = R.drawable.ic_music_pause_def;
    private final int mPauseIconSelect = R.drawable.ic_music_pause_foucus;
    //下一首图标
    private final int mNextIconDef = R.drawable.ic_music_next_def;
    private final int mNextIconSelect = R.drawable.ic_music_next_foucus;
    //音频输出图标
    private final int mAudioOnlyIconDef = R.drawable.ic_music_audio_only_def;
    private final int mAudioOnlyIconSelect = R.drawable.ic_music_audio_only_foucus;
    /**
     * The three play-mode arrays are indexed by mPlayType and must keep the same order and length,
     * because setPlayType checks the index only against this array. For example, index 2 selects
     * the shuffle icons and the RandomRepeat string.
     */
    private final int[] mPlayTypeIconDef = {
            R.drawable.ic_music_sequence_def,
            R.drawable.ic_music_single_def,
            R.drawable.ic_music_shuffle_def,
            R.drawable.ic_music_loop_def
    };
    private final int[] mPlayTypeIconSelect ={
            R.drawable.ic_music_sequence_foucus,
            R.drawable.ic_music_single_foucus,
            R.drawable.ic_music_shuffle_foucus,
            R.drawable.ic_music_loop_foucus
    };
    private final int[] playerTypeName = {
            R.string.audio_palyer_type_sequence,
            R.string.audio_palyer_type_SingleRepeat,
            R.string.audio_palyer_type_RandomRepeat,
            R.string.audio_palyer_type_allRepeat
    };
    //播放列表图标
    private final int mPlayListIconDef = R.drawable.ic_music_list_def;
    private final int mPlayListIconSelect = R.drawable.ic_music_list_foucus;

    private final int mOptionIconDef = R.drawable.ic_music_info_normal;
    private final int mOptionIconSelect = R.drawable.ic_music_info_focus;

    /**
     * Read by the play/pause focus listener and by onConfigChanged, so it must reflect the last
     * setIsPlaying call.
     */
    private boolean isPlaying = false;
    /**
     * Index into the play-mode arrays, from 0 to 3. It starts at 0, the first entry.
     */
    private int mPlayType = 0;

    /**
     * ALL shows every button, GONE_AUDIO_ONLY hides only the audio-only button, and
     * ONLY_PLAY_OR_PAUSE leaves only play/pause visible.
     */
    public enum ViewType {
        ONLY_PLAY_OR_PAUSE,
        GONE_AUDIO_ONLY,
        ALL
    }

    /**
     * Used both for click callbacks and for focus requests. onClick never emits LAST_FOCUS_VIEW,
     * and itemOperationRequestFocus does nothing for OPTION.
     */
    public enum ItemType {
        PREVIOUS,
        PLAY_OR_PAUSE,
        NEXT,
        AUDIO_ONLY,
        PLAY_TYPE,
        PLAY_LIST,
        LAST_FOCUS_VIEW,
        OPTION,
    }

    public interface OnItemClickListener {
        void onItemClickListener(ItemType itemType);
    }

    private OnItemClickListener mOnItemClickListener;

    public ControlView(Context context) {
        this(context, null);
    }

    public ControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation must come before initView because every findViewById lookup there searches the
     * inflated children.
     */
    public ControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.a_layout_control_view, this);
        initView();
    }

    private void initView() {
        mLayoutPrevious = findViewById(R.id.a_previous_layout);
        mLayoutPreviousIcon = findViewById(R.id.a_previous_icon_layout);
        mImgPrevious = findViewById(R.id.a_previous_icon);
        mTxtPrevious = findViewById(R.id.a_previous_name);
        mLayoutPlayOrPause = findViewById(R.id.a_play_or_pause_layout);
        mLayoutPlayOrPauseIcon = findViewById(R.id.a_play_or_pause_icon_layout);
        mImgPlayOrPause = findViewById(R.id.a_play_or_pause_icon);
        mTxtPlayOrPause = findViewById(R.id.a_play_or_pause_name);
        mLayoutNext = findViewById(R.id.a_next_layout);
        mLayoutNextIcon = findViewById(R.id.a_next_icon_layout);
        mImgNext = findViewById(R.id.a_next_icon);
        mTxtNext = findViewById(R.id.a_next_name);

        mLayoutAudioOnly = findViewById(R.id.a_audio_only_layout);
        mLayoutAudioOnlyIcon = findViewById(R.id.a_audio_only_icon_layout);
        mImgAudioOnly = findViewById(R.id.a_audio_only_icon);
        mTxtAudioOnly = findViewById(R.id.a_audio_only_name);
        mLayoutPlayList = findViewById(R.id.a_play_list_layout);
        mLayoutPlayListIcon = findViewById(R.id.a_play_list_icon_layout);
        mImgPlayList = findViewById(R.id.a_play_list_icon);
        mTxtPlayList = findViewById(R.id.a_play_list_name);

        mLayoutPlayType = findViewById(R.id.a_play_type_layout);
        mLayoutPlayTypeIcon = findViewById(R.id.a_play_type_icon_layout);
        mImgPlayType = findViewById(R.id.a_play_type_icon);
        mTxtPlayType = findViewById(R.id.a_play_type_name);

        // The option button is set up only when the platform configuration asks for it. Otherwise
        // mLayoutOptionIcon and mTvOptionName stay null, and later uses check for that.
        if(AppCustomer.getInstance().getPlatform().showOptionButton()){
            ConstraintLayout mLayoutOption = findViewById(R.id.a_option_layout);
            mLayoutOption.setVisibility(View.VISIBLE);
            mTvOptionName = findViewById(R.id.a_option_name);
            mTvOptionName.setText(R.string.audio_item_file_info_text);
            // Declared final so the anonymous focus listener can capture it.
            final ImageView ivOptionIcon = findViewById(R.id.a_option_icon);
            mLayoutOptionIcon = findViewById(R.id.a_option_icon_layout);
            mLayoutOptionIcon.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus){
                        mLastFocusView = mLayoutOptionIcon;
                    }
                    ivOptionIcon.setImageResource(hasFocus ? mOptionIconSelect : mOptionIconDef);
                    // Labels are shown only while their button is focused, and every button
                    // follows this pattern.
                    mTvOptionName.setVisibility(hasFocus ? VISIBLE : GONE);
                    // Selecting the label lets a long text marquee while it is shown.
                    mTvOptionName.setSelected(hasFocus);
                }
            });
        }

        mTxtPrevious.setText(R.string.audio_play_pre);
        mTxtNext.setText(R.string.audio_play_next);
        mTxtAudioOnly.setText(R.string.audio_only);
        mTxtPlayList.setText(R.string.play_list);

        mLayoutPreviousIcon.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus){
               mLastFocusView = mLayoutPreviousIcon;
            }
            mImgPrevious.setImageResource(hasFocus ? mPreviousIconSelect : mPreviousIconDef);
            mTxtPrevious.setVisibility(hasFocus ? VISIBLE : GONE);
            mTxtPrevious.setSelected(hasFocus);
        });

        mLayoutPlayOrPauseIcon.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus){
                mLastFocusView = mLayoutPlayOrPauseIcon;
            }
            // The icon depends on both the playing state and focus, giving four combinations:
            // pause or play, each in a focused or default drawable.
            if(isPlaying) {
                mImgPlayOrPause.setImageResource(hasFocus ? mPauseIconSelect : mPauseIconDef);
            } else {
                mImgPlayOrPause.setImageResource(hasFocus ? mPlayIconSelect : mPlayIconDef);
            }
            mTxtPlayOrPause.setVisibility(hasFocus ? VISIBLE : GONE);
            mTxtPlayOrPause.setSelected(hasFocus);
        });
        mLayoutNextIcon.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus){
                mLastFocusView = mLayoutNextIcon;
            }
            mImgNext.setImageResource(hasFocus ? mNextIconSelect : mNextIconDef);
            mTxtNext.setVisibility(hasFocus ? VISIBLE : GONE);
            mTxtNext.setSelected(hasFocus);
        });

        mLayoutAudioOnlyIcon.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus){
                mLastFocusView = mLayoutAudioOnlyIcon;
            }
            mImgAudioOnly.setImageResource(hasFocus ? mAudioOnlyIconSelect : mAudioOnlyIconDef);
            mTxtAudioOnly.setVisibility(hasFocus ? VISIBLE : GONE);
            mTxtAudioOnly.setSelected(hasFocus);
        });

        mLayoutPlayTypeIcon.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus){
                mLastFocusView = mLayoutPlayTypeIcon;
            }
            // changePlayType chooses the icon from the play-mode layout's own hasFocus and the
            // current mPlayType, and it also rewrites the label text.
            changePlayType();
            mTxtPlayType.setVisibility(hasFocus ? VISIBLE : GONE);
            mTxtPlayType.setSelected(hasFocus);
        });

        mLayoutPlayListIcon.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus){
                mLastFocusView = mLayoutPlayListIcon;
            }
            mImgPlayList.setImageResource(hasFocus ? mPlayListIconSelect : mPlayListIconDef);
            mTxtPlayList.setVisibility(hasFocus ? VISIBLE : GONE);
            mTxtPlayList.setSelected(hasFocus);
        });

        // Every button shares the single onClick below, which tells them apart by view id.
        mLayoutPreviousIcon.setOnClickListener(this);
        mLayoutPlayOrPauseIcon.setOnClickListener(this);
        mLayoutNextIcon.setOnClickListener(this);
        mLayoutAudioOnlyIcon.setOnClickListener(this);
        mLayoutPlayTypeIcon.setOnClickListener(this);
        mLayoutPlayListIcon.setOnClickListener(this);
        // Only present when the platform enabled the option button during setup above.
        if(mLayoutOptionIcon != null)
            mLayoutOptionIcon.setOnClickListener(this);
    }

    /**
     * Updates the label and icon at once, choosing the focused drawable if the button currently
     * has focus, so a focused button keeps its highlight when the state flips.
     */
    public void setIsPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
        mTxtPlayOrPause.setText(isPlaying ? R.string.audio_pause : R.string.audio_play);
        if (isPlaying) {
            mImgPlayOrPause.setImageResource(mLayoutPlayOrPauseIcon.hasFocus() ? mPauseIconSelect : mPauseIconDef);
        } else {
            mImgPlayOrPause.setImageResource(mLayoutPlayOrPauseIcon.hasFocus() ? mPlayIconSelect : mPlayIconDef);
        }
    }

    public void setPlayType(int playType) {
        // Out-of-range values are logged and ignored, keeping the previous mode. For example, 4 or
        // -1 leaves mPlayType unchanged.
        if (playType < 0 || playType >= mPlayTypeIconDef.length) {
            Log.e(TAG, "setPlayType error playType :" + playType);
            return;
        }

        mPlayType = playType;
        changePlayType();
    }

    private void changePlayType() {
        // Called both from setPlayType and from the focus listener, so the icon always matches
        // mPlayType and the current focus state.
        mImgPlayType.setImageResource(mLayoutPlayTypeIcon.hasFocus() ? mPlayTypeIconSelect[mPlayType] : mPlayTypeIconDef[mPlayType]);
        mTxtPlayType.setText(playerTypeName[mPlayType]);
    }

    /**
     * Every button is made visible again first, so buttons hidden by an earlier call do not stay
     * hidden. The option button is never touched here.
     */
    public void setViewType(ViewType type) {
        mLayoutPrevious.setVisibility(VISIBLE);
        mLayoutNext.setVisibility(VISIBLE);
        mLayoutPlayOrPause.setVisibility(VISIBLE);
        mLayoutAudioOnly.setVisibility(VISIBLE);
        mLayoutPlayType.setVisibility(VISIBLE);
        mLayoutPlayList.setVisibility(VISIBLE);
        if (type == ViewType.GONE_AUDIO_ONLY) {
            mLayoutAudioOnly.setVisibility(GONE);
        } else if(type == ViewType.ONLY_PLAY_OR_PAUSE){
            mLayoutPrevious.setVisibility(GONE);
            mLayoutNext.setVisibility(GONE);
            mLayoutAudioOnly.setVisibility(GONE);
            mLayoutPlayType.setVisibility(GONE);
            mLayoutPlayList.setVisibility(GONE);
        }

        //不支持音频输出，则隐藏
        String mSupportAudioOnly = TclSystemProperties.getSupportAudioOnly(getContext());
        if (mSupportAudioOnly != null && !mSupportAudioOnly.equalsIgnoreCase("null")
                && mSupportAudioOnly.equalsIgnoreCase("FALSE")){
            mLayoutAudioOnly.setVisibility(GONE);
        }

    }

    /**
     * Moves focus to the named button. LAST_FOCUS_VIEW falls back to play/pause when no button has
     * been focused yet, and OPTION falls to the default branch, which does nothing.
     */
    public void itemOperationRequestFocus(ItemType itemType) {
        switch (itemType){
            case PREVIOUS:
                mLayoutPreviousIcon.requestFocus();
                break;
            case PLAY_OR_PAUSE:
                mLayoutPlayOrPauseIcon.requestFocus();
                break;
            case NEXT:
                mLayoutNextIcon.requestFocus();
                break;
            case AUDIO_ONLY:
                mLayoutAudioOnlyIcon.requestFocus();
                break;
            case PLAY_TYPE:
                mLayoutPlayTypeIcon.requestFocus();
                break;
            case PLAY_LIST:
                mLayoutPlayListIcon.requestFocus();
                break;
            case LAST_FOCUS_VIEW:
                if(mLastFocusView != null){
                    mLastFocusView.requestFocus();
                }else
                    mLayoutPlayOrPauseIcon.requestFocus();
                break;
            default:
                break;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        // With no listener installed, clicks are dropped.
        if (mOnItemClickListener == null) return;

        // Ids not in this chain produce no callback.
        int id = v.getId();
        if(id == R.id.a_previous_icon_layout) {
            mOnItemClickListener.onItemClickListener(ItemType.PREVIOUS);
        } else if(id == R.id.a_play_or_pause_icon_layout) {
            mOnItemClickListener.onItemClickListener(ItemType.PLAY_OR_PAUSE);
        } else if(id == R.id.a_next_icon_layout) {
            mOnItemClickListener.onItemClickListener(ItemType.NEXT);
        } else if(id == R.id.a_audio_only_icon_layout) {
            mOnItemClickListener.onItemClickListener(ItemType.AUDIO_ONLY);
        } else if(id == R.id.a_play_type_icon_layout) {
            mOnItemClickListener.onItemClickListener(ItemType.PLAY_TYPE);
        } else if(id == R.id.a_play_list_icon_layout) {
            mOnItemClickListener.onItemClickListener(ItemType.PLAY_LIST);
        } else if(id == R.id.a_option_icon_layout) {
            mOnItemClickListener.onItemClickListener(ItemType.OPTION);
        }
    }

    /**
     * requestFocusFromTouch also leaves touch mode, so the button can take focus even when the
     * plain requestFocus would not.
     */
    public void playOrPauseRequestFocus(){
        mLayoutPlayOrPauseIcon.requestFocus();
        mLayoutPlayOrPauseIcon.requestFocusFromTouch();
    }

    /**
     * Reloads the label strings after a configuration change, such as a new locale. The play/pause
     * label is rebuilt from isPlaying, and the option label only if that button exists.
     */
    public void onConfigChanged() {
        mTxtPrevious.setText(R.string.audio_play_pre);
        mTxtNext.setText(R.string.audio_play_next);
        mTxtAudioOnly.setText(R.string.audio_only);
        mTxtPlayList.setText(R.string.play_list);
        mTxtPlayOrPause.setText(isPlaying ? R.string.audio_pause : R.string.audio_play);
        if(mTvOptionName != null)
            mTvOptionName.setText(R.string.audio_item_file_info_text);
    }
}
