/*
 * Draws a filled rounded rectangle over the view's bounds, with the corner radius taken from
 * setBorderCircleRadius on the base view.
 */
package com.ralsadex.ff.component.animer.glow.view.fill_content;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * 填充内容为圆角矩形 view
 */
public class FillContentRoundRectView extends FillContentView {

    public FillContentRoundRectView(Context context) {
        super(context);
    }

    public FillContentRoundRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FillContentRoundRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void drawContentView(Canvas canvas) {
        // The same radius is used on both axes, so corners are circular arcs; with the default
        // radius of 0 this draws a plain rectangle.
        canvas.drawRoundRect(mRect, mRadius, mRadius, mPaint);
    }
}
