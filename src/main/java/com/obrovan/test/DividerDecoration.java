/*
 * Divider decoration for a RecyclerView that reserves space below each item (above it in reverse
 * layouts) and works out the rectangle in which the divider is drawn across the list width. The
 * divider thickness comes from whichever of the paint, size or drawable providers the builder set,
 * checked in that order. The left and right insets come from a SizeProvider that defaults to zero.
 * With positionInsideItem set, no space is reserved and the divider is moved by its own size so
 * that it overlaps the item.
 */
package com.obrovan.test;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public class DividerDecoration extends DecorationBuilder {
    /**
     * Supplies the left and right insets for each position; it is taken from the builder when the
     * decoration is built.
     */
    private SizeProvider sizeProvider;

    protected DividerDecoration(DividerBuilder builder) {
        super(builder);
        this.sizeProvider = builder.sizeProvider;
    }

    private int getDividerSize(int position, RecyclerView parent) {
        // Paint stroke width takes priority over an explicit size, which takes priority over
        // drawable height; a stroke width of 2.7 truncates to 2, and with no provider set this
        // throws.
        if (this.paintProvider != null)
            return (int) this.paintProvider.dividerPaint(position, parent).getStrokeWidth();
        if (this.dividerSizeProvider != null)
            return this.dividerSizeProvider.dividerSize(position, parent);
        if (this.drawableProvider != null)
            return this.drawableProvider.dividerDrawable(position, parent).getIntrinsicHeight();
        throw new RuntimeException("failed to get size");
    }

    @Override
    protected Rect getDividerBounds(int position, RecyclerView parent, View child) {
        Rect bounds = new Rect(0, 0, 0, 0);
        // Translation is added so that the divider follows items that are animating or otherwise
        // offset.
        int transX = (int) ViewCompat.getTranslationX(child);
        int transY = (int) ViewCompat.getTranslationY(child);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        // Example: a parent 1080 wide with padding 16 on each side, zero insets and no translation
        // gives left 16 and right 1064.
        bounds.left = (transX + (parent.getPaddingLeft() + this.sizeProvider.getLeftMargin(position, parent)));
        bounds.right = (transX + (parent.getWidth() - parent.getPaddingRight() - this.sizeProvider.getRightMargin(position, parent)));
        int size = getDividerSize(position, parent);
        boolean reverse = isReverseLayout(parent);
        // Drawable dividers fill a band of the full thickness just outside the item's margin edge.
        if (this.dividerType == DecorationBuilder.DividerType.DRAWABLE) {
            if (reverse) {
                // In reverse layouts the band ends at the top margin edge; for example, top 300
                // with margin 0 and size 4 gives 296 to 300.
                bounds.bottom = (transY + (child.getTop() - params.topMargin));
                bounds.top = (bounds.bottom - size);
            } else {
                // For example, a child bottom of 200 with margin 0 and size 4 gives a band from
                // 200 to 204.
                bounds.top = (transY + (child.getBottom() + params.bottomMargin));
                bounds.bottom = (bounds.top + size);
            }
        } else {
            // a line is drawn through the middle of the divider area
            int half = size / 2;
            // The bounds collapse to a zero-height line at the band's centre; size 4 and a child
            // bottom of 200 give top = bottom = 202.
            if (reverse)
                bounds.top = (transY + (child.getTop() - params.topMargin - half));
            else
                bounds.top = (transY + (child.getBottom() + params.bottomMargin + half));
            bounds.bottom = bounds.top;
        }
        // The bounds move back by one size so the divider sits over the item's own edge; for
        // example, the band 200 to 204 becomes 196 to 200.
        if (this.positionInsideItem) {
            if (reverse) {
                bounds.top += size;
                bounds.bottom += size;
            } else {
                bounds.top -= size;
                bounds.bottom -= size;
            }
        }
        return bounds;
    }

    @Override
    protected void setItemOffsets(Rect outRect, int position, RecyclerView parent) {
        // No space is reserved because getDividerBounds draws the divider over the item instead.
        if (this.positionInsideItem) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Reverse layouts reserve space above the item, matching where getDividerBounds places the
        // divider.
        if (isReverseLayout(parent)) {
            outRect.set(0, getDividerSize(position, parent), 0, 0);
            return;
        }
        outRect.set(0, 0, 0, getDividerSize(position, parent));
    }

    public static class DividerBuilder extends DecorationBuilder.Builder<DividerBuilder> {
        /**
         * The default gives zero insets on both sides for every position.
         */
        private DividerDecoration.SizeProvider sizeProvider = new DividerDecoration.SizeProvider() {
            public int getLeftMargin(int position, RecyclerView parent) {
                return 0;
            }

            public int getRightMargin(int position, RecyclerView parent) {
                return 0;
            }
        };

        public DividerBuilder(Context context) {
            super(context);
        }

        public DividerDecoration build() {
            // Validation in the base builder runs before the decoration copies this builder's
            // settings.
            checkParams();
            return new DividerDecoration(this);
        }

        /**
         * The two values become constant left and right insets for every position and replace any
         * earlier provider.
         */
        public DividerBuilder setSizePx(final int leftMargin, final int rightMargin) {
            setSizeProvider(new DividerDecoration.SizeProvider() {
                public int getLeftMargin(int position, RecyclerView parent) {
                    return leftMargin;
                }

                public int getRightMargin(int position, RecyclerView parent) {
                    return rightMargin;
                }
            });
            return this;
        }

        public DividerBuilder setSizeProvider(DividerDecoration.SizeProvider provider) {
            this.sizeProvider = provider;
            return this;
        }

        /**
         * Both dimensions are turned into pixels once, at this call, through the builder's
         * resources.
         */
        public DividerBuilder setSizeRes(@DimenRes int leftMarginRes, @DimenRes int rightMarginRes) {
            setSizePx(this.resources.getDimensionPixelSize(leftMarginRes), this.resources.getDimensionPixelSize(rightMarginRes));
            return this;
        }

        public DividerBuilder setLeftMarginRes(@DimenRes int leftMarginRes) {
            // The right inset is set to zero.
            return setSizePx(this.resources.getDimensionPixelSize(leftMarginRes), 0);
        }

        /**
         * The same dimension is used for both the left and right insets.
         */
        public DividerBuilder setMarginRes(@DimenRes int marginRes) {
            return setSizeRes(marginRes, marginRes);
        }
    }

    public static interface SizeProvider {
        int getLeftMargin(int position, RecyclerView parent);

        int getRightMargin(int position, RecyclerView parent);
    }
}
