/*
 * Callback that receives the CenterDialog instance that was dismissed.
 */
package com.obrovan.test;

/** A CenterDialog has gone. */
public interface DismissListener2 {
    void onDismiss(CenterDialog dialog);
}
