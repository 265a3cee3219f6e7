/*
 * Declares two callbacks that receive a list position: removal and checking.
 */
package com.obrovan.test;

public interface OnItemActionListener {
    void onItemRemoved(int position);
    void onItemChecked(int position);
}
