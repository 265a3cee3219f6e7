/*
 * Holds trade query parameters: current and size as ints, start and end times as strings, and a
 * list of trade type strings. Each field is tagged with JsonKey, which names its key.
 */
package com.obrovan.test;

import java.util.List;

public class TradeQuery {

    /**
     * current and size are ints, so they read as 0 when unset rather than being absent.
     */
    @JsonKey("current")
    private int current;
    @JsonKey("endTime")
    private String endTime;
    @JsonKey("size")
    private int size;
    @JsonKey("startTime")
    private String startTime;
    /**
     * tradeTypeArray is stored by reference and stays null until it is set.
     */
    @JsonKey("tradeTypeArray")
    private List<String> tradeTypeArray;

    public int getCurrent() {
        return current;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getSize() {
        return size;
    }

    public String getStartTime() {
        return startTime;
    }

    public List<String> getTradeTypeArray() {
        return tradeTypeArray;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTradeTypeArray(List<String> tradeTypeArray) {
        this.tradeTypeArray = tradeTypeArray;
    }


}
