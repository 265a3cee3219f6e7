/*
 * Read-only banker record from a response: lottery record id, user id, icon, name and money. With
 * no setters, money reads 0.0 when the response omits it.
 */
package com.obrovan.test;

public class BankerRecordInfo {
    private String lotteryRecordId;
    private String userId;
    private String userIcon;
    private String userName;
    private double money;

    public String getLotteryRecordId() {
        return lotteryRecordId;
    }

    public double getMoney() {
        return money;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
