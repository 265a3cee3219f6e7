/*
 * Carries paging and filter values for a lottery list request. Each field is annotated with the
 * query parameter key it maps to, and here each key equals the field name. The int fields start at
 * 0 until they are set.
 */
package com.obrovan.test;

public class LotteryPageRequest {
    @QueryParam("current")
    private int current;
    @QueryParam("lotteryId")
    private String lotteryId;
    @QueryParam("roomNo")
    private String roomNo;
    @QueryParam("size")
    private int size;

    public int getCurrent() {
        return current;
    }

    public String getLotteryId() {
        return lotteryId;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public int getSize() {
        return size;
    }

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
