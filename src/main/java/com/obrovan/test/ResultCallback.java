/*
 * Single-method callback that is handed a BottomDialog2 instance through onResult.
 */
package com.obrovan.test;

public interface ResultCallback {
    void onResult(BottomDialog2 dialog2);
}
