/*
 * Holds parameters for a paged query: a page number (current) and page size, start and end times
 * as strings, and a list of status codes.
 */
package com.obrovan.test;

import java.util.List;

public class RecordQueryParams {

    /**
     * Each JsonName key matches its field name; the ints default to 0 and the other fields to null
     * until set.
     */
    @JsonName("current")
    private int current;
    @JsonName("endTime")
    private String endTime;
    @JsonName("size")
    private int size;
    @JsonName("startTime")
    private String startTime;
    @JsonName("statusArray")
    private List<String> statusArray;

    public RecordQueryParams() {
    }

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

    public List<String> getStatusArray() {
        return statusArray;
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

    public void setStatusArray(List<String> statusArray) {
        this.statusArray = statusArray;
    }
}
