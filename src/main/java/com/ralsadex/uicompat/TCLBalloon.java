/*
 * Draws a filled speech-balloon shape with a triangular pointer behind an inflated text view. The
 * constructor reads styled attributes for the text, pointer side, pointer base and depth, corner
 * radius, fill colour and maximum width. It then inflates the layout into itself and caps the text
 * width at the maximum minus horizontal padding. Whenever the size changes or setPosition is
 * called, refreshPath rebuilds one closed Path for the current side, and onDraw fills that path
 * before the children paint over it.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class TCLBalloon extends FrameLayout {
    /**
     * The pointer tip sits on the edge opposite the named side: START puts it on the right edge,
     * TOP on the bottom, END on the left and BOTTOM on the top.
     */
    public static final int POSITION_START = 0;
    public static final int POSITION_TOP = 1;
    public static final int POSITION_END = 2;
    public static final int POSITION_BOTTOM = 3;
    private TCLTextView textView;
    /**
     * indicatorWidth is the pointer's base length along the edge; indicatorHeight is its depth,
     * taken out of the body's width (START, END) or height (TOP, BOTTOM).
     */
    private int indicatorWidth;
    private int indicatorHeight;
    private int roundedCornerSize;
    private int position;
    private int color;
    private Paint bgPaint;
    private Path bgPath;

    public TCLBalloon(Context context) {
        this(context, null);
    }

    public TCLBalloon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCLBalloon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TCLBalloon);
        String text = ta.getString(R.styleable.TCLBalloon_BalloonText);
        // A missing attribute gives 0, which is POSITION_START.
        position = ta.getInt(R.styleable.TCLBalloon_BalloonPosition, 0);

        // The fallbacks 24, 16, 4 and 556 are used as raw pixel counts, so screen density does not
        // scale them.
        indicatorWidth = ta.getDimensionPixelOffset(R.styleable.TCLBalloon_BalloonIndicatorWidth,
                24);
        indicatorHeight = ta.getDimensionPixelOffset(R.styleable.TCLBalloon_BalloonIndicatorHeight,
                16);
        roundedCornerSize = ta.getDimensionPixelOffset(
                R.styleable.TCLBalloon_BalloonRoundedCornerSize, 4);
        color = ta.getColor(R.styleable.TCLBalloon_BalloonColor, 0xFF000000);
        int maxw = ta.getDimensionPixelOffset(R.styleable.TCLBalloon_BalloonMaxWidth, 556);
        ta.recycle();

        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(color);
        bgPaint.setStyle(Paint.Style.FILL);

        // When attachToRoot is true, inflate returns the root, so the lookup searches this
        // balloon's own children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.element_layout_balloon, this, true);
        textView = view.findViewById(R.id.tv_text);
        // Padding is read only here, so later padding changes leave this cap as it is.
        textView.setMaxWidth(maxw - getPaddingLeft() - getPaddingRight());
        setText(text);
        // A FrameLayout without a background skips onDraw by default; clearing this flag makes the
        // shape draw.
        setWillNotDraw(false);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    /**
     * Before the first layout the width and height are 0, so refreshPath returns early, and
     * onSizeChanged builds the path later. This method does not request a redraw itself.
     */
    public void setPosition(int position) {
        this.position = position;
        refreshPath(getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refreshPath(w, h);
    }

    private void refreshPath(int w, int h) {
        // The method returns only when both sizes are zero or negative; a path is built if either
        // one is positive.
        if (w <= 0 && h <= 0) {
            return;
        }
        bgPath = new Path();
        // Integer halves round down, so a width of 201 puts the tip at x = 100.
        int halfw = w / 2;
        int halfh = h / 2;
        int halfwidth = indicatorWidth / 2;

        // Each case starts at the tip, goes to one base corner of the triangle, and follows the
        // body's edges with a quarter arc at each corner. It then comes back to the other base
        // corner and closes to the tip. A value outside 0..3 matches no case and leaves the fresh
        // path empty, so nothing is drawn.
        switch (position) {
            case POSITION_START:
                // Example: w=200, h=80, base 24, depth 16. The body spans x 0..184, the tip is at
                // (200,40), and the base runs from (184,52) to (184,28).
                bgPath.moveTo(w, halfh);
                bgPath.lineTo(w - indicatorHeight, halfh + halfwidth);
                bgPath.lineTo(w - indicatorHeight, h - roundedCornerSize);
                // Each oval is the 2r square in a body corner. Here, with r=4, it is
                // (176,72)-(184,80), and sweeping 0 to 90 degrees runs from (184,76) to (180,80).
                // The preceding lineTo ends exactly at the arc start.
                bgPath.arcTo(
                        new RectF(w - indicatorHeight - roundedCornerSize * 2, h - roundedCornerSize * 2, w - indicatorHeight, h),
                        0,
                        90);

                bgPath.lineTo(0 + roundedCornerSize, h);
                bgPath.arcTo(
                        new RectF(0, h - roundedCornerSize * 2, roundedCornerSize * 2, h),
                        90,
                        90);

                bgPath.lineTo(0, 0 + roundedCornerSize);
                bgPath.arcTo(
                        new RectF(0, 0, roundedCornerSize * 2, roundedCornerSize * 2),
                        180,
                        90);

                bgPath.lineTo(w - indicatorHeight - roundedCornerSize, 0);
                bgPath.arcTo(
                        new RectF(w - indicatorHeight - roundedCornerSize * 2, 0, w - indicatorHeight, roundedCornerSize * 2),
                        270,
                        90);

                bgPath.lineTo(w - indicatorHeight, halfh - halfwidth);
                bgPath.close();
                break;
            // The body spans y 0..h-indicatorHeight, and the tip is at the bottom centre (halfw,
            // h).
            case POSITION_TOP:
                bgPath.moveTo(halfw, h);
                bgPath.lineTo(halfw - halfwidth, h - indicatorHeight);
                bgPath.lineTo(0 + roundedCornerSize, h - indicatorHeight);
                bgPath.arcTo(
                        new RectF(0, h - indicatorHeight - roundedCornerSize * 2, roundedCornerSize *2, h - indicatorHeight),
                        90,
                        90);

                bgPath.lineTo(0, 0 + roundedCornerSize);
                bgPath.arcTo(
                        new RectF(0, 0, roundedCornerSize * 2, roundedCornerSize * 2),
                        180,
                        90);

                bgPath.lineTo(w - roundedCornerSize, 0);
                bgPath.arcTo(
                        new RectF(w - roundedCornerSize * 2, 0,w, roundedCornerSize * 2),
                        270,
                        90);

                bgPath.lineTo(w , h - indicatorHeight - roundedCornerSize);
                bgPath.arcTo(
                        new RectF(w - roundedCornerSize * 2, h - indicatorHeight - roundedCornerSize * 2, w , h - indicatorHeight),
                        0,
                        90);

                bgPath.lineTo(halfw + halfwidth, h - indicatorHeight);
                bgPath.close();
                break;
            case POSITION_END:
                // The body spans x indicatorHeight..w, and the tip is at the left-middle (0,
                // halfh).
                bgPath.moveTo(0, halfh);
                bgPath.lineTo(indicatorHeight, halfh - halfwidth);
                bgPath.lineTo(indicatorHeight, roundedCornerSize);
                bgPath.arcTo(
                        new RectF(indicatorHeight, 0, indicatorHeight + roundedCornerSize * 2, roundedCornerSize * 2),
                        180,
                        90);

                bgPath.lineTo(w - roundedCornerSize, 0);
                bgPath.arcTo(
                        new RectF(w - roundedCornerSize * 2, 0, w, roundedCornerSize * 2),
                        270,
                        90);

                bgPath.lineTo(w, h - roundedCornerSize);
                bgPath.arcTo(
                        new RectF(w - roundedCornerSize * 2, h - roundedCornerSize * 2, w, h),
                        0,
                        90);

                bgPath.lineTo(indicatorHeight + roundedCornerSize, h);
                bgPath.arcTo(
                        new RectF(indicatorHeight, h - roundedCornerSize * 2, indicatorHeight + roundedCornerSize * 2, h),
                        90,
                        90);

                bgPath.lineTo(indicatorHeight, halfh + halfwidth);
                bgPath.close();
                break;
            case POSITION_BOTTOM:
                // The body spans y indicatorHeight..h, and the tip is at the top centre (halfw,
                // 0).
                bgPath.moveTo(halfw, 0);
                bgPath.lineTo(halfw + halfwidth, indicatorHeight);
                bgPath.lineTo(w - roundedCornerSize, indicatorHeight);
                bgPath.arcTo(
                        new RectF(w - roundedCornerSize * 2, indicatorHeight, w, indicatorHeight + roundedCornerSize * 2),
                        270,
                        90);

                bgPath.lineTo(w, h - roundedCornerSize);
                bgPath.arcTo(
                        new RectF(w - roundedCornerSize * 2, h - roundedCornerSize * 2, w, h),
                        0,
                        90);

                bgPath.lineTo(0 - roundedCornerSize, h);
                bgPath.arcTo(
                        new RectF(0, h - roundedCornerSize * 2, roundedCornerSize * 2, h),
                        90,
                        90);

                bgPath.lineTo(0, indicatorHeight + roundedCornerSize);
                bgPath.arcTo(
                        new RectF(0, indicatorHeight, roundedCornerSize * 2, indicatorHeight + roundedCornerSize * 2),
                        180,
                        90);

                bgPath.lineTo(halfw - halfwidth, indicatorHeight);
                bgPath.close();
                break;
        }


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A ViewGroup runs onDraw before dispatchDraw, so the text view appears on top of the
        // filled shape.
        canvas.drawPath(bgPath, bgPaint);
    }
}
