/*
 * Outline subclass that strokes the inset rectangle with rounded corners, using the radius set
 * through setBorderRadius for both axes.
 */
package com.ralsadex.ff.component.animer.glow.view.border;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 圆角矩形边框的绘制
 */
public class BorderRoundRect extends Border {
    private static final String TAG = BorderRoundRect.class.getSimpleName();

    public BorderRoundRect(Context context) {
        super(context);
    }

    @Override
    public void drawBorder(Canvas canvas, Paint paint) {
        canvas.drawRoundRect(mRect, mRadius, mRadius, paint);
    }
}
