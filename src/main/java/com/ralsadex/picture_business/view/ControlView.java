/*
 * Builds the picture player's on-screen toolbar of operations (previous, next, auto play, rotate,
 * zoom in, zoom out, share, background music and an optional options item) together with a
 * BGMusicView indicator. The constructor runs initData, which reads the locale direction, creates
 * one ItemOperationEntity per operation with ids 0 to 8 and loads the slide animations. It then
 * runs initView, which binds each OperationView to its entity, wires the D-pad focus ring and
 * hides most items in portrait. Callers change an item by editing its entity's icons and then
 * calling notifyItem, which maps the entity id back to its view and refreshes it. Key-down events
 * are passed to an optional listener before normal dispatch.
 */
package com.ralsadex.picture_business.view;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.ralsadex.picture_business.R;
import com.ralsadex.picture_business.view.OperationView.ItemOperationEntity;
import com.ralsadex.ui_mediaCenter.middleware.custom.AppCustomer;

import java.util.Locale;

public class ControlView extends ConstraintLayout {

    private static final String TAG =
            "PicturePlayer-" + ControlView.class.getSimpleName();

    /**
     * 上一张操作
     */
    private OperationView mPreviousView;
    /**
     * Each OperationView is paired with an entity holding its id, focused and normal icons and
     * label, and the view is bound to that entity in initView.
     */
    private ItemOperationEntity mPreviousOperationEntity;

    /**
     * 下一张操作
     */
    private OperationView mNextView;
    private ItemOperationEntity mNextOperationEntity;

    /**
     * 自动播放操作
     */
    private OperationView mAutoPlayView;
    private ItemOperationEntity mAutoPlayOperationEntity;

    /**
     * 向右旋转操作
     */
    private OperationView mRotateView;
    private ItemOperationEntity mRotateOperationEntity;

    /**
     * 放大操作
     */
    private OperationView mZoomInView;
    private ItemOperationEntity mZoomInOperationEntity;

    /**
     * 缩小操作
     */
    private OperationView mZoomOutView;
    private ItemOperationEntity mZoomOutOperationEntity;

    /**
     * 分享操作
     */
    private OperationView mShareView;
    private ItemOperationEntity mShareOperationEntity;

    /**
     * 背景音乐操作
     */
    private OperationView mBgMusicView;
    private ItemOperationEntity mBGMusicOperationEntity;

    /**
     * 选项操作
     */
    private OperationView mOptionView;
    /**
     * The view and the entity both stay null when the platform's showOptionButton() is false,
     * which is why setOnItemClickListener, setVisible and update check them for null.
     */
    private ItemOperationEntity mOptionOperationEntity;

    /**
     * 背景音乐播放状态
     */
    private BGMusicView mBgMusicPlayStateView;

    /**
     * 出现、消失动画
     */
    private Animation mControlInAnim;
    /**
     * Both are loaded once in initData and reused on every show and hide in setVisible.
     */
    private Animation mControlOutAnim;

    /**
     * Stays null until setOnKeyDownListener is called, and dispatchKeyEvent checks for null before
     * each use.
     */
    private OnKeyDownListener mOnKeyDownListener;

    /**
     * initData must run before initView because initView hands the entities it creates to the
     * views; reversing the two calls would bind null entities.
     */
    public ControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.p_layout_control_view, this);
        initData();
        initView();
    }

    public ControlView(@NonNull Context context) {
        this(context, null);
    }

    public ControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Field initializers run right after super(...) and before inflate and initData, so the value
     * computed in initData is not overwritten by this false.
     */
    private boolean isRTL = false;

    private void initData() {

        // Direction comes from the default Locale rather than from this view's resolved layout
        // direction, and update() recomputes it the same way.
        int direction = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
        Log.d(TAG, "onCreate() direction===" + direction);
        isRTL = direction == View.LAYOUT_DIRECTION_RTL;

        initOperationEntity();

        mControlInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_vertical);
        mControlOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_vertical);
    }

    /**
     * One listener is registered on every entity, and on the options entity only when it was
     * created.
     */
    public void setOnItemClickListener(OperationView.OperationOnClickListener operationOnClickListener) {
        mPreviousOperationEntity.setOnClickListener(operationOnClickListener);
        mNextOperationEntity.setOnClickListener(operationOnClickListener);
        mAutoPlayOperationEntity.setOnClickListener(operationOnClickListener);
        mRotateOperationEntity.setOnClickListener(operationOnClickListener);
        mZoomInOperationEntity.setOnClickListener(operationOnClickListener);
        mZoomOutOperationEntity.setOnClickListener(operationOnClickListener);
        mShareOperationEntity.setOnClickListener(operationOnClickListener);
        mBGMusicOperationEntity.setOnClickListener(operationOnClickListener);
        if (null != mOptionOperationEntity) {
            mOptionOperationEntity.setOnClickListener(operationOnClickListener);
        }
    }

    /**
     * 初始化操作实体对象，操作ID依次为 0 ~ 8
     */
    private void initOperationEntity() {
        // These ids are the values notifyItem switches on; for example, mNextOperationEntity has
        // id 1, so notifyItem(mNextOperationEntity) refreshes mNextView. Each entity takes the
        // focused drawable first and the normal drawable second, the same pair that
        // setOperationSelectIcon and setOperationDefaultIcon later replace.
        mPreviousOperationEntity = new ItemOperationEntity(0,
                ContextCompat.getDrawable(getContext(), R.drawable.btn_prev_focus),
                ContextCompat.getDrawable(getContext(), R.drawable.btn_prev),
                getContext().getString(R.string.btn_prev_label));
        mNextOperationEntity = new ItemOperationEntity(1,
                ContextCompat.getDrawable(getContext(), R.drawable.btn_next_focus),
                ContextCompat.getDrawable(getContext(), R.drawable.btn_next),
                getContext().getString(R.string.btn_next_label));

        mAutoPlayOperationEntity = new ItemOperationEntity(2,
                ContextCompat.getDrawable(getContext(), R.drawable.btn_play_focus),
                ContextCompat.getDrawable(getContext(), R.drawable.btn_play),
                getContext().getString(R.string.btn_play_label));

        mRotateOperationEntity = new ItemOperationEntity(3,
                ContextCompat.getDrawable(getContext(), R.drawable.btn_rotate_focus),
                ContextCompat.getDrawable(getContext(), R.drawable.btn_rotate),
                getContext().getString(R.string.btn_rotate_right_label));

        mZoomInOperationEntity = new ItemOperationEntity(4,
                ContextCompat.getDrawable(getContext(), R.drawable.btn_zoom_in_focus),
                ContextCompat.getDrawable(getContext(), R.drawable.btn_zoom_in),
                getContext().getString(R.string.btn_zoom_in_label));

        mZoomOutOperationEntity = new ItemOperationEntity(5,
                ContextCompat.getDrawable(getContext(), R.drawable.btn_zoom_out_focus),
                ContextCompat.getDrawable(getContext(), R.drawable.btn_zoom_out),
                getContext().getString(R.string.btn_zoom_out_label));

        mShareOperationEntity = new ItemOperationEntity(6,
                ContextCompat.getDrawable(getContext(), R.drawable.btn_share_focus),
                ContextCompat.getDrawable(getContext(), R.drawable.btn_share),
                getContext().getString(R.string.btn_share_label));

        mBGMusicOperationEntity = new ItemOperationEntity(7,
                ContextCompat.getDrawable(getContext(), R.drawable.icon_music_focus),
                ContextCompat.getDrawable(getContext(), R.drawable.icon_music_def),
                getContext().getString(R.string.btn_music_label));

        // The same platform flag is checked again in initView and setNextFocus, so the options
        // entity, its view and its focus links are all set up together or not at all.
        if (AppCustomer.getInstance().getPlatform().showOptionButton()) {
            mOptionOperationEntity = new ItemOperationEntity(8,
                    ContextCompat.getDrawable(getContext(), R.drawable.ic_picture_more_options_focus),
                    ContextCompat.getDrawable(getContext(), R.drawable.ic_picture_more_options_normal),
                    getContext().getString(R.string.more_options));
        }
    }

    /**
     * 初始化
     */
    private void initView() {
        // Lets the container itself take focus, including in touch mode.
        setFocusable(true);
        setFocusableInTouchMode(true);
        mPreviousView = (OperationView) findViewById(R.id.operation_previous);
        mNextView = (OperationView) findViewById(R.id.operation_next);
        mAutoPlayView = (OperationView) findViewById(R.id.operation_auto_play);
        mRotateView = (OperationView) findViewById(R.id.operation_rotate);
        mZoomInView = (OperationView) findViewById(R.id.operation_zoom_in);
        mZoomOutView = (OperationView) findViewById(R.id.operation_zoom_out);
        mShareView = (OperationView) findViewById(R.id.operation_share);
        mBgMusicView = (OperationView) findViewById(R.id.operation_bg_music);
        mBgMusicPlayStateView = (BGMusicView) findViewById(R.id.bg_music_view);
        // The options item is bound and made visible only under this flag, which matches the
        // creation of mOptionOperationEntity, so it never receives a null entity here.
        if (AppCustomer.getInstance().getPlatform().showOptionButton()) {
            mOptionView = (OperationView) findViewById(R.id.operation_option);
            mOptionView.setItemOperationEntity(mOptionOperationEntity);
            mOptionView.setVisibility(VISIBLE);
        }
        // setNextFocus uses only view references and ids, so it can run before the entities are
        // bound below, but it needs all the findViewById lookups above to be done first.
        setNextFocus();
        mPreviousView.setItemOperationEntity(mPreviousOperationEntity);
        mNextView.setItemOperationEntity(mNextOperationEntity);
        mAutoPlayView.setItemOperationEntity(mAutoPlayOperationEntity);
        mRotateView.setItemOperationEntity(mRotateOperationEntity);
        mZoomInView.setItemOperationEntity(mZoomInOperationEntity);
        mZoomOutView.setItemOperationEntity(mZoomOutOperationEntity);
        mShareView.setItemOperationEntity(mShareOperationEntity);

        mBgMusicView.setItemOperationEntity(mBGMusicOperationEntity);
        // Focus on the music button shows the indicator and starts its animation; losing focus
        // hides it and stops the animation.
        mBgMusicView.setOnFocusChangeListener(hasFocus -> mBgMusicPlayStateView.setVisible(hasFocus));
        // In portrait, rotate, zoom in, zoom out, share and music are hidden, leaving previous,
        // next, auto play and the options item when it exists.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mRotateView.setVisibility(GONE);
            mZoomInView.setVisibility(GONE);
            mZoomOutView.setVisibility(GONE);
            mShareView.setVisibility(GONE);
            mBgMusicView.setVisibility(GONE);
            mBgMusicPlayStateView.setVisible(false);
        }

    }

    /**
     * 设置背景音乐名称
     *
     * @param name 背景音乐名称
     */
    public void setBGMusicName(String name) {
        mBgMusicPlayStateView.setBGMusicName(name);
    }

    /**
     * 设置幻灯播放状态
     *
     * @param playState 播放状态
     */
    public void setAutoPlayState(PlayState playState) {
        // Pause gives the auto-play item the btn_play icon pair and Play gives it the btn_pause
        // pair; Default matches no case, so the icons keep their current pair, but the item is
        // still refreshed below.
        switch (playState) {
            case Pause:
                mAutoPlayOperationEntity
                        .setOperationSelectIcon(ContextCompat.getDrawable(getContext(), R.drawable.btn_play_focus));
                mAutoPlayOperationEntity.setOperationDefaultIcon(ContextCompat.getDrawable(getContext(), R.drawable.btn_play));
                break;
            case Play:
                mAutoPlayOperationEntity
                        .setOperationSelectIcon(ContextCompat.getDrawable(getContext(), R.drawable.btn_pause_focus));
                mAutoPlayOperationEntity.setOperationDefaultIcon(ContextCompat.getDrawable(getContext(), R.drawable.btn_pause));
                break;
        }
        // The auto-play entity has id 2, so this refreshes mAutoPlayView with the icons just set.
        notifyItem(mAutoPlayOperationEntity);
    }

    /**
     * 设置背景音乐播放状态
     *
     * @param playState 播放状态
     */
    public void setBGMusicPlayState(PlayState playState) {
        // The indicator receives the state first, so Default hides it entirely while Pause and
        // Play only toggle its animated icon.
        mBgMusicPlayStateView.setBgMusicPlayState(playState);
        switch (playState) {
            case Pause:
                mBGMusicOperationEntity
                        .setOperationSelectIcon(ContextCompat.getDrawable(getContext(), R.drawable.picture_ic_music_play_focus));
                mBGMusicOperationEntity
                        .setOperationDefaultIcon(ContextCompat.getDrawable(getContext(), R.drawable.picture_ic_music_play_def));
                break;
            case Play:
                mBGMusicOperationEntity
                        .setOperationSelectIcon(ContextCompat.getDrawable(getContext(), R.drawable.picture_ic_music_pause_focus));
                mBGMusicOperationEntity
                        .setOperationDefaultIcon(ContextCompat.getDrawable(getContext(), R.drawable.picture_ic_music_pause_def));
                break;
            case Default:
                mBGMusicOperationEntity.setOperationSelectIcon(ContextCompat.getDrawable(getContext(), R.drawable.icon_music_focus));
                mBGMusicOperationEntity.setOperationDefaultIcon(ContextCompat.getDrawable(getContext(), R.drawable.icon_music_def));
                break;
            default:
                break;
        }
        // The music entity has id 7, so this refreshes mBgMusicView with the chosen pair.
        notifyItem(mBGMusicOperationEntity);
    }

    /**
     * Does nothing when the requested state already holds; for example, setVisible(true, false)
     * while VISIBLE returns early without replaying the slide-in or moving focus. Any visibility
     * other than VISIBLE counts as hidden.
     */
    public void setVisible(boolean visible, boolean focusOption) {
        Log.d(TAG, "setVisible : " + visible);
        if ((visible && getVisibility() == VISIBLE) || (!visible && getVisibility() != VISIBLE)) {
            return;
        }
        if (visible) {
            setVisibility(VISIBLE);
            // Cancels any slide that is still running before the new one starts, so the two
            // animations never overlap.
            clearAnimation();
            startAnimation(mControlInAnim);
            invalidate();
            // Focus goes to the options item only when it was asked for and exists, otherwise to
            // auto play, and to rotate when auto play is hidden.
            if (focusOption && mOptionView != null) {
                mOptionView.requestFocus();
                // requestFocusFromTouch is called as well so the item takes focus even when the
                // device is in touch mode.
                mOptionView.requestFocusFromTouch();
                mOptionView.updateUI();
            } else {
                if (mAutoPlayView.getVisibility() == VISIBLE) {
                    mAutoPlayView.requestFocus();
                    mAutoPlayView.requestFocusFromTouch();
                    mAutoPlayView.updateUI();
                } else {
                    mRotateView.requestFocus();
                    mRotateView.requestFocusFromTouch();
                    mRotateView.updateUI();
                }
            }
        } else {
            // The indicator's animation and name selection are stopped before the bar hides, since
            // losing visibility here does not trigger the music button's focus listener.
            mBgMusicPlayStateView.stopAnimation();
            clearAnimation();
            startAnimation(mControlOutAnim);
            setVisibility(GONE);
            invalidate();
        }
    }

    public void setShareOperationVisible(boolean visible) {
        mShareView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * A null entity is ignored, and ids outside 0 to 7 fall through to default and refresh
     * nothing.
     */
    public void notifyItem(ItemOperationEntity itemOperationEntity) {
        if (itemOperationEntity == null) {
            return;
        }
        Log.d(TAG, "operationEntity:" + itemOperationEntity.toString());
        switch (itemOperationEntity.getOperationId()) {
            case 0:
                mPreviousView.updateUI();
                break;
            case 1:
                mNextView.updateUI();
                break;
            case 2:
                mAutoPlayView.updateUI();
                break;
            case 3:
                mRotateView.updateUI();
                break;
            case 4:
                mZoomInView.updateUI();
                break;
            case 5:
                mZoomOutView.updateUI();
                break;
            case 6:
                mShareView.updateUI();
                break;
            case 7:
                mBgMusicView.updateUI();
                break;
            default:
                break;
        }
    }

    public void setOnKeyDownListener(OnKeyDownListener onKeyDownListener) {
        mOnKeyDownListener = onKeyDownListener;
    }

    /**
     * Called with the key code and event for every ACTION_DOWN that reaches this view through
     * dispatchKeyEvent.
     */
    public interface OnKeyDownListener {
        void onKeyDown(int keyCode, KeyEvent keyEvent);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.d(TAG, "event:" + event.getKeyCode() + ",action:" + event.getAction());
        // 捕获按键事件
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mOnKeyDownListener != null) {
                mOnKeyDownListener.onKeyDown(event.getKeyCode(), event);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Shared with BGMusicView, which switches on the same three values.
     */
    public enum PlayState {
        Default, Play, Pause
    }

    public void setBGMusicOperationVisible(boolean visible) {
        mBgMusicView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Hiding auto play changes which item setVisible focuses: rotate takes its place.
     */
    public void setAutoPlayOperationVisible(boolean visible) {
        mAutoPlayView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Run this after a locale change: it recomputes the direction, rewires the focus ring and
     * reloads every label. The auto-play label is always reset to btn_play_label, whatever the
     * play state.
     */
    public void update() {
        int direction = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
        isRTL = (direction == View.LAYOUT_DIRECTION_RTL);

        setNextFocus();

        mPreviousView.updateName(getContext().getString(R.string.btn_prev_label));
        mNextView.updateName(getContext().getString(R.string.btn_next_label));
        mAutoPlayView.updateName(getContext().getString(R.string.btn_play_label));
        mRotateView.updateName(getContext().getString(R.string.btn_rotate_right_label));
        mZoomInView.updateName(getContext().getString(R.string.btn_zoom_in_label));
        mZoomOutView.updateName(getContext().getString(R.string.btn_zoom_out_label));
        mBgMusicView.updateName(getContext().getString(R.string.btn_music_label));
        mShareView.updateName(getContext().getString(R.string.btn_share_label));
        if (null != mOptionView) {
            mOptionView.updateName(getContext().getString(R.string.more_options));
        }
    }

    /**
     * Links the items into a ring for the left and right keys. In left-to-right layouts, pressing
     * right moves previous, next, auto play, rotate, zoom in, zoom out, share, music, then options
     * when present, and wraps back to previous; pressing left walks the ring in reverse. In
     * right-to-left layouts the same order runs on the left key instead; for example, left from
     * previous goes to next and right from next goes back to previous.
     */
    public void setNextFocus() {
        if (isRTL) {
            // With the options item, it sits between music and previous and closes the ring;
            // without it, music links directly to previous.
            if (AppCustomer.getInstance().getPlatform().showOptionButton()) {
                mPreviousView.setNextFocusRightId(R.id.operation_option);
                mBgMusicView.setNextFocusLeftId(R.id.operation_option);
                mOptionView.setNextFocusLeftId(R.id.operation_previous);
                mOptionView.setNextFocusRightId(R.id.operation_bg_music);
            } else {
                mPreviousView.setNextFocusRightId(R.id.operation_bg_music);
                mBgMusicView.setNextFocusLeftId(R.id.operation_previous);
            }
            mNextView.setNextFocusRightId(R.id.operation_previous);
            mAutoPlayView.setNextFocusRightId(R.id.operation_next);
            mRotateView.setNextFocusRightId(R.id.operation_auto_play);
            mZoomInView.setNextFocusRightId(R.id.operation_rotate);
            mZoomOutView.setNextFocusRightId(R.id.operation_zoom_in);
            mShareView.setNextFocusRightId(R.id.operation_zoom_out);
            mBgMusicView.setNextFocusRightId(R.id.operation_share);
            mPreviousView.setNextFocusLeftId(R.id.operation_next);
            mNextView.setNextFocusLeftId(R.id.operation_auto_play);
            mAutoPlayView.setNextFocusLeftId(R.id.operation_rotate);
            mRotateView.setNextFocusLeftId(R.id.operation_zoom_in);
            mZoomInView.setNextFocusLeftId(R.id.operation_zoom_out);
            mZoomOutView.setNextFocusLeftId(R.id.operation_share);
            mShareView.setNextFocusLeftId(R.id.operation_bg_music);
        } else {
            if (AppCustomer.getInstance().getPlatform().showOptionButton()) {
                mPreviousView.setNextFocusLeftId(R.id.operation_option);
                mBgMusicView.setNextFocusRightId(R.id.operation_option);
                mOptionView.setNextFocusRightId(R.id.operation_previous);
                mOptionView.setNextFocusLeftId(R.id.operation_bg_music);
            } else {
                mPreviousView.setNextFocusLeftId(R.id.operation_bg_music);
                mBgMusicView.setNextFocusRightId(R.id.operation_previous);
            }
            mPreviousView.setNextFocusRightId(R.id.operation_next);
            mNextView.setNextFocusRightId(R.id.operation_auto_play);
            mAutoPlayView.setNextFocusRightId(R.id.operation_rotate);
            mRotateView.setNextFocusRightId(R.id.operation_zoom_in);
            mZoomInView.setNextFocusRightId(R.id.operation_zoom_out);
            mZoomOutView.setNextFocusRightId(R.id.operation_share);
            mShareView.setNextFocusRightId(R.id.operation_bg_music);

            mNextView.setNextFocusLeftId(R.id.operation_previous);
            mAutoPlayView.setNextFocusLeftId(R.id.operation_next);
            mRotateView.setNextFocusLeftId(R.id.operation_auto_play);
            mZoomInView.setNextFocusLeftId(R.id.operation_rotate);
            mZoomOutView.setNextFocusLeftId(R.id.operation_zoom_in);
            mShareView.setNextFocusLeftId(R.id.operation_zoom_out);
            mBgMusicView.setNextFocusLeftId(R.id.operation_share);
        }
    }
}
