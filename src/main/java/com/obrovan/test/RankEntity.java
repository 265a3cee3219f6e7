/*
 * One row of a ranking holding rank, user code and money, all as strings. There are no setters, so
 * the shown code only reads these values.
 */
package com.obrovan.test;

/** One place in a banker room's queue: rank, who, and the money shown. */
public class RankEntity {
    private String rank;
    private String userCode;
    private String money;

    public String getRank() {
        return rank;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getMoney() {
        return money;
    }
}
