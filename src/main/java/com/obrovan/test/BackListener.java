/*
 * Single callback that receives the CenterDialog on which back was pressed.
 */
package com.obrovan.test;

/** Back was pressed while a CenterDialog showed. */
public interface BackListener {
    void onBackPressed(CenterDialog dialog);
}
