/*
 * Single-method callback that delivers one BankerRoomInfo result.
 */
package com.obrovan.test;

public interface ResultCallback3 {
    void onResult(BankerRoomInfo result);
}
