package com.obrovan.test;

/**
 * Two unread counters read from a response. Both are 0 when missing.
 */
public class UnreadMessageStatus {
    private int isEssayConut;
    private int isUserCount;

    public int getIsEssayConut() {
        return isEssayConut;
    }

    public int getIsUserCount() {
        return isUserCount;
    }
}
