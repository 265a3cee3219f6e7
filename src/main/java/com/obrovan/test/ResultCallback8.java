/*
 * Single-method callback whose onResult hands back a BottomDialog2 instance.
 */
package com.obrovan.test;

public interface ResultCallback8 {
    void onResult(BottomDialog2 dialog);
}
