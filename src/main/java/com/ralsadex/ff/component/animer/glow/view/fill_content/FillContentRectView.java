/*
 * Draws a filled rectangle over the whole view in the fill colour, using the bounds, paint and
 * colour kept by the base view.
 */
package com.ralsadex.ff.component.animer.glow.view.fill_content;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * 填充内容为矩形 view
 */
public class FillContentRectView extends FillContentView {

    public FillContentRectView(Context context) {
        super(context);
    }

    public FillContentRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FillContentRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void drawContentView(Canvas canvas) {
        // mRect spans from 0,0 to the laid-out width and height, so the fill covers every pixel of
        // the view.
        canvas.drawRect(mRect, mPaint);
    }
}
