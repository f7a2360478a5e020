/*
 * A left/right selector for D-pad navigation: it inflates one of six layouts chosen by the
 * disable-focus flag and the style attribute, and shows one string from a caller-supplied list in
 * a text view between two arrow views. dispatchKeyEvent hands keys to respondKeyEvent, which calls
 * changeSelectValue on key-down to wrap the index, update text and color, play a sound and notify
 * the listener; key-up re-arms the next change. mCurrentPosition, the list and the highlight
 * indices are shared by the key path and the public setters. The focus, normal and disable state
 * methods set the background and arrow alpha.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ralsadex.ff.component.animer.glow.view.AllCellsGlowLayout;
import com.ralsadex.uicompat.util.AttrUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表选择开关
 */
public class TCLListSwitch extends AllCellsGlowLayout {
    /**
     * Minimum gap in milliseconds between value changes while a left or right key is held and
     * long-click stepping is on; see isFastClick.
     */
    public final static int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Arrow alpha while disabled; KEY_DOWN_PERCENT goes on the pressed arrow while its key is
     * down, and NORMAL_PERCENT is restored on key-up and in the focus and normal states.
     */
    private final static float DISABLE_PERCENT = 0.12f;
    private final static float FOCUS_PERCENT = 0.3f;
    private final static float KEY_DOWN_PERCENT = 0.9f;
    //默认
    private final static float NORMAL_PERCENT = 0.3f;
    /**
     * Values of the ElementSwitchStyle attribute. Small is also the default when the attribute is
     * absent, and any other value keeps the small layout picked before the switch.
     */
    private final static int STYLE_SMALL = -1;
    private final static int STYLE_LARGE = 1;
    private final static int STYLE_CUSTOM = 2;
    /**
     * When true, the state methods leave the background alone; see setNotSetBackground.
     */
    private boolean mIsNotSetBackground = false;
    /**
     * Assigned to this view itself in initView, so backgrounds are set on the switch.
     */
    private RelativeLayout rootLayout;
    private View leftView;
    private TCLTextView textContent;
    private View rightView;
    /**
     * True until a left/right key-down changes the value, and set back to true on the matching
     * key-up. While it is false, further key-downs (repeats of a held key) are either throttled or
     * ignored, depending on mSupportLongClick.
     */
    private boolean mIsReadyChange = true;
    private boolean mDisableFocus;
    private boolean mSupportLongClick = true;
    private long lastClickTime = 0L;
    /**
     * Is -1 only until initView sets it to 0. With an empty list, setCurrentPosition stores the
     * raw position unwrapped; setSelectList keeps whatever value is already here.
     */
    private int mCurrentPosition = -1;
    private List<String> mSelectKeyValues = new ArrayList<>();
    /**
     * Indices whose text uses the highlight or low-light color. A negative value (the default -2)
     * turns that coloring off, and when both are negative color updates are skipped entirely.
     */
    private int mHighlightIndex = -2, mLowLightIndex = -2;
    /**
     * Default text colors captured from the inflated text view, plus highlight and low-light lists
     * that are resolved from theme attributes on first use and then cached.
     */
    private ColorStateList mColorStateList = null, mHeightColorStateList = null, mLowColorStateList = null;
    private boolean mNeedBreath = false;
    private float mBiggerSize = 1.08f;
    private OnChangeSelectValueListener mOnChangeSelectValueListener;
    /**
     * Whether the public setCurrentPosition notifies the listener; key-driven changes notify
     * regardless.
     */
    private boolean mNeedSelfChangeListener = false;
    private boolean mIsNeedChangeSound = true;
    private Context mContext;

    public TCLListSwitch(Context context) {
        this(context, null);
    }

    public TCLListSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCLListSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context, attrs);
    }

    /**
     * Reads the styleable attributes, inflates the chosen layout into this view, applies the
     * optional arrow size and margin, then sets the starting position and state. Only then does it
     * record the text view's default colors, so those colors are the layout's own.
     */
    private void initView(Context context, AttributeSet attrs) {
        setFocusable(true);
        setClipChildren(false);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TCLListSwitch);
        int resId;
        mDisableFocus = typedArray.getBoolean(R.styleable.TCLListSwitch_ElementDisableFocus, false);
        if (mDisableFocus) {
            resId = R.layout.element_layout_switch_small_disable_focus;
        } else {
            resId = R.layout.element_layout_switch_small;
        }

        int elementStyle = typedArray.getInt(R.styleable.TCLListSwitch_ElementSwitchStyle, STYLE_SMALL);
        switch (elementStyle) {
            case STYLE_SMALL:
                if (mDisableFocus) {
                    resId = R.layout.element_layout_switch_small_disable_focus;
                } else {
                    resId = R.layout.element_layout_switch_small;
                }
                break;
            case STYLE_LARGE:
                if (mDisableFocus) {
                    resId = R.layout.element_layout_switch_large_disable_focus;
                } else {
                    resId = R.layout.element_layout_switch_large;
                }
                break;
            case STYLE_CUSTOM:
                if (mDisableFocus) {
                    resId = R.layout.element_layout_switch_disable_focus;
                } else {
                    resId = R.layout.element_layout_switch;
                }
                break;
            default:
                break;
        }
        // Attaching to this view makes the layout's children the switch's children. The
        // findViewById calls below need these ids in every layout that can be chosen.
        View view = LayoutInflater.from(context).inflate(resId, this, true);
        mNeedBreath = typedArray.getBoolean(R.styleable.TCLListSwitch_ElementTCLBreathingLight, false);
        int widthHeight = typedArray.getDimensionPixelOffset(R.styleable.TCLListSwitch_ElementSwitchIconSize, -1);
        int margin = typedArray.getDimensionPixelOffset(R.styleable.TCLListSwitch_ElementSwitchIconMargin, -1);
        mBiggerSize = typedArray.getFloat(R.styleable.TCLListSwitch_ElementFocusBiggerFloat, 1.08f);
        mNeedSelfChangeListener = typedArray.getBoolean(R.styleable.TCLListSwitch_ElementSwitchSelfChangeListener, false);
        typedArray.recycle();
        this.rootLayout = this;
        super.setNeedGlowAnim(mNeedBreath);
        super.setScaleValue(mBiggerSize);
        leftView = view.findViewById(R.id.view_element_switch_left);
        textContent = (TCLTextView) view.findViewById(R.id.tv_element_switch_text);
        rightView = view.findViewById(R.id.view_element_switch_right);
        // -1 means the attribute is absent. One size goes to both arrows, so they stay square and
        // equal.
        if (widthHeight != -1) {
            ViewGroup.LayoutParams leftParams = leftView.getLayoutParams();
            leftParams.width = widthHeight;
            leftParams.height = widthHeight;
            ViewGroup.LayoutParams rightParams = rightView.getLayoutParams();
            rightParams.width = widthHeight;
            rightParams.height = widthHeight;
        }
        // The cast needs the arrows' parent in the layout to be a RelativeLayout; the margin goes
        // on the outer side of each arrow.
        if (margin != -1) {
            RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) leftView.getLayoutParams();
            leftParams.leftMargin = margin;
            RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) rightView.getLayoutParams();
            rightParams.rightMargin = margin;
        }
        // The field is still -1 here and the list is empty, so this only stores 0, without
        // touching the text or the listener.
        if (mCurrentPosition == -1) {
            setCurrentPosition(0, false);
        }
        if (mDisableFocus) {
            setDisableState();
        } else {
            setNormalState();
        }
        // Read after the initial state call and before any highlight color is applied. It is
        // therefore the uncolored default, used as the fallback and for positions that are not
        // highlighted.
        mColorStateList = textContent.getTextColors();
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        // Runs before super, so the new background and arrow alpha are in place before
        // AllCellsGlowLayout handles the focus change.
        if (gainFocus) {
            setFocusState();
        } else {
            setNormalState();
        }
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Only disabling has side effects here: the switch leaves focus traversal and takes the
        // dim background and arrows. Enabling just calls super.
        if (!enabled) {
            setFocusable(false);
            setDisableState();
        }
    }

    /**
     * 处理开关的逻辑按键设置
     *
     * @param event 按键事件
     * @return boolean 是否成功处理
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Left and right are consumed here, so the parent never moves focus on them. Other keys,
        // and every key when focus is disabled, go to normal dispatch.
        return respondKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    /**
     * 处理开关在响应键盘事件的逻辑调整
     *
     * @param event 按键事件
     * @return boolean 是否成功处理
     */
    protected boolean respondKeyEvent(KeyEvent event) {
        if (mDisableFocus) {
            return false;
        }
        // Key-up restores the arrow alpha and re-arms mIsReadyChange, so the next press changes
        // the value at once.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            int keyCode = event.getKeyCode();
            if (KeyEvent.KEYCODE_DPAD_LEFT == keyCode) {
                leftView.setAlpha(NORMAL_PERCENT);
                mIsReadyChange = true;
                return true;
            } else if (KeyEvent.KEYCODE_DPAD_RIGHT == keyCode) {
                rightView.setAlpha(NORMAL_PERCENT);
                mIsReadyChange = true;
                return true;
            }
            return false;
        }
        // Any non-up action reaches this point, including auto-repeat downs of a held key. The
        // first down changes the value because mIsReadyChange is true; later repeats go through
        // the checks in changeSelectValue.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                leftView.setAlpha(KEY_DOWN_PERCENT);
                changeSelectValue(false);
                mIsReadyChange = false;
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                changeSelectValue(true);
                mIsReadyChange = false;
                rightView.setAlpha(KEY_DOWN_PERCENT);
                return true;
        }
        return false;
    }

    /**
     * 修改子控件的文本
     */
    private void changeSelectValue(boolean isRightAddPosition) {
        if (textContent == null) return;
        // With long-click support, a held key keeps stepping, limited by isFastClick to one change
        // per 500 ms window. Without it, only the first down after each key-up changes the value.
        if (mSupportLongClick) {
            if (!mIsReadyChange && isFastClick()) return;
        } else {
            if (!mIsReadyChange) return;
        }
        int valuesSize = mSelectKeyValues == null ? 0 : mSelectKeyValues.size();
        // An empty or null list stops here, before the sound plays or the position moves.
        if (valuesSize == 0) return;
        if (mIsNeedChangeSound) {
            ElementSoundUtils.playSound(mContext, 15);
        }
        int position = -1;
        if (isRightAddPosition) {
            position = mCurrentPosition + 1;
        } else {
            // Adding size-1 instead of subtracting 1 keeps the value non-negative before the
            // modulo. With 3 items at position 0, left gives 0+3-1=2 and 2%3=2; right from 2 gives
            // 3%3=0.
            position = mCurrentPosition + valuesSize - 1;
        }
        mCurrentPosition = position;
        position = position % valuesSize;
        mCurrentPosition = position;
        String s = mSelectKeyValues.get(position);
        textContent.setText(s);

        // Color and listener both see the wrapped index. The listener is called on every
        // key-driven change, whatever mNeedSelfChangeListener says.
        setHeightOrLowLightTextColor(mCurrentPosition);

        if (mOnChangeSelectValueListener != null)
            mOnChangeSelectValueListener.changeValue(mCurrentPosition, s);
    }

    /**
     * 限制快速点击事件的执行
     *
     * @return boolean 是否是快速间隔的点击
     */
    private boolean isFastClick() {
        // Returns false and records the time only when more than 500 ms have passed since the last
        // recorded change; otherwise it returns true without updating, so a steady stream of
        // repeats gets through once per window. It is consulted only for repeats, so the first
        // press of a key never updates lastClickTime.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD > MIN_CLICK_DELAY_TIME) {
            lastClickTime = time;
            return false;
        }
        return true;
    }

    /**
     * Focus and normal differ only in the background drawable. Both reset the arrows to
     * NORMAL_PERCENT, which clears any key-down alpha.
     */
    protected void setFocusState() {
        if (!mIsNotSetBackground) {
            rootLayout.setBackgroundResource(R.drawable.element_btn_background_normal_focus);
        }
        leftView.setAlpha(NORMAL_PERCENT);
        rightView.setAlpha(NORMAL_PERCENT);
    }

    protected void setNormalState() {
        if (!mIsNotSetBackground) {
            rootLayout.setBackgroundResource(R.drawable.element_btn_background_normal);
        }
        leftView.setAlpha(NORMAL_PERCENT);
        rightView.setAlpha(NORMAL_PERCENT);
    }

    protected void setDisableState() {
        if (!mIsNotSetBackground) {
            rootLayout.setBackgroundResource(R.drawable.element_btn_background_disable);
        }
        leftView.setAlpha(DISABLE_PERCENT);
        rightView.setAlpha(DISABLE_PERCENT);
    }

    /**
     * 是否设置背景，默认是设置的
     *
     * @param notSetBackground 为false是设置背景，true是不设置背景
     */
    public void setNotSetBackground(boolean notSetBackground) {
        // Turning this on clears the current background at once. Turning it off restores nothing
        // until the next focus, normal or disable state call sets a background again.
        this.mIsNotSetBackground = notSetBackground;
        if (this.mIsNotSetBackground) {
            if (rootLayout != null) {
                rootLayout.setBackgroundDrawable(null);
            }
        }
    }

    public RelativeLayout getLayout() {
        return rootLayout;
    }

    public View getLeftView() {
        return leftView;
    }

    public TCLTextView getTextContent() {
        return textContent;
    }

    public View getRightView() {
        return rightView;
    }

    /**
     * Returns the stored list itself, the same instance passed to setSelectList, so changes made
     * to it are seen by the switch.
     */
    public List<String> getSelectKeyValues() {
        return mSelectKeyValues;
    }

    public int getCurrentPosition() {
        int valuesSize = mSelectKeyValues == null ? 0 : mSelectKeyValues.size();
        // The stored position can exceed the list size after setSelectList, so it is wrapped here;
        // with an empty list the raw value is returned.
        return valuesSize != 0 ? mCurrentPosition % valuesSize : mCurrentPosition;
    }

    /**
     * Stores the caller's list without copying and shows the entry at the current position wrapped
     * to the new size. mCurrentPosition itself is unchanged and the listener is not called; a null
     * or empty list leaves the text as it was.
     */
    public void setSelectList(List<String> keyValues) {
        this.mSelectKeyValues = keyValues;
        if (textContent != null) {
            int valuesSize = keyValues == null ? 0 : keyValues.size();
            if (valuesSize != 0) {
                String s = mSelectKeyValues.get(mCurrentPosition % valuesSize);
                textContent.setText(s);
                setHeightOrLowLightTextColor(mCurrentPosition);
            }
        }
    }

    /**
     * 设置高亮的位置
     */
    public void setHighlightIndex(int index) {
        // Recolors the currently shown position right away; setLowlightIndex does the same for the
        // low-light index.
        mHighlightIndex = index;
        setHeightOrLowLightTextColor(mCurrentPosition);
    }

    /**
     * 设置低亮的位置
     */
    public void setLowlightIndex(int index) {
        mLowLightIndex = index;
        setHeightOrLowLightTextColor(mCurrentPosition);
    }

    /**
     * 设置是否需要切换位置的时候需要播放音
     *
     * @param isNeedChangeSound 默认为true
     */
    public void setNeedChangeSound(boolean isNeedChangeSound) {
        this.mIsNeedChangeSound = isNeedChangeSound;
    }

    /**
     * 根据当前位置改变字体颜色
     */
    private void setHeightOrLowLightTextColor(int currentPosition) {
        // Highlight wins when both indices equal the current position. A position matching neither
        // gets the default colors back.
        if (mHighlightIndex < 0 && mLowLightIndex < 0) return;
        if (currentPosition == mHighlightIndex) {
            if (mHeightColorStateList == null) {
                // Resolved once from the theme attribute, falling back to the captured default
                // colors, and reused afterwards.
                mHeightColorStateList = AttrUtils.getColorStateList(mContext, R.attr.element_tcl_switch_height_light_textColor, mColorStateList);
            }
            textContent.setTextColor(mHeightColorStateList);
            invalidate();
        } else if (currentPosition == mLowLightIndex) {
            if (mLowColorStateList == null) {
                mLowColorStateList = AttrUtils.getColorStateList(mContext, R.attr.element_tcl_switch_low_light_textColor, mColorStateList);
            }
            textContent.setTextColor(mLowColorStateList);
            invalidate();
        } else {
            textContent.setTextColor(mColorStateList);
        }
    }

    public void setSupportLongClick(boolean supportLongClick) {
        mSupportLongClick = supportLongClick;
    }

    /**
     * Steps like a key press, so the same sound, throttling and listener rules apply. While a key
     * is held with long-click support off, nothing happens.
     */
    public void setNextPosition() {
        changeSelectValue(true);
    }

    public void setPreviousPosition() {
        changeSelectValue(false);
    }

    @Deprecated
    public void setPreviousPostion() {
        setPreviousPosition();
    }

    public void setCurrentPosition(int position) {
        setCurrentPosition(position, mNeedSelfChangeListener);
    }

    /**
     * With an empty list, the raw position is stored unwrapped and nothing else happens. Otherwise
     * the change test compares wrapped values: with 3 items at position 1, setting 4 gives 4%3=1,
     * so the text is refreshed but the listener is not called.
     */
    private void setCurrentPosition(int position, boolean needListener) {
        int valuesSize = mSelectKeyValues == null ? 0 : mSelectKeyValues.size();
        if (valuesSize == 0) {
            mCurrentPosition = position;
            return;
        }
        boolean isChanger = position % valuesSize != mCurrentPosition % valuesSize;
        mCurrentPosition = position % valuesSize;
        String s = mSelectKeyValues.get(mCurrentPosition);
        if (textContent != null) {
            setHeightOrLowLightTextColor(mCurrentPosition);
            textContent.setText(s);
        }
        if (isChanger) {
            if (needListener && mOnChangeSelectValueListener != null)
                mOnChangeSelectValueListener.changeValue(mCurrentPosition, s);
        }
    }

    public void setOnChangeValueListener(OnChangeSelectValueListener onChangeValueListener) {
        this.mOnChangeSelectValueListener = onChangeValueListener;
    }

    public void setNeedSelfChangeListener(boolean needSelfChangeListener) {
        this.mNeedSelfChangeListener = needSelfChangeListener;
    }

    /**
     * Receives the wrapped index and the string shown for it.
     */
    public interface OnChangeSelectValueListener {
        void changeValue(int position, String value);
    }
}
