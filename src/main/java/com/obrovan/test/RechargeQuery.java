/*
 * Query object carrying current, size, a start and end time and a list of recharge type strings,
 * each serialized under its annotated JSON key.
 */
package com.obrovan.test;

import java.util.List;

public class RechargeQuery {
    @JsonKey("current")
    private int current;
    @JsonKey("endTime")
    private String endTime;
    @JsonKey("rechargeTypeArray")
    private List<String> rechargeTypeArray;
    @JsonKey("size")
    private int size;
    @JsonKey("startTime")
    private String startTime;

    public int getCurrent() {
        return current;
    }

    public String getEndTime() {
        return endTime;
    }

    public List<String> getRechargeTypeArray() {
        return rechargeTypeArray;
    }

    public int getSize() {
        return size;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setCurrent(int i) {
        current = i;
    }

    public void setEndTime(String str) {
        endTime = str;
    }

    /**
     * The list is stored by reference, so later changes the caller makes to it show up in this
     * query.
     */
    public void setRechargeTypeArray(List<String> list) {
        rechargeTypeArray = list;
    }

    public void setSize(int i) {
        size = i;
    }

    public void setStartTime(String str) {
        startTime = str;
    }
}
