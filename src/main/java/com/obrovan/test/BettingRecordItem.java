/*
 * Plain mutable holder for one record: two int values, several strings, a long time value and a
 * type string. Each setter stores its argument as given and each getter returns the field, with no
 * validation or copying, so null strings and zero numbers pass straight through.
 */
package com.obrovan.test;

public class BettingRecordItem {
    /**
     * Ints default to 0 until set, so an unset value cannot be told apart from a real zero.
     */
    private int banker;
    private int leisure;

    private String levelIcon;
    private String mainId;
    private String message;
    private String periodNo;
    private String rongyunChatId;

    /**
     * Kept as a raw long; neither accessor converts units.
     */
    private long time;

    private String type;

    public int getBanker() {
        return banker;
    }

    public int getLeisure() {
        return leisure;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public String getMainId() {
        return mainId;
    }

    public String getMessage() {
        return message;
    }

    public String getPeriodNo() {
        return periodNo;
    }

    public String getRongyunChatId() {
        return rongyunChatId;
    }

    public long getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public void setBanker(int banker) {
        this.banker = banker;
    }

    public void setLeisure(int leisure) {
        this.leisure = leisure;
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPeriodNo(String periodNo) {
        this.periodNo = periodNo;
    }

    public void setRongyunChatId(String rongyunChatId) {
        this.rongyunChatId = rongyunChatId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }
}
