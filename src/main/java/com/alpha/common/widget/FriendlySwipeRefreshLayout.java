/*
 * A SwipeRefreshLayout with only the inflation constructor and no added behaviour, so it refreshes
 * exactly like its parent class.
 */
package com.alpha.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The pull-to-refresh container of the list screens.
 */
public class FriendlySwipeRefreshLayout extends SwipeRefreshLayout {

    public FriendlySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
