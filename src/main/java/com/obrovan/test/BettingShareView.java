/*
 * One callback, called on the main thread after a share succeeds.
 */
package com.obrovan.test;

/** The share dialog, told when a share went through. */
public interface BettingShareView {
    void onShare();
}
