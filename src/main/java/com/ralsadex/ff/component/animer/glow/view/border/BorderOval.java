/*
 * Outline subclass that strokes an ellipse filling the inset rectangle; all sizing and animation
 * come from Border.
 */
package com.ralsadex.ff.component.animer.glow.view.border;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 圆形边框的绘制
 */
public class BorderOval extends Border {
    private static final String TAG = BorderRoundRect.class.getSimpleName();

    public BorderOval(Context context) {
        super(context);
    }

    @Override
    protected void drawBorder(Canvas canvas, Paint paint) {
        canvas.drawOval(mRect, paint);
    }

}
