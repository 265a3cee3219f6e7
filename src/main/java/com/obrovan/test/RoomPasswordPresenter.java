/*
 * An implementation receives a room id and the typed password, and is told through onDestroy when
 * to stop.
 */
package com.obrovan.test;

/** Checks a room's password with the backend. */
public interface RoomPasswordPresenter {
    void verifyPassword(String roomId, String password);

    void onDestroy();
}
