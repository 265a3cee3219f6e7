package com.obrovan.test;

public class SignResult {
    private int experienceNext;
    private int experienceValue;
    private int signDay;

    public int getExperienceNext() {
        return experienceNext;
    }

    public int getExperienceValue() {
        return experienceValue;
    }

    public int getSignDay() {
        return signDay;
    }
}
