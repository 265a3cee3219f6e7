package com.obrovan.test;

import java.util.List;

public class LotteryRoom {
    private List<RoomInfo> lotteryRooms;
    private int total;

    public List<RoomInfo> getLotteryRooms() {
        return lotteryRooms;
    }

    public int getTotal() {
        return total;
    }
}
