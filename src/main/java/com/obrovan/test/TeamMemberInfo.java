/*
 * Mutable bean describing one team member: identity and type fields, a bonus group name, balance,
 * last login time, and team-wide totals such as deposits, withdrawals, bets and subordinate count.
 * It has no logic, so unset strings read as null and unset numbers read as 0.
 */
package com.obrovan.test;

public class TeamMemberInfo {

    private String userId;
    private String userCode;
    private String userType;
    private String userTypeText;
    private String bonusGroupName;
    /**
     * Balance and every amount below are ints, so they hold whole units only; loginTime is the
     * only long.
     */
    private int balance;
    private long loginTime;
    //    总团队资产
    private int totalAmount;
    //    总代理在线情况,在线，离线，无下级
    private String onlineStatus;
    //    离线天数
    private int offLineDay;
    //    下级人数
    private int subuserCount;
    //    团队总存款
    private int totalFee;
    //    团队总取款
    private int takeFee;
    // 下注详情 Betting History
    private int bettingAmount;

    /**
     * Getters return fields as stored and setters store values without validation, so negative
     * amounts or counts pass through unchanged.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserTypeText() {
        return userTypeText;
    }

    public void setUserTypeText(String userTypeText) {
        this.userTypeText = userTypeText;
    }

    public String getBonusGroupName() {
        return bonusGroupName;
    }

    public void setBonusGroupName(String bonusGroupName) {
        this.bonusGroupName = bonusGroupName;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    /**
     * This class fixes no unit for loginTime; it returns whatever the setter received.
     */
    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(String onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public int getOffLineDay() {
        return offLineDay;
    }

    public void setOffLineDay(int offLineDay) {
        this.offLineDay = offLineDay;
    }

    public int getSubuserCount() {
        return subuserCount ;
    }

    public void setSubuserCount(int subuserCount) {
        this.subuserCount = subuserCount;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(int totalFee) {
        this.totalFee = totalFee;
    }

    public int getTakeFee() {
        return takeFee;
    }

    public void setTakeFee(int takeFee) {
        this.takeFee = takeFee;
    }

    /**
     * Like the other amounts, the betting amount is an int and cannot hold totals beyond
     * Integer.MAX_VALUE.
     */
    public int getBettingAmount() {
        return bettingAmount;
    }

    public void setBettingAmount(int bettingAmount) {
        this.bettingAmount = bettingAmount;
    }
}
