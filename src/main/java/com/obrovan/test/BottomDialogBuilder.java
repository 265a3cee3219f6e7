package com.obrovan.test;

import android.content.Context;
import android.view.Gravity;

/** Sets up a BottomDialog2: its content, where it sits, whether it spans the width and whether Back or outside closes it. */
public class BottomDialogBuilder {
    final Context context;
    ContentView contentView;
    int gravity = Gravity.BOTTOM;
    boolean cancelable = true;
    boolean fullWidth;

    BottomDialogBuilder(Context context) {
        this.context = context;
    }

    public BottomDialogBuilder setContentView(ContentView contentView) {
        this.contentView = contentView;
        return this;
    }

    public BottomDialogBuilder setGravity(int gravity) {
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

    public BottomDialog2 build() {
        return new BottomDialog2(this);
    }
}
