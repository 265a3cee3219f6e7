/*
 * A one-method listener; implementations put their follow-up work in onConnected.
 */
package com.obrovan.test;

/** Called once the IM connection is up (ImConnectionManager.connect). */
public interface ConnectCallback {
    void onConnected();
}
