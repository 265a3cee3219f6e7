/*
 * Mutable event pairing a type string with an int changeCount; type stays null and changeCount 0
 * until set.
 */
package com.obrovan.test;

/**
 * Posted on EventBus when a count of a kind (type) changes.
 */
public class BalanceEvent {
    private String type;
    /**
     * A plain int, so a change can be positive, negative or zero.
     */
    private int changeCount;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getChangeCount() {
        return changeCount;
    }

    public void setChangeCount(int changeCount) {
        this.changeCount = changeCount;
    }
}
