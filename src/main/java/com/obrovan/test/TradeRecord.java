/*
 * Data holder for one trade entry: two amounts as doubles, a time kept as a string, and a type
 * code with its description. Every field can be changed through a setter that does no validation.
 */
package com.obrovan.test;

public class TradeRecord {
    private double money;
    private double tradeMoney;
    /**
     * Kept as text, with no date parsing done here.
     */
    private String tradeTime;
    private String type;
    private String typeDesc;

    public TradeRecord() {
    }

    public double getMoney() {
        return this.money;
    }

    public double getTradeMoney() {
        return this.tradeMoney;
    }

    public String getTradeTime() {
        return this.tradeTime;
    }

    public String getType() {
        return this.type;
    }

    public String getTypeDesc() {
        return this.typeDesc;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setTradeMoney(double tradeMoney) {
        this.tradeMoney = tradeMoney;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }
}
