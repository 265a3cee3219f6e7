/*
 * A mutable carrier: the poster fills in experience, experienceNext and the sign-in day before
 * posting. Any value left unset stays 0.
 */
package com.obrovan.test;

/**
 * Posted on EventBus with the user's experience and sign-in progress.
 */
public class UserBalanceEvent {
    private int experienceValue;
    private int experienceNext;
    private int signDay;

    public int getExperienceValue() {
        return experienceValue;
    }

    public void setExperienceValue(int experienceValue) {
        this.experienceValue = experienceValue;
    }

    public int getExperienceNext() {
        return experienceNext;
    }

    public void setExperienceNext(int experienceNext) {
        this.experienceNext = experienceNext;
    }

    public int getSignDay() {
        return signDay;
    }

    public void setSignDay(int signDay) {
        this.signDay = signDay;
    }
}
