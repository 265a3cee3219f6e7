package com.obrovan.test;

public class HbLiteInfo {
    private String getAmount;
    private String getNumbers;
    private String hbLiteInfoListRsps;
    private String total;
    private String totalAmount;
    private String totalNumber;
    private String userId;

    public String getGetAmount() {
        return getAmount;
    }

    public String getGetNumbers() {
        return getNumbers;
    }

    public String getHbLiteInfoListRsps() {
        return hbLiteInfoListRsps;
    }

    public String getTotal() {
        return total;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTotalNumber() {
        return totalNumber;
    }

    public String getUserId() {
        return userId;
    }
}
