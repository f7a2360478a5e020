/*
 * Paints a rounded-rect shadow under each visible child before the children are drawn. The corner
 * radius, blur radius and offset all come from one radius value set in the constructor.
 */
package com.ralsadex.uicompat.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame that draws a soft shadow behind each visible child (the input box of TCLEditTextWithErrTips).
 */
public class ShadowContainer extends FrameLayout {

    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float radius;

    public ShadowContainer(Context context) {
        this(context, null);
    }

    public ShadowContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // At density 2 the radius is 16px and the shadow falls 4px down. The fill is transparent,
        // so only the shadow shows around the child. Software rendering is used because hardware
        // rendering on older Android versions does not draw shadow layers on shapes.
        radius = 8 * getResources().getDisplayMetrics().density;
        shadowPaint.setColor(Color.TRANSPARENT);
        shadowPaint.setShadowLayer(radius, 0, radius / 4, 0x66000000);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE) {
                rect.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
                canvas.drawRoundRect(rect, radius, radius, shadowPaint);
            }
        }
        // The shadows are drawn first, so super then draws each child over its own shadow
        // rectangle.
        super.dispatchDraw(canvas);
    }
}
