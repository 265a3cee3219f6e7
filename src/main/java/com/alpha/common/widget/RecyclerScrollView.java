package com.alpha.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** The scrolling root of a lottery-list page. */
public class RecyclerScrollView extends ScrollView {
    public RecyclerScrollView(Context context) {
        super(context);
    }

    public RecyclerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
