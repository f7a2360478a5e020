package com.ralsadex.ff.component.animer.glow.view;

import com.ralsadex.ff.component.animer.glow.view.utils.EaseCubicInterpolator;

/**
 * Preset styles for glow views; each constant fixes shape, glow, border, fill, scale animation and
 * spring values in constructor argument order.
 */
public enum GlowParam {
    /**
     * Parameter of Poster
     */
    Poster(2,                                   //shape : 圆角矩形
            32,                                 //glow radius : 32
            GlowParamValue.DEFAULT_GLOW_COLOR,  //glow color
            true,                               //need shimmer : true 开启链光动画
            true,                               //need border : true 开启边框
            6,                                  //border radius: 6
            4,                                  //border stroke width : 4
            GlowParamValue.DEFAULT_BORDER_COLOR, //border color
            false,                              //need fill content : false 关闭填充
            0,                                  //fill content color : 无背景
            0,                                  //fill content focused color : 无背景
            0,                                  //fill content selected color : 无背景
            1.0F,                               //scale anim start value : 1.0
            1.2F,                               //scale anim end value : 1.2
            300.0F,                             //animer tension : 300.0
            20.0F,                              //animer friction : 20.0
            new EaseCubicInterpolator(0.11F, 1.6F, 0.55F, 1.0F)),                       //{0.11 1.6 0.55 1.0}

    /**
     * Parameter of List_Item
     */
    List_Item(2,                                //shape : 圆角矩形
            24,                                 //glow radius : 24
            GlowParamValue.DEFAULT_GLOW_COLOR,  //glow color
            false,                              //need shimmer : false 关闭链光动画
            false,                              //need border : false 没有描边
            6,                                  //border radius: 6
            0,                                  //border stroke width : 0
            0,                                  //border color : 无
            true,                               //need fill content : true 有填充内容
            0,                                  //fill content color : 无填充色
            GlowParamValue.COLOR_WHITE_90,      //fill content focused color : 白 90%
            GlowParamValue.COLOR_WHITE_12,      //fill content selected color : 白 12%
            1.0F,                               //scale anim start value : 1.0
            1.04F,                              //scale anim end value : 1.04
            350.0F,                             //animer tension : 350.0
            15.0F,                              //animer friction : 15.0
            new EaseCubicInterpolator(0.11F, 1.8F, 0.55F, 1.0F)),                       //{0.11 1.8 0.55 1.0}

    /**
     * Parameters of Setting_Icon
     */
    Setting_Icon(1,                             //shape : 圆形
            24,                                 //glow radius : 24
            GlowParamValue.DEFAULT_GLOW_COLOR,  //glow color
            false,                              //need shimmer : false 关闭链光动画
            false,                              //need border : false 没有描边
            0,                                  //border radius: nothing
            0,                                  //border stroke width : 0
            0,                                  //border color : 无
            true,                               //need fill content : true 有填充内容
            0,                                  //fill content color : 无填充色
            GlowParamValue.COLOR_WHITE_90,      //fill content focused color : 白 90%
            GlowParamValue.COLOR_WHITE_12,      //fill content selected color : 白 12%
            1.0F,                               //scale anim start value : 1.0
            1.16F,                              //scale anim end value : 1.16
            350.0F,                             //animer tension : 350.0
            17.0F,                              //animer friction : 17.0
            new EaseCubicInterpolator(0.11F, 1.8F, 0.55F, 1.0F)),                       //{0.11 1.8 0.55 1.0}

    /**
     * Parameters of Round_Border
     */
    Round_Border(2,                             //shape : 圆角矩形
            24,                                 //glow radius : 24
            GlowParamValue.DEFAULT_GLOW_COLOR,  //glow color
            false,                              //need shimmer : false 关闭链光动画
            true,                               //need border : true 开启边框
            6,                                  //border radius : 6
            4,                                  //border stroke width : 4
            GlowParamValue.DEFAULT_BORDER_COLOR, //border color
            false,                              //need fill content : false 关闭填充
            0,                                  //fill content color : 无背景
            0,                                  //fill content focused color : 无背景
            0,                                  //fill content selected color : 无背景
            1.0F,                               //scale anim start value : 1.0
            1.08F,                              //scale anim end value : 1.08
            400.0F,                             //animer tension : 400.0
            20.0F,                              //animer friction : 20.0
            new EaseCubicInterpolator(0.11F, 1.6F, 0.55F, 1.0F)),                       //{0.11 1.6 0.55 1.0}

    /**
     * Parameters of Icon
     */
    Icon(1,                                     //shape : 圆形
            24,                                 //glow radius : 24
            GlowParamValue.DEFAULT_GLOW_COLOR,  //glow color
            false,                              //need shimmer : false 关闭链光动画
            true,                               //need border : true 开启边框
            0,                                  //border radius : nothing
            4,                                  //border stroke width : 4
            GlowParamValue.DEFAULT_BORDER_COLOR, //border color
            false,                              //need fill content : false 关闭填充
            0,                                  //fill content color : 无背景
            0,                                  //fill content focused color : 无背景
            0,                                  //fill content selected color : 无背景
            1.0F,                               //scale anim start value : 1.0
            1.16F,                              //scale anim end value : 1.16
            400.0F,                             //animer tension : 400.0
            20.0F,                              //animer friction : 20.0
            new EaseCubicInterpolator(0.11F, 1.6F, 0.55F, 1.0F)),                       //{0.11 1.6 0.55 1.0}

    /**
     * Parameters of Button
     */
    Button(2,                                   //shape : 圆角矩形
            24,                                 //glow radius : 24
            GlowParamValue.DEFAULT_GLOW_COLOR,  //glow color
            false,                              //need shimmer : false 关闭链光动画
            false,                              //need border : false 没有描边
            6,                                  //border radius : 6
            0,                                  //border stroke: nothing
            0,                                  //border color: nothing
            false,                              //need fill content : false 关闭填充色
            0,                                  //fill content color : nothing
            0,                                  //fill content focused color : nothing
            0,                                  //fill content selected color : nothing
            1.0F,                               //scale anim start value : 1.0
            1.08F,                              //scale anim end value : 1.08
            500.0F,                             //animer tension : 500.0
            20.0F,                              //animer friction : 20.0
            new EaseCubicInterpolator(0.11F, 1.8F, 0.55F, 1.0F)),                       //{0.11 1.8 0.55 1.0}

    /**
     * Parameters of Tab
     */
    Tab(2,                                      //shape : 圆角矩形
            24,                                 //glow radius : 24
            GlowParamValue.DEFAULT_GLOW_COLOR,  //glow color
            false,                              //need shimmer : false 关闭链光动画
            false,                              //need border : false 没有描边
            60,                                 //border radius : 60
            0,                                  //border stroke : nothing
            0,                                  //border color : nothing
            true,                               //need fill content : true 开启填充色
            0,                                  //fill content color : nothing
            GlowParamValue.DEFAULT_BORDER_COLOR, //fill content focused color : 和边框颜色一致
            GlowParamValue.COLOR_WHITE_12,      //fill content selected color : 白 12%
            0.8F,                               //scale anim start value : 0.8
            1.0F,                               //scale anim end value : 1.0
            300.0F,                             //animer tension : 300.0
            20.0F,                              //animer friction : 20.0
            new EaseCubicInterpolator(0.11F, 1.8F, 0.55F, 1.0F));                       //{0.11 1.8 0.55 1.0}

    /**
     * Fields are public and not final, so writing one changes that preset for every view that uses
     * the same constant.
     */
    public int mShape;
    public int mGlowRadius;
    public int mGlowColor;
    public boolean mNeedShimmer;
    public boolean mNeedBorder;
    /**
     * Corner radius of the border; the circle-shaped presets pass 0 here.
     */
    public int mBorderCircleRadius;
    public int mStrokeWidth;
    public int mBorderColor;
    public boolean mNeedFillContent;
    public int mFillContentColor;
    public int mFillContentFocusedColor;
    public int mFillContentSelectedColor;
    /**
     * Scale runs from start to end value; Tab is the only preset that grows to 1.0 from 0.8 rather
     * than starting at 1.0.
     */
    public float mScaleAnimStartValue;
    public float mScaleAnimEndValue;
    /**
     * Tension and friction go to the spring animation; higher tension, as in Button's 500, gives a
     * faster scale response.
     */
    public float mAnimerTension;
    public float mAnimerFriction;
    /**
     * One interpolator object is made per constant and shared by all users of that preset.
     */
    public EaseCubicInterpolator mInterpolator;

    /**
     * The argument order must match every constant above; most neighbouring parameters share a
     * type, so a swap still compiles but mixes up values.
     */
    GlowParam(int shape, int glowRadius, int glowColor, boolean needShimmer,
              boolean needBorder, int borderCircleRadius, int strokeWidth, int borderColor,
              boolean needFillContent, int fillContentColor, int fillContentFocusedColor,
              int fillContentSelectedColor, float scaleAnimStartValue, float scaleAnimEndValue,
              float animerTension, float animerFriction, EaseCubicInterpolator interpolator) {
        mShape = shape;
        mGlowRadius = glowRadius;
        mGlowColor = glowColor;
        mNeedShimmer = needShimmer;
        mNeedBorder = needBorder;
        mBorderCircleRadius = borderCircleRadius;
        mStrokeWidth = strokeWidth;
        mBorderColor = borderColor;
        mNeedFillContent = needFillContent;
        mFillContentColor = fillContentColor;
        mFillContentFocusedColor = fillContentFocusedColor;
        mFillContentSelectedColor = fillContentSelectedColor;
        mScaleAnimStartValue = scaleAnimStartValue;
        mScaleAnimEndValue = scaleAnimEndValue;
        mAnimerTension = animerTension;
        mAnimerFriction = animerFriction;
        mInterpolator = interpolator;
    }
}
