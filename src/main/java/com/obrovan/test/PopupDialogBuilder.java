/*
 * Collects a PopupDialog's settings through chained setters, each of which returns the same
 * builder. build passes the builder itself to the PopupDialog constructor, which reads these
 * fields directly. The constructor is package-private, so builders are made only inside this
 * package.
 */
package com.obrovan.test;

import android.content.Context;
import android.view.Gravity;

/** Sets up a PopupDialog: its content, where it sits, whether Back closes it and whether it spans the width. */
public class PopupDialogBuilder {
    final Context context;
    ContentView content;
    /**
     * When unset, content stays null; build does not check it.
     */
    int gravity = Gravity.CENTER;
    boolean cancelable = true;
    boolean expanded;

    PopupDialogBuilder(Context context) {
        this.context = context;
    }

    public PopupDialogBuilder setContent(ContentView content) {
        this.content = content;
        return this;
    }

    public PopupDialogBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public PopupDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /** An expanded dialog spans the screen's width. */
    public PopupDialogBuilder setExpanded(boolean expanded) {
        this.expanded = expanded;
        return this;
    }

    public PopupDialog build() {
        return new PopupDialog(this);
    }
}
