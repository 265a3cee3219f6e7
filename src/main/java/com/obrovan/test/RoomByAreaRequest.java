/*
 * Request body for a paged room lookup: current and size pick the page and default to 0, while
 * lotteryId and roomNo stay null until set.
 */
package com.obrovan.test;

public class RoomByAreaRequest {
    private int current;
    private String lotteryId;
    private String roomNo;
    private int size;

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
