package com.obrovan.test;

import android.view.View;

public interface ItemClickListener3 {
    /**
     * Passes the owning CenterDialog along with the clicked item, its view and its adapter
     * position.
     */
    void onItemClick(CenterDialog dialog, Object item, View view, int position);
}
