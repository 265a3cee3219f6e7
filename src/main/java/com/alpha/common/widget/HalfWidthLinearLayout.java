/*
 * A LinearLayout whose height is measured from its width.
 */
package com.alpha.common.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class HalfWidthLinearLayout extends LinearLayout {
    public HalfWidthLinearLayout(Context context) {
        super(context);
    }

    // Height is measured as half of the available width
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        // The width's mode is reused for the height spec; a width of 1080 gives a height spec of
        // 540 with that same mode.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(widthSize / 2, widthMode));
    }
}
