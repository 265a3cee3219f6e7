/*
 * Wraps a list of LotteryTypeRule objects behind a getter and setter; the list stays null until
 * set.
 */
package com.obrovan.test;

import java.util.List;

public class LotteryTypeRules {
    private List<LotteryTypeRule> lotteryTypeRuleList;

    public LotteryTypeRules() {
    }

    public List<LotteryTypeRule> getLotteryTypeRuleList() {
        return lotteryTypeRuleList;
    }

    public void setLotteryTypeRuleList(List<LotteryTypeRule> lotteryTypeRuleList) {
        this.lotteryTypeRuleList = lotteryTypeRuleList;
    }
}
