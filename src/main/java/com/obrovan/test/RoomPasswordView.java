/*
 * RoomPasswordPresenterImpl reports refusals with a toast, not through this view.
 */
package com.obrovan.test;

/** The room-password dialog: told when the password was accepted. */
public interface RoomPasswordView {
    void onSuccess();
}
