/*
 * Event carrying a count for the badge on the notices entry.
 */
package com.obrovan.test;

/**
 * Posted on EventBus when the number of unread notices or available gifts changes.
 */
public class NoticeBadgeChangeEvent {
    /**
     * Zero until set; only the available-gift count is carried.
     */
    private int availableGiftCount;

    public int getAvailableGiftCount() {
        return availableGiftCount;
    }

    public void setAvailableGiftCount(int availableGiftCount) {
        this.availableGiftCount = availableGiftCount;
    }
}
