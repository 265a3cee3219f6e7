/*
 * Draws a solid shape whose bottom edge bows downward: a rectangle covers everything above the
 * last arcHeight pixels, and a quadratic curve fills the strip below it, reaching the full height
 * at the horizontal middle. onMeasure stores width and height and resizes the rectangle, and
 * onDraw rebuilds the curve from those same fields, so drawing depends on a measure pass having
 * run first.
 */
package com.alpha.book.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alpha.book.AttrIds;
import com.alpha.tg050201.R;

public class ArcView extends View {
    private int height, width;
    private int fillColor; //弧形区域背景色
    private int arcHeight;
    private Paint paint;
    private Path path;
    private Rect rect;

    public ArcView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ArcView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Entry 0 of the attribute set is read as the fill color, defaulting to the primary color
        // resource, and entry 1 as the curve depth in pixels, defaulting to 0.
        TypedArray t = context.obtainStyledAttributes(attributeSet, AttrIds.colorAttrs);
        arcHeight = t.getDimensionPixelSize(1, 0);
        fillColor = t.getColor(0, ContextCompat.getColor(context, R.color.colorPrimary));
        t.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rect = new Rect(0, 0, width, height - arcHeight);
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        canvas.drawRect(rect, paint);

        path.reset();
        path.moveTo(0, height - arcHeight);
        // The control point sits at the bottom center, so the curve's lowest point is halfway
        // between the edge line and the bottom; e.g. height 200 and arcHeight 40 put the ends at
        // y=160 and the control at y=200, and the curve reaches y=180 in the middle.
        path.quadTo(width / 2, height, width, height - arcHeight);
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        }
        rect.set(0, 0, width, height - arcHeight);
        setMeasuredDimension(width, height);
    }
}
