package com.obrovan.test;

public class LotteryRoom {
    private String lotteryRooms;
    private int total;

    public String getLotteryRooms() {
        return lotteryRooms;
    }

    public int getTotal() {
        return total;
    }
}
