/*
 * Collects options in package-private fields that BottomDialog2's constructor reads directly, so a
 * new field here has effect only once that constructor reads it. Every setter returns the builder
 * for chaining, and build hands the whole builder over. Defaults are bottom gravity, cancelable,
 * neither full width nor expanded, no padding or margin, and zero outer margin.
 */
package com.obrovan.test;

import android.content.Context;
import android.view.Gravity;

/** Sets up a BottomDialog2: its content, where it sits, whether it spans the width or fills the height, its margins, its dismiss listener and whether Back or outside closes it. */
public class BottomDialogBuilder {
    final Context context;
    OverlayContent contentView;
    OnDismissListener dismissListener;
    /**
     * null leaves the content's own padding; otherwise the values are left, top, right, bottom.
     */
    int[] padding;
    /**
     * null keeps setContentView without parameters; once set, the dialog attaches the content with
     * FrameLayout parameters carrying these margins.
     */
    int[] margin;
    int gravity = Gravity.BOTTOM;
    boolean cancelable = true;
    boolean fullWidth;
    boolean expanded;
    /**
     * Always four values, left, top, right, bottom, all zero until setOuterMargin is called.
     */
    final int[] outerMargin = new int[4];

    BottomDialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * A ContentView is stored in the OverlayContent field, so it must be one; this overload and
     * the next differ only in the static type of the argument.
     */
    public BottomDialogBuilder setContentView(ContentView contentView) {
        this.contentView = contentView;
        return this;
    }

    public interface OnDismissListener {
        void onDismiss(BottomDialog2 dialog);
    }

    public BottomDialogBuilder setContentView(OverlayContent contentView) {
        this.contentView = contentView;
        return this;
    }

    public BottomDialogBuilder setOnDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    /** Padding inside the content view. */
    public BottomDialogBuilder setPadding(int left, int top, int right, int bottom) {
        this.padding = new int[]{left, top, right, bottom};
        return this;
    }

    /** Space kept around the content inside the dialog window. */
    public BottomDialogBuilder setMargin(int left, int top, int right, int bottom) {
        this.margin = new int[]{left, top, right, bottom};
        return this;
    }

    public BottomDialogBuilder setGravity(int gravity) {
        // Takes any Gravity flags; BottomDialog2 splits them into vertical and horizontal parts to
        // pick which outer margins apply.
        this.gravity = gravity;
        return this;
    }

    public BottomDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public BottomDialogBuilder setFullWidth(boolean fullWidth) {
        this.fullWidth = fullWidth;
        return this;
    }

    /** true: the content fills the window's height; false: it wraps its content. */
    public BottomDialogBuilder setExpanded(boolean expanded) {
        this.expanded = expanded;
        return this;
    }

    /** Offset of the dialog's window from the screen edges its gravity names, in pixels. */
    public BottomDialogBuilder setOuterMargin(int left, int top, int right, int bottom) {
        outerMargin[0] = left; outerMargin[1] = top; outerMargin[2] = right; outerMargin[3] = bottom;
        return this;
    }

    /**
     * setContentView must have been called first, or the dialog's constructor throws
     * NullPointerException.
     */
    public BottomDialog2 build() {
        return new BottomDialog2(this);
    }
}
