/*
 * Plain data holder for one bet record: batch date, bet amount, prize amount and user id, all kept
 * as strings, plus a share flag. Nothing here parses or checks values, so the amounts keep
 * whatever text they were given.
 */
package com.obrovan.test;

public class BetRecordData {
    private String batchDate;
    private String betMoney;
    private String prizeMoney;
    private String userId;
    /**
     * False until setAllowShare is called.
     */
    private boolean allowShare;

    public String getBatchDate() {
        return batchDate;
    }

    public String getBetMoney() {
        return betMoney;
    }

    public String getPrizeMoney() {
        return prizeMoney;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isAllowShare() {
        return allowShare;
    }

    public void setAllowShare(boolean allowShare) {
        this.allowShare = allowShare;
    }

    public void setBatchDate(String batchDate) {
        this.batchDate = batchDate;
    }

    public void setBetMoney(String betMoney) {
        this.betMoney = betMoney;
    }

    public void setPrizeMoney(String prizeMoney) {
        this.prizeMoney = prizeMoney;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
