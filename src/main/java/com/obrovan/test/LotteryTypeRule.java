/*
 * Read-only holder of one lottery's rule: there are no setters or constructor arguments, so id,
 * name and text stay null unless filled from outside.
 */
package com.obrovan.test;

/** The play rules of one lottery: its id (the rule id a bet slip names), its name and the rule text. */
public class LotteryTypeRule {
    private String id;
    private String lotteryName;
    private String content;

    public String getId() {
        return id;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public String getContent() {
        return content;
    }
}
