/*
 * Draws grid divider lines behind each attached child of a RecyclerView. onDraw first lays
 * horizontal lines along the cell bottoms, then vertical lines along the cell right edges. Each
 * line draws the theme's listDivider drawable and, when a colour was given, a filled rectangle
 * over the same bounds. Rows and columns come from each child's index among the attached views and
 * spanCount, so spanCount must match the layout's span count. The optional outer edges add a top
 * line on the first row and a left line on the first column.
 */
package com.alpha.book.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws dividers between the cells of a grid laid out by a RecyclerView.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Attribute list passed to obtainStyledAttributes, so index 0 of the result is the theme's
     * listDivider drawable.
     */
    public final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    /**
     * Thickness in pixels of every line, used both for the drawable bounds and the painted
     * rectangle; it is 1 unless the five-argument constructor sets it.
     */
    private int dividerSize = 1;
    private Drawable divider;
    private int spanCount = 1;
    private boolean drawOuterEdges;
    /**
     * Stays null after the context-only constructor, and then only the drawable is drawn.
     */
    private Paint paint;

    public GridDividerItemDecoration(Context context) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    public GridDividerItemDecoration(Context context, int dividerSize, int color, int spanCount, boolean drawOuterEdges) {
        this(context);
        this.dividerSize = dividerSize;
        paint = new Paint();
        paint.setColor(color);
        this.spanCount = spanCount;
        this.drawOuterEdges = drawOuterEdges;
    }

    /**
     * Draws the horizontal lines below each cell. spanCount must be non-zero, and it is 1 after
     * the context-only constructor.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts dividerSize left of the margin, so the line also covers the gap where the
            // neighbouring vertical line sits.
            final int left = child.getLeft() - params.leftMargin - dividerSize;
            final int right = child.getRight() + params.rightMargin;
            // Integer division gives the row among the attached children: with spanCount 3,
            // children 0 to 2 are row 0 and child 4 is row 1. Only row 0 may get a top border.
            if ((i / spanCount) == 0) {
                if (drawOuterEdges) {
                    // The top border lies inside the child, from its top down by dividerSize, not
                    // above its margin.
                    final int topBorder = child.getTop();
                    final int bottomBorder = topBorder + dividerSize;
                    divider.setBounds(left, topBorder, right, bottomBorder);
                    divider.draw(c);
                    if (paint != null) {
                        c.drawRect(left, topBorder, right, bottomBorder, paint);
                    }
                }
                // Every child, in any row, gets a line starting just below its bottom margin.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + dividerSize;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
                if (paint != null) {
                    c.drawRect(left, top, right, bottom, paint);
                }
            } else {
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + dividerSize;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
                if (paint != null) {
                    c.drawRect(left, top, right, bottom, paint);
                }
            }
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            // The remainder gives the column: with spanCount 3, child 0 is the first column, 1 a
            // middle one and 2 the last. With spanCount 1 every child takes this first branch.
            if (i % spanCount == 0) {
                if (drawOuterEdges) {
                    final int leftBorder = child.getLeft();
                    final int rightBorder = leftBorder + dividerSize;
                    divider.setBounds(leftBorder, top, rightBorder, bottom);
                    divider.draw(c);
                    if (paint != null) {
                        c.drawRect(leftBorder, top, rightBorder, bottom, paint);
                    }
                }
                // The right line lies inside the child's outer right edge and ends exactly at
                // getRight plus rightMargin.
                final int left = child.getRight() + params.rightMargin - dividerSize;
                final int right = left + dividerSize;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
                if (paint != null) {
                    c.drawRect(left, top, right, bottom, paint);
                }
            } else if (i % spanCount == spanCount - 1) {
                // The last column gets an empty divider.
                final int left = 0;
                final int right = 0;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
                if (paint != null) {
                    c.drawRect(left, top, right, bottom, paint);
                }
            } else {
                final int left = child.getRight() + params.rightMargin - dividerSize;
                final int right = left + dividerSize;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
                if (paint != null) {
                    c.drawRect(left, top, right, bottom, paint);
                }
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Drawing in onDraw puts the lines under the item views, so the horizontal-then-vertical
        // order matters only where lines overlap.
        super.onDraw(c, parent, state);
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }
}
