/*
 * Draws two filled waves built from quadratic Bézier curves that scroll sideways without end.
 * onSizeChanged takes the wavelength from the width and starts a repeating animator whose value
 * becomes both horizontal offsets, and each step redraws the view. onDraw paints the first wave
 * with a gradient shader and the second, half again as long and moving half again as far, with the
 * plain paint. Both waves go through drawPath and share mPath and mPaint.
 */
package com.zenretix.rentcar.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.sunday.common.utils.PixUtils;

public class WaveBezier extends View implements View.OnClickListener {
    String TAG = "WaveBezier";

    public WaveBezier(Context context) {
        super(context);
        init();
    }

    public WaveBezier(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WaveBezier(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    //-----填充波浪-----
    Path mPath;
    Path mPath2;
    Paint mPaint;
    private int maxWaveCount = 1;
    private int mWaveLength = 0;
    private int mWaveOffset = 0;
    private int mWaveOffset2 = 0;
    int mWaveY = 0;
    /**
     * Field initializers run after the View constructor, so getContext() is already set here. This
     * 30dp value is both the control-point distance and the downward shift in drawPath.
     */
    int mWaveHeight = PixUtils.dip2px(getContext(), 30);

    void init() {
        mPath = new Path();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.parseColor("#f2ffffff"));
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mWaveOffset = 0;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        /**
         *  一个波长的宽度 = 屏幕宽度 / 波的个数
         */
        mWaveLength = w / maxWaveCount;

        /**
         * 左右各延伸出一个波长，平移的距离为一个波长。
         */
        // A new size replaces the animator, so the one started for the earlier size stops here.
        if (animator != null)
            animator.cancel();
        // Shifting by exactly one wavelength lands the pattern on itself, so each repeat restarts
        // without a jump. For example, a width of 1080 with one wave gives offsets from 0 to 1080
        // over 3 seconds.
        animator = ValueAnimator.ofInt(0, mWaveLength);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(3000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mWaveOffset = (int) animation.getAnimatedValue();
                // The second offset runs to 1.5 times the first, for example 1620 for width 1080.
                // That equals the second wave's own length, (int)(1080 * 1.5), so it also loops
                // without a jump.
                mWaveOffset2 = (int) (((int) animation.getAnimatedValue()) * 1.5f);
                invalidate();
            }
        });

        // The animator was created just above and not yet started, so this check always falls
        // through to start().
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        } else if (animator != null) {
            animator.start();
        }
    }

    ValueAnimator animator;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Both gradient stops use the same color, so the first wave comes out as one solid color.
        // The shader replaces the paint's own color for this draw and is cleared before the second
        // wave.
        mPaint.setShader(new LinearGradient(0, 0, 0, mWaveHeight,
                new int[]{
                        Color.parseColor("#a0aab8"),
                        Color.parseColor("#a0aab8"),
                },
                new float[]{0.0f, 1f},
                Shader.TileMode.REPEAT));
        drawPath(getHeight(), canvas, mPath, mWaveY, mWaveLength, mWaveOffset);

        mPaint.setShader(null);
        drawPath(getHeight(), canvas, mPath, mWaveY, (int) (mWaveLength * 1.5), mWaveOffset2);

    }

    /**
     * 贝塞尔曲线
     */
    private void drawPath(int height, Canvas canvas, Path mPath, int mWaveY, int mWaveLength, int mWaveOffset) {
        canvas.save();//---画多个波之前保存了Canvas，
        // A quadratic curve reaches only half its control-point distance, so the crest sits 15dp
        // above the baseline. Shifting down by 30dp keeps that crest inside the top of the view.
        canvas.translate(0, mWaveHeight);
        mPath.reset();
        /**
         * 从左端一个波长之外的位置开始画波形，按偏移量平移，
         * 画 maxWaveCount + 1 个波长后再补半个波长。
         */

        mPath.moveTo(-mWaveLength + mWaveOffset, mWaveY);
        // Each pass adds one trough and then one crest. With one wave of length L, the two passes
        // run from -L + offset to L + offset, and the extra half wave ends at 1.5L + offset. The
        // curve therefore spans the full width for any offset from 0 to L.
        for (int i = 0; i < maxWaveCount + 1; i++) {
            //-----mWaveOffset是每条线的平移距离，控制点在基线下方
            mPath.quadTo(
                    (-3 * mWaveLength / 4 + i * mWaveLength + mWaveOffset),
                    mWaveHeight + mWaveY,  //----控制点的Y坐标
                    (-1 * mWaveLength / 2 + i * mWaveLength + mWaveOffset),
                    mWaveY);

            //-----控制点在基线上方
            mPath.quadTo(
                    (-1 * mWaveLength / 4 + i * mWaveLength + mWaveOffset), //控制点的X
                    mWaveY - mWaveHeight,  //控制点的Y坐标
                    (i * mWaveLength + mWaveOffset), //终点X坐标
                    mWaveY);  //终点Y坐标
        }

        mPath.quadTo(
                (-3 * mWaveLength / 4 + (maxWaveCount + 1) * mWaveLength + mWaveOffset),
                mWaveHeight + mWaveY, // 控制点
                (-1 * mWaveLength / 2 + (maxWaveCount + 1) * mWaveLength + mWaveOffset),
                mWaveY);  //终点坐标
        mPath.lineTo(
                (-1 * mWaveLength / 2 + (maxWaveCount + 1) * mWaveLength + mWaveOffset),
                height);  //终点坐标
        mPath.lineTo(0, height);

        mPath.close(); // 连接终点和起点，形成封闭图形

        canvas.drawPath(mPath, mPaint);
        canvas.restore();
    }

    public void onClick(View v) {

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Cancelling stops the endless repeat, so updates no longer invalidate the detached view.
        if (animator != null)
            animator.cancel();
        animator = null;
    }

}
