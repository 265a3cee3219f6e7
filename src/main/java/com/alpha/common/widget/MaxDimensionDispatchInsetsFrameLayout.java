/*
 * Frame layout that hands its measuring to a DimensionMeasurer configured from the layout's
 * attributes. onMeasure passes the specs to the helper. The helper calls back into performMeasure,
 * which runs the parent class's onMeasure with whatever specs it receives.
 */
package com.alpha.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

public class MaxDimensionDispatchInsetsFrameLayout extends DispatchInsetsFrameLayout {
    private final DimensionMeasurer measureHelper = new DimensionMeasurer(new DimensionMeasurer.MeasureCallback() {
        // Calling super.onMeasure from outside onMeasure trips the WrongCall lint check, hence the
        // suppression.
        @SuppressLint("WrongCall")
        @Override
        public void performMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            MaxDimensionDispatchInsetsFrameLayout.super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    });

    public MaxDimensionDispatchInsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context,attrs);
        initHelper(getContext(),attrs,0,0);
    }

    private void initHelper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        measureHelper.readAttributes(context,attrs,defStyleAttr,defStyleRes);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureHelper.measure(widthMeasureSpec,heightMeasureSpec);
    }
}
