/*
 * Holds page listeners in an ArrayList and passes each reported position to them in the order they
 * were added. Only code in this package can report a page, because notifyPageSelected is
 * package-private.
 */
package com.alpha.book.widget.recyclerViewCard;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A list turned one item at a time (by AutoScrollHelper); listeners hear each item it turns to. */
public class PagerRecyclerView extends RecyclerView {
    private final List<OnPageChangeListener> listeners = new ArrayList<>();

    public PagerRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * No removal exists, and a listener added twice is called twice per page.
     */
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    void notifyPageSelected(int position) {
        for (OnPageChangeListener listener : listeners) listener.onPageSelected(position);
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }
}
