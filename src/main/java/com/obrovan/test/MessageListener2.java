/*
 * A BaseView callback receiving string messages plus start and stop notifications.
 */
package com.obrovan.test;

public interface MessageListener2 extends BaseView {
    void onMessage(String message);

    void onStart();

    void onStop();
}
