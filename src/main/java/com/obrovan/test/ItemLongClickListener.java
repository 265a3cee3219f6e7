/*
 * Has a single abstract method, so a lambda can implement it.
 */
package com.obrovan.test;

/** Told which row of a list was long-pressed. */
public interface ItemLongClickListener {
    void onItemLongClick(int position);
}
