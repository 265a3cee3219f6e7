/*
 * Builds a plain Dialog entirely from a BottomDialogBuilder. The constructor reads every option
 * once, so changing the builder afterwards has no effect on a dialog already built. Content comes
 * from the builder's OverlayContent. Optional padding is applied to that view, and an optional
 * margin attaches it with FrameLayout parameters. The window is then placed by gravity, sized, and
 * offset from the screen edges.
 */
package com.obrovan.test;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/** A dialog holding one content view, placed by its builder (at the bottom by default). */
public class BottomDialog2 extends Dialog {
    private final View content;

    public static BottomDialogBuilder builder(Context context) {
        return new BottomDialogBuilder(context);
    }

    public static BottomDialogBuilder create(Context context) {
        return new BottomDialogBuilder(context);
    }

    BottomDialog2(BottomDialogBuilder builder) {
        super(builder.context);
        // Must come before setContentView, because requesting a window feature after content has
        // been added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A builder without content fails here with NullPointerException.
        content = builder.contentView.getContentView();
        if (builder.padding != null) content.setPadding(builder.padding[0], builder.padding[1], builder.padding[2], builder.padding[3]);
        if (builder.margin == null) {
            setContentView(content);
        } else {
            android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    builder.expanded ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(builder.margin[0], builder.margin[1], builder.margin[2], builder.margin[3]);
            setContentView(content, params);
        }
        // The listener receives this BottomDialog2 instead of the plain DialogInterface.
        if (builder.dismissListener != null) setOnDismissListener(d -> builder.dismissListener.onDismiss(this));
        setCancelable(builder.cancelable);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(builder.gravity);
            // Without fullWidth or expanded, the window keeps the size the theme gives it.
            if (builder.fullWidth || builder.expanded) window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    builder.expanded ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
            // The outer margin offsets the window from the screen edges its gravity names.
            WindowManager.LayoutParams attrs = window.getAttributes();
            int vertical = builder.gravity & Gravity.VERTICAL_GRAVITY_MASK;
            // START and END become LEFT or RIGHT for a left-to-right layout, so END is treated as
            // RIGHT here.
            int horizontal = Gravity.getAbsoluteGravity(builder.gravity, View.LAYOUT_DIRECTION_LTR) & Gravity.HORIZONTAL_GRAVITY_MASK;
            // Example: with the default BOTTOM gravity and a bottom outer margin of 20, y is 20
            // and the window sits 20 px higher. Any other vertical gravity uses the top value
            // instead.
            attrs.y = vertical == Gravity.BOTTOM ? builder.outerMargin[3] : builder.outerMargin[1];
            attrs.x = horizontal == Gravity.RIGHT ? builder.outerMargin[2] : builder.outerMargin[0];
            window.setAttributes(attrs);
        }
    }

    /**
     * Searches only inside the content view, not the dialog's decor.
     */
    public View findView(int id) {
        return content.findViewById(id);
    }
}
