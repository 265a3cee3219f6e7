/*
 * Query object holding current, size and two buy-time bounds, each serialized under the JSON key
 * named in its annotation.
 */
package com.obrovan.test;

public class BuyTimeQuery {
    @JsonKey("current")
    private int current;
    /**
     * gtBuyTime and ltBuyTime are plain strings; nothing here checks their format.
     */
    @JsonKey("gtBuyTime")
    private String gtBuyTime;
    @JsonKey("ltBuyTime")
    private String ltBuyTime;
    @JsonKey("size")
    private int size;

    public int getCurrent() {
        return current;
    }

    public String getGtBuyTime() {
        return gtBuyTime;
    }

    public String getLtBuyTime() {
        return ltBuyTime;
    }

    public int getSize() {
        return size;
    }

    public void setCurrent(int i) {
        current = i;
    }

    public void setGtBuyTime(String str) {
        gtBuyTime = str;
    }

    public void setLtBuyTime(String str) {
        ltBuyTime = str;
    }

    public void setSize(int i) {
        size = i;
    }
}
