/*
 * Single no-argument notification method; it carries no room data.
 */
package com.obrovan.test;

/** Called once a chat room is joined. */
public interface JoinCallback {
    void onJoined();
}
