/*
 * Query body for the feedback list: page number and size, start and end times as strings, and the
 * status code stauts. Unset strings stay null.
 */
package com.obrovan.test;

public class FeedbackListRequest {
    private int current;
    private String endTime;
    private int size;
    private String startTime;
    /**
     * Spelled stauts, the same spelling as FeedbackItem.getStauts.
     */
    private String stauts;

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

    public void setStauts(String stauts) {
        this.stauts = stauts;
    }
}
