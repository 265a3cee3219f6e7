/*
 * Screen contract: the end of loading, a first page or a numbered page of rooms with its total,
 * and the two outcomes of a room check, both of which keep the row's position and label.
 */
package com.obrovan.test;

/**
 * The screen of a BaseMemberPresenter: a paged room list and the answer of a room's password check.
 */
public interface MemberView {
    void finishLoading();

    void showMembers(int total, ChatRoomListResult result, boolean refresh);

    void showMemberPage(ChatRoomListResult result, int total, int page, boolean refresh);

    /** The room asks for a password. */
    void onRoomAvailable(int position, String label, ChatRoomInfo room);

    /** The room is entered at once. */
    void onRoomUnavailable(int position, String label, ChatRoomInfo room);
}
