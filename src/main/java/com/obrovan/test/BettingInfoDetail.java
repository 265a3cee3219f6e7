package com.obrovan.test;

public class BettingInfoDetail {
    private String bettingInfo;

    public String getBettingInfo() {
        return bettingInfo;
    }
}
