/*
 * Outline subclass that strokes the inset rectangle with square corners; all sizing and animation
 * come from Border.
 */
package com.ralsadex.ff.component.animer.glow.view.border;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 直角矩形边框的绘制
 */
public class BorderRect extends Border {
    private static final String TAG = BorderRoundRect.class.getSimpleName();

    public BorderRect(Context context) {
        super(context);
    }

    @Override
    protected void drawBorder(Canvas canvas, Paint paint) {
        canvas.drawRect(mRect, paint);
    }

}
