/*
 * Callback that delivers a result as two strings in one onResult call.
 */
package com.obrovan.test;

public interface ResultCallback5 extends BaseCallback {
    void onResult(String first, String second);

}
