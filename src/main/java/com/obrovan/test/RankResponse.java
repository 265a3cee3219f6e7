/*
 * A ranking answer: the list of ranked entries plus the current user's own code, icon, rank and
 * balance. Only getters exist, so the shown code reads these values and never sets them.
 */
package com.obrovan.test;

import java.util.List;

public class RankResponse {
    private List<RankEntity> ranks;
    private String userCode;
    private String icon;
    private String rank;
    private double balance;

    public double getBalance() {
        return balance;
    }

    public String getIcon() {
        return icon;
    }

    public String getRank() {
        return rank;
    }

    public List<RankEntity> getRanks() {
        return ranks;
    }

    public String getUserCode() {
        return userCode;
    }
}
