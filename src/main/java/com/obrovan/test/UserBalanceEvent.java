package com.obrovan.test;

/**
 * Posted on EventBus with the user's experience and sign-in progress.
 */
public class UserBalanceEvent {
    private String experienceValue;
    private String experienceNext;
    private int signDay;

    public String getExperienceValue() {
        return experienceValue;
    }

    public void setExperienceValue(String experienceValue) {
        this.experienceValue = experienceValue;
    }

    public String getExperienceNext() {
        return experienceNext;
    }

    public void setExperienceNext(String experienceNext) {
        this.experienceNext = experienceNext;
    }

    public int getSignDay() {
        return signDay;
    }

    public void setSignDay(int signDay) {
        this.signDay = signDay;
    }
}
