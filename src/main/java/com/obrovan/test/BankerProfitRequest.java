/*
 * Request body built only through setters: text filters for type, time range, lottery and room,
 * then the page number (current) and page size. Fields left unset stay null, and current and size
 * stay 0.
 */
package com.obrovan.test;

/** The body of queryBankerProfitRecord: room, lottery, time range and page. */
public class BankerProfitRequest {
    private String type;
    private String startTime;
    private String endTime;
    private String lotteryId;
    private String roomId;
    private int current;
    private int size;

    public void setType(String type) {
        this.type = type;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
