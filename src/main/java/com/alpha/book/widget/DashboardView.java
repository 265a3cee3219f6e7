/*
 * Draws a gauge of three concentric arcs sized from the view width, with a red progress arc on the
 * outer track that sweeps from the 146-degree start angle. setProgress animates the sweep from
 * zero to its target with a ValueAnimator. Each update stores the value and invalidates the view,
 * so onDraw repaints with it.
 */
package com.alpha.book.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alpha.tg050201.R;

public class DashboardView extends View {

    private float arcInset = 22; //圆弧间隔

    private float strokeWidth = 5;
    private RectF outerRect;
    private RectF middleRect;
    private RectF innerRect;
    private float progress = 0; //圆弧的度数
    private int animDuration = 2000;//动画时间

    public DashboardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * A new Paint is set up on every call with round caps and joins; since useCenter is false,
     * only the arc's outline is drawn, not a wedge.
     */
    private void drawArc(Canvas canvas, RectF oval, int color, float strokeWidth, float startAngle, float sweepAngle) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawArc(oval, startAngle, sweepAngle, false, paint);
    }

    private void drawProgressArc(Canvas canvas, RectF oval) {
        Paint paint = new Paint();
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(12);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.red_fa2827));
        // Sharing the outer track's oval and start angle, the progress sweep covers the track from
        // its start, and its largest value of 249 matches the track's sweep.
        canvas.drawArc(oval, 146, progress, false, paint);
    }


    private void onProgressUpdate(ValueAnimator valueAnimator) {
        progress = (float) valueAnimator.getAnimatedValue();
        invalidate();
    }

    private void animateProgress(float from, float to, int duration) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
        valueAnimator.setDuration(duration);
        valueAnimator.setTarget(progress);
        valueAnimator.addUpdateListener(animation -> onProgressUpdate(animation));
        valueAnimator.start();
    }

    public void setProgress(int max, int targetProgress) {
        // The target is capped at max and scaled to the 249-degree track; e.g. max 100 with target
        // 40 gives 99.6 degrees, and with target 150 gives 249. Each call animates from 0,
        // whatever was shown before.
        animateProgress(0, ((float) (targetProgress > max ? max : targetProgress) / max) * 249, animDuration);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int mCenterWidth = (getWidth() / 2);

        // Every oval uses twice the half-width for both sides, so all ovals are square and depend
        // only on the width; the outer one is inset 12 pixels from each edge.
        outerRect = new RectF(12, 12, mCenterWidth * 2 - 12, mCenterWidth * 2 - 12);
        drawArc(canvas, outerRect, ContextCompat.getColor(getContext(), R.color.red_fec3c3), 12, 146, 249);
        drawProgressArc(canvas, outerRect);

        // With arcInset 22, the middle oval is inset 33 pixels and stroked 22 wide, and the inner
        // oval is inset 52 pixels with a 5-pixel stroke.
        middleRect = new RectF(0 + arcInset + 11, 0 + arcInset + 11, mCenterWidth * 2 - (arcInset + 11), mCenterWidth * 2 - (arcInset + 11));
        drawArc(canvas, middleRect, ContextCompat.getColor(getContext(), R.color.red_feefef), arcInset, 148, 245);

        innerRect = new RectF(0 + (arcInset + 25) + 5, 0 + (arcInset + 25) + 5, mCenterWidth * 2 - ((arcInset + 25) + 5), mCenterWidth * 2 - ((arcInset + 25) + 5));
        drawArc(canvas, innerRect, ContextCompat.getColor(getContext(), R.color.red_fee7e7), strokeWidth, 147, 247);
    }

}
