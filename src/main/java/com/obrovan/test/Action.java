/*
 * Callback taking no arguments and returning nothing, run through perform.
 */
package com.obrovan.test;

public interface Action {
    void perform();
}
