package com.obrovan.test;

public class PlatformType {
    private String platformCode;
    private String platformName;

    public String getPlatformCode() {
        return platformCode;
    }

    public String getPlatformName() {
        return platformName;
    }
}
