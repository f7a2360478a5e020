package com.ralsadex.ff.component.animer.glow.view;

import com.ralsadex.ff.component.animer.glow.view.utils.AnimerHelper;
import com.ralsadex.ff.component.animer.glow.view.utils.AnimerHelperLinear;

/**
 * layout view interface
 * <p>
 * if you implements this class to layout view, only need set parameter or callback ,
 * and you will get a layout view will autometic animation while you do some events .
 * such as focus event ,select event ,setScale event
 */
public interface ILayoutInterface {

    //======use scene============
    boolean focusChange(boolean isFocus);

    /**
     * Selection is reported separately from focus, so a view can be selected without being
     * focused.
     */
    void selected(boolean isSelected);

    boolean isFocusedState();

    //===============parameter===================
    void setGlowTypeParam(GlowParam glowTypeParam);

    GlowParam getGlowTypeParam();

    void setNeedFocus(boolean isFocus);

    void setNeedChildViewSize(boolean isChildViewSize);

    @Deprecated
    void setNeedGlowAnim(boolean isAnim);

    void setNeedShimmerView(boolean isNeedShimmerView);

    /**
     * set focus's scale value
     */
    void setScaleValue(float scaleValue);

    /**
     * The scale animation runs from this start value to the value given to setScaleValue.
     */
    void setScaleAnimStartValue(float startValue);

    float getScaleEndValue();

    /**
     * Delay in milliseconds before the focus scale animation starts.
     */
    void setScaleAnimerDelay(int delayMillis);

    void setAnimUpdateListener(AnimerHelper.AnimUpdateCallback animUpdateCallback);

    void setSize(int width, int height);

    /**
     * set focus view Border size
     */
    void setBorderPadding(int borderPadding);

    void setBorderPadding(int left, int top, int right, int bottom);

    /**
     * Border's Radius is effective  for these type: {@link GlowParamValue#TYPE_Round_Border } or {@link GlowParamValue#SHAPE_ROUND_RECT}
     */
    void setBorderCircleRadius(int radius);

    /**
     * get Border Radius for canvas
     */
    int getBorderRadius();

    void setBorderStrokeWidth(int strokeWidth);

    void setBorderColor(int borderColor);

    void setNeedBorder(boolean needBorder);

    @Deprecated
    void setGlowRadius(int glowRadius);

    /**
     * set animtion for border
     */
    void setNeedBorderAnimation(boolean isNeed);

    void setShimmerOnce(boolean isOnce);

    void setBlurShape(int blurShape);

    /**
     * Takes a View layer type; Border accepts -1 as "keep the current layer type".
     */
    void setBorderLayerType(int layerType);

    void setFillContentColor(int color);

    void setNeedFillContent(boolean needFillContent);

    void setFillContentFocusedColor(int color);

    void setFillContentSelectedColor(int color);

    void setAnimLinearUpdateListener(AnimerHelperLinear.AnimUpdateCallback animUpdateCallback);

    /**
     * Reports whether this view consumes the focus action instead of animating for it.
     */
    boolean isEatFocusState();

    void setEatFocusState(boolean isConsumesAction);

    /**
     * Show and stop control the border's rotating highlight, not the focus scale.
     */
    void startShowAnim();

    void stopShowAnim();
}
