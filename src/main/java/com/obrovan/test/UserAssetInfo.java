/*
 * Mutable holder for a user's balance, icon, current rank text, list of UserRank entries and user
 * code.
 */
package com.obrovan.test;

import java.util.List;

/**
 * 用户资产model
 *
 */
public class UserAssetInfo {

    /**
     * A double that starts at 0.0; no rounding or formatting happens here.
     */
    private double balance;
    private String icon;
    private String rank;
    /**
     * Kept separately from the single rank string, and nothing here ties the two together.
     */
    private List<UserRank> ranks;
    private String userCode;

    public double getBalance() {
        return balance;
    }

    public String getIcon() {
        return icon;
    }

    public String getRank() {
        return rank;
    }

    public List<UserRank> getRanks() {
        return ranks;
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

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setRanks(List<UserRank> ranks) {
        this.ranks = ranks;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
