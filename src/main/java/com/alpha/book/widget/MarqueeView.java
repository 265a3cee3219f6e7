/*
 * Scrolls one line of text sideways in an endless loop. The text is drawn repeatedly across the
 * view at a spacing of its width plus a gap, and setText widens the view past its FrameLayout
 * parent by that spacing. startScroll then runs a ValueAnimator that shifts the whole view left by
 * up to one spacing and restarts. The restart looks seamless because the copies repeat at that
 * same distance.
 */
package com.alpha.book.widget;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.alpha.book.AttrIds;

public class MarqueeView extends View {
    private ValueAnimator animator;

    private int gap;
    private String text;
    private int speed;
    /**
     * Width of one copy of the text plus the gap, in pixels; it is both the drawing step and the
     * scroll distance per cycle, and stays zero until setText runs.
     */
    private float textWidth;
    private float translateX;
    private float baseOffset;
    /**
     * Lets startScroll return early while already scrolling, so the animator is not restarted.
     */
    private boolean running;
    private TextPaint textPaint;
    private TimeInterpolator interpolator;

    public MarqueeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        baseOffset = 0;
        translateX = 0;
        // Attributes are read by index from the shared AttrIds.drawableAttrs array, each with a
        // default, such as 50 for speed and 24 pixels for text size.
        TypedArray attribute = context.obtainStyledAttributes(attrs, AttrIds.drawableAttrs);
        speed = attribute.getDimensionPixelSize(1, 50);
        int textColor = attribute.getColor(2, Color.BLACK);
        int textSize = attribute.getDimensionPixelSize(4, 24);
        int shadowColor = attribute.getColor(3, Color.TRANSPARENT);
        float shadowRadius = attribute.getFloat(7, 0f);
        float shadowDx = attribute.getFloat(5, 0f);
        float shadowDy = attribute.getFloat(6, 0f);
        gap = attribute.getDimensionPixelOffset(8, 10);

        attribute.recycle();
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
    }

    public void startScroll() {
        if (animator == null) {
            // A repeat count of -1 is ValueAnimator.INFINITE, so the animator loops until
            // stopScroll cancels it.
            setupAnimator(-1, null);
        }
        if (running) return;
        running = true;
        // Speed is in pixels per second: a textWidth of 250 at speed 50 gives a 5000 ms cycle. The
        // duration is taken from textWidth at start, so setText during scrolling does not change
        // it.
        animator.setDuration((long) (textWidth * 1000 / speed));
        animator.start();
    }

    public String getText() {
        return text;
    }

    public void stopScroll() {
        if (animator != null) {
            animator.cancel();
            translateX = 0f;
            baseOffset = 0f;
            setTranslationX(0);
            // Dropping the animator makes the next startScroll build a new one, which picks up any
            // interpolator set since.
            animator = null;
        }
        running = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!TextUtils.isEmpty(text) && textWidth != 0) {
            float offset = 0f;
            // Copies are drawn from x = 0 at steps of textWidth until the view's width is covered;
            // the last copy may run past the edge.
            while (offset < getWidth()) {
                // ascent is negative, so this baseline puts the top of the text at the top
                // padding.
                canvas.drawText(text, offset, getPaddingTop() - textPaint.ascent(), textPaint);
                offset += textWidth;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height fits one line of text plus vertical padding, whatever the height spec asks; width
        // is the spec's size in any mode.
        int height = (int) (textPaint.descent() - textPaint.ascent())
                + getPaddingBottom() + getPaddingTop();

        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private void setupAnimator(int loops, Animator.AnimatorListener listener) {
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(interpolator == null ? new LinearInterpolator() : interpolator);
        if (loops < 0) {
            animator.setRepeatCount(loops);
            animator.setRepeatMode(ValueAnimator.RESTART);
        }
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float offset = animation.getAnimatedFraction();
                // With baseOffset 0, translateX runs from 0 at fraction 0 to -textWidth at
                // fraction 1.
                translateX = baseOffset - offset * textWidth;
                if (translateX < -textWidth) {
                    translateX += textWidth;
                }
                setTranslationX(translateX);
            }
        });
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setText(String text) {
        this.text = text;

        textWidth = textPaint.measureText(text) + gap;
        // The cast requires the view to sit in a FrameLayout. The negative right margin lets the
        // view extend one textWidth beyond its parent, so the shifted copies still fill the
        // visible area.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();

        layoutParams.rightMargin = -(int) textWidth;
        setLayoutParams(layoutParams);
        invalidate();
    }

    public void setTextColor(int textColor) {
        textPaint.setColor(textColor);
        invalidate();
    }
}
