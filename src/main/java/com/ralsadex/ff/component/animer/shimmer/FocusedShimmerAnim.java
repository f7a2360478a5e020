/*
 * Paints a diagonal white band that fades from clear at its edges to opaque in the middle and
 * sweeps across a view. init must run before startShimmerAnim or draw, since it creates the paint,
 * the shader and the animator set. The animators only write fields (gradient, offset, alpha) that
 * draw reads when the owner's onDraw calls it, and the offset animators trigger each redraw with
 * postInvalidate.
 */
package com.ralsadex.ff.component.animer.shimmer;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.animation.LinearInterpolator;

public class FocusedShimmerAnim {
    /**
     * Both whites differ only in alpha, giving the clear-opaque-clear band.
     */
    private static final int COLOR_WHITE_100 = Color.argb(255, 0xff, 0xff, 0xff);
    private static final int COLOR_WHITE_0 = Color.argb(0, 255, 255, 255);

    private FocusShimmerLayer focusShimmerLayer;
    private AnimatorSet animatorSet;
    private int[] colors;
    private Paint paint;
    private LinearGradient linearGradient;
    private float[] positions;

    private RectF drawRectF;
    private RectF viewRectF;

    private int currentTransfer;//当前位移量
    private int dw;

    private int linearGradientWidth;
    private int shimmer_width = 300;//动画1执行时间内渐变长度逐渐变长
    private int shimmer_angle = 36;//角度
    private int shimmer_init_distance = 100;//初始位移

    private long anim_time_1 = 3000;
    private long anim_time_2 = 5000;
    private long anim_time_3 = 2000;

    private int alpha=255;
    private int shimmer_transfer_distance_2;
    private int shimmer_transfer_distance_3;


    public FocusedShimmerAnim(FocusShimmerLayer focusShimmerLayer) {
        this.focusShimmerLayer = focusShimmerLayer;
    }

    public void init(RectF viewRectF) {
        this.viewRectF = viewRectF;
        int canvasWidth = (int) viewRectF.width();
        int canvasHeight = (int) viewRectF.height();
        // For a 300x200 view the diagonal is 360.55, stored as 361; dw 30 and dh 80 make drawRectF
        // (-30,-80,330,280), a square of about the diagonal centred on the view, so it still
        // covers the view after the 45-degree turn.
        int diagonalLength = (int) Math.sqrt(canvasWidth * canvasWidth + canvasHeight * canvasHeight) + 1;
        dw = (diagonalLength - canvasWidth) / 2;
        int dh = (diagonalLength - canvasHeight) / 2;

        drawRectF = new RectF(-dw, -dh, canvasWidth + dw, canvasHeight + dh);
        shimmer_transfer_distance_2 = diagonalLength;
        shimmer_transfer_distance_3 = 100;

        colors = new int[3];
        colors[0] = COLOR_WHITE_0;
        colors[1] = COLOR_WHITE_100;
        colors[2] = COLOR_WHITE_0;

        positions = new float[3];
        positions[0] = 0f;
        positions[1] = 0.5f;
        positions[2] = 1f;

        // linearGradientWidth is still 0 here; the first update of the widening animator replaces
        // this shader.
        linearGradient = new LinearGradient(0, 0, linearGradientWidth, 0, colors, positions, Shader.TileMode.CLAMP);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        //动效逐渐展开，然后在四角转移，然后消失
        animatorSet = new AnimatorSet();
        //第一动画：展开+位移
        AnimatorSet animatorSetAnim1 = new AnimatorSet();

        //展开
        ValueAnimator shimmerVa = ValueAnimator.ofInt(0, shimmer_width);
        shimmerVa.setInterpolator(new LinearInterpolator());
        shimmerVa.setDuration(anim_time_1);

        shimmerVa.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // This listener does not invalidate; the redraw comes from shimmerTransfer1, which
                // runs for the same time.
                linearGradientWidth = (int) animation.getAnimatedValue();
                // The band starts at the left edge of drawRectF; with width 300 and dw 30 it spans
                // -30..270 and peaks at 120. CLAMP extends the clear end colors, so nothing is
                // painted outside it.
                linearGradient = new LinearGradient(-dw, 0, linearGradientWidth - dw, 0, colors, positions, Shader.TileMode.CLAMP);
            }
        });

        //位移1Anim
        ValueAnimator shimmerTransfer1 = ValueAnimator.ofInt(-shimmer_init_distance, 0);
        shimmerTransfer1.setInterpolator(new LinearInterpolator());
        shimmerTransfer1.setDuration(anim_time_1);
        shimmerTransfer1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentTransfer = (int) animation.getAnimatedValue();
                focusShimmerLayer.postInvalidate();
            }
        });

        animatorSetAnim1.playTogether(shimmerVa, shimmerTransfer1);

        //第二动画：位移
        ValueAnimator shimmerTransfer2 = ValueAnimator.ofInt(0, shimmer_transfer_distance_2);
        shimmerTransfer2.setInterpolator(new LinearInterpolator());
        // All animators are played together, so this delay makes phase two begin when phase one
        // ends, at 3000 ms, carrying the offset from 0 to the diagonal.
        shimmerTransfer2.setStartDelay(anim_time_1);
        shimmerTransfer2.setDuration(anim_time_2);

        //VA更新当前位移
        shimmerTransfer2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentTransfer = (int) animation.getAnimatedValue();
                focusShimmerLayer.postInvalidate();
            }
        });
        //第3动画：渐隐
        ValueAnimator shimmerAlpha = ValueAnimator.ofInt(255, 0);
        shimmerAlpha.setInterpolator(new LinearInterpolator());
        // Starts at 6000 ms so the fade ends with phase two at 8000 ms; alpha changes are redrawn
        // by shimmerTransfer2's invalidations.
        shimmerAlpha.setStartDelay(anim_time_1 + anim_time_2 - anim_time_3);
        shimmerAlpha.setDuration(anim_time_3);

        shimmerAlpha.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                alpha = (int) animation.getAnimatedValue();
            }
        });

        animatorSet.playTogether(animatorSetAnim1, shimmerTransfer2, shimmerAlpha);
    }

    public void startShimmerAnim() {
        animatorSet.start();
    }

    public void draw(Canvas canvas) {
        // save and restore keep the rotation and translation from reaching later drawing on the
        // same canvas.
        canvas.save();
        paint.setShader(linearGradient);
        paint.setAlpha(alpha);
        // The pivot and drawRectF are both measured from (0,0), so viewRectF's own left and top
        // are not used; the translation then runs along the rotated x-axis, moving the band
        // diagonally, and paint alpha scales the gradient's own alpha.
        canvas.rotate(45, viewRectF.width()/2, viewRectF.height()/2);
        canvas.translate(currentTransfer, 0);
        canvas.drawRoundRect(drawRectF, 4, 4, paint);
        canvas.restore();
    }
}
