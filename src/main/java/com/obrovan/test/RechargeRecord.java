package com.obrovan.test;

public class RechargeRecord {
    private String createTime;
    private String rechargeTypeDesc;
    private String statusDesc;
    private String totalFee;
    private String tradeNo;

    public String getCreateTime() {
        return createTime;
    }

    public String getRechargeTypeDesc() {
        return rechargeTypeDesc;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public String getTradeNo() {
        return tradeNo;
    }
}
