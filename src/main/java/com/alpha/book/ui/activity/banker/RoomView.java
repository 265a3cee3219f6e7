package com.alpha.book.ui.activity.banker;

import com.obrovan.test.GrabRoomAdapter;
import com.obrovan.test.LotteryRoom;

import java.util.List;

/**
 * Screen side of the room list; showRoomPage with an empty list, total 0 and size 0 signals an
 * empty or failed page.
 */
public interface RoomView {

    void showResult(String result);
    void onRoomChosen(LotteryRoom.RoomInfo room);  //选取了 庄家一个可以点击的 房间号

    void showRooms(int total, List<LotteryRoom.RoomInfo> rooms,  boolean loadMore);

    /**
     * The presenter reads rooms by position from this adapter, so its contents must match what was
     * last shown.
     */
    GrabRoomAdapter getAdapter();

    void showRoomPage(List<LotteryRoom.RoomInfo> rooms, int total,  int size, boolean loadMore);
}
