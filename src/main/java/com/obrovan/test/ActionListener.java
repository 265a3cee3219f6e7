/*
 * Callback that receives an item key, a column index and two strings.
 */
package com.obrovan.test;

public interface ActionListener {
    void onAction(String itemKey, int col, String wayString3, String wayString1);
}
