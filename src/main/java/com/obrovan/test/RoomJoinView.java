/*
 * Two calls: joinRoom with a room number and its password, and onDestroy.
 */
package com.obrovan.test;

/**
 * Joining a password room by its number (RoomJoinPresenter); onDestroy drops the pending request.
 */
public interface RoomJoinView {
    void joinRoom(String roomNo, String password);

    void onDestroy();
}
