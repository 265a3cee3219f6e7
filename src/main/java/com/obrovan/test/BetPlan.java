package com.obrovan.test;

public class BetPlan {
    private String betplanName;
    private String lotteryBetplanId;

    public String getBetplanName() {
        return betplanName;
    }

    public String getLotteryBetplanId() {
        return lotteryBetplanId;
    }
}
