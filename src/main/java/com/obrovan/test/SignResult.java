package com.obrovan.test;

public class SignResult {
    private String experienceNext;
    private String experienceValue;
    private int signDay;

    public String getExperienceNext() {
        return experienceNext;
    }

    public String getExperienceValue() {
        return experienceValue;
    }

    public int getSignDay() {
        return signDay;
    }
}
