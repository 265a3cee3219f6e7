/*
 * A no-argument callback; whoever holds it decides when onConnected runs.
 */
package com.obrovan.test;

/** Called when the IM connection is ready for a room action (after a quit, or on connect). */
public interface OnConnectedCallback {
    void onConnected();
}
