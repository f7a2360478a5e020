/*
 * Base class for views that paint one filled shape over their whole area in a single colour. Every
 * constructor leads to init, which prepares an anti-aliased fill paint, an empty rect and a white
 * default colour. onLayout then sizes the rect to the view, and onDraw puts the colour on the
 * paint and hands the canvas to the subclass's drawContentView. Subclasses read the
 * package-private paint, rect and radius fields directly, so they have to sit in this package.
 */
package com.ralsadex.ff.component.animer.glow.view.fill_content;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ralsadex.ff.component.animer.glow.view.utils.LogUtil;

/**
 * 填充内容 view
 */
public abstract class FillContentView extends View {

    private static final String TAG = FillContentView.class.getSimpleName();

    Paint mPaint;
    RectF mRect;
    int mColor;
    int mRadius;//当为圆角矩形的时候表示xy轴的半径

    public FillContentView(Context context) {
        this(context, null);
    }

    public FillContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FillContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Makes sure onDraw is called even when the view has no background.
        setWillNotDraw(false);
        mRect = new RectF();
        //抗锯齿
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mColor = Color.WHITE;
    }

    /**
     * 设置圆形边框半径（当为圆角矩形的时候表示xy轴的半径）
     *
     * @param radius 半径
     */
    public void setBorderCircleRadius(int radius) {
        // There is no invalidate here, so a new radius shows only at the next redraw.
        mRadius = radius;
    }

    /**
     * 设置填充颜色
     *
     * @param color 颜色
     */
    public void setColor(int color) {
        LogUtil.i(TAG, "setColor: " + color);
        // An unchanged colour returns early and skips a redraw.
        if (mColor == color) {
            return;
        }
        mColor = color;
        invalidate();
    }

    /**
     * 抽象绘制方法
     *
     * @param canvas 画板
     */
    public abstract void drawContentView(Canvas canvas);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width = widthSize;
        // Only an EXACTLY spec keeps its size: EXACTLY 300 stays 300, while wrap_content (AT_MOST
        // 300) measures 0, so the view needs an exact size or match_parent.
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) {
            width = 0;
        }

        int height = heightSize;
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            height = 0;
        }

        super.onMeasure(MeasureSpec.makeMeasureSpec(width, widthMode),
                MeasureSpec.makeMeasureSpec(height, heightMode));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The rect is in the view's own coordinates: left 10 and right 110 give a rect from x 0 to
        // x 100.
        mRect.set(0, 0, right - left, bottom - top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A colour of 0, fully transparent, draws nothing.
        if (mColor != 0) {
            mPaint.setColor(mColor);
            drawContentView(canvas);
        }
    }
}
