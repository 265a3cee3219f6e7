/*
 * Content that accepts a BaseAdapter for its list and an item click listener.
 */
package com.obrovan.test;

import android.widget.BaseAdapter;

public interface ListAdapterView extends OverlayContent {
    void setAdapter(BaseAdapter adapter);
    void setItemListener(OnItemClickListener listener);
}
