/*
 * Custom view that draws four bars and colours them by a progress count. Each setter stores its
 * value and calls invalidate, so onDraw repaints with it.
 */
package com.obrovan.test;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A line's latency as four rising bars: the first "progress" bars are drawn in the progress colour. */
public class LatencyBarView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progressColor = Color.GRAY;
    private int progress;

    public LatencyBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The width is split into seven equal units: bars sit in units 0, 2, 4 and 6, with
        // one-unit gaps between them.
        float w = getWidth() / 7f;
        for (int i = 0; i < 4; i++) {
            paint.setColor(i < progress ? progressColor : Color.LTGRAY);
            // Bar i starts at height*(3-i)/4, so with height 40 the tops are 30, 20, 10 and 0 and
            // the last bar is full height. A progress of 4 or more colours every bar, and 0 or
            // less colours none.
            canvas.drawRect(i * 2 * w, getHeight() * (3 - i) / 4f, i * 2 * w + w, getHeight(), paint);
        }
    }
}
