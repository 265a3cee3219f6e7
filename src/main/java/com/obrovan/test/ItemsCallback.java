/*
 * Single-method callback that receives a loaded list of ChatItem objects.
 */
package com.obrovan.test;

import java.util.ArrayList;

public interface ItemsCallback {
    void onItemsLoaded(ArrayList<ChatItem> items);
}
