/*
 * A single callback, onRefresh, that takes no arguments and returns nothing.
 */
package com.obrovan.test;

public interface RefreshListener {
    void onRefresh();
}
