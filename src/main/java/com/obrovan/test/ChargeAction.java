package com.obrovan.test;

public class ChargeAction {
    private String content;
    private String orderId;
    private String orderMoney;
    private String stepDescribe;
    private String type;

    public String getContent() {
        return content;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public String getStepDescribe() {
        return stepDescribe;
    }

    public String getType() {
        return type;
    }
}
