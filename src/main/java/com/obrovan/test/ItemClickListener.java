/*
 * Callback that receives the clicked ListItem together with the View that was clicked.
 */
package com.obrovan.test;

import android.view.View;

public interface ItemClickListener {

    void onItemClick(ListItem item, View v);
}
