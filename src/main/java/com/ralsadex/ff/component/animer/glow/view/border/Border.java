/*
 * Abstract view that strokes an outline inside its bounds and can sweep a rotating alpha gradient
 * over that stroke. Subclasses supply only the shape through drawBorder(Canvas, Paint); this class
 * handles measuring, the inset rectangle, paint setup and animation. setIsDrawBorderFlag turns
 * drawing on and resets the stage to plain stroke. Each startAlphaAnim call then moves the stage
 * forward and starts the rotation and fade animators. The rotation listener redraws on every
 * second update, rebuilding the gradient from the fade fraction. endBorderAnim, which also runs on
 * detach, stops all three animators and drops the pending fade.
 */
package com.ralsadex.ff.component.animer.glow.view.border;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.ralsadex.ff.component.animer.glow.view.GlowParamValue;
import com.ralsadex.ff.component.animer.glow.view.utils.LogUtil;

/**
 * 通用的绘制境界层
 */
public abstract class Border extends View {
    private static final String TAG = Border.class.getSimpleName();

    /**
     * Copied at construction; the cached red, green and blue below come from this same value.
     */
    private int borderColor = GlowParamValue.DEFAULT_BORDER_COLOR;
    private int borderWidth = 4;

    // 圆弧的渲染器
    private SweepGradient sweepGradient;
    // 圆弧的旋转矩阵
    private Matrix matrix;
    // 透明度 颜色渐变的比例
    private float[] positionArray;
    // 透明度改变的动画
    private ValueAnimator alphaUpAnimator;
    private ValueAnimator alphaDownAnimator;
    // 旋转的属性
    private ValueAnimator rotationAnimator;
    /**
     * Whole degrees from the rotation animator, 0 to 360, applied about the rectangle centre when
     * the gradient is drawn.
     */
    private int currentRotateDegress;
    private PorterDuffXfermode porterDuffXfermode;
    /**
     * Half the rectangle diagonal, so a circle of this radius covers the whole rectangle at any
     * rotation.
     */
    private int canvas_radius;

    private int green = Color.green(borderColor);
    private int red = Color.red(borderColor);
    private int blue = Color.blue(borderColor);
    protected int mRadius;
    private Paint mPaint;

    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    /**
     * 绘制的位置坐标
     */
    protected RectF mRect;
    /**
     * 是否绘制 border
     */
    private boolean mIsDrawBorderFlag = false;
    private boolean mNeedMeasure = true;
    /**
     * Counts rotation updates so only every DRAW_COUNT_INTERVAL-th one redraws.
     */
    private int drawCount = 0;

    public Border(Context context) {
        this(context, null, 0);
    }

    public Border(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Border(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Needed so onDraw is called.
        setWillNotDraw(false);
        mRect = new RectF();
        matrix = new Matrix();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(borderColor);
        mPaint.setStrokeWidth(borderWidth);
        porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        // Stop offsets for the five gradient colours built in setSweepGradient.
        positionArray = new float[]{0.0f, 0.3f, 0.5f, 0.7f, 1.0f};

        // The layer gives the SRC_IN blend in drawBorder its own buffer, so the gradient takes its
        // alpha only from the stroke just drawn.
        setLayerType(View.LAYER_TYPE_HARDWARE, mPaint);
    }

    public void setIsDrawBorderFlag(boolean isDrawBorderFlag) {
        LogUtil.i(TAG, "isDrawBorderFlag :" + isDrawBorderFlag);
        // A second request to show is ignored, so it does not reset the stage of a running
        // animation.
        if (isDrawBorderFlag && mIsDrawBorderFlag) {
            LogUtil.i(TAG, "has drawed");
            return;
        }
        this.mIsDrawBorderFlag = isDrawBorderFlag;

        invalidate();

        // Showing resets the stage to plain stroke; hiding stops the animators but leaves
        // anim_stage as it is.
        if (mIsDrawBorderFlag) {
            startBorderAnim();
        } else {
            endBorderAnim();
        }
    }

    public void setIsDrawBorderFlag(boolean isDrawBorderFlag, int updateLayerType) {
        Log.i(TAG, "updateLayerType: " + updateLayerType + "   getLayerType: " + getLayerType());
        // -1 means keep the current layer type.
        if (getLayerType() != updateLayerType && updateLayerType != -1) {
            setLayerType(updateLayerType, mPaint);
        }
        setIsDrawBorderFlag(isDrawBorderFlag);
    }

    /**
     * Only stored; these insets take effect at the next onLayout.
     */
    public void setBorderPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    private void startBorderAnim() {
        anim_stage = ANIM_STAGE_1;
        invalidate();
    }

    private void endBorderAnim() {
        // Drops a pending fade-down so it cannot start after the border is hidden.
        removeCallbacks(alphaDownAnimRunnable);
        if (alphaUpAnimator != null) {
            alphaUpAnimator.end();
        }

        if (alphaDownAnimator != null) {
            alphaDownAnimator.end();
        }

        if(rotationAnimator != null){
            rotationAnimator.end();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        endBorderAnim();
    }

    public void setNeedMeasure(boolean needMeasure) {
        this.mNeedMeasure = needMeasure;
    }

    public void stopShowAnim() {
        anim_stage = ANIM_STAGE_1;
        endBorderAnim();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When measuring is on, the view keeps a size only from an EXACTLY spec; an AT_MOST spec
        // of 500, for example, becomes 0.
        if (!mNeedMeasure) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);

        if (wMode == MeasureSpec.AT_MOST || wMode == MeasureSpec.UNSPECIFIED) {
            wSize = 0;
        }

        if (hMode == MeasureSpec.AT_MOST || hMode == MeasureSpec.UNSPECIFIED) {
            hSize = 0;
        }

        LogUtil.i(TAG, "onMeasure--wSize: " + wSize + ", height: " + hSize);

        int widthMeasure = MeasureSpec.makeMeasureSpec(wSize, wMode);
        int heightMeasure = MeasureSpec.makeMeasureSpec(hSize, hMode);

        super.onMeasure(widthMeasure, heightMeasure);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        LogUtil.i(TAG, "onLayout, left: " + left + ", top: " + top + ", right: " + right + ", bottom: " + bottom);
        // Too small for the stroke, so mRect keeps its previous value.
        if (right < borderWidth || bottom < borderWidth)
            return;
        // Insets by half the stroke so it is not clipped: a 200x100 view with width 4 gives
        // (2,2,198,98), and padding of 10 on every side makes that (12,12,188,88).
        setParameter(borderWidth / 2, borderWidth / 2, right - left - borderWidth / 2, bottom - top - borderWidth / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mIsDrawBorderFlag) {
            drawBorder(canvas);
        }
    }

    /**
     * No redraw here; the new channels reach the gradient the next time setSweepGradient runs.
     */
    public void setBorderColor(int color) {
        this.borderColor = color;
        green = Color.green(color);
        red = Color.red(color);
        blue = Color.blue(color);
    }

    private boolean borderAnim = true;

    public void setNeedBorderAnimation(boolean isNeed) {
        if (isNeed == borderAnim)
            return;
        borderAnim = isNeed;
        if (borderAnim) {
            startBorderAnim();
        } else {
            endBorderAnim();
        }
    }

    /**
     * The stroke uses this on the next draw, but the inset changes only at the next layout.
     */
    public void setBorderWidth(int strokeWidth) {
        this.borderWidth = strokeWidth;
    }

    private void setParameter(int left, int top, int right, int bottom) {
        mRect.set(left + paddingLeft, top + paddingTop,
                right - paddingRight, bottom - paddingBottom);

        canvas_radius = (int) Math.sqrt(mRect.width() * mRect.width() + mRect.height() * mRect.height()) / 2;
    }

    public void setBorderRadius(int blurRadius) {
        mRadius = blurRadius;
    }

    /**
     * 绘制border
     *
     * @param canvas
     */
    protected abstract void drawBorder(Canvas canvas, Paint paint);

    private void drawBorder(Canvas canvas) {
        // Clears the shader and xfermode left from the previous frame before the plain stroke is
        // drawn.
        mPaint.reset();

        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(borderColor);
        mPaint.setStrokeWidth(borderWidth);
        drawBorder(canvas, mPaint);

        // In stage 1 only the stroke is drawn. Otherwise a gradient-filled circle is drawn with
        // SRC_IN, so it recolours only the stroke pixels.
        if (anim_stage != ANIM_STAGE_1) {
            mPaint.setShader(sweepGradient);
            mPaint.setXfermode(porterDuffXfermode);
            mPaint.setStyle(Paint.Style.FILL);
            matrix.reset();
            matrix.postRotate(currentRotateDegress, mRect.centerX(), mRect.centerY());
            canvas.concat(matrix);
            // Radius plus half the stroke plus one so the outer stroke edge is covered: a 300x400
            // rectangle gives 250 + 2 + 1 = 253 with width 4.
            canvas.drawCircle(mRect.centerX(), mRect.centerY(), canvas_radius + borderWidth / 2 + 1, mPaint);
            mPaint.setXfermode(null);
            canvas.save();
        }
    }

    /**
     * Fades the 65 and 30 percent stops between full alpha and 166 or 77. Going up with factor 0.5
     * gives 210 and 166; going down, factor 0 gives 255 for both and factor 1 gives 166 and 77.
     */
    private void setSweepGradient(float factor, boolean isUp) {
        int color30;
        int color65;

        if (isUp) {
            color65 = (int) (166 + (255 - 166) * factor);
            color30 = (int) (77 + (255 - 77) * factor);
        } else {
            color65 = (int) (255 - (255 - 166) * factor);
            color30 = (int) (255 - (255 - 77) * factor);
        }

        int color0 = Color.argb(START_COLOR, red, green, blue);
        int color30p = Color.argb(color30, red, green, blue);
        int color65p = Color.argb(color65, red, green, blue);

        // The dimmest stop sits half a turn from the start angle, with full alpha at 0 and 360
        // degrees.
        int colorList[] = {color0, color65p, color30p, color65p, color0};
        sweepGradient = new SweepGradient(mRect.centerX(), mRect.centerY(),
                colorList, positionArray);
    }

    /**
     * -1 means no fade has run since the rotation restarted, so the listener keeps the gradient
     * set by startAlphaAnim.
     */
    private float fraction = -1;
    private boolean up = true;

    private void initRotationAnimator() {
        currentRotateDegress = 0;
        if (rotationAnimator == null) {
            rotationAnimator = ValueAnimator.ofInt(0, 360);
            rotationAnimator.setDuration(2000);
            rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
            rotationAnimator.setInterpolator(new LinearInterpolator());
            rotationAnimator.addUpdateListener(animation -> {
                // After a hit the counter becomes 1, so updates alternate between redraw and skip.
                if (drawCount % DRAW_COUNT_INTERVAL == 0) {
                    currentRotateDegress = (int) animation.getAnimatedValue();
                    if (fraction >= 0) {
                        setSweepGradient(fraction, up);
                    }
                    drawCount = 0;
                    invalidate();
                }
                drawCount++;
            });
        }

        rotationAnimator.cancel();
        drawCount = 0;
        // Clears the fade fraction so a stale value from an earlier cycle does not replace the new
        // starting gradient.
        fraction = -1;
        rotationAnimator.start();
    }

    private void initAlphaAnimator() {
        if (alphaUpAnimator == null) {
            alphaUpAnimator = ValueAnimator.ofInt(0, 100);
            alphaUpAnimator.setDuration(250);
            alphaUpAnimator.setInterpolator(new LinearInterpolator());
            alphaUpAnimator.addUpdateListener(animation -> {
                fraction = animation.getAnimatedFraction();
                up = true;
            });
        }

        if (alphaDownAnimator == null) {
            alphaDownAnimator = ValueAnimator.ofInt(100, 0);
            alphaDownAnimator.setDuration(500);
            alphaDownAnimator.setInterpolator(new LinearInterpolator());
            alphaDownAnimator.addUpdateListener(animation -> {
                fraction = animation.getAnimatedFraction();
                up = false;
            });
        }
    }

    /**
     * Starts at 0; startAlphaAnim changes nothing until setIsDrawBorderFlag(true) or stopShowAnim
     * sets stage 1.
     */
    private int anim_stage;
    private static final int ANIM_STAGE_1 = 1;
    private static final int ANIM_STAGE_2 = 2;
    private static final int ANIM_STAGE_3 = 3;
    private static final int START_COLOR = 255;
    private static final int ALPHA_65 = 166;
    private static final int ALPHA_30 = 77;
    private static final int HALF_COLOR = 166;
    private static final int END_COLOR = 77;
    private static final int DRAW_COUNT_INTERVAL = 2;
    private static final int ALPHA_100 = 255;

    private Runnable alphaDownAnimRunnable = new Runnable() {
        @Override
        public void run() {
            if (alphaDownAnimator != null) {
                alphaDownAnimator.start();
            }
        }
    };

    /**
     * 执行动画
     */
    public void startAlphaAnim(boolean isShowAnim) {
        if(!borderAnim){
            return;
        }

        initRotationAnimator();
        initAlphaAnimator();

        // The stage moves 1 to 2 to 3 and then stays at 3.
        if(anim_stage == ANIM_STAGE_1){
            anim_stage = ANIM_STAGE_2;
        }else if(anim_stage == ANIM_STAGE_2){
            anim_stage = ANIM_STAGE_3;
        }

        // First call: the stroke shows at full alpha, then after 750 the fade-down dims it over
        // 500.
        if(anim_stage == ANIM_STAGE_2){
            setSweepGradient(0, false);
            postDelayed(alphaDownAnimRunnable, 750);
        }else if(anim_stage == ANIM_STAGE_3 && isShowAnim){
            setSweepGradient(0, true);
            alphaUpAnimator.start();
            postDelayed(alphaDownAnimRunnable, 750);
        }
    }

}
