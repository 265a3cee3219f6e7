/*
 * A ViewGroup that places its children inside a circle. Behind the circle it draws a
 * radial-gradient shadow shape, then an optional ring and a filled disc, and it clips the children
 * to the circle. onMeasure derives the radius from the space left after the offsets, stroke and
 * border, and stores it together with the total height. onLayout and dispatchDraw both rebuild the
 * same circle center from the left and top offsets plus border, stroke and radius.
 */
package com.alpha.book.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.alpha.book.AttrIds;

public class CircleShadowView extends ViewGroup {

    private int offsetBottom;
    private int offsetTop;
    private int offsetLeft;
    private int offsetRight;
    private int strokeWidth;
    private int strokeColor;
    private int borderWidth;

    private int fillColor;

    private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path shadowPath = new Path();
    private Path clipPath = new Path();
    private RectF bounds = new RectF();

    private int shadowColor;
    private int shadowEndColor;
    private int radius;
    private int totalHeight;

    public CircleShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0);
    }

    private int dpToPx(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }

    /**
     * The colors default to fully transparent except the shadow start color. The offsets default
     * to 2dp on the sides, 0.5dp on top and 4dp at the bottom, which leaves the most room below
     * the circle.
     */
    private void readAttributes(Context context, AttributeSet attributeSet, int defStyleAttr) {
        TypedArray t = context.obtainStyledAttributes(attributeSet, AttrIds.layoutAttrs, defStyleAttr, 0);
        strokeWidth = t.getDimensionPixelSize(8, dpToPx(2.0f));
        strokeColor = t.getColor(7, Color.parseColor("#00000000"));
        borderWidth = t.getDimensionPixelSize(2, 0);
        fillColor = t.getColor(4, Color.parseColor("#00000000"));
        offsetLeft = t.getDimensionPixelSize(5, dpToPx(2.0f));
        offsetTop = t.getDimensionPixelSize(9, dpToPx(0.5f));
        offsetRight = t.getDimensionPixelSize(6, dpToPx(2.0f));
        offsetBottom = t.getDimensionPixelSize(0, dpToPx(4.0f));
        shadowColor = t.getColor(1, Color.parseColor("#563d3d3d"));
        shadowEndColor = t.getColor(3, Color.parseColor("#00000000"));
        t.recycle();
    }

    private void setupFillPaint() {
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    private void buildShadowPath(int centerX, int centerY) {
        // 处理阴影背景色
        shadowPaint.setStyle(Paint.Style.FILL); // 填充模式
        shadowPaint.setStrokeWidth(0); // 边框
        // The gradient radius is half the stored total height, or 10 pixels when no positive
        // height has been stored yet.
        shadowPaint.setShader(new RadialGradient(centerX, centerY, totalHeight > 0 ? totalHeight / 2.0f : 10, shadowColor, shadowEndColor, Shader.TileMode.CLAMP));

        // The shadow outline is made of four 90-degree arcs, one per quadrant going clockwise from
        // the left. Each arc is cut from its own oval built from the center, the radius and an
        // offset plus stroke and border, and the path is then closed into one shape.
        shadowPath.reset();
        bounds.left = 0;
        bounds.top = 0;
        bounds.right = centerX * 2;
        bounds.bottom = centerY * 2;
        shadowPath.arcTo(bounds, 180, 90, false);

        bounds.left = centerX - radius - (offsetRight + strokeWidth + borderWidth);
        bounds.top = 0;
        bounds.right = centerX + radius + (offsetRight + strokeWidth + borderWidth);
        bounds.bottom = centerY + radius + (offsetTop + strokeWidth + borderWidth);
        shadowPath.arcTo(bounds, 270, 90, false);

        bounds.left = centerX - radius - (offsetRight + strokeWidth + borderWidth);
        bounds.top = centerY - radius - (offsetBottom + strokeWidth + borderWidth);
        bounds.right = centerX + radius + (offsetRight + strokeWidth + borderWidth);
        bounds.bottom = centerY + radius + (offsetBottom + strokeWidth + borderWidth);
        shadowPath.arcTo(bounds, 0, 90, false);

        bounds.left = 0;
        bounds.top = centerY - radius - (offsetBottom + strokeWidth + borderWidth);
        bounds.right = centerX + radius + (offsetLeft + strokeWidth + borderWidth);
        bounds.bottom = centerY + radius + (offsetBottom + strokeWidth + borderWidth);
        shadowPath.arcTo(bounds, 90, 90, false);
        shadowPath.close();
    }

    private void setupStrokePaint() {
        fillPaint.setStrokeWidth(strokeWidth);
        fillPaint.setColor(strokeColor);
        fillPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // This is the same center as the child rectangle in onLayout; e.g. offsetLeft 6, border 0,
        // stroke 6 and radius 50 give centerX 62, with the child spanning 12 to 112.
        int centerX = offsetLeft + borderWidth + strokeWidth + radius;
        int centerY = offsetTop + borderWidth + strokeWidth + radius;

        buildShadowPath(centerX, centerY);
        canvas.drawPath(shadowPath, shadowPaint);

        // The clip is applied after the shadow is drawn, so the ring, the disc and the children
        // are limited to the outer circle while the shadow is not.
        clipPath.reset();
        clipPath.addCircle(centerX, centerY, radius + strokeWidth + borderWidth, Path.Direction.CW);
        canvas.clipPath(clipPath);

        // The ring is stroked on a circle of the plain radius, so half of the stroke lies inside
        // that radius and half outside it.
        if (strokeWidth > 0) {
            setupStrokePaint();
            canvas.drawCircle(centerX, centerY, radius, fillPaint);
        }

        // Both passes share fillPaint, so it has to be switched back to fill after the stroke
        // pass; the disc is inset by borderWidth.
        setupFillPaint();
        canvas.drawCircle(centerX, centerY, radius - borderWidth, fillPaint);

        super.dispatchDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            c.layout(offsetLeft + strokeWidth + borderWidth, offsetTop + strokeWidth + borderWidth, offsetLeft + radius * 2 + strokeWidth + borderWidth, offsetTop + radius * 2 + strokeWidth + borderWidth);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // A zero size on one axis takes the other axis's size, so giving a single dimension yields
        // a square.
        if (widthSize == 0)
            widthSize = heightSize;
        else if (heightSize == 0)
            heightSize = widthSize;

        int minLeft = offsetLeft;
        int minRight = offsetRight;
        int minTop = offsetTop;
        int minBottom = offsetBottom;

        int totalWidth = widthSize - minLeft - minRight - strokeWidth * 2 - borderWidth * 2;
        int totalHeight = heightSize - minTop - minBottom - strokeWidth * 2 - borderWidth * 2;

        // The smaller inner span sets the radius; e.g. 200 by 150 with offsets 2, 2, 1, 4, stroke
        // 2 and border 0 give inner spans 192 by 141, radius 70, and a measured size of 148 by
        // 149.
        if (totalWidth > totalHeight)
            radius = totalHeight / 2;
        else
            radius = totalWidth / 2;

        int width = radius * 2 + minLeft + minRight + strokeWidth * 2 + borderWidth * 2;
        int height = radius * 2 + minTop + minBottom + strokeWidth * 2 + borderWidth * 2;
        this.totalHeight = height;

        // Children are measured to the circle's diameter on both axes, keeping the parent's
        // measure modes.
        final int childWidthSpec = MeasureSpec.makeMeasureSpec(width - minLeft - minRight - strokeWidth * 2 - borderWidth * 2, widthMode);
        final int childHeightSpec = MeasureSpec.makeMeasureSpec(height - minTop - minBottom - strokeWidth * 2 - borderWidth * 2, heightMode);
        measureChildren(childWidthSpec, childHeightSpec);
        setMeasuredDimension(width, height);
    }

    public void setFillColor(int color) {
        fillColor = color;
        invalidate();
    }
}
