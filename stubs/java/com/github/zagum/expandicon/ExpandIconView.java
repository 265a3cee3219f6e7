/*
 * Draws nothing, unlike the library's animated arrow.
 */
package com.github.zagum.expandicon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ExpandIconView library (com.github.zagum:expandicon, not served): a plain view,
 * since the code only holds it as a layout field.
 */
public class ExpandIconView extends View {

    public ExpandIconView(Context context) {
        super(context);
    }

    public ExpandIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
