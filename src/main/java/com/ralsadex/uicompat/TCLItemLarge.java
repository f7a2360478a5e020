/*
 * A list-item view that inflates one of two row layouts, reads its XML attributes once during
 * construction, and makes visible only the children whose attribute supplied a drawable or
 * non-empty text. Construction runs initBase, initVisible and initFocus in that order: the child
 * lookups in initBase and the switch lookup in initVisible must finish before initFocus restyles
 * those children. After that, focus changes, setEnabled and the public setFocusState all read the
 * same cached fields (disableFocus, mItemPosition, buttonRightBtnString, rlSwitch) to set child
 * alpha, the switch state and a background chosen by one of the two static selectors. Size
 * overrides from the large-size flags are applied on attach, and a visible switch gets each key
 * event first.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsadex.ff.component.animer.glow.view.AllCellsGlowLayout;

/**
 * 大尺寸列表项：
 *     左边icon、标题、描述信息、右边icon、右边第二个icon、右边信息、
 *     底部按钮及其提示信息、开关按钮，按属性决定哪些可见
 */

public class TCLItemLarge extends AllCellsGlowLayout
{
    //位置类型
    /**
     * 普通
     */
    public static final int ITEM_POSITION_NORMAL = 0;
    /**
     * 顶部
     */
    public static final int ITEM_POSITION_TOP = 1;
    /**
     * 中间
     */
    public static final int ITEM_POSITION_CENTER = 2;
    /**
     * 底部
     */
    public static final int ITEM_POSITION_BOTTOM = 3;

    //90%透明度
    public static final float NINETY_PERCENT = 0.90f;
    //60%透明度
    public static final float SIXTY_PERCENT = 0.60f;
    //30%透明度
    public static final float THIRTY_PERCENT = 0.30f;
    //12%透明度
    public static final float TWELVE_PERCENT = 0.12f;

    /**
     * 常规尺寸: x1
     */
    public static final float NORMAL_SIZE = 1.00f;
    /**
     * 放大尺寸: x1.04
     */
    public static final float SCALE_SIZE = 1.04f;

    //根布局
    private RelativeLayout rootLayout;
    //左边部分容器
    private RelativeLayout mTextLinearLayout;
    //左边icon
    private ImageView leftIcon;
    //标题
    private TextView title;
    //描述信息
    private TextView descInfo;
    //右边icon
    private View rightIcon;
    //右边第二个icon
    private View rightSecondIcon;
    //右边info
    private TextView rightInfo;
    //底部按钮类型,如果底部按钮类型不为空，则该item不可获取焦点
    private Button buttonRightBtn;
    //底部按钮类型右边信息提示类型
    private TextView buttonRightInfo;
    //开关按钮
    private TCLListSwitch rlSwitch;
    //开关按钮布局(为了修改开关焦点背景)
    private RelativeLayout rlSwitchRelativeLayout;

    /**
     * 是否可用
     */
    private boolean enabled;

    /**
     * 标题属性
     */
    private String titleString;
    /**
     * 描述信息属性
     */
    private String descInfoString;
    /**
     * 左边icon
     */
    private Drawable leftIconDrawable;
    /**
     * 右边icon的背景
     */
    private Drawable rightIconDrawable;
    /**
     * 右边第二个icon的背景
     */
    private Drawable rightSecondIconDrawable;
    /**
     * 右边的信息
     */
    private String rightInfoString;
    /**
     * 右边的信息是否单行显示
     */
    private boolean rightInfoSingleLine;
    /**
     * 底部按钮的文字
     */
    private String buttonRightBtnString;
    /**
     * 底部按钮右边的提示信息
     */
    private String buttonRightInfoString;
    /**
     * 是否是大尺寸布局
     */
    private boolean isLargeSize;
    /**
     * 是否是大尺寸左边icon
     */
    private boolean isLargeLeftIcon;
    /**
     * 是否有开关按钮
     */
    private boolean isSwitch;
    /**
     * 位置
     */
    private int mItemPosition = ITEM_POSITION_NORMAL;

    /**
     * 是否失能焦点响应, 默认false: 可以响应
     */
    private boolean disableFocus;


    /**
     * Passing null attrs means obtainStyledAttributes finds no XML values, so every field takes
     * the default given to its getter: enabled true, position ITEM_POSITION_NORMAL, disableFocus
     * false, and no strings or drawables.
     */
    public TCLItemLarge(Context context)
    {
        this(context, null);
    }

    public TCLItemLarge(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public TCLItemLarge(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // init inflates children into this view, so it can only run after the superclass
        // constructor has set the view up.
        init(context, attrs);
    }

    /**
     * 初始化
     */
    private void init(Context context, AttributeSet attrs)
    {
        //初始化部分
        initBase(context, attrs);
        //初始化视图可见性
        initVisible();
        //初始化有无焦点
        initFocus(enabled);
    }

    /**
     * 初始化属性和视图
     */
    private void initBase(Context context, AttributeSet attrs)
    {
        //获取自定义属性集
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TCLItemLarge);
        {
            //是否可用
            enabled = typedArray.getBoolean(R.styleable.TCLItemLarge_ElementEnabled, true);
            // Calls the superclass version directly because the overridden setEnabled runs
            // initFocus, which dereferences title and the icons, and those are still null until
            // the inflation below.
            TCLItemLarge.super.setEnabled(enabled);
            //左边icon
            leftIconDrawable = typedArray.getDrawable(R.styleable.TCLItemLarge_ElementLeftIcon);
            //标题
            titleString = typedArray.getString(R.styleable.TCLItemLarge_ElementTitle);
            //描述信息
            descInfoString = typedArray.getString(R.styleable.TCLItemLarge_ElementDescInfo);
            //右边icon
            rightIconDrawable = typedArray.getDrawable(R.styleable.TCLItemLarge_ElementRightIcon);
            //右边第二个icon
            rightSecondIconDrawable = typedArray.getDrawable(R.styleable.TCLItemLarge_ElementRightSecondIcon);
            //右边info
            rightInfoString = typedArray.getString(R.styleable.TCLItemLarge_ElementRightInfo);
            //右边信息是否单行
            rightInfoSingleLine = typedArray.getBoolean(R.styleable.TCLItemLarge_ElementRightInfoSingleLine, true);
            //底部按钮的文字
            buttonRightBtnString = typedArray.getString(R.styleable.TCLItemLarge_ElementButtonRightBtn);
            //底部按钮右边的提示信息
            buttonRightInfoString = typedArray.getString(R.styleable.TCLItemLarge_ElementButtonRightInfo);
            //是否是大尺寸
            isLargeSize = typedArray.getBoolean(R.styleable.TCLItemLarge_ElementIsLargeSize, false);
            //是否是大尺寸左边icon
            isLargeLeftIcon = typedArray.getBoolean(R.styleable.TCLItemLarge_ElementIsLargeLeftIcon, false);
            //是否有开关按钮
            isSwitch = typedArray.getBoolean(R.styleable.TCLItemLarge_ElementIsSwitch, false);
            //位置
            mItemPosition = typedArray.getInt(R.styleable.TCLItemLarge_ElementPosition, ITEM_POSITION_NORMAL);
            // 是否失能焦点响应, 默认false: 可以响应
            disableFocus = typedArray.getBoolean(R.styleable.TCLItemLarge_ElementDisableFocus, false);
        }
        // Every attribute has to be read before this recycle, because the TypedArray must not be
        // used afterwards.
        typedArray.recycle();

        View view;
        // Only the layout resource depends on disableFocus; the findViewById calls below use the
        // same ids for either layout.
        if (disableFocus)
        {
            view = LayoutInflater.from(context).inflate(R.layout.element_layout_item_large_disable_focus, this, true);
        } else
        {
            view = LayoutInflater.from(context).inflate(R.layout.element_layout_item_large, this, true);
        }
        // rootLayout is this view itself, which is possible only because the superclass is a
        // RelativeLayout, so every background and height set through rootLayout applies to the
        // whole row.
        rootLayout = this;
        mTextLinearLayout = (RelativeLayout) view.findViewById(R.id.ll_element_item_large_left_text);
        leftIcon = (ImageView) view.findViewById(R.id.view_element_item_large_left_icon);
        title = (TextView) view.findViewById(R.id.tv_element_item_large_title);
        descInfo = (TextView) view.findViewById(R.id.tv_element_item_large_desc_info);
        // The two right icons are kept as plain Views because their drawables are applied as
        // backgrounds rather than image content.
        rightIcon = view.findViewById(R.id.view_element_item_large_right_icon);
        rightSecondIcon = view.findViewById(R.id.view_element_item_large_right_second_icon);
        rightInfo = (TextView) view.findViewById(R.id.tv_element_item_large_right_info);
        buttonRightInfo = (TextView) view.findViewById(R.id.tv_element_item_large_button_right_info);
        // The switch is not looked up here; initVisible fetches it only when isSwitch is true, so
        // rlSwitch stays null otherwise.
        buttonRightBtn = (Button) view.findViewById(R.id.btn_element_item_large_button_right_Button);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // A view inflated from XML gets its layout params from the parent only when it is added,
        // so the height override waits until attach, when setLayoutHeight can write into params
        // that exist. Each re-attach applies the same dimens again.
        initSpecialLayout();
    }

    /**
     * 初始化特殊的布局的高度
     */
    private void initSpecialLayout()
    {
        if (isLargeSize)
        {
            // With isLargeSize the row gets the fixed height from the dimen meant for rows that
            // include a description line.
            setLayoutHeight(getResources().getDimensionPixelOffset(R.dimen.element_item_large_min_height_include_desc_info));
        }
        if (isLargeLeftIcon)
        {
            // The dimens give both sides of the larger icon, and setLeftIconHeight also reapplies
            // the cached drawable.
            setLeftIconHeight(getResources().getDimensionPixelOffset(R.dimen.element_item_large_large_left_icon_width),
                    getResources().getDimensionPixelOffset(R.dimen.element_item_large_large_left_icon_height));
        }
    }

    /**
     * 设置特殊的布局高度
     */
    public void setLayoutHeight(int height)
    {
        // The height is written into the existing params object of this view, so getLayoutParams
        // must already return a non-null value, as it does after attach.
        rootLayout.getLayoutParams().height = height;
    }

    /**
     * 设置左边图标的大小和显示
     */
    public void setLeftIconHeight(int width, int height)
    {
        // The cast relies on the left icon sitting directly inside a RelativeLayout in both
        // inflated layouts.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) leftIcon.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;

        // Reapplies the cached drawable, so a null leftIconDrawable clears the image; visibility
        // is left as it was.
        leftIcon.setImageDrawable(leftIconDrawable);
    }

    /**
     * 初始化视图可见性
     */
    private void initVisible()
    {
        // Each child here is only ever switched to VISIBLE, so a child whose attribute is missing
        // keeps whatever visibility the inflated layout gave it.
        if (leftIconDrawable != null)
        {
            leftIcon.setVisibility(VISIBLE);
            leftIcon.setImageDrawable(leftIconDrawable);
        }
        if (!TextUtils.isEmpty(titleString))
        {
            title.setVisibility(VISIBLE);
            title.setText(titleString);
        }
        if (!TextUtils.isEmpty(descInfoString))
        {
            descInfo.setVisibility(VISIBLE);
            descInfo.setText(descInfoString);
        }
        if (rightIconDrawable != null)
        {
            rightIcon.setVisibility(VISIBLE);
            rightIcon.setBackgroundDrawable(rightIconDrawable);
        }
        if (rightSecondIconDrawable != null)
        {
            rightSecondIcon.setVisibility(VISIBLE);
            rightSecondIcon.setBackgroundDrawable(rightSecondIconDrawable);
        }
        if (!TextUtils.isEmpty(rightInfoString))
        {
            rightInfo.setVisibility(VISIBLE);
            rightInfo.setText(rightInfoString);
            // Single-line mode is applied only when info text exists; the attribute defaults to
            // true, so without it the info is kept to one line.
            rightInfo.setSingleLine(rightInfoSingleLine);
        }
        // A non-empty button text does more than show the button: enabledFocus later reads the
        // same string to make the whole row non-focusable.
        if (!TextUtils.isEmpty(buttonRightBtnString))
        {
            buttonRightBtn.setVisibility(VISIBLE);
            buttonRightBtn.setText(buttonRightBtnString);
        }
        if (!TextUtils.isEmpty(buttonRightInfoString))
        {
            buttonRightInfo.setVisibility(VISIBLE);
            buttonRightInfo.setText(buttonRightInfoString);
        }
        if (isSwitch)
        {
            // Duplicating the parent state makes the switch draw with the row's pressed and
            // selected state. Making it non-focusable keeps focus on the row, and key presses
            // still reach it through dispatchKeyEvent.
            rlSwitch = (TCLListSwitch) findViewById(R.id.element_layout_id_switch);
            rlSwitch.setDuplicateParentStateEnabled(true);
            rlSwitch.setVisibility(VISIBLE);
            rlSwitch.setFocusable(false);

            rlSwitchRelativeLayout = rlSwitch.getLayout();
            if (rlSwitchRelativeLayout != null)
            {
                //去除开关布局的背景
                rlSwitchRelativeLayout.setBackgroundDrawable(null);
            }
        }
    }

    /**
     * 初始化有否焦点
     */
    private void initFocus(boolean enabled)
    {
        // The parameter shadows the field: setEnabled passes its new value here, while the field
        // keeps the attribute value read at construction.
        if (enabled)
        {
            enabledFocus();
        } else
        {
            disabledFocus();
        }
    }

    /**
     * 焦点变化
     */
    @Override
    protected void onFocusChanged(boolean hasFocus, int direction, Rect previouslyFocusedRect)
    {
        //内部焦点分发
        setFocusState(hasFocus, false);
        // The children are restyled with dispatch false, so focusChange in the superclass is not
        // called on real focus changes; only the public setFocusState(boolean) passes true.
        super.onFocusChanged(hasFocus, direction, previouslyFocusedRect);
    }

    /**
     * 设置使能状态
     */
    @Override
    public void setEnabled(boolean enabled)
    {
        // After the framework flag changes, initFocus reapplies focusability, child enabled states
        // and the background to match.
        super.setEnabled(enabled);
        //设置焦点
        initFocus(enabled);
    }

    /**
     * 可用状态
     */
    private void enabledFocus()
    {
        // Rows that show a bottom button are never focusable, even when enabled. For example, with
        // button text "OK" setFocusable(false) runs, while an empty string leaves the row
        // focusable.
        if (!TextUtils.isEmpty(buttonRightBtnString))
        {
            setFocusable(false);
        } else
        {//焦点设置，如果按钮类型的，不能获取焦点
            setFocusable(true);
        }
        title.setEnabled(true);
        // The switch is brought in line with the row's current focus at enable time; when
        // disableFocus is set, its state is left as it was.
        if (rlSwitch != null && rlSwitch.getVisibility() == VISIBLE)
        {
            rlSwitch.setEnabled(true);
            if (isFocused() && !disableFocus)
            {
                rlSwitch.setFocusState();
            } else if (!disableFocus)
            {
                rlSwitch.setNormalState();
            }
        }
        // Both branches pass haveFocus false even if the row is focused. For example, at
        // ITEM_POSITION_TOP without disableFocus the row gets
        // element_btn_background_normal_top_corner, and with disableFocus it gets
        // element_btn_background_disable_top_corner.
        if (disableFocus)
        {
            setDisableFocusBackgroundSelect(rootLayout, false, mItemPosition);
        } else
        {
            setBackgroundSelect(rootLayout, false, true, mItemPosition);
        }
    }

    /**
     * 只设置本兼容控件的焦点状态
     */
    public void setFocusState(boolean hasFocus)
    {
        // Lets callers drive the focused or unfocused look without the view holding real focus,
        // and it notifies the superclass through focusChange.
        setFocusState(hasFocus, true);
    }

    /**
     * 设置焦点状态
     */
    private void setFocusState(boolean hasFocus, boolean dispatch)
    {
        //设置选中状态
        setSelected(hasFocus);

        //图标的透明度和开关状态
        if (hasFocus)
        {
            // Alpha levels: a focused row shows every visible icon at 0.90, an unfocused row shows
            // the left icon at 0.60 and the right icons at 0.30, and disabledFocus drops them all
            // to 0.12. Only visible icons are touched.
            if (leftIcon.getVisibility() == VISIBLE)
            {
                leftIcon.setAlpha(NINETY_PERCENT);
            }
            if (rightIcon.getVisibility() == VISIBLE)
            {
                rightIcon.setAlpha(NINETY_PERCENT);
            }
            if (rightSecondIcon.getVisibility() == VISIBLE)
            {
                rightSecondIcon.setAlpha(NINETY_PERCENT);
            }
            if (rlSwitch != null)
            {
                if (rlSwitch.getVisibility() == VISIBLE)
                {
                    // The switch's background is cleared again after each state change so only the
                    // row background is drawn behind it.
                    rlSwitch.setFocusState();
                    //去除开关布局的背景
                    rlSwitchRelativeLayout.setBackgroundDrawable(null);
                }
            }
        } else
        {
            if (leftIcon.getVisibility() == VISIBLE)
            {
                leftIcon.setAlpha(SIXTY_PERCENT);
            }
            if (rightIcon.getVisibility() == VISIBLE)
            {
                rightIcon.setAlpha(THIRTY_PERCENT);
            }
            if (rightSecondIcon.getVisibility() == VISIBLE)
            {
                rightSecondIcon.setAlpha(THIRTY_PERCENT);
            }
            if (rlSwitch != null)
            {
                if (rlSwitch.getVisibility() == VISIBLE)
                {
                    rlSwitch.setNormalState();
                    //去除开关布局的背景
                    rlSwitchRelativeLayout.setBackgroundDrawable(null);
                }
            }
        }
        //背景
        if (disableFocus)
        {
            // In disable-focus mode, focus still selects the focus drawable, but losing focus
            // selects a disable drawable shaped for the position, not the normal one.
            setDisableFocusBackgroundSelect(rootLayout, hasFocus, mItemPosition);
            if (rlSwitch != null)
            {
                if (rlSwitch.getVisibility() == VISIBLE)
                {
                    // This runs after the focus or normal state was set above, so in disable-focus
                    // mode the switch always ends in its disable state.
                    rlSwitch.setDisableState();
                    //去除开关布局的背景
                    rlSwitchRelativeLayout.setBackgroundDrawable(null);
                }
            }
        } else
        {
            // The enabled selector is used with the real focus flag. A focused row gets
            // element_btn_background_normal_focus whatever its position, and an unfocused row gets
            // the corner variant for its position.
            setBackgroundSelect(rootLayout, hasFocus, true, mItemPosition);
        }
        if (dispatch)
        {
            //通知父类焦点变化
            super.focusChange(hasFocus);
        }
    }

    /**
     * 设置不可用状态
     */
    private void disabledFocus()
    {
        // Only alpha and enabled flags are changed here. Re-enabling through enabledFocus restores
        // the title and the switch; the next setFocusState call resets the icon alpha.
        setFocusable(false);
        // itemEnabled false makes the selector ignore focus and choose the disable drawable for
        // the current position, for example element_btn_background_disable_bottom_corner at
        // ITEM_POSITION_BOTTOM.
        setBackgroundSelect(rootLayout, false, false, mItemPosition);
        if (leftIcon.getVisibility() == VISIBLE)
        {
            leftIcon.setAlpha(TWELVE_PERCENT);
        }
        title.setEnabled(false);
        if (rightIcon.getVisibility() == VISIBLE)
        {
            rightIcon.setAlpha(TWELVE_PERCENT);
        }
        if (rightSecondIcon.getVisibility() == VISIBLE)
        {
            rightSecondIcon.setAlpha(TWELVE_PERCENT);
        }
        if (rlSwitch != null)
        {
            if (rlSwitch.getVisibility() == VISIBLE)
            {
                // Disabling the switch here is undone only by enabledFocus, which re-enables it
                // when it is visible.
                rlSwitch.setEnabled(false);
                //去除开关布局的背景
                rlSwitchRelativeLayout.setBackgroundDrawable(null);
            }
        }
    }

    /**
     * 设置可见性
     */
    private void setVisible(View view)
    {
        if (view.getVisibility() != VISIBLE)
        {
            view.setVisibility(VISIBLE);
        }
    }

    /*#################################################get 和 set 方法#########################################*/
    /**
     * 根布局
     */
    public RelativeLayout getRootLayout()
    {
        // This returns the item view itself, because rootLayout is assigned this in initBase.
        return rootLayout;
    }

    /**
     * 左边的图标
     */
    public ImageView getLeftIcon()
    {
        return leftIcon;
    }

    /**
     * 获取右边第二个view
     */
    public View getRightSecondIcon()
    {
        return rightSecondIcon;
    }

    /**
     * 设置左边icon的图片
     */
    public void setLeftIconDrawable(Drawable leftIconDrawable)
    {
        // The drawable is cached so that setLeftIconHeight can reapply it later. Unlike
        // initVisible, this setter makes the icon visible even when the drawable is null.
        this.leftIconDrawable = leftIconDrawable;
        if (leftIcon != null)
        {
            leftIcon.setImageDrawable(leftIconDrawable);
            leftIcon.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置右边第二个view的背景图片
     */
    public void setRightSecondIconDrawable(Drawable rightSecondIconDrawable)
    {
        // Visibility is set before the background, and a null drawable still leaves the view
        // visible, with an empty background.
        this.rightSecondIconDrawable = rightSecondIconDrawable;
        if (rightSecondIcon != null)
        {
            rightSecondIcon.setVisibility(VISIBLE);
            rightSecondIcon.setBackgroundDrawable(rightSecondIconDrawable);
        }
    }

    /**
     * 标题
     */
    public TextView getTitle()
    {
        return title;
    }

    /**
     * 设置标题
     */
    public void setTitleText(CharSequence text)
    {
        // A null text is ignored and keeps the earlier title, while an empty string is shown as an
        // empty but visible title, unlike initVisible, which requires non-empty text.
        if (text == null)
        {
            return;
        }
        this.titleString = text.toString();
        if (title != null)
        {
            title.setText(text);
            title.setVisibility(VISIBLE);
        }
    }

    /**
     * 描述信息的内容
     */
    public TextView getDescInfo()
    {
        return descInfo;
    }

    /**
     * 设置了描述信息的内容
     */
    public void setDescInfoText(CharSequence text)
    {
        if (text == null)
        {
            return;
        }
        // The cached string is refreshed as well, although after construction no shown code reads
        // descInfoString again.
        this.descInfoString = text.toString();
        if (descInfo != null)
        {
            descInfo.setText(text);
            descInfo.setVisibility(VISIBLE);
        }
    }

    /**
     * 右边的的icon
     */
    public View getRightIcon()
    {
        return rightIcon;
    }

    /**
     * 设置了右边的icon的背景
     */
    public void setRightIconDrawable(Drawable rightIconDrawable)
    {
        this.rightIconDrawable = rightIconDrawable;
        if (rightIcon != null)
        {
            // This follows the same pattern as the left icon: the drawable is cached and the view
            // is always made visible, even for null.
            rightIcon.setBackgroundDrawable(rightIconDrawable);
            rightIcon.setVisibility(VISIBLE);
        }
    }

    /**
     * 右边信息的view
     */
    public TextView getRightInfo()
    {
        return rightInfo;
    }

    /**
     * 设置右边信息的内容
     */
    public void setRightInfoText(CharSequence rightInfoString)
    {
        if (rightInfoString == null)
        {
            return;
        }
        this.rightInfoString = rightInfoString.toString();
        if (rightInfo != null)
        {
            // Only the text changes; the single-line setting from the attribute is applied just
            // once, in initVisible.
            rightInfo.setText(rightInfoString);
            rightInfo.setVisibility(VISIBLE);
        }
    }

    /**
     * 底部按钮提示信息
     */
    public TextView getButtonRightInfo()
    {
        return buttonRightInfo;
    }

    /**
     * 设置底部按钮提示信息文字
     */
    public void setButtonRightInfoText(CharSequence buttonRightInfoString)
    {
        if (buttonRightInfoString == null)
        {
            return;
        }
        this.buttonRightInfoString = buttonRightInfoString.toString();
        if (buttonRightInfo != null)
        {
            buttonRightInfo.setText(buttonRightInfoString);
            buttonRightInfo.setVisibility(VISIBLE);
        }
    }

    /**
     * 底部按钮类型的控件
     */
    public Button getButtonRightBtn()
    {
        return buttonRightBtn;
    }

    /**
     * 设置了按钮类型信息
     */
    public void setButtonRightBtnText(CharSequence buttonRightBtnString)
    {
        if (buttonRightBtnString == null)
        {
            return;
        }
        this.buttonRightBtnString = buttonRightBtnString.toString();
        // Focusability is removed at once, even for an empty string. The cached string still
        // decides later: an empty one lets the next enabledFocus make the row focusable again.
        setFocusable(false);
        if (buttonRightBtn != null)
        {
            buttonRightBtn.setText(buttonRightBtnString);
            buttonRightBtn.setVisibility(VISIBLE);
        }
    }

    /**
     * 获取item的位置类型
     */
    public int getItemPosition()
    {
        return mItemPosition;
    }

    /**
     * 设置位置
     */
    public void setItemPosition(int itemPosition)
    {
        // The field is updated first, so later focus and enable changes also use the new position.
        // The current focus and enabled flags are passed so the look matches the row's present
        // state.
        this.mItemPosition = itemPosition;
        // Uses the normal selector even when disableFocus is set.
        setBackgroundSelect(rootLayout, isFocused(), isEnabled(), mItemPosition);
    }

    /**
     * 获取开关
     */
    public TCLListSwitch getSwitch()
    {
        return rlSwitch;
    }

    /**
     * 隐藏所有的子view
     */
    public void removeAllView()
    {
        // The children are hidden but the cached strings and drawables remain. If
        // buttonRightBtnString is non-empty, the next setEnabled(true) makes the row non-focusable
        // again.
        setFocusable(true);
        if (leftIcon != null)
        {
            leftIcon.setVisibility(GONE);
        }
        if (title != null)
        {
            title.setVisibility(GONE);
        }
        if (descInfo != null)
        {
            descInfo.setVisibility(GONE);
        }
        if (rightIcon != null)
        {
            rightIcon.setVisibility(GONE);
        }
        if (rightSecondIcon != null)
        {
            rightSecondIcon.setVisibility(GONE);
        }
        if (rightInfo != null)
        {
            rightInfo.setVisibility(GONE);
        }
        if (buttonRightBtn != null)
        {
            buttonRightBtn.setVisibility(GONE);
        }
        if (buttonRightInfo != null)
        {
            buttonRightInfo.setVisibility(GONE);
        }
        if (rlSwitch != null)
        {
            // Hiding the switch disables the key routing in dispatchKeyEvent and the switch
            // updates guarded by visibility checks.
            rlSwitch.setVisibility(GONE);
        }
    }

    /*########################################其他方法######################################*/

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // A visible switch sees every key event first. If respondKeyEvent returns true, the
        // short-circuit skips normal dispatch; a hidden or missing switch leaves dispatch
        // unchanged.
        if (rlSwitch != null)
        {
            if (rlSwitch.getVisibility() == VISIBLE)
            {
                return rlSwitch.respondKeyEvent(event) || super.dispatchKeyEvent(event);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * @param rootLayout  应用背景的根布局
     * @param haveFocus   是否有焦点
     * @param itemEnabled item是否有效
     * @param position    当前位置
     */
    public static void setBackgroundSelect(View rootLayout, boolean haveFocus, boolean itemEnabled, int position)
    {
        // The preset value is what an unknown position gets. For example, position 7 falls to
        // default and always gets element_btn_background_normal, whatever its focus or enabled
        // state.
        int backDrawableResource = R.drawable.element_btn_background_normal;
        switch (position)
        {
            // Across the positions the focus drawable is the same; only the unfocused and disabled
            // drawables change shape (full, top corners, no corners, bottom corners).
            case ITEM_POSITION_NORMAL:
                backDrawableResource = itemEnabled ?
                        (haveFocus ? R.drawable.element_btn_background_normal_focus : R.drawable.element_btn_background_normal) :
                        (R.drawable.element_btn_background_disable);
                break;
            case ITEM_POSITION_TOP:
                backDrawableResource = itemEnabled ?
                        (haveFocus ? R.drawable.element_btn_background_normal_focus : R.drawable.element_btn_background_normal_top_corner) :
                        (R.drawable.element_btn_background_disable_top_corner);
                break;
            case ITEM_POSITION_CENTER:
                backDrawableResource = itemEnabled ?
                        (haveFocus ? R.drawable.element_btn_background_normal_focus : R.drawable.element_btn_background_normal_no_corner) :
                        (R.drawable.element_btn_background_disable_no_corner);
                break;
            case ITEM_POSITION_BOTTOM:
                backDrawableResource = itemEnabled ?
                        (haveFocus ? R.drawable.element_btn_background_normal_focus : R.drawable.element_btn_background_normal_bottom_corner) :
                        (R.drawable.element_btn_background_disable_bottom_corner);
                break;
            default:
                break;
        }
        rootLayout.setBackgroundResource(backDrawableResource);
    }

    public static void setDisableFocusBackgroundSelect(View rootLayout, boolean haveFocus, int position)
    {
        // Unlike setBackgroundSelect, the fallback for an unknown position is the focus drawable,
        // and enabled state is never consulted. Position 9 unfocused, for example, gets
        // element_btn_background_normal_focus.
        int backDrawableResource = R.drawable.element_btn_background_normal_focus;
        switch (position)
        {
            case ITEM_POSITION_NORMAL:
                // In this selector an unfocused row gets a disable drawable, so a disable-focus
                // row looks disabled until it gains focus.
                backDrawableResource = (haveFocus ? R.drawable.element_btn_background_normal_focus : R.drawable.element_btn_background_disable);
                break;
            case ITEM_POSITION_TOP:
                backDrawableResource = (haveFocus ? R.drawable.element_btn_background_normal_focus : R.drawable.element_btn_background_disable_top_corner);
                break;
            case ITEM_POSITION_CENTER:
                backDrawableResource = (haveFocus ? R.drawable.element_btn_background_normal_focus : R.drawable.element_btn_background_disable_no_corner);
                break;
            case ITEM_POSITION_BOTTOM:
                backDrawableResource = (haveFocus ? R.drawable.element_btn_background_normal_focus : R.drawable.element_btn_background_disable_bottom_corner);
                break;
            default:
                break;
        }
        rootLayout.setBackgroundResource(backDrawableResource);
    }
}
