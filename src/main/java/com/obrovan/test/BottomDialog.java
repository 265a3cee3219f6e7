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
