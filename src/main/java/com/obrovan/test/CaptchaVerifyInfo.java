/*
 * Mutable holder for two string ids (business and captcha) and two flags (anti-cheat and captcha),
 * read and written through plain getters and setters with no checks.
 */
package com.obrovan.test;

public class CaptchaVerifyInfo {
    private String businessId;
    /**
     * Both flags are false until their setters are called.
     */
    private boolean antiCheatFlag;
    private String captchaId;
    private boolean captchaFlag;


    public String getBusinessId() {
        return businessId;
    }

    public String getCaptchaId() {
        return captchaId;
    }

    public boolean isAntiCheatFlag() {
        return antiCheatFlag;
    }

    public boolean isCaptchaFlag() {
        return captchaFlag;
    }

    public void setAntiCheatFlag(boolean antiCheatFlag) {
        this.antiCheatFlag = antiCheatFlag;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setCaptchaFlag(boolean captchaFlag) {
        this.captchaFlag = captchaFlag;
    }

    public void setCaptchaId(String captchaId) {
        this.captchaId = captchaId;
    }
}
