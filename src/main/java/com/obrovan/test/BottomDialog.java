/*
 * Wraps a PopupWindow built once from a Builder, which fixes only the content view and its size,
 * full width and wrapped height by default. The window is focusable, so it takes key and touch
 * input while open, and it has a transparent background, color 0. There are two ways to show it: a
 * plain drop-down at given offsets, or showAtAnchor, which works out the offsets from the popup's
 * measured size.
 */
package com.obrovan.test;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** A drop-down panel holding one content view, shown under an anchor view; a touch outside closes it. */
public class BottomDialog {
    private final PopupWindow window;

    private BottomDialog(Builder builder) {
        window = new PopupWindow(builder.content, builder.width, builder.height, true);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOutsideTouchable(true);
    }

    /** Shows it below the anchor, moved by the given offsets in pixels. */
    public void show(View anchor, int xOffset, int yOffset) {
        window.showAsDropDown(anchor, xOffset, yOffset);
    }

    public void dismiss() {
        window.dismiss();
    }

    /**
     * Shows it against the anchor with EasyPopup's gravity values: vertGravity 2 puts it below the
     * anchor, horizGravity 0 centres it on the anchor; x and y move it further, in pixels.
     */
    public void showAtAnchor(View anchor, int vertGravity, int horizGravity, int x, int y) {
        View content = window.getContentView();
        // Measured without limits, so a wrap-content popup that has never been shown still has a
        // size to place with.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // MATCH_PARENT (-1) and WRAP_CONTENT (-2) are not real sizes, so a set window size is used
        // only when it is positive; otherwise the measured size is used.
        int width = window.getWidth() > 0 ? window.getWidth() : content.getMeasuredWidth();
        int height = window.getHeight() > 0 ? window.getHeight() : content.getMeasuredHeight();
        // Example: an anchor 300 wide and a popup 200 wide give dx 50, which centres the popup.
        // Any other horizGravity leaves it at the anchor's left edge.
        int dx = horizGravity == 0 ? (anchor.getWidth() - width) / 2 : 0;
        // Any vertGravity other than 2 moves the popup up by the anchor's height plus its own,
        // e.g. anchor 40 and popup 100 give -140, which puts it just above the anchor.
        int dy = vertGravity == 2 ? 0 : -(anchor.getHeight() + height);
        window.showAsDropDown(anchor, dx + x, dy + y);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        window.setOnDismissListener(listener);
    }

    public static class Builder {
        private final View content;
        private int width = ViewGroup.LayoutParams.MATCH_PARENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        private Builder(View content) {
            this.content = content;
        }

        public static Builder create(Context context, View content) {
            return new Builder(content);
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public BottomDialog build() {
            return new BottomDialog(this);
        }
    }
}
