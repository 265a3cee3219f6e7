package com.obrovan.test;

public class AgentBettingRequest {
    private int current;
    private String gtBuyTime;
    private String ltBuyTime;
    private int size;

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setGtBuyTime(String gtBuyTime) {
        this.gtBuyTime = gtBuyTime;
    }

    public void setLtBuyTime(String ltBuyTime) {
        this.ltBuyTime = ltBuyTime;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
