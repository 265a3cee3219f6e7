package com.obrovan.test;

import android.widget.BaseAdapter;

/**
 * Lets a presenter attach a list adapter and an item listener to its view.
 */
public interface ListAdapterView extends ViewContract {
    void setAdapter(BaseAdapter adapter);
    void setItemListener(ItemListener listener);
}
