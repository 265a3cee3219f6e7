/*
 * Read-only result with getters for totals, counts and the EnvelopeItem list; no code here sets
 * any field.
 */
package com.obrovan.test;

import java.util.List;

/** A page of an envelope's grabs (hbgame/hbLite) with its totals. */
public class HbLiteInfo {
    /**
     * The getters of getAmount and getNumbers are named getGetAmount and getGetNumbers; they are
     * separate from total, totalAmount and totalNumber.
     */
    private double getAmount;
    private int getNumbers;
    /**
     * On an instance made with new, this list is null rather than empty.
     */
    private List<EnvelopeItem> hbLiteInfoListRsps;
    private int total;
    private double totalAmount;
    private int totalNumber;
    private String userId;

    public double getGetAmount() {
        return getAmount;
    }

    public int getGetNumbers() {
        return getNumbers;
    }

    public List<EnvelopeItem> getHbLiteInfoListRsps() {
        return hbLiteInfoListRsps;
    }

    public int getTotal() {
        return total;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public String getUserId() {
        return userId;
    }
}
