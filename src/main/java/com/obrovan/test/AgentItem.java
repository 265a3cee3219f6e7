/*
 * One sub-user row as the server sends it. There are no setters and no constructor that takes
 * values, so fields are filled only by direct field writing, such as a JSON converter's, and
 * absent numbers read as 0.
 */
package com.obrovan.test;

/** A sub-user row of agent/subuser/list: who, their bonus group, money and activity. */
public class AgentItem {
    private String userId;
    private String userCode;
    private String userType;
    private String userTypeText;
    /**
     * Held as an int, so the group is a number here even though the getter's name says name.
     */
    private int bonusGroupName;
    private double balance;
    private double totalFee;
    private double takeFee;
    private int subuserCount;
    private String onlineStatus;
    private int offLineDay;
    private long loginTime;

    public String getUserId() {
        return userId;
    }

    public String getUserCode() {
        return userCode;
    }

    /** The server's name for the user type, else its code. */
    public String getUserTypeText() {
        return userTypeText != null ? userTypeText : userType;
    }

    public int getBonusGroupName() {
        return bonusGroupName;
    }

    public double getBalance() {
        return balance;
    }

    public double getTotalFee() {
        return totalFee;
    }

    public double getTakeFee() {
        return takeFee;
    }

    public int getSubuserCount() {
        return subuserCount;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public int getOffLineDay() {
        return offLineDay;
    }

    public long getLoginTime() {
        return loginTime;
    }
}
