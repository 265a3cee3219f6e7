/*
 * Callback that fills in one item view of a BottomDialog2, given the dialog and the view.
 */
package com.obrovan.test;

import android.view.View;

public interface ItemBinder {
    void bindItem(BottomDialog2 dialog, View item);
}
