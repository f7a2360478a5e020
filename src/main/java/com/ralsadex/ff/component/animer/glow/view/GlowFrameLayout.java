/*
 * A FrameLayout whose focus glow, border, fill, shimmer and scale animation are all run by a
 * LayoutWrapper holding this view. Each ILayoutInterface method passes its arguments straight to
 * that wrapper, and the overridden lifecycle callbacks relay attach, measure, layout, focus and
 * detach events to it. The three-argument constructor, reached by the other two through chaining,
 * initialises the wrapper from XML attributes. For attach, measure, layout and detach the wrapper
 * is called after the superclass, while for focus changes it is called first.
 */
package com.ralsadex.ff.component.animer.glow.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ralsadex.ff.component.animer.glow.view.utils.AnimerHelper;
import com.ralsadex.ff.component.animer.glow.view.utils.AnimerHelperLinear;

public class GlowFrameLayout extends FrameLayout implements ILayoutInterface {
    /**
     * The field initializer runs after the FrameLayout constructor returns and before init is
     * called in the constructor body, so the wrapper exists and holds this view when init runs.
     */
    private LayoutWrapper layoutWrapper = new LayoutWrapper(this);

    public GlowFrameLayout(Context context) {
        // Passes null attributes and style 0 so views built in code also go through init.
        this(context, null);
    }

    public GlowFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GlowFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each constructor funnels into this call, so the wrapper is initialised once per view,
        // after the superclass has processed the attributes.
        layoutWrapper.init(attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The superclass attaches first, then the wrapper reacts.
        layoutWrapper.onAttachedToWindow();
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        // The wrapper sees the focus change before the framework processes it.
        layoutWrapper.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measured dimensions are already set by super.onMeasure when the wrapper runs, so it
        // works from the final size.
        layoutWrapper.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Called after the children are laid out, passing the same changed flag and bounds.
        layoutWrapper.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The wrapper is notified after the superclass has detached.
        layoutWrapper.onDetachedFromWindow();
    }

    @Override
    public void setSize(int borderFadeDistance, int borderRadius) {
        layoutWrapper.setSize(borderFadeDistance, borderRadius);
    }

    @Override
    public void setNeedFocus(boolean needFocus) {
        layoutWrapper.setNeedFocus(needFocus);
    }

    @Override
    public void setGlowTypeParam(GlowParam glowTypeParam) {
        // GlowParam constants are single shared objects whose fields are public and not final.
        layoutWrapper.setGlowTypeParam(glowTypeParam);
    }

    @Override
    public GlowParam getGlowTypeParam() {
        return layoutWrapper.getGlowTypeParam();
    }

    @Override
    public void setBlurShape(int blurShape) {
        layoutWrapper.setBlurShape(blurShape);
    }

    @Override
    public void setNeedChildViewSize(boolean needChildViewSize) {
        layoutWrapper.setNeedChildViewSize(needChildViewSize);
    }

    @Override
    public void setAnimUpdateListener(AnimerHelper.AnimUpdateCallback callback) {
        layoutWrapper.setAnimUpdateListener(callback);
    }

    @Override
    public void setAnimLinearUpdateListener(AnimerHelperLinear.AnimUpdateCallback callback) {
        layoutWrapper.setAnimLinearUpdateListener(callback);
    }

    @Override
    public void setScaleAnimStartValue(float scaleAnimStartValue) {
        layoutWrapper.setScaleAnimStartValue(scaleAnimStartValue);
    }

    @Override
    public void setScaleValue(float scaleValue) {
        layoutWrapper.setScaleValue(scaleValue);
    }

    @Override
    public void setNeedGlowAnim(boolean needGlowAnim) {
        // Forwards the glow-animation switch.
        layoutWrapper.setNeedGlowAnim(needGlowAnim);
    }

    @Override
    public void setGlowRadius(int glowRadius) {
        layoutWrapper.setGlowRadius(glowRadius);
    }

    //border
    @Override
    public void setNeedBorder(boolean needBorder) {
        // Forwards only the on/off switch; stroke width, colour and corner radius have their own
        // setters.
        layoutWrapper.setNeedBorder(needBorder);
    }

    @Override
    public void setBorderStrokeWidth(int borderStrokeWidth) {
        layoutWrapper.setBorderStrokeWidth(borderStrokeWidth);
    }

    @Override
    public void setBorderColor(int borderColor) {
        layoutWrapper.setBorderColor(borderColor);
    }

    @Override
    public void setBorderCircleRadius(int borderCircleRadius) {
        layoutWrapper.setBorderCircleRadius(borderCircleRadius);
    }

    @Override
    public void setNeedBorderAnimation(boolean needBorderAnimation) {
        layoutWrapper.setNeedBorderAnimation(needBorderAnimation);
    }

    @Override
    public void setNeedFillContent(boolean needFillContent) {
        layoutWrapper.setNeedFillContent(needFillContent);
    }

    @Override
    public void setFillContentColor(int fillContentColor) {
        layoutWrapper.setFillContentColor(fillContentColor);
    }

    @Override
    public void setFillContentFocusedColor(int fillContentFocusedColor) {
        layoutWrapper.setFillContentFocusedColor(fillContentFocusedColor);
    }

    @Override
    public void setFillContentSelectedColor(int fillContentSelectedColor) {
        layoutWrapper.setFillContentSelectedColor(fillContentSelectedColor);
    }

    @Override
    public void setNeedShimmerView(boolean needShimmerView) {
        layoutWrapper.setNeedShimmerView(needShimmerView);
    }

    @Override
    public void setShimmerOnce(boolean shimmerOnce) {
        layoutWrapper.setShimmerOnce(shimmerOnce);
    }

    @Override
    public void selected(boolean selected) {
        layoutWrapper.selected(selected);
    }

    @Override
    public boolean focusChange(boolean focused) {
        // Passes back whatever the wrapper returns.
        return layoutWrapper.focusChange(focused);
    }

    @Override
    public void setEatFocusState(boolean eatFocusState) {
        layoutWrapper.setEatFocusState(eatFocusState);
    }

    @Override
    public boolean isEatFocusState() {
        // Focus state lives in the wrapper, not in this view.
        return layoutWrapper.isEatFocusState();
    }

    @Override
    public void setScaleAnimerDelay(int scaleAnimerDelay) {
        layoutWrapper.setScaleAnimerDelay(scaleAnimerDelay);
    }

    @Override
    public boolean isFocusedState() {
        return layoutWrapper.isFocusedState();
    }

    //padding
    @Override
    public void setBorderPadding(int left, int top, int right, int bottom) {
        layoutWrapper.setBorderPadding(left, top, right, bottom);
    }

    @Override
    public void setBorderPadding(int padding) {
        // Spreads one value over all sides, e.g. 12 becomes (12, 12, 12, 12).
        setBorderPadding(padding, padding, padding, padding);
    }

    @Override
    public void stopShowAnim() {
        layoutWrapper.stopShowAnim();
    }

    @Override
    public void startShowAnim() {
        layoutWrapper.startShowAnim();
    }

    @Override
    public float getScaleEndValue() {
        // Taken from the wrapper rather than from a field here.
        return layoutWrapper.getScaleEndValue();
    }

    @Override
    public int getBorderRadius() {
        return layoutWrapper.getBorderRadius();
    }

    @Override
    public void setBorderLayerType(int borderLayerType) {
        // Forwarded unchanged to the wrapper.
        layoutWrapper.setBorderLayerType(borderLayerType);
    }

    @Override
    public boolean hasOverlappingRendering() {
        // Declaring no overlapping rendering lets the framework apply alpha to this view without
        // drawing it into an offscreen buffer first.
        return false;
    }

}
