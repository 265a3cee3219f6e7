/*
 * Mutable holder for a sign-in day count and two experience values, with plain getters and
 * setters; all three fields default to 0 and are stored without checks.
 */
package com.obrovan.test;

public class UserSignInfo {

    private int signDay;
    private int experienceValue;
    private int experienceNext;

    public int getExperienceNext() {
        return experienceNext;
    }

    public int getExperienceValue() {
        return experienceValue;
    }

    public int getSignDay() {
        return signDay;
    }

    public void setExperienceNext(int experienceNext) {
        this.experienceNext = experienceNext;
    }

    public void setExperienceValue(int experienceValue) {
        this.experienceValue = experienceValue;
    }

    public void setSignDay(int signDay) {
        this.signDay = signDay;
    }
}
