package com.obrovan.test;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/** A dialog holding one content view, placed by its builder (at the bottom by default). */
public class BottomDialog2 extends Dialog {
    private final View content;

    public static BottomDialogBuilder builder(Context context) {
        return new BottomDialogBuilder(context);
    }

    BottomDialog2(BottomDialogBuilder builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        content = builder.contentView.getContentView();
        setContentView(content);
        setCancelable(builder.cancelable);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(builder.gravity);
            if (builder.fullWidth) window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public View findView(int id) {
        return content.findViewById(id);
    }
}
