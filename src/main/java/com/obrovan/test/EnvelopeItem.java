/*
 * Read-only record of one envelope grab; with no setters or constructor here, each field keeps its
 * default unless it is filled from outside the class.
 */
package com.obrovan.test;

/** One grab of an envelope: who, how much, when. */
public class EnvelopeItem {
    private String userId;
    private String nickName;
    private String userIcon;
    private double money;
    /**
     * Kept as a raw long, with no unit or conversion applied here.
     */
    private long time;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public double getMoney() {
        return money;
    }

    public long getTime() {
        return time;
    }
}
