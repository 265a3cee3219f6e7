/*
 * Holds one entry of a user ranking: icon, user code, rank number and balance, each with a plain
 * getter and setter. The number fields read 0 and the strings null until set.
 */
package com.obrovan.test;

public class UserRank {

    private String icon;

    private String userCode;

    private int rankNo;

    private double balance;

    public double getBalance() {
        return balance;
    }

    public String getIcon() {
        return icon;
    }

    public int getRankNo() {
        return rankNo;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setRankNo(int rankNo) {
        this.rankNo = rankNo;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
