/*
 * Callback that reports a clicked list item by its position.
 */
package com.obrovan.test;

public interface ActivityCallback {

    public void onItemClick(int position);
}
