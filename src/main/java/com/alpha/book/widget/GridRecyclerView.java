/*
 * Gives each child of a RecyclerView driven by a GridLayoutManager the row and column data that a
 * GridLayoutAnimationController needs, so grid layout animations can stagger by cell. With any
 * other layout manager, or with no adapter, RecyclerView's default parameters are used.
 */
package com.alpha.book.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridRecyclerView extends RecyclerView {
    public GridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void attachLayoutAnimationParameters(View child, ViewGroup.LayoutParams params,
                                                   int index, int count) {
        Adapter adapter = getAdapter();
        LayoutManager layoutManager = getLayoutManager();

        if (adapter != null && layoutManager instanceof GridLayoutManager) {
            GridLayoutAnimationController.AnimationParameters animationParams = (GridLayoutAnimationController.AnimationParameters) params.layoutAnimationParameters;

            if (animationParams == null) {
                // If there are no animation parameters, create new ones and attach them to
                // the LayoutParams.
                animationParams = new GridLayoutAnimationController.AnimationParameters();
                params.layoutAnimationParameters = animationParams;
            }

            final int columns = ((GridLayoutManager) layoutManager).getSpanCount();

            animationParams.count = count;
            animationParams.index = index;
            animationParams.columnsCount = columns;
            // Integer division, so a partly filled last row is not counted.
            animationParams.rowsCount = count / columns;

            // Positions are counted back from the last child so that it lands in the bottom-right
            // cell. With count 6 and 3 columns, index 4 gives invertedIndex 1, column 1 and row 1,
            // while index 0 gives column 0 and row 0.
            final int invertedIndex = count - 1 - index;
            animationParams.column = columns - 1 - (invertedIndex % columns);
            animationParams.row = animationParams.rowsCount - 1 - invertedIndex / columns;
        } else {
            super.attachLayoutAnimationParameters(child, params, index, count);
        }
    }
}
