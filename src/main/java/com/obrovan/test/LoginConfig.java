/*
 * Has only getters, so its values are filled from outside this class. A Filter absent from the
 * data stays null, and a missing flag reads false.
 */
package com.obrovan.test;

/**
 * The LOGIN_CONFIG / REGISTER_CONFIG JSON: captcha and anti-cheat switches per action.
 */
public class LoginConfig {
    /**
     * The four Filter fields below may be null, so callers check them before reading flags.
     */
    private String productNumber;
    private Filter loginFilter;
    private Filter register;
    private Filter bindPhone;
    private Filter addAgent;

    public static class Filter {
        private String captchaId;
        private boolean antiCheatFlag;
        private boolean captchaFlag;

        public String getCaptchaId() {
            return captchaId;
        }

        public boolean isAntiCheatFlag() {
            return antiCheatFlag;
        }

        public boolean isCaptchaFlag() {
            return captchaFlag;
        }
    }

    public String getProductNumber() {
        return productNumber;
    }

    public Filter getLoginFilter() {
        return loginFilter;
    }

    public Filter getRegister() {
        return register;
    }

    public Filter getBindPhone() {
        return bindPhone;
    }

    public Filter getAddAgent() {
        return addAgent;
    }
}
