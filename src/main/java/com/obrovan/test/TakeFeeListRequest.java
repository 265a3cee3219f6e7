package com.obrovan.test;

public class TakeFeeListRequest {
    private int current;
    private int size;
    private String startTime;
    private String endTime;

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
