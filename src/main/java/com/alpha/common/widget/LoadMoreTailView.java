/*
 * Text row that reflects a LoadMoreView's tail state: a loading message during a page load, a
 * no-more-data message at the end, blank otherwise.
 */
package com.alpha.common.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.alpha.tg050201.R;

/**
 * Tail row of a LoadMoreView: shows "loading" while a page loads and "no more data" at the end.
 */
public class LoadMoreTailView extends TextView implements LoadMoreView.OnTailStateListener {

    public LoadMoreTailView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 12 dp in pixels; at density 3 that is 36 px on every side.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    @Override
    public void onTailStateChanged(boolean loading, boolean hasMore) {
        if (loading) {
            setText(R.string.loading);
        } else {
            // Not loading but more pages expected leaves the row empty.
            setText(hasMore ? "" : getContext().getString(R.string.no_more_data));
        }
    }
}
