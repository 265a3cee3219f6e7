package com.obrovan.test;

import android.view.View;

public interface ItemClickListener3 {
    /**
     * Passes the owning SelectDialog along with the clicked item, its view and its adapter
     * position.
     */
    void onItemClick(SelectDialog dialog, Object item, View view, int position);
}
