/*
 * One lottery entry with its code, id, name and option balls, exposed only through getters, with
 * nothing here that sets them.
 */
package com.obrovan.test;

public class LotteryItem {
    private String code;
    private String lotteryId;
    private String lotteryName;
    private String optionBalls;

    public String getCode() {
        return code;
    }

    public String getLotteryId() {
        return lotteryId;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public String getOptionBalls() {
        return optionBalls;
    }
}
