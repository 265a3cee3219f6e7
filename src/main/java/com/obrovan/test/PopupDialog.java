/*
 * Construction goes through PopupDialogBuilder, which supplies the context, content view,
 * cancelability, gravity and the expanded flag.
 */
package com.obrovan.test;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;

/** A dialog holding one content view, placed by its builder. */
public class PopupDialog extends Dialog {
    public static PopupDialogBuilder builder(Context context) {
        return new PopupDialogBuilder(context);
    }

    PopupDialog(PopupDialogBuilder builder) {
        super(builder.context);
        // The no-title feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(builder.content.getContentView());
        setCancelable(builder.cancelable);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(builder.gravity);
            // Expanded means full width with the height fitted to the content; otherwise the
            // window keeps its default size.
            if (builder.expanded) window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
