/*
 * Presenter contract for the room list: paged loading with a refresh flag, speak-status and admin
 * checks, a room check by list position, and teardown.
 */
package com.obrovan.test;

/**
 * Loads the paged room list of a MemberView and checks a room's password before it is entered.
 */
public interface MemberPresenter {
    void setSpeakStatus(String speakStatus);

    void loadMemberList(int current, int size, boolean refresh);

    void refreshAdminStatus();

    void requestMemberList(int current, int size, boolean refresh, boolean showErrors);

    boolean isSpeakRestricted();

    void checkRoom(int position, String label, ChatRoomInfo room);

    void onDestroy();
}
