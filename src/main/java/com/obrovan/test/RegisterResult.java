package com.obrovan.test;

public class RegisterResult {
    private String balance;
    private String bonusGroupName;
    private String expandCode;
    private String levelName;
    private String minBonusGroupName;
    private String userCode;
    private String userId;
    private boolean addDefaultExpand;

    public boolean isAddDefaultExpand() {
        return addDefaultExpand;
    }

    public String getBalance() {
        return balance;
    }

    public String getBonusGroupName() {
        return bonusGroupName;
    }

    public String getExpandCode() {
        return expandCode;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getMinBonusGroupName() {
        return minBonusGroupName;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserId() {
        return userId;
    }
}
