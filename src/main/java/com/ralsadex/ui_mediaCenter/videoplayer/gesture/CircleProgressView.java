/*
 * Draws a circular progress indicator: a filled disc with an arc that sweeps clockwise from twelve
 * o'clock in proportion to curProgress over maxProgress. Colours, stroke width, maximum and the
 * scroll flag come from XML attributes with resource defaults, and the paints are built once at
 * construction. start() drives an animation through an internal Handler that raises the progress
 * in steps and redraws until the maximum is reached. setProgress, setMaxProgress() and stop() set
 * the value directly and request a redraw.
 */
package com.ralsadex.ui_mediaCenter.videoplayer.gesture;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ralsadex.ui_mediaCenter.video_player.R;

public class CircleProgressView extends View {

    private static final String TAG = "CircleProgressView";
    /**
     * 前景圆圈的颜色
     */
    private int circleColor;
    /**
     * 进度条颜色
     */
    private int progressColor;

    /**
     * 剩余未走完的进度条颜色
     */
    private int unProgressColor;

    /**
     * 进度条宽度
     */
    private float progressWidth;

    /**
     * 前景圆圈的画笔
     */
    private Paint circlePaint;
    /**
     * 进度条画笔
     */
    private Paint progressPaint;

    /**
     * 未走完进度条的画笔
     */
    private Paint sectorPaint;

    /**
     * 当前的进度
     */
    private int curProgress;
    /**
     * Upper bound of the arc, 600 by default from initAttrs; the sweep angle is curProgress
     * divided by this value, times 360.
     */
    private int maxProgress;

    /**
     * isScroll是否需要滚动效果
     */
    private boolean isScroll;

    /**
     * This constructor delegates with no attribute set, so initAttrs applies the resource
     * defaults and initPaint creates the paints.
     */
    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //属性初始化
        initAttrs(context, attrs);

        initPaint();
    }

    public int getCircleColor() {
        return circleColor;
    }

    /**
     * Colour and width setters only store the value; initVar copies it into the paints on the next
     * onDraw, and no redraw is requested here.
     */
    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public int getProgressColor() {
        return progressColor;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public int getUnProgressColor() {
        return unProgressColor;
    }

    public void setUnProgressColor(int unProgressColor) {
        this.unProgressColor = unProgressColor;
    }

    public float getProgressWidth() {
        return progressWidth;
    }

    public void setProgressWidth(float progressWidth) {
        this.progressWidth = progressWidth;
    }

    public int getCurProgress() {
        return curProgress;
    }

    /**
     * Unlike setProgress, this stores any value, including zero or negatives, and does not request
     * a redraw.
     */
    public void setCurProgress(int curProgress) {
        this.curProgress = curProgress;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public boolean isScroll() {
        return isScroll;
    }

    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }

    /**
     * 属性初始化
     *
     * @param context
     * @param attrs   attr属性集合
     */
    private void initAttrs(Context context, AttributeSet attrs) {

        // With a default style attribute and resource of 0, only the attribute set and the theme
        // supply values; anything absent falls back to the defaults below.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleProgressView, 0, 0);

        circleColor = ta.getColor(R.styleable.CircleProgressView_circleColor, ContextCompat.getColor(context,R.color.solidColor));
        progressWidth = ta.getDimension(R.styleable.CircleProgressView_progressWidth, getResources().getDimension(R.dimen.dimen_1));
        progressColor = ta.getColor(R.styleable.CircleProgressView_progressColor,ContextCompat.getColor(context,R.color.progressColor));
        unProgressColor = ta.getColor(R.styleable.CircleProgressView_unProgressColor,ContextCompat.getColor(context,R.color.unProgressColor));
        // A default maximum of 600 with the Handler's step of 20 gives a 30-step animation.
        maxProgress = ta.getInt(R.styleable.CircleProgressView_max, 600);
        isScroll = ta.getBoolean(R.styleable.CircleProgressView_isScroll, true);

    }

    /**
     * Only style and antialiasing are fixed here; colours and stroke width are applied by initVar
     * at draw time.
     */
    private void initPaint() {
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);

        sectorPaint = new Paint();
        sectorPaint.setAntiAlias(true);
        sectorPaint.setStyle(Paint.Style.STROKE);
    }

    private void initVar() {

        circlePaint.setColor(circleColor);
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeWidth(progressWidth);
        sectorPaint.setColor(unProgressColor);
        sectorPaint.setStrokeWidth(progressWidth);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Reapplied on every draw, so colour or width changes made through the setters show up
        // after the next invalidate.
        initVar();

        // Only the width is used, so the drawing fills a square whose side is the width; with
        // width 100 and progressWidth 4, centre is 50 and radius 46.
        int centre = getWidth() / 2;
        float radius = centre - progressWidth;
        int radidCircle = centre * 2;
        // Nothing is drawn at zero or negative progress, which is how stop() and the first tick
        // after start() leave the view blank.
        if (curProgress > 0) {

            // Inset by 1.5 stroke widths so the stroke's outer edge meets the disc: with the
            // numbers above the oval spans 6 to 94, and the stroke is centred on radius 44,
            // reaching out to 46.
            RectF oval = new RectF(progressWidth + progressWidth / 2, progressWidth + progressWidth / 2, radidCircle - progressWidth - progressWidth / 2, radidCircle - progressWidth - progressWidth / 2);

            canvas.drawCircle(centre, centre, radius, circlePaint);

            // Starts at -90 degrees, which is twelve o'clock, and sweeps clockwise; progress 300
            // of 600 gives 180 degrees.
            canvas.drawArc(oval, -90, ((float) curProgress / maxProgress) * 360, false, progressPaint);

        }

    }

    public void setProgress(int curProgress) {
        // Zero and negative values are ignored, so this cannot clear the arc; stop() does that.
        if(curProgress <= 0) {
            return;
        }
        this.curProgress = curProgress;
        invalidate();
    }

    /**
     * Fills the whole ring by setting progress to the current maximum.
     */
    public void setMaxProgress() {
        this.curProgress = maxProgress;
        invalidate();
    }

    public void start() {
        this.curProgress = 0;
        // Message 1 starts the tick loop in the Handler; the first tick redraws at zero, which
        // draws nothing.
        handler.sendEmptyMessage(1);
    }

    public void stop() {
        // Removing pending ticks ends the loop before progress is reset and the arc is cleared.
        if (handler.hasMessages(1)) {
            handler.removeMessages(1);
        }
        this.curProgress = 0;
        invalidate();
    }

    /**
     * Created without a Looper argument, so it runs on the thread that constructs the view.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CircleProgressView.this.invalidate();
            Log.d(TAG,"invalidate");
            // Steps by 20 every 20 ms while progress is below the maximum: for 600 that gives 0,
            // 20, …, 600, and the tick at 600 redraws the full ring and posts no further tick.
            if(curProgress < maxProgress) {
                curProgress += 20;
                sendEmptyMessageDelayed(1,20);
            }
        }
    };
}
