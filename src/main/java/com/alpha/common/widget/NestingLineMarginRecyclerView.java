/*
 * A RecyclerView that takes the height of all its rows and does not scroll on its own, for use
 * inside a scrolling parent.
 */
package com.alpha.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView nested in a scrolling parent: it measures itself to the full height of its rows
 * and leaves scrolling to the parent.
 */
public class NestingLineMarginRecyclerView extends RecyclerView {

    public NestingLineMarginRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The parent's height spec is ignored; MAX_VALUE >> 2 keeps the size within the 30 size
        // bits a MeasureSpec holds.
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
