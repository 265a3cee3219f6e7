/*
 * Abstract RecyclerView divider: subclasses supply each item's line endpoints and the offsets that
 * make room for it. The builder fixes a colour and a thickness in pixels. onDraw draws one line
 * per visible item with a single reused Paint.
 */
package com.obrovan.test;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the list dividers: a coloured line of a given thickness after each item (the subclass
 * places it). Colours and sizes are given as resource ids or as pixels.
 */
public abstract class DecorationBuilder extends RecyclerView.ItemDecoration {

    public enum DividerType { DRAWABLE, PAINT, COLOR }

    public interface PaintProvider {
        Paint dividerPaint(int position, RecyclerView parent);
    }

    public interface DividerSizeProvider {
        int dividerSize(int position, RecyclerView parent);
    }

    public interface DrawableProvider {
        Drawable dividerDrawable(int position, RecyclerView parent);
    }

    protected DividerType dividerType = DividerType.COLOR;
    protected PaintProvider paintProvider;
    protected DividerSizeProvider dividerSizeProvider;
    protected DrawableProvider drawableProvider;
    protected boolean positionInsideItem;
    /**
     * One Paint serves every line; colour and stroke width are set again for each item before
     * drawing.
     */
    private final Paint paint = new Paint();
    /**
     * Colour int resolved by the builder; 0, which is transparent, if no colour setter ran.
     */
    private final int color;

    /**
     * Builder values are copied here once, so later builder changes do not affect this decoration.
     */
    protected DecorationBuilder(Builder<?> builder) {
        color = builder.color;
        final int size = builder.size;
        // Every position gets the same thickness, and subclasses may replace this protected
        // provider to vary it by item.
        dividerSizeProvider = (position, parent) -> size;
    }

    /**
     * onDraw draws a straight line from (left, top) to (right, bottom), so bounds with top equal
     * to bottom give a horizontal line.
     */
    protected abstract Rect getDividerBounds(int position, RecyclerView parent, View child);

    /**
     * Called for every child, including ones whose adapter position is NO_POSITION (-1), so
     * implementations must accept -1.
     */
    protected abstract void setItemOffsets(Rect outRect, int position, RecyclerView parent);

    protected boolean isReverseLayout(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // True only for a LinearLayoutManager or a subclass such as GridLayoutManager set to
        // reverse; any other manager counts as not reversed.
        return manager instanceof LinearLayoutManager && ((LinearLayoutManager) manager).getReverseLayout();
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only attached children are walked, so lines are drawn for visible items only; position
        // comes from the adapter, not the child index.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Items being removed or not yet bound have no adapter position and get no line.
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            Rect bounds = getDividerBounds(position, parent, child);
            paint.setColor(color);
            // The stroke is centred on the line, so a 3px size extends about 1.5px to each side of
            // it.
            paint.setStrokeWidth(dividerSizeProvider.dividerSize(position, parent));
            c.drawLine(bounds.left, bounds.top, bounds.right, bounds.bottom, paint);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        setItemOffsets(outRect, parent.getChildAdapterPosition(view), parent);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<T extends Builder<T>> {
        protected final Context context;
        protected final Resources resources;
        private int color;
        /**
         * 1 pixel until a size setter runs.
         */
        private int size = 1;

        public Builder(Context context) {
            this.context = context;
            this.resources = context.getResources();
        }

        protected void checkParams() {
        }

        public T colorResId(int colorRes) {
            // Takes a colour resource id, not a colour value; an unknown id throws
            // Resources.NotFoundException.
            color = ContextCompat.getColor(context, colorRes);
            return (T) this;
        }

        /**
         * Every colour setter leads to colorResId, and every size, height and thickness setter
         * leads to sizeRes; the last call wins.
         */
        public T color(int colorRes) {
            return colorResId(colorRes);
        }

        public T colorRes(int colorRes) {
            return colorResId(colorRes);
        }

        public T setColorRes(int colorRes) {
            return colorResId(colorRes);
        }

        public T size(int dimenRes) {
            return sizeRes(dimenRes);
        }

        public T sizeRes(int dimenRes) {
            // Rounds to whole pixels with at least 1px for a non-zero dimension, so 0.5dp at
            // density 1.5 (0.75px) becomes 1px.
            size = resources.getDimensionPixelSize(dimenRes);
            return (T) this;
        }

        public T setSize(int dimenRes) {
            return sizeRes(dimenRes);
        }

        public T sizeResId(int dimenRes) {
            return sizeRes(dimenRes);
        }

        public T setSizeRes(int dimenRes) {
            return sizeRes(dimenRes);
        }

        public T setColor(int colorRes) {
            return colorResId(colorRes);
        }

        public T height(int dimenRes) {
            return sizeRes(dimenRes);
        }

        public T heightRes(int dimenRes) {
            return sizeRes(dimenRes);
        }

        public T setThicknessRes(int dimenRes) {
            return sizeRes(dimenRes);
        }
    }
}
