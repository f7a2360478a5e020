/*
 * Draws a filled oval in the fill colour; the base view supplies the bounds, the paint and the
 * colour, and it decides when drawing happens.
 */
package com.ralsadex.ff.component.animer.glow.view.fill_content;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * 填充内容为椭圆 view
 */
public class FillContentOvalView extends FillContentView {

    public FillContentOvalView(Context context) {
        super(context);
    }

    public FillContentOvalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FillContentOvalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void drawContentView(Canvas canvas) {
        // The oval fits inside mRect, so a square view, such as 80 by 80, gets a circle.
        canvas.drawOval(mRect, mPaint);
    }
}
