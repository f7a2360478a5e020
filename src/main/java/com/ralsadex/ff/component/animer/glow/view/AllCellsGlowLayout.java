/*
 * A RelativeLayout that hands its glow, border, fill, shimmer, scale-animation and focus behaviour
 * to one LayoutWrapper bound to this view. Every ILayoutInterface method forwards straight to the
 * wrapper, and the view lifecycle callbacks (attach, measure, layout, focus change, detach) are
 * relayed so the wrapper sees the same events as the view. The wrapper is set up from the XML
 * attributes in the three-argument constructor, which the other two reach by chaining. For attach,
 * measure, layout and detach the superclass runs first; for focus changes the wrapper is told
 * before the superclass.
 */
package com.ralsadex.ff.component.animer.glow.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ralsadex.ff.component.animer.glow.view.utils.AnimerHelper;
import com.ralsadex.ff.component.animer.glow.view.utils.AnimerHelperLinear;

public class AllCellsGlowLayout extends RelativeLayout implements ILayoutInterface {

    /**
     * Built by the field initializer, which Java runs after the RelativeLayout constructor returns
     * and before the constructor body calls init, so the wrapper already holds this view when init
     * runs.
     */
    private LayoutWrapper layoutWrapper = new LayoutWrapper(this);

    public AllCellsGlowLayout(Context context) {
        // Chains with null attributes and style 0 so that code-created views still reach init.
        this(context, null);
    }

    public AllCellsGlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AllCellsGlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // All three constructors end here, so init runs once per instance, after the superclass
        // has applied the attributes.
        layoutWrapper.init(attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Called after super so the view is already attached when the wrapper reacts.
        layoutWrapper.onAttachedToWindow();
    }

    @Override
    public void setBorderPadding(int left, int top, int right, int bottom) {
        layoutWrapper.setBorderPadding(left, top, right, bottom);
    }

    @Override
    public void setBorderPadding(int padding) {
        // Expands one value to all four sides, e.g. 8 becomes (8, 8, 8, 8).
        setBorderPadding(padding, padding, padding, padding);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        // The wrapper is notified before the framework handles the focus change.
        layoutWrapper.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // After super.onMeasure the measured width and height are set, so the wrapper can read the
        // final size.
        layoutWrapper.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Runs after the children are positioned, with the same changed flag and bounds.
        layoutWrapper.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The wrapper is told after the superclass has finished detaching.
        layoutWrapper.onDetachedFromWindow();
    }

    @Override
    public boolean hasOverlappingRendering() {
        // Returning false tells the framework the content does not overlap, so alpha can be
        // applied to the whole view without an offscreen buffer.
        return false;
    }

    @Override
    public void selected(boolean selected) {
        layoutWrapper.selected(selected);
    }

    @Override
    public boolean focusChange(boolean focused) {
        // Returns the wrapper's result unchanged.
        return layoutWrapper.focusChange(focused);
    }

    @Override
    public void setEatFocusState(boolean eatFocusState) {
        layoutWrapper.setEatFocusState(eatFocusState);
    }

    @Override
    public boolean isEatFocusState() {
        // State is held in the wrapper, not in this view.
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
        // GlowParam constants are shared by every view that uses them, and their fields are public
        // and not final.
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

    //glow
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
        // Forwards the border switch; colour, width and radius are set separately below.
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
    public void stopShowAnim() {
        layoutWrapper.stopShowAnim();
    }

    @Override
    public void startShowAnim() {
        layoutWrapper.startShowAnim();
    }

    @Override
    public float getScaleEndValue() {
        // Read from the wrapper, not from a field of this view.
        return layoutWrapper.getScaleEndValue();
    }

    @Override
    public int getBorderRadius() {
        return layoutWrapper.getBorderRadius();
    }

    @Override
    public void setBorderLayerType(int borderLayerType) {
        // Passed straight to the wrapper.
        layoutWrapper.setBorderLayerType(borderLayerType);
    }
}
