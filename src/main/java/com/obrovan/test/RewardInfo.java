/*
 * Plain mutable record of one reward entry, with no logic beyond getters and setters. It holds a
 * condition id, an amount, a remark and several status strings: overall, weekly, monthly and an
 * activity flag.
 */
package com.obrovan.test;

public class RewardInfo {

    private String activityFlag;
    private String conditionId;
    /**
     * Stored as a double, so decimal amounts such as 0.1 are held approximately, and display or
     * summing needs rounding.
     */
    private double money;
    private String monthStatus;
    private String remark;
    private String status;
    private String weekStatus;

    public String getActivityFlag() {
        return activityFlag;
    }

    public String getConditionId() {
        return conditionId;
    }

    public double getMoney() {
        return money;
    }

    public String getMonthStatus() {
        return monthStatus;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }

    public String getWeekStatus() {
        return weekStatus;
    }

    public void setActivityFlag(String activityFlag) {
        this.activityFlag = activityFlag;
    }

    public void setConditionId(String conditionId) {
        this.conditionId = conditionId;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setMonthStatus(String monthStatus) {
        this.monthStatus = monthStatus;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWeekStatus(String weekStatus) {
        this.weekStatus = weekStatus;
    }
}
