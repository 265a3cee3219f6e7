/*
 * Mutable carrier for the logged-in user's identity and account fields, filled through setters
 * before posting and read back by subscribers through getters. Every value is a String except
 * addDefaultExpand, so a subscriber sees null for any field the poster left unset.
 */
package com.obrovan.test;

/**
 * Posted on EventBus after a login or registration succeeds.
 */
public class LoginEvent {
    private String userId;
    private String userCode;
    private String userName;
    /**
     * Kept as text, as are the bonus group bounds below; this class does no parsing or formatting.
     */
    private String balance;
    private String expandCode;
    /**
     * A primitive, so it cannot be absent: it reads false both when set false and when never set.
     */
    private boolean addDefaultExpand;
    private String maxBonusGroup;
    private String minBonusGroup;
    private String levelName;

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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getExpandCode() {
        return expandCode;
    }

    public void setExpandCode(String expandCode) {
        this.expandCode = expandCode;
    }

    public boolean isAddDefaultExpand() {
        return addDefaultExpand;
    }

    public void setAddDefaultExpand(boolean addDefaultExpand) {
        this.addDefaultExpand = addDefaultExpand;
    }

    public String getMaxBonusGroup() {
        return maxBonusGroup;
    }

    public void setMaxBonusGroup(String maxBonusGroup) {
        this.maxBonusGroup = maxBonusGroup;
    }

    public String getMinBonusGroup() {
        return minBonusGroup;
    }

    public void setMinBonusGroup(String minBonusGroup) {
        this.minBonusGroup = minBonusGroup;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }
}
