/*
 * Parsed from the stored JSON. A missing realNameAct section leaves null, so check it before
 * reading the flag.
 */
package com.obrovan.test;

/**
 * The stored user configuration (AppConfig.USER_CONFIG, JSON): the captcha product number and the
 * real-name section with its anti-cheat flag.
 */
public class UserConfig {
    private String productNumber;
    private RealNameAct realNameAct;

    public String getProductNumber() {
        return productNumber;
    }

    public RealNameAct getRealNameAct() {
        return realNameAct;
    }

    /**
     * When the flag is absent from the JSON it reads as false.
     */
    public static class RealNameAct {
        private boolean antiCheatFlag;

        public boolean isAntiCheatFlag() {
            return antiCheatFlag;
        }
    }
}
