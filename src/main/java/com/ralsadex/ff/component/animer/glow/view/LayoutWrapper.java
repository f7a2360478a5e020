/*
 * Adds focus effects (glow padding, border, fill colour, shimmer sweep and a scale animation) to a
 * host ViewGroup that forwards its lifecycle and focus callbacks here. init reads a GlowParam
 * preset chosen by glow type and then lets XML attributes override it. onAttachedToWindow builds
 * the fill view and animators and works out the padding. onLayout places the decorative children
 * over the largest content child or the padded area. On focus, focusChange creates the border the
 * first time, then setShimmerFocus posts delayed runnables that scale the view and start the
 * border and shimmer effects. All of these read the shared mFocused flag.
 */
package com.ralsadex.ff.component.animer.glow.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.ralsadex.ff.component.animer.R;
import com.ralsadex.ff.component.animer.glow.view.border.Border;
import com.ralsadex.ff.component.animer.glow.view.border.BorderOval;
import com.ralsadex.ff.component.animer.glow.view.border.BorderRect;
import com.ralsadex.ff.component.animer.glow.view.border.BorderRoundRect;
import com.ralsadex.ff.component.animer.glow.view.fill_content.FillContentOvalView;
import com.ralsadex.ff.component.animer.glow.view.fill_content.FillContentRectView;
import com.ralsadex.ff.component.animer.glow.view.fill_content.FillContentRoundRectView;
import com.ralsadex.ff.component.animer.glow.view.fill_content.FillContentView;
import com.ralsadex.ff.component.animer.glow.view.utils.AnimerConfig;
import com.ralsadex.ff.component.animer.glow.view.utils.AnimerHelper;
import com.ralsadex.ff.component.animer.glow.view.utils.AnimerHelperLinear;
import com.ralsadex.ff.component.animer.glow.view.utils.EaseCubicInterpolator;
import com.ralsadex.ff.component.animer.glow.view.utils.LogUtil;
import com.ralsadex.ff.component.animer.shimmer.FocusShimmerLayer;

/**
 * Not a View itself: it keeps all effect state for one host and adds its decoration views (fill,
 * border, shimmer) as extra children of that host, which is why onLayout skips those types when
 * looking for content.
 */
class LayoutWrapper implements ILayoutInterface {

    private static final String TAG = LayoutWrapper.class.getSimpleName();
    private ViewGroup mViewGroup;

    //-------------属性---------------
    private GlowParam mCurrGlowTypeParam;//当前的焦点类型参数
    /**
     * Index of the largest content child found by onLayout; -1 means none has been found yet.
     */
    private int mMaxChildId = -1;//尺寸最大的子控件的索引
    /**
     * Makes onMeasure adjust the padding only on its first call for this instance.
     */
    private boolean mHasMeasured = false;//是否已测量过

    private int mGlowType;//发光类型
    private int mGlowRadius; //发光半径
    private int mGlowColor; //辉光颜色
    private int mShape; //blur shape:1 oval 2 roundrect 其他 rect
    private int mStrokeWidth; //边框宽度
    private int mBorderColor; //边框颜色
    private int mBorderCircleRadius; //圆角半径
    private boolean mNeedBorder;//是否需要边框
    private boolean mNeedFillContent;//是否需要填充内容
    private boolean mNeedShimmer;//是否需要扫光效果
    private boolean mNeedFocus;//是否可获取焦点
    private int mFillContentColor;//填充颜色
    private int mFillContentFocusedColor;//填充焦点颜色
    private int mFillContentSelectedColor;//填充选中焦点颜色
    private float mScaleAnimStartValue;//缩放动画开始值
    private float mScaleAnimEndValue;//缩放动画结束值
    private boolean mNeedGlowAnim;//是否需要焦点缩放
    private boolean mNeedClipChildren;//是否需要裁剪子控件
    private boolean mNeedChildViewSize;//是否需要子控件的尺寸并重新布局此控件
    private float mAnimerTension;//张力
    private float mAnimerFriction;//摩擦力
    private EaseCubicInterpolator mInterpolator;//二次动画插值器
    private Border mBorder;
    /**
     * Set by the first focusChange, which lazily creates the border and replays the stored layout
     * for it.
     */
    private boolean mInitBlurMaskViewFlag = false;//是否初始化了外部的View
    private FocusShimmerLayer mFocusShimmerLayer;//闪光的

    /**
     * Delay in milliseconds before mScaleRunnable runs after focus is gained; setScaleAnimerDelay
     * accepts only non-negative values.
     */
    private int mScaleAnimerDelaytime = 60;//缩放动画的延迟时间

    private boolean mFocused;//是否获取到焦点

    private AnimerHelper mAnimerHelper;//Android 8动画 工具类

    private FillContentView mFillContentView;//填充颜色背景View

    private boolean mSelected;//是否选中

    private boolean mShimmerOnce;//只扫光一次

    // 是否 吞噬 获取到的焦点状态
    private boolean mEatFocusState = false;

    /**
     * Marks that a shimmer run has started during the current focus; with mShimmerOnce it blocks
     * further runs until losing focus resets it.
     */
    private boolean shimmered = false;

    /**
     * Set by stopShowAnim while focused; startShowAnim reposts the effects only when this is true,
     * then clears it.
     */
    private boolean animStoped = false;

    private boolean mNeedBorderAnimation;
    /**
     * Border paddings are kept here so a border or shimmer view created later still receives them.
     */
    private int borderPaddingLeft;
    private int borderPaddingTop;
    private int borderPaddingRight;
    private int borderPaddingBottom;

    private AnimerHelperLinear animerHelperLinear;

    /**
     * Layer type handed to the border each time its drawing is turned on or off;
     * setBorderLayerType changes it.
     */
    private int borderLayerType = View.LAYER_TYPE_HARDWARE;


    /**
     * Last rectangle given to setChildrenLayout with positive right and bottom; focusChange
     * replays it once the border exists.
     */
    private int mLeft;
    private int mTop;
    private int mRight;
    private int mBottom;

    /**
     * Extra room around the content for the glow: glow radius, plus stroke width plus 2 when a
     * border is needed; e.g. radius 10 and stroke 3 give 15.
     */
    private int mPadding;


    /**
     * Retries focusChange with whatever mFocused holds when it runs, so the latest focus state
     * wins if several retries were queued.
     */
    private Runnable mFocusChangeRunnable = () -> focusChange(mFocused);

    /**
     * Runs 400 ms after focus is gained and does nothing if focus was lost meanwhile; creates the
     * shimmer view on first use and starts it, then starts the border alpha effect.
     */
    private Runnable mFocusAnimationRunnable = new Runnable() {
        @Override
        public void run() {
            if (mFocused) {
                if (mFocusShimmerLayer == null) {
                    initShimmerView();
                }
                if (mFocusShimmerLayer != null) {
                    // In once mode this early return also skips the border alpha effect and the 6
                    // s repost.
                    if (mShimmerOnce && shimmered) return;
                    shimmered = true;
                    mFocusShimmerLayer.startShimmerAnimIgnoreLayoutChanges();
                }
                if (mBorder != null) {
                    // Passing true tells the border the shimmer keeps repeating, which happens
                    // only when shimmer is on and not limited to once.
                    mBorder.startAlphaAnim(mNeedShimmer && !mShimmerOnce);
                }
                if (mNeedShimmer) {
                    // Reposts itself so the shimmer repeats every 6 seconds until setShimmerFocus,
                    // stopShowAnim or detaching removes the callback.
                    mViewGroup.postDelayed(this, 6000);
                }
            }
        }
    };

    /**
     * Scales the view first and only then turns on border drawing, with the stored layer type; the
     * mFocused check keeps a late run from scaling an unfocused view.
     */
    private Runnable mScaleRunnable = () -> {
        if (mFocused) {
            focusedAnim();
            if (mBorder != null) mBorder.setIsDrawBorderFlag(true, borderLayerType);
        }
    };

    /**
     * Only stores the host; init and then onAttachedToWindow must run before the effects work.
     */
    public LayoutWrapper(ViewGroup viewGroup) {
        this.mViewGroup = viewGroup;
    }

    /**
     * Applies the preset for the glow type first, so each attribute read below falls back to the
     * preset value and an XML value overrides it. need_focus, need_glow_anim, need_clip_children,
     * need_child_view_size and need_once_shimmer fall back to fixed values instead.
     */
    void init(AttributeSet attrs, int defStyle) {
        LogUtil.i(TAG, "init, attributeSet: " + attrs + ", def: " + defStyle);
        // Lets children, including the border laid out outside the content rectangle, draw into
        // the padding area.
        mViewGroup.setClipToPadding(false);
        Context context = mViewGroup.getContext();
        //通过style资源文件获取相关属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AllCellsGlowLayout, defStyle, 0);
        if (typedArray != null) {
            // The default of 3 has no case of its own in initValueAsGlowType, so it selects the
            // Round_Border preset.
            mGlowType = typedArray.getInt(R.styleable.AllCellsGlowLayout_glow_type, 3);
            LogUtil.i(TAG, "mGlowType: " + mGlowType);
            initValueAsGlowType();
            //xml配置属性大于类型原始的
            mGlowRadius = typedArray.getDimensionPixelSize(R.styleable.AllCellsGlowLayout_glow_radius, mGlowRadius);
            mStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.AllCellsGlowLayout_border_stroke_width, mStrokeWidth);
            mGlowColor = typedArray.getColor(R.styleable.AllCellsGlowLayout_glow_color, mGlowColor);
            mShape = typedArray.getInt(R.styleable.AllCellsGlowLayout_blur_shape, mShape);
            mNeedBorder = typedArray.getBoolean(R.styleable.AllCellsGlowLayout_need_border, mNeedBorder);
            mBorderColor = typedArray.getColor(R.styleable.AllCellsGlowLayout_border_color, mBorderColor);
            mBorderCircleRadius = typedArray.getDimensionPixelSize(R.styleable.AllCellsGlowLayout_border_circle_radius, mBorderCircleRadius);
            mNeedFillContent = typedArray.getBoolean(R.styleable.AllCellsGlowLayout_need_fill_content, mNeedFillContent);
            mFillContentColor = typedArray.getColor(R.styleable.AllCellsGlowLayout_fill_content_color, mFillContentColor);
            mFillContentFocusedColor = typedArray.getColor(R.styleable.AllCellsGlowLayout_fill_content_focused_color, mFillContentFocusedColor);
            mFillContentSelectedColor = typedArray.getColor(R.styleable.AllCellsGlowLayout_fill_content_selected_color, mFillContentSelectedColor);
            mNeedShimmer = typedArray.getBoolean(R.styleable.AllCellsGlowLayout_need_shimmer, mNeedShimmer);
            mScaleAnimStartValue = typedArray.getFloat(R.styleable.AllCellsGlowLayout_scale_anim_start_value, mScaleAnimStartValue);
            mScaleAnimEndValue = typedArray.getFloat(R.styleable.AllCellsGlowLayout_scale_anim_end_value, mScaleAnimEndValue);
            mNeedFocus = typedArray.getBoolean(R.styleable.AllCellsGlowLayout_need_focus, true);
            mNeedGlowAnim = typedArray.getBoolean(R.styleable.AllCellsGlowLayout_need_glow_anim, true);
            mNeedClipChildren = typedArray.getBoolean(R.styleable.AllCellsGlowLayout_need_clip_children, false);
            mNeedChildViewSize = typedArray.getBoolean(R.styleable.AllCellsGlowLayout_need_child_view_size, true);
            mShimmerOnce = typedArray.getBoolean(R.styleable.AllCellsGlowLayout_need_once_shimmer, false);
            // The default reads mBorderColor after the XML colour has been applied, so a border
            // colour of white in XML turns border animation on.
            mNeedBorderAnimation = typedArray.getBoolean(R.styleable.AllCellsGlowLayout_need_border_animation, isWhite(mBorderColor));
            typedArray.recycle();
        }
    }


    /**
     * 通过焦点类型增加响应的默认属性
     */
    private void initValueAsGlowType() {
        switch (mGlowType) {
            case 0:
                setGlowParam(GlowParam.Button);
                break;
            case 1:
                setGlowParam(GlowParam.Tab);
                break;
            case 2:
                setGlowParam(GlowParam.Icon);
                break;
            case 5:
                setGlowParam(GlowParam.List_Item);
                break;
            case 6:
                setGlowParam(GlowParam.Poster);
                break;
            case 4:
                setGlowParam(GlowParam.Setting_Icon);
                break;
            default:
                setGlowParam(GlowParam.Round_Border);
                break;
        }
    }

    /**
     * Copies every preset field into the mutable fields, so later setters change only this
     * instance. The preset reference is kept so setGlowTypeParam can ignore a repeated preset.
     */
    private void setGlowParam(GlowParam param) {
        mCurrGlowTypeParam = param;
        //边框 发光半径
        mGlowRadius = param.mGlowRadius;
        mGlowColor = param.mGlowColor;
        //形状 圆形 圆角矩形
        mShape = param.mShape;
        mBorderCircleRadius = param.mBorderCircleRadius;
        //边框
        mNeedBorder = param.mNeedBorder;
        mBorderColor = param.mBorderColor;
        mStrokeWidth = param.mStrokeWidth;
        //流光效果 填充颜色
        mNeedShimmer = param.mNeedShimmer;
        mNeedFillContent = param.mNeedFillContent;
        mFillContentFocusedColor = param.mFillContentFocusedColor;
        mFillContentColor = param.mFillContentColor;
        mFillContentSelectedColor = param.mFillContentSelectedColor;
        //缩放
        mScaleAnimStartValue = param.mScaleAnimStartValue;
        mScaleAnimEndValue = param.mScaleAnimEndValue;
        //缩放
        mAnimerTension = param.mAnimerTension;
        mAnimerFriction = param.mAnimerFriction;
        mInterpolator = param.mInterpolator;
    }


    /**
     * The fill view must be built before initAnim, because the tab type animates the fill view and
     * initTabAnim does nothing without one.
     */
    void onAttachedToWindow() {
        LogUtil.i(TAG, "onAttachedToWindow: ");
        // Turning off clipping in the parent lets the scaled-up view and its glow draw past its
        // own bounds.
        if (!mNeedClipChildren) {
            ViewGroup viewGroup = (ViewGroup) mViewGroup.getParent();
            if (viewGroup != null) {
                viewGroup.setClipChildren(false);
            }
        }
        initFillContentView();
        initAnim();
        //初始化属性
        if (mNeedFocus) {
            mViewGroup.setFocusable(true);
            mViewGroup.setFocusableInTouchMode(true);
        }


        // mPadding is computed here and nowhere else, so later changes to glow radius, stroke or
        // border need do not change it until the next attach.
        mPadding = mGlowRadius;
        if (mNeedBorder) {
            mPadding += mStrokeWidth + 2;
        }
    }


    /**
     * Replaces any existing fill view with one matching mShape (2 round rect, 1 oval, else rect),
     * or with none when fill is not needed.
     */
    private void initFillContentView() {
        if (mFillContentView != null) {
            mViewGroup.removeView(mFillContentView);
            mFillContentView = null;
        }
        if (mNeedFillContent) {
            switch (mShape) {
                case 2:
                    mFillContentView = new FillContentRoundRectView(mViewGroup.getContext());
                    break;
                case 1:
                    mFillContentView = new FillContentOvalView(mViewGroup.getContext());
                    break;
                default:
                    mFillContentView = new FillContentRectView(mViewGroup.getContext());
                    break;
            }
            mFillContentView.setBorderCircleRadius(mBorderCircleRadius);
            mFillContentView.setColor(mFillContentColor);
            // Index 0 makes the fill the first child, so it is drawn under the content.
            mViewGroup.addView(mFillContentView, 0);
        }
    }

    /**
     * 初始化放大缩小的插值器动画
     */
    private void initAnim() {
        mAnimerHelper = new AnimerHelper();
        animerHelperLinear = new AnimerHelperLinear();
        if (mGlowType == 1) {
            initTabAnim();
        } else {
            if (AnimerConfig.USE_LINEAR) {
                animerHelperLinear.initAnimator(mViewGroup, mScaleAnimStartValue, mScaleAnimEndValue, mInterpolator, 100, null);//缩放动画
            } else if (Build.VERSION.SDK_INT >= 26) {
                mAnimerHelper.initAnimer(mViewGroup, mAnimerTension, mAnimerFriction, null);//缩放动画//创建阻尼动画
            } else {
                mAnimerHelper.initAnimator(mViewGroup, mScaleAnimStartValue, mScaleAnimEndValue, mInterpolator, 400, null);//缩放动画
            }
        }
    }

    /**
     * Tab variant of initAnim that targets the fill view; when there is no fill view nothing is
     * set up, and focusing then only changes nothing visible.
     */
    private void initTabAnim() {
        if (mFillContentView != null) {
            if (AnimerConfig.USE_LINEAR) {
                animerHelperLinear.initAnimator(mFillContentView, mScaleAnimStartValue, mScaleAnimEndValue, mInterpolator, 100, () -> {
                });//缩放动画
            } else if (Build.VERSION.SDK_INT >= 26) {
                mAnimerHelper.initAnimer(mFillContentView, mAnimerTension, mAnimerFriction, () -> {
                });//创建阻尼动画
            } else {
                mAnimerHelper.initAnimator(mFillContentView, mScaleAnimStartValue, mScaleAnimEndValue, mInterpolator, 400, () -> {
                });//缩放动画
            }
        }
    }


    /**
     * 初始化边框View
     */
    private void initBorderView() {
        if (mBorder != null) {
            mViewGroup.removeView(mBorder);
            mBorder = null;
        }
        if (mNeedBorder) {
            switch (mShape) {
                case 2:
                    mBorder = new BorderRoundRect(mViewGroup.getContext());
                    break;
                case 1:
                    mBorder = new BorderOval(mViewGroup.getContext());
                    break;
                default:
                    mBorder = new BorderRect(mViewGroup.getContext());
                    break;
            }
            mBorder.setBorderRadius(mBorderCircleRadius);
            mBorder.setBorderColor(mBorderColor);
            mBorder.setNeedBorderAnimation(mNeedBorderAnimation);
            mBorder.setBorderWidth(mStrokeWidth);
            mBorder.setBorderPadding(borderPaddingLeft, borderPaddingTop, borderPaddingRight, borderPaddingBottom);

            int width = 0;
            int height = 0;
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, height);
            mViewGroup.addView(mBorder, lp);
        }
    }

    /**
     * Rebuilds the shimmer layer the same way as the border; when shimmer is not needed it only
     * removes any existing layer.
     */
    private void initShimmerView() {
        if (mFocusShimmerLayer != null) {
            mViewGroup.removeView(mFocusShimmerLayer);
            mFocusShimmerLayer = null;
        }
        if (mNeedShimmer) {
            mFocusShimmerLayer = new FocusShimmerLayer(mViewGroup.getContext());
            mFocusShimmerLayer.setBorderRadius(mBorderCircleRadius);
            mFocusShimmerLayer.setShimmerShape(mShape);

            //add lp to view with width and height
            int width = 0;
            int height = 0;
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, height);
            mViewGroup.addView(mFocusShimmerLayer, lp);
        }
    }

    /**
     * 设置着色器获取焦点的状态
     *
     * @param hasFocus 获取焦点状态
     */
    private void setShimmerFocus(boolean hasFocus) {
        mViewGroup.removeCallbacks(mFocusAnimationRunnable);

        mViewGroup.removeCallbacks(mScaleRunnable);

        mViewGroup.removeCallbacks(mFocusChangeRunnable);

        if (hasFocus) {
            // The effects runnable is posted only when shimmer or border is wanted; the scale
            // runnable is always posted.
            if (mNeedShimmer || mNeedBorder) {
                mViewGroup.postDelayed(mFocusAnimationRunnable, 400);
            }
            mViewGroup.postDelayed(mScaleRunnable, mScaleAnimerDelaytime);
        } else {
            /*无焦点*/
            shimmered = false;
            if (mFocusShimmerLayer != null) {
                mFocusShimmerLayer.stopShimmerAnimation();
            }
            if (mBorder != null) mBorder.setIsDrawBorderFlag(false, borderLayerType);

            // The tab type has no scale-back step here; other types animate scale back to 1 from
            // the current scaleX. On API 26 and up this uses fixed tension 650 and friction 50 in
            // place of the preset values.
            if (mGlowType != 1) {
                if (AnimerConfig.USE_LINEAR) {
                    animerHelperLinear.startUnfocusAnim(mViewGroup.getScaleX(), 1f);
                } else if (Build.VERSION.SDK_INT >= 26) {
                    mAnimerHelper.cancelAnimer();
                    mAnimerHelper.updateAnimerParam(650f, 50f);
                    mAnimerHelper.setAnimerEndValue(1f);
                } else {
                    mAnimerHelper.startUnfocusAnim(mViewGroup.getScaleX(), 1f);
                }
            }
            if (mFillContentView != null) {
                // Colour precedence once unfocused: the selected colour when selected, else the
                // normal colour.
                mFillContentView.setColor(mSelected ? mFillContentSelectedColor : mFillContentColor);
            }
        }
    }

    /**
     * Treats both 0xffffff (no alpha bits) and opaque 0xffffffff as white.
     */
    private boolean isWhite(int color) {
        return color == 0xffffff || color == 0xffffffff;
    }

    /**
     * 设置焦点的动画
     */
    private void focusedAnim() {
        if (mGlowType == 1) {
            if (mFillContentView != null) {
                mFillContentView.setColor(mFillContentFocusedColor);
                if (AnimerConfig.USE_LINEAR) {
                    animerHelperLinear.startFocusAnim(mScaleAnimStartValue, mScaleAnimEndValue);
                } else if (Build.VERSION.SDK_INT >= 26) {
                    mAnimerHelper.setAnimerCurrentValue(mScaleAnimStartValue);
                    mAnimerHelper.setAnimerEndValue(mScaleAnimEndValue);
                } else {
                    mAnimerHelper.startFocusAnim(mScaleAnimStartValue, mScaleAnimEndValue);
                }
            }
        } else {
            if (AnimerConfig.USE_LINEAR) {
                animerHelperLinear.startFocusAnim(mViewGroup.getScaleX(), mScaleAnimEndValue);
            } else if (Build.VERSION.SDK_INT >= 26) {
                mAnimerHelper.cancelAnimer();
                mAnimerHelper.updateAnimerParam(mAnimerTension, mAnimerFriction);
                mAnimerHelper.setAnimerCurrentValue(mScaleAnimStartValue);
                mAnimerHelper.setAnimerEndValue(mScaleAnimEndValue);
            } else {
                mAnimerHelper.startFocusAnim(mViewGroup.getScaleX(), mScaleAnimEndValue);
            }
            if (mFillContentView != null)
                mFillContentView.setColor(mFillContentFocusedColor);
        }
    }

    /**
     * Padding is applied only when clipping is wanted, and only on axes whose size is not EXACTLY,
     * so there is room for the glow inside the view. E.g. width AT_MOST, height EXACTLY and
     * mPadding 15 give padding (15, 0, 15, 0). It relies on mPadding from onAttachedToWindow.
     */
    void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LogUtil.i(TAG, "onMeasure--widthMeasureSpec: " + widthMeasureSpec + ", heightMeasureSpec: " + heightMeasureSpec);
        if (mHasMeasured) return;
        if (mNeedClipChildren) {
            int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
            LogUtil.i(TAG, "widthMode: " + widthMode + ", heightMode: " + heightMode);
            if (widthMode != View.MeasureSpec.EXACTLY || heightMode != View.MeasureSpec.EXACTLY) {
                int paddingX = widthMode == View.MeasureSpec.EXACTLY ? 0 : mPadding;
                int paddingY = heightMode == View.MeasureSpec.EXACTLY ? 0 : mPadding;
                mViewGroup.setPadding(paddingX, paddingY, paddingX, paddingY);
            }
        }
        mHasMeasured = true;
    }


    /**
     * 布局边框、填充和扫光控件
     *
     * @param changed 是否改变
     * @param l       left
     * @param t       top
     * @param r       right
     * @param b       bottom
     */
    void onLayout(boolean changed, int l, int t, int r, int b) {
        LogUtil.i(TAG, "view: "+mViewGroup + "onLayout--l: " + l + ", t: " + t + ", r: " + r + ", b: " + b);
        if (mNeedChildViewSize) {
            int t_maxWidth = 0;
            int t_maxHeight = 0;
            //查找尺寸最大的子View
            int t_childCount = mViewGroup.getChildCount();
            for (int t_i = 0; t_i < t_childCount; t_i++) {
                View t_childView = mViewGroup.getChildAt(t_i);
                // Skipping the decoration views keeps the border, shimmer or fill from being
                // chosen as the content to wrap.
                if (t_childView instanceof Border || t_childView instanceof FocusShimmerLayer || t_childView instanceof FillContentView)
                    continue;
                if ((t_maxWidth + t_maxHeight) < (t_childView.getMeasuredWidth() + t_childView.getMeasuredHeight())) {
                    t_maxWidth = t_childView.getMeasuredWidth();
                    t_maxHeight = t_childView.getMeasuredHeight();
                    mMaxChildId = t_i;
                }
            }
            // Uses the stored index only if it still points inside the current child list.
            if (t_childCount > mMaxChildId && mMaxChildId > -1) {
                View t_childView = mViewGroup.getChildAt(mMaxChildId);
                l = t_childView.getLeft();
                t = t_childView.getTop();
                r = t_childView.getRight();
                b = t_childView.getBottom();
                setChildrenLayout(l, t, r, b);
                return;
            }
        }
        if (mNeedClipChildren) {
            setChildrenLayout(mPadding, mPadding, r - l - mPadding, b - t - mPadding);
        } else {
            setChildrenLayout(0, 0, r - l, b - t);
        }
    }

    /**
     * 焦点变化的回调
     *
     * @param gainFocus         获取焦点
     * @param direction
     * @param previouslyFocused
     */
    void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocused) {
        if (!isEatFocusState()) {
            focusChange(gainFocus);
        } else {
            deployFocusState(gainFocus);
        }

    }


    /**
     * Ignores rectangles with non-positive right or bottom, such as those seen before a real
     * layout. The border is pushed outward by mPadding - mGlowRadius on each side (stroke + 2 with
     * a border), e.g. 15 - 10 = 5 px. Fill and shimmer use the rectangle as given.
     */
    private void setChildrenLayout(int left, int top, int right, int bottom) {
        if (right > 0 && bottom > 0) {
            if (right != mRight || bottom != mBottom) {
                mLeft = left;
                mTop = top;
                mRight = right;
                mBottom = bottom;
            }
            LogUtil.i(TAG, "setChildrenLayout, left" + left + ", top: " + top + ", r: " + right + ", b: " + bottom + ", mRight:" + mRight + ", layout: " + toString());
            if (mBorder != null) {
                int width = mBorder.getWidth();
                LogUtil.i(TAG, "width: " + width + ", left: " + left + ", right: " + right + ", mBorder: " + mBorder.toString());
                int padding = mPadding - mGlowRadius;
                mBorder.layout(left - padding, top - padding, right + padding, bottom + padding);
            }
            if (mFillContentView != null) {
                mFillContentView.layout(left, top, right, bottom);
            }
            if (mFocusShimmerLayer != null) {
                LogUtil.i(TAG, "mFocusShimmerLayer.layout, width" + (right - left) + ", mShimmer: " + mFocusShimmerLayer.toString());
                // Telling the shimmer about the layout change while focused lets a running sweep
                // pick up the new size.
                if (mFocused)
                    mFocusShimmerLayer.setLayoutChanged();
                mFocusShimmerLayer.layout(left, top, right, bottom);
            }
        }

    }

    /**
     * Destroys and drops both animation helpers and cancels pending runnables; a later
     * onAttachedToWindow rebuilds the helpers through initAnim.
     */
    void onDetachedFromWindow() {
        if (mAnimerHelper != null) {
            mAnimerHelper.destroyInterpolatorAnim();
            mAnimerHelper = null;
        }
        if (animerHelperLinear != null) {
            animerHelperLinear.destroyInterpolatorAnim();
            animerHelperLinear = null;
        }
        mViewGroup.removeCallbacks(mFocusAnimationRunnable);

        mViewGroup.removeCallbacks(mScaleRunnable);

        mViewGroup.removeCallbacks(mFocusChangeRunnable);
    }

    /**
     * Requires the host to already have layout params, since they are changed in place and set
     * back.
     */
    @Override
    public void setSize(int width, int height) {
        ViewGroup.LayoutParams layoutParams = mViewGroup.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        mViewGroup.setLayoutParams(layoutParams);
    }

    @Override
    public void setNeedFocus(boolean needFocus) {
        mNeedFocus = needFocus;
        mViewGroup.setFocusable(needFocus);
        mViewGroup.setFocusableInTouchMode(needFocus);
    }

    /**
     * Compares presets by reference, so passing the current preset does nothing. A new preset
     * rebuilds the fill view and animators, but not an existing border or shimmer layer.
     */
    @Override
    public void setGlowTypeParam(GlowParam glowParam) {
        if (mCurrGlowTypeParam == null || mCurrGlowTypeParam != glowParam) {
            setGlowParam(glowParam);
            initFillContentView();
            initAnim();
        }
    }

    @Override
    public GlowParam getGlowTypeParam() {
        return mCurrGlowTypeParam;
    }

    /**
     * Only the fill view is rebuilt; the border and shimmer layer get the new shape only when they
     * are next created.
     */
    @Override
    public void setBlurShape(int blurShape) {
        if (mShape != blurShape) {
            mShape = blurShape;
            initFillContentView();
        }
    }

    @Override
    public void setNeedChildViewSize(boolean needChildViewSize) {
        mNeedChildViewSize = needChildViewSize;
    }

    /**
     * Does nothing if the helper does not exist, i.e. before attach or after detach.
     */
    @Override
    public void setAnimUpdateListener(AnimerHelper.AnimUpdateCallback callback) {
        if (mAnimerHelper != null) {
            mAnimerHelper.setOnUpdateCallback(callback);
        }
    }

    /**
     * Same as setAnimUpdateListener, for the linear helper.
     */
    @Override
    public void setAnimLinearUpdateListener(AnimerHelperLinear.AnimUpdateCallback callback) {
        if (animerHelperLinear != null) {
            animerHelperLinear.setOnUpdateCallback(callback);
        }
    }

    /**
     * Takes effect at the next focus animation; the animators are not rebuilt.
     */
    @Override
    public void setScaleAnimStartValue(float scaleAnimStartValue) {
        mScaleAnimStartValue = scaleAnimStartValue;
    }

    @Override
    public void setScaleValue(float scaleValue) {
        mScaleAnimEndValue = scaleValue;
    }

    @Override
    public void setNeedGlowAnim(boolean needGlowAnim) {
        if (needGlowAnim != mNeedGlowAnim) {
            mNeedGlowAnim = needGlowAnim;
        }
    }

    /**
     * Negative radii are ignored; mPadding still uses the old radius until the next attach.
     */
    @Override
    public void setGlowRadius(int glowRadius) {
        if (glowRadius != mGlowRadius && glowRadius >= 0) {
            mGlowRadius = glowRadius;
        }
    }

    /**
     * Only stores the flag; an existing border is kept, and a missing one is created only by the
     * lazy paths in focusChange or deployFocusState.
     */
    @Override
    public void setNeedBorder(boolean needBorder) {
        if (mNeedBorder != needBorder) {
            mNeedBorder = needBorder;
        }
    }

    @Override
    public void setBorderStrokeWidth(int borderStrokeWidth) {
        if (mStrokeWidth != borderStrokeWidth) {
            mStrokeWidth = borderStrokeWidth;
            if (mBorder != null) {
                mBorder.setBorderWidth(mStrokeWidth);
            }
        }
    }

    /**
     * Passes the current animation flag along with the colour; the flag is not recomputed from the
     * new colour the way init derives it.
     */
    @Override
    public void setBorderColor(int borderColor) {
        if (mBorderColor != borderColor) {
            mBorderColor = borderColor;
            if (mBorder != null) {
                mBorder.setBorderColor(mBorderColor);
                mBorder.setNeedBorderAnimation(mNeedBorderAnimation);
            }
        }
    }

    /**
     * Negative radii are ignored; the fill view and shimmer keep the radius they were created
     * with.
     */
    @Override
    public void setBorderCircleRadius(int borderCircleRadius) {
        if (borderCircleRadius != mBorderCircleRadius && borderCircleRadius >= 0) {
            mBorderCircleRadius = borderCircleRadius;
            if (mBorder != null) {
                mBorder.setBorderRadius(mBorderCircleRadius);
            }
        }
    }

    @Override
    public void setNeedBorderAnimation(boolean needBorderAnimation) {
        mNeedBorderAnimation = needBorderAnimation;
        if (mBorder != null) {
            mBorder.setNeedBorderAnimation(mNeedBorderAnimation);
        }
    }

    /**
     * Rebuilding right away adds or removes the fill view to match the new flag.
     */
    @Override
    public void setNeedFillContent(boolean needFillContent) {
        if (mNeedFillContent != needFillContent) {
            mNeedFillContent = needFillContent;
            initFillContentView();
        }
    }

    /**
     * Shows the new colour right away only when neither focused nor selected, following the
     * precedence focused > selected > normal.
     */
    @Override
    public void setFillContentColor(int fillContentColor) {
        mFillContentColor = fillContentColor;
        if (mFillContentView != null && !mViewGroup.isFocused() && !mSelected)
            mFillContentView.setColor(mFillContentColor);
    }

    /**
     * Updates the visible colour only while the host holds focus; otherwise it is used at the next
     * focus.
     */
    @Override
    public void setFillContentFocusedColor(int fillContentFocusedColor) {
        mFillContentFocusedColor = fillContentFocusedColor;
        if (mFillContentView != null && mViewGroup.isFocused()) {
            mFillContentView.setColor(mFillContentFocusedColor);
        }
    }

    /**
     * Shown right away only when selected and unfocused, since the focused colour takes priority.
     */
    @Override
    public void setFillContentSelectedColor(int fillContentSelectedColor) {
        mFillContentSelectedColor = fillContentSelectedColor;
        if (mFillContentView != null) {
            if (!mViewGroup.isFocused() && mSelected) {
                mFillContentView.setColor(mFillContentSelectedColor);
            }
        }
    }

    /**
     * Only stores the flag; the shimmer layer is created or removed later, by the focus runnable
     * or setBorderPadding.
     */
    @Override
    public void setNeedShimmerView(boolean needShimmerView) {
        if (mNeedShimmer != needShimmerView) {
            mNeedShimmer = needShimmerView;
        }
    }

    @Override
    public void setShimmerOnce(boolean shimmerOnce) {
        mShimmerOnce = shimmerOnce;
    }

    /**
     * While focused, only the flag changes; focus loss then picks the selected or normal colour.
     */
    @Override
    public void selected(boolean selected) {
        if (selected != mSelected) {
            mSelected = selected;
            if (!mViewGroup.isFocused() && mFillContentView != null) {
                mFillContentView.setColor(mSelected ? mFillContentSelectedColor : mFillContentColor);
            }

        }
    }

    /**
     * Records the new focus state before anything else, because the posted runnables read
     * mFocused. On the first call it creates the border and replays the stored layout, since the
     * border was added at 0x0 and has no bounds yet; mLeft != mRight means a layout was stored.
     * Without an animation helper it retries on the next frame and returns false.
     */
    @Override
    public boolean focusChange(boolean hasFocus) {
        LogUtil.i(TAG, "focusChange: "+ hasFocus+ " mInitBlurMaskViewFlag: "+mInitBlurMaskViewFlag + "  view: "+mViewGroup);
        animStoped = false;
        mFocused = hasFocus;
        if (!mInitBlurMaskViewFlag) {

            if (mBorder == null) {
                initBorderView();
            }
            mInitBlurMaskViewFlag = true;
            if (mLeft != mRight) {
                setChildrenLayout(mLeft, mTop, mRight, mBottom);
            }
        }
        if (mAnimerHelper == null) {
            LogUtil.e(TAG, "mAnimerUtil hasn't initialed!");
            mViewGroup.post(mFocusChangeRunnable);
            return false;
        } else {
            setShimmerFocus(hasFocus);
        }
        return true;
    }

    /**
     * Eat-focus path: on gain it creates missing border and fill views and shows them without
     * scale or shimmer, leaving mFocused as it was. On loss it clears mFocused and runs the normal
     * unfocus path, which also scales back to 1.
     */
    private void deployFocusState(boolean focused) {
        LogUtil.i(TAG, "deployFocusState : onFocusChanged, gainFocus: focused: " + focused + ",mFocused: " + mFocused + ",id: " + toString());
        animStoped = false;
        if (focused && mBorder == null && mNeedBorder) {
            initBorderView();
        }
        if (focused && mFillContentView == null && mNeedFillContent) {
            initFillContentView();
        }
        if (mBorder != null) {
            mBorder.setIsDrawBorderFlag(focused);
        }

        if (mFillContentView != null) {
            if (focused) {
                mFillContentView.setColor(mFillContentFocusedColor);
            } else {
                mFillContentView.setColor(mSelected ? mFillContentSelectedColor : mFillContentColor);
            }
        }
        if (!focused) {
            mFocused = false;
            setShimmerFocus(false);
        }
    }

    @Override
    public void setEatFocusState(boolean isEatFocusState) {
        mEatFocusState = isEatFocusState;
    }

    @Override
    public boolean isEatFocusState() {
        return mEatFocusState;
    }

    /**
     * Negative delays are ignored.
     */
    @Override
    public void setScaleAnimerDelay(int time) {
        if (time >= 0) mScaleAnimerDelaytime = time;
    }

    @Override
    public boolean isFocusedState() {
        return mFocused;
    }

    /**
     * Keeps the paddings for views created later, applies them to an existing border, and rebuilds
     * the shimmer layer (stopping the old one first) so it gets the new padding. When shimmer is
     * off this leaves no shimmer layer.
     */
    @Override
    public void setBorderPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        borderPaddingLeft = paddingLeft;
        borderPaddingTop = paddingTop;
        borderPaddingRight = paddingRight;
        borderPaddingBottom = paddingBottom;
        if (mBorder != null) {
            mBorder.setBorderPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
        if (mFocusShimmerLayer != null) {
            mFocusShimmerLayer.stopShimmerAnimation();
        }
        initShimmerView();
        if (mFocusShimmerLayer != null) {
            mFocusShimmerLayer.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    @Override
    public void setBorderPadding(int padding) {
        setBorderPadding(padding, padding, padding, padding);
    }

    /**
     * Only acts while focused: cancels the pending effects run and stops the shimmer and border
     * effects, leaving the scale alone, and marks the effects as stopped so startShowAnim can
     * resume them.
     */
    @Override
    public void stopShowAnim() {
        if (mFocused) {
            mViewGroup.removeCallbacks(mFocusAnimationRunnable);

            if (mFocusShimmerLayer != null) {
                mFocusShimmerLayer.stopShimmerAnimation();
            }
            if (mBorder != null) {
                mBorder.stopShowAnim();
            }
            animStoped = true;
        }
    }

    /**
     * Resumes with the same 400 ms delay used on focus gain, but only after a stopShowAnim during
     * the same focus.
     */
    @Override
    public void startShowAnim() {
        if (mFocused && animStoped) {
            mViewGroup.postDelayed(mFocusAnimationRunnable, 400);
            animStoped = false;
        }
    }

    @Override
    public float getScaleEndValue() {
        return mScaleAnimEndValue;
    }

    @Override
    public int getBorderRadius() {
        return mBorderCircleRadius;
    }

    /**
     * Accepts only 0 to 2, the values of View.LAYER_TYPE_NONE, LAYER_TYPE_SOFTWARE and
     * LAYER_TYPE_HARDWARE; the new type is used the next time border drawing is toggled.
     */
    @Override
    public void setBorderLayerType(int layerType) {
        if (layerType >= 0 && layerType <= 2) {
            Log.i("Border", "setBorderLayerType: " + layerType);
            this.borderLayerType = layerType;
        }
    }
}
