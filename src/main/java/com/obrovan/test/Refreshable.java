/*
 * Single-method callback for anything that can reload its shown content.
 */
package com.obrovan.test;

/**
 * Something that reloads what it shows (RoomJoinPresenter asks it once a room is joined).
 */
public interface Refreshable {
    void refresh();
}
