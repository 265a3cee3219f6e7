/*
 * Draws a 1 px outline over the text view's edges after its normal drawing, using whatever text
 * colour is current at draw time.
 */
package com.alpha.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/** A square TextView with a one-pixel border in its text colour. */
public class StrokeSquareTextView extends SqureTextView {
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StrokeSquareTextView(Context context) {
        super(context);
    }

    public StrokeSquareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StrokeSquareTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(1f);
        // Read on each draw so a state-dependent text colour changes the border too.
        strokePaint.setColor(getCurrentTextColor());
        // The half-pixel inset centres the stroke on the outermost pixel row and column, keeping
        // it inside the view.
        canvas.drawRect(0.5f, 0.5f, getWidth() - 0.5f, getHeight() - 0.5f, strokePaint);
    }
}
