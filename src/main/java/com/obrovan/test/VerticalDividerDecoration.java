/*
 * Reserves a gap of the divider size to the right of every item and reports a zero-width line
 * through the middle of that gap. The divider size comes from dividerSizeProvider for each
 * position, so gaps can differ between items. The line spans the child's height plus its top and
 * bottom margins, and follows the child's translation during animations.
 */
package com.obrovan.test;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical divider between the columns of a grid or horizontal list: a gap of the divider size
 * right of each item, drawn as a line through the middle of the gap.
 */
public class VerticalDividerDecoration extends DecorationBuilder {

    protected VerticalDividerDecoration(Builder builder) {
        super(builder);
    }

    @Override
    protected Rect getDividerBounds(int position, RecyclerView parent, View child) {
        Rect bounds = new Rect(0, 0, 0, 0);
        int size = dividerSizeProvider.dividerSize(position, parent);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        bounds.top = (int) child.getTranslationY() + child.getTop() - params.topMargin;
        bounds.bottom = (int) child.getTranslationY() + child.getBottom() + params.bottomMargin;
        // The decoration gap starts past the right margin. Example: right 200, right margin 4,
        // size 10 gives a gap from 204 to 214 and a line at 209.
        bounds.left = (int) child.getTranslationX() + child.getRight() + params.rightMargin + size / 2;
        // Left equals right, so the bounds give a vertical line with no width.
        bounds.right = bounds.left;
        return bounds;
    }

    @Override
    protected void setItemOffsets(Rect outRect, int position, RecyclerView parent) {
        // Only the right side gets an offset, so the last item also gets a gap after it.
        outRect.set(0, 0, dividerSizeProvider.dividerSize(position, parent), 0);
    }

    public static class Builder extends DecorationBuilder.Builder<Builder> {
        public Builder(Context context) {
            super(context);
        }

        /**
         * Creates the decoration from the settings collected by the shared
         * DecorationBuilder.Builder.
         */
        public VerticalDividerDecoration build() {
            return new VerticalDividerDecoration(this);
        }
    }
}
