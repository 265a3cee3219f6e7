/*
 * Single callback; PagedListFragment implements it to mark data loaded and refresh pages.
 */
package com.alpha.book.ui.fragment.chat;

public interface DataChangeListener {
    void onDataChanged();
}
