/*
 * One-method listener that receives a row's position and its new multiple.
 */
package com.obrovan.test;

/**
 * A row of a chase plan changed its multiple; the screen recomputes its totals.
 */
public interface ItemValueCallback {
    void onItemChanged(int position, int multiple);
}
