/*
 * Measures with its width spec in place of the height spec; with an exact width of 120 px the text
 * view is 120 × 120, and StrokeSquareTextView builds on this.
 */
package com.alpha.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A TextView as tall as it is wide. */
public class SqureTextView extends AppCompatTextView {

    public SqureTextView(Context context) {
        super(context);
    }

    public SqureTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SqureTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
