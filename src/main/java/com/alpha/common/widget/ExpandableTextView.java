/*
 * Plain AppCompatTextView with no behaviour of its own; the constructors only pass their arguments
 * through, so it lays out and draws exactly as its parent class.
 */
package com.alpha.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text of a notice row ({@code OrderItemHolder}): its callers only set and read it as a
 * TextView, so it is one.
 */
public class ExpandableTextView extends AppCompatTextView {
    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
