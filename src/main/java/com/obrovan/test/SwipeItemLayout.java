/*
 * A horizontally scrolling row with its scroll bar hidden. A swipe scrolls it to reveal the
 * content off to the right, and close() animates it back to the start.
 */
package com.obrovan.test;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/** A row that is swiped left to reveal its delete button; close() slides it back. */
public class SwipeItemLayout extends HorizontalScrollView {
    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
    }

    public void close() {
        // Animated scroll to x 0, the left edge; y is 0 as well because the row only scrolls
        // sideways.
        smoothScrollTo(0, 0);
    }
}
