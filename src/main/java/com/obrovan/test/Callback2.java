/*
 * Lets a caller attach one CallbackListener through a single setter.
 */
package com.obrovan.test;

public interface Callback2 {
    void setCallback(CallbackListener listener);
}
