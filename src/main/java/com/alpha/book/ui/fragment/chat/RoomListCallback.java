/*
 * Callback receiving one loaded page of chat videos and whether no more pages remain.
 */
package com.alpha.book.ui.fragment.chat;

import com.obrovan.test.ChatVideo;

import java.util.List;

public interface RoomListCallback {

    void onRoomsLoaded(int requestPage, List<ChatVideo> result, boolean noMoreData);
}
