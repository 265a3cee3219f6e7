/*
 * Caps a view's measure specs at the maxWidth and maxHeight read from its attributes, then passes
 * them to the owning view's measuring callback. The owner calls readAttributes from its
 * constructor, then routes onMeasure through measure.
 */
package com.alpha.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.alpha.tg050201.R;

/**
 * Measures a view within a largest width and height (android:maxWidth / android:maxHeight): the specs
 * are clamped to them and handed to the view's own measuring through the callback.
 */
public class DimensionMeasurer {

    public interface MeasureCallback {
        void performMeasure(int widthMeasureSpec, int heightMeasureSpec);
    }

    private final MeasureCallback callback;
    /**
     * Integer.MAX_VALUE means no limit and leaves the spec untouched.
     */
    private int maxWidth = Integer.MAX_VALUE;
    private int maxHeight = Integer.MAX_VALUE;

    public DimensionMeasurer(MeasureCallback callback) {
        this.callback = callback;
    }

    public void readAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DimensionMeasurer, defStyleAttr, defStyleRes);
        maxWidth = a.getDimensionPixelSize(R.styleable.DimensionMeasurer_android_maxWidth, Integer.MAX_VALUE);
        maxHeight = a.getDimensionPixelSize(R.styleable.DimensionMeasurer_android_maxHeight, Integer.MAX_VALUE);
        // recycle returns the TypedArray to its pool, so it must not be read after this.
        a.recycle();
    }

    public void measure(int widthMeasureSpec, int heightMeasureSpec) {
        callback.performMeasure(clamp(widthMeasureSpec, maxWidth), clamp(heightMeasureSpec, maxHeight));
    }

    /**
     * Example with max 300: EXACTLY 500 becomes EXACTLY 300, AT_MOST 200 stays AT_MOST 200, and
     * UNSPECIFIED becomes AT_MOST 300 so the view may still be smaller.
     */
    private static int clamp(int spec, int max) {
        if (max == Integer.MAX_VALUE) return spec;
        int size = View.MeasureSpec.getSize(spec);
        if (View.MeasureSpec.getMode(spec) == View.MeasureSpec.UNSPECIFIED) {
            return View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.AT_MOST);
        }
        return View.MeasureSpec.makeMeasureSpec(Math.min(size, max), View.MeasureSpec.getMode(spec));
    }
}
