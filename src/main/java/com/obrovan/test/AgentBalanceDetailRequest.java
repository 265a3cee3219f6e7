/*
 * A write-only query for agent balance details, filtered by type, time range and user code and
 * paged by current and size. Unset strings stay null and unset ints stay 0.
 */
package com.obrovan.test;

public class AgentBalanceDetailRequest {
    private String type;
    private String beginTime;
    private String endTime;
    private String userCode;
    private int current;
    private int size;

    public void setType(String type) {
        this.type = type;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
