/*
 * Grid view that measures itself at the full height of all its rows, so an enclosing scroll view
 * can scroll it.
 */
package com.alpha.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

//能够嵌套在scrollview中滑动
public class NestingGridView extends GridView {

    public NestingGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size has to fit in the 30 bits a MeasureSpec leaves beside its mode, so MAX_VALUE >>
        // 2 is the largest usable bound.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec,expandSpec);
    }
}
