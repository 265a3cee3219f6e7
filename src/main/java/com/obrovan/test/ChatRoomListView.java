/*
 * The two list callbacks take total and response in opposite orders, and only onRoomsFailed gets
 * the page number, so each call site must match its own signature.
 */
package com.obrovan.test;

/**
 * What the chat-room list screen (ChatRoomListFragment) shows for its presenter (BasePresenter):
 * a loaded or failed page of rooms, the end of a refresh, and a checked room to enter directly or
 * after its password.
 */
public interface ChatRoomListView {

    void onRoomsLoaded(int total, ChatRoomListResult response, boolean refresh);

    void onRoomsFailed(ChatRoomListResult response, int total, int page, boolean refresh);

    void onRefreshComplete();

    void onJoinRoom(int position, String ryChatRoomId, ChatRoomInfo chatRoomInfo);

    void onRoomClick(int position, String ryChatRoomId, ChatRoomInfo chatRoomInfo);
}
